/*
 * Shows a staggered grid of wallpapers and a bottom sheet of settings for automatic and
 * shake-driven wallpaper changes. The "abstract" argument picks the source. Values 1 and 5 start
 * an AsyncTask that fetches JSON on a worker thread, fills shared static lists and then sets an
 * ImageListAdapter, while 2, 3 and 4 bind a UrlArrayAdapter to fixed drawable thumbnail arrays. A
 * grid tap passes the matching full-size array and the tapped position to showImageViewer, which
 * depends on the static fragmentManager and detailFragment that onCreateView sets first. The
 * switches and the interval spinner keep their state in the "shakeAuto" preferences, start or stop
 * serviceShake, and schedule or cancel a recurring ServiceAuto job through the Firebase
 * JobDispatcher.
 */
package com.syvalio.lovehdwallpaper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.etsy.android.grid.StaggeredGridView;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobTrigger;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is the checked-change listener for both the shake switch and the auto switch, and
 * onCheckedChanged tells them apart by view id.
 */
public class HomeFragment extends Fragment implements CompoundButton.OnCheckedChangeListener{

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    StaggeredGridView gridView;
    Spinner intervalSpinner;
    ArrayAdapter<String>spinnerAdapter;
    RelativeLayout autoCard;
    Intent shakeIntent;
    /**
     * Static so that the static showImageViewer and the inner tasks can reach them. Each
     * onCreateView overwrites them, so they always hold the most recently created view's activity
     * and viewer fragment.
     */
    static FragmentActivity activity;
    static Fragment detailFragment;
    DisplayImageOptions displayOptions;
    static ArrayList<Integer> pendingIdsCopy =new ArrayList<Integer>();
    static ArrayList<Integer> pendingIds =new ArrayList<Integer>();
    /**
     * Static, so it holds the value from the most recent onCreateView of any instance. The grid
     * click listener reads it at tap time, not at creation time.
     */
    static int category=0;
    /**
     * Index-paired arrays for category 2: the grid shows presetThumbUrls[i] and a tap on that cell
     * opens presetUrls[i].
     */
    static String[] presetUrls;
    static String[] presetThumbUrls;
    String categoryId = null;
    ArrayList<ImageInfo> images = null;
    FloatingActionButton fab;
    JSONArray jsonImages = null;
    /**
     * Filled by the two fetch tasks in response order. The click listener turns the matching list
     * into an array at tap time, so a cell's grid position is its index here.
     */
    static List<String> categoryUrls = null;
    static List<String> categoryIds = null;
    static List<String> latestUrls = null;
    static List<String> latestIds = null;
    static boolean isLoading=false;
    /**
     * Name of the JSON array read from the category response, taken from the "tag" argument.
     */
    String jsonArrayKey = "";
    SnowFallView snowView;


    /**
     * Both flags are kept in step with the bottom sheet by its callback, and the fab and pick-text
     * handlers read them to decide whether a tap opens or closes the sheet.
     */
    boolean isFabExpanded=false;
    boolean isPickOpen=true;

    ImageLoader imageLoader;

    /**
     * showImageViewer uses only fragmentManager, the activity's manager, so the viewer is placed
     * in the activity's frame container rather than inside this fragment.
     */
    static FragmentManager parentFragmentManager,fragmentManager;

