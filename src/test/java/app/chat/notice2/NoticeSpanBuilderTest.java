/*
 * Builds a notice's primary text through the builder's shared instance and inspects the Spanned
 * result: its plain text, and where its first bold StyleSpan ends.
 */
package app.chat.notice2;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.StyleSpan;

import app.context.AppHolder;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Like notices put the like icon on the first letter of the tag and make the rest of the tag bold. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NoticeSpanBuilderTest {

    /**
     * Registers the test application with the holder before building. Every notice gets the same
     * prefix and the same second argument to setNotice, so only the type differs between the
     * tests.
     */
    private static Spanned build(NoticeType type) {
        AppHolder.setApplication(RuntimeEnvironment.getApplication());
        Notice notice = new Notice();
        notice.type = type;
        notice.prefix = "Ann";
        return (Spanned) NoticeSpanBuilder.getInstance().setNotice(notice, "了你的瞬间").getPrimaryText();
    }

    @Test
    public void tagIntroLikeIsShownWithTheTagInBold() {
        Spanned text = build(NoticeType.LIKE_TAG_INTRO);
        assertEquals("Ann  赞了  ", text.toString());
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        // The bold span ends at the text's length, so the tag is the last part of a tag-intro
        // like.
        assertEquals(text.length(), text.getSpanEnd(bold));
    }

    @Test
    public void commentLikeKeepsTheCommentOutOfTheBoldTag() {
        Spanned text = build(NoticeType.LIKE_POST_COMMENT);
        assertEquals("Ann  赞了  我的评论", text.toString());
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        // Here the bold span stops at the length of the prefix part, so the trailing comment words
        // fall outside it.
        assertEquals("Ann  赞了  ".length(), text.getSpanEnd(bold));
    }
}
