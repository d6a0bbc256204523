/*
 * Holds app-wide flock settings for the process. At start-up it makes sure the database exists,
 * loads all stored flocks and copies the first flock's settings into fields. With no flocks
 * stored, it fills in defaults and saves them as a new first flock. Other code reads and changes
 * these fields and the flock list through the getters and setters; nothing here writes setter
 * changes back to the database.
 */
package com.obveren.ewheel.helpers;

import android.app.Application;

import com.obveren.ewheel.dataaccess.DBHelper;
import com.obveren.ewheel.dataaccess.dbFlockDAO;
import com.obveren.ewheel.objects.dbFlock;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class EWheelApplication extends Application {
	
	private List<dbFlock> _flockList;
	/**
	 * Index into _flockList of the flock whose settings are held in the fields below; onCreate
	 * sets it to 0.
	 */
	private int _currentFlockLocation;
	dbFlockDAO fData;
	
	private String _PPL;
	private String _startDate;
	private int _numberOfWeeks;
	private int _ageID;
	private String _endDate;
	private int _birdID;
	private String _birdType;
	private int _attributeID;
	private String _attributeName;
	
	/**
	 * Both stay 0 until set through their setters.
	 */
	private int _graphStartWeek;
	private int _graphEndWeek;
	
	@Override
	public void onCreate() {
		// get the database helper and, if need be, create the database
		DBHelper myDbHelper = DBHelper.getInstance(this);
		try {
			// Runs before dbFlockDAO is built, because the DAO takes its database handle in its
			// constructor. An IOException is only printed, and start-up goes on.
			myDbHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		fData = new dbFlockDAO(this);
		
		// get current list of flocks from database
		_flockList = fData.getFlockList();
		
		// set the current default start date
		SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy");
		Calendar today = Calendar.getInstance();		
		if (_flockList != null && !_flockList.isEmpty()) {
			// get first flock from flock list
			dbFlock f = _flockList.get(0);
			// retrieve the flock options and store into global variables
			_PPL = f.get_pplType();
			_startDate = f.get_startDate();
			_numberOfWeeks = f.get_numberOfWeeks();
			_ageID = f.get_ageID();
			_endDate = f.get_endDate();
			_birdID = f.get_birdID();
			_birdType = f.get_birdType();
			_attributeID = f.get_attributeID();
			_attributeName = f.get_attributeName();
			// set the current flock location
			_currentFlockLocation = 0;
		} else {
			// initialize global variables
			_PPL = "Commercial Layer";
			_startDate = fmt.format(today.getTime());
			_numberOfWeeks = 18;
			_ageID = 18;
			// The end date is the start date plus weeks times seven days: 18 weeks gives 126 days
			// after today, formatted MM/dd/yyyy like the start date.
			today.add(Calendar.DAY_OF_YEAR, _numberOfWeeks * 7);
			_endDate = fmt.format(today.getTime());
			_birdID = 1;
			_birdType = "Hy-Line W-36";
			_attributeID = 0;
			_attributeName = "";
			dbFlock f = new dbFlock(0, "Flock 1", _PPL, _startDate, _numberOfWeeks, _ageID, _endDate, _birdID, _birdType, _attributeID, _attributeName);
			// The id returned by the insert replaces the placeholder 0, so later updates target
			// this row; a failed insert stores -1.
			f.set_id(fData.addFlock(f));
			// getFlockList returns an ArrayList, so the new flock can be added to it here.
			_flockList.add(f);
			// set the current flock location
			_currentFlockLocation = 0;
		}
	
		super.onCreate();
	}
	
	// getter methods
	public String PPL() { return _PPL; }
	public String StartDate() { return _startDate; }
	public int NumberOfWeeks() { return _numberOfWeeks; }
	public int AgeID() { return _ageID; }
	public String EndDate() { return _endDate; }
	public int BirdID() { return _birdID; }
	public String BirdType() { return _birdType; }
	public int AttributeID() { return _attributeID; }
	public String AttributeName() { return _attributeName; }
	/**
	 * Returns the held list itself, so callers that change it change the app's list.
	 */
	public List<dbFlock> FlockList() { return _flockList; }
	public int CurrentFlockLocation() { return _currentFlockLocation; }
	public int get_graphStartWeek() {
		return _graphStartWeek;
	}
	public int get_graphEndWeek() {
		return _graphEndWeek;
	}

	// setter methods
	public void setPPL(String value) { _PPL = value; }
	public void setStartDate(String value) { _startDate = value; }
	public void setNumberOfWeeks(int value) { _numberOfWeeks = value; }
	public void setAgeID(int value) { _ageID = value; }
	public void setEndDate(String value) { _endDate = value; }
	public void setBirdID(int value) { _birdID = value; }
	public void setBirdType(String value) { _birdType = value; }
	public void setAttributeID(int value) { _attributeID = value; }
	public void setAttributeName(String value) { _attributeName = value; }
	public void setFlockList(List<dbFlock> value) { _flockList = value; }
	public void setCurrentFlockLocation(int value) { _currentFlockLocation = value; }

	public void set_graphStartWeek(int graphStartWeek) {
		this._graphStartWeek = graphStartWeek;
	}
	public void set_graphEndWeek(int graphEndWeek) {
		this._graphEndWeek = graphEndWeek;
	}


}
