/*
 * Contract for a list view that can enter a screenshot mode, track which positions are selected
 * and render the selection into one bitmap. The result is delivered through Callback with a flag
 * for a partial capture and a background image URL. ScreenshotOption carries per-position
 * selection state, and ItemSelectChangedListener reports the selected count and whether it went
 * past a maximum.
 */
package cn.syvefen.lib_input.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public interface Screenshotable {

    void startScreenshot(int type);

    boolean isInScreenshotMode();

    void stopScreenshot();

    boolean isItemSelect(int position);

    void clearSelect();

    boolean isHideNickName();

    void setHideNickName(boolean hidden);

    interface Callback {
        void onGenerateScreenshotBitmapSuccess(boolean isPortion, String bgImageUrl, Bitmap longBitmap);
    }

    void screenshot(Bitmap[] bgImage, Bitmap[] avatarImage, Callback callback);

    void onScreenshotItemClick(int position);

    ScreenshotOption getScreenshotOption(int position);

    class ScreenshotOption implements Serializable{
        /**
         * A new option starts selected and marks neither the first nor the last item of a partial
         * capture.
         */
        public boolean selected = true;
        public boolean portionFirst = false;
        public boolean portionLast = false;

        @Override
        public String toString() {
            return "ScreenshotOption{" +
                    "selected=" + selected +
                    ", portionFirst=" + portionFirst +
                    ", portionLast=" + portionLast +
                    '}';
        }
    }

    void generateItemViewBitmap(String key, Bitmap d);

    interface ItemSelectChangedListener {
        void onItemSelectChanged(int num, boolean exceedMaxNum);
    }
}
