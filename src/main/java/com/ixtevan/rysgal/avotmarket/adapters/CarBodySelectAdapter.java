/*
 * A RecyclerView adapter for choosing a car Body. Each row reuses text_item, showing the body's
 * name and a drawable chosen by the body's image resource id. Tapping a row passes that Body to
 * OnCarBodySelectListener when one was given. The list is kept as passed, and getItemCount reads
 * its size.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.Body;

import java.util.ArrayList;

public class CarBodySelectAdapter extends RecyclerView.Adapter<CarBodySelectAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Body> data;
    private OnCarBodySelectListener selectedListener;

    /**
     * The listener may be null; taps are then ignored.
     */
    public CarBodySelectAdapter(Context context, ArrayList<Body> data, OnCarBodySelectListener selectedListener) {
        this.context = context;
        this.data = data;
        this.selectedListener = selectedListener;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.text_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Body body = data.get(position);
        holder.text.setText(body.getName());
        // getImage() supplies a local drawable resource id, so the image is set directly with no
        // network load.
        holder.image.setImageResource(body.getImage());
        // The Body is captured at bind time, so each row's click reports the item it was bound to.
        holder.content.setOnClickListener(v -> {
            if (selectedListener != null)
                selectedListener.onBodySelect(body);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the three views looked up from text_item: image, text and the tappable content
     * container.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        AppCompatImageView image;
        AppCompatTextView text;
        RelativeLayout content;

        ViewHolder(View view){
            super(view);

            content = view.findViewById(R.id.content);
            image = view.findViewById(R.id.image);
            text = view.findViewById(R.id.text);
        }
    }

    /**
     * Called once per tap with the chosen Body.
     */
    public interface OnCarBodySelectListener{
        void onBodySelect(Body body);
    }
}
