/*
 * Fetches the check-in image record for one id taken from the launching intent, showing a spinner
 * dialog while the request runs. onCreate binds the title view, builds the network caller, API
 * interface and session, then reads the id and sends the request, and that order matters because
 * the request uses the objects built first. The result comes back through the ResponseCarrier
 * callbacks: Success passes responses tagged with GetCheckinImagesConstant to the parser, and the
 * parser and Error both close the dialog and show a toast on failure.
 */
package com.dramebex.visitorMgr.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.dramebex.visitorMgr.NetworkStuff.APIClient;
import com.dramebex.visitorMgr.NetworkStuff.APIInterface;
import com.dramebex.visitorMgr.NetworkStuff.RegiatrationNetworkCaller;
import com.dramebex.visitorMgr.NetworkStuff.ResponseCarrier;
import com.dramebex.visitorMgr.R;
import com.dramebex.visitorMgr.Utils.SessionManager;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class CheckinImages extends AppCompatActivity implements ResponseCarrier {

    RegiatrationNetworkCaller networkCaller;
    APIInterface apiInterface;
    ProgressDialog progressBar;
    SessionManager session;
    TextView activity_name;
    /**
     * Tag passed with the request and compared in Success to choose the parser for the response.
     */
    private final int GetCheckinImagesConstant = 1003 ;
    String id ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_images);
        Objects.requireNonNull(getSupportActionBar()).hide();
        inititem();
        initVariables();
        activity_name.setText("Visitor Manager");
        // Without extras, id stays null and the request is still sent, carrying that null id.
        if (getIntent().getExtras()!=null) {
            id = Objects.requireNonNull(getIntent().getExtras()).getString("id");
        }
        // Must follow initVariables, since it uses networkCaller and apiInterface.
        getCheckinImages();
    }

    private void inititem() {
        activity_name =  findViewById(R.id.activity_name);
    }

    private void initVariables() {
        networkCaller = new RegiatrationNetworkCaller(this,this);
        apiInterface = APIClient.StringClient().create(APIInterface.class);
        session = new SessionManager(this);
    }

    private void getCheckinImages() {
        // The dialog is created here and dismissed in the parser or in Error, so those callbacks
        // rely on this method having run first.
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);//you can cancel it by pressing back button
        progressBar.setMessage("Please Wait Loading ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.show();

        JsonObject request = new JsonObject();
        // The body is a single field, id, holding the value read from the intent.
        request.addProperty("id",id);
        networkCaller.getCheckinImages(apiInterface,GetCheckinImagesConstant, request);
    }

    @Override
    public void Success(Response<ResponseBody> response, int Identifier) {
        // Responses with any other identifier are ignored and leave the dialog showing.
        if (Identifier ==GetCheckinImagesConstant){
            ExtractCheckinImagesData(response);
        }

    }

    private void ExtractCheckinImagesData(Response<ResponseBody> response) {
        try {
            // string() reads the whole body at once; a read failure raises IOException, which the
            // catch below handles.
            JSONObject jo = new JSONObject(response.body().string());
            // The match ignores case, so SUCCESS also passes; a missing status gives an empty
            // string and takes the else branch.
            if (jo.optString("status").equalsIgnoreCase("success")){
                // The "data" value is read as text and parsed again, so it must hold a JSON object
                // or a JSONException is thrown, and the catch below dismisses the dialog.
                JSONObject data = new JSONObject(jo.optString("data"));
                // throws if the image is missing
                data.getString("image_visitor");
            }
            else{
                // Shows the server's message field, or empty text when that field is absent.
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

    @Override
    public void Error(Throwable throwable, int Identifier) {
        // Transport failures arrive here instead of Success, so the dialog has to be closed here
        // as well.
        progressBar.dismiss();
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
