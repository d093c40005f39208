package com.ixtevan.rysgal.avotmarket.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A chat message. Author 1 is the shop, 0 the user.
 */
public class Message {

    @SerializedName("author")
    @Expose
    private int author;

    @SerializedName("message")
    @Expose
    private String message;

    public Message() {
    }

    /**
     * A message written by the user.
     */
    public Message(String message) {
        this.author = 0;
        this.message = message;
    }

    public int getAuthor() {
        return author;
    }

    public String getMessage() {
        return message;
    }
}
