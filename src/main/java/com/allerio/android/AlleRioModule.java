/*
 * Supplies the objects that the graph injects into the three listed repositories. The graph gets
 * the application context under the name "appContext", one Acl and one instance each of the
 * agenda, note and favourite-subsession repositories. Each request for the VisitorLoginManager
 * returns VisitorLoginManager.instance(). The survey, visitor-survey and subsession DAOs are
 * fetched again from the data store's current session on every injection.
 */
package com.allerio.android;

import android.content.Context;

import com.ixnelio.android.db.access.gen.dao.DaoSession;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.db.datastore.acl.Acl;
import com.ixnelio.android.repository.AgendaItemRepository;
import com.ixnelio.android.repository.FavouriteSubSessionRepository;
import com.ixnelio.android.repository.NoteRepository;
import com.ixnelio.android.repository.SubsessionRepository;
import com.ixnelio.android.repository.SurveyRepository;
import com.ixnelio.android.repository.VisitorSurveysRepository;
import com.ixnelio.android.security.VisitorLoginManager;
import com.ixnelio.common.db.model.Subsession;
import com.ixnelio.common.db.model.Survey;
import com.ixnelio.common.db.model.Visitorsurvey;

import dagger.Module;
import dagger.Provides;
import de.greenrobot.dao.Dao;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The application's object graph: the repositories and what they are built from.
 */
@Module(injects = {
        SurveyRepository.class,
        VisitorSurveysRepository.class,
        SubsessionRepository.class
})
public class AlleRioModule {
    private final Context mAppContext;

    public AlleRioModule(Context appContext) {
        // Only the application context is stored, so a module built from an activity does not keep
        // that activity alive.
        mAppContext = appContext.getApplicationContext();
    }

    // Injection points must ask for a Context with @Named("appContext"), because an unqualified
    // Context has no binding here.
    @Provides
    @Named("appContext")
    Context provideAppContext() {
        return mAppContext;
    }

    // With @Singleton the graph creates the Acl once, on the first request, and reuses it
    // afterwards.
    @Provides
    @Singleton
    Acl provideAcl() {
        return new Acl(mAppContext);
    }

    @Provides
    VisitorLoginManager provideVisitorLoginManager() {
        return VisitorLoginManager.instance();
    }

    // The DAO providers have no @Singleton, so each injection goes through getDaoSession again.
    @Provides
    Dao<Survey, Long> provideSurveyDao() {
        return getDaoSession().getSurveyDao();
    }

    @Provides
    Dao<Visitorsurvey, Long> provideVisitorsurveyDao() {
        return getDaoSession().getVisitorsurveyDao();
    }

    @Provides
    Dao<Subsession, Long> provideSubsessionDao() {
        return getDaoSession().getSubsessionDao();
    }

    @Provides
    @Singleton
    AgendaItemRepository provideAgendaItemRepository() {
        return new AgendaItemRepository(mAppContext);
    }

    @Provides
    @Singleton
    NoteRepository provideNoteRepository() {
        return new NoteRepository();
    }

    // A FavouriteSubSessionRepository must be injected with @Named("subsessionRepository"),
    // because an unqualified request does not match this binding.
    @Provides
    @Singleton
    @Named("subsessionRepository")
    FavouriteSubSessionRepository provideFavouriteSubSessionRepository() {
        return new FavouriteSubSessionRepository(mAppContext);
    }

    /**
     * Looked up on each call, so the DAOs follow the current database.
     */
    private DaoSession getDaoSession() {
        return DataStoreSingleton.getInstance(mAppContext).getDB().getDaoSession();
    }
}
