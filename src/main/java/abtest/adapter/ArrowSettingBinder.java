/*
 * Binds an ArrowItem row into the shared normal setting layout: a title, a trailing next view
 * shown on every bind, an optional subtitle hint and a dot indicator. The leading icon is hidden
 * once per created holder, and a row click is forwarded to the item's own click listener.
 */
package abtest.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import settingitem.ArrowItem;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;

import java.util.List;

public class ArrowSettingBinder extends BaseTypeAdapter.AdapterBinder<ArrowItem, EasyViewHolder> {
    @Override
    public void bindView(@NonNull EasyViewHolder helper, @NonNull ArrowItem data, int position, @NonNull List<Object> listData) {
        helper.setText(R.id.title, data.title);

        //显示右侧图标
        View next = helper.obtainView(R.id.next);
        next.setVisibility(View.VISIBLE);
        TextView hintTv = (TextView) helper.obtainView(R.id.hint);
        hintTv.setVisibility(View.GONE);
        // An empty or null subtitle hides the hint and also clears its text, so a recycled row
        // never shows the previous item's subtitle.
        if (!TextUtils.isEmpty(data.subtitle)) {
            hintTv.setVisibility(View.VISIBLE);
            hintTv.setText(data.subtitle);
        } else {
            hintTv.setVisibility(View.GONE);
            hintTv.setText("");
        }
        // The dot is shown only when a callback exists and it reports true; a null callback counts
        // the same as false.
        if (data.dotCallback != null && data.dotCallback.showDot()) {
            helper.setVisibility(R.id.iv_dot, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.iv_dot, View.GONE);
        }
    }

    @Override
    public void onItemViewClick(View itemView, ArrowItem data, int position) {
        // Unlike NormalSettingBinder, the base click handling is not called first; a null listener
        // makes the click do nothing.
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

    /**
     * Hiding the icon at holder creation is enough because bindView here never touches it; the
     * layout is the same one NormalSettingBinder fills with an icon.
     */
    @Override
    public void onViewHolderCreated(EasyViewHolder holder, ViewGroup parent, int viewType) {
        super.onViewHolderCreated(holder, parent, viewType);
        holder.obtainView(R.id.icon).setVisibility(View.GONE);
    }
}
