/*
 * Shows a chat thread, sends new messages and keeps the thread fresh by polling. onCreate reads
 * the optional msg and tag extras, runs init to build the list and the swipe-refresh view, fills
 * the input with any msg text and then calls load. load fetches the messages once and starts a
 * Timer with a ChatUpdaterTask that shares the same callback, so every result takes one path: it
 * is shown and stored as row 1 on success, and the cached row is shown on any error. send adds a
 * message to the list at once and removes it again if the server call fails. A broadcast receiver
 * for the adminmsg action is registered only while the screen is resumed.
 */
package com.ixtevan.rysgal.avotmarket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevan.rysgal.avotmarket.adapters.ChatRecyclerAdapter;
import com.ixtevan.rysgal.avotmarket.app.ChatUpdaterTask;
import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.app.SPManager;
import com.ixtevan.rysgal.avotmarket.models.Message;
import com.ixtevan.rysgal.avotmarket.response.ChatResponse;
import com.ixtevan.rysgal.avotmarket.sugar.ChatResponseSugar;
import com.orm.SugarContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity extends AppCompatActivity {

    private ChatRecyclerAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Owned by load, which cancels it on each reload; onDestroy cancels it too.
     */
    private Timer timer;
    /**
     * Sent with every message; it is never null after onCreate, because a missing extra becomes an
     * empty string.
     */
    private String tag = "";
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("rysgally","receive");
            intent.getStringExtra("message");
        }
    };

    /**
     * Only broadcasts with the action adminmsg reach receiver.
     */
    IntentFilter mIntentFilter = new IntentFilter("adminmsg");

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the receiver is active only while the screen
        // is in front.
        this.registerReceiver(receiver, mIntentFilter);
    }

    @Override
    protected void onPause() {
        if (receiver != null) {
            // The field is kept, so onResume registers the same receiver again.
            unregisterReceiver(receiver);
        }
        super.onPause();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Optional text placed in the input box; the user still has to press send.
        String prefill = getIntent().getStringExtra("msg");
        tag = getIntent().getStringExtra("tag");
        if (tag==null) tag = "";
        // Must run before load, which uses refreshLayout and adapter.
        init();
        AppCompatEditText editText = findViewById(R.id.message_edit);
        if (prefill!=null){
            editText.setText(prefill);
        }
        load();
    }

    private void init(){
        SugarContext.init(this);
        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary),getResources().getColor(R.color.success),getResources().getColor(R.color.danger));
        // A swipe calls load, which also restarts the polling timer.
        refreshLayout.setOnRefreshListener(this::load);
        adapter = new ChatRecyclerAdapter(this,new ArrayList<>());
        RecyclerView recycler = findViewById(R.id.chat_recycler);
        recycler.setAdapter(adapter);

        findViewById(R.id.send).setOnClickListener(this::sendClick);
    }

    private void sendClick(View view){
        // When the input is empty, nothing is sent and the box is left as it is.
        if (isValide()) {
            send();
        }
    }

    private void send(){
        AppCompatEditText editText = findViewById(R.id.message_edit);
        // The text is read here, before the box is cleared on the next line.
        String text = String.valueOf(editText.getText());
        editText.setText("");
        Message message = new Message(text);
        // The callbacks remove this same message on failure, wherever it stands by then.
        adapter.add(message);
        String username ="API_KEY_PLACEHOLDER";
        String token = SPManager.getInstance(this).getData("token","");
        String firebase = SPManager.getInstance(this).getData("firebasetoken","");
        int lang = 1;
        // The spinner shows while the message is sent and is stopped in both callbacks.
        refreshLayout.setRefreshing(true);
        Controller.getApi().addmessage(username,text,token,firebase,lang,tag).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An HTTP error removes the message that was added at once and shows a toast; a
                // success keeps it in place.
                if (!response.isSuccessful()){
                    adapter.remove(message);
                    Toast.makeText(ChatActivity.this,R.string.network_error,Toast.LENGTH_SHORT).show();

                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                if (t.getMessage()!=null) Log.e("rysgally",t.getMessage());
                Toast.makeText(ChatActivity.this,R.string.network_error,Toast.LENGTH_SHORT).show();
                adapter.remove(message);
            }
        });
    }

    private void save(ChatResponse response){
        if (response!=null) {
            if (response.getMessage() != null) {
                ChatResponseSugar sugar = new ChatResponseSugar(response);
                // Row 1 is overwritten on each save, so the cache holds only the latest thread.
                sugar.setId(1L);
                sugar.save();
            }
        }
    }

    private void loadInCache(){
        ChatResponseSugar sugar = ChatResponseSugar.findById(ChatResponseSugar.class,1L);
        if (sugar!=null){
            if (sugar.getData()!=null){
                ChatResponse response = sugar.getData();
                // The cached message list is reversed in place before it is shown, whereas fresh
                // server lists in load reach the adapter unchanged.
                Collections.reverse(response.getMessage());
                adapter.setData(response.getMessage());
            }
        }

    }

    private boolean isValide(){
        boolean valide = true;
        AppCompatEditText editText = findViewById(R.id.message_edit);
        if (editText.getText()!=null){
            // Any text of at least one character passes, so "" fails but a single space " " counts
            // as valid.
            if (editText.getText().length()>=1) {
                valide = true;
            }else{
                valide = false;
            }
        }else{
            valide = false;
        }

        // The warning toast is shown here, so callers only need to check the result.
        if (!valide)Toast.makeText(this,R.string.wrong_text,Toast.LENGTH_SHORT).show();

        return valide;
    }

    private void load(){
        refreshLayout.setRefreshing(true);
        // The same token is used for the first request and for every poll of the task below.
        String token = SPManager.getInstance(this).getData("token","");

        // One instance serves both the first request and every poll, so all results take the same
        // path.
        Callback callback = new Callback<ChatResponse>() {
            @Override
            public void onResponse(Call<ChatResponse> call, Response<ChatResponse> response) {
                // An HTTP error or empty body shows a toast and then the cached thread.
                if (!response.isSuccessful() || response.body()==null){
                    Toast.makeText(ChatActivity.this,R.string.network_error,Toast.LENGTH_SHORT).show();
                    loadInCache();
                }else{
                    // A body with a null message list changes nothing on screen and writes no
                    // cache.
                    if (response.body().getMessage()!=null) {
                        adapter.setData(response.body().getMessage());
                        save(response.body());
                    }
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ChatResponse> call, Throwable t) {
                if (t.getMessage()!=null)Log.e("rysgally",t.getMessage());

                refreshLayout.setRefreshing(false);
                // After a network failure, shows the last saved thread, if there is one.
                loadInCache();
                Toast.makeText(ChatActivity.this,R.string.network_error,Toast.LENGTH_SHORT).show();

            }
        };

        Controller.getApi().chat("API_KEY_PLACEHOLDER",token).enqueue(callback);
        // Swipe-to-refresh calls load() again; its new Timer replaces the one polling so far.
        if (timer != null) timer.cancel();
        // A fresh Timer is needed because a cancelled Timer cannot schedule new tasks.
        timer = new Timer();
        TimerTask task = new ChatUpdaterTask(token,callback);
        // The first poll runs immediately and then every 10 s.
        timer.scheduleAtFixedRate(task,0,10000);
    }

    @Override
    protected void onDestroy() {
        // Stops the polling, which would otherwise go on updating this dead screen.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
