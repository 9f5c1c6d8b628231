package cn.quadavan.baseutility;

/**
 * Receives the OAID once it is known.
 */
public interface ISyncOaid {
    void onComplete(String value);
}
