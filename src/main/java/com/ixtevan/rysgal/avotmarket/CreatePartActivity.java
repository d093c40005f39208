/*
 * Walks the user through a step-by-step form for listing a car part and uploads the result. A
 * ViewFlipper shows one choice step at a time. Each adapter callback writes the chosen id into the
 * shared PartCreateBody, counts the step in item, and moves the flipper forward or jumps it to
 * another child. Picked photos are compressed and kept by the image adapter. On send, the checked
 * text fields are added, the body is turned into JSON and posted with the photos as multipart
 * parts. Back presses read item to decide between going back to the first step and leaving the
 * screen.
 */
package com.ixtevan.rysgal.avotmarket;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.ixtevan.rysgal.avotmarket.adapters.BrandRecyclerAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.DiameterAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.DiskTypeAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.ImageSelectRecyclerAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.PCDAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.PartTypeAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.StateRecyclerAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.TireTypeAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.WidthAdapter;
import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.app.SPManager;
import com.ixtevan.rysgal.avotmarket.constants.Diameters;
import com.ixtevan.rysgal.avotmarket.constants.DiskTypes;
import com.ixtevan.rysgal.avotmarket.constants.Fasteners;
import com.ixtevan.rysgal.avotmarket.constants.Locations;
import com.ixtevan.rysgal.avotmarket.constants.PartTypes;
import com.ixtevan.rysgal.avotmarket.constants.TireTypes;
import com.ixtevan.rysgal.avotmarket.constants.TireWidth;
import com.ixtevan.rysgal.avotmarket.models.Category;
import com.ixtevan.rysgal.avotmarket.models.Diameter;
import com.ixtevan.rysgal.avotmarket.models.Disk;
import com.ixtevan.rysgal.avotmarket.models.PCD;
import com.ixtevan.rysgal.avotmarket.models.PartCreateBody;
import com.ixtevan.rysgal.avotmarket.models.PartType;
import com.ixtevan.rysgal.avotmarket.models.Place;
import com.ixtevan.rysgal.avotmarket.models.SubCategory;
import com.ixtevan.rysgal.avotmarket.models.TireSeason;
import com.ixtevan.rysgal.avotmarket.models.Width;
import com.ixtevan.rysgal.avotmarket.response.StandartResponse;
import com.ixtevan.rysgal.avotmarket.sugar.BannersResponseSugar;
import com.ixtevan.rysgal.avotmarket.view.ProgressDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.parser.PhoneNumberUnderscoreSlotsParser;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

public class CreatePartActivity extends AppCompatActivity {

