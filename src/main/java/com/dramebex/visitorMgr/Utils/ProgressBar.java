/*
 * Static entry points to show a progress indicator, given a Context, and to hide it.
 */
package com.dramebex.visitorMgr.Utils;

import android.content.Context;

public class ProgressBar {

    private static ProgressBar progress;

    public static void showProgress(Context context){

    }

    public static void hideProgress(){

    }
}
