/*
 * Binds the c_st_dialog_follow_show_set layout, which has three TextViews and four ImageViews
 * under a LinearLayout root, to typed final fields. inflate creates the layout unattached,
 * optionally adds it to the given parent, and passes the root to bind. bind looks up seven
 * required IDs in sequence and builds the binding only if every one resolves. If one does not, it
 * throws with the resource name of the first failure. getRoot returns the root passed to bind.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStDialogFollowShowSetBinding implements ViewBinding {
    /**
     * Filled from R.id.all_text; meText likewise comes from R.id.me_text.
     */
    @NonNull
    public final TextView allText;

    /**
     * Filled from R.id.cancel, the same ID name used by the bottom watching setting binding; each
     * binding searches only under its own root.
     */
    @NonNull
    public final TextView cancelText;

    /**
     * Filled from R.id.follow_all_image and paired in naming with followMeImage from
     * R.id.follow_me_image.
     */
    @NonNull
    public final ImageView followAllImage;

    @NonNull
    public final ImageView followMeImage;

    @NonNull
    public final TextView meText;

    /**
     * Filled from R.id.select_show_all; selectShowMe comes from R.id.select_show_me.
     */
    @NonNull
    public final ImageView selectShowAll;

    @NonNull
    public final ImageView selectShowMe;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Private and reached only from bind once all seven views are found, so each field is non-null
     * for the binding's lifetime.
     */
    private CStDialogFollowShowSetBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView allText,
                                          @NonNull TextView cancelText,
                                          @NonNull ImageView followAllImage,
                                          @NonNull ImageView followMeImage,
                                          @NonNull TextView meText,
                                          @NonNull ImageView selectShowAll,
                                          @NonNull ImageView selectShowMe) {
        this.rootLayout = rootView;
        this.allText = allText;
        this.cancelText = cancelText;
        this.followAllImage = followAllImage;
        this.followMeImage = followMeImage;
        this.meText = meText;
        this.selectShowAll = selectShowAll;
        this.selectShowMe = selectShowMe;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CStDialogFollowShowSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStDialogFollowShowSetBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable      ViewGroup parent,
                                                        boolean attachToRoot) {
        // The layout is always inflated unattached so that the returned view is its own root. The
        // parent, if any, is used only for layout parameters.
        final View rootView = inflater.inflate(R.layout.c_st_dialog_follow_show_set, parent, false);
        // attachToRoot true with a null parent fails on the addView call.
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static CStDialogFollowShowSetBinding bind(@NonNull View rootView) {
        // Records the ID being looked up at each step, so that after a null result the error
        // refers to it.
        int id;
        missingId:
        {
            // The order of lookups is all_text, cancel, follow_all_image, follow_me_image,
            // me_text, select_show_all, select_show_me. Only the first missing one in this order
            // is reported.
            id = R.id.all_text;
            final TextView allText = ViewBindings.findChildViewById(rootView, id);
            if (allText != null) {
                id = R.id.cancel;
                final TextView cancel = ViewBindings.findChildViewById(rootView, id);
                if (cancel != null) {
                    id = R.id.follow_all_image;
                    final ImageView followAllImage = ViewBindings.findChildViewById(rootView, id);
                    if (followAllImage != null) {
                        id = R.id.follow_me_image;
                        final ImageView followMeImage = ViewBindings.findChildViewById(rootView, id);
                        if (followMeImage != null) {
                            id = R.id.me_text;
                            final TextView meText = ViewBindings.findChildViewById(rootView, id);
                            if (meText != null) {
                                id = R.id.select_show_all;
                                final ImageView selectShowAll = ViewBindings.findChildViewById(rootView, id);
                                if (selectShowAll != null) {
                                    id = R.id.select_show_me;
                                    final ImageView selectShowMe = ViewBindings.findChildViewById(rootView, id);
                                    if (selectShowMe != null) {
                                        // Runs only when every lookup succeeded. It also requires
                                        // the root view to be a LinearLayout.
                                        return new CStDialogFollowShowSetBinding((LinearLayout) rootView, allText, cancel,
                                                followAllImage, followMeImage, meText, selectShowAll, selectShowMe);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if select_show_me alone is missing, six lookups succeed, id ends as
        // R.id.select_show_me, and the message shows that resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
