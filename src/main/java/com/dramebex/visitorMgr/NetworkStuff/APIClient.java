package com.dramebex.visitorMgr.NetworkStuff;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit that every screen creates its APIInterface from. The base URL is the
 * setting "visitorMgr.baseUrl", by default the back end on this machine.
 */
public class APIClient {

    public static Retrofit StringClient() {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("visitorMgr.baseUrl", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the screens on the main thread, as Retrofit does on a phone.
                .callbackExecutor(mainThread::post)
                .build();
    }
}
