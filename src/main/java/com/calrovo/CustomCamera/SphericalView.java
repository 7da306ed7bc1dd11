/*
 * Holds the user's location, the location provider name and the index of the first marker on the
 * current page. updatePos repositions only that page of up to 8 markers for a given heading.
 */
package com.calrovo.CustomCamera;

import android.location.Location;

import java.util.List;

public class SphericalView {
	public Location userLoc;
	public String GpsType;
	public int limit;
	
	
	public SphericalView(String GpsType) {
		userLoc  = new Location(GpsType);
		this.limit = 0;
		this.GpsType = GpsType;
	}

	public void setOrigine(double latitude,double longitude)
	{
		userLoc.setLatitude(latitude);
		userLoc.setLongitude(longitude);
	}
	
	public void updatePos(List<POIMarker> poiList, float phoneAngle)
	{
		int i;
		// Covers indices limit to limit+7, stopping early at the end of the list.
		for(i=this.limit;(i<this.limit + 8) && (i<poiList.size());i++)
		{
			poiList.get(i).setPosOnScreen(userLoc,phoneAngle);
		}
	}
}
