/*
 * Subsession bookmarks. A subsession is bookmarked when any favouriteSubSession row names its id
 * in the subsession column, and the check reads the primary app's database.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.FavouriteRepository;

/**
 * The visitor's bookmarked subsessions (table favouriteSubSession).
 */
public class FavouriteSubSessionRepository extends FavouriteRepository {

    public FavouriteSubSessionRepository(Context appContext) {
        super(appContext, "favouriteSubSession", "subsession");
    }

    public boolean isBookmarked(long subsessionId) {
        return isFavourite(subsessionId);
    }
}
