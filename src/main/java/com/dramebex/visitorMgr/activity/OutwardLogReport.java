/*
 * Loads the signed-in user's outward log entries from the server and lists them, or shows a
 * no-record text when there are none. onCreate binds the views, builds the network caller, API
 * client and session, and reads user_id before it starts the request. The order matters because
 * the session only exists after initVariables. The reply returns through the ResponseCarrier
 * callbacks Success or Error, matched by request id 1003. Parsed rows go to InwardAdapter in
 * "outward" mode, so each row shows the dispatch quantity and opens OutwardLog when tapped.
 */
package com.dramebex.visitorMgr.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dramebex.visitorMgr.NetworkStuff.APIClient;
import com.dramebex.visitorMgr.NetworkStuff.APIInterface;
import com.dramebex.visitorMgr.NetworkStuff.RegiatrationNetworkCaller;
import com.dramebex.visitorMgr.NetworkStuff.ResponseCarrier;
import com.dramebex.visitorMgr.R;
import com.dramebex.visitorMgr.Utils.SessionManager;
import com.dramebex.visitorMgr.adapter.InwardAdapter;
import com.dramebex.visitorMgr.model.InwardModel;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class OutwardLogReport extends AppCompatActivity implements ResponseCarrier, InwardAdapter.ItemClick {
    RegiatrationNetworkCaller networkCaller;
    APIInterface apiInterface;
    ProgressDialog progressBar;
    /**
     * Request id passed with the call and echoed back to Success, which ignores replies carrying
     * any other id; Error dismisses the spinner whatever id it gets.
     */
    private final int GetOutwardLogReportConstant = 1003;
    ArrayList<InwardModel> InwardModels = new ArrayList<>();
    RecyclerView rcv_visit;
    LinearLayoutManager layoutManager;
    InwardAdapter adapter;
    TextView txt_record,activity_name;
    SessionManager session;
    String team_user_id;
    String UserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inward_report);
        getSupportActionBar().hide();
        // Both init calls must run before the next lines, which use activity_name and session.
        inititem();
        initVariables();

        activity_name.setText("Outward Log Report");
        // getUserDetails returns a map whose "user_id" value is cast to String and sent as
        // "userid".
        UserId = (String) session.getUserDetails().get("user_id");
        getOutwardLogReport();
    }

    private void inititem() {
        txt_record = findViewById(R.id.txt_record);
        rcv_visit = findViewById(R.id.rcv_visit);
        activity_name = findViewById(R.id.activity_name);
    }

    private void initVariables() {
        networkCaller = new RegiatrationNetworkCaller(this, this);
        apiInterface = APIClient.StringClient().create(APIInterface.class);
        session = new SessionManager(this);
    }
    /**
     * Shows a cancelable spinner, then posts {"userid": UserId} tagged with
     * GetOutwardLogReportConstant. The spinner is dismissed in ExtractOutwardLogReportData, or in
     * Error when the request fails.
     */
    private void getOutwardLogReport() {
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);
        progressBar.setMessage("Please Wait Loading ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.show();

        JsonObject sendData = new JsonObject();
        sendData.addProperty("userid", UserId);
        networkCaller.getOutwardLogReport(apiInterface, GetOutwardLogReportConstant, sendData);
    }

    @Override
    public void Success(Response<ResponseBody> response, int Identifier) {
        // Only the outward report request is handled here; other identifiers fall through with the
        // spinner still showing.
        if (Identifier == GetOutwardLogReportConstant) {
            ExtractOutwardLogReportData(response);
        }
    }

    private void ExtractOutwardLogReportData(Response<ResponseBody> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            // optString returns "" when "status" is missing, so a reply without it takes the else
            // branch and toasts "message".
            if (jsonObject.optString("status").equalsIgnoreCase("success")) {

                // "data" is read as a string and parsed again, so it may arrive either as a nested
                // object or as a JSON-encoded string. For example
                // {"status":"success","data":{"log":[...]}} yields the array under "log".
                JSONObject data = new JSONObject(jsonObject.optString("data"));

                // Replaces the list instead of filling it, so setNonEmptyLoglist builds a new
                // adapter around the new list.
                InwardModels = new Gson().fromJson(data.optString("log"),
                        new TypeToken<ArrayList<InwardModel>>() {
                        }.getType());

                setNonEmptyLoglist();

            } else {
                // A non-success status leaves the existing list and adapter unchanged and only
                // shows the server's message.
                Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
            // Reached for both the success and the non-success status; the catch below dismisses
            // it when parsing throws.
            progressBar.dismiss();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            progressBar.dismiss();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Switches between the no-record text and the list, then always attaches a fresh adapter, even
     * for an empty list. For example, 0 entries shows txt_record and hides rcv_visit, while 3
     * entries does the reverse.
     */
    private void setNonEmptyLoglist() {
        if (InwardModels.size() == 0) {
            txt_record.setVisibility(View.VISIBLE);
            rcv_visit.setVisibility(View.GONE);
        } else {
            txt_record.setVisibility(View.GONE);
            rcv_visit.setVisibility(View.VISIBLE);
        }

        // A new vertical, non-reversed layout manager is set on every call, replacing the previous
        // one.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcv_visit.setLayoutManager(layoutManager);
        adapter = new InwardAdapter(this, InwardModels, this, "outward");
        rcv_visit.setAdapter(adapter);
    }
    @Override
    public void ItemClick(InwardModel models, String edit) {

    }

    @Override
    public void Error(Throwable throwable, int Identifier) {
        // Any failed request dismisses the shared spinner and toasts the throwable's message.
        progressBar.dismiss();
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar home/up button behaves like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
