/*
 * RecyclerView adapter for a mixed emoji panel. getItemType maps each data object's runtime class
 * to a numeric view type. That type drives both the grid span sizing set up on attach and the
 * choice of binder in onCreateAdapterBinder. Labels and separators stretch across a full grid row,
 * while the emoji items each take one cell.
 */
package cn.syvefen.android.square.publish.newemoji;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.bean.CommonEmojiBean;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import app.emoji2.EmojiBinder;
import app.emoji2.EmojiInteractBinder;
import app.emoji2.EmojiLabelBinder;
import app.emoji2.EmojiSplitBinder;
import app.emoji2.EmojiUserBinder;

public class EmojiAdapter<T> extends BaseTypeAdapter<T> {
    /**
     * The five type ids are fixed in the constructor as 0 to 4. The switch in
     * onCreateAdapterBinder uses the same numbers literally, so the two must change together.
     */
    private final int typeText;
    private final int typeUser;
    private final int typeInteger;
    private final int typeEmoji;
    private final int typeLightInteract;
    private String emojiSource;

    public EmojiAdapter(Context context, String emojiSource) {
        super(context);
        typeText = 0;
        typeUser = 1;
        typeInteger = 2;
        typeEmoji = 3;
        typeLightInteract = 4;
        this.emojiSource = emojiSource;
    }

    @Override
    public int getItemType(int position) {
        // Classes are tested in order, and anything unrecognised, including null, falls back to
        // the text type. For example, an Integer yields 2 and a CommonEmojiBean yields 4.
        Object data = getDataList().get(position);
        if (data instanceof EaseEmojicon) {
            return typeEmoji;
        } else if (data instanceof EmojiDto4UserBean) {
            return typeUser;
        } else if (data instanceof String) {
            return typeText;
        } else if (data instanceof Integer) {
            return typeInteger;
        } else if (data instanceof CommonEmojiBean) {
            return typeLightInteract;
        }
        return typeText;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Span sizes are installed only for a GridLayoutManager; with any other layout manager
        // this step does nothing.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemType(position);
                    // Text and integer items take the whole row. With a span count of 7, a String
                    // header gets 7 cells, while an EaseEmojicon gets 1 and sits beside six
                    // others.
                    if (type == typeText || type == typeInteger) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public AdapterBinder<T, EasyViewHolder> onCreateAdapterBinder(Object context, int viewType) {
        // case labels match typeText, typeUser, typeEmoji, typeInteger, typeLightInteract
        switch (viewType) {
            case 0:
                return (AdapterBinder<T, EasyViewHolder>) new EmojiLabelBinder();
            case 1:
                return (AdapterBinder<T, EasyViewHolder>) new EmojiUserBinder(emojiSource);
            case 3:
                return (AdapterBinder<T, EasyViewHolder>) new EmojiBinder();
            case 2:
                return (AdapterBinder<T, EasyViewHolder>) new EmojiSplitBinder();
            case 4:
                return (AdapterBinder<T, EasyViewHolder>) new EmojiInteractBinder(emojiSource);
            default:
                return (AdapterBinder<T, EasyViewHolder>) new EmojiSplitBinder();
        }
    }
}
