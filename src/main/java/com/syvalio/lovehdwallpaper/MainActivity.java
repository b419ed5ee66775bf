/*
 * Hosts the main screen: a navigation drawer of wallpaper categories that swaps HomeFragment
 * instances into frame_container, plus a menu toggle for background music and local broadcast
 * handling for Firebase registration and pushes. onCreate builds the drawer rows from the static
 * categories list copied from SplashScreen, so that list must be filled before this activity
 * starts, and showFragment maps drawer positions back onto the same list. The static musicOn flag
 * and the instance flag canStartMusic decide whether MusicService is started or stopped. A
 * PhoneStateListener stops the service while a call rings or is active, and the broadcast receiver
 * is registered in onResume and removed in onPause.
 */
package com.syvalio.lovehdwallpaper;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;
import java.util.Timer;

public class MainActivity extends AppCompatActivity {

    /**
     * Held on the class, not the instance: each onCreate replaces it with SplashScreen's list, and
     * showFragment reads it to turn drawer positions into categories.
     */
    static ArrayList<Category> categories = null;
    /**
     * Static, so it outlives the activity; onCreateOptionsMenu reads it to pick the icon and to
     * start or stop MusicService whenever the menu is rebuilt.
     */
    static boolean musicOn = false;
    private static final String logTag = MainActivity.class.getSimpleName();
    ImageLoader imageLoader;
    /**
     * Set by the first back press and cleared by a posted task 2000 ms later; a second press while
     * it is true exits.
     */
    private boolean exitPending = false;
    RelativeLayout rootLayout;
    CallStateListener callStateListener;
    private BroadcastReceiver registrationReceiver;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private CharSequence defaultTitle;
    /**
     * Reused across calls: positions 0 and categoryCount + 1 to + 3 all put their "abstract" value
     * into this same Bundle.
     */
    Bundle fragmentArgs = new Bundle();
    /**
     * True only between a permission request made from the music menu item and its result, so
     * onRequestPermissionsResult gives feedback just for that request.
     */
    boolean pendingPermissionRequest = false;
    Timer timer;
    /**
     * Taken from the static musicOn when the instance is built, then flipped by each permitted tap
     * on the music toggle.
     */
    boolean canStartMusic = !musicOn;

    private CharSequence currentTitle;
    // Navigation Drawer
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    private ArrayList<DrawerItem> drawerItems;
    private String[] navItems;
    private TypedArray navIcons;
    private DrawerAdapter drawerAdapter;


