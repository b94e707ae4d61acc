/*
 * Reads subsessions through greenDAO and adds the per-user state. It builds the speaker query
 * shared by the cursor and existence checks. Location names are joined into one column. getById
 * sets the bookmark flag. Favourites and clash lookups go to the injected AgendaItemRepository.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.db.datastore.acl.Acl;
import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.android.repository.base.FavouriteRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.AgendaItem;
import com.ixnelio.common.db.model.Subsession;

import de.greenrobot.dao.Dao;
import de.greenrobot.dao.Selectable;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.selectable.SqlSelectable;

import javax.inject.Inject;
import javax.inject.Named;

import uk.co.alt236.easycursor.EasyCursor;

public class SubsessionRepository extends BaseRepository<Subsession, Long> {
	/**
	 * Serves as the favourite repository and answers time-interval queries for clash checks.
	 */
	private AgendaItemRepository mFavRepo;

	/**
	 * Field-injected after construction, which is why getById checks it for null.
	 */
	@Inject
	@Named("subsessionRepository")
	public FavouriteSubSessionRepository mBookmarkRepository;

	@Inject
	public SubsessionRepository(Dao<Subsession, Long> dao,
			@Named("appContext") Context appContext, Acl acl, AgendaItemRepository favRepo,
			NoteRepository notesRepo) {
		super(dao, GenieEntity.SUBSESSION, appContext, acl, notesRepo);
		mFavRepo = favRepo;
	}

	@Override
	public FavouriteRepository getFavouriteRepository() {
		return mFavRepo;
	}

	@Override
	public FavouriteSubSessionRepository getBookmarkRepository() {
		return mBookmarkRepository;
	}

	/**
	 * Selects a subsession when either link table ties it to the speaker. Id is exposed twice:
	 * once aliased as "_id" for Android cursor consumers, and once under its own name. CanWaitlist
	 * appears under the agenda item's IsWaitlisted column name. Results are sorted by priority,
	 * then start time, then name.
	 */
	protected QueryBuilder<Subsession> getSubsessionsForSpeakerInternal(long speakerId) {
		// Match subsessions linked to the speaker as key speaker or as speaker
		final String existsFormat = "EXISTS (SELECT * FROM %s A WHERE A.%S = T.id AND A.speakers_id = " + speakerId + ")";
		return query().select(Subsession.Properties.Id.as("_id"), Subsession.Properties.Id, Subsession.Properties.Name,
				Subsession.Properties.RunningTime_from, Subsession.Properties.RunningTime_to, Subsession.Properties.FullDescription,
				Subsession.Properties.CanWaitlist.as(AgendaItem.Properties.IsWaitlisted.columnName), getLocationSelectable(), getFavouriteSelectable(), getNotesSelectable())
				.whereOr(new WhereCondition.StringCondition(String.format(existsFormat, "speakers_keySpeakerAtSubSessions", "keySpeakerAtSubSessions")),
						new WhereCondition.StringCondition(String.format(existsFormat, "speakers_speakerAtSubSessions", "speakerAtSubSessions")))
				.orderAsc(Subsession.Properties.Priority, Subsession.Properties.RunningTime_from, Subsession.Properties.Name);
	}

	@Override
	protected Selectable getLocationSelectable() {
		// Joins a subsession's location names with ", " into one column. A subsession with no
		// location rows gets null there.
		return new SqlSelectable(
				"(SELECT GROUP_CONCAT(locations,', ') FROM Subsessions_Locations L WHERE L.subsessions_id = T.Id GROUP BY L.subsessions_id)"
				).as("locations");
	}

	/**
	 * returns a list of subsessions that the given speakerId is associated with.
	 */
	public EasyCursor getSubsessionsForSpeaker(long speakerId) {
		return toEasyCursor(getSubsessionsForSpeakerInternal(speakerId).cursor());
	}

	/**
	 * Reuses the speaker query but only asks whether any row exists, without building a cursor.
	 */
	public boolean speakerHasSubsessions(long speakerId) {
		return getSubsessionsForSpeakerInternal(speakerId).any();
	}

	/**
	 * Loads the subsession and returns agenda items overlapping its running time from the
	 * favourite repository. Returns null when the id is unknown.
	 */
	public EasyCursor getAgendaItemsClashingWith(long subsessionid) {
		final Subsession session = getById(subsessionid);
		return session != null ? mFavRepo.getAgendaItemsInInterval(session.runningTime_from, session.runningTime_to) : null;
	}

	@Override
	public Subsession getById(Long id) {
		// The base lookup fills the stored fields. The bookmark flag is added only when the
		// bookmark repository was injected and the entity exists.
		Subsession entity = super.getById(id);
		if (mBookmarkRepository != null && entity != null) {
			entity.setIsBookmarked(mBookmarkRepository.isBookmarked(id));
		}
		return entity;
	}
}
