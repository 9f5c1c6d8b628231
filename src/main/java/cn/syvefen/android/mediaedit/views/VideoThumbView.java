/*
 * Shows a strip of video frames with a draggable marker over it, plus a horizontal list of title
 * styles. extractThumbnails requests twelve frames from the SDK's thumbnail provider, applying
 * copies of the lookup filters from the given group, and collects them in the shared thumbnails
 * list. Once decoding completes it hands that list to the frame adapter and copies the frame under
 * the marker into the marker's image. Style data goes in through updateStyles, while selection and
 * clicks are delegated to the style adapter. init fixes the marker's width and its right limit
 * from the screen width.
 */
package cn.syvefen.android.mediaedit.views;

import cn.syvefen.android.mediaedit.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseViewHolderAdapter;
import cn.syvefen.android.mediaedit.adapter.FontStyleAdapter;
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter;
import com.quarolor.slmediasdkandroid.thumb.OnThumbnailCallback;
import com.quarolor.slmediasdkandroid.thumb.Thumbnail;
import com.quarolor.slmediasdkandroid.thumb.VideoThumbnailProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import media.edit.utils.FileUriUtils;
import media.edit.utils.ScreenUtils;

import app.util2.ToastUtils;

public class VideoThumbView extends LinearLayout {
    private SeekImageView seekView;
    private FontStyleAdapter styleAdapter;
    private int frameWidth;
    private String thumbCacheDir;
    private GlFilter glFilter;
    private long seekPosition;
    private BaseViewHolderAdapter<Thumbnail> frameAdapter;
    private int aiFilterIndex;

    private List<TitleStyleResource> styles = new ArrayList<>(10);
    private List<Thumbnail> thumbnails = new ArrayList<>(12);
    private VideoThumbnailProvider thumbnailProvider;
    private long lastSeekPosition = 0;

    public VideoThumbView(Context ctx) {
        super(ctx);
        init(ctx);
    }


    public VideoThumbView(Context ctx, @Nullable AttributeSet attrs) {
        super(ctx, attrs);
        init(ctx);
    }

