/*
 * Gives web pages a bridge module named "device" with device queries: notification permission, QR
 * code generation, battery level and charging state, opening the app permission settings, a
 * microphone permission check, and a batch check of which apps are installed. The asynchronous
 * methods reply through the bridge callback. Where they report errors, they use code -1. The two
 * sync methods return a string directly. A QR code request runs from createQRCode through an
 * optional Glide load of the embedded image into handleQRCode and then bitmapToBase64. When no
 * image is given, or the load fails, it uses the bundled share_logo.
 */
package cn.syvefen.android.h5.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import app.context.AppHolder;

import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.MapParamsUtils;
import cn.syvefen.lib.permissions.Permissions;

import app.permission.request.RecordAudioPermission;

import app.util2.AppLaunchHelper;
import app.util2.AppSettingsOpener;

import qrcode.QrCodeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSCallData;
import com.walid.jsbridge.factory.JSMethod;
import com.walid.jsbridge.factory.JSMoudle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.permission.result.PermissionResult;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import app.jsbridge.BaseH5Module;

@JSMoudle(name = "device")
public class DeviceModule extends BaseH5Module {


    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality value 100 has no effect, and
     * then as Base64. It returns null if compressing or encoding throws. Base64.DEFAULT inserts
     * line breaks into long output.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bitmapBytes = baos.toByteArray();
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Builds a square QR bitmap of size by size pixels and passes in the given image with
     * imageSize for both its dimensions. A null result replies -1 "convert failed", and otherwise
     * the Base64 PNG is sent as the data with code 0.
     */
    private void handleQRCode(String text, int size, Bitmap bitmap, int imageSize, IDispatchCallBack callBack) {
        String newUrl = text;
        Bitmap bitmap1 = QrCodeUtils.createQRCodeBitmap(newUrl, size, size, bitmap,
                imageSize, imageSize);
        if (bitmap1 == null) {
            callBack.onCallBack(new JSCallData(-1, "convert failed", ""));
            return;
        }
        String convert = bitmapToBase64(bitmap1);
        // Removes the line breaks added by Base64.DEFAULT so the page receives one continuous
        // Base64 string.
        convert = convert.replace("\n", "");
        callBack.onCallBack(new JSCallData(0, "success", convert));
        return;
    }

    /**
     * 检测是否具有推送权限
     *
     * @param view
     * @param map
     * @param callBack
     */
    @JSMethod(alias = "checkHasPushPermission")
    public void checkHasPushPermission(BridgeWebView view, Map<String, Object> map, IDispatchCallBack callBack) {
        // The answer is sent as the string "true" or "false" in the data field, not as a JSON
        // boolean.
        boolean isPermission = NotificationManagerCompat.from(BridgeUtils.getContext2(view)).areNotificationsEnabled();
        String isPermissionStr = isPermission ? "true" : "false";
        callBack.onCallBack(new JSCallData(0, "", isPermissionStr));
    }

