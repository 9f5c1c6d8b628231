/*
 * Wraps the views of the c_vp_view_heart_beat_mode_choose layout: a divider plus nine numbered
 * groups, each made of a ConstraintLayout container, an ImageView and two TextViews (a plain one
 * and a Confirm one). That gives 37 child fields besides the root. inflate builds the layout and
 * delegates to bind, and bind can also be called on a root the caller inflated. bind resolves the
 * 37 ids in alphabetical order of field name and throws on the first one missing. Otherwise it
 * passes them, in the same order, to the private constructor. Nothing is reassigned afterwards,
 * and getRoot returns the root that bind was given.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

/**
 * 视图绑定类，用于绑定选择心动模式对象的视图
 */
public final class CVpViewHeartBeatModeChooseBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot; bind requires the root to be a
     * ConstraintLayout and casts it, so other root types fail with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;
    
    /**
     * Typed as plain View, so the layout may use any view class for this id and the lookup still
     * succeeds.
     */
    @NonNull
    public final View divider;
    
    /**
     * One of nine container fields, one per number from one to nine; each is a ConstraintLayout,
     * so a layout that declares the id on another view class fails with ClassCastException in
     * bind.
     */
    @NonNull
    public final ConstraintLayout eightContainer;
    
    @NonNull
    public final ConstraintLayout fiveContainer;
    
    @NonNull
    public final ConstraintLayout fourContainer;
    
    /**
     * The nine iv fields are ImageViews that pair with the container, tv and tvConfirm of the same
     * number; nothing in this class ties the four together, so keeping them matched is up to the
     * caller.
     */
    @NonNull
    public final ImageView ivEight;
    
    @NonNull
    public final ImageView ivFive;
    
    @NonNull
    public final ImageView ivFour;
    
    @NonNull
    public final ImageView ivNine;
    
    @NonNull
    public final ImageView ivOne;
    
    @NonNull
    public final ImageView ivSeven;
    
    @NonNull
    public final ImageView ivSix;
    
    @NonNull
    public final ImageView ivThree;
    
    @NonNull
    public final ImageView ivTwo;
    
    @NonNull
    public final ConstraintLayout nineContainer;
    
    @NonNull
    public final ConstraintLayout oneContainer;
    
    @NonNull
    public final ConstraintLayout sevenContainer;
    
    @NonNull
    public final ConstraintLayout sixContainer;
    
    @NonNull
    public final ConstraintLayout threeContainer;
    
    /**
     * Each number has two TextViews, tvX and tvXConfirm, eighteen in all; they are separate ids,
     * so each must be present on its own for bind to succeed.
     */
    @NonNull
    public final TextView tvEight;
    
    @NonNull
    public final TextView tvEightConfirm;
    
    @NonNull
    public final TextView tvFive;
    
    @NonNull
    public final TextView tvFiveConfirm;
    
    @NonNull
    public final TextView tvFour;
    
    @NonNull
    public final TextView tvFourConfirm;
    
    @NonNull
    public final TextView tvNine;
    
    @NonNull
    public final TextView tvNineConfirm;
    
    @NonNull
    public final TextView tvOne;
    
    @NonNull
    public final TextView tvOneConfirm;
    
    @NonNull
    public final TextView tvSeven;
    
    @NonNull
    public final TextView tvSevenConfirm;
    
    @NonNull
    public final TextView tvSix;
    
    @NonNull
    public final TextView tvSixConfirm;
    
    @NonNull
    public final TextView tvThree;
    
    @NonNull
    public final TextView tvThreeConfirm;
    
    @NonNull
    public final TextView tvTwo;
    
    @NonNull
    public final TextView tvTwoConfirm;
    
    /**
     * Declared last because fields are in alphabetical order of name, not numeric order; the
     * constructor parameters and the lookups in bind follow the same order.
     */
    @NonNull
    public final ConstraintLayout twoContainer;
    
    /**
     * Only bind calls this private constructor, with 38 arguments in alphabetical order of field
     * name; many share a type, so swapping two arguments would still compile.
     */
    private CVpViewHeartBeatModeChooseBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull ConstraintLayout eightContainer, @NonNull ConstraintLayout fiveContainer,
            @NonNull ConstraintLayout fourContainer, @NonNull ImageView ivEight,
            @NonNull ImageView ivFive, @NonNull ImageView ivFour, @NonNull ImageView ivNine,
            @NonNull ImageView ivOne, @NonNull ImageView ivSeven, @NonNull ImageView ivSix,
            @NonNull ImageView ivThree, @NonNull ImageView ivTwo, @NonNull ConstraintLayout nineContainer,
            @NonNull ConstraintLayout oneContainer, @NonNull ConstraintLayout sevenContainer,
            @NonNull ConstraintLayout sixContainer, @NonNull ConstraintLayout threeContainer,
            @NonNull TextView tvEight, @NonNull TextView tvEightConfirm, @NonNull TextView tvFive,
            @NonNull TextView tvFiveConfirm, @NonNull TextView tvFour, @NonNull TextView tvFourConfirm,
            @NonNull TextView tvNine, @NonNull TextView tvNineConfirm, @NonNull TextView tvOne,
            @NonNull TextView tvOneConfirm, @NonNull TextView tvSeven, @NonNull TextView tvSevenConfirm,
            @NonNull TextView tvSix, @NonNull TextView tvSixConfirm, @NonNull TextView tvThree,
            @NonNull TextView tvThreeConfirm, @NonNull TextView tvTwo, @NonNull TextView tvTwoConfirm,
            @NonNull ConstraintLayout twoContainer) {
        this.root = rootView;
        this.divider = divider;
        this.eightContainer = eightContainer;
        this.fiveContainer = fiveContainer;
        this.fourContainer = fourContainer;
        this.ivEight = ivEight;
        this.ivFive = ivFive;
        this.ivFour = ivFour;
        this.ivNine = ivNine;
        this.ivOne = ivOne;
        this.ivSeven = ivSeven;
        this.ivSix = ivSix;
        this.ivThree = ivThree;
        this.ivTwo = ivTwo;
        this.nineContainer = nineContainer;
        this.oneContainer = oneContainer;
        this.sevenContainer = sevenContainer;
        this.sixContainer = sixContainer;
        this.threeContainer = threeContainer;
        this.tvEight = tvEight;
        this.tvEightConfirm = tvEightConfirm;
        this.tvFive = tvFive;
        this.tvFiveConfirm = tvFiveConfirm;
        this.tvFour = tvFour;
        this.tvFourConfirm = tvFourConfirm;
        this.tvNine = tvNine;
        this.tvNineConfirm = tvNineConfirm;
        this.tvOne = tvOne;
        this.tvOneConfirm = tvOneConfirm;
        this.tvSeven = tvSeven;
        this.tvSevenConfirm = tvSevenConfirm;
        this.tvSix = tvSix;
        this.tvSixConfirm = tvSixConfirm;
        this.tvThree = tvThree;
        this.tvThreeConfirm = tvThreeConfirm;
        this.tvTwo = tvTwo;
        this.tvTwoConfirm = tvTwoConfirm;
        this.twoContainer = twoContainer;
    }
    
    /**
     * Returns the view object bind received, already cast, without any lookup or inflation.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
    
    /**
     * Inflates with no parent and no attaching, so the root's layout_ attributes have no parent to
     * be read against until the caller adds the view with its own params.
     */
    @NonNull
    public static CVpViewHeartBeatModeChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CVpViewHeartBeatModeChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only lets the inflater build layout params; attachToRoot is
        // false here, so attaching happens below and only on request.
        View root = inflater.inflate(R.layout.c_vp_view_heart_beat_mode_choose, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException and no binding is returned.
            parent.addView(root);
        }
        // The new root passes the same id checks as a caller-supplied one, so a layout missing any
        // of the 37 ids fails at once rather than on first use of a field.
        return bind(root);
    }
    
    /**
     * Inflates nothing; rootView must already hold every required id among its descendants and
     * must be a ConstraintLayout itself, or this throws.
     */
    @NonNull
    public static CVpViewHeartBeatModeChooseBinding bind(@NonNull View rootView) {
        // Remembers the last looked-up id so the exception can name the missing view
        int id;
        // Each lookup stores its id before searching, and each failure breaks out of this labelled
        // block straight to the throw; the label and the later String local share a name without
        // conflict because labels have their own namespace.
        missingId: {
            id = R.id.divider;
            // ViewBindings.findChildViewById searches only the children of rootView and their
            // descendants, so the root's own id never satisfies a lookup, and a root that is not a
            // ViewGroup fails on this first id.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            
            id = R.id.eightContainer;
            ConstraintLayout eightContainer = ViewBindings.findChildViewById(rootView, id);
            if (eightContainer == null) {
                break missingId;
            }
            
            id = R.id.fiveContainer;
            ConstraintLayout fiveContainer = ViewBindings.findChildViewById(rootView, id);
            if (fiveContainer == null) {
                break missingId;
            }
            
            id = R.id.fourContainer;
            ConstraintLayout fourContainer = ViewBindings.findChildViewById(rootView, id);
            if (fourContainer == null) {
                break missingId;
            }
            
            id = R.id.ivEight;
            ImageView ivEight = ViewBindings.findChildViewById(rootView, id);
            if (ivEight == null) {
                break missingId;
            }
            
            id = R.id.ivFive;
            ImageView ivFive = ViewBindings.findChildViewById(rootView, id);
            if (ivFive == null) {
                break missingId;
            }
            
            id = R.id.ivFour;
            ImageView ivFour = ViewBindings.findChildViewById(rootView, id);
            if (ivFour == null) {
                break missingId;
            }
            
            id = R.id.ivNine;
            ImageView ivNine = ViewBindings.findChildViewById(rootView, id);
            if (ivNine == null) {
                break missingId;
            }
            
            id = R.id.ivOne;
            ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
            if (ivOne == null) {
                break missingId;
            }
            
            id = R.id.ivSeven;
            ImageView ivSeven = ViewBindings.findChildViewById(rootView, id);
            if (ivSeven == null) {
                break missingId;
            }
            
            id = R.id.ivSix;
            ImageView ivSix = ViewBindings.findChildViewById(rootView, id);
            if (ivSix == null) {
                break missingId;
            }
            
            id = R.id.ivThree;
            ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
            if (ivThree == null) {
                break missingId;
            }
            
            id = R.id.ivTwo;
            ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivTwo == null) {
                break missingId;
            }
            
            // The nine containers are not checked together: eight, five and four come before the
            // image views and nine, one, seven, six and three after them, because the order is
            // alphabetical by name.
            id = R.id.nineContainer;
            ConstraintLayout nineContainer = ViewBindings.findChildViewById(rootView, id);
            if (nineContainer == null) {
                break missingId;
            }
            
            id = R.id.oneContainer;
            ConstraintLayout oneContainer = ViewBindings.findChildViewById(rootView, id);
            if (oneContainer == null) {
                break missingId;
            }
            
            id = R.id.sevenContainer;
            ConstraintLayout sevenContainer = ViewBindings.findChildViewById(rootView, id);
            if (sevenContainer == null) {
                break missingId;
            }
            
            id = R.id.sixContainer;
            ConstraintLayout sixContainer = ViewBindings.findChildViewById(rootView, id);
            if (sixContainer == null) {
                break missingId;
            }
            
            id = R.id.threeContainer;
            ConstraintLayout threeContainer = ViewBindings.findChildViewById(rootView, id);
            if (threeContainer == null) {
                break missingId;
            }
            
            // The text views are checked in pairs, the plain one before its Confirm partner,
            // because tvEight sorts before tvEightConfirm; for example, with tvFive present and
            // tvFiveConfirm absent, the error names tvFiveConfirm.
            id = R.id.tvEight;
            TextView tvEight = ViewBindings.findChildViewById(rootView, id);
            if (tvEight == null) {
                break missingId;
            }
            
            id = R.id.tvEightConfirm;
            TextView tvEightConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvEightConfirm == null) {
                break missingId;
            }
            
            id = R.id.tvFive;
            TextView tvFive = ViewBindings.findChildViewById(rootView, id);
            if (tvFive == null) {
                break missingId;
            }
            
            id = R.id.tvFiveConfirm;
            TextView tvFiveConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvFiveConfirm == null) {
                break missingId;
            }
            
            id = R.id.tvFour;
            TextView tvFour = ViewBindings.findChildViewById(rootView, id);
            if (tvFour == null) {
                break missingId;
            }
            
            id = R.id.tvFourConfirm;
            TextView tvFourConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvFourConfirm == null) {
                break missingId;
            }
            
            id = R.id.tvNine;
            TextView tvNine = ViewBindings.findChildViewById(rootView, id);
            if (tvNine == null) {
                break missingId;
            }
            
            id = R.id.tvNineConfirm;
            TextView tvNineConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvNineConfirm == null) {
                break missingId;
            }
            
            id = R.id.tvOne;
            TextView tvOne = ViewBindings.findChildViewById(rootView, id);
            if (tvOne == null) {
                break missingId;
            }
            
            id = R.id.tvOneConfirm;
            TextView tvOneConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvOneConfirm == null) {
                break missingId;
            }
            
            id = R.id.tvSeven;
            TextView tvSeven = ViewBindings.findChildViewById(rootView, id);
            if (tvSeven == null) {
                break missingId;
            }
            
            id = R.id.tvSevenConfirm;
            TextView tvSevenConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvSevenConfirm == null) {
                break missingId;
            }
            
            id = R.id.tvSix;
            TextView tvSix = ViewBindings.findChildViewById(rootView, id);
            if (tvSix == null) {
                break missingId;
            }
            
            id = R.id.tvSixConfirm;
            TextView tvSixConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvSixConfirm == null) {
                break missingId;
            }
            
            id = R.id.tvThree;
            TextView tvThree = ViewBindings.findChildViewById(rootView, id);
            if (tvThree == null) {
                break missingId;
            }
            
            id = R.id.tvThreeConfirm;
            TextView tvThreeConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvThreeConfirm == null) {
                break missingId;
            }
            
            id = R.id.tvTwo;
            TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTwo == null) {
                break missingId;
            }
            
            id = R.id.tvTwoConfirm;
            TextView tvTwoConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvTwoConfirm == null) {
                break missingId;
            }
            
            // twoContainer is looked up last of all, so if it is the only missing view, the
            // exception comes only after all 36 other lookups have succeeded.
            id = R.id.twoContainer;
            ConstraintLayout twoContainer = ViewBindings.findChildViewById(rootView, id);
            if (twoContainer == null) {
                break missingId;
            }
            
            // Reached only after all 37 lookups returned non-null, so the constructor never sees a
            // null; the root cast is the one remaining way this can fail.
            return new CVpViewHeartBeatModeChooseBinding((ConstraintLayout) rootView, divider,
                    eightContainer, fiveContainer, fourContainer, ivEight, ivFive, ivFour, ivNine,
                    ivOne, ivSeven, ivSix, ivThree, ivTwo, nineContainer, oneContainer,
                    sevenContainer, sixContainer, threeContainer, tvEight, tvEightConfirm, tvFive,
                    tvFiveConfirm, tvFour, tvFourConfirm, tvNine, tvNineConfirm, tvOne,
                    tvOneConfirm, tvSeven, tvSevenConfirm, tvSix, tvSixConfirm, tvThree,
                    tvThreeConfirm, tvTwo, tvTwoConfirm, twoContainer);
        }
        // Example: if ivNine and tvTwo are both missing, ivNine is checked first, the block exits
        // there, and id holds R.id.ivNine, so only ivNine is named and tvTwo is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked NullPointerException carrying the full resource name, so callers get no
        // partial binding and are not forced to catch anything.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
