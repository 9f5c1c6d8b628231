/*
 * Shows the feedback dialog with strategy 7, checks that it offers five scores and taps the
 * second. It waits for a score request carrying that strategy and score 2. It then waits for the
 * first step to hide and the content field to appear, types feedback and submits. The feedback
 * request must carry the id q42 returned by the score call. The activity is torn down in finally
 * even when an assertion fails.
 */
package cn.syvefen.android.component.feedback;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.feedback.dialog.FeedbackDialog;
import com.syvefen.android.client.component.middle.platform.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Rate the app: a low score is sent for the questionnaire, then the written feedback goes out under the id it got. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {

    @Test
    public void lowScoreAsksForFeedbackAndSendsIt() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        // The score call answers with the JSON string "q42", which the later feedback request must
        // send back as its id.
        LocalApi.answer("/questionnaire/score", "\"q42\"");
        LocalApi.answer("/questionnaire/feedback", "null");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            FeedbackDialog dialog = new FeedbackDialog();
            Bundle args = new Bundle();
            args.putInt("strategyId", 7);
            dialog.setArguments(args);
            dialog.show(controller.get().getSupportFragmentManager(), "feedback");
            // Idling lets the dialog show, so getDialog has a view tree to search.
            shadowOf(Looper.getMainLooper()).idle();

            LinearLayout scores = dialog.getDialog().findViewById(R.id.scoreContainerLl);
            assertTrue("five scores", scores.getChildCount() == 5);
            // Child index 1 is the second of the five scores; the request below expects score=2,
            // so the score values start at 1.
            scores.getChildAt(1).performClick();
            List<String> sent = SignedInApp.await(() -> {
                List<String> asked = LocalApi.asked("/questionnaire/score");
                return asked.isEmpty() ? null : asked;
            });
            // Each recorded request is a string, and the check only looks for the two parameters
            // inside it.
            assertTrue(sent.toString(), sent.get(0).contains("strategyId=7") && sent.get(0).contains("score=2"));

            EditText content = SignedInApp.await(() -> {
                View step1 = dialog.getDialog().findViewById(R.id.step1Ll);
                EditText edit = dialog.getDialog().findViewById(R.id.contentEdt);
                // Gives null while step one is still visible or the content field is missing, so
                // await keeps polling.
                return step1.getVisibility() == View.GONE && edit != null ? edit : null;
            });
            content.setText("too slow");
            dialog.getDialog().findViewById(R.id.submitTv).performClick();
            List<String> feedback = SignedInApp.await(() -> {
                List<String> asked = LocalApi.asked("/questionnaire/feedback");
                return asked.isEmpty() ? null : asked;
            });
            assertTrue(feedback.toString(), feedback.get(0).contains("id=q42") && feedback.get(0).contains("content=too slow"));
        } finally {
            // Tearing the activity down here dismisses the dialog whether or not the assertions
            // passed.
            controller.pause().stop().destroy();
        }
    }
}
