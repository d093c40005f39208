/*
 * A RecyclerView adapter that lists Category rows, each with its name and an icon loaded from a
 * storage path plus the category's icon name. Tapping a row opens an AlertDialog whose content is
 * a nested RecyclerView of that category's subcategories, backed by SubBrandRecyclerAdapter.
 * Picking a subcategory closes the dialog and reports the category and subcategory pair to
 * OnBrandSelectListener. A null list is replaced by an empty one, so the adapter then shows zero
 * rows.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.Category;
import com.ixtevan.rysgal.avotmarket.models.SubCategory;

import java.util.ArrayList;

public class BrandRecyclerAdapter extends RecyclerView.Adapter<BrandRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Category> data;
    private LayoutInflater inflater;
    private OnBrandSelectListener listener;


    /**
     * The listener is called directly on selection, so one must be set through here or the
     * constructor before a subcategory is picked.
     */
    public void setListener(OnBrandSelectListener listener) {
        this.listener = listener;
    }

    public BrandRecyclerAdapter(Context context, ArrayList<Category> data, OnBrandSelectListener listener) {
        this.context = context;
        this.data = data == null? new ArrayList<>():data;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public BrandRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.text_item, parent, false);
        return new BrandRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BrandRecyclerAdapter.ViewHolder holder, int position) {
        Category cat = data.get(position);
        holder.name.setText(cat.getName());
        Glide.with(context).load("http://automarket.example/storage/icons/" + cat.getIcon()).into(holder.image);
        holder.content.setOnClickListener(v -> {
            // Logs the subcategory count at error level on every tap.
            Log.e("rysgally", "subcats: " + cat.getSubCat().size());
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.setView(getSelectableView(cat, dialog));
            dialog.show();

        });
    }

    private View getSelectableView(Category category, AlertDialog dialog){
        // Inflated with no parent because the dialog, through setView, provides the container.
        View view = inflater.inflate(R.layout.recycler_view, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // The callback captures both the category and the dialog, so one pick closes the dialog
        // that hosts it and reports the pair.
        SubBrandRecyclerAdapter adapter = new SubBrandRecyclerAdapter(context, category.getSubCat(), subCategory -> {
            dialog.dismiss();
            listener.onSelect(category, subCategory);
        });

        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Caches the icon, name and tappable container from text_item.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private AppCompatImageView image;
        private AppCompatTextView name;
        private RelativeLayout content;

        ViewHolder(View view){
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.text);
            content = view.findViewById(R.id.content);
        }
    }

    /**
     * Receives the outer category together with the subcategory chosen in its dialog.
     */
    public interface OnBrandSelectListener{
        void onSelect(Category category, SubCategory subCategory);
    }
}
