/*
 * Turns chat-room commands into listener callbacks. A batch is first filtered against the last 400
 * command ids. Room messages and notifications are built into ImMessages, added to MessageCache
 * and delivered together in one main-thread post. User join and exit orders, room dissolve orders
 * and room-info updates skip the cache and are each posted to listeners separately. Listeners are
 * read from IMManager when each post runs on the main thread.
 */
package cn.syvefen.imlib.handler;

import app.im.MessageCache;
import app.im3.CollectionUtils;
import app.im3.MsgTypeNames;
import app.im3.SafeRunnable;
import app.im3.ThreadHelper;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.listener.ChatRoomListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.room.RoomMsg;
import cn.syvefen.imlib.msg.room.RoomNotifyMsg;
import cn.syvefen.imlib.msg.room.RoomOrderMsg;

import com.quarolor.im.protos.ChatRoomCommand;
import com.quarolor.im.protos.ChatRoomMsg;
import com.quarolor.im.protos.ChatRoomOrder;
import com.quarolor.im.protos.CommandMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomHandler extends BaseMessageHandler {

    /**
     * 缓存最近的id  避免出现重复消息
     */
    private LinkedHashMap<String, String> recentMessageIds = new LinkedHashMap<String, String>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            // The map keeps insertion order, so inserting the 401st id evicts the oldest and only
            // the latest 400 ids are remembered.
            return size() > 400;
        }
    };

    @Override
    public void handleMessages(List<CommandMessage> commandMessages) {
        final List<ImMessage> imMessages = new ArrayList<>();
        for (int i = 0; i < commandMessages.size(); i++) {
            CommandMessage commandMessage = commandMessages.get(i);
            // A repeated command id is skipped before any handling.
            if (recentMessageIds.containsKey(commandMessage.getCmdId())) {
                continue;
            }
            // The id is recorded before the type switch, so command types the switch ignores are
            // still marked as seen.
            recentMessageIds.put(commandMessage.getCmdId(), "");
            final ChatRoomCommand command = commandMessage.getChatRoomCommand();
            MsgTypeNames.logDebug("收到消息 CHAT_ROOM, messageId=" + commandMessage.getCmdId() + ", type=" + command.getTypeValue());
            // Types 0 and 2 are collected into the batch, types 1 and 4 go straight to listeners,
            // and any other value is silently dropped.
            switch (command.getTypeValue()) {
                case 0://直播间消息
                    imMessages.add(buildRoomMessage(commandMessage, command));
                    break;
                case 2://房间通知

                    imMessages.add(buildRoomNotify(commandMessage, command));

                    break;
                case 1://直播间指令

                    dispatchRoomOrder(commandMessage, command);

                    break;
                case 4://直播间用户信息

                    dispatchRoomInfo(command);
                    break;
            }
        }

        // An empty batch posts nothing. Otherwise the messages are cached first and then delivered
        // to listeners in a single call each.
        if (!CollectionUtils.isEmpty(imMessages)) {
            MessageCache.getInstance().addMessages(imMessages);
            ThreadHelper.postMain(new SafeRunnable(new Runnable() {
                @Override
                public void run() {
                    List<ChatRoomListener> listeners = IMManager.getInstance().getChatRoomListeners();
                    for (ChatRoomListener listener : listeners) {
                        // Null entries in the listener list are skipped.
                        if (listener != null) {
                            listener.onMessageReceive(imMessages);
                        }
                    }
                }
            }));
        }
    }

    /**
     * Copies sender fields and the room map, then picks the payload by inner type: 0 is text, 1 is
     * an image, 2 is JSON with its type and content, and any other value becomes text built from
     * the notice.
     */
    public ImMessage buildRoomMessage(CommandMessage commandMessage, ChatRoomCommand command) {
        ChatRoomMsg roomMsg = command.getChatRoomMsg();
        RoomMsg msg = new RoomMsg();
        msg.avatar = command.getAvatar();
        msg.bgColor = command.getBgColor();
        msg.nickName = command.getNickName();
        msg.roomId = command.getRoomId();
        msg.roomMap = new HashMap<>();
        // Entries go into a fresh HashMap owned by the RoomMsg.
        msg.roomMap.putAll(command.getRoomMapMap());
        switch (roomMsg.getTypeValue()) {
            case 0:
                msg.setTextMsg(new TextMsg(roomMsg.getTextMsg().getText(), roomMsg.getTextMsg().getType()));
                break;
            case 1:

                ImgMsg imgMsg = new ImgMsg();
                // Image dimensions are narrowed to int by a cast.
                imgMsg.imageH = (int) roomMsg.getPicMessage().getImageH();
                imgMsg.imageW = (int) roomMsg.getPicMessage().getImageW();
                imgMsg.imageUrl = roomMsg.getPicMessage().getImageUrl();
                msg.setImgMsg(imgMsg);
                break;
            case 2:
                msg.setJsonMsg(new JsonMsg(roomMsg.getCommonMessage().getMessageType(),
                        roomMsg.getCommonMessage().getContent()));
                break;
            default:
                msg.setTextMsg(new TextMsg(roomMsg.getNotice()));
                break;
        }
        return ImMessage.createRoomReceiveMsg(msg, commandMessage);
    }

    /**
     * Builds a room message with the same sender fields as buildRoomMessage, but its only payload
     * is the notification type.
     */
    public ImMessage buildRoomNotify(CommandMessage commandMessage, ChatRoomCommand command) {
        //系统通知消息
        RoomNotifyMsg notifyMsg = new RoomNotifyMsg();
        notifyMsg.notifyType = command.getChatRoomNofity().getNofityType();
        RoomMsg msg = new RoomMsg();
        msg.avatar = command.getAvatar();
        msg.bgColor = command.getBgColor();
        msg.nickName = command.getNickName();
        msg.roomId = command.getRoomId();
        msg.roomMap = new HashMap<>();
        msg.roomMap.putAll(command.getRoomMapMap());
        msg.setRoomNotifyMsg(notifyMsg);
        return ImMessage.createRoomReceiveMsg(msg, commandMessage);
    }

    /**
     * Order type 2 sets msg.type 2 and fires onUserExit, type 1 sets msg.type 1 and fires
     * onUserJoin, and type 3 fires onRoomDissolve with only the room id. Other order types build
     * the message but notify nobody.
     */
    public void dispatchRoomOrder(final CommandMessage commandMessage, final ChatRoomCommand command) {
        final ChatRoomOrder order = command.getChatRoomOrder();
        final RoomOrderMsg msg = new RoomOrderMsg();
        msg.avatar = command.getAvatar();
        msg.bgColor = command.getBgColor();
        msg.nickName = command.getNickName();
        msg.roomId = command.getRoomId();
        // fromUid is filled only for order messages and not for room messages or notifications.
        msg.fromUid = command.getUserId();
        switch (order.getOrderType()) {
            case 2:
                //退出直播间
                msg.type = 2;
                ThreadHelper.postMain(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        List<ChatRoomListener> listeners = IMManager.getInstance().getChatRoomListeners();
                        for (ChatRoomListener listener : listeners) {
                            if (listener != null) {
                                listener.onUserExit(msg, command.getRoomMapMap());
                            }
                        }
                    }
                }));

                break;
            case 1:
                //进入直播间
                msg.type = 1;
                ThreadHelper.postMain(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        List<ChatRoomListener> listeners = IMManager.getInstance().getChatRoomListeners();
                        for (ChatRoomListener listener : listeners) {
                            if (listener != null) {
                                listener.onUserJoin(msg, command.getRoomMapMap());
                            }
                        }
                    }
                }));
                break;
            case 3:
                //直播间解散
                ThreadHelper.postMain(new SafeRunnable(new Runnable() {
                    @Override
                    public void run() {
                        List<ChatRoomListener> listeners = IMManager.getInstance().getChatRoomListeners();
                        for (ChatRoomListener listener : listeners) {
                            if (listener != null) {
                                listener.onRoomDissolve(command.getRoomId(), command.getRoomMapMap());
                            }
                        }
                    }
                }));

                break;
        }
    }

    /**
     * Reads the "roomInfo" and "roomUsers" entries. If a key is missing, null is passed to
     * onRoomInfo.
     */
    public void dispatchRoomInfo(final ChatRoomCommand command) {
        Map<String, String> infoMap = command.getRoomMapMap();
        final String roomInfo = infoMap.get("roomInfo");
        final String roomUsers = infoMap.get("roomUsers");
        //房间基本信息
        ThreadHelper.postMain(new SafeRunnable(new Runnable() {
            @Override
            public void run() {
                List<ChatRoomListener> listeners = IMManager.getInstance().getChatRoomListeners();
                for (ChatRoomListener listener : listeners) {
                    if (listener != null) {
                        listener.onRoomInfo(roomInfo, roomUsers);
                    }
                }
            }
        }));

    }
}
