/*
 * Persists a ChatResponse as a Sugar ORM record holding one JSON string. The string is built by a
 * lenient Gson limited to @Expose fields in the constructor and setData. getData parses a fresh
 * ChatResponse each time, so changes to it need setData to stick.
 */
package com.ixtevan.rysgal.avotmarket.sugar;

import com.ixtevan.rysgal.avotmarket.response.ChatResponse;
import com.google.gson.GsonBuilder;
import com.orm.SugarRecord;

public class ChatResponseSugar extends SugarRecord {
    private String data;

    /**
     * Used by Sugar ORM when loading; data starts null.
     */
    public ChatResponseSugar() {
    }

    public ChatResponseSugar(ChatResponse data) {
        this.data = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create().toJson(data);
    }

    public ChatResponse getData() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create().fromJson(data,ChatResponse.class);
    }

    public void setData(ChatResponse data) {
        this.data = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create().toJson(data);
    }
}
