/*
 * Runs a form that records an inward stock entry. On start it requests five lookup lists (godown,
 * division, gate number, product and stack location) through the network caller, and each reply
 * reaches Success tagged with the integer constant given in its request. Each Extract method
 * refills a pair of parallel name and id lists, puts a placeholder with id "0" at index 0, and
 * binds the names to a spinner. Selection listeners copy the id at the chosen position into a
 * shared id field. When the activity is opened with an editid extra other than "0", it also
 * fetches that record after a delay and fills the form and the id fields from it. Submit checks
 * the selections and text fields, then posts the ids, date, quantity and batch number; a success
 * reply closes the form and opens MainActivity.
 */
package com.dramebex.visitorMgr.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dramebex.visitorMgr.NetworkStuff.APIClient;
import com.dramebex.visitorMgr.NetworkStuff.APIInterface;
import com.dramebex.visitorMgr.NetworkStuff.RegiatrationNetworkCaller;
import com.dramebex.visitorMgr.NetworkStuff.ResponseCarrier;
import com.dramebex.visitorMgr.R;
import com.dramebex.visitorMgr.Utils.SessionManager;
import com.dramebex.visitorMgr.model.InwardModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class InwardLog extends AppCompatActivity implements ResponseCarrier, View.OnClickListener {

    TextView activity_name,txt_datepick,txt_today;
    AppCompatSpinner spinner_godown,spinner_gate_number,spinner_division,spinner_stack_location,spinner_product;
    EditText edt_batchno,edt_qty;
    AppCompatButton btn_inwardlog,btn_submit;
    APIInterface apiInterface;
    /**
     * Server ids of the current choices. The spinner listeners set them, and in edit mode they are
     * also set straight from the loaded record. saveInwardLog sends them, and the list adapters
     * use them to restore a selection when a list arrives.
     */
    String godownId = "",divisionId = "",gateNoId = "",stackLocationId = "",productId="";
    /**
     * Records parsed from the details reply; ExtractInwardDetailsData replaces the whole list
     * rather than adding to it.
     */
    ArrayList<InwardModel> inwardModels;
    int year,month,day;
    DatePickerDialog datePickerDialog;
    RegiatrationNetworkCaller networkCaller;
    /**
     * Request tags given to the network caller and handed back to Success and Error to say which
     * call finished. They must stay distinct compile-time constants, because Success uses them as
     * switch case labels.
     */
    private final int GetGodownConstant =1001;
    private final int GetDivisionConstant =1002;
    private final int GetGateNoConstant =1003;
    private final int GetStackLocationConstant =1004;
    private final int GetProductConstant =1005;
    private final int AddInwardLogConstant =1006;
    private final int GetInwardLogConstant =1007;
    /**
     * Parallel lists: the label at position i in each name list belongs to the id at position i in
     * its id list. After a successful reply, index 0 holds the placeholder label with id "0".
     */
    private ArrayList<String> godown =new ArrayList<>();
    private ArrayList<String> godown_id =new ArrayList<>();
    private ArrayList<String> division =new ArrayList<>();
    private ArrayList<String> division_id =new ArrayList<>();
    private ArrayList<String> product =new ArrayList<>();
    private ArrayList<String> product_id =new ArrayList<>();
    private ArrayList<String> stack_location =new ArrayList<>();
    private ArrayList<String> stack_location_id =new ArrayList<>();
    private ArrayList<String> gate_number =new ArrayList<>();
    private ArrayList<String> gate_number_id =new ArrayList<>();
    SessionManager sessionManager;
    String UserId;
    /**
     * progressBar covers a save request and progressBar2 covers the edit-mode details fetch. Each
     * is created just before its request, and the reply or failure handler for the matching tag
     * dismisses it.
     */
    ProgressDialog progressBar,progressBar2;
    /**
     * "0" means no record is being edited. Any other value comes from the launching intent and is
     * sent with both the details fetch and the save.
     */
    String editid = "0";
    public InwardLog() {
        inwardModels = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inward_log);
        getSupportActionBar().hide();
        // Views and network objects must exist before anything below uses them: the session
        // manager is needed for UserId, and the caller for the five lookup requests.
        initView();
        initVariable();
        if (getIntent().getExtras()!=null){
            editid = getIntent().getExtras().getString("editid");
        }
        // The user id is read once here and sent with each save.
        UserId = (String) sessionManager.getUserDetails().get("user_id");
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1, and nothing is zero-padded: day 5 of month
        // index 2 shows as "5-3-" followed by the year. txt_today keeps this value, while the
        // picker can change txt_datepick.
        txt_datepick.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
        txt_today.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
        txt_datepick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datepicker();
            }
        });
        activity_name.setText("Inward Log");
        // The five lookup requests are sent together and their replies may arrive in any order.
        // Each reply touches only its own lists and spinner.
        getGodown();
        getDivision();
        getGateNo();
        getProducts();
        getStackLocation();
        if (!editid.equals("0")){
            // Dismissed in ExtractInwardDetailsData once the record's JSON has been read, or in
            // Error when the request fails.
            progressBar2 = new ProgressDialog(InwardLog.this);
            progressBar2.setCancelable(true);
            progressBar2.setMessage("Please Wait Loading ...");
            progressBar2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar2.show();
            // Give the spinner lists time to load before selecting the saved values
            Handler handler = new Handler();
            // The Handler is created on the main thread here, so getInwardLogDetails runs on it
            // after the two-second wait, alongside the lookup replies.
            handler.postDelayed(new Runnable() {
                public void run() {
                    getInwardLogDetails();
                }
            }, 2000);
        }
        // Android also calls this after setAdapter or setSelection changes the position, so the id
        // field follows programmatic selections as well as taps. Selecting the placeholder sets
        // the id to "0".
        spinner_godown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The id is taken at the chosen position i, so entries that share a name keep
                // their own ids.
                godownId = godown_id.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_stack_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                stackLocationId = stack_location_id.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_division.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                divisionId = division_id.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_gate_number.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                gateNoId = gate_number_id.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Same position-to-id mapping as the other listeners. In edit mode the loaded record's id
        // is written directly too, so it holds even before this list arrives.
        spinner_product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                productId = product_id.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // validate declares ParseException, so the call is wrapped; such an exception
                    // is only printed and nothing is sent.
                    validate();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast. saveInwardLog
     * runs only when every check passes, and with no connection no field is checked at all.
     */
    public void validate() throws ParseException {
        if (isNetworkConnected()){
            // These placeholder strings must match the labels inserted at index 0 by the Extract
            // methods, or an unselected spinner would pass. A spinner whose list has not come holds
            // no item and counts as unselected too.
            if (spinner_godown.getSelectedItem() == null || spinner_godown.getSelectedItem().toString().equals("Select Godown")){
                Toast.makeText(this, "Select Godown", Toast.LENGTH_SHORT).show();
            }else if (spinner_gate_number.getSelectedItem() == null || spinner_gate_number.getSelectedItem().toString().equals("Select Gate Number")){
                Toast.makeText(this, "Select Gate Number", Toast.LENGTH_SHORT).show();
            }else if (spinner_division.getSelectedItem() == null || spinner_division.getSelectedItem().toString().equals("Select Division")){
                Toast.makeText(this, "Select Division", Toast.LENGTH_SHORT).show();
            }else if (spinner_stack_location.getSelectedItem() == null || spinner_stack_location.getSelectedItem().toString().equals("Select Stack Location")){
                Toast.makeText(this, "Select Stack Location", Toast.LENGTH_SHORT).show();
            }else if (spinner_product.getSelectedItem() == null || spinner_product.getSelectedItem().toString().equals("Select Product")){
                Toast.makeText(this, "Select Product", Toast.LENGTH_SHORT).show();
            }else if (edt_qty.getText().toString().isEmpty()){
                Toast.makeText(this, "Enter Product Quantity", Toast.LENGTH_SHORT).show();
            }else if (edt_batchno.getText().toString().isEmpty()){
                Toast.makeText(this, "Enter Batch No", Toast.LENGTH_SHORT).show();
            }else{
               saveInwardLog();
            }
        }else {
            Toast.makeText(this, "Please connect to internet", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Reports whether the system has an active network that is marked connected; it does not test
     * whether the server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }
    /**
     * Sends only the record id. The reply comes back under GetInwardLogConstant and is read by
     * ExtractInwardDetailsData.
     */
    private void getInwardLogDetails() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("editid", editid);
        networkCaller.getInwardLogDetails(apiInterface, GetInwardLogConstant, jsonObject);    }
    /**
     * Shows the save dialog first, because ExtractInwardData and Error dismiss progressBar when
     * the reply or failure arrives. The ids come from the id fields, not from the spinner labels,
     * and the date is whatever text txt_datepick shows.
     */
    private void saveInwardLog() {
        progressBar = new ProgressDialog(InwardLog.this);
        progressBar.setCancelable(true);
        progressBar.setMessage("Please Wait Loading ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.show();
        JsonObject jsonObject = new JsonObject();
        // Key strings are sent exactly as written, so the request's field names are fixed here and
        // changing any key changes what is sent.
        jsonObject.addProperty("userid", UserId);
        jsonObject.addProperty("editid", editid);
        jsonObject.addProperty("date_of_prod", txt_datepick.getText().toString());
        jsonObject.addProperty("godown_name", godownId);
        jsonObject.addProperty("gate_number", gateNoId);
        jsonObject.addProperty("division", divisionId);
        jsonObject.addProperty("stack_locaton", stackLocationId);
        jsonObject.addProperty("product", productId);
        jsonObject.addProperty("inward_prod_qty", edt_qty.getText().toString());
        jsonObject.addProperty("batch_no", edt_batchno.getText().toString());
        networkCaller.addInwardLog(apiInterface, AddInwardLogConstant, jsonObject);
    }
    /**
     * Opens on today's date each time, not on the date already shown. A picked date replaces the
     * text in the same day-month-year form used in onCreate, with the month shifted up from
     * zero-based.
     */
    public void datepicker(){
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this,R.style.MyDatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        txt_datepick.setText(dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    /**
     * Each lookup request carries an empty JSON body; the requests differ only in the caller
     * method and the tag that routes the reply.
     */
    private void getStackLocation() {
        JsonObject jsonObject = new JsonObject();
        networkCaller.getStackLocation(apiInterface, GetStackLocationConstant, jsonObject);
    }
    private void getProducts() {
        JsonObject jsonObject = new JsonObject();
        networkCaller.getProducts(apiInterface, GetProductConstant, jsonObject);
    }
    private void getGateNo() {
        JsonObject jsonObject = new JsonObject();
        networkCaller.getGateNo(apiInterface, GetGateNoConstant, jsonObject);
    }

    private void getDivision() {
        JsonObject jsonObject = new JsonObject();
        networkCaller.getDivision(apiInterface, GetDivisionConstant, jsonObject);
    }

    /**
     * Must run after setContentView, since findViewById searches the layout set there.
     */
    private void initView() {
        activity_name = findViewById(R.id.activity_name);
        spinner_godown = findViewById(R.id.spinner_godown);
        spinner_gate_number = findViewById(R.id.spinner_gate_number);
        spinner_division = findViewById(R.id.spinner_division);
        spinner_stack_location = findViewById(R.id.spinner_stack_location);
        spinner_product = findViewById(R.id.spinner_product);
        txt_datepick = findViewById(R.id.txt_datepick);
        txt_today = findViewById(R.id.txt_today);
        edt_batchno = findViewById(R.id.edt_batchno);
        edt_qty = findViewById(R.id.edt_qty);
        btn_submit = findViewById(R.id.btn_submit);
    }

    /**
     * The caller is given this activity as its response carrier, which is how Success and Error
     * receive replies for every request made here.
     */
    private void initVariable() {
        sessionManager = new SessionManager(this);
        networkCaller=new RegiatrationNetworkCaller(this, this);
        apiInterface = APIClient.StringClient().create(APIInterface.class);
    }

    /**
     * Required by View.OnClickListener; the submit button and the date text use their own
     * anonymous listeners instead.
     */
    @Override
    public void onClick(View view) {

    }
    private void getGodown() {
        JsonObject jsonObject = new JsonObject();
        networkCaller.getGodown(apiInterface, GetGodownConstant, jsonObject);

    }

    /**
     * Routes each reply by the tag given when its request was sent; a tag not listed here is
     * ignored.
     */
    @Override
    public void Success(Response<ResponseBody> response, int Identifier) {
        switch (Identifier) {
            case GetGodownConstant:
                ExtractGodownData(response);
                break;
            case GetDivisionConstant:
                ExtractDivisionData(response);
                break;
            case GetProductConstant:
                ExtractProductData(response);
                break;
            case GetGateNoConstant:
                ExtractGateNoData(response);
                break;
            case GetStackLocationConstant:
                ExtractStackData(response);
                break;
            case AddInwardLogConstant:
                ExtractInwardData(response);
                break;
            case GetInwardLogConstant:
                ExtractInwardDetailsData(response);
                break;

        }
    }

    private void ExtractInwardDetailsData(Response<ResponseBody> response) {
        try {
            // A response body can be read only once, so it is read into a string here. "data" is
            // read with optString and parsed again, which accepts it either as a nested object or
            // as a string holding JSON.
            JSONObject responseObject = new JSONObject(response.body().string());
            if (responseObject.optString("status").equalsIgnoreCase("success")) {
                JSONObject DataObject = new JSONObject(responseObject.optString("data"));
                // "inward" is expected to be a JSON array of records, which Gson maps into
                // InwardModel objects through the TypeToken's list type.
                inwardModels = new Gson().fromJson(DataObject.optString("inward"), new TypeToken<ArrayList<InwardModel>>() {
                }.getType());
                setNonEmptyLogs();
            } else {
                Toast.makeText(this, responseObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
            // Runs for both success and failure statuses. If parsing throws, the catch below
            // dismisses it.
            progressBar2.dismiss();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            progressBar2.dismiss();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each record in turn overwrites the same fields, so with several records the last one's
     * values remain. For each spinner the saved id is looked up in its id list to find a position,
     * and the id field is also set directly.
     */
    private void setNonEmptyLogs() {
        for (int i = 0; i < inwardModels.size(); i++) {
            txt_datepick.setText(inwardModels.get(i).getDate());
            edt_qty.setText(inwardModels.get(i).getInward_prod_qty());
            edt_batchno.setText(inwardModels.get(i).getBatch_no());

            if (inwardModels.size() != 0) {
                int index = godown_id.indexOf(inwardModels.get(i).getGodown_id());
                // A list that has not come yet gives -1 here; its adapter selects the saved id
                // when it comes.
                spinner_godown.setSelection(index);
                godownId = inwardModels.get(i).getGodown_id();

                int index1 = gate_number_id.indexOf(inwardModels.get(i).getGate_numberid());
                spinner_gate_number.setSelection(index1);
                gateNoId = inwardModels.get(i).getGate_numberid();

                int index2 = division_id.indexOf(inwardModels.get(i).getDivisionid());
                spinner_division.setSelection(index2);
                divisionId = inwardModels.get(i).getDivisionid();

                int index3 = stack_location_id.indexOf(inwardModels.get(i).getStack_locationid());
                spinner_stack_location.setSelection(index3);
                stackLocationId = inwardModels.get(i).getStack_locationid();

                int index4 = product_id.indexOf(inwardModels.get(i).getProductid());
                spinner_product.setSelection(index4);
                productId = inwardModels.get(i).getProductid();

            }
            // The label changes to Update only when at least one record was loaded; with an empty
            // list the form stays as it was.
            btn_submit.setText("Update");
        }
    }

    @Override
    public void Error(Throwable throwable, int Identifier) {
        if (Identifier == AddInwardLogConstant) {
            progressBar.dismiss();
        } else if (Identifier == GetInwardLogConstant) {
            progressBar2.dismiss();
        }
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
    /**
     * Clearing both lists and re-adding the placeholder first keeps names and ids aligned from
     * index 0. With two godowns in the reply, godown becomes the placeholder followed by both
     * names and godown_id becomes "0" followed by both ids, so spinner position 2 maps to the
     * second id. A missing key throws JSONException, which is only printed.
     */
    private void ExtractGodownData(Response<ResponseBody> response) {
        try {
            JSONObject responseObject = new JSONObject(response.body().string());
            if (responseObject.optString("status").equalsIgnoreCase("success"))

            {
                JSONObject DataObject = new JSONObject(responseObject.optString("data"));
                godown.clear();
                godown_id.clear();
                godown.add("Select Godown");
                godown_id.add("0");
                JSONArray items = DataObject.getJSONArray("godown");
                for (int p = 0; p < items.length(); p++) {
                    JSONObject jsonObject = items.getJSONObject(p);
                    godown.add(jsonObject.getString("name"));
                    godown_id.add(jsonObject.getString("id"));
                }
                setNonEmptyGodownList();
            } else {
                Toast.makeText(this, responseObject.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }
    private void setNonEmptyGodownList() {
        // The adapter holds this same list object, so later changes to godown only appear once a
        // new adapter is set. A record loaded before the list keeps its saved choice; else the
        // placeholder is selected.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, godown);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_godown.setAdapter(adapter);
        // indexOf gives -1 when godownId is "" or not in the list, and Math.max turns that into 0,
        // the placeholder.
        spinner_godown.setSelection(Math.max(godown_id.indexOf(godownId), 0));
    }
    /**
     * Same shape as ExtractGodownData, reading the "division" array with "name" and "id" keys for
     * each entry.
     */
    private void ExtractDivisionData(Response<ResponseBody> response) {
        try {
            JSONObject responseObject = new JSONObject(response.body().string());
            if (responseObject.optString("status").equalsIgnoreCase("success"))

            {
                JSONObject DataObject = new JSONObject(responseObject.optString("data"));
                division.clear();
                division_id.clear();
                division.add("Select Division");
                division_id.add("0");
                JSONArray items = DataObject.getJSONArray("division");
                for (int p = 0; p < items.length(); p++) {
                    JSONObject jsonObject = items.getJSONObject(p);
                    division.add(jsonObject.getString("name"));
                    division_id.add(jsonObject.getString("id"));
                }
                setNonEmptydivisionList();
            } else {
                Toast.makeText(this, responseObject.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }
    private void setNonEmptydivisionList() {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, division);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_division.setAdapter(adapter);
        // A division id set from a loaded record before this list came is found here and selected;
        // otherwise position 0 is used.
        spinner_division.setSelection(Math.max(division_id.indexOf(divisionId), 0));
    }
    /**
     * Same shape as ExtractGodownData, reading the "products" array; a non-success status shows
     * the server's message instead.
     */
    private void ExtractProductData(Response<ResponseBody> response) {
        try {
            JSONObject responseObject = new JSONObject(response.body().string());
            if (responseObject.optString("status").equalsIgnoreCase("success"))

            {
                JSONObject DataObject = new JSONObject(responseObject.optString("data"));
                product.clear();
                product_id.clear();
                product.add("Select Product");
                product_id.add("0");
                JSONArray items = DataObject.getJSONArray("products");
                for (int p = 0; p < items.length(); p++) {
                    JSONObject jsonObject = items.getJSONObject(p);
                    product.add(jsonObject.getString("name"));
                    product_id.add(jsonObject.getString("id"));
                }
                setNonEmptyproductList();
            } else {
                Toast.makeText(this, responseObject.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }
    private void setNonEmptyproductList() {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, product);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_product.setAdapter(adapter);
        spinner_product.setSelection(Math.max(product_id.indexOf(productId), 0));
    }
    /**
     * Labels come from each entry's "gate_no" key, inside an array that is also named "gate_no".
     */
    private void ExtractGateNoData(Response<ResponseBody> response) {
        try {
            JSONObject responseObject = new JSONObject(response.body().string());
            if (responseObject.optString("status").equalsIgnoreCase("success"))

            {
                JSONObject DataObject = new JSONObject(responseObject.optString("data"));
                gate_number.clear();
                gate_number_id.clear();
                gate_number.add("Select Gate Number");
                gate_number_id.add("0");
                JSONArray items = DataObject.getJSONArray("gate_no");
                for (int p = 0; p < items.length(); p++) {
                    JSONObject jsonObject = items.getJSONObject(p);
                    gate_number.add(jsonObject.getString("gate_no"));
                    gate_number_id.add(jsonObject.getString("id"));
                }
                setNonEmptygate_numberList();
            } else {
                Toast.makeText(this, responseObject.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }
    private void setNonEmptygate_numberList() {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, gate_number);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_gate_number.setAdapter(adapter);
        // When gateNoId is "0", indexOf finds the placeholder at 0, the same result as for an id
        // not in the list.
        spinner_gate_number.setSelection(Math.max(gate_number_id.indexOf(gateNoId), 0));
    }

    /**
     * Labels come from each entry's "stack_location" key, inside the "stack_location" array, with
     * ids from "id".
     */
    private void ExtractStackData(Response<ResponseBody> response) {
        try {
            JSONObject responseObject = new JSONObject(response.body().string());
            if (responseObject.optString("status").equalsIgnoreCase("success"))

            {
                JSONObject DataObject = new JSONObject(responseObject.optString("data"));
                stack_location.clear();
                stack_location_id.clear();
                stack_location.add("Select Stack Location");
                stack_location_id.add("0");
                JSONArray items = DataObject.getJSONArray("stack_location");
                for (int p = 0; p < items.length(); p++) {
                    JSONObject jsonObject = items.getJSONObject(p);
                    stack_location.add(jsonObject.getString("stack_location"));
                    stack_location_id.add(jsonObject.getString("id"));
                }
                setNonEmptystack_locationList();
            } else {
                Toast.makeText(this, responseObject.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }
    private void setNonEmptystack_locationList() {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, stack_location);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_stack_location.setAdapter(adapter);
        spinner_stack_location.setSelection(Math.max(stack_location_id.indexOf(stackLocationId), 0));
    }

    /**
     * On success the form is closed and MainActivity is started. finish() does not end this
     * method, so progressBar is still dismissed below. On a failure status the form stays open
     * with its entries.
     */
    private void ExtractInwardData(Response<ResponseBody> response) {
        try {
            JSONObject responseObject = new JSONObject(response.body().string());
            if (responseObject.optString("status").equalsIgnoreCase("success"))

            {
                Toast.makeText(this, responseObject.optString("message"), Toast.LENGTH_SHORT).show();
                finish();
                Intent i=new Intent(this, MainActivity.class);
                startActivity(i);

            } else {
                Toast.makeText(this, responseObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
            // Dismissed for both statuses; the catch handles a body or JSON that cannot be read
            // and shows its message.
            progressBar.dismiss();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            progressBar.dismiss();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
