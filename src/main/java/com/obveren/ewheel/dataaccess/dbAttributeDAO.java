package com.obveren.ewheel.dataaccess;

import android.util.Log;

import com.obveren.ewheel.objects.dbAttribute;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**A Class for accessing the Attribute data.
 * 
 * @see dbAttribute
 *
 */
public class dbAttributeDAO
{
    
    // Constructor
    /**Constructor for creating class object.
    */
    public dbAttributeDAO()
    {
    }
    
    /**Get a specific dbAttribute. It accepts a int (dbAttributeId) datatype as parameter and returns the matching Attribute obj. 
     * @param attributeId The Attribute ID */
    public dbAttribute getAttribute(int attributeId)
    {
    	// Each lookup in this class makes a blocking HTTP request through JSONHelper.
    	JSONHelper jsh = new JSONHelper();
        JSONObject json = jsh.makeOBJRequest("method=attributeByID&attributeid=" + Integer.toString(attributeId));
        dbAttribute attribute = null;
        if (json == null) return attribute;
		try {
	        // Returns null if any of the three fields is missing.
	        attribute = new dbAttribute(json.getInt("AttributeID"), json.getString("AttributeName"), json.getString("AttributeNote"));
		} catch (JSONException e) {
			Log.e("JSONException", "JSONException " + e.toString());
		}
        
        return attribute;
    }
    
    /**Get a specific dbAttribute. It accepts a String (AttributeName) datatype as parameter and returns the matching Attribute obj. 
     * @param attributeName The Attribute name. Case Sensitive.*/
    public dbAttribute getAttribute(String attributeName)
    {    	
    	JSONHelper jsh = new JSONHelper();
    	String param = "";
    	try
    	{
    		// The name goes into the query string, so it is URL-encoded. UTF-8 is always supported
    		// in Java, and if this failed, param would stay "" and only appid would be sent.
    		param = "method=attributeByName&attributename=" + URLEncoder.encode(attributeName, "UTF-8");
    	}
    	catch (UnsupportedEncodingException e) {}
        JSONObject json = jsh.makeOBJRequest(param);
        dbAttribute attribute = null;
        if (json == null) return attribute;
        try {
        	attribute = new dbAttribute(json.getInt("AttributeID"), json.getString("AttributeName"), json.getString("AttributeNote"));
    	} catch (JSONException e) {
    		Log.e("JSONException", "JSONException " + e.toString());
    	}
        return attribute;
    }
    
    /**Returns all dbAttributes in an ArrayList of Attribute objects.*/
    public List<dbAttribute> getAllAttributes()
    {
    	List<dbAttribute> attributeList = new ArrayList<dbAttribute>();
    	JSONHelper jsh = new JSONHelper();
        JSONArray jArray = jsh.makeARRRequest("method=attributeList");
        // An element with a missing field is logged and skipped, and the rest are still added. An
        // empty array gives an empty list.
        for (int i = 0; i < jArray.length(); i++)
        {
        	try
        	{
        		JSONObject jObject = jArray.getJSONObject(i);
        		dbAttribute attribute = new dbAttribute();
        		attribute.setID(jObject.getInt("AttributeID"));
        		attribute.setAttributeName(jObject.getString("AttributeName"));
        		attribute.setAttributeNote(jObject.getString("AttributeNote"));
			
			    // Adding attribute to list
			    attributeList.add(attribute);
        	}
        	catch (JSONException e)
			{
        		Log.e("JSONException", "JSONException " + e.toString());
			}
        }

        return attributeList;
    }
    
    /**Returns all dbAttributes valid for the selected dbBird and dbPallet in an ArrayList of Attribute objects.*/
    public List<dbAttribute> getAttributesByBirdType(int birdId, String palletType)
    {
    	List<dbAttribute> attributeList = new ArrayList<dbAttribute>();
    	JSONHelper jsh = new JSONHelper();
    	String param = "";
    	try
    	{
    		// Only the pallet type needs encoding, because birdId is a plain integer.
    		param = "method=attributeByBird&birdid=" + Integer.toString(birdId) + "&ppltype=" + URLEncoder.encode(palletType, "UTF-8");
    	}
    	catch (UnsupportedEncodingException e) {}
        JSONArray jArray = jsh.makeARRRequest(param);
        // Elements that fail to parse are skipped, so the list may be shorter than the server
        // array.
        for (int i = 0; i < jArray.length(); i++)
        {
        	try
        	{
        		JSONObject jObject = jArray.getJSONObject(i);
        		dbAttribute attribute = new dbAttribute();
        		attribute.setID(jObject.getInt("AttributeID"));
        		attribute.setAttributeName(jObject.getString("AttributeName"));
        		attribute.setAttributeNote(jObject.getString("AttributeNote"));
			
			    // Adding attribute to list
			    attributeList.add(attribute);
        	}
        	catch (JSONException e)
			{
        		Log.e("JSONException", "JSONException " + e.toString());
			}
        }

        return attributeList;
    }
}
