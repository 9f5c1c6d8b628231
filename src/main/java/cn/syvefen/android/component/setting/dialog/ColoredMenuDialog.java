/*
 * Shows a bottom menu in which a row can carry its own text color. Its items arrive as parcelable
 * ColoredItem objects in the arguments under "content". initViews reads them before the base class
 * builds the list, and bindItem draws each row as plain text. ColoredItem adds one color int to
 * the base menu item's parcel data.
 */
package cn.syvefen.android.component.setting.dialog;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.setting.bean.MenuItem;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.square.BaseBottomMenuDialog;
import cn.syvefen.android.square.R;

import java.util.ArrayList;
import java.util.List;

public class ColoredMenuDialog extends BaseBottomMenuDialog<ColoredMenuDialog.ColoredItem> {

    /**
     * Stays null until initViews finds arguments, so getItems can return null when none were
     * supplied.
     */
    private ArrayList<ColoredItem> items;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_menu_plaint_text;
    }

    @Override
    protected List<ColoredItem> getItems() {
        return items;
    }

    @Override
    protected void bindItem(@NonNull EasyViewHolder vh, ColoredItem item, int position, @NonNull List<Object> payloads) {
        // Rows are not drawn once the dialog is detached from its context.
        if (getContext() == null) return;
        TextView textView = (TextView) vh.itemView;
        // A color of 0 is treated as unset, so the row keeps the layout's text color.
        if (item.textColor != 0) {
            textView.setTextColor(item.textColor);
        }
        textView.setText(item.name);
    }

    @Override
    protected void initViews(View view) {
        if (getArguments() != null) {
            // The items must be read before super.initViews, which is where the base class asks
            // getItems for the list.
            items = getArguments().getParcelableArrayList("content");
        }
        if (getContext() == null) return;
        super.initViews(view);
    }

    public static class ColoredItem extends MenuItem {
        public static final Parcelable.Creator<ColoredItem> CREATOR = new Parcelable.Creator<ColoredItem>() {
            @Override
            public ColoredItem createFromParcel(Parcel in) {
                return new ColoredItem(in);
            }

            @Override
            public ColoredItem[] newArray(int size) {
                return new ColoredItem[size];
            }
        };

        /**
         * Packed color int with no setter shown; the value normally comes from the parcel.
         */
        int textColor;

        ColoredItem(Parcel in) {
            super(in);
            // Reads the color after the base class fields, the same order writeToParcel uses;
            // changing one order means changing the other.
            textColor = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(textColor);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
