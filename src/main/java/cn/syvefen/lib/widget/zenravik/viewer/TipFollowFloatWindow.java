/*
 * Shows a tip bubble with an arrow as a child of an ancestor ViewGroup of an anchor view, placed
 * above or below that anchor. The bind methods feed bindInternal, which validates or searches for
 * a container group. prepareView and prepareLayer then inflate the tip, fill its text or custom
 * content and wrap it in a ContentViewContainer. postShow and showWindow position that wrapper
 * through its padding, add it to the group and schedule the auto-dismiss. The instance keeps
 * shared state across calls: the anchor, group, wrapper, tip view, arrow placement and a bounds
 * snapshot used to spot anchor movement. Every outcome is reported as an integer chain code
 * through chainAndToast, and TipTimes decides whether a layer key may be shown at all.
 */
package cn.syvefen.lib.widget.zenravik.viewer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.StringRes;
import androidx.annotation.UiThread;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.core.view.ScrollingView;

import cn.syvefen.lib.widget.R;
import cn.syvefen.lib.widget.zenravik.TipSettings;
import cn.syvefen.lib.widget.zenravik.anim.AnimEndCallback;
import cn.syvefen.lib.widget.zenravik.anim.IFloatAnimation;
import cn.syvefen.lib.widget.zenravik.entity.AttOffset;
import cn.syvefen.lib.widget.zenravik.entity.FixTipAnchor;
import cn.syvefen.lib.widget.zenravik.entity.LayerShowModel;
import cn.syvefen.lib.widget.zenravik.entity.TipAnchor;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ScopeProvider;

import app.ui.drawable.ShapeDrawables;

import app.zenravik.AnchorPositions;
import app.zenravik.ZenraVikLog;
import app.zenravik.TipTimes;
import app.zenravik.ViewPrepareHelper;

import geometry.PointOffset;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.mainthread.MainThreadTasks;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util3.ScreenUtils;

import static cn.syvefen.lib.utils.ext.DimensionExtensionsKt.dpToPx;

/**
 * 浮层实现，跟容器位置不固定，依赖在容器中
 */
public class TipFollowFloatWindow implements BaseFullFollowZenraVik {

    private final String TAG = TipFollowFloatWindow.class.getSimpleName();
    private final int showDuration = Integer.MAX_VALUE;
    /**
     * Passed with layerKey and showOnce to TipTimes.shouldShow, the gate checked before any tip is
     * built and again in doCouldBind.
     */
    @IntRange(from = 0, to = 8)
    private final int priority;
    /**
     * When true, setupContent clips both the content frame and the text view to their background
     * outline. The same flag is also passed to the offset-based position helpers for arrow
     * positions 2 and 5.
     */
    private final boolean clipOutline;
    /**
     * Turns on the debug toasts and logs in chainAndToast and checkCustomColor. It also tints the
     * arrow, the wrapper and the tip view so their bounds can be seen.
     */
    private final boolean debugMode;
    private final boolean showArrow;
    /**
     * Takes effect only together with a hideAnimation. On touch down the animation plays and
     * hideWithClick tears the tip down; without the animation the touch is forwarded as a click on
     * bindView instead.
     */
    private final boolean hideOnClick;
    /**
     * Passed to TipTimes.shouldShow together with layerKey and priority; set only through
     * setShowOnce on the builder.
     */
    private final boolean showOnce;
    /**
     * Gates three things: the lastBounds snapshot in scheduleDismiss, the layout change listeners,
     * and isBindViewChanged. While this is false, isBindViewChanged returns false, so a repeat
     * bind on the same visible anchor only resets the dismissal timer.
     */
    private final boolean trackLayoutChanges;
    /**
     * Vertical shift in pixels. It is used both in the top padding of the wrapper and in the room
     * checks of findFittingGroup and createContainer. Whether it is added or subtracted depends on
     * attOffset and on isTopAnchor.
     */
    private final int offset;
    /**
     * Picks one of three vertical formulas: the value 2, the value 3, or any other value. The
     * builder default of 1 falls into the generic branch.
     */
    @AttOffset
    private final int attOffset;
    private final float cornerRadius;
    private final String layerKey;
    /**
     * Anchor snapshot written by recordBounds in the order measured width, measured height, screen
     * x, screen y. resetBounds zeroes it, and isBoundsEmpty treats a zero width or height as "no
     * snapshot".
     */
    private final int[] lastBounds = new int[4];
    /**
     * Current anchor. It is replaced when a different view is bound, and it is nulled by
     * resetFields and destroy.
     */
    private View bindView;
    /**
     * Ancestor group that receives the wrapper. It is assigned in prepareLayer from the group
     * chosen in bindInternal.
     */
    private ViewGroup parentGroup;
    /**
     * ContentViewContainer around tipView. Its left and top padding, not its layout params, place
     * the tip inside parentGroup.
     */
    private ViewGroup containerGroup;
    /**
     * Requested placement from 1 to 8. isTopAnchor accepts 1, 2, 3 and 7; 7 and 8 are dynamic and
     * pick the arrow side from where the anchor sits horizontally in the group.
     */
    @TipAnchor
    private final int anchor;
    /**
     * 箭头所在位置
     */
    @FixTipAnchor
    private int arrowPosition;
    /**
     * 浮层根View
     */
    private View tipView;
    /**
     * 自定义内容View
     */
    @Nullable
    private final View customView;

    /**
     * Subscription to the buffered layout-watch stream. startLayoutWatch creates it lazily, and
     * destroy disposes and clears it.
     */
    @Nullable
    private Disposable autoDisposable;

    /**
     * Created once in scheduleDismiss and then reused, so unbindInternal and destroy can remove
     * the very same instance from the anchor and its parent.
     */
    @Nullable
    private View.OnLayoutChangeListener layoutChangeListener;

    /**
     * 箭头的偏移量
     */
    private int arrowOffset = 0;
    /**
     * When positive, setSpaceHeight writes it into the spacer view's height. Zero or a negative
     * value leaves the layout's own spacer sizes alone.
     */
    private final int heightLimit;
    /**
     * Acts only as a mode flag: Integer.MAX_VALUE while display is unlimited, and 0 once a finite
     * duration has been scheduled.
     */
    private int remainingDuration = Integer.MAX_VALUE;
    /**
     * Optional. When set, showWindow makes ll_tipview invisible and transparent and leaves the
     * reveal to this animation.
     */
    private IFloatAnimation showAnimation;
    private IFloatAnimation hideAnimation;
    /**
     * Takes precedence over textRes in setupContent; textRes is used only when this is null.
     */
    private final CharSequence text;
    @StringRes
    private final int textRes;
    /**
     * -1 means no custom layout. Any positive id, like a non-null customView, switches
     * setupContent to the FrameLayout path and hides the text view.
     */
    private final int customLayoutRes;
    /**
     * Weak handle on the pending auto-unbind task. It is kept so scheduleDismiss and destroy can
     * pass that task to MainThreadTasks.removeTask before replacing or dropping it.
     */
    private WeakReference<Runnable> dismissRunnable;
    /**
     * Receives every chain code sent through chainAndToast; destroy nulls it.
     */
    private ForeverGoneCallback callback;
    /**
     * Id later used with findViewById to measure and position text content. setupContent sets it
     * to R.id.tv_tipview for text and to -1 for custom content.
     */
    @IdRes
    private int textId;
    /**
     * Set to R.id.ll_tipview in prepareLayer. This is the view the show and hide animations act on
     * and whose visibility showWindow toggles.
     */
    @IdRes
    private int anchorId;

    /**
     * Emitter captured when the layout-watch Observable is subscribed. startLayoutWatch pushes one
     * item into it per detected layout change.
     */
    @Nullable
    private ObservableEmitter<Boolean> showEmitter = null;
    /**
     * Chosen by getBackgroundColor from TipSettings.getModel(). Any model other than light or dark
     * falls back to this light color.
     */
    @ColorInt
    private final int lightBackgroundColor;
    @ColorInt
    private final int darkBackgroundColor;
    /**
     * Resource id chosen by getTextColorRes with the same fallback rule as the background colors,
     * and resolved against the anchor's theme in setupContent.
     */
    @ColorRes
    private final int textColorLightRes;
    @ColorRes
    private final int textColorDarkRes;

    /**
     * Only FloatWindowBuilder.build calls this, so every setting comes from the builder.
     * checkCustomColor must run last because it reads the copied color, layout and view fields.
     */
    private TipFollowFloatWindow(FloatWindowBuilder builder) {
        priority = builder.priority;
        anchor = builder.anchor;
        bindView = builder.bindView;
        showAnimation = builder.showAnimation;
        hideAnimation = builder.hideAnimation;
        layerKey = builder.layerKey;
        text = builder.text;
        textRes = builder.textRes;
        customLayoutRes = builder.customLayoutRes;
        callback = builder.callback;
        hideOnClick = builder.hideOnClick;
        offset = builder.offset;
        attOffset = builder.attOffset;
        showOnce = builder.showOnce;
        customView = builder.customView;
        cornerRadius = builder.cornerRadius;
        clipOutline = builder.clipOutline;
        debugMode = builder.debugMode;
        heightLimit = builder.heightLimit;
        showArrow = builder.showArrow;
        trackLayoutChanges = builder.trackLayoutChanges;
        lightBackgroundColor = builder.lightBackgroundColor;
        darkBackgroundColor = builder.darkBackgroundColor;
        textColorLightRes = builder.textColorLightRes;
        textColorDarkRes = builder.textColorDarkRes;
        checkCustomColor();
    }

    /**
     * Reuses the parentGroup kept from an earlier bind. When that group is still null,
     * bindInternal searches the anchor's ancestors for one instead.
     */
    @Override
    public void bind(View anchor) {
        bindInternal(anchor, parentGroup, Integer.MAX_VALUE);
    }

    /**
     * Keeps the current anchor but targets the given group. bindInternal tests whether the tip
     * fits there only when the group or the anchor differs from what is held.
     */
    @Override
    public void bindAtGroup(@NotNull ViewGroup parentView) {
        bindInternal(bindView, parentView, Integer.MAX_VALUE);
    }

    @Override
    public void bindAtGroup(@NotNull ViewGroup parentView, int duration) {
        bindInternal(bindView, parentView, duration);
    }

    @Override
    public void bindWithGroup(@NotNull View anchor, @NotNull ViewGroup parentView) {
        bindInternal(anchor, parentView, Integer.MAX_VALUE);
    }

    @Override
    public void bindWithGroup(@NotNull View anchor, @NotNull ViewGroup parentView, int duration) {
        bindInternal(anchor, parentView, duration);
    }

    /**
     * Only records the layer as shown in TipTimes and removes no views; the manual unbind paths
     * call it after taking the tip down.
     */
    @Override
    public void closeManual() {
        TipTimes.markShown(layerKey);
    }

    /**
     * Removes the tip at once, without animation and without marking the layer as shown, and keeps
     * the fields so a later bind can reuse the built views.
     */
    @Override
    public void unbind(View anchor) {
        unbindInternal(anchor, false, false, false);
    }

