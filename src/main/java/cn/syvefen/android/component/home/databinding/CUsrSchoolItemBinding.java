/*
 * Binds c_usr_school_item, a LinearLayout root with one TextView, schoolName. The short inflate
 * passes a null parent and false, so the root gets no layout parameters from a parent. The longer
 * inflate can attach the root. Both end in bind, which finds the text view or throws naming its
 * ID.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrSchoolItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView schoolName;

    private CUsrSchoolItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView schoolName) {
        this.rootLayout = rootLayout;
        this.schoolName = schoolName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CUsrSchoolItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrSchoolItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here, and attaching is done separately below
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_school_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrSchoolItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.school_name;
            TextView schoolName = ViewBindings.findChildViewById(rootView, id);
            if (schoolName == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root passed to bind is not a
            // LinearLayout.
            return new CUsrSchoolItemBinding((LinearLayout) rootView, schoolName);
        }
        // id still holds school_name here, the only lookup this method makes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
