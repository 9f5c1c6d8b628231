/*
 * Binds the tuya grid layout, whose root is an UnNestedScrollRecyclerView. bind casts the root
 * once and stores it twice: as the private root returned by getRoot and as the public recyclerView
 * field. Both names therefore refer to one object.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.view.UnNestedScrollRecyclerView;
import cn.syvefen.android.square.R;

public final class LayoutTuyaGridviewBinding implements ViewBinding {
    @NonNull
    private final UnNestedScrollRecyclerView rootView;

    @NonNull
    public final UnNestedScrollRecyclerView recyclerView;

    private LayoutTuyaGridviewBinding(@NonNull UnNestedScrollRecyclerView rootView,
                                      @NonNull UnNestedScrollRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public UnNestedScrollRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTuyaGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTuyaGridviewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching separately keeps the recycler view,
        // not the parent, as the object bound below.
        View root = inflater.inflate(R.layout.layout_tuya_gridview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTuyaGridviewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no findChildViewById call here, because the list is the root itself. The cast
        // succeeds only when the layout's root is of this class.
        UnNestedScrollRecyclerView recyclerView = (UnNestedScrollRecyclerView) rootView;

        return new LayoutTuyaGridviewBinding((UnNestedScrollRecyclerView) rootView, recyclerView);
    }
}
