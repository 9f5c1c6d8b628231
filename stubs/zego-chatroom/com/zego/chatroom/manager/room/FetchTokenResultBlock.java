// Stand-in for the Zego voice-room SDK (com.zego.chatroom), which no registry serves and whose native
// engine cannot load here: the callback through which the room hands the engine a publish token.
package com.zego.chatroom.manager.room;

public interface FetchTokenResultBlock {
    void fetchTokenResult(String token);
}
