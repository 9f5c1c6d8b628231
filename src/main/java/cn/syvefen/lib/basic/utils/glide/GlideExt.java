/*
 * Runs a Glide callback only when ContextUtils reports the context as valid. The View overload
 * uses the view's context.
 */
package cn.syvefen.lib.basic.utils.glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import utils.ContextUtils;

/**
 * 避免通过Glide with传递的context is destroy而crash。
 */
public class GlideExt {
    public interface Interface {
        void doIfValidContext(RequestManager requestManager);
    }

    public static void runIfValidContext(Context context, Interface h) {
        // For an invalid context Glide.with is never reached, and the call silently does nothing.
        if (!ContextUtils.isContextInvalid(context)) {
            h.doIfValidContext(Glide.with(context));
        }
    }

    public static void runIfValidContext(View view, Interface h) {
        runIfValidContext(view.getContext(), h);
    }
}
