/*
 * Shows emoji images and reports taps to an onImgClickListener. In pack mode each item loads its
 * picUrl. Otherwise it prefers a local file in the ReflectEmojiManager zip directory and falls
 * back to the resource URL. A tap in pack mode flags the bean as a pack item before it reaches the
 * listener.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.chat.utils.ReflectEmojiManager;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import transform.RoundedCornersTransform;

public class ReflectEmojiAdapter extends BaseAdapter<EmojiDto4UserBean, EasyViewHolder> {

    private onImgClickListener clickListener;
    private Context context;
    private boolean packMode;

    protected ReflectEmojiAdapter() {
        super(null);
    }

    @Override
    public void bindView(EasyViewHolder holder, final EmojiDto4UserBean emojiDto4UserBean, int position, List<Object> payloads) {
        ImageView ivEmoji = holder.obtainImageView(R.id.iv_emoji);
        // The context comes from the bound image view on every bind and is kept for the Glide
        // calls.
        context = ivEmoji.getContext();
        // The listener is reattached on each bind, so a recycled view reports the bean now bound
        // to it.
        ivEmoji.setOnClickListener(v -> onImageClick(emojiDto4UserBean, v));

        if (packMode) {
            // An empty picUrl starts no load, so the view keeps its current drawable.
            if (!TextUtils.isEmpty(emojiDto4UserBean.getPicUrl())) {
                Glide.with(context)
                        .load(emojiDto4UserBean.getPicUrl())
                        .transform(new RoundedCornersTransform(6))
                        .placeholder(R.drawable.em_empty_photo)
                        .into(ivEmoji);
            }
            return;
        }

        // The directory string and the file name are joined with no separator added. For example,
        // "/a/emoji/" plus "smile.gif" gives "/a/emoji/smile.gif".
        String localPath =
                ReflectEmojiManager.Companion.getInstance().getEmojiZipDir() +
                        emojiDto4UserBean.getEmojiResourceFile();
        File file = new File(localPath);
        // When no local file exists, the remote URL is used instead; if that URL is empty, nothing
        // is loaded.
        if (!file.exists()) {
            localPath = emojiDto4UserBean.getEmojiResourceUrl();
        }
        if (!TextUtils.isEmpty(localPath)) {
            Glide.with(context)
                    .load(localPath)
                    .placeholder(R.drawable.em_empty_photo)
                    .transform(new RoundedCornersTransform(6))
                    .centerCrop()
                    .into(ivEmoji);
        }
    }

    private void onImageClick(EmojiDto4UserBean emojiDto4UserBean, View v) {
        if (packMode) {
            // The flag is written onto the bound bean itself and is only ever set here, never
            // cleared.
            emojiDto4UserBean.setPack(true);
        }
        // The tap is ignored while no clickListener is set.
        if (clickListener != null) {
            clickListener.onImgClick(emojiDto4UserBean);
        }
    }

    public interface onImgClickListener {
        void onImgClick(EmojiDto4UserBean dto);
    }

    @NonNull
    @Override
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EasyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.c_ct_item_reflect_emoji, parent, false));
    }
}
