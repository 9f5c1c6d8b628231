/*
 * Binds a bare Integer as a spacer row whose height is set from that value on each bind.
 */
package abtest.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;

import java.util.List;

public class PaddingSettingBinder extends BaseTypeAdapter.AdapterBinder<Integer, EasyViewHolder> {
    @Override
    public void bindView(@NonNull EasyViewHolder easyViewHolder, @NonNull Integer data, int position, @NonNull List<Object> listData) {
        // LayoutParams height is in pixels, so the Integer must already be in pixels; for example
        // 24 gives a 24-pixel row. Because holders are reused, each bind overwrites the height
        // left by the previous value.
        easyViewHolder.itemView.getLayoutParams().height = data;
    }

    @Override
    public int getItemLayout() {
        return R.layout.c_st_item_new_setting_padding;
    }

    @Override
    public EasyViewHolder onCreateViewHolder(View itemView) {
        return EasyViewHolder.newInstance(itemView);
    }
}
