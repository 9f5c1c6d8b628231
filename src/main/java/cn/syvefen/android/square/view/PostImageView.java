/*
 * Builds a post's image area inside this RelativeLayout. Each bind method clears old children,
 * sizes one image for its context (square, width-scaled feed image, fixed tile, answer card or
 * detail page), starts the load and tags this view under key_post_pre_url with the URL. It then
 * lays a detail overlay of the same size on top through addMediaDetailView. maxWidth is shared
 * state: setAttachment2, setAttachmentSquare and setAttachmentSquareAnswer overwrite it, while
 * setAttachment and setDetailAttachment read whatever value was set last.
 */
package cn.syvefen.android.square.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.quarolor.android.middle.platform.fold.FoldSizeUtil;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.component.square.widget.AlignedBitmapTransformation;
import cn.syvefen.android.lib.common.utils.WaterPrintUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.utils.ImageRatioChecker;
import cn.syvefen.android.square.utils.ImageSizeUtil;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.android.square.utils.SquareConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.request.RequestOptions;

import app.effect.CvSuperResolutionTransformation;
import cdn.url.CdnImageUrls;

import transform.RoundedCornersTransform;

import app.util2.DensityUtils2;
import app.util2.DisplayUtils;
import app.util2.SharedPrefs;

/**
 * Description: 显示动态的图片
 */
public class PostImageView extends RelativeLayout {
    /**
     * Compared with "Post_Detail" in setDetailAttachment to decide whether super-resolution is
     * applied.
     */
    private String pageId;
    /**
     * Image width in pixels, starting at 264dp; also the base for every computed height.
     */
    private int maxWidth;

    /**
     * Read once per instance; it picks the radius 4 over 8 or 12, shows the extreme-ratio label
     * and enables aligned cropping of tall images.
     */
    private boolean styleEnabled = SquareConfig.isStringFlagAOrB();


    public PostImageView(Context context) {
        super(context);
        initDefaultSize();
    }

