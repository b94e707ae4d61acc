/*
 * Holds one product row as public fields and describes its columns in two forms that must agree:
 * getAttributes gives each column a value type for syncing, and Properties gives each one an
 * ordinal, Java type and column name for greenDAO queries. Both forms take their names from
 * ProductSyncableFields, so a changed key reaches both at once. The id is a Long and every other
 * column is a String. Adding a column means a new field, key, attribute, Property with the next
 * ordinal and constructor argument, each at the same position in its list.
 */
package com.ixnelio.common.db.model;

import com.ixnelio.common.db.entityfactory.EGAttribute;
import com.ixnelio.common.db.entityfactory.EGEntity;
import com.ixnelio.common.db.entityfactory.EGFields;

import de.greenrobot.dao.Property;

/**
 * Entity mapped to table "products".
 */
public class Product extends EGEntity {

    /**
     * The fields are declared in the same order as the Properties ordinals, from id at 0 to
     * contact_linkedIn at 17. The full constructor takes its arguments in that order as well. The
     * custom fields are labelled by the app config's product widget.
     */
    public Long id;
    public String name;
    public String fullDescription;
    public String customField1;
    public String customField2;
    public String customField3;
    public String customField4;
    public String customField5;
    /**
     * The contact fields keep the underscore of their column names, so each Java name equals its
     * key in ProductSyncableFields, e.g. contact_youtubeUrl.
     */
    public String contact_telephone;
    public String contact_telephone2;
    public String contact_fax;
    public String contact_email;
    public String contact_www;
    public String contact_twitter;
    public String contact_youtubeUrl;
    public String contact_facebook;
    public String contact_blogUrl;
    /**
     * Ordinal 17 and the last column, which is also the full constructor's final argument.
     */
    public String contact_linkedIn;

    /**
     * Builds a new array on every call, so a caller may change it without affecting later calls.
     * Its 18 entries follow the field order: id as LONG, then 17 STRING columns. Of the shared
     * fields in SyncableEntityFieldsLongKey, only id appears here.
     */
    @Override
    public EGAttribute[] getAttributes() {
        // EGAttribute takes the name as its column name, so these entries and the Properties below
        // name the same columns because both use ProductSyncableFields.
        return new EGAttribute[] {
                new EGAttribute(ProductSyncableFields.ID, EGAttribute.Type.LONG),
                new EGAttribute(ProductSyncableFields.NAME, EGAttribute.Type.STRING),
                new EGAttribute(ProductSyncableFields.FULL_DESCRIPTION, EGAttribute.Type.STRING),
                new EGAttribute(ProductSyncableFields.CUSTOM_FIELD1, EGAttribute.Type.STRING),
                new EGAttribute(ProductSyncableFields.CUSTOM_FIELD2, EGAttribute.Type.STRING),
                new EGAttribute(ProductSyncableFields.CUSTOM_FIELD3, EGAttribute.Type.STRING),
                new EGAttribute(ProductSyncableFields.CUSTOM_FIELD4, EGAttribute.Type.STRING),
                new EGAttribute(ProductSyncableFields.CUSTOM_FIELD5, EGAttribute.Type.STRING),
                new EGAttribute(ProductSyncableFields.CONTACT_TELEPHONE, EGAttribute.Type.STRING),
                new EGAttribute(ProductSyncableFields.CONTACT_TELEPHONE2, EGAttribute.Type.STRING),
                new EGAttribute(ProductSyncableFields.CONTACT_FAX, EGAttribute.Type.STRING),
                new EGAttribute(ProductSyncableFields.CONTACT_EMAIL, EGAttribute.Type.STRING),
                new EGAttribute(ProductSyncableFields.CONTACT_WWW, EGAttribute.Type.STRING),
                new EGAttribute(ProductSyncableFields.CONTACT_TWITTER, EGAttribute.Type.STRING),
                new EGAttribute(ProductSyncableFields.CONTACT_YOUTUBE_URL, EGAttribute.Type.STRING),
                new EGAttribute(ProductSyncableFields.CONTACT_FACEBOOK, EGAttribute.Type.STRING),
                new EGAttribute(ProductSyncableFields.CONTACT_BLOG_URL, EGAttribute.Type.STRING),
                new EGAttribute(ProductSyncableFields.CONTACT_LINKED_IN, EGAttribute.Type.STRING),
        };
    }

