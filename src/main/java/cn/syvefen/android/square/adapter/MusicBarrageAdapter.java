/*
 * RecyclerView adapter for comment barrages on a post, where each CommentInfo's barrageType also
 * serves as its view type. setData puts one blank placeholder at each end of the comments.
 * Placeholders bind nothing, while real items show the author's avatar and the ellipsized content
 * in a color chosen by type, and report clicks with the current post to the registered listener.
 */
package cn.syvefen.android.square.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.emoji2.EmojiTextWatcher;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.TextEllipsizer;
import cn.syvefen.android.square.view.AudioPhotoPostView;
import cn.syvefen.android.utils.HeadHelper;

import java.util.ArrayList;
import java.util.List;

public class MusicBarrageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list including the placeholder items, so item counts and positions include them.
     */
    private List<CommentInfo> barrages = new ArrayList<>();


    private AudioPhotoPostView.OnAudioBarrageClickListener barrageClickListener;

    /**
     * Values of CommentInfo.barrageType: EMPTY selects the blank layout, and AI_MUSIC_BARRAGE
     * selects the highlight color; any other value gets the normal layout in white.
     */
    protected @interface BarrageModuleType {
        int EMPTY = -1;
        int AI_MUSIC_BARRAGE = 1;
    }


    private Post post;

    /**
     * 增加空白弹幕，显示在首尾
     */
    public void addEmptyBarrage() {
        // Does not notify the adapter; setData notifies after adding both placeholders, so any
        // other caller must notify itself.
        CommentInfo emptyBarrage = new CommentInfo();
        emptyBarrage.barrageType = BarrageModuleType.EMPTY;
        barrages.add(emptyBarrage);
    }

    public void clearBarrages() {
        // Removes the placeholders too, leaving zero items.
        barrages.clear();
        notifyDataSetChanged();
    }

    public void setBarrageClickListener(AudioPhotoPostView.OnAudioBarrageClickListener barrageClickListener) {
        this.barrageClickListener = barrageClickListener;
    }

    /**
     * Read when an item is clicked, not when it is bound, so setting it later still reaches items
     * bound earlier.
     */
    public void setPost(Post post) {
        this.post = post;
    }

    @Override
    public int getItemCount() {
        return barrages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return barrages.get(position).barrageType;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int barragetype = getItemViewType(position);
        if (barragetype == BarrageModuleType.EMPTY) {
            return;
        }
        CommentInfo data = barrages.get(position);
        BarrageViewHolder barrageViewHolder = ((BarrageViewHolder) holder);
        // The listener field is checked at click time, so a listener set after binding is still
        // used.
        barrageViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (barrageClickListener != null) {
                    barrageClickListener.onMusicBarrageClick(post, data);
                }
            }
        });
        if (data != null) {
            HeadHelper.loadAvatarWithFlag(barrageViewHolder.avatarView, data.authorAvatarName, data.authorAvatarColor);
            barrageViewHolder.textView.setText(data.content);
            barrageViewHolder.textView.setText(TextEllipsizer.ellipsize(
                    barrageViewHolder.textView.getText().toString(), 10, 1.5f));
            if (data.barrageType == BarrageModuleType.AI_MUSIC_BARRAGE) {
                barrageViewHolder.textView.setTextColor(barrageViewHolder.textView.getResources().getColor(R.color.color_25D4D0));
            } else {
                barrageViewHolder.textView.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Blank items use the placeholder layout with the parent's layout params; real items are
        // inflated without a parent and marked non-recyclable, so their holders are not reused for
        // other positions.
        if (viewType == BarrageModuleType.EMPTY) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_music_barrage_item_empty, parent, false);
            return new BarrageViewHolder(rootView);
        } else {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_music_barrage_item, null, false);
            viewHolder = new BarrageViewHolder(rootView);
            viewHolder.setIsRecyclable(false);
        }
        return viewHolder;
    }

    public void setData(List<CommentInfo> data) {
        barrages.clear();
        // data must be non-null. Example: three comments give five items, with placeholders at
        // positions 0 and 4.
        addEmptyBarrage();
        for (int i = 0; i < data.size(); i++) {
            barrages.add(data.get(i));
        }
        addEmptyBarrage();
        notifyDataSetChanged();
    }

    class BarrageViewHolder extends RecyclerView.ViewHolder {
        private RingAvatarView avatarView;
        private TextView textView;
        private View rootView;

        /**
         * Both layouts are wrapped by this holder, so each must contain a TextView with id
         * music_barrage_text, or the watcher call fails; the EmojiTextWatcher is added once per
         * holder.
         */
        public BarrageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            avatarView = itemView.findViewById(R.id.music_barrage_avatar);
            textView = itemView.findViewById(R.id.music_barrage_text);
            textView.addTextChangedListener(new EmojiTextWatcher(textView));
        }
    }
}
