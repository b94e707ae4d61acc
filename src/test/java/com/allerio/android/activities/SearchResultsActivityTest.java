/*
 * Checks the search results screen against rows inserted before each test into exhibitors,
 * products, sessions and apprefs, all matching the test query. The static search helper builds an
 * ACTION_SEARCH intent with one optional typed extra and runs the activity through setup. The rows
 * helper then renders every list position through the adapter and collects its title text, so
 * section headers and entries appear in a single ordered list. The tests cover grouped global
 * results and tapping an entry, narrowing by entity or target, reloading on resume, and empty or
 * too-short queries.
 */
package com.allerio.android.activities;

import static com.allerio.android.TestRows.app;
import static com.allerio.android.TestRows.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allerio.android.R;
import com.allerio.android.fragments.entity.SearchResultsListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchResultsActivityTest {

    /**
     * Only Integer and String values are written. A null value adds no extra, so extra may then be
     * null too; any other type fails the String cast.
     */
    public static Activity search(String query, String extra, Object value) {
        final Intent i = new Intent(Intent.ACTION_SEARCH).setClass(app(), SearchResultsActivity.class)
                .putExtra(SearchManager.QUERY, query);
        if (value instanceof Integer) {
            i.putExtra(extra, (Integer) value);
        } else if (value != null) {
            i.putExtra(extra, (String) value);
        }
        return Robolectric.buildActivity(SearchResultsActivity.class, i).setup().get();
    }

    private static List<String> rows(Activity a) {
        final ListView list = a.findViewById(android.R.id.list);
        final List<String> out = new ArrayList<>();
        for (int p = 0; p < list.getCount(); p++) {
            final View v = list.getAdapter().getView(p, null, list);
            // Header rows are bare TextViews, while entry rows are layouts whose title sits in
            // R.id.title, so the view to read is picked by its type.
            out.add(((TextView) (v instanceof TextView ? v : v.findViewById(R.id.title))).getText().toString());
        }
        return out;
    }

    /**
     * Builds the expected header text: for example, "2 Products" gives 2 Products matching "acme".
     */
    private static String q(String s) {
        return s + " matching \"acme\"";
    }

    @Before
    public void rows() {
        sql("INSERT INTO exhibitors (id, name) VALUES (1, 'Acme Widgets')");
        sql("INSERT INTO products (id, name) VALUES (7, 'Acme Rocket'), (8, 'Acme Anvil')");
        sql("INSERT INTO sessions (id, name) VALUES (3, 'Acme keynote')");
        // The apprefs row is the one the apps target later lists under an Event header.
        sql("INSERT INTO apprefs (id, name, namespace) VALUES (1, 'Acme Expo', 1001)");
    }

    @Test
    public void globalSearchListsSectionsAndOpensTappedProduct() {
        final Activity a = search("acme", null, null);
        // Sections come as exhibitors, sessions, then products, and names are sorted within a
        // section, so Anvil precedes Rocket despite its higher id. Each header counts its rows and
        // uses the plural for 2.
        assertEquals(Arrays.asList(q("1 Exhibitor"), "Acme Widgets", q("1 Session"), "Acme keynote",
                q("2 Products"), "Acme Anvil", "Acme Rocket"), rows(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.custom_button1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.custom_button2).getVisibility());

        // Position 6 is Acme Rocket, since positions 0, 2 and 4 are headers, so the click must
        // start the details screen for product id 7.
        shadowOf((ListView) a.findViewById(android.R.id.list)).performItemClick(6);
        final Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getLongExtra(ProductDetailsActivity.EXTRA_PRODUCT_ID, 0));
    }

    @Test
    public void resumeClosesThePreviousResults() {
        final ActivityController<SearchResultsActivity> c = Robolectric.buildActivity(SearchResultsActivity.class,
                new Intent(Intent.ACTION_SEARCH).setClass(app(), SearchResultsActivity.class)
                        .putExtra(SearchManager.QUERY, "acme")).setup();
        // Keeps the cursor behind position 1, the first exhibitor, so it can be checked after
        // pause and resume reload the list.
        final Cursor first = (Cursor) ((ListView) c.get().findViewById(android.R.id.list)).getItemAtPosition(1);
        c.pause().resume();
        assertTrue(first.isClosed());
        // The reloaded list has the same 7 rows: 3 headers and 4 entries.
        assertEquals(7, rows(c.get()).size());
    }

    @Test
    public void targetsNarrowTheSearch() {
        // EXTRA_ENTITY takes the entity name as a String, and with it only sessions remain; the
        // target extra instead selects events.
        assertEquals(Arrays.asList(q("1 Session"), "Acme keynote"),
                rows(search("acme", SearchResultsActivity.EXTRA_ENTITY, "SESSION")));
        assertEquals(Arrays.asList(q("1 Event"), "Acme Expo"), rows(search("acme",
                SearchResultsListFragment.SEARCH_TARGET_EXTRA, SearchResultsListFragment.TARGET_APPS)));
    }

    @Test
    public void noMatchAndShortQuery() {
        final Activity none = search("zzz", null, null);
        assertEquals(0, rows(none).size());
        final TextView empty = none.findViewById(android.R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No results matching \"zzz\"", empty.getText().toString());

        // The query is trimmed before its length is checked, so " a " counts as one character. The
        // activity then finishes with a toast instead of searching.
        final Activity shortQuery = search(" a ", null, null);
        assertTrue(shortQuery.isFinishing());
        assertEquals("Please enter at least 2 characters to search", ShadowToast.getTextOfLatestToast());
    }
}
