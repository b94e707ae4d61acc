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
        final String where = (from == null || to == null) ? "0"
                : "runningTime_from < " + to.getTime() + " AND runningTime_to > " + from.getTime();
        return new EasySqlCursor(getReadableDatabase().rawQuery(
                "SELECT id AS _id, * FROM agendaitems WHERE " + where + " ORDER BY runningTime_from", null));
    }
}