    /**
     * TABLE_NAME below is a compile-time constant, so returning it before its declaration is fine.
     */
    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Both names are "products", the same name GenieEntity.PRODUCT gives, and every Property below
     * is tagged with ENTITY_NAME.
     */
    public final static String TABLE_NAME = "products";
    public final static String ENTITY_NAME = "products";

    /**
     * Gives the same value as getTableName, since both constants are "products".
     */
    @Override
    public String getEntityName() {
        return ENTITY_NAME;
    }

    /**
     * Returns the public field itself, so it stays null until a constructor, setId or a direct
     * write sets it.
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Protected, so code in this package, and code in the entityfactory package through an
     * EGEntity reference, can call it; other code writes the public field.
     */
    @Override
    protected void setId(Long id) {
        this.id = id;
    }

    /**
     * Properties for creating and querying. Ordinals count the columns from 0 in field order.
     */
    public static class Properties {
        /**
         * The only Property made with true, the flag greenDAO uses to mark the primary key;
         * ordinal 0 and Long.class match the id field.
         */
        public final static Property Id = new Property(0, Long.class,
                ProductSyncableFields.ID, true,
                ProductSyncableFields.ID, ENTITY_NAME);
        /**
         * From here on, each Property is String.class with the flag false, and its property name
         * and column name are the same key, e.g. Name reads column "name".
         */
        public final static Property Name = new Property(1, String.class,
                ProductSyncableFields.NAME, false,
                ProductSyncableFields.NAME, ENTITY_NAME);
        public final static Property FullDescription = new Property(2, String.class,
                ProductSyncableFields.FULL_DESCRIPTION, false,
                ProductSyncableFields.FULL_DESCRIPTION, ENTITY_NAME);
        public final static Property CustomField1 = new Property(3, String.class,
                ProductSyncableFields.CUSTOM_FIELD1, false,
                ProductSyncableFields.CUSTOM_FIELD1, ENTITY_NAME);
        public final static Property CustomField2 = new Property(4, String.class,
                ProductSyncableFields.CUSTOM_FIELD2, false,
                ProductSyncableFields.CUSTOM_FIELD2, ENTITY_NAME);
        public final static Property CustomField3 = new Property(5, String.class,
                ProductSyncableFields.CUSTOM_FIELD3, false,
                ProductSyncableFields.CUSTOM_FIELD3, ENTITY_NAME);
        public final static Property CustomField4 = new Property(6, String.class,
                ProductSyncableFields.CUSTOM_FIELD4, false,
                ProductSyncableFields.CUSTOM_FIELD4, ENTITY_NAME);
        public final static Property CustomField5 = new Property(7, String.class,
                ProductSyncableFields.CUSTOM_FIELD5, false,
                ProductSyncableFields.CUSTOM_FIELD5, ENTITY_NAME);
        /**
         * Property names such as Contact_telephone capitalise only the first letter and keep the
         * underscore, mirroring the field names.
         */
        public final static Property Contact_telephone = new Property(8, String.class,
                ProductSyncableFields.CONTACT_TELEPHONE, false,
                ProductSyncableFields.CONTACT_TELEPHONE, ENTITY_NAME);
        public final static Property Contact_telephone2 = new Property(9, String.class,
                ProductSyncableFields.CONTACT_TELEPHONE2, false,
                ProductSyncableFields.CONTACT_TELEPHONE2, ENTITY_NAME);
        public final static Property Contact_fax = new Property(10, String.class,
                ProductSyncableFields.CONTACT_FAX, false,
                ProductSyncableFields.CONTACT_FAX, ENTITY_NAME);
        public final static Property Contact_email = new Property(11, String.class,
                ProductSyncableFields.CONTACT_EMAIL, false,
                ProductSyncableFields.CONTACT_EMAIL, ENTITY_NAME);
        public final static Property Contact_www = new Property(12, String.class,
                ProductSyncableFields.CONTACT_WWW, false,
                ProductSyncableFields.CONTACT_WWW, ENTITY_NAME);
        public final static Property Contact_twitter = new Property(13, String.class,
                ProductSyncableFields.CONTACT_TWITTER, false,
                ProductSyncableFields.CONTACT_TWITTER, ENTITY_NAME);
        /**
         * Contact_youtubeUrl and Contact_blogUrl keep the camel case of their column names after
         * the underscore.
         */
        public final static Property Contact_youtubeUrl = new Property(14, String.class,
                ProductSyncableFields.CONTACT_YOUTUBE_URL, false,
                ProductSyncableFields.CONTACT_YOUTUBE_URL, ENTITY_NAME);
        public final static Property Contact_facebook = new Property(15, String.class,
                ProductSyncableFields.CONTACT_FACEBOOK, false,
                ProductSyncableFields.CONTACT_FACEBOOK, ENTITY_NAME);
        public final static Property Contact_blogUrl = new Property(16, String.class,
                ProductSyncableFields.CONTACT_BLOG_URL, false,
                ProductSyncableFields.CONTACT_BLOG_URL, ENTITY_NAME);
        /**
         * Ordinal 17 is the last. A new column would take 18 and would go last in the field list,
         * in getAttributes and in the full constructor as well.
         */
        public final static Property Contact_linkedIn = new Property(17, String.class,
                ProductSyncableFields.CONTACT_LINKED_IN, false,
                ProductSyncableFields.CONTACT_LINKED_IN, ENTITY_NAME);
    }

