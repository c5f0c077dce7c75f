/*
 * Builds a menu screen whose start button opens MainWallPaperActivity, trying an interstitial
 * first when AppConfig.is_Inter_second is set. Its other buttons open a Play Store developer page,
 * the privacy address and this app's store listing. Ten promo images, querakeButton and the nine
 * gameZope views, each open AppConfig.quera_link in a Custom Tab. When online with ads on, a
 * horizontal strip of AppConfig.models scrolls by itself. A main-thread Handler drives the strip:
 * one runnable nudges it sideways, a scroll listener spots the last item and schedules a jump back
 * to the start, and onDestroy clears the Handler queue.
 */
package com.pelrevio.livewallpaper.Tabtostart;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrevio.livewallpaper.CallApi.AppConfig;
import com.pelrevio.livewallpaper.R;
import com.pelrevio.livewallpaper.activity.MainWallPaperActivity;

import androidx.browser.customtabs.CustomTabsIntent;

public class SecondPage extends AppCompatActivity {
    ImageView startButton;
    /**
     * The nine gameZope views get identical click handlers further down.
     */
    ImageView moreButton, gameZope1, gameZope2, gameZope3, gameZope4, gameZope5, gameZope6, gameZope7, gameZope8, gameZope9;
    ImageView privacyButton;
    ImageView rateButton,querakeButton;
    RecyclerView gridView;
    LinearLayoutManager layoutManager;
    AppListAdapter adapter;

