/*
 * Gives typed access to the three views of the c_usr_dialog_head_recommend layout under a
 * LinearLayout root: an image, a RecyclerView and a text view. The inflate overloads create the
 * tree and pass it to bind. bind resolves each child by id and either builds the binding or
 * throws, naming the first view it could not find.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrDialogHeadRecommendBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting the root view it was given to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView close;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView save;

    private CUsrDialogHeadRecommendBinding(@NonNull LinearLayout root, @NonNull ImageView close,
            @NonNull RecyclerView recycler, @NonNull TextView save) {
        this.root = root;
        this.close = close;
        this.recycler = recycler;
        this.save = save;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CUsrDialogHeadRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogHeadRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching, when requested, is done by addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_dialog_head_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogHeadRecommendBinding bind(@NonNull View rootView) {
        int id;
        // For example, if close and recycler are found but save is not, id still holds R.id.save
        // when the break runs, so the exception names save.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.save;
            TextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null views; the cast fails with
            // ClassCastException if the root is not a LinearLayout.
            return new CUsrDialogHeadRecommendBinding((LinearLayout) rootView, close, recycler,
                    save);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
