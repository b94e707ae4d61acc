package com.ixnelio.android.db.access;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;

import uk.co.alt236.easycursor.EasyCursor;
import uk.co.alt236.easycursor.sqlcursor.querybuilders.EasyCompatSqlModelBuilder;

/**
 * Gamification data: the games, their trophies (each worth up to its maxThresholdValue points)
 * and the signed-in player's trophy points.
 */
public class GameStore extends BaseDb {
    /**
     * Bar colours for a score below 34%, below 67% and from 67% of the maximum.
     */
    private static final int COLOUR_BRONZE = Color.rgb(0xCD, 0x7F, 0x32);
    private static final int COLOUR_SILVER = Color.rgb(0x8C, 0x8C, 0x8C);
    private static final int COLOUR_GOLD = Color.rgb(0xD4, 0xAF, 0x37);

    public GameStore(final Context context, final GenieConnectDatabase database) {
        super(context, database);
    }

    /**
     * @param gameId a game, or 0 for all games together
     * @return the bar colour for the score: bronze, silver or gold by the share of the maximum
     *         points reached
     */
    public int getColourForGame(final long gameId, final long score) {
        final long maxPoints = gameId == 0 ? getTotalMaxGamePoints() : getMaxGamePoints(gameId);
        final long percent = maxPoints > 0 ? score * 100 / maxPoints : 0;

        if (percent < 34) {
            return COLOUR_BRONZE;
        } else if (percent < 67) {
            return COLOUR_SILVER;
        } else {
            return COLOUR_GOLD;
        }
    }

    /**
     * @return the player's points in the game, each trophy's points capped at its maximum
     */
    public int getMyScoreForGame(final long gameId) {
        return (int) queryForLong("SELECT SUM(min(pt.totalTrophyPoints, t.maxThresholdValue))"
                + " FROM playertrophies pt JOIN trophies t ON (pt.trophy = t.id) WHERE t.game = ?",
                String.valueOf(gameId));
    }

    /**
     * @return the points the game's trophies are worth together
     */
    public int getMaxGamePoints(final long gameId) {
        return (int) queryForLong("SELECT SUM(maxThresholdValue) FROM trophies WHERE game = ?",
                String.valueOf(gameId));
    }

    /**
     * @return the points all trophies are worth together
     */
    public int getTotalMaxGamePoints() {
        return (int) queryForLong("SELECT SUM(maxThresholdValue) FROM trophies");
    }

    /**
     * @return the trophy's maximum points, 0 for an unknown trophy
     */
    public long getMaxTrophyThresholdValue(final long trophyId) {
        return queryForLong("SELECT maxThresholdValue FROM trophies WHERE id = ?",
                String.valueOf(trophyId));
    }

    /**
     * @return the game's trophies (id, name, icon), ordered by id
     */
    public EasyCursor getTrophiesForGame(final long gameId) {
        final EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();
        builder.setTables("trophies");
        builder.setQueryParams(new String[] {
                "id", "name", "icon"
        }, "game=?", new String[] {
                String.valueOf(gameId)
        }, null, null, "id");
        return builder.build().execute(getReadableDatabase());
    }

    /**
     * @return the first column of the first row, 0 when there is no row or it is NULL
     */
    private long queryForLong(final String sql, final String... args) {
        final Cursor c = getReadableDatabase().rawQuery(sql, args);
        try {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }
}
