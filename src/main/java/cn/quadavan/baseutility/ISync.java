package cn.quadavan.baseutility;

/**
 * Receives the device id once it is known.
 */
public interface ISync {
    void onComplete(String value);
}
