/*
 * Renders the fixed "more" cell of the share list under the TYPE_GROUP view type. It ignores the
 * item data and shows a set icon with a blank title at wrap-content height.
 */
package app.square.share;

import android.view.ViewGroup;

import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.square.share.adapter.ShareRingerAdapter;
import cn.syvefen.android.square.share.view.ShareItemView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvefen.android.share.R;

import org.jetbrains.annotations.NotNull;

import app.util2.DensityUtils;

public class ShareMoreProvider extends BaseItemProvider<UserConversation> {

    @Override
    public int getLayoutId() {
        return R.layout.item_share;
    }

    @Override
    public int getItemViewType() {
        return ShareRingerAdapter.TYPE_GROUP;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, UserConversation item) {
        ShareItemView view = baseViewHolder.getView(R.id.share_view);
        // The padding is an eighth of 64dp in pixels: at density 3, 64dp is 192px, times 0.25
        // gives 48, and halving gives 24px.
        view.setIcon(R.drawable.icon_share_more, 64, (int) (DensityUtils.dpToPx(64f) * 0.25f / 2f));
        view.setTitle("");

    }


    @Override
    public void onViewHolderCreated(@NotNull BaseViewHolder viewHolder, int viewType) {
        super.onViewHolderCreated(viewHolder, viewType);
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        // The height is reset once, when the holder is created, so every bind of this holder keeps
        // wrap-content height.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewHolder.itemView.setLayoutParams(layoutParams);
    }

}
