package com.lorrorix.travel.ui.test;

import static org.junit.Assert.assertEquals;

import com.lorrorix.travel.LocalServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @Rule public LocalServer local = new LocalServer();

    @Test
    public void userInfoButtonShowsTheDriverFromTheServer() {
        local.signIn("13800000001");
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.getUserInfoButton.performClick();
        LocalServer.idleUntil(() -> activity.infoTextView.length() > 0);
        assertEquals("1 张师傅 13800000001", activity.infoTextView.getText().toString());
    }
}
