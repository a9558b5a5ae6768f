package com.albelio.iphonexrimages.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.albelio.iphonexrimages.R;
import com.albelio.iphonexrimages.activity.FullScreenActivity;
import com.albelio.iphonexrimages.adapter.ImageListAdapter;
import com.albelio.iphonexrimages.listener.CustomItemClickListener;
import com.albelio.iphonexrimages.models.ListFood;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainListFragment extends Fragment {

    // adopter object to show the main image recyclerView
    ImageListAdapter listAdapter;
    /**
     * Replaced by createListOfImages, so this first empty list is never shown.
     */
    List<ListFood> listFoods = new ArrayList<>();
    RecyclerView recyclerView;

    /**
     * This is fragment lifecycle method called during creating new fragment
     *
     * @param savedInstanceState A object to load previous saved state of this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // this fragment contributes to the options menu
        setHasOptionsMenu(true);
    }
// end method onCreate

    /**
     * This is fragment lifecycle method called after on create for create views
     * instance
     *
     * @param inflater           A LayoutInflater object from which we can inflate a view.
     * @param container          The container is the view for attaching this fragment to UI
     *
     * @param savedInstanceState A object to load previous saved state of this fragment.
     *
     * @return View - a  view contain fragments all views in hierarchical order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerViewFoodList);
// Fetch Image List from resource
        try {
            createListOfImages();
            // Must come after createListOfImages: the adapter keeps the list it is given while the
            // click handler reads the field, and both must be the same list.
            listAdapter = new ImageListAdapter(getActivity(), listFoods, new CustomItemClickListener() {
                // Opens next full screen activity to show the tapped image.
                @Override
                public void onItemClick(View v, int position) {
                    Intent intent = new Intent(getActivity(), FullScreenActivity.class);
                    // Sends the tapped item, its position and the whole list; "from" marks this
                    // caller as "Main".
                    intent.putExtra("FoodList", listFoods.get(position));
                    intent.putExtra("Position", position);
                    intent.putExtra("from", "Main");
                    // List is not Serializable, so the cast selects the Serializable putExtra and
                    // succeeds only because listFoods is an ArrayList at run time.
                    intent.putExtra("data", (Serializable) listFoods);
                    startActivity(intent);
                }
            });
            // initalize recycler view with grid
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(listAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "" + e, Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }
// end method onCreateView

    /**
     * This method used to create image list from resource
     */
    private void createListOfImages() {
        // A fresh list on each call keeps a recreated view from doubling the items.
        listFoods = new ArrayList<>();
        // Builds 30 items, 1 to 30; item 7 gets the txt_image_url string followed by "7.jpg".
        for (int i = 1; i < 31; i++) {
            ListFood listFood = new ListFood();
            // ListFood object used to store in different format. but here using only
            // image url.

            if (i < 16) {
                // Both ranges get an empty name, so every tile label is blank.
                listFood.setItemName("");
            } else {
                listFood.setItemName("");
            }
            listFood.setItemImage(getString(R.string.txt_image_url) + i + ".jpg");
            listFoods.add(listFood);

        }

    }
}
// end class MainListFragment
