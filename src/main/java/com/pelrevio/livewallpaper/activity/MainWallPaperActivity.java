/*
 * Runs the main wallpaper screen. On create it fetches ad keys, categories and three wallpaper
 * lists from the server with Volley, and stores the lists in public static fields that other
 * classes can read. Each fetch shows its own non-cancelable progress dialog, which its success,
 * parse-failure and network-error paths all dismiss. On the first run it posts the package name to
 * an install counter on a background task, guarded by a flag in shared preferences. The bottom
 * tabs swap fragments into one frame layout, and back either finishes at once or needs a second
 * press within a second.
 */
package com.pelrevio.livewallpaper.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cunoraz.gifview.library.GifView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelrevio.livewallpaper.CallApi.AppConfig;
import com.pelrevio.livewallpaper.R;
import com.pelrevio.livewallpaper.Tabtostart.AdmobAdManager;
import com.pelrevio.livewallpaper.Tabtostart.FacebookAdHelper;
import com.pelrevio.livewallpaper.utils.ApiConfig;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CategoryModel;
import unnamed.FileCache;
import unnamed.FourDFragment;
import unnamed.FourKFragment;
import unnamed.LiveFragment;
import unnamed.Model4d;
import unnamed.Model4k;
import unnamed.ModelLive;
import unnamed.SettingFragment;

public class MainWallPaperActivity extends AppCompatActivity {

    LinearLayout settingLayout;
    /**
     * Gets a new list on every LoadWallpaper4d call and is filled only when the 4D response
     * arrives, so code holding the previous reference keeps the old contents.
     */
    public static ArrayList<Model4d> models4d;
    /**
     * Category list whose first entry is the "All" item with empty id, parent and thumbnail,
     * followed by the server categories in response order.
     */
    public static ArrayList<CategoryModel> datahorizontal;
    /**
     * Null until onCreate first calls LoadWallpaper4k, then empty until that GET answers.
     */
    public static ArrayList<Model4k> models4k;
    /**
     * Null until onCreate first calls LoadWallpaperLive, then empty until that GET answers.
     */
    public static ArrayList<ModelLive> modelslive;
    /**
     * Set from the application context in each onCreate, so it is null before the first one runs.
     */
    public static String PACKAGE_NAME;
    LinearLayout fourdLayout, liveLayout, fourkLayout;
    private Toolbar toolbar;
    ImageView fourdImage, liveImage, fourkImage, settingImage, moreImage, backImage;
    TextView fourdText, liveText, fourkText, settingText;
    /**
     * Built in onCreate; in this class it is only read for the log line at the end of onCreate.
     */
    FileCache fileCache;
    /**
     * Wall-clock milliseconds of the previous back press outside the first page. It starts at 0,
     * so the first such press always falls outside the one-second window.
     */
    long lastBackPressTime;
    ShimmerLayout shimmerLayout;
    GifView qurekaView;
    FrameLayout frameLayout;

    // Returns whether the install was already recorded; marks it on the first call.
    private boolean checkAndMarkInstall() {
        // The flag lives in a preferences file named after the package, so it survives restarts
        // and clears only with the app's data.
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        boolean isInstallLogged = preferences.getBoolean("install_pref_infius", false);
        // The flag is set as soon as it is read false, before any upload starts, so later launches
        // get true whatever happens to the upload.
        if (!isInstallLogged) {
            // apply() writes to disk asynchronously, but the in-memory value changes at once, so a
            // second call in the same process already reads true.
            preferences.edit().putBoolean("install_pref_infius", true).apply();
        }
        // Returns the value read before marking: false on the very first call, true on every later
        // one.
        return isInstallLogged;
    }

