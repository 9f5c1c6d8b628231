/*
 * Binds video message rows for both sides with one shared layout. Each bind sizes the thumbnail
 * view from the message's width and height. It then picks a thumbnail source: the CDN frame URL of
 * msg.url, or localUrl when the status is not 2. Glide loads it and shows an expired-file image on
 * HTTP 403 or 404. A tap passes the remote or local path to the bubble listener unless audio
 * recording is active. Each bind also registers an UploadProgressListener under the message id,
 * which drives the progress bar and removes itself at 100%.
 */
package cn.syvefen.android.component.chat.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import app.context.AppHolder;
import app.source.ImageLoader;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.view.ProgressBarView;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.VideoMsg;
import cn.cynevel.android.component.annotation.ClassExposed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.List;

import app.util2.CollectionUtils2;
import app.util2.DensityUtils2;
import app.util2.DisplayUtils;
import app.util2.ToastUtils;

/**
 * 聊天，视频
 */
@ClassExposed
public class RowVideo extends BaseChatDualItem {

    /**
     * Evaluated once, when the class initializes.
     */
    private static final String externalStorageRoot
            = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final String videoCacheDir = externalStorageRoot + "/syvefen";

    private RowImage.OnBubbleClickListener bubbleClickListener;

    /**
     * Serves only as the colour source for the per-bind placeholders.
     */
    private ShapeDrawable placeholderDrawable;
    private int minSize;
    private int midSize;
    private int maxSize;

    /**
     * initSizes runs here, before any bind, because computeSize reads the three sizes it sets.
     */
    RowVideo(@Constraint int viewResource,RowImage.OnBubbleClickListener listener,
             OnRowChatItemClickListener itemClickListener,ImUserBean currentUser) {
        super(viewResource,currentUser,itemClickListener);
        initSizes();
        bubbleClickListener = listener;
        // This placeholder supplies the colour; getPlaceholder builds a separately sized copy on each bind.
        placeholderDrawable = new ShapeDrawable(new RectShape());
        placeholderDrawable.getPaint().setColor(Color.parseColor("#eeeeee"));
    }

    @Override
    protected int getSendLayoutId() {
        return R.layout.c_ct_ease_row_video_content;
    }

    @Override
    protected int getReceiveLayoutId() {
        return R.layout.c_ct_ease_row_video_content;
    }

