/*
 * Builds the launcher screen. After setting the layout it starts loading the full screen ad and
 * puts a new wallpaper grid fragment in the container. The two buttons each swap in a brand new
 * wallpaper or favourites fragment through the same replace, so a grid is rebuilt on every tap
 * rather than reused.
 */
package com.albelio.iphonexrimages.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.albelio.iphonexrimages.R;
import com.albelio.iphonexrimages.fragment.FavouriteFragment;
import com.albelio.iphonexrimages.fragment.MainListFragment;

/**
 * The launcher: shows the wallpaper grid, or the favourites grid, in its container.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // FullScreenActivity shows the ad that this loads.
        loadFullScreenAd(this);
        showFragment(new MainListFragment());

        findViewById(R.id.btn_wallpapers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new MainListFragment());
            }
        });
        findViewById(R.id.btn_favourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new FavouriteFragment());
            }
        });
    }

    private void showFragment(Fragment fragment) {
        // replace drops whatever fragment the container held, so only one grid is shown at a time.
        // commit schedules the change rather than running it at once, which is why tests idle the
        // main looper after a tap.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void startTimerAgain() {

    }
}
