/*
 * Binds vote options that are images into a grid of square cells. Each cell shows a corner-rounded
 * thumbnail, the option number or a checked state, and the vote result bar. Options come from the
 * base adapter's item list. The post passed to setPost decides where each image URL comes from.
 * itemWidth sizes every cell and image at bind time and stays 0 until setItemWidth is called. One
 * shared click listener routes taps: a tap on the vote area goes to the base class callback, and a
 * tap on the image opens the browser with the URLs gathered in loadedUrls during binding. View
 * tags carry each view's position, data and post to that listener.
 */
package cn.syvefen.android.square.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.context.AppHolder;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.immerse.BrowseParams;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;
import cn.syvefen.android.square.view.BaseVoteOperateAdapter;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils;
import logging.Logger;
import app.share.ShareImageUtils;
import transform.RoundedCornersTransform;
import app.util2.CollectionUtils;
import app.util2.CollectionUtils2;
import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 投票图片类的item
 */
public class ImageVoteOperateAdapter extends BaseVoteOperateAdapter<VoteOptionShowItem> {
    /**
     * 每一项的宽度
     */
    private int itemWidth;
    /**
     * 已加载的url
     */
    private ArrayList<String> loadedUrls = new ArrayList<>();
    /**
     * 投票区域和图片的点击事件
     */
    private View.OnClickListener clickListener;
    /**
     * 来源
     */
    private String source;

    /**
     * The listener is created once and shared by every bound vote area and image view; onItemClick
     * tells them apart by view id.
     */
    public ImageVoteOperateAdapter(Context context, List<VoteOptionShowItem> items, String source) {
        super(context, items);
        clickListener = v -> onItemClick(v);
        this.source = source;
    }

    private static String getImageUrl(Post post, VoteOptionShowItem item, int width, int height, int position) {
        String imageUrl;
        if (!post.isSend) {
            // 直接使用缩略图地址
            if (item.getAttachment() != null) {
                return item.getAttachment().getFileUrl();
            } else {
                imageUrl = item.getContent();
            }
        } else {
            // Position indexes post.attachments, so a sent post with two attachments gets an empty
            // URL for position 2, as it does for a null entry.
            if (post.attachments == null || position >= post.attachments.size() || post.attachments.get(position) == null) {
                return "";
            }
            if (FileHelper.fileExists(AppHolder.getContext(), post.attachments.get(position).getFileUrl())) {//文件存在
                imageUrl = "file://" + post.attachments.get(position).getFileUrl();
            } else {
                if (post.attachments.get(position).getFileUrl().startsWith("http")) {
                    imageUrl = post.attachments.get(position).getFileUrl();
                } else {
                    imageUrl = CDNSwitchUtils.getImgDomainHttps() + post.attachments.get(position).getFileUrl();
                }
            }
        }
        return imageUrl;
    }

    /**
     * 点击item事件
     *
     * @param v view
     */
    private void onItemClick(View v) {
        int id = v.getId();
        if (id == R.id.cl_vote_info && callback != null) {
            // These tags are written by bindClickListener just before it attaches this listener to
            // the vote area.
            int position = (int) v.getTag(R.id.tag_position);
            VoteOptionShowItem data = (VoteOptionShowItem) v.getTag(R.id.tag_data);
            callback.onClickItemVoteArea(position, data);
        } else if (id == R.id.iv_img) {
            // The post and position tags are set on the image view by loadImage at each bind, so
            // the browser opens on the post that is bound at that moment.
            openBrowse(v, (Post) v.getTag(R.id.key_post));
        }
    }

