/*
 * Base for single-select list adapters: when the base class reports a selection, the item at that
 * position and the position itself go to itemSelectListener, which subclasses set; with no
 * listener set, selections are ignored.
 */
package cn.syvefen.android.mediaedit.views;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;

public abstract class EditSingleSelectAdapter<T, VH extends EasyViewHolder> extends
        BaseSingleSelectAdapter<T, VH> {
    protected OnItemSelect<T> itemSelectListener;

    protected EditSingleSelectAdapter() {
        super(null, 0, null);
    }

    @Override
    protected void onItemSelected(VH holder, int position) {
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelect(dataList.get(position), position);
        }
    }

}
