/*
 * Runs a text search over the local event database and shows the matches in one list, with a
 * labelled section for each kind of entity that has hits. The query and the target kind come from
 * the fragment arguments, normally built by newSessionSearchFragment. onCreateView only inflates
 * and keeps views, while every onResume reruns doSearchQuery, which closes each searched kind's
 * previous cursor, queries it again and rebuilds a MergeAdapter from the non-empty results. The
 * cursors stay open while the list uses them and are closed in onDestroy, and taps go to the
 * shared entity navigation.
 */
package com.allerio.android.fragments.entity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.allerio.android.R;
import com.allerio.android.adapters.entity.AdapterManager;
import com.allerio.android.adapters.entity.MultiEventAdapter;
import com.allerio.android.fragments.base.GenieBaseListFragment;
import com.allerio.android.ui.actionbar.GenieBottomActionbarControls;
import com.allerio.android.ui.help.UIUtils;
import com.allerio.android.utils.intents.Navigation;
import com.ixnelio.android.db.QuerySettings.ExhibitorLocationDisplayMode;
import com.ixnelio.android.db.access.GenieConnectDatabase;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.config.misc.Noun.NounKey;
import com.ixnelio.android.db.config.misc.Noun.NounType;
import com.ixnelio.common.db.entityfactory.GenieEntity;

import org.json.JSONArray;

import uk.co.alt236.easycursor.EasyCursor;

public class SearchResultsListFragment extends GenieBaseListFragment implements OnItemClickListener {
    private static final String SHOW_ADVERT = "show_advert";
    /**
     * Argument key holding one of the TARGET_ codes below; TARGET_GLOBAL searches every kind
     * except apps.
     */
    public static final String SEARCH_TARGET_EXTRA = "search_target";
    public static final int TARGET_GLOBAL = 0;
    public static final int TARGET_EXHIBITORS = 1;
    public static final int TARGET_SPEAKERS = 2;
    public static final int TARGET_SESSIONS = 3;
    /**
     * TARGET_VISITORS and TARGET_VISITORS_RECOMMENDED match no branch in doSearchQuery, so with
     * either target no section is added to the list.
     */
    public static final int TARGET_VISITORS = 4;
    public static final int TARGET_PRODUCTS = 5;
    /**
     * Apps are searched only when this target is chosen on its own, never as part of
     * TARGET_GLOBAL.
     */
    public static final int TARGET_APPS = 6;
    public static final int TARGET_POI = 7;
    public static final int TARGET_VISITORS_RECOMMENDED = 8;
    public static final int TARGET_NOTES = 9;
    public static final int MINIMUM_QUERY_STRING_LENGTH = 2;
    private static final String QUERY_STRING = "query_string";

    private int mTarget = TARGET_GLOBAL;
    private String mQueryString;
    private TextView mTvHeader;
    private TextView mTvEmpty;
    private View mRootView;
    private MergeAdapter mMergeAdapter;
    private ListAdapter mNetworkAdapter;
    private JSONArray mNetworkData;

    /**
     * One cursor per searched kind; each backs the adapter built on it, so it stays open until the
     * next search of that kind or onDestroy.
     */
    private EasyCursor mCursorExhibitors;
    private EasyCursor mCursorSessions;
    private EasyCursor mCursorSubSessions;
    private EasyCursor mCursorSpeakers;
    private EasyCursor mCursorProducts;
    private EasyCursor mCursorApps;
    private EasyCursor mCursorPois;
    private EasyCursor mCursorNotes;
    /**
     * Reassigned on every search; the apps branch replaces it with getDB(0) for the rest of that
     * call.
     */
    private GenieConnectDatabase mDb;

    /**
     * Adds a header and an adapter only when the cursor has rows, so kinds with no matches leave
     * no empty section. The other add*Section methods follow the same pattern and differ only in
     * the adapter they build.
     */
    private void addAppsListSection(final EasyCursor c, final String label,
            final MergeAdapter mergeAdapter) {
        if (c.getCount() > 0) {
            // App results use MultiEventAdapter with the configured namespace rather than an
            // adapter from AdapterManager.
            final ListAdapter adapter = new MultiEventAdapter(getActivity(), c,
                    getConfig().getNamespace());
            // The header is added before its adapter because MergeAdapter shows its pieces in the
            // order they were added.
            mergeAdapter.addView(UIUtils.getListSectionHeader(label, getActivity()));
            mergeAdapter.addAdapter(adapter);
        }
    }

