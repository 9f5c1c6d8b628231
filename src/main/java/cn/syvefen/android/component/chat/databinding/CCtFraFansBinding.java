/*
 * Wraps the fans-list layout so callers get its empty-state header text and its recycler as typed
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which resolves both children and constructs the holder. getRoot returns the top
 * LinearLayout for the caller to place or return as a fragment view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class CCtFraFansBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView headerEmpty;
    @NonNull
    public final EasyRecyclerView rvFansRecycler;

    private CCtFraFansBinding(@NonNull LinearLayout rootView, @NonNull TextView headerEmpty, @NonNull EasyRecyclerView rvFansRecycler) {
        this.rootLayout = rootView;
        this.headerEmpty = headerEmpty;
        this.rvFansRecycler = rvFansRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CCtFraFansBinding bind(@NonNull View view) {
        // Set only when a lookup fails, so the exception below can name the first missing child.
        int id;
        TextView headerEmpty = (TextView) ViewBindings.findChildViewById(view, R.id.header_empty);
        if (headerEmpty != null) {
            EasyRecyclerView rvFansRecycler = (EasyRecyclerView) ViewBindings.findChildViewById(view, R.id.rv_fans_recycler);
            if (rvFansRecycler != null) {
                return new CCtFraFansBinding((LinearLayout) view, headerEmpty, rvFansRecycler);
            }
            id = R.id.rv_fans_recycler;
        } else {
            id = R.id.header_empty;
        }
        // Reached only when a lookup returned null. The message carries the full resource name of
        // that ID; for example, a layout lacking rv_fans_recycler fails here after header_empty
        // was found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtFraFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout params. Attaching is
        // done explicitly below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_fra_fans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
