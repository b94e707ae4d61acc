/*
 * Checks the player comparison screen. Two extras carry per-game player records as lenient JSON,
 * trophy definitions come from the trophies table, and the activity's first content child is the
 * list. Each adapter position is rendered once, the main looper is advanced 600 ms so the progress
 * bars settle, and each row is flattened into its title, two point texts and two bar readings. The
 * expected rows are a header naming both players, then one row per game, each followed by its
 * trophies.
 */
package com.allerio.android.adapters.gamification;

import static com.allerio.android.TestRows.app;
import static com.allerio.android.TestRows.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allerio.android.R;
import com.allerio.android.ui.other.TextProgressBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerComparisonActivityTest {

    @Test
    public void comparesTwoPlayersFromServerJson() {
        // maxThresholdValue caps each trophy's progress: 100 for Ace, and 50 for Fast and Find.
        sql("INSERT INTO trophies (id, game, name, icon, maxThresholdValue) VALUES"
                + " (1, 1, 'Ace', 'gold', 100), (2, 1, 'Fast', 'silver', 50), (3, 2, 'Find', 'star', 50)");
        final Intent intent = new Intent(app(), PlayerComparisonActivity.class)
                .putExtra(PlayerComparisonActivity.EXTRA_LEFT_PLAYER, "[{game:{id:1,name:Quiz},visitor:{firstNames:Ann,"
                        + "totalPlayerPoints:500,gamePersona:{nickname:Annie}},playerTrophies:"
                        + "[{totalTrophyPoints:120,trophy:{id:1}},{totalTrophyPoints:25,trophy:{id:2}}]}]")
                .putExtra(PlayerComparisonActivity.EXTRA_RIGHT_PLAYER, "[{game:{id:1,name:Quiz},visitor:{title:Dr,"
                        + "firstNames:Bob,lastNames:Ray,totalPlayerPoints:60},playerTrophies:[{totalTrophyPoints:50,"
                        + "trophy:{id:2}}]},{game:{id:2,name:Hunt},playerTrophies:[{totalTrophyPoints:10,trophy:{id:3}}]}]");
        final ViewGroup content = Robolectric.buildActivity(PlayerComparisonActivity.class, intent).setup().get()
                .findViewById(android.R.id.content);
        final ListView list = (ListView) content.getChildAt(0);
        final List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        // Bar text and progress are only expected after 600 ms of main-looper time, so the rows
        // are rendered first and read afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        final List<String> shown = new ArrayList<String>();
        for (View row : rows) {
            shown.add(text(row, R.id.title) + "," + text(row, R.id.actions1) + "," + bar(row, R.id.progressbar1)
                    + "," + text(row, R.id.actions2) + "," + bar(row, R.id.progressbar2));
        }
        // Trophy points above a threshold are capped, so Ace's 120 counts as 100. The left Quiz
        // total is then 100 + 25 = 125 of 150, which is 83%, and the right has Fast's 50 of 150,
        // which is 33%. Hunt appears only on the right, so the left side gets 0 there, while
        // Find's 10 of 50 gives 20%.
        assertEquals(List.of("Annie vs Dr Bob Ray,200 points,-,60 points,-", "Quiz,,83% (125)@83,,33% (50)@33",
                "Ace,,100% (100)@100,,0% (0)@0", "Fast,,50% (25)@50,,100% (50)@100", "Hunt,,0% (0)@0,,20% (10)@20",
                "Find,,0% (0)@0,,20% (10)@20"), shown);
        assertEquals(R.drawable.ic_trophy_gold, icon(rows.get(2)));
        // Ace's icon value 'gold' maps to the gold trophy drawable, while Find's 'star' falls back
        // to the placeholder.
        assertEquals(R.drawable.image_placeholder, icon(rows.get(5)));
        // The APP row drawn into a view that showed a tinted trophy loses the tint.
        assertNull(((ImageView) list.getAdapter().getView(0, rows.get(2), list).findViewById(R.id.photo))
                .getColorFilter());
    }

    private static String text(final View row, final int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String bar(final View row, final int id) {
        final TextProgressBar bar = row.findViewById(id);
        // A hidden bar reads as "-", which is why the header row shows no bar values.
        return bar.getVisibility() == View.VISIBLE ? bar.getText() + "@" + bar.getProgress() : "-";
    }

    private static int icon(final View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.photo)).getDrawable()).getCreatedFromResId();
    }
}
