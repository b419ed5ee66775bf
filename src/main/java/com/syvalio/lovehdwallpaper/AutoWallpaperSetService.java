/*
 * A started service that only shows toasts when it is created, started and destroyed. Its onBind
 * returns null, so it cannot be bound.
 */
package com.syvalio.lovehdwallpaper;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

public class AutoWallpaperSetService extends Service {
	public AutoWallpaperSetService() {
	}

	
	@Override
	public IBinder onBind(Intent arg0)
	{
	return null;
	}


	public void onCreate()
	{
	Toast.makeText(this, " MyService Created ", Toast.LENGTH_LONG).show();
	}

	public void onDestroy()
	{
	Toast.makeText(this, "Servics Stopped", Toast.LENGTH_SHORT).show();
	super.onDestroy();
	}

	/**
	 * The older start callback, which the default onStartCommand reaches on each startService
	 * call.
	 */
	public void onStart(Intent intent, int startid)
	{
	Toast.makeText(this, " MyService Started", Toast.LENGTH_LONG).show();
	}

	
}
