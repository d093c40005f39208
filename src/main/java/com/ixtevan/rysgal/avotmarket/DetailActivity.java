/*
 * Shows one marketplace listing passed in the intent extra "data", as a car, a part or a product,
 * all on one shared layout. onCreate reads the Model and compares its owner with the stored user
 * id. init then sets up the call and upgrade cards and an empty image pager, and one set*View
 * method fills the title, price, description and a column of label/value rows built by the
 * getDetailView overloads. The adapter, indicator and inflater fields are created in init and used
 * by the set*View methods and onPageSelected, so init has to run first. The call card dials the
 * listing's phone; for products it first offers a dialog of regional numbers built by toArray.
 */
package com.ixtevan.rysgal.avotmarket;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixtevan.rysgal.avotmarket.adapters.DetailRecyclerAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.ImagePagerAdapter;
import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.app.SPManager;
import com.ixtevan.rysgal.avotmarket.constants.Conditions;
import com.ixtevan.rysgal.avotmarket.constants.Locations;
import com.ixtevan.rysgal.avotmarket.constants.Motors;
import com.ixtevan.rysgal.avotmarket.models.Body;
import com.ixtevan.rysgal.avotmarket.models.Car;
import com.ixtevan.rysgal.avotmarket.models.Category;
import com.ixtevan.rysgal.avotmarket.models.Color;
import com.ixtevan.rysgal.avotmarket.models.Model;
import com.ixtevan.rysgal.avotmarket.models.Motor;
import com.ixtevan.rysgal.avotmarket.models.Option;
import com.ixtevan.rysgal.avotmarket.models.Part;
import com.ixtevan.rysgal.avotmarket.models.PartSubType;
import com.ixtevan.rysgal.avotmarket.models.Place;
import com.ixtevan.rysgal.avotmarket.models.Product;
import com.ixtevan.rysgal.avotmarket.models.SubCategory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class DetailActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Set once in onCreate before init runs, because init reads it to choose which card is
     * visible.
     */
    private boolean isOwn;
    /**
     * Created empty in init. The set*View methods later give it the listing's images and, for
     * parts and products, a base path. onPageSelected reads its count for the indicator.
     */
    private ImagePagerAdapter adapter;
    /**
     * Shows "current - total" with a 1-based current page.
     */
    private AppCompatTextView indicator;
    /**
     * Created in init; every getDetailView overload inflates through it, so no row can be built
     * before init.
     */
    private LayoutInflater inflater;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // With no "data" extra the method returns before init, so the layout stays as inflated,
        // with no listeners and no pager adapter.
        Model model = getIntent().getParcelableExtra("data");
        if (model == null) return;
        // A missing stored "id" counts as -1, which is no user's. An own listing hides the call
        // card and shows the upgrade card instead.
        isOwn = model.getUserId() == SPManager.getInstance(this).getIntData("id", -1);
        init();

        // Checked in order car, part, product, so only the first conversion that is not null is
        // shown. If none converts, only what init set up is on screen.
        if (model.toCar() != null) {
            setCarsView(model.toCar());
        } else if (model.toPart() != null) {
            setPartView(model.toPart());
        } else if (model.toProduct() != null) {
            setProductView(model.toProduct());
        }
    }

    private void init() {
        findViewById(R.id.card_call).setVisibility(isOwn ? View.GONE : View.VISIBLE);
        findViewById(R.id.card_upgrade).setVisibility(isOwn ? View.VISIBLE : View.GONE);
        inflater = LayoutInflater.from(this);
        ViewPager pager = findViewById(R.id.pager);
        indicator = findViewById(R.id.indicator);
        pager.setAdapter(adapter = new ImagePagerAdapter(this, new ArrayList<>()));
        pager.addOnPageChangeListener(this);
        // Placeholder until a set*View call knows the real image count.
        indicator.setText(String.format("%s - %s", 1, 1));
    }

    /**
     * Fills the layout for a car. Most rows are inserted at index 0, so they show in reverse of
     * call order. The date row goes in first without an index, so it stays at the bottom, and the
     * location row is added last, so it ends on top. Result from top: location, color, condition,
     * phone, price, name, body, category, motor (when found), exchange, credit, date.
     */
    private void setCarsView(Car car) {
        LinearLayout content2 = findViewById(R.id.content2);
        findViewById(R.id.card_call).setOnClickListener(v -> call(car.getPhone()));
        findViewById(R.id.card_upgrade).setOnClickListener(v -> {
            Intent intent = new Intent(this, TypeChangeActivity.class);
            intent.putExtra("id",car.getId());
            startActivity(intent);
        });
        Color color = Controller.findColor(car.getColor());
        Body body = Controller.findBody(car.getBody());
        Category cat = car.getCat();
        SubCategory subCategory = car.getSubCategory();
        Motor motor = Motors.findMotor(car.getMotor());
        RecyclerView recycler = findViewById(R.id.options_recycler);
        AppCompatTextView name = findViewById(R.id.title);
        AppCompatTextView price = findViewById(R.id.price);
        AppCompatTextView location = findViewById(R.id.location);
        AppCompatTextView desc = findViewById(R.id.text);
        AppCompatTextView brandName = findViewById(R.id.brand_name);
        AppCompatImageView brandImage = findViewById(R.id.brand_image);

        if (cat != null){
            Log.e("rysgally",String.valueOf(cat.getName()));
            // With no usable subcategory name the header reads "A, " with an empty part after the
            // comma.
            brandName.setText(String.format("%s, %s", cat.getName(),subCategory != null && subCategory.getName() != null ? subCategory.getName() : ""));
            Glide.with(this).load("http://market.example/storage/icons/"+ cat.getIcon()).into(brandImage);
        }


        // Category "A" with subcategory "B" gives "A, B". With no subcategory it gives "A, ", and
        // with no category only "B". The title then adds getSene after a comma and two spaces.
        String carCat = (cat == null || cat.getName() ==null) ? "" : cat.getName().concat(", ");
        if(subCategory != null && subCategory.getName() != null) {
            carCat = carCat.concat(subCategory.getName());
        }
        String nameText = String.format("%s,  %s", carCat, car.getSene());
        name.setText(nameText);
        // The pattern groups digits in threes and has no fraction digits, so the price is rounded
        // to a whole number. The grouping separator comes from the default locale, e.g. 1250000
        // becomes "1,250,000" in an English locale. Only the decimal separator is overridden.
        DecimalFormatSymbols symbol = new DecimalFormatSymbols();
        symbol.setDecimalSeparator(',');
        DecimalFormat format = new DecimalFormat("###,###,###,###", symbol);
        String priceText = format.format(car.getPrice());
        price.setText(String.format("%s TMT", priceText));
        // Region and place are both looked up from car.getRegion() and put into the
        // location_placeholder format.
        location.setText(String.format(getResources().getString(R.string.location_placeholder), getResources().getString(Locations.findRegion(car.getRegion())), getResources().getString(Locations.findPlace(car.getRegion()).getName())));
        desc.setText(car.getText());

        // getDateDescription takes a Calendar, so the listing's Date is wrapped in one.
        Calendar instance = Calendar.getInstance();
        instance.setTime(car.getDate());
        String date = Controller.getDateDescription(instance);
        content2.addView(getDetailView(R.string.date, date));
        // Flag rows show the plus icon only when the value equals 1; any other value shows the x
        // icon.
        content2.addView(getDetailView(R.string.credit, car.getCredit() == 1), 0);
        content2.addView(getDetailView(R.string.exchange, car.getExchange() == 1), 0);

        if (motor != null)
            content2.addView(getDetailView(R.string.motor_placeholder, motor.getName()), 0);
        content2.addView(getDetailView(R.string.category, getResources().getString(R.string.cars)), 0);
        content2.addView(getDetailView(R.string.body, getResources().getString(body.getName())), 0);
        content2.addView(getDetailView(R.string.name_option, nameText), 0);
        content2.addView(getDetailView(R.string.price_option, priceText + " TMT"), 0);
        content2.addView(getDetailView(R.string.phone,car.getPhone()), 0);
        content2.addView(getDetailView(R.string.condition_option, Conditions.checkCondition(car.getCondition()).getName()), 0);
        content2.addView(getDetailView(R.string.color, getResources().getString(color.getName())), 0);
        content2.addView(getDetailView(R.string.location, Locations.findPlace(car.getRegion()).getName()), 0);

        // Null options count as an empty list, which takes the else branch: an empty recycler and
        // a hidden option_view.
        ArrayList<Option> carOptions = car.getOptions() == null ? new ArrayList<>() : car.getOptions();
        // In this branch the recycler gets no adapter, and option_view stays visible as the way
        // into the full list.
        if (carOptions.size() > 5) {
            // Too many options to show inline: open them in a separate screen
            findViewById(R.id.option_view).setOnClickListener(v -> {
                Intent intent = new Intent(this, OptionsViewActivity.class);
                intent.putExtra("options", carOptions);
                startActivity(intent);
            });
        } else {
            // Each option id is looked up through Controller.findOption, and ids it cannot resolve
            // are dropped, so the inline list can be shorter than the car's own list.
            ArrayList<Option> options = new ArrayList<>();
            for (int i = 0; i < carOptions.size(); i++) {
                Option option = Controller.findOption(carOptions.get(i).getId());
                if (option != null)
                    options.add(option);
            }
            recycler.setAdapter(new DetailRecyclerAdapter(this, options, false));
            findViewById(R.id.option_view).setVisibility(View.GONE);
        }
        ((AppCompatImageView) findViewById(R.id.shape1)).setColorFilter(getResources().getColor(color.getColor()));
        // No setFullRoute call is made here, unlike for parts and products, before the images are
        // handed over.
        adapter.setData(car.getImages());
        indicator.setText(String.format("%s - %s", 1, car.getImages().size()));
    }

    /**
     * Fills the layout for a part. Rows are appended without an index, so they show in call order,
     * from category at the top down to date at the bottom. The brand header is cleared when there
     * is no category.
     */
    private void setPartView(Part part) {
        LinearLayout content2 = findViewById(R.id.content2);
        findViewById(R.id.card_call).setOnClickListener(v -> call(part.getPhone()));
        findViewById(R.id.card_upgrade).setOnClickListener(v -> {
            Intent intent = new Intent(this, TypeChangeActivity.class);
            intent.putExtra("id",part.getId());
            startActivity(intent);
        });
        AppCompatTextView name = findViewById(R.id.title);
        AppCompatTextView price = findViewById(R.id.price);
        AppCompatTextView location = findViewById(R.id.location);
        AppCompatTextView desc = findViewById(R.id.text);
        AppCompatTextView brandName = findViewById(R.id.brand_name);
        AppCompatImageView brandImage = findViewById(R.id.brand_image);

        Category cat = part.getCat();
        SubCategory subCategory = part.getSubCategory();
        if (cat != null){
            Log.e("rysgally",String.valueOf(cat.getName()));
            brandName.setText(String.format("%s, %s", cat.getName(),subCategory != null && subCategory.getName() != null ? subCategory.getName() : ""));
            Glide.with(this).load("http://market.example/storage/icons/"+ cat.getIcon()).into(brandImage);
        }else {
            brandName.setText("");
        }


        DecimalFormatSymbols symbol = new DecimalFormatSymbols();
        symbol.setDecimalSeparator(',');
        DecimalFormat format = new DecimalFormat("###,###,###,###", symbol);
        String priceText = format.format(part.getPrice());
        price.setText(String.format("%s TMT", priceText));

        // Category "A" with subcategory "B" gives "A, B". Without a subcategory it gives "A", and
        // without a category it gives ", B", because the separator is always joined to the
        // subcategory name.
        String partName = (cat == null || cat.getName() == null) ? "" : cat.getName();
        if(subCategory != null && subCategory.getName() != null) {
            partName = partName.concat(", " + subCategory.getName());
        }
        name.setText(partName);

        // Formatted here directly as "region, place" instead of through location_placeholder.
        location.setText(String.format("%s, %s", getResources().getString(Locations.findRegion(part.getRegion())), getResources().getString(Locations.findPlace(part.getRegion()).getName())));
        desc.setText(part.getText());
        Calendar instance = Calendar.getInstance();
        instance.setTime(part.getDate());
        String date = Controller.getDateDescription(instance);
        content2.addView(getDetailView(R.string.category, getResources().getString(R.string.parts)));
        content2.addView(getDetailView(R.string.name_option, part.getName()));
        content2.addView(getDetailView(R.string.price_option, priceText + " TMT"));
        content2.addView(getDetailView(R.string.phone,part.getPhone()));
        content2.addView(getDetailView(R.string.location, Locations.findPlace(part.getRegion()).getName()));
        // The mark row is added only when the category has a name.
        if (cat != null && cat.getName() != null)
            content2.addView(getDetailView(R.string.mark, cat.getName()));
        findViewById(R.id.option_view).setVisibility(View.GONE);

        // Type 2 adds tire type, width and PCD rows, and type 3 adds disk type and diameter rows.
        // Any other type adds only the type row. Each lookup result is read through getName.
        PartSubType parttype = part.getParttype();
        if (parttype != null) {
            content2.addView(getDetailView(R.string.type, Controller.findPartType(parttype.getType()).getName()));
            if (parttype.getType() == 2) {
                content2.addView(getDetailView(R.string.tire_type, Controller.findTireType(parttype.getTire_type()).getName()));
                content2.addView(getDetailView(R.string.width, Controller.findWidth(parttype.getTire_size()).getName()));
                content2.addView(getDetailView(R.string.pcd, Controller.findPCD(parttype.getTire_pcd()).getName()));
            }
            if (parttype.getType() == 3) {
                content2.addView(getDetailView(R.string.disk_type, Controller.findDisk(parttype.getDisk_type()).getName()));
                content2.addView(getDetailView(R.string.diameter, Controller.findDiameter(parttype.getDisk_size()).getName()));
            }
        }
        // Appended after the type rows so the date always closes the list.
        content2.addView(getDetailView(R.string.date, date));
        // The base path is set before setData so the images load against the parts storage path.
        adapter.setFullRoute("http://market.example/storage/posts/parts/");
        adapter.setData(part.getImages());
        indicator.setText(String.format("%s - %s", 1, part.getImages().size()));
    }

    /**
     * Builds dialog entries "number - region" in a fixed order: ashgabat, ahal, mary, lebap,
     * dashoguz, balkan. Absent keys are skipped, and ind counts the filled slots, so entries stay
     * packed at the front of the array. Example: a map with only ahal and mary gives size 2,
     * producing ["x - Ahal", "y - Mary"]. Ashgabat writes slot 0 directly because it is checked
     * while ind is still 0. Balkan, checked last, does not advance ind.
     */
    private String[] toArray(Map<String, String> map ){
        Log.e("rysgally","map size: " + map.size());
        String[] strings = new String[map.size()];
        int ind = 0;
        if (map.get("ashgabat")!=null){
            strings[0] = map.get("ashgabat") + " - " + getResources().getString(R.string.ashgabat);
            ind++;
        }
        if (map.get("ahal")!=null){
            strings[ind] = map.get("ahal") + " - " + getResources().getString(R.string.ahal);
            ind++;
        }
        if (map.get("mary")!=null){
            strings[ind] = map.get("mary") + " - " + getResources().getString(R.string.mary);
            ind++;
        }
        if (map.get("lebap")!=null){
            strings[ind] = map.get("lebap") + " - " + getResources().getString(R.string.lebap);
            ind++;
        }
        if (map.get("dashoguz")!=null){
            strings[ind] = map.get("dashoguz") + " - " + getResources().getString(R.string.dashoguz);
            ind++;
        }
        if (map.get("balkan")!=null){
            strings[ind] = map.get("balkan") + " - " + getResources().getString(R.string.balkan);
        }
        return strings;
    }

    /**
     * Fills the layout for a product. It hides the location, brand header, divider and options
     * entry, and appends rows in the order date, name, price, phone, place.
     */
    private void setProductView(Product product) {
        LinearLayout content2 = findViewById(R.id.content2);
        findViewById(R.id.card_call).setOnClickListener(v -> {
            // Rebuilt on every click from the phone fields that are not null. The main phone goes
            // under "ashgabat", and the keys match the ones toArray looks up.
            Map<String,String> phones = new HashMap<>();
            if (product.getPhone() != null){
                phones.put("ashgabat",product.getPhone());
            }
            if (product.getAhalPhone() != null){
                phones.put("ahal",product.getAhalPhone());
            }

            if (product.getMaryPhone() != null){
                phones.put("mary",product.getMaryPhone());
            }

            if (product.getLebapPhone() != null){
                phones.put("lebap",product.getLebapPhone());
            }
            if (product.getDashoguzPhone() != null){
                phones.put("dashoguz",product.getDashoguzPhone());
            }
            if (product.getBalkanPhone() != null){
                phones.put("balkan",product.getBalkanPhone());
            }
            final String[] phoneList = toArray(phones);
            // With no phones at all the dialog opens with no items. Picking an item opens the
            // dialer, not a direct call.
            new AlertDialog.Builder(this).setItems(phoneList,(dialog, which) -> {
                // Keeps the text before the last " - ", which toArray put between the number and
                // its region, so a number that itself contains '-' stays whole.
                String phone = phoneList[which].substring(0, phoneList[which].lastIndexOf(" - "));
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone ));
                startActivity(intent);
            }).show();

        });
        findViewById(R.id.option_view).setVisibility(View.GONE);
        findViewById(R.id.location).setVisibility(View.GONE);
        findViewById(R.id.location_ico).setVisibility(View.GONE);
        findViewById(R.id.brand_name).setVisibility(View.GONE);
        findViewById(R.id.brand_image).setVisibility(View.GONE);
        findViewById(R.id.divider_head).setVisibility(View.GONE);
        AppCompatTextView price = findViewById(R.id.price);
        AppCompatTextView name = findViewById(R.id.title);
        AppCompatTextView desc = findViewById(R.id.text);
        DecimalFormatSymbols symbol = new DecimalFormatSymbols();
        symbol.setDecimalSeparator(',');
        DecimalFormat format = new DecimalFormat("###,###,###,###", symbol);
        String priceText = format.format(product.getPrice());
        price.setText(String.format("%s TMT", priceText));
        name.setText(product.getName());
        desc.setText(product.getText());
        Calendar instance = Calendar.getInstance();
        instance.setTime(product.getDate());
        String date = Controller.getDateDescription(instance);
        content2.addView(getDetailView(R.string.date, date));
        content2.addView(getDetailView(R.string.name_option, product.getName()));
        content2.addView(getDetailView(R.string.price_option, priceText + " TMT"));
        content2.addView(getDetailView(R.string.phone,product.getPhone()));
        // The city comes from the product's place, and the region from that place's id, shown as
        // "region / city".
        Place place = Locations.findPlace(product.getPlace());
        String city = getResources().getString(place.getName());
        String region = getResources().getString(Locations.findRegion(place.getId()));
        content2.addView(getDetailView(getString(R.string.place),region + " / "+ city));
        // The base path is set before setData so the images resolve against the products storage
        // path.
        adapter.setFullRoute("http://market.example/storage/products/");
        adapter.setData(product.getImages());
        indicator.setText(String.format("%s - %s", 1, product.getImages().size()));
    }


    /**
     * Resolves the label resource and hands off to the String overload.
     */
    private View getDetailView(int name, String detail) {
        return getDetailView(getResources().getString(name), detail);
    }

    /**
     * Builds a row with an icon instead of text. detail is unboxed, so callers pass the result of
     * a comparison.
     */
    private View getDetailView(int name, Boolean detail) {
        View view = inflater.inflate(R.layout.detail_checked_item, null, false);
        AppCompatTextView textView = view.findViewById(R.id.name);
        AppCompatImageView imageView = view.findViewById(R.id.detail_image);
        // setText(int) resolves name as a string resource.
        textView.setText(name);
        imageView.setImageResource(detail ? R.drawable.plus : R.drawable.x);
        return view;
    }

    /**
     * Resolves both the label and the value from string resources, for rows such as category and
     * body.
     */
    private View getDetailView(int name, int detail) {
        return getDetailView(getResources().getString(name), getResources().getString(detail));
    }

    /**
     * Base row builder. It inflates with a null parent, so the XML root's layout params are not
     * applied, and the LinearLayout's addView gives the row default params.
     */
    private View getDetailView(String name, String detail) {
        View view = inflater.inflate(R.layout.detail_item, null, false);
        AppCompatTextView textView = view.findViewById(R.id.name);
        AppCompatTextView detailView = view.findViewById(R.id.detail);
        textView.setText(name);
        detailView.setText(detail);
        return view;
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    private void call(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Required by OnPageChangeListener; scrolling offsets are not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is 0-based, so the third of five images shows "3 - 5".
        indicator.setText(String.format("%s - %s", position + 1, adapter.getCount()));
    }

    /**
     * Required by the interface; scroll state changes are not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
