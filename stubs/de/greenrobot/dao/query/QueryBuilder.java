// Stand-in for the greenDAO fork's QueryBuilder: builds "SELECT ... FROM <table> T WHERE ... ORDER BY ..."
// with "?" values and runs it with rawQuery.
package de.greenrobot.dao.query;

import android.database.Cursor;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.Selectable;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    private final AbstractDao<T, ?> mDao;
    private final List<WhereCondition> mConditions = new ArrayList<WhereCondition>();
    private final List<String> mOrderBy = new ArrayList<String>();
    private Selectable[] mSelect;

    public QueryBuilder(AbstractDao<T, ?> dao) {
        mDao = dao;
    }

    /** Replaces the select list; without it every property column is selected in ordinal order. */
    public QueryBuilder<T> select(Selectable... selectables) {
        mSelect = selectables;
        return this;
    }

    /** Adds conditions that must all hold (together with those added before). */
    public QueryBuilder<T> where(WhereCondition cond, WhereCondition... more) {
        mConditions.add(cond);
        for (WhereCondition c : more) {
            mConditions.add(c);
        }
        return this;
    }

    public QueryBuilder<T> whereAnd(WhereCondition cond1, WhereCondition cond2, WhereCondition... more) {
        mConditions.add(combine(" AND ", cond1, cond2, more));
        return this;
    }

    /** Adds one condition that holds when any of the given ones does. */
    public QueryBuilder<T> whereOr(WhereCondition cond1, WhereCondition cond2, WhereCondition... more) {
        mConditions.add(combine(" OR ", cond1, cond2, more));
        return this;
    }

    public QueryBuilder<T> orderAsc(Property... properties) {
        for (Property p : properties) {
            mOrderBy.add(p.toSql() + " ASC");
        }
        return this;
    }

    public Cursor cursor() {
        return query(null, null);
    }

    /** True when the query has at least one row. */
    public boolean any() {
        final Cursor c = query(null, " LIMIT 1");
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** The first row read as an entity, or null when there is none. */
    public T unique() {
        final Cursor c = query(null, " LIMIT 1");
        try {
            return c.moveToFirst() ? mDao.readEntity(c, 0) : null;
        } finally {
            c.close();
        }
    }

    /** The given column of every row (null for NULL). */
    public List<Long> listOfFieldAsLong(String column) {
        final List<Long> result = new ArrayList<Long>();
        final Cursor c = query(column, null);
        try {
            while (c.moveToNext()) {
                result.add(c.isNull(0) ? null : c.getLong(0));
            }
        } finally {
            c.close();
        }
        return result;
    }

    /** The property of the first row; null when there is no row or it is NULL. */
    public Long uniqueFieldAsLong(Property property) {
        final Cursor c = query(property.toSql(), " LIMIT 1");
        try {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : null;
        } finally {
            c.close();
        }
    }

    /** The property of the first row; null when there is no row or it is NULL. */
    public String uniqueFieldAsString(Property property) {
        final Cursor c = query(property.toSql(), " LIMIT 1");
        try {
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** Runs the query with the given select list (null: the builder's own) and SQL suffix. */
    private Cursor query(String selectList, String suffix) {
        final List<String> values = new ArrayList<String>();
        final StringBuilder sql = new StringBuilder("SELECT ");
        if (selectList != null) {
            sql.append(selectList);
        } else {
            final Selectable[] select = mSelect != null ? mSelect : mDao.getProperties();
            for (int i = 0; i < select.length; i++) {
                sql.append(i > 0 ? ", " : "").append(select[i].toSql());
            }
        }
        sql.append(" FROM ").append(mDao.getTablename()).append(" T");
        for (int i = 0; i < mConditions.size(); i++) {
            sql.append(i == 0 ? " WHERE (" : " AND (");
            mConditions.get(i).appendTo(sql, values);
            sql.append(')');
        }
        if (!mOrderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", mOrderBy));
        }
        if (suffix != null) {
            sql.append(suffix);
        }
        return mDao.getDatabase().rawQuery(sql.toString(), values.toArray(new String[0]));
    }

    private static WhereCondition combine(final String op, final WhereCondition cond1,
            final WhereCondition cond2, final WhereCondition... more) {
        final List<WhereCondition> all = new ArrayList<WhereCondition>();
        all.add(cond1);
        all.add(cond2);
        for (WhereCondition c : more) {
            all.add(c);
        }
        return new WhereCondition() {
            @Override
            public void appendTo(StringBuilder sql, List<String> values) {
                for (int i = 0; i < all.size(); i++) {
                    sql.append(i > 0 ? op : "").append('(');
                    all.get(i).appendTo(sql, values);
                    sql.append(')');
                }
            }
        };
    }
}
