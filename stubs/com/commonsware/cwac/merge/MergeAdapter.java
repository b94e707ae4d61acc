// Stand-in for CWAC's MergeAdapter: one list adapter made of added views and adapters, shown in the
// order they were added.
package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MergeAdapter extends BaseAdapter {
    /** The added pieces, each a View (one row) or a ListAdapter (its rows). */
    private final List<Object> mPieces = new ArrayList<Object>();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    /** Adds a view as one row; it is not enabled (not clickable). */
    public void addView(View view) {
        mPieces.add(view);
        notifyDataSetChanged();
    }

    /** Adds the rows of an adapter; its data changes are passed on. */
    public void addAdapter(ListAdapter adapter) {
        mPieces.add(adapter);
        adapter.registerDataSetObserver(mObserver);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Object piece : mPieces) {
            count += size(piece);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        final int[] found = locate(position);
        final Object piece = mPieces.get(found[0]);
        return piece instanceof View ? piece : ((ListAdapter) piece).getItem(found[1]);
    }

    @Override
    public long getItemId(int position) {
        final int[] found = locate(position);
        final Object piece = mPieces.get(found[0]);
        return piece instanceof View ? -1 : ((ListAdapter) piece).getItemId(found[1]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int[] found = locate(position);
        final Object piece = mPieces.get(found[0]);
        return piece instanceof View ? (View) piece
                : ((ListAdapter) piece).getView(found[1], convertView, parent);
    }

    /** The adapters' view types side by side; added views are never recycled. */
    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (Object piece : mPieces) {
            if (piece instanceof ListAdapter) {
                count += ((ListAdapter) piece).getViewTypeCount();
            }
        }
        return Math.max(count, 1);
    }

    @Override
    public int getItemViewType(int position) {
        final int[] found = locate(position);
        int offset = 0;
        for (int i = 0; i < found[0]; i++) {
            if (mPieces.get(i) instanceof ListAdapter) {
                offset += ((ListAdapter) mPieces.get(i)).getViewTypeCount();
            }
        }
        final Object piece = mPieces.get(found[0]);
        if (piece instanceof View) {
            return IGNORE_ITEM_VIEW_TYPE;
        }
        final int type = ((ListAdapter) piece).getItemViewType(found[1]);
        return type == IGNORE_ITEM_VIEW_TYPE ? type : offset + type;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        final int[] found = locate(position);
        final Object piece = mPieces.get(found[0]);
        return piece instanceof ListAdapter && ((ListAdapter) piece).isEnabled(found[1]);
    }

    private static int size(Object piece) {
        return piece instanceof View ? 1 : ((ListAdapter) piece).getCount();
    }

    /** The index of the piece holding position, and the position within that piece. */
    private int[] locate(int position) {
        int local = position;
        for (int i = 0; i < mPieces.size(); i++) {
            final int size = size(mPieces.get(i));
            if (local < size) {
                return new int[] { i, local };
            }
            local -= size;
        }
        throw new IndexOutOfBoundsException("Position " + position + " of " + getCount());
    }
}
