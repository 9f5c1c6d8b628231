/*
 * Configures a DurationFloatWindow by writing straight into its package-private fields. The
 * builder creates one window in its constructor and build() hands out that same instance, so a
 * setter called after build() still changes the built tip, and calling build() twice returns one
 * shared object.
 */
package cn.syvefen.lib.widget.zenravik.viewer;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/** Builds the text tips ({@link DurationFloatWindow}) shown next to a view. */
public final class TipFloatWindow {

    /**
     * Not instantiable; only the nested Builder is used.
     */
    private TipFloatWindow() {
    }

    public static class Builder<T extends View> {
        private final DurationFloatWindow<T> window;

        /** key names the tip (for instance for "show once" bookkeeping by the caller). */
        public Builder(T anchor, String key) {
            window = new DurationFloatWindow<>(anchor, key);
        }

        /** One of DurationFloatWindow.GRAVITY_*. */
        public Builder<T> setGravity(int gravity) {
            window.gravity = gravity;
            return this;
        }

        public Builder<T> withArrow() {
            // In DurationFloatWindow.show this only widens the background's corner radius from 4dp
            // to 8dp.
            window.withArrow = true;
            return this;
        }

        public Builder<T> setArrowGravity(int arrowGravity) {
            window.arrowGravity = arrowGravity;
            return this;
        }

        public Builder<T> setOnDismissListener(DurationFloatWindow.OnDismissListener listener) {
            window.onDismissListener = listener;
            return this;
        }

        /** The tip hides itself after the seconds given to show(int). */
        public Builder<T> autoDismiss() {
            // Without this, show(int) ignores its seconds and the tip stays until hidden, or
            // tapped when dismiss-on-click is on.
            window.autoDismiss = true;
            return this;
        }

        public Builder<T> setOutsideTouchable(boolean outsideTouchable) {
            window.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder<T> setDismissOnClick(boolean dismissOnClick) {
            window.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder<T> setText(@StringRes int text) {
            // Resource setters resolve through the anchor's context right away, so the anchor must
            // be non-null when they are called.
            window.text = window.anchor.getContext().getText(text);
            return this;
        }

        public Builder<T> setText(CharSequence text) {
            window.text = text;
            return this;
        }

        public Builder<T> setTextColor(@ColorRes int color) {
            // Takes a colour resource id and stores the resolved ARGB value, unlike
            // setBackgroundColor, which takes the value itself.
            window.textColor = ContextCompat.getColor(window.anchor.getContext(), color);
            return this;
        }

        /** An ARGB colour value. */
        public Builder<T> setBackgroundColor(int argb) {
            window.backgroundColor = argb;
            return this;
        }

        /** In sp. */
        public Builder<T> setTextSize(float textSize) {
            window.textSize = textSize;
            return this;
        }

        /** In px, added to the computed position. */
        public Builder<T> setYOffset(int yOffset) {
            // Added after the gravity-based position is computed, so a positive value moves the
            // tip down from where the gravity put it.
            window.yOffset = yOffset;
            return this;
        }

        public Builder<T> setXOffset(int xOffset) {
            window.xOffset = xOffset;
            return this;
        }

        public DurationFloatWindow<T> build() {
            return window;
        }
    }
}
