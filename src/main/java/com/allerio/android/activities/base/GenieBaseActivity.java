package com.allerio.android.activities.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.allerio.android.ui.actionbar.GenieActionbar;
import com.allerio.android.ui.actionbar.GenieActionbarCommon;
import com.allerio.android.utils.Log;
import com.allerio.android.utils.managers.UserNotificationManager;
import com.ixnelio.android.net.providers.NetworkUtils;

/**
 * Base of the app's screens: careful activity starts, the action bar helpers and the
 * connectivity check.
 */
public class GenieBaseActivity extends Activity {

    private GenieActionbarCommon mActionbarCommon;
    private GenieActionbar mActionbar;

    /**
     * Whether this screen takes part in the lockout check; screens that must stay reachable return
     * false. No lockout check is made in this build.
     */
    protected boolean shouldMakeLockoutCheck() {
        return true;
    }

    /**
     * Starts the intent; when no activity can handle it the user gets a toast instead of a crash.
     */
    public void startActivityCarefully(final Intent intent) {
        try {
            startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            Log.warn("^ ACTIVITY: No activity found for " + intent);
            UserNotificationManager.showToast(this, "No application can perform this action.",
                    UserNotificationManager.ToastType.FAILURE);
        }
    }

    public GenieActionbarCommon getActionbarCommon() {
        if (mActionbarCommon == null) {
            mActionbarCommon = new GenieActionbarCommon(this);
        }
        return mActionbarCommon;
    }

    public GenieActionbar getActionbar() {
        if (mActionbar == null) {
            mActionbar = new GenieActionbar(this);
        }
        return mActionbar;
    }

    public boolean isConnected() {
        return NetworkUtils.isConnected(this);
    }
}
