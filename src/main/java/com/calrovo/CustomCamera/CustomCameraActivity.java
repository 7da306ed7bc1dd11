/*
 * A full-screen camera screen that overlays point-of-interest markers, placed by compass heading
 * and by the device's location. It takes the parallel arrays from its intent. If the network
 * location provider is off, it returns RESULT_CANCELED with "noGeoloc" right away; otherwise it
 * shows a progress dialog until the first location fix. That first fix builds the markers and sets
 * initialized, and every later fix moves the origin in SphericalView. Orientation events then
 * reposition the current page of 8 markers, which next and prev move through by changing
 * SphericalView.limit. Touching a marker returns its POI id with RESULT_OK.
 */
package com.calrovo.CustomCamera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calrovo.moulins.R;

import java.util.LinkedList;
import java.util.List;

public class CustomCameraActivity extends Activity {

	private CustomCameraView customCamera;
	private SphericalView sphericalView;
	private Button next,prev,prevButton;
	private LocationManager locationManager;
	
	private SensorManager mManager;
	private Sensor sensor;
	/**
	 * The launching intent, reused as the result data; "returnedData" is added to it before
	 * setResult.
	 */
	private Intent intentNew;
	
	/**
	 * Built only by initObjects on the first fix. Each marker's view id equals its list index,
	 * which onTouchListener relies on.
	 */
	private List<POIMarker> listPoiMarker;	
	private ProgressDialog p;
	
