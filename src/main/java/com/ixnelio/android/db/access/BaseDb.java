package com.ixnelio.android.db.access;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.db.datastore.acl.Acl;
import com.ixnelio.android.db.datastore.acl.AclPermissionGroup;
import com.ixnelio.android.db.datastore.acl.PermissionGroupAction;
import com.ixnelio.android.net.container.gson.entities.VisitorGsonModel;
import com.ixnelio.android.security.VisitorLoginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the table accessors: the database, SQL helpers and the filters shared by the queries.
 */
public abstract class BaseDb {
    /**
     * List rows carry only the start of long texts such as descriptions.
     */
    private static final int SUBSTRING_LENGTH = 250;
    private static final String STRING_COLLATION = " COLLATE NOCASE";

    private final Context mContext;
    private final GenieConnectDatabase mDatabase;

    public BaseDb(final Context context, final GenieConnectDatabase database) {
        mContext = context;
        mDatabase = database;
    }

    /**
     * @return e.g. "a.id AS _id" for alias("a.id", "_id")
     */
    public static String alias(final String expression, final String name) {
        return expression + " AS " + name;
    }

    /**
     * @return a select-list item giving the first characters of the column under the name
     */
    public static String getSubStringDeclaration(final String column, final String name) {
        return alias("substr(" + column + ", 1, " + SUBSTRING_LENGTH + ")", name);
    }

    public SQLiteDatabase getReadableDatabase() {
        return mDatabase.getReadableDatabase();
    }

    public SQLiteDatabase getWriteableDatabase() {
        return mDatabase.getWritableDatabase();
    }

    /**
     * @return the collation that string ORDER BY terms append, with a leading space
     */
    public String getStringCollation() {
        return STRING_COLLATION;
    }

    /**
     * Adds the permission filter to a WHERE clause of a query that joins sessions as "s": a row is
     * kept when its session has no permission group, or one the signed-in visitor may VIEW.
     *
     * @param whereSql the clause to extend, or null
     */
    public String appendPermissionsCheck(final String whereSql) {
        final List<Long> allowedIds = getViewablePermissionGroupIds();
        final StringBuilder check = new StringBuilder("(s.permissionGroup IS NULL");
        if (!allowedIds.isEmpty()) {
            // The ids come from the database as numbers, so they are inlined.
            check.append(" OR s.permissionGroup IN (")
                    .append(TextUtils.join(",", allowedIds))
                    .append(')');
        }
        check.append(')');

        return whereSql == null ? check.toString() : "(" + whereSql + ") AND " + check;
    }

    /**
     * Ties a favourite row (joined as alias) to the current event.
     *
     * @return e.g. " AND f._namespace = 1234"
     */
    public String getEventFavCriteriaSQL(final String alias) {
        return getNamespaceCriteriaSQL(alias);
    }

    /**
     * Ties a note row (joined as alias) to the current event.
     *
     * @return e.g. " AND n._namespace = 1234"
     */
    public String getEventNoteCriteriaSQL(final String alias) {
        return getNamespaceCriteriaSQL(alias);
    }

    private String getNamespaceCriteriaSQL(final String alias) {
        final long namespace = DataStoreSingleton.getInstance(mContext).getConfig(mContext).getNamespace();
        return " AND " + alias + "._namespace = " + namespace;
    }

    /**
     * Asks the ACL about each permission group of the database.
     */
    private List<Long> getViewablePermissionGroupIds() {
        final Acl acl = new Acl(mContext);
        final VisitorGsonModel visitor = VisitorLoginManager.instance().getVisitorRecord();
        final List<Long> ids = new ArrayList<Long>();

        final Cursor c = getReadableDatabase().rawQuery("SELECT id FROM permissiongroups", null);
        try {
            while (c.moveToNext()) {
                final long id = c.getLong(0);
                final AclPermissionGroup group = acl.getPermissionGroup(id);
                if (group != null && acl.canPerformAction(visitor, PermissionGroupAction.VIEW, group)) {
                    ids.add(id);
                }
            }
        } finally {
            c.close();
        }

        return ids;
    }
}
