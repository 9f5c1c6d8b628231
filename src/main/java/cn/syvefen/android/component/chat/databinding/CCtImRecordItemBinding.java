/*
 * Binds a one-text record item whose root is a ConstraintLayout. bind requires the text_record
 * child and throws a NullPointerException naming it when it is absent. inflate creates the layout
 * without attaching it, adds it to the parent only on request, and then binds the new view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtImRecordItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textRecord;

    private CCtImRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textRecord) {
        this.rootView = rootView;
        this.textRecord = textRecord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtImRecordItemBinding bind(@NonNull View view) {
        int id = R.id.text_record;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The root is cast only after text_record is found, so a wrong root type surfaces as
            // ClassCastException only when the child exists.
            return new CCtImRecordItemBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtImRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from XML are not applied, because
        // there is no parent to generate layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtImRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(R.layout.c_ct_im_record_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
