/*
 * Reads visitor records from SQLite as EasyCursor results, by id, by id list, by search text or as
 * favourites. It also deletes visitors that no note or QR code row refers to. The id, list-all and
 * text search methods all route through getVisitors, which uses SQL_SELECT with its f and n joins.
 * getVisitorsByIds instead uses SQL_SELECT_SUMMARY, which needs no joins. Tag-tree search returns
 * null.
 */
package com.ixnelio.android.db.access;

import android.content.Context;

import com.allerio.android.utils.Log;
import com.ixnelio.android.db.DbHelper;
import com.ixnelio.android.db.access.interfaces.DataAccessGeneric;
import com.ixnelio.android.db.access.interfaces.DataAccessSearch;
import com.ixnelio.android.net.container.gson.entities.TagV2GsonModel;
import com.ixnelio.android.net.container.gson.objects.TreeNodeGsonModel;
import com.ixnelio.common.db.entityfactory.GenieEntity;

import java.util.ArrayList;

import uk.co.alt236.easycursor.EasyCursor;
import uk.co.alt236.easycursor.sqlcursor.EasySqlQueryModel;
import uk.co.alt236.easycursor.sqlcursor.querybuilders.EasyCompatSqlModelBuilder;

public final class DbVisitors extends BaseDb implements DataAccessGeneric, DataAccessSearch {

    /**
     * In SQLite NULL || ' ' is NULL, so the space is only added when firstNames is present. 'Ann'
     * and 'Lee' give 'Ann Lee', a missing first name gives 'Lee', and a missing last name gives
     * 'Ann '. The trailing word is the column alias.
     */
    static final String VISITOR_FULL_NAME_COLUMN = "ifnull(firstNames || ' ', '') || ifnull(lastNames, '')"
            + " " + "fullNames";
    /**
     * Same rule with title in front: 'Dr', 'Ann', 'Lee' gives 'Dr Ann Lee', and a missing title
     * gives 'Ann Lee'.
     */
    static final String VISITOR_FULL_TITLE_COLUMN = "ifnull(title || ' ', '') || ifnull(firstNames || ' ', '') || ifnull(lastNames, '')"
            + " " + "fullTitleNames";

    /**
     * Used in a plain DELETE on visitors, so the subqueries refer to the table name rather than an
     * alias. A visitor is kept if any note names it as relatedVisitor or any QrCodeCustom row has
     * it as entityId.
     */
    private static final String VISITOR_DELETE_WHERE =
            "NOT EXISTS (SELECT * From notes" +
            " N where N.relatedVisitor = visitors.id) AND " +
            "NOT EXISTS (SELECT * From QrCodeCustom" +
            " QR where QR.entityId = visitors.id)";

    /**
     * Column list for getVisitorsByIds, which selects from visitors alone, so it has no favourite
     * or note flags.
     */
    static final String[] SQL_SELECT_SUMMARY = {
        alias("a.id", "_id"),
        "a.id",
        VISITOR_FULL_NAME_COLUMN,
        VISITOR_FULL_TITLE_COLUMN,
        "lastNames",
        "companyName",
        "jobTitle",
        "fullDescription",
        "mugShotUrl"
    };

    /**
     * Needs the f and n joins built in getVisitors. isFavourite and hasNote are 1 when the outer
     * join found a matching row and 0 otherwise.
     */
    static final String[] SQL_SELECT = new String[] {
        alias("a.id", "_id"),
        "a.id",
        VISITOR_FULL_NAME_COLUMN,
        VISITOR_FULL_TITLE_COLUMN,
        "lastNames",
        "companyName",
        "jobTitle",
        "fullDescription",
        "contact_email",
        "contact_fax",
        "contact_telephone",
        "contact_www",
        "contact_blogUrl",
        "contact_facebook",
        "contact_linkedIn",
        "contact_telephone2",
        "contact_twitter",
        "contact_youtubeUrl",
        "address_address1",
        "address_address2",
        "address_address3",
        "address_country",
        "address_county",
        "address_postCode",
        "address_town",
        getSubStringDeclaration("fullDescription", "fullDescription"),
        "mugShotUrl",
        "visitorGroup",
        "f.relatedVisitor IS NOT NULL isFavourite",
        "n.relatedVisitor IS NOT NULL hasNote"
    };

    public DbVisitors(Context context, GenieConnectDatabase database) {
        super(context, database);
    }

    @Override
    public EasyCursor getAll() {
        return getVisitors(-1, null, false, -1);
    }

    @Override
    public EasyCursor getById(final long id) {
        return getVisitors(id, null, false, -1);
    }

    @Override
    public EasyCursor getById(final String id) {
        throw new UnsupportedOperationException("Visitors do not have String keys!");
    }

    @Override
    public GenieEntity getPrimaryEntity() {
        return GenieEntity.VISITOR;
    }

    public void deleteVisitorsWithoutNotesOrQrCodes() {
        getWriteableDatabase().delete("visitors", VISITOR_DELETE_WHERE, null);
    }

