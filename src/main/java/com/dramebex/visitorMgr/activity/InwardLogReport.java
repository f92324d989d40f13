/*
 * Fetches the signed-in user's inward log from the server and shows it as a vertical list, or a
 * record text when the list is empty. onCreate binds the views, builds the network helpers and
 * session, reads the user id, then starts the request behind a spinner dialog. The network caller
 * answers through Success or Error with the identifier it was given; Success parses the JSON reply
 * into InwardModel objects with Gson and rebuilds the list. Each handled reply or parse failure
 * dismisses the dialog.
 */
package com.dramebex.visitorMgr.activity;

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

public class InwardLogReport extends AppCompatActivity implements ResponseCarrier, InwardAdapter.ItemClick {
    ProgressDialog progressBar;
    RecyclerView rcv_visit;
    InwardAdapter adapter;
    TextView txt_record, activity_name;
    APIInterface apiInterface;
    LinearLayoutManager layoutManager;
    /**
     * Passed with the request and handed back in Success, so a reply is matched to this report
     * request.
     */
    private final int GetInwardLogReportConstant = 1003;
    RegiatrationNetworkCaller networkCaller;
    SessionManager session;
    /**
     * Starts empty and is replaced as a whole by the parsed list, not appended to.
     */
    ArrayList<InwardModel> InwardModels = new ArrayList<>();
    String UserId, team_user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inward_report);
        getSupportActionBar().hide();
        inititem();
        initVariables();

        // Safe only after inititem has bound the view.
        activity_name.setText("Inward Log Report");

        // Needs session, which initVariables creates, so the call order above matters.
        UserId = (String) session.getUserDetails().get("user_id");

        getInwardLogReport();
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

    private void getInwardLogReport() {
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);
        progressBar.setMessage("Please Wait Loading ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", UserId);
        // Runs asynchronously; the outcome arrives later in Success or Error with the same
        // identifier.
        networkCaller.getInwardLogReport(apiInterface, GetInwardLogReportConstant, jsonObject);
    }

    @Override
    public void Success(Response<ResponseBody> response, int Identifier) {
        // Replies carrying any other identifier are ignored here.
        if (Identifier == GetInwardLogReportConstant) {
            ExtractInwardLogReportData(response);
        }
    }

    @Override
    public void Error(Throwable throwable, int Identifier) {
        progressBar.dismiss();
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void ExtractInwardLogReportData(Response<ResponseBody> response) {
        try {
            // The body is read once as text and parsed with org.json, since the reply is checked
            // field by field before mapping.
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                // The data field is read as a string and parsed again, so it may arrive as a
                // nested object or as JSON text.
                JSONObject data = new JSONObject(jsonObject.optString("data"));
                // The log array is mapped straight into InwardModel objects through a TypeToken
                // for the generic list type.
                InwardModels = new Gson().fromJson(data.optString("log"), new TypeToken<ArrayList<InwardModel>>() {
                }.getType());
                setNonEmptyLoglist();
            } else {
                Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
            // Dismissed after both the success and the server-message branches.
            progressBar.dismiss();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            progressBar.dismiss();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the record text and hides the list when the parsed list is empty, otherwise the
     * reverse; the adapter is attached either way.
     */
    private void setNonEmptyLoglist() {
        if (InwardModels.size() == 0) {
            txt_record.setVisibility(View.VISIBLE);
            rcv_visit.setVisibility(View.GONE);
        } else {
            txt_record.setVisibility(View.GONE);
            rcv_visit.setVisibility(View.VISIBLE);
        }
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcv_visit.setLayoutManager(layoutManager);
        // This activity is passed as the item-click listener.
        adapter = new InwardAdapter(this, InwardModels, this, "inward");
        rcv_visit.setAdapter(adapter);
    }

    @Override
    public void ItemClick(InwardModel model, String edit) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item goes back to the previous screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
