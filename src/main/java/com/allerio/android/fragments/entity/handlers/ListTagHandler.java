package com.allerio.android.fragments.entity.handlers;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Renders the list tags that {@link Html#fromHtml(String, Html.ImageGetter, Html.TagHandler)}
 * passes on (which ones depends on the Android version): each item of a ul on its own line after
 * a bullet, each item of an ol after its number ("1. "), nested lists indented.
 */
public class ListTagHandler implements Html.TagHandler {
    private static final int UNORDERED = -1;
    private static final String BULLET = "\u2022 ";
    private static final String INDENT = "    ";

    /** One entry per open list: UNORDERED, or the number of items so far in an ordered list. */
    private final Deque<Integer> mLists = new ArrayDeque<Integer>();

    @Override
    public void handleTag(final boolean opening, final String tag, final Editable output,
            final XMLReader xmlReader) {
        if ("ul".equalsIgnoreCase(tag) || "ol".equalsIgnoreCase(tag)) {
            if (opening) {
                mLists.push("ul".equalsIgnoreCase(tag) ? UNORDERED : 0);
            } else if (!mLists.isEmpty()) {
                mLists.pop();
            }
            startNewLine(output);
        } else if ("li".equalsIgnoreCase(tag)) {
            startNewLine(output);
            if (opening) {
                for (int i = 1; i < mLists.size(); i++) {
                    output.append(INDENT);
                }
                // An item outside any list is shown as a bullet item.
                if (mLists.isEmpty() || mLists.peek() == UNORDERED) {
                    output.append(BULLET);
                } else {
                    final int number = mLists.pop() + 1;
                    mLists.push(number);
                    output.append(String.valueOf(number)).append(". ");
                }
            }
        }
    }

    private static void startNewLine(final Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
