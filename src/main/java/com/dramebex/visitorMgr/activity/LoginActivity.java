/*
 * Sign-in screen that slides and fades in its title, button and form, then sends the typed
 * username and password to the server when the button is tapped. A success reply has its user id
 * saved with the credentials in the session, and MainActivity is opened while this screen is
 * finished. If the session is already logged in at start, the form is skipped and MainActivity
 * opens at once. The network caller answers through Success or Error with the identifier it was
 * given.
 */
package com.dramebex.visitorMgr.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.gson.JsonObject;
import com.dramebex.visitorMgr.NetworkStuff.APIClient;
import com.dramebex.visitorMgr.NetworkStuff.APIInterface;
import com.dramebex.visitorMgr.NetworkStuff.RegiatrationNetworkCaller;
import com.dramebex.visitorMgr.NetworkStuff.ResponseCarrier;
import com.dramebex.visitorMgr.R;
import com.dramebex.visitorMgr.Utils.SessionManager;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ResponseCarrier {
    /**
     * Sent with the login request and checked in Success to match the reply.
     */
    private final int GetloginConstant = 1005;
    TextView txt_login, txt_forgot_pass;
    ImageView imageView2;
    EditText edt_username, edt_pass;
    /**
     * Starting alpha, so the animated views are invisible until their fade-in runs.
     */
    float start = 0f;
    AppCompatButton btn_login;
    LinearLayout lay_login, lay_signup;
    RegiatrationNetworkCaller networkCaller;
    APIInterface apiInterface;
    RelativeLayout lay_header1;
    ProgressDialog progressBar;
    TelephonyManager telephonyManager;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initWidgets();
        initVariable();
        setTransition();

        // Checked after the views and session exist; finish keeps the login screen out of the back
        // stack.
        if (sessionManager.isLoggedIn()) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        }
    }

    private void initWidgets() {
        txt_login = findViewById(R.id.txt_login);
        txt_forgot_pass = findViewById(R.id.txt_forgot_pass);
        imageView2 = findViewById(R.id.imageView2);
        edt_username = findViewById(R.id.edt_username);
        edt_pass = findViewById(R.id.edt_pass);
        btn_login = findViewById(R.id.btn_login);
        lay_login = findViewById(R.id.lay_login);
    }

    private void initVariable() {
        sessionManager = new SessionManager(this);
        networkCaller = new RegiatrationNetworkCaller(this, this);
        apiInterface = APIClient.StringClient().create(APIInterface.class);
    }

    /**
     * Each view is moved 300 pixels right and made transparent, then slides back to 0 while fading
     * to full alpha over 1000 ms after a 400 ms delay.
     */
    private void setTransition() {
        txt_login.setTranslationX(300f);
        btn_login.setTranslationX(300f);
        lay_login.setTranslationX(300f);
        txt_login.setAlpha(start);
        btn_login.setAlpha(start);
        lay_login.setAlpha(start);
        txt_login.animate().translationX(0).alpha(1).setDuration(1000).setStartDelay(400).start();
        btn_login.animate().translationX(0).alpha(1).setDuration(1000).setStartDelay(400).start();
        btn_login.setOnClickListener(this);
        lay_login.animate().translationX(0).alpha(1).setDuration(1000).setStartDelay(400).start();
    }


    /**
     * The dialog is cancelable, so the user can close it while the request is still running.
     */
    private void loginUser() {
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);
        progressBar.setMessage("Please Wait Loading ...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", edt_username.getText().toString());
        jsonObject.addProperty("password", edt_pass.getText().toString());
        networkCaller.getLogin(apiInterface, GetloginConstant, jsonObject);
    }

    /**
     * On status success, data.userid is read with getString, which throws JSONException when the
     * key is absent, ending in the catch below.
     */
    private void ExtractLoginData(Response<ResponseBody> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                JSONObject data = new JSONObject(jsonObject.optString("data"));
                progressBar.dismiss();
                String userid = data.getString("userid");
                // Saves the typed username and password together with the server's user id, which
                // isLoggedIn later relies on.
                sessionManager.createLoginSessionMethod(edt_username.getText().toString(),
                        edt_pass.getText().toString(), userid);
                Intent i = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(i);
                finish();

            } else {
                progressBar.dismiss();
            }
            // The server message is shown on both success and failure.
            Toast.makeText(this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            progressBar.dismiss();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Success(Response<ResponseBody> response, int Identifier) {
        if (Identifier == GetloginConstant) {
            ExtractLoginData(response);
        }
    }

    @Override
    public void Error(Throwable throwable, int Identifier) {
        // Network failures close the dialog and show the exception message.
        progressBar.dismiss();
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // Only the login button has this listener, so it is the only case handled.
        switch (view.getId()) {
            case R.id.btn_login:
                loginUser();
                break;
        }
    }
}
