/*
 * Base class for adapters whose rows all use one inflated layout with title, price, date, city,
 * image, favorite and card views. It creates the holders and counts the items. Subclasses must
 * supply onBindViewHolder, which fills each holder from their list of Model items.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.Model;

import java.util.ArrayList;

public abstract class RecycleAdapter<T extends Model> extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {
    /**
     * These fields are package-private so subclasses in this package can read and replace them.
     */
    Context context;
    ArrayList<T> data;
    LayoutInflater inflater;
    /**
     * Layout inflated for every row. A subclass can assign a different one before rows are
     * created, but it must contain the ids the ViewHolder looks up.
     */
    int item = R.layout.item;

    RecycleAdapter(Context context, ArrayList<T> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView title, price, date, city;
        AppCompatImageView image, favorite;
        CardView card;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            // findViewById returns null for any id the layout lacks, so a field may be null when a
            // subclass sets a different layout.
            title = itemView.findViewById(R.id.post_name);
            price = itemView.findViewById(R.id.post_price);
            date = itemView.findViewById(R.id.post_date);
            city = itemView.findViewById(R.id.city);
            image = itemView.findViewById(R.id.image);
            favorite = itemView.findViewById(R.id.favorite);
            card = itemView.findViewById(R.id.card);
        }
    }
}
