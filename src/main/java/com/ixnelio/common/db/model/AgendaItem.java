package com.ixnelio.common.db.model;

import com.ixnelio.common.db.entityfactory.EGAttribute;
import com.ixnelio.common.db.entityfactory.EGAttributeReference;
import com.ixnelio.common.db.entityfactory.EGEntity;
import com.ixnelio.common.db.entityfactory.EGFields;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Entity mapped to table "agendaitems": an entry of the visitor's agenda, e.g. a subsession added
 * to it (which makes that subsession a favourite).
 */
public class AgendaItem extends EGEntity {

    /**
     * The fields are declared in the same order as the Properties ordinals, from id at 0 to
     * runningTime_to at 4. The full constructor takes its arguments in that order as well.
     */
    public Long id;
    public Long relatedSubSession;
    public Boolean isWaitlisted;
    public Date runningTime_from;
    public Date runningTime_to;

    @Override
    public EGAttribute[] getAttributes() {
        return new EGAttribute[] {
                new EGAttribute(AgendaItemSyncableFields.ID, EGAttribute.Type.LONG),
                new EGAttributeReference(AgendaItemSyncableFields.RELATED_SUB_SESSION, ID),
                new EGAttribute(AgendaItemSyncableFields.IS_WAITLISTED, EGAttribute.Type.BOOLEAN),
                new EGAttribute(AgendaItemSyncableFields.RUNNING_TIME_FROM, EGAttribute.Type.DATE),
                new EGAttribute(AgendaItemSyncableFields.RUNNING_TIME_TO, EGAttribute.Type.DATE),
        };
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    public final static String TABLE_NAME = "agendaitems";
    public final static String ENTITY_NAME = "agendaitems";

    @Override
    public String getEntityName() {
        return ENTITY_NAME;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    protected void setId(Long id) {
        this.id = id;
    }

    /**
     * Properties for creating and querying. Ordinals count the columns from 0 in field order.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class,
                AgendaItemSyncableFields.ID, true,
                AgendaItemSyncableFields.ID, ENTITY_NAME);
        public final static Property RelatedSubSession = new Property(1, Long.class,
                AgendaItemSyncableFields.RELATED_SUB_SESSION, false,
                AgendaItemSyncableFields.RELATED_SUB_SESSION, ENTITY_NAME);
        /**
         * Its column name also labels the "can waitlist" and "is waitlisted" columns of subsession
         * queries.
         */
        public final static Property IsWaitlisted = new Property(2, Boolean.class,
                AgendaItemSyncableFields.IS_WAITLISTED, false,
                AgendaItemSyncableFields.IS_WAITLISTED, ENTITY_NAME);
        public final static Property RunningTime_from = new Property(3, Date.class,
                AgendaItemSyncableFields.RUNNING_TIME_FROM, false,
                AgendaItemSyncableFields.RUNNING_TIME_FROM, ENTITY_NAME);
        public final static Property RunningTime_to = new Property(4, Date.class,
                AgendaItemSyncableFields.RUNNING_TIME_TO, false,
                AgendaItemSyncableFields.RUNNING_TIME_TO, ENTITY_NAME);
    }

    public AgendaItem() {
    }

    /**
     * Sets only the id. Every other field stays null.
     */
    public AgendaItem(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow Properties ordinals 0 to 4.
     */
    public AgendaItem(Long id, Long relatedSubSession, Boolean isWaitlisted, Date runningTime_from, Date runningTime_to) {
        this.id = id;
        this.relatedSubSession = relatedSubSession;
        this.isWaitlisted = isWaitlisted;
        this.runningTime_from = runningTime_from;
        this.runningTime_to = runningTime_to;
    }

    /**
     * These keys are shared by getAttributes and Properties.
     */
    public interface AgendaItemSyncableFields extends EGFields.SyncableEntityFieldsLongKey {
        public static final String RELATED_SUB_SESSION = "relatedSubSession";
        public static final String IS_WAITLISTED = "isWaitlisted";
        public static final String RUNNING_TIME_FROM = "runningTime_from";
        public static final String RUNNING_TIME_TO = "runningTime_to";
    }

}
