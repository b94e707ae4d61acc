/*
 * Builds read-only SQLite queries over the subsessions table and returns them as EasyCursor
 * results. Lookups are by id, by parent session, by id list, by location or by free text. Most
 * queries left-join agendaitems, favouriteSubSession and notes under the aliases f, FSS and n,
 * which the three shared flag expressions below rely on. Each method assembles table, column,
 * where and order strings, passes them to an EasyCompatSqlModelBuilder and executes the built
 * model on the readable database. The returned cursor is left open for the caller.
 */
package com.ixnelio.android.db.access;

import android.content.Context;

import com.ixnelio.android.db.access.interfaces.DataAccessGeneric;
import com.ixnelio.android.db.access.interfaces.DataAccessLocation;
import com.ixnelio.android.db.access.interfaces.DataAccessSearch;
import com.ixnelio.android.net.container.gson.entities.TagV2GsonModel;
import com.ixnelio.android.net.container.gson.objects.TreeNodeGsonModel;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.AgendaItem;
import com.ixnelio.common.db.model.Subsession;

import java.util.ArrayList;

import uk.co.alt236.easycursor.EasyCursor;
import uk.co.alt236.easycursor.sqlcursor.querybuilders.EasyCompatSqlModelBuilder;

public final class DbSubsessions extends BaseDb implements DataAccessGeneric, DataAccessLocation, DataAccessSearch {

    /**
     * Gives 1 when the left join to agendaitems as f found a row for this subsession, and 0
     * otherwise. The ifnull turns the null from an unmatched outer join into 0. Any query using it
     * must join agendaitems as f.
     */
    static final String FAV_COLUMN = "(ifnull(f.relatedSubSession, 0) > 0)";
    /**
     * Same pattern against favouriteSubSession joined as FSS, giving 1 only when a favourite row
     * references the subsession.
     */
    static final String BOOKMARKED_COLUMN = "(ifnull(FSS.subsession, 0) > 0)";
    /**
     * Same pattern against notes joined as n, giving 1 when a note is tied to the subsession.
     */
    static final String NOTE_COLUMN = "(ifnull(n.relatedSubSession, 0) > 0)";

    public DbSubsessions(final Context context, GenieConnectDatabase database) {
        super(context, database);
    }

    @Override
    public EasyCursor getAll() {
        // With no session and no subsession id the where clause stays empty, so every subsession
        // row is returned.
        return getSubsessions(null, null);
    }

    @Override
    public EasyCursor getById(final long id) {
        return getSubsessions(null, id);
    }

    @Override
    public EasyCursor getById(final String id) {
        // Subsessions are keyed only by a long id, so this overload always throws instead of
        // attempting a lookup.
        throw new UnsupportedOperationException("Subsessions do not have String keys!");
    }

    @Override
    public EasyCursor getByLocation(String locationName) {
      final String tablesSql;
      final String[] selectSql;
      final String whereSql;
      final String[] selectArgs;
      final String orderBySql = null;

      // A null name is replaced by a fixed placeholder string, so a non-null value is always bound
      // to the locations=? argument.
      if (locationName == null) {
        locationName = "!$%^NO_LOCATION&**^*";
      }

      tablesSql = "subsessions a LEFT OUTER JOIN subsessions_locations sl ON("
          + "sl.subsessions_id = "
          + "a.id) LEFT OUTER JOIN agendaitems f ON (a.id = f.relatedSubSession)"
          + " LEFT OUTER JOIN favouriteSubSession FSS " +
              "ON (a.id = FSS.subsession)" +
              " LEFT OUTER JOIN sessions s ON (a.session = s.id)" +
                  " LEFT OUTER JOIN notes n ON (a.id = n.relatedSubSession)";

      selectSql = new String[] {
          alias("a.id", "_id"),
          alias("a.id", "id"),
          alias("a.name", "name"),
          alias("a.fullDescription", "fullDescription"),
          alias("a.canWaitlist", AgendaItem.Properties.IsWaitlisted.columnName),
          alias("sl.locations", "locations"),

          alias(FAV_COLUMN, "isFavourite"),
          alias(BOOKMARKED_COLUMN, "isBookmarked"),
          alias(NOTE_COLUMN, "hasNote")
      };

      // The location equality passes through appendPermissionsCheck before use. Its single
      // placeholder is bound to the one argument below.
      whereSql = appendPermissionsCheck("locations=?");
      selectArgs = new String[] { locationName };

      final EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();

      // The favourite, bookmark and notes joins can repeat a subsession once per matching joined
      // row. DISTINCT collapses rows whose selected values are identical.
      builder.setDistinct(true);

      builder.setTables(tablesSql);

      builder.setQueryParams(selectSql, whereSql, selectArgs, null, null, orderBySql);

      return builder.build().execute(getReadableDatabase());
    }

