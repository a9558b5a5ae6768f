package com.albelio.iphonexrimages.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.albelio.iphonexrimages.R;
import com.albelio.iphonexrimages.custom.MainApplication;
import com.albelio.iphonexrimages.models.ListFood;

/**
 * <p>
 * This fragment shows a single image as one page of the full screen view pager.
 */
public class Step1Fragment extends Fragment {
    // index of this page in the full screen view pager
    int position;
    // current image url display in full screen
    public static String url;
    // receiver for broadcasts addressed to this page's position
    MyReceiver receiver;
    /**
     * Replaced from the arguments in onCreateView.
     */
    ListFood listFood = new ListFood();
    ImageView iv_food;
    public Handler handler;

    public Step1Fragment() {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getView is set here because onCreateView returned the root view; this hides any soft
        // keyboard left open.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View mRootView = inflater.inflate(R.layout.viewpager_item, container, false);


        // Set by FragmentPagerAdapter under these keys; a missing item makes getItemImage below
        // throw.
        listFood = (ListFood) getArguments().getSerializable("CurrentFoodList");

        position = getArguments().getInt("CurrentPosition");
        iv_food = mRootView.findViewById(R.id.iv_food);
        // retriving image url and setting into list
        url = listFood.getItemImage();

        // url is static, so it holds the image of the page that last built its view, which need
        // not be the visible one. Glide gets MainApplication.context, not this fragment, and
        // fitCenter shows the whole image.
        Glide.with(MainApplication.context)
                .load(url)
                .fitCenter()
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(iv_food);

        return mRootView;
    }

    /**
     * This lifecycle method for fragment called when the fragment is paused; the
     * receiver registered in onResume is released here.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume; unregistering a receiver that is not
        // registered throws.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        //setting class Myreceiver object to track position
        receiver = new MyReceiver();
        // listen for broadcasts whose action is this page's position
        getActivity().registerReceiver(receiver, new IntentFilter(position + ""));

    }

    /**
     * This is a class to receive broadcasts sent to this page of the viewpager at full screen.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            handler = new Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    if (intent.hasExtra("position")) {
                        int refreshPos = intent.getIntExtra("position", -1);

                        if (refreshPos != position - 1) {
                            return;
                        }
                    }
                }
            };

            // onReceive runs on the main thread here, so the Handler created there runs the check
            // on it 200 ms later.
            handler.postDelayed(r, 200);
        }
    }
}
