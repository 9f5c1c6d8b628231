/*
 * Hosts a draggable floating view, which is child 0 of this FrameLayout, and moves it by adding
 * the raw pointer movement to where it was at touch down, keeping it inside screen limits. On
 * release it slides to the nearer horizontal edge and stores its position in preferences named
 * after the provider's simple class name. During a drag, a delete view is attached at the bottom
 * and grown by animating its layout height, and overlap with it sets inDeleteArea. On release that
 * flag either reports a dismiss through LevitateOperationCallback or, in the room style, asks the
 * callback to confirm through onDismissConfirmed. attachProvider must run after the floating view
 * is added, because the touch and position methods read the provider once levitateView is set.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.abtest.TypedValueReader;
import app.context.AppHolder;

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings;
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.android.client.component.middle.platform.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import storage.SkvPrefs;

import app.util2.KeyboardUtils2;

import density.DensityUtils;

/**
 * This class functions as follows:
 * <ol>
 * <li>It wraps the floating view within a layout</li>
 * <li>It implements touch event listeners for the floating view to enable dragging functionality</li>
 * <li>It adds a deletion view at the bottom of the layout and exposes interfaces for operations related to this deletion view</li>
 * </ol>
 * <p>
 * The deletion view is shown and hidden by animating its layout_height value directly.
 */
class LevitateLayout extends FrameLayout {
    /**
     * Compared with 1602 and 1501 to pick the delete view variant, the drag top limit and the
     * side-change animation; the default 0 matches neither.
     */
    public int layoutType;
    /**
     * When set, the next restore uses the position given by setSavedPosition
     */
    private boolean needRestorePosition;
    /**
     * Set only when the 1501 layout shows its one-time delete tip while the view is over the
     * delete area; the next ACTION_UP then moves the view to a fixed spot instead of dismissing
     * it, and clears this flag.
     */
    private Boolean deleteTriggered = false;
    /**
     * May be null; every use below checks it first.
     */
    private LevitateOperationCallback operationCallback;
    /**
     * Whether a drag of the floating view is in progress
     */
    private boolean dragging = false;
    /**
     * Whether touches outside the floating view are ignored
     */
    private boolean touchOnlyInside = false;
    /**
     * Last edge the view snapped to; snapToSide compares against it, so sideChangeCallback and the
     * 1501 side animation run only when the edge changes. It starts as RIGHT, so a first snap to
     * the right reports nothing.
     */
    public LevitateSide side = LevitateSide.RIGHT;

    /**
     * Position used by the next restore when needRestorePosition is set
     */
    private int savedX;
    private int savedY;
    /**
     * Floating view position and raw pointer position captured at ACTION_DOWN; each move adds the
     * raw pointer delta to the down position, so the view follows the finger without jumping under
     * it.
     */
    private float downViewX, downViewY, downRawX, downRawY;
    /**
     * Drag bounds in pixels. topLimit starts at the status bar height, bottomLimit is the real or
     * usable screen height depending on hasNavigationBar, and rightLimit is the screen width; 0
     * serves as the left bound.
     */
    private int topLimit, bottomLimit, rightLimit;
    /**
     * Inflated once without a parent and then added to or removed from this layout as needed;
     * their attached state is read through getParent.
     */
    private View roomDeleteView, musicDeleteView, guideView;
    private LottieAnimationView lottieDeleteView;
    private ImageView roomDeleteIcon;
    private ImageView guideImage;
    /**
     * Read once at construction with a default of true; the first ACTION_DOWN in the room style
     * clears and persists it, after which showGuide does nothing.
     */
    public boolean guideShown = SKV.single().getBoolean("showGuideView", true);
    private LinearLayout deleteContainer;
    /**
     * Used as the bottom margin of the music delete view only while hasNavigationBar reports a
     * bar.
     */
    private int navigationBarHeight;
    /**
     * Only musicDeleteParams changes after construction: showDeleteView replaces it for layout
     * 1501 and sets its bottom margin on each show.
     */
    private android.widget.FrameLayout.LayoutParams musicDeleteParams, roomDeleteParams, guideParams;
    public LevitateChangeSideCallBack sideChangeCallback;
    public View levitateView;
    private ILevitateProvider provider;
    /**
     * showAnimator and hideAnimator are created together once by createHideAnimators, so their
     * heights are fixed by the first show. snapAnimator is also built once, while slideAnimator
     * and sideSnapAnimator are rebuilt on each side change.
     */
    private ValueAnimator showAnimator, hideAnimator, slideAnimator, snapAnimator, sideSnapAnimator;
    /**
     * Reused for each hit test so that touch handling does not allocate a new Rect.
     */
    private Rect hitRect = new Rect();
    /**
     * Whether object is in deletion area
     */
    private boolean inDeleteArea = false;

