/*
 * Renders a chat image message in both the send and receive layouts, sizing the image box from the
 * message's pixel dimensions before Glide loads the picture into it. A bind runs bindImageMessage,
 * then layoutImageSize, which writes the box into the view's layout params and returns it, then
 * loadImageInto, which uses that size for a gray placeholder and shows an expired-file bitmap on
 * HTTP 403 or 404. The three preset sizes are computed in onViewHolderCreated and must be set
 * before any bind. Each bind also registers an UploadProgressCallback under the message id in
 * uploadCallbacks; that callback drives the progress bar and removes its entry at 100 percent.
 */
package cn.syvefen.android.component.chat.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.context.AppHolder;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.view.ProgressBarView;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import logging.Logger;

import java.util.List;

import app.util2.CollectionUtils2;
import app.util2.DensityUtils2;
import app.util2.DisplayUtils;

/**
 * 静态图片
 */
public class RowImage extends BaseChatDualItem {
    /**
     * Holds the paint color that makePlaceholder copies into each sized placeholder; this instance
     * is not handed to any view here.
     */
    private ShapeDrawable placeholderDrawable;
    /**
     * Short side in pixels for 4:3 and 3:4 images, converted from 125dp in onViewHolderCreated.
     */
    private int imageSize43;
    /**
     * Short side in pixels for 16:9 and 9:16 images, converted from 101dp.
     */
    private int imageSize169;
    /**
     * Long side in pixels for the preset ratios and the cap for any other shape, converted from
     * 180dp; a square gets this on both sides.
     */
    private int maxImageSize;

    /**
     * Receives the tapped view, the message's remote image URL and the message itself.
     */
    public interface OnBubbleClickListener {
        void onImageBubbleClick(View v, String imageUrl, ImMessage message);
    }

    /**
     * May be null; taps then get only the base class handling.
     */
    private OnBubbleClickListener bubbleClickListener;

    public RowImage(@Constraint int layout, Activity activity, OnBubbleClickListener bubbleClickListener, ImUserBean userBean, OnRowChatItemClickListener itemClickListener) {
        super(layout, userBean, itemClickListener);
        this.bubbleClickListener = bubbleClickListener;
        // Light gray fill whose color every placeholder reuses.
        placeholderDrawable = new ShapeDrawable(new RectShape());
        placeholderDrawable.getPaint().setColor(Color.parseColor("#eeeeee"));
    }

    @Override
    protected int getAvatarViewId() {
        return R.id.image;
    }

    @Override
    protected int getSendLayoutId() {
        return R.layout.c_ct_item_chat_row_picture;
    }

