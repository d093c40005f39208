package com.ixtevan.rysgal.avotmarket.app;

import com.ixtevan.rysgal.avotmarket.response.ChatResponse;

import java.util.TimerTask;

import retrofit2.Callback;

/**
 * Requests the chat again on each run and hands the answer to the callback.
 */
public class ChatUpdaterTask extends TimerTask {
    private String token;
    private Callback<ChatResponse> callback;

    public ChatUpdaterTask(String token, Callback<ChatResponse> callback) {
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        Controller.getApi().chat("API_KEY_PLACEHOLDER", token).enqueue(callback);
    }
}