    private ViewFlipper flipper;
    private ImageSelectRecyclerAdapter imageAdapter;
    /**
     * One request body is filled in piece by piece: location, brand and subcategory, part sub-type
     * fields, credit and exchange flags, and finally the text fields in partCreate.
     */
    private PartCreateBody partCreateBody;
    /**
     * Counts forward selections so onBackPressed can tell whether any step has been taken since
     * the flipper was last on child 0.
     */
    private int item;
    /**
     * Shown while the upload runs and dismissed in both Retrofit callbacks.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_part);
        init();
    }


    private void init() {
        dialog = new ProgressDialog(CreatePartActivity.this);
        dialog.setMessage(getResources().getString(R.string.wait));
        flipper = findViewById(R.id.flipper);
        partCreateBody = new PartCreateBody();
        findViewById(R.id.image_fab).setOnClickListener(view -> openGallery(view));
        findViewById(R.id.car_send).setOnClickListener(view -> partCreate(view));
        RecyclerView placeRecycler = findViewById(R.id.place_recycler);
        RecyclerView brandRecycler = findViewById(R.id.brand_recycler);
        RecyclerView imageRecycler = findViewById(R.id.image_recycler);
        RecyclerView typeRecycler = findViewById(R.id.part_type_recycler);
        RecyclerView diskTypeRecycler = findViewById(R.id.disk_type_recycler);
        RecyclerView diameterRecycler = findViewById(R.id.disk_diameter_recycler);
        RecyclerView tireTypeRecycler = findViewById(R.id.tire_type_recycler);
        RecyclerView pcdRecycler = findViewById(R.id.tire_pcd_recycler);
        RecyclerView widthRecycler = findViewById(R.id.tire_width_recycler);
        /*set spanCount to photo adapter*/
        imageRecycler.setLayoutManager(new GridLayoutManager(CreatePartActivity.this, 2));
        /*Phone number*/
        TextInputEditText phone = findViewById(R.id.phone_field);
        // The mask is terminated, so input stops at its last slot. A completely filled mask is 14
        // characters long, which is exactly the length PartValid demands.
        MaskImpl mask = MaskImpl.createTerminated(new PhoneNumberUnderscoreSlotsParser().parseSlots("+993 6_ ______"));
        MaskFormatWatcher maskFormatWatcher = new MaskFormatWatcher(mask);
        maskFormatWatcher.installOn(phone);
        //price format
        TextInputEditText priceText = findViewById(R.id.price_field);
        // On focus, everything except digits and dots is stripped, which also removes the " TMT"
        // suffix. On blur, the suffix is added back. For example, "1500" becomes "1500 TMT" when
        // the field loses focus and turns back into "1500" when it regains focus.
        priceText.setOnFocusChangeListener((v, hasFocus) -> {
            if (priceText.getText() == null) return;
            String s = priceText.getText().toString().replaceAll("[^\\d.]", "");
            if (!hasFocus) s = s + " TMT";
            // The length filter is replaced before setText so the suffixed text still fits. A
            // 9-digit price plus " TMT" is 13 characters, which is over 12, so the limit is raised
            // to 16. When focused, the limit drops back to 12 digits and dots.
            if (s.length() > 12 && !hasFocus) {
                priceText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            } else priceText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            priceText.setText(s);
        });
        // Every adapter receives a method reference that it calls with the tapped item. These
        // callbacks are the only places that move the flipper forward.
        StateRecyclerAdapter stateAdapter = new StateRecyclerAdapter(
                this,
                Locations.getAllStates(),
                this::onCitySelect);
        BrandRecyclerAdapter brandAdapter =
                new BrandRecyclerAdapter(this,
                        getBrands(),
                        this::onBrandSelect);
        PartTypeAdapter typeAdapter =
                new PartTypeAdapter(this,
                        PartTypes.getTypes(),
                        this::onPartTypeSelect);
        DiskTypeAdapter diskTypeAdapter =
                new DiskTypeAdapter(this,
                        DiskTypes.getTypes(),
                        this::onDiskTypeSelect);
        DiameterAdapter diameterAdapter =
                new DiameterAdapter(this,
                        Diameters.getDiameters(),
                        this::onDiskDiameterSelect);
        TireTypeAdapter tireTypeAdapter =
                new TireTypeAdapter(this,
                        TireTypes.getTypes(),
                        this::onTireTypeSelect);
        PCDAdapter pcdAdapter = new PCDAdapter(this, Fasteners.getData(),
                this::onPCDSelect);
        WidthAdapter widthAdapter = new WidthAdapter(this, TireWidth.getData(),
                this::onTireWidthSelect);
        // Starts empty. useImages later supplies compressed files, and both PartValid and the
        // upload read them back through getData.
        imageAdapter = new ImageSelectRecyclerAdapter(this, new ArrayList<>());
        placeRecycler.setAdapter(stateAdapter);
        brandRecycler.setAdapter(brandAdapter);
        typeRecycler.setAdapter(typeAdapter);
        diskTypeRecycler.setAdapter(diskTypeAdapter);
        diameterRecycler.setAdapter(diameterAdapter);
        tireTypeRecycler.setAdapter(tireTypeAdapter);
        pcdRecycler.setAdapter(pcdAdapter);
        widthRecycler.setAdapter(widthAdapter);
        imageRecycler.setAdapter(imageAdapter);
        CheckBox credit = findViewById(R.id.credit_checkbox);
        CheckBox exchange = findViewById(R.id.exchange_checkbox);
        // The checkboxes store 1 or 0 rather than a boolean, and they only change the body when
        // toggled.
        credit.setOnCheckedChangeListener((buttonView, isChecked) -> partCreateBody.setCredit((isChecked) ? 1 : 0));
        exchange.setOnCheckedChangeListener((buttonView, isChecked) -> partCreateBody.setExchange((isChecked) ? 1 : 0));

    }

    /**
     * This and the other showNext callbacks move exactly one child forward, so their order depends
     * on the order of the flipper's children in the layout.
     */
    private void onTireWidthSelect(Width width) {
        flipper.showNext();
        item++;
        partCreateBody.getPartSubType().setTire_size(width.getId());
    }

    private void onPCDSelect(PCD pcd) {
        flipper.showNext();
        item++;
        partCreateBody.getPartSubType().setTire_pcd(pcd.getId());
    }

    private void onTireTypeSelect(TireSeason season) {
        flipper.showNext();
        item++;
        partCreateBody.getPartSubType().setTire_type(season.getId());
    }

    /**
     * Unlike the other sub-type steps, this one jumps straight to child 6, the same child that
     * part types other than 2 and 3 open directly.
     */
    private void onDiskDiameterSelect(Diameter diameter) {
        flipper.setDisplayedChild(6);
        item++;
        partCreateBody.getPartSubType().setDisk_size(diameter.getId());
    }

    private void onDiskTypeSelect(Disk disk) {
        flipper.showNext();
        item++;
        partCreateBody.getPartSubType().setDisk_type(disk.getId());
    }

    /**
     * Lets the user take or pick up to 5 photos, with video excluded. The result comes back
     * through onActivityResult with request code 553.
     */
    private void openGallery(View v) {
        ImagePicker.create(this)
                .showCamera(true)
                .multi()
                .includeVideo(false)
                .language("ru")
                .limit(5)
                .theme(R.style.ImagePickerTheme)
                .start(553);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ImagePicker.shouldHandle decides whether the result belongs to the picker. Any other
        // result goes to the superclass.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            useImages((ArrayList<Image>) ImagePicker.getImages(data));
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a new list of compressed copies, one for each picked path that exists on disk.
     */
    private void useImages(ArrayList<Image> data) {
        ArrayList<File> images = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            try {
                Image image = data.get(i);
                File file = new File(image.getPath());
                if (file.exists()) {
                    // Compressor scales each photo to fit within 400×400 and writes it to a new
                    // file. That file, not the original, is what gets uploaded.
                    images.add(new Compressor(this)
                            .setMaxHeight(400)
                            .setMaxWidth(400).compressToFile(file));
                }
            } catch (NullPointerException | IOException e) {
                e.printStackTrace();
            }
        }
        if (imageAdapter != null) imageAdapter.setData(images);
    }

    /**
     * Runs every check instead of stopping at the first failure, so each field's helper text is
     * updated on every call. It returns false if any check failed.
     */
    private boolean PartValid() {
        TextInputLayout priceBox = findViewById(R.id.price_layout);
        TextInputLayout descBox = findViewById(R.id.description_layout);
        TextInputLayout phoneLayout = findViewById(R.id.phone_layout);
        TextInputEditText priceField = findViewById(R.id.price_field);
        TextInputEditText descField = findViewById(R.id.description_field);
        TextInputEditText phoneField = findViewById(R.id.phone_field);
        boolean valid = true;
        // At least one photo is required.
        if (imageAdapter.getData().size() < 1) {
            Toast.makeText(this, R.string.wrong_photo_count, Toast.LENGTH_SHORT).show();
            valid = false;
        }
        // The length counts the displayed text, which may already include the " TMT" suffix added
        // on blur, so a price with no number left once the suffix is stripped is refused too.
        if (priceField.getText() == null || priceField.getText().length() < 4
                || priceField.getText().toString().replaceAll("[^\\d.]", "").isEmpty()) {
            Toast.makeText(this, R.string.wrong_price, Toast.LENGTH_SHORT).show();
            priceBox.setHelperText(getResources().getString(R.string.wrong_price));
            priceBox.setHelperTextColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
            valid = false;
        } else {
            priceBox.setHelperText(getResources().getString(R.string.good));
            priceBox.setHelperTextColor(ColorStateList.valueOf(getResources().getColor(R.color.success)));
        }
        // The description must be at least 3 characters long.
        if (descField.getText() == null || descField.getText().length() < 3) {
            Toast.makeText(this, R.string.wrong_part_desc, Toast.LENGTH_SHORT).show();
            descBox.setHelperText(getResources().getString(R.string.wrong_part_desc));
            descBox.setHelperTextColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
            valid = false;
        } else {
            descBox.setHelperText(getResources().getString(R.string.good));
            descBox.setHelperTextColor(ColorStateList.valueOf(getResources().getColor(R.color.success)));
        }
        // Only a completely filled phone mask passes. A partly typed number like "+993 61 23"
        // fails.
        if (phoneField.getText() == null || phoneField.getText().length() != 14) {
            Toast.makeText(this, R.string.wrong_phone, Toast.LENGTH_SHORT).show();
            phoneLayout.setHelperText(getResources().getString(R.string.wrong_phone));
            phoneLayout.setHelperTextColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
            valid = false;
        } else {
            phoneLayout.setHelperText(getResources().getString(R.string.good));
            phoneLayout.setHelperTextColor(ColorStateList.valueOf(getResources().getColor(R.color.success)));
        }
        return valid;
    }

    /**
     * Brands come from the locally stored record with id 1. If that record or its data is missing,
     * the brand list is empty.
     */
    private ArrayList<Category> getBrands() {
        BannersResponseSugar sugar = BannersResponseSugar.findById(BannersResponseSugar.class, 1L);
        if (sugar != null && sugar.getData() != null) return sugar.getData().getBrands();
        return new ArrayList<>();
    }

    /**
     * A brand step gives both a category and a subcategory, and both ids are stored.
     */
    private void onBrandSelect(Category category, SubCategory subCategory) {
        flipper.showNext();
        item++;
        partCreateBody.setCategory(category.getId());
        partCreateBody.setSubCategory(subCategory.getId());
    }

    private void onPartTypeSelect(PartType type) {
        // Part type 2 jumps to child 3 (tire steps), type 3 jumps to child 7 (disk steps), and any
        // other type jumps to child 6. Reordering flipper children changes where each type lands.
        if (type.getId() == 2) flipper.setDisplayedChild(3);
        else if (type.getId() == 3) flipper.setDisplayedChild(7);
        else flipper.setDisplayedChild(6);
        item++;
        partCreateBody.getPartSubType().setType(type.getId());
    }

    /**
     * The location step sets the place id and moves one child forward.
     */
    private void onCitySelect(Place place) {
        flipper.showNext();
        item++;
        partCreateBody.setPlace(place.getId());
    }

    @Override
    public void onBackPressed() {
        // The decrement happens before back() checks the count. With item at 0 (no steps taken),
        // it becomes -1 and the activity closes. After three selections it becomes 2, and back()
        // returns to child 0.
        item--;
        if (!back()) super.onBackPressed();
    }

    private boolean back() {
        // Any non-negative count resets item to 0 and shows the first child. Values already stored
        // in partCreateBody stay there until a later selection overwrites them.
        if (item >= 0) {
            item = 0;
            // The reverse animations must be set before setDisplayedChild for the jump back to use
            // them. The forward animations are restored afterwards so the next step animates
            // normally.
            flipper.setInAnimation(this, R.anim.in);
            flipper.setOutAnimation(this, R.anim.out);
            flipper.setDisplayedChild(0);
            flipper.setInAnimation(this, R.anim.flipper_in);
            flipper.setOutAnimation(this, R.anim.flipper_out);
            return true;
        } else return false;
    }

    private void partCreate(View view) {
        // If validation fails, nothing is sent. PartValid has already shown toasts and helper
        // texts.
        if (!PartValid()) return;
        TextInputEditText priceField = findViewById(R.id.price_field);
        TextInputEditText descField = findViewById(R.id.description_field);
        TextInputEditText phoneField = findViewById(R.id.phone_field);
        // The same stripping the focus listener uses removes the " TMT" suffix, so "1500 TMT" is
        // sent as "1500".
        String price = String.valueOf(priceField.getText()).replaceAll("[^\\d.]", "");
        partCreateBody.setName("auto");
        partCreateBody.setPrice(price);
        partCreateBody.setText(String.valueOf(descField.getText()));
        partCreateBody.setPhone(String.valueOf(phoneField.getText()));
        partCreateBody.setType(2);
        // Only fields marked with @Expose on the body are serialized into the JSON.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .setLenient()
                .create();
        String json = gson.toJson(partCreateBody);
        Log.e("rysgally", json);
        dialog.show();
        Map<String, RequestBody> data = new HashMap<>();
        data.put("code", RequestBody.create(Controller.TEXT_TYPE, "YOUR_API_CODE"));
        data.put("data", RequestBody.create(Controller.TEXT_TYPE, json));
        // The stored token is sent, or "0" when none is saved.
        data.put("token", RequestBody.create(Controller.TEXT_TYPE, SPManager.getInstance(CreatePartActivity.this).getData("token", "0")));
        // The text parts and the image parts are sent in one multipart call. The callback runs
        // after the request finishes, not inline here.
        Controller.getApi().createPost(data, wrapInMultipartBody(imageAdapter.getData())).enqueue(new Callback<StandartResponse>() {
            @Override
            public void onResponse(Call<StandartResponse> call, Response<StandartResponse> response) {
                // Only a successful HTTP status opens Category2Activity. Other statuses just
                // dismiss the dialog and log the message, with no toast.
                if (response.isSuccessful()) {
                    Intent i = new Intent(CreatePartActivity.this, Category2Activity.class);
                    i.putExtra("message","spasibo brat");
                    startActivity(i);
                }

                dialog.dismiss();
                Log.e("rysgally", response.message());
            }

            @Override
            public void onFailure(Call<StandartResponse> call, Throwable t) {
                // Network or conversion failures show a toast and keep the user on the form with
                // their input intact.
                Toast.makeText(CreatePartActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                if (t.getMessage() != null) Log.e("rysgally", t.getMessage());
                dialog.dismiss();
            }
        });
    }

    /**
     * The numbering starts at 1, so three files become parts image1, image2 and image3, named
     * image1.jpg through image3.jpg. An empty list gives no parts.
     */
    private ArrayList<MultipartBody.Part> wrapInMultipartBody(ArrayList<File> data) {
        ArrayList<MultipartBody.Part> formed = new ArrayList<>();
        // The loop index is 1-based for the part names, while data.get(i - 1) reads the list with
        // a 0-based index.
        for (int i = 1; i < data.size() + 1; i++) {
            formed.add(MultipartBody.Part.createFormData("image" + i, "image" + i + ".jpg",
                    RequestBody.create(Controller.IMAGE_TYPE, data.get(i - 1))));
        }
        return formed;
    }
}
