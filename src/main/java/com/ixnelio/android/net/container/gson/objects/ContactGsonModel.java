/*
 * Contact details that Gson reads from JSON: an email address and a fax number, each kept as the
 * raw string and null when the JSON omits it.
 */
package com.ixnelio.android.net.container.gson.objects;

import com.ixnelio.android.net.container.gson.BaseGsonModel;
import com.google.gson.annotations.SerializedName;

public class ContactGsonModel extends BaseGsonModel {
    @SerializedName("email")
    private String email;

    @SerializedName("fax")
    private String fax;

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    @Override
    public String toString() {
        return "ContactGsonModel [email=" + email + ", fax=" + fax + "]";
    }
}
