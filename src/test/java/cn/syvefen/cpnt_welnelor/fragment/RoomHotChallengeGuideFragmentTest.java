/*
 * Builds the hot challenge guide fragment from a RoomerRole passed under the roomerRole argument,
 * then checks how it renders notice lines. Each notice line becomes one row in lin_content. A
 * special word's mark inside a line is replaced by its word, and that word carries a clickable
 * span. A line ending in B is shown without the B and in the darker colour. The second test uses a
 * mark with square brackets, which must still be matched as plain text.
 */
package cn.syvefen.cpnt_welnelor.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import cn.syvefen.android.chatroom.bean.RoomerRole;
import cn.syvefen.android.chatroom.bean.SpecialWordModel;
import cn.syvefen.cpnt_welnelor.R;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Party room hot challenge guide: one row per notice line, marked words become links, a line ending in "B" is emphasised. */
@RunWith(RobolectricTestRunner.class)
public class RoomHotChallengeGuideFragmentTest {

    @Test
    public void guideShowsTheRoleNoticesWithTheirLinks() {
        SpecialWordModel rules = new SpecialWordModel();
        // The mark is what is searched for in each line. The word replaces it, and the link covers
        // exactly that word.
        rules.wordMark = "#rules#";
        rules.word = "room rules";
        rules.url = "https://h5.example/rules";
        RoomerRole role = new RoomerRole();
        // Two lines: the first holds the mark, and the second ends in B, the emphasis flag.
        role.noticeContents = Arrays.asList("Read the #rules# first", "Be kind to everyoneB");
        role.specialWords = Collections.singletonList(rules);
        Bundle args = new Bundle();
        args.putSerializable("roomerRole", role);
        RoomHotChallengeGuideFragment guide = new RoomHotChallengeGuideFragment();
        guide.setArguments(args);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view can be read with no idling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide).commitNow();

        LinearLayout rows = guide.getView().findViewById(R.id.lin_content);
        // One row per notice line, so two lines give two rows.
        assertEquals(2, rows.getChildCount());
        TextView first = rows.getChildAt(0).findViewById(R.id.tv_role);
        assertEquals("Read the room rules first", first.getText().toString());
        // Exactly one clickable span is expected. Its start and end must enclose only the
        // replacement word, not the rest of the line.
        ClickableSpan[] links = ((Spanned) first.getText()).getSpans(0, first.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("room rules", first.getText().subSequence(((Spanned) first.getText()).getSpanStart(links[0]),
                ((Spanned) first.getText()).getSpanEnd(links[0])).toString());
        TextView second = rows.getChildAt(1).findViewById(R.id.tv_role);
        // The trailing B is dropped from the shown text.
        assertEquals("Be kind to everyone", second.getText().toString());
        // the "B" line is the emphasised one: darker than the others (day mode)
        assertEquals(ContextCompat.getColor(host, R.color.color_474747), second.getCurrentTextColor());
        // A line without the B gets the lighter colour.
        assertEquals(ContextCompat.getColor(host, R.color.color_888888), first.getCurrentTextColor());
    }

    @Test
    public void bracketedMarkerIsReplacedByItsWord() {
        SpecialWordModel rules = new SpecialWordModel();
        rules.wordMark = "[rules]";
        rules.word = "room rules";
        rules.url = "https://h5.example/rules";
        RoomerRole role = new RoomerRole();
        // A regular expression would read the brackets as a character class. The full sentence
        // must still come out with the word in place of the whole mark.
        role.noticeContents = Collections.singletonList("Read the [rules] first");
        role.specialWords = Collections.singletonList(rules);
        Bundle args = new Bundle();
        args.putSerializable("roomerRole", role);
        RoomHotChallengeGuideFragment guide = new RoomHotChallengeGuideFragment();
        guide.setArguments(args);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guide).commitNow();

        LinearLayout rows = guide.getView().findViewById(R.id.lin_content);
        TextView line = rows.getChildAt(0).findViewById(R.id.tv_role);
        assertEquals("Read the room rules first", line.getText().toString());
    }
}
