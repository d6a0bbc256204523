package com.obveren.ewheel.dataaccess;

import android.util.Log;

import com.obveren.ewheel.objects.dbAge;

import org.json.JSONException;
import org.json.JSONObject;

/**A Class for accessing the Age data.
 * 
 * @see dbAge
 *
 */
public class dbAgeDAO
{
    
    // Constructor
    /** Constructor for creating class object.
    */
    public dbAgeDAO()
    {
    }
    
    /**Get a specific dbAge. It accepts a int (AgeID) datatype as parameter and returns the matching Age obj. 
     * @param ageId The Age ID. */
    public dbAge getAge(int ageId)
    {
    	JSONHelper jsh = new JSONHelper();
        // The server returns AgeID and Age as strings, which are parsed here.
        JSONObject json = jsh.makeOBJRequest("method=age&age=" + Integer.toString(ageId));
        dbAge age = null;
        if (json == null) return age;
		try {
			// A non-numeric value throws NumberFormatException to the caller. A missing key
			// returns null.
			age = new dbAge(Integer.parseInt(json.getString("AgeID")), Integer.parseInt(json.getString("Age")));
		} catch (JSONException e) {
			Log.e("JSONException", "JSONException " + e.toString());
		} 
        return age;
    }
}
