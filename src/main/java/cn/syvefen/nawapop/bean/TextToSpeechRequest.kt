package cn.syvefen.nawapop.bean

import java.io.Serializable

/** Body of the text-to-speech call: the text (at most 30 characters) and the voice to speak it with. */
class TextToSpeechRequest : Serializable {
    var text: String? = null
    var voiceId: Int = 0
}
