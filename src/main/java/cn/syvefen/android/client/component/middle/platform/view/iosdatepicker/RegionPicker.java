/*
 * A bottom popup, built in code, with three NumberPicker wheels fed from a province, city and
 * district tree that the constructor reads once from assets. The wheels depend on one another
 * through their current values: fillProvinces, fillCities and fillAreas each set one wheel and
 * then refill the next. currentProvince and currentCity map the wheel positions back onto the
 * tree. setDefaultRegion moves the wheels after construction, and confirm turns the shown
 * positions into names, with empty levels allowed.
 */
package cn.syvefen.android.client.component.middle.platform.view.iosdatepicker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A bottom popup with three wheels: province, city and district. The regions come from the asset
 * {@code region.json} ([{"name": province, "city": [{"name": city, "area": [district, ...]}]}]).
 * Turning a wheel refills the wheels right of it; "确定" hands the three names shown to the
 * listener (an empty string where a level has none) and closes the popup.
 */
public class RegionPicker extends PopupWindow {

    /**
     * Levels with no entries arrive as empty strings. Names come from optString or getString, so
     * they are never null.
     */
    public interface OnRegionSelectedListener {
        void onRegionSelected(String province, String city, String area);
    }

    private static final String ASSET = "region.json";

    /**
     * Filled only by loadRegions. If parsing fails partway, it keeps the provinces added before
     * the failure, and every lookup below checks bounds against it.
     */
    private final List<Province> provinces = new ArrayList<>();
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker areaPicker;
    private OnRegionSelectedListener listener;

    public RegionPicker(Activity activity) {
        super(activity);
        // Loaded before the wheels are built, because fillProvinces at the end of the constructor
        // reads this list.
        loadRegions(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        int pad = (int) (14 * density);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = text(activity, "取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView sure = text(activity, "确定");
        sure.setOnClickListener(v -> confirm());
        bar.addView(cancel);
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        provincePicker = addPicker(wheels);
        cityPicker = addPicker(wheels);
        areaPicker = addPicker(wheels);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Turning a wheel resets every wheel to its right to the first entry, so a city position
        // left over from another province is never reused.
        provincePicker.setOnValueChangedListener((p, o, n) -> fillCities(0, 0));
        cityPicker.setOnValueChangedListener((p, o, n) -> fillAreas(0));
        fillProvinces(0);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable, touchable outside and having a non-null background lets a tap outside
        // the popup or the back key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView text(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.parseColor("#282828"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    private NumberPicker addPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        // Keeps the picker's inner text field from taking focus, so tapping a wheel does not open
        // an editor or the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void loadRegions(Activity activity) {
        try (InputStream in = activity.getAssets().open(ASSET)) {
            // The result of available() is used as the asset's size. The loop reads until that
            // many bytes arrive or the stream ends, and only the bytes actually read are decoded.
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            JSONArray array = new JSONArray(new String(bytes, 0, read, StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                Province province = new Province(p.optString("name"));
                JSONArray cities = p.optJSONArray("city");
                // A province without a "city" array keeps an empty city list, and a city without
                // an "area" array keeps an empty area list.
                for (int j = 0; cities != null && j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    City city = new City(c.optString("name"));
                    JSONArray areas = c.optJSONArray("area");
                    for (int k = 0; areas != null && k < areas.length(); k++) {
                        city.areas.add(areas.getString(k));
                    }
                    province.cities.add(city);
                }
                provinces.add(province);
            }
        } catch (Exception ignored) {
            // no region list: the wheels stay empty and "确定" reports empty names
        }
    }

    private static void setValues(NumberPicker picker, List<String> values, int index) {
        // The old names are dropped before the range changes, so the picker never looks up a value
        // past the end of a shorter array from the previous fill.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, values.size() - 1));
        // An empty list still gets one blank row (range 0..0), so the wheel shows a single empty
        // entry.
        picker.setDisplayedValues(values.isEmpty() ? new String[]{""} : values.toArray(new String[0]));
        // Clamps the start position. Index 5 over three names gives 2. Over an empty list, min(5,
        // -1) is -1, and max raises it to 0.
        picker.setValue(Math.max(0, Math.min(index, values.size() - 1)));
    }

    private void fillProvinces(int index) {
        List<String> names = new ArrayList<>();
        for (Province p : provinces) names.add(p.name);
        setValues(provincePicker, names, index);
        fillCities(0, 0);
    }

    private void fillCities(int cityIndex, int areaIndex) {
        List<String> names = new ArrayList<>();
        Province province = currentProvince();
        if (province != null) {
            for (City c : province.cities) names.add(c.name);
        }
        setValues(cityPicker, names, cityIndex);
        fillAreas(areaIndex);
    }

    private void fillAreas(int index) {
        City city = currentCity();
        setValues(areaPicker, city == null ? new ArrayList<>() : city.areas, index);
    }

    private Province currentProvince() {
        int i = provincePicker.getValue();
        // When the list is empty, the wheel still reports 0 for its blank row, and this bounds
        // check turns that into null.
        return i >= 0 && i < provinces.size() ? provinces.get(i) : null;
    }

    private City currentCity() {
        Province province = currentProvince();
        int i = cityPicker.getValue();
        return province != null && i >= 0 && i < province.cities.size() ? province.cities.get(i) : null;
    }

    /** Starts the wheels at the named regions; names not found (or null) start at the first entry. */
    public void setDefaultRegion(String province, String city, String area) {
        int p = 0;
        for (int i = 0; i < provinces.size(); i++) {
            // There is no break, so with duplicate names the last match wins. An empty name
            // matches nothing, and the position stays 0.
            if (!TextUtils.isEmpty(province) && provinces.get(i).name.equals(province)) p = i;
        }
        // Each level is set before the next one is searched, because the city and area searches
        // run against what the wheel above now shows. The refills at 0 inside these calls are
        // overridden by the next step.
        fillProvinces(p);
        Province current = currentProvince();
        int c = 0;
        for (int i = 0; current != null && i < current.cities.size(); i++) {
            if (!TextUtils.isEmpty(city) && current.cities.get(i).name.equals(city)) c = i;
        }
        fillCities(c, 0);
        City currentCity = currentCity();
        // indexOf gives -1 for an unknown area, and max raises that to 0.
        int a = currentCity == null || TextUtils.isEmpty(area) ? 0 : Math.max(0, currentCity.areas.indexOf(area));
        fillAreas(a);
    }

    public void setOnRegionSelectedListener(OnRegionSelectedListener listener) {
        this.listener = listener;
    }

    public void showAtBottom(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void confirm() {
        Province province = currentProvince();
        City city = currentCity();
        int a = areaPicker.getValue();
        // The area position is checked against the city's own list, because the blank row is
        // selected when the city has no areas.
        String area = city != null && a >= 0 && a < city.areas.size() ? city.areas.get(a) : "";
        if (listener != null) {
            listener.onRegionSelected(province == null ? "" : province.name, city == null ? "" : city.name, area);
        }
        dismiss();
    }

    /**
     * One node of the region tree. The name comes from optString, so a missing name is stored as
     * an empty string.
     */
    private static final class Province {
        final String name;
        final List<City> cities = new ArrayList<>();

        Province(String name) {
            this.name = name;
        }
    }

    private static final class City {
        final String name;
        final List<String> areas = new ArrayList<>();

        City(String name) {
            this.name = name;
        }
    }
}
