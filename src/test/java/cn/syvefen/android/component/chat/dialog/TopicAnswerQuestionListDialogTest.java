/*
 * Opens the topic question sheet with two question beans and a target user id in its arguments. It
 * taps the row showing one answer and checks that the callback received that bean.
 */
package cn.syvefen.android.component.chat.dialog;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.chat.bean.TopicAnswerQuestionBean;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The topic question sheet: the row the user picks goes back to the chat that opened the sheet. */
@RunWith(RobolectricTestRunner.class)
public class TopicAnswerQuestionListDialogTest {

    @Test
    public void pickedQuestionReachesTheChat() throws Exception {
        SignedInApp.start();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<TopicAnswerQuestionBean> topics = new ArrayList<>();
        // The fourth constructor argument is the answer content the callback reads back, and rowOf
        // finds the row by that same text.
        topics.add(new TopicAnswerQuestionBean("q1", "a1", "Favourite song?", "Rain"));
        topics.add(new TopicAnswerQuestionBean("q2", "a2", "Favourite city?", "Lisbon"));
        Bundle arguments = new Bundle();
        // The arguments are set on the sheet before show, so they are in place when it builds its
        // view.
        arguments.putParcelableArrayList("topics", topics);
        arguments.putString("toUserIdEcpt", "u8");
        List<String> picked = new ArrayList<>();

        TopicAnswerQuestionListDialog sheet = new TopicAnswerQuestionListDialog();
        sheet.setArguments(arguments);
        sheet.setCallBack(topic -> picked.add(topic.getAnswerContent()));
        sheet.show(screen.getSupportFragmentManager(), "topics");
        // Two idle steps let the sheet create its view and lay out its rows before one is looked
        // up.
        SignedInApp.idle(2);
        rowOf(sheet.getView(), "Lisbon").performClick();
        // One more idle step lets the click be handled before the picked list is checked.
        SignedInApp.idle(1);

        assertEquals(List.of("Lisbon"), picked);
    }

    /** The list row (a direct child of the question list) showing text. */
    private static View rowOf(View view, String text) {
        ViewGroup list = view.findViewById(R.id.rv_answer);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row counts as a match when any text under it shows the answer; that row is
            // returned so its own click handler runs.
            if (SignedInApp.shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }
}
