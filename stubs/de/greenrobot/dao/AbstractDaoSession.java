// Stand-in for the greenDAO fork's AbstractDaoSession: the base type of the session that DAOs are given.
package de.greenrobot.dao;

public class AbstractDaoSession {
}
