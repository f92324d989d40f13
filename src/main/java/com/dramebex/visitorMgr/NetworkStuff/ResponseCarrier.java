/*
 * Callback for network results; requestCode tells one listener which request finished.
 */
package com.dramebex.visitorMgr.NetworkStuff;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface ResponseCarrier {

    void Success(Response<ResponseBody> response, int requestCode);

    void Error(Throwable t, int requestCode);

}
