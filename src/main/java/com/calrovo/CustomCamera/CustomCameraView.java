/*
 * Shows the camera's live preview on this surface view, which registers itself as its holder's
 * callback. The camera is opened and previewing only between surface creation and destruction.
 */
package com.calrovo.CustomCamera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera preview behind the markers: the camera is opened when the surface is created and
 * released when it is destroyed.
 */
public class CustomCameraView extends SurfaceView implements SurfaceHolder.Callback {

	private Camera camera;

	public CustomCameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			// If the preview display cannot be set, the camera is released at once and the field
			// is left null, so surfaceDestroyed skips it.
			camera.release();
			camera = null;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
