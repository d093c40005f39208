/*
 * Shows a list of products in a RecyclerView and picks one of two row layouts for each item by
 * whether the product is fixed. Binding fills in the name, the text, the discounted price and the
 * first image. Tapping a row opens DetailActivity with that product. The list passed to the
 * constructor or to setData is read directly on every bind and count call, so it must not change
 * without a notify call.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixtevan.rysgal.avotmarket.DetailActivity;
import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.Product;

import java.util.ArrayList;

public class ProductRecycleAdapter extends RecyclerView.Adapter<ProductRecycleAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Product> data;
    private LayoutInflater inflater;

    /**
     * View type returned for fixed products; every other product gets type 0.
     */
    private static final int FIXED = 1;

    public ProductRecycleAdapter(Context context, ArrayList<Product> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list and rebinds every visible row, because no finer change notice is
     * sent.
     */
    public void setData(ArrayList<Product> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here comes back as viewType in onCreateViewHolder, which uses it to
        // pick the layout.
        return data.get(position).isFixed() ? FIXED : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // One ViewHolder binds both layouts, so each layout must contain all six ids it looks up.
        View view = viewType == FIXED ? inflater.inflate(R.layout.product_fixed_item, parent, false) : inflater.inflate(R.layout.product_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Product product = data.get(position);
        holder.title.setText(product.getName());
        holder.text.setText(product.getText());
        // A tap dims the row to 0.7, so a recycled row is reset to full opacity here.
        holder.content.setAlpha(1);

        // The label is filled in even when it is hidden below.
        holder.percent.setText(product.getDiscount() + "%");
        int price = product.getPrice();
        if (product.getDiscount() != 0) {
            // Integer math truncates the discount amount: a price of 250 with a discount of 15
            // gives 250*15/100 = 37, so 213 is shown.
            price = product.getPrice() - ((product.getPrice() * product.getDiscount()) / 100);
            holder.percent.setVisibility(View.VISIBLE);
        } else {
            holder.percent.setVisibility(View.GONE);
        }
        holder.price.setText(String.format("%s TMT", price));


        // Only the first image is loaded, and only when the product has at least one. Otherwise
        // the row's earlier load is cleared, so a recycled row shows the placeholder instead.
        if (product.getImages().size() > 0) {

            Glide.with(this.context)
                    .load("http://shop.example/storage/products/" + product.getImages().get(0).getPath())
                    .error(R.drawable.error)
                    .placeholder(R.drawable.placeholder)
                    .into(holder.image);
        } else {
            Glide.with(this.context).clear(holder.image);
        }


        holder.content.setOnClickListener(v -> {
            // Dims the tapped row, which stays dimmed until the row is bound again.
            v.setAlpha(.7F);
            Intent intent = new Intent(context, DetailActivity.class);
            // The product is sent to the detail screen under the key "data".
            intent.putExtra("data", product);
            this.context.startActivity(intent);
        });
    }



    @Override
    public int getItemCount() {
        return data.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout content;
        private AppCompatImageView image;
        private AppCompatTextView percent;
        private AppCompatTextView title;
        private AppCompatTextView price;
        private AppCompatTextView text;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            image = itemView.findViewById(R.id.image);
            percent = itemView.findViewById(R.id.percent);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            text = itemView.findViewById(R.id.text);


        }
    }
}
