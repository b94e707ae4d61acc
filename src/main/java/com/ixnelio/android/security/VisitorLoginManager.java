package com.ixnelio.android.security;

import android.content.Context;
import android.preference.PreferenceManager;

import com.allerio.android.AlleRioApplication;
import com.allerio.android.utils.Log;
import com.allerio.android.utils.constants.PreferenceKeys;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixnelio.android.net.container.gson.entities.VisitorGsonModel;
import com.ixnelio.android.utils.string.StringUtils;

/**
 * Gives the signed-in visitor. The sign-in flow keeps the visitor's JSON in the default shared
 * preferences under PreferenceKeys.PREFS_SIGN_IN.
 */
public class VisitorLoginManager {
    private static final VisitorLoginManager INSTANCE = new VisitorLoginManager();

    private final Gson mGson = new Gson();

    private VisitorLoginManager() {
    }

    public static VisitorLoginManager instance() {
        return INSTANCE;
    }

    /**
     * The signed-in visitor, read afresh on each call, or null when nobody is signed in or the
     * stored record cannot be read.
     */
    public VisitorGsonModel getVisitorRecord() {
        final Context context = AlleRioApplication.getAppContext();
        final String json = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PreferenceKeys.PREFS_SIGN_IN, null);
        if (!StringUtils.has(json)) {
            return null;
        }
        try {
            return mGson.fromJson(json, VisitorGsonModel.class);
        } catch (JsonParseException e) {
            Log.warn("^ LOGIN: Cannot read the visitor record: " + e.getMessage());
            return null;
        }
    }
}
