/*
 * Keeps one SQLite table of package names for apps to re-lock. Each public method opens the
 * database through SQLiteOpenHelper when it is called. Rows are added with status 1, listed either
 * by that status or in name order, checked for presence, and deleted one name at a time or all at
 * once. Every lookup and delete matches the a_name column, which is the column inserts write the
 * package name into.
 */
package com.callevex.lockscre;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class relockapp extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "Relockappname";

	/**
	 * Raising this value makes onUpgrade run on the next open, and onUpgrade discards the table's
	 * rows.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_NAME = "relockppdatabase";

	private static final String APP_ID = "id";
	private static final String APP_NAME = "a_name";
	private static final String PACKAGE_NAME = "p_name";
	private static final String STATUS = "status";

	public relockapp(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// id is declared INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out,
		// as Relock_insertApp does.
		String CREATE_APP_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + APP_ID
				+ " INTEGER PRIMARY KEY ," + APP_NAME + " TEXT," + PACKAGE_NAME
				+ " TEXT," + STATUS + " INTEGER )";
		db.execSQL(CREATE_APP_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Upgrades keep no data: the table is dropped and then recreated empty by onCreate.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

		onCreate(db);
	}

	/**
	 * The package name is written into the a_name column, so remove, islockapp and the name sort
	 * all match on a_name; p_name stays null and status is 1 for rows added here.
	 */
	public void Relock_insertApp(String Pakagename) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues contentValues = new ContentValues();

		contentValues.put(APP_NAME, Pakagename);
		contentValues.put(STATUS, 1);

		// a_name has no uniqueness constraint, so inserting the same package twice gives two rows,
		// and remove deletes both of them.
		db.insert(TABLE_NAME, null, contentValues);

	}

	public void remove(String pakagename) {

		SQLiteDatabase db = this.getWritableDatabase();
		String where_clause = APP_NAME + " = ?";
		db.delete(TABLE_NAME, where_clause, new String[]{pakagename});
		Log.i("Deleted", "Uninstalled App deleted from DataBase - " + pakagename);
		db.close();
	}


	public List<String> getSelectedApps() {
		List<String> selectedApps = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Only rows with status 1 are returned, which includes every row added by
		// Relock_insertApp.
		String selectQuery = "SELECT " + APP_NAME + " FROM " + TABLE_NAME + " WHERE " + STATUS + " = 1";
		Cursor cursor = db.rawQuery(selectQuery, null);
		// moveToFirst returns false on an empty result, so the loop is skipped and an empty list
		// is returned.
		if (cursor.moveToFirst()) {
			do {
				selectedApps.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return selectedApps;
	}




	/**
	 * Returns true when at least one row has this a_name; duplicates still give true. The database
	 * is closed only when no row matched.
	 */
	public boolean islockapp(String pakename) {
		SQLiteDatabase db = this.getWritableDatabase();
		boolean iscount = false;
		// Only whether a row exists matters; the selected p_name value is never read.
		String query = "select " + PACKAGE_NAME + " from " + TABLE_NAME
				+ " where " + APP_NAME + " = ?";
		Cursor resultSet = db.rawQuery(query, new String[]{pakename});
		if (resultSet.moveToFirst()) {
			iscount = true;
		}
		else {
			db.close();
		}
		resultSet.close();
		return iscount;
	}





	public ArrayList<String> getAllLockedapp() {

		ArrayList<String> LockedAppDatalist = new ArrayList<String>();

		// Every row is read regardless of status and sorted by a_name. For example, rows "com.b"
		// and "com.a" come back as ["com.a", "com.b"].
		String selectQuery = "SELECT  * FROM " + TABLE_NAME + " ORDER BY "
				+ APP_NAME;

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				LockedAppDatalist.add(cursor.getString(cursor.getColumnIndex(APP_NAME)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return LockedAppDatalist;

	}




	public void clear_allunlockapp() {
		SQLiteDatabase db = this.getWritableDatabase();

		// A null where clause deletes every row, but the table itself remains.
		db.delete(TABLE_NAME, null, null);

	}
}
