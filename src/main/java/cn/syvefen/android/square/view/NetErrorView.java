/*
 * Error panel with a reload button, an optional back icon and optional right-hand text; it passes
 * a reload request to one listener only when the network is connected. Every constructor inflates
 * the layout into this view and wires the clicks, so the show and setter methods can be called
 * straight after construction. setOnReloadListener and the Kotlin onReload both write the same
 * field, so the last call wins.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.square.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.util2.NetworkUtils;
import app.util2.ToastUtils;

import app.rxutil.RxUtils2;

/**
 * @Description 网络异常页面
 */
public class NetErrorView extends LinearLayout implements ErrorView {
    private ImageView reloadButton;
    private ImageView backIcon;
    private TextView titleView;
    private TextView rightTextView;
    OnReloadListener reloadListener;
    public interface OnReloadListener {
        void onReload();
    }

    public NetErrorView(Context context) {
        super(context);
        initView(context);
    }

    public NetErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NetErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_net_error, this);
        reloadButton = findViewById(R.id.reload);
        backIcon = findViewById(R.id.icon_back);
        titleView = findViewById(R.id.title);
        rightTextView = findViewById(R.id.right_text);
        // Reload clicks go through the throttling helper, and the root layout gets a no-op handler
        // through the same helper.
        RxUtils2.throttleClicks(this::reload,reloadButton);
        RxUtils2.throttleClicks(NetErrorView::ignore,findViewById(R.id.rootLayout));
    }

    private static void ignore(Object o) throws Exception {
    }

    private void reload(Object o) throws Exception {
        // When offline, the user sees a toast and the listener is not called.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showText("网络未连接，请检查网络后再试~");
            return;
        }
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    public void showBackIcon() {
        backIcon.setVisibility(View.VISIBLE);
    }

    public void showRightText() {
        rightTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReload(@NonNull Function0<Unit> listener) {
        // Adapts the Kotlin function to OnReloadListener, replacing any listener set earlier.
        reloadListener = listener::invoke;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.reloadListener = listener;
    }

    public void setOnRightClickListener(OnClickListener l) {
        rightTextView.setOnClickListener(l);
    }

    public void setOnbackListener(OnClickListener l) {
        backIcon.setOnClickListener(l);
    }

    @Nullable
    @Override
    public View getView() {
        // The panel itself is the view handed back to callers of the ErrorView interface.
        return this;
    }
}
