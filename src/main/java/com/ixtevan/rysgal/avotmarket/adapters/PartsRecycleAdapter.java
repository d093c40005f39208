/*
 * Binds Part listings into cards, choosing one of five row layouts per item and filling it
 * according to the AdapterTypes mode. getItemViewType turns the part's flags into a view type,
 * onCreateViewHolder maps that type to a layout, and onBindViewHolder fills title, date, place or
 * status, price and first photo and wires the card tap. setData swaps in a new list and redraws.
 * The inflater, context and data fields come from RecycleAdapter.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ixtevan.rysgal.avotmarket.DetailActivity;
import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.constants.Locations;
import com.ixtevan.rysgal.avotmarket.models.Category;
import com.ixtevan.rysgal.avotmarket.models.Part;
import com.ixtevan.rysgal.avotmarket.models.SubCategory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Adapter for part listings, laid out like CarsRecycleAdapter: the row layout comes from the
 * part's sale, fixed and priv flags, the row content from the AdapterTypes mode.
 */
public class PartsRecycleAdapter extends RecycleAdapter<Part> {
    /**
     * Stays POSTS when the two-argument constructor is used.
     */
    private AdapterTypes type = AdapterTypes.POSTS;

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; both must use the same
     * numbers.
     */
    private static final int FIXED = 1;
    private static final int VIP = 2;
    private static final int URGENT = 3;
    private static final int SOLD = 4;

    public PartsRecycleAdapter(Context context, ArrayList<Part> data) {
        super(context, data);
    }

    public PartsRecycleAdapter(Context context, ArrayList<Part> data, AdapterTypes type) {
        super(context, data);
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        Part part = data.get(position);
        // The checks run in order, so a sold part gets SOLD even if it is also fixed or promoted,
        // and a fixed VIP part gets FIXED.
        if (part.getSale() == 1) return SOLD;
        if (part.isFixed()) return FIXED;
        if (part.getPriv() == 1) return VIP;
        if (part.getPriv() == 3) return URGENT;
        // Anything else falls back to the base type, which onCreateViewHolder inflates as
        // R.layout.item unless it equals 1 to 4.
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int id = R.layout.item;
        if (viewType == SOLD) id = R.layout.item_sold;
        else if (viewType == URGENT) id = R.layout.item_urgent;
        else if (viewType == VIP) id = R.layout.item_vip;
        else if (viewType == FIXED) id = R.layout.item_fixed;
        View view = inflater.inflate(id, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Part part = data.get(position);
        Category cat = part.getCat();
        SubCategory subCategory = part.getSubCategory();
        String title = "";
        // Category and subcategory names are joined by ", "; a missing subcategory name drops both
        // the comma and the name.
        if (cat != null && cat.getName() != null) title += cat.getName();
        if (subCategory != null && subCategory.getName() != null) {
            title += ", " + subCategory.getName();
        }
        // A tap dims the card to 0.7 and holders are reused, so each bind restores full opacity.
        holder.card.setAlpha(1f);
        holder.title.setText(title);
        if (part.getDate() != null) {
            Calendar date = Calendar.getInstance();
            date.setTime(part.getDate());
            holder.date.setText(Controller.getDateDescription(date));
        } else {
            holder.date.setText("");
        }
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');
        // Groups the whole-number price in threes with the default locale's grouping separator,
        // e.g. 1250000 becomes 1, 250 and 000 joined by that separator.
        String priceText = new DecimalFormat("###,###,###,###", decimalFormatSymbols).format(part.getPrice());
        if (type == AdapterTypes.POSTS) {
            holder.city.setText(Locations.findPlace(part.getRegion()).getName());
            holder.price.setText(priceText.concat(" TMT"));
        } else if (type == AdapterTypes.OWNPOSTS) {
            holder.city.setText("");
            // Own posts show their status in place of the price.
            holder.price.setText(part.getStatus() == 0 ? R.string.cheked_now : R.string.published);
            holder.price.setTextColor(context.getResources().getColor(part.getStatus() == 0 ? R.color.danger : R.color.primary));
        }
        if (type == AdapterTypes.POSTS || type == AdapterTypes.OWNPOSTS) {
            // Only the first photo is shown, its path appended to the posts/parts storage folder;
            // a part with no photos gets the error drawable directly.
            if (part.getImages().size() > 0) {
                Glide.with(context)
                        .load("http://media.example/storage/posts/parts/" + part.getImages().get(0).getPath())
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.error)
                        .into(holder.image);
            } else {
                holder.image.setImageResource(R.drawable.error);
            }
        }

        // A tap dims the card and opens DetailActivity with the Part under "data". Sold parts
        // ignore taps.
        holder.card.setOnClickListener((view) -> {
            // Checked at tap time, so a sold part's card neither dims nor opens details.
            if (part.getSale() == 1) return;
            view.setAlpha(.7f);
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("data", part);
            context.startActivity(intent);
        });
    }

    /**
     * Replaces the list reference and rebinds every row.
     */
    public void setData(ArrayList<Part> list) {
        this.data = list;
        notifyDataSetChanged();
    }
}
