package com.ixnelio.android.repository;

import com.ixnelio.common.db.entityfactory.GenieEntity;

import de.greenrobot.dao.Selectable;
import de.greenrobot.dao.selectable.SqlSelectable;

/**
 * The visitor's notes (table notes), each tied to an entity row by a related* column.
 */
public class NoteRepository {

    /**
     * Select-list item "hasNote": 1 when a note is tied to the entity row T, else 0 (always 0
     * for an entity that takes no notes).
     */
    public Selectable getHasNoteSelectable(GenieEntity entity) {
        final String column = getRelatedColumn(entity);
        if (column == null) {
            return new SqlSelectable("0").as("hasNote");
        }
        return new SqlSelectable("EXISTS (SELECT * FROM notes N WHERE N." + column + " = T.id)").as("hasNote");
    }

    private static String getRelatedColumn(GenieEntity entity) {
        switch (entity) {
        case SUBSESSION:
            return "relatedSubSession";
        default:
            return null;
        }
    }
}
