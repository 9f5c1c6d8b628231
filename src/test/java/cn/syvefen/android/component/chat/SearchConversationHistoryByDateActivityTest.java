package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.profile.UserSession;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.calendarlistview.DayPickerView;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A15: a chat searched by date: the day with messages is marked in the calendar, and picking it opens the chat at that day. */
@RunWith(RobolectricTestRunner.class)
public class SearchConversationHistoryByDateActivityTest {

    @Test
    public void dayWithMessagesOpensChatThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        ChatMessage body = ChatMessage.create("915401");
        body.setMsgType(1);
        body.setMsgContent(new TextMsg("lunch at noon"));
        SignedInApp.storedChat("915401", body);

        // the keyword search page (from the chat menu) offers the search by date
        SearchConversationHistoryActivity.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), 915401L);
        SearchConversationHistoryActivity search = Robolectric.buildActivity(SearchConversationHistoryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        search.findViewById(R.id.tv_search_by_date).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchConversationHistoryByDateActivity.class.getName(), open.getComponent().getClassName());
        SearchConversationHistoryByDateActivity activity = Robolectric.buildActivity(SearchConversationHistoryByDateActivity.class, open).setup().get();

        DayPickerView picker = activity.findViewById(R.id.dp_calendar);
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        TextView day = SignedInApp.await(() -> {
            picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            picker.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder month = picker.findViewHolderForAdapterPosition(picker.getAdapter().getItemCount() - 1);
            TextView cell = month == null ? null : SignedInApp.shownText(month.itemView, today);
            return cell != null && cell.getCurrentTextColor() == Color.parseColor("#25D4D0") ? cell : null;
        });

        day.performClick();
        Intent chat = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(UserSession.encryptUserIdValue("915401"), chat.getStringExtra("userIdEcpt"));
        assertNotNull("opened at the day's first message", chat.getSerializableExtra("fromHistorySearch"));
    }
}
