/*
 * Keeps two comma-separated phone lists in MessagePrefs, a shield list and a white list, and
 * uploads them to the backend. It also holds a one-time cache of device contacts. scheduleSync
 * runs syncAll on an IO thread after five seconds. The shield list goes up in batches of at most
 * 50 and the white list in a single request. Every upload callback updates prefs under a lock on
 * the class: success removes the uploaded numbers, and failure merges them back so a later sync
 * sends them again.
 */
package contactfilter;

import android.text.TextUtils;

import app.contacts.WhiteListHelper;
import app.prefs.MessagePrefs;
import app.rxutil.RxUtils2;

import cn.syvefen.android.component.setting.bean.WhiteListBean;
import cn.syvefen.android.component.setting.utils.ContactUtils;
import cn.syvefen.android.lib.common.bean.Contact;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import io.reactivex.Flowable;

import io.reactivex.schedulers.Schedulers;

import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WhiteListManager {

    /**
     * Guarded by the synchronized getContacts, which loads contacts from the device only while
     * this is false.
     */
    private boolean synced = false;
    private ArrayList<Contact> contacts = new ArrayList<>();

    /**
     * Builds a new list of Contact.clone results, so callers never receive the cached list itself.
     */
    private ArrayList<Contact> cloneContacts(){
        ArrayList<Contact> c = new ArrayList<>();
        if(contacts!=null && !contacts.isEmpty()){
            for(Contact contact:contacts){
                c.add(Contact.clone(contact));
            }
        }
        return c;
    }

    /**
     * The instance is created when this holder class is first initialised, which happens on the
     * first getInstance call.
     */
    private static class InstanceHolder{
        static WhiteListManager instance = new WhiteListManager();
    }
    private WhiteListManager(){}
    public static WhiteListManager getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * Returns null for a null or empty string, otherwise the comma-separated parts in order; for
     * example "a,b" gives [a, b].
     */
    private List<String> parsePhoneList(String phone){
        if(TextUtils.isEmpty(phone))return null;
        String[] split = phone.split(",");
        ArrayList<String> phoneList = new ArrayList<>();
        Collections.addAll(phoneList, split);
        return phoneList;
    }

    /**
     * The argument is the Boolean emitted by scheduleSync and is ignored.
     */
    private void syncAll(Boolean use) throws Exception {
        syncShieldList();

        syncWhiteList();
    }

    /**
     * 延迟5秒后，将本地保存的黑名单和白名单同步到后台
     */
    public void scheduleSync() {
        // No Disposable is kept, so a scheduled sync cannot be cancelled.
        Flowable.just(true)
                .delay(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::syncAll);
    }

    /**
     * 同步黑名单，每批不超过50个
     */
    private void uploadInBatches(List<String> phoneList){
        if(phoneList!=null && !phoneList.isEmpty()){
            // Example: 120 numbers give n=3 batches covering indices 0-49, 50-99 and 100-119.
            int n = (int) Math.ceil(phoneList.size() / 50.0);
            for(int i =0 ; i< n; i++){
                WhiteListBean bean = new WhiteListBean();
                //上传的都是黑名单，类型固定为SHIELD
                bean.type = "SHIELD";
                // The size bound stops the last batch early when the list is not a multiple of 50.
                for(int j = i * 50;j<(i+1)*50 && j<phoneList.size(); j++){
                    bean.phoneList.add(phoneList.get(j));
                }
                submitBatch(bean);
            }
        }
    }

    private void submitBatch(WhiteListBean bean){
        if(bean.phoneList.isEmpty())return;
        WhiteListHelper.addToWhiteList(bean.convertEcptBean(), new IHttpCallback<Object>() {
            @Override
            public void onError(int code, String errorMsg) {
                //网络出错，在本地恢复手机联系人列表
                RxUtils2.runOnIo(use->{
                    synchronized(WhiteListManager.class){
                        List<String> contacts = parsePhoneList(MessagePrefs.getContactShield());
                        if(contacts==null)
                            contacts = new ArrayList<>();
                        // Removing and then re-adding puts each batch number in the list exactly
                        // once. Stored [a,b] with batch [b,c] becomes [a,b,c].
                        contacts.removeAll(bean.phoneList);
                        contacts.addAll(bean.phoneList);
                        MessagePrefs.setContactShield(TextUtils.join(",", contacts));
                    }
                });
            }
            @Override
            public void onNext(Object object) {
                //后台提交成功，同步本地，将已上传的电话从本地移出
                RxUtils2.runOnIo(use->{
                    synchronized(WhiteListManager.class){
                        List<String> contacts = parsePhoneList(MessagePrefs.getContactShield());
                        // An empty stored list has nothing to remove, so prefs are left untouched.
                        if(contacts!=null && !contacts.isEmpty()){
                            contacts.removeAll(bean.phoneList);
                            MessagePrefs.setContactShield(TextUtils.join(",", contacts));
                        }
                    }
                });
            }
        });
    }

    /**
     * 同步手机联系人黑名单到后台
     */
    private void syncShieldList(){
        List<String> phoneList = parsePhoneList(MessagePrefs.getContactShield());
        if(phoneList!=null && !phoneList.isEmpty()){
            uploadInBatches(phoneList);
        }
    }

    /**
     * 同步白名单到后台
     */
    private void syncWhiteList(){
        List<String> white = parsePhoneList(MessagePrefs.getContactWhite());
        if(white!=null && !white.isEmpty()){
            uploadWhiteList(white);
        }
    }

    /**
     * Synchronized so that concurrent first calls load the device contacts only once.
     */
    public synchronized ArrayList<Contact> getContacts(){
        if(synced){
            return cloneContacts();
        }
        synced = true;
        contacts.addAll(ContactUtils.getContacts());
        return cloneContacts();
    }

    /**
     * On failure the phones are merged back into prefs for a later retry; on success the uploaded
     * phones are removed from the stored white list.
     */
    public void uploadWhiteList(List<String> phones){
        WhiteListBean bean = new WhiteListBean();
        bean.type = "WHITE";
        bean.phoneList.addAll(phones);
        // Unlike the shield batches, both callbacks here update prefs directly on the thread that
        // calls them back.
        WhiteListHelper.addToWhiteList(bean.convertEcptBean(), new IHttpCallback<Object>() {
            @Override
            public void onError(int code, String errorMsg) {
                // The server's error text is shown to the user before the phones are restored.
                ToastUtils.showText(errorMsg);
                synchronized(WhiteListManager.class){
                    List<String> white = parsePhoneList(MessagePrefs.getContactWhite());
                    if(white==null)
                        white = new ArrayList<>();
                    // Same merge as for the shield list: the phones end up in the stored list
                    // once, at the end.
                    white.removeAll(phones);
                    white.addAll(phones);
                    MessagePrefs.setContactWhite(TextUtils.join(",", white));
                }
            }

            @Override
            public void onNext(Object object) {
                synchronized(WhiteListManager.class){
                    List<String> white = parsePhoneList(MessagePrefs.getContactWhite());
                    if(white!=null && !white.isEmpty()){
                        white.removeAll(phones);
                        MessagePrefs.setContactWhite(TextUtils.join(",", white));
                    }
                }
            }
        });
    }
}
