/*
 * Drives skeleton animations in a native render scene through RingRender, using the scene handle
 * stored by setup, so setup must run before any other call. Each operation builds a parameter key
 * with LinkBuilderFactory from the Animation type, the Skeleton object, the bundle's item or
 * object name and an extra such as Playing, PlayMode, Reset, PlayingPerson or SeekPerson. It then
 * writes one float to that key. Adding loads the bundle's file under its key, and removing drops
 * that same key.
 */
package app.scene;

import cn.syvefen.android.avatar.attribute.AnimationBundle;
import cn.syvefen.android.avatar.manager.IManager;

import com.soulface.utils.MediaLog;

import app.avatar.link.LinkBuilderFactory;
import project.android.fastimage.filter.soul.RingRender;

public class AnimationManager implements IManager {

    private static final String TAG = "SceneAnimationManager";

    private int sceneHandle;

    /**
     * Loads the animation and starts it straight away. Playing is set to 1, and PlayMode is set to
     * 1 when looping or 0 otherwise.
     */
    private void addAnimationItem(AnimationBundle animationBundle) {
        MediaLog.d(TAG, "addAnimationItem key = " + animationBundle.key);
        int result = RingRender.addItem(sceneHandle, animationBundle.key, animationBundle.path);
        // The result only feeds the log, so a failed add does not stop the parameter writes that
        // follow.
        MediaLog.d(TAG, "addAnimationItem result = " + (result > 0 ? "success" : "failed"));
        String type = LinkBuilderFactory.forType("Animation")
                .setObjectName("Skeleton")
                .setItemName(animationBundle.itemName)
                .setExtra("Playing")
                .generateLink();
        RingRender.itemSetParamf(sceneHandle, type, 1.0f);
        String type1 = LinkBuilderFactory.forType("Animation")
                .setObjectName("Skeleton")
                .setItemName(animationBundle.itemName)
                .setExtra("PlayMode")
                .generateLink();
        if (animationBundle.loop) {
            RingRender.itemSetParamf(sceneHandle, type1, 1.0f);
        } else {
            RingRender.itemSetParamf(sceneHandle, type1, 0.0f);
        }
        // A non-null playMode overwrites the loop value just written to the same PlayMode key. For
        // example, loop true with playMode 2 leaves PlayMode at 2.
        if (animationBundle.playMode != null) {
            RingRender.itemSetParamf(sceneHandle, type1, animationBundle.playMode);
        }
    }

    /**
     * Stops playback by writing 0 to Playing and then 0 to Reset. The keys use itemName, while
     * adding and removing use bundle.key.
     */
    private void resetAnimationItem(AnimationBundle animationBundle) {
        String type = LinkBuilderFactory.forType("Animation")
                .setObjectName("Skeleton")
                .setItemName(animationBundle.itemName)
                .setExtra("Playing")
                .generateLink();
        RingRender.itemSetParamf(sceneHandle, type, 0.0f);
        String type1 = LinkBuilderFactory.forType("Animation")
                .setObjectName("Skeleton")
                .setItemName(animationBundle.itemName)
                .setExtra("Reset")
                .generateLink();
        RingRender.itemSetParamf(sceneHandle, type1, 0.0f);
    }

    private void removeAnimationItem(AnimationBundle animationBundle) {
        RingRender.removeItem(sceneHandle, animationBundle.key);
    }

    @Override
    public void setup(int sceneHandle) {
        this.sceneHandle = sceneHandle;
    }

    @Override
    public void destroy() {
    }

    public void stopAnimation(AnimationBundle animationBundle) {
        resetAnimationItem(animationBundle);
    }

    /**
     * Uses objectName rather than itemName, so it addresses the person-level key instead of a
     * single animation item.
     */
    public void pausePerson(AnimationBundle animationBundle) {
        String persionObject = LinkBuilderFactory.forType("Animation")
                .setObjectName("Skeleton")
                .setItemName(animationBundle.objectName)
                .setExtra("PlayingPerson")
                .generateLink();
        RingRender.itemSetParamf(sceneHandle, persionObject, 0.0f);
    }

    public void removeAnimation(AnimationBundle animationBundle) {
        removeAnimationItem(animationBundle);
    }

    /**
     * The time is written unchanged to SeekPerson, keyed by objectName just like pausePerson.
     */
    public void seekPerson(AnimationBundle animationBundle,float time){
        String persionObject = LinkBuilderFactory.forType("Animation")
                .setObjectName("Skeleton")
                .setItemName(animationBundle.objectName)
                .setExtra("SeekPerson")
                .generateLink();
        RingRender.itemSetParamf(sceneHandle, persionObject, time);
    }

    public void addAnimation(AnimationBundle animationBundles) {
        addAnimationItem(animationBundles);
    }
}
