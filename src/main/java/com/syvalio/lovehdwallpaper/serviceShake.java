/*
 * Background service that replaces the device wallpaper whenever the phone is shaken. A shake, or
 * a start command carrying a true "dontLike" extra, calls refreshWallpaper. That method posts a
 * progress notification and, when Wi-Fi or mobile data is connected, runs FetchLatestTask to fetch
 * the gallery JSON, pick a random image URL and load it with ImageLoader. The loaded bitmap goes
 * to SetWallpaperTask, which applies it and updates the same notification with stop and dislike
 * actions. The ready flag, cleared when a fetch starts, keeps shakes from starting overlapping
 * refreshes. Each stage posts through the shared builder under notificationId, so it replaces the
 * previous notification.
 */
package com.syvalio.lovehdwallpaper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.IBinder;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.squareup.seismic.ShakeDetector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class serviceShake extends Service implements ShakeDetector.Listener {
	
	ShakeDetector shakeDetector;
	
	/**
	 * True while no refresh is in flight. Each shown path that ends a refresh sets it back to
	 * true; a path that skipped this would make later shakes be ignored.
	 */
	boolean ready = true;
	
	Notification.Builder builder;
	
	NotificationManager notificationManager;
    
    SensorManager sensorManager;
    
    int notificationId = 333;
    
    boolean running = false;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		this.running = false;
		
		builder = new Notification.Builder(getApplicationContext(),"default");
		
		notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		
		this.shakeDetector = new ShakeDetector(this);
	}
	
	private class FetchLatestTask extends AsyncTask<String, Void, String> {
		
		ImageLoader imageLoader;
		
		/**
		 * Emptied in onPreExecute, then filled from the parsed response before one entry is
		 * chosen.
		 */
		List<String> imageUrls = new ArrayList<String>();
		
		HttpFetcher fetcher = new HttpFetcher();
		
		int index = 0;
		
		int limit = 100;
		
		@Override
		protected String doInBackground(String... params) {
			// Runs on the worker thread; the raw response body is handed to onPostExecute
			// unchanged.
			return HttpFetcher
					.fetch("http://www.wallpaper-gallery.example/api/gallery/latest");
		}

		protected void onPostExecute(String body) {
			// onPostExecute runs on the main thread, so parsing and starting the image load both
			// happen there.
			parseImageList(body);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.imageLoader = ImageLoader.getInstance();
			this.imageLoader.init(ImageLoaderConfiguration.createDefault(serviceShake.this));
			this.imageUrls.clear();
		}
		
		protected void parseImageList(String response) {
			// A body rejected by the emptiness check ends the refresh with ready restored.
			if (!StringUtils.isEmpty(response)) {
				try {
					JSONObject eventJSON = new JSONObject(response);
					JSONArray imagesJSONArray = eventJSON
							.getJSONArray("latest_images");
					// An empty array also ends the refresh here; without this return, nextInt(0)
					// below would throw IllegalArgumentException.
					if (imagesJSONArray.length() == 0) {
						serviceShake.this.ready = true;
						return;
					}
					for (int i = 0; i < imagesJSONArray.length(); ++i) {
						JSONObject imageJSON = imagesJSONArray.getJSONObject(i);
						String url = imageJSON.getString("img_url");
						this.imageUrls.add(url);
					}
					Random r = new Random();
					// Picks one URL uniformly: with 5 entries, nextInt(5) yields 0 to 4, each a
					// valid index into imageUrls.
					String imageUrl = this.imageUrls.get(r.nextInt(this.imageUrls.size()));
					this.imageLoader.loadImage(imageUrl,
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingStarted(String imageUri, View view) {
								}

								@Override
								public void onLoadingComplete(
										String imageUri,
										View view,
										Bitmap loadedImage) {
									// On success ready stays false until SetWallpaperTask finishes
									// and onWallpaperSet restores it.
									new SetWallpaperTask(loadedImage).execute();
								}

								@Override
								public void onLoadingFailed(
										String imageUri,
										View view,
										FailReason failReason) {
									// A failed load releases the flag so the next shake can try
									// again; the failure type is not otherwise acted on.
									serviceShake.this.ready = true;
									switch (failReason.getType()) {
									default:
										break;
									}
								}
							});
				} catch (JSONException e) {
					e.printStackTrace();
					serviceShake.this.ready = true;
				}
			} else {
				serviceShake.this.ready = true;
			}
		}
	}
	
	public class SetWallpaperTask extends AsyncTask<String, Void, Void> {
		
		Bitmap bitmap;
		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask runs these in order, so
		 * the value set on the worker thread is visible on the main thread.
		 */
		boolean failed;
		
		public SetWallpaperTask(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		@Override
		protected void onPreExecute() {
		}

		/**
		 * Runs on the worker thread because setting the wallpaper is blocking I/O. An IOException
		 * is logged and the notification then reports the failure.
		 */
		protected Void setWallpaper(String... params) {
			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
					.getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			WallpaperManager wm = WallpaperManager
					.getInstance(serviceShake.this);
			try {
				wm.setBitmap(this.bitmap);
				// The display size in pixels from getDefaultDisplay is passed as the desired
				// wallpaper dimensions after the bitmap is set.
				wm.suggestDesiredDimensions(width, height);
			} catch (IOException e) {
				e.printStackTrace();
				failed = true;
			}
			return null;
		}

		@Override
		protected Void doInBackground(String... params) {
			// params are ignored; the bitmap comes from the constructor.
			return setWallpaper(params);
		}

		@Override
		protected void onPostExecute(Void param) {
			onWallpaperSet(param);
		}

		protected void onWallpaperSet(Void param) {
			
			// Restored before the notification update so a later shake can start the next refresh.
			serviceShake.this.ready = true;
			
			// The builder still carries the indeterminate progress bar from refreshWallpaper;
			// setProgress(0, 0, false) removes it.
			serviceShake.this.builder.
			setContentTitle("Love HD Wallpapers")
                .setContentText(failed ? "Wallpaper could not be set" : "Wallpaper Set successfully!")
                .setAutoCancel(false)
                .setProgress(0, 0, false);
			
			//Notification part..
			Intent stopIntent = new Intent();
			stopIntent.setAction("STOP_SHAKE");
			// Both PendingIntents share request code 12345 but carry different actions, so Android
			// keeps them as distinct intents and neither overwrites the other.
			PendingIntent pendingIntentYes = PendingIntent.getBroadcast(serviceShake.this, 12345, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			serviceShake.this.builder.addAction(0, "STOP SHAKE", pendingIntentYes);
			
			Intent dontLikeIntent = new Intent();
			dontLikeIntent.setAction("DONOT_LIKE");
			PendingIntent pendingIntentNo = PendingIntent.getBroadcast(serviceShake.this, 12345, dontLikeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			serviceShake.this.builder.addAction(0, "I DON'T LIKE IT", pendingIntentNo);
			//notification till here
			
			notificationManager.notify(notificationId, builder.build());
		}
	}
	
	public void refreshWallpaper() {
		if (this.isNetworkAvailable()) {
			// Cleared before the fetch so shakes during the fetch and download are dropped by
			// hearShake.
			this.ready = false;
			// setActions() with no arguments clears the buttons added by the previous
			// onWallpaperSet; otherwise addAction on the shared builder would pile them up on
			// every refresh.
			builder.setActions();
            builder
                    .setPriority(Notification.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.loveicon)
                    .setProgress(0, 0, true)
                    .setContentTitle("Love HD Wallpapers")
                    .setContentText("Just a moment..")
                    .setAutoCancel(false);
            notificationManager.notify(notificationId, builder.build());
            new FetchLatestTask().execute();
		} else {
			// With no network there is nothing to fetch, so ready stays true and the notification
			// only reports the missing connection.
			this.ready = true;
			builder.setActions();
            builder
                    .setPriority(Notification.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.loveicon)
                    .setProgress(0, 0, false)
                    .setContentTitle("Love HD Wallpapers")
                    .setContentText("No internet connection available")
                    .setAutoCancel(false);
            notificationManager.notify(notificationId, builder.build());
		}
	}
	
	@Override
	public void hearShake() {
		// Shakes while a refresh is running are dropped, not queued.
		if (this.ready) {
			this.refreshWallpaper();
		}
	}
	
	/**
	 * Only connected networks whose type name is WIFI or MOBILE count; any other connected type
	 * makes this return false.
	 */
	public boolean isNetworkAvailable() {
		boolean wifiAvaliable = false;
	    boolean mobileAvaliable = false;
	    ConnectivityManager conMan = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo[] netInfo = conMan.getAllNetworkInfo();
	    for (NetworkInfo inf:netInfo) {
	        if (inf.getTypeName().equalsIgnoreCase("WIFI")) {
	            if (inf.isConnected()) {
	                wifiAvaliable = true;
	            }
	        }

	        if (inf.getTypeName().equalsIgnoreCase("MOBILE")) {
	            if (inf.isConnected()) {
	                mobileAvaliable = true;
	            }
	        }
	    }

	    if (wifiAvaliable || mobileAvaliable) {
	        return true;
	    }

	    return false;
	}
	
	@Override
	public void onDestroy() {
		System.out.println("StopCalled**********");
		this.running = false;
		// Unregisters the sensor listener so accelerometer events stop once the service is
		// destroyed.
		this.shakeDetector.stop();
	}
	
	@Override
	public int onStartCommand(Intent intent,int flags, int startId) {
		Boolean dontLike;
		// A sticky restart delivers a null intent, so the extra is treated as false and no refresh
		// is triggered.
		if (intent == null) {
			dontLike = false;
		} else {
			dontLike = intent.getBooleanExtra("dontLike", false);	
		}
		// Called on every start command, not just the first one.
		this.shakeDetector.start(sensorManager);
		System.out.println("StartCalled**********");
		// A true "dontLike" extra asks for a new wallpaper at once, but only when no refresh is
		// already running.
		if (dontLike && this.ready) {
			this.refreshWallpaper();
		}
		// START_STICKY asks the system to recreate the service after it is killed, which restarts
		// shake detection.
		return Service.START_STICKY;
	}
	
}
