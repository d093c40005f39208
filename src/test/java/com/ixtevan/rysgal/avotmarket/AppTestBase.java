package com.ixtevan.rysgal.avotmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.app.SPManager;
import com.ixtevan.rysgal.avotmarket.models.Car;
import com.ixtevan.rysgal.avotmarket.response.LoginResponse;
import com.ixtevan.rysgal.avotmarket.sugar.BannersResponseSugar;
import com.orm.SugarContext;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import stubs.apiserver.ApiServer;

/**
 * Runs each test against a fresh API stand-in server on the port the app's api_url names, and
 * idles the paused main looper until the app's callbacks have arrived; holds the setup and screen
 * reading the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // The app's api_url names port 8089; -Dapi.port moves both ends, so two runs can share a machine.
        int port = Integer.getInteger("api.port", 8089);
        if (port != 8089) Controller.setBaseUrl("http://localhost:" + port + "/");
        server = new ApiServer(port);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for the app");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A car as CreateCarActivity uploads it; %s is its option id list. */
    static final String CAR = "{\"type\":1,\"cat_id\":1,\"sub_cat_id\":1,\"name\":\"auto\",\"text\":\"Одна хозяйка\","
            + "\"sene\":\"2015\",\"price\":1234567,\"region_id\":20,\"phone\":\"+99361234567\",\"body\":1,"
            + "\"color\":2,\"motor\":1,\"state\":4,\"credit\":1,\"exchange\":0,\"options\":%s}";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs the user up on the server and stores the answer as LoginActivity does. */
    static LoginResponse signIn(String username) throws IOException {
        LoginResponse login = Controller.getApi().login(username, "secret").execute().body();
        SPManager sp = SPManager.getInstance(app());
        sp.setdata("token", login.getToken());
        sp.setdata("id", String.valueOf(login.getId()));
        sp.setdata("username", login.getUsername());
        return login;
    }

    /** Stores the server's banners and brands as the home screen caches them (row 1). */
    static void cacheBrands() throws IOException {
        SugarContext.init(app());
        BannersResponseSugar row = new BannersResponseSugar(Controller.getApi().auth("key", "").execute().body());
        row.setId(1L);
        row.save();
    }

    /** Uploads a post with one photo the way the create screens do. */
    static void upload(String token, String json) throws IOException {
        upload(token, json, Collections.singletonList(MultipartBody.Part.createFormData(
                "image1", "image1.jpg", RequestBody.create(Controller.IMAGE_TYPE, png()))));
    }

    static void upload(String token, String json, List<MultipartBody.Part> images) throws IOException {
        Map<String, RequestBody> data = new HashMap<>();
        data.put("code", RequestBody.create(Controller.TEXT_TYPE, "code"));
        data.put("data", RequestBody.create(Controller.TEXT_TYPE, json));
        data.put("token", RequestBody.create(Controller.TEXT_TYPE, token));
        assertTrue(Controller.getApi().createPost(data, images).execute().isSuccessful());
    }

    static Car firstCar() throws IOException {
        return Controller.getApi().cars().execute().body().getSortCars().get(0);
    }

    /** A real PNG file, as a gallery would hand it over. */
    static File png() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The threads of java.util.Timer ("Timer-n") alive now. */
    static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) timers.add(thread);
        }
        return timers;
    }

    static <T extends Activity> T show(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bound row at pos, laid out if the screen has not done so yet. */
    static View row(RecyclerView recycler, int pos) {
        idle();
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(pos);
        if (holder == null) {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 6000);
            holder = recycler.findViewHolderForAdapterPosition(pos);
        }
        return holder.itemView;
    }

    static View row(Activity screen, int recyclerId, int pos) {
        return row((RecyclerView) screen.findViewById(recyclerId), pos);
    }

    static RecyclerView dialogRecycler() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    /** Types the text key by key, so the field's watchers see each step. */
    static void type(EditText field, String keys) {
        for (char key : keys.toCharArray()) field.getText().append(key);
    }

    static void type(Activity screen, int id, String keys) {
        type((EditText) screen.findViewById(id), keys);
    }

    /**
     * A create screen refused its send: each layout shows its message as helper text and as a
     * toast, the missing photo is told, and no screen opened.
     */
    static void assertRefused(Activity screen, int[] layouts, int[] messages) {
        for (int i = 0; i < layouts.length; i++) {
            String message = screen.getString(messages[i]);
            assertEquals(message, helper(screen, layouts[i]));
            assertTrue(message, ShadowToast.showedToast(message));
        }
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.wrong_photo_count)));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    static String helper(Activity screen, int layout) {
        return ((TextInputLayout) screen.findViewById(layout)).getHelperText().toString();
    }

    /** Enters the price field and leaves it empty, so it shows only the " TMT" it gets on leaving. */
    static void leavePriceEmpty(Activity screen) {
        EditText price = screen.findViewById(R.id.price_field);
        price.requestFocus();
        screen.findViewById(R.id.description_field).requestFocus();
        assertEquals(" TMT", price.getText().toString());
    }

    /** The rows of a detail list as "name=detail". */
    static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView detail = list.getChildAt(i).findViewById(R.id.detail);
            if (detail != null) rows.add(text(list.getChildAt(i), R.id.name) + "=" + text(detail));
        }
        return rows;
    }

    /** The next screen the activity started, waiting for the app's callbacks. */
    static Intent started(Activity screen) {
        ShadowActivity shadow = shadowOf(screen);
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    /** The class name of the next screen the activity started, null when none. */
    static String next(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Taps the photo button and answers the chooser with a picked PNG, as the gallery does. */
    static void pickPhoto(Activity screen) throws IOException {
        screen.findViewById(R.id.image_fab).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity(); // the same chooser, listed once more
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
    }

    /** Picks the city with the given name under the state in row stateRow. */
    static void city(RecyclerView states, int stateRow, int nameRes) {
        ViewGroup cities = row(states, stateRow).findViewById(R.id.cities);
        String name = app().getString(nameRes);
        for (int i = 0; i < cities.getChildCount(); i++) {
            if (text(cities.getChildAt(i), R.id.name).equals(name)) {
                cities.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no city " + name);
    }
}
