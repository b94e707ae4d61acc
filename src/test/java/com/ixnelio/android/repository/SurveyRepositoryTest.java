/*
 * Checks which surveys SurveyRepository lists for the signed-in visitor, from the widget flag, the
 * visitorsurveys rows and permission-group rules matched against the visitor's groups. The PRESS
 * visitor's group is press, so survey 3 (VIEW press) is open to them and survey 4 (staff only) is
 * not. The ##...## tokens in a survey URL are filled from the visitor and the wifi settings.
 */
package com.ixnelio.android.repository;

import static com.allerio.android.TestRows.signIn;
import static com.allerio.android.TestRows.sql;
import static org.junit.Assert.assertEquals;

import com.allerio.android.AlleRioApplication;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Survey;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurveyRepositoryTest {
    private static final String PRESS = "{\"id\":7,\"firstNames\":\"Ann Marie\",\"lastNames\":\"Lee&Co\",\"visitorGroup\":{\"name\":\"press\"}}";

    @Before
    public void setUp() {
        signIn(PRESS);
        sql("INSERT INTO permissiongroups VALUES (1, 'Press only'), (2, 'Staff only')");
        sql("INSERT INTO permissiongroups_rules VALUES (1, 'VIEW', 'press'), (2, 'VIEW', 'staff'), (2, 'OPEN', 'staff')");
        sql("INSERT INTO surveys (id, url, hideFromSurveyWidget, permissionGroup) VALUES "
                + "(1, 'http://x/?n=##VISITOR_NAME##&id=##VISITOR_ID##&w=##WIFI_SSID##', 0, NULL), (2, 'u2', 1, NULL), "
                + "(3, 'u3', 0, 1), (4, 'u4', 0, 2), (5, 'u5', 0, NULL)");
        // A row with status 10 and a date marks survey 5 submitted; the status 5 rows leave
        // surveys 1 and 5 with no submission of that kind.
        sql("INSERT INTO visitorsurveys (survey, submissionStatus, submissionDate, entityExposedName, entityId) VALUES "
                + "(5, 5, NULL, NULL, NULL), (5, 10, 1420070400000, 'subsessions', '9'), (1, 5, 1, NULL, NULL)");
    }

    private static SurveyRepository repo() {
        return AlleRioApplication.getObjectGraph().get(SurveyRepository.class);
    }

    private static String ids(List<Survey> surveys) {
        return surveys.stream().map(s -> s.id).collect(Collectors.toList()).toString();
    }

    @Test
    public void listsSurveysFromObjectGraph() {
        final SurveyRepository repo = repo();
        // With true only surveys with hideFromSurveyWidget 0 count: 2 is hidden, 4 fails its
        // permission group and 5 was submitted, which leaves 1 and 3.
        final List<Survey> unsubmitted = repo.getAllUnsubmittedSurveys(true);
        assertEquals("[1, 3]", ids(unsubmitted));
        // The full name is URL-encoded, the space as + and & as %26, and the SSID comes from the
        // app's wifi settings.
        assertEquals("http://x/?n=Ann+Marie+Lee%26Co&id=7&w=Event-WiFi", unsubmitted.get(0).url);
        assertEquals("[1]", ids(repo.getValidUnsubmittedSurveys()));
        assertEquals("[5]", ids(repo.getAllSubmittedSurveys(true)));
        // The date comes back as the stored milliseconds in text form.
        assertEquals("1420070400000", repo.getSubmissionDate(5L));
    }

    @Test
    public void widgetFlagEntityAndFailureMessages() {
        final SurveyRepository repo = repo();
        // false picks the surveys hidden from the widget instead.
        assertEquals("[2]", ids(repo.getAllUnsubmittedSurveys(false)));
        // The entity filter needs both the exposed name and the id to match, as the next two lines
        // show by changing one at a time.
        assertEquals("[5]", ids(repo.getAllSubmittedSurveys(true, GenieEntity.SUBSESSION, 9)));
        assertEquals("[]", ids(repo.getAllSubmittedSurveys(true, GenieEntity.SUBSESSION, 8)));
        assertEquals("[]", ids(repo.getAllSubmittedSurveys(true, GenieEntity.SESSION, 9)));
        // When a group's rules shut the visitor out, the group's name is the message; survey 5 has
        // no group and gets the default text.
        assertEquals("Staff only", repo.getPermissionGroupFailureMessage(4L));
        assertEquals("Can`t open this survey.", repo.getPermissionGroupFailureMessage(5L));
    }

    @Test
    public void aclFollowsVisitorGroups() {
        // The blank primary group and the null secondary entry add no rule match, while the staff
        // secondary group opens survey 4 and closes the press-only survey 3.
        signIn("{\"id\":8,\"visitorGroup\":{\"name\":\" \"},\"secondaryVisitorGroups\":[null,{\"name\":\"staff\"}]}");
        assertEquals("[1, 4]", ids(repo().getValidUnsubmittedSurveys()));
        // Once the empty visitor JSON is signed in, the press rule no longer matches, so survey 3
        // drops out.
        signIn("");
        assertEquals("[1]", ids(repo().getAllUnsubmittedSurveys(true)));
    }
}
