package com.brinetix.brainrobot.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brinetix.brainrobot.RobotApp;
import com.brinetix.brainrobot.orm.Message2;
import com.brinetix.brainrobot.orm.Session;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	public DatabaseHelper(Context context) {
		// This is version 1, and raising it calls onUpgrade, which changes nothing.
		super(context, "eshow.db", null, 1);
	}

	public static DatabaseHelper getInstance() {
		return OpenHelperManager.getHelper(RobotApp.getInstance(), DatabaseHelper.class);
	}

	/**
	 * Drops OpenHelperManager's hold on this helper before closing, so the next getInstance opens a
	 * new one. releaseHelper calls this when the last reference goes.
	 */
	@Override
	public void close() {
		OpenHelperManager.setHelper(null);
		super.close();
	}

	/**
	 * This is called when the database is first created. Usually you should
	 * call createTable statements here to create the tables that will store
	 * your data.
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		// Each table is created in its own try, so a failure on Session still lets Message2 be
		// created.
		try {
			TableUtils.createTable(connectionSource, Session.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			TableUtils.createTable(connectionSource, Message2.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {

	}

}