    @Override
    public void unbind() {
        unbind(bindView);
    }

    /**
     * Plays the hide animation when one is set and records the layer as shown through closeManual.
     * The fields are kept.
     */
    @Override
    public void unbindAnimatedManual() {
        unbindInternal(bindView, true, true, false);
    }

    @Override
    public void unbindManual(View anchor) {
        unbindInternal(anchor, true, false, false);
    }

    @Override
    public void unbindManual() {
        unbindManual(bindView);
    }

    @Override
    public void unbindAnimated() {
        unbindInternal(bindView, false, true, false);
    }

    /**
     * Zero or negative durations are refused with only a log line. Integer.MAX_VALUE passes this
     * check and is later treated as unlimited.
     */
    @Override
    public void bind(@NotNull View anchor, int duration) {
        if (duration > 0) {
            bindInternal(anchor, parentGroup, duration);
        } else {
            logInfo("wrong duration:" + duration);
        }
    }

    @Override
    public void bind(int duration) {
        bind(bindView, duration);
    }

    /**
     * End step of an animated unbind. It reports code 2 or 0 from hideWithChain, removes the
     * wrapper and, if asked, resets the fields.
     */
    private void hideAfterAnimation(boolean tearDown) {
        hideWithChain(2, tearDown);
    }

    /**
     * 绑定某三方View
     *
     * @param anchor      目标view
     * @param duration    展示时段
     * @param parentGroup anchor视图要挂载的容器布局
     */
    private void bindInternal(View anchor, @Nullable ViewGroup parentGroup, int duration) {
        //如果anchor为空要把hold的parentGroup和tipView都改变掉，直接解绑
        if (anchor == null) {
            // Removal goes through unbindInternal, which returns early when the previous anchor's
            // context is no longer alive or when nothing is built. In those cases nothing is torn
            // down and only code 5 is reported.
            unbindInternal(bindView, false, true, true);
            chainAndToast(5, "BindView为空，无法显示");
            return;
        }
        // The anchor must be attached to a window and have a live context; otherwise code 5 is
        // reported and the current state is left as it is.
        if (!isBindViewAlive(anchor)) {
            chainAndToast(5, "不在生命周期内故不能显示");
            return;
        }

        // With no group, the anchor's ancestors are searched for one with room. A given group is
        // re-tested only when it or the anchor differs from what is held, so a repeat bind into
        // the same group skips the fit test.
        if (parentGroup == null) {
            parentGroup = createBindGroup(anchor);
        } else {
            if (parentGroup != this.parentGroup || anchor != bindView) {
                if (!canPlaceInGroup(anchor, parentGroup)) {
                    parentGroup = null;
                }
            }
        }

        if (parentGroup == null) {
            chainAndToast(5, "解析不到可用的BindViewGroup去hold该Window，无法显示");
            return;
        }
        // Same anchor: showInternal either refreshes the visible tip or builds it. New anchor: the
        // old tip is removed with a field reset first, and bindWithChain then builds the tip for
        // the new anchor.
        if (anchor == bindView) {
            showInternal(parentGroup, duration);
        } else {
            unbindInternal(bindView, false, false, true);
            bindWithChain(anchor, parentGroup, duration);
        }
    }

    /**
     * 检查自定义颜色和customLayoutRes传入是否同时生效
     */
    private void checkCustomColor() {
        // The builder defaults both text colors to color resources, so this outer test passes
        // unless both are -1. The debug toast then fires whenever a custom layout or custom view
        // is present.
        if (textColorLightRes != -1 || textColorDarkRes != -1) {
            if (customLayoutRes == -1) {
                if (customView == null) {
                    return;
                }
            }
            if (debugMode) {
                ToastPresenter.showDebug("自定义文本颜色无法应用到自定义View中，只适用于默认TextView");
            }
        }
    }

    /**
     * 找到容器，并展示
     */
    private void showInternal(@NonNull ViewGroup parentView, int duration) {
        // Visible tip on an anchor that has not moved or resized: only the dismissal timer is
        // reset (code 6). Visible tip whose anchor changed: dynamic anchors 7 and 8 are
        // repositioned and code 7 is sent; fixed anchors send code 7 without moving. Not visible:
        // TipTimes chooses between building the tip and reporting code 3.
        if (isBinding() && !isBindViewChanged(bindView)) {
            scheduleDismiss(duration);
            notifyChain(6);
        } else {
            if (isBinding()) {
                updateDynamicPosition();
                notifyChain(7);
            } else if (TipTimes.shouldShow(layerKey, priority, showOnce)) {
                prepareView(false, parentView, duration);
            } else {
                notifyChain(3);
            }
        }
    }

    /**
     * bindView switches to the new anchor only after TipTimes allows a show, so a refused show
     * leaves bindView as the previous unbind left it.
     */
    private void bindWithChain(View anchorView, @NonNull ViewGroup parentView, int duration) {
        if (TipTimes.shouldShow(layerKey, priority, showOnce)) {
            this.bindView = anchorView;
            prepareView(true, parentView, duration);
        } else {
            notifyChain(3);
        }
    }

    /**
     * 更新动态anchor浮窗的位置，依赖于anchorView、parentGroup
     */
    private void updateDynamicPosition() {
        // Only dynamic anchors re-pick their arrow side, and anchor 7 is treated as the top
        // variant. computeArrowPosition has to run first because updatePosition reads the
        // arrowPosition and arrowOffset it writes.
        if (anchor != 7 && anchor != 8) {
            return;
        }
        if (bindView == null) {
            return;
        }
        if (tipView == null) {
            return;
        }
        computeArrowPosition(anchor == 7, parentGroup);
        updatePosition();
    }

    /**
     * 计算anchorView相对于容器中心的相对位置，以及箭头的位置
     * @param isTop 是否在上方
     */
    private void computeArrowPosition(boolean isTop, ViewGroup parentRootView) {

        //anchorView的相对位置
        int[] location = new int[2];
        // Follows the same branch rules as inflateDynamicLayout but inflates nothing. On the
        // already built tip it only rewrites arrowPosition, arrowOffset and the arrow's layout
        // params through updateArrowLayout.
        bindView.getLocationInWindow(location);

        int anchorWidth = getBindViewWidth();

        //浮层内容部分的宽度
        int defaultWidth = AnchorPositions.paddedWidth(tipView);
        // The container's measured width stands in for the screen width, and the full screen width
        // is used only when there is no container. The tip width is then capped to that value.
        int screenWidth = parentRootView == null ? ScreenUtils.getScreenWidth() : parentRootView.getMeasuredWidth();
        defaultWidth = Math.min(defaultWidth, screenWidth);

        //目标view的中心位置
        int anchorEndLocation = location[0] + anchorWidth / 2;
        // Right edge the tip would reach with its arrow at the left end: the anchor center plus
        // the tip width minus the 5 dp and 24 dp insets. For example, at 3 px per dp a 300 px tip
        // on an anchor centered at 200 gives 300 - 15 - 72 + 200 = 413.
        int rightLeft = defaultWidth - dpToPx(5) - dpToPx(24) + anchorEndLocation;

        // Mirror of rightLeft: the left edge the tip would reach with its arrow at the right end.
        // With the same numbers, 200 - 213 = -13.
        int leftLeft = anchorEndLocation - (defaultWidth - dpToPx(5) - dpToPx(24));
        int[] parentViewLocation = new int[2];
        if (parentRootView != null) {
            parentRootView.getLocationInWindow(parentViewLocation);
        }

        int screenMidWidth = screenWidth / 2;
        // Midpoint and right edge of the container in window coordinates. A container at x 0 with
        // width 1080 gives parentMiddle 540 and parentRight 1080.
        int parentMiddle = screenMidWidth + parentViewLocation[0];
        int parentRight = screenWidth + parentViewLocation[0];
        int contentMidWidth = defaultWidth / 2;
        int triPadding = dpToPx(10);

        //anchor的中心点在容器中点左侧，且距容器左边不少于内容宽度的一半
        if (anchorEndLocation <= parentMiddle && anchorEndLocation >= parentViewLocation[0] + contentMidWidth) {
            // Centered arrow, chosen for an anchor in the left half that has at least half the tip
            // width to its left. Example: center 400 and tip 300 give 400 <= 540 and 400 >= 150,
            // so the position is 1 or 4 with offset 0.
            arrowPosition = isTop ? 1 : 4;
            arrowOffset = 0;
            updateArrowLayout(containerGroup);
            //anchor的中点在容器中点靠左边且浮层右边线未超过容器右边线
        } else if (anchorEndLocation <= parentMiddle && rightLeft <= parentRight) {
            // Left-aligned arrow whose offset runs from the container's left edge to half an arrow
            // width before the anchor center. Example: center 100, container x 0 and a 10 dp arrow
            // of 30 px give 100 - 15 - 0 = 85.
            arrowPosition = isTop ? 3 : 6;
            arrowOffset = anchorEndLocation - triPadding / 2 - parentViewLocation[0];
            updateArrowLayout(containerGroup);
            //anchor的中点在容器中点靠左边且超出容器右边线
        } else if (anchorEndLocation <= parentMiddle) {
            arrowPosition = isTop ? 3 : 6;
            arrowOffset = anchorEndLocation - triPadding / 2 - parentViewLocation[0];
            updateArrowLayout(containerGroup);
            //anchor的中点在容器中点靠右边
        } else {
            // toRight is the gap from the anchor center to the container's right edge. Example:
            // parentRight 1080 and center 1000 give 80, which is less than a half width of 150, so
            // the arrow goes right with offset -(80 - 15) = -65.
            int toRight = parentRight - anchorEndLocation;
            //anchor的中点离容器右边线不足内容宽度的一半，箭头靠右
            if (toRight < contentMidWidth) {
                if (leftLeft >= 0) {
                    arrowPosition = isTop ? 2 : 5;
                    arrowOffset = -(toRight - triPadding / 2);
                    updateArrowLayout(containerGroup);
                } else {
                    arrowPosition = isTop ? 2 : 5;
                    arrowOffset = -(toRight - triPadding / 2);
                    updateArrowLayout(containerGroup);
                }
            } else {
                //否则就统一向中间挤压
                arrowPosition = isTop ? 1 : 4;
                // A right-half anchor with at least half the tip width free to its right keeps a
                // centered arrow, just like the first branch.
                arrowOffset = 0;
                updateArrowLayout(containerGroup);
            }
        }
    }

