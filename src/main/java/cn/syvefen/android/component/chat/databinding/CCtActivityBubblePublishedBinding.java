/*
 * Binds the c_ct_activity_bubble_published layout, whose RelativeLayout root contains text views,
 * an EditText, linear groups, frames and a RecyclerView across sixteen typed fields. Fifteen of
 * them are found by id under the root; rootLayout is the root cast to RelativeLayout. bind checks
 * the ids one by one inside a labeled block and breaks out at the first view not found, letting
 * the single throw after the block report that id by name. Instances exist only through bind,
 * which both inflate overloads reach, so callers can use every field without null checks.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtActivityBubblePublishedBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same view object is also stored in rootLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final TextView countTv;

    @NonNull
    public final TextView defaultStatusTv;

    @NonNull
    public final TextView doneCountTv;

    @NonNull
    public final EditText inputEdt;

    @NonNull
    public final LinearLayout inputLl;

    @NonNull
    public final ImageView moodIv;

    /**
     * Filled from the root itself rather than by a lookup, so it and getRoot() refer to one view.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout selectStatusLl;

    @NonNull
    public final FrameLayout skinBottomFl;

    @NonNull
    public final TextView skinNameTv;

    @NonNull
    public final LinearLayout skinViewLl;

    @NonNull
    public final FrameLayout statusContainerFl;

    @NonNull
    public final RecyclerView statusRv;

    @NonNull
    public final TextView statusTv;

    /**
     * Private, so bind is the only path that builds an instance, and the non-null fields rest on
     * its checks.
     */
    private CCtActivityBubblePublishedBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backIv, @NonNull TextView confirmTv, @NonNull TextView countTv,
            @NonNull TextView defaultStatusTv, @NonNull TextView doneCountTv,
            @NonNull EditText inputEdt, @NonNull LinearLayout inputLl, @NonNull ImageView moodIv,
            @NonNull RelativeLayout rootLayout, @NonNull LinearLayout selectStatusLl,
            @NonNull FrameLayout skinBottomFl, @NonNull TextView skinNameTv,
            @NonNull LinearLayout skinViewLl, @NonNull FrameLayout statusContainerFl,
            @NonNull RecyclerView statusRv, @NonNull TextView statusTv) {
        // Each parameter goes to the field of the same name; the argument order in bind must
        // match, since several parameters share a type and a swap would still compile.
        this.rootView = rootView;
        this.backIv = backIv;
        this.confirmTv = confirmTv;
        this.countTv = countTv;
        this.defaultStatusTv = defaultStatusTv;
        this.doneCountTv = doneCountTv;
        this.inputEdt = inputEdt;
        this.inputLl = inputLl;
        this.moodIv = moodIv;
        this.rootLayout = rootLayout;
        this.selectStatusLl = selectStatusLl;
        this.skinBottomFl = skinBottomFl;
        this.skinNameTv = skinNameTv;
        this.skinViewLl = skinViewLl;
        this.statusContainerFl = statusContainerFl;
        this.statusRv = statusRv;
        this.statusTv = statusTv;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivityBubblePublishedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater does not apply the root's layout_ attributes as layout
        // params, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityBubblePublishedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves attaching to the explicit addView below, which runs only when
        // attachToParent is true and then needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_activity_bubble_published, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityBubblePublishedBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the missing view.
        int id;
        // Leaving this block means the view with the current id is missing
        missingId: {
            // Order matters only for the error: if both countTv and statusRv were absent, the
            // break at countTv fires first and the message names countTv.
            id = R.id.backIv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.confirmTv;
            TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.countTv;
            TextView countTv = ViewBindings.findChildViewById(rootView, id);
            if (countTv == null) {
                break missingId;
            }

            id = R.id.defaultStatusTv;
            TextView defaultStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (defaultStatusTv == null) {
                break missingId;
            }

            id = R.id.doneCountTv;
            TextView doneCountTv = ViewBindings.findChildViewById(rootView, id);
            if (doneCountTv == null) {
                break missingId;
            }

            id = R.id.inputEdt;
            EditText inputEdt = ViewBindings.findChildViewById(rootView, id);
            if (inputEdt == null) {
                break missingId;
            }

            id = R.id.inputLl;
            LinearLayout inputLl = ViewBindings.findChildViewById(rootView, id);
            if (inputLl == null) {
                break missingId;
            }

            id = R.id.moodIv;
            ImageView moodIv = ViewBindings.findChildViewById(rootView, id);
            if (moodIv == null) {
                break missingId;
            }

            // No id is checked for rootLayout; instead this cast throws ClassCastException if the
            // root is not a RelativeLayout.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.selectStatusLl;
            LinearLayout selectStatusLl = ViewBindings.findChildViewById(rootView, id);
            if (selectStatusLl == null) {
                break missingId;
            }

            id = R.id.skinBottomFl;
            FrameLayout skinBottomFl = ViewBindings.findChildViewById(rootView, id);
            if (skinBottomFl == null) {
                break missingId;
            }

            id = R.id.skinNameTv;
            TextView skinNameTv = ViewBindings.findChildViewById(rootView, id);
            if (skinNameTv == null) {
                break missingId;
            }

            id = R.id.skinViewLl;
            LinearLayout skinViewLl = ViewBindings.findChildViewById(rootView, id);
            if (skinViewLl == null) {
                break missingId;
            }

            id = R.id.statusContainerFl;
            FrameLayout statusContainerFl = ViewBindings.findChildViewById(rootView, id);
            if (statusContainerFl == null) {
                break missingId;
            }

            // findChildViewById searches below the root, so these ids must be on descendants, not
            // on the root view.
            id = R.id.statusRv;
            RecyclerView statusRv = ViewBindings.findChildViewById(rootView, id);
            if (statusRv == null) {
                break missingId;
            }

            // Last check; a layout missing only statusTv still fails here, after all fourteen
            // earlier lookups succeed.
            id = R.id.statusTv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups returned non-null views.
            return new CCtActivityBubblePublishedBinding((RelativeLayout) rootView, backIv, confirmTv,
                    countTv, defaultStatusTv, doneCountTv, inputEdt, inputLl, moodIv, rootLayout,
                    selectStatusLl, skinBottomFl, skinNameTv, skinViewLl, statusContainerFl, statusRv,
                    statusTv);
        }
        // Reached only through a break; getResourceName expands the int id to package:id/name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
