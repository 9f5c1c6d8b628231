/*
 * Lists the device's contacts and lets the user pick some of them, either to hand to the presenter
 * as a whitelist or to invite by SMS. The integer "type" extra read in init sets the mode, and
 * from that mode the title bar, the buttons and what confirming or inviting does. Two
 * ContactFragment instances share the list from getContactsSuccess: inviteFragment in fl_content
 * holds the full list and the selection, and searchFragment in fl_search shows keyword matches.
 * Plain invites pick one of the server SMS templates loaded into smsContents. Secret invites
 * encrypt the phone numbers and send them through SecretSmsApi, with the selection cap set by
 * loadContactStatus. bindEvent fills in the view fields, so it relies on the layout set in init
 * and on the type read there.
 */
package cn.syvefen.android.component.setting.contacts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.contact.ContactHolder;
import app.contact.ContactRefreshEvent;
import app.invitation.InvitationRequests;
import app.contact2.ContactPresenter;
import app.profile.UserSession;
import app.rxutil.RxUtils2;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.bean.SendSecretSms;
import cn.syvefen.android.component.setting.bean.SmsContent;
import cn.syvefen.android.component.setting.contacts.adapter.ContactAdapter;
import cn.syvefen.android.component.setting.contacts.callback.AddContactCallback;
import cn.syvefen.android.component.setting.contacts.iview.ContactView;
import cn.syvefen.android.component.setting.dialog.AddNewContactDialog;
import cn.syvefen.android.component.setting.utils.ContactUtils;
import cn.syvefen.android.component.setting.utils.InviteAnalytics;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.Contact;
import cn.syvefen.android.lib.common.dialog.CommonTitleGuidePopupWindow;
import cn.syvefen.android.lib.common.dialog.GreenDialog;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.lib.common.view.OnDialogViewClick;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.cynevel.android.component.annotation.Router;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.AppUtils;
import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

import sms.SecretSmsApi;

/**
 * Registered on the event bus so that the two handleEvent subscribers receive ContactHolder and
 * ContactRefreshEvent posts.
 */
@RegisterEventBus
@Router(path = "/setting/contact")
public class ContactActivity extends BaseActivity<ContactPresenter> implements ContactView, ContactAdapter.OnSelectChangeListener, IPageParams {

    /**
     * These values come from the intent extra "type". TYPE_DEFAULT (0) is the fallback when that
     * extra is absent, and no switch in this class has a case for it.
     */
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_SELECT = 3;
    private static final int TYPE_INVITE = 1;
    private static final int TYPE_IMPORT = 2;
    private final static int TYPE_INVITE_SECRET = 4;

    /**
     * setSearchMode only tests for SEARCH_MODE_NORMAL, so EDIT and any other value take the
     * editing branch.
     */
    private static final int SEARCH_MODE_NORMAL = 2;
    private static final int SEARCH_MODE_EDIT = 1;

    View titleLayout;
    EditText searchEdit;
    TextView searchCancel;
    FrameLayout searchContainer, translucentLayout;
    LinearLayout toolbarSearch;
    TextView searchClear;
    TextView inviteButton, backButton, rightText;
    TextView titleText;
    TextView inviteAllText, inviteAllCancelText;
    RelativeLayout inviteGuideLayout;
    private ImageView titleImage;
    /**
     * 发送私密通知相关
     */
    private LinearLayout secretTipsLayout;//私密发送短信提示
    private LinearLayout secretAddContactLayout;//添加联系人
    /**
     * Read from the "share_content" extra in init, so it becomes null when that extra is absent.
     */
    private String shareContent = "";
    /**
     * inviteFragment is built with argument 2 and hosts the main list; every getSelects call reads
     * its selection. searchFragment is built with 1 and shows filtered results over it in
     * fl_search.
     */
    ContactFragment inviteFragment;
    ContactFragment searchFragment;
    /**
     * Replaced in init by the intent extra before bindEvent reads it. updateViewsForType,
     * submitSelects, onConfirmClick and onSelectChanged all branch on it.
     */
    private int type = TYPE_INVITE;

