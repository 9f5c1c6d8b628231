/*
 * Inflates the card-text item layout and binds six required children under a FrameLayout root: the
 * title, A and B texts, a page text and two card frames. inflate delegates to bind, which looks up
 * the IDs one inside another in constructor order and stops at the first one missing, throwing
 * with its name. Because the constructor is private and only bind calls it, every instance has all
 * six fields set.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.login.R;

public final class CLgItemCardTextBinding implements ViewBinding {
    @NonNull
    public final TextView cardAbTxtA;
    @NonNull
    public final TextView cardAbTxtB;
    @NonNull
    public final TextView cardAbTxtTitle;
    @NonNull
    public final TextView cardPage;
    @NonNull
    public final FrameLayout flCardOne;
    @NonNull
    public final FrameLayout flCardTwo;
    /**
     * Distinct from flCardOne and flCardTwo even though all three are FrameLayouts; only this one
     * is returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    private CLgItemCardTextBinding(@NonNull FrameLayout rootView, @NonNull TextView cardAbTxtA, @NonNull TextView cardAbTxtB, @NonNull TextView cardAbTxtTitle, @NonNull TextView cardPage, @NonNull FrameLayout flCardOne, @NonNull FrameLayout flCardTwo) {
        this.rootView = rootView;
        this.cardAbTxtA = cardAbTxtA;
        this.cardAbTxtB = cardAbTxtB;
        this.cardAbTxtTitle = cardAbTxtTitle;
        this.cardPage = cardPage;
        this.flCardOne = flCardOne;
        this.flCardTwo = flCardTwo;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CLgItemCardTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgItemCardTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. Any attaching is done by the addView below,
        // which needs parent to be non-null.
        View root = inflater.inflate(R.layout.c_lg_item_card_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgItemCardTextBinding bind(@NonNull View rootView) {
        // Worked case: if card_page is absent, the first three lookups succeed and i becomes
        // R.id.card_page. That check then fails, flCardOne and flCardTwo are never searched, and
        // the message names card_page.
        int i = R.id.card_ab_txt_a;
        TextView cardAbTxtA = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (cardAbTxtA != null) {
            i = R.id.card_ab_txt_b;
            TextView cardAbTxtB = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (cardAbTxtB != null) {
                i = R.id.card_ab_txt_title;
                TextView cardAbTxtTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (cardAbTxtTitle != null) {
                    i = R.id.card_page;
                    TextView cardPage = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (cardPage != null) {
                        // ID names switch from snake_case to camelCase here. Each R.id name must
                        // match the layout's ID exactly.
                        i = R.id.flCardOne;
                        FrameLayout flCardOne = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                        if (flCardOne != null) {
                            i = R.id.flCardTwo;
                            FrameLayout flCardTwo = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                            if (flCardTwo != null) {
                                // The root cast needs the layout's top element itself to be a
                                // FrameLayout; the two card frames found above do not count.
                                return new CLgItemCardTextBinding((FrameLayout) rootView, cardAbTxtA, cardAbTxtB, cardAbTxtTitle, cardPage, flCardOne, flCardTwo);
                            }
                        }
                    }
                }
            }
        }
        // Thrown as NullPointerException although the cause is an absent or misnamed ID in the
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
