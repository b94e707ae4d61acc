package com.ixnelio.android.net.container.gson.objects;

import com.ixnelio.android.net.container.gson.BaseGsonModel;

/**
 * A visitor's address. The app reads nothing of it yet.
 */
public class AddressGsonModel extends BaseGsonModel {
}
