/*
 * Maps Visitorsurvey objects to and from rows of the visitorsurveys table for greenDAO's
 * AbstractDao, keyed by a Long id. bindValues writes the entity's seventeen fields into statement
 * slots 1 to 17. Both readEntity variants read the same fields back from cursor columns offset
 * through offset+16 in the same order, so the field order in these methods must stay aligned. Null
 * fields are left unbound, and null columns become null fields. Dates are written as epoch
 * milliseconds and read back by passing the column's string value to getDate.
 */
package com.ixnelio.android.db.access.gen.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixnelio.common.db.model.Visitorsurvey;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table visitorsurveys.
*/
public class VisitorsurveyDao extends AbstractDao<Visitorsurvey, Long> {

    /**
     * The table whose columns are bound and read by position in the methods below.
     */
    public static final String TABLENAME = "visitorsurveys";

    public VisitorsurveyDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session variant passes the owning DaoSession on to AbstractDao along with the table
     * configuration.
     */
    public VisitorsurveyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Visitorsurvey entity) {
        // The statement may be reused across entities, so old values are cleared first; without
        // this, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            // Slot indexes are one more than the matching cursor column index in readEntity, e.g.
            // id goes to slot 1 and is read at offset + 0.
            stmt.bindLong(1, id);
        }
 
        Long visitor = entity.visitor;
        if (visitor != null) {
            stmt.bindLong(2, visitor);
        }
 
        Long survey = entity.survey;
        if (survey != null) {
            stmt.bindLong(3, survey);
        }
 
        String entityId = entity.entityId;
        if (entityId != null) {
            stmt.bindString(4, entityId);
        }
 
        String entityExposedName = entity.entityExposedName;
        if (entityExposedName != null) {
            stmt.bindString(5, entityExposedName);
        }
 
        Long submissionStatus = entity.submissionStatus;
        if (submissionStatus != null) {
            stmt.bindLong(6, submissionStatus);
        }
 
        java.util.Date submissionDate = entity.submissionDate;
        if (submissionDate != null) {
            // The Date is stored as a long of milliseconds from getTime(); the same form is used
            // for modifiedDate and createdDate.
            stmt.bindLong(7, submissionDate.getTime());
        }
 
        String _id = entity._id;
        if (_id != null) {
            stmt.bindString(8, _id);
        }
 
        String importKey = entity.importKey;
        if (importKey != null) {
            stmt.bindString(9, importKey);
        }
 
        String importCameFrom = entity.importCameFrom;
        if (importCameFrom != null) {
            stmt.bindString(10, importCameFrom);
        }
 
        String importBatch = entity.importBatch;
        if (importBatch != null) {
            stmt.bindString(11, importBatch);
        }
 
        String modifiedBy = entity.modifiedBy;
        if (modifiedBy != null) {
            stmt.bindString(12, modifiedBy);
        }
 
        java.util.Date modifiedDate = entity.modifiedDate;
        if (modifiedDate != null) {
            stmt.bindLong(13, modifiedDate.getTime());
        }
 
        String createdBy = entity.createdBy;
        if (createdBy != null) {
            stmt.bindString(14, createdBy);
        }
 
        java.util.Date createdDate = entity.createdDate;
        if (createdDate != null) {
            stmt.bindLong(15, createdDate.getTime());
        }
 
        String _namespace = entity._namespace;
        if (_namespace != null) {
            stmt.bindString(16, _namespace);
        }
 
        String _dataversion = entity._dataversion;
        if (_dataversion != null) {
            stmt.bindString(17, _dataversion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at offset; a NULL column yields a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Visitorsurvey readEntity(Cursor cursor, int offset) {
        // Arguments must follow the entity constructor's parameter order, with field n read from
        // column offset + n; with offset 5, for example, visitor comes from column 6 and
        // _dataversion from column 21.
        Visitorsurvey entity = new Visitorsurvey( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // visitor
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // survey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // entityId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // entityExposedName
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // submissionStatus
            cursor.isNull(offset + 6) ? null : getDate(cursor.getString(offset + 6)), // submissionDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // _id
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // importKey
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // importCameFrom
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // importBatch
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // modifiedBy
            cursor.isNull(offset + 12) ? null : getDate(cursor.getString(offset + 12)), // modifiedDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // createdBy
            cursor.isNull(offset + 14) ? null : getDate(cursor.getString(offset + 14)), // createdDate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // _namespace
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // _dataversion
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Visitorsurvey entity, int offset) {
        // Refills an existing entity in place, using the same column order as the
        // constructor-based readEntity; every field is overwritten, including with null when the
        // column is NULL.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.visitor = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.survey = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.entityId = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.entityExposedName = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.submissionStatus = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
        // The date columns are read as strings and turned into Date objects by getDate, not read
        // with getLong.
        entity.submissionDate = cursor.isNull(offset + 6) ? null : getDate(cursor.getString(offset + 6));
        entity._id = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.importKey = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.importCameFrom = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.importBatch = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.modifiedBy = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.modifiedDate = cursor.isNull(offset + 12) ? null : getDate(cursor.getString(offset + 12));
        entity.createdBy = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.createdDate = cursor.isNull(offset + 14) ? null : getDate(cursor.getString(offset + 14));
        entity._namespace = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity._dataversion = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Visitorsurvey entity, long rowId) {
        // The row id from the insert becomes the entity's id, so later getKey calls and updates
        // address the row that was just written.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Visitorsurvey entity) {
        // A null entity yields a null key instead of throwing, and an unsaved entity can also
        // return null here because its id is still unset.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows and refresh entities from this
        // table, rather than treating them as read-only.
        return true;
    }
    
}
