/*
 * Exposes native app functions to web pages in a BridgeWebView under the bridge module name "app".
 * Each @JSMethod alias maps a page call to a handler that reads its arguments from the map. Sync
 * handlers return a value directly. The others answer through IDispatchCallBack with a JSCallData:
 * code 0 with "ok", or code -1 with "error". Night mode lives in two stored values, the saved
 * dark-mode preference and the "night_mode_follow_system" flag, which setMode, setSettings and the
 * private helpers read and update together.
 */
package cn.syvefen.android.h5.module;

import permission.ArrayUtils;
import compat.NightModeUtils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;

import app.context.AppConfig2;
import app.context.AppHolder;

import app.util2.CollectionUtils;
import app.util2.DisplayUtils;
import app.util2.Md5Utils;
import app.util2.SharedPrefs;
import app.util2.AppSettingsOpener;

import app.abtest.TypedValueReader;

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings;
import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.RegionPicker;
import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.TimePickerView;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.api.config.bean.SupportBridges;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.lib.common.utils.MapParamsUtils;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.middle.skin.SkinSettings;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.utils.InnerTestHelper;
import cn.syvefen.android.utils.FeatureSwitch;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.sensetime.bean.QuickStickerModel;
import cn.syvefen.lib.widget.zenravik.TipSettings;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.RouteRequest;
import cn.cynevel.android.component.SoulRouter;

import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSCallData;
import com.walid.jsbridge.factory.JSMethod;
import com.walid.jsbridge.factory.JSMoudle;

import cn.syvefen.android.h5.api.config.ConfigApi;
import app.http.ApiClient2;

import app.http.ResponseCallback;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;

import picker.ItemPickerDialog;

import org.json.JSONException;
import org.json.JSONObject;

import ui.datepicker.DatePickerPopup;

import app.prefs.H5Prefs;
import app.prefs.MessagePrefs;

import app.profile.UserSession;

import app.sound.NoticeSoundPlayer;

import app.jsbridge.BaseH5Module;

import app.h5.bridge.PermissionDispatcher;

/**
 * Registered with the bridge as module "app", so pages call its methods by their alias. In every
 * JSCallData this class builds, code 0 goes with "ok" and code -1 goes with "error".
 */
@JSMoudle(name = "app")
public class AppModule extends BaseH5Module {

    /**
     * Works only on API 29 and up; on older releases the follow-system flag is left untouched. It
     * stores true when NightModeUtils.isNightMode for the app context equals the saved dark-mode
     * preference, and false otherwise. setMode calls it right after setUIMode, so the flag ends up
     * true exactly when the mode the page asked for matches that reported state.
     */
    private void checkAndChangeFollowSystem() {
        if (Build.VERSION.SDK_INT >= 29) {
            SKV.single().putBoolean("night_mode_follow_system", NightModeUtils.isNightMode(AppHolder.getContext()) == SharedPrefs.getBooleanById(R.string.sp_night_mode));
        }
    }

    /**
     * Does nothing unless followSystem is true. When it is, and the saved preference disagrees
     * with what NightModeUtils reports, setUIMode switches the app to the reported state. For
     * example, a saved value of false with a reported night state of true switches the app to
     * dark. When the two agree, no switch or restart happens.
     */
    private void checkAndChangeMode(boolean followSystem) {
        boolean isNightMode = NightModeUtils.isNightMode(AppHolder.getContext());
        boolean savedNightMode = SharedPrefs.getBooleanById(R.string.sp_night_mode);
        if (followSystem && savedNightMode != isNightMode) {
            setUIMode(isNightMode);
        }
    }

