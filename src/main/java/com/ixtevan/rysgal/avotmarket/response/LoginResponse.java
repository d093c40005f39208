/*
 * Holds the token, user id and username that Gson reads from a login answer; AppTestBase.signIn
 * stores all three as settings. A missing id reads as 0.
 */
package com.ixtevan.rysgal.avotmarket.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("username")
    @Expose
    private String username;

    public String getToken() {
        return token;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
