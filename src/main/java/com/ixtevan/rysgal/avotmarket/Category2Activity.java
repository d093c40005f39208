/*
 * Shows the home screen with a banner slider and tiles that lead to cars, parts, market, own
 * posts, search and chat, and keeps a repeating BannerJob broadcast scheduled while the screen
 * exists. onCreate runs initJob, then init, then load. load needs the progress dialog that init
 * creates, and the banner methods need the adapter and SliderTask that initBanner sets up. load
 * asks the API for banners: a good answer is shown through setBannerView and stored as row 1 by
 * save, and a network failure falls back to that stored row through loadInCache. onDestroy cancels
 * the alarm and the slider timer.
 */
package com.ixtevan.rysgal.avotmarket;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixtevan.rysgal.avotmarket.adapters.BannerAdapter;
import com.ixtevan.rysgal.avotmarket.app.BannerJob;
import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.app.SPManager;
import com.ixtevan.rysgal.avotmarket.app.SliderTask;
import com.ixtevan.rysgal.avotmarket.response.BannersResponse;
import com.ixtevan.rysgal.avotmarket.sugar.BannersResponseSugar;
import com.ixtevan.rysgal.avotmarket.view.ProgressDialog;
import com.orm.SugarContext;

import java.util.ArrayList;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Category2Activity extends AppCompatActivity {

    /**
     * Holds the banner list; it starts empty and is refilled by setBannerView.
     */
    private BannerAdapter adapter;
    /**
     * Gets the current banner count from setBannerView; it runs on timer.
     */
    private SliderTask   task;
    private Timer timer;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category2);
        initJob();
        init();
        load();
    }

    private void init(){
        // Must run before the BannersResponseSugar lookup or save that load's callbacks make
        // later.
        SugarContext.init(this);
        initBanner();
        findViewById(R.id.cars).setOnClickListener(view-> startActivity(new Intent(this,CarsActivity.class)));
        findViewById(R.id.parts).setOnClickListener(view-> startActivity(new Intent(this,PartsActivity.class)));
        findViewById(R.id.market).setOnClickListener(view-> startActivity(new Intent(this, MarketActivity.class)));
        findViewById(R.id.own_post).setOnClickListener(view->{
            // Own posts need a logged-in user, so a tap without auth opens the login screen
            // instead.
            if (!SPManager.isAuth(this)){
                startActivity(new Intent(this, LoginActivity.class));
            }else{
                startActivity(new Intent(this,OwnPostsActivity.class));
            }
        });
        findViewById(R.id.toolbar_search).setOnClickListener(view->startActivity(new Intent(this,SearchOptionsActivity.class)));
        findViewById(R.id.toolbar_chat).setOnClickListener(view->{
            if (SPManager.isAuth(this)) {
                startActivity(new Intent(this, ChatActivity.class));
            }else{
                startActivity(new Intent(this,LoginActivity.class));
            }
        });

        View.OnClickListener click = view->{
            startActivity(new Intent(this, LoginActivity.class));
        };
        // Only a null token leaves the sign-up prompt visible; any other value hides it.
        String token = SPManager.getInstance(this).getData("token");

        View signupPlease = findViewById(R.id.signup_please);
        signupPlease.setVisibility((token != null) ? View.GONE:View.VISIBLE);
        signupPlease.setOnClickListener(click);
        dialog = new ProgressDialog(this);
        dialog.setCancelable(true);
        dialog.setMessage(getResources().getString(R.string.wait));

    }

    private void initBanner(){
        ViewPager pager = findViewById(R.id.pager);
        task = new SliderTask(this,pager,0);
        timer = new Timer();
        // The task first runs after 3000 ms and then every 3000 ms on the Timer's own thread;
        // timer is kept so onDestroy can cancel it.
        timer.scheduleAtFixedRate(task,3000,3000);
        adapter = new BannerAdapter(this,new ArrayList<>());
        pager.setAdapter(adapter);
        // Item 1 is selected before any banners arrive, while the adapter still holds an empty
        // list.
        pager.setCurrentItem(1);
    }

    private void  initJob(){
        Intent intent = new Intent(this, BannerJob.class);
        // Request code 100 and an Intent for BannerJob identify this PendingIntent; onDestroy
        // rebuilds the same pair so that cancel matches the alarm set here.
        PendingIntent pIntent = PendingIntent.getBroadcast(this, 100, intent, 0);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // repeat every 10 minutes
        if (manager != null) {
            // The first broadcast comes one interval after now rather than at once; RTC_WAKEUP
            // counts in wall-clock time and wakes the device.
            manager.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis() + 600000L,600000L
                    , pIntent);
        }
        RysgallyApplication app = (RysgallyApplication) getApplicationContext();
        // Sets a flag on the application object, which every activity shares.
        app.isRunning = true;
    }

    @Override
    protected void onDestroy() {
        Intent intent = new Intent(this, BannerJob.class);
        PendingIntent pIntent = PendingIntent.getBroadcast(this, 100, intent, 0);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (manager != null) {
            manager.cancel(pIntent);
        }
        // The slider's Timer thread would otherwise go on moving the pager of this dead screen.
        timer.cancel();


        super.onDestroy();
    }

    private void load(){
        // Shown before the request and dismissed in both callbacks, unless the activity was
        // destroyed first.
        dialog.show();
        String username = "API_KEY_PLACEHOLDER";
        // Sends the stored token as the password, or an empty string when none is saved.
        String password = SPManager.getInstance(this).getData("token","");
        Controller.getApi().auth(username,password).enqueue(new Callback<BannersResponse>() {
            @Override
            public void onResponse(Call<BannersResponse> call, Response<BannersResponse> response) {
                // A screen closed before the answer came has no window or views left to update.
                if (isDestroyed()) return;
                // An HTTP error or empty body only shows a toast; unlike onFailure, it does not
                // fall back to the cached banners.
                if (!response.isSuccessful() || response.body()==null){
                    Toast.makeText(Category2Activity.this,R.string.network_error, Toast.LENGTH_SHORT).show();
                }else {
                    Category2Activity.this.setData(response.body());
                    // The response is displayed first and then stored, so a skipped save never
                    // changes what is shown.
                    Category2Activity.this.save(response.body());
                }
                Log.e("rysgally",response.message());
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<BannersResponse> call, Throwable t) {
                if (isDestroyed()) return;
                Toast.makeText(Category2Activity.this,R.string.network_error, Toast.LENGTH_SHORT).show();

                if (t.getMessage()!=null)Log.e("rysgally", t.getMessage());
                dialog.dismiss();
                // Runs after the dialog is dismissed, so the cached banners appear without the
                // spinner.
                loadInCache();
            }
        });
    }

    private void setData(BannersResponse response){
        setBannerView(response);
    }

    private void loadInCache(){
        // Row 1 is the only row that save writes, so this reads the latest stored response.
        BannersResponseSugar response = BannersResponseSugar.findById(BannersResponseSugar.class,1L);
        if (response!=null) {
            if (response.getData()!=null){
                setBannerView(response.getData());
            }
        }
    }

    private void save(BannersResponse response){
        if (response.getBrands()!=null) {
            // Saving depends on a non-empty brand list, not on the banners; a response without
            // brands leaves the earlier row 1 in place.
            if (response.getBrands().size()>0) {
                BannersResponseSugar sugar = new BannersResponseSugar(response);
                // A fixed id makes each save overwrite the same row instead of adding a new one.
                sugar.setId(1L);
                sugar.save();
            }
        }
    }

    private void setBannerView(BannersResponse response){
        // A null banner list leaves both the adapter and the slider's count unchanged.
        if (response.getBanners()!=null){
        adapter.setData(response.getBanners());
        // Keeps the slider's count in step with the adapter; for example, 4 banners give a count
        // of 4.
        task.setBannerCount(response.getBanners().size());
        }
    }
}
