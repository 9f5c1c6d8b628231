/*
 * Handles a tap on an avatar icon. On a device scoring below 15 it only opens a confirm dialog,
 * and a ConfirmClickListener repeats the notify-and-select steps later. Otherwise it notifies the
 * adapter's listener and moves the adapter's selected icon and position to this holder at once.
 */
package cn.syvefen.lib.sensetime.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.ui.page.launch.Presenter;

import com.sinping.iosdialog.dialog.utils.DialogUtils;

class FaceClickListener implements View.OnClickListener {
    final FaceStickerViewHolder holder;
    final VideoChatAvatarBean bean;

    FaceClickListener(FaceStickerViewHolder holder, VideoChatAvatarBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // 设备性能分数较低时先弹窗确认
        if (Presenter.deviceScore < 15) {
            // The listener receives this instance so it can reach the same holder and bean after
            // the user confirms.
            DialogUtils.showConfirmDialog(holder.adapter.context, "温馨提示", "不用了", "继续使用", "当前手机性能较差使用捏脸功能会产生卡顿，确定使用吗？", new ConfirmClickListener(FaceClickListener.this));
        } else {
            if (holder.adapter.itemClickListener != null) {
                holder.adapter.itemClickListener.onItemClick(holder.itemView, bean);
            }
            if (holder.adapter.selectedIcon == null) {
                holder.adapter.selectedIcon = (ImageView) holder.getView(R.id.icon);
            }
            // Tapping an icon that is already selected only re-fires the item listener; the
            // selection state stays as it is.
            if (!holder.getView(R.id.icon).isSelected()) {
                holder.adapter.selectedIcon.setSelected(false);
                holder.adapter.selectedIcon = (ImageView) holder.getView(R.id.icon);
                if (bean.type != 3) {//点击新建不切换
                    holder.adapter.selectedIcon.setSelected(true);
                }
                holder.adapter.selectedPosition = holder.getAdapterPosition();
            }
        }
    }
}
