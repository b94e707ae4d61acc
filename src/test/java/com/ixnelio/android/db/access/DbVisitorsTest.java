/*
 * Checks visitor queries against four inserted visitors with favourites, notes, a QR code row and
 * an interest tag, reusing col from DbSubsessionsTest to flatten each cursor into comparable text.
 */
package com.ixnelio.android.db.access;

import static com.allerio.android.TestRows.sql;
import static com.ixnelio.android.db.access.DbSubsessionsTest.col;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allerio.android.TestRows;
import com.ixnelio.android.db.datastore.DataStoreSingleton;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbVisitorsTest {
    private DbVisitors v;

    @Before
    public void rows() {
        v = DataStoreSingleton.getInstance(TestRows.app()).getDB().getVisitorsDb();
        sql("INSERT INTO visitors (id, title, firstNames, lastNames, companyName) VALUES (20, 'Dr', 'Ann', 'Lee', 'Acme'),"
                + " (21, NULL, 'Ann', NULL, 'Beta'), (22, NULL, NULL, 'Low', 'Gamma'), (23, NULL, 'Bob', 'Zed', 'Lee Ltd')");
        // The config's namespace is 1001: a favourite or note of another event does not count.
        sql("INSERT INTO favouritevisitors VALUES (20, '1001'), (23, '999')");
        sql("INSERT INTO notes (relatedVisitor, _namespace) VALUES (21, '1001'), (20, '999')");
        sql("INSERT INTO QrCodeCustom VALUES (22)");
        sql("INSERT INTO Tags VALUES ('Java', 'Programming')");
    }

    @Test
    public void queriesGiveVisitors() {
        // The order matches last names, with a missing one first. fullNames joins first and last
        // names with a space, leaving "Ann " for 21 and "Low" for 22, and fullTitleNames also
        // prefixes the title when set. Only the namespace 1001 marks count: 20's favourite and
        // 21's note.
        assertEquals("21|Ann |Ann |0|1,20|Ann Lee|Dr Ann Lee|1|0,22|Low|Low|0|0,23|Bob Zed|Bob Zed|0|0",
                col(v.getAll(), "id", "fullNames", "fullTitleNames", "isFavourite", "hasNote"));
        assertEquals("Acme", col(v.getById(20), "companyName"));
        // "LEE" matches 20's last name and 23's company "Lee Ltd", ignoring case.
        assertEquals("20,23", col(v.search("LEE"), "id"));
        assertEquals("21,20", col(v.search("ann"), "id"));
        assertEquals("20|Dr Ann Lee,23|Bob Zed", col(v.getVisitorsByIds(new ArrayList<>(Arrays.asList(20L, 23L))),
                "id", "fullTitleNames"));
        assertNull(v.getVisitorsByIds(new ArrayList<Long>()));
        assertEquals("Programming", v.getParentForInterest("Java"));
        assertNull(v.getParentForInterest("Go"));
        // 23's favourite is under another namespace and 99 has no row, so both give false.
        assertTrue(v.isVisitorFavourited(20));
        assertFalse(v.isVisitorFavourited(23));
        assertFalse(v.isVisitorFavourited(99));
    }

    @Test
    public void searchBeatsFavouritesBeatsIdAndLimits() {
        // With no term, asking for favourites ignores the id and returns only favourite 20. With a
        // term, the term decides and returns Bob.
        assertEquals("20", col(v.getVisitors(21, null, true, -1), "id"));
        assertEquals("23", col(v.getVisitors(20, "Bob", true, -1), "id"));
        // An empty term returns nothing with limit 0, the first two rows in the usual order with
        // 2, and all four with -1.
        assertEquals("", col(v.search("", 0), "id"));
        assertEquals("21,20", col(v.search("", 2), "id"));
        assertEquals(4, v.search("", -1).getCount());
    }

    @Test
    public void deleteKeepsVisitorsWithNoteOrQrCode() {
        // Only 23 goes, having just a favourite. 22 is kept by its QR code row, and 20 by its note
        // even though that note belongs to another namespace.
        v.deleteVisitorsWithoutNotesOrQrCodes();
        assertEquals("21,20,22", col(v.getAll(), "id"));
    }
}
