/*
 * Feeds a grid of device images and videos, with an optional leading camera cell, and turns taps
 * on those cells into selection, preview, playback or crop actions. getView picks one of three
 * layouts from getItemViewType, reuses holders kept in view tags, and loads thumbnails with Glide.
 * In select mode each cell stores its Photo under R.id.key_data, so the shared click listeners can
 * find the right item after a cell is recycled. onSelectClick runs a tap through duration, HEIC,
 * GIF, type-mixing, count and WebP rules before changing the selected list that setSelectMode
 * handed in. setSelectMode(1, list) has to run before cells are first inflated, because listeners
 * are attached only when a cell is created.
 */
package cn.syvefen.android.square.photopicker.adapter;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.context.AppHolder;
import app.emoji.MediaScanner;
import app.source.HomeSourceChecker;
import media.edit.utils.ScreenUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.bean.VideoEntity;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.photopicker.PhotoPickerActivity;
import cn.syvefen.android.square.photopicker.PreviewActivity;
import cn.syvefen.android.square.photopicker.PreviewUserBgActivity;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import transform.RoundedCornersTransform;
import app.util2.ColorResUtils;
import app.util2.CollectionUtils2;
import app.util2.DateUtils;
import app.util2.ToastUtils;

public class PhotoAdapter extends BaseAdapter {
    String logTag = "PhotoAdapter";
    //是否显示照相（默认不显示）
    private boolean showCamera = false;
    //是否可以选择
    private boolean selectable = true;
    //是否可以裁剪
    private boolean cropEnabled = false;
    //选择模式（1 为可勾选模式）
    private int selectMode = 0;
    //相册最大数目
    private int maxCount = 9;
    //支持视频上传
    private boolean allowVideo = true;
    //支持webp
    private boolean allowWebp = true;

    /**
     * Set from the constructor's isMoment flag. When true, GIFs are masked and refused, and the
     * video mask limit drops from 600999 to 10999.
     */
    private boolean momentMode = false;
    /**
     * Static, so every adapter instance shares it; each constructor call replaces it, and getItem,
     * getCount, getItemId and onPreviewClick all read from it.
     */
    public static List<Photo> photoList;

    /**
     * The caller's list passed to setSelectMode(1, ...). onSelectClick adds to and removes from it
     * in place, so the caller holding the same reference sees the selection, and getSelectedPhotos
     * returns this same list. It stays null if select mode 1 is never set.
     */
    private List<Photo> selectedPhotos;
    private PhotoClickCallBack clickCallBack;
    private PhotoPickerActivity activity;

    /**
     * Compared against "CartoonCamera" to block GIFs, and passed to HomeSourceChecker to send crop
     * previews to PreviewUserBgActivity.
     */
    private String source;

    /**
     * Only forwarded as the KEY_USER extra when the user-background preview opens.
     */
    private User user;
    private boolean canEdit = true;
    private boolean jumpToEditOnlyForGroupChat = false;

    /**
     * Both layout params objects are built once in the constructor and set on every cell, so all
     * cells share one square size.
     */
    private AbsListView.LayoutParams itemLayoutParams;
    private FrameLayout.LayoutParams imageLayoutParams;
    /**
     * Created by initClickListeners; null until setSelectMode(1, ...) runs.
     */
    private View.OnClickListener previewClickListener;
    private View.OnClickListener selectClickListener;
    //点击图片是否直接进入裁剪
    private boolean clickPreview = false;
    /**
     * Edge length of a square cell in pixels: the screen width minus 20dp, divided by four.
     */
    private int itemSize;

