package com.ixnelio.android.utils;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GenieClipboard {
	
	public static final String CACHED_BUNDLE_KEY = "cached_bundle_key";
	
	/**
	 * Created when the class loads, so every caller shares this one cache for the life of the
	 * process.
	 */
	private static GenieClipboard mInstance = new GenieClipboard();
	
	private Map<String, Bundle> mCache;

	/*
	 * ============================================================
	 * 					Methods
	 * ============================================================
	 */
	
	private GenieClipboard() {
		// ConcurrentHashMap allows concurrent add and get without locking, but it throws
		// NullPointerException for a null key or a null bundle.
		mCache = new ConcurrentHashMap<String, Bundle>();
		
	}
	
	public static GenieClipboard getInstance() {
		return mInstance;
	}
	
	/**
	 * Add a cache to the clipboard
	 * @param key Cache unique key
	 * @param object The bundle to cache
	 */
	public void addObject(String key, Bundle object) {
		// Overwrites any bundle already stored under the same key. Nothing here ever removes
		// entries.
		mCache.put(key, object);
	}
	
	/**
	 * Get a bundle object
	 * @param key Cache unique key
	 * @return cached bundle or null if not found
	 */
	public Bundle getObject(String key) {
		return mCache.get(key);
	}
}
