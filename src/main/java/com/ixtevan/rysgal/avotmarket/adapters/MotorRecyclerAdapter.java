/*
 * Lists motors by name in a text row and reports the tapped one to an OnMotorSelectListener. The
 * adapter keeps the list it is given, inflates the text_item layout for every row, and each bind
 * sets the name and a handler that captures that row's Motor.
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
import com.ixtevan.rysgal.avotmarket.models.Motor;

import java.util.ArrayList;

public class MotorRecyclerAdapter extends RecyclerView.Adapter<MotorRecyclerAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<Motor> data;
    private OnMotorSelectListener listener;

    /**
     * The listener must not be null, because the click handler calls it with no check.
     */
    public MotorRecyclerAdapter(Context context, ArrayList<Motor> data, OnMotorSelectListener listener){
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.listener = listener;
    }

    public interface OnMotorSelectListener {
        void onSelect(Motor motor);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.text_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Motor motor = data.get(position);
        holder.text.setText(motor.getName());
        // The handler captures the Motor bound here, so a tap reports that object even if the list
        // changes later.
        holder.content.setOnClickListener((view) -> listener.onSelect(motor));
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
