/*
 * An AnimationSet2 in parallel mode: all animations start together and the longest one's end ends
 * the set.
 */
package textanim;

import cn.syvefen.android.mediaedit.anisurface.contants.TYPE;
import cn.syvefen.android.mediaedit.anisurface.interfaces.ISurfaceAnimation;

public class ParallelAnimationSet extends AnimationSet2 {
    public ParallelAnimationSet(ISurfaceAnimation... animations) {
        super(TYPE.PARALLEL, animations);
    }
}
