/*
 * Holds one link between a visitor and a survey as a row of the "visitorsurveys" table. It also
 * carries an entity id and exposed name, plus a submission status and date. Fields, Property
 * descriptors and the full constructor share one ordering from id at ordinal 0 to _dataversion at
 * ordinal 16. getAttributes lists the syncable columns in a different order, so a position in that
 * array does not match an ordinal. Every column name comes from a VisitorSurveySyncableFields
 * constant or a literal, and each is passed to both a Property and an attribute.
 */
package com.ixnelio.common.db.model;

import com.ixnelio.common.db.entityfactory.EGAttribute;
import com.ixnelio.common.db.entityfactory.EGAttributeReference;
import com.ixnelio.common.db.entityfactory.EGEntity;
import com.ixnelio.common.db.entityfactory.EGFields;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Entity mapped to table "visitorsurveys".
 */
public class Visitorsurvey extends EGEntity {

    public Long id;
    /**
     * Holds a numeric id rather than an object; getAttributes declares it, like survey, as an
     * EGAttributeReference against ID.
     */
    public Long visitor;
    public Long survey;
    /**
     * Stored as a String even though the attribute list declares id-style columns as Long. An
     * entity id of 42 arrives here as the text "42".
     */
    public String entityId;
    public String entityExposedName;
    /**
     * A Long with no constraint in this class. getAttributes types it as LONG, and its meaning is
     * up to the code that reads it.
     */
    public Long submissionStatus;
    public Date submissionDate;
    /**
     * This field and those after it have Properties but no entry in the visitorsurvey-specific
     * part of the attribute array.
     */
    public String _id;
    public String importKey;
    public String importCameFrom;
    public String importBatch;
    public String modifiedBy;
    public Date modifiedDate;
    public String createdBy;
    public Date createdDate;
    public String _namespace;
    public String _dataversion;

