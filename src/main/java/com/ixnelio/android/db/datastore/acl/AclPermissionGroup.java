/*
 * Keeps, for each action, the set of visitor groups a permission group allows, with the failure
 * message read alongside it. Acl fills it through allow while loading rules and then asks it
 * through allows.
 */
package com.ixnelio.android.db.datastore.acl;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A permission group: for each action, the visitor groups that may perform it.
 */
public class AclPermissionGroup {
    private final String mPermissionFailureMessage;
    private final Map<PermissionGroupAction, Set<String>> mAllowedGroups =
            new EnumMap<PermissionGroupAction, Set<String>>(PermissionGroupAction.class);

    public AclPermissionGroup(String permissionFailureMessage) {
        mPermissionFailureMessage = permissionFailureMessage;
    }

    public String getPermissionFailureMessage() {
        return mPermissionFailureMessage;
    }

    /**
     * The action's set is created on first use. A duplicate group is kept only once, because the
     * set ignores repeats.
     */
    void allow(PermissionGroupAction action, String visitorGroup) {
        Set<String> groups = mAllowedGroups.get(action);
        if (groups == null) {
            groups = new HashSet<String>();
            mAllowedGroups.put(action, groups);
        }
        groups.add(visitorGroup);
    }

    /**
     * An action that no rule named has no set, so it is refused for every group.
     */
    boolean allows(PermissionGroupAction action, String visitorGroup) {
        final Set<String> groups = mAllowedGroups.get(action);
        return groups != null && groups.contains(visitorGroup);
    }
}
