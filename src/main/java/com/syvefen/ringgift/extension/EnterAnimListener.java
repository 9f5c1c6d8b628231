package com.syvefen.ringgift.extension;

/**
 * Told when the entrance animation of the message item at index has finished, so the next one can
 * start.
 */
public interface EnterAnimListener {
    void enterAnimEnd(int index);
}
