/*
 * Holds one subsession row as public fields and describes its eleven columns twice, as sync
 * attributes in getAttributes and as greenDAO Properties, with both naming their columns through
 * SubsessionSyncableFields. The session column holds the id of another entity, so it is declared
 * as a reference attribute rather than a plain LONG. The bookmark flag lives only in the object:
 * no attribute, Property or constructor argument covers it, so it starts false and only
 * setIsBookmarked changes it. Fields, attributes, ordinals and constructor arguments all keep one
 * order, so a column sits at the same position everywhere.
 */
package com.ixnelio.common.db.model;

import com.ixnelio.common.db.entityfactory.EGAttribute;
import com.ixnelio.common.db.entityfactory.EGAttributeReference;
import com.ixnelio.common.db.entityfactory.EGEntity;
import com.ixnelio.common.db.entityfactory.EGFields;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Entity mapped to table "subsessions".
 */
public class Subsession extends EGEntity {

    /**
     * The fields are declared in the same order as the Properties ordinals, from id at 0 to
     * shareUrl at 10. The full constructor takes its arguments in that order as well.
     */
    public Long id;
    public String name;
    public String fullDescription;
    /**
     * The id of the session this subsession belongs to.
     */
    public Long session;
    public Long priority;
    /**
     * The running time is held as two Dates, synced as DATE attributes and queried through
     * Date.class Properties at ordinals 5 and 6.
     */
    public Date runningTime_from;
    public Date runningTime_to;
    /**
     * A Boolean object rather than boolean, so a row without a value leaves it null, which is
     * neither true nor false.
     */
    public Boolean canWaitlist;
    public String addToAgendaMessage;
    public String removeFromAgendaMessage;
    public String shareUrl;

    /**
     * Not a column: set by the repository from the bookmarks table.
     */
    private boolean isBookmarked;

