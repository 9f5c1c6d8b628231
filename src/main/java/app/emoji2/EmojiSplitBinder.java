/*
 * Gives Integer items their own row type inflated from item_new_emoji_split. The row's look comes
 * only from the layout, because binding reads nothing from the value.
 */
package app.emoji2;

import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.square.R;

import java.util.List;

public class EmojiSplitBinder extends BaseTypeAdapter.AdapterBinder<Integer, EasyViewHolder> {

    @Override
    public EasyViewHolder onCreateViewHolder(View itemView) {
        return EasyViewHolder.newInstance(itemView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_new_emoji_split;
    }

    /**
     * Nothing is bound here, so any Integer value produces the same row.
     */
    @Override
    public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull Integer data, int position, List<Object> payload) {
        // only for data split
    }
}
