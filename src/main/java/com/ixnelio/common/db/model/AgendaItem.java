package com.ixnelio.common.db.model;

import de.greenrobot.dao.Property;

/**
 * Entity mapped to table "agendaitems": an entry of the visitor's agenda, e.g. a subsession added
 * to it (which makes that subsession a favourite). Queries name its columns through Properties.
 */
public class AgendaItem {

    public final static String ENTITY_NAME = "agendaitems";

    /**
     * Properties for querying. Ordinals follow the table's columns (id, relatedSubSession,
     * isWaitlisted, runningTime_from, runningTime_to).
     */
    public static class Properties {
        public final static Property IsWaitlisted = new Property(2, Boolean.class,
                "isWaitlisted", false,
                "isWaitlisted", ENTITY_NAME);
    }
}
