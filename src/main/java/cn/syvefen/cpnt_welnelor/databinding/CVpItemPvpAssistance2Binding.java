/*
 * Holds direct references to the eight views of a seat card whose layout is a merge fragment, so
 * callers can set its image, avatar and texts without repeated id lookups. inflate adds the
 * fragment's views straight into the given parent and then hands that same parent to bind. bind
 * looks each id up in a fixed order and either builds the instance or throws. Every reference is
 * final and is set once, in the private constructor.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.pvp.PvpSeatUserAvatarView;

/**
 * Typed references for R.layout.c_vp_item_pvp_assistance2: rectangle assistance seat card (merged into AssistanceRectangleSeatView). Every listed view is required; bind throws
 * naming the first id it cannot find.
 */
public final class CVpItemPvpAssistance2Binding implements ViewBinding {
    /**
     * For this merge layout the root is the parent passed to inflate, not a view owned by the
     * card, so it can also hold views that have nothing to do with this card.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    public final PvpSeatUserAvatarView seatAvatar;

    @NonNull
    public final TextView tvAssistance;

    @NonNull
    public final TextView tvFeedbackRate;

    @NonNull
    public final TextView tvMySupport;

    @NonNull
    public final TextView tvSeatNo;

    @NonNull
    public final TextView tvSignature;

    @NonNull
    public final TextView tvUserSupport;

    /**
     * Private, so instances come only from bind, which has already found every argument.
     */
    private CVpItemPvpAssistance2Binding(@NonNull View rootView, @NonNull ImageView ivCard, @NonNull PvpSeatUserAvatarView seatAvatar, @NonNull TextView tvAssistance, @NonNull TextView tvFeedbackRate, @NonNull TextView tvMySupport, @NonNull TextView tvSeatNo, @NonNull TextView tvSignature, @NonNull TextView tvUserSupport) {
        this.rootView = rootView;
        this.ivCard = ivCard;
        this.seatAvatar = seatAvatar;
        this.tvAssistance = tvAssistance;
        this.tvFeedbackRate = tvFeedbackRate;
        this.tvMySupport = tvMySupport;
        this.tvSeatNo = tvSeatNo;
        this.tvSignature = tvSignature;
        this.tvUserSupport = tvUserSupport;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the container given to inflate, so hiding, removing or resizing it affects
        // everything else in that container too.
        return rootView;
    }

    @NonNull
    public static CVpItemPvpAssistance2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here with a NullPointerException naming it, before any inflation is
        // attempted.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // <merge> layout: the views are added straight to parent, which becomes the root.
        inflater.inflate(R.layout.c_vp_item_pvp_assistance2, parent);
        // bind searches the whole parent, so a view already in parent that carries one of these
        // ids may be found in place of the freshly added one.
        return bind(parent);
    }

    @NonNull
    public static CVpItemPvpAssistance2Binding bind(@NonNull View rootView) {
        // Holds the id being looked up; once the labelled block is left through a break, it names
        // the view that was not found.
        int id;
        // Lookups stop at the first miss. For example, if ivCard, seatAvatar and tvAssistance are
        // found but tvFeedbackRate is not, id is R.id.tvFeedbackRate when the block is left, and
        // the later ids are never looked up even if they are missing too.
        missingId: {
            id = R.id.ivCard;
            ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.seatAvatar;
            // The result of findChildViewById is assigned straight to PvpSeatUserAvatarView, so a
            // view with this id but of another type fails with a ClassCastException rather than
            // the missing-view message.
            PvpSeatUserAvatarView seatAvatar = ViewBindings.findChildViewById(rootView, id);
            if (seatAvatar == null) {
                break missingId;
            }

            id = R.id.tvAssistance;
            TextView tvAssistance = ViewBindings.findChildViewById(rootView, id);
            if (tvAssistance == null) {
                break missingId;
            }

            id = R.id.tvFeedbackRate;
            TextView tvFeedbackRate = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackRate == null) {
                break missingId;
            }

            id = R.id.tvMySupport;
            TextView tvMySupport = ViewBindings.findChildViewById(rootView, id);
            if (tvMySupport == null) {
                break missingId;
            }

            id = R.id.tvSeatNo;
            TextView tvSeatNo = ViewBindings.findChildViewById(rootView, id);
            if (tvSeatNo == null) {
                break missingId;
            }

            id = R.id.tvSignature;
            TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            id = R.id.tvUserSupport;
            TextView tvUserSupport = ViewBindings.findChildViewById(rootView, id);
            if (tvUserSupport == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view, which is what lets every field
            // be marked @NonNull.
            return new CVpItemPvpAssistance2Binding(rootView, ivCard, seatAvatar, tvAssistance, tvFeedbackRate, tvMySupport, tvSeatNo, tvSignature, tvUserSupport);
        }
        // Turns the numeric id into a readable name of the form package:id/entry; in the example
        // above it ends in id/tvFeedbackRate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
