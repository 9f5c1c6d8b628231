/*
 * Tracks user mentions as index ranges over the text, colors them and keeps them whole. Cursor
 * moves snap out of a mention, selections cutting into one are widened, and one backspace selects
 * a whole mention while the next deletes it. mentionUser inserts a name and records its range; the
 * text watcher shifts or drops ranges as text changes and tells a listener when a trigger
 * character is typed. A wrapped input connection routes soft-keyboard backspace through the same
 * key logic. toRichRoomBean exports the text with each mention wrapped in chatRoomAt tags, plus
 * the mentioned user ids.
 */
package cn.syvefen.cpnt_welnelor.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import cn.syvefen.cpnt_welnelor.bean.RichRoomTextBean;
import cn.cynevel.insight.log.core.SLogHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.util2.CollectionUtils2;

public class MentionEditText extends AppCompatEditText {
    private OnMentionInputListener listener;
    /**
     * Unordered until toRichRoomBean sorts it by end; getRangeArrayList returns this same list
     * object and updateRangeArrayList replaces it.
     */
    private List<MentionRange> ranges;
    /**
     * Trigger keys mapped to compiled regexes; onTextChanged compares only the keys against the
     * single typed character.
     */
    private final Map<String, Pattern> patterns;
    private final String mentionFormat = "[Mention:%s, %s]";
    /**
     * Set once a backspace has selected a whole mention, so the next backspace passes through and
     * deletes the selection.
     */
    private boolean deletingMention;
    /**
     * Mention last selected by the backspace handler; onSelectionChanged skips a selection equal
     * to it in either direction so snapping does not undo it.
     */
    private MentionRange pendingMention;
    private int mentionColor;
    /**
     * Counts selection adjustments that re-enter onSelectionChanged via setSelection; it is
     * cleared when it reaches 5 or when the selection no longer overlaps a mention.
     */
    private int stackGuard = 0; //堆栈溢出的拦截器

    public MentionEditText(Context context)
    {
        super(context);
        patterns = new HashMap<>();
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        patterns = new HashMap<>();
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        patterns = new HashMap<>();
        init();
    }

    private void init() {
        ranges = new ArrayList<>(5);
        // setPattern clears the map first, so this leaves "@" as the only trigger.
        setPattern("@", "@[*]+");
        mentionColor = Color.parseColor("#25d4d0");
        addTextChangedListener(new MentionTextWatcher());
    }

    // 判断 selection 选中的包含关系
    private MentionRange findContainingRange(int start, int end) {
        if (this.ranges == null) {
            return null;
        }
        Iterator<MentionRange> it = this.ranges.iterator();
        while (it.hasNext()) {
            MentionRange mentionRange = it.next();
            if (mentionRange.covers(start, end)) {
                return mentionRange;
            }
        }
        return null;
    }

    /**
     * 只要 start 或者 end 落在某个范围内部，就返回该范围
     */
    private MentionRange findOverlappingRange(int selStart, int selEnd) {
        if (this.ranges == null) {
            return null;
        }
        for (MentionRange mentionRange : this.ranges) {
            if (mentionRange.overlapsPartially(selStart, selEnd)) {
                return mentionRange;
            }
        }
        return null;
    }

    private static int compareByEnd(MentionRange mentionRange, MentionRange other) {
        return mentionRange.end - other.end;
    }

    public void addPattern(String identifier, String pattern)
    {
        patterns.put(identifier, Pattern.compile(pattern));
    }

    public List<MentionRange> getRangeArrayList() {
        return this.ranges;
    }

    public RichRoomTextBean toRichRoomBean() {
        RichRoomTextBean bean = new RichRoomTextBean();
        ArrayList<String> list = new ArrayList<>();
        // Sorting by end reorders the shared list in place; it lets the running shift count only
        // tags inserted earlier in the text, assuming ranges don't overlap.
        if (!CollectionUtils2.isEmpty(ranges)) {
            //按范围的结束位置从小到大排序
            Collections.sort(this.ranges, (MentionRange first, MentionRange second) -> compareByEnd(first, second));
        }
        StringBuilder content = new StringBuilder(getText().toString());
        // Characters of tags inserted so far, added to every later index. Example: text "hi @Ann
        // ok" with a range 3..7: the open tag goes in at 3, shift becomes 12, and the close tag
        // goes in at 7 + 12 = 19, giving "hi <chatRoomAt>@Ann</chatRoomAt> ok".
        int shift = 0;
        for (int i = 0; i < this.ranges.size(); i++) {
            // Ranges without a user id, or reaching past the current text end, get no tags and
            // their id is not listed.
            if (!TextUtils.isEmpty(ranges.get(i).userId)) {
                if (ranges.get(i).start <= getText().length() && ranges.get(i).end <= getText().length()) {
                    //在范围两端插入标签
                    content.insert(ranges.get(i).start + shift, "<chatRoomAt>");
                    shift += "<chatRoomAt>".length();
                    content.insert(ranges.get(i).end + shift, "</chatRoomAt>");
                    shift += "</chatRoomAt>".length();
                    list.add(ranges.get(i).userId);
                }
            }
        }
        bean.setUserIdList(list);
        bean.setContent(content.toString());
        return bean;
    }

