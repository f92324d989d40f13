/*
 * Checks the home screen: each of the six screen buttons starts its own screen, and sign-out
 * clears the session and opens the sign-in screen. A user is signed in first, because home is
 * built directly rather than reached through login.
 */
package com.dramebex.visitorMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.dramebex.visitorMgr.Utils.SessionManager;
import com.dramebex.visitorMgr.activity.CheckinList;
import com.dramebex.visitorMgr.activity.InwardLog;
import com.dramebex.visitorMgr.activity.InwardLogReport;
import com.dramebex.visitorMgr.activity.LoginActivity;
import com.dramebex.visitorMgr.activity.MainActivity;
import com.dramebex.visitorMgr.activity.OutwardLog;
import com.dramebex.visitorMgr.activity.OutwardLogReport;
import com.dramebex.visitorMgr.activity.StockReport;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends BackendTest {

    @Test
    public void homeOpensEachScreen() {
        signIn("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.btn_inward_log, R.id.btn_outward_log, R.id.btn_inward_report,
                R.id.btn_outward_report, R.id.btn_stock_report, R.id.btn_checkin_history};
        Class<?>[] screens = {InwardLog.class, OutwardLog.class, InwardLogReport.class,
                OutwardLogReport.class, StockReport.class, CheckinList.class};
        // The two arrays are parallel, so button i must start screens[i]; next takes each started
        // intent in turn, so each click is checked against its own screen.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            next(main, screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void logoutClearsSessionAndOpensSignIn() {
        signIn("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_logout).performClick();
        assertFalse(new SessionManager(main).isLoggedIn());
        assertEquals("", SessionManager.getData(main, SessionManager.USER_ID));
        // With the session cleared, the new sign-in screen must stay open instead of moving on to
        // home as it does for a signed-in user.
        assertFalse(next(main, LoginActivity.class).isFinishing());
    }
}
