/*
 * Shows a popup with the user's avatar enlarged to a square. onCreateContentView inflates the
 * layout, onViewCreated wires the click listeners and schedules the avatar sizing and load, and
 * show() may reveal a headwear entry before displaying the window. Tapping the avatar area or the
 * close icon dismisses the popup. When the user has a commodity URL, the entry opens an H5 page
 * through the router and records exposure and click tracking events.
 */
package cn.syvefen.android.component.home.user.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.utils.HeadHelper;
import cn.cynevel.android.component.SoulRouter;

import com.quarolor.component.componentlib.service.user.bean.User;

import web.UrlBuilder;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

public class UserHeadPop extends BasePopupWindow {

    private User user;
    private ImageView headImage;
    private FragmentManager fragmentManager;
    /**
     * When true, show() reveals tv_meta_set_my_guardian instead of tv_set_my_guardian.
     */
    private boolean metaMode = false;


    public UserHeadPop(Context context, User user) {
        super(context);
        this.user = user;
    }

    private void initView(View view) {
        findViewById(R.id.rl_head).setOnClickListener(view_ -> onHeadClick(view_));
        findViewById(R.id.iv_close).setOnClickListener(view_ -> onCloseClick(view_));
        findViewById(R.id.tv_guardian).setOnClickListener(view_ -> onGuardianClick(view_));
        findViewById(R.id.tv_meta_guardian).setOnClickListener(view_ -> onMetaGuardianClick(view_));

        headImage = (ImageView) findViewById(R.id.img_head);
        // Posted so it runs after layout, when getWidth() reports a measured width; run directly
        // here, the width could still be 0 and the square height would not be applied.
        headImage.post(() -> adjustHeadHeight());
    }

    private void onHeadClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private static void onGuardianClick(View view) {

    }

    private static void onMetaGuardianClick(View view1) {

    }

    /**
     * Makes the image square by setting its height to its width; for example, 720px wide gives
     * 720px tall. With width 0 the layout params are left alone, but the avatar is still loaded.
     */
    private void adjustHeadHeight() {
        int with = headImage.getWidth();
        if (with > 0) {
            ViewGroup.LayoutParams headParams = headImage.getLayoutParams();
            headParams.height = with;
            headImage.setLayoutParams(headParams);
        }
        HeadHelper.loadNamedAvatarCropped(user.avatarName, user.avatarBgColor, headImage, 1, 8);
    }

    @Override
    public View onCreateContentView() {
        View headView = createPopupById(R.layout.c_usr_pop_user_head);
        return headView;
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        initView(view);
    }

    public void show(FragmentManager fragmentManager) {
        // The entry appears only for a non-empty commodityUrl; otherwise show() just displays the
        // window. The exposure event is recorded on each show() call in which the entry is made
        // visible.
        if (!TextUtils.isEmpty(user.commodityUrl)){
            View setView = findViewById(R.id.tv_set_my_guardian);
            if (metaMode){
                setView = findViewById(R.id.tv_meta_set_my_guardian);
            }
            setView.setVisibility(View.VISIBLE);
            setView.setOnClickListener(view -> openHeadwearPage(view));
            PlatformTrackRecorder.recordExposureWithPairs("HomePage_HeadwearBuy_Exp");
        }
        this.fragmentManager = fragmentManager;
        super.showPopupWindow();
    }

    /**
     * Adds viewport=cover and show=1 as query parameters through UrlBuilder to Const.appBaseUrl
     * plus the pendant path. It passes the result under the "url" key to the /H5/H5Activity route,
     * then records the click event.
     */
    private static void openHeadwearPage(View view) {
        HashMap<String, String> params = new HashMap<>();
        params.put("viewport", "cover");
        params.put("show", "1");
        SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.buildUrl(Const.appBaseUrl + "account/#/profile/my-pendant", params)).navigate();
        PlatformTrackRecorder.recordClick("HomePage_HeadwearBuy_Clk");
    }


}
