package com.allerio.android.ui.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.allerio.android.R;

/**
 * Small helpers for the common pieces of screens and lists.
 */
public class UIUtils {

    /**
     * Puts the string resource into a header view, which must be a TextView.
     */
    public static void setHeaderText(final View header, final int textResId, final Context context) {
        ((TextView) header).setText(context.getString(textResId));
    }

    /**
     * @return a new title line for one section of a list, reading label
     */
    public static TextView getListSectionHeader(final String label, final Context context) {
        final TextView header = (TextView) LayoutInflater.from(context)
                .inflate(R.layout.list_section_header, null);
        header.setText(label);
        return header;
    }
}
