/*
 * Highlights every occurrence of a keyword in a set of registered TextViews by rebuilding each
 * view's text as a SpannableString, with color, size and style spans over the matched ranges.
 * Callers register views with addTextView and configure the spans through the chained setters.
 * They then call applyKeyword with a Matcher that finds the start offsets. The keyword is kept, so
 * reapplyKeyword can run it again with another matcher. A null or empty keyword resets every
 * registered view to plain text.
 */
package cn.syvefen.android.component.home.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import app.context.AppHolder;

import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;

import java.util.ArrayList;

public class TextHighLightUtil {
    /**
     * These span templates are shared by all highlights, and each use is wrapped with
     * CharacterStyle.wrap. applyHighlight recognises earlier highlights by comparing the wrapper's
     * underlying span to these fields by identity.
     */
    private ForegroundColorSpan foregroundSpan;
    private BackgroundColorSpan backgroundSpan;
    private boolean bold = false;
    private boolean italic = false;
    private ArrayList<TextView> textViews = new ArrayList<>();
    private String keyword = null;
    /**
     * Finds overlapping exact matches, because the next search starts one past the previous hit;
     * "aa" in "aaa" gives 0 and 1.
     */
    public static final Matcher exactMatcher = new Matcher() {
        @Override
        public ArrayList<Integer> getMatchIndices(String highlightable, String keyword) {
            ArrayList<Integer> result = new ArrayList<>();
            int fIndex = highlightable.indexOf(keyword);
            while (fIndex != -1) {
                result.add(fIndex);
                fIndex = highlightable.indexOf(keyword, fIndex + 1);
            }
            return result;
        }

        @Override
        public boolean isHighlightable(String highlightable, String keyword) {
            ArrayList<Integer> indices = this.getMatchIndices(highlightable, keyword);
            return indices.size() > 0;
        }
    };
    public static final Matcher caseInsensitiveMatcher = new Matcher() {
        @Override
        public ArrayList<Integer> getMatchIndices(String highlightable, String keyword) {
            ArrayList<Integer> result = new ArrayList<>();
            // Characters are compared ignoring case, and the offsets refer to the original text.
            int len = keyword.length();
            // Tests every start offset where the keyword still fits. For keyword "ab" in "xAB" it
            // checks offsets 0 and 1 and returns [1].
            for (int i = 0; i + len <= highlightable.length(); i++) {
                if (highlightable.regionMatches(true, i, keyword, 0, len)) {
                    result.add(i);
                }
            }
            return result;
        }

        @Override
        public boolean isHighlightable(String highlightable, String keyword) {
            ArrayList<Integer> indices = this.getMatchIndices(highlightable, keyword);
            return indices.size() > 0;
        }
    };
    private AbsoluteSizeSpan sizeSpan;

