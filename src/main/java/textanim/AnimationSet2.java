/*
 * Groups surface animations and runs them either one after another or all at once, then tells a
 * single end listener when the group is done. The set is the end listener of each child. In
 * sequential mode each child's end starts the next child by index until the list runs out. In
 * parallel mode the children are sorted by duration, all are started, and the end of the longest
 * one ends the set. After cancel, the next child end reports the set's end and drops the listener.
 */
package textanim;

import androidx.annotation.NonNull;

import app.drawing.DebugPaints;
import cn.syvefen.android.mediaedit.anisurface.TextSurface;
import cn.syvefen.android.mediaedit.anisurface.contants.TYPE;
import cn.syvefen.android.mediaedit.anisurface.interfaces.IEndListener;
import cn.syvefen.android.mediaedit.anisurface.interfaces.ISet;
import cn.syvefen.android.mediaedit.anisurface.interfaces.ISurfaceAnimation;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

public class AnimationSet2 implements IEndListener, ISet {
    private static class DurationComparator implements Comparator<ISurfaceAnimation> {
        @Override
        public int compare(ISurfaceAnimation o1, ISurfaceAnimation o2) {
            // Orders children by ascending duration. For example, 300 and 500 give -200, so the
            // 300 child comes first.
            return (int) (o1.getDuration() - o2.getDuration());
        }
    }

    private static final DurationComparator DURATION_COMPARATOR = new DurationComparator();

    /**
     * The list is sorted in place when a parallel start runs, so getAnimations can return it in a
     * new order afterwards.
     */
    private LinkedList<ISurfaceAnimation> animations;
    private ISurfaceAnimation current;
    private ISurfaceAnimation last;

    private int index;
    private IEndListener listener;
    private boolean cancelled;
    private TYPE type;

    public AnimationSet2(TYPE type, ISurfaceAnimation... animations) {
        this.type = type;
        this.animations = new LinkedList<ISurfaceAnimation>(Arrays.asList(animations));
    }

    @Override
    public void cancel() {
        // The flag is set before the children are cancelled, so any end they report lands in the
        // cancelled branch of onAnimationEnd.
        cancelled = true;
        if (type == TYPE.SEQUENTIAL) {
            if (current != null)
                current.cancel();
        } else {
            // In parallel mode every child is running and all are cancelled. In sequential mode
            // only the current child has started.
            for (ISurfaceAnimation a : animations) {
                a.cancel();
            }
        }
    }

    @Override
    public LinkedList<ISurfaceAnimation> getAnimations() {
        return animations;
    }

    @Override
    public TYPE getType() {
        return type;
    }

    @Override
    public void onAnimationEnd(ISurfaceAnimation animation) {
        if (DebugPaints.debugEnabled)
            animation.toString();
        // The first child end after a cancel notifies the listener and clears it, so later child
        // ends report nothing.
        if (cancelled) {
            notifyEnd();
            listener = null;
            return;
        }
        if (type == TYPE.SEQUENTIAL) {
            // index always points at the next child to play. With three children, start plays 0
            // (index 1), the end of 0 plays 1 (index 2), the end of 1 plays 2 (index 3), and the
            // end of 2 finds 3 < 3 false and ends the set.
            if (index < animations.size()) {
                playAnimation(animations.get(index++));
            } else
                notifyEnd();
        } else {
            // Only the end of the longest child counts. Ends from the shorter children are
            // ignored.
            if (animation == last) {
                notifyEnd();
            }
        }
    }

    private void notifyEnd() {
        if (listener != null)
            listener.onAnimationEnd(this);
    }

    private void playAnimation(ISurfaceAnimation animation) {
        if (DebugPaints.debugEnabled)
            animation.toString();
        current = animation;
        // The child's onStart hook runs before its start, and the set is passed in as the child's
        // end listener.
        current.onStart();
        current.start(this);
    }

    @Override
    public void setTextSurface(@NonNull TextSurface surface) {
        // The surface must be forwarded before start, because text animations invalidate it on
        // every frame.
        for (ISurfaceAnimation a : animations) {
            a.setTextSurface(surface);
        }
    }

    @Override
    public void start(IEndListener endListener) {
        // index and cancelled are reset, so a set can be started again. An empty set throws here:
        // get(0) in sequential mode, getLast in parallel mode. A type that is neither sequential
        // nor parallel starts nothing.
        this.listener = endListener;
        index = 0;
        cancelled = false;
        if (type == TYPE.SEQUENTIAL) {
            playAnimation(animations.get(index++));
        } else if (type == TYPE.PARALLEL) {
            // the longest animation ends last and signals the end of the set
            Collections.sort(animations, DURATION_COMPARATOR);
            last = animations.getLast();
            for (ISurfaceAnimation a : animations) {
                playAnimation(a);
            }
        }
    }

    @Override
    public long getDuration() {
        // Reports the sum of its children in sequential mode and the longest child in parallel
        // mode, so an enclosing parallel set sorts this set by its real length.
        long duration = 0;
        // For example, children of 300 and 500 give 800 in sequential mode and 500 in parallel
        // mode.
        for (ISurfaceAnimation a : animations) {
            if (type == TYPE.SEQUENTIAL)
                duration += a.getDuration();
            else
                duration = Math.max(duration, a.getDuration());
        }
        return duration;
    }

    /**
     * Does nothing; each child gets its own onStart when it is played.
     */
    @Override
    public void onStart() {

    }
}
