/*
 * CoordinatorLayout calls onLayoutChild to lay the sheet out and move its top to the offset of the
 * current state. The intercept and touch hooks feed the gesture to a ViewDragHelper, whose
 * callback clamps the top, reports each move and picks a target state on release. Settling posts a
 * SettleRunnable on every animation frame until the helper stops, then commits the target. Every
 * state's top comes from offsetFor, which clamps the half-expanded and lifted offsets between the
 * expanded and collapsed tops and falls back while they are unset. Callbacks hear onStateChanged
 * only on real changes, and onSlide on every position change.
 */
package cn.syvefen.lib_input.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat input menu's bottom sheet: a CoordinatorLayout behavior that slides its view between
 * collapsed (only the peek shows), half expanded (a panel as tall as the keyboard, top at
 * {@link #setHalfExpandedOffset}), the extra lifted state (top at {@link #setLiftedOffset}) and
 * expanded (top at {@link #setExpandedOffset}). A drag may not go above {@link #setTopLimit}; on
 * release the sheet settles to the nearest allowed state, or the next one in the fling direction.
 * While the touch starts on the scrolling child (see {@link #updateScrollingChild}) and that child
 * can still scroll up, the sheet leaves the gesture to it.
 */
public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HALF_EXPANDED = 6;
    /** The extra state: the sheet raised to the lifted offset (a quarter of the screen from the top). */
    public static final int STATE_LIFTED = 7;

    /** Told of slides, state changes and each change of the sheet's top. */
    public abstract static class BottomSheetCallback {
        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);

        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        /** dy: how far the top moved by this change (negative when the sheet goes up). */
        public void onTopScroll(float dy) {
        }
    }

    /**
     * setState before the first layout only stores the value; onLayoutChild then puts the sheet
     * there.
     */
    private int state = STATE_COLLAPSED;
    private int peekHeight;
    private int expandedOffset;
    /**
     * -1 means unset: offsetFor then uses the collapsed top for half expanded and the expanded top
     * for lifted, and targetOnRelease leaves the state out. The setters clamp to 0, so once set it
     * cannot return to unset.
     */
    private int halfExpandedOffset = -1;
    private int liftedOffset = -1;
    private int topLimit;
    private boolean draggable = true;
    /**
     * Cached at each layout and 0 before the first one, so heights asked for earlier are computed
     * against a zero-tall parent.
     */
    private int parentHeight;
    /**
     * Top at the previous slide report; -1 makes the first delta 0 instead of a jump from nothing.
     */
    private int lastTop = -1;
    /**
     * Decided on ACTION_DOWN for the whole gesture and cleared on UP or CANCEL, so the next
     * gesture decides afresh.
     */
    private boolean ignoreEvents;
    private float minFlingVelocity;
    private ViewDragHelper dragHelper;
    /**
     * Weak references, so the behavior does not keep the sheet or its scrolling child reachable.
     */
    private WeakReference<V> viewRef;
    private WeakReference<View> scrollingChildRef;
    private final List<BottomSheetCallback> callbacks = new ArrayList<>();

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The no-arg constructor leaves this 0; onLayoutChild fills it in from the child's
        // context.
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /** The behavior of a CoordinatorLayout child; a child without behavior gets a new one. */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
        CoordinatorLayout.Behavior<?> behavior = lp.getBehavior();
        if (behavior == null) {
            // Built with null attrs; setting it and requesting layout makes the parent call
            // onLayoutChild, which binds the view.
            BottomSheetBehavior<V> created = new BottomSheetBehavior<>(view.getContext(), null);
            lp.setBehavior(created);
            view.requestLayout();
            return created;
        }
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    public void addBottomSheetCallback(@NonNull BottomSheetCallback callback) {
        // Adding the same callback twice registers it once.
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void setPeekHeight(int peekHeight) {
        // Negative values become 0. relayout re-applies the offset unless a drag or settle is
        // under way; then the new value applies at the next layout or release.
        this.peekHeight = Math.max(0, peekHeight);
        relayout();
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    /** Top of the expanded state. */
    public void setExpandedOffset(int offset) {
        expandedOffset = Math.max(0, offset);
        relayout();
    }

    /** Top of the half-expanded state (the keyboard-sized panel). */
    public void setHalfExpandedOffset(int offset) {
        halfExpandedOffset = Math.max(0, offset);
        relayout();
    }

    /** Top of the lifted state. */
    public void setLiftedOffset(int offset) {
        liftedOffset = Math.max(0, offset);
        relayout();
    }

    /** A drag can take the sheet's top no higher than this. */
    public void setTopLimit(int limit) {
        // No relayout here: the limit only bounds drags in clampViewPositionVertical and the
        // states a release may pick.
        topLimit = Math.max(0, limit);
    }

    /** Visible height of the sheet in the half-expanded state. */
    public int getHalfExpandedHeight() {
        // Example: parent 2000 tall and half-expanded offset 1400 give 600. Before layout
        // parentHeight is 0, the collapsed top falls to the expanded one, and the result is 0.
        return Math.max(0, parentHeight - offsetFor(STATE_HALF_EXPANDED));
    }

    /** Visible height of the sheet in the lifted state. */
    public int getLiftedHeight() {
        return Math.max(0, parentHeight - offsetFor(STATE_LIFTED));
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    /** Looks up again which descendant scrolls (the shown page may have changed). */
    public void updateScrollingChild() {
        // Depth-first search from the sheet: the first shown view with nested scrolling enabled
        // wins, and that may be the sheet itself.
        V view = viewRef == null ? null : viewRef.get();
        View child = view == null ? null : findScrollingChild(view);
        scrollingChildRef = child == null ? null : new WeakReference<>(child);
    }

    public int getState() {
        return state;
    }

    /** Slides to the state. */
    public void setState(int newState) {
        // Without a view the state is only stored; onLayoutChild later places the sheet there
        // without a slide and without calling onStateChanged.
        V view = viewRef == null ? null : viewRef.get();
        if (view == null) {
            state = newState;
            return;
        }
        settle(view, newState);
    }

    /** Moves to the state at once, without the settling slide. */
    public void setStateWithoutAnimation(int newState) {
        V view = viewRef == null ? null : viewRef.get();
        if (view == null) {
            state = newState;
            return;
        }
        // abort stops a running drag or settle so the helper does not move the view afterwards;
        // offsetting by the difference puts the top exactly at the target.
        if (dragHelper != null) dragHelper.abort();
        ViewCompat.offsetTopAndBottom(view, offsetFor(newState) - view.getTop());
        // Slide listeners hear the new position before the state change is reported.
        dispatchOnSlide(view);
        setStateInternal(newState);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
        }
        if (viewRef == null) {
            viewRef = new WeakReference<>(child);
            if (minFlingVelocity == 0) {
                minFlingVelocity = ViewConfiguration.get(child.getContext()).getScaledMinimumFlingVelocity();
            }
        }
        if (dragHelper == null) dragHelper = ViewDragHelper.create(parent, dragCallback);
        // parent.onLayoutChild resets the child to its laid-out top, so the top is saved first and
        // restored while a drag or settle owns it; otherwise the top snaps to the current state's
        // offset.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        parentHeight = parent.getHeight();
        if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        } else {
            ViewCompat.offsetTopAndBottom(child, offsetFor(state) - child.getTop());
        }
        // The next onTopScroll delta is measured from here, not across the relayout.
        lastTop = child.getTop();
        updateScrollingChild();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (!child.isShown() || !draggable || dragHelper == null) {
            ignoreEvents = true;
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            View scrolling = scrollingChildRef == null ? null : scrollingChildRef.get();
            // The gesture is left alone when it starts outside the sheet, or on the scrolling
            // child while that child can still scroll up, that is, its content is not at the top.
            ignoreEvents = !parent.isPointInChildBounds(child, x, y)
                    || (scrolling != null && parent.isPointInChildBounds(scrolling, x, y)
                    && scrolling.canScrollVertically(-1));
        }
        if (ignoreEvents) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) ignoreEvents = false;
            return false;
        }
        // Otherwise the drag helper decides, capturing once the touch passes its slop.
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (!child.isShown() || !draggable || dragHelper == null) return false;
        if (ignoreEvents) return false;
        dragHelper.processTouchEvent(event);
        // Claims the gesture from ACTION_DOWN on, and afterwards while dragging or while the
        // helper holds the sheet.
        return state == STATE_DRAGGING || dragHelper.getCapturedView() == child
                || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private void relayout() {
        V view = viewRef == null ? null : viewRef.get();
        if (view != null && state != STATE_DRAGGING && state != STATE_SETTLING) view.requestLayout();
    }

    private int collapsedOffset() {
        // Example: parent 2000, peek 300, expanded 100 give 1700. A peek taller than parent minus
        // expanded offset yields expandedOffset, so collapsed never sits above expanded.
        return Math.max(expandedOffset, parentHeight - peekHeight);
    }

    private int offsetFor(int target) {
        int collapsed = collapsedOffset();
        switch (target) {
            case STATE_EXPANDED:
                return expandedOffset;
            case STATE_HALF_EXPANDED:
                // With collapsed 1700 and expanded 100: offset 1400 stays 1400, 50 becomes 100 and
                // 1900 becomes 1700.
                return halfExpandedOffset < 0 ? collapsed : clamp(halfExpandedOffset, expandedOffset, collapsed);
            case STATE_LIFTED:
                return liftedOffset < 0 ? expandedOffset : clamp(liftedOffset, expandedOffset, collapsed);
            default:
                return collapsed;
        }
    }

    private static int clamp(int v, int min, int max) {
        return v < min ? min : Math.min(v, max);
    }

    private void settle(V view, int target) {
        int top = offsetFor(target);
        // smoothSlideViewTo returns false when the top is already there; the state is then set at
        // once.
        if (dragHelper != null && dragHelper.smoothSlideViewTo(view, view.getLeft(), top)) {
            setStateInternal(STATE_SETTLING);
            ViewCompat.postOnAnimation(view, new SettleRunnable(view, target));
        } else {
            setStateInternal(target);
        }
    }

    private void setStateInternal(int newState) {
        // Same-state calls return early, so onStateChanged fires once per real change; the list is
        // copied so a callback may add callbacks while being notified.
        if (state == newState) return;
        state = newState;
        V view = viewRef == null ? null : viewRef.get();
        if (view == null) return;
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged(view, newState);
        }
    }

    private void dispatchOnSlide(View view) {
        int top = view.getTop();
        int collapsed = collapsedOffset();
        float range = collapsed - expandedOffset;
        // 1 at expanded, 0 at collapsed: collapsed 1700, expanded 100, top 900 give 800 / 1600 =
        // 0.5. With no range it is 0.
        float slide = range <= 0 ? 0f : (collapsed - top) / range;
        float dy = lastTop < 0 ? 0f : top - lastTop;
        lastTop = top;
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onSlide(view, slide);
            // onTopScroll is skipped when the top did not move.
            if (dy != 0f) callback.onTopScroll(dy);
        }
    }

    /** The allowed state whose top is nearest, or the next one up or down on a fling. */
    private int targetOnRelease(int top, float yvel) {
        // Listed from expanded to collapsed; both fling branches walk this order.
        int[] order = {STATE_EXPANDED, STATE_LIFTED, STATE_HALF_EXPANDED, STATE_COLLAPSED};
        List<Integer> allowed = new ArrayList<>();
        for (int s : order) {
            if (s == STATE_LIFTED && liftedOffset < 0) continue;
            if (s == STATE_HALF_EXPANDED && halfExpandedOffset < 0) continue;
            // A state whose top lies above topLimit is dropped, except collapsed, which is always
            // added, so the list is never empty.
            if (offsetFor(s) < topLimit && s != STATE_COLLAPSED) continue;
            allowed.add(s);
        }
        // Fling up: the last listed state whose top is above the release point, or the first
        // allowed state if none is. Example: allowed tops 100, 1400, 1700 and release at 1500 give
        // half expanded.
        if (Math.abs(yvel) > minFlingVelocity) {
            if (yvel < 0) {
                int best = allowed.get(0);
                for (int s : allowed) if (offsetFor(s) < top) best = s;
                return best;
            }
            // Fling down: the first listed state whose top is below the release point, else
            // collapsed.
            for (int s : allowed) if (offsetFor(s) > top) return s;
            return STATE_COLLAPSED;
        }
        // Slow release: the nearest top wins, a tie going to the earlier listed state. Example:
        // tops 100, 1400, 1700 and release at 1200 give half expanded, 200 away.
        int best = STATE_COLLAPSED;
        int bestDistance = Integer.MAX_VALUE;
        for (int s : allowed) {
            int d = Math.abs(offsetFor(s) - top);
            if (d < bestDistance) {
                bestDistance = d;
                best = s;
            }
        }
        return best;
    }

    private View findScrollingChild(View view) {
        if (ViewCompat.isNestedScrollingEnabled(view) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollingChild(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the sheet itself is captured, and only while draggable.
            return draggable && viewRef != null && viewRef.get() == child;
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            // Only the start of a drag is mapped here; the states after it come from release and
            // SettleRunnable.
            if (dragState == ViewDragHelper.STATE_DRAGGING) setStateInternal(STATE_DRAGGING);
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            dispatchOnSlide(changedView);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int target = targetOnRelease(releasedChild.getTop(), yvel);
            if (dragHelper.settleCapturedViewAt(releasedChild.getLeft(), offsetFor(target))) {
                setStateInternal(STATE_SETTLING);
                ViewCompat.postOnAnimation(releasedChild, new SettleRunnable(releasedChild, target));
            } else {
                setStateInternal(target);
            }
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Example: expanded 100, limit 400, collapsed 1700 keep the dragged top within
            // 400..1700.
            return clamp(top, Math.max(expandedOffset, topLimit), collapsedOffset());
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeping the current left refuses every horizontal move.
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // The helper uses this range when testing the touch slop; it is 0 when collapsed
            // equals expanded.
            return collapsedOffset() - expandedOffset;
        }
    };

    private class SettleRunnable implements Runnable {
        private final View view;
        private final int target;

        SettleRunnable(View view, int target) {
            this.view = view;
            this.target = target;
        }

        @Override
        public void run() {
            // continueSettling(true) moves one frame and reports whether more remain. When done,
            // the target is committed only if still settling, so a drag begun meanwhile is not
            // overwritten.
            if (dragHelper != null && dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else if (state == STATE_SETTLING) {
                setStateInternal(target);
            }
        }
    }
}
