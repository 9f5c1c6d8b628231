/*
 * Wraps the single-row message board layout, a LinearLayout root holding one text view; inflate
 * builds the view and hands it to bind, which finds that one child or throws.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.lib.sensetime.R;

/** Binding for l_cm_user_page_meta_message_board_line: a LinearLayout root with tvContent. */
public final class LCmUserPageMetaMessageBoardLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    private LCmUserPageMetaMessageBoardLineBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, matching the longer form called with null and
     * false.
     */
    @NonNull
    public static LCmUserPageMetaMessageBoardLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; attaching happens through addView
     * when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static LCmUserPageMetaMessageBoardLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.l_cm_user_page_meta_message_board_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With one child there is one lookup failure: tvContent absent below the root gives a
     * NullPointerException naming it. Separately, a root that is not a LinearLayout fails the
     * cast.
     */
    @NonNull
    public static LCmUserPageMetaMessageBoardLineBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new LCmUserPageMetaMessageBoardLineBinding((LinearLayout) rootView, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
