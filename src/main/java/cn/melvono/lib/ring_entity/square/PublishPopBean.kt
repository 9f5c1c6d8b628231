package cn.melvono.lib.ring_entity.square

import java.io.Serializable

/**
 * An item of the publish popup, handed back to the popup's click listener.
 */
class PublishPopBean : Serializable
