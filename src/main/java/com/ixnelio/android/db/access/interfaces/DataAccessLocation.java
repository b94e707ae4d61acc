package com.ixnelio.android.db.access.interfaces;

import uk.co.alt236.easycursor.EasyCursor;

/**
 * Finds the rows of one entity type by location.
 */
public interface DataAccessLocation {

    EasyCursor getByLocation(String locationName);

    EasyCursor searchForLocation(String searchTerm, int limit);
}