    @Override
    protected int getAvatarViewId() {
        return R.id.chatting_content_iv;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The shared progress layout is re-pinned to the container on all four sides. endToStart
        // is cleared so it cannot compete with the new endToEnd constraint.
        View view = inflater.inflate(R.layout.c_ct_item_chat_message_send_progress_lottie, parent, false);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.startToStart = R.id.container;
        params.endToEnd = R.id.container;
        params.endToStart = ConstraintSet.UNSET;
        params.topToTop = R.id.container;
        params.bottomToBottom = R.id.container;
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public boolean onBubbleClick(View view, ImMessage message, int position) {
        // Every path returns true, so the click always counts as handled, even when nothing opens.
        VideoMsg msg = (VideoMsg) message.getChatMessage().getMsgContent();
        if (msg == null) {
            return true;
        }
        // A static recording flag blocks opening the video while audio is being recorded.
        if (AudioRecorder.recording) {
            ToastUtils.showText("您正在录音，请稍后再试~");
            return true;
        }
        if (bubbleClickListener != null) {
            // The remote URL is preferred; the local path is used only when the URL is empty.
            String path = !TextUtils.isEmpty(msg.url) ? msg.url : msg.localUrl;
            bubbleClickListener.onImageBubbleClick(view, path, message);
        }
        return true;
    }

    @Override
    protected void bindReceiveContent(ReceiveViewHolder holder, ImMessage message, int position, @Nullable List<Object> payloads) {
        ViewHolder viewHolder = new ViewHolder(holder);
        bindVideo(viewHolder, message);
    }

    @Override
    protected void bindSendContent(SendViewHolder holder, ImMessage message, int position, @Nullable List<Object> payloads) {
        RowVideo.ViewHolder viewHolder = new RowVideo.ViewHolder(holder);
        bindVideo(viewHolder, message);
    }

    private void bindVideo(ViewHolder holder, ImMessage message) {
        // The read mark is always hidden for video rows.
        holder.readMark.setVisibility(View.GONE);
        // 清除上次缓存内容
        holder.image.setImageDrawable(null);
        VideoMsg msg = (VideoMsg) message.getChatMessage().getMsgContent();
        // Defaults to the CDN frame at position 0 of the remote video.
        String thumailPath = CDNSwitchUtils.getVideoFrameUrl(msg.url, 0);
        // DATA caches only the fetched source data on disk.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        // Unless the status is 2, a non-empty local path replaces the CDN frame URL.
        if (message.getMsgStatus() != 2 && !TextUtils.isEmpty(msg.localUrl)) {
            thumailPath = msg.localUrl;
        }
        // When the context is invalid, the size stays {0, 0}: the placeholder has no size and the
        // view's layout params are left unchanged.
        int[] imageSize = {0, 0};
        if (!ImageLoader.isContextInvalid(context)){
            // Missing dimensions are passed as 1x1, which gives ratio 1 and so the maximum square.
            imageSize = msg.width > 0 && msg.height > 0 ? computeSize(holder, msg.width,msg. height, message) : computeSize(holder, 1, 1, message);
        }
        loadThumbnail(holder, thumailPath, options, imageSize,message,msg);

        holder.image.showMask(false);
        holder.statusButton.setVisibility(View.VISIBLE);
        // The listener is stored under the message id, so upload progress for this message reaches
        // this holder's progress bar.
        uploadCallbacks.put(message.getMsgId(), new RowVideo.UploadProgressListener(holder, message));
    }

    /**
     * Returns a new drawable in the placeholder colour, sized by this call.
     */
    private Drawable getPlaceholder(int width, int height) {
        // A fresh drawable is made on each call because its intrinsic size differs per bind, while
        // only the colour is copied from the shared one.
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        drawable.getPaint().setColor(placeholderDrawable.getPaint().getColor());
        drawable.setIntrinsicHeight(height);
        drawable.setIntrinsicWidth(width);
        return drawable;
    }



    private void initSizes() {
        // The sizes are converted from 101, 125 and 180 dp to pixels; at density 2 they become
        // 202, 250 and 360 px.
        minSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 101, AppHolder.getContext().getResources().getDisplayMetrics());
        midSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, AppHolder.getContext().getResources().getDisplayMetrics());
        maxSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, AppHolder.getContext().getResources().getDisplayMetrics());
    }

    private void loadThumbnail(ViewHolder holder,String uri, RequestOptions options,int[] imageSize,ImMessage message,VideoMsg msg) {
        // Skips the load when there is no context or the activity is destroyed, since Glide
        // rejects loads for a destroyed activity.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isDestroyed())) {
            if (!TextUtils.isEmpty(uri)) {
                // A path that does not exist as a file is treated as a URL and loaded with a
                // placeholder and a failure listener. An existing file is loaded as a bitmap with
                // neither.
                File file = new File(uri);
                if (!file.exists()) {
                    Glide.with(context).load(uri).centerCrop()
                            .placeholder(getPlaceholder(imageSize[0], imageSize[1]))
                            .addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    try {
                                        // The loop walks every root cause. A 403 or 404 sets a 110
                                        // dp square and an expired icon, and returns true so Glide
                                        // does not apply its own failure handling to the target.
                                        if (e != null && !CollectionUtils2.isEmpty(e.getRootCauses())) {
                                            for (Throwable throwableCause : e.getRootCauses()) {
                                                if (throwableCause instanceof HttpException){
                                                    if (((HttpException)throwableCause).getStatusCode() == 404 || ((HttpException)throwableCause).getStatusCode() == 403){
                                                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.image.getLayoutParams();
                                                        marginLayoutParams.width = DensityUtils2.dpToPx(110.0F);
                                                        marginLayoutParams.height = DensityUtils2.dpToPx(110.0F);
                                                        holder.image.setLayoutParams(marginLayoutParams);
                                                        // The cast assumes the icon resolves to a
                                                        // BitmapDrawable. Any exception here is printed and
                                                        // the method falls through to return false.
                                                        Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) ContextCompat.getDrawable(RowVideo.this.context, R.drawable.icon_image_file_expired)).getBitmap(), DensityUtils2.dpToPx(110.0F), DensityUtils2.dpToPx(110.0F), false);
                                                        holder.image.setImageBitmap(bitmap);
                                                        return true;
                                                    }
                                                }
                                            }
                                        }
                                    }catch (Exception exception){
                                        exception.printStackTrace();
                                    }

                                    // Returning false lets Glide handle the failure normally.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide set the loaded image on the view.
                                    return false;
                                }
                            }).into(holder.image);
                }else {
                    Glide.with(context).asBitmap().centerCrop()
                            .load(file).into(holder.image);
                }
            }
        }
    }

    /**
     * Exact ratios 16:9, 9:16, 4:3 and 3:4 map to fixed size pairs. A square, or a snap-chat value
     * of 1, gives the maximum square. Otherwise the long side is capped at maxSize, the short side
     * is scaled by the same factor, and the short side never drops below 50 dp. Example at density
     * 2 (max 360 px): 400x1000 gives height 360 and width 400*360/1000 = 144. A long side already
     * under the max keeps its raw value, for example 100x200.
     */
    private int[] computeSize(ViewHolder holder,int width, int height, ImMessage message) {
        float ratio = width * 1.0F / (height * 1.0F);
        int newWidth = width;
        int newHeight = height;
        if (ratio != 1.0F && message.getChatMessage().getSnapChat() != 1) {
            // The float equality matches only when the division lands exactly on these values, as
            // 1920/1080 does.
            if (ratio == 1.7777778F) {
                newWidth = this.maxSize;
                newHeight = this.minSize;
            } else if (ratio == 0.5625F) {
                newWidth = this.minSize;
                newHeight = this.maxSize;
            } else if (ratio == 1.3333334F) {
                newWidth = this.maxSize;
                newHeight = this.midSize;
            } else if (ratio == 0.75F) {
                newWidth = this.midSize;
                newHeight = this.maxSize;
            } else if (newHeight > newWidth) {
                if (newHeight > this.maxSize) {
                    newHeight = this.maxSize;
                }
                newWidth = (int) (newWidth * newHeight * 1.0F / (height * 1.0F));
                if (newWidth <= DisplayUtils.dpToPx(50.0F)) {
                    newWidth = (int) DisplayUtils.dpToPx(50.0F);
                }
            } else if (newHeight < newWidth) {
                if (newWidth > this.maxSize) {
                    newWidth = this.maxSize;
                }
                newHeight = (int) (newHeight * newWidth * 1.0F / (width * 1.0F));
                if (newHeight <= DisplayUtils.dpToPx(50.0F)) {
                    newHeight = (int) DisplayUtils.dpToPx(50.0F);
                }
            }
        } else {
            newWidth = this.maxSize;
            newHeight = this.maxSize;
        }

        // The computed size is written into the view's layout params before loading, and the same
        // pair is returned to size the placeholder.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.image.getLayoutParams();
        layoutParams.width = newWidth;
        layoutParams.height = newHeight;
        holder.image.setLayoutParams(layoutParams);
        return new int[]{newWidth, newHeight};
    }

    private static class UploadProgressListener implements UploadCallBack {
        private RowVideo.ViewHolder viewHolder;
        private ProgressBarView progressBar;
        private ImMessage message;

        UploadProgressListener(RowVideo.ViewHolder viewHolder, ImMessage message) {
            this.viewHolder = viewHolder;
            this.message = message;
            progressBar = viewHolder.obtainView(R.id.progress_bar);
        }

        @Override
        public void onProgress(float progress) {
            if (progressBar != null) {
                // Progress is taken as a fraction: 0.5 becomes 50.
                int progressTemp = (int) (progress * 100);
                progressBar.setProgress(progressTemp);
                // The entry is removed once progress reaches 100. If the progress bar was not
                // found, nothing updates and the entry stays.
                if (progressTemp >= 100 && uploadCallbacks.containsKey(message.getMsgId())) {
                    uploadCallbacks.remove(message.getMsgId());
                }
            }

        }
    }

    /**
     * The holder resolves its views by id from the wrapped EasyViewHolder's item view.
     */
    public static class ViewHolder extends AbsChatDualItem.ViewHolder {
        RoundImageView image = obtainView(R.id.chatting_content_iv);
        TextView readMark = obtainView(R.id.txt_read_mark);
        ImageView statusButton = obtainView(R.id.chatting_status_btn);

        ViewHolder(@NonNull EasyViewHolder baseViewHolder) {
            super(baseViewHolder.itemView);
        }
    }
}
