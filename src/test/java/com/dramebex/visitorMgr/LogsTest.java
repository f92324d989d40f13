/*
 * Drives the inward and outward log forms and the three reports end to end against the local back
 * end. The helpers wait for all five spinner lists, pick the second real entry in each, and set a
 * quantity and batch number. They then submit and expect the form to finish and home to open.
 * Tests read saved records back through the report lists and edit a record while the product list
 * answers late. Others check stock figures, and the toasts and dialog state when the back end is
 * stopped.
 */
package com.dramebex.visitorMgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dramebex.visitorMgr.activity.InwardLog;
import com.dramebex.visitorMgr.activity.InwardLogReport;
import com.dramebex.visitorMgr.activity.MainActivity;
import com.dramebex.visitorMgr.activity.OutwardLog;
import com.dramebex.visitorMgr.activity.OutwardLogReport;
import com.dramebex.visitorMgr.activity.StockReport;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LogsTest extends BackendTest {
    /**
     * The five lists in the order validate checks them; the messages array in
     * validateNamesTheFirstMissingValue depends on this order.
     */
    private static final int[] SPINNERS = {R.id.spinner_godown, R.id.spinner_gate_number,
            R.id.spinner_division, R.id.spinner_stack_location, R.id.spinner_product};

    /**
     * Treats a non-null adapter as the sign that a spinner's list has arrived, and returns only
     * when all five have one.
     */
    private static void waitForLists(Activity form) throws InterruptedException {
        waitFor(() -> {
            for (int id : SPINNERS) {
                if (((Spinner) form.findViewById(id)).getAdapter() == null) return false;
            }
            return true;
        });
    }

    private static void choose(Activity form, int spinner, int position) {
        ((Spinner) form.findViewById(spinner)).setSelection(position);
        // Spinner reports a selection change through a posted message, so idling the looper lets
        // the form react before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Fills the form with the second entry of each list, the quantity and a batch no. */
    private static void fill(Activity form, String qty) throws InterruptedException {
        waitForLists(form);
        // Position 0 is the prompt that validate rejects, so position 2 is the second real entry.
        // With the seeded lists that gives South Godown, Gate 2, Pulses, Rack B and Wheat, as
        // assertRow expects.
        for (int id : SPINNERS) choose(form, id, 2);
        ((EditText) form.findViewById(R.id.edt_qty)).setText(qty);
        ((EditText) form.findViewById(R.id.edt_batchno)).setText("B-7");
    }

    /** Fills the form, saves it and returns to home. */
    private static void submit(Activity form, String qty) throws InterruptedException {
        fill(form, qty);
        form.findViewById(R.id.btn_submit).performClick();
        // A successful save finishes the form and starts home; waiting on isFinishing lets the
        // save answer arrive.
        waitFor(form::isFinishing);
        next(form, MainActivity.class);
    }

    private static void enter(Class<? extends Activity> formClass, String qty) throws InterruptedException {
        submit(Robolectric.buildActivity(formClass).setup().get(), qty);
    }

    private static void assertRow(View row, String qty) {
        assertEquals("Godown : South Godown", text(row, R.id.txt_godown));
        assertEquals("Gate No. : Gate 2", text(row, R.id.txt_gateno));
        assertEquals("Division : Pulses", text(row, R.id.txt_division));
        assertEquals("Stack Location : Rack B", text(row, R.id.txt_stack_location));
        assertEquals("Product : Wheat", text(row, R.id.txt_product));
        assertEquals("Quantity : " + qty, text(row, R.id.txt_qty));
        assertEquals("Batch No. : B-7", text(row, R.id.txt_batchno));
    }

    /**
     * Taps the report's only row, changes the quantity in the edit form and saves it. The product
     * list comes after the record, as on a slow network.
     */
    private void edit(Class<? extends Activity> report, Class<? extends Activity> formClass)
            throws InterruptedException {
        RecyclerView rows = rows(report);
        // Has the back end answer getProducts late, so the edit form gets the record before its
        // product list; the form must still end up with the record's product selected.
        backend.slowCall = "getProducts";
        rows.getChildAt(0).findViewById(R.id.cardLog).performClick();
        Activity form = next((Activity) rows.getContext(), formClass);
        // Runs two seconds of looper time so that delayed posts on the form run before the checks
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The button reads Update once the form has switched to editing the record.
        waitFor(() -> text(form.getWindow().getDecorView(), R.id.btn_submit).equals("Update"));
        waitForLists(form);
        assertEquals("40", text(form.getWindow().getDecorView(), R.id.edt_qty));
        // Wheat must be selected even though the product list arrived after the record.
        assertEquals("Wheat", ((Spinner) form.findViewById(R.id.spinner_product)).getSelectedItem());
        submit(form, "55");
    }

    @Test
    public void inwardLogReachesServerAndShowsInReport() throws Exception {
        signIn("1");
        InwardLog form = Robolectric.buildActivity(InwardLog.class).setup().get();
        form.findViewById(R.id.txt_datepick).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so the 11 set here appears as month 12 in the report
        // row below.
        picker.updateDate(2026, 11, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        submit(form, "40");
        // ShadowToast keeps only the latest toast, so this is the message shown on saving.
        assertEquals("Inward log saved", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = rows(InwardLogReport.class);
        assertEquals(1, rows.getChildCount());
        assertRow(rows.getChildAt(0), "40");
        assertEquals("5-12-2026", text(rows.getChildAt(0), R.id.txt_date));
    }

    @Test
    public void inwardLogEditedFromReportIsUpdated() throws Exception {
        signIn("1");
        enter(InwardLog.class, "40");
        edit(InwardLogReport.class, InwardLog.class);
        RecyclerView rows = rows(InwardLogReport.class);
        assertEquals(1, rows.getChildCount());
        assertRow(rows.getChildAt(0), "55");
    }

    @Test
    public void outwardLogReachesServerAndShowsInReport() throws Exception {
        signIn("1");
        enter(OutwardLog.class, "40");
        assertEquals("Outward log saved", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = rows(OutwardLogReport.class);
        assertEquals(1, rows.getChildCount());
        assertRow(rows.getChildAt(0), "40");
    }

    @Test
    public void outwardLogEditedFromReportIsUpdated() throws Exception {
        signIn("1");
        enter(OutwardLog.class, "40");
        edit(OutwardLogReport.class, OutwardLog.class);
        RecyclerView rows = rows(OutwardLogReport.class);
        assertEquals(1, rows.getChildCount());
        assertRow(rows.getChildAt(0), "55");
    }

    @Test
    public void reportsOfUserWithNoLogsShowNoRecordsText() throws Exception {
        signIn("1");
        enter(InwardLog.class, "40");
        enter(OutwardLog.class, "15");
        // Signing in as user 2 after user 1 has saved both logs checks that user 1's records do
        // not show for user 2.
        signIn("2");
        for (Class<? extends Activity> report : new Class[]{InwardLogReport.class, OutwardLogReport.class}) {
            RecyclerView rows = rows(report);
            View screen = rows.getRootView();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_record).getVisibility());
            assertEquals(View.GONE, rows.getVisibility());
        }
    }

    @Test
    public void stockReportGivesInwardOutwardAndTheirDifference() throws Exception {
        signIn("1");
        enter(InwardLog.class, "40");
        enter(OutwardLog.class, "15");
        RecyclerView rows = rows(StockReport.class);
        // Row 1 is Wheat, the product both logs used: 40 in minus 15 out gives 25. Row 0 is a
        // product with no logs and shows 0.
        View wheat = rows.getChildAt(1);
        assertEquals("Wheat", text(wheat, R.id.txt_product));
        assertEquals("Inward : 40", text(wheat, R.id.txt_inward));
        assertEquals("Outward : 15", text(wheat, R.id.txt_outward));
        assertEquals("Stock : 25", text(wheat, R.id.txt_stock));
        assertEquals("Stock : 0", text(rows.getChildAt(0), R.id.txt_stock));
    }

    @Test
    public void formsTellWhenTheServerCannotBeReached() throws Exception {
        signIn("1");
        Activity[] forms = {Robolectric.buildActivity(InwardLog.class).setup().get(),
                Robolectric.buildActivity(OutwardLog.class).setup().get()};
        // The forms are filled while the back end is up, since their lists must load before it
        // stops.
        for (Activity form : forms) fill(form, "40");
        backend.stop();
        for (Activity form : forms) {
            // Reset so that each form's wait needs a toast from its own failed save.
            ShadowToast.reset();
            form.findViewById(R.id.btn_submit).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(form.isFinishing());
        }
        // With no lists and no record to edit, the loading dialog closes and saving asks for a godown.
        for (Class<? extends Activity> formClass : new Class[]{InwardLog.class, OutwardLog.class}) {
            // editid puts the form in edit mode for record 1, whose load fails along with every
            // list.
            Intent edit = new Intent().putExtra("editid", "1");
            Activity form = Robolectric.buildActivity(formClass, edit).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            form.findViewById(R.id.btn_submit).performClick();
            assertEquals("Select Godown", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void reportsTellWhenTheServerCannotBeReached() throws Exception {
        signIn("1");
        backend.stop();
        for (Class<? extends Activity> report : new Class[]{InwardLogReport.class, OutwardLogReport.class, StockReport.class}) {
            ShadowToast.reset();
            Robolectric.buildActivity(report).setup();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void validateNamesTheFirstMissingValue() throws Exception {
        signIn("1");
        InwardLog form = Robolectric.buildActivity(InwardLog.class).setup().get();
        waitForLists(form);
        // validate checks the network before any field, so clearing the active network makes it
        // ask for a connection first. The saved network is restored afterwards so that the field
        // checks can run.
        ConnectivityManager cm = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        form.validate();
        assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(network);

        String[] messages = {"Select Godown", "Select Gate Number", "Select Division",
                "Select Stack Location", "Select Product"};
        // Pass i runs validate with the lists before i already chosen and expects the message for
        // list i. It then picks position 1 in that list so the next pass moves on.
        for (int i = 0; i < SPINNERS.length; i++) {
            form.validate();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            choose(form, SPINNERS[i], 1);
        }
        form.validate();
        // With all five lists chosen, quantity is checked next and batch number after it; both are
        // still empty at this point.
        assertEquals("Enter Product Quantity", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edt_qty)).setText("5");
        form.validate();
        assertEquals("Enter Batch No", ShadowToast.getTextOfLatestToast());
        // Nothing was saved, so the form must still be open.
        assertTrue(!form.isFinishing());
    }
}
