/*
 * Lists parts from the server's parts call in a RecyclerView, sorted by getSortParts, with a
 * progress dialog showing during the request. onCreate installs an empty adapter and starts load.
 * A good response updates the adapter and overwrites the cached Sugar row with id 1. A failed call
 * shows a network error and shows that cached row instead. A bad status or a null body shows the
 * error alone, with no cache fallback.
 */
package com.ixtevan.rysgal.avotmarket;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.adapters.PartsRecycleAdapter;
import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.response.PartsResponse;
import com.ixtevan.rysgal.avotmarket.sugar.PartsResponseSugar;
import com.ixtevan.rysgal.avotmarket.view.ProgressDialog;
import com.orm.SugarContext;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Part listings, fixed parts first. The last response is cached and shown when the server can't
 * be reached.
 */
public class PartsActivity extends AppCompatActivity {

    private PartsRecycleAdapter adapter;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parts);
        setTitle(R.string.parts);
        // Sugar is started here because save and loadInCache both depend on it.
        SugarContext.init(this);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // An empty list gives the recycler an adapter right away; setData swaps in the parts
        // later.
        recycler.setAdapter(adapter = new PartsRecycleAdapter(this, new ArrayList<>()));
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.wait));
        load();
    }

    private void load() {
        dialog.show();
        Controller.getApi().parts().enqueue(new Callback<PartsResponse>() {
            @Override
            public void onResponse(Call<PartsResponse> call, Response<PartsResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(PartsActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                } else {
                    adapter.setData(response.body().getSortParts());
                    save(response.body());
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<PartsResponse> call, Throwable t) {
                Toast.makeText(PartsActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                if (t.getMessage() != null) Log.e("rysgally", t.getMessage());
                dialog.dismiss();
                loadInCache();
            }
        });
    }

    private void save(PartsResponse response) {
        PartsResponseSugar sugar = new PartsResponseSugar(response);
        // Reusing id 1 means each save overwrites the previous cached parts response.
        sugar.setId(1L);
        sugar.save();
    }

    private void loadInCache() {
        PartsResponseSugar sugar = PartsResponseSugar.findById(PartsResponseSugar.class, 1L);
        // If no response has been saved yet, the list is left unchanged.
        if (sugar != null && sugar.getData() != null) {
            adapter.setData(sugar.getData().getSortParts());
        }
    }
}
