/*
 * Drives LoginActivity under Robolectric by typing a username and password and tapping the login
 * button, then checks what SPManager stores and which toasts appear. The first test signs up a new
 * name and compares the stored token and id with a second, direct API login. The second test
 * creates the account through the API first. It then checks three attempts on one screen: an empty
 * password is refused with no request, a wrong password leaves the screen open and
 * unauthenticated, and a correct retry finishes the activity.
 */
package com.ixtevan.rysgal.avotmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.app.SPManager;
import com.ixtevan.rysgal.avotmarket.response.LoginResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sign up / sign in. */
public class LoginTest extends AppTestBase {

    /**
     * Fills both fields and taps login in one step. The empty-field refusal is checked straight
     * after this call with no waiting, while a filled form needs idleUntil before its outcome
     * shows.
     */
    private static void enter(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void signUpStoresTokenUsernameAndId() throws Exception {
        LoginActivity login = show(LoginActivity.class, new Intent());
        enter(login, "ayna", "secret");
        // Finishing the activity is the sign of a completed login, and the preferences are read
        // only after it.
        idleUntil(login::isFinishing);

        SPManager sp = SPManager.getInstance(login);
        assertTrue(SPManager.isAuth(login));
        assertEquals("ayna", sp.getData("username"));
        // Signing in again with the same password answers the same user.
        LoginResponse known = Controller.getApi().login("ayna", "secret").execute().body();
        assertEquals(known.getToken(), sp.getData("token"));
        // The -1 default makes a missing stored id fail this comparison.
        assertEquals(known.getId(), sp.getIntData("id", -1));
    }

    @Test
    public void emptyFieldAndWrongPasswordAreRefusedThenRetryOnSameScreenSignsIn() throws Exception {
        // Creates ayna with password secret through the API before the screen opens, so the
        // attempts below meet a username that already exists.
        Controller.getApi().login("ayna", "secret").execute();
        LoginActivity login = show(LoginActivity.class, new Intent());

        enter(login, "ayna", "");
        assertEquals(login.getString(R.string.wrong_login), ShadowToast.getTextOfLatestToast());
        assertNull(dialog()); // no request: the wait dialog never showed

        enter(login, "ayna", "wrong");
        // Waits for the wrong-password toast itself, because it only appears once the request has
        // returned.
        idleUntil(() -> login.getString(R.string.wrong_password).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The refused attempt must leave nothing stored, or the retry below would prove nothing.
        assertFalse(SPManager.isAuth(login));

        // The same wait dialog shows a second time on this screen.
        enter(login, "ayna", "secret");
        idleUntil(login::isFinishing);
        assertTrue(SPManager.isAuth(login));
    }
}
