package com.ixnelio.android.db.datastore.acl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.net.container.gson.entities.VisitorGsonModel;

/**
 * Access control: a permission group lets the visitor groups it lists perform an action.
 * Groups are read from the tables permissiongroups(id, permissionFailureMessage) and
 * permissiongroups_rules(permissiongroups_id, action, visitorGroup).
 */
public class Acl {
    private final Context mContext;

    public Acl(Context context) {
        mContext = context;
    }

    /**
     * True when one of the visitor's groups (primary or secondary) is allowed the action by the
     * permission group. Nobody signed in (null visitor) or no group means nothing is allowed.
     */
    public boolean canPerformAction(VisitorGsonModel visitor, PermissionGroupAction action,
            AclPermissionGroup permissionGroup) {
        if (visitor == null || permissionGroup == null) {
            return false;
        }
        for (String visitorGroup : visitor.getAllVisitorGroupNames()) {
            if (permissionGroup.allows(action, visitorGroup)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the permission group with its failure message and rules, or null when there is no
     * group with this id. Rules naming an unknown action are skipped.
     */
    public AclPermissionGroup getPermissionGroup(long id) {
        final SQLiteDatabase db = DataStoreSingleton.getInstance(mContext).getDB().getReadableDatabase();
        final String[] args = new String[] {String.valueOf(id)};

        final AclPermissionGroup group;
        Cursor c = db.rawQuery("SELECT permissionFailureMessage FROM permissiongroups WHERE id = ?", args);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            group = new AclPermissionGroup(c.getString(0));
        } finally {
            c.close();
        }

        c = db.rawQuery("SELECT action, visitorGroup FROM permissiongroups_rules WHERE permissiongroups_id = ?", args);
        try {
            while (c.moveToNext()) {
                final PermissionGroupAction action = toAction(c.getString(0));
                if (action != null && c.getString(1) != null) {
                    group.allow(action, c.getString(1));
                }
            }
        } finally {
            c.close();
        }
        return group;
    }

    private static PermissionGroupAction toAction(String name) {
        for (PermissionGroupAction action : PermissionGroupAction.values()) {
            if (action.name().equalsIgnoreCase(name)) {
                return action;
            }
        }
        return null;
    }
}
