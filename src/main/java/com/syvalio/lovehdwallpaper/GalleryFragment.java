/*
 * Full-screen image pager: each page loads one URL through Universal Image Loader and, once the
 * bitmap arrives, reveals licence, save, wallpaper and share buttons bound to that bitmap. Save
 * and wallpaper run in AsyncTasks that show the shared progress bar and end by offering the
 * interstitial ad; share inserts the bitmap into the media store and opens a chooser whose
 * successful result also offers the ad. Each action first checks the storage and wallpaper
 * permissions and, when any is missing, offers a snackbar link to the app's settings. Image URLs
 * and the start page come from the fragment arguments, and the current page is kept across
 * recreation.
 */
package com.syvalio.lovehdwallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GalleryFragment extends Fragment {

    /**
     * Built in onCreateView and shared by every page the adapter creates.
     */
    DisplayImageOptions displayOptions;

    /**
     * Shared by SaveTask and WallpaperTask, each showing it before its work and hiding it in
     * onPostExecute.
     */
    ProgressBar progressBar;
    /**
     * Media store Uri of the most recently shared image.
     */
    Uri selectedImageUri = null;
    Drawable wallpaper = null;
    ViewPager pager;
	private InterstitialAd interstitialAd;
	private AdView adView;
    RelativeLayout rootLayout;
	/**
	 * Assigned in onCreateView before the adapter is built, because the adapter's constructor
	 * reads its layout inflater; the tasks and toasts also use it.
	 */
	Activity activity;

	/**
	 * The library's shared instance, fetched before the pager adapter needs it.
	 */
	ImageLoader imageLoader;


	/**
	 * Sets the page's bitmap as wallpaper off the UI thread. An IOException is logged and toasted
	 * as a failure; the interstitial follows either way.
	 */
	private class WallpaperTask extends AsyncTask<String, Void, Boolean> {
		/**
		 * The bitmap of the page whose button was pressed, captured when that page finished
		 * loading.
		 */
		Bitmap bitmap = null;

		public WallpaperTask(Bitmap bitmap){
			this.bitmap = bitmap;
		}

		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);

		}

			@Override
			protected Boolean  doInBackground(String... params) {
				// Reads the screen size in pixels and, after setting the bitmap, suggests it as
				// the desired wallpaper size; on a 1080 by 1920 screen that is
				// suggestDesiredDimensions(1080, 1920).
				DisplayMetrics dm = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
				int height = dm.heightPixels;
				int width = dm.widthPixels;
				WallpaperManager wallManager = WallpaperManager.getInstance(activity);
				try {
					wallManager.setBitmap(bitmap);
					wallManager.suggestDesiredDimensions(width, height);
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
				return true;
			}

			@Override
			protected void onPostExecute (Boolean set) {
				Toast.makeText(activity, set ? "Wallpaper Set successfully" : "Wallpaper could not be set", Toast.LENGTH_SHORT).show();
				progressBar.setVisibility(View.GONE);
				showInterstitial();
			}
	}

	/**
	 * Saves the page's bitmap to the public Pictures folder. The boolean from saveBitmap chooses
	 * the toast, so a failed write is not reported as saved.
	 */
	private class SaveTask extends AsyncTask<String, Void, Boolean> {
		Bitmap bitmap = null;

		public SaveTask(Bitmap bitmap){
			this.bitmap = bitmap;
		}

		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);

		}

		@Override
		protected Boolean  doInBackground(String... params) {
			return saveBitmap(bitmap);
		}

		@Override
		protected void onPostExecute (Boolean saved) {
			Toast.makeText(activity, saved ? "Saved successfully to Gallery" : "Could not save to Gallery", Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
			showInterstitial();
		}
	}
		/**
		 * Writes the bitmap under the public Pictures folder in LoveHdWallpaper, named from the
		 * current local time in yyyy-MM-dd HH-mm-ss form plus .jpg. Two saves within the same
		 * second get the same name, and the second replaces the first file. Returns true only when
		 * the write completes.
		 */
		private boolean saveBitmap(Bitmap bitmaps) {
			boolean status = false;
			File newFile = null;
			String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/LoveHdWallpaper/";
			File myDir = new File(root);
			if (!myDir.exists()) {
				// The result of mkdirs is not checked; if the folder is still missing, opening the
				// stream throws FileNotFoundException and the method returns false.
				myDir.mkdirs();
			}
			Calendar time = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
			String savedTime = sdf.format(time.getTime());
			String fileName = savedTime + ".jpg";

			try {
				newFile = new File(myDir, fileName);
				FileOutputStream FOS = new FileOutputStream(newFile);
				BufferedOutputStream BOS = new BufferedOutputStream(FOS);
				try {
					// PNG is lossless, so the quality value 100 does not change its output.
					bitmaps.compress(Bitmap.CompressFormat.PNG, 100, BOS);
					BOS.flush();
				} finally {
					BOS.close();
				}
				status = true;
			} catch (FileNotFoundException e) {
				Log.w("TAG", "Error saving image file: " + e.getMessage());
				status = false;
			} catch (IOException e) {
				Log.w("TAG", "Error saving image file: " + e.getMessage());
				status = false;
			}
			return status;
		}

	@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ac_image_pager, container, false);
	  // From Android 6.0 the three permissions are requested at runtime with code 200 when any is
	  // missing. The call does not wait, so the pager is built either way and each button checks
	  // hasPermissions again on click.
	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
		  if (!hasPermissions()) {
			  String[] PERMISSIONS = {
					  android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
					  android.Manifest.permission.SET_WALLPAPER,
					  android.Manifest.permission.SET_WALLPAPER_HINTS,
			  };
			  getActivity().requestPermissions(PERMISSIONS, 200);
		  }
	  }
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rrImagePager);
        activity = getActivity();
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressSave);
		interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		// Both callbacks are empty; the loaded ad is shown only when showInterstitial runs after a
		// save, a wallpaper set or a share.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {

			}
			@Override
			public void onAdLoaded() {

			}
		});
		interstitialAd.loadAd(adRequest);
		adView = (AdView) rootView.findViewById(R.id.adView);
		AdRequest adRequest_ad = new AdRequest.Builder().build();
		adView.loadAd(adRequest_ad);
		// Page URLs and the starting page come from the fragment arguments; the page defaults to
		// 0.
		String[] imageUrls = getArguments()
				.getStringArray("com.syvalio.lovehdwallpaper.IMAGES");
		int pagerPosition = getArguments().getInt("com.syvalio.lovehdwallpaper.IMAGE_POSITION", 0);
		System.out.println("position =====>>>" + pagerPosition);
		// A position saved in onSaveInstanceState wins over the argument, so recreation returns to
		// the page that was visible.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt("STATE_POSITION");
		}

		imageLoader = ImageLoader.getInstance();
		// Create global image loader configuration
		new ImageLoaderConfiguration.Builder(getActivity())
		.memoryCache(new WeakMemoryCache()).denyCacheImageMultipleSizesInMemory().build();

		// Pages show a placeholder while loading and an error image on failure, are cached in
		// memory and on disk, are scaled to the exact view size, decode as RGB_565 at 2 bytes per
		// pixel instead of 4, and fade in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_empty) //stub
		.showImageOnFail(R.drawable.ic_error) // error
		.cacheInMemory().cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();

		pager = (ViewPager) rootView.findViewById(R.id.pager);
		pager.setAdapter(new GalleryFragment.ImagePagerAdapter(imageUrls));
		// Set after the adapter, since the pager needs the page count to jump to a position.
		pager.setCurrentItem(pagerPosition);
		// Focus lets the root view receive key events, so the listener below sees Back.
		rootView.setFocusableInTouchMode(true);
		rootView.requestFocus();
  		rootView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Back pops every entry on the fragment back stack (null name with
				// POP_BACK_STACK_INCLUSIVE), not only this fragment, and consumes the key; other
				// keys pass through.
				if( keyCode == KeyEvent.KEYCODE_BACK ){
					Log.i("", "onKey Back listener is working!!!");
					// pop the back stack inclusively
					getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

					return true;
				} else {
					return false;
				}

			}
		});
		return rootView;
}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 3 is the share chooser; the ad is offered only when it returns RESULT_OK.
		if(requestCode == 3) {
			if (resultCode == Activity.RESULT_OK) {
				showInterstitial();
			}
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		switch (requestCode) {
			case 200:
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				}
				if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				}
				if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {
				}
				if (grantResults[3] == PackageManager.PERMISSION_GRANTED) {
				}
				if (grantResults[4] == PackageManager.PERMISSION_GRANTED) {

				}
				break;
		}

	}

	/**
	 * True only when all three permissions are granted; the three locals feed just the log line,
	 * and the return checks the same three again.
	 */
	public boolean hasPermissions(){
		boolean storageGranted= (getActivity().getApplicationContext().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
				PackageManager.PERMISSION_GRANTED);
		boolean wallpaperGranted=(getActivity().getApplicationContext().checkSelfPermission(android.Manifest.permission.SET_WALLPAPER) ==
				PackageManager.PERMISSION_GRANTED);
		boolean wallpaperHintsGranted=(getActivity().getApplicationContext().checkSelfPermission(android.Manifest.permission.SET_WALLPAPER_HINTS) ==
				PackageManager.PERMISSION_GRANTED);

		System.out.println("Camera==>>"+storageGranted+"Storage==>>"+wallpaperGranted+"read==>>"+wallpaperHintsGranted);
		return  ((getActivity().getApplicationContext().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
				PackageManager.PERMISSION_GRANTED)  && (getActivity().getApplicationContext().checkSelfPermission(android.Manifest.permission.SET_WALLPAPER) ==
				PackageManager.PERMISSION_GRANTED) &&
				(getActivity().getApplicationContext().checkSelfPermission(android.Manifest.permission.SET_WALLPAPER_HINTS) ==
						PackageManager.PERMISSION_GRANTED));
	}

	/**
	 * Does nothing until the interstitial has loaded, so an action before then shows no ad.
	 */
	public void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Read back in onCreateView as STATE_POSITION.
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}

	/**
	 * One page per URL, inflated on demand and keyed by its own view. destroyItem removes the
	 * view, so a revisited page is inflated and loaded again; saveState returns null, so the
	 * adapter keeps nothing across recreation.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private String[] imageUrls;
		private LayoutInflater inflater;

		ImagePagerAdapter(String[] imageUrls) {
			this.imageUrls = imageUrls;
			inflater = activity.getLayoutInflater();


		}

		/**
		 * Each call inserts a new MediaStore entry titled "Title", so repeated shares add repeated
		 * entries. Null when the media store takes no entry.
		 */
		public Uri insertImageUri(Context inContext, Bitmap inImage) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
			String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
			return path == null ? null : Uri.parse(path);
		}

		@Override
		public int getCount() {
			return imageUrls.length;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Each page wires its buttons to its own bitmap, so actions use the image on that
			// page.
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
			final ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.image);
			final Button buttonLicence = (Button) imageLayout
					.findViewById(R.id.rightwallLicence);
			final Button buttonSave = (Button) imageLayout
					.findViewById(R.id.left);
			final Button buttonWallpaper = (Button) imageLayout
					.findViewById(R.id.leftwall);
			final Button buttonShare = (Button) imageLayout
					.findViewById(R.id.share);

			final ProgressBar spinner = (ProgressBar) imageLayout
					.findViewById(R.id.loading);

			// Loads asynchronously; the listener drives this page's spinner and buttons.
			imageLoader.displayImage(imageUrls[position], imageView, displayOptions,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							// Buttons stay hidden until a bitmap exists, so no action can run
							// without one.
							spinner.setVisibility(View.VISIBLE);
							buttonLicence.setVisibility(View.GONE);
							buttonSave.setVisibility(View.GONE);
							buttonWallpaper.setVisibility(View.GONE);
							buttonShare.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
											   FailReason failReason) {
							// Every failure type takes the default branch: the spinner hides, the
							// buttons stay hidden, and the error image from displayOptions
							// remains.
							switch (failReason.getType()) {
								default:
									spinner.setVisibility(View.GONE);
									break;
							}
						}

						@Override
						public void onLoadingComplete(String imageUri,
															View view, final Bitmap bitmap) {
							// The bitmap passed here is the one every click handler below
							// captures.
							spinner.setVisibility(View.GONE);
							buttonLicence.setVisibility(View.VISIBLE);
							buttonSave.setVisibility(View.VISIBLE);
							buttonWallpaper.setVisibility(View.VISIBLE);
							buttonShare.setVisibility(View.VISIBLE);

							buttonLicence
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {

											Intent intent = new Intent(GalleryFragment.this.getActivity(),
													Licence.class);
											GalleryFragment.this.startActivity(intent);

										}

									});

							buttonShare.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Checked at click time since the runtime request may have
									// been denied or the permission revoked.
									if (hasPermissions()) {
										System.out.println("ImageUri==>>" + imageUri);
										selectedImageUri = insertImageUri(activity, bitmap);
										// No media store entry means nothing to share.
										if (selectedImageUri == null) {
											Toast.makeText(activity, "Could not share the image", Toast.LENGTH_SHORT).show();
											return;
										}
										Intent shareIntent = new Intent();
										shareIntent.setAction(Intent.ACTION_SEND);
										shareIntent.putExtra(Intent.EXTRA_TEXT, "");
										shareIntent.putExtra(Intent.EXTRA_STREAM, selectedImageUri);
										shareIntent.setType("image/jpeg");
										// Lets the chosen app read the media store Uri.
										shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
										// Request code 3 brings the result back to
										// onActivityResult.
										GalleryFragment.this.startActivityForResult(Intent.createChooser(shareIntent, "send"), 3);
									} else{

										// The snackbar's action opens this app's system details
										// screen, where the user can grant the permissions by
										// hand.
										Snackbar snackbar = Snackbar
												.make(GalleryFragment.this.rootLayout, GalleryFragment.this.getResources().getString(R.string.message_no_storage_permission_snackbar), Snackbar.LENGTH_LONG);
										snackbar.setAction(GalleryFragment.this.getResources().getString(R.string.setting),  new View.OnClickListener(){

											@Override
											public void onClick(View view) {
												// The snackbar can outlive the fragment's
												// attachment, so the activity is checked first.
												if (GalleryFragment.this.getActivity() != null)
												{
													Intent i = new Intent();
													i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
													i.setData(Uri.fromParts("package", GalleryFragment.this.getActivity().getPackageName(), null));
													GalleryFragment.this.startActivity(i);
												}
											}
										});
										snackbar.show();

									}
								}

							});

							buttonSave.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (hasPermissions()) {
											// The task ignores its String parameters, so an empty
											// array is passed to execute.
											new SaveTask(bitmap).execute(new String[]{});
									} else{

										// Same settings snackbar as the share button.
										Snackbar snackbar = Snackbar
												.make(GalleryFragment.this.rootLayout, GalleryFragment.this.getResources().getString(R.string.message_no_storage_permission_snackbar), Snackbar.LENGTH_LONG);
										snackbar.setAction(GalleryFragment.this.getResources().getString(R.string.setting),  new View.OnClickListener(){

											@Override
											public void onClick(View view) {
												if (GalleryFragment.this.getActivity() != null)
												{
													Intent i = new Intent();
													i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
													i.setData(Uri.fromParts("package", GalleryFragment.this.getActivity().getPackageName(), null));
													GalleryFragment.this.startActivity(i);
												}
											}
										});
										snackbar.show();

									}
								}

							});

							buttonWallpaper.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (hasPermissions()) {
											// Same pattern as save, but the task sets the bitmap
											// as wallpaper.
											new WallpaperTask(bitmap).execute(new String[]{});
									} else{

										// Same settings snackbar as the share button.
										Snackbar snackbar = Snackbar
												.make(GalleryFragment.this.rootLayout, GalleryFragment.this.getResources().getString(R.string.message_no_storage_permission_snackbar), Snackbar.LENGTH_LONG);
										snackbar.setAction(GalleryFragment.this.getResources().getString(R.string.setting),  new View.OnClickListener(){

											@Override
											public void onClick(View view) {
												if (GalleryFragment.this.getActivity() != null)
												{
													Intent i = new Intent();
													i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
													i.setData(Uri.fromParts("package", GalleryFragment.this.getActivity().getPackageName(), null));
													GalleryFragment.this.startActivity(i);
												}
											}
										});
										snackbar.show();

									}
								}

							});
						}
					});
			// The layout itself is returned as the key that isViewFromObject compares.
			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}


		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);

		}

		@Override
		public void startUpdate(View imageLayout) {

		}

		@Override
		public void finishUpdate(View imageLayout) {

		}
	}


}
