package com.allerio.android.utils.constants;

/**
 * All the preference file keys used by this application. 
 */
public class PreferenceKeys {

    /**
     * Preference file key to store the version information about the current application.
     */
    public static final String PREFS_VERSION_INFO = "version_info";

    /**
     * Preference file key to store the current configuration server.
     */
    public static final String PREFS_CURRENT_SERVER = "current_server";

    /**
     * Preference file key to store the last Data Version launched.
     */
    public static final String PREFS_CURRENT_VERSION = "current_version";
    
    /**
     * Preference file key to store the last Data Version launched (secondary).
     */
    public static final String PREFS_CURRENT_VERSION_SECONDARY = "current_version_secondary";

    /**
     * Preference file key to indicate when an Data Version update is available.
     */
    public static final String PREFS_DATA_UPDATE_AVAILABLE = "data_update_available";

    /**
     * Preference file key to store the version of an available Data Version update.
     */
    public static final String PREFS_DATA_UPDATE_VERSION = "data_update_version";

    /**
     * Preference file key to store if the check (for updates) button has been pressed.
     */
    public static final String PREFS_CHECK_NOW = "check_now";

    /**
     * Preference file key for the last update check.
     */
    public static final String PREFS_LAST_CHECKED = "last_checked";

    /**
     * Preference file key for "My Personalised Sessions".
     */
    public static final String PREFS_USER_MY_PROFILE = "user_my_profile";

    /**
     * Preference file key for the sign-in state of the logged user.
     */
    public static final String PREFS_SIGN_IN = "sign_in";

    /**
     * Preference file key for the sign-out state of the logged user.
     */
    public static final String PREFS_SIGN_OUT = "sign_out";

    /**
     * Preference file key for the sign-out proofer state of the logged user.
     */
    public static final String PREFS_SIGN_OUT_PROOFER = "sign_out_proofer";

    /**
     * Preference file key for the current user session UID.
     */
    public static final String PREFS_USER_SESSION_UID = "user_session_uid";
    
    /**
     * Preference file key if logging is to be enabled.
     */
    public static final String PREFS_BUILD_FLAGS = "build_flags";

    /**
     * Preference file key to control enabling sounds during scanning.
     */
    public static final String PREFS_ENABLE_SOUNDS = "enable_sounds";

    /**
     * Preference file key to control enabling vibration during scanning.
     */
    public static final String PREFS_ENABLE_VIBRATION = "enable_vibration";

    /**
     * Preference file key to control enabling lights during scanning.
     */
    public static final String PREFS_ENABLE_LEDS = "enable_leds";

    /**
     * Length of time to spend Scanning for Beacons
     */
    public static final String PREFS_BEACON_SCAN_TIME = "beacon_scan_time";

    /**
     * Length of time to sleep between Scanning for Beacons
     */
    public static final String PREFS_BEACON_SLEEP_TIME = "beacon_sleep_time";

    /**
     * Flag for whether or not Scanning should continue forever
     */
    public static final String PREFS_BEACON_SCAN_FOREVER = "beacon_scan_forever";

    /**
     * Preference file key to control enabling received push messages.
     */
    public static final String PREFS_ALLOW_PUSH = "allow_push";
    
    /**
     * Preference file key to record if the app package has been updated. Store value for UrbanAirship to update the alias.
     */
    public static final String PREFS_PACKAGE_WAS_UPDATED = "package_was_updated";
    
        /**
     * Preference file key to record the alias for Push (UrbanAirship)
     */
    public static final String PREFS_UA_ALIAS = "ua_alias";
  
    /**
     * Preference file key to record the locale used.
     */
    public static final String PREFS_LOCALE_USED = "locale_used";

    /**
     * Preference file key to record the users preferred language used.
     */
    public static final String PREFS_PREFERED_LANGUAGE = "prefered_language";
    
    /**
     * Preference file key to store the wifi messages.
     */
    public static final String PREFS_WIFI_INFO = "wifi_info";
    
 	/**
     * Preference file key to acquire a wake lock to stop the device entering sleep.
     */
    public static final String PREFS_ENABLE_WAKE_LOCK = "enable_wake_lock";
    
    /**
     * Preference file key used to hold whether FFQ should fire on the next check for cache consistency.
     */
    public static final String PREFS_FIRE_FFQ = "fire_ffq";
}
