/*
 * Builds a four-page color picker for a ViewPager with seven circular swatches per page, and the
 * last slot on the final page is left blank and ignores clicks. Each page builder creates its
 * swatches, stores them through storeColorView and adds its page to the container. A swatch click
 * reports the palette entry to the IColorClick listener, moves selectedIndex and repaints borders
 * through highlightView. The page-change listener set in the constructor repaints the same
 * selection whenever the user swipes. flexWrap and selectedIndex are read only while a page is
 * built, so they affect only pages instantiated after they change.
 */
package cn.syvefen.android.mediaedit.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.CircleColorView;
import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import media.edit.utils.ScreenUtils;

/**
 * Pager of four color pages with seven swatches each, covering palette positions 0-27 in order.
 * Every swatch view is stored in colorViews at its palette position, and selectedIndex tracks the selection by palette
 * position.
 */
public class UltraPagerColorAdapter extends PagerAdapter {
    private Context context;
    /**
     * Palette position of the selected swatch. It starts at 0, so the first swatch gets the
     * selected border the first time page 0 is built.
     */
    private int selectedIndex;
    /**
     * Indexed by palette position rather than by order of creation; storeColorView, the click
     * handlers and the page-change listener all depend on that match.
     */
    private List<CircleColorView> colorViews = new ArrayList<>();
    private int selectedBorderColor = 0xFF25D4D0;
    private int normalBorderColor = 0xFFF4F4F4;
    /**
     * Chooses FlexWrap.WRAP or NOWRAP for each page's FlexboxLayout at the moment the page is
     * built.
     */
    private boolean flexWrap = true;
    /**
     * Swatch width and height in dp; ScreenUtils.dpToPx converts it on every build.
     */
    private float itemSize = 24f;
    private IColorClick listener;

    /**
     * Swatch fill colors as ARGB ints, one per palette position 0-27; the click handlers pass them
     * to the listener as the color argument.
     */
    public int[] colors = {
            -1,
            -16777216,
            -13133840,
            -9387952,
            -210944,
            -160718,
            -1226667,
            -7845736,
            -12034876,
            -1245165,
            -1210995,
            -11565,
            -2305102,
            -6724551,
            -12443101,
            -16756157,
            -16611488,
            -7161664,
            -14277082,
            -13224394,
            -11184811,
            -9211021,
            -6710887,
            -5066062,
            -3684409,
            -2368549,
            -1052689,
            0
    };

    /**
     * Color resource ids passed to the listener as textColor, indexed by palette position. There
     * are 27 entries, covering positions 0-26, and a click on position 27 returns before any array
     * is read.
     */
    public int[] borderColors = {
            R.color.word_text_black,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_red,
            R.color.word_text_FF87867C,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_white,
            R.color.word_text_FF999999
    };