    public boolean isAlreadyHaveUser(String userId) {
        for (MentionRange currentRange : this.ranges) {
            String currentUserId = currentRange.userId;
            if (currentUserId != null && currentUserId.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    public void mentionUser(String userId, String aliasName, int insertPos) {
        try {
            Editable editable = getText();
            // Color and range begin at insertPos - 1, so the character before the name joins the
            // mention. Example: "@" at 3 and "Ann" inserted at 4 gives a span and range of 3..7.
            int userPositionEnd = insertPos + aliasName.length();
            editable.insert(insertPos, aliasName);
            ForegroundColorSpan span = new ForegroundColorSpan(mentionColor);
            editable.setSpan(span, insertPos - 1, userPositionEnd, 33);
            // Any exception is swallowed; the range is recorded only if insert and setSpan both
            // succeeded.
            ranges.add(new MentionRange(userId, aliasName, Math.max(insertPos - 1, 0), userPositionEnd));
        } catch (Exception e) {
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        // Wraps the keyboard connection so backspace reaches MentionInputConnection.
        return new MentionEditText.MentionInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // The backspace handler selects a mention end to start; that selection must stay as made.
        if (this.pendingMention != null && this.pendingMention.matches(selStart, selEnd)) {
            return;
        }

        // A selection inside a mention that ends at its end clears the pending-delete flag.
        if (this.findContainingRange(selStart, selEnd) != null && this.findContainingRange(selStart, selEnd).end == selEnd) {
            this.deletingMention = false;
        }
        MentionRange overlappingRange = this.findOverlappingRange(selStart, selEnd);
        if (overlappingRange != null) {
            try {
                // Each setSelection below re-enters this method; once the counter reaches 5 it is
                // cleared and this pass makes no adjustment.
                if (this.stackGuard >= 5) {
                    SLogHolder.logger.e("MentionEditText", "即将发生栈溢出问题，挽救成功!");
                    stackGuard = 0;
                } else {
                    //光标为一个点时，吸附到范围较近的一端
                    if (selStart == selEnd) {
                        stackGuard++;
                        // A bare cursor inside a mention jumps to its nearer end, with ties going
                        // to the end.
                        this.setSelection(overlappingRange.snapSelection(selStart));
                    } else {
                        // A selection end inside the mention is pushed to the mention's end, and a
                        // start inside it to the mention's start; each call re-enters this method.
                        if (selEnd < overlappingRange.end) {
                            stackGuard++;
                            this.setSelection(selStart, overlappingRange.end);
                        }
                        if (selStart > overlappingRange.start) {
                            stackGuard++;
                            this.setSelection(overlappingRange.start, selEnd);
                        }
                    }
                }

            } catch (Exception e) {
                SLogHolder.logger.e("MentionEditText", "exception " + e.getMessage());
            }
        } else {
            // No partial overlap means the adjustment chain is over, so the guard starts again
            // from 0.
            stackGuard = 0;
        }
    }

    public void setMentionTextColor(int textColor)
    {
        this.mentionColor = textColor;
    }

    public void setOnMentionInputListener(OnMentionInputListener listener)
    {
        this.listener = listener;
    }

    public void setPattern(String identifier, String pattern)
    {
        patterns.clear();
        addPattern(identifier, pattern);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Created once and reused for every setText call.
        if (this.selectionRunnable == null) {
            this.selectionRunnable = new Runnable() {
                @Override
                public void run() {
                    MentionEditText.this.setSelection(MentionEditText.this.getText().length());
                }
            };
        }
        // Posting moves the cursor to the text end on a later main-thread turn, after the new text
        // is in place.
        this.post(this.selectionRunnable);
    }

    public void updateRangeArrayList(List<MentionRange> ranges) {
        // Only the reference changes; color spans in the text are not touched.
        this.ranges = ranges;
    }

    private Runnable selectionRunnable;

    public interface OnMentionInputListener
    {
        void onMentionCharacterInput(String character);
    }

    private class MentionInputConnection extends InputConnectionWrapper {
        private final EditText editText;

        MentionInputConnection(InputConnection target, boolean mutable, MentionEditText mentionEditText) {
            super(target, mutable);
            this.editText = mentionEditText;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character backward delete becomes a DEL key down (action 0 is ACTION_DOWN) and
            // up, so the mention logic in sendKeyEvent handles it too.
            if (beforeLength == 1 && afterLength == 0) {
                return this.sendKeyEvent(new KeyEvent(0, KeyEvent.KEYCODE_DEL)) && this.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only DEL key-down is intercepted; key-up and every other key pass through.
            if (event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_DEL) {
                return super.sendKeyEvent(event);
            }
            int start = this.editText.getSelectionStart();
            int end = this.editText.getSelectionEnd();
            MentionRange range = findContainingRange(start, end);
            if (range==null){
                deletingMention = false;
                return super.sendKeyEvent(event);
            }
            // A second backspace, or a cursor at the mention's start, deletes normally; at the
            // start, that removes the character before the mention.
            if (deletingMention || start == range.start) {
                deletingMention = false;
                return super.sendKeyEvent(event);
            }
            // First backspace inside or right after a mention selects the whole mention end to
            // start and consumes the key, so nothing is deleted yet.
            deletingMention = true;
            pendingMention = range;
            try {
                //用try catch保护，避免选区异常
                this.setSelection(range.end, range.start);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        }
    }

    /**
     * Index span of one mention in the text, start inclusive and end exclusive, as mentionUser
     * passes it to setSpan.
     */
    public class MentionRange implements Comparable {
        int end;
        public String userId;
        int start;
        String text;

        /**
         * 范围是否完全落在选区内
         */
        private boolean containsRange(int selStart, int selEnd) {
            return this.start >= selStart && this.end <= selEnd;
        }

        private void shift(int offset) {
            this.start += offset;
            this.end += offset;
        }

        boolean covers(int selStart, int selEnd)
        {
            return this.start <= selStart && this.end >= selEnd;
        }

        @Override
        public int compareTo(Object o) {
            return start - ((MentionRange) o).start;
        }

        /**
         * 返回离光标较近的一端
         */
        int snapSelection(int selStart)
        {
            // Example: mention 3..7 with the cursor at 5 gives (5 - 3) - (7 - 5) = 0, so it snaps
            // to 7; a cursor at 4 gives -2 and snaps to 3.
            return selStart - this.start - (this.end - selStart) >= 0 ? end : start;
        }

        boolean matches(int selStart, int selEnd)
        {
            return (this.start == selStart && this.end == selEnd) || (this.start == selEnd && this.end == selStart);
        }

        /**
         * selection 交叉
         */
        boolean overlapsPartially(int selStart, int selEnd) {
            // True only when an end of the selection lies strictly inside the range; touching
            // either boundary does not count.
            return selStart > this.start && selStart < this.end || selEnd > this.start && selEnd < this.end;
        }

        private MentionRange(String id, String text, int start, int end) {
            this.userId = id;
            this.text = text;
            this.start = start;
            this.end = end;
        }

    }

    private class MentionTextWatcher implements TextWatcher
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Editable editable = MentionEditText.this.getText();
            // A change starting at or past the text end is a pure append, so no range index moves.
            if (start >= editable.length()) {
                return;
            }
            int end = start + count;
            int offset = after - count;
            // Any replacement or deletion removes every color span touching the changed region,
            // including a mention only partly inside it.
            if (start != end && !MentionEditText.this.ranges.isEmpty()) {
                ForegroundColorSpan[] forecolorSpans = editable.getSpans(start, end, ForegroundColorSpan.class);

                int spanCount = forecolorSpans.length;

                for (int index = 0; index < spanCount; ++index) {
                    ForegroundColorSpan span = forecolorSpans[index];
                    editable.removeSpan(span);
                }
            }

            // A range wholly inside the replaced part is dropped, and one at or after its end
            // shifts by after - count. Example: deleting 2 characters at 0 from "ab@Ann" moves a
            // mention at 2..6 to 0..4. A range crossed by the edited region keeps its indices.
            Iterator iterator = MentionEditText.this.ranges.iterator();

            while (iterator.hasNext()) {
                MentionRange range = (MentionRange)iterator.next();
                if (range.containsRange(start, end)) {
                    iterator.remove();
                } else if (range.start >= end) {
                    range.shift(offset);
                }
            }

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only a single inserted character is checked, so a paste of several characters does
            // not fire the listener.
            if (count == 1 && !TextUtils.isEmpty(s)) {
                char c = s.toString().charAt(start);
                Iterator iterator = MentionEditText.this.patterns.entrySet().iterator();

                Map.Entry entry;
                // Scans trigger keys until one equals the typed character, returning without
                // notifying if none does.
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    entry = (Map.Entry)iterator.next();
                } while(!((String)entry.getKey()).equals(String.valueOf(c)));

                if (MentionEditText.this.listener != null) {
                    MentionEditText.this.listener.onMentionCharacterInput((String)entry.getKey());
                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
