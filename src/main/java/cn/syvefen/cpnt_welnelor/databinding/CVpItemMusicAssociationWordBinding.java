/*
 * Binds the c_vp_item_music_association_word layout, whose root is itself a TextView. Because of
 * that, bind does no id lookup. It casts the view it receives and stores that same object as both
 * the root and textView.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemMusicAssociationWordBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private CVpItemMusicAssociationWordBinding(@NonNull TextView rootView,
                                               @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMusicAssociationWordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMusicAssociationWordBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_music_association_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMusicAssociationWordBinding bind(@NonNull View rootView) {
        // With no children to look up, the only check is on rootView itself. It fails with the
        // message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view is not a TextView. textView and getRoot()
        // then return the same object.
        TextView textView = (TextView) rootView;

        return new CVpItemMusicAssociationWordBinding((TextView) rootView, textView);
    }
}
