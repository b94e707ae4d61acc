/*
 * Maps rows of the products table to Product objects for greenDAO's AbstractDao. bindValues writes
 * the 18 fields into statement parameters 1 to 18, and both readEntity methods read them back from
 * cursor columns offset to offset+17 in the same order, so a field added or moved must change all
 * three together. The Long id is the key: readKey and getKey return it, and updateKeyAfterInsert
 * copies a new row id into the object.
 */
package com.ixnelio.android.db.access.gen.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixnelio.common.db.model.Product;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table products.
*/
public class ProductDao extends AbstractDao<Product, Long> {

    /**
     * Table name this DAO reads and writes.
     */
    public static final String TABLENAME = "products";

    /**
     * The config carries the database, table name and Properties class that AbstractDao builds its
     * statements from.
     */
    public ProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Statement parameter numbers run one above the matching cursor column, from 1 for id to 18
     * for contact_linkedIn.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Product entity) {
        // The statement is reused, so earlier bindings are cleared: a null field is skipped and
        // must read back as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which SQLite treats as NULL; after such an insert
        // updateKeyAfterInsert stores the row id the insert returned.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every string field from here on follows the same pattern: bound as text when set, left
        // NULL when null.
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String fullDescription = entity.fullDescription;
        if (fullDescription != null) {
            stmt.bindString(3, fullDescription);
        }
 
        // The five custom fields take parameters 4 to 8 in order.
        String customField1 = entity.customField1;
        if (customField1 != null) {
            stmt.bindString(4, customField1);
        }
 
        String customField2 = entity.customField2;
        if (customField2 != null) {
            stmt.bindString(5, customField2);
        }
 
        String customField3 = entity.customField3;
        if (customField3 != null) {
            stmt.bindString(6, customField3);
        }
 
        String customField4 = entity.customField4;
        if (customField4 != null) {
            stmt.bindString(7, customField4);
        }
 
        String customField5 = entity.customField5;
        if (customField5 != null) {
            stmt.bindString(8, customField5);
        }
 
        // The ten contact fields take parameters 9 to 18, matching cursor columns offset+8 to
        // offset+17.
        String contact_telephone = entity.contact_telephone;
        if (contact_telephone != null) {
            stmt.bindString(9, contact_telephone);
        }
 
        String contact_telephone2 = entity.contact_telephone2;
        if (contact_telephone2 != null) {
            stmt.bindString(10, contact_telephone2);
        }
 
        String contact_fax = entity.contact_fax;
        if (contact_fax != null) {
            stmt.bindString(11, contact_fax);
        }
 
        String contact_email = entity.contact_email;
        if (contact_email != null) {
            stmt.bindString(12, contact_email);
        }
 
        String contact_www = entity.contact_www;
        if (contact_www != null) {
            stmt.bindString(13, contact_www);
        }
 
        String contact_twitter = entity.contact_twitter;
        if (contact_twitter != null) {
            stmt.bindString(14, contact_twitter);
        }
 
        String contact_youtubeUrl = entity.contact_youtubeUrl;
        if (contact_youtubeUrl != null) {
            stmt.bindString(15, contact_youtubeUrl);
        }
 
        String contact_facebook = entity.contact_facebook;
        if (contact_facebook != null) {
            stmt.bindString(16, contact_facebook);
        }
 
        String contact_blogUrl = entity.contact_blogUrl;
        if (contact_blogUrl != null) {
            stmt.bindString(17, contact_blogUrl);
        }
 
        String contact_linkedIn = entity.contact_linkedIn;
        if (contact_linkedIn != null) {
            stmt.bindString(18, contact_linkedIn);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row, so the key is read at
        // offset rather than column 0 when product columns follow others in a joined row; a NULL
        // key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Product readEntity(Cursor cursor, int offset) {
        // Each column is tested for NULL first because Cursor.getLong returns 0 for NULL, so a
        // missing id would otherwise read as 0; the arguments must follow the order of Product's
        // constructor parameters, as the trailing notes show.
        Product entity = new Product( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fullDescription
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // customField1
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // customField2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // customField3
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // customField4
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // customField5
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // contact_telephone
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // contact_telephone2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // contact_fax
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // contact_email
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // contact_www
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // contact_twitter
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // contact_youtubeUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // contact_facebook
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // contact_blogUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // contact_linkedIn
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Product entity, int offset) {
        // Fills an existing Product in place from the same columns, so a caller holding the object
        // sees refreshed values; a NULL column overwrites the field with null.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.fullDescription = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.customField1 = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.customField2 = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.customField3 = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.customField4 = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.customField5 = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.contact_telephone = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.contact_telephone2 = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.contact_fax = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.contact_email = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.contact_www = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.contact_twitter = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.contact_youtubeUrl = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.contact_facebook = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        entity.contact_blogUrl = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.contact_linkedIn = cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Product entity, long rowId) {
        // rowId is the row id the insert returned; a product inserted with a null id that gets row
        // 42 leaves here with id 42 and returns 42 as its key.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Product entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets AbstractDao write into Product objects, such as setting the key through
        // updateKeyAfterInsert after an insert.
        return true;
    }
    
}
