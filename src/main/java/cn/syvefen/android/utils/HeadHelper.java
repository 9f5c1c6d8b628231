/*
 * Loads user avatars, their background colors and their pendant frames into Android views through
 * Glide. A name that is not an http(s) URL becomes a CDN path under "heads/" with a png or gif
 * suffix, and in most loaders CdnImageUrls then adapts it to the view's width; some loaders fetch
 * http(s) values as given, while others report a caught exception instead. Names containing "NFT-"
 * switch a RingAvatarView to octagon style and skip the circle crop. The public Async wrappers
 * move work onto the main thread. Pendant loads use the R.id.avatar_id tag to drop results that
 * arrive after a newer pendant was requested, and two flags read when the class loads pick mmwebp
 * pendant options and whether named avatars are shown mosaicked or replaced by the anonymous icon.
 */
package cn.syvefen.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.ConfigCenter;
import app.context.AppHolder;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.mate.android.config.SConfiger;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.cynevel.insight.log.core.SLogHolder;
import cdn.url.CdnImageUrls;
import transform.RoundedCornersTransform;
import imagetransform.RadiusCornerTransform;
import imageutils.GlideOptionsBuilder;
import glideoptions.MmWebpOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.syvefen.android.client.component.middle.platform.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class HeadHelper {
    /**
     * Read from SConfiger when the class loads, with a default of true. In this class only
     * loadPendantWithOptions checks it, to add MmWebpOptions to the pendant request. It is public
     * and not final, so other code can change it at run time.
     */
    public static boolean useMmWebp = SConfiger.getBoolean("can_use_mmwebp",true);
    /**
     * Fixed when the class loads, with a default of false. When true, plain avatar names are
     * fetched from the CDN and shown pixelated and cut to an oval. When false, loadAvatarView,
     * loadImageAvatarFull and loadAvatarOrAnonymous show the fixed anonymous icon instead.
     */
    private static final boolean ugcAnonymous = SConfiger.getBoolean("ugc_anonymous_status",false);

    // 根据 background 名称加载 avatarview 的 background
    private static void loadAvatarBackground(final RingAvatarView avatarView, String background) {
        // Names that look like file names, ending in .png, .gif or .jpg, are not fetched, and the
        // view keeps its reset background. A null or empty name skips this check and reaches the
        // URL branch below, so every caller here first checks that the name is not empty.
        if (!TextUtils.isEmpty(background)) {
            if (background.endsWith(".png") || background.endsWith(".gif") || background.endsWith(".jpg")) {
                avatarView.resetBackground();
                return;
            }
        }

        // The default color is a bundled drawable, circle-cropped like the remote ones, so it
        // needs no CDN request.
        if ("HeaderColor_Default".equals(background)) {
            Glide.with(avatarView)
                    .asDrawable()
                    .circleCrop()
                    .load(R.drawable.bg_header_color_default)
                    .into(new CustomTarget<Drawable>() {

                        // A failed load puts the view back on its reset background.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            avatarView.resetBackground();
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable background, @Nullable Transition<? super Drawable> transition) {
                            avatarView.setAvatarBackgroundDrawable(background);
                        }

                        // Nothing is undone on clear: the drawable was already handed to the view
                        // and stays there.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            // Example: background "Blue1" becomes the image domain + "heads/Blue1.png", and
            // getAvatarUrl then adapts it to the view's width. The width is read at this moment,
            // so before layout it can be 0.
            String mBackgroundUrl = CDNSwitchUtils.getImgDomainHttp() + "heads/" + background + ".png";
            mBackgroundUrl = CdnImageUrls.getAvatarUrl(mBackgroundUrl, "png", avatarView.getWidth());
            Glide.with(avatarView)
                    .asDrawable()
                    .circleCrop()
                    .load(mBackgroundUrl)
                    .into(new CustomTarget<Drawable>() {

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            avatarView.resetBackground();
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable background, @Nullable Transition<? super Drawable> transition) {
                            avatarView.setAvatarBackgroundDrawable(background);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    // 根据 background 名称加载 ImageView 的 background
    private static void loadParentBackground(String background, ImageView avatarView, float opacity, View headBgPara) {
        // Only the parent view's background is changed here. File-like names return at once and
        // leave whatever background the parent already has.
        if (!TextUtils.isEmpty(background)) {
            if (background.endsWith(".png") || background.endsWith(".gif") || background.endsWith(".jpg")) {
                return;
            }
        }

        // Without a parent there is nowhere to draw the background, so nothing happens, not even
        // the opacity-0 color.
        if (headBgPara != null) {
            // Each parent keeps its last background target under R.id.load_avatar_id. Clearing
            // that target first stops a slower earlier load from replacing the new background.
            Object previousTarget = headBgPara.getTag(R.id.load_avatar_id);
            if (previousTarget instanceof Target) {
                Glide.with(MartianApp.getInstance()).clear((Target<?>) previousTarget);
            }
            //透明度为0时，设置默认颜色
            if (opacity == 0) {
                // mutate() gives this drawable its own state, so setting color_21 here does not
                // recolor other users of shape_ovel.
                GradientDrawable gradientDrawable = (GradientDrawable) avatarView.getResources().getDrawable(R.drawable.shape_ovel).mutate();
                gradientDrawable.setColor(avatarView.getResources().getColor(R.color.color_21));
                headBgPara.setBackground(gradientDrawable);
            } else {

                // This target is not bound to any view; it is kept in headBgPara's tag so the next
                // load on that parent cancels it.
                SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                        // A RingAvatarView draws the background itself; any other ImageView has
                        // the background painted on its parent.
                        if (avatarView instanceof RingAvatarView) {
                            ((RingAvatarView) avatarView).setAvatarBackgroundDrawable(resource);
                        } else {
                            headBgPara.setBackground(resource);
                        }
                    }
                };
                // The tag is set before the load starts, so a later call on the same parent can
                // find this target and clear it while it is still in flight.
                headBgPara.setTag(R.id.load_avatar_id, simpleTarget);

                // An empty value and the literal text "null" both count as no background, and both
                // get the bundled default drawable.
                if (StringUtils.isEmpty(background) || "null".equals(background)) {
                    Glide.with(MartianApp.getInstance())
                            .asDrawable()
                            .load(R.drawable.bg_header_background_default)
                            .into(simpleTarget);
                } else {
                    if ("HeaderColor_Default".equals(background)) {
                        Glide.with(MartianApp.getInstance())
                                .asDrawable()
                                .circleCrop()
                                .load(R.drawable.bg_header_color_default)
                                .into(simpleTarget);
                    } else {
                        // The URL is sized by the avatar ImageView's width, not by the parent's
                        // width.
                        String mBackgroundUrl = CDNSwitchUtils.getImgDomainHttp() + "heads/" + background + ".png";
                        Glide.with(MartianApp.getInstance())
                                .asDrawable()
                                .load(CdnImageUrls.getAvatarUrl(mBackgroundUrl, "png", avatarView.getWidth()))
                                .into(simpleTarget);
                    }

                }
            }
        }
    }


    /**
     * Uses opacity 1, so no rounded-corner transform is added.
     */
    public static void loadAvatar(String url, String background, RingAvatarView avatarView) {
        loadAvatarView(url, background, avatarView, 1f);
    }

    // opacity 为 0 时额外应用 RoundedCornersTransform
    public static void loadAvatarView(String url, String background, RingAvatarView avatarView, float opacity) {
        // NFT detection uses the caller's url before empty or "null" is replaced by the default
        // name, so a missing url never gives the octagon style.
        boolean octagon = isNftAvatar(url);
        if (StringUtils.isEmpty(url) || "null".equals(url)) {
            // Empty and "null" both fall back to the default head name and then go through the
            // normal name path.
            url = "Meunbackground6";
        }

        if (!StringUtils.isEmpty(background) && !"null".equals(background)) {
        }

        // For "adminAvatar" no request is made, and the oval backdrop set in the other branch is
        // not applied either.
        if ("adminAvatar".equals(url)) {
            // 管理员头像直接置空
            avatarView.setImageDrawable(null);
        } else {
            // 默认背景设置头像底色
            GradientDrawable gradientDrawable = (GradientDrawable) avatarView.getResources().getDrawable(R.drawable.shape_ovel).mutate();
            // A fresh oval in color_4 is shown as the backdrop while the avatar loads.
            gradientDrawable.setColor(avatarView.getResources().getColor(R.color.color_4));
            avatarView.setAvatarBackgroundDrawable(gradientDrawable);

            // The view's earlier request is cancelled before the new one starts, so a slower old
            // result cannot land after this one.
            Glide.with(MartianApp.getInstance()).clear(avatarView);

            RequestBuilder<Bitmap> requestBuilder = Glide.with(MartianApp.getInstance())
                    .asBitmap();

            // Style and name are set from the substituted name, before loading, so the view's
            // state matches the request about to be made.
            avatarView.setOctagonStyle(octagon);
            avatarView.setAvatarNameOrUrl(url);

            // Octagon avatars keep their own shape and all others are circle-cropped. Both kinds
            // run at high priority.
            if (octagon) {
                requestBuilder = requestBuilder.priority(Priority.HIGH);
            } else {
                requestBuilder = requestBuilder.circleCrop().priority(Priority.HIGH);
            }
            // Opacity is compared with exact zero; any other value, even 0.01, skips the
            // rounded-corner transform.
            if (opacity == 0) {
                requestBuilder.transform(new RoundedCornersTransform());
            }
            // 图片 URL 解析
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                if (ugcAnonymous) {
                    String mUrl = CDNSwitchUtils.getImgDomainHttp() + "heads/" + url + ".png";
                    mUrl = CdnImageUrls.getAvatarUrl(mUrl, "png", avatarView.getWidth());
                    // SIZE_ORIGINAL asks Glide for the full decoded bitmap rather than one fitted
                    // to the view, because the image is processed by hand in onResourceReady.
                    requestBuilder.override(Target.SIZE_ORIGINAL).load(mUrl)
                            .into(new CustomViewTarget<RingAvatarView, Bitmap>(avatarView) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // The bitmap is pixelated with a block size of 25, cut to an
                                    // oval, and set directly. The target is bound to the view.
                                    avatarView.setImageBitmap(BitmapUtils.getOvalBitmap(BitmapUtils.BitmapMosaic(resource, 25)));
                                }

                                // Failures are ignored, and the oval backdrop set above stays in
                                // place.
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                }

                                @Override
                                protected void onResourceCleared(@Nullable Drawable placeholder) {
                                }
                            });
                } else {
                    // With the flag off, the name is ignored and the fixed anonymous icon is
                    // shown.
                    loadAnonymousAvatar(avatarView);
                }
            } else {
                // 本地图片路径错误
                CrashReport.postCatchedException(new Throwable());
            }
        }
    }


    /**
     * Same as loadImageAvatarFull, with no completion callback.
     */
    public static void loadImageAvatar(String url, String background, ImageView avatarView, float opacity) {
        loadImageAvatarFull(url, background, avatarView, opacity, null);
    }


    /**
     * Works on any ImageView and puts the backdrop on the view's parent. The callback is called
     * only from the flag-on CDN branch, after success or failure; the admin, anonymous and http
     * paths return without calling it.
     */
    public static void loadImageAvatarFull(String url, String background, ImageView avatarView, float opacity, SetUserAvatarCallback callback) {
        //父布局用于设置头像背景
        View headBgPara = (View) avatarView.getParent();
        // Unlike loadAvatarView, style and name are set from the caller's raw url, before the
        // default name is chosen, so the view may receive null or an empty value.
        boolean octagon = isNftAvatar(url);
        //再次加载时需要重设八边形背景和头像
        if (avatarView instanceof RingAvatarView) {
            ((RingAvatarView) avatarView).setOctagonStyle(octagon);
            ((RingAvatarView) avatarView).setAvatarNameOrUrl(url);
        } else {
            // Views that are not RingAvatarView get no octagon handling. A debug log with the
            // current stack records where such a call came from.
            SLogHolder.logger.d("octagon 你用了非SoulAvatarView加载头像", Log.getStackTraceString(new Throwable()));
        }
        if (StringUtils.isEmpty(url) || "null".equals(url)) {
            url = "Meunbackground6";
        }

        if (!StringUtils.isEmpty(background) && !"null".equals(background)) {
        }

        if ("adminAvatar".equals(url)) {
            // 管理员头像直接置空
            avatarView.setImageDrawable(null);
            // For the admin name, an analytics event carrying the call stack is sent, and the
            // parent shows a bundled circular logo.
            Map<String, Object> map = new HashMap<>();
            map.put("stack", Log.getStackTraceString(new Throwable()));
            RingAnalyticsV2.getInstance().onEvent("pef", "admin_avataer_octagon", map);
            if (headBgPara!=null){
                headBgPara.setBackgroundResource(R.drawable.logo_soul_circle);
            }

        } else {
            if (headBgPara != null) {
                //预设圆形底色
                GradientDrawable gradientDrawable = (GradientDrawable) avatarView.getResources().getDrawable(R.drawable.shape_ovel).mutate();
                gradientDrawable.setColor(avatarView.getResources().getColor(R.color.color_4));
                headBgPara.setBackground(gradientDrawable);
            }

            Glide.with(MartianApp.getInstance()).clear(avatarView);

            RequestBuilder<Bitmap> requestBuilder = Glide.with(MartianApp.getInstance())
                    .asBitmap();

            if (octagon) {
                //八边形不用加下面的
                requestBuilder = requestBuilder.priority(Priority.HIGH);
            } else {
                requestBuilder = requestBuilder.circleCrop().priority(Priority.HIGH);
            }
            if (opacity == 0) {
                requestBuilder = requestBuilder.transform(new RoundedCornersTransform());
            }
            // 图片 URL 解析
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                if (ugcAnonymous) {
                    // The original name is kept in fileName and url is reused for the full CDN
                    // address, so after this point url no longer holds the name.
                    String fileName = url;
                    url = CDNSwitchUtils.getImgDomainHttp() + "heads/" + fileName + ".png";
                    url = CdnImageUrls.getAvatarUrl(url, "png", avatarView.getWidth());

                    requestBuilder.override(Target.SIZE_ORIGINAL).load(url)
                            .into(new CustomViewTarget<ImageView, Bitmap>(avatarView) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Same mosaic and oval cut as in loadAvatarView, followed by
                                    // the callback.
                                    avatarView.setImageBitmap(BitmapUtils.getOvalBitmap(BitmapUtils.BitmapMosaic(resource, 25)));
                                    if (callback != null) {
                                        callback.onFinish();
                                    }
                                }

                                // Failure still calls the callback, so the caller learns that the
                                // load has ended either way.
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    if (callback != null) {
                                        callback.onFinish();
                                    }
                                }

                                @Override
                                protected void onResourceCleared(@Nullable Drawable placeholder) {
                                }
                            });
                } else {
                    loadAnonymousAvatar(avatarView);
                }
            } else {
                // 本地图片路径错误
                CrashReport.postCatchedException(new Throwable());
            }
        }
    }

    /**
     * Loads at full opacity with no callback.
     */
    public static void loadImageAvatarNoCallback(String url, String background, ImageView avatarView) {
        loadImageAvatarWithCallback(url, background, avatarView, null);
    }

    /**
     * Loads at full opacity, passing the optional callback on to loadImageAvatarFull.
     */
    public static void loadImageAvatarWithCallback(String url, String background, ImageView avatarView, SetUserAvatarCallback callback) {
        loadImageAvatarFull(url, background, avatarView, 1, callback);
    }

    /**
     * loadPendantInternal treats a size of -1 by -1 as no size, so the pendant is loaded without
     * an override.
     */
    @Deprecated
    public static void loadPendant(String url, RingAvatarView avatarView) {
        int width = -1;
        int height = -1;
        loadPendantSized(url, avatarView, width, height);
    }

    @Deprecated
    public static void loadPendantSized(String url, RingAvatarView avatarView, int width, int height) {
        // Once the result arrives and is still current, it is set as the view's guardian pendant.
        loadPendantWithListener(url, avatarView, new Size(width, height), (drawable) -> setPendantDrawable(avatarView, drawable));
    }

    @Deprecated
    public static void loadPendantByTest(String url, RingAvatarView avatarView, int px) {
        // In the CDN test group, the pendant URL is sized to a px-by-px square; otherwise it is
        // loaded unsized.
        if (CDNSwitchUtils.isCutTestA()) {
            loadPendantWithSizeInt(url, avatarView, px);
        } else {
            loadPendantSized(url, avatarView, -1, -1);
        }
    }

    /**
     * Main-thread worker for loadAvatarAsync. Requests go through Glide.with(context), while the
     * destroyed check uses the view's own context.
     */
    private static void setupAvatar(Context context, RingAvatarView avatarView, String url, String background) {
        // Nothing is done once the view's context is destroyed.
        if (GlideUtils.isContextDestroyed(avatarView.getContext())) {
            return;
        }
        boolean octagon = isNftAvatar(url);
        // 再次加载时需要重设八边形背景和头像
        avatarView.setOctagonStyle(octagon);
        avatarView.setAvatarNameOrUrl(url);

        // The backdrop is reset before the optional background load, so an empty background leaves
        // the reset backdrop and not the previous one.
        avatarView.resetBackground();

        Glide.with(context).clear(avatarView);

        if (!TextUtils.isEmpty(background)) {
            loadAvatarBackground(avatarView, background);
        }

        // Only an empty value is replaced here; the literal text "null" is treated as a real name.
        if (StringUtils.isEmpty(url)) {
            url = "Meunbackground6";
        }

        // A name ending in "_gif" is fetched as a gif: "party_gif" becomes heads/party_gif.gif,
        // while "party" becomes heads/party.png.
        String extension = url.endsWith("_gif") ? "gif" : "png";
        // 图片 URL 解析
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String mUrl = CDNSwitchUtils.getImgDomainHttp() + "heads/" + url + "." + extension;
            RequestOptions requestOptions = new GlideOptionsBuilder()
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.explore_img_portrait_normal);
            // Circle crop is added only for names that are not NFT names; octagon avatars keep
            // their own shape.
            if (!octagon) {
                requestOptions = (RequestOptions) requestOptions.circleCrop();
            }
            Glide.with(context)
                    .asDrawable()
                    .apply(requestOptions)
                    .load(CdnImageUrls.getAvatarUrl(mUrl, extension, avatarView.getWidth()))
                    .into(avatarView);
        } else {
            // 本地图片路径错误
            CrashReport.postCatchedException(new Throwable());
        }
    }

    /**
     * Delegates with animated set to true, which only means the background is reset first.
     */
    private static void loadAvatarWithTransform(RingAvatarView avatarView, String url, String background, Transformation<Bitmap> transform) {
        loadAvatarRequest(avatarView, url, background, transform, true);
    }

    /**
     * Like loadAvatarRequest, but the caller can skip Glide's memory cache, which makes the image
     * load again from the disk cache or the network.
     */
    private static void loadAvatarWithOptions(RingAvatarView avatarView, String url, String background,
                                              Transformation<Bitmap> transform, int placeholder, boolean skipMemoryCache) {
        if (GlideUtils.isContextDestroyed(avatarView.getContext())) {
            return;
        }
        boolean octagon = isNftAvatar(url);
        avatarView.resetBackground();
        // 再次加载时需要重设八边形背景和头像
        avatarView.setOctagonStyle(octagon);
        avatarView.setAvatarNameOrUrl(url);

        Glide.with(avatarView).clear(avatarView);
        if (!TextUtils.isEmpty(background)) {
            loadAvatarBackground(avatarView, background);
        }
        if (StringUtils.isEmpty(url)) {
            url = "Meunbackground6";
        }
        String extension = url.endsWith("_gif") ? "gif" : "png";
        // An http or https value is not reported here; it is loaded as given, and only plain names
        // are turned into sized CDN URLs.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String mUrl = CDNSwitchUtils.getImgDomainHttp() + "heads/" + url + "." + extension;
            url = CdnImageUrls.getAvatarUrl(mUrl, extension, avatarView.getWidth());
        }
        RequestBuilder<Drawable> builder = Glide.with(avatarView).asDrawable();
        RequestOptions options = new GlideOptionsBuilder();
        if (octagon) {
            options = (RequestOptions) options.priority(Priority.HIGH);
        } else {
            options = (RequestOptions) options.circleCrop().priority(Priority.HIGH);
        }
        // If the caller gave a transform, it is applied on top of the shape options.
        builder.apply(transform != null ? options.transform(transform) : options)
                .priority(Priority.HIGH)
                .placeholder(R.drawable.explore_img_portrait_normal)
                .skipMemoryCache(skipMemoryCache)
                .load(url)
                .into(avatarView);
    }

    /**
     * Shared worker for the flag and transform wrappers. The animated flag only decides whether
     * the background is reset before loading.
     */
    private static void loadAvatarRequest(RingAvatarView avatarView, String url, String background,
                                          Transformation<Bitmap> transform, boolean animated) {
        if (GlideUtils.isContextDestroyed(avatarView.getContext())) {
            return;
        }
        boolean octagon = isNftAvatar(url);
        // With animated set to false, the current backdrop stays until a new background, if any,
        // arrives.
        if (animated) {
            avatarView.resetBackground();
        }
        // 再次加载时需要重设八边形背景和头像
        avatarView.setOctagonStyle(octagon);
        avatarView.setAvatarNameOrUrl(url);

        Glide.with(avatarView).clear(avatarView);
        if (!TextUtils.isEmpty(background)) {
            loadAvatarBackground(avatarView, background);
        }
        if (StringUtils.isEmpty(url)) {
            url = "Meunbackground6";
        }
        String extension = url.endsWith("_gif") ? "gif" : "png";
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String mUrl = CDNSwitchUtils.getImgDomainHttp() + "heads/" + url + "." + extension;
            url = CdnImageUrls.getAvatarUrl(mUrl, extension, avatarView.getWidth());
        }

        RequestBuilder<Drawable> builder = Glide.with(avatarView).asDrawable();
        RequestOptions options = new GlideOptionsBuilder();
        if (octagon) {
            options = (RequestOptions) options.priority(Priority.HIGH);
        } else {
            options = (RequestOptions) options.circleCrop().priority(Priority.HIGH);
        }
        builder.apply(transform != null ? options.transform(transform) : options)
                .priority(Priority.HIGH)
                .placeholder(R.drawable.explore_img_portrait_normal)
                .load(url).into(avatarView);
    }

    /**
     * Unlike the other workers, this one sets no octagon style or name and always circle-crops,
     * even for NFT names.
     */
    private static void loadAvatarTransformed(RingAvatarView avatarView, String url, String background, Transformation<Bitmap> transform) {
        if (GlideUtils.isContextDestroyed(avatarView.getContext())) {
            return;
        }
        avatarView.resetBackground();
        Glide.with(avatarView).clear(avatarView);
        if (!TextUtils.isEmpty(background)) {
            loadAvatarBackground(avatarView, background);
        }
        if (StringUtils.isEmpty(url)) {
            url = "Meunbackground6";
        }
        String extension = url.endsWith("_gif") ? "gif" : "png";
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String mUrl = CDNSwitchUtils.getImgDomainHttp() + "heads/" + url + "." + extension;
            url = CdnImageUrls.getAvatarUrl(mUrl, extension, avatarView.getWidth());
        }
        RequestBuilder<Drawable> builder = Glide.with(avatarView).asDrawable();
        RequestOptions options = (RequestOptions) new GlideOptionsBuilder().circleCrop().priority(Priority.HIGH);
        builder.apply(transform != null ? options.transform(transform) : options)
                .priority(Priority.HIGH)
                .placeholder(R.drawable.explore_img_portrait_normal)
                .load(url).into(avatarView);
    }

    /**
     * The loaded drawable goes to the caller's target instead of straight into the view, so the
     * caller decides how to show it. The request still uses the view for its Glide lifecycle.
     */
    private static void loadAvatarTarget(RingAvatarView avatarView, String url, String background, CustomViewTarget<RingAvatarView, Drawable> target) {
        if (GlideUtils.isContextDestroyed(avatarView.getContext())) {
            return;
        }
        boolean octagon = isNftAvatar(url);
        avatarView.resetBackground();
        // 再次加载时需要重设八边形背景和头像
        avatarView.setOctagonStyle(octagon);
        avatarView.setAvatarNameOrUrl(url);

        Glide.with(avatarView).clear(avatarView);
        if (!TextUtils.isEmpty(background)) {
            loadAvatarBackground(avatarView, background);
        }
        if (StringUtils.isEmpty(url)) {
            url = "Meunbackground6";
        }
        String extension = url.endsWith("_gif") ? "gif" : "png";
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String mUrl = CDNSwitchUtils.getImgDomainHttp() + "heads/" + url + "." + extension;
            url = CdnImageUrls.getAvatarUrl(mUrl, extension, avatarView.getWidth());
        }

        RequestBuilder<Drawable> builder;

        // When ConfigCenter reports disable_head_convert_webp as false, options come from
        // GlideOptionsBuilder; otherwise plain Glide builders are used. Either way, NFT names skip
        // the circle crop.
        if (!ConfigCenter.INSTANCE.getBoolean("disable_head_convert_webp")) {
            builder = Glide.with(avatarView).asDrawable();
            RequestOptions options = new GlideOptionsBuilder();
            if (octagon) {
                options = (RequestOptions) options.priority(Priority.HIGH);
            } else {
                options = (RequestOptions) options.circleCrop().priority(Priority.HIGH);
            }
            builder = builder.apply(options);
        } else {
            if (octagon) {
                builder = Glide.with(avatarView).asDrawable();
            } else {
                builder = Glide.with(avatarView).asDrawable().circleCrop();
            }
        }

        builder.priority(Priority.HIGH)
                .placeholder(R.drawable.explore_img_portrait_normal)
                .load(url).into(target);
    }

    /**
     * Shows the fixed remote anonymous icon, circle-cropped, with the portrait placeholder while
     * it loads. The request is bound to the application, not to an activity's lifecycle.
     */
    private static void loadAnonymousAvatar(ImageView avatarView) {
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .priority(Priority.HIGH);
        Glide.with(MartianApp.getInstance())
                .asBitmap()
                .apply(options)
                .priority(Priority.HIGH)
                .load("https://static.example/android/res/acc_default_anonymous_icon.webp")
                .placeholder(R.drawable.explore_img_portrait_normal)
                .into(avatarView);
    }

    // 加载打码头像；开关关闭或加载失败时显示匿名头像
    public static void loadAvatarOrAnonymous(RingAvatarView avatarView, String url, String background) {
        // Unlike loadAvatarView, this method does no octagon handling and loads into a target that
        // is not bound to the view.
        if (GlideUtils.isContextDestroyed(avatarView.getContext())) {
            return;
        }
        avatarView.resetBackground();
        Glide.with(MartianApp.getInstance()).clear(avatarView);
        if (!TextUtils.isEmpty(background)) {
            loadAvatarBackground(avatarView, background);
        }
        if (StringUtils.isEmpty(url)) {
            url = "Meunbackground6";
        } else {
            // An http or https url ends the method after the background request has already
            // started, so no avatar image is set in that case.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // 本地图片路径错误
                CrashReport.postCatchedException(new Throwable());
                return;
            }
        }
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .priority(Priority.HIGH);

        // With the flag off, the name is never fetched and the anonymous icon is shown directly.
        if (!ugcAnonymous) {
            loadAnonymousAvatar(avatarView);
        } else {
            Glide.with(MartianApp.getInstance()).asBitmap()
                    .apply(options)
                    .priority(Priority.HIGH)
                    .load(CdnImageUrls.getAvatarUrl(CDNSwitchUtils.getImgDomainHttp() + "heads/" + url + ".png", "png", avatarView.getWidth()))
                    .placeholder(R.drawable.explore_img_portrait_normal)
                    .into(new CustomTarget<Bitmap>() {
                        // Any failure of the CDN load falls back to the anonymous icon, so a name
                        // that cannot be loaded still shows an image.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            loadAnonymousAvatar(avatarView);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The pixelated oval bitmap is set by hand because this target is not
                            // tied to the view.
                            avatarView.setImageBitmap(BitmapUtils.getOvalBitmap(BitmapUtils.BitmapMosaic(resource, 25)));
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    /**
     * Runs at once on the main thread. From any other thread, the same work is posted with
     * LightExecutor.runBodyOnMain, so the view is only touched on the main thread.
     */
    @SuppressLint("CheckResult")
    public static void loadAvatarAsync(Context context, RingAvatarView avatarView, String url, String background) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            setupAvatar(context, avatarView, url, background);
            return;
        } else {
            LightExecutor.runBodyOnMain(() -> {
                        setupAvatar(context, avatarView, url, background);
                        return null;
                    }
            );
        }
    }

    /**
     * 1. 不加载背景图
     * 2. 直接加载头像，不限制尺寸
     */
    @SuppressLint("CheckResult")
    public static void loadAvatarSimple(RingAvatarView avatarView, String url) {
        // Unlike the other loaders, url is passed to Glide unchanged: no CDN path, no default name
        // and no background load.
        boolean octagon = isNftAvatar(url);
        avatarView.setOctagonStyle(octagon);
        avatarView.setAvatarNameOrUrl(url);
        avatarView.resetBackground();
        // Clearing the pendant means a later loadPendantInternal call with the same URL starts a
        // fresh load, since its early return needs an existing pendant drawable.
        avatarView.setGuardianPendant(null);

        Glide.with(avatarView).clear(avatarView);

        RequestOptions options =  new GlideOptionsBuilder();
        options = octagon ? options.priority(Priority.HIGH).placeholder(R.drawable.explore_img_portrait_normal)
                : options.circleCrop().priority(Priority.HIGH).placeholder(R.drawable.explore_img_portrait_normal);
        Glide.with(avatarView)
                .asDrawable()
                .apply(options)
                .load(url)
                .into(avatarView);
    }

    @SuppressLint("CheckResult")
    public static void loadAvatarWithFlag(RingAvatarView avatarView, String url, String background) {
        // Passes animated as true, so the background is reset before loading.
        loadAvatarAsyncFlag(avatarView, url, background, true);
    }

    /**
     * Uses the same main-thread dispatch as loadAvatarAsync, calling loadAvatarWithOptions with no
     * transform.
     */
    @SuppressLint("CheckResult")
    public static void loadAvatarAsyncSized(RingAvatarView avatarView, String url, String background, int placeholder, boolean skipMemoryCache) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            loadAvatarWithOptions(avatarView, url, background, null, placeholder, skipMemoryCache);
            return;
        } else {
            LightExecutor.runBodyOnMain(() -> {
                        loadAvatarWithOptions(avatarView, url, background, null, placeholder, skipMemoryCache);
                        return null;
                    }
            );
        }
    }

    /**
     * Uses the same main-thread dispatch, calling loadAvatarWithTransform, which resets the
     * background first.
     */
    @SuppressLint("CheckResult")
    public static void loadAvatarAsyncTransform(RingAvatarView avatarView, String url, String background, Transformation<Bitmap> transform) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            loadAvatarWithTransform(avatarView, url, background, transform);
            return;
        } else {
            LightExecutor.runBodyOnMain(() -> {
                        loadAvatarWithTransform(avatarView, url, background, transform);
                        return null;
                    }
            );
        }
    }

    /**
     * Uses the same main-thread dispatch; the result is delivered to the caller's target.
     */
    public static void loadAvatarAsyncTarget(RingAvatarView avatarView, String url, String background, CustomViewTarget<RingAvatarView, Drawable> target) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            loadAvatarTarget(avatarView, url, background, target);
            return;
        } else {
            LightExecutor.runBodyOnMain(() -> {
                        loadAvatarTarget(avatarView, url, background, target);
                        return null;
                    }
            );
        }
    }

    /**
     * Uses the same main-thread dispatch, calling loadAvatarRequest with no transform.
     */
    public static void loadAvatarAsyncFlag(RingAvatarView avatarView, String url, String background, boolean animated) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            loadAvatarRequest(avatarView, url, background, null, animated);
            return;
        } else {
            LightExecutor.runBodyOnMain(() -> {
                        loadAvatarRequest(avatarView, url, background, null, animated);
                        return null;
                    }
            );
        }
    }

    /**
     * Uses the same main-thread dispatch, calling loadAvatarTransformed, which always
     * circle-crops.
     */
    public static void loadAvatarTransformAsync(RingAvatarView avatarView, String url, String background, Transformation<Bitmap> transform) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            loadAvatarTransformed(avatarView, url, background, transform);
            return;
        } else {
            LightExecutor.runBodyOnMain(() -> {
                        loadAvatarTransformed(avatarView, url, background, transform);
                        return null;
                    }
            );
        }
    }

    /**
     * 清空头像背景
     *
     * @param headview  头像view
     * @param isReadImg 是否将头像切换为已读图标
     */
    public static void clearAvatar(ImageView headview, boolean isReadImg) {
        //清空头像(头像切换为匿名)
        View headBgPara = (View) headview.getParent();
        // The parent's backdrop is removed and any running load on the view is cancelled before
        // the replacement image is set, so an old avatar cannot arrive afterwards.
        if (headBgPara != null) {
            headBgPara.setBackground(null);
        }
        Glide.with(MartianApp.getInstance()).clear(headview);
        // The anonymity image is a bundled resource decoded as a GIF with asGif and circle-cropped
        // at high priority.
        if (isReadImg) {
            //切换头像为已读图标
            headview.setImageResource(R.drawable.icon_anony_notice_read);
        } else {
            //设置匿名头像
            Glide.with(MartianApp.getInstance())
                    .asGif()
                    .circleCrop()
                    .priority(Priority.HIGH)
                    .load(R.drawable.img_soulavatar_anonymity)
                    .into(headview);
        }
    }

    public static void loadUserAvatar(Avatar avatar, final ImageView headview) {

        // A null avatar is replaced by one that uses the anonymous name for both name and color.
        // Either way, the avatar is drawn at full opacity.
        if (avatar == null) {
            avatar = new Avatar("Avatar_V3_anonymous", "Avatar_V3_anonymous");
        }
        loadNamedAvatar(avatar.name, avatar.color, headview, 1);
    }

    @Deprecated
    public static void loadNamedAvatarLegacy(String name, String background, ImageView imageView) {
        loadNamedAvatarCallbackLegacy(name, background, imageView, null);
    }

    public static void loadNamedAvatar(String name, String background, ImageView imageView, float opacity) {
        loadNamedAvatarWithCallback(name, background, imageView, opacity, null);
    }

    public static void loadNamedAvatarWithCallback(String name, String background, ImageView imageView,
                                                   float opacity, SetUserAvatarCallback callback) {
        // The parent is read before any checks and may be null, in which case no background is
        // drawn.
        View headBgPara = (View) imageView.getParent();
        if (StringUtils.isEmpty(name) || "null".equals(name)) {
            name = "Meunbackground6";
        }

        if ("adminAvatar".equals(name)) {
            // 管理员头像直接置空
            Map<String, Object> map = new HashMap<>();
            map.put("stack", Log.getStackTraceString(new Throwable()));
            RingAnalyticsV2.getInstance().onEvent("pef", "admin_avataer_octagon", map);
            imageView.setImageDrawable(null);

            if (headBgPara!=null){
                headBgPara.setBackgroundResource(R.drawable.logo_soul_circle);
            }
        } else {
            // The background goes onto the parent through its own tagged target, so clearing
            // imageView on the next line does not cancel it.
            loadParentBackground(background, imageView, opacity, headBgPara);
            Glide.with(MartianApp.getInstance()).clear(imageView);

            // Here NFT detection uses the name after the default has been substituted.
            boolean octagon = isNftAvatar(name);
            if (imageView instanceof RingAvatarView) {
                ((RingAvatarView) imageView).setOctagonStyle(octagon);
                ((RingAvatarView) imageView).setAvatarNameOrUrl(name);
            } else {
                SLogHolder.logger.d("octagon 你用了非SoulAvatarView加载头像", Log.getStackTraceString(new Throwable()));
            }

            RequestBuilder<Drawable> requestBuilder = Glide.with(AppHolder.getContext()).asDrawable();

            RequestOptions options = new GlideOptionsBuilder();

            if (octagon) {
                options = (RequestOptions) options.priority(Priority.HIGH);
            } else {
                options = (RequestOptions) options.circleCrop().priority(Priority.HIGH);
            }
            // An opacity of exactly 0 adds RoundedCornersTransform on top of the shape options.
            requestBuilder.apply(opacity == 0 ? options.transform(new RoundedCornersTransform()) : options);

            String extension = name.endsWith("_gif") ? "gif" : "png";
            // 图片 URL 解析
            if (!name.startsWith("http://") && !name.startsWith("https://")) {
                String url = CDNSwitchUtils.getImgDomainHttp() + "heads/" + name + "." + extension;
                requestBuilder.load(CdnImageUrls.getAvatarUrl(url, extension, imageView.getWidth()))
                        .listener(new RequestListener<Drawable>() {
                            // Returning false lets Glide go on to handle the failure on the view;
                            // the listener only reports that the load has finished.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                        Target<Drawable> target, boolean isFirstResource) {
                                if (callback != null) {
                                    callback.onFinish();
                                }
                                return false;
                            }

                            // Returning false lets Glide set the drawable on the view as usual.
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (callback != null) {
                                    callback.onFinish();
                                }
                                return false;
                            }
                        }).into(imageView);
            } else {
                // 本地图片路径错误
                CrashReport.postCatchedException(new Throwable());
            }

        }
    }

    @Deprecated
    public static void loadNamedAvatarCallbackLegacy(String name, String background, ImageView imageView, SetUserAvatarCallback callback) {
        loadNamedAvatarWithCallback(name, background, imageView, 1, callback);
    }

    /**
     * Same name handling as loadNamedAvatarWithCallback, but with no shape options: no circle
     * crop, no octagon style and no callback.
     */
    public static void loadNamedAvatarSimple(String name, String background, ImageView imageView, float opacity) {
        View headBgPara = (View) imageView.getParent();
        if (StringUtils.isEmpty(name) || "null".equals(name)) {
            name = "Meunbackground6";
        }

        if ("adminAvatar".equals(name)) {
            Map<String, Object> map = new HashMap<>();
            map.put("stack", Log.getStackTraceString(new Throwable()));
            RingAnalyticsV2.getInstance().onEvent("pef", "admin_avataer_octagon", map);
            // 管理员头像直接置空
            imageView.setImageDrawable(null);
            if (headBgPara!=null){
                headBgPara.setBackgroundResource(R.drawable.logo_soul_circle);
            }
        } else {
            loadParentBackground(background, imageView, opacity, headBgPara);
            Glide.with(MartianApp.getInstance()).clear(imageView);
            RequestBuilder<Drawable> requestBuilder = Glide.with(MartianApp.getInstance()).asDrawable()
                    .priority(Priority.HIGH);
            if (opacity == 0) {
                requestBuilder.transform(new RoundedCornersTransform());
            }
            String extension = name.endsWith("_gif") ? "gif" : "png";
            // 图片 URL 解析
            if (!name.startsWith("http://") && !name.startsWith("https://")) {
                String url = CDNSwitchUtils.getImgDomainHttp() + "heads/" + name + "." + extension;
                requestBuilder.load(CdnImageUrls.getAvatarUrl(url, extension, imageView.getWidth()))
                        .into(imageView);
            } else {
                // 本地图片路径错误
                CrashReport.postCatchedException(new Throwable());
            }

        }
    }

    /**
     * Builds the raw CDN address with no width sizing; for example, "star_gif" gives the image
     * domain + "heads/star_gif.gif". A null name throws at endsWith.
     */
    public static String getAvatarUrl(@NonNull String name) {
        String extension = name.endsWith("_gif") ? "gif" : "png";
        String url = CDNSwitchUtils.getImgDomainHttp() + "heads/" + name + "." + extension;
        return url;
    }

    /**
     * Like loadNamedAvatarSimple, but the URL is not adapted by CdnImageUrls, and
     * RadiusCornerTransform with the given radius is applied at load time.
     */
    public static void loadNamedAvatarCropped(String name, String background, ImageView imageView, float opacity, int radius) {
        View headBgPara = (View) imageView.getParent();
        if (StringUtils.isEmpty(name) || "null".equals(name)) {
            name = "Meunbackground6";
        }

        if ("adminAvatar".equals(name)) {
            Map<String, Object> map = new HashMap<>();
            map.put("stack", Log.getStackTraceString(new Throwable()));
            RingAnalyticsV2.getInstance().onEvent("pef", "admin_avataer_octagon", map);
            // 管理员头像直接置空
            imageView.setImageDrawable(null);
            if (headBgPara!=null){
                headBgPara.setBackgroundResource(R.drawable.logo_soul_circle);
            }
        } else {
            loadParentBackground(background, imageView, opacity, headBgPara);
            Glide.with(MartianApp.getInstance()).clear(imageView);
            RequestBuilder<Drawable> requestBuilder = Glide.with(MartianApp.getInstance()).asDrawable()
                    .priority(Priority.HIGH);
            if (opacity == 0) {
                requestBuilder.transform(new RoundedCornersTransform());
            }
            String extension = name.endsWith("_gif") ? "gif" : "png";
            // 图片 URL 解析
            if (!name.startsWith("http://") && !name.startsWith("https://")) {
                String url = CDNSwitchUtils.getImgDomainHttp() + "heads/" + name + "." + extension;
                requestBuilder.load(url)
                        .transform(new RadiusCornerTransform(radius))
                        .into(imageView);
            } else {
                // 本地图片路径错误
                CrashReport.postCatchedException(new Throwable());
            }
        }


    }

    /**
     * Substring test anywhere in the value: "NFT-7" and "heads/NFT-7.png" both count, while null
     * or empty give false.
     */
    public static boolean isNftAvatar(String url) {
        return !TextUtils.isEmpty(url) && url.contains("NFT-");
    }

    /**
     * Exact string match against one fixed account id; null gives false.
     */
    public static boolean isSpecialId(String accountId) {
        return "3058".equals(accountId);
    }


    /**
     * Receives the pendant drawable only when the load is still current for the view.
     */
    public interface OnPendantLoadListener {
        void onSuccess(Drawable drawable);
    }

    /**
     * Signals that an avatar load has ended, whether it succeeded or failed.
     */
    public interface SetUserAvatarCallback {
        void onFinish();
    }

    private static void setPendantDrawable(RingAvatarView avatarView, Drawable drawable) {
        avatarView.setGuardianPendant(drawable);
    }

    /**
     * The loaded pendant is set straight onto the view as its guardian pendant.
     */
    public static void loadPendantWithSize(String pendant, Size pendantTargetSize, RingAvatarView avatarView) {
        loadPendantWithListener(pendant, avatarView, pendantTargetSize, avatarView::setGuardianPendant);
    }

    /**
     * 加载头像框到 ImageView
     */
    @Deprecated
    public static void loadPendantImage(String pendant, ImageView imageView) {
        // The URL is prepared with no size. The prepared URL is stored in the tag, while Glide
        // loads the raw pendant value.
        String new_url = CDNSwitchUtils.preHandlePendantUrl(pendant, null);

        // Returns early when the view's tag equals the raw pendant string; a null pendant never
        // counts as the same.
        boolean is_same_pendant = (pendant != null && imageView.getTag(R.id.avatar_id) != null
                && pendant.equals(imageView.getTag(R.id.avatar_id)));
        if (is_same_pendant) {
            return;
        }
        imageView.setTag(R.id.avatar_id, new_url);
        Glide.with(imageView)
                .load(pendant)
                .into(imageView);
    }

    /**
     * Square target: a px of 120 gives a 120-by-120 size for both URL preparation and the Glide
     * override.
     */
    public static void loadPendantWithSizeInt(String pendant, RingAvatarView avatarView, int px) {
        Size target = new Size(px, px);
        loadPendantWithListener(pendant, avatarView, target, avatarView::setGuardianPendant);
    }

    public static void loadPendantWithListener(String pendant, RingAvatarView avatarView,
                                               Size pendantTargetSize, OnPendantLoadListener listener) {
        loadPendantInternal(pendant, avatarView, pendantTargetSize, listener, null);
    }

    /**
     * Core pendant loader. The view's R.id.avatar_id tag records the latest prepared URL, and the
     * target checks it when the result arrives so results for older requests are dropped.
     */
    public static void loadPendantInternal(String pendant, RingAvatarView avatarView, Size pendantSize,
                                           OnPendantLoadListener listener, RequestOptions options) {
        String new_url = CDNSwitchUtils.preHandlePendantUrl(pendant, pendantSize);

        // Example: requesting URL A again while A's drawable is shown returns here with no work;
        // if the drawable is null, A is loaded again.
        boolean is_same_pendant = (new_url != null && new_url.equals(avatarView.getTag(R.id.avatar_id)));
        if (is_same_pendant && avatarView.getGuardianPendantDrawable() != null) {
            return;
        }
        // The old pendant is removed and the tag is updated before the checks below. So an empty
        // pendant or a destroyed context still leaves the view with no pendant, and marks earlier
        // loads as stale.
        avatarView.setGuardianPendant(null);
        avatarView.setTag(R.id.avatar_id, new_url);
        // Resets the R.id.load_avatar_id tag on the avatar view itself; loadParentBackground uses
        // that same key on the parent view.
        avatarView.setTag(R.id.load_avatar_id, null);

        boolean pendantInvalid = TextUtils.isEmpty(pendant) || GlideUtils.isContextDestroyed(avatarView.getContext());
        if (pendantInvalid) {
            return;
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(avatarView)
                .load(new_url);

        // Only a size with both sides positive overrides the target size; null, -1 or 0 leave the
        // target's own size.
        if (pendantSize != null && pendantSize.getWidth() > 0 && pendantSize.getHeight() > 0) {
            requestBuilder.override(pendantSize.getWidth(), pendantSize.getHeight());
        }

        // Caller options, such as MmWebpOptions, are applied after the override.
        if (options != null) {
            requestBuilder = requestBuilder.apply(options);
        }

        requestBuilder.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // SimpleTarget is not bound to the view, so Glide does not cancel it when a new
                // request starts. This tag check is what stops an old pendant from overwriting a
                // newer one.
                boolean staleTarget = isStaleTarget();
                if (staleTarget) {
                    return;
                }

                if (listener != null) {
                    listener.onSuccess(resource);
                }
            }

            // view 的 tag 已指向其他头像框时，丢弃本次结果
            private boolean isStaleTarget() {
                // A result is stale when either URL is missing or the two differ. Trace: load A,
                // then B; the tag becomes B, A's result arrives, A does not equal B, so A is
                // dropped.
                boolean isStale = (new_url == null || avatarView.getTag(R.id.avatar_id) == null) || !new_url.equals(avatarView.getTag(R.id.avatar_id));
                return isStale;
            }
        });
    }

    @Deprecated
    public static void loadPendantDefaultSize(String pendant, RingAvatarView avatarView, OnPendantLoadListener listener) {
        // A null size means the pendant is loaded without an override.
        loadPendantWithListener(pendant, avatarView, null, listener);
    }

    /**
     * 加载头像框，开关开启时使用 mmwebp 选项
     */
    public static void loadPendantWithOptions(String pendant, RingAvatarView avatarView,
                                              Size pendantTargetSize, OnPendantLoadListener listener) {
        // Same as loadPendantWithListener, plus MmWebpOptions while useMmWebp is on.
        RequestOptions options = null;
        if (useMmWebp) {
            options = MmWebpOptions.create();
        }
        loadPendantInternal(pendant, avatarView, pendantTargetSize, listener, options);
    }

    /**
     * 图片头像框加载
     */
    public static void loadImagePendant(String pendant, ImageView avatarView, int px) {
        // In the CDN test group, the pendant is sized to px and loaded straight into the
        // ImageView, with no duplicate check and no tag; otherwise the deprecated unsized path is
        // used.
        if (CDNSwitchUtils.isCutTestA()) {
            boolean pendantIgnored = TextUtils.isEmpty(pendant) || GlideUtils.isContextDestroyed(avatarView.getContext());
            if (pendantIgnored) {
                return;
            }
            Size size = new Size(px, px);
            String newUrl = CDNSwitchUtils.preHandlePendantUrl(pendant, size);
            Glide.with(avatarView)
                    .load(newUrl)
                    .into(avatarView);
        } else {
            loadPendantImage(pendant, avatarView);
        }
    }
}
