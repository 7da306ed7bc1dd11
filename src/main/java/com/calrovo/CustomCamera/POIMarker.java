/*
 * A custom View for one point of interest. When the point lies within the camera's horizontal span
 * it draws a translucent box with the name, the distance and a small pointer below; when it lies
 * off either side it draws only a small left or right arrow at that edge. setPosOnScreen computes
 * the distance and bearing from the user, turns the bearing difference into an X offset, picks the
 * arrow mode and calls layout directly instead of relying on the parent's layout pass. The size
 * comes from the name length, and a touch switches the fill to a highlight colour.
 */
package com.calrovo.CustomCamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.location.Location;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class POIMarker extends View {

	public String name;
	public Location curentLoc;

	private String POIId;

	/**
	 * Top-left position in the parent. The activity sets Y, and setPosOnScreen sets X.
	 */
	public float posScreenX = 1;
	public float posScreenY = 1;
	/**
	 * setName replaces the width at 21 px per character. onMeasure reports exactly these values.
	 */
	public int width = 150;
	public int height = 80;

	private Paint paint = new Paint();
	private Path path = new Path();
	private RectF rect = new RectF();
	/**
	 * Translucent black fill, replaced by translucent white in onTouchEvent.
	 */
	private String insideColor = "#66000000";

	/**
	 * 0 draws the full label, 1 a left-pointing arrow (point off the left side), 2 a
	 * right-pointing arrow.
	 */
	private short arrowDir = 0;
	private double angleToObject;
	private float distanceFromUser;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setStyle(Style.FILL);
		paint.setColor(Color.TRANSPARENT);
		rect.set(0, 0, width + 5, height + 5);
		canvas.drawRoundRect(rect, 5, 5, paint);
		if (arrowDir == 0) {
			paint.setStyle(Style.FILL);
			paint.setColor(Color.parseColor(insideColor));
			// Leaves 5 px at the bottom for the pointer triangle, which reaches height+5. That is
			// why layout adds 5 to the bounds.
			rect.set(0, 0, width, height - 5);
			canvas.drawRoundRect(rect, 5, 5, paint);
			paint.setColor(Color.WHITE);
			paint.setTextSize(30);
			canvas.drawText(name, 20, 30, paint);
			paint.setTextSize(22);
			String tempDistance;
			// Above 1000 m the distance shows in km with two decimals, e.g. 1534.2 becomes "1.53
			// km"; otherwise whole metres, e.g. "742 m". String.format uses the default locale, so
			// the decimal mark may be a comma.
			if (distanceFromUser > 1000) {
				tempDistance = String.format("%.2f",
						distanceFromUser / 1000);
				tempDistance += " km";
			} else {
				tempDistance = String.valueOf(Math.round(distanceFromUser)) + " m";
			}
			canvas.drawText(tempDistance, 20, 55, paint);

			paint.setColor(Color.parseColor("#66000000"));
			paint.setStrokeWidth(1);
			this.path.reset();
			this.path.moveTo((width / 2) - 10, height - 5);
			this.path.lineTo(width / 2, height + 5);
			this.path.lineTo((width / 2) + 10, height - 5);
			this.path.close();
			canvas.drawPath(path, paint);
		} else if (arrowDir == 1) {
			this.path.reset();
			paint.setStyle(Style.FILL_AND_STROKE);
			paint.setColor(Color.parseColor("#66000000"));
			paint.setStrokeWidth(1);
			// Left-pointing triangle inside a 25x45 px corner area.
			this.path.moveTo(25, 5);
			this.path.lineTo(5, 25);
			this.path.lineTo(25, 45);
			this.path.close();
			canvas.drawPath(path, paint);
			this.path.reset();

		} else if (arrowDir == 2) {
			this.path.reset();
			paint.setStyle(Style.FILL_AND_STROKE);
			paint.setColor(Color.parseColor("#66000000"));
			paint.setStrokeWidth(1);
			this.path.moveTo(5, 5);
			this.path.lineTo(25, 25);
			this.path.lineTo(5, 45);
			this.path.close();
			canvas.drawPath(path, paint);
			this.path.reset();
		}
	}

	public POIMarker(Context context) {
		super(context);
	}

	public POIMarker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public POIMarker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setName(String new_name) {
		name = new_name;
		// Example: a 6-character name gives 126 px. A null name throws here.
		width = 21 * this.name.length();
	}

	public void setLocation(Location loc) {
		// Copies the location so later changes to the caller's object do not move the marker.
		this.curentLoc = new Location(loc);
	}

	public void setPoiId(String id) {
		POIId = id;
	}

	public void setPosOnScreen(Location userLoc, double phoneAngle) {
		// distanceTo is in metres. bearingTo is in degrees east of true north, from -180 to 180,
		// so it is shifted to 0-360 to match the heading.
		distanceFromUser = userLoc.distanceTo(this.curentLoc);
		angleToObject = userLoc.bearingTo(this.curentLoc);
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		double tmpAngleObj = angleToObject;

		if (tmpAngleObj < 0) {
			tmpAngleObj += 360;
		}
		// Wraps the difference into -180..180. Example: bearing 10 with heading 350 gives -340,
		// which becomes +20, so the point is 20° to the right.
		double delta = tmpAngleObj - phoneAngle;
		if (delta < -180) {
			delta += 360;
		}
		if (delta > 180) {
			delta -= 360;
		}
		// display.getWidth()/50 is integer pixels per degree, and delta 0 lands at the screen
		// centre, shifted left by half the box. Example: width 1080 gives 21 px/deg; delta 20
		// gives 420+540 = 960, minus 63 for a 126 px box, so 897.
		posScreenX = (float) (( display.getWidth() / 50)  * delta + (display.getWidth() / 2)) - (width / 2);

		if (posScreenX > display.getWidth()) {
			// Past the right edge, only a 30 px strip at the right border is laid out, showing the
			// right arrow.
			this.layout(display.getWidth() - 20, (int) this.posScreenY, display.getWidth() + 10, (int) this.posScreenY + this.height + 5);
			this.arrowDir = 2;

		} else if (posScreenX + this.width / 2 < 0) {
			// When the box centre is left of 0, it is pinned to the left edge with a left arrow.
			this.layout(0, (int) this.posScreenY, this.width + 5, (int) this.posScreenY + this.height);
			this.arrowDir = 1;

		} else {
			this.layout((int) this.posScreenX, (int) this.posScreenY,
					(int) posScreenX + this.width + 5, (int) this.posScreenY + this.height + 5);
			this.arrowDir = 0;
		}
	}

	public void setPosOnScreen(float x) {
		this.posScreenX = x;
	}

	public String getPOIId() {
		return POIId;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch event, whether down, move or up, sets the highlight and redraws. Returning
		// true consumes the event.
		insideColor = "#AAFFFFFF";
		invalidate();
		return true;
	}
}
