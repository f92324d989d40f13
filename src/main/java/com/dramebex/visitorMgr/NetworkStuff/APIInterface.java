/*
 * Declares the server calls as a Retrofit service interface. Each method POSTs a Gson JsonObject
 * as the request body to a PHP endpoint, resolved against the Retrofit base URL. Each returns the
 * raw ResponseBody, so callers parse the reply themselves. A returned Call does nothing until it
 * is executed or enqueued, and it can be run only once, so a retry needs clone or a fresh call.
 */
package com.dramebex.visitorMgr.NetworkStuff;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation of this interface at runtime from the annotations. A change
 * to an endpoint name therefore changes the URL the app requests, with no other code involved.
 */
public interface APIInterface {

    @POST("login.php")
    Call<ResponseBody> getlogin(@Body JsonObject jsonObj);

    @POST("getCheckinList.php")
    Call<ResponseBody> getCheckinList(@Body JsonObject jsonObj);

    @POST("getCity.php")
    Call<ResponseBody> getCity(@Body JsonObject jsonObj);

    @POST("getCheckinImages.php")
    Call<ResponseBody> getCheckinImages(@Body JsonObject jsonObj);

    @POST("getDivision.php")
    Call<ResponseBody> getDivision(@Body JsonObject jsonObj);

    @POST("getRequestVisit.php")
    Call<ResponseBody> getRequestVisit(@Body JsonObject jsonObj);

    @POST("getStackLocation.php")
    Call<ResponseBody> getStackLocation(@Body JsonObject jsonObj);

    @POST("addCheckin.php")
    Call<ResponseBody> addCheckin(@Body JsonObject jsonObj);

    @POST("addOutwardLog.php")
    Call<ResponseBody> addOutwardLog(@Body JsonObject jsonObj);

    @POST("getProducts.php")
    Call<ResponseBody> getProducts(@Body JsonObject jsonObj);

    @POST("addInwardLog.php")
    Call<ResponseBody> addInwardLog(@Body JsonObject jsonObj);

    @POST("getGodown.php")
    Call<ResponseBody> getGodown(@Body JsonObject jsonObj);

    @POST("getInwardLogReport.php")
    Call<ResponseBody> getInwardLogReport(@Body JsonObject jsonObj);

    @POST("getInwardLogDetails.php")
    Call<ResponseBody> getInwardLogDetails(@Body JsonObject jsonObj);

    @POST("getOutwardLogReport.php")
    Call<ResponseBody> getOutwardLogReport(@Body JsonObject jsonObj);

    @POST("getOutwardLogDetails.php")
    Call<ResponseBody>getOutwardLogDetails(@Body JsonObject jsonObj);

    @POST("getPurpose.php")
    Call<ResponseBody> getPurpose(@Body JsonObject jsonObj);

    @POST("getGateNo.php")
    Call<ResponseBody>getGateNo(@Body JsonObject jsonObj);

    @POST("getStockReport.php")
    Call<ResponseBody> getStockReport(@Body JsonObject jsonObj);
}
