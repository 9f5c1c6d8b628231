/*
 * Draws a compass-style card with four gradient rings, an arrow and own-position marker turned by
 * an outside angle, and a captured head card set away from the center by the target's bearing and
 * distance band. Coordinates arrive through setLocation or from a target-info request started by a
 * timer. Each response or state setter calls refreshCompass, which recomputes ring sizes,
 * distance, bearing and card position, then inflates a head layout and captures it into a bitmap
 * 200 ms later for onDraw. onMeasure fixes the center, so positions computed before it are
 * relative to the origin. Drags scroll the view within limits, and a tap on the card can start a
 * location-permission and status flow.
 */
package cn.syvefen.android.component.chat.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.syvefen.android.client.component.middle.platform.bean.TargetChatInfo;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.client.component.middle.platform.utils.GeoUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ChatRequestHelper;
import cn.syvefen.android.component.chat.utils.ChatABTestUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.view.CenteredImageSpan;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.rxutil.RxUtils2;
import app.util2.DisplayUtils;
import app.util2.ToastUtils;

import app.permission.PermissionDialog;

import app.permission.result.PermissionResult;

import app.permission.request.LocationPermission;

import app.profile.UserSession;

import org.jetbrains.annotations.NotNull;

import imaging.BitmapUtils2;

import app.util2.DensityUtils2;

public class CompassConversationView extends View {
    /**
     * When true, the arrow and marker are not drawn, the distance text is hidden and the head card
     * is pulled to the center.
     */
    private boolean meOut;
    /**
     * Only while true can a tap on the card start the location flow, and only then is the extra
     * location description shown and its exposure event logged.
     */
    private boolean loveInfoUnfold;
    /**
     * Last touch position, kept so each ACTION_MOVE scrolls by the delta since the previous event.
     */
    float lastTouchX;
    float lastTouchY;
    /**
     * 用户是否隐身
     */
    private boolean userHidden;
    /**
     * 目标距离自己是否小于近距阈值
     */
    private boolean nearby;
    /**
     * Horizontal drag limit, 0 until setOutRange runs. With 0, any nonzero horizontal delta fails
     * the bounds check in ACTION_MOVE, so neither axis scrolls.
     */
    private int maxScrollX;
    // 纵向最大滚动距离
    float maxScrollY = DpUtils.dpToPx(116.0F);

    /**
     * Told when a refresh response hides the target or shows it again. It may be null, and each
     * call site checks for that.
     */
    OnUserStateListener userStateListener;

    private Context context;

    /**
     * 画笔
     */
    private Paint ringPaint;
    /**
     * Gradient for ring 3, the outermost. The four arrays share the same five RGB values and
     * differ only in the alpha byte, so the rings fade as they go outward: solid, then soft, then
     * medium, then faint.
     */
    public int[] ringColorsFaint = new int[]{
            Color.parseColor("#33b82bcd"),
            Color.parseColor("#33e03ae5"),
            Color.parseColor("#33951eb9"),
            Color.parseColor("#3346008b"),
            Color.parseColor("#33660c9e")
    };
    public int[] ringColorsMedium = new int[]{
            Color.parseColor("#7fb82bcd"),
            Color.parseColor("#7fe03ae5"),
            Color.parseColor("#7f951eb9"),
            Color.parseColor("#7f46008b"),
            Color.parseColor("#7f660c9e")
    };
    public int[] ringColorsSoft = new int[]{
            Color.parseColor("#99b82bcd"),
            Color.parseColor("#99e03ae5"),
            Color.parseColor("#99951eb9"),
            Color.parseColor("#9946008b"),
            Color.parseColor("#99660c9e")
    };
    public int[] ringColorsSolid = new int[]{
            Color.parseColor("#b82bcd"),
            Color.parseColor("#e03ae5"),
            Color.parseColor("#951eb9"),
            Color.parseColor("#46008b"),
            Color.parseColor("#660c9e")
    };
    /**
     * 指針填充畫筆
     */
    private Paint fillPaint;
    /**
     * Ring sizes in pixels, filled by both update methods. Each value is twice the radius drawn,
     * so dividing a sum of two entries by 4 gives the midpoint between two drawn rings.
     */
    int[] ringRadii = new int[4];
    /**
     * 自定義View的寬度
     */
    private int viewWidth;
    /**
     * 自定義View的高度
     */
    private int viewHeight;
    /**
     * 圓環、羅盤圖片中心點x坐標
     */
    private int centerX;
    /**
     * 圓環、羅盤圖片中心點y坐標
     */
    private int centerY;
    // 測量後的view尺寸
    private int measuredWidth;
    /**
     * Sizes offered by the parent in the last onMeasure. The view's own size is set separately and
     * does not depend on them.
     */
    private int measuredHeight;
    /**
     * Must be set through setChatInfo before the refresh timer fires, because fetchTargetChatInfo
     * reads the target's user id from it.
     */
    private TargetChatInfo targetChatInfo;

