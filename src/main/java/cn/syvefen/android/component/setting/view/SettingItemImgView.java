/*
 * Builds a settings row from a fixed layout holding an icon, a title and a head image. The icon
 * and title come from XML attributes, and the head image comes from an Avatar on request. Each
 * constructor calls initViews, which inflates the layout into this view and caches the three child
 * views; setAvatar later draws into the cached head view.
 */
package cn.syvefen.android.component.setting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService;
import cn.syvefen.android.component.setting.R;
import cn.cynevel.android.component.SoulRouter;

public class SettingItemImgView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private ImageView headView;

    public SettingItemImgView(Context context) {
        super(context);
        initViews(context, null);
    }

    public SettingItemImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public SettingItemImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public void initViews(Context context, AttributeSet attrs) {
        // Clearing the children first stops a repeat call of this public method from stacking a
        // second inflated layout.
        this.removeAllViews();

        LayoutInflater.from(context).inflate(R.layout.c_st_view_setting_item_img, this);
        iconView = findViewById(R.id.setting_item_img_icon);
        titleView = findViewById(R.id.setting_item_img_title);
        headView = findViewById(R.id.setting_item_img_head);

        TypedArray array = null;
        // Without attributes, as from the one-argument constructor, the layout's own icon and
        // title stay as inflated.
        if (attrs != null) {
            array = context.obtainStyledAttributes(attrs, R.styleable.SettingItemImgView);
        }
        if (array != null) {
            // A missing icon attribute falls back to more_icon_mine, while a missing title leaves
            // the layout's text.
            int imageId = array.getResourceId(R.styleable.SettingItemImgView_icon, R.drawable.more_icon_mine);
            iconView.setImageResource(imageId);
            String title = array.getString(R.styleable.SettingItemImgView_title);
            if (title != null) {
                titleView.setText(title);
            }
            array.recycle();
        }
    }

    public void setAvatar(Avatar avatar) {
        // The avatar and headView are handed to the HeadHelperService obtained from the router.
        SoulRouter.instance().service(HeadHelperService.class)
                .setUserAvatar(avatar, headView);
    }
}
