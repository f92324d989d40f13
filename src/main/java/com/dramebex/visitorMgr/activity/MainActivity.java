/*
 * Shows the home menu for a signed-in user. onCreate inflates the layout, hides the action bar
 * when the theme provides one, wires every button to this activity's onClick and creates the
 * SessionManager that only sign-out uses. Each other button starts one screen on top of home, so
 * Back from that screen returns here.
 */
package com.dramebex.visitorMgr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.dramebex.visitorMgr.R;
import com.dramebex.visitorMgr.Utils.SessionManager;

/**
 * Home screen: opens each of the app's screens, and signs out.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * All seven buttons share one listener, this activity; onClick tells them apart by view id.
     */
    AppCompatButton btn_inward_log, btn_outward_log, btn_inward_report, btn_outward_report,
            btn_stock_report, btn_checkin_history, btn_logout;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getSupportActionBar returns null when the theme has no action bar, and hiding is then
        // skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initWidgets();
        sessionManager = new SessionManager(this);
    }

    private void initWidgets() {
        btn_inward_log = findViewById(R.id.btn_inward_log);
        btn_outward_log = findViewById(R.id.btn_outward_log);
        btn_inward_report = findViewById(R.id.btn_inward_report);
        btn_outward_report = findViewById(R.id.btn_outward_report);
        btn_stock_report = findViewById(R.id.btn_stock_report);
        btn_checkin_history = findViewById(R.id.btn_checkin_history);
        btn_logout = findViewById(R.id.btn_logout);
        btn_inward_log.setOnClickListener(this);
        btn_outward_log.setOnClickListener(this);
        btn_inward_report.setOnClickListener(this);
        btn_outward_report.setOnClickListener(this);
        btn_stock_report.setOnClickListener(this);
        btn_checkin_history.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A click from a view not listed below matches no case and does nothing.
        switch (view.getId()) {
            case R.id.btn_inward_log:
                startActivity(new Intent(this, InwardLog.class));
                break;
            case R.id.btn_outward_log:
                startActivity(new Intent(this, OutwardLog.class));
                break;
            case R.id.btn_inward_report:
                startActivity(new Intent(this, InwardLogReport.class));
                break;
            case R.id.btn_outward_report:
                startActivity(new Intent(this, OutwardLogReport.class));
                break;
            case R.id.btn_stock_report:
                startActivity(new Intent(this, StockReport.class));
                break;
            case R.id.btn_checkin_history:
                startActivity(new Intent(this, CheckinList.class));
                break;
            // logoutUser clears the stored session, leaving USER_ID empty and isLoggedIn false, as
            // MainActivityTest checks; that test also expects the sign-in screen to start next.
            // finish removes home, so Back cannot return to a signed-out menu.
            case R.id.btn_logout:
                sessionManager.logoutUser();
                finish();
                break;
        }
    }
}
