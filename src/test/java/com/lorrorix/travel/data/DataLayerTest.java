/*
 * Runs the app's Retrofit services against LocalServer. It covers sign-in with a verification
 * code, renewal of an expired access token, and the error code returned for a wrong code, read
 * through ErrorCallback.
 */
package com.lorrorix.travel.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.lorrorix.travel.LocalServer;
import com.lorrorix.travel.MainApp;
import com.lorrorix.travel.data.model.Token;
import com.lorrorix.travel.data.restful.AccountService;
import com.lorrorix.travel.di.component.AppComponent;
import com.lorrorix.travel.util.error.ErrorCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * The phone number every test signs in with.
     */
    private static final String PHONE = "13800000001";

    @Rule
    public LocalServer local = new LocalServer();

    private final AppComponent component = MainApp.getInstance().getAppComponent();
    private AccountService accounts;

    @Before
    public void setUp() {
        accounts = component.accountService();
    }

    private Token requestToken(String code) {
        return accounts.requestToken("verification_code", "driver_app", PHONE, code).blockingFirst();
    }

    @Test
    public void tokenFromTheCodeIsKeptAndAuthorisesMe() {
        local.signIn(PHONE);

        // getUserInfo only returns this phone's user if the stored token was sent with the
        // request.
        assertEquals(PHONE, component.userService().getUserInfo().blockingFirst().getPhoneNumber());
    }

    @Test
    public void expiredTokenIsRenewedOnce() {
        accounts.fetchVerificationCode("login", PHONE).blockingFirst();
        Token first = requestToken(local.server.state.verificationCode(PHONE));
        component.userSession().setToken(first);
        // After this, the stored access token no longer works on the server, so the next call must
        // renew it and retry.
        local.server.state.expireAccessTokens();

        // A user arriving with id 1 shows the retried request succeeded.
        assertEquals(1, component.userService().getUserInfo().blockingFirst().getId());
        // A different stored token shows the renewal was saved to the session.
        assertNotEquals(first.getAccessToken(), component.userSession().token().getAccessToken());
    }

    @Test
    public void wrongCodeComesBackAsInvalidGrant() {
        accounts.fetchVerificationCode("login", PHONE).blockingFirst();
        // An array lets the anonymous callback record the code it saw.
        String[] seen = new String[1];
        accounts.requestToken("verification_code", "driver_app", PHONE, "wrong")
                .blockingSubscribe(token -> { }, new ErrorCallback() {
                    @Override
                    public void onError(String code, String description) {
                        seen[0] = code;
                    }
                });
        assertEquals("invalid_grant", seen[0]);
    }
}
