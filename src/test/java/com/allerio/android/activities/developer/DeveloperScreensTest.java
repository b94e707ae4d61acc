/*
 * Exercises the developer screens that collect diagnostics and mail them: a database info screen,
 * a debug log screen and a network checker, plus the logger's splitting of long messages. setUp
 * swaps the AsyncTask executor for a paused one, so run can see the Start button's busy state
 * before draining the queued task with runTasks. run then stores the result box text in the shown
 * field and returns the body of the send intent that the screen wraps in a chooser. The network
 * tests point the current-server preference at a local HTTP server that answers on the agreed
 * path.
 */
package com.allerio.android.activities.developer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import com.allerio.android.R;
import com.allerio.android.TestRows;
import com.allerio.android.activities.developer.dbinfo.DbInfoActivity;
import com.allerio.android.activities.developer.debuglog.DebugLogActivity;
import com.allerio.android.activities.developer.networkcheck.NetworkCheckerActivity;
import com.allerio.android.utils.AndroidLogger;
import com.allerio.android.utils.Log;
import com.allerio.android.utils.constants.PreferenceKeys;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeveloperScreensTest {
    private final Context app = TestRows.app();
    /**
     * Queued AsyncTasks wait here until runTasks is called, and a test can ask whether anything
     * was queued at all.
     */
    private PausedExecutorService tasks;
    /**
     * Result box text from the last run, which tests read after run returns.
     */
    private String shown;

    @Before
    public void setUp() {
        tasks = TestRows.pauseTasks();
    }

    /** Taps Start, runs the task; checks button, toast and chooser; returns the mailed report. */
    private String run(Activity a, String subject, String busy) {
        Button b = a.findViewById(R.id.buttonStart);
        // Remembers the label before the click, so the test can check that it comes back once the
        // task ends.
        String idle = b.getText().toString();
        b.performClick();
        assertFalse(b.isEnabled());
        assertEquals(busy, b.getText().toString());
        // Runs the background work, then idles the main looper so the follow-up steps on the main
        // thread re-enable the button and start the chooser.
        TestRows.runTasks(tasks);
        assertTrue(b.isEnabled());
        assertEquals(idle, b.getText().toString());
        shown = ((TextView) a.findViewById(R.id.resultBox)).getText().toString();
        assertEquals("Tests completed! Please send the pre-populated email!", ShadowToast.getTextOfLatestToast());
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual mail is the send intent carried inside the chooser under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Acme Android Tester Report - " + subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(new String[] {"android-support@example.com"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String mail = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(mail.contains("\nManufacturer: ") && mail.contains("\ncom.allerio.android: versionName "));
        return mail;
    }

    private String check(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back later from the bound
        // address.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request on the agreed path gets the given status and body, and then the exchange
        // is closed.
        s.createContext("/" + app.getString(R.string.network_test_agreed_path), x -> {
            x.sendResponseHeaders(status, body.length());
            x.getResponseBody().write(body.getBytes());
            x.close();
        });
        s.start();
        // The checker reads the server base URL from this preference, so it must be set before the
        // activity starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(PreferenceKeys.PREFS_CURRENT_SERVER,
                "http://127.0.0.1:" + s.getAddress().getPort()).commit();
        try {
            return run(Robolectric.setupActivity(NetworkCheckerActivity.class), "Network Check", "Running Tests…");
        } finally {
            s.stop(0);
        }
    }

    @Test
    public void dbInfoCountsEveryEntity() {
        TestRows.sql("INSERT INTO exhibitors (id, name) VALUES (?, ?)", 1, "A");
        TestRows.sql("INSERT INTO exhibitors (id, name) VALUES (?, ?)", 2, "B");
        String mail = run(Robolectric.setupActivity(DbInfoActivity.class), "Database Log", "Collecting Log…");
        // The index comparisons require this order in the shown text: start time, device details,
        // package version, then the entity counts.
        int t = shown.indexOf("started at: "), d = shown.indexOf("Manufacturer: ");
        int p = shown.indexOf("com.allerio.android: versionName"), c = shown.indexOf("\nexhibitors #: 2\n");
        assertTrue(t >= 0 && t < d && d < p && p < c && mail.contains("\nexhibitors #: 2\n"));
        for (GenieEntity e : GenieEntity.values()) {
            assertTrue(e.name(), shown.contains("\n" + e.getEntityName() + " #: "));
        }
        // Splitting on " #: " yields one more piece than there are separators, so this requires
        // exactly one count line per GenieEntity value.
        assertEquals(GenieEntity.values().length, shown.split(" #: ").length - 1);
    }

    @Test
    public void debugLogNumbersTheLast500() {
        Activity a = Robolectric.setupActivity(DebugLogActivity.class);
        // Logs 501 messages, m0 to m500, which is one more than the log keeps.
        for (int i = 0; i <= 500; i++) {
            Log.info("m" + i);
        }
        String mail = run(a, "Debug Log", "Collecting Log…");
        // 19 is the length of the marker text, and the mail's last character is dropped, so log
        // holds just the numbered lines.
        String log = mail.substring(mail.indexOf("Application Log: \n\n") + 19, mail.length() - 1);
        String[] lines = log.split("\n");
        assertEquals(500, lines.length);
        // Each line holds its number, a UTC timestamp, the level, a tag and the message, joined by
        // commas.
        assertTrue(lines[0].matches("1,\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ,INF,Lanyon-1001,m1"));
        assertTrue(lines[499].startsWith("500,") && lines[499].endsWith(",m500"));
        assertTrue(shown.endsWith("Fetching Application Log: \n\n" + log));
    }

    @Test
    public void largeInfoLogSplitsAt4000() {
        // A message of 8001 characters must come out as three entries of 4000, 4000 and 1
        // characters, in order, at the tail of the log.
        String a = "a".repeat(4000), b = "b".repeat(4000);
        new AndroidLogger().largeInfoLog(a + b + "c");
        String[] log = Log.getLogArray();
        int n = log.length;
        assertTrue(log[n - 3].endsWith(",INF,Lanyon-1001," + a) && log[n - 2].endsWith("," + b) && log[n - 1].endsWith(",c"));
    }

    @Test
    public void networkCheckOkOnAgreedText() throws Exception {
        String mail = check(200, app.getString(R.string.network_test_agreed_text));
        assertTrue(mail.contains("Connection state: CONNECTED\n") && mail.contains("Client addresses:\n"));
        assertTrue(mail.contains("HTTP status: 200\nResult: OK\n"));
        // 17 is the length of the "Network Tests" marker, and the report after it, minus the
        // mail's last character, must also end the on-screen text.
        assertTrue(shown.endsWith("Performing Network tests: \n\n" + mail.substring(mail.indexOf("Network Tests: \n\n") + 17, mail.length() - 1)));
    }

    @Test
    public void networkCheckReportsFailures() throws Exception {
        // A 404 counts as a failure even though the server answered, and the status line is still
        // reported.
        assertTrue(check(404, "nope").contains("HTTP status: 404\nResult: FAILED\n"));
        // the server is stopped now: unreachable
        String mail = run(Robolectric.setupActivity(NetworkCheckerActivity.class), "Network Check", "Running Tests…");
        // With nothing listening, the failure carries a reason in parentheses and no HTTP status
        // line.
        assertTrue(mail, mail.contains("Result: FAILED (") && !mail.contains("HTTP status"));
    }

    @Test
    public void offlineShowsOnlyTheDialog() {
        // With no active network, the checker treats the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity a = Robolectric.setupActivity(NetworkCheckerActivity.class);
        a.findViewById(R.id.buttonStart).performClick();
        // While offline, Start queues no task, and only the dialog appears.
        assertFalse(tasks.hasQueuedTasks());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Device Offline", shadowOf(d).getTitle());
        assertEquals("Dismiss", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Settings", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's handler runs through the main looper, so the looper is idled
        // before checking for the started settings screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }
}