    private void addExhibitorListSection(final EasyCursor c, final String label,
            final MergeAdapter mergeAdapter) {
        if (c.getCount() > 0) {
            // Exhibitor results are shown with their location on a single line.
            final ListAdapter adapter = AdapterManager.getExhibitorListAdapter(getActivity(),
                    getConfig(), c, ExhibitorLocationDisplayMode.SingleLineLocation);
            mergeAdapter.addView(UIUtils.getListSectionHeader(label, getActivity()));
            mergeAdapter.addAdapter(adapter);
        }
    }

    // TODO Factor out common elements from each of the addXXX methods to remove
    // duplication
    private void addPoiListSection(final EasyCursor c, final String label,
            final MergeAdapter mergeAdapter) {
        if (c.getCount() > 0) {
            final ListAdapter adapter = AdapterManager.getAdapter(getActivity(), GenieEntity.POI,
                    getConfig(), c,
                    null);
            mergeAdapter.addView(UIUtils.getListSectionHeader(label, getActivity()));
            mergeAdapter.addAdapter(adapter);
        }
    }

    private void addProductListSection(final EasyCursor c, final String label,
            final MergeAdapter mergeAdapter) {
        if (c.getCount() > 0) {
            final ListAdapter adapter = AdapterManager.getAdapter(getActivity(),
                    GenieEntity.PRODUCT, getConfig(), c,
                    null);
            mergeAdapter.addView(UIUtils.getListSectionHeader(label, getActivity()));
            mergeAdapter.addAdapter(adapter);
        }
    }

    private void addSessionListSection(final EasyCursor c, final String label,
            final MergeAdapter mergeAdapter) {
        if (c.getCount() > 0) {
            final ListAdapter adapter = AdapterManager.getSessionListAdapter(getActivity(),
                    getConfig(), c, true, true);
            mergeAdapter.addView(UIUtils.getListSectionHeader(label, getActivity()));
            mergeAdapter.addAdapter(adapter);
        }
    }

    private void addSubSessionListSection(final EasyCursor c, final String label,
            final MergeAdapter mergeAdapter) {
        if (c.getCount() > 0) {
            final ListAdapter adapter = AdapterManager.getSubsessionListAdapter(getActivity(),
                    getConfig(), c, true);
            mergeAdapter.addView(UIUtils.getListSectionHeader(label, getActivity()));
            mergeAdapter.addAdapter(adapter);
        }
    }

    private void addSpeakerListSection(final EasyCursor c, final String label,
            final MergeAdapter mergeAdapter) {
        if (c.getCount() > 0) {
            final ListAdapter adapter = AdapterManager.getAdapter(getActivity(),
                    GenieEntity.SPEAKER, getConfig(), c,
                    null);
            mergeAdapter.addView(UIUtils.getListSectionHeader(label, getActivity()));
            mergeAdapter.addAdapter(adapter);
        }
    }

    private void addNotesListSection(final EasyCursor c, final String label,
            final MergeAdapter mergeAdapter) {
        if (c.getCount() > 0) {
            final ListAdapter adapter = AdapterManager.getAdapter(getActivity(),
                    GenieEntity.NOTE, getConfig(), c,
                    null);
            mergeAdapter.addView(UIUtils.getListSectionHeader(label, getActivity()));
            mergeAdapter.addAdapter(adapter);
        }
    }

