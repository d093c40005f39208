/*
 * A PagerAdapter that builds one page per Banner. instantiateItem inflates banner_item and loads
 * the banner image by appending the banner's image name to a fixed storage path. It adds the page
 * to the container, and destroyItem removes it again. The inflated view is also the key object, so
 * isViewFromObject is an identity comparison. Tapping a page opens BannerActivity with that Banner
 * as the "banner" extra.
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

public class BannerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Banner> data;


    public BannerAdapter(Context context, ArrayList<Banner> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, then tells the pager that the
     * count and pages changed.
     */
    public void setData(ArrayList<Banner> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.banner_item, container, false);

        AppCompatImageView image = itemView.findViewById(R.id.image);

        Glide.with(context).load("http://automarket.example/storage/banners/" +
                data.get(position).getImage()).into(image);

        // The lambda captures only the index and reads data.get(position) on tap, so after setData
        // it picks from the new list.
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
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the current list size; an empty list gives a pager with no pages.
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