    /**
     * 生成二维码
     */
    @JSMethod(alias = "createQRCode")
    public void createQRCode(BridgeWebView view, Map<String, Object> map, IDispatchCallBack callBack) {
        // A missing text still replies with code 0, so the page has to tell that case apart by its
        // message and empty data.
        String text = (String) map.get("text");
        if (text == null) {
            callBack.onCallBack(new JSCallData(0, "text == null", ""));
            return;
        }
        String image = (String) map.get("image");
        int imageSize = (int) ParamUtils.getDouble(map, "imageSize");
        int size = (int) ParamUtils.getDouble(map, "size");
        // Sizes are cast to int, so any value below 1 counts as unset. Size defaults to 200, and
        // imageSize defaults to a fifth of size: 200 gives 40, and 300 gives 60.
        if (size == 0) {
            size = 200;
        }
        if (imageSize == 0) {
            imageSize = size / 5;
        }
        // With no image, the bundled logo is used at the requested size and imageSize.
        if (TextUtils.isEmpty(image)) {
            Bitmap logo = BitmapFactory.decodeResource(AppHolder.getContext().getResources(), R.drawable.share_logo);
            handleQRCode(text, size, logo, imageSize, callBack);
            return;
        }
        // Final copies are needed because size and imageSize are reassigned above, and the
        // anonymous Glide target can only capture effectively final locals.
        final int finalSize = size;
        final int finalImageSize = imageSize;
        // The reply is sent later, from the Glide target, once the image URL has loaded or failed.
        Glide.with(BridgeUtils.getContext2(view)).
                asBitmap().
                load(image).
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        handleQRCode(text, finalSize, resource, finalImageSize, callBack);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed image load still produces a QR code, using the bundled logo in
                        // place of the requested image.
                        super.onLoadFailed(errorDrawable);
                        Bitmap logo = BitmapFactory.decodeResource(AppHolder.getContext().getResources(), R.drawable.share_logo);
                        handleQRCode(text, finalSize, logo, finalImageSize, callBack);
                    }
                });
    }

    /**
     * 获取电池信息
     */
    @JSMethod(alias = "getBatteryInfo")
    public void getBatteryValue(BridgeWebView view, Map<String, Object> map, IDispatchCallBack callBack) {
        try {
            // BATTERY_PROPERTY_CAPACITY gives the remaining charge as an integer percentage. Reply
            // data looks like {"level":85,"isCharging":true}.
            BatteryManager batteryManager = (BatteryManager) BridgeUtils.getContext2(view).getSystemService(Context.BATTERY_SERVICE);
            int battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("level", battery);
            jsonObject.put("isCharging", AppSettingsOpener.isCharging(BridgeUtils.getContext2(view)));// 充电状态

            callBack.onCallBack(new JSCallData(0, "success", jsonObject.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the page receives code -1 with the data "0".
            callBack.onCallBack(new JSCallData(-1, "error", "0"));
        }
    }

    /**
     * 跳转到应用权限设置
     */
    @JSMethod(alias = "goToAppPermissionPage")
    public void goToAppPermissionPage(BridgeWebView view, Map<String, Object> map, IDispatchCallBack callBack) {
        try {
            // The page gets no reply whether opening the settings succeeds or fails.
            AppSettingsOpener.openPermissionSettings(BridgeUtils.getContext2(view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    @JSMethod(alias = "hasVoicePermission", sync = true)
    public String hasVoicePermission(BridgeWebView view, Map<String, Object> map) {
        // The listener can only change the result through this holder, which starts as "false".
        // The method returns whatever value the listener has set by the time
        // requestPermissionsForContext returns.
        AtomicReference<String> hasPermission = new AtomicReference<>("false");
        Permissions.requestPermissionsForContext(BridgeUtils.getContext2(view), new RecordAudioPermission(
                false, null
        ) {
            @Override
            public void onGranted(@NotNull PermissionResult permissionResult) {
                hasPermission.set("true");
            }

            @Override
            public void onDenied(@NotNull PermissionResult permissionResult) {
                hasPermission.set("false");
            }
        });
        return hasPermission.get();
    }

    /*用于判断APP是否安装(批量)*/
    @JSMethod(alias = "isAPPInstall", sync = true)
    public String isAPPInstall(BridgeWebView view, Map<String, Object> map) throws IOException {
        try {
            // packages is a JSON array string. For example, ["a.b","c.d"] yields
            // {"a.b":true,"c.d":false}. Empty names are skipped, and any exception, including a
            // list that fails to parse, makes the method return "{}".
            String packages = MapParamsUtils.getString(map, "packages");
            List<String> packageList = GsonTool.jsonToArrayEntity(packages, String.class);
            JSONObject jsonObject = new JSONObject();
            for (String packageName : packageList) {
                if (TextUtils.isEmpty(packageName)) {
                    continue;
                }
                jsonObject.put(packageName, AppLaunchHelper.isPackageInstalled(AppHolder.getContext(), packageName));
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "{}";
    }
}
