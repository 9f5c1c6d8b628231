/*
 * Binds the views of the activity_photo_picker layout to typed fields, including a nested binding
 * for an included title bar. inflate creates the view tree and calls bind. bind finds each child
 * by ID and casts the root to DropFinishLayout. It wraps the title bar view with
 * TabbarLayoutBinding before calling the private constructor. A missing ID aborts binding with an
 * exception naming that ID.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.view.DropFinishLayout;
import cn.syvefen.android.square.R;

public final class ActivityPhotoPickerBinding implements ViewBinding {
    @NonNull
    private final DropFinishLayout rootView;

    @NonNull
    public final RelativeLayout bottomTabBar;

    @NonNull
    public final ViewStub folderStub;

    @NonNull
    public final GridView photoGridView;

    @NonNull
    public final TextView photoNum;

    @NonNull
    public final TextView photoNumNum;

    /**
     * Same object as rootView, filled by casting the root rather than by an ID lookup.
     */
    @NonNull
    public final DropFinishLayout root;

    /**
     * Holds a binding object, not a view: its fields expose the children of the included title bar
     * layout.
     */
    @NonNull
    public final TabbarLayoutBinding titleBar;

    private ActivityPhotoPickerBinding(@NonNull DropFinishLayout rootView,
            @NonNull RelativeLayout bottomTabBar,
            @NonNull ViewStub folderStub,
            @NonNull GridView photoGridView,
            @NonNull TextView photoNum,
            @NonNull TextView photoNumNum,
            @NonNull DropFinishLayout root,
            @NonNull TabbarLayoutBinding titleBar) {
        this.rootView = rootView;
        this.bottomTabBar = bottomTabBar;
        this.folderStub = folderStub;
        this.photoGridView = photoGridView;
        this.photoNum = photoNum;
        this.photoNumNum = photoNumNum;
        this.root = root;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public DropFinishLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; attaching happens separately, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_photo_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoPickerBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the throw below reports whichever ID broke out of the
        // block.
        int id;
        missingId: {
            id = R.id.bottom_tab_bar;
            RelativeLayout bottomTabBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomTabBar == null) {
                break missingId;
            }

            id = R.id.folder_stub;
            // Typed as ViewStub, so this lookup expects the stub still in place, before it has
            // been inflated and replaced in the hierarchy.
            ViewStub folderStub = ViewBindings.findChildViewById(rootView, id);
            if (folderStub == null) {
                break missingId;
            }

            id = R.id.photo_gridview;
            GridView photoGridView = ViewBindings.findChildViewById(rootView, id);
            if (photoGridView == null) {
                break missingId;
            }

            id = R.id.photo_num;
            TextView photoNum = ViewBindings.findChildViewById(rootView, id);
            if (photoNum == null) {
                break missingId;
            }

            id = R.id.photo_num_num;
            TextView photoNumNum = ViewBindings.findChildViewById(rootView, id);
            if (photoNumNum == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top-level view is not a DropFinishLayout.
            DropFinishLayout root = (DropFinishLayout) rootView;

            id = R.id.title_bar;
            // Looked up as a plain View because it is the root of an included layout, and then
            // wrapped by TabbarLayoutBinding.bind.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            TabbarLayoutBinding binding_titleBar = TabbarLayoutBinding.bind(titleBar);

            return new ActivityPhotoPickerBinding((DropFinishLayout) rootView, bottomTabBar,
                    folderStub, photoGridView, photoNum, photoNumNum, root, binding_titleBar);
        }
        // Example: if photo_num is absent, bottom_tab_bar, folder_stub and photo_gridview were
        // found, id holds R.id.photo_num, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
