package cn.syvefen.lib.basic.mvp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.uber.autodispose.AutoDisposeConverter;

/** View layer of an MVP screen: its context, resources and lifecycle-bound subscriptions. */
public interface IView {
    Context getContext();

    String getResourceStr(int id);

    String getResourceStr(int resId, Object... formatArgs);

    String[] getStringArray(int id);

    int getDimens(int res);

    int getResourceColor(int res);

    Drawable getResourceDrawable(int res);

    <C> AutoDisposeConverter<C> disposeConverter();

    Handler getHandler();
}
