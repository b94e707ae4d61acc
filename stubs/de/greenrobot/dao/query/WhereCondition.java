// Stand-in for the greenDAO fork's WhereCondition: one piece of a WHERE clause with its bound values.
package de.greenrobot.dao.query;

import java.util.List;

public interface WhereCondition {
    /** Appends this condition's SQL and adds its "?" values, in order. */
    void appendTo(StringBuilder sql, List<String> values);

    /** A condition given as literal SQL, without bound values. */
    class StringCondition implements WhereCondition {
        private final String mSql;

        public StringCondition(String sql) {
            mSql = sql;
        }

        @Override
        public void appendTo(StringBuilder sql, List<String> values) {
            sql.append(mSql);
        }
    }
}
