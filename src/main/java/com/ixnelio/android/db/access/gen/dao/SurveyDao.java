/*
 * Maps rows of the surveys table to Survey objects for greenDAO's AbstractDao: bindValues writes
 * 15 fields to parameters 1 to 15 and both readEntity methods read columns offset to offset+14 in
 * the same order. The key is the Long id in the first column; _id is a separate String field bound
 * at parameter 5 and plays no part in key handling here. Adding or moving a field means changing
 * all three methods together.
 */
package com.ixnelio.android.db.access.gen.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixnelio.common.db.model.Survey;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table surveys.
*/
public class SurveyDao extends AbstractDao<Survey, Long> {

    /**
     * Table name this DAO reads and writes.
     */
    public static final String TABLENAME = "surveys";

    public SurveyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Parameters run one above the matching cursor columns, from 1 for id to 15 for _dataversion.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Survey entity) {
        // The statement is reused, so earlier bindings are cleared: a null field is skipped and
        // must read back as NULL.
        stmt.clearBindings();
 
        // Only this Long id is the key; a null id is left NULL and replaced by the insert's row id
        // in updateKeyAfterInsert.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        // permissionGroup is the one other integer field, read back with getLong.
        Long permissionGroup = entity.permissionGroup;
        if (permissionGroup != null) {
            stmt.bindLong(3, permissionGroup);
        }
 
        String url = entity.url;
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        // _id is bound as text at parameter 5 and read from column offset+4; getKey and readKey
        // ignore it.
        String _id = entity._id;
        if (_id != null) {
            stmt.bindString(5, _id);
        }
 
        String importKey = entity.importKey;
        if (importKey != null) {
            stmt.bindString(6, importKey);
        }
 
        String importCameFrom = entity.importCameFrom;
        if (importCameFrom != null) {
            stmt.bindString(7, importCameFrom);
        }
 
        String importBatch = entity.importBatch;
        if (importBatch != null) {
            stmt.bindString(8, importBatch);
        }
 
        String modifiedBy = entity.modifiedBy;
        if (modifiedBy != null) {
            stmt.bindString(9, modifiedBy);
        }
 
        // modifiedDate and createdDate are written as milliseconds since the epoch from getTime;
        // reading passes the column through getDate.
        java.util.Date modifiedDate = entity.modifiedDate;
        if (modifiedDate != null) {
            stmt.bindLong(10, modifiedDate.getTime());
        }
 
        String createdBy = entity.createdBy;
        if (createdBy != null) {
            stmt.bindString(11, createdBy);
        }
 
        java.util.Date createdDate = entity.createdDate;
        if (createdDate != null) {
            stmt.bindLong(12, createdDate.getTime());
        }
 
        // Stored as 1 or 0; readEntity reads any nonzero value as true, so true round-trips as 1
        // and back to true.
        Boolean hideFromSurveyWidget = entity.hideFromSurveyWidget;
        if (hideFromSurveyWidget != null) {
            stmt.bindLong(13, hideFromSurveyWidget ? 1L : 0L);
        }
 
        String _namespace = entity._namespace;
        if (_namespace != null) {
            stmt.bindString(14, _namespace);
        }
 
        String _dataversion = entity._dataversion;
        if (_dataversion != null) {
            stmt.bindString(15, _dataversion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, the first column of this entity in the row; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Survey readEntity(Cursor cursor, int offset) {
        // NULL checks come first so unset Longs, Dates and the Boolean read back as null rather
        // than 0 or false; argument order must match Survey's constructor.
        Survey entity = new Survey( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // permissionGroup
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // _id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // importKey
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // importCameFrom
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // importBatch
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // modifiedBy
            cursor.isNull(offset + 9) ? null : getDate(cursor.getString(offset + 9)), // modifiedDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createdBy
            cursor.isNull(offset + 11) ? null : getDate(cursor.getString(offset + 11)), // createdDate
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // hideFromSurveyWidget
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // _namespace
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // _dataversion
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Survey entity, int offset) {
        // Overwrites every field of an existing Survey from the same columns, NULL columns
        // included as null.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.permissionGroup = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.url = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity._id = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.importKey = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.importCameFrom = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.importBatch = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.modifiedBy = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.modifiedDate = cursor.isNull(offset + 9) ? null : getDate(cursor.getString(offset + 9));
        entity.createdBy = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.createdDate = cursor.isNull(offset + 11) ? null : getDate(cursor.getString(offset + 11));
        entity.hideFromSurveyWidget = cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0;
        entity._namespace = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity._dataversion = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Survey entity, long rowId) {
        // Copies the row id the insert returned into id; for example a survey inserted with a null
        // id that gets row 7 leaves with id 7 and key 7.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Survey entity) {
        // A null entity has a null key.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets AbstractDao write into Survey objects, such as the key after insert.
        return true;
    }
    
}
