/*
 * Drives the camera screen through Page and Device and checks what it shows. Markers appear only
 * after a location fix, and are placed by heading. Eight markers make a page, turned by the next
 * and prev buttons. The preview follows the surface, and stopping removes all listeners. Expected
 * positions come from the screen's width and from the markers' own fields.
 */
package com.calrovo.CustomCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calrovo.moulins.Page;
import com.calrovo.moulins.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomCameraActivityTest {
	/** The user stands at 48.8850, 2.3400; these points lie south, east and west of there. */
	private static final String SOUTH = "48.8800, 2.3400, Sud, s", EAST = "48.8850, 2.3609, Est, e",
			WEST = "48.8850, 2.3190, Ouest, o";

	/**
	 * Asks the page for the camera with these points and starts the screen with the network
	 * provider on.
	 */
	private static CustomCameraActivity open(String... points) throws Exception {
		return Device.start(new Page().openCamera(points), true).get();
	}

	private static List<String> label(View marker) {
		List<String> texts = new ArrayList<>();
		// Collects the strings the marker draws, in order, by drawing it onto a throwaway 300 by
		// 100 canvas whose drawText only records.
		marker.draw(new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		});
		return texts;
	}

	@Test
	public void firstFixShowsLabelledMarkers() throws Exception {
		// Only the points are given, so before the first fix a dialog shows and no marker exists
		// yet.
		CustomCameraActivity screen = open(SOUTH, "48.8712, 2.3400, Loin, l");
		ViewGroup markers = screen.findViewById(R.id.poiGroup);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, markers.getChildCount());

		// The fix closes the dialog and adds both markers. 0.005 degrees of latitude south of the
		// user gives "556 m", and 0.0138 degrees gives "1.53 km".
		Device.locate(48.8850, 2.3400);
		Device.turn(180);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(2, markers.getChildCount());
		assertEquals(List.of("Sud", "556 m"), label(markers.getChildAt(0)));
		assertEquals(List.of("Loin", "1.53 km"), label(markers.getChildAt(1)));
	}

	@Test
	public void headingPlacesMarkersAtTheirBearing() throws Exception {
		CustomCameraActivity screen = open(SOUTH, EAST, WEST);
		ViewGroup markers = screen.findViewById(R.id.poiGroup);
		// Facing 180 means facing south, so SOUTH is centred. EAST lies 90 degrees to the left and
		// WEST 90 degrees to the right; both are expected pinned to an edge (left 0, or width -
		// 20) and drawn without text.
		int width = screen.getWindowManager().getDefaultDisplay().getWidth();
		Device.locate(48.8850, 2.3400);
		Device.turn(180);

		POIMarker south = (POIMarker) markers.getChildAt(0);
		assertEquals(width / 2 - south.width / 2, south.getLeft());
		assertEquals(0, markers.getChildAt(1).getLeft());
		assertEquals(List.of(), label(markers.getChildAt(1)));
		assertEquals(width - 20, markers.getChildAt(2).getLeft());
		assertEquals(List.of(), label(markers.getChildAt(2)));
	}

	@Test
	public void nextAndPrevPageThroughSixteenMarkers() throws Exception {
		// Sixteen points at the same southern spot fill two pages of eight.
		String[] points = new String[16];
		for (int i = 0; i < 16; i++) {
			points[i] = "48.8800, 2.3400, Moulin" + i + ", m" + i;
		}
		CustomCameraActivity screen = open(points);
		ViewGroup markers = screen.findViewById(R.id.poiGroup);
		Button next = screen.findViewById(R.id.next), prev = screen.findViewById(R.id.prev);
		// The dialog is cancelled and next is clicked before any fix. The checks after the fix
		// expect the first page still showing, with prev disabled.
		ShadowDialog.getLatestDialog().cancel();
		next.performClick();
		Device.locate(48.8850, 2.3400);
		int width = screen.getWindowManager().getDefaultDisplay().getWidth();
		assertTrue(next.isEnabled());
		assertFalse(prev.isEnabled());

		next.performClick();
		assertFalse(next.isEnabled());
		assertTrue(prev.isEnabled());
		Device.turn(180);
		// On the second page, markers 0 to 7 are parked at left 9999 while 8 to 15 are centred and
		// stacked from 100 in steps of 63. For example, marker 10 has top 63 * 2 + 100 = 226.
		for (int i = 0; i < 16; i++) {
			POIMarker marker = (POIMarker) markers.getChildAt(i);
			assertEquals(i < 8 ? 9999 : width / 2 - marker.width / 2, marker.getLeft());
			assertEquals(i < 8 ? 80 * i + 100 : 63 * (i - 8) + 100, marker.getTop());
		}

		prev.performClick();
		assertFalse(prev.isEnabled());
		assertTrue(next.isEnabled());
		for (int i = 0; i < 16; i++) {
			POIMarker marker = (POIMarker) markers.getChildAt(i);
			// Back on the first page, every marker's posScreenY restarts at 100 within its page of
			// eight, and the second page is parked off screen.
			assertEquals(63 * (i % 8) + 100, (int) marker.posScreenY);
			if (i >= 8) {
				assertEquals(9999, marker.getLeft());
			}
		}
	}

	@Test
	public void previewRunsWhileSurfaceLives() throws Exception {
		CustomCameraView view = open(SOUTH).findViewById(R.id.cameraView);
		// The fake holder's callbacks are called by hand to play the surface being created and
		// then destroyed.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// The camera is private, so it is read by reflection.
		Camera camera = ReflectionHelpers.getField(view, "camera");
		assertTrue(shadowOf(camera).isPreviewing());
		assertSame(holder, shadowOf(camera).getPreviewDisplay());

		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
		assertFalse(shadowOf(camera).isPreviewing());
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void stopRemovesListenersAndEnds() throws Exception {
		ActivityController<CustomCameraActivity> screen = Device.start(new Page().openCamera(SOUTH), true);
		// Starting registers exactly one sensor listener and one location listener; pausing and
		// stopping must remove both and finish the screen.
		assertEquals(1, shadowOf(Device.sensors()).getListeners().size());
		assertEquals(1, shadowOf(Device.locations()).getLocationUpdateListeners().size());
		screen.pause().stop();
		assertTrue(shadowOf(Device.sensors()).getListeners().isEmpty());
		assertTrue(shadowOf(Device.locations()).getLocationUpdateListeners().isEmpty());
		assertTrue(screen.get().isFinishing());
	}
}
