package cn.syvefen.imlib.digest;

import cn.syvefen.imlib.msg.ImMessage;

/** Gives the one-line summary of a message shown in lists and notifications. */
public interface DigestHandler {
    String getMessageDigest(ImMessage message);
}
