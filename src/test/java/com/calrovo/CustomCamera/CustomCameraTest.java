/*
 * Checks the plug-in's side of the bridge. It checks how openCamera turns the page's points into
 * the screen's intent, and how each ending of the screen is answered to the page. Answers are read
 * in Cordova's message encoding: F09 marks a failure and S01 a success. Then come the callback id
 * and the payload.
 */
package com.calrovo.CustomCamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.calrovo.moulins.Page;
import com.calrovo.moulins.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomCameraTest {
	@Test
	public void openCameraStartsScreenWithKeptPointsPacked() throws Exception {
		// Points with an empty title or no id are dropped. The kept ones are packed to the front
		// of arrays sized for all four points, leaving nulls and zeros behind, and size counts
		// every point given.
		Intent started = new Page().openCamera("48.8867, 2.3364, Galette, g1", "48.8870, 2.3350, , r2",
				"48.8880, 2.3380, Blute-Fin, b3", "48.8890, 2.3390, Sans-Id");
		assertEquals(CustomCameraActivity.class.getName(), started.getComponent().getClassName());
		assertArrayEquals(new String[] {"Galette", "Blute-Fin", null, null}, started.getStringArrayExtra("names"));
		assertArrayEquals(new String[] {"g1", "b3", null, null}, started.getStringArrayExtra("id"));
		assertArrayEquals(new double[] {48.8867, 48.8880, 0, 0}, started.getDoubleArrayExtra("latitude"), 0);
		assertArrayEquals(new double[] {2.3364, 2.3380, 0, 0}, started.getDoubleArrayExtra("longitude"), 0);
		assertEquals(4, started.getIntExtra("size", 0));
	}

	@Test
	public void badCallsAnswerErrorCallback() throws Exception {
		Page page = new Page();
		// An unknown action and a call without poi both answer the error callback at once, and no
		// screen is started.
		assertTrue(page.exec("closeCamera", "[{\"poi\":[]}]").contains("F09 CustomCamera1 sInvalid action"));
		assertTrue(page.exec("openCamera", "[{}]").contains("F09 CustomCamera2 sNo value for poi"));
		assertNull(shadowOf(page.host).getNextStartedActivityForResult());
	}

	@Test
	public void tapOnMarkerAnswersPageWithItsId() throws Exception {
		Page page = new Page();
		Intent started = page.openCamera("48.8867, 2.3364, Galette, g1", "48.8870, 2.3350, Radet, r2");
		CustomCameraActivity screen = Device.start(started, true).get();
		Device.locate(48.8850, 2.3400);

		ViewGroup markers = screen.findViewById(R.id.poiGroup);
		// A touch on the second marker picks r2 and ends the screen; its result is then handed
		// back to the host.
		markers.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(screen.isFinishing());
		page.receive(started, screen);
		String messages = page.messages();
		assertTrue(messages, messages.endsWith("S01 CustomCamera1 {\"returnedData\":\"r2\"}"));
	}

	@Test
	public void screenEndedWithoutPickAnswersErrorCallback() throws Exception {
		Page page = new Page();
		Intent started = page.openCamera("48.8867, 2.3364, Galette, g1");
		// With the network provider off, the screen finishes at once and the page gets noGeoloc.
		CustomCameraActivity screen = Device.start(started, false).get();
		assertTrue(screen.isFinishing());
		page.receive(started, screen);
		assertTrue(page.messages().endsWith("F09 CustomCamera1 {\"returnedData\":\"noGeoloc\"}"));

		started = page.openCamera("48.8867, 2.3364, Galette, g1");
		screen = Device.start(started, true).get();
		// Leaving by back answers the error callback with an empty object.
		screen.onBackPressed();
		page.receive(started, screen);
		assertTrue(page.messages().endsWith("F09 CustomCamera2 {}"));

		started = page.openCamera("48.8867, 2.3364, Galette, g1");
		// A result code the plug-in does not know, here 7, answers "Unexpected error". Each exec
		// takes the next callback id, which gives 1, 2 and 3.
		shadowOf(page.host).receiveResult(started, 7, null);
		assertTrue(page.messages().endsWith("F09 CustomCamera3 sUnexpected error"));
	}
}
