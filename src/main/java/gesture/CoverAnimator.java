/*
 * Animates four coloured cover views that slide in from the screen edges. bindViews must run
 * first: it looks up the views and parks each cover fully off screen on its own side. setState
 * then maps the caller's state number onto one of four layouts, recomputes the screen size,
 * animates the covers to that layout's offsets over animDuration milliseconds and paints them
 * black through setCoverColor.
 */
package gesture;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.lib.sensetime.R;

import viewhelper.ViewHelper;
import app.util2.DisplayUtils;

public class CoverAnimator {
    private RelativeLayout coverLayout;

    private View topCover;
    private TextView leftCover;
    private TextView rightCover;
    private TextView bottomCover;
    private int screenWidth;
    private int screenHeight;
    /**
     * Length of every cover animation, in milliseconds.
     */
    private int animDuration = 300;
    private RelativeLayout operateLayout;

    public void bindViews(ViewHelper viewHelper) {
        coverLayout = (RelativeLayout) viewHelper.getView(R.id.rl_cover);
        topCover = viewHelper.getView(R.id.tv_cover_t);
        leftCover = (TextView) viewHelper.getView(R.id.tv_cover_l);
        rightCover = (TextView) viewHelper.getView(R.id.tv_cover_r);
        bottomCover = (TextView) viewHelper.getView(R.id.tv_cover_b);
        screenWidth = DisplayUtils.getScreenWidth();
        screenHeight = DisplayUtils.getScreenHeightCompat();
        // Shifting each cover by a full screen length in its own direction hides it; setState
        // later moves covers back in by partial amounts.
        topCover.setTranslationY(-screenHeight);
        bottomCover.setTranslationY(screenHeight);
        leftCover.setTranslationX(-screenWidth);
        rightCover.setTranslationX(screenWidth);
        operateLayout = (RelativeLayout) viewHelper.getView(R.id.operateView);
    }

    /**
     * Applies one colour to all four covers; each of setState's four layouts ends by setting
     * black, overriding any earlier call.
     */
    public void setCoverColor(int color) {
        topCover.setBackgroundColor(color);
        leftCover.setBackgroundColor(color);
        rightCover.setBackgroundColor(color);
        bottomCover.setBackgroundColor(color);
    }

