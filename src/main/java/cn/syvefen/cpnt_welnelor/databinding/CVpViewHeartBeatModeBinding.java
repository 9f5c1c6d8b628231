/*
 * Wraps the views of the c_vp_view_heart_beat_mode layout in one object, with a typed, non-null
 * field for each of fifteen child views. Callers either pass a LayoutInflater to inflate, which
 * builds the layout and then calls bind, or pass an already inflated root straight to bind. bind
 * looks up each child by id beneath the root and throws at the first absent one; otherwise it
 * hands every view to the private constructor. The object never changes after that, and getRoot
 * returns the same root that bind received.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.heart.HeartBeatOfficialView;
import cn.syvefen.cpnt_welnelor.alletor.heart.HeartBeatSelectView;
import cn.syvefen.cpnt_welnelor.alletor.heart.HeartBeatStateView;
import cn.syvefen.cpnt_welnelor.alletor.heart.HeartBeatUser;

/**
 * 视图绑定类，用于绑定心动模式视图
 */
public final class CVpViewHeartBeatModeBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot; bind casts the root it is given to
     * ConstraintLayout, so any other root type fails there.
     */
    @NonNull
    private final ConstraintLayout root;
    
    /**
     * Each public field is final and assigned once from a lookup that bind has already checked for
     * null, so callers can use these views without null checks.
     */
    @NonNull
    public final ConstraintLayout heartBeatContainer;
    
    @NonNull
    public final HeartBeatStateView heartState;
    
    @NonNull
    public final HeartBeatOfficialView officialView;
    
    @NonNull
    public final HeartBeatUser seatEight;
    
    @NonNull
    public final HeartBeatUser seatFive;
    
    @NonNull
    public final HeartBeatUser seatFour;
    
    @NonNull
    public final HeartBeatUser seatOne;
    
    @NonNull
    public final HeartBeatUser seatSeven;
    
    @NonNull
    public final HeartBeatUser seatSix;
    
    @NonNull
    public final HeartBeatUser seatThree;
    
    @NonNull
    public final HeartBeatUser seatTwo;
    
    @NonNull
    public final HeartBeatSelectView selectView;
    
    @NonNull
    public final HeartBeatUser userGuest;
    
    @NonNull
    public final HeartBeatUser userHost;
    
    @NonNull
    public final HeartBeatUser userOwner;
    
    /**
     * Private, so bind is the only way to create an instance; the parameters follow bind's lookup
     * order, and since eleven of them share the HeartBeatUser type, swapping two of them would
     * still compile.
     */
    private CVpViewHeartBeatModeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout heartBeatContainer, @NonNull HeartBeatStateView heartState,
            @NonNull HeartBeatOfficialView officialView, @NonNull HeartBeatUser seatEight,
            @NonNull HeartBeatUser seatFive, @NonNull HeartBeatUser seatFour,
            @NonNull HeartBeatUser seatOne, @NonNull HeartBeatUser seatSeven,
            @NonNull HeartBeatUser seatSix, @NonNull HeartBeatUser seatThree,
            @NonNull HeartBeatUser seatTwo, @NonNull HeartBeatSelectView selectView,
            @NonNull HeartBeatUser userGuest, @NonNull HeartBeatUser userHost,
            @NonNull HeartBeatUser userOwner) {
        this.root = rootView;
        this.heartBeatContainer = heartBeatContainer;
        this.heartState = heartState;
        this.officialView = officialView;
        this.seatEight = seatEight;
        this.seatFive = seatFive;
        this.seatFour = seatFour;
        this.seatOne = seatOne;
        this.seatSeven = seatSeven;
        this.seatSix = seatSix;
        this.seatThree = seatThree;
        this.seatTwo = seatTwo;
        this.selectView = selectView;
        this.userGuest = userGuest;
        this.userHost = userHost;
        this.userOwner = userOwner;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
    
    /**
     * With no parent, the inflater has nothing to build layout params from, so the root's layout_
     * attributes do nothing until the caller adds the view with params of its own.
     */
    @NonNull
    public static CVpViewHeartBeatModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CVpViewHeartBeatModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater build layout params from the root's layout_
        // attributes; attachToRoot stays false, so any adding happens on the next lines.
        View root = inflater.inflate(R.layout.c_vp_view_heart_beat_mode, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CVpViewHeartBeatModeBinding bind(@NonNull View rootView) {
        // Remembers the last looked-up id so the exception can name the missing view
        int id;
        // Every failed lookup breaks out of this labelled block, skipping the return and reaching
        // the throw with id still holding the failed id; labels have their own namespace, so the
        // String local named missingId does not clash with the label.
        missingId: {
            id = R.id.heartBeatContainer;
            // ViewBindings.findChildViewById searches only the children of rootView, so a root
            // whose own id matches does not count, and a root that is not a ViewGroup fails at
            // this first lookup.
            ConstraintLayout heartBeatContainer = ViewBindings.findChildViewById(rootView, id);
            if (heartBeatContainer == null) {
                break missingId;
            }
            
            id = R.id.heartState;
            HeartBeatStateView heartState = ViewBindings.findChildViewById(rootView, id);
            if (heartState == null) {
                break missingId;
            }
            
            id = R.id.officialView;
            HeartBeatOfficialView officialView = ViewBindings.findChildViewById(rootView, id);
            if (officialView == null) {
                break missingId;
            }
            
            id = R.id.seatEight;
            HeartBeatUser seatEight = ViewBindings.findChildViewById(rootView, id);
            if (seatEight == null) {
                break missingId;
            }
            
            id = R.id.seatFive;
            HeartBeatUser seatFive = ViewBindings.findChildViewById(rootView, id);
            if (seatFive == null) {
                break missingId;
            }
            
            id = R.id.seatFour;
            HeartBeatUser seatFour = ViewBindings.findChildViewById(rootView, id);
            if (seatFour == null) {
                break missingId;
            }
            
            id = R.id.seatOne;
            HeartBeatUser seatOne = ViewBindings.findChildViewById(rootView, id);
            if (seatOne == null) {
                break missingId;
            }
            
            id = R.id.seatSeven;
            HeartBeatUser seatSeven = ViewBindings.findChildViewById(rootView, id);
            if (seatSeven == null) {
                break missingId;
            }
            
            id = R.id.seatSix;
            HeartBeatUser seatSix = ViewBindings.findChildViewById(rootView, id);
            if (seatSix == null) {
                break missingId;
            }
            
            id = R.id.seatThree;
            HeartBeatUser seatThree = ViewBindings.findChildViewById(rootView, id);
            if (seatThree == null) {
                break missingId;
            }
            
            id = R.id.seatTwo;
            HeartBeatUser seatTwo = ViewBindings.findChildViewById(rootView, id);
            if (seatTwo == null) {
                break missingId;
            }
            
            id = R.id.selectView;
            HeartBeatSelectView selectView = ViewBindings.findChildViewById(rootView, id);
            if (selectView == null) {
                break missingId;
            }
            
            id = R.id.userGuest;
            HeartBeatUser userGuest = ViewBindings.findChildViewById(rootView, id);
            if (userGuest == null) {
                break missingId;
            }
            
            id = R.id.userHost;
            HeartBeatUser userHost = ViewBindings.findChildViewById(rootView, id);
            if (userHost == null) {
                break missingId;
            }
            
            id = R.id.userOwner;
            HeartBeatUser userOwner = ViewBindings.findChildViewById(rootView, id);
            if (userOwner == null) {
                break missingId;
            }
            
            // Runs only when all fifteen lookups succeeded, so no null reaches the constructor;
            // the cast throws ClassCastException if the root is not a ConstraintLayout.
            return new CVpViewHeartBeatModeBinding((ConstraintLayout) rootView, heartBeatContainer,
                    heartState, officialView, seatEight, seatFive, seatFour, seatOne, seatSeven,
                    seatSix, seatThree, seatTwo, selectView, userGuest, userHost, userOwner);
        }
        // Example: if every lookup before seatFour succeeds and seatFour is absent, id is
        // R.id.seatFour, and getResourceName gives the package, the id type and the name seatFour
        // for the message. Lookups after the first missing view never run, so only that one is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
