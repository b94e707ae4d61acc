/*
 * Fills a product details screen from the Product supplied by the hosting activity: an HTML
 * description, up to five custom fields labelled from the app's product config, and ten contact
 * rows. Each field row goes through addInfoRow, which hides the row when it has nothing to show
 * and returns 1 or 0. The summed counts decide whether the further-info block and its header
 * appear at all. The inflated root is kept in a field so that addInfoRow can find views inside it.
 */
package com.allerio.android.fragments.entity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allerio.android.R;
import com.allerio.android.fragments.entity.handlers.ListTagHandler;
import com.allerio.android.ui.help.UIUtils;
import com.ixnelio.android.db.config.widgets.ProductConfig;
import com.ixnelio.android.utils.string.StringUtils;
import com.ixnelio.common.db.model.Product;

public class ProductInfoFragment extends BaseInfoFragment {
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.details_product_holo, container, false);

        // Takes the Product the activity provides at index 0; its fields are read directly below.
        Product product = getActivityAsDataProvider().getData(Product.class, 0);

        TextView description = (TextView) mRootView.findViewById(R.id.description);
        if (StringUtils.has(product.fullDescription)) {
            // Newlines become <br> because HTML rendering would otherwise collapse them into
            // spaces; ListTagHandler receives the tags that Html does not handle itself.
            description.setText(Html.fromHtml(product.fullDescription.replace("\n", "<br>"), null,
                    new ListTagHandler()));
            // LinkMovementMethod makes links in the rendered description respond to taps.
            description.setMovementMethod(LinkMovementMethod.getInstance());
            UIUtils.setHeaderText(mRootView.findViewById(R.id.description_header), R.string.description, getActivity());
        } else {
            // With no description, both the body and its header are hidden, so no empty heading is
            // left on screen.
            mRootView.findViewById(R.id.description_layout).setVisibility(View.GONE);
            mRootView.findViewById(R.id.description_header).setVisibility(View.GONE);
        }

        // Custom Data
        int customDataCount = 0;
        // Each custom row takes its label from the config; a field whose configured name is null
        // stays hidden even when the product has a value for it.
        ProductConfig productConfig = getConfig().getWidgets().getProducts();
        customDataCount += addInfoRow(product.customField1, productConfig.getCustomField1().getName(), R.id.customfield1_label,
                R.id.customfield1_value, R.id.customfield1_layout);
        customDataCount += addInfoRow(product.customField2, productConfig.getCustomField2().getName(), R.id.customfield2_label,
                R.id.customfield2_value, R.id.customfield2_layout);
        customDataCount += addInfoRow(product.customField3, productConfig.getCustomField3().getName(), R.id.customfield3_label,
                R.id.customfield3_value, R.id.customfield3_layout);
        customDataCount += addInfoRow(product.customField4, productConfig.getCustomField4().getName(), R.id.customfield4_label,
                R.id.customfield4_value, R.id.customfield4_layout);
        customDataCount += addInfoRow(product.customField5, productConfig.getCustomField5().getName(), R.id.customfield5_label,
                R.id.customfield5_value, R.id.customfield5_layout);

        // Contact Data
        int contactDataCount = 0;
        // Contact rows pass a null title and 0 as the title id, so only the value decides whether
        // they show.
        contactDataCount += addInfoRow(product.contact_telephone, null, 0, R.id.phone, R.id.phone_layout);
        contactDataCount += addInfoRow(product.contact_telephone2, null, 0, R.id.phone2, R.id.phone2_layout);
        contactDataCount += addInfoRow(product.contact_fax, null, 0, R.id.fax, R.id.fax_layout);
        contactDataCount += addInfoRow(product.contact_email, null, 0, R.id.email, R.id.email_layout);
        contactDataCount += addInfoRow(product.contact_www, null, 0, R.id.web, R.id.web_layout);
        contactDataCount += addInfoRow(product.contact_twitter, null, 0, R.id.twitter, R.id.twitter_layout);
        contactDataCount += addInfoRow(product.contact_youtubeUrl, null, 0, R.id.youtube, R.id.youtube_layout);
        contactDataCount += addInfoRow(product.contact_facebook, null, 0, R.id.facebook, R.id.facebook_layout);
        contactDataCount += addInfoRow(product.contact_blogUrl, null, 0, R.id.blog, R.id.blog_layout);
        contactDataCount += addInfoRow(product.contact_linkedIn, null, 0, R.id.linkedin, R.id.linkedin_layout);

        // Example: a product with only an email set gives 0 + 1 = 1, so the container stays and
        // gets its header; with no fields at all the whole block is hidden.
        if (customDataCount + contactDataCount == 0) {
            mRootView.findViewById(R.id.further_info_container).setVisibility(View.GONE);
        } else {
            UIUtils.setHeaderText(mRootView.findViewById(R.id.further_info_header), R.string.further_info, getActivity());
        }



        return mRootView;
    }

    /**
     * Returns 1 when the row is shown and 0 when it is hidden, and the caller sums these. Example:
     * customField2 = "Steel" with a null configured name and a positive title id hides the row and
     * returns 0; the same value with the name "Material" sets both texts and returns 1.
     */
    private int addInfoRow(String text, String titleText, int intTitleTextID, int intValueTextID, int iLayoutContainerID) {
        int isRowUsed = 1;
        if (! StringUtils.has(text) || (titleText == null && intTitleTextID > 0)) {
            mRootView.findViewById(iLayoutContainerID).setVisibility(View.GONE);
            isRowUsed = 0;
        } else {
            if (titleText != null) {
                TextView title = (TextView) mRootView.findViewById(intTitleTextID);
                title.setText(titleText);
            }
            LinearLayout layout = (LinearLayout) mRootView.findViewById(iLayoutContainerID);
            // Only a first child that is an ImageView is tinted with the details title colour;
            // rows whose first child is any other view get no tint.
            View v = layout.getChildAt(0);
            if (v instanceof ImageView) {
                ImageView imageView = (ImageView) v;
                imageView.setColorFilter(
                        getActionbarCommon().getDetailsTitleColour(),
                        PorterDuff.Mode.MULTIPLY);
            }
            TextView value = (TextView) mRootView.findViewById(intValueTextID);
            value.setText(text);
        }

        return isRowUsed;
    }
}
