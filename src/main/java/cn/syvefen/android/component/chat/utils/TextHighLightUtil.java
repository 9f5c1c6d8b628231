/*
 * Highlights every occurrence of a keyword in a set of registered `TextView`s by rebuilding each
 * view's text as a `SpannableString`. Each match gets the configured colour spans, a bold/italic
 * `StyleSpan` and optional underline. A `Matcher` supplies match offsets, either case-sensitive
 * through `indexOf` or case-insensitive through a region scan. `highlight` stores the keyword, and
 * a null or empty keyword resets every view to plain text. `highlightCurrent` re-runs the stored
 * keyword with another matcher. Views and colours must be set before `highlight`, since only views
 * already registered are processed.
 */
package cn.syvefen.android.component.chat.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class TextHighLightUtil {
    private boolean bold = false;
    private boolean italic = false;
    private boolean underline = false;
    /**
     * These exact instances are kept so the copy step can recognise and drop spans left by an
     * earlier highlight.
     */
    private BackgroundColorSpan backgroundSpan;
    private ForegroundColorSpan foregroundSpan;

    private ArrayList<TextView> textViews = new ArrayList<>();
    /**
     * The last term given to `highlight`, reused by `highlightCurrent`; it is null until then.
     */
    private String keyword = null;

    public static final Matcher CASE_SENSITIVE_MATCHER = new Matcher() {
        @Override
        public ArrayList<Integer> getMatchIndices(String string, String term) {
            ArrayList<Integer> matchIndices = new ArrayList<>();
            // Searching again from `index + 1` finds overlapping matches: "aaa" with "aa" gives 0
            // and 1. `highlight` never passes an empty term.
            int index = string.indexOf(term);
            while (index != -1) {
                matchIndices.add(index);
                index = string.indexOf(term, index + 1);
            }

            return matchIndices;
        }

        @Override
        public boolean isHighlightable(String string, String term) {
            // True when at least one match exists.
            return getMatchIndices(string, term)
                    .size() > 0;
        }
    };

    public static final Matcher CASE_INSENSITIVE_MATCHER = new Matcher() {
        @Override
        public ArrayList<Integer> getMatchIndices(String string, String term) {
            ArrayList<Integer> matchIndices = new ArrayList<>();
            int length = term.length();
            // Tries every start where the term still fits, ignoring case. For example, "Aaa" with
            // "aa" gives 0 and 1.
            for (int index = 0; index + length <= string.length(); index++) {
                if (string.regionMatches(true, index, term, 0, length)) {
                    matchIndices.add(index);
                }
            }

            return matchIndices;
        }

        @Override
        public boolean isHighlightable(String string, String term) {
            return getMatchIndices(string, term)
                    .size() > 0;
        }
    };

    private Spannable buildHighlightedSpannable(Spannable original, String term, ArrayList<Integer> matchIndices) {
        // Starts from a plain copy; existing spans carry over only through the copy loop below.
        Spannable highlighted = new SpannableString(original.toString());

        // With nothing to apply, or empty text, the plain copy is returned and any spans the text
        // had are dropped.
        boolean noStyle = original.toString().isEmpty() || (foregroundSpan == null && backgroundSpan == null && bold == false && italic == false && underline == false);

        if (noStyle) {
            return highlighted;
        }

        // Copy all non-StyleSpan styles to new SpannableString, except the colours of an earlier highlight
        for (int i = 0; i < original.toString().length(); i++) {
            // Each span is re-applied one character at a time, so a span over five characters
            // becomes five one-character spans. `StyleSpan`s and this helper's own colour spans
            // are not copied, which clears the previous highlight.
            CharacterStyle[] allSpans = original.getSpans(i, i + 1, CharacterStyle.class);
            for (CharacterStyle currentSpan : allSpans) {
                if (!(currentSpan instanceof StyleSpan) && currentSpan.getUnderlying() != foregroundSpan && currentSpan.getUnderlying() != backgroundSpan) {
                    highlighted.setSpan(CharacterStyle.wrap(currentSpan), i, i + 1, 0);
                }
            }
        }

        // Apply our own styles
        for (int start : matchIndices) {
            if (foregroundSpan != null) {
                // Each match gets its own wrapped span, because setting one span object again on
                // the same `Spannable` moves it instead of adding a copy.
                highlighted.setSpan(CharacterStyle.wrap(foregroundSpan), start, start + term.length(), 0);
            }

            if (backgroundSpan != null) {
                highlighted.setSpan(CharacterStyle.wrap(backgroundSpan), start, start + term.length(), 0);
            }

            // Every match always receives a `StyleSpan`: `NORMAL` when neither bold nor italic is
            // set.
            if (bold == false && italic == false) {
                highlighted.setSpan(new StyleSpan(Typeface.NORMAL), start, start + term.length(), 0);
            } else if (bold == true && italic == false) {
                highlighted.setSpan(new StyleSpan(Typeface.BOLD), start, start + term.length(), 0);
            } else if (bold == false && italic == true) {
                highlighted.setSpan(new StyleSpan(Typeface.ITALIC), start, start + term.length(), 0);
            } else {
                highlighted.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, start + term.length(), 0);
            }

            if (underline == true) {
                highlighted.setSpan(new UnderlineSpan(), start, start + term.length(), 0);
            }
        }

        return highlighted;
    }

    private Spannable buildHighlightedText(String original, String term, ArrayList<Integer> matchIndices) {
        return buildHighlightedSpannable(new SpannableString(original), term, matchIndices);
    }

    private void highlightView(TextView textView, String term, Matcher matcher) {
        if (textView == null) {
            return;
        }
        // Offsets are computed on the plain string, which has the same characters as the text
        // rebuilt below, so they stay valid.
        ArrayList<Integer> matchIndices = matcher.getMatchIndices(textView.getText()
                .toString(), term);
        // Spannable text goes through the copy path, so spans that are not from this helper
        // survive the rehighlight.
        if (textView.getText() instanceof Spannable) {
            Spannable highlightedText = buildHighlightedSpannable((Spannable) textView.getText(), term, matchIndices);
            textView.setText(highlightedText, TextView.BufferType.SPANNABLE);
        } else {
            Spannable highlightedText = buildHighlightedText(textView.getText()
                    .toString(), term, matchIndices);
            textView.setText(highlightedText, TextView.BufferType.SPANNABLE);
        }
    }

    private void refreshViews() {
        for (TextView textView : textViews) {
            refreshView(textView);
        }
    }

    /**
     * Setting plain `String` text strips every span, clearing the highlight.
     */
    private void refreshView(TextView textView) {
        if (textView == null) {
            return;
        }
        String text = textView.getText()
                .toString();
        textView.setText(text);
    }

    public TextHighLightUtil addTextView(View textView) {
        // Only `TextView`s are kept, each at most once. Returns this helper so calls can be
        // chained.
        if (textView instanceof TextView && !textViews.contains(textView)) {
            textViews.add((TextView) textView);
        }
        return this;
    }

    /**
     * Find and highlight a given search term
     *
     * @param term           The term which needs to be highlighted
     * @param matcherChannel Provide proper matcher so that location of matched is found.
     */
    public void highlight(String term, Matcher matcherChannel) {
        this.keyword = term;
        // A null or empty term clears highlights and is still stored as the current keyword.
        if (term == null || term.isEmpty()) {
            this.refreshViews();
            return;
        }
        for (TextView textView : textViews) {
            this.highlightView(textView, term, matcherChannel);
        }
    }

    public void highlightCurrent(Matcher matcher) {
        // With no stored keyword this clears the highlights instead.
        this.highlight(keyword, matcher);
    }

    public TextHighLightUtil setForegroundColor(int color) {
        // Replaces the instance the copy step uses to recognise earlier highlights, so spans of a
        // previous colour are no longer filtered out.
        foregroundSpan = new ForegroundColorSpan(color);
        return this;
    }

    /**
     * The strategy that decides where a term matches; `highlight` uses only `getMatchIndices`.
     */
    public interface Matcher {
        /**
         * @param string Source string on which search is done
         * @param term   String which needs to be found in source string
         * @return Return true if term can be matched in string
         */
        boolean isHighlightable(String string, String term);

        /**
         * @param string Source string on which search is done
         * @param term   String which needs to be found in source string
         * @return Return location of term occurrence in string
         */
        ArrayList<Integer> getMatchIndices(String string, String term);
    }
}
