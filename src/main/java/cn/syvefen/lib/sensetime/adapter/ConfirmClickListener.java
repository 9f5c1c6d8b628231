/*
 * Runs the selection step that FaceClickListener defers behind a confirm dialog. When the dialog
 * reports sure, it notifies the adapter's item listener with the stored bean and moves the
 * adapter's selected-icon state to this holder's icon. cancel leaves everything unchanged.
 */
package cn.syvefen.lib.sensetime.adapter;

import android.widget.ImageView;

import cn.syvefen.lib.sensetime.R;

import com.sinping.iosdialog.dialog.utils.DialogUtils;

class ConfirmClickListener implements DialogUtils.OnBtnClick {
    final FaceClickListener clickListener;

    ConfirmClickListener(FaceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void sure() {
        if (clickListener.holder.adapter.itemClickListener != null) {
            clickListener.holder.adapter.itemClickListener.onItemClick(clickListener.holder.itemView, clickListener.bean);
        }
        // Seeds selectedIcon on first use so the deselect call below always has a view to act on.
        if (clickListener.holder.adapter.selectedIcon == null) {
            clickListener.holder.adapter.selectedIcon = (ImageView) clickListener.holder.getView(R.id.icon);
        }
        if (!clickListener.holder.getView(R.id.icon).isSelected()) {
            clickListener.holder.adapter.selectedIcon.setSelected(false);
            clickListener.holder.adapter.selectedIcon = (ImageView) clickListener.holder.getView(R.id.icon);
            // A type 3 entry becomes selectedIcon and selectedPosition but is never drawn as
            // selected.
            if (clickListener.bean.type != 3) {//点击新建不切换
                clickListener.holder.adapter.selectedIcon.setSelected(true);
            }
            clickListener.holder.adapter.selectedPosition = clickListener.holder.getAdapterPosition();
        }
    }

    @Override
    public void cancel() {

    }


}
