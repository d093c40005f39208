/*
 * Lists year strings in city_item rows and passes a tapped row's year to the listener, when one
 * was given. The two-argument constructor leaves the listener null, so taps then do nothing.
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

import java.util.ArrayList;

public class YearSelectAdapter extends RecyclerView.Adapter<YearSelectAdapter.ViewHolder> {
    private Context context;
    /**
     * Years kept as display strings and shown exactly as given, with no parsing.
     */
    private ArrayList<String > data;
    private LayoutInflater inflater;
    private OnYearSelectListener listener;

    /**
     * Leaves the listener null, so rows bound by this instance ignore taps.
     */
    public YearSelectAdapter(Context context, ArrayList<String> years) {
        this.context = context;
        this.data = years;
        inflater = LayoutInflater.from(context);
    }

    public YearSelectAdapter(Context context, ArrayList<String> years, OnYearSelectListener listener){
        this.context = context;
        this.data = years;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.city_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The handler reads the list at the position captured at bind time, so it reports whatever
        // string sits at that index when the row is tapped. For example, a row bound at position 2
        // reports the list's third entry as it stands at tap time.
        holder.content.setOnClickListener(v -> {
            if(this.listener != null){
                this.listener.select(this.data.get(position));
            }
        });
        // The text is the list entry unchanged.
        holder.title.setText(this.data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Callback that receives the tapped year string.
     */
    public interface OnYearSelectListener {
        void select(String year);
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
