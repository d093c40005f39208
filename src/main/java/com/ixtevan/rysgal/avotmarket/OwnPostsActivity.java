/*
 * Shows the signed-in user's own cars and parts in two RecyclerViews and lets them start a new
 * post. load sends the stored token to the own call. A good body fills both adapters through
 * setData and is cached with Sugar ORM as row 1, while a failed call shows an error and fills the
 * lists from that row. load runs from onCreate and again from onRestart, so returning from a
 * create screen fetches the lists anew. The add button opens a dialog that chooses between the car
 * and part create screens.
 */
package com.ixtevan.rysgal.avotmarket;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.adapters.AdapterTypes;
import com.ixtevan.rysgal.avotmarket.adapters.CarsRecycleAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.PartsRecycleAdapter;
import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.app.SPManager;
import com.ixtevan.rysgal.avotmarket.response.OwnResponse;
import com.ixtevan.rysgal.avotmarket.sugar.OwnResponseSugar;
import com.ixtevan.rysgal.avotmarket.view.ProgressDialog;
import com.orm.SugarContext;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's cars and parts with their check status, and the way to add a new post.
 * The lists are loaded again when the user comes back, so a new post shows up.
 */
public class OwnPostsActivity extends AppCompatActivity {

    private CarsRecycleAdapter carsAdapter;
    private PartsRecycleAdapter partsAdapter;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_posts);
        setTitle(R.string.title_own_posts);
        // Sugar must be set up before the cache row is saved or read.
        SugarContext.init(this);
        RecyclerView cars = findViewById(R.id.cars_recycler);
        cars.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start empty in OWNPOSTS mode; setData replaces their contents after each
        // load.
        cars.setAdapter(carsAdapter = new CarsRecycleAdapter(this, new ArrayList<>(), null, AdapterTypes.OWNPOSTS));
        RecyclerView parts = findViewById(R.id.parts_recycler);
        parts.setLayoutManager(new LinearLayoutManager(this));
        parts.setAdapter(partsAdapter = new PartsRecycleAdapter(this, new ArrayList<>(), AdapterTypes.OWNPOSTS));
        findViewById(R.id.add_post).setOnClickListener(this::showCategoryDialog);
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.wait));
        load();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        load();
    }

    private void showCategoryDialog(View v) {
        // Inflated without a parent because the AlertDialog hosts the view.
        View view = LayoutInflater.from(this).inflate(R.layout.post_category, null, false);
        AlertDialog category = new AlertDialog.Builder(this)
                .setView(view)
                .setNegativeButton(R.string.cancel, (d, c) -> d.dismiss())
                .create();
        view.findViewById(R.id.car).setOnClickListener(c -> {
            // Each choice closes the chooser before opening its create screen, so the chooser is
            // not still showing when the user comes back.
            category.dismiss();
            startActivity(new Intent(this, CreateCarActivity.class));
        });
        view.findViewById(R.id.part).setOnClickListener(c -> {
            category.dismiss();
            startActivity(new Intent(this, CreatePartActivity.class));
        });
        category.show();
    }

    private void load() {
        dialog.show();
        // When no token is stored, an empty string is sent.
        String token = SPManager.getInstance(this).getData("token", "");
        Controller.getApi().own(token).enqueue(new Callback<OwnResponse>() {
            @Override
            public void onResponse(Call<OwnResponse> call, Response<OwnResponse> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(OwnPostsActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                } else {
                    setData(response.body());
                    save(response.body());
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<OwnResponse> call, Throwable t) {
                Toast.makeText(OwnPostsActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                if (t.getMessage() != null) Log.e("rysgally", t.getMessage());
                dialog.dismiss();
                loadInCache();
            }
        });
    }

    private void setData(OwnResponse response) {
        // Cars and parts arrive in one response, and each list is sorted by that response's own
        // getter.
        carsAdapter.setData(response.getSortedCars());
        partsAdapter.setData(response.getSortedParts());
    }

    private void save(OwnResponse response) {
        OwnResponseSugar sugar = new OwnResponseSugar(response);
        // Id 1 keeps only the latest response in the cache table.
        sugar.setId(1L);
        sugar.save();
    }

    private void loadInCache() {
        OwnResponseSugar sugar = OwnResponseSugar.findById(OwnResponseSugar.class, 1L);
        // Without a saved row, the lists stay as they were.
        if (sugar != null && sugar.getData() != null) {
            setData(sugar.getData());
        }
    }
}
