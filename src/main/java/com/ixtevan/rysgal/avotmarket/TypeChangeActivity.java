/*
 * Promotes one of the user's listings. The pager shows the post types from PostTypes. Confirm
 * sends the listing id, the stored token and the type on the current page to the postUp call. A
 * code of 1 means success and closes the screen. Any other code shows the server's diff in the
 * wait message. A bad status, an empty body or a failed call shows a network error.
 */
package com.ixtevan.rysgal.avotmarket;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixtevan.rysgal.avotmarket.adapters.TypePagerAdapter;
import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.app.SPManager;
import com.ixtevan.rysgal.avotmarket.constants.PostTypes;
import com.ixtevan.rysgal.avotmarket.response.PostUpResponse;
import com.ixtevan.rysgal.avotmarket.view.ProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Promotes the own listing passed as "id" to the post format chosen in the pager. The server
 * refuses a second promotion within 24 h and tells how many hours are left.
 */
public class TypeChangeActivity extends AppCompatActivity {

    private TypePagerAdapter adapter;
    private ProgressDialog dialog;
    /**
     * The listing id from the "id" extra, or 0 when the extra is missing.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_change);
        setTitle(R.string.title_type_change);
        id = getIntent().getIntExtra("id", 0);
        ViewPager pager = findViewById(R.id.pager);
        // The adapter is kept in a field so that postUp can ask which type page is showing when
        // confirm is pressed.
        pager.setAdapter(adapter = new TypePagerAdapter(this, PostTypes.getPostTypesList()));
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.wait));
        findViewById(R.id.confirm).setOnClickListener(v -> postUp());
    }

    private void postUp() {
        dialog.show();
        // When no token is stored, an empty string is sent.
        String token = SPManager.getInstance(this).getData("token", "");
        Controller.getApi().postUp(id, token, adapter.getCurrent()).enqueue(new Callback<PostUpResponse>() {
            @Override
            public void onResponse(Call<PostUpResponse> call, Response<PostUpResponse> response) {
                dialog.dismiss();
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(TypeChangeActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                } else if (response.body().getCode() == 1) {
                    Toast.makeText(TypeChangeActivity.this, R.string.post_up_success, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // For example, a diff of 5 fills the placeholder in post_up_wait with 5; the
                    // long toast leaves time to read it.
                    Toast.makeText(TypeChangeActivity.this, getString(R.string.post_up_wait, response.body().getDiff()), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PostUpResponse> call, Throwable t) {
                dialog.dismiss();
                if (t.getMessage() != null) Log.e("rysgally", t.getMessage());
                Toast.makeText(TypeChangeActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
