/*
 * Wraps the activity-reminder chat item, with a title, a description, a label and a rounded image.
 * inflate creates the tree from R.layout.c_ct_item_chat_message_activity_reminder and passes it to
 * bind. bind resolves the four views in order and constructs the binding only when all exist.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class CCtItemChatMessageActivityReminderBinding implements ViewBinding {
    /**
     * The ConstraintLayout root handed to bind; it is exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView desc;
    @NonNull
    public final RoundImageView image;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView title;

    private CCtItemChatMessageActivityReminderBinding(@NonNull ConstraintLayout rootLayout,
                                                      @NonNull TextView desc, @NonNull RoundImageView image, @NonNull TextView label,
                                                      @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.desc = desc;
        this.image = image;
        this.label = label;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemChatMessageActivityReminderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root's layout_ attributes are not applied against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatMessageActivityReminderBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens below via addView, which needs parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_chat_message_activity_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatMessageActivityReminderBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // A failed lookup breaks with id set to that view's resource; success returns from inside
        // the block.
        missingId: {
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            // RoundImageView must be the actual class of the view with this id, or the typed
            // assignment throws ClassCastException.
            id = R.id.image;
            RoundImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root element must be a ConstraintLayout for this cast to succeed.
            return new CCtItemChatMessageActivityReminderBinding((ConstraintLayout) rootView,
                    desc, image, label, title);
        }
        // getResourceName converts the id kept at the break into a readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