    /**
     * @return 最终tipView的同时，也将箭头套进去
     */
    private Pair<View, Integer> inflateDynamicLayout(@NonNull LayoutInflater inflater, boolean isTop, ViewGroup parentRootView) {
        //anchorView的相对位置
        int[] location = new int[2];
        // Window coordinates of the anchor. Its horizontal center, computed below, drives the
        // choice between the centered and the side arrow layouts.
        bindView.getLocationInWindow(location);

        int anchorWidth = getBindViewWidth();

        //根据anchor中点相对容器的位置决定箭头在左、中、右，以及箭头的偏移量
        ViewGroup baseRoot = (ViewGroup) inflater.inflate(R.layout.widget_tip_dynamic_base_layout, null);
        // The content is built inside a throwaway base layout first so paddedWidth can measure the
        // real text or custom view. As a side effect this also sets textId.
        View content = setupContent(baseRoot);
        //浮层内容部分的宽度
        int defaultWidth = AnchorPositions.paddedWidth(content);
        int screenWidth = parentRootView == null ? ScreenUtils.getScreenWidth() : parentRootView.getMeasuredWidth();

        defaultWidth = Math.min(defaultWidth, screenWidth);

        //目标view的中心位置
        int anchorEndLocation = location[0] + anchorWidth / 2;
        int rightLeft = defaultWidth - dpToPx(5) - dpToPx(24) + anchorEndLocation;

        int leftLeft = anchorEndLocation - (defaultWidth - dpToPx(5) - dpToPx(24));
        int[] parentViewLocation = new int[2];
        if (parentRootView != null) {
            parentRootView.getLocationInWindow(parentViewLocation);
        }

        int screenMidWidth = screenWidth / 2;
        int parentMiddle = screenMidWidth + parentViewLocation[0];
        int parentRight = screenWidth + parentViewLocation[0];
        int contentMidWidth = defaultWidth / 2;
        int triPadding = dpToPx(10);

        //anchor的中心点在容器中点左侧，且距容器左边不少于内容宽度的一半
        if (anchorEndLocation <= parentMiddle && anchorEndLocation >= parentViewLocation[0] + contentMidWidth) {
            // For a centered arrow the base layout is dropped. The fixed middle layout for
            // position 1 or 4 is inflated and filled again with setupContent.
            arrowPosition = isTop ? 1 : 4;
            arrowOffset = 0;
            View root = inflateAnchorLayout(arrowPosition, inflater);
            setupContent(root);
            return Pair.create(root, defaultWidth);
            //anchor的中点在容器中点靠左边且浮层右边线未超过容器右边线
        } else if (anchorEndLocation <= parentMiddle && rightLeft <= parentRight) {
            arrowPosition = isTop ? 3 : 6;
            arrowOffset = anchorEndLocation - triPadding / 2 - parentViewLocation[0];
            // Side arrows reuse baseRoot and insert an arrow view into it. The Pair's second value
            // is the capped content width that prepareLayer passes on to createContainer.
            View root = addUpArrow(inflater, baseRoot, isTop);
            return Pair.create(root, defaultWidth);
            //anchor的中点在容器中点靠左边且超出容器右边线
        } else if (anchorEndLocation <= parentMiddle) {
            arrowPosition = isTop ? 3 : 6;
            arrowOffset = anchorEndLocation - triPadding / 2 - parentViewLocation[0];
            View root = addUpArrow(inflater, baseRoot, isTop);
            return Pair.create(root, defaultWidth);
            //anchor的中点在容器中点靠右边
        } else {
            int toRight = parentRight - anchorEndLocation;
            //anchor的中点离容器右边线不足内容宽度的一半，箭头靠右
            if (toRight < contentMidWidth) {
                if (leftLeft >= 0) {
                    arrowPosition = isTop ? 2 : 5;
                    arrowOffset = -(toRight - triPadding / 2);
                    // Right-side arrows go through addDownArrow, which aligns the arrow to the end
                    // and turns the negative offset into a right margin.
                    View root = addDownArrow(inflater, baseRoot, isTop);
                    return Pair.create(root, defaultWidth);
                } else {
                    arrowPosition = isTop ? 2 : 5;
                    arrowOffset = -(toRight - triPadding / 2);
                    View root = addDownArrow(inflater, baseRoot, isTop);
                    return Pair.create(root, defaultWidth);
                }
            } else {
                //否则就统一向中间挤压
                arrowPosition = isTop ? 1 : 4;
                arrowOffset = 0;
                View root = inflateAnchorLayout(arrowPosition, inflater);
                setupContent(root);
                return Pair.create(root, defaultWidth);
            }
        }
    }

    private int getBindViewWidth() {
        // A width of zero means the anchor has not been measured yet. It is then measured with
        // both specs at 0, which MeasureSpec reads as UNSPECIFIED, so the result is its
        // unconstrained size rather than zero.
        int anchorWidth = bindView.getMeasuredWidth();
        if(anchorWidth > 0) {
            return anchorWidth;
        }
        bindView.measure(0, 0);
        bindView.invalidate();
        return bindView.getMeasuredWidth();
    }

    /**
     * Inserts an arrow view into the ll_tipview of an already filled base layout and returns that
     * base layout as the tip root.
     */
    private View addUpArrow(@NonNull LayoutInflater inflater, ViewGroup baseRoot, boolean isTop) {
        View arrowLayout = inflater.inflate(isTop ? R.layout.widget_view_up_arrow : R.layout.widget_view_down_arrow, null);
        ViewGroup plainLayout = (LinearLayout) (baseRoot.findViewById(R.id.ll_tipview));

        //把箭头放进去
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(dpToPx(10), dpToPx(10));
        // The arrow sits at the start, with arrowOffset as its left margin, so a larger offset
        // moves it right toward the anchor center.
        arrowParams.setMargins(arrowOffset, 0, dpToPx(5), 0);
        arrowParams.gravity = Gravity.START;
        // With isTop the arrow goes in at index 1, after the first child; otherwise it goes in
        // just before the last child of ll_tipview.
        int arrowViewIndex = 1;
        if (!isTop) {
            arrowViewIndex = plainLayout.getChildCount() - 1;
        }
        plainLayout.addView(arrowLayout, arrowViewIndex, arrowParams);

        //隐藏预留空间
        View space;
        // Removes the spacer on the same side as isTop from baseRoot. A layout without that spacer
        // is tolerated.
        if (isTop) {
            space = baseRoot.findViewById(R.id.space_top);
        } else {
            space = baseRoot.findViewById(R.id.space_bottom);
        }
        if(space != null) {
            baseRoot.removeView(space);
        }
        return baseRoot;
    }

    /**
     * Same as addUpArrow, but the arrow is aligned to the end of ll_tipview.
     */
    private View addDownArrow(@NonNull LayoutInflater inflater, ViewGroup baseRoot, boolean isTop) {
        View arrowLayout = inflater.inflate(isTop ? R.layout.widget_view_up_arrow : R.layout.widget_view_down_arrow, null);
        ViewGroup plainLayout = (LinearLayout) (baseRoot.findViewById(R.id.ll_tipview));

        //把箭头放进去
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(dpToPx(10), dpToPx(10));
        // arrowOffset is negative on this path, so -arrowOffset becomes a positive right margin;
        // an offset of -65 gives a 65 px margin.
        arrowParams.setMargins(dpToPx(5), 0, -arrowOffset, 0);
        arrowParams.gravity = Gravity.END;
        int arrowViewIndex = 1;
        if (!isTop) {
            arrowViewIndex = plainLayout.getChildCount() - 1;
        }
        plainLayout.addView(arrowLayout, arrowViewIndex, arrowParams);

        //隐藏预留空间
        View space;
        if (isTop) {
            space = baseRoot.findViewById(R.id.space_top);
        } else {
            space = baseRoot.findViewById(R.id.space_bottom);
        }
        if(space != null) {
            baseRoot.removeView(space);
        }
        return baseRoot;
    }

    /**
     * Maps arrow positions 1 to 6 to the fixed layouts, so callers must set a position in that
     * range first; any other value throws IllegalArgumentException.
     */
    private View inflateAnchorLayout(@FixTipAnchor int anchorPosition, @NonNull LayoutInflater inflater) {
        View root;
        switch (anchorPosition) {
            case 1:
                root = inflater.inflate(R.layout.widget_tip_middle_top_layout, null);
                break;
            case 2:
                root = inflater.inflate(R.layout.widget_tip_right_top_layout, null);
                break;
            case 3:
                root = inflater.inflate(R.layout.widget_tip_left_top_layout, null);
                break;
            case 4:
                root = inflater.inflate(R.layout.widget_tip_middle_bottom_layout, null);
                break;
            case 5:
                root = inflater.inflate(R.layout.widget_tip_right_bottom_layout, null);
                break;
            case 6:
                root = inflater.inflate(R.layout.widget_tip_left_bottom_layout, null);
                break;
            default:
                throw new IllegalArgumentException("Error anchor:" + anchorPosition);
        }
        return root;
    }

    private void prepareView(boolean rebind, @NonNull ViewGroup parentView, int duration) {
        // The work runs in ViewPrepareHelper.prepare's callback. The anchor it hands back replaces
        // bindView, and it may be null.
        ViewPrepareHelper.prepare(bindView, bindView -> {
            this.bindView = bindView;
            // Reuse path: when this is not a rebind, the tip and wrapper exist and the group is
            // unchanged, nothing is reinflated and only a changed anchor gets a dynamic
            // reposition. Otherwise the whole layer is rebuilt by prepareLayer.
            if (bindView != null) {
                //非重新绑定且容器未变化时，只在anchorView变化后更新位置
                if (!rebind && tipView != null && containerGroup != null && this.parentGroup != null && this.parentGroup == parentView) {
                    //如果anchorView有变化，就需要计算新的位置
                    boolean hasChanged = isBindViewChanged(bindView);
                    if (hasChanged) {
                        updateDynamicPosition();
                        notifyChain(7);
                    }
                } else {
                    // prepareLayer returns false when it has no anchor or group or when
                    // createContainer finds too little room; postShow is then skipped.
                    if (!prepareLayer(parentView)) {
                        chainAndToast(5, "PrepareViewFloatLayer失败");
                        return;
                    }
                }
                // showWindow is posted to the anchor rather than called directly, so it runs in a
                // later message after this callback returns.
                postShow(duration);
            } else {
                chainAndToast(5, "BindView为空-2，无法显示");
            }
        });
    }

    private void updateArrowLayout(ViewGroup containerGroup) {
        // Does nothing when there is no container or no view_arrow inside it. Otherwise it edits
        // the existing LayoutParams in place and requests a layout.
        if (containerGroup == null) {
            return;
        }
        View arrowView = containerGroup.findViewById(R.id.view_arrow);
        if (arrowView == null) {
            return;
        }
        // The margins match addUpArrow for positions 3 and 6 and addDownArrow for positions 2 and
        // 5. Centered positions get gravity CENTER_HORIZONTAL and no margins.
        LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
        switch (arrowPosition) {
            case 3:
            case 6:
                arrowParams.gravity = Gravity.START;
                arrowParams.setMargins(arrowOffset, 0, dpToPx(5), 0);
                break;
            case 2:
            case 5:
                arrowParams.gravity = Gravity.END;
                arrowParams.setMargins(dpToPx(5), 0, -arrowOffset, 0);
                break;
            case 1:
            case 4:
            default:
                arrowParams.gravity = Gravity.CENTER_HORIZONTAL;
                arrowParams.setMargins(0, 0, 0, 0);
                break;
        }
        arrowView.requestLayout();
    }

