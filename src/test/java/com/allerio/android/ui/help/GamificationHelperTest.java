/*
 * Checks the gamification progress bar helpers and the game store's colour choice, using trophies
 * inserted before each test: game 1 has two of threshold 100, and game 2 has one of 50. Readings
 * are taken after 600 ms of main-looper time and written as text@progress.
 */
package com.allerio.android.ui.help;

import static com.allerio.android.TestRows.app;
import static com.allerio.android.TestRows.sql;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import com.allerio.android.ui.other.TextProgressBar;
import com.ixnelio.android.db.access.GameStore;
import com.ixnelio.android.db.datastore.DataStoreSingleton;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamificationHelperTest {
    private GameStore store;
    private TextProgressBar bar;

    @Before
    public void setUp() {
        sql("INSERT INTO trophies (id, game, maxThresholdValue) VALUES (1, 1, 100), (2, 1, 100), (3, 2, 50)");
        store = DataStoreSingleton.getInstance(app()).getDB().getUdm().getGameStore();
        bar = new TextProgressBar(app());
    }

    @Test
    public void setsBarFromMyScore() {
        sql("INSERT INTO playertrophies (trophy, totalTrophyPoints) VALUES (1, 150), (2, 30), (3, 40)");
        // Points above a threshold are capped, so 150 counts as 100; adding 30 gives 130 of 200,
        // which is 65%. Trophy 3 belongs to game 2 and is ignored.
        GamificationHelper.setupProgressbarForGame(bar, store, 1);
        assertEquals("65% (130)@65", shown());
    }

    @Test
    public void barAndColourRules() {
        GamificationHelper.setupProgressbar(bar, 75, Color.RED);
        assertEquals("75%@75", shown());
        // A game with no trophies gives 0% and 0 points instead of failing on a zero total.
        GamificationHelper.setupProgressbarForGame(bar, store, 9);
        assertEquals("0% (0)@0", shown());
        final int bronze = Color.rgb(0xCD, 0x7F, 0x32), silver = Color.rgb(0x8C, 0x8C, 0x8C);
        // The colour depends on both game and score: for game 1, 66 gives bronze, 68 silver and
        // 134 gold.
        assertEquals(bronze, store.getColourForGame(1, 66));
        assertEquals(silver, store.getColourForGame(1, 68));
        assertEquals(Color.rgb(0xD4, 0xAF, 0x37), store.getColourForGame(1, 134));
        assertEquals(silver, store.getColourForGame(0, 85));
        assertEquals(bronze, store.getColourForGame(9, 5));
    }

    private String shown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return bar.getText() + "@" + bar.getProgress();
    }
}
