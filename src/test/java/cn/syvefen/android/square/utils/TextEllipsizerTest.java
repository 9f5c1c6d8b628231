package cn.syvefen.android.square.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A12/A37: a barrage line is cut with "…" at its width, an [emoji] code counting as one picture and never split. */
public class TextEllipsizerTest {

    @Test
    public void emojiCodesCountAsOnePictureAndAreNotSplit() {
        assertEquals("ab[smile]c…", TextEllipsizer.ellipsize("ab[smile]cd", 5, 2f));
        assertEquals("abc…", TextEllipsizer.ellipsize("abcdef", 3, 2f));
        assertEquals("ab[smile]", TextEllipsizer.ellipsize("ab[smile]", 4, 2f));
        assertEquals("ab[smile]…", TextEllipsizer.ellipsize("ab[smile]cd", 3, 2f));
    }

    @Test
    public void unclosedBracketCountsAsPlainChars() {
        assertEquals("ab[c…", TextEllipsizer.ellipsize("ab[cdefgh", 4, 2f));
    }
}
