/*
 * Builds a GET URL from the VariableStore API address, the appid key and a caller-supplied query
 * string, and reads the whole response body into one string. It then parses that string as a JSON
 * object or a JSON array. Network and parse failures are only logged. Any failure ends with a null
 * return, because a failed request leaves the body empty and an empty body does not parse.
 */
package com.obveren.ewheel.dataaccess;

import android.util.Log;

import com.obveren.ewheel.helpers.VariableStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**A Class for accessing the eWheel API calls
 * 
 * @see HttpURLConnection
 *
 */
public class JSONHelper  {
     public JSONObject makeOBJRequest(String passed){
    	
		HttpURLConnection conn = null;
		
		// The argument must be an already-encoded query fragment with no leading separator. For
		// example, "method=age&age=5" becomes APIUrl + "?appid=" + key + "&method=age&age=5".
		String s = VariableStore.getInstance().APIUrl() + "?appid=" + VariableStore.getInstance().authkey + "&" + passed;
		String output = "";
	      
      try
      {
          URL url = new URL(s);
          conn = (HttpURLConnection) url.openConnection();
        
          BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
          // readLine drops line breaks, so the lines are joined with no separator. The variable s
          // is reused here as the line buffer.
          while ((s = reader.readLine()) != null) {
        	  output+=s;
          }
          reader.close();
      }
      catch (MalformedURLException ex) {
		Log.e("MalformedURLException", "MalformedURLException " + ex.toString());
      }
      catch (IOException ex) {
    		Log.e("IOException", "IOException " + ex.toString());
      }
      finally {
          // The connection is disconnected in finally, so it is released whether or not the read
          // succeeded.
          if (conn != null)
              conn.disconnect();
      }

        // try parse the string to a JSONObject
        JSONObject jObj = null;
        try {
            // If the request failed, output is still empty, this parse throws, and null is
            // returned.
            jObj = new JSONObject(output);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
 
        return jObj;
    }
    
    /**
     * Same request and read steps as makeOBJRequest, except the body is parsed as a top-level JSON
     * array.
     */
    public JSONArray makeARRRequest(String passed){
    	HttpURLConnection conn = null;
		
		String s = VariableStore.getInstance().APIUrl() + "?appid=" + VariableStore.getInstance().authkey + "&" + passed;
		String output = "";
	      
      try
      {
          URL url = new URL(s);
          conn = (HttpURLConnection) url.openConnection();
        
          BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
          while ((s = reader.readLine()) != null) {
        	  output+=s;
          }
          reader.close();
      }
      catch (MalformedURLException ex) {
		Log.e("MalformedURLException", "MalformedURLException " + ex.toString());
      }
      catch (IOException ex) {
    		Log.e("IOException", "IOException " + ex.toString());
      }
      finally {
          if (conn != null)
              conn.disconnect();
      }
      
        // try parse the string to a JSONArray
        JSONArray jArray = null;
        try {
            jArray = new JSONArray(output);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
 
        return jArray;
    }
    
}
