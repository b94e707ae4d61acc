// Stand-in for the greenDAO fork's Property: one column of an entity, usable in select lists and conditions.
package de.greenrobot.dao;

import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.selectable.SqlSelectable;

import java.util.Date;
import java.util.List;

public class Property implements Selectable {
    public final int ordinal;
    public final boolean primaryKey;
    public final String columnName;

    /** type, name and entityName are taken in the generated form; the queries here need only the column. */
    public Property(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName, String entityName) {
        this.ordinal = ordinal;
        this.primaryKey = primaryKey;
        this.columnName = columnName;
    }

    /** The column qualified by the query's table alias T. */
    @Override
    public String toSql() {
        return "T." + columnName;
    }

    public Selectable as(String alias) {
        return new SqlSelectable(toSql()).as(alias);
    }

    /**
     * "T.col = ?" bound to the value: a Boolean as 1/0, a Date as epoch ms, anything else as its
     * String.valueOf. A null value gives "T.col IS NULL".
     */
    public WhereCondition eq(final Object value) {
        return new WhereCondition() {
            @Override
            public void appendTo(StringBuilder sql, List<String> values) {
                sql.append(toSql());
                if (value == null) {
                    sql.append(" IS NULL");
                    return;
                }
                sql.append(" = ?");
                if (value instanceof Boolean) {
                    values.add((Boolean) value ? "1" : "0");
                } else if (value instanceof Date) {
                    values.add(String.valueOf(((Date) value).getTime()));
                } else {
                    values.add(String.valueOf(value));
                }
            }
        };
    }
}
