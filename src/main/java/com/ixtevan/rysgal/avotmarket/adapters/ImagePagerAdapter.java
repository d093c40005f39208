/*
 * Pages through post images in a ViewPager, building each page's URL as a route prefix plus the
 * image path and loading it with Glide. Tapping a page opens ZoomableImageActivity with that URL.
 * instantiateItem adds each page view to the container and returns it as the page key, and
 * destroyItem removes that same view.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.ZoomableImageActivity;
import com.ixtevan.rysgal.avotmarket.models.Image;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<Image> data;
    private LayoutInflater inflater;
    /**
     * Prefix for every image path; setFullRoute replaces it, and only pages built afterwards use
     * the new value.
     */
    private String route = "http://media.example/storage/posts/cars/";

    public ImagePagerAdapter(Context context, ArrayList<Image> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setFullRoute(String route){
        this.route = route;
    }

    /**
     * PagerAdapter's default getItemPosition keeps pages already built, so those pages keep the
     * images they loaded before this call.
     */
    public void setData(ArrayList<Image> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the very view it adds as the page key.
        return view.equals(object);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.image_item, container, false);
        AppCompatImageView image = view.findViewById(R.id.image);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Joined with no separator, so the route must end with a slash: path "a.jpg" gives the
        // route immediately followed by "a.jpg".
        String url = route + data.get(position).getPath();
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.error)
                .into(image);

        // The zoom screen gets the same URL under the "url" extra, even after setData.
        image.setOnClickListener((v) -> {
            Intent intent = new Intent(context, ZoomableImageActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        });

        // The page is added to the container here and returned below; destroyItem later removes
        // this same view.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
