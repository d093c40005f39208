/*
 * Runs a search from a SearchBody passed as "data" and shows the matches. onCreate reads the body
 * and "type", writes the type into the body, and sends it to the parts search for type 2 or to the
 * cars search for any other value, which is 1 when the extra is missing. Each callback closes the
 * progress dialog. On a good body, it puts a new adapter on the shared recycler and shows the
 * empty view only when the list has no items. Results are not cached, unlike the listing screens.
 */
package com.ixtevan.rysgal.avotmarket;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.adapters.CarsRecycleAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.PartsRecycleAdapter;
import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.models.Car;
import com.ixtevan.rysgal.avotmarket.models.Part;
import com.ixtevan.rysgal.avotmarket.models.SearchBody;
import com.ixtevan.rysgal.avotmarket.response.CarsResponse;
import com.ixtevan.rysgal.avotmarket.response.PartsResponse;
import com.ixtevan.rysgal.avotmarket.view.ProgressDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Results of the SearchBody built by SearchOptionsActivity ("data"), as cars when "type" is 1
 * (the default) or as parts when it is 2.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * Shared by both searches; whichever search runs sets its adapter on it.
     */
    private RecyclerView recycler;
    /**
     * Made visible only when a search returns an empty list.
     */
    private View empty;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setTitle(R.string.title_search);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        empty = findViewById(R.id.empty);
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.wait));

        // The body comes as a Parcelable and must be present, since setType changes it in place
        // below.
        SearchBody body = getIntent().getParcelableExtra("data");
        int type = getIntent().getIntExtra("type", 1);
        // The server picks the list to search by the body's type.
        body.setType(type);
        // For example, type 2 goes to searchParts, while type 1, a missing extra or any other
        // number goes to searchCars.
        if (type == 2) {
            searchParts(body);
        } else {
            searchCars(body);
        }
    }

    private void searchCars(SearchBody body) {
        dialog.show();
        Controller.getApi().searchCars(body).enqueue(new Callback<CarsResponse>() {
            @Override
            public void onResponse(Call<CarsResponse> call, Response<CarsResponse> response) {
                // Dismissed before the checks so that every branch closes it, including the early
                // return.
                dialog.dismiss();
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(SearchActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<Car> cars = response.body().getSortCars();
                // The recycler has no adapter until a result arrives, so one is created here with
                // the sorted cars.
                recycler.setAdapter(new CarsRecycleAdapter(SearchActivity.this, cars));
                // GONE rather than INVISIBLE, so the empty view takes no space when there are
                // results.
                empty.setVisibility(cars.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<CarsResponse> call, Throwable t) {
                dialog.dismiss();
                if (t.getMessage() != null) Log.e("rysgally", t.getMessage());
                Toast.makeText(SearchActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void searchParts(SearchBody body) {
        dialog.show();
        Controller.getApi().searchParts(body).enqueue(new Callback<PartsResponse>() {
            @Override
            public void onResponse(Call<PartsResponse> call, Response<PartsResponse> response) {
                // Same order as the cars search: close the dialog, check the body, then show the
                // parts.
                dialog.dismiss();
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(SearchActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<Part> parts = response.body().getSortParts();
                recycler.setAdapter(new PartsRecycleAdapter(SearchActivity.this, parts));
                empty.setVisibility(parts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<PartsResponse> call, Throwable t) {
                dialog.dismiss();
                if (t.getMessage() != null) Log.e("rysgally", t.getMessage());
                Toast.makeText(SearchActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
