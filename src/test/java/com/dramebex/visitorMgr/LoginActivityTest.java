/*
 * Checks sign-in against the local back end: a seeded user reaches home and stays signed in, a
 * wrong password shows the server's message, and an unreachable server shows a toast. In both
 * failing cases the login screen stays open. signInWith fills both fields and taps the button, so
 * each test then waits on the main looper for the answer.
 */
package com.dramebex.visitorMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.dramebex.visitorMgr.Utils.SessionManager;
import com.dramebex.visitorMgr.activity.LoginActivity;
import com.dramebex.visitorMgr.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends BackendTest {

    private LoginActivity signInWith(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_username)).setText(username);
        ((EditText) login.findViewById(R.id.edt_pass)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void seededUserOpensHomeAndIsRemembered() throws Exception {
        LoginActivity login = signInWith("gatekeeper", "gate@123");
        // Waiting for isFinishing lets the queued answer run; by then the screen must have started
        // home and stored user id 1.
        waitFor(login::isFinishing);
        next(login, MainActivity.class);
        assertEquals("1", SessionManager.getData(login, SessionManager.USER_ID));

        // A new login screen built while the session exists must finish at once and open home,
        // which shows the session outlived the first screen.
        LoginActivity reopened = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(reopened.isFinishing());
        next(reopened, MainActivity.class);
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        LoginActivity login = signInWith("gatekeeper", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused sign-in must store no user id.
        assertEquals("", SessionManager.getData(login, SessionManager.USER_ID));
    }

    @Test
    public void unreachableServerIsToldAndLoginStays() throws Exception {
        backend.stop();
        LoginActivity login = signInWith("gatekeeper", "gate@123");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The loading dialog must close on the failure path as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }
}
