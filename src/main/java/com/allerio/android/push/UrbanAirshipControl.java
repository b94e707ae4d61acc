/*
 * Sets up Urban Airship push for the signed-in visitor and turns it on or off. setupPushMessaging
 * takes off using the key and secret from the primary app config. The start, stop and update
 * methods each push an alias and a tag set, then change the push-enabled state. The alias is the
 * namespace joined to the visitor id, and the single tag is the namespace. Every method except
 * setupPushMessaging only logs a warning when UAirship is not flying, though
 * updateUrbanAirshipAlias first tries to take off.
 */
package com.allerio.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.allerio.android.AlleRioApplication;
import com.allerio.android.R;
import com.allerio.android.utils.Log;
import com.allerio.android.utils.constants.PreferenceKeys;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.net.container.gson.entities.VisitorGsonModel;
import com.ixnelio.android.security.VisitorLoginManager;
import com.ixnelio.android.utils.string.StringUtils;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.util.HashSet;
import java.util.Set;

public class UrbanAirshipControl {

    public static void startUrbanAirship(final Context context) {
        Log.info("^ PUSH-SETUP: Starting UrbanAirship Push.");
        if (UAirship.isFlying()) {
            // Turn on push
            final PushManager pManager = UAirship.shared().getPushManager();
            // The alias and tags are set before push is enabled, so registration carries the
            // current identity. The alias is null when no visitor record exists.
            pManager.setAliasAndTags(getUrbanAirshipAlias(context), getUrbanAirshipTag(context));
            pManager.setPushEnabled(true);
        } else {
            Log.warn("^ PUSH-SETUP: UrbanAirship is not flying. Aborting...");
        }
    }

    public static void stopUrbanAirship(final Context context) {
        Log.info("^ PUSH-SETUP: Stopping UrbanAirship Push.");
        if (UAirship.isFlying()) {
            final PushManager pManager = UAirship.shared().getPushManager();
            // Stopping still refreshes the alias and tags before push is disabled.
            pManager.setAliasAndTags(getUrbanAirshipAlias(context), getUrbanAirshipTag(context));
            pManager.setPushEnabled(false);
        } else {
            Log.warn("^ PUSH-SETUP: UrbanAirship is not flying. Aborting...");
        }
    }

    /**
     * Updates the UA alias and tags, starting UA first if it is not flying.
     * Push is re-enabled only if the user has allowed push notifications.
     * @param context
     * @param error - reason for the update, included in the log
     */
    public static void updateUrbanAirshipAlias(final Context context, final String error) {

        Log.info("^ PUSH-SETUP: Updating UrbanAirship alias: " + error);
        if(!UAirship.isFlying()){
            Log.info("^ PUSH-SETUP: UrbanAirship is not Flying... Try to start it: " + error);
            // Takeoff can be skipped when the config key is empty, so isFlying is checked again
            // below.
            setupPushMessaging(context);
        }

        if (UAirship.isFlying()) {
            // Determine if push enabled in menu?
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // This defaults to true, so a user who never changed the setting gets push.
            boolean pushEnabled = prefs.getBoolean(PreferenceKeys.PREFS_ALLOW_PUSH, true);

            // Turn on push
            final PushManager pManager = UAirship.shared().getPushManager();
            pManager.setAliasAndTags(getUrbanAirshipAlias(context), getUrbanAirshipTag(context));
            if(pushEnabled){
                // Toggle push off and on again
                pManager.setPushEnabled(false);
                pManager.setPushEnabled(true);
            }else{
                pManager.setPushEnabled(false);
            }
        } else {
            Log.warn("^ PUSH-SETUP: UrbanAirship is not flying. Aborting...");
        }
    }

    public static String getUrbanAirshipAlias(final Context context) {
        String res = null;
        final VisitorGsonModel visitor = VisitorLoginManager.instance().getVisitorRecord();
        if (visitor != null) {
            final String userId = String.valueOf(visitor.getId());
            if (userId.length() > 0) {
                final long namespace = DataStoreSingleton.getInstance(context)
                        .getConfig(context, false).getNamespace();
                // For example, namespace 12 and visitor id 345 give "12_345". The result stays
                // null when there is no visitor or the id string is empty.
                res = namespace + "_" + userId;
            } else {
                Log.warn("^ PUSH-SETUP: UserID is empty!");
            }
        } else {
            Log.warn("^ PUSH-SETUP: Credentials are null!");
        }

        Log.debug("^ PUSH-SETUP: UA alias is '" + res + "'");
        return res;
    }

    /**
     * Set the tag which identifies groups of devices in which push notifications will be sent,
     * In this case Push will be enabled for all devices within the namespace.
     * @param context
     * @return
     */
    private static Set<String> getUrbanAirshipTag(final Context context) {
        final Set<String> set = new HashSet<String>();
        final long namespace = DataStoreSingleton.getInstance(context)
                .getConfig(context, false).getNamespace();
        Log.debug("^ PUSH-SETUP: UA TAGs are '" + namespace + "'");
        // The set holds exactly one element, the namespace in decimal, for example {"12"}.
        set.add(String.valueOf(namespace));
        return set;
    }

    /**
     * Setup push messaging using Urban Airship
     */
    public static void setupPushMessaging(final Context context) {
        Log.debug("^ APP: Setting up Push Messaging");

        // NOTE: Urban Airship
        AppConfig cfg = DataStoreSingleton.getInstance(context).getPrimaryConfig(context, false);
        // Takeoff happens only when the primary config has a non-empty Urban Airship key.
        // Otherwise push stays grounded.
        if (StringUtils.has(cfg.getUrbanAirshipKey())) {
            AirshipConfigOptions options = AirshipConfigOptions.loadDefaultOptions(context);

            String key = cfg.getUrbanAirshipKey();
            String secret = cfg.getUrbanAirshipAppSecret();

            // Any resource text other than "true", ignoring case, makes inProduction false.
            options.inProduction = Boolean.parseBoolean(context.getString(R.string.urban_airship_in_production));

            // The same key and secret fill both the development and production slots, so
            // inProduction does not change which credentials are used. A null value is replaced by
            // a fixed literal.
            options.developmentAppKey = (key == null) ? "AAAAA" : key;
            options.developmentAppSecret = (secret == null) ? "AAAAA" : secret;
            options.productionAppKey = (key == null) ? "AAAAA" : key;
            options.productionAppSecret = (secret == null) ? "AAAAA" : secret;
            options.allowedTransports = new String[] { context.getString(R.string.urban_airship_transport_type) };

            options.gcmSender = context.getString(R.string.urban_airship_gcmSender);

            options.autoLaunchApplication = false;
            // Takeoff uses the application context rather than the context passed in.
            UAirship.takeOff(AlleRioApplication.getAppContext(), options);

            // User notifications are switched on at every takeoff. The allow_push preference is
            // only applied later, in updateUrbanAirshipAlias.
            UAirship.shared().getPushManager().setUserNotificationsEnabled(true);
        } else {
            Log.warn("^ APP: Setting up Push Messaging failed: The UrbanAirship key is null/empty");
        }
    }


}
