/*
 * Plays the app's web page against the real Cordova bridge in a built MainActivity. The
 * constructor first fetches the bridge secret through the gap_init prompt, which every later call
 * needs. exec numbers callback ids. messages polls queued answers. openCamera builds the poi
 * argument and returns the intent started. receive relays a screen's result back to the host.
 */
package com.calrovo.moulins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import org.apache.cordova.ExposedJsApi;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** Plays the app's web page against MainActivity's Cordova bridge, as cordova.js does. */
public class Page {
	public final MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final ExposedJsApi bridge;
	private final int secret;
	private int callbacks;

	public Page() {
		// The web view is taken as the first child of the activity's content view.
		WebView webView = (WebView) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
		ShadowWebView shadow = shadowOf(webView);
		bridge = (ExposedJsApi) shadow.getJavascriptInterface("_cordovaNative");
		String[] answer = new String[1];
		// Answering the gap_init prompt yields the bridge secret as text, which exec and messages
		// must pass back.
		shadow.getWebChromeClient().onJsPrompt(webView, "file:///android_asset/www/index.html", "", "gap_init:0",
				new JsPromptResult(result -> answer[0] = ((JsPromptResult) result).getStringResult()));
		secret = Integer.parseInt(answer[0]);
	}

	/** cordova.exec(win, fail, "CustomCamera", action, args): returns the messages answered at once. */
	public String exec(String action, String argsJson) throws Exception {
		// Callback ids count up per page: the first call is CustomCamera1.
		return bridge.exec(secret, "CustomCamera", action, "CustomCamera" + ++callbacks, argsJson);
	}

	/** The messages that wait for the page, as cordova.js polls them. */
	public String messages() throws Exception {
		return bridge.retrieveJsMessages(secret, false);
	}

	/**
	 * Calls openCamera with these points, each "latitude, longitude, titre, id" (a point with fewer fields lacks the
	 * last keys), and returns the intent it started.
	 */
	public Intent openCamera(String... points) throws Exception {
		String[] keys = {"latitude", "longitude", "titre", "id"};
		JSONArray poi = new JSONArray();
		for (String point : points) {
			// The limit of -1 keeps empty fields, so "48.8870, 2.3350, , r2" gives an empty titre.
			// A point with three fields gets no id key.
			String[] f = point.split(", ", -1);
			JSONObject entry = new JSONObject();
			for (int k = 0; k < f.length; k++) {
				entry.put(keys[k], f[k]);
			}
			poi.put(entry);
		}
		exec("openCamera", new JSONArray().put(new JSONObject().put("poi", poi)).toString());
		// The plug-in must start the screen for a result with request code 3.
		ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(3, started.requestCode);
		return started.intent;
	}

	/** Hands the ended screen's result back to the host, as Android does. */
	public void receive(Intent started, Activity screen) {
		// The screen's result code and intent are passed to the host as Android would on return.
		shadowOf(host).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}
}
