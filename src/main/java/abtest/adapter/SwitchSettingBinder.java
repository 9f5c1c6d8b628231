/*
 * Binds a SwitchItem into the normal setting layout as a title, an optional subtitle and a
 * SwitchButton, with the icon hidden. Clicking the row toggles that button, and the button's
 * status listener, set on each bind, consults the item's optional cutover interceptor and may
 * rewrite the item's stored switchOn value.
 */
package abtest.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import settingitem.SwitchItem;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.view.SwitchButton;

import java.util.List;

public class SwitchSettingBinder extends BaseTypeAdapter.AdapterBinder<SwitchItem, EasyViewHolder> {
    /**
     * With no interceptor this returns true and leaves the item untouched. When the interceptor
     * returns true, switchOn is stored as the inverse of nextStatus (nextStatus true stores false)
     * and true is returned; otherwise it returns false and the item is unchanged.
     */
    private static boolean applyStatusCutover(SwitchItem item, SwitchButton button, boolean nextStatus) {
        if (null != item.cutoverInterceptor) {
            if (item.cutoverInterceptor.cutover(button, nextStatus)) {
                item.switchOn = !nextStatus;
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public void bindView(@NonNull EasyViewHolder helper, @NonNull SwitchItem data, int position, @NonNull List<Object> listData) {
        helper.obtainView(R.id.icon).setVisibility(View.GONE);
        helper.setText(R.id.title, data.title);
        TextView subTitleTv = (TextView) helper.obtainView(R.id.subTitle);
        if (!TextUtils.isEmpty(data.subtitle)) {
            subTitleTv.setVisibility(View.VISIBLE);
            subTitleTv.setText(data.subtitle);
            // The movement method is reset to null when absent, so a recycled view does not keep
            // link handling set for another item.
            if (null != data.movementMethod) {
                subTitleTv.setMovementMethod(data.movementMethod);
            } else {
                subTitleTv.setMovementMethod(null);
            }
        } else {
            // Only visibility changes here; the old text stays in the hidden view until a later
            // bind with a subtitle replaces it.
            subTitleTv.setVisibility(View.GONE);
        }
        SwitchButton switchButton = (SwitchButton) helper.obtainView(R.id.switchButton);
        switchButton.setVisibility(View.VISIBLE);
        switchButton.setSwitchOn(data.switchOn);
        // The listener is set again on every bind so the lambda captures the item now bound, not
        // one from an earlier use of this holder.
        switchButton.setStatusCutoverListener((btn, on) -> applyStatusCutover(data, btn, on));
    }

    /**
     * The row click is turned into a toggle of the row's own SwitchButton, looked up from the item
     * view.
     */
    @Override
    public void onItemViewClick(View itemView, SwitchItem data, int position) {
        ((SwitchButton) itemView.findViewById(R.id.switchButton)).toggle();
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
