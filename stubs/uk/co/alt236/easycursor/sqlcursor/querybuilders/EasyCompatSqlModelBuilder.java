// Stand-in for EasyCursor's EasyCompatSqlModelBuilder: collects SQLiteQueryBuilder-style query parts
// into an EasySqlQueryModel.
package uk.co.alt236.easycursor.sqlcursor.querybuilders;

import uk.co.alt236.easycursor.sqlcursor.EasySqlQueryModel;

public class EasyCompatSqlModelBuilder {
    private boolean mDistinct;
    private String mTables;
    private String[] mColumns;
    private String mWhere;
    private String[] mSelectionArgs;
    private String mGroupBy;
    private String mHaving;
    private String mOrderBy;
    private String mLimit;

    public void setDistinct(boolean distinct) {
        mDistinct = distinct;
    }

    public void setTables(String tables) {
        mTables = tables;
    }

    public void setQueryParams(String[] columns, String where, String[] selectionArgs,
            String groupBy, String having, String orderBy) {
        setQueryParams(columns, where, selectionArgs, groupBy, having, orderBy, null);
    }

    /** A null limit means no LIMIT clause. */
    public void setQueryParams(String[] columns, String where, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        mColumns = columns;
        mWhere = where;
        mSelectionArgs = selectionArgs;
        mGroupBy = groupBy;
        mHaving = having;
        mOrderBy = orderBy;
        mLimit = limit;
    }

    public EasySqlQueryModel build() {
        return new EasySqlQueryModel(mDistinct, mTables, mColumns, mWhere, mSelectionArgs,
                mGroupBy, mHaving, mOrderBy, mLimit);
    }
}
