// Stand-in for Urban Airship's PushManager: records alias, tags and push flags so they can be read
// back; nothing is registered or sent.
package com.urbanairship.push;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PushManager {
    private String mAlias;
    private Set<String> mTags = Collections.emptySet();
    private boolean mPushEnabled;
    private boolean mUserNotificationsEnabled;

    /** A null tag set clears the tags. */
    public synchronized void setAliasAndTags(String alias, Set<String> tags) {
        mAlias = alias;
        mTags = tags == null ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new HashSet<String>(tags));
    }

    public synchronized void setPushEnabled(boolean enabled) {
        mPushEnabled = enabled;
    }

    public synchronized void setUserNotificationsEnabled(boolean enabled) {
        mUserNotificationsEnabled = enabled;
    }

    public synchronized String getAlias() {
        return mAlias;
    }

    public synchronized Set<String> getTags() {
        return mTags;
    }

    public synchronized boolean isPushEnabled() {
        return mPushEnabled;
    }

    public synchronized boolean getUserNotificationsEnabled() {
        return mUserNotificationsEnabled;
    }
}
