/*
 * Supplies a three-page pager of color circles for text, nine circles per page, taken from the
 * 27-entry colors table, with a matching text color resource in colorResIds. All pages share one
 * selectedIndex from 0 to 26. A tap stores the tapped circle's global index, reports its color,
 * text color resource and index, and highlights that circle while resetting the others in
 * circleViews. Pages are built lazily by instantiateItem and can be destroyed and rebuilt, so the
 * page-change listener set in the constructor re-applies the highlight from selectedIndex each
 * time a page is selected.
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

public class TextUltraPagerColorAdapter extends PagerAdapter {

    /**
     * Global index into colors and colorResIds; it starts at 0, so the first circle of page one is
     * highlighted by default.
     */
    private int selectedIndex;
    /**
     * Circles are appended in build order and a rebuilt page's circles replace the old ones.
     * onPageSelected indexes this list by selectedIndex, which assumes pages 0, 1 and 2 were first
     * built in that order, so list index equals color index.
     */
    private List<CircleColorView> circleViews = new ArrayList<>();
    /**
     * Border color of the selected circle, as a packed ARGB int; borderColor is used for every
     * other circle.
     */
    private int selectedBorderColor = -14297904;
    private int borderColor = -723724;
    /**
     * Circle diameter in dp, converted with ScreenUtils.dpToPx each time a circle is built.
     */
    private float circleSize = 24;
    /**
     * Chooses FlexWrap.WRAP or NOWRAP for each page's FlexboxLayout.
     */
    private boolean flexWrap = true;
    Context context;
    private IColorClick colorClickListener;

    /**
     * Nine colors per page: page p, circle c uses index p * 9 + c, so circle one of page three is
     * index 18.
     */
    public int[] colors = {
            -1,  // 第一页中颜色1
            -16777216,  // 第一页中颜色2
            -13133840,  // 第一页中颜色3
            -9387952,  // 第一页中颜色4
            -210944,  // 第一页中颜色5
            -160718,  // 第一页中颜色6
            -1226667,  // 第一页中颜色7
            -7845736,  // 第一页中颜色8
            -12034876,  // 第一页中颜色9
            -1245165,  // 第二页中颜色1
            -1210995,  // 第二页中颜色2
            -11565,  // 第二页中颜色3
            -2305102,  // 第二页中颜色4
            -6724551,  // 第二页中颜色5
            -12443101,  // 第二页中颜色6
            -16756157,  // 第二页中颜色7
            -16611488,  // 第二页中颜色8
            -7161664,  // 第二页中颜色9
            -14277082,  // 第三页中颜色1
            -13224394,  // 第三页中颜色2
            -11184811,  // 第三页中颜色3
            -9211021,  // 第三页中颜色4
            -6710887,  // 第三页中颜色5
            -5066062,  // 第三页中颜色6
            -3684409,  // 第三页中颜色7
            -2368549,  // 第三页中颜色8
            -1052689,  // 第三页中颜色9

    };
    /**
     * Parallel to colors: the same index gives the text color resource passed to IColorClick with
     * that color, so both arrays must keep the same length and order.
     */
    public int[] colorResIds = {
            R.color.word_text_black,  // 第一页中颜色1
            R.color.word_text_white,  // 第一页中颜色2
            R.color.word_text_white,  // 第一页中颜色3
            R.color.word_text_white,  // 第一页中颜色4
            R.color.word_text_white,  // 第一页中颜色5
            R.color.word_text_white,  // 第一页中颜色6
            R.color.word_text_white,  // 第一页中颜色7
            R.color.word_text_white,  // 第一页中颜色8
            R.color.word_text_white,  // 第一页中颜色9
            R.color.word_text_white,  // 第二页中颜色1
            R.color.word_text_white,  // 第二页中颜色2
            R.color.word_text_red,  // 第二页中颜色3
            R.color.word_text_FF87867C,  // 第二页中颜色4
            R.color.word_text_white,  // 第二页中颜色5
            R.color.word_text_white,  // 第二页中颜色6
            R.color.word_text_white,  // 第二页中颜色7
            R.color.word_text_white,  // 第二页中颜色8
            R.color.word_text_white,  // 第二页中颜色9
            R.color.word_text_white,  // 第三页中颜色1
            R.color.word_text_white,  // 第三页中颜色2
            R.color.word_text_white,  // 第三页中颜色3
            R.color.word_text_white,  // 第三页中颜色4
            R.color.word_text_white,  // 第三页中颜色5
            R.color.word_text_white,  // 第三页中颜色6
            R.color.word_text_white,  // 第三页中颜色7
            R.color.word_text_white,  // 第三页中颜色8
            R.color.word_text_FF999999,  // 第三页中颜色9

    };

    public TextUltraPagerColorAdapter(Context context, UltraViewPager ultraViewPager, IColorClick colorClickListener) {
        super();
        this.colorClickListener = colorClickListener;
        this.context = context;
        // The highlight refresh runs only through this listener, so it covers page changes of the
        // pager passed in here.
        ultraViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // New circles start with the plain border, so after a swipe the highlight is
                // redrawn: every circle is reset, then the one at list index selectedIndex gets
                // selectedBorderColor.
                super.onPageSelected(position);
                //隐藏选中部分
                for(CircleColorView circleColorView:circleViews){
                    circleColorView.setBorderColor(borderColor);
                }
                //显示选中部分
                circleViews.get(selectedIndex).setBorderColor(selectedBorderColor);
            }
        });
    }

    // 创建第一页。
    private View createFirstColorPage(ViewGroup container) {
        // Inflated with a null root, so the layout root's own layout params are not applied when
        // the page is added to the container.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexLayout = (FlexboxLayout)view.findViewById(R.id.flexLayout);
        flexLayout.setFlexWrap(flexWrap ? FlexWrap.WRAP : FlexWrap.NOWRAP);

        // Page one covers global indexes 0 to 8; the second and third builders use 9 to 17 and 18
        // to 26.
        for (int i = 0; i < 9; i++) {
            // CircleColorView是一个自定义的圆形颜色选择器
            final int position = i;
            CircleColorView circleColorView = new CircleColorView(container.getContext());

            // Border width is 2 dp; the size and margins below are also converted from dp per
            // circle: 24 dp square, 5 dp left and right, 20 dp top.
            circleColorView.setBorderWidth((int)ScreenUtils.dpToPx(context, 2));
            circleColorView.setBorderColor(borderColor);
            circleColorView.setImageDrawable(new ColorDrawable(colors[i]));

            // 设置控件的长宽和边距
            int circleSizePx = (int) ScreenUtils.dpToPx(context, circleSize);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(circleSizePx, circleSizePx);
            linearLayoutParams.leftMargin = (int)ScreenUtils.dpToPx(context, 5);
            linearLayoutParams.rightMargin = (int)ScreenUtils.dpToPx(context, 5);
            linearLayoutParams.topMargin = (int)ScreenUtils.dpToPx(context, 20);
            circleColorView.setLayoutParams(linearLayoutParams);

            // 接下来，我们处理控件被点击后的事件，该边框颜色，以及当前选中状态。
            circleColorView.setOnClickListener(new View.OnClickListener() {
                // Tapping the circle that is already selected does nothing; otherwise the listener
                // is told first, then selectedIndex and the borders are updated.
                @Override
                public void onClick(View v) {
                    // 本身是选中状态，则直接返回
                    if(position == selectedIndex) return;
                    //给外界传入选中了的颜色
                    colorClickListener.itemClick(colors[position], colorResIds[position],position);
                    // 保存一下选中状态，注意使用的是，点击时刻的position值，而不是前面的i值，防止点到第一页又切换到第二页点击的情况。
                    // 这里设置之后，在viewpager中对circleColorView设置了选中效果。
                    selectedIndex = position;
                    highlightSelected(circleColorView);
                }
            });

            // 没有点击修改过selectedIndex时，默认最左边0位置是选中的
            if(i == 0 && selectedIndex == 0){
                // Only page one applies a default highlight, and only while selectedIndex is still
                // 0; circles on the other pages start plain until onPageSelected or a tap redraws
                // them.
                circleColorView.setBorderColor(selectedBorderColor);
                selectedIndex = 0;
            }
            // 添加到集合和布局中
            if (position < circleViews.size()) circleViews.set(position, circleColorView); else circleViews.add(circleColorView);
            // Just before this, the circle is stored at list index position if the list already
            // reaches that far, otherwise appended. The first builds of pages one and two fill
            // indexes 0 to 17 in order; rebuilding page one after it was destroyed overwrites
            // indexes 0 to 8.
            flexLayout.addView(circleColorView);
        }
        // The page adds itself to the container, as PagerAdapter.instantiateItem requires;
        // destroyItem removes it.
        container.addView(view);
        return view;
    }

    private View createThirdColorPage(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexLayout = (FlexboxLayout)view.findViewById(R.id.flexLayout);
        flexLayout.setFlexWrap(flexWrap ? FlexWrap.WRAP : FlexWrap.NOWRAP);
        // Third page, global indexes 18 to 26; if it is first built while circleViews holds 18
        // entries, circle 18 is appended at list index 18.
        for (int i = 18; i < 27; i++) {
            final int position = i;
            // CircleColorView是一个自定义的圆形颜色选择器
            CircleColorView circleColorView = new CircleColorView(container.getContext());

            circleColorView.setBorderWidth((int)ScreenUtils.dpToPx(context, 2));
            circleColorView.setBorderColor(borderColor);
            circleColorView.setImageDrawable(new ColorDrawable(colors[i]));

            // 设置控件的长宽和边距
            int circleSizePx = (int) ScreenUtils.dpToPx(context, circleSize);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(circleSizePx, circleSizePx);
            linearLayoutParams.leftMargin = (int)ScreenUtils.dpToPx(context, 5);
            linearLayoutParams.rightMargin = (int)ScreenUtils.dpToPx(context, 5);
            linearLayoutParams.topMargin = (int)ScreenUtils.dpToPx(context, 20);
            circleColorView.setLayoutParams(linearLayoutParams);

            // 接下来，我们处理控件被点击后的事件，该边框颜色，以及当前选中状态。
            circleColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 本身是选中状态，则直接返回
                    if(position == selectedIndex) return;
                    //给外界传入选择的颜色
                    colorClickListener.itemClick(colors[position], colorResIds[position],position);
                    // 保存一下选中状态，注意使用的是，点击时刻的position值，而不是前面的i值，防止点到第一页又切换到第二页点击的情况。
                    // 这里设置之后，在viewpager中对circleColorView设置了选中效果。
                    selectedIndex = position;
                    highlightSelected(circleColorView);
                }
            });

            // 添加到集合和布局中
            if (position < circleViews.size()) circleViews.set(position, circleColorView); else circleViews.add(circleColorView);
            flexLayout.addView(circleColorView);

        }
        container.addView(view);
        return view;
    }

    private View createSecondColorPage(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        FlexboxLayout flexLayout = (FlexboxLayout)view.findViewById(R.id.flexLayout);
        flexLayout.setFlexWrap(flexWrap ? FlexWrap.WRAP : FlexWrap.NOWRAP);

        // Second page, global indexes 9 to 17; it is built like page one but without the default
        // highlight.
        for (int i = 9; i < 18; i++) {
            // CircleColorView是一个自定义的圆形颜色选择器
            final int position = i;
            CircleColorView circleColorView = new CircleColorView(container.getContext());

            circleColorView.setBorderWidth((int)ScreenUtils.dpToPx(context, 2));
            circleColorView.setBorderColor(borderColor);
            circleColorView.setImageDrawable(new ColorDrawable(colors[i]));

            // 设置控件的长宽和边距
            int circleSizePx = (int) ScreenUtils.dpToPx(context, circleSize);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(circleSizePx, circleSizePx);
            linearLayoutParams.leftMargin = (int)ScreenUtils.dpToPx(context, 5);
            linearLayoutParams.rightMargin = (int)ScreenUtils.dpToPx(context, 5);
            linearLayoutParams.topMargin = (int)ScreenUtils.dpToPx(context, 20);
            circleColorView.setLayoutParams(linearLayoutParams);

            // 接下来，我们处理控件被点击后的事件，该边框颜色，以及当前选中状态。
            circleColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 本身是选中状态，则直接返回
                    if(position == selectedIndex) return;
                    colorClickListener.itemClick(colors[position], colorResIds[position],position);
                    // 保存一下选中状态，注意使用的是，点击时刻的position值，而不是前面的i值，防止点到第一页又切换到第二页点击的情况。
                    // 这里设置之后，在viewpager中对circleColorView设置了选中效果。
                    selectedIndex = position;
                    highlightSelected(circleColorView);
                }
            });

            // 添加到集合和布局中
            if (position < circleViews.size()) circleViews.set(position, circleColorView); else circleViews.add(circleColorView);
            flexLayout.addView(circleColorView);

        }
        container.addView(view);
        return view;
    }

    /**
     * 点击的时候，设置颜色圆点点击后的效果边框颜色
     */
    private void highlightSelected(CircleColorView circleColorView){
        // Compares by identity across the whole list, so circles of other pages, including
        // destroyed ones, are reset to borderColor.
        for(CircleColorView _circleColorView : circleViews){
            if(_circleColorView == circleColorView) _circleColorView.setBorderColor(selectedBorderColor);
            else _circleColorView.setBorderColor(borderColor);
        }
    }

    @Override
    public int getCount() {
        // Fixed at three pages of nine circles, matching the 27 colors.
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object itemView) {
        // Only the view is removed; its circles stay in circleViews and in the highlightSelected
        // loop until the page is built again.
        container.removeView((View) itemView);
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        View v;
        // Any position other than 1 or 2 falls through to page one.
        switch (position) {
            case 1:
                v = createSecondColorPage(container);
                break;
            case 2:
                v = createThirdColorPage(container);
                break;
            case 0:
            default:
                v = createFirstColorPage(container);
                break;
        }
        return v;
    }

    /**
     * Takes effect only for pages built after the call, since flexWrap is read inside the page
     * builders; existing pages keep their wrap mode.
     */
    public void setFlexWrap(boolean flexWrap) {
        this.flexWrap = flexWrap;
    }

    /**
     * color is the circle's entry in colors, textColorId the matching entry in colorResIds, and
     * index the global position from 0 to 26.
     */
    public interface IColorClick {
        void itemClick(int color,int textColorId,int index);
    }
}
