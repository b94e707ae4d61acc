package com.ixnelio.common.db.entityfactory;

/**
 * Names of the fields that entities share.
 */
public final class EGFields {

    private EGFields() {
    }

    /**
     * The fields every synced entity with a long key carries. Entity field interfaces extend this.
     */
    public interface SyncableEntityFieldsLongKey {
        public static final String ID = "id";
        public static final String _ID = "_id";
        public static final String IMPORT_KEY = "importKey";
        public static final String IMPORT_CAME_FROM = "importCameFrom";
        public static final String IMPORT_BATCH = "importBatch";
        public static final String MODIFIED_BY = "modifiedBy";
        public static final String MODIFIED_DATE = "modifiedDate";
        public static final String CREATED_BY = "createdBy";
        public static final String CREATED_DATE = "createdDate";
        public static final String _NAMESPACE = "_namespace";
        public static final String _DATAVERSION = "_dataversion";
    }
}
