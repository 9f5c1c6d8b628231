/*
 * Binds the c_ct_fra_web_link_middle layout to typed fields: a nested title bar, three
 * ConstraintLayout sections named success, doubt and danger, and the text and image views that go
 * with them. inflate creates the view tree and always defers to bind. bind looks up twelve
 * children in a fixed order, stops at the first one that is missing, and then passes the views to
 * the private constructor. Several fields are named differently from their layout ids, so bind is
 * the one place where each id is matched to its field.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

public final class CCtFraWebLinkMiddleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Fields are declared in constructor order, not lookup order. For example, dangerIcon comes
     * from id ivDanger, soulIcon from id soul, and dangerDesText from id tvDangerDes.
     */
    @NonNull
    public final ImageView dangerIcon;

    @NonNull
    public final TextView dangerDesText;

    @NonNull
    public final TextView dangerDesSubText;

    @NonNull
    public final TextView doubleText;

    @NonNull
    public final TextView linkText;

    @NonNull
    public final ImageView soulIcon;

    /**
     * Built from the child with id title through CCtLayoutTitlebarSelectFriendBinding.bind.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding titleBar;

    @NonNull
    public final TextView visitText;

    @NonNull
    public final TextView webLinkDoubtText;

    @NonNull
    public final ConstraintLayout webLinkDangerLayout;

    @NonNull
    public final ConstraintLayout webLinkDoubtLayout;

    @NonNull
    public final ConstraintLayout webLinkSuccessLayout;

    /**
     * Receives views that bind has already checked for null. bind passes them by position, so
     * swapping two TextView parameters would still compile but would bind the wrong views.
     */
    private CCtFraWebLinkMiddleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView dangerIcon, @NonNull TextView dangerDesText,
            @NonNull TextView dangerDesSubText, @NonNull TextView doubleText,
            @NonNull TextView linkText, @NonNull ImageView soulIcon,
            @NonNull CCtLayoutTitlebarSelectFriendBinding titleBar, @NonNull TextView visitText,
            @NonNull TextView webLinkDoubtText, @NonNull ConstraintLayout webLinkDangerLayout,
            @NonNull ConstraintLayout webLinkDoubtLayout,
            @NonNull ConstraintLayout webLinkSuccessLayout) {
        this.rootView = rootView;
        this.dangerIcon = dangerIcon;
        this.dangerDesText = dangerDesText;
        this.dangerDesSubText = dangerDesSubText;
        this.doubleText = doubleText;
        this.linkText = linkText;
        this.soulIcon = soulIcon;
        this.titleBar = titleBar;
        this.visitText = visitText;
        this.webLinkDoubtText = webLinkDoubtText;
        this.webLinkDangerLayout = webLinkDangerLayout;
        this.webLinkDoubtLayout = webLinkDoubtLayout;
        this.webLinkSuccessLayout = webLinkSuccessLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtFraWebLinkMiddleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraWebLinkMiddleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the layout root and not parent. With
        // attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.c_ct_fra_web_link_middle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFraWebLinkMiddleBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so after any break, id names the first missing child; a
        // missing tvLink, for example, leaves R.id.tvLink.
        missingId: {
            id = R.id.ivDanger;
            ImageView ivDanger = ViewBindings.findChildViewById(rootView, id);
            if (ivDanger == null) {
                break missingId;
            }

            id = R.id.soul;
            ImageView soul = ViewBindings.findChildViewById(rootView, id);
            if (soul == null) {
                break missingId;
            }

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The nested binding is made as soon as title is found, before the remaining lookups
            // run. If a later id is missing, it is dropped along with the other partial results.
            CCtLayoutTitlebarSelectFriendBinding binding_title = CCtLayoutTitlebarSelectFriendBinding.bind(title);

            id = R.id.tvDangerDes;
            TextView tvDangerDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDangerDes == null) {
                break missingId;
            }

            id = R.id.tvDangerDesSub;
            TextView tvDangerDesSub = ViewBindings.findChildViewById(rootView, id);
            if (tvDangerDesSub == null) {
                break missingId;
            }

            id = R.id.tvDouble;
            TextView tvDouble = ViewBindings.findChildViewById(rootView, id);
            if (tvDouble == null) {
                break missingId;
            }

            id = R.id.tvLink;
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.tvVisit;
            TextView tvVisit = ViewBindings.findChildViewById(rootView, id);
            if (tvVisit == null) {
                break missingId;
            }

            id = R.id.tvWebLinkDoubt;
            TextView tvWebLinkDoubt = ViewBindings.findChildViewById(rootView, id);
            if (tvWebLinkDoubt == null) {
                break missingId;
            }

            id = R.id.webLinkDanger;
            ConstraintLayout webLinkDanger = ViewBindings.findChildViewById(rootView, id);
            if (webLinkDanger == null) {
                break missingId;
            }

            id = R.id.webLinkDoubt;
            ConstraintLayout webLinkDoubt = ViewBindings.findChildViewById(rootView, id);
            if (webLinkDoubt == null) {
                break missingId;
            }

            id = R.id.webLinkSuccess;
            ConstraintLayout webLinkSuccess = ViewBindings.findChildViewById(rootView, id);
            if (webLinkSuccess == null) {
                break missingId;
            }

            // Arguments are reordered from lookup order to constructor order: ivDanger fills
            // dangerIcon, soul fills soulIcon, and the title binding fills titleBar. The cast
            // requires a ConstraintLayout root.
            return new CCtFraWebLinkMiddleBinding((ConstraintLayout) rootView, ivDanger,
                    tvDangerDes, tvDangerDesSub, tvDouble, tvLink, soul, binding_title, tvVisit,
                    tvWebLinkDoubt, webLinkDanger, webLinkDoubt, webLinkSuccess);
        }
        // Reached only through a break. getResourceName turns the int id into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
