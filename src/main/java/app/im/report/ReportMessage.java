/*
 * The constructor starts a ReportCommand builder with the report type. Subclasses then fill in
 * reportCommand, and buildMessage wraps it in a REPORT command message.
 */
package app.im.report;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.ReportCommand;

import im.protocol.command.ImCommand;

public class ReportMessage extends ImCommand {

    protected ReportCommand reportCommand;
    protected ReportCommand.Builder commandBuilder;

    public ReportMessage(ReportCommand.Type reportType, String relationId) {
        super(relationId, "");
        commandBuilder = ReportCommand.newBuilder();
        commandBuilder.setType(reportType);
    }

    public void buildMessage() {
        // reportCommand must already be set, or the protobuf setter throws on null.
        command = builder2.setType(CommandMessage.Type.REPORT).setReportCommand(reportCommand).build();
    }
}