    @Override
    public GenieEntity getPrimaryEntity() {
        return GenieEntity.SUBSESSION;
    }

    /**
     * Lists the locations of one subsession, ordered by seqNo and then by name using the base
     * class collation. The left join matches locations by name, so a location name with no
     * matching locations row still appears, with a null map.
     */
    public EasyCursor getSubsessionLocations(long subsessionId) {
        final String tablesSql;
        final String[] selectSql;

        final String whereSql;
        final String[] selectArgs;

        final String orderBySql;

        tablesSql = "subsessions_locations LEFT OUTER JOIN locations "
                + "l ON (locations = l.name)";

        selectSql = new String[] {
                "seqNo AS seqNo",
                "locations AS name",
                "l.mapPosition_map AS map"
        };

        whereSql = "subsessions_id=?";
        selectArgs = new String[] { String.valueOf(subsessionId) };

        orderBySql = "seqNo, name" + getStringCollation();

        final EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();

        builder.setTables(tablesSql);

        builder.setQueryParams(selectSql, whereSql, selectArgs, null, null, orderBySql);

        return builder.build().execute(getReadableDatabase());
    }

    /**
     * Shared query behind getAll, getById and getSubsessionsForSession. Besides the row's own
     * fields it returns the favourite, bookmark and note flags, a CanWaitlist column, and the
     * parent session's permissionGroup through the sessions join.
     */
    private EasyCursor getSubsessions(final Long sessionId, final Long subSessionId) {
        final String tablesSql;
        final String[] selectSql;
        String whereSql;
        final String groupBySql = null;
        String[] selectArgs;
        final String orderBySql;

        tablesSql = "subsessions" +
                " a LEFT OUTER JOIN agendaitems f ON (a.id = f.relatedSubSession)" +
                " LEFT OUTER JOIN favouriteSubSession FSS ON (a.id = FSS.subsession)" +
                " LEFT OUTER JOIN notes n ON (a.id = n.relatedSubSession)" +
                " LEFT OUTER JOIN sessions s ON (a.session = s.id)";

        // The IsWaitlisted column is an EXISTS subquery. It is 1 when any agenda item for this
        // subsession has isWaitlisted = 1 and 0 otherwise, independent of the f join.
        selectSql = new String[] {
                "a.id AS _id",
                "a.id AS id",
                "a.name AS name",
                "a.fullDescription",
                "a.addToAgendaMessage AS addToAgendaMessage",
                "a.removeFromAgendaMessage AS removeFromAgendaMessage",
                "a.session",
                "a.priority",
                "a.runningTime_to AS runningTime_to",
                "a.runningTime_from AS runningTime_from",
                "a.fullDescription AS fullDescription",
                "a.shareUrl AS shareUrl",
                alias(FAV_COLUMN, "isFavourite"),
                alias(BOOKMARKED_COLUMN, "isBookmarked"),
                alias(NOTE_COLUMN, "hasNote"),
                alias(
                    "EXISTS (SELECT * FROM AgendaItems AI WHERE (" +
                        "AI.RelatedSubSession = a.Id " +
                        "AND AI.isWaitlisted = 1)" +
                    " )",
                    AgendaItem.Properties.IsWaitlisted.columnName
                ),
                alias(
                    "a.canWaitlist",
                    Subsession.Properties.CanWaitlist.columnName
                ),
                "s.permissionGroup AS permissionGroup"
        };

        whereSql = null;
        selectArgs = null;

        // The two filters are not combined. The session check runs second and replaces the id
        // filter, so if both arguments are non-null only a.session=? applies. Every caller in this
        // class passes at most one.
        if (subSessionId != null) {
            whereSql = "a.id=?";
            selectArgs = new String[] { String.valueOf(subSessionId) };
        }
        if (sessionId != null) {
            whereSql = "a.session=?";
            selectArgs = new String[] { String.valueOf(sessionId) };
        }

        // Rows come back by priority, then by start time.
        orderBySql = "a.priority, a.runningTime_from";

        final EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();

        builder.setDistinct(true);

        builder.setTables(tablesSql);

        builder.setQueryParams(selectSql, whereSql, selectArgs, groupBySql, null, orderBySql);

        return builder.build().execute(getReadableDatabase());
    }

