package cn.quadavan.android.ringidentifier.oaid;

/**
 * Receives the OAID (advertising id) once it is read, or the error.
 */
public interface IGetter {

    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception e);
}
