/*
 * Builds four greenDAO DAOs at construction, for Visitorsurvey, Survey, Subsession and Product,
 * all on the one database passed in. Each DaoConfig names its DAO's table and its model's
 * Properties class, and each DAO is given this session. The getters return these same instances
 * for the session's life.
 */
package com.ixnelio.android.db.access.gen.dao;

import android.database.sqlite.SQLiteDatabase;

import com.ixnelio.common.db.model.Product;
import com.ixnelio.common.db.model.Subsession;
import com.ixnelio.common.db.model.Survey;
import com.ixnelio.common.db.model.Visitorsurvey;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one DAO per mapped table, all working on the same database.
 */
public class DaoSession extends AbstractDaoSession {

    private final VisitorsurveyDao mVisitorsurveyDao;
    private final SurveyDao mSurveyDao;
    private final SubsessionDao mSubsessionDao;
    private final ProductDao mProductDao;

    /**
     * GenieConnectDatabase passes its writable database here once, so every DAO in the session
     * writes through that same handle.
     */
    public DaoSession(SQLiteDatabase db) {
        mVisitorsurveyDao = new VisitorsurveyDao(
                new DaoConfig(db, VisitorsurveyDao.TABLENAME, Visitorsurvey.Properties.class), this);
        mSurveyDao = new SurveyDao(
                new DaoConfig(db, SurveyDao.TABLENAME, Survey.Properties.class), this);
        mSubsessionDao = new SubsessionDao(
                new DaoConfig(db, SubsessionDao.TABLENAME, Subsession.Properties.class), this);
        mProductDao = new ProductDao(
                new DaoConfig(db, ProductDao.TABLENAME, Product.Properties.class), this);
    }

    public VisitorsurveyDao getVisitorsurveyDao() {
        return mVisitorsurveyDao;
    }

    public SurveyDao getSurveyDao() {
        return mSurveyDao;
    }

    public SubsessionDao getSubsessionDao() {
        return mSubsessionDao;
    }

    public ProductDao getProductDao() {
        return mProductDao;
    }
}
