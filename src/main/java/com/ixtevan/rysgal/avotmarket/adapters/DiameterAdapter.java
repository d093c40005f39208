/*
 * Lists diameter choices by name and reports the tapped one to an OnDiameterSelectListener. It
 * reuses the city_item layout, reading its name text view and content container, and each bind
 * attaches a handler that captures that row's Diameter.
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
import com.ixtevan.rysgal.avotmarket.models.Diameter;

import java.util.ArrayList;

public class DiameterAdapter extends RecyclerView.Adapter<DiameterAdapter.ViewHolder> {
    private ArrayList<Diameter> data;
    private LayoutInflater inflater;
    private OnDiameterSelectListener listener;

    /**
     * The listener may be null; taps then do nothing.
     */
    public DiameterAdapter(Context context, ArrayList<Diameter> data, OnDiameterSelectListener listener) {
        this.data = data;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public interface OnDiameterSelectListener {
        void onDiameterSelect(Diameter diameter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.city_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Diameter diameter = data.get(position);
        holder.title.setText(diameter.getName());
        // The handler captures the Diameter bound here, so a tap reports that object even if the
        // list changes afterwards.
        holder.content.setOnClickListener((view) -> {
            if (listener != null) listener.onDiameterSelect(diameter);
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
