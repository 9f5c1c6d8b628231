/*
 * Builds a login report from client type, login type, user, version, old device id and channel,
 * and puts it into the ReportCommand that the parent started. The IM command is finished inside
 * the constructor.
 */
package app.im.report;

import com.quarolor.im.protos.ClientType;
import com.quarolor.im.protos.LoginReportCommand;
import com.quarolor.im.protos.ReportCommand;

import app.im.ImSdkBridge;

public class LoginReportMessage extends ReportMessage {

    public LoginReportMessage(ClientType clientType, LoginReportCommand.LoginType loginType, String userId, String softVersion, String channel) {
        super(ReportCommand.Type.LOGIN_REPORT, null);
        // Null user id, version and old device id become empty strings, because protobuf setters
        // reject null.
        LoginReportCommand loginReportCommand = LoginReportCommand.newBuilder()
                .setClientType(clientType)
                .setLoginType(loginType)
                .setUserId(userId == null ? "" : userId)
                .setSoftVersion(softVersion == null ? "" : softVersion)
                .setOldDeviceId(ImSdkBridge.getOldDeviceId() == null ? "" : ImSdkBridge.getOldDeviceId())
                .setChannel(channel)
                .build();
        // reportCommand must be assigned before buildMessage, which reads it.
        reportCommand = commandBuilder.setLoginReportCommand(loginReportCommand).build();
        buildMessage();
    }

    @Override
    public int getMsgSubType() {
        return 0;
    }

}
