/*
 * Supplies a divider row: the split layout is inflated and wrapped, and bindView reads nothing
 * from the SplitItem, so every divider looks as the layout defines it.
 */
package abtest.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import settingitem.SplitItem;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;

import java.util.List;

public class SplitSettingBinder extends BaseTypeAdapter.AdapterBinder<SplitItem, EasyViewHolder> {
    @Override
    public int getItemLayout() {
        return R.layout.c_st_item_new_setting_split;
    }

    @Override
    public EasyViewHolder onCreateViewHolder(View itemView) {
        return EasyViewHolder.newInstance(itemView);
    }

    /**
     * Empty: the row's look comes entirely from the split layout, so rebinding a recycled holder
     * needs no reset.
     */
    @Override
    public void bindView(@NonNull EasyViewHolder holder, @NonNull SplitItem data, int position, @NonNull List<Object> listData) {
    }
}
