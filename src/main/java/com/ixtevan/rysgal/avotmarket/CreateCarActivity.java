/*
 * Collects a car listing through a ViewFlipper of pages, then uploads it. Each selection callback
 * writes an id into the shared carCreateBody, advances the flipper and bumps item; onBackPressed
 * walks that counter back down. Images picked in the gallery come back through onActivityResult,
 * are compressed, and are held by imageSelectAdapter. On send, CarValid checks the form, and
 * carCreate fills in the text fields, serializes the body to JSON and posts it with the images as
 * multipart. createCarView must have run before any send or pick, since both read
 * imageSelectAdapter.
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
import androidx.viewpager.widget.ViewPager;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.ixtevan.rysgal.avotmarket.adapters.BrandRecyclerAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.CarBodySelectAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.ColorRecyclerAdaprter;
import com.ixtevan.rysgal.avotmarket.adapters.ConditionRecyclerAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.ImageSelectRecyclerAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.MotorRecyclerAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.OptionChooseAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.StateRecyclerAdapter;
import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.app.SPManager;
import com.ixtevan.rysgal.avotmarket.constants.Bodies;
import com.ixtevan.rysgal.avotmarket.constants.Colors;
import com.ixtevan.rysgal.avotmarket.constants.Conditions;
import com.ixtevan.rysgal.avotmarket.constants.Locations;
import com.ixtevan.rysgal.avotmarket.constants.Motors;
import com.ixtevan.rysgal.avotmarket.constants.Options;
import com.ixtevan.rysgal.avotmarket.models.Body;
import com.ixtevan.rysgal.avotmarket.models.CarCreateBody;
import com.ixtevan.rysgal.avotmarket.models.Category;
import com.ixtevan.rysgal.avotmarket.models.Color;
import com.ixtevan.rysgal.avotmarket.models.Condition;
import com.ixtevan.rysgal.avotmarket.models.Motor;
import com.ixtevan.rysgal.avotmarket.models.Place;
import com.ixtevan.rysgal.avotmarket.models.SubCategory;
import com.ixtevan.rysgal.avotmarket.response.StandartResponse;
import com.ixtevan.rysgal.avotmarket.sugar.BannersResponseSugar;
import com.ixtevan.rysgal.avotmarket.view.ProgressDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.GsonBuilder;
import com.orm.SugarContext;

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

public class CreateCarActivity extends AppCompatActivity {
    private ViewFlipper flipper;
    /**
     * Step counter, starting at 1 for the first page. Every forward step increments it and every
     * back press decrements it, so from the first page a back press drops it to 0, back() returns
     * false and the activity closes.
     */
    private int item = 1;
    private OptionChooseAdapter optionRecyclerAdapter;
    private ImageSelectRecyclerAdapter imageSelectAdapter;
    /**
     * One instance lives for the whole activity, so ids chosen on earlier pages are still there
     * when carCreate adds the typed fields and sends it.
     */
    private CarCreateBody carCreateBody;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post);
        // init creates flipper and carCreateBody, which the selection callbacks registered in
        // createCarView write to.
        init();
        createCarView();
    }

    private void init() {
        // Sugar must be initialised before createCarView, because getBrands reads a stored
        // BannersResponseSugar record through it.
        SugarContext.init(this);

        progressDialog = new ProgressDialog(CreateCarActivity.this);
        progressDialog.setMessage(getResources().getString(R.string.wait));
        progressDialog.setCancelable(false);


        flipper = findViewById(R.id.flipper);
        carCreateBody = new CarCreateBody();
        findViewById(R.id.option_next).setOnClickListener(this::optionNext);
        findViewById(R.id.image_fab).setOnClickListener((this::openGallery));
        ((RecyclerView) findViewById(R.id.image_recycler)).setLayoutManager(new GridLayoutManager(this, 2));


        TextInputEditText phoneField = findViewById(R.id.phone_field);
        PhoneNumberUnderscoreSlotsParser parser = new PhoneNumberUnderscoreSlotsParser();
        // Each underscore is an input slot, and the terminated mask stops accepting input after
        // the last slot. The fully filled text is 14 characters (4 + space + 2 + space + 6), which
        // is the length CarValid requires.
        MaskImpl mask = MaskImpl.createTerminated(parser.parseSlots("+993 6_ ______"));
        MaskFormatWatcher maskFormatWatcher = new MaskFormatWatcher(mask);
        maskFormatWatcher.installOn(phoneField);

        TextInputEditText priceField = findViewById(R.id.price_field);
        // Strip the currency suffix while editing and append it when focus leaves
        priceField.setOnFocusChangeListener((view, hasFocus) -> {
            if (priceField.getText()==null)return;
            // Keeps only digits and dots, so a displayed "25000 TMT" goes back to "25000" for
            // editing.
            String price = priceField.getText().toString().replaceAll("[^\\d.]", "");
            if (!hasFocus) {
                price = price + " TMT";
            }
            // Filters also apply to setText, so the limit has to be raised before the suffixed
            // text is set. An 8-digit price plus " TMT" is 12 characters, while "25000 TMT" (9)
            // would be cut to 8 under the normal limit. While focused, the limit returns to 8
            // characters.
            if (price.length() > 8 && !hasFocus) {
                priceField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            } else {
                priceField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            }
            priceField.setText(price);
        });


        findViewById(R.id.car_send).setOnClickListener(this::carCreate);

        CheckBox creditCheckBox = findViewById(R.id.credit_checkbox);
        CheckBox exchangeCheckBox = findViewById(R.id.exchange_checkbox);

        // The body stores these flags as 1 or 0 rather than as booleans.
        creditCheckBox.setOnCheckedChangeListener((compoundButton, b) -> carCreateBody.setCredit(b?1:0));
        exchangeCheckBox.setOnCheckedChangeListener((compoundButton, b) -> carCreateBody.setExchange(b?1:0));
    }

    private void carCreate(View view) {
        if (CarValid()) {
            TextInputEditText priceField = findViewById(R.id.price_field);
            TextInputEditText descriptionField = findViewById(R.id.description_field);
            TextInputEditText yearField = findViewById(R.id.year_field);
            TextInputEditText phoneField = findViewById(R.id.phone_field);


            // The field may still show the " TMT" suffix if focus has already left it, so the
            // suffix is stripped again before parsing.
            String price = String.valueOf(priceField.getText()).replaceAll("[^\\d.]", "");


            carCreateBody.setName("auto");


            // CarValid has already required digits only, and the 8-character focused limit keeps
            // the value within int range.
            carCreateBody.setPrice(Integer.valueOf(price));
            carCreateBody.setSene(String.valueOf(yearField.getText()));
            carCreateBody.setText(String.valueOf(descriptionField.getText()));
            // The masked number has 14 characters including two spaces, so 12 characters are sent.
            carCreateBody.setPhone(String.valueOf(phoneField.getText()).replaceAll("\\s+",""));
            carCreateBody.setType(1);
            // Only the CarCreateBody fields marked with @Expose reach the JSON.
            String json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create().toJson(carCreateBody);
            Log.e("rysgally", json);

            // The dialog is not cancelable and is dismissed in both onResponse and onFailure, so
            // it closes whatever the outcome.
            progressDialog.show();

            Map<String, RequestBody> requestMap = new HashMap<>();
            requestMap.put("code", RequestBody.create(Controller.TEXT_TYPE, "YOUR_API_CODE"));
            requestMap.put("data", RequestBody.create(Controller.TEXT_TYPE, json));
            // Falls back to "0" when no token is stored.
            requestMap.put("token", RequestBody.create(Controller.TEXT_TYPE, SPManager.getInstance(this).getData("token", "0")));


            // Image parts are built from the adapter's current files, which useImages already
            // compressed.
            Call<StandartResponse> response = Controller.getApi().createPost(requestMap, wrapInMultipartBody(imageSelectAdapter.getData()));
            response.enqueue(new Callback<StandartResponse>() {
                @Override
                public void onResponse(Call<StandartResponse> call, Response<StandartResponse> response) {
                    // Retrofit counts only 2xx codes as successful; any other status shows the
                    // same network_error toast as a failed call.
                    if (response.isSuccessful()) {
                        startActivity(new Intent(CreateCarActivity.this, Category2Activity.class).putExtra("message", "spasibo brat"));
                    } else {
                        Toast.makeText(CreateCarActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    }
                    Log.e("rysgally", response.message());
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<StandartResponse> call, Throwable t) {
                    Toast.makeText(CreateCarActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();

                    if(t.getMessage()!=null){
                        Log.e("rysgally", t.getMessage());
                    }
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Builds one form part per file. Names are 1-based while the list index is 0-based: three
     * files become image1, image2 and image3 from get(0) to get(2). An empty list gives no parts.
     */
    private ArrayList<MultipartBody.Part> wrapInMultipartBody(ArrayList<File> images) {
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 1; i < images.size() + 1; i++) {
            Log.e("rysgally", "image" + i + ".jpg");
            parts.add(MultipartBody.Part.createFormData("image" + i, "image" + i + ".jpg", RequestBody.create(Controller.IMAGE_TYPE, images.get(i - 1))));
        }
        return parts;
    }


    /**
     * Runs every check without returning early, so each field's helper text and colour are updated
     * in one pass and several toasts may queue. It returns false if any check failed.
     */
    private boolean CarValid() {
        boolean valid = true;
        TextInputLayout priceLayout = findViewById(R.id.price_layout);
        TextInputLayout descriptionLayout = findViewById(R.id.description_layout);
        TextInputLayout yearLayout = findViewById(R.id.year_layout);
        TextInputLayout phoneLayout = findViewById(R.id.phone_layout);

        TextInputEditText priceField = findViewById(R.id.price_field);
        TextInputEditText descriptionField = findViewById(R.id.description_field);
        TextInputEditText yearField = findViewById(R.id.year_field);
        TextInputEditText phoneField = findViewById(R.id.phone_field);

        // At least one picked image is required.
        if(imageSelectAdapter.getData().size()<1){
            Toast.makeText(this,R.string.wrong_photo_count,Toast.LENGTH_SHORT).show();
            valid=false;
        }
        // Measures the displayed text, so any " TMT" suffix counts toward the 4 characters. The
        // number left once the suffix is stripped must be whole, as carCreate parses it as an int.
        if (priceField.getText() == null || priceField.getText().length() < 4
                || !priceField.getText().toString().replaceAll("[^\\d.]", "").matches("\\d+")) {
            Toast.makeText(this, R.string.wrong_price, Toast.LENGTH_SHORT).show();
            priceLayout.setHelperText(getResources().getString(R.string.wrong_price));
            priceLayout.setHelperTextColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
            valid = false;
        } else {
            priceLayout.setHelperText("");
            priceLayout.setHelperTextColor(ColorStateList.valueOf(getResources().getColor(R.color.success)));
        }

        if (descriptionField.getText() == null || descriptionField.getText().length() < 3) {
            Toast.makeText(this, R.string.wrong_description, Toast.LENGTH_SHORT).show();
            descriptionLayout.setHelperText(getResources().getString(R.string.wrong_description));
            descriptionLayout.setHelperTextColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
            valid = false;
        } else {
            descriptionLayout.setHelperText("");
            descriptionLayout.setHelperTextColor(ColorStateList.valueOf(getResources().getColor(R.color.success)));
        }


        // Defaults to 2000 so an empty field skips parsing; an empty field still fails below
        // through the length check.
        int seneLimit = 2000;

        if (yearField.getText() != null && yearField.getText().length()>0) {
            seneLimit=Integer.valueOf(yearField.getText().toString());
        }

        // Needs exactly four characters and a value from 1800 to 2400: "1999" passes, "199" fails
        // on length, "2500" fails on range.
        if (yearField.getText() == null || yearField.getText().length()!= 4 || seneLimit < 1800 || seneLimit > 2400) {
            Toast.makeText(this, R.string.wrong_year, Toast.LENGTH_SHORT).show();
            yearLayout.setHelperText(getResources().getString(R.string.wrong_year));
            yearLayout.setHelperTextColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
            valid = false;
        } else {
            yearLayout.setHelperText("");
            yearLayout.setHelperTextColor(ColorStateList.valueOf(getResources().getColor(R.color.success)));
        }

        // 14 is the length of a completely filled phone mask, so any partly typed number fails.
        if (phoneField.getText() == null || phoneField.getText().length()!= 14) {
            Toast.makeText(this, R.string.wrong_phone, Toast.LENGTH_SHORT).show();
            phoneLayout.setHelperText(getResources().getString(R.string.wrong_phone));
            phoneLayout.setHelperTextColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimaryDark)));
            valid = false;
        } else {
            phoneLayout.setHelperText("");
            phoneLayout.setHelperTextColor(ColorStateList.valueOf(getResources().getColor(R.color.success)));
        }
        return valid;
    }

    private void openGallery(View view) {
        // Allows up to 5 images with the camera option; the selection is delivered back through
        // onActivityResult.
        ImagePicker.create(this)
                .showCamera(true) // show camera
                .multi() // multi image picker
                .includeVideo(false) // images only
                .language("ru") // Set image picker language
                .limit(5) // max images can be selected
                .theme(R.style.ImagePickerTheme)
                .start(553); // start image picker activity with request code
    }

    /**
     * Swaps in the reverse animations just for this backward step, then restores the forward pair
     * that the showNext calls elsewhere rely on.
     */
    private boolean back() {
        if (item != 0) {
            flipper.setInAnimation(this, R.anim.in);
            flipper.setOutAnimation(this, R.anim.out);
            flipper.showPrevious();
            flipper.setInAnimation(this, R.anim.flipper_in);
            flipper.setOutAnimation(this, R.anim.flipper_out);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Connects each selection list to the callback that records its choice. The option and image
     * adapters are kept in fields because optionNext, carCreate, CarValid and useImages read them
     * later.
     */
    private void createCarView() {
        ViewPager conditionView = findViewById(R.id.type_condition);
        RecyclerView bodyRecycler = findViewById(R.id.body_recycler);
        RecyclerView colorRecycler = findViewById(R.id.color_recycler);
        RecyclerView placeRecycler = findViewById(R.id.place_recycler);
        RecyclerView optionRecycler = findViewById(R.id.options_recycler);
        RecyclerView imageRecycler = findViewById(R.id.image_recycler);
        RecyclerView conditionRecycler = findViewById(R.id.condition_recycler);
        RecyclerView brandRecycler = findViewById(R.id.brand_recycler);
        RecyclerView motorRecycler = findViewById(R.id.motor_recycler);

        CarBodySelectAdapter bodyAdapter = new CarBodySelectAdapter(this, Bodies.getBodyList(), this::onCarBodySelect);
        ColorRecyclerAdaprter colorAdaprter = new ColorRecyclerAdaprter(this, Colors.getColorList(), this::onColorSelect);
        StateRecyclerAdapter stateAdapter = new StateRecyclerAdapter(this, Locations.getAllStates(), this::onStateSelect);
        BrandRecyclerAdapter brandRecyclerAdapter = new BrandRecyclerAdapter(this, getBrands(), this::onBrandSelect);
        ConditionRecyclerAdapter conditionRecyclerAdapter = new ConditionRecyclerAdapter(this, Conditions.getAllConditions(), this::onConditionSelect);
        MotorRecyclerAdapter motorRecyclerAdapter = new MotorRecyclerAdapter(this, Motors.getMotors(), this::onMotorSelect);
        optionRecyclerAdapter = new OptionChooseAdapter(this, Options.getOptionsType());
        imageSelectAdapter = new ImageSelectRecyclerAdapter(this, new ArrayList<>());


        bodyRecycler.setAdapter(bodyAdapter);
        colorRecycler.setAdapter(colorAdaprter);
        placeRecycler.setAdapter(stateAdapter);
        conditionRecycler.setAdapter(conditionRecyclerAdapter);
        brandRecycler.setAdapter(brandRecyclerAdapter);
        optionRecycler.setAdapter(optionRecyclerAdapter);
        imageRecycler.setAdapter(imageSelectAdapter);
        motorRecycler.setAdapter(motorRecyclerAdapter);
        conditionView.setClipToPadding(false);
        // ViewPager padding is in pixels. With clipToPadding off, the 88 px side padding lets
        // neighbouring pages show at the edges, and they are 12 px apart.
        conditionView.setPadding(88, 0, 88, 0);
        conditionView.setPageMargin(12);
    }

    /**
     * A brand choice records both the category id and the subcategory id.
     */
    private void onBrandSelect(Category category, SubCategory subCategory) {
        item++;
        flipper.showNext();
        carCreateBody.setCategory(category.getId());
        carCreateBody.setSubcat(subCategory.getId());
    }


    private ArrayList<Category> getBrands() {
        // Reads the stored record with id 1 and falls back to an empty list when it or its data is
        // missing, so the brand page can still open.
        BannersResponseSugar response = BannersResponseSugar.findById(BannersResponseSugar.class, 1L);
        return response != null && response.getData() != null ? response.getData().getBrands() : new ArrayList<>();
    }

    /**
     * The options page has no single-tap choice; its results are read from the adapter when the
     * next button is pressed.
     */
    private void optionNext(View view) {
        item++;
        carCreateBody.setOptions(optionRecyclerAdapter.getResult());
        flipper.showNext();
    }

    private void onCarBodySelect(Body body) {
        carCreateBody.setBody(body.getId());
        flipper.showNext();
        item++;
        Log.e("rysgally", getResources().getString(body.getName()));
    }


    private void onColorSelect(Color color) {
        carCreateBody.setColor(color.getId());
        flipper.showNext();
        item++;
        Log.e("rysgally", getResources().getString(color.getName()));
    }

    private void onStateSelect(Place place) {
        carCreateBody.setPlace(place.getId());
        flipper.showNext();
        item++;
        Log.e("rysgally", String.valueOf(place.getName()));
    }

    private void onMotorSelect(Motor motor) {
        carCreateBody.setMotor(motor.getId());
        flipper.showNext();
        item++;
        Log.e("rysgally", motor.getName());
    }

    private void onConditionSelect(Condition condition) {
        carCreateBody.setCondition(condition.getId());
        flipper.showNext();
        item++;
        Log.e("rysgally", String.valueOf(condition.getId()));
    }

    @Override
    public void onBackPressed() {
        // Decrementing before back() is what lets the first page exit: item goes 1 to 0, back()
        // returns false, and the default behaviour finishes the activity.
        item--;
        if (!back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other activity results go to the superclass unchanged.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            ArrayList<Image> images = (ArrayList<Image>) ImagePicker.getImages(data);
            useImages(images);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each picked file that exists is compressed to fit 400 by 400. Files that are missing, or
     * whose compression throws, are skipped after printing the stack trace. The adapter then
     * receives the list built from this pick alone.
     */
    private void useImages(ArrayList<Image> images) {
        ArrayList<File> imageFiles = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            try {
                Image image = images.get(i);
                File imgFile = new File(image.getPath());
                if (imgFile.exists()) {
                    imageFiles.add(new Compressor(this).setMaxHeight(400).setMaxWidth(400).compressToFile(imgFile));
                }
            } catch (NullPointerException | IOException e) {
                e.printStackTrace();
            }
        }
        if (imageSelectAdapter != null) {
            imageSelectAdapter.setData(imageFiles);
        }
    }

}
