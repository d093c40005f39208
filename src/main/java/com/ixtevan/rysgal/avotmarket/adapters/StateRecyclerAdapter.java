/*
 * Lists states, each row showing the state's name and a nested list of clickable city views. The
 * city views are built by hand at bind time rather than through a nested RecyclerView. Tapping a
 * city passes its Place to the listener given at construction, if there is one.
 */
package com.ixtevan.rysgal.avotmarket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.R;
import com.ixtevan.rysgal.avotmarket.models.Place;
import com.ixtevan.rysgal.avotmarket.models.State;

import java.util.ArrayList;

public class StateRecyclerAdapter extends RecyclerView.Adapter<StateRecyclerAdapter.ViewHolder> {
    private Context context;
    private ArrayList<State> data;
    /**
     * May be null, in which case city taps are ignored.
     */
    private OnCitySelectListener listener;
    private LayoutInflater inflater;

    public interface OnCitySelectListener {
        void onCitySelect(Place place);
    }

    public StateRecyclerAdapter(Context context, ArrayList<State> data, OnCitySelectListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.state_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        State state = data.get(position);
        holder.state.setText(state.getResName());

        ArrayList<Place> cities = state.getCities();

        // A recycled holder still holds the previous state's city views, so they are cleared
        // before the new ones are added.
        holder.cities.removeAllViews();


        // The loop runs from last to first and appends each view, so cities appear in reverse list
        // order: a list A, B, C is shown as C, B, A.
        for (int i = cities.size() - 1; i >= 0; i--) {
            // Copy of the loop index for the lambda, which needs an effectively final value to
            // fetch the matching city when tapped.
            final int index = i;
            View view = this.getPlaceView(cities.get(i).getName(),
                    v -> {
                        if (this.listener != null) this.listener.onCitySelect(cities.get(index));
                    });
            holder.cities.addView(view);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView state;
        LinearLayout cities;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            state = itemView.findViewById(R.id.state_name);
            cities = itemView.findViewById(R.id.cities);
        }
    }


    /**
     * The name is an int, so setText treats it as a string resource id and shows that resource's
     * text.
     */
    private View getPlaceView(int name, View.OnClickListener clickListener) {
        View view = this.inflater.inflate(R.layout.city_item, null, false);
        ((AppCompatTextView) view.findViewById(R.id.name)).setText(name);
        view.setOnClickListener(clickListener);
        return view;
    }
}
