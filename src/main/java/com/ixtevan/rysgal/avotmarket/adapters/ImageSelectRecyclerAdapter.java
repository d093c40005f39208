/*
 * Shows picked image files as thumbnails, each with a remove button. Every bind decodes its file
 * at full size with BitmapFactory on the calling thread. A removal builds a fresh list without
 * that file, so getData afterwards returns the new list and the list handed in stays unchanged.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.R;

import java.io.File;
import java.util.ArrayList;

public class ImageSelectRecyclerAdapter extends RecyclerView.Adapter<ImageSelectRecyclerAdapter.ViewHolder> {
    private Context context;
    private ArrayList<File> data;
    private LayoutInflater inflater;

    public ImageSelectRecyclerAdapter(Context context, ArrayList<File> data){
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the current list, which after any removal is a new list rather than the one passed
     * in.
     */
    public ArrayList<File> getData() {
        return data;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView image, close;
        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            close = itemView.findViewById(R.id.remove);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.bitmap_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the passed list itself rather than a copy, then redraws all rows.
     */
    public void setData(ArrayList<File> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // decodeFile returns null when the file cannot be decoded, and the image view then shows
        // nothing.
        Bitmap bitmap = BitmapFactory.decodeFile(data.get(position).getPath());
        holder.image.setImageBitmap(bitmap);
        // Drops every entry equal to the file at the bound index, so duplicates go together: in
        // [a, b, a], tapping remove on index 0 leaves [b].
        holder.close.setOnClickListener((view) -> {
            ArrayList<File> files = new ArrayList<>();
            for (File file : data){
                if (file.equals(data.get(position))) continue;
                files.add(file);
            }
            this.data = files;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
