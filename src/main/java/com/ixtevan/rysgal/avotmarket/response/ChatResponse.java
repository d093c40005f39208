/*
 * Gson fills the list from the "message" key, and it stays null when that key is absent, so
 * callers must check before reading it.
 */
package com.ixtevan.rysgal.avotmarket.response;

import com.ixtevan.rysgal.avotmarket.models.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of api/chat, newest message first.
 */
public class ChatResponse {
    @SerializedName("message")
    @Expose
    private ArrayList<Message> message;

    public ArrayList<Message> getMessage() {
        return message;
    }
}
