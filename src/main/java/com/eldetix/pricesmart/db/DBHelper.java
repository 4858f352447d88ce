/*
 * Creates the pricesmart.db schema at version 1: a favourite table whose time column defaults to
 * the local time of insertion, and an event table of five text columns.
 */
package com.eldetix.pricesmart.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	public DBHelper(Context context)
	{
		super(context, "pricesmart.db", null, 1);
	}
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		 
		db.execSQL(" create table if not exists favourite ( title varchar(256) ,url varchar(256), time TIMESTAMP default (datetime('now', 'localtime')))");//for save
		// Neither table declares a primary key, so DAO addresses rows through SQLite's implicit
		// rowid.
		db.execSQL("create table if not exists event(createTime varchar(256) , level1 varchar(256) ,level2 varchar(256),level3 varchar(256) ,level4 varchar(256))");//for statics
		

	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
