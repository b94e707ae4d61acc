package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.FavouriteRepository;

import java.util.Date;

import uk.co.alt236.easycursor.EasyCursor;
import uk.co.alt236.easycursor.sqlcursor.EasySqlCursor;

/**
 * The visitor's agenda (table agendaitems). A subsession on the agenda is a favourite.
 */
public class AgendaItemRepository extends FavouriteRepository {

    public AgendaItemRepository(Context appContext) {
        super(appContext, "agendaitems", "relatedSubSession");
    }

    /**
     * The agenda items whose running time overlaps [from, to], earliest first. Items that only
     * touch the interval (ending at from or starting at to) do not overlap. Without both bounds
     * nothing overlaps.
     */
    public EasyCursor getAgendaItemsInInterval(Date from, Date to) {
        if (from == null || to == null) {
            return new EasySqlCursor(getReadableDatabase().rawQuery(
                    "SELECT id AS _id, * FROM agendaitems WHERE 0", null));
        }
        return new EasySqlCursor(getReadableDatabase().rawQuery(
                "SELECT id AS _id, * FROM agendaitems WHERE runningTime_from < ? AND runningTime_to > ?"
                        + " ORDER BY runningTime_from",
                new String[]{String.valueOf(to.getTime()), String.valueOf(from.getTime())}));
    }
}
