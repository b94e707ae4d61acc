/*
 * Launches one activity in a Robolectric test and prints what it shows. Any SQL is run on the app
 * database first. An Intent is then built from system properties, the activity is taken through
 * setup, an optional view is clicked and the main looper is drained. The visible view tree is
 * turned into text, followed by the latest toast and the next started activity. The assertion
 * requires only that something was captured.
 */
package com.allerio.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.allerio.android.ui.other.TextProgressBar;
import com.ixnelio.android.db.datastore.DataStoreSingleton;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric and opens the screen named by -Dscreen (DbInfoActivity when none
 * is named), then prints what the screen shows. Optional: -Dsql=FILE (rows run on the app's database
 * first), -Daction=ACTION, -Dextra.KEY=VALUE (-Dextra.KEY:int= / :long= for numbers), -Dclick=VIEW_ID.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLauncherTest {

    @Test
    public void opensScreen() throws Exception {
        final String screen = System.getProperty("screen", "activities.developer.dbinfo.DbInfoActivity");
        final String sql = System.getProperty("sql");
        if (sql != null) {
            final SQLiteDatabase db = DataStoreSingleton.getInstance(RuntimeEnvironment.getApplication())
                    .getDB().getWritableDatabase();
            // Splits at a semicolon that ends a line, allowing trailing spaces, so "INSERT
            // …;\nUPDATE …;\n" runs two statements, while a semicolon inside a line stays in its
            // statement. Blank pieces are skipped below.
            for (String statement : new String(Files.readAllBytes(Paths.get(sql)), "UTF-8").split(";\\s*\n")) {
                if (statement.trim().length() > 0) {
                    db.execSQL(statement);
                }
            }
        }

        // A name containing "com." is taken as a full class name, and any other name is prefixed,
        // e.g. the default becomes com.allerio.android.activities.developer.dbinfo.DbInfoActivity.
        final Class<?> type = Class.forName(screen.contains("com.") ? screen : "com.allerio.android." + screen);
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.setAction(System.getProperty("action"));
        for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
            final String key = e.getKey().toString();
            if (key.startsWith("extra.")) {
                // Strips the six characters of "extra.". For example, -Dextra.id:long=42 gives the
                // name "id:long", so the 5-character suffix is cut below and the extra id holds
                // 42L. A value that does not parse throws and fails the test.
                final String name = key.substring(6);
                final String value = e.getValue().toString();
                if (name.endsWith(":int")) {
                    intent.putExtra(name.substring(0, name.length() - 4), Integer.parseInt(value));
                } else if (name.endsWith(":long")) {
                    intent.putExtra(name.substring(0, name.length() - 5), Long.parseLong(value));
                } else {
                    intent.putExtra(name, value);
                }
            }
        }

        // setup() takes the activity through create, start and resume, so its views exist before
        // any click.
        @SuppressWarnings("unchecked")
        final Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        final String click = System.getProperty("click");
        if (click != null) {
            // The target is looked up by its id resource name in the app's package.
            activity.findViewById(activity.getResources().getIdentifier(click, "id", activity.getPackageName()))
                    .performClick();
        }
        // Lets background tasks finish and their results reach the screen.
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of 100 ms give about five seconds, and each round ends by running the
            // tasks queued on the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        final StringBuilder shown = new StringBuilder();
        print(activity.getWindow().getDecorView(), shown);
        // Only the most recent toast is reported.
        if (ShadowToast.getTextOfLatestToast() != null) {
            shown.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        final Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            shown.append("[started] ").append(started).append(' ').append(started.getExtras()).append('\n');
        }
        System.out.println("=== " + type.getSimpleName() + " ===\n" + shown);
        assertTrue(shown.length() > 0);
    }

    /**
     * Walks the tree depth-first, and a view that is not VISIBLE is skipped along with all its
     * children. A ListView's rows come from its adapter, each built afresh with no view to reuse,
     * so every row is printed, including rows off screen, and the list's own child views are not
     * walked again.
     */
    private static void print(final View view, final StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextProgressBar) {
            out.append("[bar] ").append(((TextProgressBar) view).getText()).append('\n');
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ListView) {
            final ListAdapter adapter = ((ListView) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                print(adapter.getView(i, null, (ViewGroup) view), out);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
