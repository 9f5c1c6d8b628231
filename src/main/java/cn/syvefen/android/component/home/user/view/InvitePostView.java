/*
 * Abstract header item for a RecyclerArrayAdapter that holds a LinearLayout, a position and a
 * callback. onBindView re-binds the stored position through bindPosition, and clicks on the view
 * with id tv_bottom are forwarded to Callback.onInviteBtnClick. The layout and position fields are
 * protected and are not assigned in this class.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.syvefen.android.component.home.R;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.cynevel.android.component.annotation.ClassExposed;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import app.util2.DensityUtils2;
import app.util2.ResourceUtils;

public abstract class InvitePostView implements View.OnClickListener , RecyclerArrayAdapter.ItemView {

    /**
     * Pixel sizes computed once, when the class is first loaded, from the application instance's
     * display density; for example, 20dp at density 3.0 gives 60px. The application instance must
     * exist before this class is first used.
     */
    private static final int dp20Px = DensityUtils2.dpToPx(MartianApp.getInstance(), 20);
    private static final int dp10Px = DensityUtils2.dpToPx(MartianApp.getInstance(), 10);
    private static final int dp16Px = DensityUtils2.dpToPx(MartianApp.getInstance(), 16);
    private static final int dp58Px = DensityUtils2.dpToPx(MartianApp.getInstance(), 58);
    private static final int dp43Px = DensityUtils2.dpToPx(MartianApp.getInstance(), 43);
    private static final int dp37Px = DensityUtils2.dpToPx(MartianApp.getInstance(), 37);

    @ClassExposed
    public interface Callback {
        void onInviteBtnClick();
    }

    /**
     * Holds -999 until something assigns it; onBindView passes whatever value it holds at bind
     * time.
     */
    protected int position = -999;
    protected LinearLayout layout;

    private Context context;
    private Callback callback;

    public InvitePostView(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public int getPosition() {
        return position;
    }

    public View getLayout() {
        return layout;
    }

    public boolean isVisible(){
        return ResourceUtils.isVisible(layout);
    }

    public void setVisible(boolean visible){
        ResourceUtils.setVisible(layout, visible);
    }


    @Override
    public void onBindView(View headerView) {
        bindPosition(position);
    }

    /**
     * Reacts only to the view with id tv_bottom. This object must be registered as that view's
     * click listener for the callback to fire, and a null callback is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bottom) {
            if (callback != null) {
                callback.onInviteBtnClick();
            }
        }
    }

    public void bindPosition(int position) {
        throw null;
    }

}
