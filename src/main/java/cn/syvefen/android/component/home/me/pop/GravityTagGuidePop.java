/*
 * Lazy popup that shows a single guide image anchored to the top of the screen.
 * onCreateContentView inflates the layout, then onViewCreated sets placement and outside-touch
 * behavior and puts the imageResource field into the layout's image view.
 */
package cn.syvefen.android.component.home.me.pop;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.home.R;

import razerdp.basepopup.BaseLazyPopupWindow;

public class GravityTagGuidePop extends BaseLazyPopupWindow {

    private int imageResource;

    @Override
    public void onViewCreated(@NonNull View contentView) {
        // 弹窗位置及外部点击等配置
        setBackground(null);
        setPopupGravity(Gravity.TOP);
        // Outside touches both reach the views underneath and dismiss the popup.
        setOutSideTouchable(true);
        setOutSideDismiss(true);

        ImageView imageView = contentView.findViewById(R.id.imageView);
        imageView.setImageResource(this.imageResource);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.c_usr_pop_gravity_tag_guide);
        return contentView;
    }

    protected GravityTagGuidePop() {
        super(null);
    }
}