    /**
     * Closes the descriptor opened in extractThumbnails; called from both the completion and
     * failure callbacks, and a null argument is ignored.
     */
    private void closeDescriptor(ParcelFileDescriptor descriptor) {
        if (null != descriptor) {
            try {
                descriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void init(Context ctx) {
        View rootView = inflate(ctx, R.layout.layout_video_thumb, this);
        seekView = rootView.findViewById(R.id.seek);
        initViews(rootView);

        //视频截帧图片默认保存地址
        thumbCacheDir = ctx.getCacheDir() + File.separator + "thumbCache" + File.separator;
        // Splits the usable width into twelve frames after taking 8dp padding off each side and
        // 11dp for the eleven 1dp gaps; on a 1080px screen where 8dp is 24px and 11dp is 33px,
        // (1080 - 48 - 33) / 12 = 83 with integer division.
        frameWidth = (ScreenUtils.getScreenWidth(ctx) - ScreenUtils.dpToPxRounded(8) * 2 - ScreenUtils.dpToPxRounded(11)) / 12;
        ViewGroup.LayoutParams lp = seekView.getLayoutParams();
        lp.width = frameWidth;
        seekView.setLayoutParams(lp);
        ImageView seekBg = rootView.findViewById(R.id.seekBg);
        lp = seekBg.getLayoutParams();
        lp.width = frameWidth;
        seekBg.setLayoutParams(lp);
        // The marker may travel across the strip's full width, twelve frames plus the gaps: 83 *
        // 12 + 33 = 1029 in the example above.
        seekView.setBorderRight(frameWidth * 12 + ScreenUtils.dpToPxRounded(11));
    }

    private void initViews(View rootView) {
        initFrameView(rootView);
        initStyleView(rootView);
    }

    private void initFrameView(View rootView) {
        RecyclerView frameView = rootView.findViewById(R.id.frameView);
        frameView.setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        // The adapter starts empty and receives a list only when extraction completes or the file
        // cannot be opened.
        frameView.setAdapter(frameAdapter = new BaseViewHolderAdapter<Thumbnail>(getContext(), R.layout.item_thumb, new ArrayList<>()) {
            @Override
            public void bindView(EasyViewHolder holder, Thumbnail item, int position, List<Object> payloads) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                lp.width = frameWidth;
                // Every frame after the first gets a 1dp left margin, which produces the eleven
                // gaps that frameWidth already subtracts.
                lp.leftMargin = position == 0 ? 0 : ScreenUtils.dpToPxRounded(1); //RecyclerView分割线
                holder.itemView.setLayoutParams(lp);

                holder.itemView.setTag(R.id.item_view_tag, item);
                holder.itemView.setTag(R.id.item_view_position, position);
                ImageView thumbView = (ImageView) holder.obtainView(R.id.thumb);
                RequestOptions options = new RequestOptions().placeholder(R.color.transparent);
                // The transparent placeholder stops a recycled cell from showing its previous
                // frame while Glide loads this bitmap.
                Glide.with(getContext()).load(item.bitmap).apply(options).into(thumbView);
            }
        });
    }

    private void initStyleView(View rootView) {
        RecyclerView styleView = rootView.findViewById(R.id.styleView);
        styleView.setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        styleView.setAdapter(styleAdapter = new FontStyleAdapter(getContext(), R.layout.item_title_style, new ArrayList<>(), 1));
    }

    private void refreshStyleItem(int position) {
        styleAdapter.notifyItemChanged(position);
    }

    /**
     * Builds a new group holding a fresh GlLookupFilter for each lookup filter in sources, created
     * from that filter's parameters; filters of any other type are dropped, and a source with no
     * lookup filters gives an empty group.
     */
    private GlFilterGroup copyLookupFilters(Collection<GlFilter> sources) {
        List<GlFilter> destinations = new ArrayList<>();
        for (GlFilter filter : sources) {
            if (filter instanceof GlLookupFilter) {
                GlLookupFilter destFilter = new GlLookupFilter(((GlLookupFilter) filter).getFilterParams());
                destinations.add(destFilter);
            }
        }

        return new GlFilterGroup(destinations);
    }

    /**
     * Replaces the contents of the styles list in place and passes that same list object to the
     * adapter.
     */
    public void updateStyles(List<TitleStyleResource> newStyles) {
        styles.clear();
        styles.addAll(newStyles);
        styleAdapter.updateDataSet(styles);
    }

    /**
     * Returns the marker's horizontal translation in pixels, or 0 when the marker view is absent.
     */
    public float getCurrentPosition() {
        if (seekView == null) {
            return 0;
        }
        return seekView.getTranslationX();
    }

    public int getCurrentSelectStyleIndex() {
        return styleAdapter.getSelectedIndex();
    }

    public long getLastSeekPosition() {
        return lastSeekPosition;
    }

    public List<TitleStyleResource> getStyles() {
        return styles;
    }

    /**
     * Only a GlFilterGroup is accepted; any other filter, or null, makes the call return without
     * touching the current thumbnails.
     */
    public void extractThumbnails(String videoPath, GlFilter filter) {
        if (!(filter instanceof GlFilterGroup)) {
            return;
        }
        GlFilterGroup copyFilters = copyLookupFilters(((GlFilterGroup) filter).getFilters());
        Uri uri = FileUriUtils.getUri(getContext(), videoPath);
        try {
            // The list is emptied before the file is opened, so if opening fails the catch block
            // hands the adapter an empty list.
            thumbnails.clear();
            ParcelFileDescriptor descriptor = getContext().getContentResolver().openFileDescriptor(uri, "r");
            // Caps each output frame's width at a twelfth of the screen scaled by 1.7777778; the
            // integer division happens first, so a 1080px screen gives 90 * 1.7777778, truncated
            // to 160.
            int maxOutputWidth = (int) (ScreenUtils.getScreenWidth(getContext()) / 12 * 1.7777778F);
            thumbnailProvider = new VideoThumbnailProvider(
                    descriptor.getFileDescriptor(),
                    12,
                    maxOutputWidth,
                    copyFilters,
                    new OnThumbnailCallback() {
                        @Override
                        public void onGetThumbnail(int i, Bitmap bitmap, long presentationTimeUs) {
                            // Frames are appended in callback order, and every Thumbnail gets 0 as
                            // its first value.
                            Thumbnail thumb = new Thumbnail(0, bitmap, presentationTimeUs);
                            thumbnails.add(thumb);
                        }

                        @Override
                        public void onGetThumbnailCompleted() {
                            // Closes the descriptor before publishing the list, then refreshes the
                            // marker image from the frames now shown.
                            closeDescriptor(descriptor);
                            if (frameAdapter != null) {
                                frameAdapter.updateDataSet(thumbnails);
                                setCurrentHighlightBitmap(1000, 0);
                            }
                        }

                        @Override
                        public void onGetThumbnailFailed(String s, int i) {
                            // On failure the descriptor is closed and the adapter is not updated
                            // here.
                            ToastUtils.showCharSequence("error --- " + s);
                            closeDescriptor(descriptor);
                        }
                    });

            thumbnailProvider.getVideoThumb();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (frameAdapter != null) {
                frameAdapter.updateDataSet(thumbnails);
            }
            ToastUtils.showCharSequence("error --- " + e.getMessage());
        }
    }

    /**
     * Only the backing list is emptied; the frame adapter is not notified.
     */
    public void clearThumbnails() {
        if (thumbnails != null && thumbnails.size() > 0) {
            thumbnails.clear();
        }
    }

    public void loadThumbnails(long seek, String url, GlFilter glFilter) {
        seekPosition = seek;
        extractThumbnails(url, glFilter);
    }

    public void postStyleItemRefresh(int position) {
        // View.post defers the refresh to the UI thread's message queue.
        post(() -> refreshStyleItem(position));
    }

    /**
     * Does nothing until frames exist. Otherwise it finds the frame cell under the marker's
     * top-left point and copies that frame's bitmap into the marker's first child, which must be
     * an ImageView. When no cell is there or the position is out of range, the first frame is
     * used.
     */
    public void setCurrentHighlightBitmap(long duration, long currentPosition) {

        if (thumbnails.isEmpty()) {
            return;
        }
        ImageView highlightView = (ImageView) seekView.getChildAt(0);
        RecyclerView parentView = findViewById(R.id.frameView);
        View childView = parentView.findChildViewUnder(seekView.getX(), seekView.getY());
        int position = parentView.getChildAdapterPosition(childView);
        new StringBuilder().append("position = ").append(position);

        if (position < 0 || position >= thumbnails.size()) {
            highlightView.setImageBitmap(thumbnails.get(0).bitmap);
        } else {
            highlightView.setImageBitmap(thumbnails.get(position).bitmap);
        }
    }

    public void setGlFilter(GlFilter glFilter) {
        this.glFilter = glFilter;
    }

    /**
     * Takes preAiFilterIndex only while aiFilterIndex is still at its default 0, so later calls
     * keep the first nonzero value. Both the old and the current rows are rebound so the change
     * shows; starting from 0 with input 3, rows 0 and 3 are refreshed.
     */
    public void setInitAiFilter(int preAiFilterIndex) {
        int previousIndex = aiFilterIndex;
        if (aiFilterIndex == 0) {
            aiFilterIndex = preAiFilterIndex;
        }
        if (styleAdapter != null) {
            if (previousIndex >= 0) {
                styleAdapter.notifyItemChanged(previousIndex);
            }
            styleAdapter.notifyItemChanged(aiFilterIndex);
        }
    }

    public void setLastSeekPosition(long lastSeekPosition) {
        this.lastSeekPosition = lastSeekPosition;
    }

    public void setOnItemClick(BeautifyEditFilterView.OnItemClick onItemClick) {
        if (styleAdapter != null) {
            styleAdapter.setOnItemClick(onItemClick);
        }
    }

    public void setProgressChange(SeekImageView.OnProgressChange progressChange) {
        seekView.setProgressChange(progressChange);
    }

    /**
     * Proportion 1 selects the bg_trans_corner_12 background; every other value uses
     * bg_trans_corner_white_12.
     */
    public void setProportion(int proportion) {
        switch (proportion) {
            case 1:
                setBackgroundResource(R.drawable.bg_trans_corner_12);
                break;
            default:
                setBackgroundResource(R.drawable.bg_trans_corner_white_12);
        }
    }

    /**
     * Like the other constructors, it inflates and sizes the layout through init.
     */
    public VideoThumbView(Context ctx, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        init(ctx);
    }
}
