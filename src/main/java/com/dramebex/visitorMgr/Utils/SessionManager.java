/*
 * Keeps the login session and user values in a private SharedPreferences file named after the app
 * package. An instance built from a Context holds one Editor and saves through it with commit. The
 * static getData and the generic putData open the same file on each call, and putData saves with
 * apply, so both routes share one store. logoutUser wipes that whole store and opens
 * LoginActivity.
 */
package com.dramebex.visitorMgr.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.dramebex.visitorMgr.activity.LoginActivity;

import java.util.HashMap;

public class SessionManager<T> {

    private static SessionManager ourInstance;
    private static String TAG = SessionManager.class.getSimpleName();
    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";
    /**
     * Same string as USER_ID, so both constants address one stored value.
     */
    public static final String KEY_ID = "user_id";
    public static final String COMPANY_NAME = "company_name";
    public static final String IMAGE = "image";
    public static final String COMPANYPASS = "company_pass";
    public static final String USER_NAME = "user_name";
    public static final String PASS_CODE = "pass_code";
    public static final String USER_ID = "user_id";
    public static final String EMP_ID = "emp_id";
    public static final String GID = "gid";
    public static final String STORE_NAME = "store_name";
    public static final String MOBILE_NO = "empmobno";
    public static final String PROFILE = "profile_pic";
    public static final String GROUP_ID = "group_id";
    public static final String LOCATIONSYNC = "locationsync";
    /**
     * Same key as USER_TYPE; a write under either replaces the other.
     */
    public static final String LOGIN_TYPE = "user_type";
    public static final String USER_TYPE = "user_type";
    public static final String FCM_TOKEN = "fcm_token";
    public static final String STATUS = "status";
    public static final String USER_DOCUMENT = "user_doc";
    public static final String USER_DATA = "user_data";
    public static final String USER_Profile_pic = "user_profile_pic";
    private static final String KEY_IS_LOGGEDIN = "isLoggedIn ";
    SharedPreferences pref;
    /**
     * Created once and shared by every setter, so a commit from one setter also saves edits that
     * another left pending.
     */
    SharedPreferences.Editor editor;
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    private SessionManager() {
    }

    public SessionManager(Context context) {
        this._context = context;
        // The file is named after the package, so this is the same store that getData and putData
        // use.
        this.pref = context.getSharedPreferences(context.getPackageName(), this.PRIVATE_MODE);
        this.editor = this.pref.edit();
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances; the instance comes
     * from the no-argument constructor and holds no Context.
     */
    public synchronized static SessionManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new SessionManager();
        }
        return ourInstance;
    }

    /**
     * Returns an empty string for a missing key; getString throws ClassCastException if putData
     * stored that key as a Boolean or Integer.
     */
    public static String getData(Context ctx, String key) {
        SharedPreferences preferences = ctx.getSharedPreferences(
                ctx.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    /**
     * Chooses the put call from Value's runtime class. Any class other than String, Boolean or
     * Integer writes nothing but still applies and returns true. A null Value throws inside the
     * try and returns false. apply saves in the background, so true does not mean the data has
     * reached disk.
     */
    public boolean putData(Context ctx, String key, T Value) {
        try {
            SharedPreferences preferences = ctx.getSharedPreferences(
                    ctx.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            if (Value.getClass().equals(String.class)) {
                editor.putString(key, (String) Value);
            } else if (Value.getClass().equals(Boolean.class)) {
                editor.putBoolean(key, (Boolean) Value);
            } else if (Value.getClass().equals(Integer.class)) {
                editor.putInt(key, (Integer) Value);
            }
            editor.apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * commit writes on the calling thread before returning, so a later read of this file sees the
     * new token.
     */
    public void setFcmToken(String FcmToken) {
        editor.putString(FCM_TOKEN, FcmToken);
        editor.commit();
    }

    public String getFcmToken() {
        return pref.getString(FCM_TOKEN, "");
    }

    public void setProfilePic(String Url) {
        editor.putString(USER_Profile_pic, Url);
        editor.commit();

    }

    public String getProfilePic() {
        return pref.getString(USER_Profile_pic, "");
    }

    /**
     * Writes the same flag that createLoginSessionMethod sets to true and that isLoggedIn reads;
     * it reads false until one of these writes it and again after logoutUser.
     */
    public void setLogin(boolean isLoggedIn) {

        editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);

        // commit changes
        editor.commit();
        Log.d(TAG, "User login session modified!");
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);
    }

    /**
     * Stores Name, Email and Id under COMPANY_NAME, IMAGE and COMPANYPASS, and leaves the login
     * flag untouched.
     */
    public void createLoginSession(String Name, String Email, String Id) {

        editor.putString(COMPANY_NAME, Name);
        editor.putString(IMAGE, Email);
        editor.putString(COMPANYPASS, Id);
        // commit changes
        editor.commit();
    }

    /**
     * Saves the flag and the three values in one commit, under USER_NAME, PASS_CODE and USER_ID.
     */
    public void createLoginSessionMethod(String Name, String Email, String Id) {

        editor.putBoolean(KEY_IS_LOGGEDIN, true);
        editor.putString(USER_NAME, Name);
        editor.putString(PASS_CODE, Email);
        editor.putString(USER_ID, Id);
        editor.commit();
    }

    /**
     * Builds a new map of sixteen entries on each call; keys never written map to null rather than
     * being left out.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(COMPANY_NAME, pref.getString(COMPANY_NAME, null));

        user.put(IMAGE, pref.getString(IMAGE, null));

        user.put(COMPANYPASS, pref.getString(COMPANYPASS, null));

        user.put(KEY_NAME, pref.getString(KEY_NAME, null));

        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));

        user.put(USER_NAME, pref.getString(USER_NAME, null));

        user.put(PASS_CODE, pref.getString(PASS_CODE, null));

        user.put(USER_ID, pref.getString(USER_ID, null));

        user.put(EMP_ID, pref.getString(EMP_ID, null));

        user.put(GID, pref.getString(GID, null));

        user.put(STORE_NAME, pref.getString(STORE_NAME, null));

        user.put(MOBILE_NO, pref.getString(MOBILE_NO, null));

        user.put(PROFILE, pref.getString(PROFILE, null));

        user.put(GROUP_ID, pref.getString(GROUP_ID, null));

        user.put(LOCATIONSYNC, pref.getString(LOCATIONSYNC, null));

        user.put(USER_TYPE, pref.getString(USER_TYPE, null));

        // return user
        return user;
    }

    /**
     * clear removes every key in the file, including the FCM token and values saved through
     * putData. FLAG_ACTIVITY_NEW_TASK lets startActivity work when _context is not an Activity.
     */
    public void logoutUser() {
        // Clearing all data from Shared Preferences
        editor.clear();
        editor.commit();
        // After logout redirect user to Login Activity
        Intent i = new Intent(_context, LoginActivity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Staring Login Activity
        _context.startActivity(i);
    }

}
