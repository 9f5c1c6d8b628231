/*
 * Inflates a picker layout and shows it by replacing everything inside a given parent view. The
 * constructor inflates, then runs the initData and initListeners hooks, which subclasses override
 * using findView; show attaches the root.
 */
package app.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvefen.android.client.component.middle.platform.R;

public class BasePickerView {
    private final FrameLayout.LayoutParams contentParams
            = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    private ViewGroup rootView;//附加的根view
    private int gravity = Gravity.BOTTOM;
    private Context context;
    protected ViewGroup contentContainer;//内容布局容器，可自定义
    protected ViewGroup parentView; //依附的父布局


    public BasePickerView(Context context, ViewGroup parentView) {
        this.context = context;
        this.parentView = parentView;

        // Hooks run from the constructor, so subclass field initializers have not run yet when
        // overrides execute.
        inflateView() ;
        initData() ;
        initListeners() ;
    }

    public View findView(int id) {
        return contentContainer.findViewById(id);
    }

    protected void inflateView() {
        // Passing parentView with attach false uses it only for inflation layout params; show does
        // the attaching.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_basepickerview, parentView, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        contentContainer.setLayoutParams(contentParams);
    }

    protected void initData() {
    }

    protected void initListeners() {

    }

    private void attachContent(View rootView) {
        // Clearing first makes the picker the parent's only child; calling show again re-adds the
        // same root.
        parentView.removeAllViews();
        parentView.addView(rootView) ;
    }

    public void show() {

        attachContent(rootView) ;
    }
}
