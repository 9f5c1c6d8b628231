/*
 * Binds the c_ct_group_chat_im_record layout, a ConstraintLayout root with a clear text and an
 * imRecord RecyclerView. Callers inflate it through either inflate overload or bind an existing
 * root; in each case bind checks both views before returning.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtGroupChatImRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView clear;

    @NonNull
    public final RecyclerView imRecord;

    private CCtGroupChatImRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView clear, @NonNull RecyclerView imRecord) {
        this.rootView = rootView;
        this.clear = clear;
        this.imRecord = imRecord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupChatImRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupChatImRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that attaching is decided solely by attachToParent
        // below.
        View root = inflater.inflate(R.layout.c_ct_group_chat_im_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupChatImRecordBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so the break path reports the lookup that failed,
        // with clear checked before im_record.
        missingId: {
            id = R.id.clear;
            TextView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.im_record;
            // The RecyclerView is only bound here; adapter and layout manager setup is left to the
            // caller.
            RecyclerView imRecord = ViewBindings.findChildViewById(rootView, id);
            if (imRecord == null) {
                break missingId;
            }

            // Both lookups have succeeded here, so the cast of the root is the only remaining way
            // this can fail.
            return new CCtGroupChatImRecordBinding((ConstraintLayout) rootView, clear, imRecord);
        }
        // Example: with clear present and im_record absent, id holds R.id.im_record and the
        // exception names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
