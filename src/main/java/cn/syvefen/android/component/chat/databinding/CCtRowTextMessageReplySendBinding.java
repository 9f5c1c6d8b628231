/*
 * Gives typed access to the c_ct_row_text_message_reply_send layout, a LinearLayout root with
 * required split, tv_answer and tv_question views. Both inflate overloads funnel into bind, which
 * throws on the first absent view and otherwise builds a holder whose fields are all non-null.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtRowTextMessageReplySendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Same instance as the private rootView that getRoot returns.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View split;
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final TextView tvQuestion;

    private CCtRowTextMessageReplySendBinding(@NonNull LinearLayout rootView, @NonNull
    LinearLayout rootLayout, @NonNull
    View split, @NonNull
    TextView tvAnswer, @NonNull
    TextView tvQuestion) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.split = split;
        this.tvAnswer = tvAnswer;
        this.tvQuestion = tvQuestion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowTextMessageReplySendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowTextMessageReplySendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable
            ViewGroup parent, boolean attachToParent) {
        // Returns the row itself because attachToRoot is false. Attaching is left to the addView
        // below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_row_text_message_reply_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowTextMessageReplySendBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // Cast ahead of the lookups, so a wrong root type surfaces as ClassCastException, not
            // as a missing view.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.split;
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }
            id = R.id.tv_answer;
            TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }
            // Last check; if it fails, id still holds tv_question for the message even though
            // split and tv_answer were found.
            id = R.id.tv_question;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }
            return new CCtRowTextMessageReplySendBinding((LinearLayout) rootView, rootLayout, split, tvAnswer, tvQuestion);
        }
        // getResourceName converts the id into its package:type/entry name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
