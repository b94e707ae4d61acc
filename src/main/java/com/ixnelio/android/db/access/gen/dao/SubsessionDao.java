/*
 * Maps rows of the subsessions table to Subsession objects for greenDAO's AbstractDao, with 11
 * fields bound to parameters 1 to 11 and read from cursor columns offset to offset+10 in the same
 * order. Besides text it stores two Longs, two Dates and a Boolean, and a field added or moved
 * must change bindValues and both readEntity methods together. The Long id is the key, set on the
 * object after an insert.
 */
package com.ixnelio.android.db.access.gen.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixnelio.common.db.model.Subsession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table subsessions.
*/
public class SubsessionDao extends AbstractDao<Subsession, Long> {

    /**
     * Table name this DAO reads and writes.
     */
    public static final String TABLENAME = "subsessions";

    public SubsessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Parameters run one above the matching cursor columns, from 1 for id to 11 for shareUrl.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Subsession entity) {
        // The statement is reused, so earlier bindings are cleared: a null field is skipped and
        // must read back as NULL.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String fullDescription = entity.fullDescription;
        if (fullDescription != null) {
            stmt.bindString(3, fullDescription);
        }
 
        // session and priority are bound as integers, left NULL when unset, and read back with
        // getLong.
        Long session = entity.session;
        if (session != null) {
            stmt.bindLong(4, session);
        }
 
        Long priority = entity.priority;
        if (priority != null) {
            stmt.bindLong(5, priority);
        }
 
        // Dates are written as milliseconds since the epoch from getTime; reading passes the
        // column through getDate.
        java.util.Date runningTime_from = entity.runningTime_from;
        if (runningTime_from != null) {
            stmt.bindLong(6, runningTime_from.getTime());
        }
 
        java.util.Date runningTime_to = entity.runningTime_to;
        if (runningTime_to != null) {
            stmt.bindLong(7, runningTime_to.getTime());
        }
 
        // The Boolean is stored as 1 or 0 and readEntity treats any nonzero value as true, so true
        // goes out as 1 and comes back true.
        Boolean canWaitlist = entity.canWaitlist;
        if (canWaitlist != null) {
            stmt.bindLong(8, canWaitlist ? 1L : 0L);
        }
 
        String addToAgendaMessage = entity.addToAgendaMessage;
        if (addToAgendaMessage != null) {
            stmt.bindString(9, addToAgendaMessage);
        }
 
        String removeFromAgendaMessage = entity.removeFromAgendaMessage;
        if (removeFromAgendaMessage != null) {
            stmt.bindString(10, removeFromAgendaMessage);
        }
 
        String shareUrl = entity.shareUrl;
        if (shareUrl != null) {
            stmt.bindString(11, shareUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Subsession readEntity(Cursor cursor, int offset) {
        // NULL columns become null rather than 0 or false, so an unset Boolean or Date survives a
        // round trip as null.
        Subsession entity = new Subsession( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fullDescription
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // session
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // priority
            cursor.isNull(offset + 5) ? null : getDate(cursor.getString(offset + 5)), // runningTime_from
            cursor.isNull(offset + 6) ? null : getDate(cursor.getString(offset + 6)), // runningTime_to
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // canWaitlist
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // addToAgendaMessage
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // removeFromAgendaMessage
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // shareUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Subsession entity, int offset) {
        // Refreshes an existing object in place from the same columns; each field is overwritten,
        // NULL columns with null.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.fullDescription = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.session = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
        entity.priority = cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
        entity.runningTime_from = cursor.isNull(offset + 5) ? null : getDate(cursor.getString(offset + 5));
        entity.runningTime_to = cursor.isNull(offset + 6) ? null : getDate(cursor.getString(offset + 6));
        entity.canWaitlist = cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0;
        entity.addToAgendaMessage = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.removeFromAgendaMessage = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.shareUrl = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Subsession entity, long rowId) {
        // Stores the row id the insert returned, so a subsession inserted with a null id has its
        // key afterwards.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Subsession entity) {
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
        // True lets AbstractDao set fields on Subsession objects, such as the key after insert.
        return true;
    }
    
}