    /**
     * Registers the page listener on the UltraViewPager so that each swipe sets every stored
     * swatch back to the normal border and then restores the selected border on the swatch at
     * selectedIndex.
     */
    public UltraPagerColorAdapter(Context context, UltraViewPager pager, IColorClick listener) {
        this.listener = listener;
        this.context = context;
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                for (CircleColorView view : colorViews) {
                    view.setBorderColor(normalBorderColor);
                }
                // Looks up by palette position, so a list index must equal its palette position.
                // That holds when pages are first instantiated in page order, since each adds
                // exactly seven views and a rebuilt page replaces its own.
                CircleColorView view = colorViews.get(selectedIndex);
                view.setBorderColor(selectedBorderColor);
            }
        });
    }

    private View createLeadingPage(ViewGroup container) {
        View frameLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexboxLayout = frameLayout.findViewById(R.id.flexLayout);
        flexboxLayout.setFlexWrap(flexWrap ? FlexWrap.WRAP : FlexWrap.NOWRAP);

        // Page 0 covers palette positions 0-6; position is final so that each click handler keeps
        // its own palette position.
        for (final int position : new int[]{0, 1, 2, 3, 4, 5, 6}) {
            final CircleColorView colorView = new CircleColorView(container.getContext());
            // The border is 2dp and each swatch gets 5dp left and right margins, all converted to
            // pixels for this context.
            colorView.setBorderWidth((int) ScreenUtils.dpToPx(context, 2f));
            colorView.setBorderColor(normalBorderColor);
            colorView.setImageDrawable(new ColorDrawable(colors[position]));
            int dimension = (int) ScreenUtils.dpToPx(context, itemSize);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimension, dimension);
            layoutParams.leftMargin = (int) ScreenUtils.dpToPx(context, 5f);
            layoutParams.rightMargin = (int) ScreenUtils.dpToPx(context, 5f);
            colorView.setLayoutParams(layoutParams);

            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notifies the listener before updating local state. It passes the ARGB color,
                    // the resource id from borderColors and the palette position.
                    listener.itemClick(colors[position], borderColors[position], position);
                    colorView.setBorderColor(selectedBorderColor);
                    // Clears the old selection only when it is a different swatch. For example,
                    // with selectedIndex 3 a click on position 5 resets view 3 to the normal
                    // border and selectedIndex becomes 5.
                    if (position != selectedIndex) {
                        CircleColorView preSelectColorView = colorViews.get(selectedIndex);
                        preSelectColorView.setBorderColor(normalBorderColor);
                    }
                    selectedIndex = position;
                    // highlightView repaints every stored swatch, so only the clicked one keeps
                    // the selected border, including swatches on pages other than this one.
                    highlightView(colorView);
                }
            });
            // Only this page marks the current selection while it is being built; the other pages
            // get the selected border through a click or through the page-change listener.
            if (position == selectedIndex) {
                colorView.setBorderColor(selectedBorderColor);
            }
            storeColorView(position, colorView);
            flexboxLayout.addView(colorView);
        }
        container.addView(frameLayout);
        return frameLayout;
    }

    private View createTrailingPage(ViewGroup container) {
        View frameLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexboxLayout = frameLayout.findViewById(R.id.flexLayout);
        flexboxLayout.setFlexWrap(flexWrap ? FlexWrap.WRAP : FlexWrap.NOWRAP);
        // Page 3 covers palette positions 21-27.
        for (final int position : new int[]{21, 22, 23, 24, 25, 26, 27}) {
            final CircleColorView colorView = new CircleColorView(container.getContext());
            // Position 27 gets no border width, border color or drawable, which leaves an empty
            // slot of the same size.
            if (position != 27) {
                colorView.setBorderWidth((int) ScreenUtils.dpToPx(context, 2f));
                colorView.setBorderColor(normalBorderColor);
                colorView.setImageDrawable(new ColorDrawable(colors[position]));
            }
            int dimension = (int) ScreenUtils.dpToPx(context, itemSize);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimension, dimension);
            layoutParams.leftMargin = (int) ScreenUtils.dpToPx(context, 5f);
            layoutParams.rightMargin = (int) ScreenUtils.dpToPx(context, 5f);
            colorView.setLayoutParams(layoutParams);
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the blank slot does nothing: the listener is not called and the
                    // selection does not change.
                    if (position == 27) {
                        return;
                    }
                    listener.itemClick(colors[position], borderColors[position], position);
                    colorView.setBorderColor(selectedBorderColor);
                    if (position != selectedIndex) {
                        CircleColorView preSelectColorView = colorViews.get(selectedIndex);
                        preSelectColorView.setBorderColor(normalBorderColor);
                    }
                    selectedIndex = position;
                    highlightView(colorView);
                }
            });
            // The blank slot is still stored, keeping colorViews at seven entries per page.
            storeColorView(position, colorView);
            flexboxLayout.addView(colorView);
        }
        container.addView(frameLayout);
        return frameLayout;
    }

    private View createSecondPage(ViewGroup container) {
        View frameLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexboxLayout = frameLayout.findViewById(R.id.flexLayout);
        flexboxLayout.setFlexWrap(flexWrap ? FlexWrap.WRAP : FlexWrap.NOWRAP);

        // Page 1 covers palette positions 7-13 and uses the same click handling as page 0.
        for (final int position : new int[]{7, 8, 9, 10, 11, 12, 13}) {
            final CircleColorView colorView = new CircleColorView(container.getContext());
            colorView.setBorderWidth((int) ScreenUtils.dpToPx(context, 2f));
            colorView.setBorderColor(normalBorderColor);
            colorView.setImageDrawable(new ColorDrawable(colors[position]));
            int dimension = (int) ScreenUtils.dpToPx(context, itemSize);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimension, dimension);
            layoutParams.leftMargin = (int) ScreenUtils.dpToPx(context, 5f);
            layoutParams.rightMargin = (int) ScreenUtils.dpToPx(context, 5f);
            colorView.setLayoutParams(layoutParams);
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemClick(colors[position], borderColors[position], position);
                    colorView.setBorderColor(selectedBorderColor);
                    if (position != selectedIndex) {
                        CircleColorView preSelectColorView = colorViews.get(selectedIndex);
                        preSelectColorView.setBorderColor(normalBorderColor);
                    }
                    selectedIndex = position;
                    highlightView(colorView);
                }
            });
            storeColorView(position, colorView);
            flexboxLayout.addView(colorView);
        }
        container.addView(frameLayout);
        return frameLayout;
    }

    private View createThirdPage(ViewGroup container) {
        View frameLayout = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexboxLayout = frameLayout.findViewById(R.id.flexLayout);
        flexboxLayout.setFlexWrap(flexWrap ? FlexWrap.WRAP : FlexWrap.NOWRAP);

        // Page 2 covers palette positions 14-20 and uses the same click handling as page 0.
        for (final int position : new int[]{14, 15, 16, 17, 18, 19, 20}) {
            final CircleColorView colorView = new CircleColorView(container.getContext());
            colorView.setBorderWidth((int) ScreenUtils.dpToPx(context, 2f));
            colorView.setBorderColor(normalBorderColor);
            colorView.setImageDrawable(new ColorDrawable(colors[position]));
            int dimension = (int) ScreenUtils.dpToPx(context, itemSize);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimension, dimension);
            layoutParams.leftMargin = (int) ScreenUtils.dpToPx(context, 5f);
            layoutParams.rightMargin = (int) ScreenUtils.dpToPx(context, 5f);
            colorView.setLayoutParams(layoutParams);
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemClick(colors[position], borderColors[position], position);
                    colorView.setBorderColor(selectedBorderColor);
                    if (position != selectedIndex) {
                        CircleColorView preSelectColorView = colorViews.get(selectedIndex);
                        preSelectColorView.setBorderColor(normalBorderColor);
                    }
                    selectedIndex = position;
                    highlightView(colorView);
                }
            });
            storeColorView(position, colorView);
            flexboxLayout.addView(colorView);
        }
        container.addView(frameLayout);
        return frameLayout;
    }

    /**
     * A rebuilt page overwrites its entries in place. A page built for the first time appends, so
     * list index equals palette position only when the list size equals position at that moment,
     * e.g. size 7 followed by storing position 7 appends at index 7.
     */
    private void storeColorView(int position, CircleColorView colorView) {
        if (position < colorViews.size()) {
            colorViews.set(position, colorView);
        } else {
            colorViews.add(colorView);
        }
    }

    /**
     * Compares by reference and walks all stored swatches: the matching view gets the selected
     * border and every other view gets the normal one.
     */
    private void highlightView(CircleColorView view) {
        for (CircleColorView myView : colorViews) {
            if (myView == view) {
                myView.setBorderColor(selectedBorderColor);
            } else {
                myView.setBorderColor(normalBorderColor);
            }
        }
    }

    @Override
    public int getCount() {
        // Fixed at four pages, which matches the four builders selected in instantiateItem.
        return 4;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so reference equality
        // identifies the page.
        return view == object;
    }

    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        switch (position) {
            case 0:
                return createLeadingPage(container);
            case 1:
                return createSecondPage(container);
            case 2:
                return createThirdPage(container);
            case 3:
                return createTrailingPage(container);
        }
        // Any position outside 0-3 builds another leading page, which replaces the views at
        // positions 0-6 in colorViews.
        return createLeadingPage(container);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's swatches stay in colorViews after removal; instantiating the page again
        // replaces them at their palette positions.
        container.removeView(((View) object));
    }

    /**
     * Sets every stored swatch to the normal border but leaves selectedIndex as it is, so the next
     * page change highlights that swatch again.
     */
    public void resetBorders() {
        for (CircleColorView view : colorViews) {
            view.setBorderColor(normalBorderColor);
        }
    }

    /**
     * Takes effect only on pages instantiated after this call; pages already built keep their wrap
     * mode.
     */
    public void setFlexWrap(boolean flexWrap) {
        this.flexWrap = flexWrap;
    }

    /**
     * Receives the ARGB color, a color resource id as textColor, and the palette position as
     * index.
     */
    public interface IColorClick {
        void itemClick(int color, int textColor, int index);
    }

}
