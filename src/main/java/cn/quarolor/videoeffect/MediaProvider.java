/*
 * An abstract base whose listener receives prepared and complete callbacks, each given the
 * provider.
 */
package cn.quarolor.videoeffect;

public abstract class MediaProvider {
    public interface OnProviderListener {
        void OnPrepared(MediaProvider provider);

        void OnComplete(MediaProvider provider);
    }
}
