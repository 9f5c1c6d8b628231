package nativebase;

/**
 * Base of the classes whose state lives in a native library (their peer is made by the subclass's
 * own native create call).
 */
public class NativeObject {
}
