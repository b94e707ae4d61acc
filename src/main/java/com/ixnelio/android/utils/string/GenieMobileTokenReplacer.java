package com.ixnelio.android.utils.string;

import android.content.Context;

import com.a_vcard.android.text.TextUtils;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.net.container.gson.entities.VisitorGsonModel;
import com.ixnelio.android.security.VisitorLoginManager;
import com.ixnelio.android.utils.helper.WifiNetworkSettings;
import com.ixnelio.common.db.entityfactory.GenieEntity;

/**
 * Fills ##...## placeholders with values from the current visitor and the Wi-Fi settings. Two
 * overloads also fill entity values.
 */
public class GenieMobileTokenReplacer {
	public static final String REPLACE_TOKEN_VISITOR_FIRSTNAME = "##VISITOR_FISRTNAME##";
	public static final String REPLACE_TOKEN_VISITOR_LASTNAME = "##VISITOR_LASTNAME##";
	public static final String REPLACE_TOKEN_VISITOR_EMAIL = "##VISITOR_EMAIL##";
	public static final String REPLACE_TOKEN_VISITOR_FAX = "##VISITOR_FAX##";
	public static final String REPLACE_TOKEN_VISITOR_IMPORTKEY = "##VISITOR_IMPORTKEY##";
	public static final String REPLACE_TOKEN_VISITOR_NAME = "##VISITOR_NAME##";
	public static final String REPLACE_TOKEN_VISITOR_USERNAME = "##VISITOR_USERNAME##";
	public static final String REPLACE_TOKEN_VISITOR_ID = "##VISITOR_ID##";
	public static final String REPLACE_TOKEN_VISITOR_COMPANY = "##VISITOR_COMPANY##";
	
	public static final String REPLACE_TOKEN_WIFI_PASSWORD = "##WIFI_PASSWORD##";
	public static final String REPLACE_TOKEN_WIFI_SECURITY = "##WIFI_SECURITY##";
	public static final String REPLACE_TOKEN_WIFI_SSID = "##WIFI_SSID##";
	
	public static final String REPLACE_TOKEN_ENTITY_ID = "##ENTITY_ID##";
	public static final String REPLACE_TOKEN_ENTITY_NAME = "##ENTITY_NAME##";
	public static final String REPLACE_TOKEN_ENTITY_EXPOSED_NAME = "##ENTITY_EXPOSED_NAME##";
	public static final String REPLACE_TOKEN_ENTITY_TITLE = "##ENTITY_TITLE##";
	
	/**
	 * visitor used in the object
	 */
	private final VisitorGsonModel mVisitor;
	
	private final WifiNetworkSettings mWifiSettings;
	
	public GenieMobileTokenReplacer(Context context) {
		// The visitor and the Wi-Fi settings are read once, when the object is built. A later
		// login or config change is not seen by an existing instance.
		mVisitor = VisitorLoginManager.instance().getVisitorRecord();
		mWifiSettings = DataStoreSingleton.getInstance(context).getConfig(context).getSetup().getWifiNetworkSettings();
	}

	/**
	 * Constructor that avoids access to the login manager and data store. Allow for mocking
	 * @param visitor that is used to replace tokens	 
	 */
	public GenieMobileTokenReplacer(final VisitorGsonModel visitor, WifiNetworkSettings wifiSettings) {
		mVisitor = visitor;
		mWifiSettings = wifiSettings;
	}
	
