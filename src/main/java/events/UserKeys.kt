package events

/**
 * EventBus event of the avatar setting page (MuAvatarSettingActivity): posted once the page has gone back to its
 * first tab after a picture was handed to the save page.
 */
class UserKeys
