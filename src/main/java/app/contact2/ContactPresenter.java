/*
 * Loads the device's contacts, chooses some, and sends them on, while also running the animation
 * of a panel that opens and closes. loadContactList reads the contacts from the model on an IO
 * thread and sorts them off the main thread. It then hands them to the view on the main thread.
 * inviteContacts and selectContacts turn the chosen contacts into phone lists: one for an
 * invitation request, the other for a white-list upload plus an event-bus post. The two animators
 * share the view's onAnimate callback, and each one cancels the other before it starts. The type
 * set through setType decides the open height and the invitation kind.
 */
package app.contact2;

import android.animation.ValueAnimator;

import contactfilter.WhiteListManager;

import cn.syvefen.android.component.setting.bean.ContactBean;
import cn.syvefen.android.component.setting.bean.InvitationBean;
import cn.syvefen.android.component.setting.bean.SmsContent;
import cn.syvefen.android.component.setting.contacts.iview.ContactView;
import cn.syvefen.android.lib.common.bean.Contact;
import cn.syvefen.lib.basic.mvp.BasePresenter;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import app.eventbus.EventBusHelper;
import app.invitation.InvitationRequests;
import app.model3.ContactListHolder;
import app.profile.UserSession;

import contacts.ContactSelectModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util2.DisplayUtils;
import app.util2.ToastUtils;

import density.DensityUtils;

public class ContactPresenter extends BasePresenter<ContactView, ContactSelectModel> {

    /**
     * Both animators are created lazily on first use and reused after that, so their start and end
     * values are fixed on that first call.
     */
    ValueAnimator collapseAnimator;
    ValueAnimator expandAnimator;

    /**
     * Only the values 3 and 4 change behaviour: 4 gives a shorter open height, and 3 marks
     * invitations as "ADD_WHITE".
     */
    private int type;

    public ContactPresenter(ContactView view) {
        super(view);
    }

    private String getFirstPhone(Contact contact) {
        // A contact with a null or empty phone list passes an empty string to the encryption, so
        // every contact still yields one ContactBean.
        return UserSession.encryptUserIdStarring(contact.phones == null || contact.phones.size() == 0 ? "" : contact.phones.get(0));
    }

    /**
     * 展开动画
     */
    public void startExpand() {
        // Cancels a running collapse so the two animators don't both drive onAnimate at once.
        if (collapseAnimator != null) {
            collapseAnimator.cancel();
        }
        if (expandAnimator == null) {
            // The end height is read only when the animator is first built: 8dp when type is 4,
            // else 46dp, converted to pixels. Calling setType later does not change an animator
            // that already exists.
            expandAnimator = ValueAnimator.ofInt(0, DensityUtils.INSTANCE.dp2px(type == 4 ? 8.0F : 46.0F));
            expandAnimator.setDuration(200);
            if (expandAnimator != null) {
                // A null interpolator makes ValueAnimator use linear timing.
                expandAnimator.setInterpolator(null);
            }
            expandAnimator.addUpdateListener(animation -> {
                onExpandUpdate(animation);
            });
        }
        expandAnimator.start();
    }

    private void onExpandUpdate(ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        view.onAnimate(value);
    }

