package com.obveren.ewheel.dataaccess;

import android.util.Log;

import com.obveren.ewheel.objects.dbBirdData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//class definition
public class dbBirdDataDAO {

	//method to get a single value from the API based on AgeID, birdID, AttributeID, and PPLType
	public double getSelectValue(int age, int birdID, int attribute, String pplType) {
		// Stays 0 when the response has no numeric "statvalue", so 0 also means "not found".
		double return_value = 0;
		
		JSONHelper jsonHelper = new JSONHelper();
		JSONObject jsonValue;
		
		String ppl = "";
		String qBody = "";
		try {
			// set the parameter
			ppl = URLEncoder.encode(pplType, "UTF-8");
			// format the parameters to be passed to the request method
			qBody = "method=selectvalue&birdid=" + Integer.toString(birdID) + "&ageid=" + Integer.toString(age) + "&attributeid=" + Integer.toString(attribute) + "&ppltype=" + ppl;
		} catch (UnsupportedEncodingException e) { 
		}
		// get a request from the API, passing in the format the request
		jsonValue = jsonHelper.makeOBJRequest(qBody);
		
		// read the returned value
		try {
			// getDouble also accepts a numeric string, such as "12.5".
			return_value = jsonValue.getDouble("statvalue");
		} catch (JSONException e) {
			Log.e("JSONException", "JSONException " + e.toString());
		}

		return return_value;
	}
	
	
	
	/**
	 * Same request as getSelectValue, but with method=selectvaluelabel; it reads the text label
	 * instead of the number.
	 */
	public String getSelectValueLabel(int age, int birdID, int attribute, String pplType) {
		// Stays empty when the response has no "statvaluelabel".
		String return_value = "";
		
		JSONHelper jsonHelper = new JSONHelper();
		JSONObject jsonValue;
		
		String ppl = "";
		String qBody = "";
		try {
			// set the parameter
			ppl = URLEncoder.encode(pplType, "UTF-8");
			// format the parameters to be passed to the request method
			qBody = "method=selectvaluelabel&birdid=" + Integer.toString(birdID) + "&ageid=" + Integer.toString(age) + "&attributeid=" + Integer.toString(attribute) + "&ppltype=" + ppl;
		} catch (UnsupportedEncodingException e) { 
		}
		// get a request from the API, passing in the format the request
		jsonValue = jsonHelper.makeOBJRequest(qBody);
		
		// read the returned label
		try {
			return_value = jsonValue.getString("statvaluelabel");
		} catch (JSONException e) {
			Log.e("JSONException", "JSONException " + e.toString());
		}

		return return_value;
	}
	
	
	//method to return the records for a given birdID, AttributeID, and PPLType
	public List<dbBirdData> getBirdDataStat(int birdID, int attribute, String pplType){
		// Records are returned in the order of the JSON array.
		List<dbBirdData> all_birddata = new ArrayList<dbBirdData>();
		JSONHelper jsonHelper = new JSONHelper();
		JSONArray jArr;
		
		String ppl = "";
		String qBody = "";
		try {
			// set the parameter
			ppl = URLEncoder.encode(pplType, "UTF-8");
			// format the parameters to be passed to the request method
			qBody = "method=birdDataStat&birdid=" + Integer.toString(birdID) + "&attributeid=" + Integer.toString(attribute) + "&ppltype=" + ppl;
		} catch (UnsupportedEncodingException e1) {}
		
		// get a request from the API, passing in the format the request
		jArr = jsonHelper.makeARRRequest(qBody);
		// A record missing any field, or with a field of the wrong type, is logged and skipped;
		// the other records are still returned.
		for (int i=0; i < jArr.length(); i++) {
			try {
				JSONObject jsonValue = jArr.getJSONObject(i);
				dbBirdData obj = new dbBirdData();
				obj.setid(jsonValue.getInt("BirdDataID"));
				obj.setbirdID(jsonValue.getInt("BirdID"));
				obj.setageID(jsonValue.getInt("AgeID"));
				obj.setattributeID(jsonValue.getInt("AttributeID"));
				obj.setlabelValue(jsonValue.getString("LabelValue"));
				obj.setPPLType(jsonValue.getString("PPLType"));
				obj.setvalue(jsonValue.getDouble("Value"));
				obj.setage(jsonValue.getInt("Age"));
				obj.setbirdType(jsonValue.getString("BirdType"));
				obj.setattributeName(jsonValue.getString("AttributeName"));
				obj.setattributeNote(jsonValue.getString("AttributeNote"));
				// Adding stays last in the try so a partly filled object never enters the list.
				all_birddata.add(obj);
			}catch (JSONException e) {
				Log.e("JSONException", "JSONException " + e.toString());
			}
		}
		
		
		return all_birddata;
	}
	
	/**
	 * Same as getBirdDataStat, but limited to ages between startage and endage, using
	 * method=birdDataStatRange.
	 */
	public List<dbBirdData> getBirdDataStatByAgeRange(int birdID, int attribute, int startage, int endage, String pplType){
		List<dbBirdData> all_birddata = new ArrayList<dbBirdData>();
		JSONHelper jsonHelper = new JSONHelper();
		JSONArray jArr;
		
		String ppl = "";
		String qBody = "";
		try {
			// set the parameter
			ppl = URLEncoder.encode(pplType, "UTF-8");
			// format the parameters to be passed to the request method
			qBody = "method=birdDataStatRange&birdid=" + Integer.toString(birdID) + "&attributeid=" + Integer.toString(attribute) + "&startage="+
					Integer.toString(startage) + "&endage="+ Integer.toString(endage) + "&ppltype=" + ppl;
		} catch (UnsupportedEncodingException e1) {}
		
		// get a request from the API, passing in the format the request
		jArr = jsonHelper.makeARRRequest(qBody);
		// As in getBirdDataStat, a bad record is skipped whole and the loop goes on.
		for (int i=0; i < jArr.length(); i++) {
			try {
				JSONObject jsonValue = jArr.getJSONObject(i);
				dbBirdData obj = new dbBirdData();
				obj.setid(jsonValue.getInt("BirdDataID"));
				obj.setbirdID(jsonValue.getInt("BirdID"));
				obj.setageID(jsonValue.getInt("AgeID"));
				obj.setattributeID(jsonValue.getInt("AttributeID"));
				obj.setlabelValue(jsonValue.getString("LabelValue"));
				obj.setPPLType(jsonValue.getString("PPLType"));
				obj.setvalue(jsonValue.getDouble("Value"));
				obj.setage(jsonValue.getInt("Age"));
				obj.setbirdType(jsonValue.getString("BirdType"));
				obj.setattributeName(jsonValue.getString("AttributeName"));
				obj.setattributeNote(jsonValue.getString("AttributeNote"));
				all_birddata.add(obj);
			}catch (JSONException e) {
				Log.e("JSONException", "JSONException " + e.toString());
			}
		}
		
		
		return all_birddata;
	}
	
}
