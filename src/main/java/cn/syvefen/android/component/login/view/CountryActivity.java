/*
 * Shows a list of countries and regions with their phone area codes and returns the one the user
 * picks. Data is read as JSON from the asset country.txt, falling back to the "country" preference
 * when that gives no text. It is parsed with Gson into CountryRespInfo. Four fixed popular entries
 * are combined with the parsed ones and sorted. The letter index bar scrolls to the first entry
 * whose pinyin starts with the tapped letter. A tap returns name and area code as the result and
 * posts the code on the event bus.
 */
package cn.syvefen.android.component.login.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.eventbus.EventBusHelper;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.lib.common.bean.CountryRespInfo;
import cn.syvefen.android.square.utils.SharedPreferenceUtils;
import cn.syvefen.android.square.utils.ValueHolder;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.annotation.Router;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util2.ToastUtils;

import density.DensityUtils;

@StatusBar(show = false)
@Router(path = "/login/countryActivity")
public class CountryActivity extends BaseActivity implements View.OnClickListener, OnLetterUpdateListener,
        AdapterView.OnItemClickListener {
    private List<CountryItem> countryList;//国家数据集合
    private ListView countryListView;

    private View titleView;

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_lg_activity_country);
        initView();
        // Must exist before loadCountries, because populateCountries clears it and adds to it.
        countryList = new ArrayList<>();
        loadCountries();
    }

    private void initView() {
        ((ImageView)findViewById(R.id.setting_back_ivbtn)).setOnClickListener(this);
        titleView = findViewById(R.id.rlTitleView);
        // setAccessibilityHeading is only available from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            titleView.setAccessibilityHeading(true);
        }
        titleView.setContentDescription("选择国家和地区");
        ((TextView)findViewById(R.id.setting_title_text)).setText("选择国家和地区");
        ((QuickIndexBar)findViewById(R.id.country_qib)).setOnLetterUpdateListener(this);
        countryListView = (ListView)findViewById(R.id.country_lv);
        countryListView.setOnItemClickListener(this);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        // The status bar is hidden, so the title is moved down by the status bar's height.
        layoutParams.topMargin = DensityUtils.getStatusBarHeight();
        titleView.setLayoutParams(layoutParams);
    }

    // 读取国家地区数据
    private void loadCountries() {
        InputStream in = null;
        String raw = null;
        CountryRespInfo countryRespInfo = null;
        Gson gson = null;
        try {
            in = getAssets().open("country.txt");
            if (in != null) {
                raw = readStream(in);
            }
        } catch (Exception e) {
            Log.e("InputStream", e.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    Log.e("InputStream", e.toString());
                }
            }
        }
        // A missing asset or an empty file both fall back to the text kept in preferences.
        if (TextUtils.isEmpty(raw)) {
            raw = SharedPreferenceUtils.get("country", "");
        }
        if (!TextUtils.isEmpty(raw)) {
            try {
                gson = new Gson();
                Type type = new TypeToken<CountryRespInfo>() {}.getType();
                countryRespInfo = gson.fromJson(raw, type);
            } catch (Exception e) {
                Log.e("fromJson", e.toString());
            }
        }
        if (countryRespInfo != null && countryRespInfo.content != null && countryRespInfo.content.size() > 0) {
            populateCountries(countryRespInfo);
        }
    }

    /**
     * The four popular entries use the constructor that takes a section label. Parsed entries use
     * the two-argument form. The whole list is then sorted by CountryItem's natural ordering.
     */
    private void populateCountries(CountryRespInfo countryRespInfo) {
        countryList.clear();
        // 添加最热地区的国家
        countryList.add(new CountryItem("中国", "86", "最热地区"));
        countryList.add(new CountryItem("澳门(中国)", "853", "最热地区"));
        countryList.add(new CountryItem("香港(中国)", "852", "最热地区"));
        countryList.add(new CountryItem("台湾(中国)", "886", "最热地区"));
        CountryAdapter countryAdapter = null;
        for (int i = 0; i < countryRespInfo.content.size(); i++) {
            String name = countryRespInfo.content.get(i).name;
            String area = countryRespInfo.content.get(i).phoneArea;
            CountryItem countryItem = new CountryItem(name, area);
            countryList.add(countryItem);
            countryAdapter = new CountryAdapter(countryList);
            countryListView.setAdapter(countryAdapter);
        }
        Collections.sort(countryList);
    }

    // 读取文件内容
    private String readStream(InputStream inputStream) throws Exception {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        String line;
        reader = new BufferedReader(new InputStreamReader(inputStream));
        while ((line = reader.readLine()) != null) {
            // A newline is added after each line, so the result ends with one. An empty stream
            // returns an empty string, which triggers the preference fallback.
            builder.append(line).append("\n");
        }
        return builder.toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setting_back_ivbtn) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        CountryItem selectedItem = (CountryItem)adapterView.getItemAtPosition(position);
        Intent data = new Intent();
        data.putExtra("name", selectedItem.getName());//国家名称
        data.putExtra("area", selectedItem.getCode());//区号
        EventBusHelper.post(new ValueHolder(selectedItem.getCode()));//发送选中的区号
        // Result code 200 is a custom value, not RESULT_OK, so callers must check for 200.
        setResult(200, data);
        finish();
    }

    @Override
    public void onLetterUpdate(String letter) {
        ToastUtils.showText(letter);
        // Linear scan that stops at the first entry whose pinyin initial equals the letter,
        // case-sensitively. With no match the list position stays as it was.
        for (int i = 0; i < countryList.size(); i++) {
            String l = countryList.get(i).getPinyin().charAt(0) + "";
            if (TextUtils.equals(l, letter)) {// 相等说明需要滚动到该位置
                countryListView.setSelection(i);// 滚动到指定位置
                break;
            }
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
