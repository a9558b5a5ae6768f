/*
 * Feeds a two-column RecyclerView grid with one tile per list entry. Each row's views are inflated
 * once. On each bind, the image gets a tile size computed once in the constructor, is loaded from
 * the entry's URL with Glide, and the entry's name is set. A row click is handed to the listener
 * with the row's layout position. The list is kept by reference, not copied, so the item count and
 * bound data follow whatever the caller's list holds.
 */
package com.albelio.iphonexrimages.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.albelio.iphonexrimages.R;
import com.albelio.iphonexrimages.custom.CustomTextView;
import com.albelio.iphonexrimages.listener.CustomItemClickListener;
import com.albelio.iphonexrimages.models.ListFood;

import java.util.List;

/**
 *
 *         This is adopter for the image listing page. It consists of bind using
 *         holder pattern in a scroll-able tile view.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.MyViewHolder> {

    Activity context;
    CustomItemClickListener listener;
    List<ListFood> listFoods;
    /**
     * deviceWidth is half the screen width, which is the tile width rather than the device width;
     * both values are fixed for the adapter's lifetime and are not recomputed on rotation.
     */
    int deviceWidth, imageHeight;

    public ImageListAdapter(Activity context, List<ListFood> listFoods, CustomItemClickListener cl) {
        this.context = context;
        this.listener = cl;
        this.listFoods = listFoods;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // two tiles per row, each 1.5 times as high as wide
        deviceWidth = displayMetrics.widthPixels / 2;
        // Integer division, then truncation: a 1081 px wide screen gives 1081 / 2 = 540 px tiles,
        // and 540 * 1.5 = 810 px high.
        imageHeight = (int) (deviceWidth * 1.5);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_image_iteam, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final String url = listFoods.get(position).getItemImage();

        // New params are set on every bind, so a recycled row always gets the computed tile size
        // instead of whatever the inflated layout declared.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(deviceWidth, imageHeight);
        holder.iv_Image.setLayoutParams(layoutParams);
        // A tenth-scale thumbnail shows first while the full image loads, and results are cached
        // on disk so rows that scroll back into view reload without refetching.
        Glide.with(context)
                .load(url)
                .centerCrop()
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.iv_Image);
        holder.tv_Name.setText(listFoods.get(position).getItemName());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return listFoods.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tv_Name;
        ImageView iv_Image;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_Name = itemView.findViewById(R.id.ctv_itemname);
            iv_Image = itemView.findViewById(R.id.iv_ImageFood);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("TAG", "clicked position:" + getLayoutPosition());
                    // getLayoutPosition is read at click time, so the index matches what the user
                    // sees even after the row has been rebound to another item.
                    listener.onItemClick(itemView, getLayoutPosition());
                }
            });
        }
    }
}
