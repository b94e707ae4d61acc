/*
 * A visitor group that Gson reads from JSON, holding only its name, which stays null when the JSON
 * omits it; toString shows it.
 */
package com.ixnelio.android.net.container.gson.entities;

import com.ixnelio.android.net.container.gson.BaseGsonModel;
import com.google.gson.annotations.SerializedName;

public class VisitorGroupGsonModel extends BaseGsonModel {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "VisitorGroupGsonModel [name=" + name + "]";
    }
}
