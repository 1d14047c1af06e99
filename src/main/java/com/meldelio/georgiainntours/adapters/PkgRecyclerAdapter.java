/*
 * Binds a list of packages to RecyclerView rows. Each row is inflated from the layout that
 * getLayout returns, so a subclass can change the row style and keep the same binding.
 * onBindViewHolder loads the image through Picasso and sets the three texts from the package at
 * that position, and setmItems swaps the whole list and redraws every row.
 */
package com.meldelio.georgiainntours.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelio.georgiainntours.R;
import com.meldelio.georgiainntours.models.GPackage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows packages in rows of image, name, duration and price.
 */
public class PkgRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    ArrayList<GPackage> mItems;

    public PkgRecyclerAdapter(Context context, ArrayList<GPackage> items) {
        mContext = context;
        mItems = items;
    }

    /**
     * Package-private so that PkgRecyclerAdapter2 in this package can override it;
     * onCreateViewHolder calls it for each new row.
     */
    int getLayout() {
        return R.layout.row_pkg;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; it caches
        // no views, so every bind looks them up again by id.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(getLayout(), parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        GPackage p = mItems.get(position);
        Picasso.get().load(p.getFeatimg()).into((ImageView) row.findViewById(R.id.imgpkg));
        ((TextView) row.findViewById(R.id.txtname)).setText(p.getName());
        ((TextView) row.findViewById(R.id.txtdur)).setText(p.getDur());
        ((TextView) row.findViewById(R.id.txtprice)).setText(p.getPrice());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public GPackage getItem(int position) {
        return mItems.get(position);
    }

    public void setmItems(ArrayList<GPackage> items) {
        mItems = items;
        notifyDataSetChanged();
    }
}
