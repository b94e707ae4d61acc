package com.allerio.android.activities;

import android.os.Bundle;

import com.allerio.android.activities.base.GenieBaseActivity;
import com.allerio.android.fragments.base.GenieDataProvider;
import com.allerio.android.fragments.entity.ProductInfoFragment;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.common.db.model.Product;

/**
 * Shows the details of the product whose id the intent carries in {@link #EXTRA_PRODUCT_ID}.
 * The product is item 0 of this screen's data. An unknown id closes the screen.
 */
public class ProductDetailsActivity extends GenieBaseActivity implements GenieDataProvider {
    public static final String EXTRA_PRODUCT_ID = "product_id";

    private Product mProduct;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final long id = getIntent().getLongExtra(EXTRA_PRODUCT_ID, 0);
        mProduct = DataStoreSingleton.getInstance(this).getDB().getDaoSession().getProductDao().load(id);
        if (mProduct == null) {
            finish();
            return;
        }

        getActionbarCommon().setTitle(mProduct.name);
        // After a restart the fragment manager brings the fragment back itself.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ProductInfoFragment()).commit();
        }
    }

    @Override
    public <T> T getData(final Class<T> type, final int index) {
        if (index == 0 && type.isInstance(mProduct)) {
            return type.cast(mProduct);
        }
        return null;
    }
}
