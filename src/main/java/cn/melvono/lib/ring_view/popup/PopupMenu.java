/*
 * Shows a popup menu built from a list of `MenuItem2`. The constructor inflates a container, which
 * is horizontal in conversation mode and vertical otherwise, and adds one styled row per item
 * tagged with its index. It then measures the container and sets it as the content. `showAnchored`
 * places the popup below or above an anchor, picks the background and padding, and centres the
 * popup on the anchor's horizontal midpoint. Clicks on rows with a visible checkbox toggle the
 * row's title in `selectedTitles` and report the whole list while leaving the popup open. Other
 * rows dismiss the popup and report the item and its index.
 */
package cn.melvono.lib.ring_view.popup;

import android.content.Context;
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

import cn.melvono.lib.ring_view.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import app.util2.DisplayUtils;
import app.util2.DensityUtils2;

public class PopupMenu extends PopupWindow {

  /**
   * Keyed by title text, so checkable items with equal titles share one entry. Starts with the
   * titles of checkable items created with item.checked set.
   */
  private List<String> selectedTitles = new ArrayList<>();
  /**
   * -1 means the base padding has not yet been recorded. It is set on the first TOP placement that
   * is neither a gift nor in conversation mode.
   */
  private int basePaddingTop = -1;
  private int basePaddingBottom;
  /**
   * Also read in `showAnchored`, where its measured width chooses the conversation background.
   */
  LinearLayout container;

  /**
   * May be null, in which case row clicks do nothing at all, not even dismiss the popup.
   */
  private OnMenuItemClickListener listener;
  private boolean conversationMode;
  /**
   * Row tags are indexes into this list, so it must keep the order in which the constructor built
   * the rows.
   */
  private List<MenuItem2> items;
  /**
   * Read only in the TOP, non-gift, non-conversation branch of `showAnchored`.
   */
  private boolean rightAligned;

