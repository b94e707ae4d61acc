package com.ixnelio.android.db.config.misc;

import com.google.gson.annotations.SerializedName;

/**
 * The words the app uses for one kind of entity, e.g. "Exhibitor" and "Exhibitors".
 */
public class Noun {

    public enum NounKey {
        EXHIBITORS,
        SESSIONS,
        SUBSESSIONS,
        SPEAKERS,
        PRODUCTS,
        POIS,
        NOTES,
        MULTIEVENT
    }

    public enum NounType {
        SINGULAR,
        PLURAL
    }

    @SerializedName("singular")
    private String singular;

    @SerializedName("plural")
    private String plural;

    public String get(final NounType type) {
        return type == NounType.PLURAL ? plural : singular;
    }
}
