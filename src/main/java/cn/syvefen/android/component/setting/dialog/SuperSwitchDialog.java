/*
 * Shows a menu of plain strings, each drawn into the tv_content text view of a custom item layout.
 * The list is passed through the arguments bundle, and the base square menu dialog does the rest.
 */
package cn.syvefen.android.component.setting.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.square.SquareMenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SuperSwitchDialog extends SquareMenuDialog {

    /**
     * Stores the strings under the "content" key, the key the other menu dialogs in this package
     * also use for their items.
     */
    public static SuperSwitchDialog newInstance2(ArrayList<String> items) {
        Bundle args = new Bundle();
        args.putStringArrayList("content", items);
        SuperSwitchDialog fragment = new SuperSwitchDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.c_st_item_super_switch_dialog;
    }

    @Override
    protected void bindItem(EasyViewHolder viewHolder, String item, int position, @NotNull List payloads) {
        // Finds the text view on every bind instead of caching it in the holder.
        TextView tvContent = viewHolder.itemView.findViewById(R.id.tv_content);
        tvContent.setText(item);
    }

    /**
     * Only delegates; the behavior is the same as not overriding it.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
    }
}
