/*
 * Lists widths by name in city_item rows and reports a tapped width to the listener given at
 * construction, if that listener is not null.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.Width;

import java.util.ArrayList;

public class WidthAdapter extends RecyclerView.Adapter<WidthAdapter.ViewHolder> {

    private ArrayList<Width> data;
    private OnWidthSelectListener listener;
    /**
     * Built from the context passed to the constructor; the adapter keeps no other reference to
     * that context.
     */
    private LayoutInflater inflater;

    public interface OnWidthSelectListener {
        void onWidthSelect(Width width);
    }

    public WidthAdapter(Context context, ArrayList<Width> widths, OnWidthSelectListener listener) {
        this.data = widths;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares the city row layout, so that layout must hold the name and content ids the holder
        // looks up.
        View view = inflater.inflate(R.layout.city_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The width read here is captured by the click handler, so taps on this row report this
        // object until the row is bound again.
        Width width = data.get(position);
        holder.title.setText(width.getName());
        holder.content.setOnClickListener(v -> {
           // With no listener the tap does nothing.
           if(this.listener != null){
               this.listener.onWidthSelect(width);
           }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView title;
        RelativeLayout content;
        ViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
        }
    }
}
