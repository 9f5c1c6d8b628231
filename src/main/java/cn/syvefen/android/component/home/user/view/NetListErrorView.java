/*
 * Inflates a network-error panel into this LinearLayout and attaches throttled click handlers
 * through RxUtils2. Tapping the reload image checks connectivity, then either shows a toast or
 * calls the registered NetErrorView.OnReloadListener. The root layout gets a handler that does
 * nothing.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.square.view.NetErrorView;

import app.rxutil.RxUtils2;
import app.util2.NetworkUtils;
import app.util2.ToastUtils;

public class NetListErrorView extends LinearLayout {
    /**
     * Set through setOnReloadListener; while it is null, a reload tap with the network available
     * has no effect.
     */
    NetErrorView.OnReloadListener reloadListener;

    public NetListErrorView(Context context) {
        super(context);
        initView(context);
    }

    public NetListErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NetListErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private ImageView reloadView;

    /**
     * Every constructor calls this after super, so the layout and handlers exist whichever
     * constructor the inflater picks.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_list_net_error, this);
        reloadView = (ImageView) findViewById(R.id.reload);
        RxUtils2.throttleClicks(v -> onReloadClick(v), reloadView);
        RxUtils2.throttleClicks(v -> onRootClick(v), findViewById(R.id.rootLayout));
    }

    /**
     * 有效无额外操作的rootView Click
     */
    private static void onRootClick(Object v) throws Exception {
    }


    private void onReloadClick(Object v) throws Exception {
        // With no connection the listener is never reached; the user only sees the toast.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showText("网络未连接，请检查网络后再试~");
        } else {
            if (reloadListener != null) {
                reloadListener.onReload();
            }
        }
    }

    public void setOnReloadListener(NetErrorView.OnReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * A separate type from NetErrorView.OnReloadListener, which is the type the field and setter
     * use.
     */
    public interface OnReloadListener {
        void onReload();
    }

}
