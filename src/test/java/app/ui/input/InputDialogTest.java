/*
 * Builds an InputDialog over a bare activity with a hint, the number 10, starting text and a
 * callback that collects JSCallData answers. It shows the dialog, checks the field, replaces its
 * text and fires the send editor action.
 */
package app.ui.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import cn.syvefen.android.h5.R;
import com.walid.jsbridge.factory.JSCallData;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The H5 page's input dialog: it opens with the page's text and hint, and "send" closes it and hands the text back. */
@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {

    @Test
    public void sendHandsTheTypedTextBackToThePage() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<JSCallData> answers = new ArrayList<>();
        InputDialog dialog = new InputDialog(page, "Say something", 10, "hi", answers::add);
        dialog.show();
        // Runs the work queued by show before the field is looked up and read.
        shadowOf(Looper.getMainLooper()).idle();

        EditText input = dialog.findViewById(R.id.ed_input);
        assertEquals("hi", input.getText().toString());
        assertEquals("Say something", input.getHint().toString());
        input.setText("hello");
        // The send key is simulated through onEditorAction with IME_ACTION_SEND, the path a
        // keyboard's send key takes, not through a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // Exactly one answer is expected, with code 0 and the edited text "hello", not the
        // starting "hi".
        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).getCode());
        assertEquals("hello", answers.get(0).getData());
    }
}
