/*
 * Runs a two-tab header, "tabCamera" and "tabHand", whose highlight moves when the
 * ScrollConstraintLayout reports a left or right scroll. It also handles three EventBus events. A
 * picked camera result opens the video clip screen or the image edit screen. A back event presses
 * back on the host activity, and a media-save event posts ExtendStateEvent(false). The back and
 * media-save handlers move to the main thread through RxUtils2 and do nothing unless the fragment
 * is resumed.
 */
package cn.syvefen.lib.sensetime.ui.page.square;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.eventbus.EventBusHelper;
import app.rxutil.RxUtils2;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.BackEvent;
import cn.syvefen.lib.sensetime.bean.CameraPickEvent;
import cn.syvefen.lib.sensetime.bean.ExtendStateEvent;
import cn.syvefen.lib.sensetime.bean.MediaSaveEvent;
import cn.syvefen.lib.sensetime.media.video.edit.clip.view.activity.VideoClipActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.SquareCameraEditActivity;
import cn.syvefen.lib.sensetime.ui.page.launch.Presenter;
import cn.syvefen.lib.sensetime.ui.view.ScrollConstraintLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import app.util2.CollectionUtils2;

@RegisterEventBus
@Deprecated
public class LeftFragment extends BasePlatformFragment {
    @interface TabState {
    }

    private TextView handTab, cameraTab;
    private ScrollConstraintLayout tabLayout;
    private final int tabCount = 2;
    /**
     * Holds the tab key that the scroll listener changes and updateTabColors reads; it starts on
     * the camera tab.
     */
    private String selectedTab = "tabCamera";

    /**
     * Only the first path is used. Videos go to VideoClipActivity; anything else is an image,
     * edited as "gif" when the path contains ".gif" anywhere. A null event or empty list returns
     * before any launch or post, and ExtendStateEvent(false) follows every launch.
     */
    @Subscribe
    public void handleCameraPickPhoto(CameraPickEvent event) {
        if (event == null) {
            return;
        }
        ArrayList<String> resList = event.paths;
        boolean isVideo = event.isVideo;
        if (CollectionUtils2.isEmpty(resList)) {
            return;
        }
        if (isVideo) {
            VideoClipActivity.launch(getActivity(),resList.get(0),2,true);
        } else {
            String type = resList.get(0).contains(".gif") ? "gif" : "image";
            SquareCameraEditActivity.startEdit(getActivity(), resList.get(0), type);
        }
        EventBusHelper.post(new ExtendStateEvent(false));
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_left;
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViewsAndEvents(View view) {
        handTab = view.findViewById(R.id.tv_hand);
        cameraTab = view.findViewById(R.id.tv_camera);
        tabLayout = view.findViewById(R.id.cl_tab);
        // A left scroll moves from camera to hand and a right scroll moves back; a scroll toward
        // the already selected side changes nothing.
        tabLayout.setOnScrollListener(new ScrollConstraintLayout.OnScrollListener() {
            @Override
            public void onLeft() {
                if (selectedTab == "tabCamera") {
                    selectedTab = "tabHand";
                    updateTabColors();
                }
            }

            @Override
            public void onRight() {
                if (selectedTab == "tabHand") {
                    selectedTab = "tabCamera";
                    updateTabColors();
                }
            }
        });
        commitTabTransaction();
        updateTabColors();
        // Posted to the view's queue so the offset is applied after this initialization pass
        // rather than during it.
        tabLayout.post(() -> {
            scrollToCenter();
        });
    }

    /**
     * Measures the first child at its natural width, since an UNSPECIFIED spec ignores parent
     * limits, and scrolls the row by a quarter of it. For example, a 402 px child gives scrollX
     * 100 under integer division.
     */
    private void scrollToCenter() {
        View childView = tabLayout.getChildAt(0);
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        childView.measure(spec, spec);
        int childWidth = childView.getMeasuredWidth();
        tabLayout.setScrollX((childWidth / 4));
    }


    private void commitTabTransaction() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.commitAllowingStateLoss();
    }


    @Override
    protected void initData() {

    }

    /**
     * Only text colours change: the selected tab is full white and the other is white at alpha
     * 0x99, about 60% opacity. An unknown key leaves both unchanged.
     */
    private void updateTabColors() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        switch (selectedTab) {
            case "tabCamera":
                cameraTab.setTextColor(Color.parseColor("#ffffff"));
                handTab.setTextColor(Color.parseColor("#99ffffff"));
                break;
            case "tabHand":
                handTab.setTextColor(Color.parseColor("#ffffff"));
                cameraTab.setTextColor(Color.parseColor("#99ffffff"));
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    @Subscribe
    public void handleBackEvent(BackEvent event) {
        RxUtils2.runOnMain(this::onBackResult);
    }

    /**
     * The resumed check keeps a back event that arrives while the fragment is paused or hidden
     * from popping the host activity.
     */
    private void onBackResult(Boolean aBoolean)  throws Exception{
        if (!isResumed()) {
            return;
        }
        getActivity().onBackPressed();
    }

    @Subscribe
    public void handleMediaSave(MediaSaveEvent event) {
        RxUtils2.runOnMain(this::onMediaSaveResult);
    }

    /**
     * Uses the same resumed gate, then posts the same ExtendStateEvent(false) that the pick
     * handler sends.
     */
    private void onMediaSaveResult(Boolean aBoolean) throws Exception {
        if (!isResumed()) {
            return;
        }
        EventBusHelper.post(new ExtendStateEvent(false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
