package com.allerio.android.fragments.entity;

import android.app.Fragment;

import com.allerio.android.activities.base.GenieBaseActivity;
import com.allerio.android.fragments.base.GenieDataProvider;
import com.allerio.android.ui.actionbar.GenieActionbarCommon;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.datastore.DataStoreSingleton;

/**
 * Base of the details fragments. The hosting screen is a {@link GenieBaseActivity} that
 * implements {@link GenieDataProvider} and provides the entity shown.
 */
public class BaseInfoFragment extends Fragment {

    protected GenieActionbarCommon getActionbarCommon() {
        return ((GenieBaseActivity) getActivity()).getActionbarCommon();
    }

    protected GenieDataProvider getActivityAsDataProvider() {
        return (GenieDataProvider) getActivity();
    }

    protected AppConfig getConfig() {
        return DataStoreSingleton.getInstance(getActivity()).getConfig(getActivity());
    }
}
