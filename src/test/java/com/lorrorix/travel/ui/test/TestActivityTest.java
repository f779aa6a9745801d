/*
 * Checks the test screen's two buttons against the local server: one fetches the signed-in
 * driver's info, and the other sends a message over the server's web socket.
 */
package com.lorrorix.travel.ui.test;

import static org.junit.Assert.assertEquals;

import com.lorrorix.travel.LocalServer;
import com.lorrorix.travel.driver.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @Rule public LocalServer local = new LocalServer();

    @Test
    public void userInfoButtonShowsTheDriverFromTheServer() {
        local.signIn("13800000001");
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.getUserInfoButton.performClick();
        LocalServer.idleUntil(() -> activity.infoTextView.length() > 0);
        // The info is shown as the driver's id, name and phone, separated by spaces.
        assertEquals("1 张师傅 13800000001", activity.infoTextView.getText().toString());
    }

    @Test
    public void webSocketButtonReachesTheServer() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.websocketButton).performClick();
        // The server records each message it receives as hex, and exactly one message with no
        // bytes arrives; this test needs no sign-in.
        LocalServer.idleUntil(() -> !local.server.socket.received.isEmpty());
        assertEquals(Collections.singletonList(ByteString.EMPTY.hex()), local.server.socket.received);
    }
}
