/*
 * A scheduled job that sets the device wallpaper to a randomly chosen recent image. onStartJob
 * checks for a connected Wi-Fi or mobile network and, if there is one, starts LatestImageTask,
 * which fetches the latest-images JSON, picks one img_url at random and loads it through
 * ImageLoader. A finished load starts WallpaperSetTask, which applies the bitmap off the main
 * thread. An empty list, a parse error or a failed load ends the chain without changing the
 * wallpaper.
 */
package com.syvalio.lovehdwallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceAuto extends JobService {
    private static final String logTag = ServiceAuto.class.getSimpleName();
    boolean ready = true;

    /**
     * True when any network from getAllNetworkInfo is of type WIFI or MOBILE and connected; other
     * types are not counted.
     */
    public boolean isNetworkAvailable() {
        boolean isInternetPresent = false;
        ConnectivityManager check = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo[] info = check.getAllNetworkInfo();
        boolean connectedWIFI = false;
        boolean connectedMOBILE = false;
        for (NetworkInfo ni : info) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    connectedWIFI = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    connectedMOBILE = true;
        }

        if (!connectedWIFI && !connectedMOBILE) {
            isInternetPresent = false;
        } else {
            isInternetPresent = true;
        }
        return isInternetPresent;
    }

    /**
     * Work starts only when a network is connected; otherwise nothing is fetched.
     */
    @Override
    public boolean onStartJob(JobParameters job) {

        if (isNetworkAvailable()) {
            String localTime = DateFormat.getDateTimeInstance().format(new Date());
            System.out.println("Time==>>" + localTime);
            new LatestImageTask().execute();
        }

        // Returns false whether or not a fetch was started; the fetch goes on in the AsyncTask after
        // this returns.
        return false;
    }

    /**
     * Fetches in doInBackground and parses in onPostExecute on the main thread; the image load it
     * starts then calls back asynchronously.
     */
    public class LatestImageTask extends AsyncTask<String, Void, String> {
        List<String> imageUrls = new ArrayList<String>();
        ImageLoader imageLoader;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imageLoader = ImageLoader.getInstance();
            // ImageLoader is a process-wide singleton and has to be initialised before loadImage
            // is called.
            imageLoader.init(ImageLoaderConfiguration.createDefault(ServiceAuto.this));
            imageUrls.clear();
        }

        @Override
        protected String doInBackground(String... arg) {
            return HttpFetcher.fetch("http://www.wallpaper-host.example/api/gallery/latest");
        }

        @Override
        protected void onPostExecute(String resp) {
            parseLatestImages(resp);
        }

        protected void parseLatestImages(String resp) {
            // An empty response leaves the wallpaper unchanged.
            if (!StringUtils.isEmpty(resp)) {
                try {
                    JSONObject jsonRoot = new JSONObject(resp);
                    // A missing "latest_images" array, or any entry without "img_url", throws
                    // JSONException, which is caught below, and no wallpaper is set.
                    JSONArray jsonArray = jsonRoot.getJSONArray("latest_images");
                    if (jsonArray.length() == 0) {
                        ready = true;
                    } else {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String imgUrl = jsonObject.getString("img_url");
                            imageUrls.add(imgUrl);

                        }
                        Random rand = new Random();
                        // The list is non-empty here, so nextInt is valid; for example, 4 URLs
                        // give an index from 0 to 3.
                        int randImage = rand.nextInt(imageUrls.size());
                        String imageUrl = imageUrls.get(randImage);
                        // Loading is asynchronous, and only onLoadingComplete carries the chain
                        // on.
                        imageLoader.loadImage(imageUrl, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                ready = true;
                                switch (failReason.getType()) {
                                    default:
                                        return;
                                }
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // The bitmap goes to a separate task so that setBitmap runs on a
                                // background thread.
                                new WallpaperSetTask(loadedImage).execute();
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class WallpaperSetTask extends AsyncTask<String, Void, Void> {
        Bitmap bitmap;

        public WallpaperSetTask(Bitmap loadedImage) {
            this.bitmap = loadedImage;

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            // The display size is read here and passed as the suggested wallpaper size after the
            // bitmap is set.
            Display display = ((WindowManager) ServiceAuto.this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            WallpaperManager wm = WallpaperManager.getInstance(ServiceAuto.this);
            try {
                wm.setBitmap(bitmap);
                wm.suggestDesiredDimensions(width, height);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            ready = true;
        }
    }
}
