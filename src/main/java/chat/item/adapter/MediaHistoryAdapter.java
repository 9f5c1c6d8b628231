/*
 * Lists the media of a chat as a four-column grid, with date title rows between media cells, and
 * supports an edit mode where cells can be ticked into selectedList. Tapping an image builds a
 * preview list from mediaList, skipping titles, stores it in the static
 * FileSizeUtils.previewMediaList and routes to /image/preview with the tapped URI, user and group
 * ids and the source history. setMediaList must therefore be given the shown list before any image
 * is tapped. Ticks are debounced by one lastClickTime shared by all cells, and each accepted tick
 * plays a short shrink-and-return animation.
 */
package chat.item.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DisplayUtils;

import cn.syvefen.android.chat.utils.FileSizeUtils;
import cn.syvefen.android.client.component.middle.platform.bean.MediaHistory;
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia;
import cn.syvefen.android.component.chat.R;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import recycler.BaseRecyclerAdapter;

/**
 * 聊天图片/视频历史记录
 */
public class MediaHistoryAdapter extends BaseRecyclerAdapter<MediaHistory, MediaHistoryAdapter.MediaHistoryViewHolder> {

    private List<MediaHistory> mediaList;
    //是否是编辑态
    private boolean selectable;
    //已选择列表
    private List<MediaHistory> selectedList = new ArrayList<>();

    /**
     * Cell side: screen width less 20dp, split four ways; at 1080px and density 3 that is (1080 -
     * 60) / 4 = 255px.
     */
    private int itemSize = (int) ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(20.0F)) / 4.0F);

    private String userId;
    private String groupId;

    public MediaHistoryAdapter(String userId, String groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }

    public void setMediaList(List<MediaHistory> mediaList) {
        this.mediaList = mediaList;
    }

    /**
     * Leaving edit mode drops every tick; nothing is redrawn here, so the caller must refresh for
     * checkmarks to hide.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        if (!selectable) {
            selectedList.clear();
        }
    }

    /**
     * Returns the live list, so later ticks and clears show through to the caller.
     */
    public List<MediaHistory> getSelectedList() {
        return selectedList;
    }

    @Override
    public MediaHistoryViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MediaHistoryAdapter.MediaHistoryViewHolder holder = new MediaHistoryAdapter.MediaHistoryViewHolder(inflater.inflate(R.layout.c_ct_item_chat_media_history, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(Context context, MediaHistory item, MediaHistoryViewHolder holder, int position) {
        // Title rows show only the date; media rows hide it and show the image cell.
        holder.mediaLayout.setVisibility(item.isTitle ? View.GONE : View.VISIBLE);
        holder.date.setVisibility(item.isTitle ? View.VISIBLE : View.GONE);
        holder.checkmarkLayout.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // Matching uses MediaHistory.equals, so a recycled holder shows the tick of whatever item
        // it is bound to now.
        holder.checkmark.setSelected(selectedList.contains(item));
        if (item.isTitle) {
            holder.date.setText(item.date);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemSize, itemSize);
            holder.image.setLayoutParams(params);
            // Type 2 gets the video marker and type 1 the GIF marker; other types show neither.
            holder.videoPlayMark.setVisibility(item.type == 2 ? View.VISIBLE : View.GONE);
            holder.gifMark.setVisibility(item.type == 1 ? View.VISIBLE : View.GONE);
            // A tick at t=1000 is accepted, one at t=1200 is ignored (200 ≤ 350), and one at
            // t=1400 is accepted because only accepted taps move lastClickTime.
            holder.checkmarkLayout.setOnClickListener(v -> {
                //当前点击时间和上次点击时间相差不超过350毫秒则忽略本次点击事件
                if (System.currentTimeMillis() - lastClickTime > 350) {
                    playScaleAnimation(holder.itemView);
                    lastClickTime = System.currentTimeMillis();
                    // Toggles membership and updates this holder's checkmark directly, without a
                    // list redraw.
                    if (selectedList.contains(item)) {
                        selectedList.remove(item);
                        holder.checkmark.setSelected(false);
                    } else {
                        selectedList.add(item);
                        holder.checkmark.setSelected(true);
                    }
                }
            });
            Glide.with(context).load(item.uri).centerCrop().placeholder(R.drawable.ic_photo_loading).into(holder.image);
            holder.image.setOnClickListener(v -> {
                // Rebuilt on every tap and set before navigating, so the preview screen reads the
                // current list.
                FileSizeUtils.previewMediaList = buildPreviewList();
                SoulRouter.instance().build("/image/preview").withString("KEY_URL", item.uri)
                        .withString("KEY_USER_ID", userId)
                        .withString("KEY_GROUP_ID", groupId)
                        .withString("KEY_SOURCE", "history").navigate();
            });
        }

    }

    /**
     * Sized to mediaList including titles; each entry carries the URI, the preview type and the
     * sender id from the item's message.
     */
    private List<PreviewMedia> buildPreviewList() {
        List<PreviewMedia> list = new ArrayList<>(mediaList.size());
        for (MediaHistory media : mediaList) {
            if (!media.isTitle) {
                // 类型 2 为视频，预览类型 1 为视频、0 为图片
                PreviewMedia previewMedia = new PreviewMedia(media.uri, media.type == 2 ? 1 : 0, media.imMessage.getFrom());
                list.add(previewMedia);
            }
        }
        return list;
    }

    class MediaHistoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private FrameLayout mediaLayout;
        private TextView date;
        private TextView videoPlayMark;
        private TextView gifMark;
        private TextView checkmark;
        private FrameLayout checkmarkLayout;

        MediaHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageview_photo);
            mediaLayout = itemView.findViewById(R.id.media_layout);
            date = itemView.findViewById(R.id.date);
            videoPlayMark = itemView.findViewById(R.id.video_play_mark);
            gifMark = itemView.findViewById(R.id.gif_mark);
            checkmark = itemView.findViewById(R.id.checkmark);
            checkmarkLayout = itemView.findViewById(R.id.checkmarkLayout);
        }
    }

    /**
     * 缩放动画
     */
    private void playScaleAnimation(View view) {
        // Scales the view from 1 to 0.7 and back on both axes at once over 400ms.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.7f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.7f, 1.0f);
        animatorSet.setDuration(400);//设置动画时间
        animatorSet.play(scaleX).with(scaleY);//两个动画同时开始
        animatorSet.start();
    }

    /**
     * Starts at 0, so the first tick is always accepted.
     */
    private long lastClickTime;
}
