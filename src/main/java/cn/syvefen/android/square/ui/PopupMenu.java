/*
 * Builds a popup window of menu rows from a list of MenuItem2, either as a vertical list or, in
 * chat style, as a horizontal bar. The constructor inflates and styles one view per item, tags
 * each with its index and measures the container up front. showAtGravity then places the popup
 * above or below an anchor, centred on it. Clicks go to one shared listener. Rows with a visible
 * checkbox toggle their title in selectedTitles and keep the popup open, while other rows dismiss
 * the popup and report the item and its index.
 */
package cn.syvefen.android.square.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import cn.syvefen.android.square.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import app.util2.DensityUtils2;
import app.util2.DisplayUtils;

public class PopupMenu extends PopupWindow {
    LinearLayout container;
    private List<MenuItem2> items;
    /**
     * Picks both the layouts and the orientation, and turns off the arrow backgrounds in
     * showAtGravity.
     */
    private boolean chatStyle;
    private OnMenuItemClickListener menuItemClickListener;
    private boolean reversed;
    /**
     * Titles of checked rows; seeded from items marked checked and updated on every checkbox tap.
     */
    private List<String> selectedTitles = new ArrayList<>();
    /**
     * Stays -1 until the first TOP placement records the content view's padding.
     */
    private int basePaddingTop = -1;


    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the item index set in the constructor.
            int position = (int) v.getTag();
            if (menuItemClickListener != null) {
                // A visible checkbox marks the row as multi-select.
                if (v.findViewById(R.id.checkBox).getVisibility() == View.VISIBLE) {
                    if (selectedTitles.contains(((TextView) v.findViewById(R.id.menu_item_title)).getText().toString())) {
                        selectedTitles.remove(((TextView) v.findViewById(R.id.menu_item_title)).getText().toString());
                        v.findViewById(R.id.checkBox).setSelected(false);
                    } else {
                        selectedTitles.add(((TextView) v.findViewById(R.id.menu_item_title)).getText().toString());
                        v.findViewById(R.id.checkBox).setSelected(true);
                    }
                    // In this path the popup stays open, and the listener gets the whole current
                    // selection.
                    menuItemClickListener.onMenuItemClick(v, selectedTitles);
                } else {
                    // Dismisses before the callback, so the popup is gone even if the listener
                    // shows something new.
                    dismiss();
                    menuItemClickListener.onMenuItemClick(v, items.get(position), position);
                }
            }
        }
    };

    public PopupMenu(Context context, List<MenuItem2> items, boolean chatStyle, OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
        this.items = items;
        this.chatStyle = chatStyle;

        container = (LinearLayout) LayoutInflater.from(context).inflate(chatStyle ? R.layout.layout_conversation_menu : R.layout.menu_container, null);
        // Chat style lays items out in a row; otherwise they stack.
        container.setOrientation(chatStyle ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);

        for (int i = 0; i < items.size(); i++) {
            MenuItem2 menuItem = items.get(i);
            ViewGroup item = (ViewGroup) LayoutInflater.from(context).inflate(chatStyle ? R.layout.chat_menu_item : R.layout.menu_item, container, false);
            // The index tag lets the shared click listener map a row back to items.
            item.setTag(i);
            item.setOnClickListener(itemClickListener);

            // 图标
            if (menuItem.iconRes != 0) {
                ImageView miIcon = item.findViewById(R.id.menu_item_icon);
                ((FrameLayout) item.findViewById(R.id.fl_head)).setVisibility(View.VISIBLE);
                miIcon.setImageResource(menuItem.iconRes);

                if (menuItem.hasRedPoint) {
                    item.findViewById(R.id.red_point).setVisibility(View.VISIBLE);
                }

                if (menuItem.hasBetaTag) {
                    item.findViewById(R.id.tv_beta).setVisibility(View.VISIBLE);
                }

                item.setAlpha(menuItem.dimmed ? .5f : 1f);
            }

            // title
            if (menuItem.title != null) {
                TextView miTitle = item.findViewById(R.id.menu_item_title);

                miTitle.setText(menuItem.title);
                // The colour resource, or colorPrimary when it is 0, is used only when an item is
                // both checked and highlighted; every other item gets the fixed colour below.
                if (menuItem.checked && menuItem.highlighted) {
                    if (menuItem.titleColorRes != 0) {
                        miTitle.setTextColor(context.getResources().getColor(menuItem.titleColorRes));
                    } else {
                        miTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                } else {
                    miTitle.setTextColor(Color.parseColor("#81FEFF"));
                }

                if (chatStyle) {
                    // Chat style overrides any colour chosen above with white and sets 14sp text.
                    miTitle.setTextColor(context.getResources().getColor(R.color.white));
                    miTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }

            // checked
            ImageView checkBox = item.findViewById(R.id.checkBox);
            if (menuItem.checkable) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setSelected(menuItem.checked);
                // Only titled, checked items are seeded, and a title already in the list is not
                // added twice.
                if (menuItem.checked && menuItem.title != null && !selectedTitles.contains(menuItem.title)) {
                    selectedTitles.add(menuItem.title);
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }

            if (menuItem.hasDivider) {
                LinearLayout ll_container = item.findViewById(R.id.ll_container);
                ll_container.setShowDividers(LinearLayout.SHOW_DIVIDER_END);
                // Draws a fixed-colour divider after the row's contents.
                ll_container.setDividerDrawable(new ColorDrawable(Color.parseColor("#327FEFF1")));
            }

            container.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Measures with unspecified specs so the measured width is known in showAtGravity before
        // the popup is shown.
        container.measure(0, 0);
        setContentView(container);
        // Focusable, so a touch outside or Back can dismiss the popup.
        setFocusable(true);

        // A background drawable lets the window handle outside touches; it is transparent so the
        // layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public void showAtGravity(View anchor, int gravity, int xoff, int yoff) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        int containerWidth = DisplayUtils.getScreenWidth();
        int containerHeight = DisplayUtils.getRealScreenHeight();
        Logger.debug("location screen : " + location[0] + " , " + location[1]);
        int top;

        // Gravity picks the window edge that top is measured from: BOTTOM puts the popup above the
        // anchor, TOP puts it below.
        switch (gravity) {
            case Gravity.BOTTOM:
                // Distance from the screen bottom up to the anchor's top edge; on a 2000px screen
                // with the anchor at y=1500, this is 500.
                top = containerHeight - location[1];
                if (!chatStyle) {
                    getContentView().setBackgroundResource(R.drawable.bg_dialog_arrow_up);
                }
                // In chat style, when half the menu is wider than the anchor and the anchor starts
                // more than 300px from the left, the menu takes the right-side background.
                if (this.chatStyle && this.container.getMeasuredWidth() / 2 > anchor.getWidth() && location[0] > 300) {
                    this.container.setBackgroundResource(R.drawable.chat_bg_conversation_menu_right);
                }
                break;
            case Gravity.TOP:
                // The popup's top edge sits at the anchor's bottom edge.
                top = location[1] + anchor.getHeight();
                View contentView = getContentView();

                if (!chatStyle) {
                    if (!reversed) {
                        contentView.setBackgroundResource(R.drawable.bg_dialog_arrow_down);
                    } else {
                        contentView.setBackgroundResource(R.drawable.bg_dialog_arrow_down);
                    }
                    // Adds 4dp to the top padding recorded on the first TOP call, so repeated calls
                    // keep the same top padding. The bottom padding becomes 12dp.
                    int paddingTop = DensityUtils2.dpToPx(4f);
                    int paddingBottom = paddingTop + DensityUtils2.dpToPx(8f);
                    if (basePaddingTop < 0) {
                        basePaddingTop = contentView.getPaddingTop();
                    }

                    contentView.setPadding(contentView.getPaddingLeft(), basePaddingTop + paddingTop, contentView.getPaddingRight(), paddingBottom);
                }

                break;
            default:
                // Any gravity other than TOP or BOTTOM throws before the popup is shown.
                throw new RuntimeException("gravity must be one of Gravity.TOP || Gravity.BOTTOM");
        }

        Logger.debug("height = " + top);
        // With CENTER_HORIZONTAL, x is an offset from the screen centre. On a 1080px screen, an
        // anchor at x=100 with width 200 gives 100 + 100 - 540 = -340.
        showAtLocation(anchor, gravity | Gravity.CENTER_HORIZONTAL, location[0] + anchor.getWidth() / 2 - containerWidth / 2 + xoff, top + yoff);
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view, MenuItem2 menuItem, int position);

        /**
         * Called for checkbox rows with the current titles; the other method is called for plain
         * rows.
         */
        void onMenuItemClick(View view, List<String> selectedTitles);
    }

    /**
     * Plain data for one row; the constructor reads these fields once, so changes after
     * construction are not shown.
     */
    public static class MenuItem2 {
        public String title;
        @DrawableRes
        public int iconRes;
        public boolean checkable;
        public boolean checked = false;
        public boolean highlighted;
        /**
         * 0 falls back to colorPrimary for checked, highlighted items.
         */
        public int titleColorRes;
        private boolean hasDivider = false;
        public boolean hasRedPoint;
        public boolean hasBetaTag;

        public boolean dimmed;

        public MenuItem2(String title, @DrawableRes int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }

        public MenuItem2(String title, @DrawableRes int iconRes, boolean checked, boolean highlighted, int titleColorRes) {
            this.title = title;
            this.checked = checked;
            this.highlighted = highlighted;
            this.iconRes = iconRes;
            this.titleColorRes = titleColorRes;
        }
    }

}