    /**
     * Last count returned by queryContactStatus, copied into the adapter's maxSelectCount.
     */
    private Integer contactStatus = 0;


    @Override
    protected ContactPresenter createPresenter() {
        return new ContactPresenter(this);
    }

    @Override
    protected void bindEvent() {
        // Both fragments must exist before initFragments adds them and before any
        // getContactsSuccess callback forwards the list to them.
        inviteFragment = ContactFragment.newInstance(2);
        searchFragment = ContactFragment.newInstance(1);
        // commitNow attaches both fragments synchronously, so they are already in the manager when
        // the rest of bindEvent runs.
        initFragments();

        RxUtils2.runOnMain(isReady -> {
            inviteFragment.setOnSelectChangeListener(ContactActivity.this);
        });

        // The contact list is loaded only when permission is granted; on refusal the presenter is
        // never asked and both fragments stay empty.
        ContactUtils.requestContactsPermission(this, (granted, act) -> {
            if (granted) {
                presenter.loadContactList();
            }
        });

        titleLayout = vh.getView(R.id.layout_title);
        inviteGuideLayout = vh.getView(R.id.inviteGuideLayout);
        searchEdit = vh.getView(R.id.edit_search);
        searchCancel = vh.getView(R.id.tv_search_cancel);
        searchContainer = vh.getView(R.id.fl_search);
        translucentLayout = vh.getView(R.id.fl_translucent);
        toolbarSearch = vh.getView(R.id.toolbar_search);
        searchClear = vh.getView(R.id.tv_search_clear);
        inviteButton = vh.getView(R.id.tv_invite);
        backButton = vh.getView(R.id.tv_back);
        rightText = vh.getView(R.id.tv_right);
        titleText = vh.getView(R.id.title_text);
        inviteAllText = vh.getView(R.id.tv_invite_all);
        inviteAllCancelText = vh.getView(R.id.tv_invite_all_cancle);
        titleImage = vh.getView(R.id.titleImage);
        secretTipsLayout = vh.getView(R.id.ll_secret_send_message_tips);
        secretAddContactLayout = vh.getView(R.id.ll_secret_add_contact);

        // Starts in normal mode with the keyboard hidden and the field not focusable, so a tap on
        // it reaches onSearchFieldClick instead of placing a cursor.
        setSearchMode(SEARCH_MODE_NORMAL);

        searchClear.setOnClickListener(this::onSearchClearClick);
        searchEdit.setOnClickListener(this::onSearchFieldClick);
        searchCancel.setOnClickListener(this::onSearchCancelClick);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty, which hides the clear button and the
                // results overlay, and searchFragment is then searched with "".
                String keyword = s.toString().trim();
                searchClear.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
                searchContainer.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
                searchFragment.search(keyword);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A static method reference works here because onEditorAction uses no instance state.
        searchEdit.setOnEditorActionListener(ContactActivity::onEditorAction);
        inviteAllText.setOnClickListener(this::onInviteAllClick);
        inviteAllCancelText.setOnClickListener(this::onInviteAllCancelClick);
        inviteButton.setOnClickListener(this::onInviteClick);
        backButton.setOnClickListener(this::onBackClick);

        rightText.setTextColor(getResources().getColor(R.color.color_1));
        rightText.setOnClickListener(this::onConfirmClick);

        $clicks(R.id.titleImage, this::onTitleImageClick);
        // Runs last because it writes to views that are only looked up above.
        updateViewsForType();

    }

