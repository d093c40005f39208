/*
 * Declares the server endpoints for Retrofit, which turns each method into an HTTP request under
 * the base URL given to Controller. Form methods send url-encoded fields, createPost sends a
 * multipart body, and the search methods send SearchBody as JSON through the Gson converter. A
 * returned Call sends nothing until it is enqueued or executed, and its reply is parsed with Gson
 * into the declared response type.
 */
package com.ixtevan.rysgal.avotmarket.app;

import com.ixtevan.rysgal.avotmarket.models.SearchBody;
import com.ixtevan.rysgal.avotmarket.response.BannersResponse;
import com.ixtevan.rysgal.avotmarket.response.CarsResponse;
import com.ixtevan.rysgal.avotmarket.response.ChatResponse;
import com.ixtevan.rysgal.avotmarket.response.LoginResponse;
import com.ixtevan.rysgal.avotmarket.response.OwnResponse;
import com.ixtevan.rysgal.avotmarket.response.PartsResponse;
import com.ixtevan.rysgal.avotmarket.response.PostUpResponse;
import com.ixtevan.rysgal.avotmarket.response.ProductResponse;
import com.ixtevan.rysgal.avotmarket.response.StandartResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * The calls the app makes to its API server, built by Controller.getApi().
 */
public interface Api {

    /**
     * BannerJob calls this with a key and the stored token in the two fields and reads banners and
     * brands from the reply.
     */
    @FormUrlEncoded
    @POST("api/auth")
    Call<BannersResponse> auth(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/login")
    Call<LoginResponse> login(@Field("username") String username, @Field("password") String password);

    /**
     * The first argument goes out in the "username" field.
     */
    @FormUrlEncoded
    @POST("api/chat")
    Call<ChatResponse> chat(@Field("username") String key, @Field("token") String token);

    @FormUrlEncoded
    @POST("api/addmessage")
    Call<ResponseBody> addmessage(@Field("username") String username, @Field("text") String text,
                                  @Field("token") String token, @Field("firebase") String firebase,
                                  @Field("lang") int lang, @Field("tag") String tag);

    /**
     * Each map entry becomes a named part, and every item of images is added as a part of its own.
     */
    @Multipart
    @POST("api/createpost")
    Call<StandartResponse> createPost(@PartMap Map<String, RequestBody> data, @Part List<MultipartBody.Part> images);

    @GET("api/cars")
    Call<CarsResponse> cars();

    @GET("api/parts")
    Call<PartsResponse> parts();

    @GET("api/products")
    Call<ProductResponse> products();

    @FormUrlEncoded
    @POST("api/own")
    Call<OwnResponse> own(@Field("token") String token);

    /**
     * Both search methods post to the same endpoint; only the reply type the caller picks differs.
     */
    @POST("api/search")
    Call<CarsResponse> searchCars(@Body SearchBody body);

    @POST("api/search")
    Call<PartsResponse> searchParts(@Body SearchBody body);

    @FormUrlEncoded
    @POST("api/postup")
    Call<PostUpResponse> postUp(@Field("id") int id, @Field("token") String token, @Field("type") int type);
}
