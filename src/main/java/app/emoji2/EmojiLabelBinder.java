/*
 * Binds String items of a typed adapter into the item_new_emoji_label layout, where the string
 * itself is the entire model.
 */
package app.emoji2;

import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.square.R;

import java.util.List;

public class EmojiLabelBinder extends BaseTypeAdapter.AdapterBinder<String, EasyViewHolder> {

    @Override
    public EasyViewHolder onCreateViewHolder(View itemView) {
        return EasyViewHolder.newInstance(itemView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_new_emoji_label;
    }

    @Override
    public void bindView(@NonNull EasyViewHolder viewHolder, @NonNull String data, int position, List<Object> payload) {
        // Runs on every bind, so a recycled row's old text is always replaced.
        viewHolder.setText(R.id.label, data);
    }
}