    /**
     * Requests a width by width, center-cropped image with a corner transform, using the same
     * placeholder for loading and for errors. If building the request throws, the error is logged
     * and the tags below are still written, so a tap can open the browser without a loaded image.
     * Each distinct URL is appended to loadedUrls in first-bind order.
     */
    private static void loadImage(Context context, int position, ImageView imageView, int width, VoteOptionShowItem item, Post post, List<String> loadedUrls) {
        RequestOptions requestOptions = new RequestOptions()
                .override(width, width)
                .centerCrop()
                .placeholder(R.drawable.placeholder_loading_top_corner6)
                .error(R.drawable.placeholder_loading_top_corner6);
        String imageUrl = null;
        try {
            imageUrl = getImageUrl(post, item, width, width, position);
            int cornerDp;
            // The corner radius is 4 when SquareConfig.isStringFlagAOrB() is true and 6 otherwise.
            if (SquareConfig.isStringFlagAOrB()) {
                cornerDp = 4;
            } else {
                cornerDp = 6;
            }
            // Missing device info is treated like a low memory level, so no cross-fade.
            // 内存等级较高时才使用渐显动画
            if (DeviceUtils.getMemoryLevel() > 3) {
                Glide.with(context)
                        .asDrawable()
                        .apply(requestOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .transform(new RoundedCornersTransform(cornerDp, true, true, false, false))
                        .load(imageUrl)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .asDrawable()
                        .apply(requestOptions)
                        .transform(new RoundedCornersTransform(cornerDp, true, true, false, false))
                        .load(imageUrl)
                        .into(imageView);
            }
        } catch (Exception e) {
            Logger.e(e, "");
        }
        imageView.setTag(R.id.key_post, post);
        imageView.setTag(R.id.key_post_pre_url, imageUrl);
        imageView.setTag(R.id.tag_position, position);
        // Cells rebind on each refresh, so this check stops the same option's URL from being added
        // twice.
        if (!loadedUrls.contains(imageUrl)) {
            loadedUrls.add(imageUrl);
        }
    }

    /**
     * Opens the image browser at the tapped option and returns at once when the post id is 0 or
     * less. The loop walks every vote option of the post, not just the tapped one, and collects
     * each non-null attachment. Those attachments are copied into post.attachments only when the
     * post has none, so a post that already lists attachments keeps its own.
     */
    private void openBrowse(View v, Post post) {
        if (post.id <= 0) return;
        if (post.attachments == null) {
            post.attachments = new ArrayList<>();
        }
        List<Attachment> attachmentList = new ArrayList<>();
        int position = (int) v.getTag(R.id.tag_position);
        ArrayList<String> paths = new ArrayList<>(post.voteItemListModel.getVoteItemModels().size());

        for (int i = 0; i < post.voteItemListModel.getVoteItemModels().size(); i++) {
            VoteOptionShowItem item = (VoteOptionShowItem) post.voteItemListModel.getVoteItemModels().get(i);
            // 使用缩略图地址
            if (!post.isSend && item.getAttachment() != null) {
                paths.add(CDNSwitchUtils.getImgSlimUrl(item.getAttachment().getFileUrl()));
            } else if (item.getAttachment() != null) {
                // 使用原图地址
                if (FileHelper.fileExists(AppHolder.getContext(), item.getAttachment().getFileUrl())) {//文件存在
                    paths.add(item.getAttachment().getFileUrl());


                } else {
                    if (item.getAttachment().getFileUrl().startsWith("http")) {
                        paths.add(item.getAttachment().getFileUrl());


                    } else {
                        paths.add(CDNSwitchUtils.getImgDomainHttps() + item.getAttachment().getFileUrl());


                    }

                }

            }
            Attachment attachment = item.getAttachment();
            if (attachment != null) {
                attachmentList.add(attachment);
            }
        }
        if (CollectionUtils2.isEmpty(post.attachments)) {
            post.attachments.addAll(attachmentList);
        }
        ArrayList<Rect> imagesRects = new ArrayList<>();
        // Adds one rect for each index up to the tapped position, each taken from the tapped view.
        // For position 2 the list holds three copies, so the browser finds an entry at the tapped
        // index.
        for (int i = 0; i < position + 1; i++) {
            imagesRects.add(ShareImageUtils.getVisibleRect(v));
        }
        // The adapter's own loadedUrls list is passed in, holding the URLs bound so far for the
        // current post.
        BrowseParams postShowObj = new BrowseParams(post, position, "", imagesRects, loadedUrls);

        SoulRouter.instance().build("/square/BrowseActivity")
                .withFlags(65536)
                .withParam("param", postShowObj)
                .navigate(getContext());
    }

    /**
     * loadedUrls belongs to one post, so switching posts empties it before the new images bind and
     * add their URLs.
     */
    @Override
    public void setPost(Post post) {
        super.setPost(post);
        // 清空已加载图片的url
        loadedUrls.clear();
    }

    /**
     * Both number views get the base class typeface once, when the holder is created, rather than
     * at every bind.
     */
    @Override
    public VoteOptionViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VoteOptionViewHolder h = new VoteOptionViewHolder(parent, R.layout.app_layout_item_publish_image_vote_operate);
        TextView tvNumber = h.getView(R.id.tv_number);
        tvNumber.setTypeface(typeface);
        TextView tvCenterNumber = h.getView(R.id.tv_center_number);
        tvCenterNumber.setTypeface(typeface);
        return h;
    }

    /**
     * Uses the adapter position as the item view id and forces the cell width to itemWidth before
     * each bind. Payloads are forwarded so that partial updates can skip work.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.itemView.setId(position);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = itemWidth;
        holder.itemView.setLayoutParams(lp);
        ((VoteOptionViewHolder) holder).bindItem(getItem(position), payloads);
    }

    /**
     * 设置item宽度
     *
     * @param itemWidth item宽度
     */
    public void setItemWidth(int itemWidth) {
        // item宽度和高度一样
        this.itemWidth = itemWidth;
        // Every option that has an attachment also records itemWidth as both its file width and
        // height, so the stored sizes stay square. With no items, only the field changes.
        List<VoteOptionShowItem> allList = getAllData();
        if (CollectionUtils.isCollectionEmpty(allList)) {
            return;
        }
        for (VoteOptionShowItem voteOptionEditItem : allList) {
            if (voteOptionEditItem.getAttachment() != null) {
                voteOptionEditItem.getAttachment().fileWidth = itemWidth;
                voteOptionEditItem.getAttachment().fileHeight = itemWidth;
            }
        }
    }

