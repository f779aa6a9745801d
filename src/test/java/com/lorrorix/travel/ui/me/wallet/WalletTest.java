/*
 * Tests the wallet, bank card and add-card screens against the local server, and every test first
 * signs in as the same driver. Amounts and the card owner come from the server. Cards live in the
 * server state's bankcards map under driver id 1, which tests either preset or check after saving.
 * Adding and editing a card both go through save, which uses the card screen's add button to reach
 * the add screen and waits for it to finish.
 */
package com.lorrorix.travel.ui.me.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrorix.travel.LocalServer;
import com.lorrorix.travel.driver.R;
import com.lorrorix.travel.ui.me.wallet.bankcard.BankcardActivity;
import com.lorrorix.travel.ui.me.wallet.bankcard.add.AddBankcardActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Rule
    public LocalServer local = new LocalServer();

    @Before
    public void signIn() {
        local.signIn("13800000001");
    }

    /**
     * Reads the text of the TextView with this id; tests wait while it is empty because that means
     * the reply has not landed yet.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsTheAccountAmounts() {
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The balance stays empty until the account reply lands.
        LocalServer.idleUntil(() -> !text(activity, R.id.balance_textview).isEmpty());

        assertEquals("128.50", text(activity, R.id.balance_textview));
        assertEquals("50.00", text(activity, R.id.blocked_withdraw_textview));
        // The bank card button sits in the action bar's custom view, not in the content view.
        activity.getSupportActionBar().getCustomView().findViewById(R.id.bankcard).performClick();
        assertEquals(BankcardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bankcardShowsTheOwnerAndTheFormattedNumber() {
        // A 19-digit card is stored for driver 1 before the screen opens, so the screen's first
        // load finds it.
        local.server.state.bankcards.put(1L, "6222021234567890123");
        BankcardActivity activity = Robolectric.buildActivity(BankcardActivity.class).setup().get();
        LocalServer.idleUntil(() -> !text(activity, R.id.ownerTextView).isEmpty());

        assertEquals("张师傅", text(activity, R.id.ownerTextView));
        // The number is grouped in fours from the left, so 19 digits give four groups of four and
        // a last group of three.
        assertEquals("6222 0212 3456 7890 123", text(activity, R.id.bankcardInfo));
        // With a card stored, the card panel shows and the note panel hides; the add test waits
        // for the reverse.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panel_bankcard).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bankcard_note_panel).getVisibility());
    }

    @Test
    public void cardIsAddedThroughTheScreens() {
        BankcardActivity list = Robolectric.buildActivity(BankcardActivity.class).setup().get();
        // With no card stored, the note panel becomes visible once the empty reply lands.
        LocalServer.idleUntil(() -> list.findViewById(R.id.bankcard_note_panel).getVisibility() == View.VISIBLE);
        // With no card, the add screen uses its adding title; the edit test expects the editing
        // title, button text and toast instead.
        AddBankcardActivity activity = save(list, "6222021234567890");

        assertEquals("添加银行卡", activity.getTitle().toString());
        assertEquals("添加银行卡成功", ShadowToast.getTextOfLatestToast());
        assertEquals("6222021234567890", local.server.state.bankcards.get(1L));
    }

    @Test
    public void cardIsEditedThroughTheScreens() {
        local.server.state.bankcards.put(1L, "6222021234567890");
        BankcardActivity list = Robolectric.buildActivity(BankcardActivity.class).setup().get();
        LocalServer.idleUntil(() -> !text(list, R.id.bankcardInfo).isEmpty());
        // A stored card switches the same add screen to editing, and saving replaces the number
        // stored under driver 1.
        AddBankcardActivity activity = save(list, "6228480012345678901");

        assertEquals("修改银行卡", activity.getTitle().toString());
        assertEquals("确定修改", text(activity, R.id.addCardButton));
        assertEquals("银行卡修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("6228480012345678901", local.server.state.bankcards.get(1L));
    }

    @Test
    public void rejectedCardShowsTheServersErrorAndStays() {
        // Opened directly, with no intent; the server rejects the four digits, and its message is
        // shown as a toast.
        AddBankcardActivity activity = Robolectric.buildActivity(AddBankcardActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.bankcardNumEditText)).setText("1234");
        activity.findViewById(R.id.addCardButton).performClick();
        LocalServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("银行卡号应为16到19位数字", ShadowToast.getTextOfLatestToast());
        // A rejected card leaves the screen open for another try.
        assertFalse(activity.isFinishing());
    }

    /** Opens the add screen from the bank card screen, waits for the owner, types the number and saves. */
    private AddBankcardActivity save(BankcardActivity list, String number) {
        // The add button is in the card screen's action bar, and the intent it starts is passed on
        // so the add screen opens just as it would from that screen.
        list.getSupportActionBar().getCustomView().findViewById(R.id.add).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        AddBankcardActivity activity = Robolectric.buildActivity(AddBankcardActivity.class, intent).setup().get();
        // The add screen first loads the owner name, so waiting for it means that reply has landed
        // before the number is typed.
        LocalServer.idleUntil(() -> "张师傅".equals(text(activity, R.id.ownerTextView)));
        EditText field = activity.findViewById(R.id.bankcardNumEditText);
        field.setText(number);
        // The field puts a space after every fourth digit that has another digit after it, so
        // 6222021234567890 reads 6222 0212 3456 7890 with no trailing space, and the regex builds
        // that same expected form.
        assertEquals(number.replaceAll("(\\d{4})(?=\\d)", "$1 "), field.getText().toString());
        activity.findViewById(R.id.addCardButton).performClick();
        // Waiting for the screen to finish covers the server's reply to the save.
        LocalServer.idleUntil(activity::isFinishing);
        return activity;
    }
}
