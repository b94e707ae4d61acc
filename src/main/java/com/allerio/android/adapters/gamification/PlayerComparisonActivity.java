package com.allerio.android.adapters.gamification;

import android.os.Bundle;
import android.widget.ListView;

import com.allerio.android.R;
import com.allerio.android.activities.base.GenieBaseActivity;
import com.allerio.android.utils.math.NormUtil;
import com.google.gson.Gson;
import com.ixnelio.android.db.access.GameStore;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.db.loaders.gamification.PlayerComparisonRow;
import com.ixnelio.android.net.container.gson.entities.PlayerGameGsonModel;
import com.ixnelio.android.net.container.gson.entities.VisitorGsonModel;
import com.ixnelio.common.db.entityfactory.GenieEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import uk.co.alt236.easycursor.EasyCursor;

/**
 * Compares two players side by side. The intent carries each player's game records as a JSON
 * array of {@link PlayerGameGsonModel} ({@link #EXTRA_LEFT_PLAYER}, {@link #EXTRA_RIGHT_PLAYER}).
 * The list has one row for both players' totals, then for each game one row with the game points
 * followed by one row per trophy of the game.
 */
public class PlayerComparisonActivity extends GenieBaseActivity {
    public static final String EXTRA_LEFT_PLAYER = "left_player";
    public static final String EXTRA_RIGHT_PLAYER = "right_player";

    private GameStore mGameStore;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DataStoreSingleton dataStore = DataStoreSingleton.getInstance(this);
        mGameStore = dataStore.getDB().getUdm().getGameStore();

        final PlayerGameGsonModel[] left = readPlayer(EXTRA_LEFT_PLAYER);
        final PlayerGameGsonModel[] right = readPlayer(EXTRA_RIGHT_PLAYER);

        final ListView list = new ListView(this);
        list.setAdapter(new PlayerComparisonAdapter(this, buildRows(left, right),
                dataStore.getConfig(this).getNamespace(), R.layout.list_item_player_comparison, null));
        setContentView(list);
    }

    private PlayerGameGsonModel[] readPlayer(final String extra) {
        final String json = getIntent().getStringExtra(extra);
        final PlayerGameGsonModel[] games = (json == null) ? null
                : new Gson().fromJson(json, PlayerGameGsonModel[].class);
        return (games == null) ? new PlayerGameGsonModel[0] : games;
    }

    private List<PlayerComparisonRow> buildRows(final PlayerGameGsonModel[] left,
            final PlayerGameGsonModel[] right) {
        final List<PlayerComparisonRow> rows = new ArrayList<PlayerComparisonRow>();

        // The overall row: both names and their totals; it shows the left player's picture.
        final VisitorGsonModel leftVisitor = getVisitor(left);
        final VisitorGsonModel rightVisitor = getVisitor(right);
        final long leftTotal = leftVisitor.getTotalPlayerPoints(mGameStore);
        final long rightTotal = rightVisitor.getTotalPlayerPoints(mGameStore);
        rows.add(newRow(GenieEntity.APP,
                getString(R.string.comparison_players, leftVisitor.getFullName(true),
                        rightVisitor.getFullName(true)),
                leftVisitor.getMugShotUrl(),
                getString(R.string.comparison_points, leftTotal),
                getString(R.string.comparison_points, rightTotal),
                leftTotal, rightTotal, mGameStore.getTotalMaxGamePoints(), true));

        // Games of either player, in the order they come; a game one player lacks scores 0.
        final Map<Long, PlayerGameGsonModel[]> games = new LinkedHashMap<Long, PlayerGameGsonModel[]>();
        for (final PlayerGameGsonModel game : left) {
            gameEntry(games, game)[0] = game;
        }
        for (final PlayerGameGsonModel game : right) {
            gameEntry(games, game)[1] = game;
        }

        for (final Map.Entry<Long, PlayerGameGsonModel[]> entry : games.entrySet()) {
            final long gameId = entry.getKey();
            final PlayerGameGsonModel leftGame = entry.getValue()[0];
            final PlayerGameGsonModel rightGame = entry.getValue()[1];
            final PlayerGameGsonModel anyGame = (leftGame != null) ? leftGame : rightGame;
            rows.add(newRow(GenieEntity.GAME, anyGame.getGame().getName(), null, null, null,
                    (leftGame == null) ? 0 : leftGame.getTotalGamePoints(mGameStore),
                    (rightGame == null) ? 0 : rightGame.getTotalGamePoints(mGameStore),
                    mGameStore.getMaxGamePoints(gameId), false));

            final EasyCursor trophies = mGameStore.getTrophiesForGame(gameId);
            try {
                for (boolean more = trophies.moveToFirst(); more; more = trophies.moveToNext()) {
                    final long trophyId = trophies.optLong("id");
                    rows.add(newRow(GenieEntity.TROPHY, trophies.optString("name"),
                            trophies.optString("icon"), null, null,
                            (leftGame == null) ? 0 : leftGame.getScoreForTrophy(trophyId, mGameStore),
                            (rightGame == null) ? 0 : rightGame.getScoreForTrophy(trophyId, mGameStore),
                            mGameStore.getMaxTrophyThresholdValue(trophyId), false));
                }
            } finally {
                trophies.close();
            }
        }
        return rows;
    }

    private static PlayerGameGsonModel[] gameEntry(final Map<Long, PlayerGameGsonModel[]> games,
            final PlayerGameGsonModel game) {
        PlayerGameGsonModel[] entry = games.get(game.getGame().getId());
        if (entry == null) {
            entry = new PlayerGameGsonModel[2];
            games.put(game.getGame().getId(), entry);
        }
        return entry;
    }

    /**
     * The player of the records: the visitor of the first one, or an empty visitor when there are none.
     */
    private static VisitorGsonModel getVisitor(final PlayerGameGsonModel[] games) {
        return (games.length == 0) ? new VisitorGsonModel() : games[0].getVisitor();
    }

    /**
     * A row whose two values share the same maximum; each is also normalised to a percentage.
     */
    private static PlayerComparisonRow newRow(final GenieEntity entity, final String title,
            final String image, final String leftDescription, final String rightDescription,
            final long leftValue, final long rightValue, final long maxValue, final boolean featured) {
        return new PlayerComparisonRow(entity, title, image, leftDescription, rightDescription,
                leftValue, rightValue, maxValue, maxValue,
                percentOf(leftValue, maxValue), percentOf(rightValue, maxValue), featured);
    }

    private static long percentOf(final long value, final long max) {
        // NormUtil gives 0 (minNorm) for the empty range of a maximum of 0.
        return (long) new NormUtil(max, 0, 100, 0).normalize(value);
    }
}
