/*
 * Bottom-menu dialog that shows a list of strings passed in through arguments, one text row per
 * item, and forces its sheet to open fully expanded.
 */
package cn.syvefen.android.square;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The item type is String, so each row is bound directly from its text.
 */
public class SquareMenuDialog extends BaseBottomMenuDialog<String> {
    private ArrayList<String> menuItems;

    /**
     * Items travel in the fragment arguments under "content", which lets them survive fragment
     * recreation.
     */
    public static SquareMenuDialog newInstance(ArrayList<String> contentItem) {
        final Bundle bundle = new Bundle();
        bundle.putStringArrayList("content", contentItem);
        final SquareMenuDialog squareMenuDialog = new SquareMenuDialog();
        squareMenuDialog.setArguments(bundle);
        return squareMenuDialog;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_menu_plaint_text;
    }

    @Override
    protected List<String> getItems() {
        return menuItems;
    }

    /**
     * The root of item_menu_plaint_text must be a TextView, or this cast fails.
     */
    @Override
    protected void bindItem(EasyViewHolder holder, String data, int adapterPosition, @NotNull List payloads) {
        ((TextView) holder.itemView).setText(data);
    }

    @Override
    protected void initViews(View view) {
        if (getArguments() != null) {
            // Read before super.initViews, so getItems returns the list from that point on;
            // without arguments it stays null.
            menuItems = getArguments().getStringArrayList("content");
        }
        // The listener is never removed, so on every layout pass the sheet is forced back to
        // expanded with a peek height of 0, leaving no partly visible collapsed state.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setPeekHeight(0);
            }
        });
        super.initViews(view);
    }
}