  public PopupMenu(Context context, List<MenuItem2> items, boolean conversationMode, OnMenuItemClickListener listener) {
    this.listener = listener;
    this.items = items;
    this.conversationMode = conversationMode;

    LayoutInflater inflater = LayoutInflater.from(context);
    int menuContainerLayoutRes = (conversationMode ? R.layout.layout_conversation_menu : R.layout.menu_container);
    container = (LinearLayout) inflater.inflate(menuContainerLayoutRes, null);
    container.setOrientation(conversationMode ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    for (int i = 0; i < items.size(); i++) {
      MenuItem2 item = items.get(i);
      inflater = LayoutInflater.from(context);
      int menuItemLayoutRes = conversationMode ? R.layout.chat_menu_item : R.layout.menu_item;
      // Inflated against `container` for its layout params but not attached. The row is added at
      // the end of the loop with explicit width and height.
      ViewGroup menuItemLayout = (ViewGroup) inflater.inflate(menuItemLayoutRes, container, false);

      // The index stored here is read back in `onClick` to find the item and its position.
      menuItemLayout.setTag(i);
      menuItemLayout.setOnClickListener(itemClickListener);
      // The red point, beta badge and disabled dimming are applied only inside this branch, so an
      // item with `iconRes` 0 ignores `showRedPoint`, `showBeta` and `disabled`.
      if (item.iconRes != 0) {
        ImageView menuItemIcon = (ImageView) menuItemLayout.findViewById(R.id.menu_item_icon);
        FrameLayout fl_head = (FrameLayout) menuItemLayout.findViewById(R.id.fl_head);
        fl_head.setVisibility(View.VISIBLE);
        menuItemIcon.setImageResource(item.iconRes);
        if (item.showRedPoint) {
          menuItemLayout.findViewById(R.id.red_point).setVisibility(View.VISIBLE);
        }
        if (item.showBeta) {
          menuItemLayout.findViewById(R.id.tv_beta).setVisibility(View.VISIBLE);
        }
        menuItemLayout.setAlpha(item.disabled ? 0.5f : 1f);
      }
      if (item.title != null) {
        TextView menuItemTitle = (TextView) menuItemLayout.findViewById(R.id.menu_item_title);
        menuItemTitle.setText(item.title);
        // Picks the text colour. A checked and emphasized item uses `textColorRes`, or
        // `colorPrimary` when that is 0. Any other item uses white if `whiteText` is set,
        // otherwise `color_2`.
        if (item.checked && item.emphasized) {
          if (item.textColorRes != 0) {
            menuItemTitle.setTextColor(context.getResources().getColor(item.textColorRes));
          } else {
            menuItemTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
          }
        } else {
          if (item.whiteText) {
            menuItemTitle.setTextColor(context.getResources().getColor(R.color.white));
          } else {
            menuItemTitle.setTextColor(context.getResources().getColor(R.color.color_2));
          }
        }
        // Conversation mode overrides whatever colour was chosen above with white at 14sp.
        if (conversationMode) {
          menuItemTitle.setTextColor(context.getResources().getColor(R.color.white));
          menuItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
      }

      ImageView checkBox = (ImageView) menuItemLayout.findViewById(R.id.checkBox);
      if (item.checkable) {
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setSelected(item.checked);
        // Seeds the selection from items created as checked. The contains check means duplicate
        // titles are added once, and an item without a title is never recorded.
        if (item.checked && item.title != null && !selectedTitles.contains(item.title)) {
          selectedTitles.add(item.title);
        }
      } else {
        checkBox.setVisibility(View.GONE);
      }

      if (item.showDividers) {
        LinearLayout ll_container = (LinearLayout) menuItemLayout.findViewById(R.id.ll_container);
        ll_container.setShowDividers(LinearLayout.SHOW_DIVIDER_END);
      }

      container.addView(menuItemLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // Measured before the popup is shown so that `getMeasuredWidth()` has a value when the BOTTOM
    // branch of `showAnchored` reads it.
    container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    setContentView(container);

    setFocusable(true);
    setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

  }

  public void setRightAligned(boolean rightAligned) {
    this.rightAligned = rightAligned;
  }

  /**
   * Item fields are read once, when `PopupMenu` builds its rows, so changes made to an item after
   * that do not reach the popup.
   */
  public static class MenuItem2 {
    public String title;
    public
    @DrawableRes
    int iconRes;
    public int tag;
    public int textColorRes;
    public boolean checkable;
    public boolean checked = false;
    public boolean emphasized;
    private boolean showDividers = false;
    public boolean showRedPoint;
    public boolean showBeta;
    public boolean disabled;
    public boolean whiteText;

    public MenuItem2(String title, @DrawableRes int iconRes, int tag) {
      this.title = title;
      this.iconRes = iconRes;
      this.tag = tag;

    }
  }


  /**
   * With `absolute` the anchor position is taken relative to its window, otherwise relative to the
   * screen. For `Gravity.TOP` the y value is the distance from the top edge to the anchor's
   * bottom, so the popup opens below the anchor. For example, an anchor at y=300 with height 100
   * gives 400.
   */
  public void showAnchored(View anchor, int gravity, int offsetX, int offsetY, boolean absolute, boolean isGift) {

    int[] location = new int[2];
    if (absolute) {
      anchor.getLocationInWindow(location);
    } else {
      anchor.getLocationOnScreen(location);
    }

    int screenWidth = DisplayUtils.getScreenWidth();
    int screenHeight = DisplayUtils.getScreenHeight();

    int finalOffsetY = 0;

    switch (gravity) {
      case Gravity.TOP:
        finalOffsetY = location[1] + anchor.getHeight();
        View contentView = getContentView();

        if(isGift){
          contentView.setBackgroundResource(R.drawable.bg_dialog_arrow_down_gift);
          // Replaces all padding with 16dp at the top only, so any left, right or bottom padding
          // from the layout is cleared.
          contentView.setPadding(0,DensityUtils2.dpToPx(16f),0,0);
        }else{
          if (!conversationMode) {
            if (!rightAligned) {
              contentView.setBackgroundResource(R.drawable.bg_dialog_arrow_down);
            }else{
              contentView.setBackgroundResource(R.drawable.bg_menu_right);
            }
            int dp4 = DensityUtils2.dpToPx(4f);
            int dp8 = DensityUtils2.dpToPx(8f);
            // Adds to the padding recorded on the first TOP call, so repeated calls on the same
            // instance keep the same padding.
            if (basePaddingTop < 0) {
              basePaddingTop = contentView.getPaddingTop();
              basePaddingBottom = contentView.getPaddingBottom();
            }
            contentView.setPadding(contentView.getPaddingLeft(), basePaddingTop + dp4,
                contentView.getPaddingRight(), basePaddingBottom + dp4 + dp8);
          }
        }

        break;
      case Gravity.BOTTOM:
        // Distance from the screen bottom to the anchor's top, so with BOTTOM gravity the popup's
        // lower edge meets the anchor. For example, a screen height of 2000 with the anchor at
        // y=1500 gives 500.
        finalOffsetY = screenHeight - location[1];
        if (!conversationMode) {
          getContentView().setBackgroundResource(R.drawable.bg_dialog_arrow_up);
        }
        if (conversationMode) {
          // Uses the right-side background only when half the menu's width exceeds the anchor's
          // width and the anchor starts past x=300. For example, a 600px menu over a 200px anchor
          // at x=400 passes both checks, since 300 > 200 and 400 > 300.
          if (container.getMeasuredWidth() / 2 > anchor.getWidth() && location[0] > 300) {
            container.setBackgroundResource(R.drawable.chat_bg_conversation_menu_right);
          }
        }
        break;
      default:
        // The switch compares gravity exactly, so combined values such as TOP|START also throw.
        throw new RuntimeException("gravity must be one of Gravity.TOP || Gravity.BOTTOM");
    }

    Logger.log("location screen : "
        + location[0] + " , " + location[1]
        + " , screenHeight = " + screenHeight
        + " , anchor.getHeight() = " + anchor.getHeight()
        + " , height = " + finalOffsetY
        + " , offsetY = " + offsetY + " , result = " + (finalOffsetY + offsetY));

    // With CENTER_HORIZONTAL, x is an offset from the screen centre. Anchor centre minus screen
    // centre puts the popup's midpoint on the anchor: on a 1080px screen, an anchor at x=800 with
    // width 100 gives 850 - 540 = 310.
    showAtLocation(anchor, gravity | Gravity.CENTER_HORIZONTAL,
      location[0] + anchor.getWidth() / 2 - screenWidth / 2 + offsetX, finalOffsetY + offsetY);
  }


  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      int tag = (int) v.getTag();
      if (listener != null) {
        ImageView checkBox = v.findViewById(R.id.checkBox);
        // Visibility of the checkbox, set in the constructor from `checkable`, decides between
        // toggling and selecting.
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
          if (selectedTitles.contains(((TextView) v.findViewById(R.id.menu_item_title)).getText().toString())) {
            selectedTitles.remove(((TextView) v.findViewById(R.id.menu_item_title)).getText().toString());
            v.findViewById(R.id.checkBox).setSelected(false);
          } else {
            selectedTitles.add(((TextView) v.findViewById(R.id.menu_item_title)).getText().toString());
            v.findViewById(R.id.checkBox).setSelected(true);
          }
          // Passes the live `selectedTitles` list itself without dismissing, so the user can
          // toggle several rows in one showing. For example, clicking "A" when the list is ["A"]
          // leaves [] and clears that row's checkbox.
          listener.onMenuItemClick(v, selectedTitles);
        } else {
          // Dismisses before notifying, so the popup is already closing when the listener runs.
          dismiss();
          listener.onMenuItemClick(v, items.get(tag), tag);
        }
      }
    }
  };
  public interface OnMenuItemClickListener {
    void onMenuItemClick(View v, MenuItem2 item, int position);
    void onMenuItemClick(View v, List<String> titles);
  }
}
