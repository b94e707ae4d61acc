package com.allerio.android.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allerio.android.R;
import com.allerio.android.activities.base.GenieBaseActivity;
import com.allerio.android.fragments.entity.SearchResultsListFragment;
import com.allerio.android.ui.actionbar.GenieBottomActionbar;
import com.allerio.android.ui.actionbar.GenieBottomActionbarControls;
import com.allerio.android.utils.managers.UserNotificationManager;
import com.ixnelio.common.db.entityfactory.GenieEntity;

/**
 * Shows the results of an {@link Intent#ACTION_SEARCH} query ({@link SearchManager#QUERY}). The
 * optional {@link #EXTRA_ENTITY} (a {@link GenieEntity} name) and
 * {@link SearchResultsListFragment#SEARCH_TARGET_EXTRA} (a TARGET_* value) narrow the search. A
 * query shorter than {@link SearchResultsListFragment#MINIMUM_QUERY_STRING_LENGTH} is refused.
 */
public class SearchResultsActivity extends GenieBaseActivity implements GenieBottomActionbarControls {
    public static final String EXTRA_ENTITY = "entity";

    private GenieBottomActionbar mBottomActionbar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        final String query = Intent.ACTION_SEARCH.equals(intent.getAction())
                ? intent.getStringExtra(SearchManager.QUERY) : null;
        if (query == null || query.trim().length() < SearchResultsListFragment.MINIMUM_QUERY_STRING_LENGTH) {
            UserNotificationManager.showToast(this, getString(R.string.search_too_short,
                    SearchResultsListFragment.MINIMUM_QUERY_STRING_LENGTH));
            finish();
            return;
        }

        setContentView(R.layout.activity_search_results);
        mBottomActionbar = new GenieBottomActionbar(findViewById(R.id.bottom_actionbar));

        // After a restart the fragment manager brings the fragment back itself.
        if (savedInstanceState == null) {
            final String entityName = intent.getStringExtra(EXTRA_ENTITY);
            final GenieEntity entity = (entityName == null) ? null : GenieEntity.valueOf(entityName);

            final SearchResultsListFragment fragment = SearchResultsListFragment
                    .newSessionSearchFragment(entity, query.trim(), false);
            if (intent.hasExtra(SearchResultsListFragment.SEARCH_TARGET_EXTRA)) {
                fragment.getArguments().putInt(SearchResultsListFragment.SEARCH_TARGET_EXTRA,
                        intent.getIntExtra(SearchResultsListFragment.SEARCH_TARGET_EXTRA,
                                SearchResultsListFragment.TARGET_GLOBAL));
            }
            getFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    /** Bottom bar, first button: back to the previous screen. */
    public void onCustomButton1Click(final View v) {
        finish();
    }

    /** Bottom bar, second button: asks for a new query. */
    public void onCustomButton2Click(final View v) {
        onSearchRequested();
    }

    @Override
    public GenieBottomActionbar getBottomActionbar() {
        return mBottomActionbar;
    }
}
