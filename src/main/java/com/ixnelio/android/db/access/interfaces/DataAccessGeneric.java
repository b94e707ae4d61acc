package com.ixnelio.android.db.access.interfaces;

import com.ixnelio.common.db.entityfactory.GenieEntity;

import uk.co.alt236.easycursor.EasyCursor;

/**
 * Reads the rows of one entity type.
 */
public interface DataAccessGeneric {

    EasyCursor getAll();

    EasyCursor getById(long id);

    /**
     * For entities keyed by a String; others throw UnsupportedOperationException.
     */
    EasyCursor getById(String id);

    GenieEntity getPrimaryEntity();
}