    /**
     * Hashes only when both strings are non-empty and type is exactly "md5". Any other type, such
     * as "sha1", or an empty text or type returns the text as given, so a null text comes back as
     * null.
     */
    private String cryptoTextInternal(String text, String type) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(type)) {
            if (type.equals("md5")) {
                return Md5Utils.md5(text);
            }
        }
        return text;
    }

    /**
     * Saves the preference first, so getMode and checkAndChangeMode read the new value from here
     * on. After that it applies the theme and reopens the home page.
     */
    private void setUIMode(boolean nightMode) {
        SharedPrefs.putBooleanById(R.string.sp_night_mode, nightMode);
        if (nightMode) {
            // AppCompatDelegate mode 2 is MODE_NIGHT_YES and mode 1 is MODE_NIGHT_NO.
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            AppCompatDelegate.setDefaultNightMode(1);
        }
        // Toasts and tips use the light style exactly when night mode is off.
        ToastPresenter.setLightMode(!nightMode);
        TipSettings.setLightMode(!nightMode);
        NoticeSoundPlayer.getInstance().playThemeSwitchSound();
        // Routes from the current top activity to the home page with key_recreate set to true.
        // CLEAR_TOP together with SINGLE_TOP reuses an existing home page instance and removes the
        // activities above it instead of stacking a new one.
        SoulRouter.instance().build("/common/homepage").withBoolean("key_recreate", true).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigateFrom(AppListenerHelper.getTopActivity());
    }

    /**
     * Asks the config API which bridges are allowed for the page's current URL. The reply reaches
     * the page asynchronously through the callback once the request finishes.
     */
    @JSMethod(alias = "config")
    public void config(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        ApiClient2.subscribe(ApiClient2.create(ConfigApi.class).getSupportBridges(bridgeWebView.getUrl()), new ResponseCallback<HttpResult<SupportBridges>>() {
            @Override
            public void onNext(HttpResult<SupportBridges> httpResult) {
                if (httpResult != null) {
                    SupportBridges data = httpResult.getData();
                    if (data != null && data.getBridgeList() != null) {
                        // Replaces the webview's domain whitelist with a set built from the
                        // returned list, which drops duplicates. When the data or the list is
                        // null, the existing whitelist stays as it was.
                        bridgeWebView.setDomainWhiteList(new HashSet<>(data.getBridgeList()));
                    }
                }
                // The page gets code 0 on every successful response, even when no list came back
                // and nothing was changed.
                if (iDispatchCallBack != null) {
                    iDispatchCallBack.onCallBack(new JSCallData(0, "ok", "success"));
                }
            }

            // Runs the base error handling first, then tells the page the call failed with code
            // -1.
            @Override
            public void onError(int code, String message, Throwable throwable) {
                super.onError(code, message, throwable);
                if (iDispatchCallBack != null) {
                    iDispatchCallBack.onCallBack(new JSCallData(-1, "error", "failed"));
                }
            }
        });
    }

    /**
     * Puts the "text" argument into the system clipboard ("clipboard" is
     * Context.CLIPBOARD_SERVICE) as plain text with the label "Label". The page learns of the
     * result only through the toast; the callback is not invoked.
     */
    @JSMethod(alias = "copy")
    public void copy(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        ((ClipboardManager) BridgeUtils.getContext2(bridgeWebView).getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Label", ParamUtils.getString(map, "text")));
        ToastPresenter.showString("复制成功");
    }

    /**
     * Sync call: the page gets the hashed value, or the unchanged text, as the return value.
     */
    @JSMethod(alias = "crypto", sync = true)
    public String crypto(BridgeWebView bridgeWebView, Map<String, Object> map) {
        return cryptoTextInternal(ParamUtils.getString(map, "text"), ParamUtils.getString(map, "type"));
    }

    /**
     * A missing or empty key returns "" without a lookup. Any other key is read as a String-typed
     * value through TypedValueReader.
     */
    @JSMethod(alias = "getAB", sync = true)
    public String getAB(BridgeWebView bridgeWebView, Map<String, Object> map) throws IOException {
        String key = MapParamsUtils.getString(map, "key");
        return TextUtils.isEmpty(key) ? "" : TypedValueReader.getValue(key, String.class);
    }

    @JSMethod(alias = "getAndroidVersion", sync = true)
    public int getAndroidVersion(BridgeWebView bridgeWebView, Map<String, Object> map) throws IOException {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Casts the "realPhone" argument to String before passing it on. A value of any other type
     * makes that cast throw ClassCastException, while a missing key passes null through.
     */
    @JSMethod(alias = "getEcptPhone", sync = true)
    public String getEcptPhone(BridgeWebView bridgeWebView, Map<String, Object> map) throws IOException {
        return UserSession.encryptUserIdStarring((String) map.get("realPhone"));
    }

    /**
     * Returns "1" when InnerTestHelper reports the hidden state and "0" otherwise.
     */
    @JSMethod(alias = "getMarketStatus", sync = true)
    public String getMarketStatus(BridgeWebView bridgeWebView, Map<String, Object> map) throws IOException {
        return InnerTestHelper.isInnerTestHidden() ? "1" : "0";
    }

    /**
     * Reports the saved preference, not the current system state. The answer is "dark" when the
     * stored flag is true and "light" otherwise.
     */
    @JSMethod(alias = "getMode", sync = true)
    public String getMode(BridgeWebView bridgeWebView, Map<String, Object> map) throws IOException {
        return SharedPrefs.getBooleanById(R.string.sp_night_mode) ? "dark" : "light";
    }

    /**
     * The answer is "GOOGLE" for the Google Play channel and "CN" for every other channel.
     */
    @JSMethod(alias = "getPackageType", sync = true)
    public String getPackageType(BridgeWebView bridgeWebView, Map<String, Object> map) throws IOException {
        return UserSession.isGooglePlayChannel() ? "GOOGLE" : "CN";
    }

    /**
     * Checks permission state without asking the user. The answer is the string "true" or "false"
     * inside a code 0 reply.
     */
    @JSMethod(alias = "getPermissions")
    public void getPermissions(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        String type = ParamUtils.getString(map, "type");
        Context context = BridgeUtils.getContext2(bridgeWebView);
        // A missing or empty type returns without ever calling back, so the page gets no reply.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        String permission = null;
        String[] permissions = null;
        // For example, type "mike" maps to RECORD_AUDIO and produces the reply "true" once that
        // permission has been granted.
        switch (type) {
            case "camera":
                permission = "android.permission.CAMERA";
                break;
            case "contacts":
                permission = "android.permission.READ_CONTACTS";
                break;
            case "mike":
                permission = "android.permission.RECORD_AUDIO";
                break;
            case "photo":
                // "photo" uses the list that ArrayUtils builds from the app context rather than
                // one fixed permission.
                permissions = ArrayUtils.getPermissions(AppHolder.getContext());
                break;
            // Notifications are not a runtime permission, so this case answers from
            // NotificationManagerCompat and returns before the permission checks below.
            case "notification":
                if (iDispatchCallBack != null) {
                    iDispatchCallBack.onCallBack(new JSCallData(0, "ok", String.valueOf(NotificationManagerCompat.from(BridgeUtils.getContext2(bridgeWebView)).areNotificationsEnabled())));
                }
                return;
            case "location":
                permission = "android.permission.ACCESS_FINE_LOCATION";
                break;
            default:
                break;
        }
        // Any type not listed above leaves both permission and permissions null and lands in the
        // -1 "permission is null" branch. A null list from ArrayUtils for "photo" ends the same
        // way.
        if (iDispatchCallBack != null) {
            if (!TextUtils.isEmpty(permission)) {
                iDispatchCallBack.onCallBack(new JSCallData(0, "ok", String.valueOf(Permissions.areAllGranted(context, new String[]{permission}))));
            } else if (permissions == null) {
                iDispatchCallBack.onCallBack(new JSCallData(-1, "error", "permission is null"));
            } else {
                iDispatchCallBack.onCallBack(new JSCallData(0, "ok", String.valueOf(Permissions.areAllGranted(context, permissions))));
            }
        }
    }

    /**
     * Reverses getEcptPhone using the "ecptPhone" argument, with the same String cast and the same
     * null pass-through.
     */
    @JSMethod(alias = "getRealPhone", sync = true)
    public String getRealPhone(BridgeWebView bridgeWebView, Map<String, Object> map) throws IOException {
        return UserSession.decryptUserIdStarring((String) map.get("ecptPhone"));
    }

    /**
     * Reads one stored switch, chosen by type, and replies with "true" or "false". An unknown type
     * replies "false", while an empty type gets no reply at all.
     */
    @JSMethod(alias = "getSettings")
    public void getSettings(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        String type = ParamUtils.getString(map, "type");
        if (TextUtils.isEmpty(type)) {
            return;
        }
        boolean enabled = false;
        switch (type) {
            case "msgBanner":
                // Reads with a default of 1, so the banner counts as on until a value has been
                // saved.
                if (MessagePrefs.getNotifyOpenOrDefault("MSG_BANNER", 1) == 1) {
                    enabled = true;
                }
                break;
            case "watermark":
                enabled = FeatureSwitch.isWatermarkEnabled();
                break;
            case "headphone":
                // Reads without a default and is on only when the stored value is 1, the same
                // value setSettings writes for true.
                if (MessagePrefs.getNotifyOpen("SPEAKER") == 1) {
                    enabled = true;
                }
                break;
            case "bgm":
                enabled = NoticeSettings.getSwitch(NoticeSettings.Key.OPT_VOICE);
                break;
            case "shake":
                enabled = NoticeSettings.getSwitch(NoticeSettings.Key.VIBRATE);
                break;
            case "sound":
                enabled = NoticeSettings.getSwitch(NoticeSettings.Key.MSG_VOICE);
                break;
            case "systemMode":
                // Defaults to true, so the app counts as following the system until the flag has
                // been written.
                enabled = SKV.single().getBoolean("night_mode_follow_system", true);
                break;
            default:
                break;
        }
        if (iDispatchCallBack != null) {
            iDispatchCallBack.onCallBack(new JSCallData(0, "ok", String.valueOf(enabled)));
        }
    }

    /**
     * The callback is called without a null check, unlike the other async handlers. The reply is
     * "1" when the skin switch is on and "0" otherwise.
     */
    @JSMethod(alias = "getSpecSkinStatus")
    public void getSpecSkinStatus(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        iDispatchCallBack.onCallBack(new JSCallData(0, "ok", SkinSettings.isSkinSwitchEnabled() ? "1" : "0"));
    }

    @JSMethod(alias = "getStatusBarHeight", sync = true)
    public int getStatusBarHeight(BridgeWebView bridgeWebView, Map<String, Object> map) throws IOException {
        // The pixel height is converted to dp and then truncated by the int cast. For example,
        // 24.8 dp is returned as 24.
        return (int) DisplayUtils.pxToDp(DisplayUtils.loadStatusBarHeight());
    }

    /**
     * Reads from the same H5Prefs store that setStorage writes to, using the "key" argument.
     */
    @JSMethod(alias = "getStorage", sync = true)
    public String getStorage(BridgeWebView bridgeWebView, Map<String, Object> map) throws IOException {
        return H5Prefs.getH5Value(ParamUtils.getString(map, "key"));
    }

    @JSMethod(alias = "getVersion", sync = true)
    public String getVersion(BridgeWebView bridgeWebView, Map<String, Object> map) throws IOException {
        return AppConfig2.versionName;
    }

    /**
     * Opens the camera only when both stickerId and stickerType are non-empty. Otherwise it does
     * nothing, and in no case is the callback called.
     */
    @JSMethod(alias = "camera")
    public void openSoulCamera(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        try {
            String stickerId = ParamUtils.getString(map, "stickerId");
            String stickerType = ParamUtils.getString(map, "stickerType");
            String type = ParamUtils.getString(map, "type");
            // A missing type becomes "", so QuickStickerModel always receives a non-null string.
            if (type == null) {
                type = "";
            }
            if (!TextUtils.isEmpty(stickerId) && !TextUtils.isEmpty(stickerType)) {
                // Both ids must be decimal integers. A value such as "abc" throws
                // NumberFormatException before the route is built, so nothing opens.
                QuickStickerModel quickStickerModel = new QuickStickerModel(Integer.valueOf(stickerType), Integer.valueOf(stickerId), type);
                RouteRequest request = SoulRouter.instance().build("/camera/squareCameraActivity");
                request.withSerializable("KEY_QUICK_STICKER", quickStickerModel);
                request.navigate();
            }
        } catch (NumberFormatException e) {
            // The parse failure is only printed, and the page gets no reply.
            e.printStackTrace();
        }
    }

    /**
     * Shows a native picker chosen by mode ("region", "sex", "date" or "datetime") and sends the
     * choice back as a JSON string. Any other mode shows nothing and never calls back. Each branch
     * casts the bridge context to Activity, so it must be one.
     */
    @JSMethod(alias = "picker")
    public void picker(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        String mode = ParamUtils.getString(map, "mode");
        if ("region".equals(mode)) {
            RegionPicker regionPicker = new RegionPicker((Activity) BridgeUtils.getContext2(bridgeWebView));
            // No default region is set, so the picker opens with no preselected province, city or
            // area.
            regionPicker.setDefaultRegion(null, null, null);
            // The reply has the form
            // {"mode":"region","payload":{"province":{"text":…},"city":{…},"area":{…}}}.
            regionPicker.setOnRegionSelectedListener((province, city, area) -> {
                if (iDispatchCallBack != null) {
                    JSONObject result = new JSONObject();
                    JSONObject payload = new JSONObject();
                    try {
                        result.put("mode", "region");
                        payload.put("province", new JSONObject().put("text", province));
                        payload.put("city", new JSONObject().put("text", city));
                        payload.put("area", new JSONObject().put("text", area));
                        result.put("payload", payload);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    iDispatchCallBack.onCallBack(new JSCallData(0, "ok", result.toString()));
                }
            });
            regionPicker.showAtBottom(bridgeWebView);
        } else if ("sex".equals(mode)) {
            Activity activity = (Activity) BridgeUtils.getContext2(bridgeWebView);
            String[] items = {"男", "女"};
            ItemPickerDialog itemPickerDialog = new ItemPickerDialog(activity, items, null);
            itemPickerDialog.setTitle(null);
            // The dialog is shown before its listener is attached; selecting an item first
            // dismisses the dialog, then builds the reply.
            itemPickerDialog.show();
            itemPickerDialog.setOnItemClickListener((adapterView, itemView, position, id) -> {
                itemPickerDialog.dismiss();
                JSONObject result = new JSONObject();
                // Position 0 sends the first item, and any other position sends the second item as
                // the payload string.
                if (position == 0) {
                    try {
                        result.put("mode", "sex");
                        result.put("payload", "男");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        result.put("mode", "sex");
                        result.put("payload", "女");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (iDispatchCallBack != null) {
                    iDispatchCallBack.onCallBack(new JSCallData(0, "ok", result.toString()));
                }
            });
        } else if ("date".equals(mode)) {
            DatePickerPopup datePickerPopup = new DatePickerPopup((Activity) BridgeUtils.getContext2(bridgeWebView));
            // Opens at 1 January 1991, 00:00, because months here are zero-based and 0 is January.
            datePickerPopup.show(1991, 0, 1, 0, 0);
            datePickerPopup.setPickerListener((year, month, day, hour, minute) -> {
                if (iDispatchCallBack != null) {
                    JSONObject result = new JSONObject();
                    JSONObject payload = new JSONObject();
                    try {
                        result.put("mode", mode);
                        payload.put("year", year);
                        // The picker gives a zero-based month, so picking March arrives as 2 and
                        // is sent as 3. Day and year are passed through unchanged.
                        payload.put("month", month + 1);
                        payload.put("day", day);
                        result.put("payload", payload);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    iDispatchCallBack.onCallBack(new JSCallData(0, "ok", result.toString()));
                }
            });
            datePickerPopup.showAtBottom(bridgeWebView);
        } else if ("datetime".equals(mode)) {
            // "start" and "end" are epoch milliseconds read as doubles, and the cast to long drops
            // any fraction. Missing values fall back to whatever ParamUtils.getDouble returns.
            long startTime = (long) ParamUtils.getDouble(map, "start");
            long endTime = (long) ParamUtils.getDouble(map, "end");
            String title = ParamUtils.getString(map, "title");
            Activity activity = (Activity) BridgeUtils.getContext2(bridgeWebView);
            // An empty or missing title is replaced by a fixed default title.
            if (TextUtils.isEmpty(title)) {
                title = "请选择开奖时间";
            }
            DatePickerPopup datePickerPopup = new DatePickerPopup(activity, title, TimePickerView.Type.DAY_HOUR);
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(startTime);
            // The end time is passed as the selected time, while the start time only sets the
            // fields the picker opens on.
            datePickerPopup.setSelectedTime(endTime);
            // Calendar fields 1, 2, 5 and 11 are YEAR, MONTH (zero-based), DAY_OF_MONTH and
            // HOUR_OF_DAY. Minutes always start at 0.
            datePickerPopup.show(instance.get(1), instance.get(2), instance.get(5), instance.get(11), 0);
            datePickerPopup.setPickerListener((year, month, day, hour, minute) -> {
                if (iDispatchCallBack != null) {
                    JSONObject result = new JSONObject();
                    JSONObject payload = new JSONObject();
                    try {
                        // The JSON type of month, day and hour depends on the value. For example,
                        // 5 February at 09:00 gives "02", "05" and "09" as strings, while 12
                        // November at 14:00 gives 11, 12 and 14 as numbers. Minutes are never
                        // sent.
                        int realMonth = month + 1;
                        result.put("mode", mode);
                        payload.put("year", year);
                        // Month, day and hour below 10 are sent as zero-padded strings
                        if (realMonth < 10) {
                            payload.put("month", "0" + realMonth);
                        } else {
                            payload.put("month", realMonth);
                        }
                        if (day < 10) {
                            payload.put("day", "0" + day);
                        } else {
                            payload.put("day", day);
                        }
                        if (hour < 10) {
                            payload.put("hour", "0" + hour);
                        } else {
                            payload.put("hour", hour);
                        }
                        result.put("payload", payload);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    iDispatchCallBack.onCallBack(new JSCallData(0, "ok", result.toString()));
                }
            });
            datePickerPopup.showAtBottom(bridgeWebView);
        }
    }

    /**
     * Hands the whole argument map and callback to PermissionDispatcher, which decides what to
     * request and how to reply.
     */
    @JSMethod(alias = "requestPermissions")
    public void requestPermission(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        PermissionDispatcher.requestPermission(map, iDispatchCallBack);
    }

    @JSMethod(alias = "setMode")
    public void setMode(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        // Only the exact string "dark" turns night mode on. Any other value, or no value, selects
        // light mode.
        setUIMode("dark".equals(MapParamsUtils.getString(map, "mode")));
        // Must run after setUIMode, because it compares against the preference that setUIMode has
        // just saved.
        checkAndChangeFollowSystem();
    }

    /**
     * Uses the same type mapping as getPermissions. When access is already granted it opens the
     * app settings screen; otherwise it forwards the request to PermissionDispatcher.
     */
    @JSMethod(alias = "setPermissions")
    public void setPermissions(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        String type = ParamUtils.getString(map, "type");
        Context context = BridgeUtils.getContext2(bridgeWebView);
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // An unknown type leaves granted false, so it goes on to PermissionDispatcher. An empty
        // type returns early with nothing done.
        boolean granted = false;
        String[] permissions = null;
        String permission = null;
        switch (type) {
            case "camera":
                permission = "android.permission.CAMERA";
                break;
            case "contacts":
                permission = "android.permission.READ_CONTACTS";
                break;
            case "mike":
                permission = "android.permission.RECORD_AUDIO";
                break;
            case "photo":
                permissions = ArrayUtils.getPermissions(AppHolder.getContext());
                break;
            case "notification":
                // For notifications, granted comes only from the system notification setting. Both
                // checks below are skipped, because neither permission nor permissions is set for
                // this type.
                granted = NotificationManagerCompat.from(BridgeUtils.getContext2(bridgeWebView)).areNotificationsEnabled();
                break;
            case "location":
                permission = "android.permission.ACCESS_FINE_LOCATION";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(permission)) {
            granted = Permissions.areAllGranted(context, new String[]{permission});
        }
        if (permissions != null) {
            granted = Permissions.areAllGranted(context, permissions);
        }
        // Already granted: open the app's settings page so the user can change it there
        if (granted) {
            // Both paths return, so no permission request follows once access is already granted.
            try {
                AppSettingsOpener.openAppSettings(BridgeUtils.getContext2(bridgeWebView));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Reached only when access is not granted, including for unknown types. The raw map goes
        // on to the dispatcher.
        PermissionDispatcher.requestPermission(map, iDispatchCallBack);
    }

    /**
     * Writes one switch chosen by type from the boolean "status" argument. No handler calls back,
     * and an empty or unknown type changes nothing.
     */
    @JSMethod(alias = "setSettings")
    public void setSettings(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) throws IOException {
        String type = MapParamsUtils.getString(map, "type");
        boolean status = MapParamsUtils.getBoolean(map, "status");
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "msgBanner":
                // Saves 1 or 0, matching the check for 1 in getSettings.
                MessagePrefs.saveNotifyOpen("MSG_BANNER", status ? 1 : 0);
                return;
            case "watermark":
                FeatureSwitch.setWatermarkEnabled(status);
                return;
            case "headphone":
                MessagePrefs.saveNotifyOpen("SPEAKER", status ? 1 : 0);
                return;
            case "bgm":
                NoticeSettings.setSwitch(NoticeSettings.Key.OPT_VOICE, status);
                return;
            case "shake":
                NoticeSettings.setSwitch(NoticeSettings.Key.VIBRATE, status);
                return;
            case "sound":
                NoticeSettings.setSwitch(NoticeSettings.Key.MSG_VOICE, status);
                return;
            // The flag is stored before the mode check. Turning it on while the saved mode differs
            // from what NightModeUtils reports switches the UI right away; turning it off leaves
            // the current mode as it is.
            case "systemMode":
                SKV.single().putBoolean("night_mode_follow_system", status);
                checkAndChangeMode(status);
                return;
            default:
                return;
        }
    }

    /**
     * Stores the "status" argument as the skin switch that getSpecSkinStatus reports as "1" or
     * "0".
     */
    @JSMethod(alias = "setSpecSkinStatus")
    public void setSpecSkinStatus(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack iDispatchCallBack) {
        SkinSettings.setSkinSwitchEnabled(ParamUtils.getBoolean(map, "status"));
    }

    /**
     * A sync call with no return value. It stores "value" under "key" in the store that getStorage
     * reads.
     */
    @JSMethod(alias = "setStorage", sync = true)
    public void setStorage(BridgeWebView bridgeWebView, Map<String, Object> map) throws IOException {
        H5Prefs.setH5Value(ParamUtils.getString(map, "key"), ParamUtils.getString(map, "value"));
    }
}
