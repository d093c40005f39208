/*
 * Holds the app's one Retrofit Api instance plus static lookups over the constant lists. getApi
 * builds the client lazily from the base URL that setBaseUrl stores and clears; the find methods
 * scan a list by id; getDateDescription turns a listing date into a short label; getBrands reads
 * the brands cached by BannerJob.
 */
package com.ixtevan.rysgal.avotmarket.app;

import android.os.Handler;
import android.os.Looper;

import com.ixtevan.rysgal.avotmarket.constants.Bodies;
import com.ixtevan.rysgal.avotmarket.constants.Colors;
import com.ixtevan.rysgal.avotmarket.constants.Diameters;
import com.ixtevan.rysgal.avotmarket.constants.DiskTypes;
import com.ixtevan.rysgal.avotmarket.constants.Fasteners;
import com.ixtevan.rysgal.avotmarket.constants.Options;
import com.ixtevan.rysgal.avotmarket.constants.PartTypes;
import com.ixtevan.rysgal.avotmarket.constants.TireTypes;
import com.ixtevan.rysgal.avotmarket.constants.TireWidth;
import com.ixtevan.rysgal.avotmarket.models.Body;
import com.ixtevan.rysgal.avotmarket.models.Category;
import com.ixtevan.rysgal.avotmarket.models.Color;
import com.ixtevan.rysgal.avotmarket.models.Diameter;
import com.ixtevan.rysgal.avotmarket.models.Disk;
import com.ixtevan.rysgal.avotmarket.models.Option;
import com.ixtevan.rysgal.avotmarket.models.PCD;
import com.ixtevan.rysgal.avotmarket.models.PartType;
import com.ixtevan.rysgal.avotmarket.models.TireSeason;
import com.ixtevan.rysgal.avotmarket.models.Width;
import com.ixtevan.rysgal.avotmarket.sugar.BannersResponseSugar;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API client and lookups shared by the screens.
 */
public class Controller {

    /**
     * Media types for the text and image parts of multipart requests such as createPost.
     */
    public static final MediaType TEXT_TYPE = MediaType.parse("text/plain");
    public static final MediaType IMAGE_TYPE = MediaType.parse("image/*");

    private static String baseUrl;
    /**
     * Null until the first getApi and again after setBaseUrl; both methods are synchronized, so a
     * reset cannot race a build.
     */
    private static Api api;

    /**
     * Built on first use over the current base URL. Callbacks run on the main thread.
     */
    public static synchronized Api getApi() {
        if (api == null) {
            // Retrofit rejects a null base URL, so setBaseUrl must run before the first getApi.
            // Lenient Gson accepts slightly malformed JSON in replies.
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    /**
     * Sets the API server address (ending with "/"); the next getApi builds a new client.
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        api = null;
    }

    /**
     * Each find method scans its list in order and returns the first entry with that id, or null
     * when none matches.
     */
    public static Color findColor(int id) {
        for (Color color : Colors.getColorList()) if (color.getId() == id) return color;
        return null;
    }

    public static Body findBody(int id) {
        for (Body body : Bodies.getBodyList()) if (body.getId() == id) return body;
        return null;
    }

    public static Option findOption(int id) {
        for (Option option : Options.getOptions()) if (option.getId() == id) return option;
        return null;
    }

    public static PartType findPartType(int id) {
        for (PartType type : PartTypes.getTypes()) if (type.getId() == id) return type;
        return null;
    }

    public static TireSeason findTireType(int id) {
        for (TireSeason type : TireTypes.getTypes()) if (type.getId() == id) return type;
        return null;
    }

    public static Width findWidth(int id) {
        for (Width width : TireWidth.getData()) if (width.getId() == id) return width;
        return null;
    }

    public static PCD findPCD(int id) {
        for (PCD pcd : Fasteners.getData()) if (pcd.getId() == id) return pcd;
        return null;
    }

    public static Disk findDisk(int id) {
        for (Disk disk : DiskTypes.getTypes()) if (disk.getId() == id) return disk;
        return null;
    }

    public static Diameter findDiameter(int id) {
        for (Diameter diameter : Diameters.getDiameters()) if (diameter.getId() == id) return diameter;
        return null;
    }

    /**
     * "Сегодня, 14:05" for today, "Вчера, 09:30" for yesterday, else the day as "17.12.2026".
     */
    public static String getDateDescription(Calendar date) {
        // The day starts as now in the date's own time zone, so both calendars read their year and
        // day fields in the same zone.
        Calendar day = Calendar.getInstance(date.getTimeZone());
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.getDefault());
        time.setTimeZone(date.getTimeZone());
        if (isSameDay(date, day)) return "Сегодня, " + time.format(date.getTime());
        // add carries into the year, so when now is the first day of a year, a date on the last
        // day of the year before still matches as yesterday.
        day.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(date, day)) return "Вчера, " + time.format(date.getTime());
        // Anything older, and any day after today, falls through to the plain date.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        format.setTimeZone(date.getTimeZone());
        return format.format(date.getTime());
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        // Both fields are needed, since day 45 of two different years is not the same day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Brands of the cached banners row (id 1); empty when nothing is cached.
     */
    public static ArrayList<Category> getBrands() {
        // findById returns null when no row 1 has been saved yet, e.g. before BannerJob first
        // succeeds.
        BannersResponseSugar sugar = BannersResponseSugar.findById(BannersResponseSugar.class, 1L);
        if (sugar != null && sugar.getData() != null && sugar.getData().getBrands() != null) {
            return sugar.getData().getBrands();
        }
        return new ArrayList<>();
    }
}
