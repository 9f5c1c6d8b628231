/*
 * Downloads a URL into a local file through Glide, then completes the JavaScript call with that
 * file's absolute path behind the asset host prefix, or calls fail if the load fails.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.graphics.drawable.Drawable;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.AppHolder;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import org.json.JSONObject;

public class PageViewApi {


    @JavascriptInterface
    public void getFileToTempPath(Object message, final CompletionHandler handler) {
        JSONObject jsonData = (JSONObject) message;
        // Uses the application context, so the load is not tied to any page's lifecycle.
        Glide.with(AppHolder.getContext())
                .asFile()
                .load(jsonData.optString("url"))
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        handler.fail();
                    }

                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // This prefixed form is what PageEventApi.invokeAction strips back off
                        // when it posts images.
                        handler.complete("https://smp.developer.example/assert/" + resource.getAbsolutePath());
                    }
                });
    }
}
