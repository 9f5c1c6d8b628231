/*
 * Holds plain state with no logic: each scalar field has a getter and setter that just read or
 * write it, and nothing checks one field against another, so callers may set them in any order.
 * The four maps are created with the object and have no setters, so callers fill them through
 * their getters. Every field starts at its Java default except the maps, so a fresh instance
 * grants nothing.
 */
package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What a consume level gives a user in the room, resolved from the level table (FieldLevelConfigs)
 * and the user's own choices: the score range, and per special effect whether it is granted and its
 * resources (entrance pop-up animation and its medal and backgrounds, level-up notice, chat bubble,
 * message / user-card / user-list medals, chat card, mount and its animation). The bubble, card,
 * mount and animation maps hold every variant of the effect by key; the *Key fields pick one.
 */
public class LevelRealModel implements Serializable {
    /**
     * Both bounds start at 0, so a model whose setters never ran reports the score range 0 to 0;
     * no setter checks that minScore stays at or below maxScore.
     */
    private int minScore = 0;
    private int maxScore = 0;
    /**
     * Every effect flag starts false, so an effect counts as not granted until its setter runs;
     * the matching key and URL fields stay null until then, and setting a flag does not fill them.
     */
    private boolean roomEnterPopAnimation;
    private String roomEnterPopAnimationKey;
    private String roomEnterPopAnimationMedalUrl;
    private String roomEnterPopAnimationBgUrl;
    /**
     * Stored apart from roomEnterPopAnimationBgUrl; this class never falls back from one
     * background to the other, so each must be set on its own.
     */
    private String buffRoomEnterPopAnimationBgUrl;
    private boolean levelUpAnimation;
    private String roomLevelUpBgUrl;
    private String roomLevelUpIconUrl;
    private boolean roomChatBubble;
    /**
     * Picks one entry of roomChatBubbleMap, but nothing here checks that the map holds this key,
     * so a lookup with it can return null.
     */
    private String roomBubbleKey;
    private boolean roomSendMessageMedal;
    private String roomSendMessageMedalUrl;
    private boolean roomUserCardMedal;
    private String roomUserCardMedalUrl;
    private boolean roomUserListMedal;
    private String roomUserListMedalUrl;
    private boolean chatRoomCard;
    /**
     * Picks one entry of roomChatCardMap; as with the bubble, the key and the map are set
     * separately and may not match.
     */
    private String roomCardKey;
    private boolean roomMount;
    /**
     * Picks one entry of roomMountUrlMap, and no check here ties the key to the map's contents.
     */
    private String roomMountKey;
    private boolean roomAnimation;
    /**
     * Picks one entry of roomMountAnimationMap; a key absent from the map gives null on lookup.
     */
    private String roomAnimationKey;
    /**
     * Final and never reassigned, so each model keeps one map per effect for its whole life.
     * Values are typed Object, so readers must cast them. For the model to serialize, every value
     * put in must itself be Serializable, or Java serialization throws NotSerializableException.
     */
    private final HashMap<String, Object> roomChatBubbleMap = new HashMap<>();
    private final HashMap<String, Object> roomChatCardMap = new HashMap<>();
    private final HashMap<String, Object> roomMountUrlMap = new HashMap<>();
    private final HashMap<String, Object> roomMountAnimationMap = new HashMap<>();

