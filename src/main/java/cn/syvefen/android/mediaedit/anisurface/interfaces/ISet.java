package cn.syvefen.android.mediaedit.anisurface.interfaces;

import java.util.LinkedList;

import cn.syvefen.android.mediaedit.anisurface.contants.TYPE;

/** A set of surface animations played one after another or together. */
public interface ISet extends ISurfaceAnimation {
    LinkedList<ISurfaceAnimation> getAnimations();

    TYPE getType();
}
