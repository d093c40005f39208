/*
 * Shows Car listings as cards in a RecyclerView, building on RecycleAdapter, which supplies the
 * data list, context, inflater and ViewHolder used here. getItemViewType ranks each car into a row
 * kind, onCreateViewHolder turns that kind into a layout, and onBindViewHolder fills the card's
 * title, date, price slot and first photo according to the adapter mode. A tap either opens
 * DetailActivity with the car as the "data" extra or hands the car to the OnCarClickListener given
 * at construction. setData swaps in a new list and redraws every row.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ixtevan.rysgal.avotmarket.DetailActivity;
import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.constants.Locations;
import com.ixtevan.rysgal.avotmarket.models.Car;
import com.ixtevan.rysgal.avotmarket.models.Category;
import com.ixtevan.rysgal.avotmarket.models.SubCategory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

public class CarsRecycleAdapter extends RecycleAdapter<Car> {
    /**
     * When null, taps open the detail screen; when set, taps go to this listener instead.
     */
    private OnCarClickListener clickListener;
    /**
     * Mode fixed at construction: POSTS shows city, formatted price and photo, while OWNPOSTS
     * shows a moderation status in the price slot. The two shorter constructors leave it at POSTS.
     */
    private AdapterTypes type = AdapterTypes.POSTS;

    public CarsRecycleAdapter(Context context, ArrayList<Car> data) {
        super(context, data);
    }

    CarsRecycleAdapter(Context context, ArrayList<Car> data, OnCarClickListener listener) {
        super(context, data);
        this.clickListener = listener;
    }

    public CarsRecycleAdapter(Context context, ArrayList<Car> data, OnCarClickListener listener, AdapterTypes type) {
        super(context, data);
        this.type = type;
        this.clickListener = listener;
    }

    /**
     * Row kinds passed from getItemViewType to onCreateViewHolder, where each picks its own card
     * layout.
     */
    private static final int FIXED = 1;
    private static final int VIP = 2;
    private static final int URGENT = 3;
    private static final int SOLD = 4;

    @Override
    public int getItemViewType(int position) {
        // Checks run in order and the first match wins, so a sold car that is also fixed gets
        // SOLD, and a fixed car with priv 3 gets FIXED. Priv values other than 1 and 3 fall
        // through to the base class's type.
        Car car = data.get(position);
        if (car.getSale() == 1) return SOLD;
        if (car.isFixed()) return FIXED;
        if (car.getPriv() == 1) return VIP;
        if (car.getPriv() == 3) return URGENT;
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The plain item layout covers every type code other than the four row kinds.
        int id = R.layout.item;
        if (viewType == SOLD) id = R.layout.item_sold;
        else if (viewType == URGENT) id = R.layout.item_urgent;
        else if (viewType == VIP) id = R.layout.item_vip;
        else if (viewType == FIXED) id = R.layout.item_fixed;
        view = inflater.inflate(id, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Car car = data.get(position);
        Category cat = car.getCat();
        SubCategory subCategory = car.getSubCategory();
        // Title joins the category and subcategory names with ", ": category "A" with subcategory
        // "B" gives "A, B", only a subcategory gives ", B", and neither gives an empty title.
        String title = "";
        if (cat != null && cat.getName() != null) title += cat.getName();
        if (subCategory != null && subCategory.getName() != null){
            title += ", " + subCategory.getName();
        }
        // A recycled card may still be dimmed to 0.7 from an earlier tap, so full opacity is
        // restored on each bind.
        holder.card.setAlpha(1f);
        holder.title.setText(title);
        holder.date.setText(car.getSene());
        // The pattern has no fraction digits, so the price is rounded to a whole number and
        // grouped in threes with the default locale's grouping symbol; for example 1250000 becomes
        // 1,250,000 under an English locale.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');
        String priceText = new DecimalFormat("###,###,###,###", decimalFormatSymbols).format(car.getPrice());
        if (type == AdapterTypes.POSTS){
            holder.city.setText(Locations.findPlace(car.getRegion()).getName());
            holder.price.setText(priceText.concat(" TMT"));
            // Only the first image is loaded; with an empty image list the error drawable is shown
            // and Glide is not called.
            if (car.getImages().size() > 0){
                Glide.with(context)
                        .load("http://media.example/storage/posts/cars/" + car.getImages().get(0).getPath())
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.error)
                        .into(holder.image);
            } else {
                holder.image.setImageResource(R.drawable.error);
            }

        } else if (type == AdapterTypes.OWNPOSTS){
            holder.city.setText("");
            // Status 0 shows the "checked now" string in the danger color, and any other status
            // shows "published" in the primary color. Text and color are both set on every bind
            // because holders are reused.
            holder.price.setText(car.getStatus() == 0 ? R.string.cheked_now : R.string.published);
            holder.price.setTextColor(context.getResources().getColor(car.getStatus() == 0 ? R.color.danger : R.color.primary));
            if (car.getImages().size() > 0){
                Glide.with(context)
                        .load("http://media.example/storage/posts/cars/" + car.getImages().get(0).getPath())
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.error)
                        .into(holder.image);
            } else {
                holder.image.setImageResource(R.drawable.error);
            }
        }

        // Sold cars ignore taps: the default handler returns before doing anything, and in
        // listener mode no new handler is attached for them.
        if (clickListener == null) {
            holder.card.setOnClickListener((view) -> {
                if (car.getSale() == 1) return;
                // Dims the tapped card before the detail screen opens; the next bind restores full
                // opacity.
                view.setAlpha(.7f);
                Intent intent = new Intent(context, DetailActivity.class);
                // putExtra with an object only compiles for Serializable or Parcelable types, so
                // Car is one of them and travels to DetailActivity as a copy.
                intent.putExtra("data", car);
                context.startActivity(intent);
            });
        } else {
            if (car.getSale() == 1) return;
            holder.card.setOnClickListener((view) -> clickListener.onClick(car));
        }
    }

    /**
     * Keeps the passed list itself rather than a copy, then redraws all rows.
     */
    public void setData(ArrayList<Car> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    public interface OnCarClickListener {
        void onClick(Car car);
    }

}
