package com.obveren.ewheel.dataaccess;

import android.util.Log;

import com.obveren.ewheel.objects.dbBird;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**A Class for accessing the Bird data.
 * 
 * @see dbBird
 *
 */
public class dbBirdDAO
{
    
    // Constructor
    /**Constructor for creating class object.
    */
    public dbBirdDAO()
    {
    }
    
    /**Get a specific dbBird. It accepts an int (dbBirdId) datatype as parameter and returns the matching Bird obj.
     * @param birdId The Bird ID.*/
    public dbBird getBird(int birdId)
    {
    	JSONHelper jsh = new JSONHelper();
        // Returns null if BirdID or BirdType is missing from the response.
        JSONObject json = jsh.makeOBJRequest("method=birdByID&birdid=" + Integer.toString(birdId));
        dbBird bird = null;
        if (json == null) return bird;
		try {
	        bird = new dbBird(json.getInt("BirdID"), json.getString("BirdType"));
		} catch (JSONException e) {
			Log.e("JSONException", "JSONException " + e.toString());
		}
        
        return bird;
    }
    
    /**Get a specific dbBird. It accepts a String (BirdType) datatype as parameter and returns the matching Bird obj.
     @param birdType The Bird type. Case sensitive.*/
    public dbBird getBird(String birdType)
    {
    	JSONHelper jsh = new JSONHelper();
    	String param = "";
    	try
    	{
    		// The type is URL-encoded because it may contain spaces or other characters that are
    		// not allowed in a query. The match on the server is case sensitive.
    		param = "method=birdByType&birdtype=" + URLEncoder.encode(birdType, "UTF-8");
    	}
    	catch (UnsupportedEncodingException e) {}
        JSONObject json = jsh.makeOBJRequest(param);
        dbBird bird = null;
        if (json == null) return bird;
        try {
            bird = new dbBird(json.getInt("BirdID"), json.getString("BirdType"));
    	} catch (JSONException e) {
    		Log.e("JSONException", "JSONException " + e.toString());
    	}
        return bird;
    }
    
    /**Returns all dbBirds in an ArrayList of Bird objects.*/
    public List<dbBird> getAllBirds()
    {
    	List<dbBird> birdList = new ArrayList<dbBird>();
    	JSONHelper jsh = new JSONHelper();
        JSONArray jArray = jsh.makeARRRequest("method=birdList");
        // An element missing a field is logged and skipped, and the others are kept. An empty
        // array gives an empty list.
        for (int i = 0; i < jArray.length(); i++)
        {
        	try
        	{
        		JSONObject jObject = jArray.getJSONObject(i);
        		dbBird bird = new dbBird();
			    bird.setID(jObject.getInt("BirdID"));
			    bird.setBirdType(jObject.getString("BirdType"));
			
			    // Adding bird to list
			    birdList.add(bird);
        	}
        	catch (JSONException e)
			{
        		Log.e("JSONException", "JSONException " + e.toString());
			}
        }

        return birdList;
    }
}
