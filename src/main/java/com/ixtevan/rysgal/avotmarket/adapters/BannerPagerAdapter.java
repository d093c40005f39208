/*
 * Builds one ViewPager page per Banner from the banner layout and loads each image from the
 * storage path plus the banner's image name. Pages are added in instantiateItem and removed in
 * destroyItem, and each page is its own key object. A tap opens BannerActivity with the tapped
 * Banner under "banner".
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ixtevan.rysgal.avotmarket.BannerActivity;
import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.Banner;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Banner> data;

    public BannerPagerAdapter(Context context, ArrayList<Banner> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list by reference, with no copy, and triggers a pager refresh.
     */
    public void setData(ArrayList<Banner> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.banner, container, false);

        AppCompatImageView image = itemView.findViewById(R.id.image);

        Glide.with(context).load("http://automarket.example/storage/banners/" +
                data.get(position).getImage()).into(image);

        // The index is resolved against the current list at tap time, not when the page was built.
        itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, BannerActivity.class);
            intent.putExtra("banner", data.get(position));
            context.startActivity(intent);
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView from instantiateItem for pages the pager drops.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