    // Reports this install to the install counter service.
    private void sendInstallCount() {
        // The call blocks on network I/O, so it must run off the main thread; InstallCountTask
        // does that.
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost request = new HttpPost(ApiConfig.installCount);

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // The form-encoded body carries the single field packagename.
            nameValuePairs.add(new BasicNameValuePair("packagename", getPackageName()));
            request.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Executes the POST synchronously and logs the response body; nothing else reads the
            // result.
            Log.i("Response : ", "" + EntityUtils.toString(httpclient.execute(request).getEntity()));

        } catch (IOException e) {
        }
    }

    /**
     * Default shared preferences, which are a different file from the package-named one used by
     * checkAndMarkInstall.
     */
    private SharedPreferences preferences;


    /**
     * True only when both read and write external storage are granted; one missing grant counts as
     * not granted.
     */
    private boolean hasStoragePermissions() {

        int resultRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int resultWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return resultRead == PackageManager.PERMISSION_GRANTED && resultWrite == PackageManager.PERMISSION_GRANTED;

    }

    private void requestStoragePermissions() {

        // Request code 200 is the one onRequestPermissionsResult checks, so both places must
        // change together.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
    }

    /**
     * Only OK runs the given listener; Cancel has no listener and just dismisses the dialog.
     */
    private void showPermissionDialog(String message, DialogInterface.OnClickListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Fetches ad unit keys with a GET and writes them to ApiConfig static fields. An entry whose
     * key_category_id is "1" sets banner and "2" sets Interstrial; other ids are skipped. For
     * repeated ids the last one in the array wins.
     */
    public void AdmobKey() {
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // Once non-cancelable, the back button can't close the dialog, so only the response or
        // error paths below dismiss it.
        progressDialog.setCancelable(false);

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, ApiConfig.getAllKey, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response", "" + response);
                try {
                    JSONArray array = response.getJSONArray("data");
                    // An empty data array leaves the ApiConfig keys as they were before the call.
                    if (array.length() != 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);

                            if (object.getString("key_category_id").equals("1")) {
                                ApiConfig.banner = object.getString("key");

                            } else if (object.getString("key_category_id").equals("2")) {
                                ApiConfig.Interstrial = object.getString("key");
                            }
                        }
                    }
                    progressDialog.dismiss();
                } catch (Exception e) {
                    // An exception mid-loop, for example a missing "key" field, stops parsing and
                    // keeps the keys already assigned.
                    progressDialog.dismiss();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });
        // Each call creates its own request queue. Volley delivers both callbacks on the main
        // thread, so the dialog and static fields are touched from one thread.
        Volley.newRequestQueue(MainWallPaperActivity.this).add(jsonRequest);

    }

    /**
     * Fills datahorizontal with "All" plus the categories the server returns for the form field
     * cat_id. The reply is parsed from a JSON string, and rows are read only when its flag equals
     * "0". Any other flag, a parse error or a network error shows the same toast.
     */
    public void LoadCategory() {
        datahorizontal = new ArrayList<>();
        datahorizontal.clear();
        // Added before the request, so the list holds at least "All" even when the fetch fails.
        datahorizontal.add(new CategoryModel("", "", "All", ""));

        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        progressDialog.setCancelable(false);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ApiConfig.getAllCategory, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", response);
                // Dismissed before parsing, so the dialog closes whichever branch follows.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("flag").equals("0")) {
                        JSONArray value = jsonObject.getJSONArray("data");
                        for (int i = 0; i < value.length(); i++) {
                            JSONObject object = value.getJSONObject(i);
                            // Each row needs all four fields; a missing one throws JSONException,
                            // which ends the loop and keeps the rows added before it.
                            datahorizontal.add(new CategoryModel(object.getString("category_id"), object.getString("category_parent_id"), object.getString("category_name"), object.getString("wallpaper_thumbnail")));
                        }
                    } else {
                        Toast.makeText(MainWallPaperActivity.this, "Some Error on Server", Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    Toast.makeText(MainWallPaperActivity.this, "Some Error on Server", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(MainWallPaperActivity.this, "Some Error on Server", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                // StringRequest supplies POST form fields through getParams, so this map becomes
                // the request body.
                params.put("cat_id", "13");

                return params;
            }

        };

        Volley.newRequestQueue(MainWallPaperActivity.this).add(stringRequest);
    }

    /**
     * Resets models4d and FourDFragment.models4dfilter, then fills both from one GET with equal
     * but separate Model4d objects for each item. After a non-empty array it shows FourDFragment.
     * An empty array leaves both lists empty and shows no fragment, and it dismisses the dialog
     * without a toast.
     */
    public void LoadWallpaper4d() {
        models4d = new ArrayList<>();
        models4d.clear();

        // The filter list is reset here too, so both lists start empty together on each load.
        FourDFragment.models4dfilter = new ArrayList<>();
        FourDFragment.models4dfilter.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        progressDialog.setCancelable(false);

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, ApiConfig.get4DWallpaper, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("LoadWallpaper4d", String.valueOf(response));
                try {
                    JSONArray array = response.getJSONArray("data");
                    if (array.length() != 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);

                            // Eleven fields are read per item, including three original image
                            // fields and is_paid; any missing field throws into the catch below.
                            models4d.add(new Model4d(object.getString("wallpaper_id"), object.getString("wallpaper_cat_id"),
                                    object.getString("wallpaper_sub_cat_id"), object.getString("wallpaper_cat_name"), object.getString("wallpaper_sub_cat_name"), object.getString("wallpaper_title"),
                                    object.getString("wallpaper_thumbnail"), object.getString("wallpaper_original"),
                                    object.getString("wallpaper_original2"), object.getString("wallpaper_original3"), object.getString("is_paid")));
                            // A second object is built from the same JSON, so the two lists hold
                            // separate instances with the same values.
                            FourDFragment.models4dfilter.add(new Model4d(object.getString("wallpaper_id"), object.getString("wallpaper_cat_id"),
                                    object.getString("wallpaper_sub_cat_id"), object.getString("wallpaper_cat_name"), object.getString("wallpaper_sub_cat_name"), object.getString("wallpaper_title"),
                                    object.getString("wallpaper_thumbnail"), object.getString("wallpaper_original"),
                                    object.getString("wallpaper_original2"), object.getString("wallpaper_original3"), object.getString("is_paid")));
                        }

                        // Of the four loaders, only this one replaces the fragment, so the 4D
                        // screen is what first appears once its data arrives.
                        setFragment(new FourDFragment());
                    }
                    progressDialog.dismiss();
                } catch (Exception e) {
                    // After a mid-loop parse error, the rows added so far stay in both lists and
                    // no fragment is shown.
                    progressDialog.dismiss();
                    Toast.makeText(MainWallPaperActivity.this, "Some Error on Server", Toast.LENGTH_SHORT).show();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(MainWallPaperActivity.this, "Some Error on Server", Toast.LENGTH_SHORT).show();

            }
        });
        Volley.newRequestQueue(MainWallPaperActivity.this).add(jsonRequest);

    }

    /**
     * Same pattern as the 4D loader for models4k with nine fields per item. It has no filter list
     * and no fragment switch, so it only fills the list.
     */
    public void LoadWallpaper4k() {
        models4k = new ArrayList<>();
        models4k.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        progressDialog.setCancelable(false);

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, ApiConfig.get4kWallpaper, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray array = response.getJSONArray("data");
                    // An empty array leaves models4k empty and closes the dialog without a toast.
                    if (array.length() != 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);

                            models4k.add(new Model4k(object.getString("wallpaper_id"), object.getString("wallpaper_cat_id"),
                                    object.getString("wallpaper_sub_cat_id"), object.getString("wallpaper_cat_name"), object.getString("wallpaper_sub_cat_name"), object.getString("wallpaper_title"),
                                    object.getString("wallpaper_thumbnail"), object.getString("wallpaper_original"), object.getString("is_paid")));

                        }
                    }
                    progressDialog.dismiss();
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(MainWallPaperActivity.this, "Some Error on Server", Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(MainWallPaperActivity.this, "Some Error on Server", Toast.LENGTH_SHORT).show();

            }
        });

        // Queued on its own new request queue, independent of the other loaders' timing.
        Volley.newRequestQueue(MainWallPaperActivity.this).add(jsonRequest);
    }

    /**
     * Same pattern for modelslive, reading ten fields per item including wallpaper_video. Like the
     * 4K loader, it only fills the list.
     */
    public void LoadWallpaperLive() {
        modelslive = new ArrayList<>();
        modelslive.clear();
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        progressDialog.setCancelable(false);


        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, ApiConfig.getLiveWallpaper, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray array = response.getJSONArray("data");
                    if (array.length() != 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);

                            modelslive.add(new ModelLive(object.getString("wallpaper_id"), object.getString("wallpaper_cat_id"),
                                    object.getString("wallpaper_sub_cat_id"), object.getString("wallpaper_cat_name"), object.getString("wallpaper_sub_cat_name"), object.getString("wallpaper_title"),
                                    object.getString("wallpaper_thumbnail"), object.getString("wallpaper_original"), object.getString("wallpaper_video"), object.getString("is_paid")));

                        }
                    }
                    progressDialog.dismiss();
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Toast.makeText(MainWallPaperActivity.this, "Some Error on Server", Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(MainWallPaperActivity.this, "Some Error on Server", Toast.LENGTH_SHORT).show();

            }
        });
        // The list stays empty until this response is parsed, so it may still be empty when the
        // live tab is first opened.
        Volley.newRequestQueue(MainWallPaperActivity.this).add(jsonRequest);
    }

    /**
     * When AppConfig.first_page is true it just finishes this activity. Otherwise it recolours the
     * tab labels and exits the whole task only on a second press within one second.
     */
    @Override
    public void onBackPressed() {
        if (AppConfig.first_page) {
            finish();
        } else {

            // Only the labels change here, 4D to black and the rest to material_light; the tab
            // icons keep whatever images they had.
            fourdText.setTextColor(getResources().getColor(R.color.black));
            liveText.setTextColor(getResources().getColor(R.color.material_light));
            fourkText.setTextColor(getResources().getColor(R.color.material_light));
            settingText.setTextColor(getResources().getColor(R.color.material_light));

            // Example: presses at 5000 ms and 5700 ms give 5000 + 1000 > 5700, so the app exits. A
            // second press at 6200 ms instead only shows the toast again.
            if (lastBackPressTime + 1000 > System.currentTimeMillis()) {

                finishAffinity();
                // finishAffinity closes this task's activities, then System.exit ends the process,
                // so the static lists are rebuilt on the next launch.
                System.exit(0);

            } else {
                Toast.makeText(getBaseContext(), "Press once again to exit!"
                        , Toast.LENGTH_SHORT).show();
            }
            // Recorded after every press, so each new press is measured from the one just before
            // it.
            lastBackPressTime = System.currentTimeMillis();


        }
    }

    /**
     * The order matters: setContentView runs before any findViewById. The loaders are started only
     * after the views are bound, so the 4D response can call setFragment into R.id.framelay and
     * the back handler can recolour labels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainwall_paper);

        // The status and navigation bar colour setters exist only from API 21, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorAccent));
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent));

        }

        PACKAGE_NAME = getApplicationContext().getPackageName();
        // Called to initialise analytics; the returned instance is not kept.
        FirebaseAnalytics.getInstance(this);
        fileCache = new FileCache(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(MainWallPaperActivity.this);

        // The request is asynchronous: onCreate carries on at once, and the user's answer arrives
        // later in onRequestPermissionsResult.
        if (!hasStoragePermissions()) {
            requestStoragePermissions();
        }
        // AdmobKey and the four loaders each open a progress dialog, so up to five can be showing
        // at once.
        AdmobKey();

        // The upload starts only when the flag was still false, which is on the first launch.
        if (!checkAndMarkInstall()) {
            // An AsyncTask keeps the blocking HTTP call of sendInstallCount off the main thread.
            new InstallCountTask().execute();
        }

        fourdLayout = findViewById(R.id.fourd);
        liveLayout = findViewById(R.id.live);
        fourkLayout = findViewById(R.id.fourk);
        settingLayout = findViewById(R.id.setting);
        frameLayout = findViewById(R.id.framelay);

        fourdImage = findViewById(R.id.img4d);
        liveImage = findViewById(R.id.imglive);
        fourkImage = findViewById(R.id.img4k);
        settingImage = findViewById(R.id.imgstg);

        fourdText = findViewById(R.id.txt4d);
        liveText = findViewById(R.id.txtlive);
        fourkText = findViewById(R.id.txt4k);
        settingText = findViewById(R.id.txtstg);

        toolbar = findViewById(R.id.toolbarmain);

        setSupportActionBar(toolbar);
        // setSupportActionBar has just set the toolbar, so getSupportActionBar returns it, and its
        // title is blanked.
        getSupportActionBar().setTitle("");
        moreImage = findViewById(R.id.more);
        backImage = findViewById(R.id.back);
        shimmerLayout = findViewById(R.id.shimmer_text);

        shimmerLayout.startShimmerAnimation();

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes only this activity, unlike the double back press, which ends the task
                // and the process.
                finish();
            }
        });

        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When AppConfig.is_Inter_download_page is set, an interstitial is loaded first
                // and DownloadDataActivity starts in its callback. With no connection, or with the
                // flag off, the activity starts at once.
                if (AppConfig.is_Inter_download_page) {
                    // download_page_ads equal to "admob" in any letter case uses AdmobAdManager;
                    // any other value uses FacebookAdHelper.
                    if (AppConfig.download_page_ads.equalsIgnoreCase("admob")) {
                        if (AdmobAdManager.isInternetOn(MainWallPaperActivity.this)) {
                            AdmobAdManager.getInstance().loadintertialads(MainWallPaperActivity.this, AppConfig.Ad_Inter_download_page,
                                    new AdmobAdManager.AdmobCallback() {
                                        @Override
                                        public void callbackCall() {
                                            startActivity(new Intent(MainWallPaperActivity.this, DownloadDataActivity.class));
                                        }
                                    });
                        } else {
                            startActivity(new Intent(MainWallPaperActivity.this, DownloadDataActivity.class));
                        }
                    } else {
                        if (FacebookAdHelper.isInternetOn(MainWallPaperActivity.this)) {
                            FacebookAdHelper.getInstance().loadintertialads(MainWallPaperActivity.this, AppConfig.facebook_Inter_download_page,
                                    new FacebookAdHelper.FacebookAdCallback() {
                                        @Override
                                        public void callbackCall() {
                                            startActivity(new Intent(MainWallPaperActivity.this, DownloadDataActivity.class));
                                        }
                                    });
                        } else {
                            startActivity(new Intent(MainWallPaperActivity.this, DownloadDataActivity.class));
                        }
                    }
                } else {
                    startActivity(new Intent(MainWallPaperActivity.this, DownloadDataActivity.class));
                }

            }
        });

        // The GIF view only acts as a button that opens a link.
        qurekaView = findViewById(R.id.qureka);

        qurekaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens AppConfig.quera_link in a Custom Tab with slide animations, a fixed green
                // toolbar and the default share item.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setStartAnimations(getApplicationContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                builder.setToolbarColor(Color.parseColor("#43A047"));
                builder.addDefaultShareMenuItem();
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(MainWallPaperActivity.this, Uri.parse(AppConfig.quera_link));

            }

        });

        //online data load

        LoadCategory();
        // The loaders are queued back to back with no ordering between their responses; the first
        // fragment appears whenever the 4D response is handled.
        LoadWallpaper4d();
        LoadWallpaperLive();
        LoadWallpaper4k();

        fourdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tab handler gives its own icon the pressed drawable and its label pink,
                // gives the other three the unpressed look, and then replaces the fragment; a new
                // tab must update all four handlers.
                fourdImage.setImageResource(R.drawable.for_d);
                liveImage.setImageResource(R.drawable.liveunpress);
                fourkImage.setImageResource(R.drawable.fourunpress);
                settingImage.setImageResource(R.drawable.settingunpress);

                fourdText.setTextColor(getResources().getColor(R.color.pink));
                liveText.setTextColor(getResources().getColor(R.color.material_light));
                fourkText.setTextColor(getResources().getColor(R.color.material_light));
                settingText.setTextColor(getResources().getColor(R.color.material_light));

                setFragment(new FourDFragment());
            }
        });

        liveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fourdImage.setImageResource(R.drawable.fourdunpress);
                liveImage.setImageResource(R.drawable.live);
                fourkImage.setImageResource(R.drawable.fourunpress);
                settingImage.setImageResource(R.drawable.settingunpress);

                fourdText.setTextColor(getResources().getColor(R.color.material_light));
                liveText.setTextColor(getResources().getColor(R.color.pink));
                fourkText.setTextColor(getResources().getColor(R.color.material_light));
                settingText.setTextColor(getResources().getColor(R.color.material_light));


                setFragment(new LiveFragment());
            }
        });

        fourkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fourdImage.setImageResource(R.drawable.fourdunpress);
                liveImage.setImageResource(R.drawable.liveunpress);
                fourkImage.setImageResource(R.drawable.for_k);
                settingImage.setImageResource(R.drawable.settingunpress);

                fourdText.setTextColor(getResources().getColor(R.color.material_light));
                liveText.setTextColor(getResources().getColor(R.color.material_light));
                fourkText.setTextColor(getResources().getColor(R.color.pink));
                settingText.setTextColor(getResources().getColor(R.color.material_light));

                setFragment(new FourKFragment());
            }
        });

        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the same interstitial gating as the more button, with the setting-page
                // flags. Where an ad is loaded, the highlight and SettingFragment are applied only
                // inside its callback, so the tab looks unchanged until then.
                if (AppConfig.is_Inter_setting_page) {
                    // setting_page_ads equal to "admob" in any letter case uses AdmobAdManager;
                    // any other value uses FacebookAdHelper.
                    if (AppConfig.setting_page_ads.equalsIgnoreCase("admob")) {
                        if (AdmobAdManager.isInternetOn(MainWallPaperActivity.this)) {
                            AdmobAdManager.getInstance().loadintertialads(MainWallPaperActivity.this, AppConfig.Ad_Inter_setting_page,
                                    new AdmobAdManager.AdmobCallback() {
                                        @Override
                                        public void callbackCall() {
                                            // The same highlight block appears in four branches,
                                            // so a change to it must be made in each copy.
                                            fourdImage.setImageResource(R.drawable.fourdunpress);
                                            liveImage.setImageResource(R.drawable.liveunpress);
                                            fourkImage.setImageResource(R.drawable.fourunpress);
                                            settingImage.setImageResource(R.drawable.setting);

                                            fourdText.setTextColor(getResources().getColor(R.color.material_light));
                                            liveText.setTextColor(getResources().getColor(R.color.material_light));
                                            fourkText.setTextColor(getResources().getColor(R.color.material_light));
                                            settingText.setTextColor(getResources().getColor(R.color.pink));

                                            setFragment(new SettingFragment());
                                        }
                                    });
                        } else {
                            fourdImage.setImageResource(R.drawable.fourdunpress);
                            liveImage.setImageResource(R.drawable.liveunpress);
                            fourkImage.setImageResource(R.drawable.fourunpress);
                            settingImage.setImageResource(R.drawable.setting);

                            fourdText.setTextColor(getResources().getColor(R.color.material_light));
                            liveText.setTextColor(getResources().getColor(R.color.material_light));
                            fourkText.setTextColor(getResources().getColor(R.color.material_light));
                            settingText.setTextColor(getResources().getColor(R.color.pink));

                            setFragment(new SettingFragment());
                        }
                    } else {
                        if (FacebookAdHelper.isInternetOn(MainWallPaperActivity.this)) {
                            FacebookAdHelper.getInstance().loadintertialads(MainWallPaperActivity.this, AppConfig.facebook_Inter_setting_page,
                                    new FacebookAdHelper.FacebookAdCallback() {
                                        @Override
                                        public void callbackCall() {
                                            fourdImage.setImageResource(R.drawable.fourdunpress);
                                            liveImage.setImageResource(R.drawable.liveunpress);
                                            fourkImage.setImageResource(R.drawable.fourunpress);
                                            settingImage.setImageResource(R.drawable.setting);

                                            fourdText.setTextColor(getResources().getColor(R.color.material_light));
                                            liveText.setTextColor(getResources().getColor(R.color.material_light));
                                            fourkText.setTextColor(getResources().getColor(R.color.material_light));
                                            settingText.setTextColor(getResources().getColor(R.color.pink));

                                            setFragment(new SettingFragment());
                                        }
                                    });
                        } else {
                            fourdImage.setImageResource(R.drawable.fourdunpress);
                            liveImage.setImageResource(R.drawable.liveunpress);
                            fourkImage.setImageResource(R.drawable.fourunpress);
                            settingImage.setImageResource(R.drawable.setting);

                            fourdText.setTextColor(getResources().getColor(R.color.material_light));
                            liveText.setTextColor(getResources().getColor(R.color.material_light));
                            fourkText.setTextColor(getResources().getColor(R.color.material_light));
                            settingText.setTextColor(getResources().getColor(R.color.pink));

                            setFragment(new SettingFragment());
                        }
                    }
                } else {
                    fourdImage.setImageResource(R.drawable.fourdunpress);
                    liveImage.setImageResource(R.drawable.liveunpress);
                    fourkImage.setImageResource(R.drawable.fourunpress);
                    settingImage.setImageResource(R.drawable.setting);

                    fourdText.setTextColor(getResources().getColor(R.color.material_light));
                    liveText.setTextColor(getResources().getColor(R.color.material_light));
                    fourkText.setTextColor(getResources().getColor(R.color.material_light));
                    settingText.setTextColor(getResources().getColor(R.color.pink));

                    setFragment(new SettingFragment());
                }
            }
        });

        // This runs after the requests are queued but before any of them answers; it logs only
        // what getAllDurationFiles returns.
        Log.e("FileCache", String.valueOf(fileCache.getAllDurationFiles()));
    }

    /**
     * Handles only request code 200 with a non-empty result. On API 23 and later, when a rationale
     * should be shown for read storage, as after a denial, a dialog is shown. Its OK button
     * requests both permissions again with the same code, so the cycle can repeat; Cancel ends it.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {

        // grantResults can be empty when the request is interrupted, and such a result is ignored.
        if (requestCode == 200 && grantResults.length > 0) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    showPermissionDialog("You need to allow access to both the permissions", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // requestPermissions on the activity needs API 23, so the call is
                            // guarded again inside the listener.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                            }
                        }
                    });


                }

            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs sendInstallCount on a background thread; the pre and post hooks only call super, so
     * nothing is shown on the UI when it finishes.
     */
    private class InstallCountTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            sendInstallCount();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Replaces whatever fragment is in R.id.framelay with the given one; it is called from the tab
     * handlers and from the 4D response.
     */
    public void setFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.framelay, fragment);
        // Loads and ads answer later, possibly after the state was saved.
        transaction.commitAllowingStateLoss();

    }

}