    @Override
    protected int getReceiveLayoutId() {
        return R.layout.c_ct_item_chat_row_picture;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflated against the row's parent so its params come from that parent; the cast below
        // needs the parent to be a ConstraintLayout.
        View progressLottie = inflater.inflate(R.layout.c_ct_item_chat_message_send_progress_lottie, parent, false);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) progressLottie.getLayoutParams();
        // Pinning start, end, top and bottom to the container centers the progress view over the
        // image bubble; endToStart is cleared so it does not pull against endToEnd.
        layoutParams.startToStart = R.id.container;
        layoutParams.endToEnd = R.id.container;
        layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.topToTop = R.id.container;
        layoutParams.bottomToBottom = R.id.container;
        progressLottie.setLayoutParams(layoutParams);
        return progressLottie;
    }

    @Override
    public boolean onBubbleClick(View view, ImMessage message, int position) {
        super.onBubbleClick(view, message, position);
        // The base handling runs first, and the result is true in every branch, so the tap counts
        // as consumed even when nothing is reported.
        ImgMsg imgMsg = (ImgMsg) message.getChatMessage().getMsgContent();
        if (imgMsg == null)
            return true;
        // A message whose imageUrl is null is not reported to the listener.
        if (bubbleClickListener != null && imgMsg.imageUrl != null) {
            bubbleClickListener.onImageBubbleClick(view, imgMsg.imageUrl, message);
        }
        return true;
    }

    @Override
    public void onViewHolderCreated(ViewHolder viewHolder, ViewGroup parent, int viewType) {
        // Sizes are converted from dp with the application context's display metrics and
        // recomputed on every holder creation; at density 3 they come to 303, 375 and 540 pixels.
        super.onViewHolderCreated(viewHolder, parent, viewType);
        // 16:9
        imageSize169 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 101, AppHolder.getContext().getResources().getDisplayMetrics());
        // 4:3
        imageSize43 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, AppHolder.getContext().getResources().getDisplayMetrics());
        // 1:1
        maxImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, AppHolder.getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void bindReceiveContent(ReceiveViewHolder holder, ImMessage imMessage, int position, @NonNull List payloads) {
        // A new wrapper is built on each bind and looks up the image and read-mark views again in
        // the holder's item view.
        ImageViewHolder viewHolder = new ImageViewHolder(holder);
        bindImageMessage(viewHolder, imMessage);
    }

    @Override
    protected void bindSendContent(SendViewHolder holder, ImMessage imMessage, int position, @NonNull List payloads) {
        ImageViewHolder viewHolder = new ImageViewHolder(holder);
        bindImageMessage(viewHolder, imMessage);
    }

    /**
     * Any exception in the body, such as missing ImgMsg content or params that are not
     * MarginLayoutParams, is logged and the image view is cleared instead of the error
     * propagating.
     */
    private void bindImageMessage(ImageViewHolder viewHolder, ImMessage imMessage) {
        try {
            // 无宽高信息时按 1:1 处理
            int[] ints;
            ImgMsg imgMsg = (ImgMsg) imMessage.getChatMessage().getMsgContent();
            // Zero or negative dimensions fall back to a 1:1 box with maxImageSize on each side.
            if (imgMsg.imageW > 0 && imgMsg.imageH > 0) {
                ints = layoutImageSize(imgMsg.imageW, imgMsg.imageH, viewHolder);
            } else {
                ints = layoutImageSize(1, 1, viewHolder);
            }
            viewHolder.readMarkView.setVisibility(View.GONE);
            // Clearing the bitmap first keeps a recycled view from showing the previous message's
            // picture while the new one loads.
            viewHolder.imageView.setImageBitmap(null);
            // A non-empty local path is loaded as is; otherwise the remote URL goes through
            // CDNSwitchUtils.preHandleUrl first.
            String url = TextUtils.isEmpty(imgMsg.imageLocalPath) ? CDNSwitchUtils.preHandleUrl(imgMsg.imageUrl) : imgMsg.imageLocalPath;
            loadImageInto(viewHolder, url, ints, imgMsg);
            viewHolder.imageView.showMask(false);
            // A later bind of the same message id replaces this entry, so progress goes to the
            // holder bound last.
            uploadCallbacks.put(imMessage.getMsgId(), new UploadProgressCallback(viewHolder, imMessage));
        } catch (Exception e) {
            Logger.error(e.getMessage());
            Glide.with(context).clear(viewHolder.imageView);
            viewHolder.imageView.setImageDrawable(null);
        }
    }

    /**
     * A new drawable is made for each load because its intrinsic size follows the box from
     * layoutImageSize, for example 540 by 303 pixels for a 16:9 image at density 3.
     */
    private Drawable makePlaceholder(int width, int height) {
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        drawable.getPaint().setColor(placeholderDrawable.getPaint().getColor());
        drawable.setIntrinsicHeight(height);
        drawable.setIntrinsicWidth(width);
        return drawable;
    }

    /**
     * ints holds the width and height from layoutImageSize; centerCrop fills that box and cuts off
     * whatever does not fit the image's own ratio.
     */
    private void loadImageInto(ImageViewHolder viewHolder, String url, int[] ints, ImgMsg imgMsg) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(makePlaceholder(ints[0], ints[1]))
                .addListener(new RequestListener<Drawable>() {
                    // Only a failure with an HttpException root cause of status 404 or 403 is
                    // handled here; any other failure returns false and gets Glide's default
                    // handling.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        //处理图片过期后，显示已过期的位图。
                        try {
                            // Each root cause is checked, and the first one with a matching status
                            // ends the loop.
                            if (e != null && !CollectionUtils2.isEmpty(e.getRootCauses())) {
                                for (Throwable cause : e.getRootCauses()) {
                                    if (cause instanceof HttpException) {
                                        if (((HttpException) cause).getStatusCode() == 404 || ((HttpException) cause).getStatusCode() == 403) {
                                            // The view is resized to a 110dp square to hold the
                                            // expired-file bitmap, which is scaled to the same
                                            // size.
                                            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewHolder.imageView.getLayoutParams();
                                            marginLayoutParams.height = DensityUtils2.dpToPx(110f);
                                            marginLayoutParams.width = DensityUtils2.dpToPx(110f);
                                            viewHolder.imageView.setLayoutParams(marginLayoutParams);
                                            // If this drawable is not a BitmapDrawable, the cast
                                            // throws, the exception is printed and the method
                                            // returns false.
                                            BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.icon_image_file_expired);
                                            Bitmap bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), DensityUtils2.dpToPx(110f), DensityUtils2.dpToPx(110f), false);
                                            viewHolder.imageView.setImageBitmap(bitmap);
                                            // Returning true stops Glide from passing the failure
                                            // on to the target, which would put its own failure
                                            // drawable over this bitmap.
                                            return true;
                                        }
                                    }
                                }
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                        return false;
                    }

                    // Returning false lets Glide set the loaded drawable on the view as usual.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(viewHolder.imageView);
    }

    /**
     * Returns {width, height} in pixels and writes the same values into the image view's layout
     * params. Exact preset ratios get fixed boxes: 1920x1080 divides to the same float as 16/9f,
     * so its box is maxImageSize wide and imageSize169 high.
     */
    private int[] layoutImageSize(int width, int height, ImageViewHolder viewHolder) {
        int adjustWidth = 0;
        int adjustHeight = 0;
        // With equal sides the ratio is exactly 1, so squares never reach the portrait or
        // landscape branches.
        float ratio = (float) width / height;
        if (ratio == 1) {
            adjustHeight = adjustWidth = maxImageSize;
        } else if (ratio == 16 / 9f) {
            adjustWidth = maxImageSize;
            adjustHeight = imageSize169;
        } else if (ratio == 9 / 16f) {
            adjustWidth = imageSize169;
            adjustHeight = maxImageSize;
        } else if (ratio == 4 / 3f) {
            adjustWidth = maxImageSize;
            adjustHeight = imageSize43;
        } else if (ratio == 3 / 4f) {
            adjustWidth = imageSize43;
            adjustHeight = maxImageSize;
        } else if (height > width) {
            adjustHeight = height > maxImageSize ? maxImageSize : height;
            adjustWidth = (int) (width * adjustHeight / (float) height);
            if (adjustWidth <= DisplayUtils.dpToPx(50)) {
                adjustWidth = (int) DisplayUtils.dpToPx(50);
            }
        } else if (height < width) {
            // Landscape mirror of the branch above; source pixels are compared directly with view
            // pixels, so a 400x200 image under the cap keeps a 400x200 box.
            adjustWidth = width > maxImageSize ? maxImageSize : width;
            adjustHeight = (int) (height * adjustWidth / (float) width);
            if (adjustHeight <= DisplayUtils.dpToPx(50)) {
                adjustHeight = (int) DisplayUtils.dpToPx(50);
            }
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewHolder.imageView.getLayoutParams();
        marginLayoutParams.height = adjustHeight;
        marginLayoutParams.width = adjustWidth;
        viewHolder.imageView.setLayoutParams(marginLayoutParams);
        return new int[]{adjustWidth, adjustHeight};
    }

    /**
     * Typed view lookup over a chat row's item view, shared by send and receive rows because both
     * use the same layout.
     */
    static class ImageViewHolder extends ViewHolder {
        RoundImageView imageView;
        TextView readMarkView;

        ImageViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
            super(viewHolder.itemView);
            imageView = obtainView(R.id.image);
            readMarkView = obtainView(R.id.txt_read_mark);
        }
    }

    /**
     * Progress receiver for one message's upload, tied to the holder the message was bound with.
     */
    private static class UploadProgressCallback implements UploadCallBack {

        private ProgressBarView progressBar;
        private ImMessage message;
        private ImageViewHolder holder;

        UploadProgressCallback(ImageViewHolder holder, ImMessage message) {
            this.holder = holder;
            this.message = message;
            // Looked up once; if the layout has no progress bar this stays null and onProgress
            // does nothing.
            progressBar = holder.obtainView(R.id.progress_bar);
        }

        @Override
        public void onProgress(float percent) {
            if (progressBar != null) {
                // percent is scaled by 100 and truncated, so 0.456 shows as 45.
                int progress = (int) (percent * 100);
                progressBar.setProgress(progress);
                // At 100 or more, the entry stored under this message id is removed from
                // uploadCallbacks.
                if (progress >= 100) {
                    if (uploadCallbacks.containsKey(message.getMsgId())) {
                        uploadCallbacks.remove(message.getMsgId());
                    }
                }
            }
        }
    }
}
