/*
 * Checks that the generated Visitorsurvey DAO stores and reads back each public instance field
 * unchanged. roundTrip inserts an entity, checks that the new row id was written into that same
 * object, loads the row by that id and compares the two entities field by field through
 * reflection.
 */
package com.ixnelio.android.db.access.gen.dao;

import static org.junit.Assert.assertEquals;

import com.allerio.android.TestRows;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.common.db.model.Visitorsurvey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VisitorsurveyDaoTest {
    private final VisitorsurveyDao dao =
            DataStoreSingleton.getInstance(TestRows.app()).getDB().getDaoSession().getVisitorsurveyDao();

    @Test
    public void insertThenLoadGivesEveryField() throws Exception {
        roundTrip(new Visitorsurvey(null, 5L, 6L, "7", "Talk", 10L, new Date(1000), "x1", "k", "csv", "b1",
                "ann", new Date(2000), "bob", new Date(3000), "1001", "v2"));
        // Every field null: nothing is left over from the row before.
        roundTrip(new Visitorsurvey());
    }

    private void roundTrip(final Visitorsurvey in) throws Exception {
        final long id = dao.insert(in);
        // The entity is built with a null id so the database picks the row id, and insert must
        // copy that id back into this same object.
        assertEquals(Long.valueOf(id), in.id);
        final Visitorsurvey out = dao.load(id);
        for (Field f : Visitorsurvey.class.getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                // The field name is the failure message, so a failed check names the value that
                // did not survive the round trip.
                assertEquals(f.getName(), f.get(in), f.get(out));
            }
        }
    }
}
