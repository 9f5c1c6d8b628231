/*
 * Exposes the views of the c_vp_view_pvp_configuration layout, four RadioGroups and five
 * TextViews, as typed fields. inflate places the layout's children inside the supplied parent and
 * then binds that parent, so getRoot returns it. bind resolves the nine IDs one after another and
 * builds the binding only when none is missing. The first absent ID is turned into a readable
 * resource name for the thrown exception.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

/**
 * Has no state of its own beyond final references to views inside one tree; a different tree needs
 * its own instance from bind.
 */
public final class CVpViewPvpConfigurationBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RadioGroup rgAssistedMode;

    @NonNull
    public final RadioGroup rgDebrisOne;

    @NonNull
    public final RadioGroup rgDebrisTwo;

    @NonNull
    public final RadioGroup rgPeople;

    @NonNull
    public final TextView tvAssistedMode;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvNumOfDebris;

    @NonNull
    public final TextView tvNumOfPeople;

    /**
     * Private, so the only route to an instance is bind, which checks each of the nine views for
     * null before calling here.
     */
    private CVpViewPvpConfigurationBinding(@NonNull View rootView,
            @NonNull RadioGroup rgAssistedMode, @NonNull RadioGroup rgDebrisOne,
            @NonNull RadioGroup rgDebrisTwo, @NonNull RadioGroup rgPeople,
            @NonNull TextView tvAssistedMode, @NonNull TextView tvClose,
            @NonNull TextView tvConfirm, @NonNull TextView tvNumOfDebris,
            @NonNull TextView tvNumOfPeople) {
        this.rootView = rootView;
        this.rgAssistedMode = rgAssistedMode;
        this.rgDebrisOne = rgDebrisOne;
        this.rgDebrisTwo = rgDebrisTwo;
        this.rgPeople = rgPeople;
        this.tvAssistedMode = tvAssistedMode;
        this.tvClose = tvClose;
        this.tvConfirm = tvConfirm;
        this.tvNumOfDebris = tvNumOfDebris;
        this.tvNumOfPeople = tvNumOfPeople;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Works only with a parent, because the layout's children are added to it and the parent
     * itself becomes the root.
     */
    @NonNull
    public static CVpViewPvpConfigurationBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with NullPointerException("parent") because the @NonNull annotation does
        // nothing at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches its result to parent, which is why the next step binds
        // parent rather than a returned view.
        inflater.inflate(R.layout.c_vp_view_pvp_configuration, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpViewPvpConfigurationBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // id is assigned before every lookup so that a break leaves it naming the absent view.
            // With the four RadioGroups found but tvAssistedMode missing, id ends as
            // R.id.tvAssistedMode.
            id = R.id.rgAssistedMode;
            RadioGroup rgAssistedMode = ViewBindings.findChildViewById(rootView, id);
            if (rgAssistedMode == null) {
                break missingId;
            }

            id = R.id.rgDebrisOne;
            RadioGroup rgDebrisOne = ViewBindings.findChildViewById(rootView, id);
            if (rgDebrisOne == null) {
                break missingId;
            }

            id = R.id.rgDebrisTwo;
            RadioGroup rgDebrisTwo = ViewBindings.findChildViewById(rootView, id);
            if (rgDebrisTwo == null) {
                break missingId;
            }

            id = R.id.rgPeople;
            RadioGroup rgPeople = ViewBindings.findChildViewById(rootView, id);
            if (rgPeople == null) {
                break missingId;
            }

            id = R.id.tvAssistedMode;
            TextView tvAssistedMode = ViewBindings.findChildViewById(rootView, id);
            if (tvAssistedMode == null) {
                break missingId;
            }

            id = R.id.tvClose;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvNumOfDebris;
            TextView tvNumOfDebris = ViewBindings.findChildViewById(rootView, id);
            if (tvNumOfDebris == null) {
                break missingId;
            }

            id = R.id.tvNumOfPeople;
            TextView tvNumOfPeople = ViewBindings.findChildViewById(rootView, id);
            if (tvNumOfPeople == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned views; rootView is passed as is, without
            // a cast.
            return new CVpViewPvpConfigurationBinding(rootView, rgAssistedMode, rgDebrisOne,
                    rgDebrisTwo, rgPeople, tvAssistedMode, tvClose, tvConfirm, tvNumOfDebris,
                    tvNumOfPeople);
        }
        // getResourceName yields package:type/entry text, so the exception reports which ID was
        // missing rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
