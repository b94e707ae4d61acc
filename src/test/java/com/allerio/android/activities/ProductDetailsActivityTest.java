/*
 * Drives the product details screen in Robolectric. Each test writes a products row straight into
 * the app database, launches the activity with that row's id as an intent extra, and reads back
 * the title, texts and visibilities of the layout's views. One test checks a fully filled row,
 * including an HTML description rendered as clickable link text and a tinted phone icon. The other
 * checks that a row with only a name hides the description and further-information blocks.
 */
package com.allerio.android.activities;

import static com.allerio.android.TestRows.app;
import static com.allerio.android.TestRows.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allerio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {
    private Activity a;

    /**
     * Builds the activity through setup, so its views are laid out before any assertion. The row
     * must already be inserted, because the id in the intent is the screen's only input.
     */
    private void open(long id) {
        a = Robolectric.buildActivity(ProductDetailsActivity.class, new Intent(app(), ProductDetailsActivity.class)
                .putExtra(ProductDetailsActivity.EXTRA_PRODUCT_ID, id)).setup().get();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void showsDescriptionNamedFieldAndPhone() {
        sql("INSERT INTO products (id, name, fullDescription, customField1, customField3, contact_telephone)"
                + " VALUES (7, 'Rocket', 'Fast <a href=\"http://example.com\">site</a>', 'Toys', 'x', '555')");
        open(7);
        assertEquals("Rocket", a.getTitle().toString());
        assertEquals("Description", text(R.id.description_header));
        final TextView d = a.findViewById(R.id.description);
        assertEquals("Fast site", d.getText().toString());
        // The HTML anchor becomes one URLSpan inside the 9 characters of "Fast site", and the
        // markup itself is stripped from the shown text.
        assertEquals(1, ((Spanned) d.getText()).getSpans(0, 9, URLSpan.class).length);
        assertTrue(d.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals("Further Information", text(R.id.further_info_header));
        assertEquals("Category", text(R.id.customfield1_label));
        assertEquals("Toys", text(R.id.customfield1_value));
        // Only the first custom field may show. Field 2 has no value, and field 3 is still
        // expected hidden even though it is set to 'x'.
        assertEquals(View.GONE, shown(R.id.customfield2_layout));
        assertEquals(View.GONE, shown(R.id.customfield3_layout));
        assertEquals("555", text(R.id.phone));
        // No fax column is inserted, so the fax row is hidden while the phone row stays.
        assertEquals(View.GONE, shown(R.id.fax_layout));
        // The phone icon is the first child of the phone layout. It must carry a MULTIPLY filter
        // in the details title colour.
        final ImageView icon = (ImageView) ((LinearLayout) a.findViewById(R.id.phone_layout)).getChildAt(0);
        assertEquals(new PorterDuffColorFilter(a.getColor(R.color.details_title_colour), PorterDuff.Mode.MULTIPLY),
                icon.getColorFilter());
    }

    @Test
    public void productWithoutDataHidesBlocks() {
        // Only id and name are set, so every optional text column is NULL.
        sql("INSERT INTO products (id, name) VALUES (8, 'Anvil')");
        open(8);
        assertEquals(View.GONE, shown(R.id.description_layout));
        assertEquals(View.GONE, shown(R.id.description_header));
        assertEquals(View.GONE, shown(R.id.further_info_container));
    }
}