    //雷達中心纬度，，没有就是0
    private double myLat;
    //雷達中心经度，，没有就是0
    private double myLon;
    //觀察目标纬度，，没有就是0
    private double targetLat;
    //觀察目标经度，，没有就是0
    private double targetLon;

    private double radarRadius;
    private double nearThreshold;
    /**
     * Distance band limits in meters. They are used only when the array has at least 4 entries,
     * and they must ascend for every band to be reachable.
     */
    private int[] radarRanges;
    /**
     * Compass bearing from me to the target in degrees. Values from 0 to 180 place the head card
     * to the right of the center, and any other value places it to the left.
     */
    private double bearing;//方位
    /**
     * Set at the start of onDraw so drawCompass can paint on it. It is only valid during that draw
     * pass.
     */
    private Canvas canvas;
    /**
     * 指针转动角度
     */
    private float rotation = 0;
    /**
     * Band multiplier. refreshCompass sets it to 1 before either update method runs, so band
     * limits are compared at 1000-meter steps or at the raw radarRanges values.
     */
    private float scale = 1;
    /**
     * Half of a 36 dp icon, used to center the head card on the computed point.
     */
    private float halfIconSize;
    /**
     * Where the head card is anchored, computed from the center, offsetDistance and bearing.
     */
    private float pointX;
    private float pointY;

    private double offsetDistance;
    private Bitmap directionBitmap;
    private Bitmap headCardBitmap;
    private Bitmap locationBitmap;
    private Bitmap hintBitmap;
    private Bitmap backgroundBitmap;
    /**
     * Odd values show the permission hint and even values show the match-limit hint. The count
     * increases on each pass through the no-permission branch.
     */
    private int hintCount = 1;
    /**
     * True from a location status report until the next refresh response that shows the target.
     * While true, the head card reads "distance being calculated".
     */
    private boolean calculating = false;

    public CompassConversationView(Context context) {
        this(context, null);
    }

