// Stand-in for the image picker library, which no registry serves here: only the members the app calls.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands the pick to the device's own chooser for images and turns its result into files in the
 * cache dir. The camera, language and theme are the chooser's own: those settings are taken and
 * not used.
 */
public class ImagePicker {

    // set by start(): the app reads the result through the static members
    private static int requestCode = -1;
    private static int maxImages;
    private static Context context;

    private final Activity activity;
    private boolean multiple;
    private int limit;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker showCamera(boolean show) {
        return this;
    }

    public ImagePicker multi() {
        multiple = true;
        return this;
    }

    public ImagePicker includeVideo(boolean include) {
        return this;
    }

    public ImagePicker language(String language) {
        return this;
    }

    /** At most this many images are returned; 0 for no limit. */
    public ImagePicker limit(int limit) {
        this.limit = limit;
        return this;
    }

    public ImagePicker theme(int theme) {
        return this;
    }

    public void start(int requestCode) {
        ImagePicker.requestCode = requestCode;
        maxImages = multiple ? limit : 1;
        context = activity.getApplicationContext();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        activity.startActivityForResult(Intent.createChooser(pick, null), requestCode);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == ImagePicker.requestCode && resultCode == Activity.RESULT_OK && data != null;
    }

    /** The picked images as files; one that can't be read is left out. */
    public static List<Image> getImages(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) uris.add(uri);
            }
        }
        if (data.getData() != null && !uris.contains(data.getData())) uris.add(data.getData());

        ArrayList<Image> images = new ArrayList<>();
        for (Uri uri : uris) {
            if (maxImages > 0 && images.size() == maxImages) break;
            String path = toFile(uri, images.size());
            if (path != null) images.add(new Image(path));
        }
        return images;
    }

    private static String toFile(Uri uri, int index) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) return uri.getPath();
        if (context == null) return null;
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
    }
}
