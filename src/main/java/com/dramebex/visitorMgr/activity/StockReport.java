/*
 * Requests the stock report and lists each product's inward, outward and stock quantities.
 * onCreate binds the views, creates the network caller and session, and then sends the request.
 * The reply comes back through Success or Error, matched by GetStockReportConstant. A success
 * reply's data.log array is parsed into InwardModel objects and shown through StockAdapter. When
 * that list is empty, a no-record message is shown in its place. The loading dialog is closed once
 * the reply is handled or the call fails.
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
import com.dramebex.visitorMgr.adapter.StockAdapter;
import com.dramebex.visitorMgr.model.InwardModel;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class StockReport extends AppCompatActivity implements ResponseCarrier, StockAdapter.ItemClick {

    RecyclerView rcv_visit;
    TextView activity_name;
    TextView txt_record;
    LinearLayoutManager layoutManager;
    StockAdapter adapter;

    /**
     * Request code echoed back by the network caller so Success and Error can tell this screen's
     * reply from others.
     */
    private final int GetStockReportConstant = 1003;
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
        setContentView(R.layout.activity_stock_report);
        getSupportActionBar().hide();
        inititem();
        initVariables();
        activity_name.setText("Stock Report");

        // UserId is read from the session, but getStockReport does not put it in the request.
        UserId = (String) session.getUserDetails().get("user_id");

        getStockReport();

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

    private void getStockReport() {
        // A fresh cancelable dialog is built for each request and stored so the reply handlers can
        // close it.
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);
        progressBar.setMessage("Please Wait Loading ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.show();
        // The request body is an empty JSON object.
        JsonObject object = new JsonObject();

        networkCaller.getStockReport(apiInterface, GetStockReportConstant, object);
    }

    @Override
    public void Success(Response<ResponseBody> response, int Identifier) {
        // Only this screen's request code is handled; other replies leave the dialog showing.
        if (Identifier == GetStockReportConstant)
            ExtractStockReportData(response);
    }

    private void ExtractStockReportData(Response<ResponseBody> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                // data arrives as a nested object; optString yields its JSON text, which is parsed
                // again to reach the log array.
                JSONObject data = new JSONObject(jsonObject.optString("data"));

                // The log array is mapped into a new list that replaces InwardModels.
                InwardModels = new Gson().fromJson(data.optString("log"),
                        new TypeToken<ArrayList<InwardModel>>() {
                        }.getType());
                setNonEmptyStocklist();
            } else {
                // A non-success status toasts the server message and keeps the old list on screen.
                Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
            progressBar.dismiss();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            progressBar.dismiss();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setNonEmptyStocklist() {
        // An empty list shows the no-record text and hides the list; otherwise the list is shown
        // and the text hidden.
        if (InwardModels.size() == 0) {
            txt_record.setVisibility(View.VISIBLE);
            rcv_visit.setVisibility(View.GONE);
        } else {
            txt_record.setVisibility(View.GONE);
            rcv_visit.setVisibility(View.VISIBLE);
        }
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rcv_visit.setLayoutManager(layoutManager);
        // The adapter is rebuilt over the new list on each load; StockAdapter stores the "inward"
        // type, but its binding shows the same fields whatever the type is.
        adapter = new StockAdapter(this, InwardModels, this, "inward");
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
        // The toolbar's home button acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
