/*
 * Fetches week rows for a bird, age id and PPL type from the remote API through JSONHelper. Each
 * JSON object becomes a dbWeekData holding its label value, attribute name and note.
 */
package com.obveren.ewheel.dataaccess;

import android.util.Log;

import com.obveren.ewheel.objects.dbWeekData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dbWeekDataDAO {
	
	public List<dbWeekData> getWeekData(int birdID, int age, String pplType){
		List<dbWeekData> all_birddata = new ArrayList<dbWeekData>();
		JSONHelper jsonHelper = new JSONHelper();
		JSONArray jArr;
		
		String ppl = "";
		String qBody = "";
		try {
 
			// URL-encodes the type so that spaces or ampersands in it don't break the form-encoded
			// query body.
			ppl = URLEncoder.encode(pplType, "UTF-8");
			qBody = "method=weekdata&birdid=" + Integer.toString(birdID) + "&ageid=" + Integer.toString(age) + "&ppltype=" + ppl;
		} catch (UnsupportedEncodingException e1) {}
		
		jArr = jsonHelper.makeARRRequest(qBody);
		// An object missing any of the three fields is logged and skipped, so the list can be
		// shorter than the array.
		for (int i=0; i < jArr.length(); i++) {
			try {
				JSONObject jsonValue = jArr.getJSONObject(i);
				dbWeekData obj = new dbWeekData();
				obj.setAttributeValue(jsonValue.getString("LabelValue") );
				obj.setAttributeName(jsonValue.getString("AttributeName") );
				obj.setAttributeNote(jsonValue.getString("AttributeNote") );
				all_birddata.add(obj);
			}catch (JSONException e) {
				Log.e("JSONException", "JSONException " + e.toString());
			}
		}
		
		
		return all_birddata;
	}
	
	
}
