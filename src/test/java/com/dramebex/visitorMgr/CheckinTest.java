/*
 * Checks the check-in history and images screens against the local back end that BackendTest
 * starts afresh for each test. Each test signs a user in by id, builds a screen and lets the main
 * looper run until the answer is handled. It then checks rows, visibility, the latest toast and
 * the loading dialog. The seeded data sets the expectations: user 1 has two check-ins and user 2
 * has none.
 */
package com.dramebex.visitorMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dramebex.visitorMgr.activity.CheckinImages;
import com.dramebex.visitorMgr.activity.CheckinList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CheckinTest extends BackendTest {

    @Test
    public void historyListsUsersCheckinsAndIdCardOpensItsImages() throws Exception {
        signIn("1");
        RecyclerView rows = rows(CheckinList.class);
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("02-12-2026 10:15", text(first, R.id.txt_date));
        assertEquals("Asha Rao", text(first, R.id.txt_name));
        assertEquals("12 Market Road Pune", text(first, R.id.txt_city));
        assertEquals("Store Manager", text(first, R.id.txt_requestto));

        // Tapping the row's id card starts the images screen with that check-in's id as the id
        // extra; 101 belongs to the first row.
        first.findViewById(R.id.img_idcard).performClick();
        CheckinImages images = next((CheckinList) rows.getContext(), CheckinImages.class);
        assertEquals("101", images.getIntent().getStringExtra("id"));
        // The dialog closing with no toast shown means the images answer was handled without an
        // error message.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userWithNoCheckinsSeesNoRecordsText() throws Exception {
        signIn("2");
        RecyclerView rows = rows(CheckinList.class);
        assertEquals(View.VISIBLE, rows.getRootView().findViewById(R.id.txt_record).getVisibility());
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void unknownCheckinShowsServerMessage() throws Exception {
        signIn("1");
        // No row leads to check-in 999, so the test builds the intent itself with that id.
        Intent intent = new Intent().putExtra("id", "999");
        Robolectric.buildActivity(CheckinImages.class, intent).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No images found for this check-in", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void historyAndImagesTellWhenTheServerCannotBeReached() throws Exception {
        signIn("1");
        backend.stop();
        for (Class<? extends Activity> screen : new Class[]{CheckinList.class, CheckinImages.class}) {
            // Reset before each screen, so the first screen's toast cannot satisfy the second wait
            // and hide a missing one.
            ShadowToast.reset();
            Robolectric.buildActivity(screen, new Intent().putExtra("id", "101")).setup();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
