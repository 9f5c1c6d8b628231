/*
 * Lists avatar entries using FaceStickerViewHolder cells and holds the selection state those cells
 * share. Holders and click listeners read and write selectedPosition, selectedIcon,
 * itemClickListener and context directly through package access.
 */
package cn.syvefen.lib.sensetime.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.context.AppHolder;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import app.util2.DisplayUtils;

public class FaceStickerAdapter extends RecyclerArrayAdapter<VideoChatAvatarBean> {
    /**
     * -1 means nothing is selected; each bind compares its adapter position with this value.
     */
    int selectedPosition = -1;
    /**
     * The single icon view drawn as selected; click handlers deselect it before marking a new one,
     * and a rebind of the selected row points it at the current view.
     */
    ImageView selectedIcon;
    OnItemClick itemClickListener;
    Context context;
    private Drawable coinDrawable;

    public interface OnItemClick{
        void onItemClick(View view,VideoChatAvatarBean bean);
    }

    public FaceStickerAdapter(Context context) {
        super(context);
        this.context = context;
        coinDrawable = AppHolder.getContext().getResources().getDrawable(R.drawable.img_avatar_coin_small);
        coinDrawable.setBounds(0, 0, (int) DisplayUtils.dpToPx(10), (int) DisplayUtils.dpToPx(10));
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaceStickerViewHolder(this, parent, R.layout.item_skicker_face);
    }

    public void clearSelectedPosition() {
        int position = selectedPosition;
        selectedPosition = -1;
        // Rebinds the previously selected row so setData draws its icon unselected.
        notifyItemChanged(position);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Sends no change notification, so visible rows keep their look until they are rebound.
        this.selectedPosition = selectedPosition;
    }

    public void setItemClickListener(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCurrentPosition(int currentPosition) {
        // Both the old and new rows are notified: one rebinds as unselected, the other as
        // selected.
        int position = selectedPosition;
        selectedPosition = currentPosition;
        notifyItemChanged(position);
        notifyItemChanged(selectedPosition);
    }
}
