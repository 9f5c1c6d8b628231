/*
 * Builds the editing row of the video comment bar, made up of an edit text, a send button, a face
 * toggle and an anonymous icon, all inflated from one layout. This class is the click listener for
 * those views, and onClick dispatches by view id to the listener inherited from
 * RingChatPrimaryMenuBase. A text watcher enables the send button only when an edit leaves text in
 * the box. The two face images form a pair in which one is visible and the other invisible.
 */
package cn.syvefen.android.square.post.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.syvefen.android.square.R;

public class VideoCommentPrimaryMenu extends RingChatPrimaryMenuBase implements OnClickListener {

    private EditText editText;
    private RelativeLayout editTextLayout;
    private View sendButton;
    private ImageView faceNormalIv;
    private ImageView faceCheckedIv;
    private ImageView anonymousIv;
    private RelativeLayout emojiTabLayout;

    public VideoCommentPrimaryMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Passes a defStyle of 0 to the three-argument constructor, which runs initView, so the layout
     * is inflated once on this path.
     */
    public VideoCommentPrimaryMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCommentPrimaryMenu(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Each lookup casts to a fixed type, so the layout must hold these ids with matching view
     * types. A missing id fails at the setOnClickListener calls below.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.video_comment_menu_lyt, this);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        editTextLayout = (RelativeLayout) findViewById(R.id.edittext_layout);
        sendButton = findViewById(R.id.btn_send);
        faceNormalIv = (ImageView) findViewById(R.id.iv_face_normal);
        faceCheckedIv = (ImageView) findViewById(R.id.iv_face_checked);
        anonymousIv = (ImageView) findViewById(R.id.anonymousIv);
        emojiTabLayout = (RelativeLayout) findViewById(R.id.menu_tab_emoji);

        // All four views share this object as their listener, and onClick tells them apart by id.
        sendButton.setOnClickListener(this);
        emojiTabLayout.setOnClickListener(this);
        editText.setOnClickListener(this);
        anonymousIv.setOnClickListener(this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. TextUtils.isEmpty checks only for null or zero length, so a
                // box holding only spaces still enables send. Before the first edit, the button
                // keeps the state the layout gave it.
                sendButton.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void showNormalFace() {
        faceNormalIv.setVisibility(View.VISIBLE);
        faceCheckedIv.setVisibility(View.INVISIBLE);
    }

    private void showCheckedFace() {
        faceNormalIv.setVisibility(View.INVISIBLE);
        faceCheckedIv.setVisibility(View.VISIBLE);
    }

    /**
     * Any state other than VISIBLE on the normal face, including GONE, counts as checked and flips
     * back to normal.
     */
    protected void toggleFace() {
        if (faceNormalIv.getVisibility() == View.VISIBLE) {
            showCheckedFace();
        } else {
            showNormalFace();
        }
    }


    @Override
    public ImageView getAnoymousIv() {
        return anonymousIv;
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public void onClick(View view) {

        int i = view.getId();
        if (i == R.id.btn_send) {
            if (listener != null) {
                // The text is passed untrimmed and the box is not cleared here. With no listener
                // set, a tap on send does nothing.
                String s = editText.getText().toString();
                listener.onSendBtnClicked(s);
            }
        } else if (i == R.id.et_sendmessage) {
            // Has the same effect as showNormalFace. Tapping the text box returns the face icon to
            // its unchecked look before the listener is told.
            faceNormalIv.setVisibility(View.VISIBLE);
            faceCheckedIv.setVisibility(View.INVISIBLE);

            if (listener != null) {
                listener.onEditTextClicked();
            }
        } else if (i == R.id.menu_tab_emoji) {
            // The face images flip before onToggleEmojiconClicked fires, so the listener sees the
            // new state.
            toggleFace();
            if (listener != null) {
                listener.onToggleEmojiconClicked();
            }
        } else if (i == R.id.anonymousIv) {
            // Only flips the selected state and reports nothing to the listener. This branch stops
            // running once VideoCommentInputMenu.setAnomyousClick replaces the click listener on
            // this icon.
            anonymousIv.setSelected(!anonymousIv.isSelected());
        }

    }
}
