/*
 * Test helper that plays the device for the camera screen. Start must be called before locate or
 * turn: it adds the orientation sensor, sets the network provider, and brings the screen up to
 * resumed, so its listeners are registered before the helpers feed them.
 */
package com.calrovo.CustomCamera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Plays the phone through Robolectric's shadows: network location, orientation sensor. */
class Device {
	static SensorManager sensors() {
		return RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
	}

	static LocationManager locations() {
		return RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
	}

	/** Starts the screen from the plug-in's intent, with an orientation sensor and the network provider on or off. */
	static ActivityController<CustomCameraActivity> start(Intent started, boolean network) {
		// The sensor is added before setup so that the screen finds a default orientation sensor
		// when it registers.
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		shadowOf(locations()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, network);
		// setup runs the screen through create, start and resume.
		return Robolectric.buildActivity(CustomCameraActivity.class, started).setup();
	}

	static void locate(double latitude, double longitude) {
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		// Idling the main looper lets any work posted in answer to the fix run before the test
		// asserts.
		shadowOf(locations()).simulateLocation(here);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void turn(float azimuth) {
		// For the orientation sensor, the first value is the azimuth in degrees, so turn(180)
		// faces south.
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors().getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[] {azimuth, 0, 0}).build());
	}
}
