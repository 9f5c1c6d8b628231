/*
 * Base for the camera's single-select bottom sheet lists. It adds an optional OnItemSelect
 * listener and forwards selections reported by BaseSingleSelectAdapter to it, with the data item
 * and its position.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet.adapter;

import android.content.Context;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.lib.sensetime.ui.bottomsheet.OnItemSelect;

import java.util.List;

public abstract class CameraSingleSelectAdapter<T, VH extends EasyViewHolder> extends BaseSingleSelectAdapter<T, VH> {

    /**
     * Null until setItemSelectListener is called; while null, no selection is reported.
     */
    protected OnItemSelect<T> itemSelectListener;

    public CameraSingleSelectAdapter(Context context, int layoutId, List<T> dataList) {
        super(context, layoutId, dataList);
    }

    public void setItemSelectListener(OnItemSelect<T> itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    protected void onItemSelected(VH holder, int pos) {
        if (itemSelectListener != null) {
            // Only position 0 while getSelectedIndex also returns 0 is held back; every other
            // position reaches the listener.
            if (pos == 0 && pos == getSelectedIndex()) {
                //选中第一个不回调
                return;
            }
            itemSelectListener.onItemSelect(dataList.get(pos), pos);
        }
    }
}
