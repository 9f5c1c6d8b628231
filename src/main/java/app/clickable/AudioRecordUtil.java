/*
 * Audio-record touch handler that ignores its arguments and always returns false, consuming no
 * event.
 */
package app.clickable;

import android.view.MotionEvent;

public final class AudioRecordUtil {

    public static boolean handleTouch(final cn.syvefen.android.component.chat.view.AudioRecordView.AudioRecordViewListener audioRecordViewListener, final MotionEvent event) {
        return false;
    }




}