    /**
     * Returns the parent column for a tag with the given name, or null when no tag matches. The
     * cursor is closed before returning in both cases.
     */
    public String getParentForInterest(String interest) {
        final String sql = "SELECT parent FROM Tags WHERE name = ?";
        final EasyCursor cursor = new EasySqlQueryModel.RawQueryBuilder().setRawSql(sql)
                                                                         .setSelectionArgs(new String[] {
                                                                             interest
                                                                         })
                                                                         .setModelComment("Raw query")
                                                                         .build()
                                                                         .execute(getReadableDatabase());
        
        final String parent = cursor.getCount() > 0 ? cursor.optString("parent") : null;
        cursor.close();
        return parent;
    }

    /**
     * Filters override rather than combine, in this order: id, then id -1 meaning no filter, then
     * favourites, then search text. For getVisitors(5, "sm", true, -1) only the search applies,
     * matching '%sm%' against last name, first name or company. A limit of 0 or more is applied,
     * and -1 returns all rows.
     */
    public EasyCursor getVisitors(final long id, final String searchFilter, final boolean getFavourites, final int limit) {

        final String orderBySql;

        // The event criteria sit inside the ON clauses. Visitors without a matching favourite or
        // note therefore still come back with null f and n columns, instead of being dropped as
        // they would be by a WHERE condition.
        final String tablesSql = "visitors"
                + " a LEFT OUTER JOIN favouritevisitors"
                + " f ON (a.id = f.relatedVisitor"
                        + " " + getEventFavCriteriaSQL("f") + ")"

                        + " LEFT OUTER JOIN notes"
                        + " n ON (a.id = n.relatedVisitor"
                        + " " + getEventNoteCriteriaSQL("n") + ")";

        String whereSql;
        String[] selectArgs;

        whereSql = "a.id=?";
        selectArgs = new String[] {String.valueOf(id)};

        if (id == -1) { // this is getAll - there is no where
            whereSql = null;
            selectArgs = null;
        }

        if (getFavourites) {
            whereSql = "f.relatedVisitor is not null";
            selectArgs = null;
        }

        if (searchFilter != null) {
            whereSql = "lastNames like ? OR firstNames like ? OR companyName like ?";
            selectArgs = new String[] {"%" +searchFilter + "%", "%" + searchFilter + "%", "%" + searchFilter + "%"};
        }

        orderBySql = "lastNames" + getStringCollation();

        final EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();

        builder.setDistinct(true);

        builder.setTables(tablesSql);

        if (limit >= 0) { // if a limit has been specified, include that in the query
            builder.setQueryParams(SQL_SELECT, whereSql, selectArgs, null, null, orderBySql, String.valueOf(limit));
        } else { // else return all matching rows
            builder.setQueryParams(SQL_SELECT, whereSql, selectArgs, null, null, orderBySql);
        }
        final EasySqlQueryModel model = builder.build();
        Log.info("^ DbVisitors " + model.toString());

        return model.execute(getReadableDatabase());
    }

    /**
     * Returns summary rows for the given ids in no set order. The clause joins one a.id=? term per
     * id with OR and binds the ids in list order. A null or empty list returns null, so callers
     * must check for null.
     */
    public EasyCursor getVisitorsByIds(ArrayList<Long> visitorsIds) {
        EasyCursor c = null;

        if (visitorsIds != null && visitorsIds.size() > 0) {
            final String tablesSql = "visitors a";
            final String orderBySql = null;

            String whereSql;
            final String[] selectArgs = new String[visitorsIds.size()];

            final String[] selectSql = SQL_SELECT_SUMMARY;
            whereSql = "a.id=?";
            for (int i = 1; i < visitorsIds.size(); i++) {
                whereSql += " OR a.id=?";
            }

            for (int i = 0; i < visitorsIds.size(); i++) {
                selectArgs[i] = String.valueOf(visitorsIds.get(i));
            }

            final EasyCompatSqlModelBuilder builder = new EasyCompatSqlModelBuilder();

            builder.setDistinct(true);

            builder.setTables(tablesSql);

            builder.setQueryParams(selectSql, whereSql, selectArgs, null, null, orderBySql);

            c = builder.build().execute(getReadableDatabase());
        }

        return c;
    }

    public boolean isVisitorFavourited(final long visitorId) {
        final EasyCursor c = getVisitors(visitorId, null, false, -1);
        // The finally closes the cursor on every path, including the early return of the row's
        // favourite flag. When DbHelper.has reports no row, the answer is false.
        try {
            if (DbHelper.has(c)) {
                return (c.optBoolean("isFavourite"));
            }

            return false;
        } finally {
            c.close();
        }
    }

    /**
     * Callers get a null cursor here, not an empty one.
     */
    @Override
    public EasyCursor search(String searchTerm, TreeNodeGsonModel<TagV2GsonModel> root) {
        // this function does not entertain tags
        return null;
    }

    @Override
    public EasyCursor search(final String searchTerm) {
        // A null searchTerm leaves no filter, so every visitor is returned.
        return getVisitors(-1, searchTerm, false, -1);
    }
    
    @Override
    public EasyCursor search(final String searchTerm, final int limit) {
        return getVisitors(-1, searchTerm, false, limit);
    }

    @Override
    public EasyCursor search(Long idTag) {
        // The tag id is used as a visitor id. A null value throws NullPointerException when it is
        // unboxed.
        return getById(idTag);
    }
}
