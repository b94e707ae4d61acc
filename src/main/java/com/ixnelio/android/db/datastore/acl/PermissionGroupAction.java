package com.ixnelio.android.db.datastore.acl;

/**
 * What a permission group may allow. The rules table stores the constant's name.
 */
public enum PermissionGroupAction {
    VIEW,
    OPEN
}
