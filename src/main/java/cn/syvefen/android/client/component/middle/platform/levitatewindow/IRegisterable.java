/*
 * A register and unregister pair acting on one value, driven by AutoRegister.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

public interface IRegisterable<T> {
    void register(T t);
    void unregister(T t);
}
