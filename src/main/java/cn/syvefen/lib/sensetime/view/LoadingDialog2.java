/*
 * A dialog in the MyDialog style that holds its activity only weakly. It builds its content by
 * inflating a layout through that activity in onCreate, and it stretches its window to fill the
 * screen each time it is shown.
 */
package cn.syvefen.lib.sensetime.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.syvefen.lib.sensetime.R;

import java.lang.ref.WeakReference;

public class LoadingDialog2 extends Dialog {

    private LoadingView loadingView;
    WeakReference<Activity> activityRef;

    public LoadingDialog2(@NonNull Context context) {
        super(context, R.style.MyDialog);
        // The cast means the context passed in must be an Activity, or construction throws
        // ClassCastException. The weak reference does not keep the activity from being garbage
        // collected.
        this.activityRef = new WeakReference<Activity>((Activity) context);
        initLoadingView();

    }

    private void initLoadingView() {
        loadingView = new LoadingView(getContext());
    }

    private void requestNoTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public Activity getActivity() {
        // Returns null once the activity has been collected.
        return activityRef.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested here, before setContentView adds any content.
        requestNoTitle();
        setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_gif_loading,null));
    }


    @Override
    public void show() {
        super.show();
        // This runs after super.show(), so the window gets MATCH_PARENT for both width and height
        // on every show, not just the first.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

}
