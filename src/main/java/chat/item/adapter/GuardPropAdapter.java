/*
 * Shows guard items in a three-column grid where each cell's look follows its sendStatus: not yet
 * on sale or ended cells are greyed and show a date, sendable cells can be selected. Tapping a
 * sendable cell stores its position in selectedPosition, posts a StringValueBean with its
 * commodity URL over the event bus and redraws the LightAdapter. Tapping a cell's date area
 * toggles its reason icon locally and posts a CountBean with the position, or -1 when hiding.
 * highlightPosition, changed only through setHighlightPosition, decides which cell shows the
 * reason icon on each bind.
 */
package chat.item.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chat3.CountBean;
import app.chat3.StringValueBean;
import app.context.AppHolder;
import app.eventbus.EventBusHelper;
import app.profile.UserSession;
import app.util2.DisplayUtils;

import cn.syvefen.android.client.component.middle.platform.bean.user.GuardProp;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;

import com.bumptech.glide.Glide;
import com.lufficc.lightadapter.LightAdapter;

import java.util.Date;

import recycler.BaseRecyclerAdapter;

/**
 * 发送守护专用的交友道具adapter
 */
public class GuardPropAdapter extends BaseRecyclerAdapter<GuardProp, GuardPropAdapter.GuardPropViewHolder> {
    /**
     * The list that owns these rows; every selection or highlight change redraws it in full.
     */
    private LightAdapter adapter;
    /**
     * 己选中的交友道具
     */
    private int selectedPosition = 0;
    /**
     * 展示不可用原因的交友道具
     */
    private int highlightPosition = -1;

    public GuardPropAdapter(LightAdapter adapter) {
        this.adapter = adapter;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(Context context, GuardProp item, GuardPropViewHolder holder, int position) {
        // 0: 未开售, 1: 已结束, 2: 可发送
        switch (item.sendStatus) {
            // Not yet on sale: shows opening time plus 开放, clears selection, disables the texts
            // and fades the icon to 40%.
            case 0:
                holder.time.setText(DateUtil.dateMMddHHmm(new Date(item.openTime)) + "开放");
                holder.background.setSelected(false);
                holder.name.setSelected(false);
                holder.price.setSelected(false);
                holder.duration.setSelected(false);
                holder.name.setEnabled(false);
                holder.price.setEnabled(false);
                holder.duration.setEnabled(false);
                holder.icon.setAlpha(0.4f);
                break;
            // Ended: same greyed look as case 0 but with the end time plus 结束.
            case 1:
                holder.time.setText(DateUtil.dateMMddHHmm(new Date(item.endTime)) + "结束");
                holder.background.setSelected(false);
                holder.name.setSelected(false);
                holder.price.setSelected(false);
                holder.duration.setSelected(false);
                holder.name.setEnabled(false);
                holder.price.setEnabled(false);
                holder.duration.setEnabled(false);
                holder.icon.setAlpha(0.4f);
                break;
            // Only the cell at selectedPosition is drawn selected; all texts are enabled and the
            // icon is fully opaque.
            case 2:
                holder.background.setSelected(position == selectedPosition);
                holder.name.setSelected(position == selectedPosition);
                holder.price.setSelected(position == selectedPosition);
                holder.duration.setSelected(position == selectedPosition);
                holder.name.setEnabled(true);
                holder.price.setEnabled(true);
                holder.duration.setEnabled(true);
                holder.icon.setAlpha(1f);
                break;
            default:
                break;
        }

        // INVISIBLE rather than GONE keeps the date area's space, so sendable cells line up with
        // greyed ones.
        holder.timeLayout.setVisibility(item.sendStatus == 2 ? View.INVISIBLE : View.VISIBLE);

        holder.disableReason.setVisibility(position == highlightPosition ? View.VISIBLE : View.INVISIBLE);

        // The lambda keeps the position from this bind; selecting redraws every row so the
        // previous choice loses its selected state.
        holder.itemView.setOnClickListener(v -> {
            //只有可点击状况才可申请
            if (item.sendStatus != 2) {
                return;
            }
            selectedPosition = position;
            EventBusHelper.post(new StringValueBean(item.commodityUrl));
            adapter.notifyDataSetChanged();
        });

        // Three cells share the screen width less 84dp; for example 1080px wide at density 3 gives
        // (1080 - 252) / 3 = 276px, the integer division dropping any remainder.
        holder.rootLayout.getLayoutParams().width = (int) (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(84.0f)) / 3;
        Glide.with(AppHolder.getContext()).load(CDNSwitchUtils.preHandlePendantUrl(item.commodityUrl)).into(holder.icon);
        holder.name.setText(item.commodityName);
        // %d needs price to be an integer type; the text reads, for example, 300Nova币.
        holder.price.setText(String.format("%dNova币", item.price));
        holder.duration.setText(String.format("%s守护", item.salesUnit));
        //根据是否是超级粉开启超级粉优惠的提示
        holder.superDiscountTip.setVisibility(UserSession.isSuperVip() ? View.VISIBLE : View.GONE);
        // The toggle reads the icon's current visibility, so it flips what the user sees now; the
        // posted CountBean carries the position when shown and -1 when hidden.
        holder.timeLayout.setOnClickListener(v -> {
            if (holder.disableReason.getVisibility() == View.VISIBLE) {
                holder.disableReason.setVisibility(View.INVISIBLE);
            } else {
                holder.disableReason.setVisibility(View.VISIBLE);
            }
            if (holder.disableReason.getVisibility() == View.VISIBLE) {
                EventBusHelper.post(new CountBean(position));
            } else {
                EventBusHelper.post(new CountBean(-1));
            }
        });
    }

    @Override
    public GuardPropViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new GuardPropViewHolder(inflater.inflate(R.layout.c_ct_item_guard_prop, parent, false));
    }

    /**
     * Pass -1 to hide every reason icon; the full redraw applies the value to all bound cells.
     */
    public void setHighlightPosition(int highlightPosition) {
        this.highlightPosition = highlightPosition;
        //刷新列表
        adapter.notifyDataSetChanged();
    }

    static class GuardPropViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView price;
        LinearLayout timeLayout;
        TextView duration;
        TextView time;
        LinearLayout background;
        FrameLayout rootLayout;
        FrameLayout superDiscountTip;
        ImageView disableReason;

        GuardPropViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            price = itemView.findViewById(R.id.tv_price);
            timeLayout = itemView.findViewById(R.id.ll_time);
            duration = itemView.findViewById(R.id.tv_duration);
            time = itemView.findViewById(R.id.tv_time);
            background = itemView.findViewById(R.id.ll_bg);
            rootLayout = itemView.findViewById(R.id.rootLay);
            superDiscountTip = itemView.findViewById(R.id.fl_super_discount_tip);
            disableReason = itemView.findViewById(R.id.iv_disable_reason);
        }
    }

}
