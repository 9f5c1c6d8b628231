package cn.syvefen.lib.executors.run.base;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** A thread factory that is its own counter of created threads (for the thread names). */
public abstract class AbstractThreadFactory extends AtomicInteger implements ThreadFactory {
    @Override
    public byte byteValue() {
        return (byte) intValue();
    }

    @Override
    public short shortValue() {
        return (short) intValue();
    }
}