    /**
     * Builds a section header from the count, a space, the noun, and then the search_matching text
     * formatted with the query. Example: 3 matches for "ca" give "3 " + the plural noun + that
     * text, and a count of 1 takes the singular noun. A count of 0 would also take the singular,
     * but such sections are never added, and a null cursor gives an empty label.
     */
    private String createLabel(final AppConfig cfg, final Cursor c, final NounKey key,
            final String queryString) {

        final StringBuilder sb = new StringBuilder();
        final String s;

        if (c == null) {
            s = "";
        } else {
            sb.append(c.getCount());
            sb.append(' ');

            if (c.getCount() > 1) {
                sb.append(cfg.getNoun(key, NounType.PLURAL));
            } else {
                sb.append(cfg.getNoun(key, NounType.SINGULAR));
            }

            sb.append(String.format(getString(R.string.search_matching), queryString));
            s = sb.toString();
        }

        return s;
    }

    /**
     * Rebuilds the whole result list from the arguments. Each branch runs when the target is
     * TARGET_GLOBAL or its own kind; it closes that kind's cursor from the previous search,
     * queries afresh and adds a section. Sections appear in this order: exhibitors, sessions,
     * sub-sessions, speakers, products, POIs, notes, apps.
     */
    private void doSearchQuery(final Bundle arguments) {
        mQueryString = arguments.getString(QUERY_STRING);
        // getInt returns 0 when the key is absent, which is TARGET_GLOBAL;
        // newSessionSearchFragment sets the key only for sessions, so any other entity passed
        // there gets a global search.
        mTarget = arguments.getInt(SEARCH_TARGET_EXTRA);

        // Text shown when nothing matches the query
        mTvEmpty.setText(String.format(getString(R.string.search_none), mQueryString));

        // A fresh MergeAdapter each time, so sections from the previous resume are not carried
        // over.
        mMergeAdapter = new MergeAdapter();
        mDb = getDataStore(getContext()).getDB();

        final AppConfig cfg = getConfig();

        if ((mTarget == TARGET_GLOBAL) ||
                (mTarget == TARGET_EXHIBITORS)) {

            // Exhibitors
            close(mCursorExhibitors);
            // The old cursor is closed just before it is replaced, because its adapter is dropped
            // along with the old MergeAdapter.
            mCursorExhibitors = mDb.getExhibitorsDb().search(mQueryString);
            addExhibitorListSection(
                    mCursorExhibitors,
                    createLabel(cfg, mCursorExhibitors, NounKey.EXHIBITORS, mQueryString),
                    mMergeAdapter);
        }

        if ((mTarget == TARGET_GLOBAL) ||
                (mTarget == TARGET_SESSIONS)) {

            // Sessions
            close(mCursorSessions);
            mCursorSessions = mDb.getSchedule().search(mQueryString);
            addSessionListSection(
                    mCursorSessions,
                    createLabel(cfg, mCursorSessions, NounKey.SESSIONS, mQueryString),
                    mMergeAdapter);

            // Sub-sessions share the sessions target, so a session search also lists matching
            // sub-sessions in their own section after the sessions.
            close(mCursorSubSessions);
            mCursorSubSessions = mDb.getSubSessions().search(mQueryString);
            addSubSessionListSection(
                    mCursorSubSessions,
                    createLabel(cfg, mCursorSubSessions, NounKey.SUBSESSIONS, mQueryString),
                    mMergeAdapter);

        }

        if ((mTarget == TARGET_GLOBAL) ||
                (mTarget == TARGET_SPEAKERS)) {

            // Speakers
            close(mCursorSpeakers);
            mCursorSpeakers = mDb.getSpeakersDb().search(mQueryString);
            addSpeakerListSection(
                    mCursorSpeakers,
                    createLabel(cfg, mCursorSpeakers, NounKey.SPEAKERS, mQueryString),
                    mMergeAdapter);

        }

        if ((mTarget == TARGET_GLOBAL) ||
                (mTarget == TARGET_PRODUCTS)) {

            // Products
            close(mCursorProducts);
            mCursorProducts = mDb.getProductsDb().search(mQueryString);
            addProductListSection(
                    mCursorProducts,
                    createLabel(cfg, mCursorProducts, NounKey.PRODUCTS, mQueryString),
                    mMergeAdapter);
        }

        if ((mTarget == TARGET_GLOBAL) ||
                (mTarget == TARGET_POI)) {

            close(mCursorPois);
            mCursorPois = mDb.getPoisDb().search(mQueryString);
            addPoiListSection(
                    mCursorPois,
                    createLabel(cfg, mCursorPois, NounKey.POIS, mQueryString),
                    mMergeAdapter);
        }

        if ((mTarget == TARGET_GLOBAL) ||
                (mTarget == TARGET_NOTES)) {
            close(mCursorNotes);
            mCursorNotes = mDb.getNotes().search(mQueryString);
            addNotesListSection(
                    mCursorNotes,
                    createLabel(cfg, mCursorNotes, NounKey.NOTES, mQueryString),
                    mMergeAdapter);
        }

        if (mTarget == TARGET_APPS) {
            // Apps are searched in the database returned by getDB(0), and mDb keeps that value
            // until the next search reassigns it.
            mDb = getDataStore(getContext()).getDB(0);
            close(mCursorApps);
            mCursorApps = mDb.getApprefs().search(mQueryString);
            addAppsListSection(
                    mCursorApps,
                    createLabel(cfg, mCursorApps, NounKey.MULTIEVENT, mQueryString),
                    mMergeAdapter);
        }

        // Transcript mode is disabled so the list does not jump to the bottom when the new adapter
        // is set.
        getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        getListView().setAdapter(mMergeAdapter);
        getListView().setOnItemClickListener(this);
        getListView().setFastScrollEnabled(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The list, header and empty views come from this layout; mTvEmpty must be found here
        // before onResume runs doSearchQuery, which sets its text.
        mRootView = inflater.inflate(R.layout.generic_fragment_list_advertisment_bottom, container,
                false);
        mTvHeader = (TextView) mRootView.findViewById(R.id.list_header);
        mTvEmpty = (TextView) mRootView.findViewById(android.R.id.empty);

        return mRootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        final Bundle arguments = getArguments();
        // Searches on every resume, so returning to the screen rereads the database; this needs
        // the arguments to be set and onCreateView to have run.
        doSearchQuery(arguments);
        setupBottomActionbar(true);
    }

    private void setupBottomActionbar(final boolean visible) {
        // Both custom buttons are toggled only when the hosting activity offers a bottom
        // actionbar; other activities are left alone.
        if (getActivity() instanceof GenieBottomActionbarControls) {
            ((GenieBottomActionbarControls) getActivity()).getBottomActionbar().displayCustomButton1(visible);
            ((GenieBottomActionbarControls) getActivity()).getBottomActionbar().displayCustomButton2(visible);
        }
    }

    @Override
    public void onDestroy() {
        // The cursors back the adapters for as long as the list is shown, so each is closed only
        // when the next search replaces it or when the fragment is destroyed.
        close(mCursorExhibitors);
        close(mCursorSessions);
        close(mCursorSubSessions);
        close(mCursorSpeakers);
        close(mCursorProducts);
        close(mCursorApps);
        close(mCursorPois);
        close(mCursorNotes);
        super.onDestroy();
    }

    @Override
    public void onItemClick(final AdapterView<?> l, final View v, final int position, final long id) {
        // Handling is passed to Navigation with the list itself, the row view, its position in the
        // merged list and its id.
        Navigation.onEntityItemClick(getActivity(), l, v, position, id);
    }

    /**
     * Builds a fragment whose arguments carry the query and the advert flag. Only SESSION sets a
     * target, so any other entity, including null, leaves it absent, and doSearchQuery reads that
     * as TARGET_GLOBAL.
     */
    public static SearchResultsListFragment newSessionSearchFragment(final GenieEntity genieEntity,
            final String queryString,
            final boolean showAdvert) {

        final SearchResultsListFragment frag = new SearchResultsListFragment();

        final Bundle bundle = new Bundle();
        bundle.putBoolean(SHOW_ADVERT, showAdvert);

        if (genieEntity == GenieEntity.SESSION) {
            bundle.putInt(SEARCH_TARGET_EXTRA, SearchResultsListFragment.TARGET_SESSIONS);
        }

        bundle.putString(QUERY_STRING, queryString);
        frag.setArguments(bundle);

        return frag;

    }
}
