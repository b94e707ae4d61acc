package com.ixnelio.common.db.entityfactory;

/**
 * One synced attribute of an entity: its name (also its column name) and its value type.
 */
public class EGAttribute {

    public enum Type {
        LONG,
        STRING,
        BOOLEAN,
        DATE
    }

    public final String name;
    public final Type type;

    public EGAttribute(final String name, final Type type) {
        this.name = name;
        this.type = type;
    }
}
