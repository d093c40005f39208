/*
 * Lets the user tick options, grouped by type, in a RecyclerView. Each bound row shows the group
 * name and rebuilds one CheckBox per option. Ticks are recorded in the adapter's TreeSet of ids
 * rather than in the views, so scrolling away and back keeps them. getResult copies that set out.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.Option;
import com.ixtevan.rysgal.avotmarket.models.Type;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * One row per option group: the group name and a check box per option. The checked ids are kept
 * here, so they survive row recycling.
 */
public class OptionChooseAdapter extends RecyclerView.Adapter<OptionChooseAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Type<Option>> data;
    private LayoutInflater inflater;
    /**
     * A set ignores duplicate ids, so an id shared by two groups is stored once, and a TreeSet
     * keeps the ids in ascending order.
     */
    private TreeSet<Integer> checked = new TreeSet<>();

    public OptionChooseAdapter(Context context, ArrayList<Type<Option>> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The checked option ids in ascending order.
     */
    public ArrayList<Integer> getResult() {
        // Returns a copy, so the caller's list does not change with later ticks.
        return new ArrayList<>(checked);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.option_group_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Type<Option> type = data.get(position);
        holder.name.setText(type.getName());
        // Recycled rows still hold the previous group's boxes, so the boxes are cleared before new
        // ones are added.
        holder.options.removeAllViews();
        for (Option option : type.getData()) {
            CheckBox box = new CheckBox(context);
            box.setText(option.getResValue());
            // The checked state is set before the listener is attached, so restoring it does not
            // fire the listener.
            box.setChecked(checked.contains(option.getId()));
            box.setOnCheckedChangeListener((view, isChecked) -> {
                // For example, ticking option 7 adds 7 to the set and unticking it removes 7,
                // whatever group the box is in.
                if (isChecked) checked.add(option.getId());
                else checked.remove(option.getId());
            });
            holder.options.addView(box);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView name;
        LinearLayout options;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.group_name);
            options = itemView.findViewById(R.id.options);
        }
    }
}
