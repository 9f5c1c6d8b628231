/*
 * Binds R.layout.layout_music_media_menu_edittext, whose root is a SizeChangeLayout. Both inflate
 * methods end in bind, which looks up three required descendants by id and exposes the root a
 * second time as container. It throws a NullPointerException naming the first id it cannot find.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.ui.SizeChangeLayout;
import cn.syvefen.android.square.view.MyEditText;

public final class LayoutMusicMediaMenuEdittextBinding implements ViewBinding {
    @NonNull
    private final SizeChangeLayout rootView;

    @NonNull
    public final TextView btnSend;

    @NonNull
    public final MyEditText editText;

    /**
     * Refers to the same object as rootView; it is the public way to reach the root as a field
     * rather than through getRoot.
     */
    @NonNull
    public final SizeChangeLayout container;

    @NonNull
    public final ImageView ivSendGift;

    private LayoutMusicMediaMenuEdittextBinding(@NonNull SizeChangeLayout rootView,
            @NonNull TextView btnSend, @NonNull MyEditText editText,
            @NonNull SizeChangeLayout container, @NonNull ImageView ivSendGift) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.editText = editText;
        this.container = container;
        this.ivSendGift = ivSendGift;
    }

    @Override
    @NonNull
    public SizeChangeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMusicMediaMenuEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMusicMediaMenuEdittextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; when attachToParent is true the root is
        // appended with addView, so parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_music_media_menu_edittext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMusicMediaMenuEdittextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_send;
            TextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.editText;
            MyEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // container is the root itself, obtained by cast rather than lookup, so it is never
            // reported missing. The cast throws ClassCastException for another root type before
            // ivSendGift is searched.
            SizeChangeLayout container = (SizeChangeLayout) rootView;

            id = R.id.ivSendGift;
            ImageView ivSendGift = ViewBindings.findChildViewById(rootView, id);
            if (ivSendGift == null) {
                break missingId;
            }

            return new LayoutMusicMediaMenuEdittextBinding((SizeChangeLayout) rootView, btnSend,
                    editText, container, ivSendGift);
        }
        // id holds the last assigned lookup, which is the one that failed, e.g. R.id.ivSendGift
        // when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
