package com.ixtevan.rysgal.avotmarket;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.adapters.DetailRecyclerAdapter;
import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.models.Option;

import java.util.ArrayList;

/**
 * Every option of a car, passed as "options" when there are too many to show in DetailActivity.
 * Ids are resolved through Controller and unknown ids are dropped.
 */
public class OptionsViewActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options_view);
        setTitle(R.string.opcii);
        ArrayList<Option> extra = (ArrayList<Option>) getIntent().getSerializableExtra("options");
        ArrayList<Option> options = new ArrayList<>();
        for (Option item : extra) {
            Option option = Controller.findOption(item.getId());
            if (option != null) options.add(option);
        }
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new DetailRecyclerAdapter(this, options, false));
    }
}
