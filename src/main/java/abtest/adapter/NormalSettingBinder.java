/*
 * Binds a NormalItem row with an icon taken from the item's drawable resource, a title, a trailing
 * next view, an optional subtitle hint and a dot indicator. A click first runs the base adapter's
 * handling and then the item's own listener if one is set.
 */
package abtest.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import settingitem.NormalItem;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;

import java.util.List;

public class NormalSettingBinder extends BaseTypeAdapter.AdapterBinder<NormalItem, EasyViewHolder> {
    @Override
    public void bindView(@NonNull EasyViewHolder helper, @NonNull NormalItem data, int position, @NonNull List<Object> listData) {
        helper.setText(R.id.title, data.title);
        // The icon is set on every bind and never hidden, unlike the same view in
        // ArrowSettingBinder and SwitchSettingBinder, which share this layout.
        helper.obtainImageView(R.id.icon).setImageResource(data.iconRes);

        //显示右侧图标
        View next = helper.obtainView(R.id.next);
        next.setVisibility(View.VISIBLE);
        TextView hintTv = (TextView) helper.obtainView(R.id.hint);
        // Clearing the text as well as hiding it keeps a recycled row from carrying the previous
        // item's subtitle.
        if (!TextUtils.isEmpty(data.subtitle)) {
            hintTv.setVisibility(View.VISIBLE);
            hintTv.setText(data.subtitle);
        } else {
            hintTv.setVisibility(View.GONE);
            hintTv.setText("");
        }
        // A missing callback is treated the same as one that returns false.
        if (data.dotCallback != null && data.dotCallback.showDot()) {
            helper.setVisibility(R.id.iv_dot, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.iv_dot, View.GONE);
        }
    }

    @Override
    public void onItemViewClick(View itemView, NormalItem data, int position) {
        // The base handling runs first, so the item's listener always runs after it; a null
        // listener leaves only the base handling.
        super.onItemViewClick(itemView, data, position);
        if (data.clickListener != null) {
            data.clickListener.onClick(itemView);
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.c_st_item_new_setting_normal;
    }

    @Override
    public EasyViewHolder onCreateViewHolder(View itemView) {
        return EasyViewHolder.newInstance(itemView);
    }
}
