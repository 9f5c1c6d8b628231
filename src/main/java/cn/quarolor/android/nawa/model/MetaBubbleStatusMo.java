package cn.quarolor.android.nawa.model;

import java.io.Serializable;
import java.util.List;

/**
 * The action a user's avatar bubble plays in the plaza: the main model's action bundle and the
 * sub models (each a model bundle and its action bundle). The *Path fields hold the unzipped
 * local bundles once downloaded; isExist says whether all of them are present.
 */
public class MetaBubbleStatusMo implements Serializable {
    private String mainModelActionUrl;
    private String mainModelActionPath;
    private List<SubModel> subModelList;
    private boolean isExist;
    /** The server's id of this bubble action (sent back when the bubble is saved again). */
    private Long statusId;
    /** The action's name and picture, as the bubble's status line shows them. */
    private String statusName;
    private String statusPicture;

    public String getMainModelActionUrl() { return mainModelActionUrl; }
    public void setMainModelActionUrl(String mainModelActionUrl) { this.mainModelActionUrl = mainModelActionUrl; }
    public String getMainModelActionPath() { return mainModelActionPath; }
    public void setMainModelActionPath(String mainModelActionPath) { this.mainModelActionPath = mainModelActionPath; }
    public List<SubModel> getSubModelList() { return subModelList; }
    public void setSubModelList(List<SubModel> subModelList) { this.subModelList = subModelList; }
    public boolean isExist() { return isExist; }
    public void setExist(boolean exist) { isExist = exist; }
    public Long getStatusId() { return statusId; }
    public void setStatusId(Long statusId) { this.statusId = statusId; }
    public String getStatusName() { return statusName; }
    public void setStatusName(String statusName) { this.statusName = statusName; }
    public String getStatusPicture() { return statusPicture; }
    public void setStatusPicture(String statusPicture) { this.statusPicture = statusPicture; }

    /** A sub model shown beside the avatar (a pet, a prop): its bundle and its action bundle. */
    public static class SubModel implements Serializable {
        private String modelName;
        private String modelUrl;
        private String modelPath;
        private String modelActionUrl;
        private String modelActionPath;

        public String getModelName() { return modelName; }
        public void setModelName(String modelName) { this.modelName = modelName; }
        public String getModelUrl() { return modelUrl; }
        public void setModelUrl(String modelUrl) { this.modelUrl = modelUrl; }
        public String getModelPath() { return modelPath; }
        public void setModelPath(String modelPath) { this.modelPath = modelPath; }
        public String getModelActionUrl() { return modelActionUrl; }
        public void setModelActionUrl(String modelActionUrl) { this.modelActionUrl = modelActionUrl; }
        public String getModelActionPath() { return modelActionPath; }
        public void setModelActionPath(String modelActionPath) { this.modelActionPath = modelActionPath; }
    }
}
