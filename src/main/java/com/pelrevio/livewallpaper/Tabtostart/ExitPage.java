/*
 * Shows an exit screen with a sliding image, a button row and, only when online with
 * AppConfig.Ad_Status equal to "1", a three-column grid built from AppConfig.models. The yes
 * button always ends on ThirdPage, after trying an interstitial first when AppConfig.is_Inter_exit
 * is set, with AppConfig.exit_ads choosing the ad helper. The no button opens StartActivity, and
 * the promo image opens a fixed web address in one browser package. All wiring happens once in
 * onCreate, and no handler calls finish(), so this screen stays on the back stack under whatever
 * it starts.
 */
package com.pelrevio.livewallpaper.Tabtostart;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrevio.livewallpaper.CallApi.AppConfig;
import com.pelrevio.livewallpaper.R;

public class ExitPage extends AppCompatActivity {
    ImageView exitButtons;
    ImageView yesButton,noButton,qurekaImage;
    ImageView exitImage;
    /**
     * Both stay null unless the connectivity and ad-status check in onCreate passes, because they
     * are only assigned inside that branch.
     */
    RecyclerView gridView;
    AppListAdapter adapter;
    /**
     * Reassigned for each left_side animation loaded in onCreate, so after onCreate it holds the
     * one loaded for yesButton.
     */
    Animation animation;
    GridLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exit_page);

        exitButtons = findViewById(R.id.exit_btns);
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        qurekaImage = findViewById(R.id.startpage_qureka2);
        exitImage = findViewById(R.id.exit_image);

        // Both the connectivity check and the flag must pass; otherwise the grid never gets a
        // layout manager or adapter and shows nothing.
        if (AdmobAdManager.isInternetOn(getApplicationContext()) && AppConfig.Ad_Status.equals("1")) {

            // Three columns, so with 7 models the rows hold 3, 3 and 1 items.
            layoutManager = new GridLayoutManager(ExitPage.this, 3);
            gridView = findViewById(R.id.gridView1);
            gridView.setHasFixedSize(true);
            gridView.setLayoutFrozen(true);
            gridView.setLayoutManager(layoutManager);

            // The adapter reads the shared AppConfig.models list, which must already be filled for
            // the grid to show anything.
            adapter = new AppListAdapter(getApplicationContext(), AppConfig.models);
            gridView.setAdapter(adapter);
        }

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Every branch below ends by starting ThirdPage; the flag only decides whether an
                // interstitial is tried first.
                if (AppConfig.is_Inter_exit) {
                    // Only the value admob, in any letter case, picks AdmobAdManager; every other
                    // value falls through to FacebookAdHelper.
                    if (AppConfig.exit_ads.equalsIgnoreCase("admob")) {
                        // When offline, the ad is skipped and ThirdPage opens at once.
                        if (AdmobAdManager.isInternetOn(ExitPage.this) ){

                            // Navigation is deferred into the callback, so ThirdPage opens only
                            // when AdmobAdManager invokes it.
                            AdmobAdManager.getInstance().loadintertialads(ExitPage.this, AppConfig.Ad_Inter_exit, new AdmobAdManager.AdmobCallback() {
                                @Override
                                public void callbackCall() {
                                    startActivity(new Intent(ExitPage.this, ThirdPage.class));

                                }
                            });

                        }
                        else {
                            startActivity(new Intent(ExitPage.this, ThirdPage.class));
                        }

                    } else {
                        if (FacebookAdHelper.isInternetOn(ExitPage.this) ) {

                            // Same deferral as the admob path, with the Facebook interstitial id
                            // from AppConfig.
                            FacebookAdHelper.getInstance().loadintertialads(ExitPage.this, AppConfig.facebook_Inter_exit, new FacebookAdHelper.FacebookAdCallback() {
                                @Override
                                public void callbackCall() {
                                    startActivity(new Intent(ExitPage.this, ThirdPage.class));
                                }
                            });

                        }
                        else {
                            startActivity(new Intent(ExitPage.this, ThirdPage.class));
                        }
                    }

                }
                else
                {
                    startActivity(new Intent(ExitPage.this, ThirdPage.class));

                }

            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts StartActivity on top of this screen rather than finishing it.
                startActivity(new Intent(ExitPage.this,StartActivity.class));

            }
        });

        qurekaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds a view intent for a fixed promo address and adds the custom-tabs
                // instant-apps extra.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://545.win.qureka.com/"));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                // Restricts the intent to one browser package instead of letting the system choose
                // a handler.
                intent.setPackage("com.android.chrome");
                startActivity(intent);

            }
        });


        // The listeners attached here and below have empty bodies, so the animations run with no
        // follow-up action.
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_side);
        exitImage.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The button row slides in with the right animation.
        exitButtons.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right));

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_side);
        // The setAnimation call on noButton a few steps below replaces this one, so this left_side
        // animation is dropped and the button ends up with R.anim.right.
        noButton.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        noButton.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right));

        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_side);
        // As with noButton, the following setAnimation replaces this one, leaving yesButton with
        // R.anim.right.
        yesButton.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        yesButton.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right));


    }
}
