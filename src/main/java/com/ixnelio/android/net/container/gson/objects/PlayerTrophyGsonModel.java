/*
 * Pairs a trophy with the points a player earned toward it, and caps those points at the trophy's
 * highest threshold from a GameStore, which is what PlayerGameGsonModel sums.
 */
package com.ixnelio.android.net.container.gson.objects;

import com.ixnelio.android.db.access.GameStore;
import com.ixnelio.android.net.container.gson.BaseGsonModel;
import com.ixnelio.android.net.container.gson.entities.TrophyGsonModel;
import com.google.gson.annotations.SerializedName;

public class PlayerTrophyGsonModel extends BaseGsonModel {
	@SerializedName("totalTrophyPoints")
	private int totalTrophyPoints;

	@SerializedName("trophy")
	private TrophyGsonModel trophy;
	
	/**
	 * Looks up the threshold by this entry's trophy id and returns the smaller value. For example,
	 * 70 points against a threshold of 50 gives 50.
	 */
	public int getTotalTrophyPointsMaxedOut(GameStore gamestore) {
		int trophyMax = (int) gamestore.getMaxTrophyThresholdValue(getTrophyId());
		return totalTrophyPoints > trophyMax ? trophyMax : totalTrophyPoints;
	}

	/**
	 * Returns 0 when the entry carries no trophy object.
	 */
	public long getTrophyId() {
		return trophy == null ? 0 : trophy.getId();
	}

	@Override
	public String toString() {
		return "PlayerTrophyGsonModel [totalTrophyPoints=" + totalTrophyPoints + "]";
	}
}
