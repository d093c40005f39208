/*
 * Lists colors as a name beside a tinted oval and reports the tapped color to an
 * OnColorSelectListener. Each bind resolves the color's resource id through the context's
 * resources, tints the oval, and attaches a handler that captures that row's Color.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.Color;

import java.util.ArrayList;

public class ColorRecyclerAdaprter extends RecyclerView.Adapter<ColorRecyclerAdaprter.ViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<Color> data;
    private OnColorSelectListener listener;
    private Context context;

    /**
     * The listener may be null; taps then do nothing.
     */
    public ColorRecyclerAdaprter(Context context, ArrayList<Color> data, OnColorSelectListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public interface OnColorSelectListener {
        void onColorSelect(Color color);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.color_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Color color = data.get(position);
        holder.name.setText(color.getName());
        // The tint is applied only from API level 8 up; below that the oval keeps the color from
        // its layout.
        if (Build.VERSION.SDK_INT >= 8){
            // getColor on the model holds a color resource id, so it is resolved to an actual
            // color value before use as a filter; an id that is not a color resource makes
            // getResources().getColor throw Resources.NotFoundException.
            holder.oval.setColorFilter(context.getResources().getColor(color.getColor()));
        }
        // The handler captures this row's Color, and a recycled holder gets a fresh handler for
        // its new item on the next bind.
        holder.content.setOnClickListener((view) -> {
            if (listener != null) listener.onColorSelect(color);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView name;
        AppCompatImageView oval;
        LinearLayout content;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            oval = itemView.findViewById(R.id.oval);
            content = itemView.findViewById(R.id.content);
        }
    }
}
