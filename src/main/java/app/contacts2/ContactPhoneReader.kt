/*
 * Reads every phone number in the device contacts and passes the list to a callback.
 * loadPhoneNumbers runs queryPhoneNumbers on an RxJava IO thread and delivers the result on the
 * main thread. queryPhoneNumbers can also be called directly, and then it blocks the caller. If
 * loading fails, the stack trace is printed and the callback is never called.
 */
package app.contacts2

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import android.text.TextUtils
import cn.melvono.lib.ring_util.contact.ContactPhoneCallback
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

object ContactPhoneReader {

    @JvmStatic
    @SuppressLint("CheckResult")
    fun loadPhoneNumbers(context: Context, callback: ContactPhoneCallback?) {
        // The query runs inside create, so it executes on the IO scheduler; an exception thrown
        // here goes to the error consumer below, not to the callback.
        Observable.create({ e: ObservableEmitter<ArrayList<String>> ->
            val list: ArrayList<String> = queryPhoneNumbers(context)
            e.onNext(list)
            e.onComplete()
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ strings: ArrayList<String> -> callback?.onSuccess(strings) }, { t: Throwable -> t.printStackTrace() })
    }

    @JvmStatic
    fun queryPhoneNumbers(context: Context): ArrayList<String> {
        val result: ArrayList<String> = ArrayList<String>()
        //获取联系人的电话号码
        val contentResolver: ContentResolver = context.applicationContext.contentResolver
        // The projection has a single column, so index 0 below reads it; a null cursor gives an
        // empty list.
        val cursor: Cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf("data1"), null, null, null)
                ?: return result
        try {
        while (cursor.moveToNext()) {
            //获取联系人的电话号码
            var number: String = cursor.getString(0)
            if (TextUtils.isEmpty(number)) {
                continue
            }
            // Only plain spaces are removed, so "138 0013" becomes "1380013"; other separators
            // stay, and duplicate numbers are kept.
            number = number.replace(" ", "")
            result.add(number)
        }
        } finally {
            // The cursor is closed in finally, so it is also closed when a read throws partway
            // through.
            cursor.close()
        }

        return result
    }
}
