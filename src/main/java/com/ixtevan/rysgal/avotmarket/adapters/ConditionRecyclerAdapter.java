/*
 * Lists conditions by name in a text row and reports the tapped one to an
 * OnConditionSelectListener. The adapter keeps the list it is given, inflates the same text_item
 * layout for every row, and each bind sets the text and a click handler on the row's content
 * container.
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
import com.ixtevan.rysgal.avotmarket.models.Condition;

import java.util.ArrayList;

public class ConditionRecyclerAdapter extends RecyclerView.Adapter<ConditionRecyclerAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<Condition> data;
    private OnConditionSelectListener listener;

    /**
     * The listener may be null, in which case taps do nothing.
     */
    public ConditionRecyclerAdapter(Context context, ArrayList<Condition> data, OnConditionSelectListener listener) {
        this.data = data;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public interface OnConditionSelectListener {
        void ConditionSelected(Condition condition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.text_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(data.get(position).getName());
        // The handler looks up data.get(position) at tap time, not at bind time, so it reports
        // whatever object sits at that bound index in the list when the tap happens.
        holder.content.setOnClickListener((view) -> {
            if (listener != null) listener.ConditionSelected(data.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView text;
        RelativeLayout content;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            content = itemView.findViewById(R.id.content);
        }
    }
}
