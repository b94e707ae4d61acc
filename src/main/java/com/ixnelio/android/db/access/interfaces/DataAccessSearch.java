package com.ixnelio.android.db.access.interfaces;

import com.ixnelio.android.net.container.gson.entities.TagV2GsonModel;
import com.ixnelio.android.net.container.gson.objects.TreeNodeGsonModel;

import uk.co.alt236.easycursor.EasyCursor;

/**
 * Searches the rows of one entity type.
 */
public interface DataAccessSearch {

    EasyCursor search(Long tagId);

    EasyCursor search(String searchTerm);

    /**
     * A negative limit means no limit.
     */
    EasyCursor search(String searchTerm, int limit);

    EasyCursor search(String searchTerm, TreeNodeGsonModel<TagV2GsonModel> root);
}
