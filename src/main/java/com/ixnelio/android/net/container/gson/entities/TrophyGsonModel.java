/*
 * A trophy that Gson reads from JSON, holding only its id, which reads as 0 when the JSON leaves
 * it out.
 */
package com.ixnelio.android.net.container.gson.entities;

import com.ixnelio.android.net.container.gson.BaseGsonModel;
import com.google.gson.annotations.SerializedName;

public class TrophyGsonModel extends BaseGsonModel {
    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return "TrophyGsonModel [id=" + id + "]";
    }
}
