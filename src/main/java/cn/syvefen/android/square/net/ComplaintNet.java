/*
 * Sends a complaint through ComplaintApi.report and turns the HTTP outcome into a success flag on
 * an optional callback. The second method differs only in also showing a localized success toast.
 */
package cn.syvefen.android.square.net;

import app.context.AppHolder;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.complaint.ComplaintApi;
import cn.melvono.lib.ring_entity.Complaint;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

public class ComplaintNet {

    /**
     * netCallback may be null. The request is still sent and the result is simply dropped.
     */
    public void reportComplaint(Complaint complaint, final NetCallback netCallback) {
        ComplaintApi.report(complaint, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String msg) {
                // The base class's error handling runs before the caller hears false.
                super.onError(errorCode, msg);
                if (netCallback != null) {
                    netCallback.onCallback(false);
                }
            }

            @Override
            public void onNext(Object o) {
                if (netCallback != null) {
                    netCallback.onCallback(true);
                }
            }

        });
    }

    public void reportComplaintWithToast(Complaint complaint, final NetCallback netCallback) {
        ComplaintApi.report(complaint, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                if (netCallback != null) {
                    netCallback.onCallback(false);
                }
            }

            @Override
            public void onNext(Object o) {
                if (netCallback != null) {
                    netCallback.onCallback(true);
                }
                // The toast is shown only on success, after the callback has run.
                ToastPresenter.showString(AppHolder.getContext().getString(R.string.square_report_suc));
            }
        });
    }

    /**
     * Called with true from onNext and false from onError.
     */
    public interface NetCallback {
        void onCallback(boolean success);
    }
}
