/*
 * Plays the bundled twilight track once per start. The player is created in onCreate, each
 * startService call reaches onStart and starts it, and stopService leads to onDestroy, which stops
 * and releases it.
 */
package com.syvalio.lovehdwallpaper;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

public class MusicService extends Service {
    MediaPlayer player;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        player = MediaPlayer.create(this, R.raw.twilight);
        player.setLooping(false);
    }

    @Override
    public void onDestroy() {
        player.stop();
        player.release();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        player.start();
    }

}
