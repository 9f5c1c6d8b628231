package cn.quarolor.android.nawa.ui.event

/**
 * EventBus event: the meta plaza should reload (posted after a new meta human template is saved).
 * The plaza's intro and demo screens close when it arrives.
 */
class RefreshMetaPlazaEvent(val refresh: Boolean)
