/*
 * Loads the current user's check-in history and lists it in a RecyclerView, or shows a no-records
 * text when the list is empty. onCreate binds the views, creates the network caller, API interface
 * and session, reads the user id from the session and then sends the request, an order that each
 * later step relies on. A successful response is parsed with org.json for the envelope and with
 * Gson for the check-in array, and then the list views are rebuilt. A failure of any kind closes
 * the spinner and shows a toast.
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
import com.dramebex.visitorMgr.adapter.CheckinAdapter;
import com.dramebex.visitorMgr.model.CheckinModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class CheckinList extends AppCompatActivity implements ResponseCarrier, CheckinAdapter.ItemClick {

    RegiatrationNetworkCaller networkCaller;
    APIInterface apiInterface;
    ProgressDialog progressBar;
    SessionManager session;
    TextView activity_name,txt_record;
    /**
     * Tag sent with the list request and compared in Success to route the response.
     */
    private final int GetCheckinListConstant = 1003 ;
    RecyclerView rcv_visit;
    LinearLayoutManager layoutManager;
    CheckinAdapter adapter;
    String UserId;
    /**
     * Starts empty and is replaced as a whole by each successful parse, never appended to.
     */
    ArrayList<CheckinModel> CheckinModels = new ArrayList<>();
    String team_user_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_report);
        Objects.requireNonNull(getSupportActionBar()).hide();
        inititem();
        initVariables();
        activity_name.setText("History");
        // Must run after initVariables creates session and before getCheckinList, which sends this
        // id; the cast expects the stored value to be a String.
        UserId  = (String) session.getUserDetails().get("user_id");
        getCheckinList() ;

    }

    private void inititem() {
        txt_record = findViewById(R.id.txt_record);
        rcv_visit = findViewById(R.id.rcv_visit);
        activity_name =  findViewById(R.id.activity_name);
    }

    private void initVariables() {
        networkCaller = new RegiatrationNetworkCaller(this,this);
        apiInterface = APIClient.StringClient().create(APIInterface.class);
        session = new SessionManager(this);
    }

    private void getCheckinList() {
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);//you can cancel it by pressing back button
        progressBar.setMessage("Please Wait Loading ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.show();

        JsonObject request = new JsonObject();
        // The request key is userid, while the session key it came from is user_id.
        request.addProperty("userid",UserId);
        networkCaller.getCheckinList(apiInterface,GetCheckinListConstant, request);
    }

    @Override
    public void Success(Response<ResponseBody> response, int Identifier) {
        // Responses with any other identifier are ignored and leave the dialog showing.
        if (Identifier ==GetCheckinListConstant){
            ExtractCheckinListData(response);
        }

    }

    private void ExtractCheckinListData(Response<ResponseBody> response) {
        try {
            JSONObject jo = new JSONObject(response.body().string());
            if (jo.optString("status").equalsIgnoreCase("success")){
                // A missing data field gives an empty string, which the JSONObject constructor
                // rejects with a JSONException, so the catch runs instead.
                JSONObject data = new JSONObject(jo.optString("data"));
                // optString turns the checkins array back into its JSON text for Gson; when the
                // key is absent it returns an empty string, and Gson returns null for that, which
                // the check below handles.
                CheckinModels = new Gson().fromJson(data.optString("checkins"), new TypeToken<ArrayList<CheckinModel>>(){}.getType());
                // For example, data with no checkins key ends here with an empty list, so the
                // no-records text is shown instead of the list.
                if (CheckinModels == null) {
                    CheckinModels = new ArrayList<>();
                }
                setNonEmptyVisitorlist();
            }
            else{
                Toast.makeText(this,jo.optString("message"),Toast.LENGTH_SHORT).show();

            }
            // Reached for both success and failure status; the catch dismisses it if parsing throws.
            progressBar.dismiss();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            progressBar.dismiss();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setNonEmptyVisitorlist() {

        // Zero items shows txt_record and hides the list; any other count does the reverse.
        if (CheckinModels.size()==0){
            txt_record.setVisibility(View.VISIBLE);
            rcv_visit.setVisibility(View.GONE);
        }
        else{
            txt_record.setVisibility(View.GONE);
            rcv_visit.setVisibility(View.VISIBLE);
        }
        // A new layout manager and adapter are built on every call, so the RecyclerView shows
        // whichever list CheckinModels holds at that moment.
        layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        rcv_visit.setLayoutManager(layoutManager);
        // The adapter gets this activity as its ItemClick listener and the mode string inward.
        adapter = new CheckinAdapter(this, CheckinModels,this,"inward");
        rcv_visit.setAdapter(adapter);

    }


    @Override
    public void Error(Throwable throwable, int Identifier) {
        // Called instead of Success when the request itself fails, so the dialog is closed here
        // too.
        progressBar.dismiss();
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled here, by acting like the back button; any other item
        // goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void ItemClick(CheckinModel models, String edit) {

    }
}
