/*
 * Lists chosen options by their string resource, either read-only or with a remove button per row,
 * a mode fixed at construction. Removals edit the list passed in, and getData and getIntData let a
 * caller read back what remains, as objects or as ids.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.Option;

import java.util.ArrayList;

public class DetailRecyclerAdapter extends RecyclerView.Adapter<DetailRecyclerAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Option> data;
    /**
     * Picks the layout in onCreateViewHolder and decides in onBindViewHolder whether remove
     * buttons get handlers.
     */
    private boolean isEditable = false;

    public DetailRecyclerAdapter(Context context, ArrayList<Option> data, boolean isEditable) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
        this.isEditable = isEditable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(isEditable ? R.layout.editable_detail_item : R.layout.detail_option_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Option option = data.get(position);
        // getResValue holds a string resource id, which is turned into text here.
        holder.name.setText(context.getResources().getString(option.getResValue()));
        if (isEditable){
            // Removes from the shared list itself, using the index captured when the row was
            // bound, so getData and getIntData reflect the removal straight away.
            holder.remove.setOnClickListener((view) -> {
                data.remove(position);
                notifyDataSetChanged();
            });
        }
    }

    public ArrayList<Option> getData() {
        return data;
    }

    /**
     * Ids come out in display order; an empty list gives an empty result.
     */
    public ArrayList<Integer> getIntData(){
        ArrayList<Integer> intData = new ArrayList<>();
        for (Option d : data){
            intData.add(d.getId());
        }
        return intData;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView remove;
        private AppCompatTextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            remove = itemView.findViewById(R.id.remove);
            name = itemView.findViewById(R.id.name);
        }
    }
}
