/*
 * A Cordova plugin that answers the "openCamera" action. It reads the point list under "poi" in
 * the first argument and copies the usable entries into parallel arrays of latitudes, longitudes,
 * names and ids. It then starts CustomCameraActivity for a result with those arrays as intent
 * extras. When that activity ends, onActivityResult passes its "returnedData" string back to
 * JavaScript through the callback saved by execute: success on RESULT_OK, error otherwise.
 */
package com.calrovo.CustomCamera;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomCamera extends CordovaPlugin {

	
	/**
	 * Request code given to startActivityForResult. onActivityResult compares against it to
	 * recognise the camera activity's result.
	 */
	public final static int Custom_Camera  =   3;
	
	public static final String ACTION_OPENCAMERA = "openCamera";
	
	/**
	 * Saved by execute so that onActivityResult, which runs later, answers the same JavaScript
	 * call. A second execute before the result arrives replaces it.
	 */
	private CallbackContext callbackContext;
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
	
		this.callbackContext = callbackContext;
		
		try {
			
			if (ACTION_OPENCAMERA.equals(action)) {
				// The first argument must be an object holding a "poi" array. If the key is
				// missing, JSONException reaches the outer catch, which reports the message as an
				// error and returns false.
				JSONArray data = args.getJSONObject(0).getJSONArray("poi");
				
				Intent intent  = new Intent();
				intent.setClass(cordova.getActivity(), CustomCameraActivity.class);
				
				intent.setPackage(cordova.getActivity().getApplicationContext().getPackageName());
				
				// Each array is sized to the full input, but only the first j slots are filled.
				// Example: with 5 entries where entry 2 lacks "id", j ends at 4, slots 0-3 hold
				// entries 0, 1, 3 and 4, and names[4] stays null.
				double[] latitude = new double[data.length()];
			    double[] longitude = new double[data.length()];
				String[] names = new String[data.length()];
				String[] id = new String[data.length()];
				
				int i=0,j=0;
				Log.w("customcamera", "data length"+data.length());
				try {
				   for (i = 0; i < data.length(); i++) {
					   JSONObject poi = (JSONObject) data.get(i);
					   // an entry is kept only if all four fields are present and non-empty; kept
					   // entries are packed at the front using j.
					   if( poi.optString("latitude").length() > 0 &&
						   poi.optString("longitude").length() > 0 &&
						   poi.optString("titre").length() > 0 && 
						   poi.optString("id").length() > 0 )
					   {
						   // The values are cast to String, so coordinates must arrive as JSON
						   // strings. A numeric value passes optString but fails the cast, and
						   // that exception goes to the outer catch.
						   latitude[j] = Double.parseDouble((String)poi.get("latitude"));
						   longitude[j] = Double.parseDouble((String)poi.get("longitude"));
						   names[j] = (String) poi.get("titre");
						   id[j] = (String) poi.get("id");
						   j++;
					   }
				   }
				   // a null name marks the end of the valid entries
				   if(j<i)
						names[j] = null;		   
			       intent.putExtra("latitude", latitude);
			       intent.putExtra("longitude", longitude);
			       intent.putExtra("names", names);
			       intent.putExtra("id", id);
			       // "size" is the input count, not the kept count. The activity finds the end of
			       // the list from the null name instead.
			       intent.putExtra("size", data.length());
				}
				catch (JSONException e) {
					// A JSON error inside the loop is only printed, and the activity still starts
					// without any of the extras.
					e.printStackTrace();
				}
				// Returns true without answering yet. The callback is completed in
				// onActivityResult.
				cordova.startActivityForResult(this, intent, Custom_Camera);
			} else {
				callbackContext.error("Invalid action");
				return false;
			}
		} catch(Exception e) {
			System.err.println("Exception: " + e.getMessage());
			callbackContext.error(e.getMessage());
			return false;
		} 
		return true;
	}
	
	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		    if (requestCode == Custom_Camera) {
		      if (resultCode == Activity.RESULT_OK) {
		        JSONObject obj = new JSONObject();
		        try {
		            // The extra holds a marker's POI id on OK, or a reason such as "noGeoloc" on
		            // cancel. If intent is null, the exception is swallowed and an empty object is
		            // sent.
		            String msg = intent.getStringExtra("returnedData");
		            obj.put("returnedData", msg);
		        } catch (Exception e) {}
		        this.callbackContext.success(obj);
		      } 
		      else if (resultCode == Activity.RESULT_CANCELED) {
		        JSONObject obj = new JSONObject();
		        try {
		            String msg = intent.getStringExtra("returnedData");
		            obj.put("returnedData", msg);
		        } catch (Exception e) {}
		        this.callbackContext.error(obj);
		      }
		      else {
		        this.callbackContext.error("Unexpected error");
		      }
		    }
	}
}
