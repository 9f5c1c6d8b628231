package model3;

/**
 * EventBus event: a chat's settings changed elsewhere; a settings screen that shows them (ConversationMenuActivity)
 * loads them again. It carries nothing.
 */
public class SettingRefreshEvent {
}