    /**
     * Returns subsessions whose id is in the list, with the same flags as getSubsessions. There is
     * no sessions join here, so there is no permissionGroup or CanWaitlist column. A null or empty
     * list returns null rather than an empty cursor, so callers must check for null.
     */
    public EasyCursor getSubSessionsByIds(ArrayList<Long> subsessionIds) {
        EasyCursor c = null;
        if (subsessionIds != null && subsessionIds.size() > 0) {
            final String tablesSql = "subsessions a LEFT OUTER JOIN agendaitems f ON (a.id = f.relatedSubSession)" +
                    " LEFT OUTER JOIN favouriteSubSession FSS ON (a.id = FSS.subsession)" +
                    " LEFT OUTER JOIN notes n ON (a.id = n.relatedSubSession)";
            final String groupBySql = null;
            final String orderBySql;
            final String[] selectSql;
            String whereSql;
            String[] selectArgs = new String[subsessionIds.size()];
            selectSql =  new String[] {
                    "a.id AS _id",
                    "a.id AS id",
                    "a.name AS name",
                    "a.fullDescription",
                    "a.addToAgendaMessage AS addToAgendaMessage",
                    "a.removeFromAgendaMessage AS removeFromAgendaMessage",
                    "a.session",
                    "a.priority",
                    "a.runningTime_to AS runningTime_to",
                    "a.runningTime_from AS runningTime_from",
                    "a.fullDescription AS fullDescription",
                    "a.shareUrl AS shareUrl",
                    alias(FAV_COLUMN, "isFavourite"),
                    alias(BOOKMARKED_COLUMN, "isBookmarked"),
                    alias(NOTE_COLUMN, "hasNote"),
                    alias(
                        "EXISTS (SELECT * FROM AgendaItems AI WHERE (" +
                                "AI.RelatedSubSession = a.Id " +
                                "AND AI.isWaitlisted = 1)" +
                        " )",
                        AgendaItem.Properties.IsWaitlisted.columnName
                    )
            };
            // Builds one a.id=? term per id joined by OR, and fills the arguments in list order so
            // each placeholder lines up with its id. For ids [4, 9, 12] the clause is a.id=? OR
            // a.id=? OR a.id=? with arguments "4", "9", "12".
            whereSql = "a.id=?";
            for(int i = 1; i<subsessionIds.size(); i++){
                whereSql += " OR a.id=?";
            }

            for(int i = 0; i<subsessionIds.size(); i++){
                selectArgs[i] =  String.valueOf(subsessionIds.get(i));
            }
            orderBySql = "a.priority, a.runningTime_from";
            final EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();

            builder.setDistinct(true);

            builder.setTables(tablesSql);

            builder.setQueryParams(selectSql, whereSql, selectArgs, groupBySql, null, orderBySql);

            c = builder.build().execute(getReadableDatabase());
        }
        return c;
    }

    public EasyCursor getSubsessionsForSession(long sessionId) {
        return getSubsessions(sessionId, null);
    }

    @Override
    public EasyCursor search(Long tagId) {
        // The tag id is used directly as a subsession id. A null Long throws NullPointerException
        // when it is unboxed to long.
        return getById(tagId);
    }

    @Override
    public EasyCursor search(final String searchTerm) {
        // A limit of -1 means the query gets no LIMIT clause.
        return search(searchTerm, -1);
    }

    @Override
    public EasyCursor search(final String searchTerm, int limit) {
        final String tablesSql;
        final String[] selectSql;

        final String whereSql;
        final String[] selectArgs;

        final String orderBySql;

        final String groupBySql;

        // Grouping by subsession id folds the one-row-per-location join back to one row per
        // subsession. Group_Concat then joins that subsession's location names. A subsession in
        // Hall A and Room 2 yields a single row whose locations holds both names separated by a
        // comma.
        groupBySql = "a.id";

        tablesSql = "subsessions" +
                " a" + " LEFT OUTER JOIN subsessions_locations sl ON(" +
                "sl.subsessions_id = " +
                "a.id) "

                + "LEFT OUTER JOIN agendaitems f ON (a.id = f.relatedSubSession) " +
                "LEFT OUTER JOIN favouriteSubSession FSS ON (a.id = FSS.subsession) "+
                "LEFT OUTER JOIN notes n ON (a.id = n.relatedSubSession)";

        selectSql = new String[] {
                "a.id AS _id",
                "a.id AS id",
                "a.name AS name",
                "a.fullDescription",
                "a.addToAgendaMessage AS addToAgendaMessage",
                "a.removeFromAgendaMessage AS removeFromAgendaMessage",
                "a.session",
                "a.priority",
                "a.runningTime_to AS runningTime_to",
                "a.runningTime_from AS runningTime_from",
                "a.fullDescription AS fullDescription",
                "a.shareUrl AS shareUrl",
                alias("Group_Concat(sl.locations)", "locations"),
                alias(FAV_COLUMN, "isFavourite"),
                alias(BOOKMARKED_COLUMN, "isBookmarked"),
                alias(NOTE_COLUMN, "hasNote"),
                alias(
                    "EXISTS (SELECT * FROM AgendaItems AI WHERE (" +
                            "AI.RelatedSubSession = a.Id " +
                            "AND AI.isWaitlisted = 1)" +
                    " )",
                    AgendaItem.Properties.IsWaitlisted.columnName
                )
        };

        String wordsWhereSql = null;
        String[] selectArgsWords = null;

        // A null term adds no where clause, so every subsession matches. Otherwise the term is
        // wrapped in % on both sides for a substring match on description or name. Any % or _
        // inside the term also acts as a LIKE wildcard.
        if (searchTerm != null) {

            wordsWhereSql = "a.fullDescription LIKE ? OR a.name LIKE ?";

            selectArgsWords = new String[] {
                    "%" + searchTerm + "%",
                    "%" + searchTerm + "%"
            };
        }

        whereSql = wordsWhereSql;
        selectArgs = selectArgsWords;

        orderBySql = "a.priority, a.runningTime_from";

        final EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();

        builder.setDistinct(true);

        builder.setTables(tablesSql);

        // Any limit of zero or more is applied, so a limit of 0 returns no rows; only negative
        // values mean unlimited.
        if(limit >=0) {   // if a limit has been specified, include that in the query
            builder.setQueryParams(selectSql, whereSql, selectArgs, groupBySql, null, orderBySql, String.valueOf(limit));
        } else {         // else return all matching rows
            builder.setQueryParams(selectSql, whereSql, selectArgs, groupBySql, null, orderBySql);
        }

        return builder.build().execute(getReadableDatabase());
    }

