/*
 * Shows subcategories as a list of text rows and reports the tapped one to a listener. The
 * constructor is package-private, and setListener can replace the listener later.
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
import com.ixtevan.rysgal.avotmarket.models.SubCategory;

import java.util.ArrayList;

public class SubBrandRecyclerAdapter extends RecyclerView.Adapter<SubBrandRecyclerAdapter.ViewHolder> {
    private ArrayList<SubCategory> data;
    private LayoutInflater inflater;
    private OnSubBrandSelectListener listener;

    public interface OnSubBrandSelectListener {
        void onSelect(SubCategory subCategory);
    }

    SubBrandRecyclerAdapter(Context context, ArrayList<SubCategory> data, OnSubBrandSelectListener listener) {
        this.data = data;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        if (this.data == null) this.data = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Rows already bound pick up the new listener, because their click handlers read the field at
     * tap time rather than at bind time.
     */
    public void setListener(OnSubBrandSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.text_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SubCategory subCategory = this.data.get(position);
        holder.text.setText(subCategory.getName());
        holder.content.setOnClickListener(v -> {
            // The listener is called without a null check, so it must be set before any row is
            // tapped.
            this.listener.onSelect(subCategory);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Declared as an inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout content;
        AppCompatTextView text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            content = itemView.findViewById(R.id.content);
        }
    }
}
