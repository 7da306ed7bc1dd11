package com.calrovo.CustomCamera;

import static org.junit.Assert.assertTrue;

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
	public void tapOnMarkerAnswersPageWithItsId() throws Exception {
		Page page = new Page();
		Intent started = page.openCamera("48.8867, 2.3364, Galette, g1", "48.8870, 2.3350, Radet, r2");
		CustomCameraActivity screen = Device.start(started, true).get();
		Device.locate(48.8850, 2.3400);

		ViewGroup markers = screen.findViewById(R.id.poiGroup);
		markers.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(screen.isFinishing());
		page.receive(started, screen);
		String messages = page.messages();
		assertTrue(messages, messages.endsWith("S01 CustomCamera1 {\"returnedData\":\"r2\"}"));
	}
}
