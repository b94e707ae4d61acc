/*
 * Checks the subsession queries of the database layer against a small fixed set of sessions,
 * permission groups, subsessions, locations and per-visitor marks, inserted before each test. col
 * flattens a cursor's chosen columns into one string and closes it, so each assertion compares row
 * order and flag values at once; DbVisitorsTest reuses it. The permission rows let one test show
 * that the subsessions visible at a location depend on the signed-in visitor's group.
 */
package com.ixnelio.android.db.access;

import static com.allerio.android.TestRows.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.allerio.android.TestRows;
import com.ixnelio.android.db.datastore.DataStoreSingleton;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbSubsessionsTest {
    private DbSubsessions s;

    @Before
    public void rows() {
        s = DataStoreSingleton.getInstance(TestRows.app()).getDB().getSubSessions();
        sql("INSERT INTO sessions (id, permissionGroup) VALUES (1, NULL), (2, 7), (3, 8)");
        sql("INSERT INTO permissiongroups (id) VALUES (7), (8)");
        sql("INSERT INTO permissiongroups_rules VALUES (7, 'VIEW', 'VIP'), (8, 'OPEN', 'VIP')");
        sql("INSERT INTO subsessions (id, name, fullDescription, session, priority, runningTime_from) VALUES"
                + " (10, 'Keynote', 'big', 1, 1, 100), (11, 'Lab', 'hands on', 2, 2, 300),"
                + " (12, 'Secret', 'key notes', 3, 2, 200), (13, 'Coffee', NULL, 1, 4, 0)");
        sql("INSERT INTO subsessions_locations VALUES (10, 'Hall A', 2), (10, 'Room 2', 1), (11, 'Hall A', 1),"
                + " (12, 'Hall A', 1)");
        sql("INSERT INTO locations VALUES ('Hall A', 'map1')");
        sql("INSERT INTO agendaitems (relatedSubSession) VALUES (10)");
        sql("INSERT INTO favouriteSubSession VALUES (11)");
        sql("INSERT INTO notes (relatedSubSession) VALUES (12)");
    }

    /** The named columns of every row: fields joined by '|', rows by ','. */
    static String col(final Cursor c, final String... names) {
        final StringBuilder b = new StringBuilder();
        // Moving to -1 first makes the loop start at the first row, even if the cursor was moved
        // earlier.
        for (c.moveToPosition(-1); c.moveToNext(); ) {
            b.append(c.isFirst() ? "" : ",");
            for (int i = 0; i < names.length; i++) {
                b.append(i > 0 ? "|" : "").append(c.getString(c.getColumnIndexOrThrow(names[i])));
            }
        }
        // The cursor is closed here, so each query result can be passed to col only once.
        c.close();
        return b.toString();
    }

    @Test
    public void queriesGiveRowsWithFlags() {
        // The order matches priority, then start time: 10 has priority 1, then 12 and 11 share
        // priority 2 with 12 starting at 200 before 11 at 300, and 13 comes last. Here isFavourite
        // is set by 10's agenda item, isBookmarked by 11's favourite row and hasNote by 12's note.
        assertEquals("10|1|0|0,12|0|0|1,11|0|1|0,13|0|0|0",
                col(s.getAll(), "id", "isFavourite", "isBookmarked", "hasNote"));
        assertEquals("Lab", col(s.getById(11), "name"));
        sql("UPDATE subsessions SET canWaitlist = 1 WHERE id = 11");
        assertEquals("0|1", col(s.getById(11), "isWaitlisted", "canWaitlist"));
        assertEquals("10,13", col(s.getSubsessionsForSession(1), "id"));
        // Locations come in sequence-number order, and Room 2 has no locations row, so its map is
        // null.
        assertEquals("1|Room 2|null,2|Hall A|map1", col(s.getSubsessionLocations(10), "seqNo", "name", "map"));
        assertEquals("12|1,11|0", col(s.getSubSessionsByIds(new ArrayList<>(Arrays.asList(11L, 12L))), "id", "hasNote"));
        // An empty id list gives null, not an empty cursor.
        assertNull(s.getSubSessionsByIds(new ArrayList<Long>()));
    }

    @Test
    public void searchLimitsAndWholeLocationMatch() {
        // Search ignores case and also matches descriptions, so 12 with "key notes" matches
        // alongside Keynote.
        assertEquals("10|1,12|0", col(s.search("KEY"), "id", "isFavourite"));
        // A limit of 0 returns nothing, 1 returns the first row, and -1 with a null term returns
        // every row.
        assertEquals("", col(s.search("key", 0), "id"));
        assertEquals("10", col(s.search("key", 1), "id"));
        assertEquals("10,12,11,13", col(s.search(null, -1), "id"));
        assertEquals("11|Hall A|1", col(s.searchForLocation("Lab", 0), "id", "locations", "isBookmarked"));
        // "hall a " finds all three subsessions at Hall A despite case and the trailing space, but
        // "Hall" finds none. Coffee has no location and is not returned even by its own name.
        assertEquals(3, s.searchForLocation("hall a ", 0).getCount());
        assertEquals("", col(s.searchForLocation("Hall", 0), "id"));
        assertEquals("", col(s.searchForLocation("Coffee", 0), "id"));
    }

    @Test
    public void byLocationHidesSessionsTheVisitorMayNotView() {
        // When signed out, only 10 shows, since its session has no permission group. Group 7 lets
        // the VIP group view 11, while group 8 only grants OPEN, so 12 stays hidden even for that
        // visitor.
        assertEquals("10", col(s.getByLocation("Hall A"), "id"));
        TestRows.signIn("{\"visitorGroup\": {\"name\": \"VIP\"}}");
        assertEquals("10|1,11|0", col(s.getByLocation("Hall A"), "id", "isFavourite"));
        assertEquals("", col(s.getByLocation(null), "id"));
    }
}