	/**
	 * what have in common between both
	 * @param sb
	 * @return sb
	 */
	private StringBuilder performCommonSubstitutions(StringBuilder sb) {
		// When there is no visitor or no Wi-Fi settings, their tokens become empty strings rather
		// than staying in the text. Replacement runs in the order below, so a value that contains
		// a later token gets that token expanded too.
		replace(sb, REPLACE_TOKEN_VISITOR_EMAIL,        mVisitor == null ? "" : mVisitor.getContact().getEmail());
		replace(sb, REPLACE_TOKEN_VISITOR_FAX,          mVisitor == null ? "" : mVisitor.getContact().getFax());
		replace(sb, REPLACE_TOKEN_VISITOR_IMPORTKEY,    mVisitor == null ? "" : mVisitor.getImportKey());
		replace(sb, REPLACE_TOKEN_VISITOR_NAME,		    mVisitor == null ? "" : mVisitor.getFullName(false));
		replace(sb, REPLACE_TOKEN_VISITOR_USERNAME,		mVisitor == null ? "" : mVisitor.getUsername());
		replace(sb, REPLACE_TOKEN_VISITOR_ID,		    mVisitor == null ? "" : String.valueOf(mVisitor.getId()));
		replace(sb, REPLACE_TOKEN_VISITOR_LASTNAME,		mVisitor == null ? "" : mVisitor.getLastNames());
		replace(sb, REPLACE_TOKEN_VISITOR_FIRSTNAME,	mVisitor == null ? "" : mVisitor.getFirstNames());
		replace(sb, REPLACE_TOKEN_VISITOR_COMPANY,		mVisitor == null ? "" : mVisitor.getCompanyName());
		
		replace(sb, REPLACE_TOKEN_WIFI_PASSWORD,    mWifiSettings == null ? "" : mWifiSettings.getPassword());
		replace(sb, REPLACE_TOKEN_WIFI_SECURITY,    mWifiSettings == null ? "" : mWifiSettings.getSecurity().getAndroidFriendlyString());
		replace(sb, REPLACE_TOKEN_WIFI_SSID,    	mWifiSettings == null ? "" : mWifiSettings.getSsid());
		
		return sb;
	}
	
	/**
	 * Get an updated string where token have been replaced
	 * @param txt the original string contain tokens
	 * @return txt the string that what returned, with replacement token applied
	 */
	public String replaceTokens(String txt) {
		// Null input returns null and an empty string returns unchanged. In both cases no visitor
		// or Wi-Fi value is read.
		if (txt == null) {
			txt = null;
		} else if (txt.length() < 1) {
			// nothing to do
		} else {
			StringBuilder sb = new StringBuilder(txt);
			
			sb = performCommonSubstitutions(sb);
			
			txt = sb.toString();
		}
		return txt;
	}
	
	/**
	 * Get an updated string where token have been replaced
	 * @param txt the original string contain tokens
	 * @param entityId the unique entity id related to the launch object
	 * @param entityTitle the title mapping the entity id
	 * @return txt the string that what returned, with replacement token applied
	 */
	public String replaceTokens(String txt, long entityId, String entityTitle) {
		if (txt == null) {
			txt = null;
		} else if (txt.length() < 1) {
			// nothing to do
		} else {
			StringBuilder sb = new StringBuilder(txt);
			
			// Common tokens are replaced before the entity tokens. A visitor value that contains
			// ##ENTITY_ID## is therefore turned into the entity id as well.
			sb = performCommonSubstitutions(sb);
			
			replace(sb, REPLACE_TOKEN_ENTITY_ID,	String.valueOf(entityId));
			// A null title is removed from the text rather than written as "null", because
			// replace() treats null as an empty string.
			replace(sb, REPLACE_TOKEN_ENTITY_TITLE,	entityTitle);
			
			txt = sb.toString();
		}
		return txt;
	}
		
	/**
	 * @param url to convert
	 * @param entityId the unique entity id related to the launch object
	 * @param genieEntity the related entity
	 * @return an updated url with visitor info
	 */	
	public String replaceTokens(String url, long entityId, GenieEntity genieEntity) {
		// genieEntity is only used when url is non-empty, so it must be non-null in that case. A
		// null or empty url returns before genieEntity is touched.
		if(url == null){
			url = null;
		} else if(url.length() < 1){
			// Nothing to do
		} else {
			StringBuilder urlBuilder = new StringBuilder(url);
			
			urlBuilder = performCommonSubstitutions(urlBuilder);
			
			replace(urlBuilder, REPLACE_TOKEN_ENTITY_ID, String.valueOf(entityId));
			replace(urlBuilder, REPLACE_TOKEN_ENTITY_NAME, genieEntity.getEntityName());
			replace(urlBuilder, REPLACE_TOKEN_ENTITY_EXPOSED_NAME, genieEntity.getEntityName());
			
			url = urlBuilder.toString();
		}		
		
		return url;
	}
	
	/**
	 * A null replacement becomes "", so replace(sb, "##WIFI_SSID##", null) deletes the token. A
	 * find value that TextUtils.isEmpty reports as empty is skipped, and sb is left unchanged.
	 */
	protected void replace(StringBuilder sb, final String find, String replace) {
		if(TextUtils.isEmpty(find)==false) {
			if(replace == null) {
				replace = "";
			}
			StringUtils.replaceAll(sb, find, replace);
		}
	}
}