    /**
     * Reads the adapter's itemWidth, post, loadedUrls and clickListener directly, so each holder
     * works only with this adapter instance.
     */
    private class VoteOptionViewHolder extends MartianAdapterViewHolder<VoteOptionShowItem> {
        public VoteOptionViewHolder(ViewGroup parent, int convertResId) {
            super(parent, convertResId);
        }

        /**
         * The vote area gets the listener only when the option can be voted and its entry allows
         * clicks. Otherwise the listener is cleared, so a recycled view keeps no listener from an
         * earlier option.
         */
        private void bindClickListener(View rootView, VoteOptionShowItem item, int position) {
            if (item.isCanVoteFlag() && item.isVoteEntryCanClick()) {
                rootView.setTag(R.id.tag_position, position);
                rootView.setTag(R.id.tag_data, item);
                rootView.setOnClickListener(clickListener);
            } else {
                rootView.setOnClickListener(null);
            }
        }

        /**
         * 绑定图片
         *
         * @param item item
         */
        private void bindImage(VoteOptionShowItem item, int position) {
            // 绑定图片
            ImageView ivImg = getView(R.id.iv_img);
            // The image view is forced square at itemWidth, which matches the override size
            // loadImage requests.
            ViewGroup.LayoutParams lp = ivImg.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemWidth;
            ivImg.setLayoutParams(lp);
            loadImage(getContext(), position, ivImg, itemWidth, item, post, loadedUrls);
            ivImg.setOnClickListener(clickListener);
        }


        /**
         * Passing null payloads leaves payload at 1, which makes this a full bind.
         */
        @Override
        public void setData(VoteOptionShowItem item) {
            super.setData(item);
            bindItem(item, null);
        }

        /**
         * Only the first payload is read, and only if it is an Integer; anything else counts as a
         * full bind. Payload 111 refreshes just the click listener. Payload 222 refreshes
         * everything except the image, so the image is not reloaded. Any other value rebinds
         * everything.
         */
        public void bindItem(VoteOptionShowItem item, List<Object> payloads) {
            int payload = 1;
            if (!CollectionUtils.isCollectionEmpty(payloads)) {
                Object t = payloads.get(0);
                if (t instanceof Integer) {
                    payload = (int) t;
                }
            }

            // The position is read here at bind time because the click tags store it.
            int position = getAdapterPosition();
            View rootView = getView(R.id.cl_vote_info);

            if (payload == 111) {
                // 绑定点击事件
                bindClickListener(rootView, item, position);
                return;
            }

            // 绑定点击事件
            bindClickListener(rootView, item, position);
            // The vote area stays enabled while the option can be voted or after the user chose
            // it. Its selected state marks the user's own choice.
            rootView.setEnabled(item.isCanVoteFlag() || item.isSelfSelect());
            rootView.setSelected(item.isSelfSelect());

            if (payload != 222) {
                bindImage(item, position);

            }

            // 设置投票后的百分比
            TextView tvScale = getView(R.id.tv_scale);
            tvScale.setSelected(item.isSelfSelect());
            ProgressBar pbSelectPercentProgress = getView(R.id.pb_select_percent_progress);
            // 绑定进度条和百分比
            bindVoteResult(item, tvScale, pbSelectPercentProgress);

            TextView tvNumber = getView(R.id.tv_number);
            View llCenterNumber = getView(R.id.ll_center_number);
            // 序号放在图片中间
            TextView tvCenterNumber = getView(R.id.tv_center_number);
            ImageView ivCheckedIcon = getView(R.id.iv_checked_icon);
            // There are three display modes. A votable option shows its number in the centre
            // overlay. After voting, the user's own choice shows the check icon, through
            // playVoteAnimation when isVotedAnimFlag is set. Every other option shows its number
            // in tv_number.
            if (item.isCanVoteFlag()) {
                // 设置一下序号
                ResourceUtils.setVisible(tvNumber, false);
                ResourceUtils.setVisible(ivCheckedIcon, false);
                ResourceUtils.setVisible(llCenterNumber, true);
                tvCenterNumber.setText(item.getShowNumber());
            } else {
                ResourceUtils.setVisible(llCenterNumber, false);
                if (item.isSelfSelect()) {
                    // 自己选的选项
                    // 替换为选中的状态
                    ResourceUtils.setVisible(tvNumber, false);
                    if (item.isVotedAnimFlag()) {
                        playVoteAnimation(ivCheckedIcon);
                    } else {
                        ResourceUtils.setVisible(ivCheckedIcon, true);
                    }
                } else {
                    // 没选的选项
                    ResourceUtils.setVisible(ivCheckedIcon, false);
                    ResourceUtils.setVisible(tvNumber, true);
                    tvNumber.setText(item.getShowNumber());
                }
            }
        }
    }
}
