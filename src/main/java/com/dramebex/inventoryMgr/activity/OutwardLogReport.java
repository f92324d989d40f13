/*
 * Loads the signed-in user's outward log entries from the server and shows them as a list.
 * onCreate binds the views, builds the network caller and session, reads the user id and sends the
 * request. The reply comes back through Success or Error, matched by GetOutwardLogReportConstant.
 * A success reply is parsed into InwardModels and handed to InwardAdapter with type "outward",
 * which shows dispatch quantities and opens OutwardLog when a row is tapped. The loading dialog is
 * closed once the reply is handled or the call fails.
 */
package com.dramebex.inventoryMgr.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dramebex.inventoryMgr.NetworkStuff.APIClient;
import com.dramebex.inventoryMgr.NetworkStuff.APIInterface;
import com.dramebex.inventoryMgr.NetworkStuff.RegiatrationNetworkCaller;
import com.dramebex.inventoryMgr.NetworkStuff.ResponseCarrier;
import com.dramebex.inventoryMgr.R;
import com.dramebex.inventoryMgr.Utils.SessionManager;
import com.dramebex.inventoryMgr.adapter.InwardAdapter;
import com.dramebex.inventoryMgr.model.InwardModel;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class OutwardLogReport extends AppCompatActivity implements ResponseCarrier, InwardAdapter.ItemClick {

    RecyclerView rcv_visit;
    TextView activity_name;
    TextView txt_record;
    LinearLayoutManager layoutManager;
    InwardAdapter adapter;

    /**
     * Request code passed to the network caller and echoed back to Success or Error, so the reply
     * can be matched to this request.
     */
    private final int GetOutwardLogReportConstant = 1003;
    /**
     * Starts as an empty list before the first reply; each successful reply replaces it with a new
     * list rather than adding to it.
     */
    ArrayList<InwardModel> InwardModels = new ArrayList<>();

    RegiatrationNetworkCaller networkCaller;
    APIInterface apiInterface;
    ProgressDialog progressBar;
    SessionManager session;

    String team_user_id;
    String UserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inward_report);
        getSupportActionBar().hide();
        // Views and the session must exist before the title is set and before the user id is read
        // on the next lines, so these two calls come first.
        inititem();
        initVariables();
        activity_name.setText("Outward Log Report");

        // Reads user_id from the session's detail map; the cast requires it to be stored as a
        // String. getOutwardLogReport sends this value.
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

    private void getOutwardLogReport() {
        // A new dialog is built on each call and kept in the field so the reply handlers can
        // dismiss it; setCancelable(true) lets the user close it with back, though the request
        // keeps running.
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);
        progressBar.setMessage("Please Wait Loading ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.show();
        JsonObject object = new JsonObject();
        // The request body is {"userid": UserId}.
        object.addProperty("userid", UserId);

        networkCaller.getOutwardLogReport(apiInterface, GetOutwardLogReportConstant, object);
    }

    @Override
    public void Success(Response<ResponseBody> response, int Identifier) {
        // Replies with any other identifier are ignored here, and the dialog is left open for
        // them.
        if (Identifier == GetOutwardLogReportConstant)
            ExtractOutwardLogReportData(response);
    }

    private void ExtractOutwardLogReportData(Response<ResponseBody> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                // optString returns the nested data object as JSON text, which is parsed again so
                // its log field can be read.
                JSONObject data = new JSONObject(jsonObject.optString("data"));

                // Gson maps the log array text into a fresh list of InwardModel that replaces the
                // previous list.
                InwardModels = new Gson().fromJson(data.optString("log"),
                        new TypeToken<ArrayList<InwardModel>>() {
                        }.getType());
                setNonEmptyLoglist();
            } else {
                // On a non-success status the server's message is toasted, and the current list
                // and adapter stay as they were.
                Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
            progressBar.dismiss();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            progressBar.dismiss();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setNonEmptyLoglist() {
        // An empty result shows the txt_record view and hides the list; a non-empty result does
        // the reverse.
        if (InwardModels.size() == 0) {
            txt_record.setVisibility(View.VISIBLE);
            rcv_visit.setVisibility(View.GONE);
        } else {
            txt_record.setVisibility(View.GONE);
            rcv_visit.setVisibility(View.VISIBLE);
        }
        // A new layout manager and adapter are created on each load, so the list always shows the
        // latest InwardModels; "outward" makes the adapter show dispatch quantity and open
        // OutwardLog.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcv_visit.setLayoutManager(layoutManager);
        adapter = new InwardAdapter(this, InwardModels, this, "outward");
        rcv_visit.setAdapter(adapter);
    }

    @Override
    public void Error(Throwable throwable, int Identifier) {
        progressBar.dismiss();
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void ItemClick(InwardModel models, String edit) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