    /**
     * Every field, id included, starts null.
     */
    public Product() {
    }

    /**
     * Sets only the id. Every other field stays null.
     */
    public Product(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow Properties ordinals 0 to 17.
     */
    public Product(Long id, String name, String fullDescription, String customField1, String customField2, String customField3, String customField4, String customField5, String contact_telephone, String contact_telephone2, String contact_fax, String contact_email, String contact_www, String contact_twitter, String contact_youtubeUrl, String contact_facebook, String contact_blogUrl, String contact_linkedIn) {
        // Each argument is stored as given: none is checked, trimmed or defaulted, so any of them
        // may be null.
        this.id = id;
        this.name = name;
        this.fullDescription = fullDescription;
        this.customField1 = customField1;
        this.customField2 = customField2;
        this.customField3 = customField3;
        this.customField4 = customField4;
        this.customField5 = customField5;
        this.contact_telephone = contact_telephone;
        this.contact_telephone2 = contact_telephone2;
        this.contact_fax = contact_fax;
        this.contact_email = contact_email;
        this.contact_www = contact_www;
        this.contact_twitter = contact_twitter;
        this.contact_youtubeUrl = contact_youtubeUrl;
        this.contact_facebook = contact_facebook;
        this.contact_blogUrl = contact_blogUrl;
        this.contact_linkedIn = contact_linkedIn;
    }

    /**
     * These keys are shared by getAttributes and Properties.
     */
    public interface ProductSyncableFields extends EGFields.SyncableEntityFieldsLongKey {
        /**
         * Each key is both the property name and the column name, and it equals the matching Java
         * field name, e.g. CONTACT_LINKED_IN is "contact_linkedIn". ID comes from the parent
         * interface as "id".
         */
        public static final String NAME = "name";
        public static final String FULL_DESCRIPTION = "fullDescription";
        public static final String CUSTOM_FIELD1 = "customField1";
        public static final String CUSTOM_FIELD2 = "customField2";
        public static final String CUSTOM_FIELD3 = "customField3";
        public static final String CUSTOM_FIELD4 = "customField4";
        public static final String CUSTOM_FIELD5 = "customField5";
        public static final String CONTACT_TELEPHONE = "contact_telephone";
        public static final String CONTACT_TELEPHONE2 = "contact_telephone2";
        public static final String CONTACT_FAX = "contact_fax";
        public static final String CONTACT_EMAIL = "contact_email";
        public static final String CONTACT_WWW = "contact_www";
        public static final String CONTACT_TWITTER = "contact_twitter";
        public static final String CONTACT_YOUTUBE_URL = "contact_youtubeUrl";
        public static final String CONTACT_FACEBOOK = "contact_facebook";
        public static final String CONTACT_BLOG_URL = "contact_blogUrl";
        public static final String CONTACT_LINKED_IN = "contact_linkedIn";
    }

}
