/*
 * Reads and writes flock rows in the local SQLite table tblFlock through one database handle,
 * taken from the shared DBHelper when the DAO is built. Reads map each row onto a dbFlock by
 * column position, so the column order and the dbFlock constructor's argument order must stay in
 * step. Writes take either a dbFlock or its separate fields, and the dbFlock overloads only unpack
 * and forward. Inserts report the new row id or -1, while updates and deletes report whether any
 * row changed.
 */
package com.obveren.ewheel.dataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obveren.ewheel.objects.dbFlock;

import java.util.ArrayList;
import java.util.List;

public class dbFlockDAO {
	
	DBHelper myDBHelper;
	/**
	 * Opened once in the constructor and reused by every method; nothing in this DAO closes it.
	 */
	private SQLiteDatabase db = null;
	
	public dbFlockDAO(Context context)
	{
		myDBHelper = DBHelper.getInstance(context);
		db = myDBHelper.getDatabase();
	}
	
	public dbFlock getFlock(int id){

		// The projection lists columns in the same order the constructor below reads them by
		// index, so index 0 is _id and index 10 is AttributeName.
		Cursor cursor = db.query("tblFlock", new String[]{"_id", "FlockName", "PPLType", "StartDate", "NumberOfWeeks", "AgeID", "EndDate", "BirdID", "BirdType", "AttributeID", "AttributeName"}, 
				"_id=?", new String[]{String.valueOf(id)}, null, null, null);
		
		if (cursor != null)
			cursor.moveToFirst();
		
		// Numeric columns are read as strings and then parsed, so a null or non-numeric value in
		// any of them throws NumberFormatException.
		dbFlock obj = new dbFlock(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), Integer.parseInt(cursor.getString(4)),
								Integer.parseInt(cursor.getString(5)), cursor.getString(6), Integer.parseInt(cursor.getString(7)), cursor.getString(8), Integer.parseInt(cursor.getString(9)),
								cursor.getString(10));
		
		// Close the cursor when finished with it to conserve memory
		cursor.close();
		
		return obj;
		
	}
	
	public List<dbFlock> getFlockList(){
		
		// Select * depends on tblFlock's own column order matching the indexes used below, unlike
		// getFlock, which names its columns.
		String selectQuery = "Select * from tblFlock";
		Cursor cursor = db.rawQuery(selectQuery,null);
		List<dbFlock> flockList = new ArrayList<dbFlock>();
		 
		// An empty table skips the loop and returns an empty, non-null list.
		if(cursor.moveToFirst()) {
			do {
				flockList.add(new dbFlock(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), Integer.parseInt(cursor.getString(4)),
				Integer.parseInt(cursor.getString(5)), cursor.getString(6), Integer.parseInt(cursor.getString(7)), cursor.getString(8), Integer.parseInt(cursor.getString(9)),
				cursor.getString(10)));
			} while(cursor.moveToNext());
		}
		 
		// Close the cursor when finished with it to conserve memory
		cursor.close();
				
		// return flock list
		return flockList;
	}
	
	public long addFlock(dbFlock obj){
		return addFlock(obj.get_flockName(), obj.get_pplType(), obj.get_startDate(), obj.get_numberOfWeeks(), obj.get_ageID(), obj.get_endDate(), obj.get_birdID(), obj.get_birdType(),
								obj.get_attributeID(), obj.get_attributeName());  
	}
	
	/**
	 * No _id is put, so the database assigns the row id. insert returns that id, or -1 when the
	 * row can't be added, and an SQLException also maps to -1.
	 */
	public long addFlock(String FlockName, String PPLType, String StartDate, int NumberOfWeeks, int FlockAgeID, String EndDate, int BirdID, String BirdType,
			int AttributeID, String AttributeName) {  
		try{
			ContentValues values = new ContentValues();
			values.put("FlockName", FlockName);
			values.put("PPLType", PPLType);
			values.put("StartDate", StartDate);
			values.put("NumberOfWeeks", NumberOfWeeks);
			values.put("AgeID", FlockAgeID);
			values.put("EndDate", EndDate);
			values.put("BirdID", BirdID);
			values.put("BirdType", BirdType);
			values.put("AttributeID", AttributeID);
			values.put("AttributeName", AttributeName); 
		    return db.insert("tblFlock", null,  values);
		}catch(SQLException e) {
			return -1;
		}
	}
	
	public boolean updateFlock(dbFlock obj){
		return updateFlock(obj.get_id(), obj.get_flockName(), obj.get_pplType(), obj.get_startDate(), obj.get_numberOfWeeks(), obj.get_ageID(), obj.get_endDate(), obj.get_birdID(), obj.get_birdType(),
								obj.get_attributeID(), obj.get_attributeName());
	}
	
	public boolean updateFlock(long FlockId, String FlockName, String PPLType, String StartDate, int NumberOfWeeks, int FlockAgeID, String EndDate, int BirdID, String BirdType,
			int AttributeID, String AttributeName) {  
		boolean b = false;
		try{
			ContentValues values = new ContentValues();
			values.put("FlockName", FlockName);
			values.put("PPLType", PPLType);
			values.put("StartDate", StartDate);
			values.put("NumberOfWeeks", NumberOfWeeks);
			values.put("AgeID", FlockAgeID);
			values.put("EndDate", EndDate);
			values.put("BirdID", BirdID);
			values.put("BirdType", BirdType);
			values.put("AttributeID", AttributeID);
			values.put("AttributeName", AttributeName); 
			// The id is appended as a number into the where clause. The result is true only when
			// at least one row matched, so an unknown id gives false.
			if (db.update("tblFlock", values, "_id=" + Long.toString(FlockId), null) > 0) {  
	            b = true;  
	        } else {  
	            b = false;  
	        } 
			
		}catch(SQLException e) {
		}
		// An SQLException leaves b at false.
		return b;
		
	}
	
	
	/**
	 * Changes only FlockName and leaves every other column as stored.
	 */
	public boolean updateFlockName(long FlockId, String Name) {  
		boolean b = false;
		try{
			ContentValues values = new ContentValues();
			values.put("FlockName", Name);
			if (db.update("tblFlock", values, "_id=" + Long.toString(FlockId), null) > 0) {  
	            b = true;  
	        } else {  
	            b = false;  
	        } 
			
		}catch(SQLException e) {
		}
		return b;
		
	}
	
	
	public boolean deleteFlock(Long id) { 
		boolean b = false;
		try{
		    // Deletes by numeric id; returns false when no row had that id or the delete raised an
		    // SQLException.
		    if (db.delete("tblFlock", "_id=" + Long.toString(id), null) > 0) {  
		            b = true;  
		        } else {  
		            b = false;  
		        }
		}catch(SQLException e) {
		}
		return b;
	}



	
}
