// Stand-in for the greenDAO fork's Dao: the DAO view that repositories are given.
package de.greenrobot.dao;

import de.greenrobot.dao.query.QueryBuilder;

public interface Dao<T, K> {
    QueryBuilder<T> queryBuilder();

    /** Inserts the entity and returns the new row id. */
    long insert(T entity);

    /** Returns the entity with this primary key, or null. */
    T load(K key);
}
