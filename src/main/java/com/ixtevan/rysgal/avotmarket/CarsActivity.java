/*
 * Lists cars from the server's cars call in a RecyclerView, ordered by getSortCars, behind a
 * progress dialog. onCreate builds an empty adapter and calls load. A good response replaces the
 * adapter data and is stored with Sugar ORM as the single row with id 1. A failed call shows an
 * error and falls back to that stored row. An unsuccessful HTTP status or an empty body only shows
 * the error and leaves the list as it was.
 */
package com.ixtevan.rysgal.avotmarket;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.adapters.CarsRecycleAdapter;
import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.response.CarsResponse;
import com.ixtevan.rysgal.avotmarket.sugar.CarsResponseSugar;
import com.ixtevan.rysgal.avotmarket.view.ProgressDialog;
import com.orm.SugarContext;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Car listings, fixed cars first. The last response is cached and shown when the server can't be
 * reached.
 */
public class CarsActivity extends AppCompatActivity {

    private CarsRecycleAdapter adapter;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cars);
        setTitle(R.string.cars);
        // Sugar must be set up before save or loadInCache touch the database.
        SugarContext.init(this);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty so the recycler has an adapter before any data arrives; setData
        // fills it later.
        recycler.setAdapter(adapter = new CarsRecycleAdapter(this, new ArrayList<>()));
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.wait));
        load();
    }

    private void load() {
        dialog.show();
        Controller.getApi().cars().enqueue(new Callback<CarsResponse>() {
            @Override
            public void onResponse(Call<CarsResponse> call, Response<CarsResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(CarsActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                } else {
                    adapter.setData(response.body().getSortCars());
                    save(response.body());
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<CarsResponse> call, Throwable t) {
                Toast.makeText(CarsActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                if (t.getMessage() != null) Log.e("rysgally", t.getMessage());
                dialog.dismiss();
                loadInCache();
            }
        });
    }

    private void save(CarsResponse response) {
        CarsResponseSugar sugar = new CarsResponseSugar(response);
        // A fixed id of 1 makes each save replace the one cached response instead of adding a new
        // row.
        sugar.setId(1L);
        sugar.save();
    }

    private void loadInCache() {
        CarsResponseSugar sugar = CarsResponseSugar.findById(CarsResponseSugar.class, 1L);
        // If no response was ever saved, nothing is shown from the cache.
        if (sugar != null && sugar.getData() != null) {
            adapter.setData(sugar.getData().getSortCars());
        }
    }
}
