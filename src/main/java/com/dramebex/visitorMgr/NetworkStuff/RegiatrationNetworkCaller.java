/*
 * Turns each kind of server request into one Retrofit call and reports its outcome to a single
 * ResponseCarrier. A screen builds an APIInterface from APIClient's Retrofit and calls one of the
 * public methods with a JSON body and a request code of its choosing. It later receives Success or
 * Error with that same code, on the main thread because APIClient's callback executor posts there.
 * The public methods differ only in the endpoint they call, and all go through enqueue.
 */
package com.dramebex.visitorMgr.NetworkStuff;

import android.content.Context;

import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the screens' requests and hands each answer back to the screen's ResponseCarrier with
 * the request code it was sent with. The screens pass themselves as the context; nothing here
 * needs it.
 */
public class RegiatrationNetworkCaller {

    /**
     * The one listener for every call this instance sends; set in the constructor and shared by
     * all pending calls.
     */
    ResponseCarrier responseCarrier;

    public RegiatrationNetworkCaller(Context context, ResponseCarrier responseCarrier) {
        this.responseCarrier = responseCarrier;
    }

    /**
     * Queues the call without blocking and routes the outcome by status: a 2xx answer goes to
     * Success with the whole Response, and anything else goes to Error. Each callback captures its
     * own final requestCode, so two calls in flight at once still come back with the right labels.
     */
    private void enqueue(Call<ResponseBody> call, final int requestCode) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An HTTP error carries no body for the screens to read, so it is a failure.
                if (response.isSuccessful()) {
                    responseCarrier.Success(response, requestCode);
                } else {
                    // For example, a 404 answer with reason Not Found reaches the carrier as an
                    // IOException with message 404 Not Found, through the same Error path as a
                    // lost connection.
                    responseCarrier.Error(new IOException(response.code() + " " + response.message()), requestCode);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP answer arrived at all, such as on a refused connection; the
                // tests that stop the back end take this path.
                responseCarrier.Error(t, requestCode);
            }
        });
    }

    /**
     * Like every method below, passes jsonObject unchanged to its endpoint and returns at once;
     * the answer comes later through the carrier.
     */
    public void getLogin(APIInterface apiInterface, int requestCode, JsonObject jsonObject) {
        enqueue(apiInterface.getlogin(jsonObject), requestCode);
    }

    public void getCheckinList(APIInterface apiInterface, int requestCode, JsonObject jsonObject) {
        enqueue(apiInterface.getCheckinList(jsonObject), requestCode);
    }

    public void getCheckinImages(APIInterface apiInterface, int requestCode, JsonObject jsonObject) {
        enqueue(apiInterface.getCheckinImages(jsonObject), requestCode);
    }

    public void getGodown(APIInterface apiInterface, int requestCode, JsonObject jsonObject) {
        enqueue(apiInterface.getGodown(jsonObject), requestCode);
    }

    public void getDivision(APIInterface apiInterface, int requestCode, JsonObject jsonObject) {
        enqueue(apiInterface.getDivision(jsonObject), requestCode);
    }

    public void getGateNo(APIInterface apiInterface, int requestCode, JsonObject jsonObject) {
        enqueue(apiInterface.getGateNo(jsonObject), requestCode);
    }

    public void getStackLocation(APIInterface apiInterface, int requestCode, JsonObject jsonObject) {
        enqueue(apiInterface.getStackLocation(jsonObject), requestCode);
    }

    public void getProducts(APIInterface apiInterface, int requestCode, JsonObject jsonObject) {
        enqueue(apiInterface.getProducts(jsonObject), requestCode);
    }

    public void addInwardLog(APIInterface apiInterface, int requestCode, JsonObject jsonObject) {
        enqueue(apiInterface.addInwardLog(jsonObject), requestCode);
    }

    public void addOutwardLog(APIInterface apiInterface, int requestCode, JsonObject jsonObject) {
        enqueue(apiInterface.addOutwardLog(jsonObject), requestCode);
    }

    public void getInwardLogReport(APIInterface apiInterface, int requestCode, JsonObject jsonObject) {
        enqueue(apiInterface.getInwardLogReport(jsonObject), requestCode);
    }

    public void getOutwardLogReport(APIInterface apiInterface, int requestCode, JsonObject jsonObject) {
        enqueue(apiInterface.getOutwardLogReport(jsonObject), requestCode);
    }

    public void getInwardLogDetails(APIInterface apiInterface, int requestCode, JsonObject jsonObject) {
        enqueue(apiInterface.getInwardLogDetails(jsonObject), requestCode);
    }

    public void getOutwardLogDetails(APIInterface apiInterface, int requestCode, JsonObject jsonObject) {
        enqueue(apiInterface.getOutwardLogDetails(jsonObject), requestCode);
    }

    public void getStockReport(APIInterface apiInterface, int requestCode, JsonObject jsonObject) {
        enqueue(apiInterface.getStockReport(jsonObject), requestCode);
    }
}
