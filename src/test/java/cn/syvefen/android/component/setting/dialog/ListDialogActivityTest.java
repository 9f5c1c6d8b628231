/*
 * Drives the sample-dialog debug screen under Robolectric. A plain host activity calls
 * ListDialogActivity.start, and the test builds the screen from the intent that call recorded. It
 * then clicks one row and finds and clicks a button inside the dialog that opens. Two helpers
 * support the test: shown scans the fragment manager for a dialog fragment whose dialog is
 * showing, and find walks a view tree depth-first for a TextView with an exact text.
 */
package cn.syvefen.android.component.setting.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A31: the sample-dialog debug screen: a row opens its sample dialog, whose button closes it. */
@RunWith(RobolectricTestRunner.class)
public class ListDialogActivityTest {

    @Test
    public void rowOpensSampleDialogAndButtonClosesIt() throws Exception {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        ListDialogActivity.start(settings);
        // The host shadow records the intent that start launched instead of starting anything.
        // Building the screen from that same intent gives it whatever extras start put in.
        Intent open = shadowOf(settings).getNextStartedActivity();
        ListDialogActivity activity = Robolectric.buildActivity(ListDialogActivity.class, open).setup().get();

        activity.findViewById(R.id.tv_p5).performClick();
        // Fragment transactions and dialog display are posted to the main looper, so it must be
        // drained before the dialog can be found.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = shown(activity);
        assertNotNull("a sample dialog is shown", dialog);
        View content = dialog.getDialog().getWindow().getDecorView();
        assertTrue(SignedInApp.shows(content, "弹窗主标题"));

        View button = find(content, "一级按钮");
        assertNotNull(button);
        button.performClick();
        // Dismissal is posted too; without idling, the dialog would still report isShowing and
        // shown would return it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the button closed the dialog", shown(activity));
    }

    private static DialogFragment shown(ListDialogActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment counts only if it is a DialogFragment whose dialog exists and is showing;
            // a dismissed one still held by the manager is skipped.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
        }
        return null;
    }

    private static View find(View view, String text) {
        // contentEquals compares the CharSequence by content, so spanned text matches too. The
        // first match in depth-first, child-order traversal wins, and null means no view had that
        // exact text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
