package com.albelio.iphonexrimages.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.albelio.iphonexrimages.R;
import com.albelio.iphonexrimages.activity.FullScreenActivity;
import com.albelio.iphonexrimages.adapter.ImageListAdapter;
import com.albelio.iphonexrimages.listener.CustomItemClickListener;
import com.albelio.iphonexrimages.models.ListFood;
import com.albelio.iphonexrimages.other.SupportedClass;

import java.util.ArrayList;

/**
 *
 * This is fragment to manager favourite image list
 */
public class FavouriteFragment extends Fragment {
    RecyclerView recyclerViewFavourite;
    public SearchView searchView;
    LinearLayout lin_no_favourite;
    // to show favourite list if one or more image are added to it.
    ArrayList<ListFood> finalListFoods;
    // adopter for the favourite image grid.
    ImageListAdapter imageListAdapter;

    /**
     * This is fragment lifecycle method called during creating new fragment
     *
     * @param savedInstanceState A object to load previous saved state of this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        View rootView = inflater.inflate(R.layout.fragment_favourite, container, false);
        recyclerViewFavourite = rootView.findViewById(R.id.recyclerViewFavourite);
        lin_no_favourite = rootView.findViewById(R.id.lin_no_favourite);
        // The list is read each time the view is built, so changes to favourites show when this
        // view is recreated; it must not be null, since its size is read directly.
        finalListFoods = SupportedClass.getSavedList(getActivity());
        // With an empty list no adapter is attached and only the placeholder shows.
        if (finalListFoods.size() > 0) {

            // The click handler reads finalListFoods, the same list the adapter shows, so a tapped
            // position is valid for it.
            imageListAdapter = new ImageListAdapter(getActivity(), finalListFoods, new CustomItemClickListener() {

                @Override
                public void onItemClick(View v, int position) {
                    Intent intent = new Intent(getActivity(), FullScreenActivity.class);
                    // Unlike MainListFragment, the whole list goes under "FavList" with no single
                    // item, and "from" is "Fav".
                    intent.putExtra("FavList", finalListFoods);
                    intent.putExtra("Position", position);
                    intent.putExtra("from", "Fav");
                    startActivity(intent);
                }
            });
            lin_no_favourite.setVisibility(View.GONE);
// initalize grid layout
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
            recyclerViewFavourite.setLayoutManager(mLayoutManager);
            recyclerViewFavourite.setItemAnimator(new DefaultItemAnimator());
            recyclerViewFavourite.setAdapter(imageListAdapter);
        } else
        // if no image is in the favourite list
            lin_no_favourite.setVisibility(View.VISIBLE);
        return rootView;
    }
// end method onCreateView

}
// end class