    private void postShow(int duration) {
        // Runs showWindow on the anchor's message queue so the freshly prepared views are in place
        // before they are measured and positioned.
        bindView.post(() -> showWindow(duration));
    }

    /**
     * 计算浮层后，显示在window上，如果有自定义动画则处理动画
     */
    private void showWindow(int duration) {
        // A wrapper that already has a parent was added earlier, so showWindow adds the wrapper
        // only when it has no parent yet.
        if (parentGroup == null || tipView == null || containerGroup == null || containerGroup.getParent() != null) {
            if (parentGroup == null || tipView == null) {
                chainAndToast(5, "Bind容器或时机内容View为空，无法显示");
            } else if (containerGroup == null) {
                chainAndToast(5, "已经被Bind过，无法显示");
            } else {
                chainAndToast(5, "已经被Bind过，无法显示");
            }
            return;
        }
        // The anchor may have been released or its context destroyed between postShow and this
        // run; both cases stop here with code 5.
        if (bindView == null || !ViewPrepareHelper.isContextAlive(bindView.getContext())) {
            chainAndToast(5, "BindView为空或不在生命周期内，无法显示");
            return;
        }
        PointOffset globalPosition;
        //已经显示时，只重置消失任务
        if (isBinding()) {
            scheduleDismiss(duration);
            notifyChain(6);
            return;
        }
        // Each arrow position has its own AnchorPositions helper. With custom content the measured
        // child is content_container; otherwise it is the text view found by textId.
        switch (arrowPosition) {
            case 1:
                if (customView != null || customLayoutRes > 0) {
                    globalPosition = AnchorPositions.aboveAnchorWithArrow(parentGroup,
                            bindView,
                            tipView.findViewById(R.id.content_container));
                } else {
                    globalPosition = AnchorPositions.aboveAnchorWithArrow(parentGroup,
                            bindView,
                            tipView.findViewById(textId));
                }
                break;
            case 2:
                if (customView != null || customLayoutRes > 0) {
                    globalPosition = AnchorPositions.aboveAnchorOffset(parentGroup,
                            bindView,
                            tipView.findViewById(R.id.content_container),
                            arrowOffset,
                            clipOutline);
                } else {
                    globalPosition = AnchorPositions.aboveAnchorOffset(parentGroup,
                            bindView,
                            tipView.findViewById(textId),
                            arrowOffset,
                            clipOutline);
                }

                break;
            case 3:
                // Positions 3 and 6 need only the anchor and the arrow offset, not a measured
                // content view.
                globalPosition = AnchorPositions.aboveAnchor(parentGroup, bindView, arrowOffset);
                break;
            case 4:
                if (customView != null || customLayoutRes > 0) {
                    globalPosition = AnchorPositions.belowAnchorWithArrow(
                            parentGroup,
                            bindView,
                            tipView,
                            tipView.findViewById(R.id.content_container));
                } else {
                    globalPosition = AnchorPositions.belowAnchorWithArrow(
                            parentGroup,
                            bindView,
                            tipView,
                            tipView.findViewById(textId));
                }
                break;
            case 5:
                if (customView != null || customLayoutRes > 0) {
                    globalPosition = AnchorPositions.belowAnchorOffset(
                            parentGroup,
                            bindView,
                            tipView,
                            tipView.findViewById(R.id.content_container),
                            arrowOffset,
                            clipOutline);
                } else {
                    globalPosition = AnchorPositions.belowAnchorOffset(
                            parentGroup,
                            bindView,
                            tipView,
                            tipView.findViewById(textId),
                            arrowOffset,
                            clipOutline);
                }
                break;
            case 6:
                globalPosition = AnchorPositions.belowAnchor(parentGroup, bindView, tipView, arrowOffset);
                break;
            default:
                throw new IllegalArgumentException("Error anchor:" + anchor);
        }
        // A null result from AnchorPositions means no usable position was found, and the wrapper
        // is not added.
        if (globalPosition == null) {
            chainAndToast(5, "位置计算无效，无法显示");
            return;
        }
        // textHeight is the content's measured height plus the 5 dp arrow height.
        int triHeight = dpToPx(5);
        int textHeight;
        if (customView != null || customLayoutRes > 0) {
            textHeight = AnchorPositions.measureHeight(tipView.findViewById(R.id.content_container)) + triHeight;
        } else {
            textHeight = AnchorPositions.measureHeight(tipView.findViewById(textId)) + triHeight;
        }
        int viewPaddingTop;
        // attOffset 2 and 3 use mirrored formulas. Example for a non-top anchor with attOffset 2:
        // y 500, content 90 plus arrow 15 giving textHeight 105, and offset 10 give a top padding
        // of 500 + 105 + 10 + 15 = 630.
        if (attOffset == 2) {
            if (isTopAnchor()) {
                viewPaddingTop = globalPosition.getY() + offset - bindView.getMeasuredHeight() - triHeight;
            } else {
                viewPaddingTop = globalPosition.getY() + textHeight + offset + triHeight;
            }
        } else if (attOffset == 3) {
            if (isTopAnchor()) {
                viewPaddingTop = globalPosition.getY() - textHeight - offset - triHeight;
            } else {
                viewPaddingTop = globalPosition.getY() + bindView.getMeasuredHeight() - offset + triHeight;
            }
        } else {
            viewPaddingTop = globalPosition.getY() + offset;
        }
        // The wrapper is placed through padding: it wraps its content and is shifted by a left
        // padding of x and a top padding of the value computed above inside parentGroup.
        containerGroup.setPadding(globalPosition.getX(), viewPaddingTop, 0, 0);
        parentGroup.addView(containerGroup, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The show count is incremented only after the wrapper is really added; the earlier
        // failure returns skip it.
        TipTimes.incrementTimes(layerKey);
        //show move animation
        if (showAnimation != null) {
            // With a show animation the content starts invisible and fully transparent. The
            // animation is posted to tipView so it runs in a later message than the addView.
            tipView.findViewById(anchorId).setVisibility(View.INVISIBLE);
            tipView.findViewById(anchorId).setAlpha(0);
            tipView.post(() -> showAnimation.start(() -> {

            }, tipView, anchorId));

        } else {
            tipView.findViewById(anchorId).setVisibility(View.VISIBLE);
            tipView.findViewById(anchorId).setAlpha(1);
        }
        // Timing or layout tracking is set up only after the tip is on screen.
        scheduleDismiss(duration);
    }

    /**
     * 浮层已显示时，按当前箭头位置重新计算浮层的偏移
     */
    private void updatePosition() {
        // Same position rules as showWindow, but only for a tip that is already visible. It
        // changes the wrapper padding in place instead of adding the wrapper, and it returns
        // quietly when a view is missing or the position is null.
        if (parentGroup == null || tipView == null || containerGroup == null) {
            return;
        }
        if (bindView == null || !ViewPrepareHelper.isContextAlive(bindView.getContext())) {
            return;
        }
        if (!isBinding()) {
            return;
        }
        PointOffset globalPosition;
        switch (arrowPosition) {
            case 1:
                if (customView != null || customLayoutRes > 0) {
                    globalPosition = AnchorPositions.aboveAnchorWithArrow(parentGroup,
                            bindView,
                            tipView.findViewById(R.id.content_container));
                } else {
                    globalPosition = AnchorPositions.aboveAnchorWithArrow(parentGroup,
                            bindView,
                            tipView.findViewById(textId));
                }
                break;
            case 2:
                if (customView != null || customLayoutRes > 0) {
                    globalPosition = AnchorPositions.aboveAnchorOffset(parentGroup,
                            bindView,
                            tipView.findViewById(R.id.content_container),
                            arrowOffset,
                            clipOutline);
                } else {
                    globalPosition = AnchorPositions.aboveAnchorOffset(parentGroup,
                            bindView,
                            tipView.findViewById(textId),
                            arrowOffset,
                            clipOutline);
                }
                break;
            case 3:
                globalPosition = AnchorPositions.aboveAnchor(parentGroup, bindView, arrowOffset);
                break;
            case 4:
                if (customView != null || customLayoutRes > 0) {
                    globalPosition = AnchorPositions.belowAnchorWithArrow(
                            parentGroup,
                            bindView,
                            tipView,
                            tipView.findViewById(R.id.content_container));
                } else {
                    globalPosition = AnchorPositions.belowAnchorWithArrow(
                            parentGroup,
                            bindView,
                            tipView,
                            tipView.findViewById(textId));
                }
                break;
            case 5:
                if (customView != null || customLayoutRes > 0) {
                    globalPosition = AnchorPositions.belowAnchorOffset(
                            parentGroup,
                            bindView,
                            tipView,
                            tipView.findViewById(R.id.content_container),
                            arrowOffset,
                            clipOutline);
                } else {
                    globalPosition = AnchorPositions.belowAnchorOffset(
                            parentGroup,
                            bindView,
                            tipView,
                            tipView.findViewById(textId),
                            arrowOffset,
                            clipOutline);
                }
                break;
            case 6:
                globalPosition = AnchorPositions.belowAnchor(parentGroup, bindView, tipView, arrowOffset);
                break;
            default:
                throw new IllegalArgumentException("Error anchor:" + anchor);
        }
        if (globalPosition == null) {
            return;
        }
        int triHeight = dpToPx(5);
        int textHeight;
        if (customView != null || customLayoutRes > 0) {
            textHeight = AnchorPositions.measureHeight(tipView.findViewById(R.id.content_container)) + triHeight;
        } else {
            textHeight = AnchorPositions.measureHeight(tipView.findViewById(textId)) + triHeight;
        }
        int viewPaddingTop;
        if (attOffset == 2) {
            if (isTopAnchor()) {
                viewPaddingTop = globalPosition.getY() + offset - bindView.getMeasuredHeight() - triHeight;
            } else {
                viewPaddingTop = globalPosition.getY() + textHeight + offset + triHeight;
            }
        } else if (attOffset == 3) {
            if (isTopAnchor()) {
                viewPaddingTop = globalPosition.getY() - textHeight - offset - triHeight;
            } else {
                viewPaddingTop = globalPosition.getY() + bindView.getMeasuredHeight() - offset + triHeight;
            }
        } else {
            viewPaddingTop = globalPosition.getY() + offset;
        }
        // Only the padding changes, so requestLayout is needed for the new offset to take effect.
        containerGroup.setPadding(globalPosition.getX(), viewPaddingTop, 0, 0);
        containerGroup.requestLayout();
    }

    /**
     * Anchors 1, 2, 3 and 7 count as top. This choice selects spacer ids, padding formulas and
     * room checks throughout the class.
     */
    private boolean isTopAnchor() {
        return anchor == 2 ||
                anchor == 1 ||
                anchor == 3 ||
                anchor == 7;
    }

    /**
     * 安排倒计时任务自动消失
     */
    private void scheduleDismiss(int duration) {
        // The snapshot is retaken on each call, so later comparisons measure change since the most
        // recent show or refresh.
        if (bindView != null && trackLayoutChanges) {
            recordBounds(bindView);
        }
        //如果之前是无效时间，之后也是无效，那就直接监听
        if (duration == Integer.MAX_VALUE && remainingDuration == Integer.MAX_VALUE) {
            // Unlimited duration while the mode is already unlimited: no timer is set. With
            // trackLayoutChanges, one listener instance is attached to both the anchor and its
            // direct parent.
            if (trackLayoutChanges) {
                if (layoutChangeListener == null) {
                    layoutChangeListener = this::onLayoutChanged;
                }
                // Only the direct parent is watched, not the chosen parentGroup or any higher
                // ancestor.
                View anchorView = bindView;
                //监听容器位置
                ViewParent viewParent = anchorView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).addOnLayoutChangeListener(layoutChangeListener);
                }
                //监听view自己位置
                anchorView.addOnLayoutChangeListener(layoutChangeListener);
            }
            return;
        }
        // Any earlier timer is removed before a new one is scheduled, so repeated binds extend the
        // display instead of stacking several dismissals.
        Runnable lastRunnable = null;
        Reference<Runnable> wdRunnable = dismissRunnable;
        if (wdRunnable != null) {
            lastRunnable = wdRunnable.get();
        }
        if (lastRunnable != null) {
            MainThreadTasks.removeTask(lastRunnable);
        }
        if (dismissRunnable != null) {
            dismissRunnable.clear();
            dismissRunnable = null;
        }
        if (duration != Integer.MAX_VALUE) {
            // The timer ends with a plain unbind: no animation, no mark as shown, and the fields
            // are kept.
            Runnable newRunnable = this::unbind;
            dismissRunnable = new WeakReference<>(newRunnable);
            int displayDuration = duration;
            MainThreadTasks.scheduleTask(newRunnable, displayDuration);
            logInfo("Reset float layer show duration:" + displayDuration + " seconds");
        }
        //从无限时长切换为限时
        if (duration != Integer.MAX_VALUE && remainingDuration == Integer.MAX_VALUE) {
            // Trace: a finite duration arriving in unlimited mode sets the flag to 0. A later
            // unlimited call then cancels the timer and restores Integer.MAX_VALUE, and only the
            // next unlimited call reaches the listener setup.
            remainingDuration = 0;
            logDebug("Show Mode Change: from INFINITE to LIMITED");
        }
        //从限时切换为无限时长
        else if (duration == Integer.MAX_VALUE && remainingDuration == 0) {
            // Leaving limited mode cancels the timer above without installing layout listeners in
            // the same call.
            remainingDuration = Integer.MAX_VALUE;
            logDebug("：Show Mode Change: from LIMITED to INFINITE");
        }
    }

    @UiThread
    private void startLayoutWatch() {
        // The stream is created once; later calls skip straight to pushing a value into
        // showEmitter.
        if (autoDisposable == null) {
            if (bindView == null) {
                return;
            }
            AutoDisposeConverter<Integer> converter;
            // The subscription is scoped to the Activity only when that Activity also implements
            // ScopeProvider. Otherwise it uses ScopeProvider.UNBOUND and lasts until destroy
            // disposes it.
            if (bindView.getContext() instanceof Activity && bindView.getContext() instanceof ScopeProvider) {
                converter = AutoDispose.autoDisposable((ScopeProvider) bindView.getContext());
            } else {
                converter = AutoDispose.autoDisposable(ScopeProvider.UNBOUND);
            }

            //200毫秒内的布局变化合并为一次重新绑定
            autoDisposable = Observable
                    .<Boolean>create(this::setShowEmitter)
                    .buffer(200, TimeUnit.MILLISECONDS)
                    .filter(TipFollowFloatWindow::isNotEmpty)
                    .map(List::size)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(converter)
                    .subscribe(this::onBufferedTap, TipFollowFloatWindow::onError);
        }
        // Observable.create runs setShowEmitter during the subscribe call above, so on the first
        // call the emitter already exists and this emit is not lost.
        if (showEmitter != null) {
            showEmitter.onNext(true);
        }
    }

    /**
     * 记录位置，用于后续布局改变监听中是否偏移
     */
    private void recordBounds(View anchorView) {
        // Screen coordinates are used here, and isBindViewChanged and onLayoutChanged compare in
        // screen coordinates too, while positioning itself uses window coordinates.
        int[] overLoc = new int[2];
        anchorView.getLocationOnScreen(overLoc);
        lastBounds[0] = anchorView.getMeasuredWidth();
        lastBounds[1] = anchorView.getMeasuredHeight();
        lastBounds[2] = overLoc[0];
        lastBounds[3] = overLoc[1];
    }

    /**
     * 重置监听位置的记录值
     */
    private void resetBounds() {
        lastBounds[0] = 0;
        lastBounds[1] = 0;
        lastBounds[2] = 0;
        lastBounds[3] = 0;
    }

    /**
     * 传递链式调用结果
     */
    private void notifyChain(@ForeverGoneCallback.ChainType int chainType) {
        // Reports a chain code with no debug message attached.
        chainAndToast(chainType, "");
    }


    /**
     * 判断bindView是否绑定任务View
     */
    @Override
    public boolean isBinding() {
        // True only when all four views exist, containerGroup is a direct child of parentGroup,
        // and tipView is the last child of containerGroup.
        boolean isBinding;
        boolean isViewsExist = bindView != null && parentGroup != null && containerGroup != null && tipView != null;
        if (!isViewsExist) {
            isBinding = false;
        } else {
            int parentCount = parentGroup.getChildCount();
            if (parentCount <= 0) {
                return false;
            }
            boolean containsTarget = false;
            // Scans parentGroup's children from the last one backward and stops at the first match
            // with containerGroup.
            while (parentCount > 0) {
                if (parentGroup.getChildAt(parentCount - 1) == containerGroup) {
                    containsTarget = true;
                } else {
                    containsTarget = false;
                }
                if (containsTarget) {
                    break;
                }
                parentCount--;
            }
            if (!containsTarget) {
                isBinding = false;
            } else {
                int subCount = containerGroup.getChildCount();
                boolean tipCheck;
                if (subCount <= 0) {
                    tipCheck = false;
                } else {
                    // Only the last child is checked, so a view added to the wrapper after tipView
                    // makes this return false.
                    tipCheck = containerGroup.getChildAt(subCount - 1) == tipView;
                }
                if (!tipCheck) {
                    isBinding = false;
                } else {
                    isBinding = true;
                }
            }
        }
        return isBinding;
    }

    @Override
    public void bind() {
        // Rebinds to the held anchor and group with unlimited duration; onBufferedTap uses it to
        // refresh a visible tip after layout changes.
        bindInternal(bindView, parentGroup, Integer.MAX_VALUE);
    }


    /**
     * 封装自定义解绑操作
     */
    private void unbindInternal(View anchor, boolean manualClose, boolean animateUnbind, boolean tearDown) {
        // A dead context on the given anchor aborts everything, including the manual mark further
        // down.
        if (!isContextAlive(anchor)) {
            return;
        }
        if (parentGroup == null || bindView == null || tipView == null || containerGroup == null) {
            return;
        }
        // Only the currently bound anchor can be unbound; any other view is ignored with a debug
        // log.
        if (anchor != bindView) {
            logDebug("can't unbind because of different bindViews");
            return;
        }
        // The layout listeners come off before the tip is removed, from both the anchor and its
        // current parent.
        if (layoutChangeListener != null) {
            ViewParent viewParent = bindView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeOnLayoutChangeListener(layoutChangeListener);
            }
            bindView.removeOnLayoutChangeListener(layoutChangeListener);
        }
        // Clearing the snapshot makes isBoundsEmpty true, so any later layout callback counts as a
        // change.
        resetBounds();
        // With an animation, removal and the field reset are left to the animation's end callback,
        // while the manual mark below is applied right away.
        if (hideAnimation != null && animateUnbind) {
            hideAnimation.start(getHideEndCallback(tearDown), tipView, anchorId);
        } else {
            // doCouldBind (still visible, but TipTimes now refuses a show) sends code 2, a merely
            // visible tip sends code 0, and a tip that is not visible sends no code.
            if (doCouldBind()) {
                notifyChain(2);
            } else if (isBinding()) {
                notifyChain(0);
            }
            if (parentGroup != null) {
                parentGroup.removeView(containerGroup);
            }
            if (tearDown) {
                resetFields();
            }
        }
        // Recording the layer as shown happens after removal, whether or not an animation is still
        // running.
        if (manualClose) {
            closeManual();
        }
    }

    /**
     * anchorView布局变化时，尺寸或位置改变则触发重新挂载检测
     *
     * @param anchorView 触发回调的view
     * @param left       anchorView的左
     * @param top        anchorView的上
     * @param right      anchorView的右
     * @param bottom     anchorView的底
     * @param oldLeft    anchorView的原先左
     * @param oldTop     anchorView的原先上
     * @param oldRight   anchorView的原先右
     * @param oldBottom  anchorView的原先底
     */
    private void onLayoutChanged(View anchorView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A missing snapshot, a callback from the parent rather than the anchor, a size change or
        // a screen-position change starts the layout watch; an unchanged anchor does nothing.
        if (isBoundsEmpty() || anchorView != bindView) {
            startLayoutWatch();
        } else if (anchorView.getMeasuredWidth() != lastBounds[0] || anchorView.getMeasuredHeight() != lastBounds[1]) {
            startLayoutWatch();
        } else {
            int[] now = new int[2];
            anchorView.getLocationOnScreen(now);
            if (now[0] != lastBounds[2] || now[1] != lastBounds[3]) {
                startLayoutWatch();
            }
        }
    }

    private boolean isBoundsEmpty() {
        // Either dimension being zero counts as empty, so a zero-height anchor is treated as
        // unsnapshotted.
        return lastBounds[0] == 0 || lastBounds[1] == 0;
    }

    /**
     * Destroy 不再使用这个浮层
     */
    @Override
    public void destroy() {
        // Animations are destroyed first so none can call back into the fields cleared below.
        if (showAnimation != null) {
            showAnimation.destroy();
        }
        if (hideAnimation != null) {
            hideAnimation.destroy();
        }
        // Removes the wrapper, reports code 2 or 0, and resets the anchor, group and wrapper
        // fields.
        hideWithChain(2, true);
        if (bindView != null && layoutChangeListener != null) {
            //监听容器位置
            ViewParent viewParent = bindView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeOnLayoutChangeListener(layoutChangeListener);
            }
            //监听view自己位置
            bindView.removeOnLayoutChangeListener(layoutChangeListener);
        }
        if (layoutChangeListener != null) {
            layoutChangeListener = null;
        }
        // Ends the buffered layout stream so onBufferedTap can no longer rebind.
        if (autoDisposable != null) {
            autoDisposable.dispose();
            autoDisposable = null;
        }

        // Every view and callback reference is dropped; after this the instance has no anchor or
        // group to bind to.
        bindView = null;
        parentGroup = null;
        tipView = null;
        containerGroup = null;
        callback = null;
        showAnimation = null;
        hideAnimation = null;
        // The pending auto-unbind task is removed so it cannot run after destroy.
        Runnable lastRunnable = null;
        Reference<Runnable> wdRunnable = dismissRunnable;
        if (wdRunnable != null) {
            lastRunnable = wdRunnable.get();
        }
        if (lastRunnable != null) {
            MainThreadTasks.removeTask(lastRunnable);
        }
        if (dismissRunnable != null) {
            dismissRunnable.clear();
            dismissRunnable = null;
        }
    }

    @Override
    public boolean doCouldBind() {
        // True only while the tip is visible and TipTimes would no longer allow a show; the unbind
        // paths use it to choose code 2 over code 0.
        return isBinding() && !TipTimes.shouldShow(layerKey, priority, showOnce);
    }

    /**
     * 判断bindView的尺寸或位置是否变化
     */
    private boolean isBindViewChanged(@Nullable View bindView) {

        // Without trackLayoutChanges no snapshot is kept, so change is never reported.
        if (!trackLayoutChanges) {
            return false;
        }

        if (bindView == null) {
            return false;
        }
        //长宽
        if (lastBounds[0] != bindView.getMeasuredWidth() || lastBounds[1] != bindView.getMeasuredHeight()) {
            return true;
        }
        // An all-zero snapshot makes any measured anchor count as changed by the size check above,
        // before this position check is reached.
        int[] overLoc = new int[2];
        bindView.getLocationOnScreen(overLoc);
        if (overLoc[0] != lastBounds[2] || overLoc[1] != lastBounds[3]) {
            return true;
        }
        return false;
    }

    @ColorInt
    private int getBackgroundColor() {
        // Reads TipSettings.getModel() on each call, so a model switch affects only content built
        // afterwards.
        if (TipSettings.getModel() == LayerShowModel.LIGHT_MODEL) {
            return lightBackgroundColor;
        } else if (TipSettings.getModel() == LayerShowModel.DARK_MODEL) {
            return darkBackgroundColor;
        } else {
            return lightBackgroundColor;
        }
    }

    @ColorRes
    private int getTextColorRes() {
        if (TipSettings.getModel() == LayerShowModel.LIGHT_MODEL) {
            return textColorLightRes;
        } else if (TipSettings.getModel() == LayerShowModel.DARK_MODEL) {
            return textColorDarkRes;
        } else {
            return textColorLightRes;
        }
    }

    /**
     * 判断浮层能否放入指定的容器
     */
    private boolean canPlaceInGroup(@NonNull View bindView, @NonNull ViewGroup containerView) {

        // A throwaway base layout with the same spacer height and content as the real tip is used
        // to measure its size without touching live views.
        ViewGroup virtualRoot = (ViewGroup) LayoutInflater.from(bindView.getContext()).inflate(R.layout.widget_tip_dynamic_base_layout, null);

        if (isTopAnchor()) {
            setSpaceHeight(virtualRoot, R.id.space_bottom);
        } else {
            setSpaceHeight(virtualRoot, R.id.space_top);
        }

        // setupContent also sets textId and, for a customView, moves that view into this throwaway
        // layout; the later build moves it out again.
        View content = setupContent(virtualRoot);

        int[] location = new int[2];
        bindView.getLocationInWindow(location);

        int contentMeasureWidth = AnchorPositions.measureWidth(content);
        int screenWidth = ScreenUtils.getScreenWidth();
        // A tip at least as wide as the screen is measured as exactly screen width.
        if (contentMeasureWidth >= screenWidth) {
            contentMeasureWidth = screenWidth;
        }

        int contentHeight = AnchorPositions.measureHeight(content);

        boolean isDynamic = isDynamicAnchor();
        // The left and right extents are measured from the anchor center; dynamic anchors get (0,
        // 0) and skip the horizontal test.
        Pair<Integer, Integer> pair = computeArrowOffsets(contentMeasureWidth, isDynamic);

        int leftArrowOffset = pair.first;
        int rightArrowOffset = pair.second;
        // Only the given group is tested; unlike findBindGroup, this check does not climb to
        // ancestors.
        ViewGroup fitGroup = findFittingGroup(bindView, containerView, contentMeasureWidth, contentHeight, isDynamic, location[0], location[1], leftArrowOffset, rightArrowOffset);

        return fitGroup != null;
    }

    @Nullable
    private ViewGroup findBindGroup(@NonNull View bindView, View content) {
        // An anchor without a ViewGroup parent has no container to search.
        if (bindView.getParent() == null || !(bindView.getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup containerView;
        int[] location = new int[2];
        bindView.getLocationInWindow(location);
        containerView = (ViewGroup) bindView.getParent();
        int contentMeasureWidth = AnchorPositions.measureWidth(content);
        int screenWidth = ScreenUtils.getScreenWidth();
        if (contentMeasureWidth >= screenWidth) {
            contentMeasureWidth = screenWidth;
        }

        int viewHeight = AnchorPositions.measureHeight(content);

        boolean isDynamic = isDynamicAnchor();
        Pair<Integer, Integer> pair = computeArrowOffsets(contentMeasureWidth, isDynamic);
        int leftArrowOffset = pair.first;
        int rightArrowOffset = pair.second;

        //未找到前，一直向上循环寻找
        while (!(containerView instanceof ScrollingView)) {
            // The search starts at the anchor's direct parent and climbs. Reaching a ScrollView,
            // or ending the loop at a ScrollingView, gives null.
            if (containerView instanceof ScrollView) {
                return null;
            }
            // The window's DecorView is matched by class name and accepted without any fit test.
            if ("com.android.internal.policy.DecorView".equals(containerView.getClass().getName())) {
                return containerView;
            }
            // The first ancestor that findFittingGroup accepts wins, so the nearest group with
            // enough room is chosen.
            ViewGroup holdView = findFittingGroup(bindView, containerView, contentMeasureWidth, viewHeight, isDynamic, location[0], location[1], leftArrowOffset, rightArrowOffset);
            if (holdView != null) {
                return holdView;
            }
            if (containerView.getParent() == null) {
                return null;
            }
            if (containerView.getParent() instanceof ViewGroup) {
                containerView = (ViewGroup) containerView.getParent();
            } else {
                return null;
            }
        }
        return null;
    }

    private Pair<Integer, Integer> computeArrowOffsets(int tipWidth, boolean isDynamic) {
        // Returns how far the tip reaches to the left and to the right of the anchor center.
        if (isDynamic) {
            //动态锚点不做左右限制
            return new Pair<>(0, 0);
        } else {
            int leftArrowOffset;
            int rightArrowOffset;
            // Left anchors keep 24 dp on the left and the rest on the right. A 300 px tip at 3 px
            // per dp gives (72, 228); right anchors mirror this to (228, 72).
            if (isLeftAnchor()) {
                //左
                leftArrowOffset = dpToPx(24);
                rightArrowOffset = tipWidth - dpToPx(24);
                return new Pair<>(leftArrowOffset, rightArrowOffset);
            } else if (isRightAnchor()) {
                //右边
                leftArrowOffset = tipWidth - dpToPx(24);
                rightArrowOffset = dpToPx(24);
                return new Pair<>(leftArrowOffset, rightArrowOffset);
            } else {
                //中间
                int middle = tipWidth / 2;
                // Centered anchors split the width evenly, for example (150, 150) for a 300 px
                // tip.
                return new Pair<>(middle, middle);
            }
        }
    }

    private boolean isDynamicAnchor() {
        return anchor == 7 || anchor == 8;
    }

    @Nullable
    private ViewGroup findFittingGroup(@NonNull View bindView, @NonNull ViewGroup tentativeGroup, int tipWidth, int viewHeight, boolean isDynamic, int anchorLeft, int anchorTop, int leftArrowOffset, int rightArrowOffset) {
        // A group no wider than the tip is rejected outright, even for dynamic anchors.
        if (tentativeGroup.getMeasuredWidth() <= tipWidth) {
            return null;
        }
        int[] location = new int[2];
        tentativeGroup.getLocationInWindow(location);
        if (!isDynamic) {
            // Anchor center in window coordinates; the tip must stay between the group's left and
            // right edges around it.
            int middle = anchorLeft + bindView.getMeasuredWidth() / 2;
            //水平方向放不下就不用尝试
            if (middle - leftArrowOffset < location[0] || middle + rightArrowOffset > location[0] + tentativeGroup.getMeasuredWidth()) {
                return null;
            }
        }
        // Vertical room checks per attOffset, compared in window coordinates against the group's
        // top or bottom edge.
        if (isTopAnchor()) {
            if (attOffset == 2) {
                int hideLength = anchorTop + offset + viewHeight;
                if (hideLength <= location[1] + tentativeGroup.getMeasuredHeight()) {
                    return tentativeGroup;
                }
            } else if (attOffset == 3) {
                int hideLength = anchorTop + bindView.getMeasuredHeight() - viewHeight - offset;
                if (hideLength >= location[1]) {
                    return tentativeGroup;
                }
            } else {
                // Top anchor, generic attOffset: the anchor bottom plus the tip height minus
                // offset must not pass the group bottom. Example: top 500, height 100, tip 150,
                // offset 0 give 750, which needs a group bottom of at least 750.
                int hideLength = anchorTop + bindView.getMeasuredHeight() + viewHeight - offset;
                if (hideLength <= location[1] + tentativeGroup.getMeasuredHeight()) {
                    return tentativeGroup;
                }
            }
        } else {
            if (attOffset == 2) {
                int hideLength = anchorTop + offset + viewHeight;
                if (hideLength <= location[1] + tentativeGroup.getMeasuredHeight()) {
                    return tentativeGroup;
                }
            } else if (attOffset == 3) {
                int hideLength = anchorTop + bindView.getMeasuredHeight() - viewHeight - offset;
                if (hideLength >= location[1]) {
                    return tentativeGroup;
                }
            } else {
                // Non-top anchor, generic attOffset: the group top plus the tip height minus
                // offset must not pass the anchor top. Example: group top 100 and tip 120 give
                // 220, which fits above an anchor at 300.
                int hideLength = location[1] + viewHeight - offset;
                if (hideLength <= anchorTop) {
                    return tentativeGroup;
                }
            }
        }
        return null;
    }

    private boolean isLeftAnchor() {
        // Anchors 3 and 6 are the left pair and 2 and 5 the right pair for computeArrowOffsets;
        // all other anchors count as centered.
        return anchor == 3 || anchor == 6;
    }

    private boolean isRightAnchor() {
        return anchor == 2 || anchor == 5;
    }

    private int calcContentWidth(View content) {
        int minContentWidth;
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // Upper bound: screen width minus 5 dp on each side. Example: 1080 - 30 = 1050 at 3 px per
        // dp, so a params width of 1200 becomes 1050.
        int maxContentWidth = ScreenUtils.getScreenWidth() - dpToPx(5) * 2;
        if (layoutParams != null && layoutParams.width >= 0 && layoutParams.width <= maxContentWidth) {
            minContentWidth = layoutParams.width;
        } else if (layoutParams != null && layoutParams.width >= 0 && layoutParams.width > maxContentWidth) {
            minContentWidth = maxContentWidth;
        } else if (AnchorPositions.measureWidth(content) >= maxContentWidth) {
            minContentWidth = maxContentWidth;
        } else {
            minContentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return minContentWidth;
    }

    @TargetApi(21)
    private View setupContent(@NonNull View tipView) {
        int minContentWidth;
        // Fills either the FrameLayout (custom content) or the TextView inside the given root and
        // returns whichever is shown, hiding the other.
        FrameLayout lastFrame = tipView.findViewById(R.id.content_container);
        TextView textView = tipView.findViewById(R.id.tv_tipview);
        // Outline clipping is set on both views, regardless of which one ends up visible.
        if (clipOutline) {
            lastFrame.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            textView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        } else {
            lastFrame.setOutlineProvider(null);
            textView.setOutlineProvider(null);
        }
        // A custom view or a positive layout id wins over text, and textId = -1 marks that choice.
        if (customView != null || customLayoutRes > 0) {
            textView.setVisibility(View.GONE);
            textId = -1;
            View layout;
            if (customView != null) {
                layout = customView;
            } else {
                // The custom layout is inflated with the anchor's context and no parent, so its
                // root params are dropped and calcContentWidth falls back to measuring it.
                layout = LayoutInflater.from(bindView.getContext()).inflate(customLayoutRes, null);
            }
            minContentWidth = calcContentWidth(layout);

            // Detaches the custom view from any previous parent, such as a measurement copy, so it
            // can be added here.
            if (layout != null && layout.getParent() != null && layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(minContentWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lastFrame.setVisibility(View.VISIBLE);
            // Clearing the frame first keeps repeated setup on the same root from stacking
            // content.
            lastFrame.removeAllViews();
            lastFrame.setBackground(ShapeDrawables.createRoundedDrawable(cornerRadius, getBackgroundColor()));
            lastFrame.addView(layout, layoutParams);
            return lastFrame;
        } else {
            lastFrame.setVisibility(View.GONE);
            textId = R.id.tv_tipview;
            // Text wins over textRes; textRes is used only when text is null.
            if (text != null) {
                textView.setText(text);
            } else {
                textView.setText(textRes);
            }
            textView.setTextColor(ResourcesCompat.getColor(bindView.getResources(), getTextColorRes(), bindView.getContext().getTheme()));
            textView.setVisibility(View.VISIBLE);
            textView.setBackground(ShapeDrawables.createRoundedDrawable(cornerRadius, getBackgroundColor()));
            minContentWidth = calcContentWidth(textView);
            // WRAP_CONTENT is negative, so a fixed width is applied only when calcContentWidth
            // returned a real size.
            if (minContentWidth > 0) {
                textView.setWidth(minContentWidth);
            }
            return textView;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean prepareLayer(@NonNull ViewGroup parentView) {
        // Rebuilds the tip from scratch: layout, arrow, content, touch handling and wrapper.
        LayoutInflater inflater = LayoutInflater.from(bindView.getContext());
        int contentFittingWidth = ScreenUtils.getScreenWidth();
        // Fixed anchors 1 to 6 set arrowPosition to the anchor itself, with an offset of 0 or of
        // 24 dp in either direction; dynamic anchors let inflateDynamicLayout choose both values.
        switch (anchor) {
            case 1:
                arrowPosition = 1;
                arrowOffset = 0;
                tipView = inflater.inflate(R.layout.widget_tip_middle_top_layout, null);
                setSpaceHeight(tipView, R.id.space_bottom);
                break;
            case 2:
                arrowPosition = 2;
                arrowOffset = -dpToPx(24);
                tipView = inflater.inflate(R.layout.widget_tip_right_top_layout, null);
                setSpaceHeight(tipView, R.id.space_bottom);
                break;
            case 3:
                arrowPosition = 3;
                arrowOffset = dpToPx(24);
                tipView = inflater.inflate(R.layout.widget_tip_left_top_layout, null);
                setSpaceHeight(tipView, R.id.space_bottom);
                break;
            case 4:
                arrowPosition = 4;
                arrowOffset = 0;
                tipView = inflater.inflate(R.layout.widget_tip_middle_bottom_layout, null);
                setSpaceHeight(tipView, R.id.space_top);
                break;
            case 5:
                arrowPosition = 5;
                arrowOffset = -dpToPx(24);
                tipView = inflater.inflate(R.layout.widget_tip_right_bottom_layout, null);
                setSpaceHeight(tipView, R.id.space_top);
                break;
            case 6:
                arrowPosition = 6;
                arrowOffset = dpToPx(24);
                tipView = inflater.inflate(R.layout.widget_tip_left_bottom_layout, null);
                setSpaceHeight(tipView, R.id.space_top);
                break;
            case 7: {
                // The Pair carries the tip root and the capped content width used for the wrapper.
                Pair<View, Integer> result = inflateDynamicLayout(inflater, true, parentView);
                tipView = result.first;
                setSpaceHeight(tipView, R.id.space_top);
                contentFittingWidth = result.second;
                break;
            }
            case 8: {
                Pair<View, Integer> result = inflateDynamicLayout(inflater, false, parentView);
                tipView = result.first;
                setSpaceHeight(tipView, R.id.space_top);
                contentFittingWidth = result.second;
                break;
            }
            default:
                throw new IllegalArgumentException("Error anchor:" + anchor);
        }
        Drawable drawable;
        // Positions 1 to 3 get an up triangle and 4 to 6 a down one, both tinted with the current
        // background color.
        switch (arrowPosition) {
            case 1:
            case 2:
            case 3:
                drawable = ShapeDrawables.createUpTriangle(bindView.getContext(),
                        getBackgroundColor(),
                        bindView.getContext().getTheme());
                break;
            case 4:
            case 5:
            case 6:
                drawable = ShapeDrawables.createDownTriangle(bindView.getContext(),
                        getBackgroundColor(),
                        bindView.getContext().getTheme());
                break;
            default:
                throw new IllegalArgumentException("Error anchor:" + anchor);
        }
        ImageView arrowView = tipView.findViewById(R.id.view_arrow);
        arrowView.setImageDrawable(drawable);
        // INVISIBLE keeps the arrow's space, so positioning math that includes the arrow height
        // still holds.
        if (!showArrow) {
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            if (debugMode) {
                arrowView.setBackgroundColor(0xC00000FF);
            }
        }

        // Touches on the text and on the custom frame go through the same handleTouch.
        tipView.findViewById(R.id.tv_tipview).setOnTouchListener(this::onArrowTouch);
        tipView.findViewById(R.id.content_container).setOnTouchListener(this::onContentTouch);
        // ll_tipview is the view that animations and visibility toggles target.
        anchorId = R.id.ll_tipview;
        // Dynamic anchors already filled their content; fixed ones do it here and narrow
        // contentFittingWidth to the padded content width when that is below the screen width.
        if (anchor != 8 && anchor != 7) {
            View fatherClone = setupContent(tipView);
            int surWidth = ScreenUtils.getScreenWidth();
            int contentWidth = AnchorPositions.paddedWidth(fatherClone);
            if (contentWidth < surWidth) {
                contentFittingWidth = contentWidth;
            }
        }
        //移除parent中残留的view
        if (parentGroup != null && parentGroup.getChildCount() > 0) {
            if (parentGroup.getChildAt(parentGroup.getChildCount() - 1) != null) {
                for (int i = parentGroup.getChildCount(); i > 0; i--) {
                    if (parentGroup.getChildAt(parentGroup.getChildCount() - 1) instanceof ContentViewContainer) {
                        View v = parentGroup.getChildAt(parentGroup.getChildCount() - 1);
                        if (v == containerGroup) {
                            parentGroup.removeView(containerGroup);
                        }
                    }
                }
            }
        }

        if (parentGroup != null) {
            parentGroup = null;
        }
        if (bindView == null) {
            chainAndToast(5, "BindView为空-3，无法显示");
            return false;
        }
        this.parentGroup = parentView;
        if (parentView == null) {
            chainAndToast(5, "未找到有效的BindViewGroup，无法显示");
            return false;
        }
        // An old wrapper is emptied and dropped only when it still has children.
        if (this.containerGroup != null && this.containerGroup.getChildCount() > 0) {
            this.containerGroup.removeAllViews();
            this.containerGroup = null;
        }
        // createContainer returns null when the vertical room check fails; otherwise it returns a
        // new wrapper holding tipView.
        containerGroup = createContainer(tipView, bindView, parentView, contentFittingWidth);
        if (containerGroup == null) {
            chainAndToast(5, "未找到有效的BindViewGroup，无法显示");
            return false;
        }
        return true;
    }

    private boolean onArrowTouch(View v, MotionEvent event) {
        return handleTouch(event);
    }

    private boolean onContentTouch(View v, MotionEvent event) {
        return handleTouch(event);
    }

    private boolean handleTouch(MotionEvent event) {
        // Only ACTION_DOWN acts, and each tap records the layer as shown in TipTimes.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TipTimes.markShown(layerKey);
            if (hideOnClick && hideAnimation != null) {
                hideAnimation.start(getShowEndCallback(), tipView, anchorId);
            } else {
                bindView.performClick();
            }
        }
        // Returns true for every event, so the tip consumes the whole gesture and the views
        // beneath never receive it.
        return true;
    }

    /**
     * 点击隐藏动画的结束回调
     */
    private AnimEndCallback getShowEndCallback() {
        // Created once and cached in hideEndCallback, so later taps reuse the same end callback.
        AnimEndCallback callback = null;
        if (hideEndCallback != null) {
            callback = hideEndCallback;
        }
        if (hideEndCallback == null) {
            hideEndCallback = () -> hideWithClick();
            callback = hideEndCallback;
        }
        return callback;
    }

    private static void onError(Throwable throwable) throws Exception {
    }

    private void setShowEmitter(ObservableEmitter<Boolean> emitter) throws Exception {
        showEmitter = emitter;
    }

    private static boolean isNotEmpty(List<Boolean> booleans) throws Exception {
        return !booleans.isEmpty();
    }

    /**
     * Runs on the main thread for each non-empty 200 ms batch, and the batch size is ignored.
     */
    private void onBufferedTap(Integer integer) throws Exception {
        if (isBinding()) {
            // bind runs before recordBounds, so showInternal still compares against the old
            // snapshot, sees a change and repositions; the new snapshot is taken afterwards.
            bind();
            recordBounds(bindView);
        }
    }

    private AnimEndCallback hideEndCallback;

    private void hideWithClick() {
        // Code 1 is reported for a tap-driven hide; the click is then passed on to the anchor.
        hideWithChain(1, true);
        if (bindView != null) {
            bindView.performClick();
        }
    }

    private void hideWithChain(@ForeverGoneCallback.ChainType int chainType, boolean tearDown) {
        // Shared end step of the hide paths: report code chainType or 0, remove the wrapper, and
        // optionally reset the fields.
        if (doCouldBind()) {
            notifyChain(chainType);
        } else if (isBinding()) {
            notifyChain(0);
        }
        if (parentGroup != null) {
            parentGroup.removeView(containerGroup);
        }
        if (tearDown) {
            resetFields();
        }
    }

    /**
     * 重置整个view结构
     */
    private void resetFields() {
        // Clears the anchor and group; tipView stays referenced but is detached from the wrapper.
        if (bindView != null) {
            bindView = null;
        }
        if (parentGroup != null) {
            parentGroup = null;
        }
        // With the wrapper null, isBinding returns false until a new layer is prepared.
        if (containerGroup != null) {
            containerGroup.removeView(tipView);
            containerGroup = null;
        }
    }

    private AnimEndCallback showEndCallback;

    /**
     * hide的终止回调
     */
    private AnimEndCallback getHideEndCallback(boolean tearDown) {
        AnimEndCallback callback = null;
        if (showEndCallback != null) {
            callback = showEndCallback;
        }
        if (showEndCallback == null) {
            showEndCallback = () -> hideAfterAnimation(tearDown);
            callback = showEndCallback;
        }
        return callback;
    }

    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(19)
    private boolean isBindViewAlive(View anchor) {
        // isAttachedToWindow requires API 19, hence the TargetApi annotation.
        if (anchor == null) {
            return false;
        }
        if (!anchor.isAttachedToWindow()) {
            return false;
        }
        return ViewPrepareHelper.isContextAlive(anchor.getContext());
    }

    /**
     * 原始View的上下文是否还有效
     */
    private boolean isContextAlive(View anchor) {
        return ViewPrepareHelper.isContextAlive(anchor != null ? anchor.getContext() : null);
    }

    private void logDebug(String msg) {
        ZenraVikLog.logDebug(TAG, msg);
    }

    /**
     * log information
     */
    private void logInfo(String msg) {
        ZenraVikLog.logInfo(TAG, msg);
    }

    private void setSpaceHeight(@NonNull View tipView, @IdRes int id_space) {
        // A heightLimit of zero or less leaves the layout's spacer sizes unchanged.
        if (heightLimit <= 0) {
            return;
        }
        // The spacer's params must be LinearLayout.LayoutParams, since they are cast as such.
        View space = tipView.findViewById(id_space);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) space.getLayoutParams();
        params.height = heightLimit;
        space.setLayoutParams(params);
    }

    private void chainAndToast(@ForeverGoneCallback.ChainType int reason, @NonNls String wrongMsg) {
        // Every outcome path ends here: the callback receives each code, and debug mode also logs
        // the code and shows the message.
        if (callback != null) {
            callback.chainNext(reason);
        }
        if (debugMode) {
            logInfo("ChainType:" + reason);
            ToastPresenter.showDebug(wrongMsg);
        }
    }

    @Nullable
    private ViewGroup createBindGroup(@NonNull View anchor) {
        ViewGroup viewGroup;
        // Builds the same kind of measurement copy as canPlaceInGroup and passes its content to
        // findBindGroup.
        ViewGroup wrappedContainer = (ViewGroup) LayoutInflater.from(anchor.getContext()).inflate(R.layout.widget_tip_dynamic_base_layout, null);
        if (isTopAnchor()) {
            setSpaceHeight(wrappedContainer, R.id.space_bottom);
        } else {
            setSpaceHeight(wrappedContainer, R.id.space_top);
        }
        View content = setupContent(wrappedContainer);
        // Null means no ancestor had room, which bindInternal reports as code 5.
        viewGroup = findBindGroup(anchor, content);
        return viewGroup;
    }

    /**
     * @return 承载浮层的容器，空间不足时为null
     */
    @Nullable
    private ContentViewContainer createContainer(View tipView, View bindView, ViewGroup
            parentView, int contentWidth) {
        int[] anchorLocationInWindow = new int[2];
        // Room is measured in window coordinates between the anchor and parentView's top or bottom
        // edge.
        bindView.getLocationInWindow(anchorLocationInWindow);
        int viewContainHeight;
        int topLimit;
        // parentView is non-null when prepareLayer calls this; the screen-height fallback covers a
        // null group.
        if (parentView == null) {
            viewContainHeight = ScreenUtils.getScreenHeight();
            topLimit = 0;
        } else {
            int[] parentViewLocation = new int[2];
            parentView.getLocationInWindow(parentViewLocation);
            viewContainHeight = parentView.getMeasuredHeight() + parentViewLocation[1];
            topLimit = parentViewLocation[1];
        }
        // The checks compare the tip's measured height with the room beside the anchor, and each
        // attOffset branch mirrors the formulas in findFittingGroup.
        if (attOffset == 2) {
            if (isTopAnchor() &&
                    viewContainHeight - (anchorLocationInWindow[1] + bindView.getMeasuredHeight())
                            + bindView.getMeasuredHeight()
                            - offset < tipView.getMeasuredHeight()) {
                return null;
            }
            if (!isTopAnchor() && anchorLocationInWindow[1] - topLimit + offset < tipView.getMeasuredHeight()) {
                return null;
            }
        } else if (attOffset == 3) {
            if (isTopAnchor() &&
                    viewContainHeight - (anchorLocationInWindow[1] + bindView.getMeasuredHeight())
                            + offset
                            < tipView.getMeasuredHeight()) {
                return null;
            }
            if (!isTopAnchor() && anchorLocationInWindow[1] - topLimit + bindView.getMeasuredHeight() - offset < tipView.getMeasuredHeight()) {
                return null;
            }
        } else {
            // Example, non-top anchor with the generic attOffset: anchor at y 400, group top 100,
            // tip 250, offset 0 give 300 >= 250, so it fits.
            if (isTopAnchor() && viewContainHeight - (anchorLocationInWindow[1] + bindView.getMeasuredHeight() - offset) < tipView.getMeasuredHeight()) {
                return null;
            }
            if (!isTopAnchor() && anchorLocationInWindow[1] - topLimit < tipView.getMeasuredHeight() - offset) {
                return null;
            }
        }
        // The ContentViewContainer type lets prepareLayer tell leftover tip wrappers apart from
        // other children of the group.
        ContentViewContainer frame = new ContentViewContainer(bindView.getContext());
        if (debugMode) {
            frame.setBackgroundColor(0x80FFFF00);
        }
        int viewWidth;
        int screenWidth = ScreenUtils.getScreenWidth();
        // Content no wider than the screen wraps; only wider content gets a fixed width.
        if (contentWidth <= screenWidth) {
            viewWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
        } else {
            viewWidth = contentWidth;
        }
        frame.addView(tipView, new FrameLayout.LayoutParams(viewWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (debugMode) {
            tipView.setBackgroundColor(0x80FF0000);
        }
        return frame;
    }

    public static class FloatWindowBuilder {
        /**
         * Only the anchor and the key are required; every other field has the default shown here.
         */
        @NonNull
        private final View bindView;
        @Size(min = 1)
        private final String layerKey;
        private IFloatAnimation showAnimation;
        private IFloatAnimation hideAnimation;
        @IntRange(from = 0, to = 8)
        private int priority = 0;
        @TipAnchor
        private int anchor = 1;
        @ColorRes
        private int textColorLightRes = R.color.widgetTheme_colorText_layer_light;
        @ColorRes
        private int textColorDarkRes = R.color.widgetTheme_colorText_layer_dark;
        private CharSequence text = null;
        @StringRes
        private int textRes = -1;
        private int customLayoutRes = -1;
        private ForeverGoneCallback callback;
        private boolean hideOnClick;
        private int offset;
        private boolean showOnce;
        @Nullable
        private View customView;
        private float cornerRadius = 250;
        @ColorInt
        private int lightBackgroundColor = Color.parseColor("#CC000000");
        @ColorInt
        private int darkBackgroundColor = Color.parseColor("#ff686881");
        @AttOffset
        private int attOffset = 1;
        private boolean clipOutline = true;
        private boolean debugMode = false;
        private int heightLimit = -1;
        private boolean showArrow = true;
        private boolean trackLayoutChanges = false;

        /**
         * The key identifies the layer to TipTimes for show counts and the shown mark.
         */
        public FloatWindowBuilder(@NonNull View anchor, @NonNull @Size(min = 1, max = 16) String key) {
            bindView = anchor;
            layerKey = key;
        }


        /**
         * Sets the light and dark backgrounds to the same color; Color.parseColor throws
         * IllegalArgumentException for a string it cannot parse.
         */
        public FloatWindowBuilder setColorHex(String colorHex) {
            lightBackgroundColor = darkBackgroundColor = Color.parseColor(colorHex);
            return this;
        }

        /**
         * Switches the tip to custom content; the view is detached from any current parent when
         * the tip is built.
         */
        public FloatWindowBuilder setCustomView(@NonNull View customView) {
            this.customView = customView;
            return this;
        }

        /**
         * 创建浮层
         */
        public BaseFullFollowZenraVik build() {
            // Builds without binding; a bind method must be called afterward for the tip to
            // appear.
            return new TipFollowFloatWindow(this);
        }

        /**
         * 是否开启调试模式
         *
         * @param debugMode 是否
         */
        public FloatWindowBuilder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /**
         * 监听view布局改变
         */
        public FloatWindowBuilder setTrackLayoutChanges() {
            // Enables bounds snapshots and layout listeners, so a moved or resized anchor is
            // detected and dynamic anchors are repositioned.
            trackLayoutChanges = true;
            return this;
        }


        /**
         * 当前浮层只显示一次
         */
        public FloatWindowBuilder setShowOnce() {
            // Passed through to TipTimes.shouldShow together with the key and priority.
            showOnce = true;
            return this;
        }

        /**
         * 是否按圆角裁剪浮层轮廓（默认裁剪）
         */
        public FloatWindowBuilder setClipOutline(boolean clipOutline) {
            this.clipOutline = clipOutline;
            return this;
        }

        /**
         * 浮层弧度
         */
        public FloatWindowBuilder setCornerRadius(float radius) {
            this.cornerRadius = radius;
            return this;
        }


        /**
         * 相对于anchor的锚点位置
         *
         * @param anchor 锚点位置
         */
        public FloatWindowBuilder setAnchor(@TipAnchor int anchor) {
            this.anchor = anchor;
            return this;
        }
    }


    //浮层外层容器，用于识别parent中残留的浮层
    private static class ContentViewContainer extends FrameLayout {

        /**
         * Plain FrameLayout; the subclass adds no behavior beyond its type.
         */
        public ContentViewContainer(@NonNull Context context) {
            super(context);
        }
    }
}
