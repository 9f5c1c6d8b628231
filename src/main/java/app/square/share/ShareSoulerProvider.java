/*
 * Binds a user conversation into a share cell and marks it selected from a boolean array indexed
 * by layout position. The array is held by reference, not copied, so changes the owner makes show
 * up at the next bind.
 */
package app.square.share;

import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.square.share.adapter.ShareRingerAdapter;
import cn.syvefen.android.square.share.view.ShareRingerItemView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvefen.android.share.R;

import org.jetbrains.annotations.NotNull;

public class ShareSoulerProvider extends BaseItemProvider<UserConversation> {

    private boolean[] selections;

    public ShareSoulerProvider(boolean[] selections) {
        this.selections = selections;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_share_souler;
    }

    @Override
    public int getItemViewType() {
        return ShareRingerAdapter.TYPE_USER;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, UserConversation item) {
        ShareRingerItemView shareRingerItemView = baseViewHolder.getView(R.id.souler_share_view);
        shareRingerItemView.setSoulerInfo(item);
        // The array must cover every bound layout position, or this read throws
        // ArrayIndexOutOfBoundsException.
        shareRingerItemView.setSelect(selections[baseViewHolder.getLayoutPosition()]);
    }
}
