/*
 * Opens the app's SQLite database and, on first creation, builds the fav table, where each row
 * pairs a count_id with an isfav flag.
 */
package com.obbevo.kimsoohyunwallpapershd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {


	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		// The name, factory and version arguments are ignored, so every instance opens the same
		// fixed database at version 1.
		super(context, "kimsoohyunwallpaper_app", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("Create table if not exists fav (id  integer primary key autoincrement,count_id integer,isfav integer)");	
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
