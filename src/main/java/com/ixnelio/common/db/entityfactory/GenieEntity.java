package com.ixnelio.common.db.entityfactory;

/**
 * The entity types of the event database. Each constant names the table that holds its rows.
 */
public enum GenieEntity {
    APP("apprefs"),
    EXHIBITOR("exhibitors"),
    GAME("games"),
    NOTE("notes"),
    POI("pois"),
    PRODUCT("products"),
    SESSION("sessions"),
    SPEAKER("speakers"),
    SUBSESSION("subsessions"),
    SURVEYS("surveys"),
    TROPHY("trophies"),
    VISITOR("visitors"),
    VISITORSURVEYS("visitorsurveys");

    private final String mEntityName;

    GenieEntity(final String entityName) {
        mEntityName = entityName;
    }

    /**
     * @return the entity's name, which is also its table name, e.g. "subsessions"
     */
    public String getEntityName() {
        return mEntityName;
    }
}
