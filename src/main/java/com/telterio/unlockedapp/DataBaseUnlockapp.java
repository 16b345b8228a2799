/*
 * Keeps a list of apps as name, package and status rows in one SQLite table, and moves rows
 * between this table and DataBaseAdapter as apps are locked or unlocked. New rows get status 1,
 * and update_lock_unlock_app sets a row to 2 or back to 1, matched by package name. Query methods
 * read rows back either as UnlockAppData for the adapter or as Applications entries appended to
 * the static MainActivity.arrlist_Top. Most read methods close the database after their cursor,
 * while the insert, update and clear methods leave it open.
 */
package com.telterio.unlockedapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dalvanex.designdemo.Applications;
import com.dalvanex.designdemo.DataBaseAdapter;
import com.dalvanex.designdemo.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class DataBaseUnlockapp extends SQLiteOpenHelper
{

	private static final String DATABASE_NAME     = "Unlockappdbname";
	private static final int    DATABASE_VERSION  = 1;
	private static final String TABLE_NAME        = "unlockappdatabase";
	private static final String APP_ID            = "id";
	private static final String PACKAGE_NAME      = "p_name";
	private static final String APP_NAME          = "a_name";
	private static final String STATUS            = "status";

	public DataBaseUnlockapp(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{

		// Column order is id, a_name, p_name, status, so SELECT * cursors below read the name at
		// index 1, the package at 2 and the status at 3. INTEGER PRIMARY KEY makes id the rowid,
		// so SQLite assigns it when insert leaves it out.
		String CREATE_APP_TABLE = "CREATE TABLE " + TABLE_NAME  + "(" + APP_ID         + " INTEGER PRIMARY KEY ," + APP_NAME       + " TEXT," +
		                                                          PACKAGE_NAME + " TEXT,"	+ STATUS         + " INTEGER "  + ")";

		db.execSQL(CREATE_APP_TABLE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{

		// Any version change discards every stored row and rebuilds an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		// Create tables again
		onCreate(db);
	}



	// Insert Apps for unlock/Lock Apps.
	public void Unlockapp_insertApp(UnlockAppData unlockAppData)
	{

		// The table has no unique constraint, so this check is what keeps one row per package: a
		// package already present is skipped, as are the two listed packages, compared
		// case-insensitively.
		if(islockapp(unlockAppData.getA_pakagename()) == false && !unlockAppData.getA_pakagename().equalsIgnoreCase("com.google.android.googlequicksearchbox") && !unlockAppData.getA_pakagename().equalsIgnoreCase("mw.applock.gallerylock.vault"))
		{
			System.out.println("unlockAppData" + unlockAppData.getName());
			// 1. get reference to writable DB
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put(APP_NAME, unlockAppData.getName());
			values.put(PACKAGE_NAME, unlockAppData.getA_pakagename());
			// New rows always start at status 1.
			values.put(STATUS, 1);

			// 3. insert
			db.insert(TABLE_NAME, // table
			         null, //nullColumnHack
			         values); // key/value -> keys = column names/values = column values

		}
	}


	public void remove(String pakagename)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String where = PACKAGE_NAME + " = ?";
		// Deletes every row with this package and does nothing if there is none.
		db.delete(TABLE_NAME, where, new String[]{String.valueOf(pakagename)});
		Log.i("Deleted", "Uninstalled App deleted from DataBase - " + pakagename);
		db.close();
	}

	public List<String> getSelectedApps()
	{

		List<String> selectedApps = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();

		// Returns only names of status-1 rows, in table order because there is no ORDER BY.
		String selectQuery = "SELECT " + APP_NAME + " FROM " + TABLE_NAME + " WHERE " + STATUS + " =" + " 1";

		Cursor cursor = db.rawQuery(selectQuery, null);

		if(cursor.moveToFirst())
		{

			do
			{

				selectedApps.add(cursor.getString(0));
			} while(cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return selectedApps;
	}


	public List<Integer> getStatus()
	{

		List<Integer> statuslist = new ArrayList<Integer>();
		SQLiteDatabase db = this.getReadableDatabase();

		// Each status-1 row adds one value of 1, so only the size of the result carries
		// information.
		String selectQuery = "SELECT " + STATUS + " FROM " + TABLE_NAME + " WHERE " + STATUS + " =" + " 1";

		Cursor cursor = db.rawQuery(selectQuery, null);

		if(cursor.moveToFirst())
		{

			do
			{

				statuslist.add(cursor.getInt(0));
			} while(cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return statuslist;
	}


	// Update Apps when Lock or Unlock APP
	public void update_lock_unlock_app(String appname, String pakeString, int status)
	{
		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues  values = new ContentValues();

		values.put(APP_NAME, appname);
		values.put(PACKAGE_NAME, pakeString);
		values.put(STATUS, status);
		// Rewrites name and status on every row matching the package. With no match nothing is
		// written, because update never inserts.
		db.update(TABLE_NAME, values, PACKAGE_NAME + " = ?", new String[]{String.valueOf(pakeString)});
	}


	// Returns whether the package is stored in the table.
	public boolean islockapp(String pakename)
	{
		boolean lock;

		SQLiteDatabase db        = this.getWritableDatabase();
		// True when any row has this package, whatever its status.
		Cursor         resultSet = db.rawQuery("select " + PACKAGE_NAME + " from " + TABLE_NAME + " where " + PACKAGE_NAME + " = ?", new String[]{String.valueOf(pakename)});

		if(resultSet.moveToFirst())
		{
			lock = true;
		} else
		{
			lock = false;
			db.close();
		}
		resultSet.close();

		return lock;

	}


	// get all stored apps, sorted by name
	public ArrayList<UnlockAppData> getAllunlockedapp()
	{

		ArrayList<UnlockAppData> apps = new ArrayList<UnlockAppData>();

		// 2. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor         cursor = db.rawQuery("SELECT  * FROM " + TABLE_NAME + " ORDER BY " + APP_NAME + " ASC", null);

		// 3. go over each row, build an UnlockAppData
		UnlockAppData app;
		if(cursor.moveToFirst())
		{

			do
			{
				app = new UnlockAppData();

				// Rows named "ds" or "zzz", or whose name equals that package string, are left out
				// of the result.
				if(!cursor.getString(1).equalsIgnoreCase("ds") && !cursor.getString(1).equalsIgnoreCase("zzz") && !cursor.getString(1).equalsIgnoreCase("mw.applock.gallerylock.vault"))
				{
					app.setName(cursor.getString(1));
					app.setA_pakagename(cursor.getString(2));
					app.setStatus(cursor.getInt(3));
					apps.add(app);
				}

			} while(cursor.moveToNext());
		}
		// close
		cursor.close();
		db.close();
		return apps;
	}

	// get all stored apps, optionally appending them to MainActivity.arrlist_Top
	public ArrayList<Applications> getAllapps_lock_unlock(boolean is_add_to_top)
	{
		ArrayList<Applications> apps = new ArrayList<Applications>();
		// 1. build the query
		String query = "SELECT  * FROM " + TABLE_NAME + " ORDER BY " + APP_NAME + " ASC";
		// 2. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor         cursor = db.rawQuery(query, null);
		// 3. go over each row, build an Applications entry
		Applications app;
		if(cursor.moveToFirst())
		{
			do
			{
				app = new Applications();
				// Play Store, Settings, Package installer, ds and zzz are left out, compared
				// case-insensitively.
				if(!cursor.getString(1).equalsIgnoreCase("Play Store") && !cursor.getString(1).equalsIgnoreCase("Settings") && !cursor.getString(1).equalsIgnoreCase("Package installer") &&
				   !cursor.getString(1).equalsIgnoreCase("ds") && !cursor.getString(1).equalsIgnoreCase("zzz"))
				{
					app.setName(cursor.getString(1));
					app.setA_pakagename(cursor.getString(2));
					app.setStatus(cursor.getInt(3));

					// With is_add_to_top, each kept row goes into the shared arrlist_Top and the
					// result becomes that list, including anything it held before. If no row
					// passes the filter, the fresh empty list is returned and arrlist_Top is
					// untouched.
					if(is_add_to_top)
					{
						MainActivity.arrlist_Top.add(app);
						apps = MainActivity.arrlist_Top;
					} else
					{
						apps.add(app);
					}
				}

			} while(cursor.moveToNext());
		}
		// close
		cursor.close();
		db.close();
		return apps;
	}


	/**
	 * Appends every row whose name equals appname to MainActivity.arrlist_Top and returns nothing.
	 * With no match, the list is left unchanged.
	 */
	public void getfive_uperapp(String appname)
	{

		// 1. build the query
		String query = "select * FROM " + TABLE_NAME + " where " + APP_NAME + " = ?";
		// 2. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor         cursor = db.rawQuery(query, new String[]{String.valueOf(appname)});
		// 3. go over each row, build an Applications entry
		Applications app;
		if(cursor.moveToFirst())
		{
			do
			{
				app = new Applications();

				app.setName(cursor.getString(1));
				app.setA_pakagename(cursor.getString(2));
				app.setStatus(cursor.getInt(3));

				MainActivity.arrlist_Top.add(app);

			} while(cursor.moveToNext());
		}
		// close
		cursor.close();
		db.close();
	}

	/**
	 * Like getfive_uperapp, but it matches on package name instead of app name.
	 */
	public void get_pkgfrompkagename(String pkgname)
	{

		// 1. build the query
		String query = "select * FROM " + TABLE_NAME + " where " + PACKAGE_NAME + " = ?";
		// 2. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor         cursor = db.rawQuery(query, new String[]{String.valueOf(pkgname)});
		// 3. go over each row, build an Applications entry
		Applications app;
		if(cursor.moveToFirst())
		{
			do
			{
				app = new Applications();

				app.setName(cursor.getString(1));
				app.setA_pakagename(cursor.getString(2));
				app.setStatus(cursor.getInt(3));

				MainActivity.arrlist_Top.add(app);

			} while(cursor.moveToNext());
		}
		// close
		cursor.close();
		db.close();
	}



	public void clear_allunlockapp()
	{
		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		// 2. delete
		db.delete(TABLE_NAME, null, null);
	}



	public void getsettingpakage(String appname, Context context)
	{
		// 2. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor         cursor = db.rawQuery("select * FROM " + TABLE_NAME + " where " + APP_NAME + " = ?", new String[]{String.valueOf(appname)});

		// 3. lock every matching app
		if(cursor.moveToFirst())
		{
			do
			{
				DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);

				// Each matching row is passed to DataBaseAdapter.insertApp with 1, and its status
				// in this table is then set to 2.
				dataBaseAdapter.insertApp(cursor.getString(1), cursor.getString(2), 1);
				update_lock_unlock_app(cursor.getString(1), cursor.getString(2), 2);

			} while(cursor.moveToNext());
		}
		// close
		cursor.close();
		db.close();
	}

}
