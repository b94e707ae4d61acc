package com.ixnelio.android.net.container.gson;

import com.google.gson.annotations.SerializedName;

/**
 * A model of a server entity: it names its entity (table) and carries the import key.
 */
public abstract class EntityGsonModel extends BaseGsonModel {
    @SerializedName("importKey")
    private String importKey;

    /**
     * The entity name, e.g. "visitors".
     */
    public abstract String getEntity();

    public String getImportKey() {
        return importKey;
    }
}