    public PhotoAdapter(PhotoPickerActivity activity, List<Photo> photoList, boolean allowVideo, boolean allowWebp, boolean cropEnabled, boolean isMoment) {
        this.photoList = photoList;
        this.activity = activity;
        // Integer division drops the remainder. For a 1080px screen where dpToPx returns 60, this
        // gives (1080 - 60) / 4 = 255.
        this.itemSize = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(this.activity, 20f)) / 4;
        itemLayoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
        imageLayoutParams = new FrameLayout.LayoutParams(itemSize, itemSize);
        this.allowVideo = allowVideo;
        this.allowWebp = allowWebp;
        this.cropEnabled = cropEnabled;
        this.momentMode = isMoment;
    }

    public @interface SourceFrom{ }

    /**
     * Decodes only the image header (inJustDecodeBounds), so no pixel memory is allocated, and
     * returns BitmapFactory's outMimeType, such as "image/webp". The result is null when the file
     * cannot be decoded, which onSelectClick guards against with StringUtils.isEmpty.
     */
    private String getMimeType(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        String mimeType = options.outMimeType;
        return mimeType;
    }

    /**
     * Content URIs on scoped storage need not contain ".gif", so GIF detection here uses the
     * stored MIME type, matched case-insensitively; a null MIME type counts as not GIF.
     */
    private boolean isContentUriGif(Photo photo) {
        return MediaStoreHelper.isScopedStorage() && StorageDirs.isContentUri(photo.getPath())
                && photo.getMineType() != null && photo.getMineType().toLowerCase().contains("gif");
    }

    /**
     * Picks the largest unit the size reaches in 1024 steps and prints two decimals with "###.00".
     * For example, 1536 becomes 1.5 and prints "1.50KB", 5242880 prints "5.00MB", 500 prints
     * "500bytes" with no space, and a negative size returns "error".
     */
    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("###.00");
        if (size < 0) {
            return "error";
        } else if (size < 1024) {
            return size + "bytes";
        } else if (size < 1024*1024) {
            float result = size/1024f;
            return format.format(result) + "KB";
        } else if (size < 1024*1024*1024) {
            float result = size/1024f/1024;
            return format.format(result) + "MB";
        } else {
            float result = size/1024f/1024/1024;
            return format.format(result) + "GB";
        }
    }

    /**
     * Opens the UCrop screen for one image. Content URIs are used as they are, while plain paths
     * are wrapped with Uri.fromFile; the output goes to a new JPEG in the top activity's cache
     * dir, named by the current time in milliseconds. The crop starts from the top activity with
     * request code 2003, so that activity receives the result.
     */
    private void startCrop(String sourcePath) {
        Uri imageUri;
        if (StorageDirs.isContentUri(sourcePath)) {
            imageUri = Uri.parse(sourcePath);
        } else {
            imageUri = Uri.fromFile(new File(sourcePath));
        }
        Uri stopUri = Uri.fromFile(new File(AppListenerHelper.getTopActivity().getCacheDir(), System.currentTimeMillis() + ".jpg"));
        UCrop uCrop = UCrop.of(imageUri, stopUri);
        uCrop.useSourceImageAspectRatio();
        UCrop.Options options = new UCrop.Options();
        options.setShowReduction(false);
        options.withAspectRatio(16, 9);
        options.setFreeStyleCropEnabled(true);
        options.setStatusBarColor(ColorResUtils.getColor(R.color.colorPrimary));
        options.setToolbarColor(ColorResUtils.getColor(R.color.colorPrimary));
        options.setActiveWidgetColor(ColorResUtils.getColor(R.color.colorPrimary));
        uCrop.withOptions(options);
        uCrop.start(AppListenerHelper.getTopActivity(), 2003);
    }

    /**
     * Attaches the crop-on-tap listener only when clickPreview is set; otherwise the wrap layout
     * keeps whatever listener it had. The lambda captures index, which is why getView calls this
     * again each time a recycled cell is bound.
     */
    private void bindClickListener(final int index, PhotoViewHolder viewHolder) {
        if (clickPreview) {
            viewHolder.wrapLayout.setOnClickListener(v -> onCropClick(index, v));
        }
    }

    /**
     * Stores the caller's selection list and builds the two shared listeners. Both listeners find
     * their Photo through view tags rather than positions, so one instance serves every cell.
     */
    private void initClickListeners(List<Photo> selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
        previewClickListener = v -> onPreviewClick(v);
        selectClickListener = v -> onSelectClick(v);
    }

    /**
     * Reads the photo by adapter position, so when the camera cell is shown the index already
     * includes its offset. Only a MIME result exactly equal to "gif" is refused; anything else
     * goes to startCrop.
     */
    private void onCropClick(int index, View v) {
        Photo photo = getItem(index);
        String mime = MediaStoreHelper.getMimeTypeFromPath(AppHolder.getContext(), photo.getPath());
        if ("gif".equals(mime)) {
            ToastPresenter.showString("暂不支持GIF裁剪");
            return;
        }
        startCrop(photo.getPath());
    }

    /**
     * Called from the wrap layout, so it looks up the inner image view to read the Photo tag set
     * in getView. Videos go straight to the player route and skip every other check. Images must
     * match the type of the first selected item, and GIFs are refused in moment mode or with the
     * CartoonCamera source.
     */
    private void onPreviewClick(View v) {
        ImageView preView = v.findViewById(R.id.imageview_photo);
        Photo photo = (Photo) preView.getTag(R.id.key_data);
        if (photo.getType() == MediaType.VIDEO) {
            SoulRouter.instance().build("/video/playerActivity").withString("videoPath", photo.getPath()).navigateWithContext(activity);
            return;
        }
        if (!CollectionUtils2.isEmpty(selectedPhotos)) {
            if(photo.getType() != selectedPhotos.get(0).getType()) {
                ToastUtils.showText(AppHolder.getContext().getString(R.string.cannot_together_select));
                return;
            }
        }
        if((photo.getPath().contains(".gif") || isContentUriGif(photo)) && (momentMode || "CartoonCamera".equals(source))){
            ToastUtils.showText("暂不支持gif文件");
            return;
        }
        // The preview index counts image entries only. For a list of [image A, video, image B],
        // tapping B opens index 1.
        ArrayList<String> allPaths = new ArrayList<>();
        ArrayList<String> selectedPahts = new ArrayList<>();
        for (Photo photoItem: photoList) {
            if (photoItem.getType() == MediaType.IMAGE) {
                allPaths.add(photoItem.getPath());
            }
        }
        for (Photo photoItem: selectedPhotos) {
            selectedPahts.add(photoItem.getPath());
        }
        // With crop on, HEIC images are refused. User home sources open PreviewUserBgActivity for
        // result 1100, and all other sources open the crop-capable preview. The selectable flag is
        // passed on as 1 or 0.
        if (cropEnabled) {
            if (MediaScanner.isHeic(photo)) {
                ToastUtils.showText("此图片暂不支持裁剪哦~");
                return;
            }

            if (HomeSourceChecker.isUserHomeSource(source)) {
                Intent intent = new Intent(activity, PreviewUserBgActivity.class);
                intent.putExtra("KEY_PHOTO", photo.getPath());
                intent.putExtra("KEY_USER", this.user);
                intent.putExtra("KEY_SOURCE", this.source);
                activity.startActivityForResult(intent, 1100);
            } else {
                PreviewActivity.startCropAll(activity, selectable?1:0, true, selectedPahts, allPaths.indexOf(photo.getPath()), maxCount);
            }
        } else {
            PreviewActivity.startAllPhotos(activity, selectable?1:0, true, selectedPahts, allPaths.indexOf(photo.getPath()), maxCount);
        }
    }

    /**
     * Runs its checks in a fixed order (video duration, HEIC under crop, then GIF) before touching
     * the selection. Deselecting an item that is already selected skips the type, count and WebP
     * checks. Adding must pass all of them, and the callback fires only after an actual add or
     * remove.
     */
    private void onSelectClick(View v) {
        Photo photo = ((Photo) v.getTag(R.id.key_data));
        String path;
        if (photo.getType() == MediaType.VIDEO) {
            // Durations above 600999 or below 1000 are refused, so 600999 passes while 601000 does
            // not.
            if (photo.getVideoEntity().duration > 600999) {
                ToastUtils.showText("不支持超过10分钟的视频");
                return;
            } else if (photo.getVideoEntity().duration < 1000) {
                ToastUtils.showText("不支持分享小于1s的视频");
                return;
            }
        } else {
            if (photo.getType() == MediaType.IMAGE && cropEnabled) {
                if (MediaScanner.isHeic(photo)) {
                    ToastUtils.showText("此图片暂不支持裁剪哦~");
                    return;
                }
            }
        }
        // path is used only by the WebP check below; for videos it is the entity's filePath.
        if (photo.getType() == MediaType.IMAGE) {
            path = photo.getPath();
        } else {
            path = photo.getVideoEntity().filePath;
        }
        if((photo.getPath().contains(".gif") || isContentUriGif(photo)) && (momentMode || "CartoonCamera".equals(source))){
            ToastUtils.showText("暂不支持gif文件");
            return;
        }
        if (selectedPhotos.contains(photo)) {
            v.setSelected(false);
            selectedPhotos.remove(photo);
        } else {
            // Selections cannot mix images and videos. A second video is refused because a video
            // added to a non-empty list of videos reaches this branch, so taps here select at most
            // one video.
            if (!CollectionUtils2.isEmpty(selectedPhotos)) {
                if(photo.getType() != selectedPhotos.get(0).getType()) {
                    ToastUtils.showText(AppHolder.getContext().getString(R.string.cannot_together_select));
                    return;
                } else {
                    if (photo.getType() == MediaType.VIDEO) {
                        ToastUtils.showText(AppHolder.getContext().getString(R.string.video_cannot_mutily_select));
                        return;
                    }
                }
            }
            // 判断是否超过限定的最大数量
            if(selectedPhotos.size() >= maxCount) {
                ToastUtils.showStringResToast(R.string.msg_maxi_capacity);
                return;
            }
            if (photo.getType() == MediaType.IMAGE) {
                // WebP is detected by decoding the header rather than by extension, so a renamed
                // file is still caught; the check applies only when allowWebp is false.
                if (!StringUtils.isEmpty(getMimeType(path))
                        && getMimeType(path).contains("webp")
                        && !allowWebp) {
                    ToastUtils.showText(AppHolder.getContext().getString(R.string.is_not_support_to_moment));
                    return;
                }
            }
            selectedPhotos.add(photo);
            v.setSelected(true);
        }
        if (clickCallBack != null) {
            clickCallBack.onPhotoClick();
        }
    }

    /**
     * When the camera cell is shown, position 0 is the camera and returns null, and every later
     * position maps to position - 1, so position 3 returns photoList.get(2). Without the camera
     * cell, out-of-range positions return null instead of throwing.
     */
    public Photo getItem(int position) {
        if (showCamera) {
            if (position == 0) {
                return null;
            }

            return photoList.get(position - 1);
        } else {
            if (position >= 0 && position < photoList.size()) {
                return photoList.get(position);
            }

            return null;
        }
    }

    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    /**
     * Adds one slot for the camera cell so that positions line up with getItem.
     */
    public int getCount() {
        return showCamera ? photoList.size() + 1 : photoList.size();
    }

    /**
     * Returns 0 for an empty list, a position past the end, or the camera cell; otherwise it
     * returns the photo's own id, using the same camera shift as getItem.
     */
    public long getItemId(int position) {
        if (CollectionUtils2.isEmpty(photoList)) {
            return 0;
        }
        if (position >= getCount()) {
            return 0;
        }
        return showCamera ? (position == 0 ? 0 : photoList.get(position - 1).getId()) : photoList.get(position).getId();
    }

    /**
     * Must cover the three values getItemViewType returns: 0 for the camera, 1 for an image, and 2
     * for any other media type.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Any type other than IMAGE becomes type 2, which getView renders with the video layout.
     */
    public int getItemViewType(int position) {
        if (position == 0 && showCamera) {
            return 0;
        }
        return getItem(position).getType() == MediaType.IMAGE ? 1 : 2;
    }

    /**
     * The camera cell is inflated fresh on each call and given a null tag. Image and video cells
     * reuse convertView when the list passes one back, take the holder from its tag, and then
     * rebind tags, check state and thumbnail for the new position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        final int viewType = getItemViewType(position);
        if (viewType == 0) {
            // 如果第一个入口为相机，则创建相机视图
            view = LayoutInflater.from(activity).inflate(R.layout.item_camera_layout, null);
            view.setTag(null);
            view.setLayoutParams(itemLayoutParams);
        } else if (viewType == 1) {
            // 创建视图
            PhotoViewHolder holder;
            if (convertView == null) {
                holder = new PhotoViewHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.item_photo_layout, null);
                holder.photoView = (ImageView) view.findViewById(R.id.imageview_photo);
                holder.checkView = (ImageView) view.findViewById(R.id.checkmark);
                holder.maskView = view.findViewById(R.id.mask);
                holder.gifMaskView = view.findViewById(R.id.gif_mask);
                holder.wrapLayout = (FrameLayout) view.findViewById(R.id.wrap_layout);
                holder.gifMarkView = (FrameLayout) view.findViewById(R.id.gif_mark);
                //绑定第一次点击事件
                if (selectMode == 1) {
                    holder.checkView.setOnClickListener(selectClickListener);
                    holder.wrapLayout.setOnClickListener(previewClickListener);
                } else {
                    bindClickListener(position, holder);
                }
                //绑定tag
                view.setTag(holder);
                holder.photoView.setLayoutParams(imageLayoutParams);
            } else {
                view = convertView;
                holder = (PhotoViewHolder) view.getTag();
            }
            Photo photo = getItem(position);
            if (selectMode == 1) {
                holder.photoView.setTag(R.id.key_data, photo);
                holder.checkView.setTag(R.id.key_data, photo);
                holder.checkView.setVisibility(View.VISIBLE);
                // Selected images also show the mask overlay; the null check covers the case where
                // select mode never supplied a list.
                if (selectedPhotos != null && selectedPhotos.contains(photo)) {
                    holder.checkView.setSelected(true);
                    holder.maskView.setVisibility(View.VISIBLE);
                } else {
                    holder.checkView.setSelected(false);
                    holder.maskView.setVisibility(View.GONE);
                }
            } else {
                // Rebinds on each call because the crop listener captures the position.
                bindClickListener(position, holder);
                holder.checkView.setVisibility(View.GONE);
            }

            boolean gif= false;
            // For the GIF badge, content URIs on scoped storage use the MIME type, while other
            // paths check only a case-sensitive "gif" suffix, so "a.GIF" is not marked.
            if(MediaStoreHelper.isScopedStorage()
                    && StorageDirs.isContentUri(photo.getPath())) {
                if (photo.getMineType() != null && photo.getMineType().toLowerCase().contains("gif")) {
                    gif= true;
                }
            } else {
                gif= photo.getPath().endsWith("gif");
            }
            if (gif) {
                holder.gifMarkView.setVisibility(View.VISIBLE);
            } else {
                holder.gifMarkView.setVisibility(View.GONE);
            }
            // The extra GIF mask marks cells that onSelectClick and onPreviewClick will refuse
            // under the same conditions.
            if (("CartoonCamera".equals(source) || momentMode) && gif) {
                holder.gifMaskView.setVisibility(View.VISIBLE);
            } else {
                holder.gifMaskView.setVisibility(View.GONE);
            }
            String url = photo.getPath();
            if (TextUtils.isEmpty(url)) {
                url = photo.getUri();
            }
            // centerCrop fills the square before the corners are rounded. The placeholder shows
            // until Glide finishes, and loading into a reused view replaces that view's earlier
            // request.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_loading_corner6)
                    .transform(new RoundedCornersTransform(6));
            Glide.with(activity).asDrawable()
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .load(url)
                    .into(holder.photoView);
        } else {
            VideoViewHolder viewHolder;
            //创建视图
            if (convertView == null || convertView.getTag() != null && !(convertView.getTag() instanceof VideoViewHolder)) {
                viewHolder = new VideoViewHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.em_choose_griditem, null);
                viewHolder.maskView = view.findViewById(R.id.mask);
                viewHolder.imageView = (ImageView) view.findViewById(R.id.imageview_photo);
                viewHolder.lengthView = (TextView) view.findViewById(R.id.chatting_length_iv);
                viewHolder.videoDataArea = (LinearLayout) view.findViewById(R.id.video_data_area);
                viewHolder.timeView = (TextView) view.findViewById(R.id.video_time);
                viewHolder.timeLayout = (RelativeLayout) view.findViewById(R.id.timeLayout);
                viewHolder.videoIconView = (ImageView) view.findViewById(R.id.video_icon);
                viewHolder.sizeView = (TextView) view.findViewById(R.id.chatting_size_iv);
                viewHolder.checkView = (ImageView) view.findViewById(R.id.checkmark);
                viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.wrapLayout = (FrameLayout) view.findViewById(R.id.wrap_layout);
                // The select listener is attached whatever the mode, while the preview listener is
                // added only in select mode.
                viewHolder.checkView.setOnClickListener(selectClickListener);
                if (selectMode == 1) {
                    viewHolder.wrapLayout.setOnClickListener(previewClickListener);
                }
                viewHolder.imageView.setLayoutParams(imageLayoutParams);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (VideoViewHolder) view.getTag();
            }
            VideoEntity videoEntity = getItem(position).getVideoEntity();
            if (selectMode == 1) {
                viewHolder.imageView.setTag(R.id.key_data, getItem(position));
                viewHolder.checkView.setTag(R.id.key_data, getItem(position));
                viewHolder.checkView.setVisibility(View.VISIBLE);
                if (selectedPhotos != null && selectedPhotos.contains(getItem(position))) {
                    viewHolder.checkView.setSelected(true);
                } else {
                    viewHolder.checkView.setSelected(false);
                }
            } else {
                viewHolder.checkView.setVisibility(View.GONE);
            }

            // The mask limit is 600999 outside moment mode and 10999 in moment mode, so an 11000
            // clip is masked in moments while 10999 is not. The mask is visual only; onSelectClick
            // applies its own 600999 limit.
            if ((!momentMode && videoEntity.duration > 600999) || (momentMode && videoEntity.duration > 11000 - 1)) {
                viewHolder.maskView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.maskView.setVisibility(View.GONE);
            }
            // The length and time labels get the same formatted duration, but only timeLayout
            // stays visible because the data area and icon are hidden.
            viewHolder.lengthView.setText(DateUtils.formatSeconds(videoEntity.duration));
            viewHolder.timeView.setText(DateUtils.formatSeconds(videoEntity.duration));
            viewHolder.sizeView.setText(formatFileSize(videoEntity.size));
            viewHolder.videoDataArea.setVisibility(View.GONE);
            viewHolder.timeLayout.setVisibility(View.VISIBLE);
            viewHolder.videoIconView.setVisibility(View.GONE);
            //配置uri
            String uri = getItem(position).getPath();
            if (TextUtils.isEmpty(uri)) {
                uri = getItem(position).getUri();
            }
            if (TextUtils.isEmpty(uri)) {
                uri = videoEntity.filePath;
            }
            if (TextUtils.isEmpty(uri)) {
                uri = videoEntity.fileUri;
            }

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder_loading_corner6)
                    .transform(new RoundedCornersTransform(6));
            Glide.with(activity).asDrawable()
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .load(uri)
                    .into(viewHolder.imageView);
        }

        return view;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * The flag is passed to the preview screens as 1 or 0.
     */
    public void setSelectable(boolean selectMode) {
        this.selectable = selectMode;
    }

    /**
     * Switches cells outside select mode to crop-on-tap; the change takes effect as cells are next
     * bound.
     */
    public void setClickPreview(boolean clickPreview) {
        this.clickPreview = clickPreview;
    }

    /**
     * Shifts every adapter position by one, which changes what getItem, getCount and getItemId
     * return.
     */
    public void setShowCamera(boolean showcamera) {
        this.showCamera = showcamera;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public void setPhotoClickCallBack(PhotoClickCallBack callBack) {
        this.clickCallBack = callBack;
    }

    /**
     * Only mode 1 stores the list and builds the listeners. Call it before the grid first renders
     * so that new cells pick up the listeners.
     */
    public void setSelectMode(int selectMode, List<Photo> mCollector) {
        this.selectMode = selectMode;
        if (selectMode == 1) {
            initClickListeners(mCollector);
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /** Whether a picked photo may be opened in the editor; the picker passes it from its intent. */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    /** Group chat pickers jump straight to the editor instead of the preview. */
    public void setJumpToEditOnlyForGroupChat(boolean jumpToEditOnlyForGroupChat) {
        this.jumpToEditOnlyForGroupChat = jumpToEditOnlyForGroupChat;
    }

    /**
     * Notified after each successful add or remove in onSelectClick, but not after a refused tap.
     */
    public interface PhotoClickCallBack{
        void onPhotoClick();
    }

    /**
     * Cached child views of an image cell, stored as the cell's tag.
     */
    private class PhotoViewHolder{
        private ImageView photoView;
        private ImageView checkView;
        private View maskView;
        private View gifMaskView;
        private FrameLayout gifMarkView;
        private FrameLayout wrapLayout;
    }
    /**
     * Cached child views of a video cell; getView tells the two holder kinds apart with instanceof
     * on the tag.
     */
    class VideoViewHolder {
        ImageView imageView;
        TextView sizeView;
        TextView timeView;
        TextView lengthView;
        ImageView videoIconView;
        ImageView checkView;
        FrameLayout wrapLayout;
        LinearLayout videoDataArea;
        RelativeLayout timeLayout;
        View maskView;
    }
}