    /**
     * Passes the tapped row's list position to showFragment.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            showFragment(position);
        }
    }

    /**
     * Maps a drawer row to a fragment, following the row order built in onCreate: 0 is the latest
     * list, 1 to categoryCount are categories, the next three carry "abstract" 2 to 4, and the
     * last row exits. With 3 categories the list holds 8 rows: position 2 opens category index 1,
     * position 5 gets "abstract" 3, and position 7 finishes the activity.
     */
    private void showFragment(int position) {
        Fragment fragment = null;
        System.out.println("*******************************Size==>>" + categories.size());
        System.out.println("***************************Drawer Size************************" + drawerItems.size());
        // Category positions 1 to categoryCount never overlap categoryCount + 1 to categoryCount + 3,
        // so the loop below never replaces a fragment chosen here.
        int categoryCount = categories.size();
        if (position == 0) {
            fragment = new HomeFragment();
            fragmentArgs.putInt("abstract", 1);
            fragment.setArguments(fragmentArgs);
        } else if (position == (categoryCount + 1)) {
            fragment = new HomeFragment();
            fragmentArgs.putInt("abstract", 2);
            fragment.setArguments(fragmentArgs);
        } else if (position == (categoryCount + 2)) {
            fragment = new HomeFragment();
            fragmentArgs.putInt("abstract", 3);
            fragment.setArguments(fragmentArgs);
        } else if (position == (categoryCount + 3)) {
            fragment = new HomeFragment();
            fragmentArgs.putInt("abstract", 4);
            fragment.setArguments(fragmentArgs);
        }


        // A position p from 1 to categoryCount matches i = p - 1 and gets a fresh Bundle with
        // "abstract" 5 and the category's detail URL under "ctgId".
        for (int i = 0; i < categories.size(); i++) {
            if (position - 1 == i) {
                System.out.println("***************************If************************");
                fragment = new HomeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("abstract", 5);
                bundle.putString("ctgId", "http://www.wallpaper-host.example/api/gallery/detail/" + categories.get(i).getId() + "/");
                bundle.putString("tag", "images");
                fragment.setArguments(bundle);
            }
        }


        // The last row is Exit: it clears the image loader's memory cache and stops loading before
        // finishing. No fragment was chosen for it, so the else branch below logs.
        if ((position + 1) == drawerItems.size()) {

            imageLoader.clearMemoryCache();
            imageLoader.stop();
            finish();
        }

        // Replaces whatever sits in frame_container; setTitle also stores currentTitle, which the
        // drawer restores when it closes.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
            // update selected item and title, then close the drawer
            drawerList.setItemChecked(position, true);
            drawerList.setSelection(position);
            setTitle(drawerItems.get(position).getTitle());
            drawerLayout.closeDrawer(drawerList);
        } else {
            // error in creating fragment
            Log.e("MainActivity", "Error in creating fragment");
        }
    }


    /**
     * Reads the token that MyFirebaseInstanceIDService saves under "regId" in the same
     * "ah_firebase" preferences and logs it; a missing token logs as null.
     */
    private void logRegId() {
        /**
         *
         * Accessing Firebase generated device token
         */
        String token = prefs.getString("regId", null);

        Log.e(logTag, "Firebase reg id: " + token);

        if (!TextUtils.isEmpty(token)) {

            if (prefs.contains("isSavetoServer")) {
                if (!prefs.getBoolean("isSavetoServer", false)) {
                }

            }


        }
    }

    /**
     * Checked by the music toggle in onOptionsItemSelected before it starts or stops music.
     */
    public boolean hasPhoneStatePermission() {
        int permissionCheck = getApplicationContext().checkSelfPermission(
                Manifest.permission.READ_PHONE_STATE);

        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onBackPressed() {
        // Two back presses within 2000 ms exit. The first press sets exitPending and posts a
        // reset, so a second press 1500 ms later lands here, while one at 2500 ms starts the cycle
        // over.
        if (exitPending) {
            imageLoader.clearMemoryCache();
            imageLoader.stop();
            finish();
            // stop listening phone state when quit
            TelephonyManager tmgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            tmgr.listen(callStateListener, PhoneStateListener.LISTEN_NONE);

            // stop music service
            Intent musicService = new Intent(this, MusicService.class);
            stopService(musicService);
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The drawer toggle has to be told about configuration changes to keep its indicator in
        // step.
        drawerToggle.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The rating dialog is offered once the install-day and launch-count thresholds set here
        // are met; the listener only logs which button state was chosen.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(6)
                .setRemindInterval(2)
                .setShowLaterButton(false)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int state) {
                        Log.d(MainActivity.class.getName(), Integer.toString(state));
                    }
                })
                .monitor();

        AppRate.showRateDialogIfMeetsConditions(this);
        // The same preferences file that MyFirebaseInstanceIDService writes the token into.
        prefs = this.getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        rootLayout = (RelativeLayout) findViewById(R.id.relative_layout);
        // Static handoff from SplashScreen; the isEmpty check below and showFragment both assume
        // it is not null.
        categories = SplashScreen.categories;
        currentTitle = defaultTitle = getTitle();

        imageLoader = ImageLoader.getInstance();
        // ImageLoader.getInstance returns one process-wide loader; showFragment and onBackPressed
        // clear its cache and stop it on exit.
        imageLoader.init(ImageLoaderConfiguration.createDefault(MainActivity.this));
        timer = new Timer();

        // Initialize navigation items
        navItems = getResources().getStringArray(R.array.nav_drawer_items);
        navIcons = getResources().obtainTypedArray(
                R.array.nav_drawer_icons);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.list_slidermenu);
        // Rows are added in the order showFragment relies on: latest, each category, three fixed
        // items, then Exit.
        drawerItems = new ArrayList<DrawerItem>();
        drawerItems.add(new DrawerItem("Latest Daily"));
        if (!categories.isEmpty()) {
            int counter = 0;
            for (int i = 0; i < categories.size(); i++) {
                if (counter == 5) {
                    counter = 1;
                }
                // The image count must parse as an integer or parseInt throws
                // NumberFormatException; "0" gives a plain row, any other value is passed on with
                // the row.
                if ((Integer.parseInt(categories.get(i).getImageCount())) == 0) {
                    drawerItems.add(new DrawerItem(categories.get(i).getTitle()));
                } else {
                    drawerItems.add(new DrawerItem(categories.get(i).getTitle(), true, categories.get(i).getImageCount()));

                }
                counter += 1;
            }
        }

        // The three fixed rows sit at positions categoryCount + 1 to + 3 and are passed with the
        // given count text.
        drawerItems.add(new DrawerItem(navItems[0], true, "62"));
        drawerItems.add(new DrawerItem(navItems[1], true, "55"));
        drawerItems.add(new DrawerItem(navItems[2], true, "26"));
        // Must stay last, because showFragment treats position size - 1 as Exit.
        drawerItems.add(new DrawerItem("Exit"));
        // Recycle the typed array
        navIcons.recycle();

        // setting the nav drawer list item click listener
        drawerList.setOnItemClickListener(new MainActivity.DrawerItemClickListener());

        // Setting the adapter
        drawerAdapter = new DrawerAdapter(getApplicationContext(), drawerItems);
        drawerList.setAdapter(drawerAdapter);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        // Shows the default title while the drawer is open and the last title passed to setTitle
        // once it closes.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name,
                R.string.app_name) {
            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
                MainActivity.this.getSupportActionBar().setTitle(defaultTitle);
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                MainActivity.this.getSupportActionBar().setTitle(currentTitle);
            }
        };

        drawerLayout.setDrawerListener(drawerToggle);
        // On recreation the fragment manager restores the previous fragment, so only a fresh start
        // shows row 0.
        if (savedInstanceState == null) {
            // on first time display view for first nav item
            showFragment(0);
        }

        callStateListener = new CallStateListener();
        TelephonyManager tmgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        tmgr.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        // Handles the two local actions registered in onResume: registration completion subscribes
        // to the "global" topic and logs the token, and a push shows its "message" extra as a
        // toast.
        registrationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {

                    // subscribe to global topic
                    FirebaseMessaging.getInstance().subscribeToTopic("global");


                    logRegId();
                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");

                    Toast.makeText(MainActivity.this.getApplicationContext(), message, Toast.LENGTH_LONG).show();


                }
            }
        };

        // Logs whatever token is already stored, which may predate any registration broadcast in
        // this run.
        logRegId();

    }


    /**
     * Stops MusicService when a call rings or goes off hook; going back to idle does not restart
     * it.
     */
    private class CallStateListener extends PhoneStateListener {
        private boolean inCall;

        CallStateListener() {
            inCall = false;
        }

        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    Intent musicService = new Intent(MainActivity.this, MusicService.class);
                    stopService(musicService);
                    System.out.println("********************phone active, suspending music service");
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
            }
        }
    }


    /**
     * Brings the service in line with the static musicOn each time the menu is built, so a
     * recreated activity starts or stops the music to match.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        /*
        this method is called when the action bar menu items are to be constructed for the first time.
        add the menu items as defined in menu/main.xml to the action bar
         */
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_toogle);
        if (!musicOn) {
            menuItem.setIcon(R.drawable.ic_music_note_black_24dp);
            // stop music service
            Intent musicService = new Intent(this, MusicService.class);
            stopService(musicService);
        } else {
            menuItem.setIcon(R.drawable.ic_queue_music_black_24dp);
            // start music service
            Intent musicService = new Intent(this, MusicService.class);
            startService(musicService);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop listening phone state when quit
        TelephonyManager tmgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        tmgr.listen(callStateListener, PhoneStateListener.LISTEN_NONE);

        // stop music service
        Intent musicService = new Intent(this, MusicService.class);
        stopService(musicService);
        timer.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }


        //check item id
        switch (item.getItemId()) {
            // On Android 6.0 and later a missing permission sends request code 200. The check just
            // after still fails until the user answers, so that tap changes nothing and a second
            // tap is needed.
            case R.id.menu_toogle:
                // requesting phone state permission for music
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasPhoneStatePermission()) {
                        pendingPermissionRequest = true;
                        MainActivity.this.requestPermissions(
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                200);
                    }
                }
                if (hasPhoneStatePermission()) {
                    // canStartMusic starts as the opposite of musicOn and alternates on each
                    // permitted tap: start and set musicOn, then stop and clear it.
                    if (canStartMusic) {
                        item.setIcon(R.drawable.ic_queue_music_black_24dp);
                        musicOn = true;
                        // start music service
                        Intent musicService = new Intent(this, MusicService.class);
                        startService(musicService);
                        canStartMusic = false;
                    } else {
                        item.setIcon(R.drawable.ic_music_note_black_24dp);
                        musicOn = false;
                        // stop music service
                        Intent musicService = new Intent(this, MusicService.class);
                        stopService(musicService);
                        canStartMusic = true;
                    }
                }
                return true;
            case R.id.terms:
                startActivity(new Intent(this, TermsActivity.class));
                return true;
            case R.id.licence:
                startActivity(new Intent(this, Licence.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onPause() {
        // Pairs with the two registrations in onResume, so the receiver gets nothing while the
        // activity is paused.
        LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(registrationReceiver);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches the request code sent by the music toggle.
            case 200: {
                // An empty grantResults, as happens when the request is interrupted, counts as
                // denied.
                boolean phoneAccepted = grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (pendingPermissionRequest) {
                    pendingPermissionRequest = false;
                    if (phoneAccepted) {
                        Toast.makeText(this, "Now you can listen love music by click music button", Toast.LENGTH_LONG).show();
                    } else {
                        // On denial, the Snackbar action opens this app's details page in system
                        // settings, where the permission can be granted.
                        Snackbar snackbar = Snackbar
                                .make(rootLayout, getResources()
                                        .getString(R.string.needpermission), Snackbar.LENGTH_LONG);
                        snackbar.setAction(getResources().getString(R.string.setting), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (MainActivity.this != null) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", MainActivity.this.getPackageName(), null);
                                    intent.setData(uri);
                                    MainActivity.this.startActivity(intent);
                                }
                            }
                        });
                        snackbar.show();
                    }


                }


            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same receiver is registered once for each action; the single unregister call in
        // onPause removes both.
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(registrationReceiver, new IntentFilter("pushNotification"));
        // clear the notification area when the app is opened
        NotificationHelper.cancelNotifications(getApplicationContext());
    }

    /**
     * Overridden so every title change, including those from showFragment, is kept in currentTitle
     * for onDrawerClosed.
     */
    @Override
    public void setTitle(CharSequence title) {
        currentTitle = title;
        getSupportActionBar().setTitle(currentTitle);
    }
}
