/*
 * Keeps the views and page context for a header and fades the header's root layout, tying its
 * clickability to the fade. The image, content view, page name, page params and clickable flag are
 * only stored here.
 */
package cn.syvefen.android.component.home.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.lib.utils.ext.ViewExtKt;

public class MeHeaderController {
    private final ImageView imageView;
    private RelativeLayout rootLayout;
    private View contentView;
    private String pageName;
    private IPageParams pageParams;
    private boolean clickableEnabled;

    public MeHeaderController(ImageView imageView, RelativeLayout rootLayout, View contentView, String pageName, IPageParams pageParams, boolean clickableEnabled) {
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.pageName = pageName;
        this.pageParams = pageParams;
        this.clickableEnabled = clickableEnabled;
    }

    public void setHeaderAlpha(float alpha) {
        if (this.rootLayout != null && ViewExtKt.isVisible(this.rootLayout)) {
            this.rootLayout.setAlpha(alpha);
            // The alpha is read back after it is applied, so the header takes clicks only above
            // 0.4: at 0.3 it is unclickable and at 0.5 it is clickable. Nothing changes while the
            // root is null or not visible.
            this.rootLayout.setClickable(this.rootLayout.getAlpha() > 0.4F);
        }
    }

    public void trackEvent(String eventId, boolean robot, String type) {
    }
}