    private void initFragments() {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_content, inviteFragment)
                .add(R.id.fl_search, searchFragment)
                .commitNow();
    }

    /**
     * Sets the title bar and the buttons for the current type. TYPE_INVITE and TYPE_IMPORT keep
     * the invite buttons hidden; TYPE_SELECT and TYPE_INVITE_SECRET hide the right text and show
     * "invite all". The secret branch also starts a status load and wires the add-number entry.
     */
    private void updateViewsForType() {
        switch (type) {
            case TYPE_INVITE:
                backButton.setVisibility(View.GONE);
                inviteGuideLayout.setVisibility(View.GONE);
                titleText.setText("通讯录白名单");
                rightText.setText(getString(R.string.c_st_ignore_only));
                inviteButton.setVisibility(View.GONE);
                inviteAllText.setVisibility(View.GONE);
                break;
            case TYPE_IMPORT:
                backButton.setVisibility(View.VISIBLE);
                backButton.setText("");
                inviteGuideLayout.setVisibility(View.GONE);
                backButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_back), null, null, null);
                titleText.setText("通讯录白名单");
                rightText.setText(getString(R.string.planet_confirm));
                inviteButton.setVisibility(View.GONE);
                inviteAllText.setVisibility(View.GONE);
                break;
            case TYPE_SELECT:
                backButton.setVisibility(View.VISIBLE);
                backButton.setText("");
                backButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_back), null, null, null);
                titleText.setText(getString(R.string.c_st_invite_friend_to_soul));
                rightText.setText(getString(R.string.c_st_ignore_only));
                inviteGuideLayout.setVisibility(View.VISIBLE);
                rightText.setVisibility(View.GONE);
                inviteAllText.setVisibility(View.VISIBLE);
                break;
            case TYPE_INVITE_SECRET:
                InviteAnalytics.trackInviteRecordList();
                backButton.setVisibility(View.VISIBLE);
                backButton.setText("");
                inviteGuideLayout.setVisibility(View.GONE);
                backButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_back), null, null, null);
                titleText.setText("邀请好友加入密友圈");
                rightText.setText(getString(R.string.planet_confirm));
                inviteGuideLayout.setVisibility(View.VISIBLE);
                rightText.setVisibility(View.GONE);
                inviteAllText.setVisibility(View.VISIBLE);
                titleImage.setVisibility(View.GONE);
                secretTipsLayout.setVisibility(View.VISIBLE);
                secretAddContactLayout.setVisibility(View.VISIBLE);
                searchEdit.setHint("搜索");
                loadContactStatus();
                // One callback instance is shared by new dialogs and by a restored dialog, so a
                // number typed into either ends up in addInviteContact.
                AddContactCallback addContactCallback = (phone) -> {
                    addInviteContact(phone);
                };
                secretAddContactLayout.setOnClickListener((view) -> showAddContactDialog(addContactCallback, view));
                // A dialog restored after the screen is recreated has lost its callback; hand it the new one.
                Fragment shownDialog = getSupportFragmentManager().findFragmentByTag("addContact");
                if (shownDialog instanceof AddNewContactDialog) ((AddNewContactDialog) shownDialog).setCallback(addContactCallback);
                break;

        }
    }

    /**
     * A null list skips the visibility changes but is still forwarded to both fragments. Import
     * mode hides both invite-all toggles; other modes show "invite all" only for a non-empty list.
     */
    @Override
    public void getContactsSuccess(ArrayList<Contact> contacts) {
        if (contacts != null) {
            if (type == TYPE_IMPORT) {
                inviteAllText.setVisibility(View.GONE);
                inviteAllCancelText.setVisibility(View.GONE);
            } else {
                inviteAllText.setVisibility(contacts.size() > 0 ? View.VISIBLE : View.GONE);
            }
        }
        inviteFragment.showContacts(contacts);
        searchFragment.showContacts(contacts);
    }

    /**
     * Only TYPE_INVITE and TYPE_IMPORT pass the main fragment's selection to the presenter; in any
     * other type this does nothing.
     */
    public void submitSelects() {
        switch (type) {
            case TYPE_INVITE:
                presenter.selectContacts(inviteFragment.getSelects());
                break;
            case TYPE_IMPORT:
                presenter.selectContacts(inviteFragment.getSelects());
                break;
        }
    }

    @Override
    public ArrayList<Contact> getSelects() {
        return inviteFragment.getSelects();
    }

    /**
     * Runs on the main thread because resetSearch changes views and the keyboard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ContactHolder holder) {
        resetSearch();
    }

    private void clearSearch() {
        searchFragment.clearSelects();
        searchEdit.setText("");
    }

    /**
     * Returns to normal mode and clears the text and search selection. Expansion is requested only
     * when the toolbar's top margin is 0, the mirror of onSearchFieldClick, which collapses only
     * when the margin is not 0.
     */
    private void resetSearch() {
        setSearchMode(SEARCH_MODE_NORMAL);
        clearSearch();

        if (((RelativeLayout.LayoutParams) toolbarSearch.getLayoutParams()).topMargin == 0) {
            presenter.startExpand();
        }
    }

    @Override
    protected void init(Bundle options) {
        // A missing "type" gives TYPE_DEFAULT, and a missing "showIniteDialog" (the key as spelled
        // here) gives true.
        type = getIntent().getIntExtra("type", TYPE_DEFAULT);
        shareContent = getIntent().getStringExtra("share_content");
        showInviteDialog = getIntent().getBooleanExtra("showIniteDialog", true);

        // The presenter learns the mode before any contact list is loaded.
        presenter.setType(type);
        // Import mode seeds the presenter with the existing whitelist. A full Contact list takes
        // precedence; only when it is absent is the phone-number list used.
        if (type == TYPE_IMPORT) {
            if (getIntent().hasExtra("originWhiteList")) {
                ArrayList<Contact> originWhiteList = (ArrayList<Contact>) getIntent().getSerializableExtra("originWhiteList");
                presenter.updateContacts(originWhiteList);
            } else if (getIntent().hasExtra("originWhiteListPhone")) {
                ArrayList<String> phoneList = (ArrayList<String>) getIntent().getSerializableExtra("originWhiteListPhone");
                presenter.updatePhones(phoneList);
            }
        }
        // setContentView comes after the extras are read, so the views that bindEvent looks up
        // belong to this layout.
        setContentView(R.layout.c_st_act_contact);

        loadSmsContents();
    }


    /**
     * 加载联系人模板短信
     */
    private List<SmsContent> smsContents = new ArrayList<>();

    /**
     * Replaces smsContents with whatever the server returns, including null. onInviteClick and
     * onInviteSure return early when the list is null or empty, so the template dialog is never
     * opened without templates.
     */
    private void loadSmsContents() {
        InvitationRequests.querySmsContents(new SimpleHttpCallback<List<SmsContent>>() {
            @Override
            public void onNext(List<SmsContent> smsContentList) {
                smsContents = smsContentList;
                if (smsContentList == null) {
                    return;
                }
                smsContentList.size();
            }
        });
    }

    /**
     * Not dismissable by an outside touch. "No" closes the activity, and "OK" opens the same
     * invite flow as onInviteClick's non-secret branch.
     */
    public void showCancelDialog() {
        new GreenDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setContent(getString(R.string.c_st_invite_ask1))
                .setSureText(getString(R.string.planet_ok))
                .setCancelText(getString(R.string.planet_no))
                .setCancelClick(this::onInviteCancel)
                .setSureClick(this::onInviteSure)
                .build()
                .show();

    }

    CommonTitleGuidePopupWindow titleGuidePopup;

    /**
     * The popup is created once and reused. Its dismiss listener hides the arrow view that is made
     * visible here.
     */
    void showWindowArrowGuide() {
        if (titleGuidePopup == null) {
            titleGuidePopup = new CommonTitleGuidePopupWindow(this);
            titleGuidePopup.setOnDismissListener(this::onPopupDismiss);
        }

        titleGuidePopup.show(vh.getView(R.id.windowArrow));
        vh.setVisible(R.id.windowArrow, true);

    }

    /**
     * 批量邀请
     */
    private void onInviteAllClick(View view) {
        // Both guards are needed because the adapter may not exist before the list arrives. With 5
        // contacts, the button then reads the invite_only string followed by "(5)".
        if (inviteFragment == null) return;
        if (inviteFragment.adapter == null) return;
        inviteAllText.setVisibility(View.GONE);
        inviteAllCancelText.setVisibility(View.VISIBLE);
        inviteFragment.adapter.selectAll();
        inviteFragment.listView.scrollToPosition(0);
        inviteButton.setText(getResources().getString(R.string.invite_only) + "(" + inviteFragment.getSelects().size() + ")");
    }

    /**
     * 取消批量邀请
     */
    private void onInviteAllCancelClick(View view) {
        // Mirror of onInviteAllClick: the toggles swap back, the selection is cleared and the
        // count label is refreshed.
        if (inviteFragment == null) return;
        if (inviteFragment.adapter == null) return;
        inviteAllText.setVisibility(View.VISIBLE);
        inviteAllCancelText.setVisibility(View.GONE);
        inviteFragment.adapter.deselectAll();
        inviteButton.setText(getResources().getString(R.string.invite_only) + "(" + inviteFragment.getSelects().size() + ")");
    }

    /**
     * 邀请选中的联系人
     */
    private void onInviteClick(View view) {
        // With nothing selected only a toast appears. Secret mode sends at once, while other modes
        // open the template dialog, whose views are bound by inviteDialogClick, that is
        // initInviteDialog.
        if (inviteFragment.getSelects().isEmpty()) {
            ToastUtils.showText(getString(R.string.c_st_you_hava_not_contact_friend));
        } else {
            if (type == TYPE_INVITE_SECRET) {
                inviteSelectedContacts(inviteFragment.getSelects());
            } else {
                if (smsContents == null || smsContents.size() == 0) {
                    return;
                }


                //目前只支持3个
                CommonGuideDialog dialog = new CommonGuideDialog(this, R.layout.c_st_dialog_new_invite);
                dialog.setBgTransparent();
                dialog.setConfig(inviteDialogClick, false);
                dialog.show();
            }
        }
    }

    /**
     * Passed to CommonGuideDialog.setConfig so that the dialog calls initInviteDialog to bind its
     * views.
     */
    OnDialogViewClick inviteDialogClick = this::initInviteDialog;

    /**
     * Holds the template chosen last. Deselecting an option leaves it unchanged, so
     * onSendInviteClick sends the previous choice, or null if no option was ever picked.
     */
    private SmsContent selectedContent;

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * A tap toggles option one: selecting it sets template 0 and relabels the send button to
     * confirm, deselecting restores the label. Options two and three are always cleared, so at
     * most one option stays selected.
     */
    private void onOptionOneClick(Dialog dialog, View v) {
        if (dialog.findViewById(R.id.ll_one).isSelected()) {
            dialog.findViewById(R.id.ll_one).setSelected(false);
            ((TextView) dialog.findViewById(R.id.tv_invite_directly)).setText(getResources().getString(R.string.i_want_directly_invite));
        } else {
            selectedContent = smsContents.get(0);
            dialog.findViewById(R.id.ll_one).setSelected(true);
            ((TextView) dialog.findViewById(R.id.tv_invite_directly)).setText(getResources().getString(R.string.confirm_only));
        }
        dialog.findViewById(R.id.ll_two).setSelected(false);
        dialog.findViewById(R.id.ll_three).setSelected(false);
    }

    /**
     * Option two can be selected only when there are at least 2 templates; with a single template
     * a tap just clears the other options.
     */
    private void onOptionTwoClick(Dialog dialog, View v) {
        if (dialog.findViewById(R.id.ll_two).isSelected()) {
            dialog.findViewById(R.id.ll_two).setSelected(false);
            ((TextView) dialog.findViewById(R.id.tv_invite_directly)).setText(getResources().getString(R.string.i_want_directly_invite));
        } else if (smsContents.size() > 1) {
            selectedContent = smsContents.get(1);
            dialog.findViewById(R.id.ll_two).setSelected(true);
            ((TextView) dialog.findViewById(R.id.tv_invite_directly)).setText(getResources().getString(R.string.confirm_only));
        }
        dialog.findViewById(R.id.ll_one).setSelected(false);
        dialog.findViewById(R.id.ll_three).setSelected(false);
    }

    /**
     * The other options are cleared before the toggle here, and selecting option three needs at
     * least 3 templates, which sets template 2.
     */
    private void onOptionThreeClick(Dialog dialog, View v) {
        dialog.findViewById(R.id.ll_one).setSelected(false);
        dialog.findViewById(R.id.ll_two).setSelected(false);
        if (dialog.findViewById(R.id.ll_three).isSelected()) {
            dialog.findViewById(R.id.ll_three).setSelected(false);
            ((TextView) dialog.findViewById(R.id.tv_invite_directly)).setText(getResources().getString(R.string.i_want_directly_invite));
        } else if (smsContents.size() > 2) {
            selectedContent = smsContents.get(2);
            dialog.findViewById(R.id.ll_three).setSelected(true);
            ((TextView) dialog.findViewById(R.id.tv_invite_directly)).setText(getResources().getString(R.string.confirm_only));
        }
    }

    /**
     * Passes the current selection and template to the presenter, then closes both the activity
     * and the dialog.
     */
    private void onSendInviteClick(Dialog dialog, View v) {
        presenter.inviteContacts(inviteFragment.getSelects(), selectedContent);
        finish();
        dialog.dismiss();
    }

    /**
     * Each option, the close icon and the send button get handlers bound to this dialog instance,
     * and the template texts are filled in last.
     */
    private void initInviteDialog(Dialog dialog) {
        dialog.findViewById(R.id.img_close).setOnClickListener(v -> {
            dismissDialog(dialog, v);
        });

        dialog.findViewById(R.id.ll_one).setOnClickListener(v -> {
            onOptionOneClick(dialog, v);
        });
        dialog.findViewById(R.id.ll_two).setOnClickListener(v -> {
            onOptionTwoClick(dialog, v);
        });
        dialog.findViewById(R.id.ll_three).setOnClickListener(v -> {
            onOptionThreeClick(dialog, v);
        });
        dialog.findViewById(R.id.tv_invite_directly).setOnClickListener(v -> {
            onSendInviteClick(dialog, v);
        });
        bindInviteWords(dialog);
    }

    /**
     * Shown as the back arrow in every type except TYPE_INVITE.
     */
    private void onBackClick(View view) {
        finish();
    }

    private void onInviteCancel(Dialog dialog) {
        finish();
    }

    /**
     * Repeats the non-secret branch of onInviteClick: an empty selection shows a toast, and an
     * empty template list silently keeps the activity open.
     */
    private void onInviteSure(Dialog dialog) {
        if (inviteFragment.getSelects().isEmpty()) {
            ToastUtils.showText(getString(R.string.c_st_you_hava_not_contact_friend));
        } else {
            if (smsContents == null || smsContents.size() == 0) {
                return;
            }


            //目前只支持3个
            CommonGuideDialog dialog1 = new CommonGuideDialog(this, R.layout.c_st_dialog_new_invite);
            dialog1.setBgTransparent();
            dialog1.setConfig(inviteDialogClick, false);
            dialog1.show();
        }
    }


    /**
     * Set from the "showIniteDialog" extra in init.
     */
    boolean showInviteDialog;

    /**
     * Select mode just closes. Otherwise the selection is submitted first, and then either the
     * activity closes (nothing selected) or the invite prompt appears.
     */
    private void onConfirmClick(View view) {
        if (type == TYPE_SELECT) {
            finish();
        } else {
            submitSelects();
            boolean isSelect = inviteFragment.getSelects().isEmpty();
            if (isSelect) {
                finish();
            } else {
                showCancelDialog();
            }
        }
    }

    private void onPopupDismiss() {
        vh.setVisible(R.id.windowArrow, false);
    }

    /**
     * Declared with throws Exception to fit the consumer type that $clicks takes.
     */
    private void onTitleImageClick(Object t) throws Exception {
        showWindowArrowGuide();
    }

    private void onSearchClearClick(View view) {
        searchEdit.setText("");
    }

    /**
     * Enters edit mode. A collapse is requested only while the toolbar's top margin is not 0,
     * which resetSearch mirrors.
     */
    private void onSearchFieldClick(View view) {
        setSearchMode(SEARCH_MODE_EDIT);
        if (((RelativeLayout.LayoutParams) toolbarSearch.getLayoutParams()).topMargin != 0) {
            presenter.startCollapse();
        }
    }

    private void onSearchCancelClick(View view) {
        resetSearch();
    }

    /**
     * Returning true consumes the action. This happens for hardware Enter (IME_NULL) on key-down
     * and for done, search, go or send when there is no event. Search already runs on every text
     * change, so nothing else is triggered here.
     */
    private static boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return (event == null || event.getAction() == KeyEvent.ACTION_DOWN) && (actionId == EditorInfo.IME_NULL
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEND);
    }

    /**
     * Normal mode shows the title, hides the overlays and the keyboard and makes the field
     * unfocusable. Edit mode does the opposite and requests focus.
     */
    public void setSearchMode(int mode) {
        switch (mode) {
            case SEARCH_MODE_NORMAL:
                titleLayout.setVisibility(View.VISIBLE);
                searchContainer.setVisibility(View.GONE);
                translucentLayout.setVisibility(View.GONE);
                AppUtils.toggleKeyboard(this, false);
                vh.setVisible(R.id.tv_line, true);
                searchClear.setVisibility(View.GONE);
                searchCancel.setVisibility(View.GONE);
                searchEdit.setCursorVisible(false);
                searchEdit.setFocusable(false);
                searchEdit.setFocusableInTouchMode(false);
                break;

            default:
                translucentLayout.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.GONE);
                // When edit mode is entered with text already typed, the results container stays
                // visible, the same rule onTextChanged applies.
                searchContainer.setVisibility(TextUtils.isEmpty(searchEdit.getText().toString().trim()) ? View.GONE : View.VISIBLE);
                AppUtils.toggleKeyboard(this, true);
                vh.setVisible(R.id.tv_line, false);
                searchCancel.setVisibility(View.VISIBLE);
                searchEdit.setFocusable(true);
                searchEdit.setCursorVisible(true);
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.requestFocus();
                break;
        }
    }

    /**
     * The only place in this class that writes the toolbar's top margin, which is the value
     * resetSearch and onSearchFieldClick test against 0.
     */
    @Override
    public void onAnimate(int topMargin) {
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) toolbarSearch.getLayoutParams();
        lParams.topMargin = topMargin;
        toolbarSearch.setLayoutParams(lParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start is reported using the id() and params() defined below.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    /**
     * In invite mode the right text switches between ignore and confirm. In select and secret
     * modes the invite button appears only while something is selected, labeled with the count,
     * for example "(2)" for two contacts.
     */
    @Override
    public void onSelectChanged(ArrayList<Contact> selects) {
        if (type == TYPE_INVITE) {
            rightText.setText(selects.isEmpty() ? getString(R.string.c_st_ignore_only) : getString(R.string.planet_confirm));
        }
        if (type == TYPE_SELECT || type == TYPE_INVITE_SECRET) {
            inviteButton.setVisibility(CollectionUtils2.isEmpty(inviteFragment.getSelects()) ? View.GONE : View.VISIBLE);
            inviteButton.setText(getResources().getString(R.string.invite_only) + "(" + inviteFragment.getSelects().size() + ")");
        }

    }

    /**
     * Success means getSendStatus is Boolean.TRUE; null or false count as failure. On success the
     * status is reloaded and the activity closes; the server message is shown as a toast in both
     * cases.
     */
    private void sendSecretSms(ArrayList<String> phones) {
        SecretSmsApi.sendSecretSms(new SimpleHttpCallback<SendSecretSms>() {
            @Override
            public void onNext(SendSecretSms sendSecretSms) {
                boolean state = Boolean.TRUE.equals(sendSecretSms.getSendStatus());
                if (state) {
                    loadContactStatus();
                    finish();
                }
                ToastUtils.showText(sendSecretSms.getSendMsg());
            }
        }, phones);

    }

    /**
     * The three template texts are filled in only when there are exactly 3 templates; otherwise
     * the layout's own text stays.
     */
    private void bindInviteWords(Dialog dialog) {
        if (smsContents.size() == 3) {
            ((TextView) dialog.findViewById(R.id.tv_word_one)).setText(smsContents.get(0).content);
            ((TextView) dialog.findViewById(R.id.tv_word_two)).setText(smsContents.get(1).content);
            ((TextView) dialog.findViewById(R.id.tv_word_three)).setText(smsContents.get(2).content);
        }

    }

    /**
     * Opens this screen with only the type extra set, so share_content is null and
     * showInviteDialog defaults to true.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ContactActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    /**
     * The adapter has to exist when the response arrives, because both the cap and the current
     * type are written straight into it.
     */
    private void loadContactStatus() {
        SecretSmsApi.queryContactStatus(new SimpleHttpCallback<Integer>() {
            @Override
            public void onNext(Integer o) {
                contactStatus = o;
                inviteFragment.adapter.maxSelectCount = contactStatus;
                inviteFragment.adapter.limitType = type;
            }
        });
    }

    /**
     * 邀请联系人手机号
     */
    private void inviteSelectedContacts(ArrayList<Contact> phoneList) {
        if (phoneList == null || phoneList.size() == 0) {
            return;
        }

        ArrayList<String> encPhones = new ArrayList<>();
        StringBuilder inviteCountStr = new StringBuilder();
        for (Contact inviteContact : phoneList) {
            if (inviteContact.phones != null && !inviteContact.phones.isEmpty()) {
                inviteCountStr.append(inviteContact.phones).append(";");
                for (String phone : inviteContact.phones) {
                    encPhones.add(UserSession.encryptUserIdStarring(phone));
                }
            }
        }
        if (inviteCountStr.length() > 0) {
            inviteCountStr.deleteCharAt(inviteCountStr.length() - 1);
        }
        InviteAnalytics.trackInviteClick(inviteCountStr.toString());
        sendSecretSms(encPhones);
    }

    /**
     * 添加手机联系人
     */
    private void addInviteContact(String phone) {


        ArrayList<String> encPhones = new ArrayList<>();
        encPhones.add(UserSession.encryptUserIdStarring(phone));
        Contact inviteContact = new Contact();
        inviteContact.phones.add(phone);
        inviteContact.name = phone;
        ArrayList<Contact> contacts = new ArrayList<>();
        contacts.add(inviteContact);
        inviteFragment.adapter.addContacts(contacts);
        inviteFragment.adapter.toggleSelect(false, inviteContact);
        inviteFragment.adapter.notifyDataSetChanged();
        inviteButton.setVisibility(View.VISIBLE);
    }

    /**
     * 添加手机联系人弹窗
     */
    private void showAddContactDialog(AddContactCallback callback, View view) {
        // Shown under the tag "addContact", the tag that updateViewsForType uses to find a
        // restored dialog and hand it the callback again.
        InviteAnalytics.trackNumberInputClick();
        AddNewContactDialog dialog = AddNewContactDialog.newInstance(callback);
        dialog.show(getSupportFragmentManager(), "addContact");
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread. The invite label is
     * refreshed only while the adapter reports at least one selected contact.
     */
    @Subscribe
    public void handleEvent(ContactRefreshEvent event) {
        //刷新邀请按钮
        if (inviteFragment == null) return;
        if (inviteFragment.adapter == null) return;
        if (inviteFragment.adapter.getSelectedContacts() == null) return;
        if (inviteFragment.adapter.getSelectedContacts().size() > 0) {

            inviteButton.setText(getResources().getString(R.string.invite_only) + "(" + inviteFragment.getSelects().size() + ")");
        }
    }

    /**
     * The page id reported to analytics in onResume.
     */
    @Override
    public String id() {
        return "HomePage_PrivacyWhiteList";
    }

    /**
     * No extra page parameters are sent with the analytics page event.
     */
    @Override
    public Map<String, Object> params() {
        return null;
    }
}
