/*
 * Refreshes the cached banners and brands whenever its broadcast arrives. It posts auth with the
 * stored token and, on a successful reply with at least one brand, saves the reply as the Sugar
 * row with id 1, which Controller.getBrands reads.
 */
package com.ixtevan.rysgal.avotmarket.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixtevan.rysgal.avotmarket.response.BannersResponse;
import com.ixtevan.rysgal.avotmarket.sugar.BannersResponseSugar;
import com.orm.SugarContext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fired by the home screen's alarm: fetches banners and brands and refreshes the cached row (id
 * 1) when the answer has brands.
 */
public class BannerJob extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sugar must be set up with a context before save can write the row.
        SugarContext.init(context);
        // With no stored token an empty string is sent.
        String token = SPManager.getInstance(context).getData("token", "");
        Controller.getApi().auth("API_KEY_PLACEHOLDER", token).enqueue(new Callback<BannersResponse>() {
            @Override
            public void onResponse(Call<BannersResponse> call, Response<BannersResponse> response) {
                BannersResponse body = response.body();
                if (response.isSuccessful() && body != null && body.getBrands() != null && body.getBrands().size() > 0) {
                    BannersResponseSugar sugar = new BannersResponseSugar(body);
                    // The fixed id makes save overwrite the one cached row instead of adding rows.
                    sugar.setId(1L);
                    sugar.save();
                }
            }

            @Override
            public void onFailure(Call<BannersResponse> call, Throwable t) {
                // The cached row stays as it was.
                if (t.getMessage() != null) Log.e("rysgally", t.getMessage());
            }
        });
    }
}
