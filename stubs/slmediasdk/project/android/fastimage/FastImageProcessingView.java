package project.android.fastimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. The view the image pipeline draws its output into; it draws nothing
 * on the host.
 */
public class FastImageProcessingView extends View {
    public FastImageProcessingView(Context context) {
        super(context);
    }

    public FastImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
