/*
 * Binds the dialog layout l_cm_layout_nft_select_share_exhibition_dialog, whose root must be a
 * LinearLayoutCompat, to a ViewPager2 and two TextViews. inflate builds the view and passes it to
 * bind. bind resolves sharePager, tvShare and tvTitle in that order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.camera.cpnt.R;
import androidx.viewpager2.widget.ViewPager2;


public final class LCmLayoutNftSelectShareExhibitionDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final ViewPager2 sharePager;
    @NonNull
    public final TextView shareText;
    @NonNull
    public final TextView titleText;

    private LCmLayoutNftSelectShareExhibitionDialogBinding(@NonNull LinearLayoutCompat rootView,
                                                           @NonNull ViewPager2 sharePager, @NonNull TextView shareText,
                                                           @NonNull TextView titleText) {
        this.rootView = rootView;
        this.sharePager = sharePager;
        this.shareText = shareText;
        this.titleText = titleText;
    }

    /**
     * Returns a binding with every field set, or throws. id tracks the ID being looked up, so the
     * message names the one that failed.
     */
    @NonNull
    public static LCmLayoutNftSelectShareExhibitionDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.sharePager;
            ViewPager2 sharePager = ViewBindings.findChildViewById(rootView, id);
            if (sharePager != null) {
                // The field is shareText but the layout ID is tvShare; likewise titleText comes
                // from tvTitle. Renaming an ID in the layout means changing these R.id references,
                // not the field names.
                id = R.id.tvShare;
                TextView shareText = ViewBindings.findChildViewById(rootView, id);
                if (shareText != null) {
                    id = R.id.tvTitle;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The root is cast only after every lookup succeeds, so a missing child is
                        // reported before a wrong root type could throw ClassCastException.
                        return new LCmLayoutNftSelectShareExhibitionDialogBinding((LinearLayoutCompat) rootView,
                                sharePager, shareText, titleText);
                    }
                }
            }
            // Any null lookup ends here, and id keeps the ID that failed for the message below.
            break missingId;
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LCmLayoutNftSelectShareExhibitionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null. The inflater gets attachToRoot false, so
     * it returns the LinearLayoutCompat root that bind casts.
     */
    @NonNull
    public static LCmLayoutNftSelectShareExhibitionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.l_cm_layout_nft_select_share_exhibition_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