    /**
     * The limits and the navigation bar height are read only here; later only topLimit is
     * overwritten, in dispatchTouchEvent. The three inflated views are prepared but not attached.
     */
    public LevitateLayout(@NonNull Context context) {
        super(context);
        boolean hasNavigationBar = hasNavigationBar();
        DensityUtils info = DensityUtils.INSTANCE;
        topLimit = info.getStatusBarHeight();
        // With a navigation bar, the real height, which includes the bar, is used; otherwise the
        // usable height.
        bottomLimit = hasNavigationBar ? info.getRealScreenHeight() : info.getScreenHeight();
        rightLimit = info.getScreenWidth();
        navigationBarHeight = getNavigationBarHeight(context);
        initMusicDeleteView(context);
        initLottieDeleteView(context);
        initGuideView(context);
    }

    private void initGuideView(Context context) {
        // Inflated without a parent; showGuide positions it with setX and setY, so its params only
        // need to wrap content.
        guideView = LayoutInflater.from(context).inflate(R.layout.chat_float_guide, null, false);
        guideImage = guideView.findViewById(R.id.ivGuid);
        guideParams = new android.widget.FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    private boolean isRoomStyle() {
        // Both conditions must hold. The result is not cached, so each call picks the variant
        // afresh from the current layoutType and the value that is read.
        return layoutType == 1602 && "a".equals(TypedValueReader.getValue("211440", String.class));
    }

    /**
     * Whether the current delete view is missing or already in the given attach state
     *
     * @param expectedAttach Expected attach state
     */
    private boolean isTargetViewDetached(boolean expectedAttach) {
        // Returns true, telling the caller to skip, when the current variant's view is null or its
        // attached state already equals expectedAttach. Example: showDeleteView passes true, so an
        // attached view is not added twice; hideDeleteView passes false, so a detached view is not
        // hidden again.
        return isRoomStyle() ? roomDeleteView == null || expectedAttach == (roomDeleteView.getParent() != null)
                : musicDeleteView == null || expectedAttach == (musicDeleteView.getParent() != null);
    }

    private void initMusicDeleteView(Context context) {
        musicDeleteView = LayoutInflater.from(context).inflate(R.layout.muisc_float_delete, null, false);
        // The 55 dp height matches the music entries in showDeleteView and placeAt; gravity pins
        // the view to the bottom of this layout.
        musicDeleteParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                dpToPx(55)
        );
        musicDeleteParams.gravity = Gravity.BOTTOM;
    }

