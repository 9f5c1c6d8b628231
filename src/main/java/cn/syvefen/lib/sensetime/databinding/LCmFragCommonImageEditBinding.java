/*
 * Holds typed references to an editing screen whose root is a RelativeLayout containing a title
 * ConstraintLayout, close and confirm controls, an ImageBottomEditFuncView, a
 * SmallImagePreviewView, a RingLoadingCircleView and several image and container views. Callers
 * get an instance either from inflate, which builds the layout and passes its root to bind, or
 * from bind on a view that is already inflated. bind resolves the ten child views by id in a fixed
 * order and returns only when every one is found; otherwise it throws, naming the first id it
 * could not find. An instance keeps no state beyond these final view references.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.ImageBottomEditFuncView;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.SmallImagePreviewView;

/**
 * All eleven fields are final and set once by the private constructor, so an instance always
 * refers to the views that bind found.
 */
public final class LCmFragCommonImageEditBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose return type is narrowed to
     * RelativeLayout so callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final ConstraintLayout ctlTitleTop;
    @NonNull
    public final ImageBottomEditFuncView editFuncView;
    @NonNull
    public final LinearLayout flAiLoading;
    @NonNull
    public final ImageView ivAiFilter;
    @NonNull
    public final ImageView ivAiFilterSelect;
    @NonNull
    public final FrameLayout llAiFilter;
    @NonNull
    public final RingLoadingCircleView pbPercent;
    @NonNull
    public final SmallImagePreviewView smallImagePreviewView;

    /**
     * Receives views that bind has already checked for null; it only stores the references and
     * does no lookup of its own.
     */
    private LCmFragCommonImageEditBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close, @NonNull TextView confirm, @NonNull ConstraintLayout ctlTitleTop, @NonNull ImageBottomEditFuncView editFuncView, @NonNull LinearLayout flAiLoading, @NonNull ImageView ivAiFilter, @NonNull ImageView ivAiFilterSelect, @NonNull FrameLayout llAiFilter, @NonNull RingLoadingCircleView pbPercent, @NonNull SmallImagePreviewView smallImagePreviewView) {
        this.rootLayout = rootView;
        this.closeButton = close;
        this.confirmText = confirm;
        this.ctlTitleTop = ctlTitleTop;
        this.editFuncView = editFuncView;
        this.flAiLoading = flAiLoading;
        this.ivAiFilter = ivAiFilter;
        this.ivAiFilterSelect = ivAiFilterSelect;
        this.llAiFilter = llAiFilter;
        this.pbPercent = pbPercent;
        this.smallImagePreviewView = smallImagePreviewView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static LCmFragCommonImageEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no LayoutParams from a container, and
        // nothing is attached; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmFragCommonImageEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams for the
        // parent's type while leaving the adding to the step below.
        View root = inflater.inflate(R.layout.l_cm_frag_common_image_edit, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root goes to bind whether or not it was attached, so both paths run the same lookups
        // and checks.
        return bind(root);
    }

    @NonNull
    public static LCmFragCommonImageEditBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up. When a lookup fails, control falls out
        // of the nested ifs with id naming exactly the missing view; for example, if close and
        // confirm are found but ctlTitleTop is not, id equals R.id.ctlTitleTop at the throw.
        int id = R.id.close;
        // Each found view is cast to its declared type, so a view with the right id but a
        // different class fails here with ClassCastException rather than the NullPointerException
        // below.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.confirm;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.ctlTitleTop;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (constraintLayout != null) {
                    id = R.id.editFuncView;
                    ImageBottomEditFuncView imageBottomEditFuncView = (ImageBottomEditFuncView) ViewBindings.findChildViewById(rootView, id);
                    if (imageBottomEditFuncView != null) {
                        id = R.id.flAiLoading;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout != null) {
                            id = R.id.ivAiFilter;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView2 != null) {
                                id = R.id.ivAiFilterSelect;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageView3 != null) {
                                    id = R.id.llAiFilter;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (frameLayout != null) {
                                        id = R.id.pbPercent;
                                        RingLoadingCircleView ringLoadingCircleView = (RingLoadingCircleView) ViewBindings.findChildViewById(rootView, id);
                                        if (ringLoadingCircleView != null) {
                                            id = R.id.smallImagePreviewView;
                                            SmallImagePreviewView smallImagePreviewView = (SmallImagePreviewView) ViewBindings.findChildViewById(rootView, id);
                                            if (smallImagePreviewView != null) {
                                                // Reached only after all ten lookups succeed; the
                                                // cast requires the layout's top view to be a
                                                // RelativeLayout.
                                                return new LCmFragCommonImageEditBinding((RelativeLayout) rootView, imageView, textView, constraintLayout, imageBottomEditFuncView, linearLayout, imageView2, imageView3, frameLayout, ringLoadingCircleView, smallImagePreviewView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