    /**
     * Builds a new array on each call, with 11 entries in field order: id LONG, name and
     * fullDescription STRING, session as a reference, priority LONG, the two running times DATE,
     * canWaitlist BOOLEAN and three STRING columns. isBookmarked has no entry.
     */
    @Override
    public EGAttribute[] getAttributes() {
        // The session entry is an EGAttributeReference, which is always LONG and carries the key
        // ID, "id", naming the field of the referenced session.
        return new EGAttribute[] {
                new EGAttribute(SubsessionSyncableFields.ID, EGAttribute.Type.LONG),
                new EGAttribute(SubsessionSyncableFields.NAME, EGAttribute.Type.STRING),
                new EGAttribute(SubsessionSyncableFields.FULL_DESCRIPTION, EGAttribute.Type.STRING),
                new EGAttributeReference(SubsessionSyncableFields.SESSION, ID),
                new EGAttribute(SubsessionSyncableFields.PRIORITY, EGAttribute.Type.LONG),
                new EGAttribute(SubsessionSyncableFields.RUNNING_TIME_FROM, EGAttribute.Type.DATE),
                new EGAttribute(SubsessionSyncableFields.RUNNING_TIME_TO, EGAttribute.Type.DATE),
                new EGAttribute(SubsessionSyncableFields.CAN_WAITLIST, EGAttribute.Type.BOOLEAN),
                new EGAttribute(SubsessionSyncableFields.ADD_TO_AGENDA_MESSAGE, EGAttribute.Type.STRING),
                new EGAttribute(SubsessionSyncableFields.REMOVE_FROM_AGENDA_MESSAGE, EGAttribute.Type.STRING),
                new EGAttribute(SubsessionSyncableFields.SHARE_URL, EGAttribute.Type.STRING),
        };
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Both names are "subsessions", as GenieEntity.SUBSESSION gives.
     */
    public final static String TABLE_NAME = "subsessions";
    public final static String ENTITY_NAME = "subsessions";

    @Override
    public String getEntityName() {
        return ENTITY_NAME;
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * Protected, so it is reachable from this package and, through an EGEntity reference, from the
     * entityfactory package.
     */
    @Override
    protected void setId(Long id) {
        this.id = id;
    }

    /**
     * Reads only the in-memory flag, so a Subsession that nothing has marked reports false.
     */
    public boolean isBookmarked() {
        return isBookmarked;
    }

    /**
     * Only assigns the field; no table is written.
     */
    public void setIsBookmarked(boolean isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    /**
     * Properties for creating and querying. Ordinals count the columns from 0 in field order.
     */
    public static class Properties {
        /**
         * The only Property made with true, greenDAO's primary-key flag; every other Property
         * passes false.
         */
        public final static Property Id = new Property(0, Long.class,
                SubsessionSyncableFields.ID, true,
                SubsessionSyncableFields.ID, ENTITY_NAME);
        public final static Property Name = new Property(1, String.class,
                SubsessionSyncableFields.NAME, false,
                SubsessionSyncableFields.NAME, ENTITY_NAME);
        public final static Property FullDescription = new Property(2, String.class,
                SubsessionSyncableFields.FULL_DESCRIPTION, false,
                SubsessionSyncableFields.FULL_DESCRIPTION, ENTITY_NAME);
        /**
         * Long.class here agrees with the Long field and with the LONG type that
         * EGAttributeReference fixes.
         */
        public final static Property Session = new Property(3, Long.class,
                SubsessionSyncableFields.SESSION, false,
                SubsessionSyncableFields.SESSION, ENTITY_NAME);
        public final static Property Priority = new Property(4, Long.class,
                SubsessionSyncableFields.PRIORITY, false,
                SubsessionSyncableFields.PRIORITY, ENTITY_NAME);
        public final static Property RunningTime_from = new Property(5, Date.class,
                SubsessionSyncableFields.RUNNING_TIME_FROM, false,
                SubsessionSyncableFields.RUNNING_TIME_FROM, ENTITY_NAME);
        public final static Property RunningTime_to = new Property(6, Date.class,
                SubsessionSyncableFields.RUNNING_TIME_TO, false,
                SubsessionSyncableFields.RUNNING_TIME_TO, ENTITY_NAME);
        /**
         * Boolean.class matches the nullable canWaitlist field.
         */
        public final static Property CanWaitlist = new Property(7, Boolean.class,
                SubsessionSyncableFields.CAN_WAITLIST, false,
                SubsessionSyncableFields.CAN_WAITLIST, ENTITY_NAME);
        public final static Property AddToAgendaMessage = new Property(8, String.class,
                SubsessionSyncableFields.ADD_TO_AGENDA_MESSAGE, false,
                SubsessionSyncableFields.ADD_TO_AGENDA_MESSAGE, ENTITY_NAME);
        public final static Property RemoveFromAgendaMessage = new Property(9, String.class,
                SubsessionSyncableFields.REMOVE_FROM_AGENDA_MESSAGE, false,
                SubsessionSyncableFields.REMOVE_FROM_AGENDA_MESSAGE, ENTITY_NAME);
        /**
         * Ordinal 10 is the last. There is no Property for isBookmarked, so queries cannot filter
         * on it.
         */
        public final static Property ShareUrl = new Property(10, String.class,
                SubsessionSyncableFields.SHARE_URL, false,
                SubsessionSyncableFields.SHARE_URL, ENTITY_NAME);
    }

    /**
     * All columns start null and isBookmarked starts false.
     */
    public Subsession() {
    }

    /**
     * Sets only the id. Every other field stays null.
     */
    public Subsession(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow Properties ordinals 0 to 10.
     */
    public Subsession(Long id, String name, String fullDescription, Long session, Long priority, Date runningTime_from, Date runningTime_to, Boolean canWaitlist, String addToAgendaMessage, String removeFromAgendaMessage, String shareUrl) {
        // Arguments are stored as given, nulls included; isBookmarked is not an argument and stays
        // false.
        this.id = id;
        this.name = name;
        this.fullDescription = fullDescription;
        this.session = session;
        this.priority = priority;
        this.runningTime_from = runningTime_from;
        this.runningTime_to = runningTime_to;
        this.canWaitlist = canWaitlist;
        this.addToAgendaMessage = addToAgendaMessage;
        this.removeFromAgendaMessage = removeFromAgendaMessage;
        this.shareUrl = shareUrl;
    }

    /**
     * These keys are shared by getAttributes and Properties.
     */
    public interface SubsessionSyncableFields extends EGFields.SyncableEntityFieldsLongKey {
        /**
         * Each key is both the property name and the column name and equals the Java field name,
         * e.g. RUNNING_TIME_FROM is "runningTime_from".
         */
        public static final String NAME = "name";
        public static final String FULL_DESCRIPTION = "fullDescription";
        public static final String SESSION = "session";
        public static final String PRIORITY = "priority";
        public static final String RUNNING_TIME_FROM = "runningTime_from";
        public static final String RUNNING_TIME_TO = "runningTime_to";
        public static final String CAN_WAITLIST = "canWaitlist";
        public static final String ADD_TO_AGENDA_MESSAGE = "addToAgendaMessage";
        public static final String REMOVE_FROM_AGENDA_MESSAGE = "removeFromAgendaMessage";
        public static final String SHARE_URL = "shareUrl";
    }

}
