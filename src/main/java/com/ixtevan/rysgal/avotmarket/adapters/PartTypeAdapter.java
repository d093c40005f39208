/*
 * Lists PartType values by name and hands a tapped one to a listener. Rows are city_item views
 * whose name and content ids ViewHolder looks up once; onBindViewHolder fills the title and sets
 * the click on the content layout, and getItemCount gives the size of the list that binding
 * indexes into.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.PartType;

import java.util.ArrayList;

/**
 * List of part types in city_item rows. A tap reports the chosen PartType.
 */
public class PartTypeAdapter extends RecyclerView.Adapter<PartTypeAdapter.ViewHolder> {
    /**
     * Held by reference; positions passed to onBindViewHolder index straight into it, so it must
     * not be null.
     */
    private ArrayList<PartType> data;
    private LayoutInflater inflater;
    private OnPartTypeSelectListener listener;

    public PartTypeAdapter(Context context, ArrayList<PartType> data, OnPartTypeSelectListener listener) {
        this.data = data;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public interface OnPartTypeSelectListener {
        void onPartTypeSelect(PartType type);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.city_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PartType type = data.get(position);
        holder.title.setText(type.getName());
        // Set afresh on each bind, because a recycled holder would otherwise report the type it
        // showed before.
        holder.content.setOnClickListener((view) -> {
            // Passes the PartType captured at bind time. With a null listener, taps do nothing.
            if (listener != null) listener.onPartTypeSelect(type);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both are found once per holder, so each bind skips findViewById.
         */
        AppCompatTextView title;
        RelativeLayout content;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
        }
    }
}
