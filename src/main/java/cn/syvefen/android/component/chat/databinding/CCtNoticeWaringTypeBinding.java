/*
 * Binds a notice layout to typed fields for a close icon, an ExpandableTextView content area and a
 * title. inflate creates the layout and always routes through bind, which finds each child by id
 * in the order close, content, title and throws on the first one that is absent. The root must be
 * a ConstraintLayout, because both bind and getRoot treat it as one.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.ui.ExpandableTextView;

public final class CCtNoticeWaringTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView cCtNoticeClose;

    /**
     * bind needs the child with this id to be an ExpandableTextView; a child of another type under
     * this id fails with ClassCastException in bind.
     */
    @NonNull
    public final ExpandableTextView cCtNoticeWarningContent;

    @NonNull
    public final TextView cCtNoticeWarningTitle;

    private CCtNoticeWaringTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView cCtNoticeClose,
            @NonNull ExpandableTextView cCtNoticeWarningContent,
            @NonNull TextView cCtNoticeWarningTitle) {
        this.rootView = rootView;
        this.cCtNoticeClose = cCtNoticeClose;
        this.cCtNoticeWarningContent = cCtNoticeWarningContent;
        this.cCtNoticeWarningTitle = cCtNoticeWarningTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtNoticeWaringTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtNoticeWaringTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater from adding the view. attachToParent decides that
        // instead, and it requires a non-null parent when true.
        View root = inflater.inflate(R.layout.c_ct_notice_waring_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtNoticeWaringTypeBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that could not be found.
        int id;
        // Any null lookup breaks out with id left on that lookup, so the throw below reports
        // exactly that view.
        missingId: {
            id = R.id.c_ct_notice_close;
            ImageView cCtNoticeClose = ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeClose == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_warning_content;
            ExpandableTextView cCtNoticeWarningContent = ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeWarningContent == null) {
                break missingId;
            }

            id = R.id.c_ct_notice_warning_title;
            TextView cCtNoticeWarningTitle = ViewBindings.findChildViewById(rootView, id);
            if (cCtNoticeWarningTitle == null) {
                break missingId;
            }

            return new CCtNoticeWaringTypeBinding((ConstraintLayout) rootView, cCtNoticeClose,
                    cCtNoticeWarningContent, cCtNoticeWarningTitle);
        }
        // For example, a missing title leaves id as R.id.c_ct_notice_warning_title, and its
        // resource name becomes part of the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
