/*
 * Wraps the view_seekbar layout, whose RelativeLayout root holds a single SeekBar. inflate ends in
 * bind, which throws a NullPointerException naming seekBar if that view is absent.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class ViewSeekbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SeekBar seekBar;

    private ViewSeekbarBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar seekBar) {
        this.rootView = rootView;
        this.seekBar = seekBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSeekbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and the root added afterwards, so a non-null
        // parent is needed whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_seekbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSeekbarBinding bind(@NonNull View rootView) {
        int id = R.id.seekBar;
        SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
        if (seekBar == null) {
            // With only one view there is nothing to skip, so the error is thrown right here
            // instead of by breaking out of a labelled block.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The root passed in must be a RelativeLayout, or this cast throws ClassCastException.
        return new ViewSeekbarBinding((RelativeLayout) rootView, seekBar);
    }
}