    @Override
    public EGAttribute[] getAttributes() {
        // Returns the common long-id attributes followed by six entries. These are the two scalar
        // submission fields, the two entity strings, then the survey and visitor references. Only
        // the references use EGAttributeReference, so only they are tied to ID.
        return concat(EGEntity.COMMON_FIELDS_LONG_ID,
                new EGAttribute[] {
                        new EGAttribute(VisitorSurveySyncableFields.SUBMISSION_STATUS, EGAttribute.Type.LONG),
                        new EGAttribute(VisitorSurveySyncableFields.SUBMISSION_DATE, EGAttribute.Type.DATE),
                        new EGAttribute(VisitorSurveySyncableFields.ENTITY_EXPOSED_NAME, EGAttribute.Type.STRING),
                        new EGAttribute(VisitorSurveySyncableFields.ENTITY_ID, EGAttribute.Type.STRING),
                        new EGAttributeReference(VisitorSurveySyncableFields.SURVEY, ID),
                        new EGAttributeReference(VisitorSurveySyncableFields.VISITOR, ID),
                });
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Table and entity names are both "visitorsurveys"; every Property is built with ENTITY_NAME,
     * so it must stay in step with TABLE_NAME if the two are meant to match.
     */
    public final static String TABLE_NAME = "visitorsurveys";
    public final static String ENTITY_NAME = "visitorsurveys";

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
     * Properties for creating and querying.
     */
    public static class Properties {
        /**
         * Id is the only Property with the primary-key flag set to true. The rest are ordinary
         * columns numbered 1 to 16 in field order.
         */
        public final static Property Id = new Property(0, Long.class,
                "id", true,
                "id",
                ENTITY_NAME);

        /**
         * Visitor and Survey use Long.class like Id, matching the reference attributes that point
         * at ID.
         */
        public final static Property Visitor = new Property(1, Long.class,
                VisitorSurveySyncableFields.VISITOR, false,
                VisitorSurveySyncableFields.VISITOR,ENTITY_NAME);
        public final static Property Survey = new Property(2, Long.class,
                VisitorSurveySyncableFields.SURVEY, false,
                VisitorSurveySyncableFields.SURVEY,ENTITY_NAME);
        /**
         * EntityId is typed String.class here and STRING in getAttributes, so the two declarations
         * agree with the field.
         */
        public final static Property EntityId = new Property(3, String.class,
                VisitorSurveySyncableFields.ENTITY_ID, false,
                VisitorSurveySyncableFields.ENTITY_ID,ENTITY_NAME);
        public final static Property EntityExposedName = new Property(4, String.class,
                VisitorSurveySyncableFields.ENTITY_EXPOSED_NAME, false,
                VisitorSurveySyncableFields.ENTITY_EXPOSED_NAME,ENTITY_NAME);
        public final static Property SubmissionStatus = new Property(5, Long.class,
                VisitorSurveySyncableFields.SUBMISSION_STATUS, false,
                VisitorSurveySyncableFields.SUBMISSION_STATUS,ENTITY_NAME);
        public final static Property SubmissionDate = new Property(6, Date.class,
                VisitorSurveySyncableFields.SUBMISSION_DATE, false,
                VisitorSurveySyncableFields.SUBMISSION_DATE,ENTITY_NAME);
        public final static Property _id = new Property(7, String.class,
                "_id", false,
                "_id",ENTITY_NAME);
        public final static Property ImportKey = new Property(8, String.class,
                "importKey", false,
                "importKey",ENTITY_NAME);
        public final static Property ImportCameFrom = new Property(9, String.class,
                "importCameFrom", false,
                "importCameFrom",ENTITY_NAME);
        public final static Property ImportBatch = new Property(10, String.class,
                "importBatch", false,
                "importBatch",ENTITY_NAME);
        public final static Property ModifiedBy = new Property(11, String.class,
                "modifiedBy", false,
                "modifiedBy",ENTITY_NAME);
        public final static Property ModifiedDate = new Property(12, Date.class,
                "modifiedDate", false,
                "modifiedDate",ENTITY_NAME);
        public final static Property CreatedBy = new Property(13, String.class,
                "createdBy", false,
                "createdBy",ENTITY_NAME);
        public final static Property CreatedDate = new Property(14, Date.class,
                "createdDate", false,
                "createdDate",ENTITY_NAME);
        public final static Property _namespace = new Property(15, String.class,
                "_namespace", false,
                "_namespace",ENTITY_NAME);
        public final static Property _dataversion = new Property(16, String.class,
                "_dataversion", false,
                "_dataversion",ENTITY_NAME);
    }

    /**
     * Creates an instance with every field null.
     */
    public Visitorsurvey() {
    }

    /**
     * Sets only the primary key, leaving links and submission data null.
     */
    public Visitorsurvey(Long id) {
        this.id = id;
    }

    /**
     * Arguments map one-to-one onto ordinals 0 to 16. For example, submissionDate is argument 6
     * and SubmissionDate has ordinal 6, while createdDate is argument 14 and CreatedDate has
     * ordinal 14. Reordering parameters without reordering Properties breaks that match.
     */
    public Visitorsurvey(Long id, Long visitor, Long survey, String entityId, String entityExposedName, Long submissionStatus, Date submissionDate, String _id, String importKey, String importCameFrom, String importBatch, String modifiedBy, Date modifiedDate, String createdBy, Date createdDate, String _namespace, String _dataversion) {
        this.id = id;
        this.visitor = visitor;
        this.survey = survey;
        this.entityId = entityId;
        this.entityExposedName = entityExposedName;
        this.submissionStatus = submissionStatus;
        this.submissionDate = submissionDate;
        this._id = _id;
        this.importKey = importKey;
        this.importCameFrom = importCameFrom;
        this.importBatch = importBatch;
        this.modifiedBy = modifiedBy;
        this.modifiedDate = modifiedDate;
        this.createdBy = createdBy;
        this.createdDate = createdDate;
        this._namespace = _namespace;
        this._dataversion = _dataversion;
    }


    /**
     * These constants serve as property names, column names and attribute names at once. The
     * interface also inherits the shared long-key field names used by COMMON_FIELDS_LONG_ID.
     */
    public interface VisitorSurveySyncableFields extends EGFields.SyncableEntityFieldsLongKey {
        public static final String VISITOR = "visitor";
        public static final String SURVEY = "survey";
        public static final String ENTITY_ID = "entityId";
        public static final String ENTITY_EXPOSED_NAME = "entityExposedName";
        public static final String SUBMISSION_STATUS = "submissionStatus";
        public static final String SUBMISSION_DATE = "submissionDate";
    }

}
