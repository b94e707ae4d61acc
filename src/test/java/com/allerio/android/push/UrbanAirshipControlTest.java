/*
 * Checks how the app start sets up push messaging from the stored config and the signed-in
 * visitor. setUp lands the push library first, so each test starts without a flying instance.
 * startWithKey writes a config file with a namespace and a key pair, loads it through the data
 * store and reruns the application's onCreate, which must bring the library up. Push enabled
 * follows the allow-push preference, both at start and when the preference changes later.
 */
package com.allerio.android.push;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.allerio.android.AlleRioApplication;
import com.allerio.android.TestRows;
import com.allerio.android.utils.Log;
import com.allerio.android.utils.constants.PreferenceKeys;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrbanAirshipControlTest {
    private final AlleRioApplication app = (AlleRioApplication) TestRows.app();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() {
        UAirship.land();
    }

    /** Leaves a config with a key as the server's sync does, then starts the app again. */
    private PushManager startWithKey() throws Exception {
        Files.writeString(new File(app.getFilesDir(), "config.json").toPath(),
                "{\"namespace\": 42, \"urbanAirshipKey\": \"key\", \"urbanAirshipAppSecret\": \"secret\"}");
        // The config is loaded through the data store before onCreate runs, so the start sees the
        // namespace and key just written.
        DataStoreSingleton.getInstance(app).getConfig(app, true);
        app.onCreate();
        return UAirship.shared().getPushManager();
    }

    @Test
    public void appStartSetsAliasTagAndPush() throws Exception {
        TestRows.signIn("{\"id\": 7, \"firstNames\": \"Ann\"}");
        PushManager push = startWithKey();
        assertEquals("key", UAirship.shared().getConfigOptions().developmentAppKey);
        // The alias joins namespace and visitor id, so 42 and 7 give 42_7, while the only tag is
        // the namespace itself.
        assertEquals("42_7", push.getAlias());
        assertEquals(Collections.singleton("42"), push.getTags());
        assertTrue(push.isPushEnabled());
        // Flipping the preference after the start switches push at once, without another onCreate.
        prefs.edit().putBoolean(PreferenceKeys.PREFS_ALLOW_PUSH, false).commit();
        assertFalse(push.isPushEnabled());
        prefs.edit().putBoolean(PreferenceKeys.PREFS_ALLOW_PUSH, true).commit();
        assertTrue(push.isPushEnabled());
    }

    @Test
    public void noKeyOnlyWarnsAndNoVisitorHasNoAlias() throws Exception {
        // Without a config key, the start leaves the library landed and logs two warnings as its
        // last entries.
        app.onCreate();
        assertFalse(UAirship.isFlying());
        String[] log = Log.getLogArray();
        assertTrue(log[log.length - 2].endsWith(",WRN,Lanyon-1001,^ APP: Setting up Push Messaging failed: The UrbanAirship key is null/empty"));
        assertTrue(log[log.length - 1].endsWith(",WRN,Lanyon-1001,^ PUSH-SETUP: UrbanAirship is not flying. Aborting..."));
        // The preference is set before the second start, so push comes up disabled. No visitor is
        // signed in, so no alias is set, but the namespace tag still is.
        prefs.edit().putBoolean(PreferenceKeys.PREFS_ALLOW_PUSH, false).commit();
        PushManager push = startWithKey();
        assertNull(push.getAlias());
        assertEquals(Collections.singleton("42"), push.getTags());
        assertFalse(push.isPushEnabled());
    }
}
