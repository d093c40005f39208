/*
 * Lists shop products from the server's products call in a RecyclerView, ordered by
 * getSortProducts, while a progress dialog shows. onCreate sets up an empty adapter and then calls
 * load. A good body is shown and saved with Sugar ORM as row 1. A failed call shows a toast and
 * reads that row back, if it exists. A non-successful status or a null body shows the same toast
 * but does not touch the cache or the current list.
 */
package com.ixtevan.rysgal.avotmarket;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.adapters.ProductRecycleAdapter;
import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.response.ProductResponse;
import com.ixtevan.rysgal.avotmarket.sugar.ProductsResponseSugar;
import com.ixtevan.rysgal.avotmarket.view.ProgressDialog;
import com.orm.SugarContext;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shop products, fixed products first. The last response is cached and shown when the server
 * can't be reached.
 */
public class MarketActivity extends AppCompatActivity {

    private ProductRecycleAdapter adapter;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        setTitle(R.string.title_market);
        // Sugar must be ready before the cache row is written or read in the callbacks.
        SugarContext.init(this);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created empty and kept in a field so that both the network path and the
        // cache path can replace its data.
        recycler.setAdapter(adapter = new ProductRecycleAdapter(this, new ArrayList<>()));
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.wait));
        load();
    }

    private void load() {
        dialog.show();
        Controller.getApi().products().enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(MarketActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                } else {
                    adapter.setData(response.body().getSortProducts());
                    save(response.body());
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                Toast.makeText(MarketActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                if (t.getMessage() != null) Log.e("rysgally", t.getMessage());
                dialog.dismiss();
                loadInCache();
            }
        });
    }

    private void save(ProductResponse response) {
        ProductsResponseSugar sugar = new ProductsResponseSugar(response);
        // With the id fixed at 1, the table only ever holds the latest response.
        sugar.setId(1L);
        sugar.save();
    }

    private void loadInCache() {
        ProductsResponseSugar sugar = ProductsResponseSugar.findById(ProductsResponseSugar.class, 1L);
        // The list stays empty when nothing has been cached yet.
        if (sugar != null && sugar.getData() != null) {
            adapter.setData(sugar.getData().getSortProducts());
        }
    }
}
