/*
 * Gives typed access to eight views inside the view_beautify_filter layout, whose root is a
 * LinearLayout. Inflation runs through inflate into bind, which looks up each child id in the
 * order the fields are declared. It stops at the first id not found and throws a
 * NullPointerException with that id's resource name. Only when all eight views are present does
 * bind call the private constructor, so every public field of a returned binding is non-null.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.ChangeTintImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.android.mediaedit.views.slidebottom.SlideBottomLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class ViewBeautifyFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bg;

    @NonNull
    public final ChangeTintImageView ivFold;

    @NonNull
    public final LinearLayout llSeekbarW;

    @NonNull
    public final EasyRecyclerView rcSticker;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final SeekBar seekBarW;

    @NonNull
    public final SlideBottomLayout slideLayout;

    @NonNull
    public final TextView tvSeekBarProgressW;

    /**
     * The constructor is private and called only by bind once all eight views are found, which
     * keeps the NonNull promise on each field.
     */
    private ViewBeautifyFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
            @NonNull ChangeTintImageView ivFold, @NonNull LinearLayout llSeekbarW,
            @NonNull EasyRecyclerView rcSticker, @NonNull RelativeLayout rlContent,
            @NonNull SeekBar seekBarW, @NonNull SlideBottomLayout slideLayout,
            @NonNull TextView tvSeekBarProgressW) {
        this.rootView = rootView;
        this.bg = bg;
        this.ivFold = ivFold;
        this.llSeekbarW = llSeekbarW;
        this.rcSticker = rcSticker;
        this.rlContent = rlContent;
        this.seekBarW = seekBarW;
        this.slideLayout = slideLayout;
        this.tvSeekBarProgressW = tvSeekBarProgressW;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBeautifyFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is left detached, with no parent to supply its layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBeautifyFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for the root
        // without adding it. Attaching is done by the addView call below, which dereferences
        // parent, so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.view_beautify_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBeautifyFilterBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId: {
            id = R.id.bg;
            LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.ivFold;
            // The found view is cast to ChangeTintImageView on assignment, so an element of
            // another class under this id throws ClassCastException rather than the missing-view
            // error.
            ChangeTintImageView ivFold = ViewBindings.findChildViewById(rootView, id);
            if (ivFold == null) {
                break missingId;
            }

            id = R.id.llSeekbarW;
            LinearLayout llSeekbarW = ViewBindings.findChildViewById(rootView, id);
            if (llSeekbarW == null) {
                break missingId;
            }

            id = R.id.rc_sticker;
            EasyRecyclerView rcSticker = ViewBindings.findChildViewById(rootView, id);
            if (rcSticker == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.seekBarW;
            SeekBar seekBarW = ViewBindings.findChildViewById(rootView, id);
            if (seekBarW == null) {
                break missingId;
            }

            id = R.id.slideLayout;
            SlideBottomLayout slideLayout = ViewBindings.findChildViewById(rootView, id);
            if (slideLayout == null) {
                break missingId;
            }

            id = R.id.tvSeekBarProgressW;
            TextView tvSeekBarProgressW = ViewBindings.findChildViewById(rootView, id);
            if (tvSeekBarProgressW == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast. The cast runs only after all eight
            // children are found, so a wrong root class shows up as ClassCastException, not as a
            // missing id.
            return new ViewBeautifyFilterBinding((LinearLayout) rootView, bg, ivFold, llSeekbarW,
                    rcSticker, rlContent, seekBarW, slideLayout, tvSeekBarProgressW);
        }
        // The id is whichever was assigned last before the break. For example, a layout missing
        // seekBarW reports seekBarW, and slideLayout and tvSeekBarProgressW are never searched
        // for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
