/*
 * Checks SubsessionRepository's cursor queries over seeded subsessions, speakers, locations,
 * agenda items, notes and favourites, with the repository taken from the application's object
 * graph. rows turns a cursor into one string, values joined by commas with a semicolon after each
 * row, so one assertion checks both row order and content.
 */
package com.ixnelio.android.repository;

import static com.allerio.android.TestRows.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allerio.android.AlleRioApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.alt236.easycursor.EasyCursor;

@RunWith(RobolectricTestRunner.class)
public class SubsessionRepositoryTest {
    private SubsessionRepository repo;

    @Before
    public void setUp() {
        sql("INSERT INTO subsessions (id, name, priority, runningTime_from, runningTime_to) VALUES "
                + "(1, 'B', 2, 1000, 2000), (2, 'A', 1, 3000, 4000), (3, 'C', 1, 3000, 4000), (4, 'D', 0, 0, 5000)");
        // Speaker 5 is key speaker at subsession 1 and speaker at 2 and 3, so three rows are
        // expected for 5; speaker 7 has none.
        sql("INSERT INTO speakers_keySpeakerAtSubSessions VALUES (5, 1)");
        sql("INSERT INTO speakers_speakerAtSubSessions VALUES (5, 2), (5, 3), (6, 4)");
        sql("INSERT INTO subsessions_locations VALUES (1, 'Hall', 0), (1, 'Room', 1)");
        sql("INSERT INTO agendaitems VALUES (1, 2, 0, 3000, 4000), (2, NULL, 0, 500, 1000), (3, NULL, 0, 1500, 2500), (4, NULL, 0, 2000, 2500)");
        sql("INSERT INTO notes (id, relatedSubSession) VALUES (1, 3)");
        sql("INSERT INTO favouriteSubSession VALUES (2)");
        repo = AlleRioApplication.getObjectGraph().get(SubsessionRepository.class);
    }

    private static String rows(EasyCursor c, String... columns) {
        final StringBuilder sb = new StringBuilder();
        // The current row is read before moveToNext, so a non-empty cursor must already sit on its
        // first row; an empty cursor gives an empty string.
        for (boolean row = c.getCount() > 0; row; row = c.moveToNext()) {
            for (String column : columns) {
                // The last column is found by name, so it gets a semicolon and the others a comma.
                sb.append(c.optString(column)).append(column.equals(columns[columns.length - 1]) ? ";" : ",");
            }
        }
        c.close();
        return sb.toString();
    }

    @Test
    public void subsessionsOfSpeaker() {
        // Rows come by priority and then name: 2 and 3 share priority 1, so A precedes C, and B
        // with priority 2 is last. Subsession 2 is a favourite, 3 has a note, and 1's two
        // locations come back joined.
        assertEquals("2,A,null,1,0;3,C,null,0,1;1,B,Hall, Room,0,0;",
                rows(repo.getSubsessionsForSpeaker(5), "_id", "name", "locations", "isFavourite", "hasNote"));
        assertTrue(repo.speakerHasSubsessions(5));
        assertFalse(repo.speakerHasSubsessions(7));
    }

    @Test
    public void clashesAndBookmarks() {
        // Subsession 1 runs 1000 to 2000; item 3 (1500 to 2500) overlaps it, while item 2 ends at
        // 1000 and item 4 starts at 2000, so a shared end point is not a clash.
        assertEquals("3;", rows(repo.getAgendaItemsClashingWith(1), "_id"));
        // An unknown subsession gives null, not an empty cursor.
        assertNull(repo.getAgendaItemsClashingWith(99));
        // Bookmarking follows the favouriteSubSession row, which exists only for 2.
        assertTrue(repo.getById(2L).isBookmarked());
        assertFalse(repo.getById(1L).isBookmarked());
    }
}
