/*
 * Unchecked exception whose message pairs the queried path with the path actually found.
 */
package cn.cynevel.android.component.exception;

public class HashCollisionException extends RuntimeException {
    public HashCollisionException(String queryPath, String routerPath) {
        super("Query path:" + queryPath + ", but found routerNode path:" + routerPath);
    }
}
