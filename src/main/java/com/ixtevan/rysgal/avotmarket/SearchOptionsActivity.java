/*
 * Collects search filters for listings and hands them to SearchActivity. Each filter row opens a
 * dialog, either a list picker backed by an adapter or a min/max entry form. The picker's callback
 * dismisses the dialog held in the shared field, writes the chosen name into the row's text view
 * and stores the chosen id in the shared SearchBody. The post type (cars or parts) and, for parts,
 * the part type decide which rows are visible. onCreate must set the layout before applying the
 * post type, and init then creates the body and wires the listeners.
 */
package com.ixtevan.rysgal.avotmarket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.rysgal.avotmarket.adapters.BrandRecyclerAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.CarBodySelectAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.ColorRecyclerAdaprter;
import com.ixtevan.rysgal.avotmarket.adapters.ConditionRecyclerAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.DiameterAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.DiskTypeAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.MotorRecyclerAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.OptionChooseAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.PCDAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.PartTypeAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.StateRecyclerAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.TireTypeAdapter;
import com.ixtevan.rysgal.avotmarket.adapters.WidthAdapter;
import com.ixtevan.rysgal.avotmarket.app.Controller;
import com.ixtevan.rysgal.avotmarket.app.NumberTextWatcher;
import com.ixtevan.rysgal.avotmarket.constants.Bodies;
import com.ixtevan.rysgal.avotmarket.constants.Colors;
import com.ixtevan.rysgal.avotmarket.constants.Conditions;
import com.ixtevan.rysgal.avotmarket.constants.Diameters;
import com.ixtevan.rysgal.avotmarket.constants.DiskTypes;
import com.ixtevan.rysgal.avotmarket.constants.Fasteners;
import com.ixtevan.rysgal.avotmarket.constants.Locations;
import com.ixtevan.rysgal.avotmarket.constants.Motors;
import com.ixtevan.rysgal.avotmarket.constants.Options;
import com.ixtevan.rysgal.avotmarket.constants.PartTypes;
import com.ixtevan.rysgal.avotmarket.constants.TireTypes;
import com.ixtevan.rysgal.avotmarket.constants.TireWidth;
import com.ixtevan.rysgal.avotmarket.models.Body;
import com.ixtevan.rysgal.avotmarket.models.Category;
import com.ixtevan.rysgal.avotmarket.models.Color;
import com.ixtevan.rysgal.avotmarket.models.Condition;
import com.ixtevan.rysgal.avotmarket.models.Diameter;
import com.ixtevan.rysgal.avotmarket.models.Disk;
import com.ixtevan.rysgal.avotmarket.models.Motor;
import com.ixtevan.rysgal.avotmarket.models.Option;
import com.ixtevan.rysgal.avotmarket.models.PCD;
import com.ixtevan.rysgal.avotmarket.models.PartType;
import com.ixtevan.rysgal.avotmarket.models.Place;
import com.ixtevan.rysgal.avotmarket.models.SearchBody;
import com.ixtevan.rysgal.avotmarket.models.SubCategory;
import com.ixtevan.rysgal.avotmarket.models.TireSeason;
import com.ixtevan.rysgal.avotmarket.models.Width;
import com.orm.SugarContext;

import java.util.ArrayList;