    /**
     * Builds a new SpannableString from the plain characters, so the input's spans are left as
     * they were. It copies the kept spans onto it, then lays the configured spans over each offset
     * in fIndices, each running keyword.length() characters.
     */
    private Spannable applyHighlight(Spannable highlightable, String keyword, ArrayList<Integer> fIndices) {
        Spannable highlightedSpan = new SpannableString(highlightable.toString());
        // With no color, no text size and neither bold nor italic, the text comes back with all
        // its spans dropped.
        if (highlightable.toString().isEmpty() || (foregroundSpan == null && backgroundSpan == null && sizeSpan == null && !bold && !italic)) {
            return highlightedSpan;
        }

        // 复制原有的span, but not the highlight of an earlier keyword
        for (int i = 0; i < highlightable.toString().length(); i++) {
            // Spans are copied one character at a time, as wrapped one-character spans. All
            // StyleSpans are dropped, including ones the text had before, and so are earlier
            // highlights made from the current span fields. A highlight made with a span that a
            // setter has since replaced no longer matches by identity, so it is copied like any
            // other span. Only CharacterStyle spans are carried over.
            CharacterStyle[] spans = highlightable.getSpans(i, i + 1, CharacterStyle.class);
            for (CharacterStyle span : spans) {
                if (span instanceof StyleSpan || span.getUnderlying() == foregroundSpan || span.getUnderlying() == backgroundSpan || span.getUnderlying() == sizeSpan) {
                    continue;
                }
                highlightedSpan.setSpan(CharacterStyle.wrap(span), i, i + 1, 0);
            }
        }

        for (int index : fIndices) {
            if (foregroundSpan != null)
                highlightedSpan.setSpan(CharacterStyle.wrap(foregroundSpan), index,
                        index + keyword.length(), 0);
            if (backgroundSpan != null)
                highlightedSpan.setSpan(CharacterStyle.wrap(backgroundSpan), index,
                        index + keyword.length(), 0);
            // A StyleSpan is set on each match in all four cases, with NORMAL when neither flag is
            // on.
            if (!bold && !italic)
                highlightedSpan.setSpan(new StyleSpan(Typeface.NORMAL), index,
                        index + keyword.length(), 0);
            else if (bold && !italic)
                highlightedSpan.setSpan(new StyleSpan(Typeface.BOLD), index,
                        index + keyword.length(), 0);
            else if (!bold && italic)
                highlightedSpan.setSpan(new StyleSpan(Typeface.ITALIC), index,
                        index + keyword.length(), 0);
            else
                highlightedSpan.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), index,
                        index + keyword.length(), 0);
            if (sizeSpan != null) {
                highlightedSpan.setSpan(CharacterStyle.wrap(sizeSpan), index,
                        index + keyword.length(), 0);
            }
        }
        return highlightedSpan;
    }

    private Spannable buildHighlightSpannable(String highlightable, String keyword, ArrayList<Integer> fIndices) {
        Spannable text = new SpannableString(highlightable);

        return applyHighlight(text, keyword, fIndices);
    }

    private void highlightView(TextView view, String keyword, Matcher matcher) {
        if (view == null)
            return;
        // Match offsets come from the plain string, which has the same length as the spanned text,
        // so they index both.
        String highlightable = view.getText().toString();
        ArrayList<Integer> indices = matcher.getMatchIndices(highlightable, keyword);
        // Already-spanned text keeps its non-style spans, but not the highlight of an earlier
        // keyword.
        if (view.getText() instanceof Spannable) {
            Spannable text = (Spannable) view.getText();
            Spannable highlighted = applyHighlight(text, keyword, indices);
            view.setText(highlighted, TextView.BufferType.SPANNABLE);
        } else {
            view.setText(buildHighlightSpannable(highlightable, keyword, indices), TextView.BufferType.SPANNABLE);
        }

    }

    private void clearAllHighlights() {
        for (TextView textView : textViews) {
            this.resetTextView(textView);
        }
    }

    private void resetTextView(TextView textView) {
        if (textView != null) {
            String textString = textView.getText().toString();
            // Setting a String drops every span and leaves only the plain characters.
            textView.setText(textString);
        }
    }

    public TextHighLightUtil addTextView(View view) {
        if (!(view instanceof TextView))
            return this;
        // contains compares with equals, so a view registered twice is kept only once. Views that
        // are not TextViews are ignored without error.
        if (!textViews.contains(view)) {
            textViews.add((TextView) view);
        }
        return this;
    }

    public void applyKeyword(String keyword, Matcher matcher) {
        this.keyword = keyword;
        // The keyword is stored before this check, so a later reapplyKeyword clears as well.
        if (keyword == null || keyword.isEmpty()) {
            this.clearAllHighlights();
            return;
        }

        for (TextView textView : textViews) {
            this.highlightView(textView, keyword, matcher);
        }
    }

    public void reapplyKeyword(Matcher matcher) {
        this.applyKeyword(this.keyword, matcher);
    }

    public void clearTextViews() {
        // A new empty list replaces the old one, and views already highlighted keep their spans.
        textViews = new ArrayList<>();
    }

    public TextHighLightUtil setHighlightTextSize(float size) {
        // AbsoluteSizeSpan(int) takes pixels, so the size first goes through DpUtils.toPx with the
        // application context.
        sizeSpan = new AbsoluteSizeSpan(DpUtils.toPx(AppHolder.getApplication(), size));
        return this;
    }

    public TextHighLightUtil setHighlightColor(int color) {
        foregroundSpan = new ForegroundColorSpan(color);
        return this;
    }

    /**
     * getMatchIndices must return start offsets, because each span runs keyword.length()
     * characters from them. In both built-in matchers, isHighlightable is true when that list is
     * not empty.
     */
    public interface Matcher {
        boolean isHighlightable(String highlightable, String keyword);

        ArrayList<Integer> getMatchIndices(String highlightable, String keyword);
    }
}
