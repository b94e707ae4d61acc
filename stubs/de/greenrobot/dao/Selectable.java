// Stand-in for the greenDAO fork's Selectable: one item of a query's select list, rendered as SQL.
package de.greenrobot.dao;

public interface Selectable {
    /** The SQL of this select-list item, e.g. "T.id" or "(SELECT ...) AS locations". */
    String toSql();
}
