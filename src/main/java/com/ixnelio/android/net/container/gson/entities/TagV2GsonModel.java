package com.ixnelio.android.net.container.gson.entities;

import com.ixnelio.android.net.container.gson.BaseGsonModel;

/**
 * A tag of the tag tree that searches may be given. The searches of this app ignore the tree.
 */
public class TagV2GsonModel extends BaseGsonModel {
}
