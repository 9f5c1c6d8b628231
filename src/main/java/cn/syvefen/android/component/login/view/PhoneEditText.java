/*
 * Phone number input that shows digits grouped 3-4-4 with spaces, while getPhone returns the
 * digits only. An input filter first cleans and groups inserted text and caps the field at 13
 * characters. A text watcher then regroups the whole field after each edit that adds digits and
 * restores the cursor. Edits that remove digits are left as typed.
 */
package cn.syvefen.android.component.login.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PhoneEditText extends AppCompatEditText {
    /**
     * Filters run in array order, so formatting happens before the 13-character cap (11 digits
     * plus two spaces).
     */
    private InputFilter[] inputFilters = new InputFilter[]{new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return formatPhoneInput(source, start, end, dest, dstart, dend);
        }
    }, new InputFilter.LengthFilter(13)};

    /**
     * Formats only the inserted source and ignores dest and offsets. It removes non-digits, adds a
     * space after the third digit, then one after the eighth character. Pasting "138-0013-8000"
     * gives "138 0013 8000".
     */
    private static CharSequence formatPhoneInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String phone = source.toString().replaceAll("[^\\d]", "");
        if (phone.length() > 3) phone = phone.substring(0, 3) + " " + phone.substring(3, phone.length());
        if (phone.length() > 8) phone = phone.substring(0, 8) + " " + phone.substring(8, phone.length());
        return phone;
    }

    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        setFilters(inputFilters);
        addTextChangedListener(new PhoneFormatWatcher());
    }

    /**
     * 获取输入的真实手机号码
     */
    public String getPhone() {
        // Strips the grouping spaces and any other non-digit characters.
        return getText().toString().replaceAll("[^\\d]", "");
    }

    @Override
    @Deprecated
    public Editable getText() {
        // Deprecated so callers see a warning; the returned text still contains the grouping
        // spaces, unlike getPhone.
        return super.getText();
    }

    class PhoneFormatWatcher implements TextWatcher{

        int beforeDigitCount = 0;
        int afterDigitCount = 0;
        int beforeCursorIndex = 0;
        int insertLength = 0;
        int diffStart = 0;
        /**
         * Guards against re-entry, because setText in afterTextChanged fires this watcher again.
         */
        boolean needChange = true;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (needChange) {
                String phone = s.toString().replaceAll("[^\\d]", "");
                beforeDigitCount = phone.length();
                beforeCursorIndex = start;
                insertLength = after;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (needChange) {
                diffStart = before;

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (needChange) {
                needChange = false;
                String phone = s.toString().replaceAll("[^\\d]", "");
                afterDigitCount = phone.length();
                // Deletions, and edits that keep the digit count, skip regrouping, so spaces are
                // not re-added while the user backspaces.
                if (afterDigitCount <= beforeDigitCount) {
                    needChange = true;
                    return;
                }
                StringBuilder phoneBuilder = new StringBuilder(phone);
                if (afterDigitCount > 3) {
                    phoneBuilder.insert(3, " ");
                }
                if (afterDigitCount > 7) {
                    // Index 8 counts the first inserted space. With 8 digits, "13800138" becomes
                    // "138 0013 8".
                    phoneBuilder.insert(8, " ");
                }
                setText(phoneBuilder.toString());
                // A change starting at index 3 or 8 lands where a space gets inserted, so the
                // cursor shifts one to the right. Typing at the end of "138 0013" starts at 8,
                // which moves to 9, and the cursor ends at min(10, 9 + 1) = 10.
                if (beforeCursorIndex == 3 || beforeCursorIndex == 8) {
                    beforeCursorIndex = beforeCursorIndex + 1;
                }
                setSelection(Math.min(phoneBuilder.length(), beforeCursorIndex + insertLength));
                needChange = true;
            }
        }
    }
}