    @Override
    public EasyCursor search(String searchTerm, TreeNodeGsonModel<TagV2GsonModel> root) {
        return search(searchTerm); // the tag tree is ignored
    }

    /**
     * Finds subsessions that have a location and whose name or description contains the term, or
     * whose location matches the trimmed term. searchTerm must be non-null, since trim is called
     * on it and would throw NullPointerException.
     */
    @Override
    public EasyCursor searchForLocation(String searchTerm, int limit) {
      final String tablesSql;
      final String[] selectSql;

      final String whereSql;
      final String[] selectArgs;

      final String orderBySql = null;
      final String groupBySql = null;

      final String limitSql;

      tablesSql = "subsessions"
          + " a LEFT OUTER JOIN subsessions_locations"
          + " sl ON(sl.subsessions_id"
          + " = a.id) "

          + "LEFT OUTER JOIN agendaitems f ON "
          + "(a.id"
          + " = f.relatedSubSession) "

          + "LEFT OUTER JOIN favouriteSubSession FSS ON "
          + "(a.id"
          + " = FSS.subsession) "

          + "LEFT OUTER JOIN notes n ON "
          + "(a.id"
          + " = n.relatedSubSession)";

      // There is no group by here, so a subsession linked to several locations may return one row
      // per location.
      selectSql = new String[] {
          "a.id AS _id",
          "a.id AS id",
          "a.runningTime_from AS runningTime_from",
          "a.runningTime_to AS runningTime_to",
          "a.name AS name",

          "locations",

          alias(FAV_COLUMN, "isFavourite"),
          alias(BOOKMARKED_COLUMN, "isBookmarked"),
          alias(NOTE_COLUMN, "hasNote"),
          alias(
              "EXISTS (SELECT * FROM AgendaItems AI WHERE (" +
                  "AI.RelatedSubSession = a.Id " +
                  "AND AI.isWaitlisted = 1)" +
              " )",
              AgendaItem.Properties.IsWaitlisted.columnName
          )
      };

      // The name and description patterns use the untrimmed term inside % wildcards. The location
      // argument is trimmed and has no wildcards, so LIKE compares the whole location value. For "
      // Hall " the patterns are "% Hall %" and "Hall".
      final String likeSearchTerm = "%" + searchTerm + "%";
      final String equalSearchTerm = searchTerm.trim();

      // The parentheses make the IS NOT NULL test apply to all three alternatives. This drops
      // subsessions whose outer join found no location.
      whereSql = "(a.name like ?"
          + " OR a.fullDescription like ?"
          + " OR locations like ?)"
          + " AND locations IS NOT NULL";

      selectArgs = new String[] {
          likeSearchTerm,
          likeSearchTerm,
          equalSearchTerm
      };

      final EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();

      // Unlike search, a limit of 0 here means no limit; only positive values add a LIMIT clause.
      if (limit > 0) {
          limitSql = String.valueOf(limit);
      } else {
          limitSql = null;
      }

      builder.setDistinct(true);

      builder.setTables(tablesSql);

      builder.setQueryParams(selectSql, whereSql, selectArgs, groupBySql, null, orderBySql, limitSql);

      return builder.build().execute(getReadableDatabase());
    }
}
