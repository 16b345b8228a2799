/*
 * SQLite helper for one table of locked apps, with an auto-assigned id and columns for app name,
 * package name and an integer status. A package counts as locked when any row carries its package
 * name. insertApp checks this first, so locking the same package twice adds no second row, and
 * remove deletes every row for a package. onUpgrade drops and recreates the table, so raising
 * DATABASE_VERSION discards every stored row.
 */
package com.dalvanex.designdemo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telterio.lockedapps.LockedAppData;

import java.util.ArrayList;
import java.util.List;

public class DataBaseAdapter extends SQLiteOpenHelper
{

	// DTABSE
	private static final String DATABASE_NAME = "animesh_applock1";
	private static final String TABLE_NAME = "applock_scr1";
	private static final int DATABASE_VERSION = 1;
	// TABLE
	private static final String APP_ID = "id";
	private static final String APP_NAME = "a_name";
	private static final String PACKAGE_NAME = "p_name";
	private static final String STATUS = "status";
	/**
	 * islockapp overwrites this static on every call, so it holds the last package queried by any
	 * instance.
	 */
	public static String pakagename = "";

	public DataBaseAdapter(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// An INTEGER PRIMARY KEY column is SQLite's rowid alias, so insertApp can omit id and
		// SQLite assigns one.
		String CREATE_APP_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + APP_ID
				+ " INTEGER PRIMARY KEY ," + APP_NAME + " TEXT," + PACKAGE_NAME
				+ " TEXT," + STATUS + " INTEGER " + ")";
		db.execSQL(CREATE_APP_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	// Add app to the locked app table
	public void insertApp(String appmame, String pkg_name, int status)
	{

		// The existence check runs before the writable handle is opened, because islockapp closes
		// its own handle before returning.
		if (!islockapp(pkg_name))
		{
			SQLiteDatabase db = this.getWritableDatabase();

			// Creating content values
			ContentValues contentValues = new ContentValues();
			contentValues.put(APP_NAME, appmame);
			contentValues.put(PACKAGE_NAME, pkg_name);
			contentValues.put(STATUS, status);

			// insert returns -1 when it fails, and that result is not checked here.
			db.insert(TABLE_NAME, null, contentValues);

		}

	}

	public void remove(String pakagename)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String where = PACKAGE_NAME + " = ?";
		// Deletes every row with this package name; if none match, nothing changes.
		db.delete(TABLE_NAME, where, new String[] { String.valueOf(pakagename) });
		Log.i("Deleted", "Uninstalled App deleted from DataBase - "
				+ pakagename);
		db.close();
	}

	// Getting selected app list
	public List<String> getSelectedApps()
	{
		List<String> apps = new ArrayList<String>();

		SQLiteDatabase db = this.getReadableDatabase();
		// Returns the names of rows with status 1 in no guaranteed order, or an empty list when
		// there are none.
		String selectQuery = "SELECT " + APP_NAME + " FROM " + TABLE_NAME
				+ " WHERE " + STATUS + " = 1";

		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst())
		{
			do
			{
				apps.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return apps;
	}

	/**
	 * Each matching row contributes a 1, so the list's size is the number of rows with status 1.
	 */
	public List<Integer> getStatus()
	{
		List<Integer> status = new ArrayList<Integer>();

		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT " + STATUS + " FROM " + TABLE_NAME
				+ " WHERE " + STATUS + " = 1";

		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst())
		{
			do
			{
				status.add(cursor.getInt(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return status;
	}

	// Update selected app status
	public void updateStatus(String app_name)
	{
		// Flips status between 0 and 1 for rows with this app name, and any value other than 1
		// becomes 1. If several rows share the name, cv keeps the value computed from the last
		// row, and one update writes it to all of them. For example, rows with status 1 then 0 end
		// with cv = 1, so both become 1.
		SQLiteDatabase db1 = this.getReadableDatabase();
		Cursor resultSet = db1.rawQuery("select " + STATUS + " from "
				+ TABLE_NAME + " where " + APP_NAME + " = ?",
				new String[] { String.valueOf(app_name) });
		SQLiteDatabase db = this.getWritableDatabase();
		int status;
		ContentValues cv = new ContentValues();
		// check if row already exists
		if (resultSet.moveToFirst())
		{
			do
			{
				status = resultSet.getInt(0);
				// update row if it exists
				if (status == 1)
					cv.put(STATUS, 0);
				else
					cv.put(STATUS, 1);
			} while (resultSet.moveToNext());

		}
		// If no row matches, the ContentValues stay empty and nothing is updated.
		if (cv.size() > 0)
			db.update(TABLE_NAME, cv, APP_NAME + " = ?", new String[] { String.valueOf(app_name) });
		Log.i("Updated", "Status updated");
		resultSet.close();
		db.close();
	}

	// check weather application is lock or not
	public boolean islockapp(String pakename)
	{
		pakagename = pakename;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor resultSet = db.rawQuery("select " + PACKAGE_NAME + " from "
				+ TABLE_NAME + " where " + PACKAGE_NAME + " = ?",
				new String[] { String.valueOf(pakename) });
		// Only the existence of a row matters; the status column is not read, so a row with status
		// 0 still counts as locked.
		if (resultSet.moveToFirst() == true)
		{
			resultSet.close();
			db.close();
			return true;

		}
		else
		{
			resultSet.close();
			db.close();
			return false;
		}

	}

	// Getting all locked apps
	public ArrayList<LockedAppData> getAllLockedapp()
	{
		ArrayList<LockedAppData> LockedAppDatalist = new ArrayList<LockedAppData>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_NAME + " ORDER BY "
				+ APP_NAME;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst())
		{
			do
			{
				LockedAppData app = new LockedAppData();
				app.setName(cursor.getString(1));
				app.setA_pakagename(cursor.getString(2));
				// Every returned entry is marked locked, whatever status is stored.
				app.setStatus(true);
				LockedAppDatalist.add(app);

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		// return locked app list
		return LockedAppDatalist;
	}

}
