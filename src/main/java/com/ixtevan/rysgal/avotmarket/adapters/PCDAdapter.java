/*
 * Shows a list of PCD values as text rows and reports a tapped one to a listener. RecyclerView
 * calls onCreateViewHolder to inflate city_item rows, onBindViewHolder to put a PCD's name into a
 * row and wire its tap, and getItemCount to size the list from the same list that binding reads.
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
import com.ixtevan.rysgal.avotmarket.models.PCD;

import java.util.ArrayList;

/**
 * List of wheel bolt patterns (PCD) in city_item rows. A tap reports the chosen PCD.
 */
public class PCDAdapter extends RecyclerView.Adapter<PCDAdapter.ViewHolder> {
    /**
     * The caller's list itself, not a copy; it must not be null, since getItemCount calls size on
     * it.
     */
    private ArrayList<PCD> data;
    private LayoutInflater inflater;
    private OnPCDSelectListener listener;

    public PCDAdapter(Context context, ArrayList<PCD> data, OnPCDSelectListener listener) {
        this.data = data;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public interface OnPCDSelectListener {
        void onPCDSelect(PCD pcd);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.city_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PCD pcd = data.get(position);
        holder.title.setText(pcd.getName());
        // The click listener is replaced on every bind, so a recycled row reports the PCD now
        // shown in it.
        holder.content.setOnClickListener((view) -> {
            // Passes the PCD captured at bind time. With a null listener, taps do nothing.
            if (listener != null) listener.onPCDSelect(pcd);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView title;
        RelativeLayout content;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
        }
    }
}
