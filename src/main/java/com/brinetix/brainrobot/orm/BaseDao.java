package com.brinetix.brainrobot.orm;

import com.brinetix.brainrobot.storage.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * An ORMLite entity that writes itself to the database on save.
 */
public abstract class BaseDao {

	@SuppressWarnings("unchecked")
	static <T> Dao<T, String> getDao(Class<T> clazz) throws SQLException {
		return (Dao<T, String>) DatabaseHelper.getInstance().getDao(clazz);
	}

	/**
	 * Inserts the row, or updates it when its id is already stored.
	 */
	@SuppressWarnings("unchecked")
	public void save() {
		try {
			getDao((Class<BaseDao>) getClass()).createOrUpdate(this);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