    /**
     * Plain accessors: each getter returns the field as stored and each setter overwrites it
     * without validation.
     */
    public int getMinScore() { return minScore; }
    public void setMinScore(int minScore) { this.minScore = minScore; }
    public int getMaxScore() { return maxScore; }
    public void setMaxScore(int maxScore) { this.maxScore = maxScore; }
    public boolean getRoomEnterPopAnimation() { return roomEnterPopAnimation; }
    public void setRoomEnterPopAnimation(boolean roomEnterPopAnimation) { this.roomEnterPopAnimation = roomEnterPopAnimation; }
    public String getRoomEnterPopAnimationKey() { return roomEnterPopAnimationKey; }
    public void setRoomEnterPopAnimationKey(String roomEnterPopAnimationKey) { this.roomEnterPopAnimationKey = roomEnterPopAnimationKey; }
    public String getRoomEnterPopAnimationMedalUrl() { return roomEnterPopAnimationMedalUrl; }
    public void setRoomEnterPopAnimationMedalUrl(String roomEnterPopAnimationMedalUrl) { this.roomEnterPopAnimationMedalUrl = roomEnterPopAnimationMedalUrl; }
    public String getRoomEnterPopAnimationBgUrl() { return roomEnterPopAnimationBgUrl; }
    public void setRoomEnterPopAnimationBgUrl(String roomEnterPopAnimationBgUrl) { this.roomEnterPopAnimationBgUrl = roomEnterPopAnimationBgUrl; }
    public String getBuffRoomEnterPopAnimationBgUrl() { return buffRoomEnterPopAnimationBgUrl; }
    public void setBuffRoomEnterPopAnimationBgUrl(String buffRoomEnterPopAnimationBgUrl) { this.buffRoomEnterPopAnimationBgUrl = buffRoomEnterPopAnimationBgUrl; }
    public boolean getLevelUpAnimation() { return levelUpAnimation; }
    public void setLevelUpAnimation(boolean levelUpAnimation) { this.levelUpAnimation = levelUpAnimation; }
    public String getRoomLevelUpBgUrl() { return roomLevelUpBgUrl; }
    public void setRoomLevelUpBgUrl(String roomLevelUpBgUrl) { this.roomLevelUpBgUrl = roomLevelUpBgUrl; }
    public String getRoomLevelUpIconUrl() { return roomLevelUpIconUrl; }
    public void setRoomLevelUpIconUrl(String roomLevelUpIconUrl) { this.roomLevelUpIconUrl = roomLevelUpIconUrl; }
    public boolean getRoomChatBubble() { return roomChatBubble; }
    public void setRoomChatBubble(boolean roomChatBubble) { this.roomChatBubble = roomChatBubble; }
    public String getRoomBubbleKey() { return roomBubbleKey; }
    public void setRoomBubbleKey(String roomBubbleKey) { this.roomBubbleKey = roomBubbleKey; }
    public boolean getRoomSendMessageMedal() { return roomSendMessageMedal; }
    public void setRoomSendMessageMedal(boolean roomSendMessageMedal) { this.roomSendMessageMedal = roomSendMessageMedal; }
    public String getRoomSendMessageMedalUrl() { return roomSendMessageMedalUrl; }
    public void setRoomSendMessageMedalUrl(String roomSendMessageMedalUrl) { this.roomSendMessageMedalUrl = roomSendMessageMedalUrl; }
    public boolean getRoomUserCardMedal() { return roomUserCardMedal; }
    public void setRoomUserCardMedal(boolean roomUserCardMedal) { this.roomUserCardMedal = roomUserCardMedal; }
    public String getRoomUserCardMedalUrl() { return roomUserCardMedalUrl; }
    public void setRoomUserCardMedalUrl(String roomUserCardMedalUrl) { this.roomUserCardMedalUrl = roomUserCardMedalUrl; }
    public boolean getRoomUserListMedal() { return roomUserListMedal; }
    public void setRoomUserListMedal(boolean roomUserListMedal) { this.roomUserListMedal = roomUserListMedal; }
    public String getRoomUserListMedalUrl() { return roomUserListMedalUrl; }
    public void setRoomUserListMedalUrl(String roomUserListMedalUrl) { this.roomUserListMedalUrl = roomUserListMedalUrl; }
    public boolean getChatRoomCard() { return chatRoomCard; }
    public void setChatRoomCard(boolean chatRoomCard) { this.chatRoomCard = chatRoomCard; }
    public String getRoomCardKey() { return roomCardKey; }
    public void setRoomCardKey(String roomCardKey) { this.roomCardKey = roomCardKey; }
    public boolean getRoomMount() { return roomMount; }
    public void setRoomMount(boolean roomMount) { this.roomMount = roomMount; }
    public String getRoomMountKey() { return roomMountKey; }
    public void setRoomMountKey(String roomMountKey) { this.roomMountKey = roomMountKey; }
    public boolean getRoomAnimation() { return roomAnimation; }
    public void setRoomAnimation(boolean roomAnimation) { this.roomAnimation = roomAnimation; }
    public String getRoomAnimationKey() { return roomAnimationKey; }
    public void setRoomAnimationKey(String roomAnimationKey) { this.roomAnimationKey = roomAnimationKey; }
    /**
     * Returns the field itself, not a copy. Entries put or removed through it change this model
     * and are seen by every holder of the same instance.
     */
    public HashMap<String, Object> getRoomChatBubbleMap() { return roomChatBubbleMap; }
    public HashMap<String, Object> getRoomChatCardMap() { return roomChatCardMap; }
    /**
     * Mount image URLs by key, kept in a separate map from the mount animations; both are looked
     * up with the same roomMountKey.
     */
    public HashMap<String, Object> getRoomMountUrlMap() { return roomMountUrlMap; }
    /**
     * Mount animations by key, filled in place through this getter like the other three maps.
     */
    public HashMap<String, Object> getRoomMountAnimationMap() { return roomMountAnimationMap; }
}
