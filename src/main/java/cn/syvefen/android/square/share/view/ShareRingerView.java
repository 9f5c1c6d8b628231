/*
 * Shows a horizontal strip of up to eight conversations for sharing, with one item marked as
 * selected. bindData trims the list and hands it to the adapter. A tap goes through onItemClick,
 * which moves the selected flag held in the adapter and then calls the registered listener. The
 * adapter is created once per view, and the constructor wires it to the item decoration and the
 * click handler.
 */
package cn.syvefen.android.square.share.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.square.share.adapter.ShareRingerAdapter;
import cn.syvefen.android.square.share.interfaces.OnShareRingerItemClickListener;
import cn.syvefen.imlib.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util2.CollectionUtils2;

public class ShareRingerView extends BaseShareView<UserConversation> {
    /**
     * One adapter per view; the item decoration and onItemClick both read it, so it must be the
     * same instance passed to setAdapter.
     */
    private final ShareRingerAdapter adapter = new ShareRingerAdapter(null);
    /**
     * Index of the flagged item, or -1 for none; reset to -1 when a listener is set.
     */
    private int selectedPosition;
    private OnShareRingerItemClickListener itemClickListener;

    public ShareRingerView(Context context) {
        this(context, null);
    }

    public ShareRingerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareRingerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                int position = parent.getChildAdapterPosition(view);
                // The first item gets 8dp on its left and every other item 3dp, so two neighbours
                // sit 6dp apart.
                outRect.left = DpUtils.dpToPx(position == 0 ? 8f : 3f);
                // Reads the live item count, so the last item gets the 8dp right edge even after
                // bindData changes the list.
                outRect.right = DpUtils.dpToPx(position == adapter.getItemCount() - 1 ? 8f : 3f);
            }
        });
        setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }


    /**
     * The adapter parameter shadows the field; selection flags are always written through
     * this.adapter.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserConversation item = (UserConversation) adapter.getItem(position);
        int type = adapter.getItemViewType(position);
        // 1. 恢复上一个的状态
        if (selectedPosition >= 0) {
            // Clears the old flag and redraws that row before the new row is flagged, so only one
            // row shows as selected.
            this.adapter.selectedFlags[selectedPosition] = false;
            this.adapter.notifyItemChanged(selectedPosition);
        }
        // 2. 改变得改变状态
        this.adapter.selectedFlags[position] = true;
        this.adapter.notifyItemChanged(position);
        // 3. 记录状态
        selectedPosition = position;
        // 4. 回调
        if (itemClickListener != null) {
            // Passes the tapped item's view type along with the item, so a receiver can tell the
            // trailing placeholder from a real conversation.
            itemClickListener.onShareSoulerItemClick(item, type);
        }
    }

    @Override
    public void bindData(List<UserConversation> list) {
        // An empty list returns early and leaves whatever the adapter already shows.
        if (CollectionUtils2.isEmpty(list)) return;
        boolean overMaxSize = list.size() > 8;
        if (overMaxSize) {
            // Copies the first eight into a new list so that adding the placeholder doesn't write
            // into the caller's list through a subList view.
            list = new ArrayList<>(list.subList(0, 8));
        }
        if (overMaxSize) {
            // With 12 inputs the adapter gets the first 8 plus this entry, which has no user and
            // no conversation, 9 rows in all.
            list.add(new UserConversation((ImUserBean) null, (Conversation) null));
        }
        adapter.setList(list);
    }

    public void setOnShareRingerItemClickListener(OnShareRingerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        selectedPosition = -1;
    }
}
