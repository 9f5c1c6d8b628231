/*
 * Shows a birthday picker during sign-up, keeps the picked date as a zero-padded year-month-day
 * string, and lets the user continue only while that date is older than the minimum age. The
 * picker reports each change through onGetCurrent, which formats the string and calls validateDate
 * to enable or disable the next button. init calls onGetCurrent once by hand, so the default date
 * is checked before any pick. The next button forwards sex and birthday to the avatar page and
 * stores the birthday. Both back paths finish with result 1001.
 */
package cn.syvefen.android.component.login.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.window.TimeSelectorView;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.RegisterFinishEvent;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.profile.RegisterInfoStore;
import app.profile.UserSession;

import org.greenrobot.eventbus.Subscribe;

import density.DensityUtils;

/**
 * 填写生日界面
 */
@StatusBar(show = false)
@Router(path = "/login/ChoiceBirthday")
@RegisterEventBus
public class BirthdayActivity extends BaseActivity implements TimeSelectorView.PickerListener, IPageParams {

    private TextView planetText;

    private ImageView backView;

    private TextView nextView;

    private Calendar calendar;

    private ImageView selectedBgView;

    private TimeSelectorView timeSelectorView;

    private String birthday;

    private MateImageView backgroundView;

    /**
     * Read from the launching intent's "sex" extra, 0 when absent, and passed on unchanged to the
     * next page.
     */
    private int sex;

    @Override
    protected void bindEvent() {

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onBack() {
        // Both back paths, the back icon and the system back key, end here with result code 1001.
        setResult(1001);
        finish();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_lg_activity_birthday);
        overridePendingTransition(0, 0);
        SoulRouter.inject(this);
        backView = findViewById(R.id.iv_back);
        planetText = findViewById(R.id.tv_planet);
        selectedBgView = findViewById(R.id.iv_birthday_selected_bg);
        backgroundView = findViewById(R.id.iv_background);
        backgroundView.loadUrl("https://img.cdn.example/app-source-prod/app-26/149/bg_normal.png");
        selectedBgView.setAlpha(0.5f);
        backView.setOnClickListener(this::onBackClick);
        calendar = Calendar.getInstance(Locale.CHINA);
        // The default selection is June 15 of the year 21 years back. Only the date fields change,
        // so the time of day stays the current one.
        calendar.set(calendar.get(Calendar.YEAR) - 21, Calendar.JUNE, 15);
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(calendar.getTimeInMillis());
        timeSelectorView = findViewById(R.id.time_selector_view);
        timeSelectorView.setTime(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DATE), currentCalendar.get(Calendar.HOUR_OF_DAY), currentCalendar.get(Calendar.MINUTE));
        timeSelectorView.setPickerListener(this);
        nextView = findViewById(R.id.tv_next);
        nextView.setOnClickListener(this::onNextClick);
        sex = getIntent().getIntExtra("sex", 0);
        // Runs the listener by hand with a 1-based month, so the default date is formatted, stored
        // in birthday and validated before any user scroll. This first call also consumes
        // firstUpdate.
        onGetCurrent(timeSelectorView.getYear(), timeSelectorView.getMonth() + 1, timeSelectorView.getDay(), timeSelectorView.getHour(), timeSelectorView.getMin());
        // 返回按钮下移到状态栏下方
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) backView.getLayoutParams();
        layoutParams.topMargin = DensityUtils.getStatusBarHeight() + DpUtils.dpToPx(7);
        backView.setLayoutParams(layoutParams);
    }

    /**
     * 判断年龄是否满足最低年龄要求
     *
     * @param month 从 1 开始的月份
     */
    private boolean validateDate(int year, int month, int day) {

        Calendar canLogin = Calendar.getInstance(Locale.CHINA);
        // The cutoff is today minus UserSession.minAge years, on the same month and day. Both
        // calendars keep the current time of day, so the comparison comes down to the date.
        canLogin.set(canLogin.get(Calendar.YEAR) - UserSession.minAge, canLogin.get(Calendar.MONTH), canLogin.get(Calendar.DATE));

        Calendar selectDate = Calendar.getInstance(Locale.CHINA);
        selectDate.set(year, month - 1, day);

        // The birthday must fall strictly before the cutoff. selectDate is created after canLogin,
        // so with minAge 18 a birthday exactly 18 years before today is rejected, and one day
        // earlier passes. A rejected date dims and disables next and shows the warning toast.
        if (!selectDate.before(canLogin)) {
            nextView.setAlpha(0.5f);
            nextView.setEnabled(false);
            ToastPresenter.showStringResAt(R.string.c_lg_login_birthday_selected_warn, 0, DensityUtils.dpToPx(109));
            return false;
        }
        nextView.setAlpha(1f);
        nextView.setEnabled(true);
        return true;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onNextClick(View view) {
        // birthday is already set here, because init ran onGetCurrent. Next is clickable only
        // while the latest validateDate call passed.
        SoulRouter.instance().build("/login/AvatarChoice").withInt("sex", sex).withString("birthday", birthday).navigate();
        RegisterInfoStore.saveBirthday(birthday);
        Map<String, Object> params = new HashMap<>();
        params.put("pagetype", 1);
        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_SignupPage_NextClk", params);

    }

    @Override
    public void onGetCurrent(int year, int month, int day, int hour, int minute) {
        // The selected background stays at half opacity for the first, programmatic call. It turns
        // fully opaque from the first pick reported afterwards.
        if (firstUpdate) {
            firstUpdate = false;
        } else {
            selectedBgView.setAlpha(1f);
        }
        // Pads month and day to two digits: year 2003, month 6, day 5 gives birthday "2003-06-05".
        String mMonth = month + "";
        String mDay = day + "";
        if (month < 10) {
            mMonth = "0" + month;
        }
        if (day < 10) {
            mDay = "0" + day;
        }
        // Next is enabled first, and validateDate may turn it back off, so the final state follows
        // the newest date.
        nextView.setEnabled(true);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        birthday = year + "-" + mMonth + "-" + mDay;
        if (timeSelectorView != null) {
            // The spoken description uses the Chinese year/month/day form of the same date.
            timeSelectorView.setContentDescription(year + "年" + mMonth + "月" + mDay + "日");
        }
        validateDate(year, month, day);
    }

    /**
     * Initialised at construction, before init runs, so it is true for the first onGetCurrent
     * call.
     */
    private boolean firstUpdate = true;

    @Subscribe
    public void handleEvent(RegisterFinishEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this page, which supplies id() and params(), to the analytics page start.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        return "MengHeLeYuan_SignupPage";
    }

    @Override
    public Map<String, Object> params() {
        // pagetype 1 matches the value sent with the next-button click event.
        Map<String, Object> params = new HashMap<>();
        params.put("pagetype", 1);
        return params;
    }

    @Override
    public void onBackPressed() {
        onBack();
    }
}