    public void setState(int state, boolean hasEdit, boolean hasStatus) {
        // The cover layout is shown even for an unknown state, which then animates nothing.
        coverLayout.setVisibility(View.VISIBLE);

        screenWidth = DisplayUtils.getScreenWidth();

        // With a navigation bar that reports zero height the full screen height is used, otherwise
        // the content height.
        if (DisplayUtils.hasNavigationBar(coverLayout.getContext()) && DisplayUtils.getNavigationBarHeight(coverLayout.getContext()) == 0) {
            screenHeight = DisplayUtils.getScreenHeight();
        } else {
            screenHeight = DisplayUtils.getContentHeight(coverLayout.getContext());
        }

        // Remaps the caller's numbering: 0 becomes layout 2, 1 becomes 0, 2 becomes 1, 3 stays 3
        // and any other value passes through to the default branch.
        switch (state) {
            case 0:
                state = 2;
                break;
            case 1:
                state = 0;
                break;
            case 2:
                state = 1;
                break;
            case 3:
                state = 3;
            default:
                break;
        }

        switch (state) {
            // Layout 0 keeps the top cover hidden and stops the bottom cover at four thirds of the
            // screen width; e.g. width 1080 gives 1080 / 3 × 4 = 1440, or 1440 + 192 + 72 = 1704
            // with hasStatus at density 3 and a 72 px status bar.
            case 0:
                topCover
                        .animate()
                        .translationY(-screenHeight)
                        .setDuration(animDuration)
                        .start();

                // Without hasEdit the side covers are not animated and stay wherever they last
                // were.
                if (hasEdit) {
                    leftCover
                            .animate()
                            .translationX(-screenWidth)
                            .setDuration(animDuration)
                            .start();
                }
                if (hasEdit) {
                    rightCover
                            .animate()
                            .translationX(screenWidth)
                            .setDuration(animDuration)
                            .start();
                }
                // 3:4 area below the top bar
                bottomCover
                        .animate()
                        .translationY(hasStatus ? screenWidth / 3.0F * 4.0F + DisplayUtils.dpToPx(64f) + DisplayUtils.getStatusBarHeight() : screenWidth / 3.0F * 4.0F)
                        .setDuration(animDuration)
                        .start();
                setCoverColor(Color.BLACK);
                break;
            // Layout 1 moves every animated cover fully off screen, uncovering everything.
            case 1:
                topCover
                        .animate()
                        .translationY(-screenHeight)
                        .setDuration(animDuration)
                        .start();

                if (hasEdit) {
                    leftCover
                            .animate()
                            .translationX(-screenWidth)
                            .setDuration(animDuration)
                            .start();
                }
                if (hasEdit) {
                    rightCover
                            .animate()
                            .translationX(screenWidth)
                            .setDuration(animDuration)
                            .start();
                }
                bottomCover
                        .animate()
                        .translationY(screenHeight)
                        .setDuration(animDuration)
                        .start();
                setCoverColor(Color.BLACK);
                break;
            // Layout 2 brings top and bottom covers in; with hasStatus both use one offset of 64
            // dp, the status bar and a sixth of the width, e.g. 192 + 72 + 180 = 444 px at width
            // 1080 and density 3, the bottom stopping at width plus that offset; otherwise 105 dp
            // and width plus 85 dp.
            case 2:
                topCover
                        .animate()
                        .translationY(-screenHeight + (hasStatus ? (DisplayUtils.dpToPx(64f) + DisplayUtils.getStatusBarHeight() + DisplayUtils.getScreenWidth() / 6) : DisplayUtils.dpToPx(105f)))
                        .setDuration(animDuration)
                        .start();

                if (hasEdit) {
                    leftCover
                            .animate()
                            .translationX(-screenWidth)
                            .setDuration(animDuration)
                            .start();
                }
                if (hasEdit) {
                    rightCover
                            .animate()
                            .translationX(screenWidth)
                            .setDuration(animDuration)
                            .start();
                }
                bottomCover
                        .animate()
                        .translationY(screenWidth + (hasStatus ? (DisplayUtils.dpToPx(64f) + DisplayUtils.getStatusBarHeight() + DisplayUtils.getScreenWidth() / 6) : DisplayUtils.dpToPx(85f)))
                        .setDuration(animDuration)
                        .start();
                setCoverColor(Color.BLACK);
                break;
            case 3:

                int height = (int) DisplayUtils.dpToPx(263f);
                int spaceHeight = DisplayUtils.getScreenWidth();
                // distance is operateLayout's top margin plus 48 dp; the top cover stops that far
                // down and the bottom cover 263 dp further.
                int distance = ((RelativeLayout.LayoutParams) operateLayout.getLayoutParams()).topMargin + (int) DisplayUtils.dpToPx(48f);
                topCover
                        .animate()
                        .translationY(-screenHeight + distance)
                        .setDuration(animDuration)
                        .start();

                // Integer arithmetic: with width 1080 and 263 dp = 789 px, (1080 − 789) / 2 = 145,
                // so the left cover moves to −934 and the right to 934.
                if (hasEdit) {
                    leftCover
                            .animate()
                            .translationX(-(spaceHeight - height) / 2 - height)
                            .setDuration(animDuration)
                            .start();
                }
                if (hasEdit) {
                    rightCover
                            .animate()
                            .translationX((spaceHeight - height) / 2 + height)
                            .setDuration(animDuration)
                            .start();
                }

                bottomCover
                        .animate()
                        .translationY(height + distance)
                        .setDuration(animDuration)
                        .start();
                setCoverColor(Color.BLACK);
                break;
            default:
                break;
        }
    }

}