    public CompassConversationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassConversationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Paints and bitmaps are created here, so drawing can start right after construction. The
        // Glide background arrives later.
        init(context);
    }

    /**
     * Sets up the ring paint as a 4 px anti-aliased stroke, which onDraw gives a new gradient
     * shader per ring. It also sets up a red fill paint and loads the bitmaps.
     */
    public void init(Context context) {
        this.context = context;
        //指南针圆环画笔
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(4);

        //指针中三角画笔
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(context.getResources().getColor(R.color.red));
        loadBitmaps();
    }

    /**
     * Fills the inflated head layout with age text (plus two spaces when present), zodiac name and
     * avatar. It then captures the layout into headCardBitmap 200 ms later on the main thread.
     * Until that capture runs, the previous card stays on screen.
     */
    private void setUserInfo(View view) {
        TextView ageInfo = view.findViewById(R.id.tv_other_age_info);
        ageInfo.setText((TextUtils.isEmpty(targetChatInfo.targetUserInfo.ageDecadeDesc) ? "" : targetChatInfo.targetUserInfo.ageDecadeDesc + "  ") + GeoUtils.zodiacName(targetChatInfo.targetUserInfo.constellation));
        HeadHelper.loadNamedAvatarLegacy(targetChatInfo.targetUserInfo.avatarName, targetChatInfo.targetUserInfo.avatarColor, view.findViewById(R.id.other_avatar));
        LightExecutor.runOnMainDelayed(200, () -> setHeadCardBitmap(view));
    }

    /**
     * Decodes the marker and arrow from raw resources and scales them to 38x38 dp and 187x160 dp.
     * The 515 dp background is loaded through Glide, and its callback stores it and redraws.
     * halfIconSize becomes 18 dp.
     */
    private void loadBitmaps() {
        halfIconSize = DisplayUtils.dpToPx(36) / 2;
        locationBitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.raw.pic_location_me));
        locationBitmap = BitmapUtils2.scaleBitmap(locationBitmap, (int) DisplayUtils.dpToPx(38), (int) DisplayUtils.dpToPx(38), false);
        directionBitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(R.raw.pic_direction));
        directionBitmap = BitmapUtils2.scaleBitmap(directionBitmap, (int) DisplayUtils.dpToPx(187), (int) DisplayUtils.dpToPx(160), false);
        Glide.with(context).asBitmap()
                .override((int) DisplayUtils.dpToPx(515), (int) DisplayUtils.dpToPx(515))
                .load(R.drawable.bg_love_card)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        backgroundBitmap = resource;
                        invalidate();
                    }
                });
    }

    /**
     * Treats a missing target or missing user info as hidden. Otherwise the target is hidden when
     * its show state is 0, or when its position is closed and the AB variant check fails.
     */
    private boolean isTargetHidden() {
        if (targetChatInfo == null || targetChatInfo.targetUserInfo == null) {
            return true;
        }
        return targetChatInfo.targetUserInfo.chatInfoShowState == 0 ||
                (targetChatInfo.targetUserInfo.positionOpenStatus == 0 && !ChatABTestUtils.isSceneVariantAOrB());
    }

    /**
     * Returns the last angle passed to setVal.
     */
    public float getVal() {
        return rotation;
    }


    //*******定時刷新
    private Disposable timerDisposable;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        handler.removeMessages(1);
        recycleBitmap(directionBitmap);
        recycleBitmap(headCardBitmap);
        recycleBitmap(locationBitmap);
        recycleBitmap(hintBitmap);
    }

    /**
     * Disposes any running timer before starting a new 30-second one, so repeated calls keep one
     * timer. Any exception from the start is swallowed.
     */
    public void startRefreshTimer() {
        try {
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
            timerDisposable = RxUtils2.startLongTimer(t -> {
                fetchTargetChatInfo(t);
            }, 30, TimeUnit.SECONDS);
        } catch (Exception ignored) {
        }
    }

    private void fetchTargetChatInfo(Long t) throws Exception {
        // Asks for the latest target info using the encrypted id of the stored target. A null
        // response is ignored, and onError only defers to the base callback.
        ChatRequestHelper.getTargetChatInfo(UserSession.encryptUserIdValue(String.valueOf(targetChatInfo.targetUserInfo.userId)), new SimpleHttpCallback<TargetChatInfo>() {
            @Override
            public void onNext(TargetChatInfo targetUserInfo) {
                if (targetUserInfo == null) {
                    return;
                }
                new StringBuilder().append("---ddtargetUserInfo:").append(targetUserInfo);
                // Show state 0 marks the target hidden. The next refresh then draws no arrow or
                // marker and puts the card at the center before the listener hears the target
                // left.
                if (targetUserInfo.targetUserInfo.chatInfoShowState == 0) {
                    userHidden = true;
                    refreshCompass();
                    if (userStateListener != null) userStateListener.onUserLeaved();
                } else {
                    if (userStateListener != null) userStateListener.onUserJoined(targetUserInfo);
                    userHidden = false;
                    // The request returns only the target, so my own position is refreshed here
                    // from the shared constants.
                    myLon = ApiConstants.myLon;
                    myLat = ApiConstants.myLat;
                    targetLon = targetUserInfo.targetUserInfo.positionInfo.longitude;
                    targetLat = targetUserInfo.targetUserInfo.positionInfo.latitude;
                    targetChatInfo.locationStatus = targetUserInfo.locationStatus;
                    targetChatInfo.targetUserInfo = targetUserInfo.targetUserInfo;
                    // Clears the calculating state set by reportLocationStatus, so the head card
                    // can show a real distance again.
                    calculating = false;
                    // The stored targetChatInfo is passed, not the response. userHidden is
                    // recomputed from it, and its locationStatus and targetUserInfo were just updated.
                    setChatInfo(targetChatInfo);
                    refreshCompass();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Skips null and already recycled bitmaps, so it can be called more than once on the same
     * field.
     */
    public void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        // The background is drawn only once Glide has delivered it. Before that, only the rings
        // and bitmaps appear.
        if (BitmapUtils2.isValid(backgroundBitmap)) {
            canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        }
        drawCompass();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The offered sizes are recorded, but the view always measures itself as 515 dp square.
        // The center is half of that, for example 772 px at a density of 3.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        measuredWidth = widthSize;
        measuredHeight = heightSize;

        viewWidth = (int) DisplayUtils.dpToPx(515);
        viewHeight = (int) DisplayUtils.dpToPx(515);

        setMeasuredDimension(viewWidth, viewHeight);

        centerX = viewWidth / 2;//圖片中心點x坐標
        centerY = viewHeight / 2;//圖片中心點y坐標
        // The card position depends on centerX and centerY, so positions are recomputed once the
        // center is known.
        refreshCompass();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On down and unhandled cases, the code after the switch stops the parent from
        // intercepting, so drags stay with this view. Only ACTION_UP hands interception back.
        ViewParent parent = getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                // A tap is checked only while the hint bitmap is shown and the info is unfolded.
                // The hit rectangle is on the same side as the drawn card.
                if (BitmapUtils2.isValid(hintBitmap) && loveInfoUnfold) {
                    RectF rect;
                    if (bearing >= 0 && bearing <= 180) {
                        rect = new RectF(centerX - headCardBitmap.getHeight() / 2, centerY - headCardBitmap.getHeight() / 2, centerX + headCardBitmap.getWidth() + headCardBitmap.getHeight() / 2, centerY + headCardBitmap.getHeight() / 2);
                    } else {
                        rect = new RectF(centerX - headCardBitmap.getWidth(), centerY - headCardBitmap.getHeight() / 2, centerX, centerY + headCardBitmap.getHeight() / 2);
                    }
                    if (rect.contains(lastTouchX, lastTouchY)) {
                        RingAnalyticsV2.getInstance().onEvent("clk", "Lovebell_OpenLocationClk", new HashMap<>());
                        // Without location permission, the dialog runs first, then the status is
                        // reported and a refresh follows 2 s later. With permission already
                        // granted, the status is reported, then 2 s later a toast shows and the
                        // timer restarts.
                        if (!Permissions.areAllGranted(AppListenerHelper.getResumedActivity(), LocationPermission.PERMISSIONS)) {
                            requestLocationPermission(() -> {
                                reportLocationAndRefresh();
                            });
                        } else {
                            reportLocationStatus(() -> {
                                scheduleToastDelayed();
                            });
                        }
                        return true;
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // If a scroll has already passed a limit, it is snapped back to that limit and the
                // event goes to the base class without moving further.
                if (Math.abs(getScrollX()) > maxScrollX) {
                    scrollTo(getScrollX() > 0 ? maxScrollX : -maxScrollX, getScrollY());
                    return super.onTouchEvent(event);
                }
                if (Math.abs(getScrollY()) > maxScrollY) {
                    scrollTo(getScrollX(), getScrollY() > 0 ? (int) maxScrollY : -(int) maxScrollY);
                    return super.onTouchEvent(event);
                }

                float moveX = event.getX() - lastTouchX;
                float moveY = event.getY() - lastTouchY;

                lastTouchX = event.getX();
                lastTouchY = event.getY();

                // getScroll minus the delta is the scroll value after moving. The move is applied
                // only when both axes stay within their limits. scrollBy takes the negative delta,
                // so the content follows the finger.
                if (Math.abs(getScrollX() - moveX) <= maxScrollX && Math.abs(getScrollY() - moveY) <= maxScrollY) {
                    scrollBy(-(int) moveX, -(int) moveY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                parent.requestDisallowInterceptTouchEvent(false);
                return false;
            default:
                return super.onTouchEvent(event);
        }
        parent.requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * Restarting the timer both resets its 30-second cycle and replaces any earlier timer.
     */
    private void refreshNow() {
        startRefreshTimer();
    }

    private void scheduleRefreshDelayed() {
        LightExecutor.runOnMainDelayed(2000, this::refreshNow);
    }

    private void reportLocationAndRefresh() {
        reportLocationStatus(this::scheduleRefreshDelayed);
    }

    /**
     * Does nothing unless the resumed activity is a FragmentActivity, because the dialog needs its
     * fragment manager. Only a grant runs onAccepted, and a denial or an earlier denial ends the
     * flow.
     */
    private void requestLocationPermission(Runnable onAccepted) {
        Activity resumedActivity = AppListenerHelper.getResumedActivity();
        if (!(resumedActivity instanceof FragmentActivity)) {
            return;
        }
        PermissionDialog.Builder.Companion.createBuilder()
                .setActivity((FragmentActivity) resumedActivity)
                .setFragmentManager(((FragmentActivity) resumedActivity).getSupportFragmentManager())
                .setTitle("开启地理位置权限")
                .setContent("为了您能正常体验【附近的人】等功能，星屿需要申请位置权限。如您拒绝授权，不影响您使用APP的其他功能。")
                .addPermCallback(new LocationPermission(getContext(), false, "", false) {
                    @Override
                    public void onAlreadyDenied(@NotNull PermissionResult permissionResult) {

                    }

                    @Override
                    public void onDenied(@NonNull PermissionResult permissionResult) {
                        super.onDenied(permissionResult);
                    }

                    @Override
                    public void onGranted(@NotNull PermissionResult permissionResult) {
                        onAccepted.run();
                    }
                }).build().show();
    }

    /**
     * Shows the confirmation toast after 2 s, and the toast step also restarts the refresh timer.
     */
    private void scheduleToastDelayed() {
        LightExecutor.runOnMainDelayed(2000, this::showLocationEnabledToast);

    }

    private void showLocationEnabledToast() {
        ToastUtils.showText("已开启奇遇铃位置信息，在奇遇铃设置页可配置");
        startRefreshTimer();
    }

    /**
     * Sets calculating before the request, so any refresh meanwhile shows the calculating text. On
     * success, the location status is marked 1 and the callback runs. No error handler is given,
     * so on failure calculating stays set.
     */
    private void reportLocationStatus(Runnable callBack) {
        calculating = true;
        ChatRequestHelper.updateConfig("1", new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object rsp) {
                targetChatInfo.locationStatus = 1;
                callBack.run();
            }
        });
    }

    /**
     * Uses the radar bands only when at least four ranges were supplied, and the fixed 1000 m
     * steps otherwise.
     */
    public void refreshCompass() {
        scale = 1;
        if (radarRanges != null && radarRanges.length >= 4) {
            updateRadarRings();
        } else {
            updateFixedRings();
        }
    }

    /**
     * With 432 dp at a density of 3 (1296 px), the step is 1296 / 5 = 259, so the entries are 259,
     * 518, 777 and 1036 and the drawn radii are 129, 259, 388 and 518. A 1500 m distance falls in
     * the second band, giving (259 + 518) / 4 = 194.25 px.
     */
    private void updateFixedRings() {
        for (int i = 0; i < ringRadii.length; i++) {
            int baseOuter = (int) DisplayUtils.dpToPx(432);
            int step = baseOuter / (ringRadii.length + 1);
            ringRadii[i] = step * (i + 1);
        }
        double dist = GeoUtils.distanceMeters(myLon, myLat, targetLon, targetLat);
        // Distances under 1000 m are rounded to whole meters, which the meter text then shows.
        if (dist < 1000) dist = Math.round(dist);
        // Until setRadarInfo runs, nearThreshold is 0, so nearby holds only for a distance of 0 or
        // less.
        nearby = dist <= nearThreshold;
        bearing = GeoUtils.bearingDegrees(myLon, myLat, targetLon, targetLat);
        if (dist <= 0) {
            offsetDistance = 0;
        } else if (dist > 0 && dist <= scale * 1000) {
            offsetDistance = ringRadii[0] / 4f;
        } else if (dist > scale * 1000 && dist <= scale * 2000) {
            offsetDistance = (ringRadii[0] + ringRadii[1]) / 4f;
        } else if (dist > scale * 2000 && dist <= scale * 3000) {
            offsetDistance = (ringRadii[1] + ringRadii[2]) / 4f;
        } else if (dist > scale * 3000 && dist <= scale * 4000) {
            offsetDistance = (ringRadii[2] + ringRadii[3]) / 4f;
        } else {
            offsetDistance = (ringRadii[2] + ringRadii[3]) / 4f;
        }
        // Near targets sit at a quarter of the inner drawn radius, about 32 px in the example
        // above. This overrides the band choice, and hidden or out states override both.
        if (nearby) offsetDistance = (float) ringRadii[0] / 8f;
        if (userHidden || meOut) offsetDistance = 0f;
        PointF p = GeoUtils.pointOffset(centerX, centerY, offsetDistance, bearing);
        pointX = p.x;
        pointY = p.y;
        updateDistanceView(dist);
    }

    /**
     * Works like updateFixedRings, but band edges come from radarRanges. Rounding applies only
     * below the first range, so larger distances keep their fraction until the text formats them.
     */
    private void updateRadarRings() {
        for (int i = 0; i < ringRadii.length; i++) {
            int baseOuter = (int) DisplayUtils.dpToPx(432);
            int step = baseOuter / (ringRadii.length + 1);
            ringRadii[i] = step * (i + 1);
        }
        double dist = GeoUtils.distanceMeters(myLon, myLat, targetLon, targetLat);
        if (dist < radarRanges[0]) dist = Math.round(dist);
        nearby = dist <= nearThreshold;
        bearing = GeoUtils.bearingDegrees(myLon, myLat, targetLon, targetLat);
        if (dist <= 0) {
            offsetDistance = 0;
        } else if (dist > 0 && dist <= radarRanges[0] * scale) {
            offsetDistance = ringRadii[0] / 4f;
        } else if (dist > radarRanges[0] * scale && dist <= radarRanges[1] * scale) {
            offsetDistance = (ringRadii[0] + ringRadii[1]) / 4f;
        } else if (dist > radarRanges[1] * scale && dist <= radarRanges[2] * scale) {
            offsetDistance = (ringRadii[1] + ringRadii[2]) / 4f;
        } else if (dist > radarRanges[2] * scale && dist <= radarRanges[3] * scale) {
            offsetDistance = (ringRadii[2] + ringRadii[3]) / 4f;
        } else {
            offsetDistance = (ringRadii[2] + ringRadii[3]) / 4f;
        }
        if (nearby) offsetDistance = (float) ringRadii[0] / 8f;
        if (userHidden || meOut) offsetDistance = 0f;
        PointF p = GeoUtils.pointOffset(centerX, centerY, offsetDistance, bearing);
        pointX = p.x;
        pointY = p.y;
        updateDistanceView(dist);
    }

    /**
     * Each ring gets a diagonal gradient spanning its own drawn radius, so outer rings stretch the
     * same hues over a longer line.
     */
    private void drawCompass() {
        //圓環 4個
        for (int i = 0; i < ringRadii.length; i++) {
            switch (i) {
                case 0:
                    LinearGradient shader0 = new LinearGradient(centerX + ringRadii[i] / 2, centerY + ringRadii[i] / 2, centerX - ringRadii[i] / 2, centerY - ringRadii[i] / 2,
                            ringColorsSolid, null,
                            Shader.TileMode.REPEAT);
                    ringPaint.setShader(shader0);
                    canvas.drawCircle(centerX, centerY, ringRadii[i] / 2, ringPaint);
                    break;
                case 1:
                    LinearGradient shader1 = new LinearGradient(centerX + ringRadii[i] / 2, centerY + ringRadii[i] / 2, centerX - ringRadii[i] / 2, centerY - ringRadii[i] / 2,
                            ringColorsSoft, null,
                            Shader.TileMode.REPEAT);
                    ringPaint.setShader(shader1);
                    canvas.drawCircle(centerX, centerY, ringRadii[i] / 2, ringPaint);
                    break;
                case 2:
                    LinearGradient shader2 = new LinearGradient(centerX + ringRadii[i] / 2, centerY + ringRadii[i] / 2, centerX - ringRadii[i] / 2, centerY - ringRadii[i] / 2,
                            ringColorsMedium, null,
                            Shader.TileMode.REPEAT);
                    ringPaint.setShader(shader2);
                    canvas.drawCircle(centerX, centerY, ringRadii[i] / 2, ringPaint);
                    break;
                case 3:
                    LinearGradient shader = new LinearGradient(centerX + ringRadii[i] / 2, centerY + ringRadii[i] / 2, centerX - ringRadii[i] / 2, centerY - ringRadii[i] / 2,
                            ringColorsFaint, null,
                            Shader.TileMode.REPEAT);
                    ringPaint.setShader(shader);
                    canvas.drawCircle(centerX, centerY, ringRadii[i] / 2, ringPaint);
                    break;
            }
        }
        canvas.save();
        // Adding 360 makes one full turn, so the arrow and marker turn by rotation about the
        // center. The head card and hint are drawn after restore and do not turn.
        canvas.rotate(rotation + 360, centerX, centerY);
        if (!userHidden && !meOut) {
            //箭頭
            if (BitmapUtils2.isValid(directionBitmap)) {
                // The arrow is centered horizontally with its bottom edge on the center, so it
                // points up from the marker before rotation.
                canvas.drawBitmap(directionBitmap, centerX - directionBitmap.getWidth() / 2, centerY - directionBitmap.getHeight(), null);
            }
            //定位標點
            if (BitmapUtils2.isValid(locationBitmap)) {
                canvas.drawBitmap(locationBitmap, centerX - locationBitmap.getWidth() / 2, centerY - locationBitmap.getHeight() / 2, null);
            }
        }
        // Clears the last ring shader so a stale gradient is not kept on the paint between frames.
        ringPaint.setShader(null);
        canvas.restore();
        // While the hint shows, the card is drawn next to the center and the hint 50 dp below it.
        // Otherwise the card follows the computed point, shifted 86 dp left when the target is on
        // the left side.
        if (BitmapUtils2.isValid(hintBitmap)) {
            canvas.drawBitmap(hintBitmap, centerX - hintBitmap.getWidth() / 2, centerY - hintBitmap.getHeight() / 2 + DensityUtils2.dpToPx(50), null);
            if (BitmapUtils2.isValid(headCardBitmap)) {
                if (bearing >= 0 && bearing <= 180) {
                    canvas.drawBitmap(headCardBitmap, centerX - headCardBitmap.getHeight() / 2, centerY - headCardBitmap.getHeight() / 2, null);
                } else {
                    canvas.drawBitmap(headCardBitmap, centerX - headCardBitmap.getWidth() + DensityUtils2.dpToPx(36) - headCardBitmap.getHeight() / 2, centerY - headCardBitmap.getHeight() / 2, null);
                }
            }
        } else {
            if (BitmapUtils2.isValid(headCardBitmap)) {
                if (bearing >= 0 && bearing <= 180) {
                    canvas.drawBitmap(headCardBitmap, pointX - halfIconSize, pointY - halfIconSize - DisplayUtils.dpToPx(2), null);
                } else {
                    canvas.drawBitmap(headCardBitmap, pointX - DisplayUtils.dpToPx(86), pointY - halfIconSize - DisplayUtils.dpToPx(2), null);
                }
            }
        }
    }

    /**
     * Inflates the left or right head layout for the current bearing, fills it by state, and
     * captures it through setUserInfo. The states are calculating, location missing or not
     * granted, or a normal distance.
     */
    private void updateDistanceView(double dist) {
        if (targetChatInfo == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (bearing >= 0 && bearing <= 180) {
            view = inflater.inflate(R.layout.c_ct_view_head_r, null);
        } else {
            view = inflater.inflate(R.layout.c_ct_view_head_l, null);
        }
        TextView tvDis = view.findViewById(R.id.tv_dis);
        TextView loveInfoDesc = view.findViewById(R.id.c_ct_check_distance);
        if (calculating) {
            tvDis.setVisibility(VISIBLE);
            tvDis.setText("距离计算中...");
            setUserInfo(view);
            hintBitmap = null;
        } else if ((targetChatInfo.targetUserInfo.positionOpenStatus == 1 && AppListenerHelper.getResumedActivity() != null && !Permissions.areAllGranted(AppListenerHelper.getResumedActivity(), LocationPermission.PERMISSIONS))
                || !targetChatInfo.isGrantLocationInSetting()) {
            if (loveInfoUnfold) {
                loveInfoDesc.setVisibility(VISIBLE);
                RingAnalyticsV2.getInstance().onEvent("exp", "Lovebell_OpenLocationExp", new HashMap<>());
            } else {
                loveInfoDesc.setVisibility(GONE);
            }
            setUserInfo(view);
            tvDis.setText(getHideText());
            View descriptionView = LayoutInflater.from(context).inflate(R.layout.c_ct_chat_love_bell_text, null);
            // Starting from 1, the permission hint shows first and the match-limit hint second,
            // switching on every pass.
            if (hintCount % 2 == 1) {
                TextView hint = descriptionView.findViewById(R.id.c_ct_description_text);
                hint.setText("当前未开启位置权限");
            } else {
                TextView hint = descriptionView.findViewById(R.id.c_ct_description_text);
                hint.setText("奇遇铃匹配次数受限");
            }
            hintCount++;
            LightExecutor.runOnMainDelayed(200, () -> setHintBitmap(descriptionView));
            // Replaces any queued refresh with one in 2 s. While this branch keeps being chosen,
            // it loops every 2 s and switches the hint each time.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 2000);
        } else {
            if (targetChatInfo.targetUserInfo != null) {
                tvDis.setVisibility(VISIBLE);
                // Above 100 km, with the position closed, or without permission, the server's
                // default text is shown. 1560 m reads "1.6km" and 640 m reads "640m".
                if (dist >= 100000 || targetChatInfo.targetUserInfo.positionOpenStatus == 0 || !Permissions.areAllGranted(AppListenerHelper.getResumedActivity(), LocationPermission.PERMISSIONS)) {
                    tvDis.setText(targetChatInfo.defaultDistanceStr);
                } else if (dist >= 1000) {
                    String distance = "";
                    if (!userHidden && !meOut) {
                        distance = "Ta距你" + String.format("%.1f", (dist / 1000)) + "km";
                    }
                    tvDis.setText(distance);
                } else {
                    String distance = "";
                    if (!userHidden && !meOut) {
                        distance = "Ta距你" + (int) dist + "m";
                    }
                    tvDis.setText(distance);
                }
                // With either side hidden, the text was left empty and is also hidden.
                if (userHidden || meOut) {
                    tvDis.setVisibility(GONE);
                }
                setUserInfo(view);
            } else {
                tvDis.setVisibility(GONE);
            }
            loveInfoDesc.setVisibility(GONE);
            // Clearing the hint switches drawCompass back to placing the card at the computed
            // point.
            hintBitmap = null;
        }
    }

    private CharSequence getHideText() {
        // Index 5 is the asterisk, which the span replaces with the hide icon, so the number reads
        // as an image.
        String text = "Ta距离你*米";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Drawable drawable = getContext().getDrawable(R.drawable.c_ct_chat_love_bell_hide_text);
        drawable.setBounds(0, 0,
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        builder.setSpan(new CenteredImageSpan(drawable), 5, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Runs on the main looper, so refreshCompass and its view inflation stay on the UI thread.
     * Only what 1 is handled.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                refreshCompass();
            }
            return false;
        }
    });

    /**
     * Allows horizontal drag 40 dp beyond a positive range. Zero or negative values lock dragging,
     * as described for maxScrollX.
     */
    public void setOutRange(float outRange) {
        if (outRange > 0) {
            maxScrollX = (int) (outRange + DisplayUtils.dpToPx(40));
        } else {
            maxScrollX = 0;
        }
    }

    /**
     * Stores both positions and starts the refresh timer. The compass is not recomputed here.
     */
    public void setLocation(double myLon, double myLat, double targetLon, double targetLat) {
        this.myLat = myLat;
        this.myLon = myLon;
        this.targetLat = targetLat;
        this.targetLon = targetLon;
        startRefreshTimer();
    }

    /**
     * Sets the near threshold and bands used by the next refresh. The scale derived from the
     * radius is replaced with 1 when refreshCompass runs.
     */
    public void setRadarInfo(double radius, double nearThreshold, int[] ranges) {
        this.radarRadius = radius;
        this.nearThreshold = nearThreshold;
        this.radarRanges = ranges;
        this.scale = (float) (radius / 1000);
    }

    /**
     * Takes degrees and redraws right away, without recomputing positions.
     */
    public void setVal(float vals) {
        // 设置指针转动角
        this.rotation = vals;
        invalidate();
    }

    /**
     * Replaces any pending refresh with one on the next loop, so the layout and hint are rebuilt
     * at once for the new state.
     */
    public void setLoveInfoUnFold(boolean b) {
        loveInfoUnfold = b;
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    public void setOnUserStateListener(OnUserStateListener userStateListener) {
        this.userStateListener = userStateListener;
    }

    /**
     * Recomputes immediately, since this flag affects the offset, the distance text and drawing.
     */
    public void setMeOut(boolean out) {
        meOut = out;
        refreshCompass();
    }

    public interface OnUserStateListener {
        void onUserJoined(TargetChatInfo model);

        void onUserLeaved();
    }

    /**
     * Captures the inflated head layout and redraws, so the next frame shows the new card.
     */
    private void setHeadCardBitmap(View view) {
        headCardBitmap = BitmapUtils2.captureView(view);
        invalidate();
    }

    /**
     * Captures the hint layout and redraws. This runs 200 ms after the no-permission branch queues
     * it.
     */
    private void setHintBitmap(View view) {
        hintBitmap = BitmapUtils2.captureView(view);
        invalidate();
    }

    /**
     * Recomputes the hidden flag from the new info but does not refresh. Callers call
     * refreshCompass or wait for the timer.
     */
    public void setChatInfo(TargetChatInfo targetChatInfo) {
        this.targetChatInfo = targetChatInfo;
        this.userHidden = isTargetHidden();
    }
}
