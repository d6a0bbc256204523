package com.obveren.ewheel.dataaccess;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obveren.ewheel.objects.dbFlock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**A Class for accessing and maintaining the internal database.
 * 
 * @see SQLiteOpenHelper
 *
 */
public class DBHelper extends SQLiteOpenHelper
{
	private static final String LOGTAG = "dbHelper";
	/**
	 * Set in the constructor from the files directory. It is static, so the last constructed
	 * helper decides the path.
	 */
	private static String DB_PATH = "";
	private static String DB_NAME = "hlNA.sqlite";
	/**
	 * A single shared handle, which is what getDatabase returns.
	 */
	private static SQLiteDatabase db;
	public final Context context;
	private static final int DATABASE_VERSION = 6;
	private static DBHelper databaseHelper;
	

	// Constructor
	/**Constructor for creating class object.*/
	public DBHelper(Context context)
	{
		super(context, DB_NAME, null, DATABASE_VERSION);
		this.context = context;
		// The path ends in a separator, so DB_PATH + DB_NAME is a file in the files directory.
		DB_PATH = context.getFilesDir().getPath() + "/";
	}
	
	/**Sets up and returns the instance of DBHelper for local access to local SQLite database.
	 @param context Data context constructed outside of class. Use where ever you need your context returned.
	*/
	public static DBHelper getInstance(Context context)
	{
		// Only the first call builds the helper, and the context from that call is kept.
		if(databaseHelper == null)
	    {
			databaseHelper = new DBHelper(context);
			// Tries the existing file first. If that open fails, db stays null and the asset copy
			// runs.
			databaseHelper.openDataBase();
			if(db == null)
	        {
				try
				{
					db = databaseHelper.getWritableDatabase();
					databaseHelper.copyDataBase();
				}
				catch(Exception e)
				{
					// Creation and copy failures are only logged. The open below is tried again,
					// and db may still be null.
					Log.i(LOGTAG, "Error in database creation");
				}
				databaseHelper.openDataBase();
			}
	    }
		return databaseHelper;
	}
	
	public SQLiteDatabase getDatabase()
	{
		return db;
	}
	
	/**Checks if database doesn't already exist, and creates if needed.*/
	public void createDataBase() throws IOException
	{	 
		boolean dbExist = checkDataBase();
		 
		if(dbExist)
		{
			this.getReadableDatabase();
		}
		else
		{
			try
			{
				copyDataBase();
			}
			catch(IOException e)
			{
				throw new RuntimeException(e);
			}
		}
	}	
	 
	/**Check if database file exists.
	*/
	private boolean checkDataBase()
	{	 
		SQLiteDatabase checkDB = null;
		try
		{
			String myPath = DB_PATH + DB_NAME;
			// Read-only open is used only to test that the file exists. The handle is closed
			// straight away.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);	 
		}
		catch(SQLiteException e)
		{
			//database doesn't exist yet.
		}	 
		if(checkDB != null)
		{
			checkDB.close();
		}	 
		return (checkDB == null ) ? false : true;
	}
	
	/**Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.*/
	private void copyDataBase() throws IOException
	{
		//Open your local db as the input stream
		InputStream myInput = context.getAssets().open(DB_NAME);	 
		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;	 
		//Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
	 
		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the stream, which ends the loop.
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}	 
		//Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();	 
	}
	 
	/**Opens the local database.*/
	public boolean openDataBase() throws SQLException
	{
		String myPath = DB_PATH + DB_NAME;
		try
		{
			db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		}
		catch(SQLiteException e)
		{
			Log.i(LOGTAG, "Error in openDataBase method");
		}
		return (db == null ) ? false : true;
	}
	 
	@Override
	/**Closes the local database.*/
	public synchronized void close()
	{
		 if(db != null)
		 {
		    db.close();
		 }
		 super.close();
	}
	
	@Override
	/**Used to update the database when appliaction version is updated.*/
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Keeps user flocks across a version change. They are read from the old database, the file
		// is replaced by the asset copy, and the flocks are inserted again.
		try {
           List<dbFlock> tempDB  = new ArrayList<dbFlock>();
           // keep the saved flocks before the database is replaced
           String str = "Select * from tblFlock";
           Cursor cursor = db.rawQuery(str,null);
           if (cursor.moveToFirst()) {
        	   do {
        		   // Relies on column order 0..10. Numeric columns are parsed from strings, and a
        		   // non-numeric value throws NumberFormatException, which is not caught here.
        		   dbFlock table = new dbFlock(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), Integer.parseInt(cursor.getString(4)), Integer.parseInt(cursor.getString(5)), cursor.getString(6), Integer.parseInt(cursor.getString(7)), cursor.getString(8), Integer.parseInt(cursor.getString(9)), cursor.getString(10));
        		   // Adding flock to list
        		   tempDB.add(table);
        	   } while (cursor.moveToNext());
           }
           cursor.close();
		   // replace the database with the copy from the assets
			SQLiteDatabase.deleteDatabase(new File(DB_PATH + DB_NAME));
			copyDataBase();
			String myPath = DB_PATH + DB_NAME;
			SQLiteDatabase db2 = null;
			try
			{
				db2 = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
			}
			catch(SQLiteException e)
			{
				Log.i(LOGTAG, "Error in openDataBase method");
			}
           
           for (dbFlock tbl : tempDB)
           {
               // inserting new values
				ContentValues values = new ContentValues();
				values.put("FlockName", tbl.get_flockName());
				values.put("PPLType", tbl.get_pplType());
				values.put("StartDate", tbl.get_startDate());
				values.put("NumberOfWeeks", tbl.get_numberOfWeeks());
				values.put("AgeID", tbl.get_ageID());
				values.put("EndDate", tbl.get_endDate());
				values.put("BirdID", tbl.get_birdID());
				values.put("BirdType", tbl.get_birdType());
				// Every restored flock loses its attribute and gets 0 and an empty name.
				values.put("AttributeID", 0);
				values.put("AttributeName", "");
			
				// Inserting Row
				db2.insert("tblFlock", null, values);
           }
           db2.close();
       } catch (IOException e) {
           e.printStackTrace();
       }
	}


	/**
	 * Left empty because the schema comes from the asset copy, not from SQL here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
}