    @SuppressLint("CommitPrefEdits")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        autoCard= (RelativeLayout) view.findViewById(R.id.cardView);
        // Every write through this editor uses apply, which saves asynchronously.
        prefs =getActivity().getSharedPreferences("shakeAuto",Context.MODE_PRIVATE);
        prefsEditor =prefs.edit();
        final SwitchCompat shakeSwitch = (SwitchCompat) view.findViewById(R.id.switch_compat_shake);
        Button faqButton= (Button) view.findViewById(R.id.btnFAQ);
        faqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent intent=new Intent(getActivity(), FAQActivity.class);
                startActivity(intent);
            }
        });
        shakeSwitch.setSwitchPadding(40);
        shakeSwitch.setOnCheckedChangeListener(this);

        SwitchCompat autoChange = (SwitchCompat) view.findViewById(R.id.switch_compat_auto);
        autoChange.setSwitchPadding(40);
        autoChange.setOnCheckedChangeListener(this);


        // The switches and the card are only touched when a value was saved before. On a first run
        // the layout's defaults stand. setChecked here does not start or stop anything, because
        // onCheckedChanged ignores changes that were not made by a press.
        if(prefs.contains("isAuto")){
            autoChange.setChecked(prefs.getBoolean("isAuto",false));
            if(prefs.getBoolean("isAuto",false)){
                autoCard.setVisibility(View.VISIBLE);
            }
            else {
                autoCard.setVisibility(View.GONE);
            }
        }
        if(prefs.contains("isShake")){
            shakeSwitch.setChecked(prefs.getBoolean("isShake",false));
        }

        fab = (FloatingActionButton) view.findViewById(R.id.fab);


        View bottomSheet=  view.findViewById(R.id.bottom_sheet);
        // One intent is reused for both startService and stopService, so the same component is
        // stopped that was started.
        shakeIntent = new Intent(getActivity(), serviceShake.class);
        shakeIntent.putExtra("dontLike",false);

        // The fab rotation and the two tap flags follow the sheet's state through this callback, so
        // they also change when the sheet is dragged open or shut, not only on taps.
        final BottomSheetBehavior sheet=BottomSheetBehavior.from(bottomSheet);
        sheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        isFabExpanded=true;
                        isPickOpen=false;
                        rotateFabOpen();
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        isFabExpanded=false;
                        isPickOpen=true;
                        rotateFabClose();
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });


        TextView changePick= (TextView) view.findViewById(R.id.txtpick);
        changePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // isPickOpen is true while the sheet is collapsed, so a tap then expands it. A tap on
              // the open sheet only flips the flag back.
              if(isPickOpen){
                  isPickOpen=false;
                  sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
              }
                else {
                  isPickOpen=true;
              }

            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFabExpanded follows the sheet's state, so a tap expands a collapsed sheet and
                // collapses an open one.
                if(!isFabExpanded) {
                    isFabExpanded=true;
                        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);

                }
                else {
                    isFabExpanded=false;
                    sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

            }
        });

        snowView= (SnowFallView) view.findViewById(R.id.sn);

         // onCreateView must run before any call to showImageViewer, which reads fragmentManager
         // and detailFragment from these static fields.
         parentFragmentManager= getFragmentManager();
        fragmentManager= getActivity().getSupportFragmentManager();
        detailFragment=new GalleryFragment();
        activity=getActivity();
        // New empty lists are created for every view, so results from an earlier view are not
        // shown again. The fetch tasks then append to these fresh lists.
        images = new ArrayList<ImageInfo>();
        categoryUrls = new ArrayList<String>();
        categoryIds = new ArrayList<String>();
        latestUrls = new ArrayList<String>();
        latestIds = new ArrayList<String>();
        // All three values come from getArguments(). "abstract" selects which source fills the grid,
        // "ctgId" is the URL fetched for category 5, and "tag" names the JSON array in that response.
        category = getArguments().getInt("abstract");
        categoryId = getArguments().getString("ctgId");
        jsonArrayKey = getArguments().getString("tag");

        imageLoader = ImageLoader.getInstance();
        // A weak-reference memory cache lets the garbage collector reclaim bitmaps under memory
        // pressure, and denying multiple sizes keeps at most one decoded size of each image URL in
        // memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
                .memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory()
                .build();
        imageLoader.init(config);


        // Full-size images for category 2. This array and presetThumbUrls each hold 62 entries,
        // and they must stay the same length and order, because a tap on thumbnail i opens entry i
        // here.
        presetUrls=new String[]{"drawable://2131230901", "drawable://2131230923", "drawable://2131230945",
                "drawable://2131230965", "drawable://2131230987", "drawable://2131231009", "drawable://2131231031",
                "drawable://2131231053", "drawable://2131231075", "drawable://2131230902", "drawable://2131230904",
                "drawable://2131230906", "drawable://2131230908", "drawable://2131230910", "drawable://2131230912",
                "drawable://2131230914", "drawable://2131230916", "drawable://2131230918", "drawable://2131230920",
                "drawable://2131230924", "drawable://2131230926", "drawable://2131230928", "drawable://2131230930",
                "drawable://2131230932", "drawable://2131230934", "drawable://2131230936", "drawable://2131230938",
                "drawable://2131230940", "drawable://2131230942", "drawable://2131230946", "drawable://2131230948",
                "drawable://2131230950", "drawable://2131230952", "drawable://2131230954", "drawable://2131230956",
                "drawable://2131230958", "drawable://2131230960", "drawable://2131230962", "drawable://2131230966",
                "drawable://2131230968", "drawable://2131230970", "drawable://2131230976", "drawable://2131230978",
                "drawable://2131230980", "drawable://2131230982", "drawable://2131230984", "drawable://2131230988",
                "drawable://2131230990", "drawable://2131230992", "drawable://2131230994", "drawable://2131230996",
                "drawable://2131230998", "drawable://2131231000", "drawable://2131231002", "drawable://2131231004",
                "drawable://2131231006", "drawable://2131231010", "drawable://2131231012", "drawable://2131231014",
                "drawable://2131231016", "drawable://2131231018", "drawable://2131231020"
        };

        // Full-size images for category 3, paired by index with presetThumbUrls3. Both hold 53
        // entries and must change together.
        String[] presetUrls3={"drawable://2131231162", "drawable://2131231200", "drawable://2131230843",
                "drawable://2131230851", "drawable://2131231191", "drawable://2131231085", "drawable://2131230839",
                "drawable://2131230814", "drawable://2131230812", "drawable://2131230841", "drawable://2131230872",
                "drawable://2131230874", "drawable://2131230876", "drawable://2131231090", "drawable://2131231083",
                "drawable://2131231092", "drawable://2131231094", "drawable://2131231100", "drawable://2131231153",
                "drawable://2131230897", "drawable://2131231102", "drawable://2131231187", "drawable://2131231104",
                "drawable://2131231106", "drawable://2131231111", "drawable://2131231113", "drawable://2131231115",
                "drawable://2131231117", "drawable://2131231119", "drawable://2131231123", "drawable://2131231127",
                "drawable://2131231155", "drawable://2131231164", "drawable://2131231166", "drawable://2131231168",
                "drawable://2131231170", "drawable://2131231172", "drawable://2131231174", "drawable://2131231176",
                "drawable://2131231178", "drawable://2131231180", "drawable://2131231183", "drawable://2131231189",
                "drawable://2131231194", "drawable://2131231198", "drawable://2131231202", "drawable://2131231204",
                "drawable://2131230868", "drawable://2131230878", "drawable://2131230895", "drawable://2131230899",
                "drawable://2131230864", "drawable://2131230853"
        };

        // Thumbnails for category 4, paired by index with presetUrls4. Both hold 27 entries, and
        // adding or reordering one without the other opens the wrong image on a tap.
        String[] presetThumbUrls4={"drawable://2131231023", "drawable://2131231025", "drawable://2131231027",
                "drawable://2131231029", "drawable://2131231033", "drawable://2131231035", "drawable://2131231037",
                "drawable://2131231039", "drawable://2131231041", "drawable://2131231043", "drawable://2131231045",
                "drawable://2131231047", "drawable://2131231049", "drawable://2131231051", "drawable://2131231055",
                "drawable://2131231057", "drawable://2131231059", "drawable://2131231061", "drawable://2131231063",
                "drawable://2131231065", "drawable://2131231067", "drawable://2131231069", "drawable://2131231071",
                "drawable://2131231073", "drawable://2131231077", "drawable://2131231079", "drawable://2131231081"
        };


        String[] presetThumbUrls3={"drawable://2131231163", "drawable://2131231201", "drawable://2131230844",
                "drawable://2131230852", "drawable://2131231192", "drawable://2131231086", "drawable://2131230840",
                "drawable://2131230815", "drawable://2131230813", "drawable://2131230842", "drawable://2131230873",
                "drawable://2131230875", "drawable://2131230877", "drawable://2131231091", "drawable://2131231084",
                "drawable://2131231093", "drawable://2131231095", "drawable://2131231101", "drawable://2131231154",
                "drawable://2131230898", "drawable://2131231103", "drawable://2131231188", "drawable://2131231105",
                "drawable://2131231107", "drawable://2131231112", "drawable://2131231114", "drawable://2131231116",
                "drawable://2131231118", "drawable://2131231120", "drawable://2131231124", "drawable://2131231128",
                "drawable://2131231156", "drawable://2131231165", "drawable://2131231167", "drawable://2131231169",
                "drawable://2131231171", "drawable://2131231173", "drawable://2131231175", "drawable://2131231177",
                "drawable://2131231179", "drawable://2131231181", "drawable://2131231184", "drawable://2131231190",
                "drawable://2131231195", "drawable://2131231199", "drawable://2131231203", "drawable://2131231205",
                "drawable://2131230869", "drawable://2131230879", "drawable://2131230896", "drawable://2131230900",
                "drawable://2131230865", "drawable://2131230854"
        };

        String[] presetUrls4={"drawable://2131231022", "drawable://2131231024", "drawable://2131231026",
                "drawable://2131231028", "drawable://2131231032", "drawable://2131231034", "drawable://2131231036",
                "drawable://2131231038", "drawable://2131231040", "drawable://2131231042", "drawable://2131231044",
                "drawable://2131231046", "drawable://2131231048", "drawable://2131231050", "drawable://2131231054",
                "drawable://2131231056", "drawable://2131231058", "drawable://2131231060", "drawable://2131231062",
                "drawable://2131231064", "drawable://2131231066", "drawable://2131231068", "drawable://2131231070",
                "drawable://2131231072", "drawable://2131231076", "drawable://2131231078", "drawable://2131231080"
        };

        presetThumbUrls =new String[]{"drawable://2131230922", "drawable://2131230944", "drawable://2131230964",
                "drawable://2131230986", "drawable://2131231008", "drawable://2131231030", "drawable://2131231052",
                "drawable://2131231074", "drawable://2131231082", "drawable://2131230903", "drawable://2131230905",
                "drawable://2131230907", "drawable://2131230909", "drawable://2131230911", "drawable://2131230913",
                "drawable://2131230915", "drawable://2131230917", "drawable://2131230919", "drawable://2131230921",
                "drawable://2131230925", "drawable://2131230927", "drawable://2131230929", "drawable://2131230931",
                "drawable://2131230933", "drawable://2131230935", "drawable://2131230937", "drawable://2131230939",
                "drawable://2131230941", "drawable://2131230943", "drawable://2131230947", "drawable://2131230949",
                "drawable://2131230951", "drawable://2131230953", "drawable://2131230955", "drawable://2131230957",
                "drawable://2131230959", "drawable://2131230961", "drawable://2131230963", "drawable://2131230967",
                "drawable://2131230969", "drawable://2131230971", "drawable://2131230977", "drawable://2131230979",
                "drawable://2131230981", "drawable://2131230983", "drawable://2131230985", "drawable://2131230989",
                "drawable://2131230991", "drawable://2131230993", "drawable://2131230995", "drawable://2131230997",
                "drawable://2131230999", "drawable://2131231001", "drawable://2131231003", "drawable://2131231005",
                "drawable://2131231007", "drawable://2131231011", "drawable://2131231013", "drawable://2131231015",
                "drawable://2131231017", "drawable://2131231019", "drawable://2131231021"
        };


        // Each cell is reset and shows the ic_empty placeholder while its image loads, and images
        // are cached in memory and on disk. RGB_565 uses 2 bytes per pixel instead of 4, so a
        // 1080×1920 bitmap takes about 4.1 MB instead of about 8.3 MB. IN_SAMPLE_INT lets the
        // loader subsample large images by an integer factor when it decodes them.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_empty)
                .resetViewBeforeLoading()
                .cacheInMemory()
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        System.out.println("*********************"+category);
        gridView = (StaggeredGridView) view.findViewById(R.id.grid_view);


        // Only categories 1 and 5 fetch over the network. Their grids get an adapter later, in the
        // task's result handler, so the grid stays empty until the response arrives.
        if(category==5){
            CategoryImagesTask task= new CategoryImagesTask();
            // A String[] is passed so that the raw AsyncTask hands doInBackground an array whose
            // runtime type is String[], which lets its cast succeed.
            task.execute(new String[0]);
        }
        if(category==1){
            LatestImagesTask task1= new LatestImagesTask();
            task1.execute(new String[0]);
        }
        // The tapped position indexes straight into the full-size array of the current category.
        // This is correct because every adapter here maps cell i to entry i of a list or array
        // built in the same order.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
                if(category==1){
                    // The list is copied to an array at tap time, so the viewer gets whatever the
                    // fetch task has added so far.
                    String[] latestUrlsTpDisplay = latestUrls.toArray(new String[latestUrls.size()]);
                    showImageViewer(detailFragment, position,latestUrlsTpDisplay);
                }
                else if(category==2){
                    showImageViewer(detailFragment, position, presetUrls);
                }
                else if(category==3){
                    showImageViewer(detailFragment, position, presetUrls3);
                }
                else if(category==4){
                    showImageViewer(detailFragment, position, presetUrls4);
                }
                else if(category==5){
                    String[] categoryUrlsTpDisplay = categoryUrls.toArray(new String[categoryUrls.size()]);
                    showImageViewer(detailFragment, position, categoryUrlsTpDisplay);
                }

            }
        });

        setHasOptionsMenu(true);
        // Categories 2, 3 and 4 get their adapter at once from the preset thumbnail arrays.
        // Categories 1 and 5 get theirs later, from the fetch tasks.
        if(category==2) {
            gridView.setAdapter(new UrlArrayAdapter(activity, presetThumbUrls));
        }
        else if(category==3){
            gridView.setAdapter(new UrlArrayAdapter(activity, presetThumbUrls3));
        }
        else if(category==4){
            gridView.setAdapter(new UrlArrayAdapter(activity, presetThumbUrls4));
        }

        // The five labels are listed in the same order as the position cases in the selection
        // listener below, so positions 0 to 4 match 1, 3, 6 and 12 hours and one day.
        intervalSpinner = (Spinner) bottomSheet.findViewById(R.id.spinner);
        List<String> list = new ArrayList<String>();
        list.add("1 hour");
        list.add("3 hour");
        list.add("6 hour");
        list.add("12 hour");
        list.add("1 day");

        spinnerAdapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,list);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        intervalSpinner.setAdapter(spinnerAdapter);
        // The saved position is restored before the listener is attached. Passing false skips the
        // selection animation.
        if(prefs.contains("isAutoPosition"))
        intervalSpinner.setSelection(prefs.getInt("isAutoPosition",0),false);
        intervalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int position1 = intervalSpinner.getSelectedItemPosition();
                intervalSpinner.setSelection(position1);
                switch (position1){
                    // Each case saves its position before it schedules a job, so the next
                    // onCreateView restores the same interval. The job builders share one tag, so
                    // each new choice replaces the job that was scheduled before.
                    case 0 :
                        System.out.println("Called*************");
                        prefsEditor.putInt("isAutoPosition",0);
                        prefsEditor.apply();
                        // Position 0 uses the fixed one-hour job from buildAutoJob. The other
                        // positions pass their interval in seconds.
                        scheduleAutoChange(getActivity());
                        Toast.makeText(getActivity(), "Auto Wallpaper change every HOUR", Toast.LENGTH_LONG).show();
                        break;

                    case 1 :
                        prefsEditor.putInt("isAutoPosition",1);
                        prefsEditor.apply();
                        // 10800 seconds is 3 × 3600, three hours. The cases below follow the same
                        // pattern: 21600 is six hours, 43200 is twelve hours and 86400 is one day.
                        scheduleAutoChangeInterval(10800);
                        System.out.println("Called*************2");
                        Toast.makeText(getActivity(), "Auto Wallpaper change every THREE HOUR", Toast.LENGTH_LONG).show();

                        break;
                    case 2 :
                        prefsEditor.putInt("isAutoPosition",2);
                        prefsEditor.apply();
                        scheduleAutoChangeInterval(21600);
                        System.out.println("Called*************3");
                        Toast.makeText(getActivity(), "Auto Wallpaper change every SIX HOUR", Toast.LENGTH_LONG).show();

                        break;

                    case 3 :
                        prefsEditor.putInt("isAutoPosition",3);
                        prefsEditor.apply();
                        scheduleAutoChangeInterval(43200);
                        System.out.println("Called*************4");
                        Toast.makeText(getActivity(), "Auto Wallpaper change every 12 HOUR", Toast.LENGTH_LONG).show();

                        break;

                    case 4 :
                        prefsEditor.putInt("isAutoPosition",4);
                        prefsEditor.apply();
                        scheduleAutoChangeInterval(86400);
                        System.out.println("Called*************4");
                        Toast.makeText(getActivity(), "Auto Wallpaper change EVERY DAY", Toast.LENGTH_LONG).show();
                        break;
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return view;
    }

    /**
     * Opens imageViewerFragment over R.id.frame_container, passing it the image array and the
     * start position. It relies on the static fragmentManager set in onCreateView.
     */
    public static void showImageViewer(Fragment imageViewerFragment, int viewPosition, String[] images) {
        // The class name serves as the tag. It is checked first, and when that check returns true
        // nothing is added. Otherwise the same string is passed to addToBackStack.
        String fragmentTag = imageViewerFragment.getClass().getName();
        if (fragmentManager.popBackStackImmediate(fragmentTag, 0)) {
            return;
        }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        // The array and the position travel in the fragment's arguments. The position is stored
        // under two keys with the same value.
        args.putStringArray("com.syvalio.lovehdwallpaper.IMAGES", images);
        args.putInt("com.syvalio.lovehdwallpaper.IMAGE_POSITION", viewPosition);
        args.putInt("view", viewPosition);
        imageViewerFragment.setArguments(args);
        // replace removes the grid fragment from the container, and addToBackStack lets Back
        // return to it. The back stack entry's name is the same tag that the pop check above
        // searches for.
        transaction.replace(R.id.frame_container, imageViewerFragment);
        transaction.addToBackStack(fragmentTag);
        transaction.commit();
    }

    /**
     * Rotates the fab to an absolute angle over 300 ms, so repeated opens do not add up. An
     * OvershootInterpolator with tension 10 swings it past the target and back. withLayer draws
     * the fab on a hardware layer while it turns.
     */
    public void rotateFabOpen(){
        fab.animate().rotation(180f).withLayer().setDuration(300L).setInterpolator(new OvershootInterpolator(10)).start();
    }

    public void rotateFabClose(){
        fab.animate().rotation(0f).withLayer().setDuration(300L).setInterpolator(new OvershootInterpolator(10)).start();
    }



    /**
     * onPreExecute clears the URL list and shows a dialog on the UI thread. doInBackground fetches
     * the JSON off the UI thread, and onPostExecute parses it and fills the grid back on the UI
     * thread.
     */
    private class LatestImagesTask extends AsyncTask {
        private ProgressDialog dialog;
        private boolean finished = false;
        HttpFetcher fetcher = new HttpFetcher();
        /**
         * The params are not used. The request goes to one fixed endpoint through the static
         * HttpFetcher.fetch.
         */
        protected String fetchLatest(String... params) {
            return HttpFetcher.fetch("http://www.gallery-api.example/api/gallery/latest");
        }
        /**
         * An empty response skips parsing and leaves the grid without an adapter. An empty
         * "latest_images" array shows a toast and sets an adapter over an empty list. In every
         * case the dialog is dismissed at the end.
         */
        protected void handleLatestResponse(String json) {
            if (!StringUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    jsonImages = jsonObject.getJSONArray("latest_images");
                    if(jsonImages.length() == 0)
                        Toast.makeText(activity, "Please try again", Toast.LENGTH_LONG).show();
                    else {
                        for (int i = 0; i < jsonImages.length(); i++) {
                            ImageInfo info = new ImageInfo();
                            JSONObject jsonimage = jsonImages.getJSONObject(i);
                            String id = jsonimage.getString("id");
                            String url = jsonimage.getString("img_url");
                            String thumbUrl = jsonimage.getString("thumb_url");
                            // The id, the URL and the ImageInfo are added in the same pass, so
                            // index i in latestIds, latestUrls and images all refer to the same
                            // image.
                            latestIds.add(id);
                            latestUrls.add(url);
                            // Only the ImageInfo copy has double quotes removed, while latestUrls
                            // keeps the raw string. For an img_url value of "\"a.jpg\"", the grid
                            // loads a.jpg but a tap passes "\"a.jpg\"" to the viewer.
                            info.setUrl(url.replaceAll("\"", ""));
                            info.setThumbUrl(thumbUrl);
                            images.add(info);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after a JSONException too, so the grid shows every image parsed before
                // the failing entry. For example, if entry 3 lacks "thumb_url", entries 0 to 2 are
                // shown.
                gridView.setAdapter(new ImageListAdapter(activity, images));
            }
            dialog.dismiss();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because execute was called with a String[], which the raw AsyncTask
            // passes through as the params array.
            return fetchLatest((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Once the screen is turned or left, this fragment is detached and its dialog and grid
            // went with the old window, so the result is dropped.
            if (getActivity() != null) {
                handleLatestResponse((String) result);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing here, on the UI thread before the fetch, keeps a second run from appending
            // onto the previous run's URLs.
            latestUrls.clear();
            dialog = new ProgressDialog(activity);
            dialog.setMessage("Please wait...");
            dialog.setIndeterminate(false);
            // With a cancelable dialog, Back closes it but does not cancel the task, so the grid
            // still fills when the response arrives.
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Works like LatestImagesTask, but the request URL comes from the "ctgId" argument and the
     * array name from "tag", and results go into categoryIds and categoryUrls.
     */
    private class CategoryImagesTask extends AsyncTask {
        private ProgressDialog dialog;
        private boolean finished = false;
        HttpFetcher fetcher = new HttpFetcher();
        protected String fetchCategory(String... params) {
            return HttpFetcher.fetch(categoryId);
        }
        protected void handleCategoryResponse(String json) {
            if (!StringUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getJSONArray throws a JSONException when the key is missing or is not an
                    // array. The catch below logs it, and the grid then gets an empty adapter.
                    jsonImages = jsonObject.getJSONArray(jsonArrayKey);
                    if(jsonImages.length() == 0)
                        Toast.makeText(activity, "Please try again", Toast.LENGTH_LONG).show();
                    else {
                        for (int i = 0; i < jsonImages.length(); i++) {
                            ImageInfo info = new ImageInfo();
                            JSONObject jsonimage = jsonImages.getJSONObject(i);
                            String id = jsonimage.getString("id");
                            String url = jsonimage.getString("img_url");
                            String thumbUrl = jsonimage.getString("thumb_url");
                            categoryIds.add(id);
                            categoryUrls.add(url);
                            info.setUrl(url.replaceAll("\"", ""));
                            info.setThumbUrl(thumbUrl);
                            images.add(info);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                gridView.setAdapter(new ImageListAdapter(activity, images));
            }
            dialog.dismiss();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchCategory((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            if (getActivity() != null) {
                handleCategoryResponse((String) result);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            categoryUrls.clear();
            dialog = new ProgressDialog(activity);
            dialog.setMessage("Please wait...");
            dialog.setIndeterminate(false);
            dialog.setCancelable(true);
            dialog.show();
        }
    }




    /**
     * Binds a fixed array of image URIs to grid cells: cell i loads urls[i]. The click listener
     * resolves taps by position, which is why getItem can return null.
     */
    public class UrlArrayAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        String[] urls;

        public UrlArrayAdapter(Context context, String[] urlss) {
            inflater = LayoutInflater.from(context);
            urls = urlss;
        }

        /**
         * The cell's progress bar is shown when a load starts and hidden when it completes or
         * fails. A cancelled load leaves the bar as it was.
         */
        public void loadImage(ImageView imgview, String url, final ProgressBar progbar) {
            imageLoader.displayImage(url, imgview, displayOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingCancelled(String s, View view) {

                }

                @Override
                public void onLoadingStarted(String s, View view) {
                    progbar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    progbar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason spinFailReason) {
                    progbar.setVisibility(View.GONE);

                }
            });


        }

        @Override
        public int getCount() {
            return urls.length;
        }


        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused as they are. Only a new cell is inflated, and each call
            // then reloads the image for the new position, since resetViewBeforeLoading clears the
            // old one.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_grid_image, null);
            }

            DynamicHeightImageView imageView = (DynamicHeightImageView) convertView.findViewById(R.id.image);
            ProgressBar pb = (ProgressBar) convertView.findViewById(R.id.pb);
            // A ratio of 1.5 makes each cell half again as tall as it is wide, for example 300 px
            // tall in a 200 px column.
            imageView.setHeightRatio(1.5);
            loadImage(imageView, urls[position], pb);
            return convertView;
        }

    }

    /**
     * Holds the fragment's images list by reference, so it shows the entries that the fetch task
     * appended before it set the adapter.
     */
    public class ImageListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        ArrayList<ImageInfo> items;

        public ImageListAdapter(Context context, ArrayList<ImageInfo> imgItems) {
            inflater = LayoutInflater.from(context);
            items = imgItems;
        }

        public void loadImage(ImageView imgview, String url, final ProgressBar progbar) {
            imageLoader.displayImage(url, imgview, displayOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingCancelled(String s, View view) {

                }

                @Override
                public void onLoadingStarted(String s, View view) {
                    progbar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    progbar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason spinFailReason) {
                    progbar.setVisibility(View.GONE);

                }
            });


        }

        @Override
        public int getCount() {
            return items.size();
        }


        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_grid_image, null);
            }

            DynamicHeightImageView imageView = (DynamicHeightImageView) convertView.findViewById(R.id.image);
            imageView.setHeightRatio(1.5);

            ProgressBar pb = (ProgressBar) convertView.findViewById(R.id.pb);
            System.out.println("====ThumbUrl Display============" + items.get(position).getUrl().trim().replaceAll("\"", ""));
            // Each cell loads the full-size URL from getUrl, not the thumbnail URL, with
            // surrounding whitespace and any double quotes removed.
            loadImage(imageView, items.get(position).getUrl().trim().replaceAll("\"", ""), pb);


            return convertView;
        }
    }

    /**
     * A recurring job that lasts across reboots and uses exponential retry. It needs any network
     * connection and runs once in a window from 3599 to 3600 seconds, which repeats every hour.
     * setReplaceCurrent means a job already scheduled with the tag "AutoService" is replaced
     * instead of duplicated.
     */
    public static Job buildAutoJob(FirebaseJobDispatcher dispatcher) {
        return dispatcher.newJobBuilder()
                .setService(ServiceAuto.class)
                .setTag("AutoService")
                .setRecurring(true)
                .setLifetime(Lifetime.FOREVER)
                .setTrigger(TriggerFactory.periodicTrigger(3600, 1))
                .setReplaceCurrent(true)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .build();
    }

    /**
     * The same job as buildAutoJob, except the period comes from the caller in seconds. It uses
     * the same tag, so switching between intervals always leaves one job scheduled.
     */
    public static Job buildAutoJobWithInterval(FirebaseJobDispatcher dispatcher,int interval) {
        return dispatcher.newJobBuilder()
                .setReplaceCurrent(true)
                .setService(ServiceAuto.class)
                .setTag("AutoService")
                .setTrigger(TriggerFactory.periodicTrigger(interval, 1))
                .setRecurring(true)
                .setLifetime(Lifetime.FOREVER)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .build();
    }

    /**
     * Static and context-based, so it can be called without a fragment instance.
     * scheduleAutoChangeInterval instead needs this fragment to be attached, because it calls
     * getActivity.
     */
    public static void scheduleAutoChange(Context context) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));

        dispatcher.schedule(buildAutoJob(dispatcher));
    }

    public void scheduleAutoChangeInterval(int interval) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(getActivity()));
        dispatcher.schedule(buildAutoJobWithInterval(dispatcher,interval));
    }

    /**
     * Cancels every job scheduled through this dispatcher's driver, then the job tagged
     * "AutoService", which is the tag both builders use.
     */
    public void cancelAutoChange(Context context){
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        dispatcher.cancelAll();
        dispatcher.cancel("AutoService");
    }

    public static class TriggerFactory {

        // Execution window that ends at durationSeconds and opens toleranceSeconds earlier
        public static JobTrigger periodicTrigger(int durationSeconds, int toleranceSeconds) {
            // With a tolerance of 1, periodicTrigger(10800, 1) gives a window from 10799 to 10800
            // seconds.
            return Trigger.executionWindow(durationSeconds - toleranceSeconds, durationSeconds);
        }
    }

    /**
     * The OK button has no listener, so a tap only closes the dialog.
     */
    public void showAutoEnabledDialog(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(),R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setTitle("Auto wallpaper change ON");
        alertDialogBuilder
                .setMessage(getString(R.string.seatback))
                .setPositiveButton("OK",null);

        alertDialogBuilder.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a user's press acts. The setChecked calls that restore saved state in onCreateView
        // leave the services, the jobs and the preferences alone.
        if(buttonView.isPressed()) {
            switch (buttonView.getId()) {
                case R.id.switch_compat_auto:

                    // Turning auto change on only saves the flag, shows the card and shows the
                    // dialog. Jobs are scheduled from the interval spinner's selection listener,
                    // not here.
                    if (isChecked) {
                        autoCard.setVisibility(View.VISIBLE);
                        prefsEditor.putBoolean("isAuto",true);
                        prefsEditor.apply();
                        showAutoEnabledDialog();
                    }
                    else {
                        // Turning auto change off cancels the jobs before it hides the card and
                        // saves the false flag.
                        cancelAutoChange(getActivity());
                        autoCard.setVisibility(View.GONE);
                        prefsEditor.putBoolean("isAuto",false);
                        prefsEditor.apply();
                        Toast.makeText(getActivity(), "Auto Wallpaper change OFF", Toast.LENGTH_LONG).show();
                    }

                    List<String> list = new ArrayList<String>();
                    list.add("1 hour");
                    list.add("3 hour");
                    list.add("6 hour");
                    list.add("12 hour");
                    list.add("1 day");

                    // The spinner gets a new adapter with the same five labels after either
                    // branch, on or off.
                    spinnerAdapter=new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,list);
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    intervalSpinner.setAdapter(spinnerAdapter);
                    spinnerAdapter.notifyDataSetChanged();
                    break;
                case R.id.switch_compat_shake:
                    if (isChecked) {
                        // The service is started before the flag is saved, and when switching off
                        // the flag is saved before the service is stopped. In both cases the same
                        // shakeIntent is used.
                        getActivity().startService(shakeIntent);
                        prefsEditor.putBoolean("isShake",true);
                        prefsEditor.apply();
                        Toast.makeText(getActivity(), "Shake wallpaper change ON", Toast.LENGTH_LONG).show();
                    }
                    else {
                        prefsEditor.putBoolean("isShake",false);
                        prefsEditor.apply();
                        getActivity().stopService(shakeIntent);
                        Toast.makeText(getActivity(), "Shake wallpaper change OFF", Toast.LENGTH_LONG).show();
                    }
                    break;



            }
        }
    }
}
