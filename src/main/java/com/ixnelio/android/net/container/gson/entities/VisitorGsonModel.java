/*
 * Holds a visitor's profile as read by Gson, plus the values derived from it: a display name, the
 * set of group names and a capped point total. Getters for nested objects (address, contact,
 * persona and groups) store an empty object in place of an absent field. Calls such as
 * getAllVisitorGroupNames therefore change the instance as a side effect. The point cap and the
 * gamification name both depend on outside state: a GameStore and the persona's nickname.
 */
package com.ixnelio.android.net.container.gson.entities;

import com.ixnelio.android.db.access.GameStore;
import com.ixnelio.android.net.container.gson.EntityGsonModel;
import com.ixnelio.android.net.container.gson.objects.AddressGsonModel;
import com.ixnelio.android.net.container.gson.objects.ContactGsonModel;
import com.ixnelio.android.net.container.gson.objects.GamePersonaGsonModel;
import com.ixnelio.android.utils.string.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VisitorGsonModel extends EntityGsonModel {
	@SerializedName("id")
	private long id;

	@SerializedName("userType")
	private long userType;

	@SerializedName("timezone")
	private String timezone;

	@SerializedName("username")
	private String username;

	@SerializedName("mugShotUrl")
	private String mugShotUrl;

	@SerializedName("fullDescription")
	private String fullDescription;

	@SerializedName("messageDebits")
	private int messageDebits;

	@SerializedName("lastNames")
	private String lastNames;

	@SerializedName("firstNames")
	private String firstNames;

	@SerializedName("meetingDebits")
	private int meetingDebits;

	@SerializedName("totalPlayerPoints")
	private long totalPlayerPoints;

	@SerializedName("companyName")
	private String companyName;

	@SerializedName("department")
	private String department;

	@SerializedName("locale")
	private String locale;

	@SerializedName("visitorGroup")
	private VisitorGroupGsonModel visitorGroup;

	@SerializedName("secondaryVisitorGroups")
	private List<VisitorGroupGsonModel> secondaryVisitorGroups;

	@SerializedName("reasonForAttending")
	private String reasonForAttending;

	@SerializedName("contact")
	private ContactGsonModel contact;

	@SerializedName("title")
	private String title;

	@SerializedName("jobTitle")
	private String jobTitle;

	@SerializedName("enableGamification")
	private boolean enableGamification;

	@SerializedName("address")
	private AddressGsonModel address;

	@SerializedName("gamePersona")
	private GamePersonaGsonModel gamePersona;

	@SerializedName("showMe")
	private boolean showMe;

	/**
	 * Joins title, first names and last names with one space each and treats null parts as empty.
	 * trim removes only the outer spaces. With only first names "Ana" and last names "Ruiz" set, "
	 * Ana Ruiz" becomes "Ana Ruiz". With only title "Dr" and last names "Ruiz" set, the result
	 * keeps two inner spaces: "Dr  Ruiz".
	 */
	private String formFullName() {
		final StringBuilder sb = new StringBuilder();
		sb.append(title == null ? "" : title);
		sb.append(' ');
		sb.append(firstNames == null ? "" : firstNames);
		sb.append(' ');
		sb.append(lastNames == null ? "" : lastNames);
		return sb.toString().trim();
	}

	/**
	 * Synchronized, so concurrent callers get the same lazily created address. getVisitorGroup has
	 * no such lock.
	 */
	public synchronized AddressGsonModel getAddress() {
		if(address == null) {
			address = new AddressGsonModel();
		}
		return address;
	}

    /**
     * Collects the primary group name and every secondary group name that StringUtils.has accepts.
     * Null list entries are skipped, and the set drops duplicates. A visitor whose primary and
     * secondary groups share a name yields that name once. Both group getters may store empty
     * defaults in the fields.
     */
    public Set<String> getAllVisitorGroupNames() {
        Set<String> names = new HashSet<String>();

        if (StringUtils.has(getVisitorGroup().getName())) {
            names.add(getVisitorGroup().getName());
        }

        for(VisitorGroupGsonModel visitorGroup : getSecondaryVisitorGroups()) {
            if(visitorGroup != null) {
                if (StringUtils.has(visitorGroup.getName())) {
                    names.add(visitorGroup.getName());
                }
            }
        }

        return names;
    }

	public String getCompanyName() {
		return companyName;
	}

	public synchronized ContactGsonModel getContact() {
		if (contact == null) {
			contact = new ContactGsonModel();
		}
		return contact;
	}

	public String getDepartment() {
		return department;
	}

	/**
	 * Entity name this model reports to EntityGsonModel callers.
	 */
	@Override
	public String getEntity() {
		return "visitors";
	}

	public String getFirstNames() {
		return firstNames;
	}

	public String getFullDescription() {
		return fullDescription;
	}

	/**
	 * Only for gamification, a nickname that StringUtils.has accepts replaces the real name.
	 * Otherwise, or when the persona is null, the name built by formFullName is returned. The
	 * persona field is read directly here, so no empty persona is created.
	 */
	public String getFullName(boolean forGamification) {
		if(forGamification) {
			if(gamePersona != null && StringUtils.has(gamePersona.getNickname())) {
				return gamePersona.getNickname();
			} else {
				return formFullName();
			}
		}
		return formFullName();
	}

	public synchronized GamePersonaGsonModel getGamePersona() {
		if (gamePersona == null) {
			gamePersona = new GamePersonaGsonModel();
		}
		return gamePersona;
	}

	public long getId() {
		return id;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public String getLastNames() {
		return lastNames;
	}

	public String getLocale() {
		return locale;
	}

	public int getMeetingDebits() {
		return meetingDebits;
	}

	public int getMessageDebits() {
		return messageDebits;
	}

	public String getMugShotUrl() {
		return mugShotUrl;
	}

	public String getReasonForAttending() {
		return reasonForAttending;
	}

	public String getTimezone() {
		return timezone;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Caps the stored total at the game-wide maximum from the GameStore. For example, 1200 points
	 * against a maximum of 1000 returns 1000, and 800 returns 800.
	 */
	public long getTotalPlayerPoints(GameStore gamestore) {
		int gameMax = gamestore.getTotalMaxGamePoints();
		return totalPlayerPoints > gameMax ? gameMax : totalPlayerPoints;
	}

	public String getUsername() {
		return username;
	}

	public long getUserType() {
		return userType;
	}

	/**
	 * Creates an empty group when absent, so getAllVisitorGroupNames can read the name without a
	 * null check.
	 */
	public VisitorGroupGsonModel getVisitorGroup() {
		if (visitorGroup == null) {
			visitorGroup = new VisitorGroupGsonModel();
		}
		return visitorGroup;
	}

	/**
	 * Private and lazily filled, so the loop in getAllVisitorGroupNames works when the data had no
	 * secondary groups.
	 */
	private List<VisitorGroupGsonModel> getSecondaryVisitorGroups() {
		if(secondaryVisitorGroups == null) {
			secondaryVisitorGroups = new ArrayList<VisitorGroupGsonModel>();
		}
		return secondaryVisitorGroups;
	}

	public boolean isEnableGamification() {
		return enableGamification;
	}

	public boolean isShowMe() {
		return showMe;
	}

	@Override
	public String toString() {
		return "VisitorGsonModel [id=" + id + ", userType=" + userType
				+ ", timezone=" + timezone + ", username=" + username
				+ ", mugShotUrl=" + mugShotUrl + ", fullDescription="
				+ fullDescription + ", messageDebits=" + messageDebits
				+ ", lastNames=" + lastNames + ", firstNames=" + firstNames
				+ ", meetingDebits=" + meetingDebits + ", totalPlayerPoints="
				+ totalPlayerPoints + ", companyName=" + companyName
				+ ", department=" + department + ", locale=" + locale
				+ ", reasonForAttending=" + reasonForAttending + ", contact="
				+ contact + ", title=" + title + ", jobTitle=" + jobTitle
				+ ", enableGamification=" + enableGamification + ", address="
				+ address + ", gamePersona=" + gamePersona + ", showMe="
				+ showMe + "]";
	}
}
