/*
 * Sets up Glide for the app. applyOptions chooses a decode format from the heap size, turns off
 * hardware bitmaps, keeps only error logging, and sets a 30 MB memory cache and executors that log
 * uncaught throwables. registerComponents puts the GIF decoders and transcoder ahead of Glide's
 * defaults and sends every GlideUrl fetch through an OkHttp client with HttpInterceptor. Glide
 * calls applyOptions while it builds its instance and registerComponents with that instance, so
 * the decoders get the configured Glide.
 */
package com.quarolor.ringglide.extension;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.nio.ByteBuffer;

import okhttp3.OkHttpClient;

import on.ByteBufferResourceDecoder;
import on.ForwardMessageEvent;
import on.StreamGifDrawableDecoder;
import on.UserKeys;

import gifresource.Companion;

import giftranscode.GifResourceTranscoder;

import httpinterceptor.HttpInterceptor;

@GlideModule
public class GlideExpAppModule extends AppGlideModule {

    /**
     * The cast applies to maxMemory() before the division, so this is an eighth of the maximum
     * heap. For example, a 256 MB heap gives 32 MB.
     */
    private int maxHeapBytes = (int) Runtime.getRuntime().maxMemory() / 8;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        //根据设备内存大小，选择合适的图片格式
        DecodeFormat format = maxHeapBytes < 10 * 1024 * 1024 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888;
        // These default options apply to every request. With hardware bitmaps disallowed, decoded
        // bitmaps stay in ordinary memory where their pixels can be read.
        builder.setDefaultRequestOptions(new RequestOptions().format(format).disallowHardwareConfig());
        // A single strategy is shared by both executors, so a throwable that escapes a task on
        // either one reaches logThrowable.
        GlideExecutor.UncaughtThrowableStrategy eh = e -> logThrowable(e);
        builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor(eh));
        // The resize executor is a separate instance built by newSourceExecutor, so resizing does
        // not share threads with the disk cache.
        builder.setResizeExecutor(GlideExecutor.newSourceExecutor(eh));
        builder.setLogLevel(Log.ERROR);

        //初始化内存缓存，大小30M
        MemoryCache memoryCache = new LruResourceCache(30 * 1024 * 1024);
        // The cache size is fixed at 30 MB, whatever the heap size measured in maxHeapBytes.
        builder.setMemoryCache(memoryCache);
    }

    private static void logThrowable(Throwable e) {
        // The message is appended with no separator, and a null message appears as "null". The
        // throwable is passed as well, so its stack trace is logged.
        Log.e("GlideExpAppModule", new StringBuilder().append("GlideExecutor.UncaughtThrowableStrategy").append(e.getMessage()).toString(), e);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        // getDir creates the private "glide_temp" directory if it is missing. The one gifFactory
        // instance serves the InputStream path directly and the ByteBuffer path through
        // ByteBufferResourceDecoder.
        ForwardMessageEvent gifFactory = new ForwardMessageEvent(glide, glide.getContext().getDir("glide_temp", Context.MODE_PRIVATE));

        // prepend places these decoders ahead of any registered for the same source and resource
        // classes, so they are tried first when a Companion is requested.
        registry.prepend(InputStream.class, Companion.class, gifFactory);
        registry.prepend(ByteBuffer.class, Companion.class, new ByteBufferResourceDecoder(gifFactory));
        // register appends the Companion to GifDrawable transcoder after any existing transcoders.
        registry.register(Companion.class, pl.droidsonroids.gif.GifDrawable.class, new GifResourceTranscoder());
        // These go ahead of Glide's built-in decoders for Glide's own GifDrawable, so they take
        // InputStream and ByteBuffer GIF sources first.
        registry.prepend(InputStream.class, GifDrawable.class, new StreamGifDrawableDecoder());
        registry.prepend(ByteBuffer.class, GifDrawable.class, new UserKeys());

        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .addInterceptor(new HttpInterceptor())
                .build();
        // replace removes every existing GlideUrl to InputStream loader, so all URL loads use this
        // client and pass through HttpInterceptor.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));

    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning true lets Glide also read GlideModule entries declared in the manifest,
        // besides this annotated module.
        return true;
    }
}
