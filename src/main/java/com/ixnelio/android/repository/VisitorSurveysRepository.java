/*
 * Answers survey-completion questions by querying visitor survey records for a survey id with the
 * completed status. The checks cover any completion, completion tied to a given entity and item,
 * and the completion date. SurveyRepository uses them to split surveys into submitted and
 * unsubmitted.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.db.datastore.acl.Acl;
import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.android.security.VisitorLoginManager;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Visitorsurvey;

import de.greenrobot.dao.Dao;

import javax.inject.Inject;
import javax.inject.Named;

public class VisitorSurveysRepository extends BaseRepository<Visitorsurvey, Long> {

    /**
     * Submission status value these queries treat as completed. Records with any other status are
     * ignored.
     */
    private static final long SUBMISSION_STATUS_COMPLETED = 10;

    @Inject
    public VisitorSurveysRepository(Dao<Visitorsurvey, Long> dao, @Named("appContext") Context appContext, Acl acl, VisitorLoginManager loginManager) {
        super(dao, GenieEntity.VISITORSURVEYS, appContext, acl, null);
    }

    /**
     * True if any completed record exists for the survey, whatever entity it is tied to.
     */
    public boolean isSubmitted(long surveyId) {
        return query()
                .where(Visitorsurvey.Properties.Survey.eq(surveyId),
                        Visitorsurvey.Properties.SubmissionStatus.eq(SUBMISSION_STATUS_COMPLETED))
                .any();
    }

    /**
     * The date of a completed record for this survey, whatever entity it is tied to.
     */
    public String getSubmissionDate(long surveyId) {
        // The two conditions passed to where are combined with AND, as in the whereAnd query
        // below.
        return query()
                .where(Visitorsurvey.Properties.Survey.eq(surveyId),
                        Visitorsurvey.Properties.SubmissionStatus.eq(SUBMISSION_STATUS_COMPLETED))
                .uniqueFieldAsString(Visitorsurvey.Properties.SubmissionDate);
    }

    /**
     * Narrows the completed records to those whose exposed entity name and entity id match. The
     * same survey may be completed for one item and not another.
     */
    public boolean isSubmitted(Long surveyId, GenieEntity entity, long itemId) {
        return query()
                .whereAnd(Visitorsurvey.Properties.Survey.eq(surveyId),
                        Visitorsurvey.Properties.SubmissionStatus.eq(SUBMISSION_STATUS_COMPLETED),
                        Visitorsurvey.Properties.EntityExposedName.eq(entity.getEntityName()),
                        Visitorsurvey.Properties.EntityId.eq(itemId))
                .any();
    }

}
