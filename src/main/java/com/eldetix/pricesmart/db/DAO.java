/*
 * Wraps one writable SQLite connection from DBHelper and maps rows of the event and favourite
 * tables to and from model objects. Events are written as a seconds timestamp plus four text
 * fields, read back into Merchant objects and deleted by rowid. Favourites are written as title
 * and url, read back into Price objects and deleted by rowid. Insert and delete calls run at once
 * on the connection opened in the constructor.
 */
package com.eldetix.pricesmart.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eldetix.pricesmart.model.Merchant;
import com.eldetix.pricesmart.model.Price;
import com.eldetix.pricesmart.util.Logger;

import java.util.ArrayList;

public class DAO 
{
	private DBHelper helper;
	/**
	 * Opened in the constructor through SQLiteOpenHelper, which runs DBHelper.onCreate the first
	 * time the file is created, so each DAO instance holds its own open connection.
	 */
	private SQLiteDatabase database;
	public DAO(Context context)
	{
		helper=new DBHelper(context);
		database=helper.getWritableDatabase();	
	}
	public ArrayList<Merchant> loadEvents()
	{
		ArrayList<Merchant> results=new ArrayList<Merchant>();
	    // rowid is selected explicitly because the event table declares no key, and its value is
	    // what deleteEvent expects.
	    Cursor cursor=database.rawQuery("select rowid,createTime,level1,level2,level3,level4 from event  ",null);
	    while(cursor.moveToNext())
	    {
	    	Merchant merchant =new Merchant();
	    	// Columns are stored in Merchant fields by position: rowid in name, createTime in
	    	// phone, and level1 to level4 in address, city, zipCode and email. Callers must read
	    	// them back the same way.
	    	merchant.setName(cursor.getString(cursor.getColumnIndex("rowid")));
	    	merchant.setPhone(cursor.getString(cursor.getColumnIndex("createTime")));
	    	merchant.setAddress(cursor.getString(cursor.getColumnIndex("level1")));
	    	merchant.setCity(cursor.getString(cursor.getColumnIndex("level2")));
	    	merchant.setZipCode(cursor.getString(cursor.getColumnIndex("level3")));
	    	merchant.setEmail(cursor.getString(cursor.getColumnIndex("level4")));
	    	results.add(merchant);
	    	Logger.debug("id="+merchant.getName()+"\t"+merchant.getPhone()+"\t"+merchant.getAddress()+"\t"+merchant.getCity()+"\t"+merchant.getZipCode()+"\t"+merchant.getEmail());
	    }
	    if(!cursor.isClosed())
	    {
	    cursor.close();
	    }
	    return results;
	}
	public void insertEvent(long currentstamp,String level1, String level2, String level3, String level4)
	{
		database.execSQL("insert into event(createtime,level1,level2,level3,level4) values(?,?,?,?,?)",
				new String[]{currentstamp/1000+"",level1, level2, level3, level4});
		Logger.debug(currentstamp+"\t"+"level1="+level1+"\t"+"level2="+level2+"\t"+"level3="+level3+"\t"+"level4="+level4);
	}
	public void deleteEvent(String id)
	{
		Logger.debug("del id"+"\t"+id);
		// id is the rowid string that loadEvents placed in Merchant.getName.
		database.execSQL("delete from event where rowid =?",new String[]{id});
	}
	public void insertFavourite(String title,String url)
	{
		database.execSQL("insert into favourite(title,url)values(?,?)",new String[]{title,url});
	}
	public ArrayList<Price> loadFavourites()
	{
		ArrayList<Price> results=new ArrayList<Price>();
		Cursor cursor=database.rawQuery("select rowid ,title ,url ,time from favourite",null);
		while(cursor.moveToNext())
		{
			Price price=new Price();
			// rowid is looked up by column name, but the others use fixed indexes tied to the
			// select order: 1 (title) goes to marketPrice, 3 (time) to unit and 2 (url) to
			// currency. Reordering the select list changes this mapping.
			price.setSalePrice(cursor.getString(cursor.getColumnIndex("rowid")));
			price.setMarketPrice(cursor.getString(1));
			price.setUnit(cursor.getString(3));
			price.setCurrency(cursor.getString(2));
			results.add(price);
		}
		cursor.close();
		return results;	
	}
	public void deleteFavourite(String id)
	{
		Logger.debug("id"+"\t"+id);
		// id is the rowid that loadFavourites placed in Price.getSalePrice, and an id matching no
		// row deletes nothing.
		database.execSQL("delete from favourite where rowid =?",new String[]{id});
	}
	
}