	public int size;
	/**
	 * These initialisers run while size is still 0. onCreate replaces the arrays with those from
	 * the intent.
	 */
	public String[] names= new String[size];
	public double[][] coordonates = new double[2][size];
	public String[] id = new String[size];
	
	
	/**
	 * Becomes true on the first location fix. The next button and sensor updates check it because
	 * listPoiMarker does not exist before then.
	 */
	private boolean initialized = false;
	/**
	 * Makes sure the waiting dialog is dismissed only once.
	 */
	private boolean gpsSignal = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		intentNew = getIntent();
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_camera);
		
		Intent intent = getIntent();
		size = intent.getIntExtra("size",0);
		names = intent.getStringArrayExtra("names");
		coordonates[0] = intent.getDoubleArrayExtra("latitude");
		coordonates[1] = intent.getDoubleArrayExtra("longitude");		
		id = intent.getStringArrayExtra("id");
		
		
		
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		
		//get sensor
		mManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// For this sensor type, values[0] is the azimuth in degrees from north, used below as the
		// phone's heading.
		sensor = mManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		customCamera = findViewById(R.id.cameraView);

		// The provider name is used both for the Location objects and, through GpsType, for the
		// updates requested in onResume.
		sphericalView = new SphericalView(LocationManager.NETWORK_PROVIDER);
		
		next = findViewById(R.id.next);
		prev = findViewById(R.id.prev);
		// Paging starts on the first page, so there is nothing to go back to.
		prev.setEnabled(false);
		next.setText(">>");
		prev.setText("<<");
		
		// markers are paged by groups of 8
		next.setOnClickListener(new OnClickListener() {
			 @Override
		    public void onClick(View v) {
		        // each click shows the next page of 8 and moves the page just left off screen.
		        // With 20 markers, limit goes 0 to 8 to 16, and next is disabled at 16 because 20
		        // < 24. Before the first fix there are no markers to page through.
		        if(!initialized)
		        	return;
		        if(listPoiMarker.size() > (sphericalView.limit))
		        {
                 	prev.setEnabled(true);
                 	sphericalView.limit += 8;
                   	resetPoiMarkerXPosNext();
                   	resetPoiMarkerYPos();
		        }
		        if(listPoiMarker.size() <= (sphericalView.limit + 8))
			        next.setEnabled(false);
			    }
		});
		
		prev.setOnClickListener(new OnClickListener() {
		  
			@Override
		  public void onClick(View v) {
		        	// True only when limit is at least 8, that is, when not on the first page.
		        	if(sphericalView.limit/8 > 0){
		        		next.setEnabled(true);
		        		sphericalView.limit -= 8;
		        		resetPoiMarkerXPosPrev();
		        		resetPoiMarkerYPos();
		        	}
		        		// After the step back, integer division gives (0-8)/8 = -1 only when limit
		        		// is 0. Example: 16 to 8 gives 0/8 = 0, so prev stays on; 8 to 0 disables
		        		// it.
		        		if((sphericalView.limit - 8)/8 < 0)
                 			prev.setEnabled(false);
		        }
			});
		
		// Without the network provider no fix can arrive, so the activity ends at once with
		// RESULT_CANCELED. getParent is used when hosted inside another activity.
		if(!locationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER )){
			
		    intentNew.putExtra("returnedData", "noGeoloc");
		    if (getParent() == null) {
		        setResult(Activity.RESULT_CANCELED, intentNew);
		    } else {
		        getParent().setResult(Activity.RESULT_CANCELED, intentNew);
		    }
			finish();
		}
		else{
			
		waitForGpsSignal();
	
		}
		
	}

	public final DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int which) {
	        // Opens the system location-settings screen, then closes this activity.
	        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	        startActivity(myIntent);
	        CustomCameraActivity.this.finish();
	    }
	};

	
	public final OnTouchListener onTouchListener = new OnTouchListener() {

	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
	        // v.getId() is the list index set in initObjects. Returning false lets the event also
	        // reach the marker's own onTouchEvent, which highlights it.
	        intentNew.putExtra("returnedData", listPoiMarker.get(v.getId()).getPOIId());
	          if (getParent() == null) {
	              setResult(Activity.RESULT_OK, intentNew);
	          } else {
	              getParent().setResult(Activity.RESULT_OK, intentNew);
	          }
	          finish();
	          return false;
	    }
	};

	public final void initObjects() {
		listPoiMarker = new LinkedList<POIMarker>();
		// Stops at the first null name, which the plugin uses to end the packed entries. The
		// length bound covers the case where every entry was kept.
		for (int i = 0; i < names.length && names[i] != null; i++) {
			Location locTmp = new Location(LocationManager.NETWORK_PROVIDER);
			
			locTmp.setLatitude(coordonates[0][i]);
			locTmp.setLongitude(coordonates[1][i]);
			
			POIMarker tmp = new POIMarker(getApplicationContext());
			
			tmp.setPoiId(id[i]);
			// Ties the view id to the list index for onTouchListener.
			tmp.setId(i);
			tmp.setLayoutParams(new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tmp.setName(names[i]);
			tmp.setLocation(locTmp);
			// Initial vertical spread of 80 px per marker. resetPoiMarkerYPos later uses 63 px
			// spacing within a page.
			tmp.posScreenY = i * 80 + 100;
			listPoiMarker.add(tmp);
			tmp.setOnTouchListener(onTouchListener);
			((LinearLayout) findViewById(R.id.poiGroup)).addView(tmp);
		}
		// Eight or fewer markers fit on one page, so paging forward is disabled.
		if (listPoiMarker.size() <= 8) {
			next.setEnabled(false);
		}
	}

	/**
	 * Swaps the first adjacent pair found out of distance order, then sets i to -1 so the loop
	 * restarts at 0. It ends after a full pass with no swap.
	 */
	private void sortPOIByDistance() {
		Location loc1;
		Location loc2;
		float dist1, dist2;
		for (int i = 0; i < listPoiMarker.size() - 1; i++) {
			loc1 = listPoiMarker.get(i).curentLoc;
			loc2 = listPoiMarker.get(i + 1).curentLoc;
			dist1 = loc1.distanceTo(this.sphericalView.userLoc);
			dist2 = loc2.distanceTo(this.sphericalView.userLoc);
			if (dist1 > dist2) {
				POIMarker tmp = listPoiMarker.get(i);
				listPoiMarker.set(i, listPoiMarker.get(i + 1));
				listPoiMarker.set(i + 1, tmp);
				i = -1;
			}
			if (i > 0) {
				listPoiMarker.get(i).setId(i);
			}
		}
		resetPoiMarkerYPos();
	}

	private void waitForGpsSignal() {
		  
		
		// Cancelable waiting dialog. It is dismissed by the first location fix or in onStop.
		p = new ProgressDialog(this);
		p.setCancelable(true);
		p.show();
		
	}

	private void resetPoiMarkerYPos() {
		// Assigns Y only to the current page, by slot within the page. Example: marker 10 with
		// limit 8 gives 10 % 8 = 2, so 2*63+100 = 226.
		for (int i = sphericalView.limit; i < listPoiMarker.size(); i++) {
			if (i < sphericalView.limit + 8) {
				listPoiMarker.get(i).posScreenY = i % 8 * 63 + 100;
			}
		}
	}

	private void resetPoiMarkerXPosNext() {
		// Runs after limit has grown by 8 and moves the markers limit-8 to limit-1 to x = 9999,
		// beyond the screen. Sensor updates only touch the current page, so those markers stay
		// hidden.
		for (int i = sphericalView.limit - 8; i < (sphericalView.limit)
				&& i < listPoiMarker.size(); i++) {
			listPoiMarker.get(i).posScreenX = 9999;
			listPoiMarker.get(i).layout(
					(int) listPoiMarker.get(i).posScreenX,
					(int) listPoiMarker.get(i).posScreenY,
					(int) listPoiMarker.get(i).posScreenX
							+ listPoiMarker.get(i).width + 5,
					(int) listPoiMarker.get(i).posScreenY
							+ listPoiMarker.get(i).height + 5);
		}
	}

	private void resetPoiMarkerXPosPrev() {
		// Runs after limit has shrunk by 8 and hides indices limit+8 through limit+16 inclusive.
		// Example: with limit 0, markers 8 to 16 are moved off screen.
		for (int i = (sphericalView.limit + 8); i <= (sphericalView.limit + 16)
				&& i < listPoiMarker.size(); i++) {
			listPoiMarker.get(i).posScreenX = 9999;
			listPoiMarker.get(i).layout(
					(int) listPoiMarker.get(i).posScreenX,
					(int) listPoiMarker.get(i).posScreenY,
					(int) listPoiMarker.get(i).posScreenX
							+ listPoiMarker.get(i).width + 5,
					(int) listPoiMarker.get(i).posScreenY
							+ listPoiMarker.get(i).height + 5);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// zero time and distance mean every location fix is delivered.
		mManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		locationManager.requestLocationUpdates(sphericalView.GpsType, 0, 0, locationListener);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mManager.unregisterListener(sensorListener);
		locationManager.removeUpdates(locationListener);
		// Here the dialog is dismissed even if no fix ever arrived.
		p.dismiss();
		// leaving the screen ends the activity. The listeners are removed and the waiting
		// dialog dismissed first.
		finish();
	}

	
	private final SensorEventListener sensorListener = new SensorEventListener() {

		public void onSensorChanged(SensorEvent event) {
			// Events before the first fix are ignored because there are no markers yet.
			if (CustomCameraActivity.this.initialized)
				sphericalView.updatePos(listPoiMarker,event.values[0]);
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

	};

	
	private final LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			if (!initialized) {
				// Runs once, on the first fix, so the markers are created only once.
				initObjects();
				initialized = true;
			}
			if (initialized && !gpsSignal)
			{
				p.dismiss();
				gpsSignal = true;
			}
			// Updates the user origin on every fix. Markers move on the next sensor event, not
			// here.
			sphericalView.setOrigine(location.getLatitude(),
					location.getLongitude());
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	};
}
