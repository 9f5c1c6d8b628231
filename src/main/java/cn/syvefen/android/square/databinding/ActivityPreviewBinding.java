/*
 * Binds the views of the activity_preview layout under a RelativeLayout root to typed public
 * fields. inflate creates the tree and calls bind. bind looks up thirteen children by ID, sorted
 * by ID name, then passes them to the private constructor in field order. Several field names
 * differ from their IDs, so matching a field to its view must go through bind's lookups. Any
 * missing ID aborts binding with an exception naming it.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.android.square.photopicker.view.HackyViewPager;
import cn.syvefen.android.square.R;

public final class ActivityPreviewBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the cast root and is not looked up by ID.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from the view with ID preview_back.
     */
    @NonNull
    public final ImageView backImage;

    /**
     * Filled from the ID tvCollectExpression.
     */
    @NonNull
    public final TextView collectExpression;

    @NonNull
    public final TextView downText;

    /**
     * Filled from the ID tvEdit.
     */
    @NonNull
    public final TextView editText;

    @NonNull
    public final LinearLayout footer;

    /**
     * A LoadingView from the platform dialog package, found under ID preview_loading.
     */
    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ImageView overImage;

    @NonNull
    public final ImageView selectImage;

    @NonNull
    public final LinearLayout smallIconContainer;

    @NonNull
    public final HorizontalScrollView smallIconScroll;

    @NonNull
    public final TextView textNum;

    /**
     * A plain RelativeLayout found under preview_title, not a nested binding as in the photo
     * picker.
     */
    @NonNull
    public final RelativeLayout titleBar;

    /**
     * Filled from preview_vp, typed as HackyViewPager, so the cast fails if the layout uses
     * another pager class.
     */
    @NonNull
    public final HackyViewPager viewPager;

    /**
     * Parameters follow field order, which differs from the order in which bind finds the views.
     */
    private ActivityPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backImage,
            @NonNull TextView collectExpression,
            @NonNull TextView downText,
            @NonNull TextView editText,
            @NonNull LinearLayout footer,
            @NonNull LoadingView loadingView,
            @NonNull ImageView overImage,
            @NonNull ImageView selectImage,
            @NonNull LinearLayout smallIconContainer,
            @NonNull HorizontalScrollView smallIconScroll,
            @NonNull TextView textNum,
            @NonNull RelativeLayout titleBar,
            @NonNull HackyViewPager viewPager) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.collectExpression = collectExpression;
        this.downText = downText;
        this.editText = editText;
        this.footer = footer;
        this.loadingView = loadingView;
        this.overImage = overImage;
        this.selectImage = selectImage;
        this.smallIconContainer = smallIconContainer;
        this.smallIconScroll = smallIconScroll;
        this.textNum = textNum;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; a caller asking to attach must also pass a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreviewBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so that, after a break, the throw reports the one
        // that failed.
        int id;
        missingId: {
            // First of thirteen lookups; the first absent ID in this sequence is the one reported.
            id = R.id.preview_back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.preview_down;
            TextView downText = ViewBindings.findChildViewById(rootView, id);
            if (downText == null) {
                break missingId;
            }

            id = R.id.preview_foot;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.preview_loading;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.preview_over;
            ImageView overImage = ViewBindings.findChildViewById(rootView, id);
            if (overImage == null) {
                break missingId;
            }

            id = R.id.preview_select;
            ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
            if (selectImage == null) {
                break missingId;
            }

            id = R.id.preview_textnum;
            TextView textNum = ViewBindings.findChildViewById(rootView, id);
            if (textNum == null) {
                break missingId;
            }

            id = R.id.preview_title;
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.preview_vp;
            HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // From here on the IDs lack the preview_ prefix, but they are still checked in name
            // order.
            id = R.id.smallIconContainer;
            LinearLayout smallIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (smallIconContainer == null) {
                break missingId;
            }

            id = R.id.smallIconScroll;
            HorizontalScrollView smallIconScroll = ViewBindings.findChildViewById(rootView, id);
            if (smallIconScroll == null) {
                break missingId;
            }

            id = R.id.tvCollectExpression;
            TextView collectExpression = ViewBindings.findChildViewById(rootView, id);
            if (collectExpression == null) {
                break missingId;
            }

            id = R.id.tvEdit;
            TextView editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // Arguments must match the constructor's field order. Several have the same type, such
            // as four TextViews, so swapping two would still compile but bind the wrong views.
            return new ActivityPreviewBinding((RelativeLayout) rootView, backImage, collectExpression,
                    downText, editText, footer, loadingView, overImage, selectImage,
                    smallIconContainer, smallIconScroll, textNum, titleBar, viewPager);
        }
        // Example: if tvEdit is absent, the twelve earlier lookups passed, id equals R.id.tvEdit,
        // and getResourceName yields a name of the form package:id/tvEdit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
