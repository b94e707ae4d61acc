/*
 * Checks how PlayerGameGsonModel turns server JSON into trophy scores and a visitor, taking trophy
 * thresholds from the trophies table through GameStore. Gson reads the unquoted keys and values
 * because its fromJson parses leniently.
 */
package com.ixnelio.android.net.container.gson.entities;

import static com.allerio.android.TestRows.app;
import static com.allerio.android.TestRows.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixnelio.android.db.access.GameStore;
import com.ixnelio.android.db.datastore.DataStoreSingleton;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerGameGsonModelTest {

    @Test
    public void scoresAndVisitorFromServerJson() {
        // Trophy 0 caps at 50 and trophy 1 at 100; the JSON entry with no trophy is expected to
        // score under id 0.
        sql("INSERT INTO trophies (id, game, maxThresholdValue) VALUES (0, 1, 50), (1, 1, 100)");
        final GameStore store = DataStoreSingleton.getInstance(app()).getDB().getUdm().getGameStore();
        final PlayerGameGsonModel game = parse("{playerTrophies:[{totalTrophyPoints:120,trophy:{id:1}},"
                + "{totalTrophyPoints:7}]}");
        // 120 points are capped at trophy 1's threshold of 100 and 7 stays below 50, which gives
        // the total 100 + 7 = 107.
        assertEquals(100, game.getScoreForTrophy(1, store));
        assertEquals(7, game.getScoreForTrophy(0, store));
        assertEquals(107, game.getTotalGamePoints(store));
        // The JSON holds no visitor; the flag stays true even after getVisitor is called, so
        // calling getVisitor does not reset it.
        assertTrue(game.wasIncludedVisitorInitiallyNull());
        game.getVisitor();
        assertTrue(game.wasIncludedVisitorInitiallyNull());

        final PlayerGameGsonModel sent = parse("{visitor:{title:Dr,firstNames:Ann,lastNames:Lee,totalPlayerPoints:900,"
                + "gamePersona:{nickname:' '},visitorGroup:{name:A},secondaryVisitorGroups:[{name:B},null,{name:A}]}}");
        assertFalse(sent.wasIncludedVisitorInitiallyNull());
        final VisitorGsonModel visitor = sent.getVisitor();
        assertFalse(sent.wasIncludedVisitorInitiallyNull());
        // 900 player points come out as 150, the sum of the two thresholds, 50 + 100.
        assertEquals(150, visitor.getTotalPlayerPoints(store));
        assertEquals("Dr Ann Lee", visitor.getFullName(true));
        // The null entry and the repeated A collapse, leaving two group names.
        assertEquals(Set.of("A", "B"), visitor.getAllVisitorGroupNames());
    }

    private static PlayerGameGsonModel parse(final String json) {
        return new Gson().fromJson(json, PlayerGameGsonModel.class);
    }
}
