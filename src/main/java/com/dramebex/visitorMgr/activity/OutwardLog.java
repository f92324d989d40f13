/*
 * Lets the user record or update an outward dispatch: a date, five lookup choices (godown, gate
 * number, division, stack location, product), a dispatch quantity and a batch number. On start it
 * asks the server for the five lookup lists through the network caller. Each reply returns to
 * Success with its request constant and fills a pair of parallel name and id lists that back one
 * spinner. Spinner listeners copy the id at the chosen position into a field, and the submit
 * button validates the form and posts those ids. When an editid other than "0" is passed, the
 * saved record is fetched after a delay and pre-fills the form, and the save then carries that
 * editid.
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

/**
 * Acts as its own ResponseCarrier. The network caller is built with this activity and reports
 * every reply to Success or Error, along with the constant passed when the request was made.
 */
public class OutwardLog extends AppCompatActivity implements ResponseCarrier,View.OnClickListener {
    APIInterface apiInterface;
    DatePickerDialog datePickerDialog;
    RegiatrationNetworkCaller networkCaller;
    /**
     * Request identifiers. Each request method passes one to the network caller, and Success and
     * Error branch on it. The values must stay distinct, since a shared value would send one reply
     * to the wrong parser.
     */
    private final int GetGodownConstant = 1001;
    private final int GetDivisionConstant = 1002;
    private final int GetGateNoConstant = 1003;
    private final int GetStackLocationConstant = 1004;
    private final int GetProductConstant = 1005;
    private final int AddOutwardLogConstant = 1006;
    private final int GetOutwardLogConstant =1007;
    AppCompatSpinner spinner_godown,spinner_gate_number,spinner_division,spinner_stack_location,spinner_product;
    TextView activity_name;
    TextView txt_datepick,txt_today;
    int year;
    int month;
    int day;
    /**
     * Ids of the current choices, which are sent on save. They start empty, become "0" when a
     * placeholder is selected, and hold the saved ids in edit mode once the record has loaded.
     */
    String godownId="";
    String divisionId="";
    String gateNoId="";
    String stackLocationId="";
    String productId="";
    SessionManager sessionManager;
    String UserId;
    /**
     * progressBar covers a save and progressBar2 covers the edit-mode load. Each is created only
     * when its request starts, and is dismissed by its own reply or by Error.
     */
    ProgressDialog progressBar,progressBar2;
    EditText edt_batchno,edt_qty;
    AppCompatButton btn_submit;
    /**
     * "0" marks a new record. Any other value comes from the "editid" extra and makes the screen
     * load that record and then send it back as an update.
     */
    String editid="0";
    /**
     * Each name list pairs with the id list below it by position. Index 0 holds the placeholder
     * text and id "0", and server entry p sits at p + 1 in both lists. With two godowns from the
     * server, both lists have size 3.
     */
    private ArrayList<String> godown = new ArrayList<>();
    private ArrayList<String> godown_id = new ArrayList<>();
    private ArrayList<String> division = new ArrayList<>();
    private ArrayList<String> division_id = new ArrayList<>();
    private ArrayList<String> product = new ArrayList<>();
    private ArrayList<String> product_id = new ArrayList<>();
    private ArrayList<String> stack_location = new ArrayList<>();
    private ArrayList<String> stack_location_id = new ArrayList<>();
    private ArrayList<String> gate_number = new ArrayList<>();
    private ArrayList<String> gate_number_id = new ArrayList<>();
    /**
     * Records parsed from the details reply in edit mode; setNonEmptyLogs copies them into the
     * form.
     */
    ArrayList<InwardModel> inwardModels=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outward_log);
        getSupportActionBar().hide();
        // initView and initVariable must run first, because the session, the date texts and the
        // network caller are used below.
        initView();
        initVariable();
        if (getIntent().getExtras() != null) {
            editid = getIntent().getExtras().getString("editid");
        }
        // The user id read here is sent with every save.
        UserId = (String) sessionManager.getUserDetails().get("user_id");
        final Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the + 1. Month index 2 with day 5 shows "5-3-"
        // followed by the year, with no zero padding. The picked date may change later, but
        // txt_today keeps the day the screen opened.
        txt_datepick.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
        txt_today.setText(dayOfMonth + "-" + (month + 1) + "-" + year);

        txt_datepick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datepicker();
            }
        });
        activity_name.setText("Outward Log");
        // The five lookups are sent one after another without waiting for replies. The replies may
        // come in any order, and each one fills only its own spinner.
        getGodown();
        getDivision();
        getGateNo();
        getProducts();
        getStackLocation();

        // In edit mode the saved record is matched against the id lists. The 2000 ms delay gives
        // the five lookup replies time to arrive before the details are requested; a later reply
        // selects the saved id itself.
        if (!editid.equals("0")){
            // Created before the delayed request so that both the details parser and Error have a
            // dialog to dismiss.
            progressBar2 = new ProgressDialog(this);
            progressBar2.setCancelable(true);//you can cancel it by pressing back button
            progressBar2.setMessage("Please Wait Loading ...");
            progressBar2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar2.show();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getOutwardLogDetails();
                }
            }, 2000);
        }
        // Every listener below copies the id at the chosen position into its field, so choosing a
        // placeholder sets that id to "0".
        spinner_godown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id is taken at the chosen position, so entries that share a name keep
                // their own ids.
                godownId = godown_id.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_stack_location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stackLocationId = stack_location_id.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_division.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                divisionId = division_id.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_gate_number.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                gateNoId = gate_number_id.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                productId = product_id.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate declares ParseException, so the click handler must catch it. The
                // exception is printed and the form stays as it is.
                try {
                    validate();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown as a toast. Nothing is sent
     * until the network is up, all five spinners hold a real choice and both text fields are
     * non-empty. Quantity and batch number are checked only for emptiness, not for format.
     */
    public void validate() throws ParseException {
        if (isNetworkConnected()) {
            // A spinner counts as unselected when it shows the index-0 placeholder text, which the
            // Extract methods insert, or holds no item because its list has not come.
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
           }else if(edt_qty.getText().toString().isEmpty()){
            Toast.makeText(this, "Enter Dispatch Quantity", Toast.LENGTH_SHORT).show();
        }
            else if(edt_batchno.getText().toString().isEmpty()){
                Toast.makeText(this, "Enter Batch No", Toast.LENGTH_SHORT).show();
            }else {
                saveOutwardLog();
            }
        } else Toast.makeText(this, "Please connect to internet", Toast.LENGTH_SHORT).show();
    }


    /**
     * True only when the system reports an active network that is connected. With no active
     * network it returns false without querying again.
     */
    private boolean isNetworkConnected() {
        final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Sends only the editid. The reply comes back under GetOutwardLogConstant and is parsed by
     * ExtractOutwardDetailsData.
     */
    private void getOutwardLogDetails() {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("editid", editid);
        networkCaller.getOutwardLogDetails(apiInterface, GetOutwardLogConstant, jsonObject);
    }

    /**
     * Posts the ids, not the display names, under the keys the server reads. It also sends the
     * date text as shown and editid, which decides between a new record and an update. The dialog
     * shown here stays up until ExtractOutwardData or Error dismisses it.
     */
    private void saveOutwardLog() {
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);//you can cancel it by pressing back button
        progressBar.setMessage("Please Wait Loading ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.show();
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", UserId);
        jsonObject.addProperty("editid", editid);
        jsonObject.addProperty("date_of_prod", txt_datepick.getText().toString());
        jsonObject.addProperty("godown_name", godownId);
        jsonObject.addProperty("gate_number", gateNoId);
        jsonObject.addProperty("division", divisionId);
        jsonObject.addProperty("stack_locaton", stackLocationId);
        jsonObject.addProperty("product", productId);
        jsonObject.addProperty("dispatch_prod_qty", edt_qty.getText().toString());
        jsonObject.addProperty("batch_no", edt_batchno.getText().toString());
        networkCaller.addOutwardLog(apiInterface, AddOutwardLogConstant, jsonObject);
    }

    /**
     * The local year, month and day hide the fields of the same names, so the dialog always opens
     * on today rather than on the date already in txt_datepick. Picking a date rewrites only
     * txt_datepick, in the same day-month-year form used in onCreate.
     */
    public void datepicker() {
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this, R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                txt_datepick.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Each lookup request sends an empty body, so only the constant tells the replies apart.
     */
    private void getStackLocation() {
        final JsonObject jsonObject = new JsonObject();
        networkCaller.getStackLocation(apiInterface, GetStackLocationConstant, jsonObject);
    }

    private void getProducts() {
        final JsonObject jsonObject = new JsonObject();
        networkCaller.getProducts(apiInterface, GetProductConstant, jsonObject);
    }

    private void getGateNo() {
        final JsonObject jsonObject = new JsonObject();
        networkCaller.getGateNo(apiInterface, GetGateNoConstant, jsonObject);
    }

    private void getDivision() {
        final JsonObject jsonObject = new JsonObject();
        networkCaller.getDivision(apiInterface, GetDivisionConstant, jsonObject);
    }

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

    private void initVariable() {
        sessionManager = new SessionManager(this);
        networkCaller = new RegiatrationNetworkCaller(this, this);
        // The interface is built from the client returned by APIClient.StringClient and is passed
        // to every network caller request.
        apiInterface = APIClient.StringClient().create(APIInterface.class);
    }

    private void getGodown() {
        final JsonObject jsonObject = new JsonObject();
        networkCaller.getGodown(apiInterface, GetGodownConstant, jsonObject);
    }

    /**
     * Only the save and the details load own a dialog, so only those two identifiers dismiss one.
     * A failed lookup just shows the message and leaves its spinner as it was.
     */
    @Override
    public void Error(Throwable throwable, int Identifier) {
        if (Identifier == AddOutwardLogConstant) {
            progressBar.dismiss();
        } else if (Identifier == GetOutwardLogConstant) {
            progressBar2.dismiss();
        }
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Success(Response<ResponseBody> response, int Identifier) {
        // Identifiers not listed here fall through and are ignored.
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
            case AddOutwardLogConstant:
                ExtractOutwardData(response);
                break;
            case GetOutwardLogConstant:
                ExtractOutwardDetailsData(response);
                break;
        }
    }

    /**
     * Parses the saved record and pre-fills the form. The loading dialog from edit mode is
     * dismissed whether or not the status is "success", and when parsing throws.
     */
    private void ExtractOutwardDetailsData(Response<ResponseBody> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                // optString returns the "data" value as JSON text. This parse therefore works
                // whether the server sends an object or a string that holds one.
                JSONObject data = new JSONObject(jsonObject.optString("data"));
                Gson gson = new Gson();
                // The "outward" value is read as a JSON array text, and Gson maps each element to
                // an InwardModel. The TypeToken keeps the element type for the generic list.
                inwardModels = gson.fromJson(data.optString("outward"), new TypeToken<ArrayList<InwardModel>>() {
                }.getType());
                setNonEmptyLogs();
            } else Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            progressBar2.dismiss();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            progressBar2.dismiss();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs once for each record and overwrites the form on every pass, so with several records the
     * last one is what shows. Each id field is assigned directly after its setSelection, so a save
     * sends the saved ids even if the matching lookup list has not arrived yet.
     */
    private void setNonEmptyLogs() {
        for (int i=0;i<inwardModels.size();i++){
            txt_datepick.setText(inwardModels.get(i).getDate());
            edt_qty.setText(inwardModels.get(i).getDispatch_prod_qty());
            edt_batchno.setText(inwardModels.get(i).getBatch_no());
            if (inwardModels.size() != 0) {
//            godown set
                int godown_idd = godown_id.indexOf(inwardModels.get(i).getGodown_id());
                spinner_godown.setSelection(godown_idd);
                godownId = inwardModels.get(i).getGodown_id();
//            gate number set
                int gate_idd = gate_number_id.indexOf(inwardModels.get(i).getGate_numberid());
                spinner_gate_number.setSelection(gate_idd);
                gateNoId = inwardModels.get(i).getGate_numberid();
//            division set
                int division_idd = division_id.indexOf(inwardModels.get(i).getDivisionid());
                spinner_division.setSelection(division_idd);
                divisionId = inwardModels.get(i).getDivisionid();
//            stack location set
                int stack_location_idd = stack_location_id.indexOf(inwardModels.get(i).getStack_locationid());
                spinner_stack_location.setSelection(stack_location_idd);
                stackLocationId = inwardModels.get(i).getStack_locationid();
//            product set
                int product_idd = product_id.indexOf(inwardModels.get(i).getProductid());
                spinner_product.setSelection(product_idd);
                productId = inwardModels.get(i).getProductid();
           }  btn_submit.setText("Update");
        }

    }

    /**
     * Rebuilds both godown lists from scratch, so a repeated reply does not add duplicates, and
     * adds the placeholder first to keep names and ids aligned. A reply without a success status
     * only shows its message. A JSON error, such as an entry without "name" or "id", is printed
     * and the spinner is not rebuilt.
     */
    private void ExtractGodownData(Response<ResponseBody> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                JSONObject data = new JSONObject(jsonObject.optString("data"));
                godown.clear();
                godown_id.clear();
                godown.add("Select Godown");
                godown_id.add("0");
                JSONArray items = data.getJSONArray("godown");
                for (int p = 0; p < items.length(); p++) {
                    JSONObject object = items.getJSONObject(p);
                    godown.add(object.getString("name"));
                    godown_id.add(object.getString("id"));
                }
                setNonEmptyGodownList();
            } else Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    private void setNonEmptyGodownList() {
        // The adapter holds the godown list itself, so later changes to that list appear only
        // after a new adapter is set or a change is notified. A record loaded before the list
        // keeps its saved choice; else the placeholder is selected.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, godown);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_godown.setAdapter(adapter);
        // indexOf returns -1 when the id is not in the list, as with the initial empty string, and
        // Math.max turns that into 0, the placeholder. A saved id at position 3 selects row 3.
        spinner_godown.setSelection(Math.max(godown_id.indexOf(godownId), 0));
    }

    /**
     * Same steps as ExtractGodownData, reading the "division" array and each entry's "name" and
     * "id".
     */
    private void ExtractDivisionData(Response<ResponseBody> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                JSONObject data = new JSONObject(jsonObject.optString("data"));
                division.clear();
                division_id.clear();
                division.add("Select Division");
                division_id.add("0");
                JSONArray items = data.getJSONArray("division");
                for (int p = 0; p < items.length(); p++) {
                    JSONObject object = items.getJSONObject(p);
                    division.add(object.getString("name"));
                    division_id.add(object.getString("id"));
                }
                setNonEmptydivisionList();
            } else Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    private void setNonEmptydivisionList() {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, division);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_division.setAdapter(adapter);
        // Keeps the current division id if it is in the new list; otherwise the placeholder at 0
        // is selected.
        spinner_division.setSelection(Math.max(division_id.indexOf(divisionId), 0));
    }

    /**
     * Same steps as ExtractGodownData, but the array key here is "products".
     */
    private void ExtractProductData(Response<ResponseBody> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                JSONObject data = new JSONObject(jsonObject.optString("data"));
                product.clear();
                product_id.clear();
                product.add("Select Product");
                product_id.add("0");
                JSONArray items = data.getJSONArray("products");
                for (int p = 0; p < items.length(); p++) {
                    JSONObject object = items.getJSONObject(p);
                    product.add(object.getString("name"));
                    product_id.add(object.getString("id"));
                }
                setNonEmptyproductList();
            } else Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    private void setNonEmptyproductList() {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, product);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_product.setAdapter(adapter);
        // Keeps the current product id if it is in the new list; otherwise the placeholder is
        // selected.
        spinner_product.setSelection(Math.max(product_id.indexOf(productId), 0));
    }

    /**
     * Reads the "gate_no" array and takes the display text from each entry's "gate_no" key rather
     * than "name". The id still comes from "id".
     */
    private void ExtractGateNoData(Response<ResponseBody> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                JSONObject data = new JSONObject(jsonObject.optString("data"));
                gate_number.clear();
                gate_number_id.clear();
                gate_number.add("Select Gate Number");
                gate_number_id.add("0");
                JSONArray items = data.getJSONArray("gate_no");
                for (int p = 0; p < items.length(); p++) {
                    JSONObject object = items.getJSONObject(p);
                    gate_number.add(object.getString("gate_no"));
                    gate_number_id.add(object.getString("id"));
                }
                setNonEmptygate_numberList();
            } else Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    private void setNonEmptygate_numberList() {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, gate_number);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_gate_number.setAdapter(adapter);
        // Keeps the current gate id if it is in the new list; otherwise the placeholder is
        // selected.
        spinner_gate_number.setSelection(Math.max(gate_number_id.indexOf(gateNoId), 0));
    }

    /**
     * Reads the "stack_location" array and takes each display text from that same key, with the id
     * from "id".
     */
    private void ExtractStackData(Response<ResponseBody> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                JSONObject data = new JSONObject(jsonObject.optString("data"));
                stack_location.clear();
                stack_location_id.clear();
                stack_location.add("Select Stack Location");
                stack_location_id.add("0");
                JSONArray items = data.getJSONArray("stack_location");
                for (int p = 0; p < items.length(); p++) {
                    JSONObject object = items.getJSONObject(p);
                    stack_location.add(object.getString("stack_location"));
                    stack_location_id.add(object.getString("id"));
                }
                setNonEmptystack_locationList();
            } else Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    private void setNonEmptystack_locationList() {
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, stack_location);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_stack_location.setAdapter(adapter);
        // Keeps the current stack location id if it is in the new list; otherwise the placeholder
        // is selected.
        spinner_stack_location.setSelection(Math.max(stack_location_id.indexOf(stackLocationId), 0));
    }


    /**
     * On success this screen is closed and a new MainActivity is started. On failure the server
     * message is shown and the form stays open for another try. The save dialog is dismissed in
     * both cases, and when parsing throws.
     */
    private void ExtractOutwardData(Response<ResponseBody> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                // finish() closes this screen before MainActivity starts, so going back from there
                // does not return to the submitted form.
                finish();
                Intent i=new Intent(this,MainActivity.class);
                startActivity(i);
            } else Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            progressBar.dismiss();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            progressBar.dismiss();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
