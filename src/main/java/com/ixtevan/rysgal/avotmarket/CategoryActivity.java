/*
 * Shows another form of the home screen: a navigation drawer, a toolbar titled with the saved
 * username, a banner pager whose neighbouring pages peek in at the sides, a dot indicator, and
 * tiles that lead to cars, parts, market and login. onCreate sets up the toolbar and drawer and
 * then calls init, which builds the banner pager and the progress dialog before calling load. load
 * fetches banners: a good answer is shown by setBannerView and stored as row 1 by save, and a
 * network failure shows that stored row through loadInCache. Back presses and drawer choices close
 * the drawer first.
 */
package com.ixtevan.rysgal.avotmarket;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixtevan.rysgal.avotmarket.adapters.BannerPagerAdapter;
import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.app.SPManager;
import com.ixtevan.rysgal.avotmarket.response.BannersResponse;
import com.ixtevan.rysgal.avotmarket.sugar.BannersResponseSugar;
import com.google.android.material.navigation.NavigationView;
import com.orm.SugarContext;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private BannerPagerAdapter adapter;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextAppearance(this, R.style.AppTitleTextAppearance);
        String title = getResources().getString(R.string.app_name);
        SPManager manager = SPManager.getInstance(this);
        // Falls back to the app name when no username is stored, so a logged-out user sees the app
        // title.
        title = manager.getData("username", title);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Ties the toolbar's drawer icon to the drawer; syncState draws the icon for the drawer's
        // current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Drawer item clicks go to onNavigationItemSelected in this activity.
        navigationView.setNavigationItemSelectedListener(this);

        init();
    }

    private void init() {
        // Needed before load's callbacks use BannersResponseSugar.
        SugarContext.init(this);
        initBanner();
        findViewById(R.id.cars).setOnClickListener(view -> startActivity(new Intent(this, CarsActivity.class)));
        findViewById(R.id.parts).setOnClickListener(view -> startActivity(new Intent(this, PartsActivity.class)));
        findViewById(R.id.market).setOnClickListener(view -> startActivity(new Intent(this, MarketActivity.class)));
        // One listener serves all three registration views, so each of them opens the login
        // screen.
        View.OnClickListener click = view -> {
            startActivity(new Intent(this, LoginActivity.class));
        };
        findViewById(R.id.regist).setOnClickListener(click);
        findViewById(R.id.registration_desc).setOnClickListener(click);
        findViewById(R.id.registration_icon).setOnClickListener(click);
        String token = SPManager.getInstance(this).getData("token");
        // Only a null token keeps the sign-up prompt visible.
        findViewById(R.id.signup_please).setVisibility((token != null) ? View.GONE : View.VISIBLE);

        dialog = new ProgressDialog(this);
        dialog.setCancelable(true);
        dialog.setMessage(getResources().getString(R.string.wait));

        // Called last because it uses dialog and, through its callbacks, the adapter created
        // above.
        load();

    }

    private void load() {
        // Dismissed in both callbacks unless the activity was destroyed first.
        dialog.show();
        String username = "API_KEY_PLACEHOLDER";
        String password = SPManager.getInstance(this).getData("token", "");
        Controller.getApi().auth(username, password).enqueue(new Callback<BannersResponse>() {
            @Override
            public void onResponse(Call<BannersResponse> call, Response<BannersResponse> response) {
                // A screen closed before the answer came has no window or views left to update.
                if (isDestroyed()) return;
                // An HTTP error or empty body only shows a toast; the cache is read only in
                // onFailure.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(CategoryActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                } else {
                    CategoryActivity.this.setData(response.body());
                    CategoryActivity.this.save(response.body());
                }
                Log.e("rysgally", response.message());
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<BannersResponse> call, Throwable t) {
                if (isDestroyed()) return;
                Toast.makeText(CategoryActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();

                if (t.getMessage() != null) Log.e("rysgally", t.getMessage());
                dialog.dismiss();
                // Falls back to the last response that save stored, if there is one.
                loadInCache();
            }
        });
    }

    private void setData(BannersResponse response) {
        setBannerView(response);
    }

    private void loadInCache() {
        // save always writes row 1, so this is the latest stored response.
        BannersResponseSugar response = BannersResponseSugar.findById(BannersResponseSugar.class, 1L);
        if (response != null) {
            if (response.getData() != null) {
                setBannerView(response.getData());
            }
        }
    }


    private void save(BannersResponse response) {
        if (response.getBrands() != null) {
            // Saving depends on a non-empty brand list; a response without brands keeps the
            // earlier row.
            if (response.getBrands().size() > 0) {
                BannersResponseSugar sugar = new BannersResponseSugar(response);
                // A fixed id makes each save replace the single cached row.
                sugar.setId(1L);
                sugar.save();
            }
        }
    }

    private void setBannerView(BannersResponse response) {
        // A null banner list leaves the pager's current pages in place.
        if (response.getBanners() != null) {
            adapter.setData(response.getBanners());
        }
    }

    private void initBanner() {
        ViewPager pager = findViewById(R.id.pager);
        CircleIndicator indicator = findViewById(R.id.indicator);
        // With clipToPadding off, the 88 px side padding lets parts of the neighbouring pages show
        // beside the current one, and the 12 px page margin keeps them apart.
        pager.setClipToPadding(false);
        pager.setPadding(88, 0, 88, 0);
        pager.setPageMargin(12);
        adapter = new BannerPagerAdapter(this, new ArrayList<>());
        pager.setAdapter(adapter);
        // Bound after the adapter is set, so the indicator follows this pager's pages.
        indicator.setViewPager(pager);
        // Item 1 is chosen while the adapter still holds an empty list.
        pager.setCurrentItem(1);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // A back press first closes an open drawer; only a press with the drawer closed leaves the
        // screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Own posts open without the login check that chat applies below.
        if (id == R.id.own_post) {
            startActivity(new Intent(this, OwnPostsActivity.class));
        }
        // These are separate if statements, but an id can match at most one of them.
        if (id == R.id.chat) {
            if (SPManager.isAuth(this)) {
                startActivity(new Intent(this, ChatActivity.class));
            }else{
                startActivity(new Intent(this, LoginActivity.class));
            }

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the chosen item as selected in the drawer.
        return true;
    }
}
