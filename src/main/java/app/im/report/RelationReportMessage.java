/*
 * Builds a relation report that carries the reporting user and the image, reason and message
 * lists. It passes the relation id to the parent and finishes the IM command at construction.
 */
package app.im.report;

import com.quarolor.im.protos.RelationReportCommand;
import com.quarolor.im.protos.ReportCommand;

import java.util.ArrayList;
import java.util.List;

public class RelationReportMessage extends ReportMessage {

    public RelationReportMessage(String reportUser, List<String> detailImg, List<String> reason, List<String> reportMsg, String relationId) {
        super(ReportCommand.Type.RELATION_REPORT, relationId);
        // Null lists are replaced by empty ones, because protobuf addAll rejects a null
        // collection.
        RelationReportCommand reportCommand = RelationReportCommand.newBuilder()
                .setReportUser(reportUser)
                .addAllDetailImg(detailImg == null ? new ArrayList<>() : detailImg)
                .addAllReason(reason == null ? new ArrayList<>() : reason)
                .addAllReportMsg(reportMsg == null ? new ArrayList<>() : reportMsg).build();
        // The local variable shadows the field, so the field is set explicitly through this before
        // buildMessage reads it.
        this.reportCommand = commandBuilder.setRelationReportCommand(reportCommand).build();

        buildMessage();
    }

    @Override
    public int getMsgSubType() {
        return 3;
    }

}
