// Stand-in for the greenDAO fork's DaoConfig: a DAO's database, table and columns (from its Properties class).
package de.greenrobot.dao.internal;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DaoConfig {
    public final SQLiteDatabase db;
    public final String tablename;
    /** The public static Property fields of the properties class, ordered by ordinal. */
    public final Property[] properties;
    /** The primary-key property, or null when there is none. */
    public final Property pkProperty;

    public DaoConfig(SQLiteDatabase db, String tablename, Class<?> propertiesClass) {
        this.db = db;
        this.tablename = tablename;
        final List<Property> list = new ArrayList<Property>();
        for (Field field : propertiesClass.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == Property.class) {
                try {
                    list.add((Property) field.get(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot read property " + field.getName(), e);
                }
            }
        }
        list.sort(Comparator.comparingInt(p -> p.ordinal));
        properties = list.toArray(new Property[0]);
        Property pk = null;
        for (Property p : properties) {
            if (p.primaryKey) {
                pk = p;
            }
        }
        pkProperty = pk;
    }
}
