package com.ixnelio.android.net.container.gson;

/**
 * Base of the models that Gson reads from the server's JSON.
 */
public abstract class BaseGsonModel {
}