    /**
     * 加载所有联系人
     */
    public void loadContactList() {
        // The emitter sends one list and never completes. Errors from the model or the sort are
        // only printed, so the view gets no callback on failure.
        Observable.<ArrayList<Contact>>create(e -> {
            loadContacts(e);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cs -> onContactsLoaded(cs), Throwable::printStackTrace);
    }

    private void loadContacts(ObservableEmitter<ArrayList<Contact>> e) throws Exception {
        // Sorting happens inside this IO-thread block, so the list the view receives is already in
        // order.
        ArrayList<Contact> contacts = ((ContactSelectModel) model).getContacts();
        sortContacts(contacts);
        e.onNext(contacts);
    }

    private void onContactsLoaded(ArrayList<Contact> contacts) throws Exception {
        ((ContactView) view).getContactsSuccess(contacts);
    }

    private static int compareByLetter(Contact a, Contact b) {
        // Plain String.compareTo on the first letter, so the order is by character code: "#" sorts
        // before capital letters.
        return a.getFirstLetter().compareTo(b.getFirstLetter());
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 邀请联系人
     */
    public void inviteContacts(List<Contact> rbs, SmsContent smsContent) {
        // A null or empty selection sends no request and shows no toast.
        if (rbs == null || rbs.isEmpty()) {
            return;
        }
        ArrayList<String> phones2Invite = new ArrayList<>();
        ArrayList<ContactBean> invitations = new ArrayList<>();
        for (Contact it : rbs) {
            if (it.phones != null) {
                // Every phone of every contact goes into phoneList, while invitationList gets only
                // the first phone of each contact.
                phones2Invite.addAll(it.phones);
            }
            invitations.add(new ContactBean(getFirstPhone(it), it.name));
        }

        ArrayList<String> encryptedPhones = new ArrayList<>();
        for (String phone : phones2Invite) {
            encryptedPhones.add(UserSession.encryptUserIdStarring(phone));
        }

        InvitationBean request = new InvitationBean();
        request.phoneList = encryptedPhones;
        // Any type other than 3 sends an empty type string.
        request.type = type == 3 ? "ADD_WHITE" : "";
        request.invitationList = invitations;
        if (smsContent != null) {
            request.smsType = smsContent.type;
        }
        InvitationRequests.addInvitation2(request, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object res) {
                // Shows the toast through the presenter's handler with a 300 ms delay instead of
                // at once in the callback.
                ContactPresenter.this.getHandler().postDelayed(() -> showSuccessToast(), 300L);
            }

            private void showSuccessToast() {
                ToastUtils.showText("您已成功安利Lumen！好友加入Lumen后您将获得Lumen币奖励");
            }
        });
    }

    /**
     * 发送选中的联系人，并上传它们的手机号
     */
    public void selectContacts(List<Contact> userContacts) {
        // Posts the view's current selection before any upload, whatever userContacts holds.
        EventBusHelper.post(new ContactListHolder(((ContactView) view).getSelects()));
        List<String> phones = new ArrayList<>();
        if (userContacts != null && !userContacts.isEmpty()) {
            for (Contact c : userContacts) {
                if (c.phones != null) {
                    phones.addAll(c.phones);
                }
            }
            WhiteListManager.getInstance().uploadWhiteList(phones);
            return;
        }
        // A null or empty userContacts still uploads, but with an empty phone list.
        WhiteListManager.getInstance().uploadWhiteList(phones);
    }

    /**
     * 保存选中的联系人
     */
    public void updateContacts(ArrayList<Contact> rbs) {
        ((ContactSelectModel) model).setSelectedContacts(rbs);
    }

    /**
     * 保存选中的列表
     */
    public void updatePhones(ArrayList<String> paidList) {
        ((ContactSelectModel) model).setSelectedPhones(paidList);
    }

    @Override
    protected ContactSelectModel createModel() {
        return new ContactSelectModel();
    }

    /**
     * 收起动画
     */
    public void startCollapse() {
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
        if (collapseAnimator == null) {
            // Always collapses from 46dp to 0, whatever the type, and it converts with
            // DisplayUtils rather than DensityUtils.
            collapseAnimator = ValueAnimator.ofInt((int) DisplayUtils.dpToPx(46), 0);
            collapseAnimator.setDuration(200);
            collapseAnimator.setInterpolator(null);
            collapseAnimator.addUpdateListener(animation -> {
                onCollapseUpdate(animation);
            });
        }
        collapseAnimator.start();
    }

    private void onCollapseUpdate(ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        view.onAnimate(value);
    }

    /**
     * 排序联系人
     */
    private void sortContacts(ArrayList<Contact> contacts) {
        // Collections.sort is stable, so contacts that share a first letter keep their order from
        // the model.
        Collections.sort(contacts, (a, b) -> compareByLetter(a, b));

        // 将"#"开头的移到最后
        ArrayList<Contact> sharpList = new ArrayList<>();
        // Because "#" sorts before letters, the "#" contacts sit at the front. The loop stops at
        // the first other letter, so only that leading run is moved. For example [#a, #b, A1, B1]
        // becomes [A1, B1, #a, #b].
        for (int i = 0; i < contacts.size(); i++) {
            if ("#".equals(contacts.get(i).getFirstLetter())) {
                sharpList.add(contacts.get(i));
            } else {
                break;
            }
        }
        // removeAll matches by equals, and addAll then puts the moved run back at the end in its
        // sorted order.
        contacts.removeAll(sharpList);
        contacts.addAll(sharpList);
    }
}
