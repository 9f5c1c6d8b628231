/*
 * Shows a bottom menu of parcelable SelectItem rows, in which a row whose selected flag is set is
 * tinted with an accent color. Items are read from the "content" argument before the base class
 * lays out the list. bindItem then colors each row. The layout's original colors are kept in a
 * field shared across binds, so rows that stop being selected can be restored. initViews also
 * relabels and recolors the inherited cancel view.
 */
package cn.syvefen.android.component.setting.dialog;

import android.content.res.ColorStateList;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.bean.MenuItem;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.square.BaseBottomMenuDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectedMenuDialog extends BaseBottomMenuDialog<SelectedMenuDialog.SelectItem> {

    private ArrayList<SelectItem> items;

    /**
     * Captured once from the first bound row, before any tint is applied. Every row uses the same
     * item layout, so one copy serves them all.
     */
    private ColorStateList defaultTextColors;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_menu_plaint_text;
    }

    @Override
    protected List<SelectItem> getItems() {
        return items;
    }

    @Override
    protected void bindItem(@NonNull EasyViewHolder vh, SelectItem item, int position, @NonNull List<Object> payloads) {
        if (getContext() == null) return;
        TextView textView = (TextView) vh.itemView;
        // Saving the layout colors before the first setTextColor call is what lets a recycled,
        // previously tinted row go back to normal.
        if (defaultTextColors == null) {
            defaultTextColors = textView.getTextColors();
        }
        // Only selected rows get color_s_01. Unselected rows get back the layout's text colors.
        if (item.selected) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_01));
        } else {
            textView.setTextColor(defaultTextColors);
        }
        textView.setText(item.name);
    }

    @Override
    protected void initViews(View view) {
        // Items must be loaded before super.initViews asks getItems for them.
        if (getArguments() != null) {
            items = getArguments().getParcelableArrayList("content");
        }
        if (getContext() == null) return;
        super.initViews(view);
        // Restyles the inherited cancel view with this dialog's own label and color after the base
        // setup has run.
        cancelView.setText("返回");
        cancelView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_02));
    }

    public static class SelectItem extends MenuItem {

        public static final Parcelable.Creator<SelectItem> CREATOR = new Parcelable.Creator<SelectItem>() {
            @Override
            public SelectItem createFromParcel(Parcel source) {
                return new SelectItem(source);
            }

            @Override
            public SelectItem[] newArray(int size) {
                return new SelectItem[size];
            }
        };

        public boolean selected;

        protected SelectItem(Parcel in) {
            super(in);
            // Any non-zero byte reads as selected; writeToParcel writes 1 or 0 after the base
            // fields, in the same order.
            selected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte(selected ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
