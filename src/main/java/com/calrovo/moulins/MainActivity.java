/*
 * Boots the Cordova host. super.onCreate must run first, so that the web view and launchUrl exist
 * before loadUrl opens the start page in them.
 */
package com.calrovo.moulins;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

/**
 * The app's start: Cordova's web view hosts the page, and its plugin manager, built from
 * res/xml/config.xml, hands the page's calls to the CustomCamera plug-in.
 */
public class MainActivity extends CordovaActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set by <content src="index.html" /> in config.xml
		loadUrl(launchUrl);
	}
}
