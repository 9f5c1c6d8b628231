/*
 * Binds a GroupItem as a section header by writing only its title into the group layout's text
 * view, with no click handling overridden.
 */
package abtest.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import settingitem.GroupItem;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;

import java.util.List;

public class GroupSettingBinder extends BaseTypeAdapter.AdapterBinder<GroupItem, EasyViewHolder> {
    @Override
    public void bindView(@NonNull EasyViewHolder easyViewHolder, @NonNull GroupItem data, int position, @NonNull List<Object> listData) {
        easyViewHolder.setText(R.id.groupText,data.title);
    }

    @Override
    public int getItemLayout() {
        // This layout id is returned only by this binder among those shown, so header rows are
        // inflated from their own resource.
        return R.layout.c_st_item_new_setting_group;
    }

    @Override
    public EasyViewHolder onCreateViewHolder(View itemView) {
        return EasyViewHolder.newInstance(itemView);
    }
}
