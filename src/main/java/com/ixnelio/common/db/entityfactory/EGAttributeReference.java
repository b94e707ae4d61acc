package com.ixnelio.common.db.entityfactory;

/**
 * An attribute that holds the key of another entity, e.g. a survey's permission group id. The
 * key names the referenced entity's field, usually {@link EGEntity#ID}.
 */
public class EGAttributeReference extends EGAttribute {

    public final String key;

    public EGAttributeReference(final String name, final String key) {
        super(name, Type.LONG);
        this.key = key;
    }
}
