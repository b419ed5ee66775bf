/*
 * Splash activity: starts two view animations, then, if a WiFi or mobile network is connected,
 * downloads the category list in a background task. The reply is parsed on the UI thread into the
 * public static categories list, after which MainActivity starts with a slide transition and this
 * activity finishes. With no connection it only shows a toast and stays on the splash.
 */
package com.syvalio.lovehdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends Activity {
	/**
	 * Replaced by a new empty list on each onCreate and filled by parseCategories; it stays empty
	 * when the download returns nothing usable.
	 */
	public static ArrayList<Category> categories = null;
	private ProgressBar progressBar;
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp);
		startAnimations();
		progressBar = (ProgressBar)findViewById(R.id.pbsplash);
		categories = new ArrayList<Category>();
		boolean isInternet = isInternetAvailable();
		if (isInternet) {
			new SplashLoader().execute(new String[]{});
		} else {
			Toast.makeText(getApplicationContext(), "Internet Connection missing...", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Initializes various animations used on the splash screen.
	 */
	private void startAnimations() {
		Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
		// reset and clearAnimation make each animation start from its first frame even if the view
		// already had one running.
		animAlpha.reset();
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.lin_lay);
		layout.clearAnimation();
		layout.startAnimation(animAlpha);

		Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.translate);
		animTranslate.reset();
		ImageView splashImage = (ImageView) findViewById(R.id.logo);
		splashImage.clearAnimation();
		splashImage.startAnimation(animTranslate);
	}
	
	/**
	 * Checks to see if either a WiFi signal or a cellular service is available 
	 */
	private boolean isInternetAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		// One connected entry whose type name is WIFI or MOBILE, ignoring case, is enough for
		// true; other types such as ethernet count as no connection.
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		boolean isWiFiAvailable = false;
		boolean isMobileAvailable = false; 
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected()) {
					isWiFiAvailable = true;
				}
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected()) {
					isMobileAvailable = true;
				}
		}
		return isWiFiAvailable || isMobileAvailable; 
	}

	/**
	 * Raw AsyncTask, so parameters and result are plain Objects; the fetched text travels as a
	 * String from doInBackground to onPostExecute.
	 */
	private class SplashLoader extends AsyncTask {
		private boolean loaded = false;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
	        progressBar.setVisibility(View.VISIBLE);
		}

		/**
		 * Ignores its arguments and fetches the one fixed gallery address.
		 */
		protected String download(String... url) {
			return HttpFetcher.fetch("http://gallery.example/api/gallery/");
		}
		
		protected void parseCategories(String categoryData) {
			try {
				// Expects an object whose allcategories array holds objects with title, totimage
				// and id; a missing key throws JSONException, which ends the loop but keeps
				// categories already added.
				if(!StringUtils.isEmpty(categoryData)) {
					JSONObject obj = new JSONObject(categoryData);
					JSONArray jArray = obj.getJSONArray("allcategories");
					for (int i = 0; i < jArray.length(); i++) {
						Category category = new Category();
						JSONObject object = jArray.getJSONObject(i);
						String title = object.getString("title");
						String imageCount = object.getString("totimage");
						String id = object.getString("id");
						category.setTitle(title);
						category.setImageCount(imageCount);
						category.setId(id);
						SplashScreen.categories.add(category);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached whether parsing succeeded, failed or had no data, so MainActivity starts
			// once the download ends.
			progressBar.setVisibility(View.GONE);
			Intent intent = new Intent(SplashScreen.this.getApplicationContext(),MainActivity.class);
			SplashScreen.this.startActivity(intent);
			// Called right after startActivity so the slide animations apply to this switch.
			SplashScreen.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			SplashScreen.this.finish();
		}
		
		@Override
		protected Object doInBackground(Object[] params) {
			// The cast holds because onCreate passes a String array to execute.
			return download((String[])params);
		}
		
		@Override
		protected void onPostExecute(Object result) {
			parseCategories((String)result);
		}

		
	}
}
