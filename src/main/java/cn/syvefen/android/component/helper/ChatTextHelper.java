package cn.syvefen.android.component.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.vanniktech.emoji.EmojiSpannables;

/**
 * Lays out chat bubble texts: how wide a bubble's text may get (a share of the screen, less the
 * padding), the text colour of the sender's or the other side's bubble, and emoji turned into
 * images of the text's size.
 */
public class ChatTextHelper {

    private static final float MAX_WIDTH_SHARE = 0.65f;

    private TextView textView;
    private final int padding;
    private final boolean large;

    public ChatTextHelper(TextView textView, int padding, boolean large) {
        this.textView = textView;
        this.padding = padding;
        this.large = large;
    }

    /** The widest the text of a bubble may be, in pixels. */
    public int getContentMaxWidth() {
        DisplayMetrics dm = textView.getResources().getDisplayMetrics();
        float share = large ? 0.75f : MAX_WIDTH_SHARE;
        return (int) (dm.widthPixels * share) - padding * 2;
    }

    /** Points the helper at textView, coloured for the sender's own bubble or the other side's. */
    public void bindTextView(TextView textView, boolean isSelf) {
        this.textView = textView;
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(isSelf ? Color.WHITE : Color.parseColor("#282828"));
    }

    /** Replaces the emoji in text by images of the text's size. */
    public void insertEmojiSpans(Spannable text) {
        Context context = textView.getContext();
        int size = (int) (textView.getTextSize() * 1.2f);
        try {
            EmojiSpannables.replaceWithImages(context, text, size, 0, 255);
        } catch (IllegalStateException e) {
            // the emoji provider is not installed yet; the text stays as it is
        }
    }
}
