/*
 * Checks that TextHighLightUtil moves its colour when a second keyword is applied to the same
 * TextView. The highlighted spans are counted over each word's character range.
 */
package cn.syvefen.android.component.home.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A19: a searched group name shows the current keyword in colour, and a new keyword takes the colour off the old one. */
@RunWith(RobolectricTestRunner.class)
public class TextHighLightUtilTest {

    @Test
    public void newKeywordTakesColourOffTheOldOne() {
        TextView name = new TextView(RuntimeEnvironment.getApplication());
        name.setText("Kite makers");
        // The builder calls return the same util, so the colour and the view are set in one chain.
        TextHighLightUtil util = new TextHighLightUtil().setHighlightColor(Color.RED).addTextView(name);

        util.applyKeyword("kite", TextHighLightUtil.caseInsensitiveMatcher);
        // The second keyword replaces the first rather than adding to it.
        util.applyKeyword("makers", TextHighLightUtil.caseInsensitiveMatcher);

        Spanned shown = (Spanned) name.getText();
        assertEquals("Kite makers", shown.toString());
        // "Kite" covers 0 to 4 and "makers" covers 5 to 11 in "Kite makers". After "makers" is
        // applied, the first word has no colour span and the second has one.
        assertEquals(0, colours(shown, 0, 4));
        assertEquals(1, colours(shown, 5, 11));
    }

    /**
     * getSpans returns every CharacterStyle overlapping start to end, and getUnderlying unwraps
     * any wrapping style. This count therefore covers foreground colours however they were added.
     */
    private static int colours(Spanned text, int start, int end) {
        int count = 0;
        for (CharacterStyle span : text.getSpans(start, end, CharacterStyle.class)) {
            if (span.getUnderlying() instanceof ForegroundColorSpan) count++;
        }
        return count;
    }
}
