/*
 * Stores the logged-in user name in a private preferences file named app_preferences; writes use
 * commit, so they are on disk when the call returns, and clearAll empties that whole file.
 */
package com.melbenex.mybloodpressure.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's name; an empty name means nobody is logged in.
 */
public class AppPreferences {
    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public String getUserName() {
        return preferences.getString("user_name", "");
    }

    public void setUserName(String userName) {
        preferences.edit().putString("user_name", userName).commit();
    }

    public void clearAll() {
        preferences.edit().clear().commit();
    }
}
