/*
 * Describes one row of the "surveys" table in two parallel forms: public fields set by the
 * constructors, and static Property descriptors whose ordinals follow the same order as those
 * fields and as the full constructor's parameters. getAttributes separately gives the EGEntity
 * layer its attribute list by appending survey-specific entries to the shared long-id common
 * fields. The string constants in SurveySyncableFields feed both the attributes and the
 * Properties, so one constant sets a column name and its attribute name together.
 */
package com.ixnelio.common.db.model;

import com.ixnelio.common.db.entityfactory.EGAttribute;
import com.ixnelio.common.db.entityfactory.EGAttributeReference;
import com.ixnelio.common.db.entityfactory.EGEntity;
import com.ixnelio.common.db.entityfactory.EGFields;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Entity mapped to table "surveys".
 */
public class Survey extends EGEntity {

    /**
     * Primary key returned by getId and assigned through setId; its Property, ordinal 0, is the
     * only one in this class that passes true for the greenDAO primary-key flag.
     */
    public Long id;
    public String name;
    public Long permissionGroup;
    public String url;
    /**
     * This field and the import, audit, namespace and dataversion fields below have Properties but
     * no entry in the survey-specific part of the attribute array.
     */
    public String _id;
    public String importKey;
    public String importCameFrom;
    public String importBatch;
    public String modifiedBy;
    public Date modifiedDate;
    public String createdBy;
    public Date createdDate;
    public Boolean hideFromSurveyWidget;
    public String _namespace;
    public String _dataversion;

    @Override
    public EGAttribute[] getAttributes() {
        // Builds a fresh array on each call, with COMMON_FIELDS_LONG_ID first and the survey
        // entries after it. permissionGroup is declared as an EGAttributeReference against ID
        // rather than with a scalar type like the other entries.
        return concat(EGEntity.COMMON_FIELDS_LONG_ID,
                new EGAttribute[] {
                        new EGAttribute(SurveySyncableFields.NAME, EGAttribute.Type.STRING),
                        new EGAttribute(SurveySyncableFields.URL, EGAttribute.Type.STRING),
                        new EGAttribute(SurveySyncableFields.NAME, EGAttribute.Type.STRING),
                        new EGAttribute(SurveySyncableFields.HIDE_FROM_SURVEY_WIDGET, EGAttribute.Type.BOOLEAN),
                        new EGAttributeReference(SurveySyncableFields.PERMISSION_GROUP, ID),
                });
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Both names are "surveys"; getTableName and getEntityName return them, and every Property
     * passes ENTITY_NAME, so changing it retargets all of them at once.
     */
    public final static String TABLE_NAME = "surveys";
    public final static String ENTITY_NAME = "surveys";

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
         * Ordinals run from 0 to 14 in field declaration order. A new field needs the next
         * ordinal, a matching position in the full constructor, and an attribute entry if it
         * should sync.
         */
        public final static Property Id = new Property(0, Long.class,
                "id", true,
                "id",
                ENTITY_NAME);

        /**
         * Uses a SurveySyncableFields constant as both the property name and the column name, so
         * renaming that constant also renames the column.
         */
        public final static Property Name = new Property(1, String.class,
                SurveySyncableFields.NAME, false,
                SurveySyncableFields.NAME,ENTITY_NAME);
        public final static Property PermissionGroup = new Property(2, Long.class,
                SurveySyncableFields.PERMISSION_GROUP, false,
                SurveySyncableFields.PERMISSION_GROUP,ENTITY_NAME);
        public final static Property Url = new Property(3, String.class,
                SurveySyncableFields.URL, false,
                SurveySyncableFields.URL,ENTITY_NAME);
        public final static Property _id = new Property(4, String.class,
                "_id", false,
                "_id",ENTITY_NAME);
        public final static Property ImportKey = new Property(5, String.class,
                "importKey", false,
                "importKey",ENTITY_NAME);
        public final static Property ImportCameFrom = new Property(6, String.class,
                "importCameFrom", false,
                "importCameFrom",ENTITY_NAME);
        public final static Property ImportBatch = new Property(7, String.class,
                "importBatch", false,
                "importBatch",ENTITY_NAME);
        public final static Property ModifiedBy = new Property(8, String.class,
                "modifiedBy", false,
                "modifiedBy",ENTITY_NAME);
        public final static Property ModifiedDate = new Property(9, Date.class,
                "modifiedDate", false,
                "modifiedDate",ENTITY_NAME);
        public final static Property CreatedBy = new Property(10, String.class,
                "createdBy", false,
                "createdBy",ENTITY_NAME);
        public final static Property CreatedDate = new Property(11, Date.class,
                "createdDate", false,
                "createdDate",ENTITY_NAME);
        public final static Property HideFromSurveyWidget = new Property(12, Boolean.class,
                SurveySyncableFields.HIDE_FROM_SURVEY_WIDGET, false,
                SurveySyncableFields.HIDE_FROM_SURVEY_WIDGET,ENTITY_NAME);
        public final static Property _namespace = new Property(13, String.class,
                "_namespace", false,
                "_namespace",ENTITY_NAME);
        public final static Property _dataversion = new Property(14, String.class,
                "_dataversion", false,
                "_dataversion",ENTITY_NAME);
    }

    /**
     * Leaves every field null, including id.
     */
    public Survey() {
    }

    public Survey(Long id) {
        this.id = id;
    }

    /**
     * Parameter positions equal Property ordinals: url is at index 3, matching Url's ordinal 3,
     * and hideFromSurveyWidget is at index 12, matching HideFromSurveyWidget.
     */
    public Survey(Long id, String name, Long permissionGroup, String url, String _id, String importKey, String importCameFrom, String importBatch,String modifiedBy, Date modifiedDate,String createdBy, Date createdDate, Boolean hideFromSurveyWidget, String _namespace, String _dataversion) {
        this.id = id;
        this.name = name;
        this.permissionGroup = permissionGroup;
        this.url = url;
        this._id = _id;
        this.importKey = importKey;
        this.importCameFrom = importCameFrom;
        this.importBatch = importBatch;
        this.modifiedBy = modifiedBy;
        this.modifiedDate = modifiedDate;
        this.createdBy = createdBy;
        this.createdDate = createdDate;
        this.hideFromSurveyWidget = hideFromSurveyWidget;
        this._namespace = _namespace;
        this._dataversion = _dataversion;
    }


    /**
     * Adds the survey field names to the shared long-key field names inherited from
     * EGFields.SyncableEntityFieldsLongKey.
     */
    public interface SurveySyncableFields extends EGFields.SyncableEntityFieldsLongKey {
        public static final String NAME = "name";
        public static final String PERMISSION_GROUP = "permissionGroup";
        public static final String URL = "url";
        public static final String HIDE_FROM_SURVEY_WIDGET = "hideFromSurveyWidget";
    }

}
