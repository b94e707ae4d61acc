// Stand-in for the greenDAO fork's SqlSelectable: a select-list item given as raw SQL.
package de.greenrobot.dao.selectable;

import de.greenrobot.dao.Selectable;

public class SqlSelectable implements Selectable {
    private final String mSql;

    public SqlSelectable(String sql) {
        mSql = sql;
    }

    /** The same SQL named alias in the result, e.g. "T.id AS _id". */
    public SqlSelectable as(String alias) {
        return new SqlSelectable(mSql + " AS " + alias);
    }

    @Override
    public String toSql() {
        return mSql;
    }
}
