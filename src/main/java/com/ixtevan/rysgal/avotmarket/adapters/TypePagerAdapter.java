/*
 * Pages through post formats in a ViewPager, each page showing the format's name, a blurred
 * background image and an optional icon. The adapter also tracks a current format id, which page
 * creation, the pager's primary-page callback and taps all overwrite. getCurrent exposes that id.
 * The list is read directly and must hold every position the pager asks for.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.PostFormat;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class TypePagerAdapter extends PagerAdapter {
    private ArrayList<PostFormat> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds a format id, not a page position.
     */
    private int current;

    public TypePagerAdapter(Context context, ArrayList<PostFormat> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
        // Stays 0 until a page is built, shown or tapped.
        current = 0;
    }

    /**
     * Returns the id of the format most recently built, shown or tapped.
     */
    public int getCurrent() {
        return current;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        PostFormat format = this.data.get(position);
        // Set whenever a page is built; setPrimaryItem then sets it back to the page shown, and a
        // tap sets it again.
        this.current = format.getId();
        View view = inflater.inflate(R.layout.post_format, container, false);

        AppCompatImageView image = view.findViewById(R.id.image);
        AppCompatImageView ico = view.findViewById(R.id.ico);

        AppCompatTextView textView = view.findViewById(R.id.name);
        textView.setText(format.getName());

        // The image is blurred by BlurTransformation with radius 15 and sampling 3 before it is
        // shown.
        Glide.with(context)
                .load(format.getImage())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 3)))
                .into(image);


        view.setOnClickListener(v -> {
            this.current = format.getId();
        });
        // An icon value of 0 means no icon, so whatever image the layout gives ico is left in
        // place.
        if(format.getIco() != 0){
            ico.setImageResource(format.getIco());
        }
        // The page is added to the container here, and the view itself is returned as the page's
        // key.
        container.addView(view);
        return view;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this with the page it shows, after it has built the pages beside it.
        this.current = data.get(position).getId();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        // Dims the view before removing it; a new page is inflated by instantiateItem rather than
        // reusing this one.
        view.setAlpha(.5f);
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the view itself as the key, so a page matches only its own view.
        return view.equals(o);
    }


}
