/*
 * Checks how GenieMobileTokenReplacer fills ##...## tokens from the signed-in visitor, the app's
 * wifi settings and a given entity id with a title or a type. A token with no value becomes empty
 * text.
 */
package com.ixnelio.android.utils.string;

import static com.allerio.android.TestRows.app;
import static com.allerio.android.TestRows.signIn;
import static org.junit.Assert.assertEquals;

import com.ixnelio.common.db.entityfactory.GenieEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenieMobileTokenReplacerTest {

    @Test
    public void replacesVisitorWifiAndEntityTokens() {
        signIn("{\"id\":7,\"importKey\":\"K1\",\"firstNames\":\"Ann\",\"contact\":{\"email\":\"a@b.c\"}}");
        final GenieMobileTokenReplacer replacer = new GenieMobileTokenReplacer(app());
        // No last name was given, so its token leaves the brackets empty.
        assertEquals("7 K1 a@b.c Ann Event-WiFi welcome2015 WPA []",
                replacer.replaceTokens("##VISITOR_ID## ##VISITOR_IMPORTKEY## ##VISITOR_EMAIL## ##VISITOR_FISRTNAME## "
                        + "##WIFI_SSID## ##WIFI_PASSWORD## ##WIFI_SECURITY## [##VISITOR_LASTNAME##]"));
        // The overload with a title fills ENTITY_TITLE, and VISITOR_NAME gives just the first name
        // because the last name is missing.
        assertEquals("3/T x/Ann/", replacer.replaceTokens("##ENTITY_ID##/##ENTITY_TITLE##/##VISITOR_NAME##/", 3, "T x"));
        // Given an entity type, both ENTITY_NAME and ENTITY_EXPOSED_NAME come out as subsessions.
        assertEquals("3 subsessions subsessions",
                replacer.replaceTokens("##ENTITY_ID## ##ENTITY_NAME## ##ENTITY_EXPOSED_NAME##", 3, GenieEntity.SUBSESSION));
    }

    @Test
    public void noVisitorEmptiesItsTokens() {
        // No visitor is signed in for this test, so both visitor tokens vanish and the text around
        // them joins.
        assertEquals("a|b", new GenieMobileTokenReplacer(app()).replaceTokens("a##VISITOR_NAME##|##VISITOR_ID##b"));
    }
}
