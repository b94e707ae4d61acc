package com.ixnelio.common.db.entityfactory;

import com.ixnelio.common.db.entityfactory.EGAttribute.Type;
import com.ixnelio.common.db.entityfactory.EGFields.SyncableEntityFieldsLongKey;

/**
 * Base of the entity models: each names its table and entity and lists its synced attributes.
 */
public abstract class EGEntity {

    /**
     * The key field of long-keyed entities, referenced by {@link EGAttributeReference}s.
     */
    public static final String ID = SyncableEntityFieldsLongKey.ID;

    /**
     * The attributes shared by every long-keyed synced entity.
     */
    public static final EGAttribute[] COMMON_FIELDS_LONG_ID = new EGAttribute[] {
            new EGAttribute(SyncableEntityFieldsLongKey.ID, Type.LONG),
            new EGAttribute(SyncableEntityFieldsLongKey._ID, Type.STRING),
            new EGAttribute(SyncableEntityFieldsLongKey.IMPORT_KEY, Type.STRING),
            new EGAttribute(SyncableEntityFieldsLongKey.IMPORT_CAME_FROM, Type.STRING),
            new EGAttribute(SyncableEntityFieldsLongKey.IMPORT_BATCH, Type.STRING),
            new EGAttribute(SyncableEntityFieldsLongKey.MODIFIED_BY, Type.STRING),
            new EGAttribute(SyncableEntityFieldsLongKey.MODIFIED_DATE, Type.DATE),
            new EGAttribute(SyncableEntityFieldsLongKey.CREATED_BY, Type.STRING),
            new EGAttribute(SyncableEntityFieldsLongKey.CREATED_DATE, Type.DATE),
            new EGAttribute(SyncableEntityFieldsLongKey._NAMESPACE, Type.STRING),
            new EGAttribute(SyncableEntityFieldsLongKey._DATAVERSION, Type.STRING)
    };

    public abstract EGAttribute[] getAttributes();

    public abstract String getTableName();

    public abstract String getEntityName();

    public abstract Long getId();

    protected abstract void setId(Long id);

    /**
     * @return a new array holding the elements of first followed by those of second
     */
    protected static EGAttribute[] concat(final EGAttribute[] first, final EGAttribute[] second) {
        final EGAttribute[] result = new EGAttribute[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
