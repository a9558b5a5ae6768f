package com.albelio.iphonexrimages.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.albelio.iphonexrimages.fragment.Step1Fragment;
import com.albelio.iphonexrimages.models.ListFood;

import java.util.List;

/**
 * This pager adapter provides the view pager with one Step1Fragment page per
 * image, passing each page its position and image item as arguments.
 */
public class FragmentPagerAdapter extends FragmentStatePagerAdapter {

	FragmentManager fm;
	List<ListFood> allListFood;

	public FragmentPagerAdapter(FragmentManager fm, List<ListFood> allListFood) {
		super(fm);
		this.fm = fm;
		this.allListFood = allListFood;
	}

	@Override
	public Fragment getItem(int position) {

		Fragment fragment = new Step1Fragment();
		Bundle args = new Bundle();
		// These keys must match what Step1Fragment reads in onCreateView; a missing
		// "CurrentFoodList" leaves the page with a null item.
		args.putInt("CurrentPosition", position);
		args.putSerializable("CurrentFoodList", allListFood.get(position));
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public int getCount() {
		// The list is held by reference, so there is one page for each item it holds.
		return allListFood.size();
	}

}
