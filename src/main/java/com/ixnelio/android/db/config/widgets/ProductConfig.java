package com.ixnelio.android.db.config.widgets;

import com.google.gson.annotations.SerializedName;

/**
 * The product widget's settings: the labels of the products' five custom fields. A field without
 * a name is not shown.
 */
public class ProductConfig {

    @SerializedName("customField1")
    private CustomField customField1;

    @SerializedName("customField2")
    private CustomField customField2;

    @SerializedName("customField3")
    private CustomField customField3;

    @SerializedName("customField4")
    private CustomField customField4;

    @SerializedName("customField5")
    private CustomField customField5;

    public CustomField getCustomField1() {
        return orUnnamed(customField1);
    }

    public CustomField getCustomField2() {
        return orUnnamed(customField2);
    }

    public CustomField getCustomField3() {
        return orUnnamed(customField3);
    }

    public CustomField getCustomField4() {
        return orUnnamed(customField4);
    }

    public CustomField getCustomField5() {
        return orUnnamed(customField5);
    }

    private static CustomField orUnnamed(final CustomField field) {
        return field == null ? new CustomField() : field;
    }

    public static class CustomField {
        @SerializedName("name")
        private String name;

        /**
         * @return the field's label, null when the config names none
         */
        public String getName() {
            return name;
        }
    }
}
