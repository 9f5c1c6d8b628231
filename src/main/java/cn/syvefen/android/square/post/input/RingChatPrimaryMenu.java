/*
 * Primary chat input row: a text field, a send button, an emoji tab with two overlapping face
 * icons, and an anonymous icon. The send button is enabled only while the field holds text. Clicks
 * on the button, the field and the emoji tab all go through one onClick that branches on view id,
 * updates the face icons and forwards the event to the listener inherited from the base class.
 */
package cn.syvefen.android.square.post.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.syvefen.android.square.R;

public class RingChatPrimaryMenu extends RingChatPrimaryMenuBase implements View.OnClickListener {

    private EditText editText;
    private View sendButton;
    private ImageView anonymousIcon;
    private ImageView faceNormalIcon;
    private ImageView faceCheckedIcon;
    private RelativeLayout emojiTab;
    private RelativeLayout editTextLayout;

    public RingChatPrimaryMenu(Context context) {
        super(context);
        initViews(context, null);
    }

    /**
     * Passes defStyle 0 to the three-argument constructor, so initViews runs once on this path as
     * well.
     */
    public RingChatPrimaryMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingChatPrimaryMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.post_primary_menu_lyt, this);

        editText = (EditText) findViewById(R.id.et_sendmessage);
        editTextLayout = (RelativeLayout) findViewById(R.id.edittext_layout);

        sendButton = findViewById(R.id.btn_send);
        faceNormalIcon = (ImageView) findViewById(R.id.iv_face_normal);
        faceCheckedIcon = (ImageView) findViewById(R.id.iv_face_checked);
        anonymousIcon = (ImageView) findViewById(R.id.anonymousIv);
        emojiTab = (RelativeLayout) findViewById(R.id.menu_tab_emoji);



        sendButton.setOnClickListener(this);
        emojiTab.setOnClickListener(this);
        editText.setOnClickListener(this);

        // Focus is requested as soon as the views are built.
        editText.requestFocus();

        editText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, including text cleared back to nothing, disables send; any character
                // enables it.
                sendButton.setEnabled(!TextUtils.isEmpty(s));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * INVISIBLE keeps the hidden icon's space, so the two face icons swap in place without
     * shifting the layout.
     */
    private void showFaceNormal() {
        faceNormalIcon.setVisibility(View.VISIBLE);
        faceCheckedIcon.setVisibility(View.INVISIBLE);
    }

    private void showFaceChecked() {
        faceNormalIcon.setVisibility(View.INVISIBLE);
        faceCheckedIcon.setVisibility(View.VISIBLE);
    }
    
    /**
     * A visible normal icon switches to the checked one; any other state returns to normal.
     */
    protected void toggleFace(){
    	if(faceNormalIcon.getVisibility() == View.VISIBLE){
    		showFaceChecked();
    	}else{
    		showFaceNormal();
    	}
    }

    @Override
    public ImageView getAnoymousIv() {
        return anonymousIcon;
    }

    @Override
    public EditText getEditText() {

        return editText;
    }

    /**
     * Send passes the raw field text untrimmed. A click on the field always resets the icons to
     * the normal face, and the emoji tab toggles them before notifying. Each branch skips the
     * listener when it is null.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send) {
            if (listener != null) {
                String s = editText.getText().toString();
                listener.onSendBtnClicked(s);
            }
        } else if (id == R.id.et_sendmessage) {
            faceNormalIcon.setVisibility(View.VISIBLE);
            faceCheckedIcon.setVisibility(View.INVISIBLE);
            if (listener != null)
                listener.onEditTextClicked();
        } else if (id == R.id.menu_tab_emoji) {
            toggleFace();
            if (listener != null)
                listener.onToggleEmojiconClicked();
        }
    }

}