    private void initLottieDeleteView(Context context) {
        roomDeleteView = LayoutInflater.from(context).inflate(R.layout.chat_float_delete, null, false);
        lottieDeleteView = (LottieAnimationView) roomDeleteView.findViewById(R.id.lottieClose);
        // When the close animation ends, the height collapse starts, and its end listener detaches
        // the room view; hideAnimator is still null if the view was never shown.
        lottieDeleteView.addAnimatorListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (hideAnimator != null) hideAnimator.start();
            }
        });
        roomDeleteIcon = roomDeleteView.findViewById(R.id.ivRoomDelete);
        deleteContainer = roomDeleteView.findViewById(R.id.llRoomDelContainer);
        // The 94 dp height matches the room entries in showDeleteView and placeAt.
        roomDeleteParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                dpToPx(94)
        );
        roomDeleteParams.gravity = Gravity.BOTTOM;
    }

    public boolean isTouchOnlyInside() {
        return touchOnlyInside;
    }

    /**
     * Update listener of snapAnimator. Like the two updaters below, it casts the animated value to
     * float, which holds because each of these animators is given its values through
     * setFloatValues.
     */
    private void updateViewX(ValueAnimator valueAnimator) {
        if (levitateView == null) return;
        float x = (float) valueAnimator.getAnimatedValue();
        levitateView.setX(x);
    }


    /**
     * Update listener of the slide-in animator created by createSlideAnimator.
     */
    private void updateViewXByAnim(ValueAnimator valueAnimator) {
        if (levitateView == null) return;
        float x = (float) valueAnimator.getAnimatedValue();
        levitateView.setX(x);
    }

    /**
     * Update listener of the slide-out animator created by createSideSnapAnimator.
     */
    private void updateViewXOnSide(ValueAnimator valueAnimator) {
        if (levitateView == null) return;
        float x = (float) valueAnimator.getAnimatedValue();
        levitateView.setX(x);
    }

    private boolean isBeyondBottom(MotionEvent event) {
        // Recomputes the unclamped Y from the down position and the raw delta, so it reports
        // overshoot even when the move handler clamped the view. Example: downViewY 1500, delta
        // +300, height 150, bottomLimit 1900 gives 1800 > 1750, so true.
        float y = downViewY + event.getRawY() - downRawY;
        return y > bottomLimit - levitateView.getHeight();
    }

    /**
     * Handles a drag move: shows the delete view and updates whether the floating view is over it.
     * Returns false if the move is too small or the dismiss view is disabled.
     */
    private boolean checkDismissState(MotionEvent event) {
        // Set before the early return, so even a move of a few pixels turns off the outside hit
        // test until ACTION_UP.
        dragging = true;
        // Movement under 5 pixels on both axes counts as jitter: a delta of (3, 4) returns false,
        // while (6, 0) goes on.
        boolean noMovement = Math.abs(event.getRawX() - downRawX) < 5 && Math.abs(event.getRawY() - downRawY) < 5;
        if (noMovement || provider.hideDismissView()) {
            return false;
        }
        // Called on every qualifying move; after the first call the delete view is attached and
        // later calls return at once.
        showDeleteView();
        int deleteViewTop;
        if (isRoomStyle()) {
            // getTop stays 0 until the view is laid out, and the check below treats 0 as not yet
            // overlapping.
            deleteViewTop = roomDeleteView.getTop();
        } else if (layoutType == 1501) {
            DensityUtils info = DensityUtils.INSTANCE;
            // Layout 1501 uses a fixed top 108 dp above the screen bottom, the same height
            // showDeleteView gives its delete view, instead of reading the view's top.
            deleteViewTop = info.getScreenHeight() - info.dpToPx(108f);
        } else {
            deleteViewTop = musicDeleteView.getTop();
        }
        int threshold = isRoomStyle() ? dpToPx(47) : 10;
        // Overlap is the floating view's bottom minus the delete view's top. It must exceed 47 dp
        // in the room style and 10 pixels otherwise. Example: Y 1700, height 150, top 1840 gives
        // 10, which is not above 10, so the view is not in the area.
        inDeleteArea = deleteViewTop != 0 && levitateView.getY() + levitateView.getHeight() - deleteViewTop > threshold;
        // Runs after inDeleteArea is updated, so the vibration reflects this move.
        vibrateOnDismissReady();
        updateDeleteViewState(inDeleteArea);
        // For layout 1501, an open keyboard is closed while dragging.
        if (layoutType == 1501 && KeyboardUtils2.isKeyboardShown()) {
            KeyboardUtils2.hideKeyboardForView(levitateView);
        }
        return true;
    }

    private void vibrateOnDismissReady() {
        // canVibrate latches after one vibration. It becomes false while inside the area, so
        // further moves there stay silent, and it becomes true again on leaving or when the room
        // hide animation ends. Only the room style vibrates, and only when the notice setting
        // allows it.
        if (isRoomStyle()) {
            if (NoticeSettings.getSwitch(NoticeSettings.Key.VIBRATE) && canVibrate && inDeleteArea) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // VibrationEffect.createOneShot(long milliseconds, int amplitude)
                    // milliseconds: Vibration time in milliseconds
                    // amplitude: Vibration intensity, range 1-255, -1 means use system default
                    VibrationEffect vibrationEffect = VibrationEffect.createOneShot(400, -1);
                    Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(vibrationEffect);
                } else {
                    // For versions below Android 8.0, use the old method
                    Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(400);
                }
            }
            // Updated on every room-style move, whether or not it vibrated.
            canVibrate = !inDeleteArea;
        }
    }

    /**
     * Starts true, so the first entry into the delete area can vibrate.
     */
    private boolean canVibrate = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no floating view, or when the provider forbids dragging, touches go to the default
        // dispatch unchanged.
        if (levitateView == null || !provider.isAllowDrag()) {
            return super.dispatchTouchEvent(event);
        }

        // The hit test runs only before a drag starts, so the finger may leave the view's bounds
        // mid-drag. Before that, touches outside are reported to the callback and passed on.
        if (!dragging) {
            levitateView.getHitRect(hitRect);
            if (!hitRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                if (operationCallback != null) {
                    operationCallback.onTouchLevitateOutside(event);
                }
                return super.dispatchTouchEvent(event);
            }
        }
        // For layout 1501, each handled touch sets the top limit to a fixed 246 pixels and
        // dismisses any guide popup.
        if (layoutType == 1501) {
            topLimit = 246;
            if (ThemeDayTipPopup.sGuideInstance != null) {
                ThemeDayTipPopup.sGuideInstance.dismiss();
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a running snap so the view stops sliding under the finger;
                // ValueAnimator.cancel also delivers onAnimationEnd, so onSnapFinished still saves
                // and hides.
                if (snapAnimator != null && snapAnimator.isRunning()) {
                    snapAnimator.cancel();
                }
                downViewX = levitateView.getX();
                downViewY = levitateView.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // The room guide is removed at the first touch on the view, and the preference
                // keeps it from returning.
                if (guideShown && isRoomStyle()) {
                    removeView(guideView);
                    guideShown = false;
                    SKV.single().putBoolean("showGuideView", guideShown);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // X is clamped to the range from 0 to rightLimit minus width. Example: rightLimit
                // 1080, width 200, down X 850, delta +100 gives 950, clamped to 880.
                float newViewX = downViewX + event.getRawX() - downRawX;
                if (newViewX < 0) newViewX = 0;
                if (newViewX > rightLimit - levitateView.getWidth()) {
                    newViewX = rightLimit - levitateView.getWidth();
                }
                levitateView.setX(newViewX);
                float newViewY = downViewY + event.getRawY() - downRawY;
                if (newViewY < topLimit) newViewY = topLimit;
                // The room style skips the bottom clamp so the view can be dragged over its taller
                // delete view; isBeyondBottom detects this on release.
                if (newViewY > bottomLimit - levitateView.getHeight() && !isRoomStyle()) {
                    newViewY = bottomLimit - levitateView.getHeight();
                }
                levitateView.setY(newViewY);
                // The view has already moved, but a too-small move, or a hidden dismiss view,
                // still hands the event to the default dispatch.
                if (!checkDismissState(event)) {
                    return super.dispatchTouchEvent(event);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (ThemeDayTipPopup.sTipInstance != null) {
                    ThemeDayTipPopup.sTipInstance.dismiss();
                }
                // Instead of dismissing, this stores a spot at the right edge 163 dp above the
                // real screen bottom and restores it; placeAt may lower Y and save again.
                // snapToSide then animates from there.
                if (deleteTriggered) {
                    DensityUtils info = DensityUtils.INSTANCE;
                    savePosition(info.getScreenWidth() - levitateView.getWidth(), info.getRealScreenHeight() - dpToPx(163));
                    restorePosition();
                    hideDeleteView();
                    snapToSide();
                    // All gesture flags are reset so the next touch starts clean.
                    deleteTriggered = false;
                    inDeleteArea = false;
                    dragging = false;
                    return true;
                }
                dragging = false;
                // Outside the room style, a release in the area dismisses at once. The stored
                // position is restored before the delete view hides.
                if (!isRoomStyle()) {
                    if (inDeleteArea) {
                        inDeleteArea = false;
                        if (operationCallback != null)
                            operationCallback.onMoveToDismiss();
                        restorePosition();
                        hideDeleteView();
                    } else {
                        snapToSide();
                    }
                } else {
                    // The callback learns whether the release was in the delete area or below the
                    // bottom limit before any action is taken.
                    if (operationCallback != null) {
                        if (inDeleteArea) {
                            operationCallback.onAddTrackLevitate(true);
                        } else {
                            operationCallback.onAddTrackLevitate(isBeyondBottom(event));
                        }
                    }
                    // inDeleteArea is left true here so hideDeleteView plays the close animation
                    // and onDismissConfirmed can still report onMoveToDismiss. These steps run
                    // only when a callback is set.
                    if (inDeleteArea) {
                        if (operationCallback != null) {
                            operationCallback.onLevitateActionUp(b -> onDismissConfirmed(b));
                            restorePosition();
                            hideDeleteView();
                        }
                    } else {
                        // A room-style release below the bottom limit first jumps back to the
                        // stored position and then snaps from there.
                        if (isBeyondBottom(event)) {
                            restorePosition();
                        }
                        snapToSide();
                    }
                }
                // Movement over 3 pixels on either axis ends the gesture as a drag. Otherwise
                // performClick runs and the event also goes to the default dispatch.
                if (Math.abs(downRawX - event.getRawX()) > 3 || Math.abs(downRawY - event.getRawY()) > 3) {
                    return true;
                } else {
                    performClick();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns null in place of the Kotlin Unit that the callback type requires. true removes the
     * floating view; false only clears inDeleteArea.
     */
    private Unit onDismissConfirmed(Boolean isDismiss) {
        if (isDismiss) {
            dismissLevitate();
        } else {
            inDeleteArea = false;
        }
        return null;
    }

    /**
     * The view is removed first, and onMoveToDismiss is reported only while inDeleteArea is still
     * set, after which the flag is cleared.
     */
    private void dismissLevitate() {
        removeView(levitateView);
        if (operationCallback != null && inDeleteArea) {
            operationCallback.onMoveToDismiss();
            inDeleteArea = false;
        }
    }

    private void showGuide(int locationX, int y, boolean leftTop) {
        // Places the guide 54 dp left of and 47 dp above the given point, or at x 0 with the
        // left-pointing image when placeAt passes leftTop. It adds the guide each time it runs
        // while guideShown holds.
        if (!isRoomStyle() || !guideShown) return;
        int guideX = locationX - dpToPx(54);
        if (leftTop) guideX = 0;
        int guideY = y - dpToPx(47);
        guideView.setX(guideX);
        guideView.setY(guideY);
        if (leftTop) {
            guideImage.setImageResource(R.drawable.icon_guide_drag_pop_left);
        } else {
            guideImage.setImageResource(R.drawable.icon_guide_drag_pop);
        }
        addView(guideView, guideParams);
    }

    /**
     * Save position
     */
    private void savePosition(int x, int y) {
        // The preferences file is named after the provider's class, so each provider keeps its own
        // position; getProviderName throws when no provider is set.
        SharedPrefsHelper
                prefHelper = SharedPrefsHelper.createWithName(getContext(), getProviderName());
        prefHelper.putInt(R.string.x, x);
        prefHelper.putInt(R.string.y, y);
    }

    /**
     * Restore position
     */
    void restorePosition() {
        SharedPrefsHelper
                prefHelper = SharedPrefsHelper.createWithName(getContext(), getProviderName());
        // A stored (0, 0) is treated as unset and becomes (0, 200). A pending setSavedPosition
        // value wins only when it is not (0, 0), and the flag is consumed either way. Example:
        // stored (0, 0), flag set, saved (0, 0) gives placeAt(0, 200).
        int x = prefHelper.getInt(R.string.x);
        int y = prefHelper.getInt(R.string.y);
        if (x == 0 && y == 0) {
            y = 200;
        }
        if (needRestorePosition) {
            if (savedX != 0 || savedY != 0) {
                x = savedX;
                y = savedY;
            }
            needRestorePosition = false;
        }
        placeAt(x, y);
    }

    /**
     * Moves the floating view to the nearer horizontal edge and keeps it within the layout height
     */
    public void adjustPositionToEdge() {
        if (levitateView == null) return;
        // Skipped mid-drag so the finger keeps control of the view.
        if (dragging) {
            return;
        }

        int x = (int) levitateView.getX();
        int y = (int) levitateView.getY();

        int layoutWidth = levitateView.getWidth();
        int layoutHeight = levitateView.getHeight();

        if (layoutWidth == 0 && layoutHeight == 0) {
            // Not laid out yet, retry afterwards
            levitateView.post(this::adjustPositionToEdge);
            return;
        }

        // Compares the view's center with the screen center using right shifts to halve. Example:
        // rightLimit 1080, width 200, x 500 gives 600 > 540, so the view moves to x 880.
        if (x + (layoutWidth >> 1) > rightLimit >> 1) {
            levitateView.setX(rightLimit - layoutWidth);
        } else {
            levitateView.setX(0);
        }

        // The vertical clamp uses this layout's height, not bottomLimit or topLimit.
        if (y + layoutHeight > getHeight()) {
            y = getHeight() - layoutHeight;
            levitateView.setY(y);
        } else if (y < 0) {
            levitateView.setY(0);
        }
    }

    /**
     * Set the position used by the next restore
     */
    public void setSavedPosition(int x, int y) {
        // These values are read only by restorePosition, and only when
        // setNeedRestorePosition(true) was called first.
        savedX = x;
        savedY = y;
    }

    void setOperationCallback(LevitateOperationCallback callback) {
        this.operationCallback = callback;
    }

    /**
     * Set whether touches outside the floating view are ignored
     *
     * @param atOnlyInside Whether touches outside the floating view are ignored
     */
    public void setTouchOnlyInside(boolean atOnlyInside) {
        this.touchOnlyInside = atOnlyInside;
    }

    /**
     * Set whether the next restore uses the position given by setSavedPosition
     *
     * @param needRestorePosition Whether the next restore uses the saved position
     */
    public void setNeedRestorePosition(boolean needRestorePosition) {
        this.needRestorePosition = needRestorePosition;
    }

    /**
     * Show delete view
     */
    private void showDeleteView() {
        // Skips when the view is already attached, or when the provider hides the dismiss view.
        if (isTargetViewDetached(true) || provider.hideDismissView()) {
            return;
        }
        if (layoutType == 1501) {
            // Layout 1501 gets fresh 108 dp params on each show, replacing the 55 dp ones.
            musicDeleteParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    dpToPx(108)
            );
            musicDeleteParams.gravity = Gravity.BOTTOM;
        }
        // Only the music params get this margin; the room params keep no bottom margin.
        musicDeleteParams.bottomMargin = hasNavigationBar() ? navigationBarHeight : 0;
        int dpHeight = layoutType == 1501 ? 108 : isRoomStyle() ? 94 : 55;
        if (isRoomStyle()) {
            addView(roomDeleteView, roomDeleteParams);
        } else {
            addView(musicDeleteView, musicDeleteParams);
        }
        // The animators are built on the first show only, with that show's height, and later shows
        // reuse them. showAnimator starts at 0, so the newly added view grows from zero height.
        createHideAnimators(dpHeight);
        showAnimator.start();
    }

    /**
     * Update delete view content
     *
     * @param isIn Whether delete object is in deletion area
     */
    private void updateDeleteViewState(boolean isIn) {
        ImageView deleteIcon;
        TextView deleteText;
        if (isRoomStyle()) {
            // The views are looked up on each call instead of cached.
            deleteIcon = roomDeleteView.findViewById(R.id.ivRoomDelete);
            deleteText = roomDeleteView.findViewById(R.id.tvRoomDelete);
        } else {
            deleteIcon = musicDeleteView.findViewById(R.id.ivDelete);
            deleteText = musicDeleteView.findViewById(R.id.tvDelete);
        }

        // Layout 1501 switches visibility rather than icons, and its tip shows once: the
        // preference is cleared right after, and deleteTriggered is set only on that occasion.
        if (layoutType == 1501) {
            if (isIn) {
                musicDeleteView.setVisibility(VISIBLE);
                deleteText.setText("拖动到此区域关闭～");
                if (SkvPrefs.getBoolean("SHOULD_SHOWN_DELETE_TIP", true)) {
                    ThemeDayTipPopup popup = ThemeDayTipPopup.createTip(AppListenerHelper.getTopActivity(),
                            ThemeDayTipType.DELETE);
                    popup.setContentText("😭删除了就再也找不到我啦");
                    popup.showAtAnchor(musicDeleteView, ThemeDayTipPopup.sTipInstance);
                    SkvPrefs.putBoolean("SHOULD_SHOWN_DELETE_TIP", false);
                    deleteTriggered = true;
                }
            } else {
                // Leaving the area also clears deleteTriggered, so a later release dismisses
                // normally.
                musicDeleteView.setVisibility(INVISIBLE);
                deleteTriggered = false;
            }
        } else {
            if (isRoomStyle()) {
                deleteIcon.setImageResource(isIn ? R.drawable.icon_levitate_garbage_open : R.drawable.icon_levitate_garbage_close);
                deleteText.setText(isIn ? "松手即可关闭房间" : "拖动到此处关闭房间");
                int normalIcon = getResources().getColor(R.color.color_s_16);
                // The container turns to the holding color while the view is in the area, and back
                // to the normal color otherwise.
                int holding = Color.parseColor("#C05052");
                int targetColor = isIn ? holding : normalIcon;
                deleteContainer.setBackgroundColor(targetColor);
            } else {
                deleteIcon.setImageResource(isIn ? R.drawable.ic_garbage_open : R.drawable.ic_garbage_close);
                deleteText.setText(isIn ? "松手即可删除" : "拖动到此区域删除");
            }
        }

    }

    /**
     * Builds both height animators only while hideAnimator is null; 330 ms in the room style, 300
     * ms otherwise.
     */
    private void createHideAnimators(int deleteHeight) {
        if (hideAnimator == null) {
            showAnimator = ValueAnimator.ofInt(0, dpToPx(deleteHeight));
            showAnimator.addUpdateListener(this::onDeleteHeightAnimUpdate);
            showAnimator.setDuration(isRoomStyle() ? 330 : 300);
            hideAnimator = ValueAnimator.ofInt(dpToPx(deleteHeight), 0);
            // Both update listeners choose the variant from isRoomStyle on each frame, not from
            // the variant that was shown.
            hideAnimator.addUpdateListener(this::onRoomDeleteHeightAnimUpdate);
            hideAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // At the end, the room variant is reset and vibration re-enabled; the music
                    // variant is detached.
                    if (isRoomStyle()) {
                        resetDeleteView();
                        canVibrate = true;
                    } else {
                        removeView(musicDeleteView);
                    }
                }
            });
            hideAnimator.setDuration(isRoomStyle() ? 330 : 300);
        }
    }

    /**
     * Grows the current variant's height during showAnimator.
     */
    private void onDeleteHeightAnimUpdate(ValueAnimator valueAnimator) {
        if (isRoomStyle()) {
            updateViewHeight(roomDeleteView, valueAnimator);
        } else {
            updateViewHeight(musicDeleteView, valueAnimator);
        }
    }

    private void onRoomDeleteHeightAnimUpdate(ValueAnimator valueAnimator) {
        if (isRoomStyle()) {
            updateViewHeight(roomDeleteView, valueAnimator);
        } else {
            updateViewHeight(musicDeleteView, valueAnimator);
        }
    }

    /**
     * Writes the animated height into the view's own layout params and requests layout; a view
     * whose params are absent is skipped.
     */
    private void updateViewHeight(View view, ValueAnimator valueAnimator) {
        if (view == null || view.getLayoutParams() == null) return;
        int height = (int) valueAnimator.getAnimatedValue();
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    /**
     * Restores the static icon in place of the Lottie view for the next show, then detaches the
     * room view.
     */
    private void resetDeleteView() {
        roomDeleteIcon.setVisibility(VISIBLE);
        lottieDeleteView.setVisibility(GONE);
        removeView(roomDeleteView);
    }

    private void hideDeleteView() {
        // In the room style, a release in the area plays the Lottie close animation first, and its
        // end listener starts hideAnimator. Otherwise the view collapses at once, or is detached
        // directly when no animator exists yet.
        if (isTargetViewDetached(false) || provider.hideDismissView()) {
            return;
        }
        if (isRoomStyle()) {
            if (inDeleteArea) {
                if (lottieDeleteView != null) {
                    roomDeleteIcon.setVisibility(View.GONE);
                    lottieDeleteView.setVisibility(View.VISIBLE);
                    lottieDeleteView.playAnimation();
                } else {
                    resetDeleteView();
                }
            } else {
                if (hideAnimator != null) hideAnimator.start();
                else {
                    resetDeleteView();
                }
            }
        } else {
            if (hideAnimator != null) hideAnimator.start();
            else {
                removeView(musicDeleteView);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touchOnlyInside is set and no drag is running, a touch outside the floating view
        // reports as not handled.
        if (isTouchOnlyInside() && !dragging) {
            levitateView.getHitRect(hitRect);
            if (!hitRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Place floating window at specified position
     *
     * @param x X coordinate
     * @param y Y coordinate
     */
    public void placeAt(int x, int y) {
        // Uses the same center test as adjustPositionToEdge. On the left half the exact position
        // is kept and not saved; on the right half X snaps to the right edge and the result is
        // saved.
        if ((levitateView.getWidth() >> 1) + x <= rightLimit >> 1) {
            // Left half: keep the given position
            levitateView.setX(x);
            levitateView.setY(y);
            showGuide(x, y, true);
            return;
        }
        // Before layout the width is 0, and X is kept as given.
        if (levitateView.getWidth() != 0) {
            if (levitateView.getWidth() + x != rightLimit) {
                x = rightLimit - levitateView.getWidth();
            }
        }
        int locationY;
        // Keep the view above the delete area once the layout has a height
        int deleteViewOffset = dpToPx(isRoomStyle() ? 94 : 55);
        // Once the layout has a height, the view is raised above the delete area. Example: layout
        // 2000, view 150, room offset 94 dp = 282 pixels at density 3, y 1700: 1850 > 1718, so Y
        // becomes 1568.
        boolean free = getHeight() != 0 && levitateView.getHeight() + y > getHeight() - deleteViewOffset;
        if (free) {
            locationY = getHeight() - levitateView.getHeight() - deleteViewOffset;
        } else {
            locationY = y;
        }
        savePosition(x, locationY);
        showGuide(x, locationY, false);
        levitateView.setX(x);
        levitateView.setY(locationY);
    }

    /**
     * Binds the provider and takes the first child as the floating view
     */
    public void attachProvider(ILevitateProvider provider) {
        // levitateView is taken from child 0, so the floating view must already be added. The
        // position is restored only when the provider aligns horizontally.
        this.provider = provider;
        levitateView = getChildAt(0);
        if (provider.alignHorizontal()) {
            restorePosition();
        }
    }

    interface LevitateOperationCallback {
        /**
         * Callback for moving to delete view
         */
        void onMoveToDismiss();

        /**
         * Callback for touch outside
         */
        void onTouchLevitateOutside(MotionEvent event);

        /**
         * Receives true when the release was in the delete area, or otherwise whether it fell
         * below the bottom limit.
         */
        void onAddTrackLevitate(boolean isNearBottom);

        /**
         * The implementer calls the given function with true to remove the floating view, or false
         * to keep it.
         */
        void onLevitateActionUp(Function1<Boolean, Unit> callback);
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel; for example, 55 dp at density 2.75 is 151.25, which becomes
        // 151.
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics()));
        return px;
    }

    /**
     * Snap dragged object to left or right edge of screen based on x coordinate
     */
    private void snapToSide() {
        // Built once as a 150 ms linear animation; its end saves the position and hides the delete
        // view.
        if (snapAnimator == null) {
            snapAnimator = new ValueAnimator();
            snapAnimator.setInterpolator(new LinearInterpolator());
            snapAnimator.setDuration(150);
            snapAnimator.addUpdateListener(this::updateViewX);
            snapAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onSnapFinished();
                }
            });
        }
        // Float center test. Only an actual edge change updates side, notifies the callback and,
        // for layout 1501, starts the slide-out and slide-in sequence.
        if (levitateView.getWidth() / 2f + levitateView.getX() < rightLimit / 2f) {
            snapAnimator.setFloatValues(levitateView.getX(), 0);
            if (side != LevitateSide.LEFT) {
                side = LevitateSide.LEFT;
                if (layoutType == 1501) {
                    createSideSnapAnimator(0, 500);
                    sideSnapAnimator.start();
                }
                if (sideChangeCallback != null) {
                    sideChangeCallback.changeSide(side);
                }
            }
        } else {
            snapAnimator.setFloatValues(levitateView.getX(), rightLimit - levitateView.getWidth());
            if (side != LevitateSide.RIGHT) {
                side = LevitateSide.RIGHT;
                if (layoutType == 1501) {
                    createSideSnapAnimator(1, 500);
                    sideSnapAnimator.start();
                }
                if (sideChangeCallback != null) {
                    sideChangeCallback.changeSide(side);
                }
            }
        }
        snapAnimator.start();
    }

    /**
     * Rebuilt on every call. dragType 0 slides in from fully past the left edge to x 0, and any
     * other value slides in from rightLimit to the right edge.
     */
    private void createSlideAnimator(int dragType, int duration) {
        slideAnimator = new ValueAnimator();
        slideAnimator.setInterpolator(new LinearInterpolator());
        slideAnimator.setDuration(duration);
        slideAnimator.addUpdateListener(this::updateViewXByAnim);
        slideAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending also runs onSnapFinished, which saves the position and hides the delete
                // view again.
                onSnapFinished();
            }
        });
        if (dragType == 0) {
            // Slide in from the left edge
            slideAnimator.setFloatValues(-levitateView.getWidth(), 0);
        } else {
            slideAnimator.setFloatValues(rightLimit, rightLimit - levitateView.getWidth());
        }

    }

    /**
     * Moves the view fully off screen toward the given edge over the given duration. When it ends,
     * a new 200 ms slide-in is built and started.
     */
    private void createSideSnapAnimator(int dragType, int duration) {
        sideSnapAnimator = new ValueAnimator();
        sideSnapAnimator.setInterpolator(new LinearInterpolator());
        sideSnapAnimator.setDuration(duration);
        sideSnapAnimator.addUpdateListener(this::updateViewXOnSide);
        sideSnapAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                createSlideAnimator(dragType, 200);
                slideAnimator.start();
            }
        });
        if (dragType == 0) {
            // Slide out past the left edge
            sideSnapAnimator.setFloatValues(0, -levitateView.getWidth());
        } else {
            sideSnapAnimator.setFloatValues(rightLimit - levitateView.getWidth(), rightLimit);
        }

    }

    /**
     * Callback after snap animation ends
     */
    private void onSnapFinished() {
        // Saves the current X and Y, truncated to int, and hides the delete view; hideDeleteView
        // returns at once if that view is already detached.
        savePosition((int) levitateView.getX(), (int) levitateView.getY());
        hideDeleteView();
    }

    /**
     * Has navigation bar
     *
     * @return Whether has navigation bar
     */
    private boolean hasNavigationBar() {
        // Reads the display through the application context from AppHolder, not this view's
        // context.
        Display display = ((WindowManager) AppHolder.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point realDisplayMetrics = new Point();
        Point displayMetrics = new Point();
        display.getSize(displayMetrics);
        display.getRealSize(realDisplayMetrics);
        // Usable height plus status bar below the real height means a bar is present. Example:
        // real 2400, usable 2200, bar 80 gives 2280 < 2400, so true.
        return displayMetrics.y + DensityUtils.INSTANCE.getStatusBarHeight() < realDisplayMetrics.y;
    }


    /**
     * Get navigation bar height
     *
     * @param context Context
     * @return Navigation bar height
     */
    private int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Reads the system dimension, or 0 when it is absent; whether a bar is present is decided
        // separately by hasNavigationBar.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    /**
     * Get the provider's class name, used as the name of the position preferences
     *
     * @return Simple name of the provider class
     */
    private String getProviderName() {
        // Throws when no provider is bound, and also for anonymous classes, whose simple name is
        // empty.
        if (provider != null) {
            String providerName = provider.getClass().getSimpleName();
            if (TextUtils.isEmpty(providerName)) {
                throw new RuntimeException("setting name is null, please check override method");
            }
            return providerName;
        } else {
            throw new RuntimeException("provider is null, please call loadLevitateProvider first");
        }
    }
}