    public PostImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultSize();
    }


    public PostImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultSize();
    }

    private void initDefaultSize() {
        maxWidth = (int) DisplayUtils.dpToPx(264);
    }

    /**
     * Inflates an overlay the size of the image, pinned to the bottom, and adds it after the
     * image, so it draws on top.
     */
    public void addMediaDetailView(Attachment att, int width, int height, int bottomOffset) {
        RelativeLayout rootView = (RelativeLayout) View.inflate(getContext(), R.layout.item_rl_media_detail, null);
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        addView(rootView, layoutParams);

        // 视频/图片尺寸
        ImageView mIvLabel = rootView.findViewById(R.id.iv_label);
        LayoutParams waterParams = (LayoutParams) mIvLabel.getLayoutParams();
        // The label scales with the image: a 1000px-wide image gives a label 160px wide and 94px
        // tall (160 × 0.59, truncated).
        waterParams.width = (int) (width * 0.16f);
        waterParams.height = (int) (waterParams.width * 0.59f);
        // Adds to the bottom margin set in the layout file, while the right margin is replaced; a
        // freshly inflated overlay each call keeps the addition from piling up.
        waterParams.bottomMargin += (int) DisplayUtils.dpToPx(6);
        waterParams.rightMargin = (int) DisplayUtils.dpToPx(4);
        mIvLabel.requestLayout();
        WaterPrintUtils.setImageLabel(mIvLabel, att.ext, R.drawable.img_camera_water, R.drawable.img_camera_water_black);

        //极端比例
        View tvFlag = rootView.findViewById(R.id.tv_flag);
        if (styleEnabled && ImageRatioChecker.INSTANCE.isExtremeRatioImage(att)) {
            tvFlag.setVisibility(View.VISIBLE);
        } else tvFlag.setVisibility(View.GONE);

        // gif
        View ivGifFlag = rootView.findViewById(R.id.iv_gif_flag);
        // Matches only ".gif" or ".GIF" anywhere in the URL; an empty or null URL hides the badge.
        if (!TextUtils.isEmpty(att.fileUrl) && (att.fileUrl.contains(".gif") || att.fileUrl.contains(".GIF"))) {
            ivGifFlag.setVisibility(VISIBLE);
        } else {
            ivGifFlag.setVisibility(GONE);
        }
    }


    /**
     * A square of maxWidth on each side with 4dp above and below.
     */
    public void setAttachment(final Attachment att) {
        removeAllViews();
        int height = maxWidth;
        MateImageView imageView = new MateImageView(getContext());
        imageView.setContentDescription("图片");
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions requestOptions = new RequestOptions()
                .override(maxWidth, height)
                .centerCrop()
                .placeholder(R.drawable.placeholder_loading_corner12)
                .transform(new RoundedCornersTransform(12));

        if (getContext() instanceof Activity && ImageUtil.isWideColorMode((Activity) getContext())) {
            requestOptions.set(Downsampler.PREFERRED_COLOR_SPACE, PreferredColorSpace.DISPLAY_P3);
        }

        imageView.overrideSize(maxWidth, height)
                .setPlaceHolder(R.drawable.placeholder_loading_corner12)
                .setRadius(styleEnabled ? 4 : 12)
                .transform(createTransformation(att))
                .addListener(ImageSizeUtil.INSTANCE.createImageLoadListener(imageView.getRealUrl()))
                .loadUrlWithOptions(att.fileUrl, att.fileHeight);
        //imageView setTag
        LayoutParams params = new LayoutParams(maxWidth, height);
        params.topMargin =(int)DisplayUtils.dpToPx(4);
        params.bottomMargin=(int)DisplayUtils.dpToPx(4);
        addView(imageView, params);
        setTag(R.id.key_post_pre_url, imageView.getRealUrl());
        addMediaDetailView(att, params.width, params.height, 0);
    }

    /**
     * Width is the screen width minus 32dp; the height follows the image's aspect ratio, kept
     * between 3:4 and 4:3 of that width.
     */
    public void setAttachment2(Attachment att, Boolean isFriendTag) {
        removeAllViews();
        maxWidth = FoldSizeUtil.INSTANCE.getScreenWidth() - DensityUtils2.dpToPx(32);
        int height = att.fileHeight;
        if (att.fileWidth != 0) {
            // With fileWidth 0 the raw fileHeight is kept and only the clamps apply. Example:
            // maxWidth 900 and a 1000×2000 image give 1800.
            height = height * maxWidth / att.fileWidth;
        }
        // In the example the maximum is 1200 and the minimum is 675, so 1800 becomes 1200, while a
        // 2000×1000 image (450) is raised to 675.
        int maxHeight = maxWidth * 4 / 3;
        int minHeight = maxWidth * 3 / 4;
        if (height > maxHeight) {
            height = maxHeight;
        }
        if (height < minHeight) {
            height = minHeight;
        }
        MateImageView imageView = new MateImageView(getContext());
        imageView.setContentDescription("图片");
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.overrideSize(maxWidth, height)
                .setRadius(styleEnabled ? 4 : 12)
                .setPlaceHolder(R.drawable.placeholder_loading_corner12)
                .transform(createTransformation(att))
                .addListener(ImageSizeUtil.INSTANCE.createImageLoadListener(imageView.getRealUrl()))
                .loadUrlWithOptions(att.fileUrl, att.fileHeight);

        //imageView setTag
        LayoutParams params = new LayoutParams(maxWidth, height);
        // When isFriendTag is true, the 8dp top margin is left out.
        if (!isFriendTag) {
            params.topMargin = (int) DisplayUtils.dpToPx(8);
        }
        addView(imageView, params);
        setTag(R.id.key_post_pre_url, imageView.getRealUrl());
        addMediaDetailView(att, params.width, params.height, 0);
    }

    /**
     * A square tile with a side given by the caller; later setAttachment or setDetailAttachment
     * calls reuse this width.
     */
    public void setAttachmentSquare(Attachment att, int width) {
        removeAllViews();
        maxWidth = width;
        MateImageView imageView = new MateImageView(getContext());
        imageView.setContentDescription("图片");
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        MateImageView radiusView = imageView.setRadius(styleEnabled ? 4 : 8);
        radiusView.overrideSize(maxWidth, maxWidth).
                setPlaceHolder(R.drawable.placeholder_loading_corner12)
                .transform(createTransformation(att))
                .addListener(ImageSizeUtil.INSTANCE.createImageLoadListener(imageView.getRealUrl()))
                .loadUrlWithOptions(att.fileUrl, att.fileHeight);

        //imageView setTag
        LayoutParams params = new LayoutParams(maxWidth, maxWidth);
        addView(imageView, params);
        setTag(R.id.key_post_pre_url, imageView.getRealUrl());
        addMediaDetailView(att, params.width, params.height, 0);
    }

    /**
     * A rounded background drawable fills a 4:3 box, and a second ImageView added above it shows
     * the attachment, inset by padding.
     */
    public void setAttachmentSquareAnswer(Attachment attachment) {
        removeAllViews();
        maxWidth = FoldSizeUtil.INSTANCE.getScreenWidth() - DensityUtils2.dpToPx(32);
        int height = maxWidth * 3 / 4;
        ImageView imageView = new ImageView(getContext());

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String fileUrl = attachment.getFileUrl();

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.placeholder_loading_corner12);
        Glide.with(imageView)
                .asDrawable()
                .apply(requestOptions)
                .transform(new RoundedCornersTransform(styleEnabled ? 4 : 8))
                .load(R.drawable.bg_square_post_answer)
                .into(imageView);

        ImageView imageView1 = new ImageView(getContext());
        Glide.with(imageView1).load(fileUrl).into(imageView1);

        //imageView setTag
        LayoutParams params = new LayoutParams(maxWidth, height);
        LayoutParams params1 = new LayoutParams(maxWidth, height);
        // For maxWidth 1040 the sides get 200, the top 208 and the bottom 312 (1040 / 3.33,
        // truncated), which leaves a 640×260 area inside the 1040×780 box.
        int sideInset = (int) (maxWidth / 5.2);
        int topInset = maxWidth / 5;
        int bottomInset = (int) (maxWidth/3.33);
        imageView1.setPadding(sideInset, topInset, sideInset, bottomInset);
        addView(imageView, params);
        addView(imageView1, params1);
        // Tags the raw file URL, where the other bind methods tag getRealUrl().
        setTag(R.id.key_post_pre_url, fileUrl);
        addMediaDetailView(attachment, params.width, params.height, 0);
    }



    /**
     * Under the style flag, images the checker marks as tall get AlignedBitmapTransformation(1);
     * all others are centre-cropped.
     */
    private BitmapTransformation createTransformation(Attachment att) {
        if (styleEnabled && ImageRatioChecker.INSTANCE.isTallImage(att)) {
            return new AlignedBitmapTransformation(1);
        } else {
            return new CenterCrop();
        }
    }


    /**
     * 详情页
     */
    public void setDetailAttachment(Attachment att) {
        removeAllViews();
        int height = att.fileHeight;
        // The height is capped at 2000px, and a result of zero or less falls back to 500. Example:
        // maxWidth 1000 with a 500×3000 image gives 6000, capped at 2000.
        if (att.fileWidth != 0) {
            height = height * maxWidth / att.fileWidth;
        }
        if (height > 2000) {
            height = 2000;
        }
        if (height <= 0) {
            height = 500;
        }
        MateImageView imageView = new MateImageView(getContext());
        imageView.setContentDescription("图片");
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int radius = styleEnabled ? 4 : 8;
        // GIFs skip the extra RoundedCornersTransform and the possible super-resolution step; both
        // branches pick the placeholder from the stored night-mode preference.
        if (CdnImageUrls.isGifUrl(att.fileUrl, att.fileFormat)) {
            imageView.overrideSize(maxWidth, height)
                    .setRadius(radius)
                    .setPlaceHolder(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.placeholder_8_night : R.drawable.placeholder_8)
                    .transform(createTransformation(att))
                    .addListener(ImageSizeUtil.INSTANCE.createImageLoadListener(imageView.getRealUrl()))
                    .loadUrlWithOptions(att.fileUrl, att.fileHeight);
        } else {
            // Because the constant comes first in equals, a null pageId just gives false.
            if ("Post_Detail".equals(pageId) && SquareConfig.isCharFlagC()) {
                imageView.transformAll(new CvSuperResolutionTransformation(imageView.getContext()));
            }

            imageView.overrideSize(maxWidth, height)
                    .setRadius(radius)
                    .transformAll(new RoundedCornersTransform(8))
                    .setPlaceHolder(SharedPrefs.getBooleanById(R.string.sp_night_mode) ? R.drawable.placeholder_8_night : R.drawable.placeholder_8)
                    .transform(createTransformation(att))
                    .addListener(ImageSizeUtil.INSTANCE.createImageLoadListener(imageView.getRealUrl()))
                    .loadUrlWithOptions(att.fileUrl, att.fileHeight);
        }
        LayoutParams params = new LayoutParams(maxWidth, height);
        params.topMargin = (int) DisplayUtils.dpToPx(4);
        addView(imageView, params);
        setTag(R.id.key_post_pre_url, imageView.getRealUrl());
        addMediaDetailView(att, params.width, params.height, -(int) DisplayUtils.dpToPx(4));
    }

    /**
     * Only the next bind call uses this; children already added keep their sizes.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
