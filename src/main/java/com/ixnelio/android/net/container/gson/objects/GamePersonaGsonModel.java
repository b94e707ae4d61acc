/*
 * A game persona that Gson reads from JSON, holding only its nickname, which stays null when the
 * JSON omits it; toString shows it.
 */
package com.ixnelio.android.net.container.gson.objects;

import com.ixnelio.android.net.container.gson.BaseGsonModel;
import com.google.gson.annotations.SerializedName;

public class GamePersonaGsonModel extends BaseGsonModel {
    @SerializedName("nickname")
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    @Override
    public String toString() {
        return "GamePersonaGsonModel [nickname=" + nickname + "]";
    }
}
