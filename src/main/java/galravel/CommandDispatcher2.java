/*
 * Splits one incoming command group by each command's type value and hands the messages to
 * handlers from MessageHandlerRegistry. Types 2 and 5 are handled one by one while the group is
 * scanned. The other known types are gathered into per-type lists, or a single message for types 3
 * and 18, and then sent in a fixed order after the scan. The type-3 message decides the confirm
 * flag passed to the type 0 and 7 handlers and is itself handled last. dispatch is the only public
 * entry point.
 */
package galravel;

import cn.syvefen.imlib.handler.MessageHandlerRegistry;
import cn.syvefen.imlib.utils.IMCrashHelper;

import com.quarolor.im.protos.CommandGroup;
import com.quarolor.im.protos.CommandMessage;

import java.util.ArrayList;
import java.util.List;

import app.im3.CollectionUtils;
import app.im3.MsgTypeNames;

/**
 * Description: 指令分类处理 <br>
 */
public class CommandDispatcher2 {

    /**
     * Handlers are looked up by type value on this shared registry each time they are needed.
     */
    private final MessageHandlerRegistry handlerRegistry = MessageHandlerRegistry.getInstance();

    public CommandDispatcher2() {
    }

    private void dispatchCommands(CommandGroup cmdGroup) {
        int count = cmdGroup.getCommandsCount();
        if (count == 0) {
            return;
        }
        // Each list is created only when a command of its type first appears in the group.
        List<CommandMessage> type0 = null;
        CommandMessage type3 = null;// 确认消息
        List<CommandMessage> type6 = null;
        List<CommandMessage> type7 = null;
        List<CommandMessage> type11 = null;
        List<CommandMessage> type12 = null;
        List<CommandMessage> type14 = null;
        List<CommandMessage> type15 = null;
        List<CommandMessage> type16 = null;
        List<CommandMessage> type17 = null;
        List<CommandMessage> type20 = null;
        CommandMessage type18 = null;
        for (int i = 0; i < count; i++) {
            CommandMessage cmdMessage = cmdGroup.getCommands(i);
            switch (cmdMessage.getTypeValue()) {
                case 0:
                    if (type0 == null) {
                        type0 = new ArrayList<>();
                    }
                    type0.add(cmdMessage);
                    break;
                case 2:
                case 5:
                    // Types 2 and 5 skip batching and reach their handler immediately, in scan
                    // order and before any batched type. They sit outside the try below, so an
                    // exception here propagates out of dispatchCommands.
                    handlerRegistry.getHandler(cmdMessage.getTypeValue()).handleMessage(cmdMessage);
                    break;
                case 3:
                    // Only one message of type 3 is kept: a later one in the group replaces an
                    // earlier one. Type 18 below works the same way.
                    type3 = cmdMessage;
                    break;
                case 20:
                    if (type20 == null) {
                        type20 = new ArrayList<>();
                    }
                    type20.add(cmdMessage);
                    break;
                case 6:
                    if (type6 == null) {
                        type6 = new ArrayList<>();
                    }
                    type6.add(cmdMessage);
                    break;
                case 7:
                    if (type7 == null) {
                        type7 = new ArrayList<>();
                    }
                    type7.add(cmdMessage);
                    break;
                case 11:
                    if (type11 == null) {
                        type11 = new ArrayList<>();
                    }
                    type11.add(cmdMessage);
                    break;
                case 12:
                    if (type12 == null) {
                        type12 = new ArrayList<>();
                    }
                    type12.add(cmdMessage);
                    break;
                case 14:
                    if (type14 == null) {
                        type14 = new ArrayList<>();
                    }
                    type14.add(cmdMessage);
                    break;
                case 15:
                    if (type15 == null) {
                        type15 = new ArrayList<>();
                    }
                    type15.add(cmdMessage);
                    break;
                case 16:
                    if (type16 == null) {
                        type16 = new ArrayList<>();
                    }
                    type16.add(cmdMessage);
                    break;
                case 17:
                    if (type17 == null) {
                        type17 = new ArrayList<>();
                    }
                    type17.add(cmdMessage);
                    break;
                case 18:
                    type18 = cmdMessage;
                    break;
                // Type values without a case are dropped.
                default:
                    break;
            }
        }
        // 按类型批量分发，确认消息最后处理
        try {
            // confirm is true only when a type-3 message exists and its ack command has type value
            // 1; otherwise the type 0 and 7 handlers receive false.
            boolean confirm = type3 != null && type3.getAckCommand().getTypeValue() == 1;

            // Batches go out in this order: 0, 17, 7, 6, 11, 12, 14, 16, 15, then the single 18,
            // then 20, with 3 last.
            if (!CollectionUtils.isEmpty(type0)) {
                handlerRegistry.getHandler(0).handleMessages(type0, confirm);
            }
            if (!CollectionUtils.isEmpty(type17)) {
                handlerRegistry.getHandler(17).handleMessages(type17);
            }
            if (!CollectionUtils.isEmpty(type7)) {
                handlerRegistry.getHandler(7).handleMessages(type7, confirm);
            }
            if (!CollectionUtils.isEmpty(type6)) {
                handlerRegistry.getHandler(6).handleMessages(type6);
            }
            if (!CollectionUtils.isEmpty(type11)) {
                handlerRegistry.getHandler(11).handleMessages(type11);
            }
            if (!CollectionUtils.isEmpty(type12)) {
                handlerRegistry.getHandler(12).handleMessages(type12);
            }
            if (!CollectionUtils.isEmpty(type14)) {
                handlerRegistry.getHandler(14).handleMessages(type14);
            }
            if (!CollectionUtils.isEmpty(type16)) {
                handlerRegistry.getHandler(16).handleMessages(type16);
            }
            if (!CollectionUtils.isEmpty(type15)) {
                handlerRegistry.getHandler(15).handleMessages(type15);
            }
            if (type18 != null) {
                handlerRegistry.getHandler(18).handleMessage(type18);
            }
            if (!CollectionUtils.isEmpty(type20)) {
                handlerRegistry.getHandler(20).handleMessages(type20);
            }
            if (type3 != null) {
                handlerRegistry.getHandler(3).handleMessage(type3);
            }
        } catch (Exception e) {
            IMCrashHelper.onDbError(e);
            MsgTypeNames.logDebug("消息处理异常：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * An empty group returns at once without touching any handler.
     */
    public void dispatch(CommandGroup cmdGroup) {
        dispatchCommands(cmdGroup);
    }

}