public class SearchOptionsActivity extends AppCompatActivity
{
    /**
     * Holds the most recently created list or entry dialog so the matching on...Select callback or
     * OK handler can dismiss it; each show method overwrites it, so only the latest dialog is
     * reachable here, while showPostTypeDialog keeps its dialog in a local variable instead.
     */
    private AlertDialog dialog;
    private LayoutInflater inflater;
    /**
     * The filter body that every selection writes into; init creates it, so nothing may touch it
     * before init runs, and it is sent whole to SearchActivity when the search card is clicked.
     */
    private SearchBody result;
    /**
     * Post type in the 1-based form used by intents: 1 for cars, 2 for parts; onPostTypeSelect
     * keeps it in step with the visible section.
     */
    private int posttype;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_options);
        // A missing extra falls back to 1, so the screen opens in car mode.
        posttype = getIntent().getIntExtra("type", 1);
        // the intent carries a 1-based type, onPostTypeSelect expects 0-based
        onPostTypeSelect(posttype - 1);
        // init runs after onPostTypeSelect; this order works only because onPostTypeSelect touches
        // views and posttype but never result, which init creates.
        init();
    }

    /**
     * Copies the keyword field into result only when it holds at least two characters: "a" is
     * ignored while "ab" is stored, and a shorter or empty entry leaves whatever keyword result
     * already has. It runs only from the search click, so the field is read once, right before
     * sending.
     */
    private void setKeyword()
    {
        Editable keyword = ((AppCompatEditText)findViewById(R.id.keyword)).getText();
        if(keyword != null && keyword.length() > 1)
        {
            result.setKeyword(keyword.toString());
        }
    }

    private void init()
    {
        // Initialises Sugar ORM with this activity as its context before any list data is
        // requested.
        SugarContext.init(this);
        inflater = LayoutInflater.from(this);
        // Each activity instance starts from its own new body, so filters chosen in an earlier
        // visit are not carried over.
        result = new SearchBody();
        // Every row forwards its clicked view to a show method, which uses it only as the parent
        // for inflating the dialog layout.
        findViewById(R.id.post_type_content).setOnClickListener(v -> showPostTypeDialog(v));
        findViewById(R.id.region_content).setOnClickListener(v -> showRegionDialog(v));
        findViewById(R.id.mark_content).setOnClickListener(v -> showMarkDialog(v));
        findViewById(R.id.price_content).setOnClickListener(v -> showPriceDialog(v));
        findViewById(R.id.condition_content).setOnClickListener(v -> showConditionDialog(v));
        findViewById(R.id.body_content).setOnClickListener(v -> showBodyDialog(v));
        findViewById(R.id.color_content).setOnClickListener(v -> showColorDialog(v));
        findViewById(R.id.options_content).setOnClickListener(v -> showOptionsDialog(v));
        findViewById(R.id.part_type_content).setOnClickListener(v -> showPartTypeDialog(v));
        findViewById(R.id.tire_type_content).setOnClickListener(v -> showTireTypeDialog(v));
        findViewById(R.id.tire_size_content).setOnClickListener(v -> showTireSizeDialog(v));
        findViewById(R.id.tire_pcd_content).setOnClickListener(v -> showTirePcdDialog(v));
        findViewById(R.id.disk_type_content).setOnClickListener(v -> showDiskTypeDialog(v));
        findViewById(R.id.disk_size_content).setOnClickListener(v -> showDiskSizeDialog(v));
        findViewById(R.id.motor_content).setOnClickListener(v -> showMotorDialog(v));
        findViewById(R.id.year_content).setOnClickListener(v -> showYearDialog(v));
        findViewById(R.id.card_search).setOnClickListener(v ->
        {
            // The keyword is pulled in here because its text field has no listener of its own;
            // then the 1-based post type and the body go out as extras, which requires SearchBody
            // to be Parcelable or Serializable for putExtra to accept it.
            Intent intent = new Intent(SearchOptionsActivity.this, SearchActivity.class);
            setKeyword();
            intent.putExtra("type", posttype);
            intent.putExtra("data", result);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so pressing back on the results
            // does not return to the filter form.
            finish();
        });
        CheckBox creditView = findViewById(R.id.credit_checkbox);
        CheckBox exchangeView = findViewById(R.id.exchange_checkbox);
        // Checkbox state is stored as an int flag, 1 when checked and 0 when unchecked; a box
        // never touched leaves result at its default value.
        creditView.setOnCheckedChangeListener((b, c) -> result.setCredit(c ? 1 : 0));
        exchangeView.setOnCheckedChangeListener((e, c) -> result.setExchange(c ? 1 : 0));
    }

    /**
     * Turns the option ids returned by the options dialog into display text: each id is resolved
     * with Controller.findOption, then its string resource is appended.
     */
    private void setOptionsView(ArrayList<Integer> selections)
    {
        ArrayList<Option> options = new ArrayList<>();
        for(Integer id : selections)
        {
            options.add(Controller.findOption(id));
        }
        StringBuilder builder = new StringBuilder();
        // Joins with a bare comma and no space, so three options give "A,B,C", one option gives
        // just "A", and an empty selection clears the label.
        for(int i = 0; i < options.size(); i++)
        {
            builder.append(getResources().getString(options.get(i).getResValue()));
            // The separator is skipped after the last element so no trailing comma appears.
            if(i != options.size() - 1)
            {
                builder.append(",");
            }
        }
        ((AppCompatTextView)findViewById(R.id.options_text)).setText(builder.toString());
    }

    private void showRegionDialog(View container)
    {
        // Inflated with the clicked row as parent so its layout params resolve, but not attached
        // (false), because the dialog takes ownership of the view.
        View view = inflater.inflate(R.layout.recycler_view, (ViewGroup)container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // With no off-screen item views cached, each row scrolled back into view is bound again by
        // the adapter.
        recyclerView.setItemViewCacheSize(0);
        recyclerView.setAdapter(new StateRecyclerAdapter(this, Locations.getAllStates(), item -> onLocationSelect(item)));
        // List pickers offer only a cancel button; tapping a row closes them through the selection
        // callback, which dismisses this field.
        dialog = new AlertDialog.Builder(this)
                .setNegativeButton(R.string.cancel, (d, c) -> d.dismiss())
                .setView(view)
                .create();
        dialog.show();
    }

    private void showMarkDialog(View container)
    {
        View view = inflater.inflate(R.layout.recycler_view, (ViewGroup) container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // The brand adapter reports both the brand and its model, which onMarkSelect stores as
        // separate ids.
        recyclerView.setAdapter(new BrandRecyclerAdapter(this, Controller.getBrands(), (cat, subcat) -> onMarkSelect(cat, subcat)));
        dialog = new AlertDialog.Builder(this)
                .setNegativeButton(R.string.cancel, (d, c) -> d.dismiss())
                .setView(view)
                .create();
        dialog.show();
    }

    private void showPriceDialog(View container)
    {
        View view = inflater.inflate(R.layout.price_min_max_select, (ViewGroup) container, false);
        AppCompatEditText min = view.findViewById(R.id.min);
        AppCompatEditText max = view.findViewById(R.id.max);
        min.addTextChangedListener(new NumberTextWatcher(min));
        max.addTextChangedListener(new NumberTextWatcher(max));
        CardView ok = view.findViewById(R.id.card_ok);
        // OK dismisses the dialog first, then copies only non-empty fields, so an empty field
        // keeps the earlier value in result; entering only a max after a previous min shows the
        // old min beside the new max.
        ok.setOnClickListener(v ->
        {
            if(dialog != null && dialog.isShowing())
            {
                dialog.dismiss();
            }
            Editable minText = min.getText();
            Editable maxText = max.getText();
            if(minText != null && minText.length() > 0)
            {
                result.setMin(minText.toString());
            }
            if(maxText != null && maxText.length() > 0)
            {
                result.setMax(maxText.toString());
            }
            Log.e("rysgally" , result.getMin());
            Log.e("rysgally", result.getMax());
            ((AppCompatTextView)findViewById(R.id.price_text))
                    .setText(String.format("%s - %s", result.getMin(), result.getMax()));
        });
        // No buttons are set: the dialog closes through OK, or by back or an outside touch, which
        // cancels it and leaves the stored price unchanged.
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.show();
    }

    private void showConditionDialog(View container)
    {
        View view = inflater.inflate(R.layout.recycler_view, (ViewGroup) container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setAdapter(new ConditionRecyclerAdapter(this, Conditions.getAllConditions(), item -> onConditionSelect(item)));
        dialog = new AlertDialog.Builder(this)
                .setNegativeButton(R.string.cancel, (d, c) -> d.dismiss())
                .setView(view)
                .create();
        dialog.show();
    }

    private void showBodyDialog(View container)
    {
        View view = inflater.inflate(R.layout.recycler_view, (ViewGroup) container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setAdapter(new CarBodySelectAdapter(this, Bodies.getBodyList(), item -> onBodySelect(item)));
        dialog = new AlertDialog.Builder(this)
                .setNegativeButton(R.string.cancel, (d, c) -> d.dismiss())
                .setView(view)
                .create();
        dialog.show();
    }

    private void showColorDialog(View container)
    {
        View view = inflater.inflate(R.layout.recycler_view, (ViewGroup) container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setAdapter(new ColorRecyclerAdaprter(this, Colors.getColorList(), item -> onColorSelect(item)));
        dialog = new AlertDialog.Builder(this)
                .setNegativeButton(R.string.cancel, (d, c) -> d.dismiss())
                .setView(view)
                .create();
        dialog.show();
    }

    private void showOptionsDialog(View container)
    {
        View view = inflater.inflate(R.layout.recycler_view, (ViewGroup) container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // Unlike the other pickers this adapter takes no callback; choices accumulate inside it
        // and are read only when the positive button is pressed.
        OptionChooseAdapter adapter = new OptionChooseAdapter(SearchOptionsActivity.this, Options.getOptionsType());
        recyclerView.setAdapter(adapter);
        dialog = new AlertDialog.Builder(this)
                .setPositiveButton(R.string.ef_ok, (d, c) ->
                {
                    d.dismiss();
                    // The same list feeds both result and the label, so they always agree;
                    // cancelling leaves both as they were.
                    ArrayList<Integer> selections = adapter.getResult();
                    result.setOptions(selections);
                    setOptionsView(selections);
                })
                .setNegativeButton(R.string.cancel, (d, c) -> d.dismiss())
                .setView(view)
                .create();
        dialog.show();
    }

    private void showPartTypeDialog(View container)
    {
        View view = inflater.inflate(R.layout.recycler_view, (ViewGroup) container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // onPartTypeSelect also switches the tire and disk rows on or off.
        recyclerView.setAdapter(new PartTypeAdapter(this, PartTypes.getTypes(), item -> onPartTypeSelect(item)));
        dialog = new AlertDialog.Builder(this)
                .setNegativeButton(R.string.cancel, (d, c) -> d.dismiss())
                .setView(view)
                .create();
        dialog.show();
    }

    private void showTireTypeDialog(View container)
    {
        View view = inflater.inflate(R.layout.recycler_view, (ViewGroup) container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setAdapter(new TireTypeAdapter(this, TireTypes.getTypes(), item -> onTireTypeSelect(item)));
        dialog = new AlertDialog.Builder(this)
                .setNegativeButton(R.string.cancel, (d, c) -> d.dismiss())
                .setView(view)
                .create();
        dialog.show();
    }

    private void showTireSizeDialog(View container)
    {
        View view = inflater.inflate(R.layout.recycler_view, (ViewGroup) container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // Tire widths feed the tire_size row.
        recyclerView.setAdapter(new WidthAdapter(this, TireWidth.getData(), item -> onTireWidthSelect(item)));
        dialog = new AlertDialog.Builder(this)
                .setNegativeButton(R.string.cancel, (d, c) -> d.dismiss())
                .setView(view)
                .create();
        dialog.show();
    }

    private void showTirePcdDialog(View container)
    {
        View view = inflater.inflate(R.layout.recycler_view, (ViewGroup) container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // PCD values come from Fasteners and feed the tire_pcd row.
        recyclerView.setAdapter(new PCDAdapter(this, Fasteners.getData(), item -> onPCDSelect(item)));
        dialog = new AlertDialog.Builder(this)
                .setNegativeButton(R.string.cancel, (d, c) -> d.dismiss())
                .setView(view)
                .create();
        dialog.show();
    }

    private void showDiskTypeDialog(View container)
    {
        View view = inflater.inflate(R.layout.recycler_view, (ViewGroup) container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // Disk types feed the disk_type row, shown only for part type 3.
        recyclerView.setAdapter(new DiskTypeAdapter(this, DiskTypes.getTypes(), item -> onDiskTypeSelect(item)));
        dialog = new AlertDialog.Builder(this)
                .setNegativeButton(R.string.cancel, (d, c) -> d.dismiss())
                .setView(view)
                .create();
        dialog.show();
    }

    private void showDiskSizeDialog(View container)
    {
        View view = inflater.inflate(R.layout.recycler_view, (ViewGroup) container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // Diameters feed the disk_size row, shown only for part type 3.
        recyclerView.setAdapter(new DiameterAdapter(this, Diameters.getDiameters(), item -> onDiskSizeSelect(item)));
        dialog = new AlertDialog.Builder(this)
                .setNegativeButton(R.string.cancel, (d, c) -> d.dismiss())
                .setView(view)
                .create();
        dialog.show();
    }

    private void showPostTypeDialog(View container)
    {
        // Reuses the post_category layout with its title hidden.
        View view = inflater.inflate(R.layout.post_category, (ViewGroup) container, false);
        // This local shadows the dialog field, so the lambdas below dismiss this dialog while the
        // field keeps pointing at whatever was shown before.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(view)
                .create();
        view.findViewById(R.id.title).setVisibility(View.GONE);
        view.findViewById(R.id.car).setOnClickListener(v ->
        {
            dialog.dismiss();
            // Choosing cars passes 0, which onPostTypeSelect turns into posttype 1.
            onPostTypeSelect(0);
        });
        view.findViewById(R.id.part).setOnClickListener(v ->
        {
            dialog.dismiss();
            // Choosing parts passes 1, giving posttype 2.
            onPostTypeSelect(1);
        });
        dialog.show();
    }

    private void showMotorDialog(View container)
    {
        View view = inflater.inflate(R.layout.recycler_view, (ViewGroup) container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // Motor choices are stored through onMotorSelect.
        recyclerView.setAdapter(new MotorRecyclerAdapter(this, Motors.getMotors(), item -> onMotorSelect(item)));
        dialog = new AlertDialog.Builder(this)
                .setNegativeButton(R.string.cancel, (d, c) -> d.dismiss())
                .setView(view)
                .create();
        dialog.show();
    }

    private void showYearDialog(View container)
    {
        // Unlike the price form, the year fields get no number watcher; the checks run only when
        // OK is pressed.
        View view = inflater.inflate(R.layout.year_min_max_select, (ViewGroup)container, false);
        AppCompatEditText min = view.findViewById(R.id.min);
        AppCompatEditText max = view.findViewById(R.id.max);
        CardView cardView = view.findViewById(R.id.card_ok);
        cardView.setOnClickListener(v ->
        {
            Editable minText = min.getText();
            Editable maxText = max.getText();
            // Both years must pass before anything is stored, so a year range needs both fields.
            // An empty field fails the length check. The max is checked first, and the || stops at
            // the first failure, so only one toast shows.
            if(yearInvalid(String.valueOf(maxText))
                    || yearInvalid(String.valueOf(minText)))
            {
                return;
            }
            // The dialog is dismissed only after both years validate, so an invalid entry keeps it
            // open behind the toast.
            if(dialog != null && dialog.isShowing())
            {
                dialog.dismiss();
            }
            // After validation both texts are exactly four digits, so both setters run here on
            // every successful OK.
            if(minText != null && minText.length() > 0)
            {
                result.setYearMin(minText.toString());
            }
            if(maxText != null && maxText.length() > 0)
            {
                result.setYearMax(maxText.toString());
            }
            Log.e("rysgally" , result.getYearMin());
            Log.e("rysgally", result.getYearMax());
            ((AppCompatTextView)findViewById(R.id.year_text))
                    .setText(String.format("%s - %s", result.getYearMin(), result.getYearMax()));
        });
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.show();
    }

    // selection: 0 = cars, 1 = parts
    private void onPostTypeSelect(int selection)
    {
        // Tire and disk rows are hidden on every post type change and return only when part type 2
        // or 3 is picked again; values already stored in result's part sub-type stay there.
        findViewById(R.id.tire_type_content).setVisibility(View.GONE);
        findViewById(R.id.tire_size_content).setVisibility(View.GONE);
        findViewById(R.id.tire_pcd_content).setVisibility(View.GONE);
        findViewById(R.id.disk_type_content).setVisibility(View.GONE);
        findViewById(R.id.disk_size_content).setVisibility(View.GONE);
        LinearLayout car = findViewById(R.id.car_content);
        LinearLayout part = findViewById(R.id.part_content);
        AppCompatTextView selected = findViewById(R.id.post_type_text);
        // A selection other than 0 or 1 hides both sections and leaves the label unchanged, yet
        // posttype is still set from it.
        car.setVisibility(selection == 0 ? View.VISIBLE : View.GONE);
        part.setVisibility(selection == 1 ? View.VISIBLE : View.GONE);
        if(selection == 0 || selection == 1)
        {
            selected.setText(getResources().getString(selection == 0 ? R.string.cars : R.string.parts));
        }
        // Back to the 1-based form: selection 1 becomes 2, the value sent with the search intent.
        posttype = selection + 1;
    }

    /**
     * Dismisses the picker, then labels the row from two resource strings found by the same place
     * id, region first then place, as "Region, Place"; only the place id is stored.
     */
    private void onLocationSelect(Place place)
    {
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        ((AppCompatTextView)findViewById(R.id.region_text)).setText(String.format("%s, %s", getResources().getString(Locations.findRegion(place.getId())), getResources().getString(Locations.findPlace(place.getId()).getName())));
        result.setPlace(place.getId());
    }

    /**
     * Dismisses the picker, labels the row "Brand, Model" from the two names and stores both ids.
     */
    private void onMarkSelect(Category category, SubCategory subCategory)
    {
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        ((AppCompatTextView)findViewById(R.id.mark_text)).setText(String.format("%s, %s", category.getName(), subCategory.getName()));
        // The model id comes from the subcategory and the brand id from the category.
        result.setSubcat(subCategory.getId());
        result.setBrand(category.getId());
    }

    /**
     * Dismisses the picker, shows the condition name and stores its id.
     */
    private void onConditionSelect(Condition item)
    {
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        ((AppCompatTextView)findViewById(R.id.condition_text)).setText(item.getName());
        result.setCondition(item.getId());
    }

    /**
     * Dismisses the picker, shows the body name and stores its id.
     */
    private void onBodySelect(Body item)
    {
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        ((AppCompatTextView)findViewById(R.id.body_text)).setText(item.getName());
        result.setBody(item.getId());
    }

    /**
     * Dismisses the picker, shows the color name and stores its id.
     */
    private void onColorSelect(Color item)
    {
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        ((AppCompatTextView)findViewById(R.id.color_text)).setText(item.getName());
        result.setColor(item.getId());
    }

    /**
     * Dismisses the picker, shows the part type name, switches the tire and disk rows for that
     * type and stores its id in the nested part sub-type.
     */
    private void onPartTypeSelect(PartType type)
    {
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        ((AppCompatTextView)findViewById(R.id.part_type_text)).setText(type.getName());
        // part type 2 shows the tire fields, 3 the disk fields
        if(type.getId() == 2)
        {
            findViewById(R.id.tire_pcd_content).setVisibility(View.VISIBLE);
            findViewById(R.id.tire_size_content).setVisibility(View.VISIBLE);
            findViewById(R.id.tire_type_content).setVisibility(View.VISIBLE);
            findViewById(R.id.disk_type_content).setVisibility(View.GONE);
            findViewById(R.id.disk_size_content).setVisibility(View.GONE);
        }
        else if(type.getId() == 3)
        {
            findViewById(R.id.disk_type_content).setVisibility(View.VISIBLE);
            findViewById(R.id.disk_size_content).setVisibility(View.VISIBLE);
            findViewById(R.id.tire_pcd_content).setVisibility(View.GONE);
            findViewById(R.id.tire_size_content).setVisibility(View.GONE);
            findViewById(R.id.tire_type_content).setVisibility(View.GONE);
        }
        else
        {
            // Any other part type hides all five tire and disk rows.
            findViewById(R.id.disk_type_content).setVisibility(View.GONE);
            findViewById(R.id.disk_size_content).setVisibility(View.GONE);
            findViewById(R.id.tire_pcd_content).setVisibility(View.GONE);
            findViewById(R.id.tire_size_content).setVisibility(View.GONE);
            findViewById(R.id.tire_type_content).setVisibility(View.GONE);
        }
        // Tire or disk values chosen under an earlier part type remain in the part sub-type after
        // the type changes.
        result.getPartSubType().setType(type.getId());
    }

    /**
     * Dismisses the picker, shows the season name and stores its id in the part sub-type next to
     * tire size and PCD.
     */
    private void onTireTypeSelect(TireSeason type)
    {
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        ((AppCompatTextView)findViewById(R.id.tire_type_text)).setText(type.getName());
        result.getPartSubType().setTire_type(type.getId());
    }

    /**
     * Dismisses the picker, shows the width name and stores its id as the tire size.
     */
    private void onTireWidthSelect(Width tireWidth)
    {
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        ((AppCompatTextView)findViewById(R.id.tire_size_text)).setText(tireWidth.getName());
        result.getPartSubType().setTire_size(tireWidth.getId());
    }

    /**
     * Dismisses the picker, shows the PCD name and stores its id in the part sub-type.
     */
    private void onPCDSelect(PCD pcd)
    {
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        ((AppCompatTextView)findViewById(R.id.tire_pcd_text)).setText(pcd.getName());
        result.getPartSubType().setTire_pcd(pcd.getId());
    }

    /**
     * Dismisses the picker, shows the disk type name and stores its id in the part sub-type.
     */
    private void onDiskTypeSelect(Disk disk)
    {
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        ((AppCompatTextView)findViewById(R.id.disk_type_text)).setText(disk.getName());
        result.getPartSubType().setDisk_type(disk.getId());
    }

    /**
     * Dismisses the picker, shows the diameter name and stores its id as the disk size.
     */
    private void onDiskSizeSelect(Diameter diameter)
    {
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        ((AppCompatTextView)findViewById(R.id.disk_size_text)).setText(diameter.getName());
        result.getPartSubType().setDisk_size(diameter.getId());
    }

    /**
     * Dismisses the picker, shows the motor name and stores its id directly on result.
     */
    private void onMotorSelect(Motor motor)
    {
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        ((AppCompatTextView)findViewById(R.id.motor_text)).setText(motor.getName());
        result.setMotor(motor.getId());
    }

    /**
     * Returns true when the text is not an accepted year. Checks run in order: exactly four
     * characters, parses as an int, then inclusive range 1990 to 2020. "199" fails on length,
     * "1989" on the lower bound, "2021" on the upper bound, while "1990" and "2020" pass; the
     * length and range failures each show the wrong_year toast.
     */
    private boolean yearInvalid(String s)
    {
        if(s.length() != 4)
        {
            Toast.makeText(this, R.string.wrong_year, Toast.LENGTH_SHORT).show();
            return true;
        }
        try
        {
            int year = Integer.parseInt(s);
            if(year < 1990)
            {
                Toast.makeText(this, R.string.wrong_year, Toast.LENGTH_SHORT).show();
                return true;
            }
            else if(year > 2020)
            {
                Toast.makeText(this, R.string.wrong_year, Toast.LENGTH_SHORT).show();
                return true;
            }
            return false;
        }
        catch (NumberFormatException e)
        {
            // A four-character text that is not a number, such as "20a1", ends here and is
            // rejected without a toast.
            return true;
        }
    }
}
