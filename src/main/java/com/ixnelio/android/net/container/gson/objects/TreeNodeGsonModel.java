package com.ixnelio.android.net.container.gson.objects;

import com.ixnelio.android.net.container.gson.BaseGsonModel;

/**
 * A node of a tree of T (e.g. tags), as searches may be given it. The searches of this app ignore
 * the tree.
 */
public class TreeNodeGsonModel<T> extends BaseGsonModel {
}
