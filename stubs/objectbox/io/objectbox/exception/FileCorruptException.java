// Stand-in for ObjectBox (io.objectbox): its native library cannot load on the host JVM, so this
// keeps boxes in memory (per store name, for the life of the process). Only what callers use.
package io.objectbox.exception;

/** The database file is damaged (never raised by the in-memory stand-in). */
public class FileCorruptException extends DbException {
    public FileCorruptException(String message) {
        super(message);
    }
}
