/*
 * Shows the statuses of one category, chosen by the "title" string extra of the launching intent,
 * in a vertical list, along with a banner ad and two interstitial ads. The title sets the action
 * bar text and picks the query: "My Favourites" observes the favourites LiveData from
 * StatusViewModel, and any other title observes the rows of that type. Each observer switches
 * between the list and a no-data layout depending on whether the latest result is empty. A delayed
 * task posted on a Handler loads the second interstitial; onDestroy cancels that task and clears
 * the static list reference.
 */
package com.zentanix.statusapp.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zentanix.statusapp.DbUtils.Entities.Status_Table;
import com.zentanix.statusapp.R;
import com.zentanix.statusapp.RoomImplementation;
import com.zentanix.statusapp.StatusViewModel;
import com.zentanix.statusapp.adaptor.StatusAdapter;

import java.util.List;

public class StatusActivity extends AppCompatActivity {
    public StatusViewModel mStatusViewModel;
    private StatusAdapter statusAdapter;
    /**
     * Static, so it always refers to the list of the most recently created StatusActivity; that
     * activity clears it when it is destroyed.
     */
    public static RecyclerView rvStatusList;
    private ConstraintLayout noDataLayout;
    private TextView textView;
    private LottieAnimationView animation_view;
    AdView adView2;

    /**
     * Each interstitial shows itself from its own onAdLoaded callback, so the first appears as
     * soon as it loads and the second some time after the 35 s delay.
     */
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd2;
    /**
     * Created on the main thread, so the delayed ad task runs on the UI thread; it is a field so
     * that onDestroy can remove the pending task.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);

        //Banner ad start

        adView2 = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView2.loadAd(adRequest);

        //Banner ad end

        Intent intent = getIntent();
        getSupportActionBar().setTitle(intent.getStringExtra("title"));
        intent.getStringExtra("title").equalsIgnoreCase("My Favourite");

        //Pop up Ad Start
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.fav_interstitial_ad_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is attached after loadAd is called, and onAdLoaded shows the ad right away,
        // so it can pop up over the list whenever loading finishes.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                super.onAdLoaded();
            }
        });

        // 2nd interstitial ad
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 35000 ms (35 s) after onCreate, on the main thread, unless the screen is
                // destroyed first, and loads a second ad from the same unit id.
                mInterstitialAd2 = new InterstitialAd(StatusActivity.this);
                mInterstitialAd2.setAdUnitId(getString(R.string.fav_interstitial_ad_id));
                mInterstitialAd2.loadAd(new AdRequest.Builder().build());
                mInterstitialAd2.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (mInterstitialAd2.isLoaded()) {
                            mInterstitialAd2.show();
                        }
                        super.onAdLoaded();
                    }
                });
            }
        }, 35000);

        //Pop up Ad End


        rvStatusList = findViewById(R.id.rvStatusList);
        noDataLayout = findViewById(R.id.noDataLayout);
        animation_view = findViewById(R.id.animation_view);
        textView = findViewById(R.id.textView);
        rvStatusList.setLayoutManager(new LinearLayoutManager(this));

        statusAdapter = new StatusAdapter(StatusActivity.this);

        // The ViewModel is scoped to this activity, so a rotation reuses the same instance and its
        // repository instead of building new ones.
        mStatusViewModel = ViewModelProviders.of(this).get(StatusViewModel.class);

        // Only the exact string "My Favourites", the last entry in RoomImplementation's title
        // list, takes the favourites query; every other title goes to getAllMyTypeStatus as the
        // type.
        switch (intent.getStringExtra("title")) {
            case "My Favourites": {
                // The activity is the lifecycle owner, so onChanged runs with the current rows
                // once the screen is started, runs again after each change, and stops when the
                // screen is destroyed.
                mStatusViewModel.getAllFavStatus().observe(this, new Observer<List<Status_Table>>() {
                    @Override
                    public void onChanged(List<Status_Table> status_tables) {
                        if (status_tables != null && status_tables.size() > 0) {
                            statusAdapter.setmStatusList(status_tables);
                            // The adapter is set again on every change, after it receives the new
                            // list, so the RecyclerView rebinds from scratch.
                            rvStatusList.setAdapter(statusAdapter);
                            rvStatusList.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        } else {
                            // For favourites, a null or empty result shows the no-data text in
                            // place of the list.
                            textView.setText(getResources().getString(R.string.no_data_found));
                            rvStatusList.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }

                });
                break;
            }
            default: {
                mStatusViewModel.getAllMyTypeStatus(intent.getStringExtra("title")).observe(this, new Observer<List<Status_Table>>() {
                    @Override
                    public void onChanged(List<Status_Table> status_tables) {
                        if (status_tables != null && status_tables.size() > 0) {
                            statusAdapter.setmStatusList(status_tables);
                            rvStatusList.setAdapter(statusAdapter);
                            rvStatusList.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        } else {
                            // For a category, an empty result shows a looping "data_transfer.json"
                            // animation and a loading message instead of the no-data text; the
                            // next non-empty onChanged switches back to the list.
                            animation_view.setAnimation("data_transfer.json");
                            animation_view.loop(true);
                            textView.setText("Please wait...\nThe data is loading...");
                            rvStatusList.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }

                });
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Resets the application-wide static position in RoomImplementation to 0 before the normal
        // back handling finishes this screen.
        RoomImplementation.position = 0;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending 35 s runnable if it has not run yet, so no interstitial is created
        // with this destroyed activity as its context.
        handler.removeCallbacksAndMessages(null);
        // The static is cleared only when it still points at this activity's own list; if a newer
        // StatusActivity has already replaced it, that reference stays.
        if (rvStatusList == findViewById(R.id.rvStatusList)) {
            rvStatusList = null;
        }
        super.onDestroy();
    }
}
