/*
 * Holds one player's game record as read by Gson: the game, the visitor and the trophy entries
 * with their points. Point totals come from asking each trophy entry for its points capped by
 * limits from a GameStore. The getters for the game, visitor and trophy list put an empty object
 * in place of an absent field, so callers never get null. getVisitor also records when it had to
 * do that.
 */
package com.ixnelio.android.net.container.gson.entities;

import com.ixnelio.android.db.access.GameStore;
import com.ixnelio.android.net.container.gson.BaseGsonModel;
import com.ixnelio.android.net.container.gson.objects.PlayerTrophyGsonModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlayerGameGsonModel extends BaseGsonModel {
	@SerializedName("id")
	private long id;

	@SerializedName("game")
	private GameGsonModel game;

	@SerializedName("visitor")
	private VisitorGsonModel visitor;

	@SerializedName("playerTrophies")
	private ArrayList<PlayerTrophyGsonModel> playerTrophies;

	/**
	 * Set only by getVisitor when it creates a missing visitor. It is transient, so Gson neither
	 * reads nor writes it.
	 */
	private transient boolean hadToCreateVisitor;

	public synchronized GameGsonModel getGame() {
		if (game == null) {
			game = new GameGsonModel();
		}
		return game;
	}

	public long getId() {
		return id;
	}

	public ArrayList<PlayerTrophyGsonModel> getPlayerTrophies() {
		if (playerTrophies == null) {
			playerTrophies = new ArrayList<PlayerTrophyGsonModel>();
		}

		return playerTrophies;
	}

	/**
	 * Returns the capped points of the first entry whose trophy id matches, or 0 when none does.
	 * An entry with no trophy reports id 0, so asking for id 0 matches such an entry.
	 */
	public long getScoreForTrophy(long trophyId, GameStore gameStore) {
		for (PlayerTrophyGsonModel pt : getPlayerTrophies()) {
			if (pt.getTrophyId() == trophyId) {
				return pt.getTotalTrophyPointsMaxedOut(gameStore);
			}
		}
		return 0;
	}

	/**
	 * Sums the capped points of every entry. For example, raw points 30 and 80 with caps of 50
	 * each give 30 + 50 = 80.
	 */
	public long getTotalGamePoints(GameStore gamestore) {
		long res = 0;
		for (PlayerTrophyGsonModel pt : getPlayerTrophies()) {
			res += pt.getTotalTrophyPointsMaxedOut(gamestore);
		}
		return res;
	}

	// remembers that the visitor was missing and had to be created here
	public VisitorGsonModel getVisitor() {
		if (visitor == null) {
			hadToCreateVisitor = true;
			visitor = new VisitorGsonModel();
		}
		return visitor;
	}

	@Override
	public String toString() {
		return "PlayerGameGsonModel [id=" + id + ", game=" + game + ", visitor="
				+ visitor + ", playerTrophies=" + playerTrophies + "]";
	}

	/**
	 * True when the data had no visitor: either getVisitor already replaced the null, or
	 * getVisitor has never been called and the field is still null.
	 */
	public boolean wasIncludedVisitorInitiallyNull() {
		return hadToCreateVisitor || visitor == null; 
	}
}
