package com.ixnelio.android.repository.base;

import android.content.Context;
import android.database.Cursor;

import com.ixnelio.android.db.datastore.acl.Acl;
import com.ixnelio.android.repository.NoteRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;

import de.greenrobot.dao.Dao;
import de.greenrobot.dao.Selectable;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.selectable.SqlSelectable;

import uk.co.alt236.easycursor.EasyCursor;
import uk.co.alt236.easycursor.sqlcursor.EasySqlCursor;

/**
 * Reads one entity through its DAO. Queries select from the entity's table aliased T; the
 * selectables below add the favourite, note and location columns of list rows.
 */
public abstract class BaseRepository<T, K> {
    private final Dao<T, K> mDao;
    private final GenieEntity mEntity;
    private final NoteRepository mNoteRepository;

    /**
     * The context and ACL are taken for the subclasses, which keep what they need of them.
     * noteRepository may be null when the entity has no notes.
     */
    public BaseRepository(Dao<T, K> dao, GenieEntity entity, Context appContext, Acl acl,
            NoteRepository noteRepository) {
        mDao = dao;
        mEntity = entity;
        mNoteRepository = noteRepository;
    }

    protected QueryBuilder<T> query() {
        return mDao.queryBuilder();
    }

    /**
     * The entity with this key, or null.
     */
    public T getById(K id) {
        return mDao.load(id);
    }

    protected EasyCursor toEasyCursor(Cursor cursor) {
        return new EasySqlCursor(cursor);
    }

    /**
     * "isFavourite" from the favourite repository, constant 0 when there is none.
     */
    protected Selectable getFavouriteSelectable() {
        final FavouriteRepository favourites = getFavouriteRepository();
        return favourites != null ? favourites.getFavouriteSelectable() : new SqlSelectable("0").as("isFavourite");
    }

    /**
     * "hasNote" from the note repository, constant 0 when there is none.
     */
    protected Selectable getNotesSelectable() {
        return mNoteRepository != null ? mNoteRepository.getHasNoteSelectable(mEntity) : new SqlSelectable("0").as("hasNote");
    }

    /**
     * "locations": NULL here; entities with locations override this.
     */
    protected Selectable getLocationSelectable() {
        return new SqlSelectable("NULL").as("locations");
    }

    /**
     * The favourites of this entity, or null when it has none.
     */
    public FavouriteRepository getFavouriteRepository() {
        return null;
    }

    /**
     * The bookmarks of this entity, or null when it has none.
     */
    public FavouriteRepository getBookmarkRepository() {
        return null;
    }
}