    /**
     * Bound to the main looper so posted runnables can touch the RecyclerView. The scroll tick and
     * the reset share its queue, which is why one removeCallbacksAndMessages(null) cancels both.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.second_page);

        startButton = findViewById(R.id.start2);
        moreButton = findViewById(R.id.more);
        privacyButton = findViewById(R.id.privacy);
        rateButton = findViewById(R.id.rate);
        querakeButton = findViewById(R.id.querake);

        // Attaches the shake animation to the promo button.
        querakeButton.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_animation));

        querakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens AppConfig.quera_link in a Custom Tab with slide-in animations, a green
                // toolbar and a share menu item.
                CustomTabsIntent.Builder ctBuilder = new CustomTabsIntent.Builder();
                ctBuilder.setStartAnimations(getApplicationContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                ctBuilder.setToolbarColor(Color.parseColor("#43A047"));
                ctBuilder.addDefaultShareMenuItem();
                ctBuilder.build().launchUrl(SecondPage.this, Uri.parse(AppConfig.quera_link));

            }
        });

        gameZope1 = findViewById(R.id.startpage_gamezope1);
        gameZope2 = findViewById(R.id.startpage_gamezope2);
        gameZope3 = findViewById(R.id.startpage_gamezope3);
        gameZope4 = findViewById(R.id.startpage_gamezope4);
        gameZope5 = findViewById(R.id.startpage_gamezope5);
        gameZope6 = findViewById(R.id.startpage_gamezope6);
        gameZope7 = findViewById(R.id.startpage_gamezope7);
        gameZope8 = findViewById(R.id.startpage_gamezope8);
        gameZope9 = findViewById(R.id.startpage_gamezope9);


        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every path below ends on MainWallPaperActivity; the flag only decides whether an
                // interstitial comes first. A second_ads value other than admob, in any letter
                // case, selects FacebookAdHelper.
                if (AppConfig.is_Inter_second) {
                    if (AppConfig.second_ads.equalsIgnoreCase("admob")) {
                        // When offline, the ad is skipped and navigation happens at once.
                        if (AdmobAdManager.isInternetOn(SecondPage.this) ){

                            // The activity starts only from the callback, so its timing is left to
                            // AdmobAdManager.
                            AdmobAdManager.getInstance().loadintertialads(SecondPage.this, AppConfig.Ad_Inter_second, new AdmobAdManager.AdmobCallback() {
                                @Override
                                public void callbackCall() {
                                    startActivity(new Intent(SecondPage.this, MainWallPaperActivity.class));

                                }
                            });

                        }
                        else {
                            startActivity(new Intent(SecondPage.this, MainWallPaperActivity.class));
                        }

                    } else {
                        if (FacebookAdHelper.isInternetOn(SecondPage.this) ) {

                            // Same deferred start, using the Facebook interstitial id for this
                            // screen.
                            FacebookAdHelper.getInstance().loadintertialads(SecondPage.this, AppConfig.facebook_Inter_second, new FacebookAdHelper.FacebookAdCallback() {
                                @Override
                                public void callbackCall() {
                                    startActivity(new Intent(SecondPage.this, MainWallPaperActivity.class));
                                }
                            });

                        }
                        else {
                            startActivity(new Intent(SecondPage.this, MainWallPaperActivity.class));
                        }
                    }

                }
                else
                {
                    startActivity(new Intent(SecondPage.this, MainWallPaperActivity.class));

                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Appends AppConfig.More_Apps as the developer id of a Play Store web link, and
                // the system picks the app that opens it.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=" + AppConfig.More_Apps)));

            }

        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens whatever address AppConfig.PrivacyPolicy holds, with any app that handles
                // a view intent.
                intent.setData(Uri.parse(AppConfig.PrivacyPolicy));

                startActivity(intent);

            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses this app's own package name, so the link is the store listing for
                // details?id= followed by getPackageName().
                String packName = getPackageName();

                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="+packName)));
            }
        });

        // The strip, its scroll listener and the first tick are set up only inside this check.
        // Offline or with ads off, nothing is posted to the handler, and onDestroy's clear has
        // nothing to remove.
        if (AdmobAdManager.isInternetOn(getApplicationContext()) && AppConfig.Ad_Status.equals("1")) {

            // Horizontal and not reversed, so a positive dx moves toward later items, which the
            // end check below relies on.
            layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            gridView = findViewById(R.id.gridView1);

            gridView.setHasFixedSize(true);
            gridView.setLayoutFrozen(true);
            gridView.setLayoutManager(layoutManager);

            adapter = new AppListAdapter(getApplicationContext(), AppConfig.models);

        gridView.setAdapter(adapter);


            // Keeps the strip scrolling; once the last item shows, it restarts from the start after a pause.
            Runnable scrollRunnable = new Runnable() {
                @Override
                public void run() {

                    // Each tick asks for a 30-pixel smooth scroll and reposts itself 10 ms later,
                    // so requests arrive faster than one finishes, about 3000 pixels a second
                    // requested.
                    gridView.smoothScrollBy(30, 0);
                    handler.postDelayed(this, 10);
                }
            };

            // The end is detected here rather than in the tick because onScrolled runs after every
            // scroll step and after layout.
            gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // This is the adapter index of the rightmost shown item. With 12 models,
                    // reaching index 11 equals itemCount - 1 and triggers the reset. With no items
                    // both sides are -1, RecyclerView.NO_POSITION, so the reset branch is also
                    // taken.
                    int pos = layoutManager.findLastVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();

                    if (pos == itemCount - 1) {

                        // Cancels the tick and any reset already queued, so only one loop runs.
                        handler.removeCallbacksAndMessages(null);
                        // Each further onScrolled call at the end clears and reposts this reset,
                        // so the 2-second wait counts from the last scroll event.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Detaching and reattaching the same adapter discards the current
                                // layout, so the strip is laid out again from position 0 instead
                                // of scrolling back.
                                recyclerView.setAdapter(null);
                                recyclerView.setAdapter(adapter);
                                // A second 2-second pause before ticking resumes, giving the
                                // sequence: stop, wait 2 s, jump to start, wait 2 s, scroll again.
                                handler.postDelayed(scrollRunnable, 2000);
                            }
                        }, 2000);

                    }
                }


            });

            // The first tick starts 2 seconds after onCreate.
            handler.postDelayed(scrollRunnable, 2000);
        }

        // Same Custom Tab and link as the promo button, as in each of the nine gameZope handlers,
        // so changing the link or its styling means editing every copy.
        gameZope1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomTabsIntent.Builder ctBuilder = new CustomTabsIntent.Builder();
                ctBuilder.setStartAnimations(getApplicationContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                ctBuilder.setToolbarColor(Color.parseColor("#43A047"));
                ctBuilder.addDefaultShareMenuItem();
                ctBuilder.build().launchUrl(SecondPage.this, Uri.parse(AppConfig.quera_link));


            }
        });

        gameZope2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomTabsIntent.Builder ctBuilder = new CustomTabsIntent.Builder();
                ctBuilder.setStartAnimations(getApplicationContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                ctBuilder.setToolbarColor(Color.parseColor("#43A047"));
                ctBuilder.addDefaultShareMenuItem();
                ctBuilder.build().launchUrl(SecondPage.this, Uri.parse(AppConfig.quera_link));

            }
        });

        gameZope3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomTabsIntent.Builder ctBuilder = new CustomTabsIntent.Builder();
                ctBuilder.setStartAnimations(getApplicationContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                ctBuilder.setToolbarColor(Color.parseColor("#43A047"));
                ctBuilder.addDefaultShareMenuItem();
                ctBuilder.build().launchUrl(SecondPage.this, Uri.parse(AppConfig.quera_link));

            }
        });

        gameZope4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomTabsIntent.Builder ctBuilder = new CustomTabsIntent.Builder();
                ctBuilder.setStartAnimations(getApplicationContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                ctBuilder.setToolbarColor(Color.parseColor("#43A047"));
                ctBuilder.addDefaultShareMenuItem();
                ctBuilder.build().launchUrl(SecondPage.this, Uri.parse(AppConfig.quera_link));

            }
        });

        gameZope5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomTabsIntent.Builder ctBuilder = new CustomTabsIntent.Builder();
                ctBuilder.setStartAnimations(getApplicationContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                ctBuilder.setToolbarColor(Color.parseColor("#43A047"));
                ctBuilder.addDefaultShareMenuItem();
                ctBuilder.build().launchUrl(SecondPage.this, Uri.parse(AppConfig.quera_link));

            }
        });

        gameZope6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomTabsIntent.Builder ctBuilder = new CustomTabsIntent.Builder();
                ctBuilder.setStartAnimations(getApplicationContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                ctBuilder.setToolbarColor(Color.parseColor("#43A047"));
                ctBuilder.addDefaultShareMenuItem();
                ctBuilder.build().launchUrl(SecondPage.this, Uri.parse(AppConfig.quera_link));

            }
        });

        gameZope7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomTabsIntent.Builder ctBuilder = new CustomTabsIntent.Builder();
                ctBuilder.setStartAnimations(getApplicationContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                ctBuilder.setToolbarColor(Color.parseColor("#43A047"));
                ctBuilder.addDefaultShareMenuItem();
                ctBuilder.build().launchUrl(SecondPage.this, Uri.parse(AppConfig.quera_link));

            }
        });

        gameZope8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomTabsIntent.Builder ctBuilder = new CustomTabsIntent.Builder();
                ctBuilder.setStartAnimations(getApplicationContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                ctBuilder.setToolbarColor(Color.parseColor("#43A047"));
                ctBuilder.addDefaultShareMenuItem();
                ctBuilder.build().launchUrl(SecondPage.this, Uri.parse(AppConfig.quera_link));

            }
        });

        gameZope9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomTabsIntent.Builder ctBuilder = new CustomTabsIntent.Builder();
                ctBuilder.setStartAnimations(getApplicationContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                ctBuilder.setToolbarColor(Color.parseColor("#43A047"));
                ctBuilder.addDefaultShareMenuItem();
                ctBuilder.build().launchUrl(SecondPage.this, Uri.parse(AppConfig.quera_link));

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending tick and reset. Otherwise the self-reposting 10 ms loop would keep
        // running and reach gridView after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
