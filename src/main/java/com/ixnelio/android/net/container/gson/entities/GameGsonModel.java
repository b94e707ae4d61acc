/*
 * A game that Gson reads from the server's JSON, giving its id and name. A missing id reads as 0
 * and a missing name as null; toString prints both.
 */
package com.ixnelio.android.net.container.gson.entities;

import com.ixnelio.android.net.container.gson.BaseGsonModel;
import com.google.gson.annotations.SerializedName;

/**
 * The game of a player's game record.
 */
public class GameGsonModel extends BaseGsonModel {
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "GameGsonModel [id=" + id + ", name=" + name + "]";
    }
}
