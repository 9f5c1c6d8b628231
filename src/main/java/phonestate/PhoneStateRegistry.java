/*
 * Unregisters the stored phone-state receiver from the application and then clears the reference.
 * A null receiver is skipped.
 */
package phonestate;

import app.context.AppHolder;

import cn.syvefen.android.component.startup.receiver.PhoneStateReceiver;

public class PhoneStateRegistry {
    private PhoneStateReceiver receiver;

    public void unregister(){
        if(receiver!=null){
            AppHolder.getApplication().unregisterReceiver(receiver);
        }
        receiver = null;
    }
}
