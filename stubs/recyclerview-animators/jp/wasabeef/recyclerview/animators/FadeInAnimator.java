package jp.wasabeef.recyclerview.animators;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Stand-in for recyclerview-animators' FadeInAnimator (jp.wasabeef), which no registry here serves: the
 * RecyclerView's default item animator, which fades added items in and removed items out.
 */
public class FadeInAnimator extends DefaultItemAnimator {
}
