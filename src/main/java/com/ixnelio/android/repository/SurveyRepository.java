/*
 * Lists surveys for the logged-in visitor. Survey ids are filtered by widget visibility, by ACL
 * permission group and by submission state from VisitorSurveysRepository. Each survey that passes
 * is loaded with tokens in its url replaced. Permission checks look up the survey's permission
 * group. A survey with no group passes every check.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.allerio.android.AlleRioApplication;
import com.ixnelio.android.db.datastore.acl.Acl;
import com.ixnelio.android.db.datastore.acl.AclPermissionGroup;
import com.ixnelio.android.db.datastore.acl.PermissionGroupAction;
import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.android.security.VisitorLoginManager;
import com.ixnelio.android.utils.string.GenieMobileTokenReplacerUrlSafe;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Survey;

import de.greenrobot.dao.Dao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class SurveyRepository extends BaseRepository<Survey, Long> {
    private final Acl mAcl;
    private final VisitorLoginManager mLoginManager;
    private final VisitorSurveysRepository mVisitorSurveysRepository;
    private GenieMobileTokenReplacerUrlSafe mReplacerUrlSafe;

    @Inject
    public SurveyRepository(Dao<Survey, Long> dao, @Named("appContext") Context appContext, Acl acl, VisitorLoginManager loginManager) {
        super(dao, GenieEntity.SURVEYS, appContext, acl, null);
        mAcl = acl;
        mLoginManager = loginManager;
        // Taken from the application object graph, not the constructor, so that graph must be
        // built before this repository is created.
        mVisitorSurveysRepository = AlleRioApplication.getObjectGraph().get(VisitorSurveysRepository.class);
        mReplacerUrlSafe = new GenieMobileTokenReplacerUrlSafe(appContext);
    }

    /**
     * Keeps surveys the visitor may view and has not completed anywhere. toShowOnWidget picks
     * between the widget and non-widget sets.
     */
    public List<Survey> getAllUnsubmittedSurveys(boolean toShowOnWidget) {
        final List<Survey> surveys = new ArrayList<Survey>();
        for (Long id : getAllIds(toShowOnWidget)) {
            if (hasPermissionToView(id) && !mVisitorSurveysRepository.isSubmitted(id)) {
                surveys.add(getSurveyByIdReplacingUrlTokens(id));
            }
        }
        return surveys;
    }

    /**
     * Always uses the widget set, and requires both VIEW and OPEN rights, not only VIEW.
     */
    public List<Survey> getValidUnsubmittedSurveys() {
        final List<Survey> surveys = new ArrayList<Survey>();
        for (Long id : getAllIds(true)) {
            if (hasPermissionToOpen(id) && !mVisitorSurveysRepository.isSubmitted(id)) {
                surveys.add(getSurveyByIdReplacingUrlTokens(id));
            }
        }
        return surveys;
    }
    
    /**
     * No permission group means the survey is visible. Otherwise the ACL decides for the current
     * visitor record.
     */
    public boolean hasPermissionToView(long surveyId) {
        AclPermissionGroup permissionGroup = getPermissionGroup(surveyId);
        return permissionGroup != null ?
                mAcl.canPerformAction(mLoginManager.getVisitorRecord(), PermissionGroupAction.VIEW, permissionGroup)   
                : true;
    }

    /**
     * && binds tighter than ||. So a null group passes, and otherwise both VIEW and OPEN must be
     * allowed.
     */
    public boolean hasPermissionToOpen(long surveyId) {
        AclPermissionGroup permissionGroup = getPermissionGroup(surveyId);
        
        return permissionGroup == null 
                || mAcl.canPerformAction(mLoginManager.getVisitorRecord(), PermissionGroupAction.VIEW, permissionGroup)
                && mAcl.canPerformAction(mLoginManager.getVisitorRecord(), PermissionGroupAction.OPEN, permissionGroup);
    }

    public List<Survey> getAllSubmittedSurveys(boolean toDisplayOnWidget) {
        final List<Survey> surveys = new ArrayList<Survey>();
        for (Long id : getAllIds(toDisplayOnWidget)) {
            if (hasPermissionToView(id) && mVisitorSurveysRepository.isSubmitted(id)) {
                surveys.add(getSurveyByIdReplacingUrlTokens(id));
            }
        }
        return surveys;
    }

    /**
     * Like the overload above, but a survey counts as submitted only when its completed record is
     * tied to the given entity and item id.
     */
    public List<Survey> getAllSubmittedSurveys(boolean toDisplayOnWidget, GenieEntity entity, long itemId) {
        final List<Survey> surveys = new ArrayList<Survey>();
        for (Long id : getAllIds(toDisplayOnWidget)) {
            if (hasPermissionToView(id) && mVisitorSurveysRepository.isSubmitted(id, entity, itemId)) {
                surveys.add(getSurveyByIdReplacingUrlTokens(id));
            }
        }
        return surveys;
    }

    /**
     * Filters on HideFromSurveyWidget equal to the negated flag. true returns surveys not hidden
     * from the widget, and false returns only hidden ones, so the two sets never overlap.
     */
    private List<Long> getAllIds(boolean shownAtWidget) {
        QueryBuilder<Survey> query = query();
        query.where(Survey.Properties.HideFromSurveyWidget.eq(!shownAtWidget));
        return query.listOfFieldAsLong("id");
    }

    /**
     * Reads the survey's permission group id. Returns null when there is none, and otherwise
     * resolves the group through the ACL.
     */
    public AclPermissionGroup getPermissionGroup(Long surveyId) {
        Long id = query()
                .where(Survey.Properties.Id.eq(surveyId))
                .uniqueFieldAsLong(Survey.Properties.PermissionGroup);
        return id == null ? null : mAcl.getPermissionGroup(id);
    }

    /**
     * Uses a fixed text when the survey has no permission group, and otherwise the group's own
     * failure message.
     */
    public String getPermissionGroupFailureMessage(Long surveyId) {
        AclPermissionGroup permissionGroup = getPermissionGroup(surveyId);
        return permissionGroup == null ? "Can`t open this survey." : permissionGroup.getPermissionFailureMessage();
    }

    public String getSubmissionDate(Long id) {
        return mVisitorSurveysRepository.getSubmissionDate(id);
    }
    
    /**
     * Overwrites the url on the loaded entity with the token-replaced form before handing it out.
     */
    private Survey getSurveyByIdReplacingUrlTokens(Long id){
        Survey survey = getById(id);
        survey.url = mReplacerUrlSafe.replaceTokens(survey.url);
        return survey;
    }

}
