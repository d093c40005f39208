/*
 * Lists tire seasons by name using the shared city_item row layout and passes the tapped season to
 * an optional listener.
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
import com.ixtevan.rysgal.avotmarket.models.TireSeason;

import java.util.ArrayList;

public class TireTypeAdapter extends RecyclerView.Adapter<TireTypeAdapter.ViewHolder> {
    private ArrayList<TireSeason> data;
    private LayoutInflater inflater;
    /**
     * May be null, in which case taps do nothing.
     */
    private OnTireTypeSelectListener listener;


    public TireTypeAdapter(Context context, ArrayList<TireSeason> tireSeasons, OnTireTypeSelectListener listener) {
        this.data = tireSeasons;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Reuses the city row layout, so the holder looks up the name and content ids from it.
        View view = inflater.inflate(R.layout.city_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Captured by the click handler below, so a tap reports the season bound to this row at
        // bind time.
        TireSeason tireSeason = data.get(position);
        holder.title.setText(tireSeason.getName());

        holder.content.setOnClickListener(v -> {
            // With no listener the tap is ignored.
            if(this.listener != null){
                this.listener.onTireTypeSelect(tireSeason);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView title;
        RelativeLayout content;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
        }


    }


    /**
     * Callback for a tapped season; it receives the same object that is held in the list.
     */
    public interface OnTireTypeSelectListener {
        void onTireTypeSelect(TireSeason tireSeason);
    }
}
