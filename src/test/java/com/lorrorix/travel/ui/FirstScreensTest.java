/*
 * Opens three simple screens with Robolectric and checks what each one shows right after setup.
 * These are the agreement page loaded from a bundled asset, the withdraw description's action-bar
 * title, and which guide panel the guide extra makes visible.
 */
package com.lorrorix.travel.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.carpool.guide.GuideActivity;
import com.lorrorix.travel.ui.me.setting.AgreementActivity;
import com.lorrorix.travel.ui.me.wallet.WithdrawDescActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {

    @Test
    public void agreementLoadsTheShippedPage() throws Exception {
        AgreementActivity activity = Robolectric.setupActivity(AgreementActivity.class);
        // The fragment tagged WebViewFragment has the WebView itself as its root view, which is
        // what makes this cast hold.
        WebView webView = (WebView) activity.getSupportFragmentManager()
                .findFragmentByTag("WebViewFragment").getView();
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("file:///android_asset/agrement_for_driver_service.html", url);
        try (InputStream page = activity.getAssets().open("agrement_for_driver_service.html")) {
            // Reading one byte shows that the asset is really bundled and starts as markup; the
            // loaded URL alone would not prove that the file exists.
            assertEquals('<', page.read());
        }
        assertEquals("用户协议", activity.getTitle().toString());
    }

    @Test
    public void withdrawDescShowsItsTitle() {
        WithdrawDescActivity activity = Robolectric.setupActivity(WithdrawDescActivity.class);
        // This title is read from the support action bar, not from the activity's own title as in
        // the agreement test.
        assertEquals("提现说明", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void guideShowsThePanelThatTheExtraPicks() {
        // Guide 1 shows only guide1_panel and guide 2 only guide2_panel. Each guidePanel call
        // builds a fresh activity, so the four checks share no state.
        assertEquals(View.VISIBLE, guidePanel(1, R.id.guide1_panel));
        assertEquals(View.GONE, guidePanel(1, R.id.guide2_panel));
        assertEquals(View.VISIBLE, guidePanel(2, R.id.guide2_panel));
        assertEquals(View.GONE, guidePanel(2, R.id.guide1_panel));
    }

    private int guidePanel(int guide, int panel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putExtra("guide", guide);
        return Robolectric.buildActivity(GuideActivity.class, intent).setup().get().findViewById(panel).getVisibility();
    }
}
