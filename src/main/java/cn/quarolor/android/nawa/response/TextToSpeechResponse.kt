package cn.quarolor.android.nawa.response

import java.io.Serializable

/**
 * Answer of the text-to-speech call: audioUrl is the spoken audio, bsUrl the blend-shape bundle
 * that moves the avatar's face with it, extra their MD5s. percent and isExist (null until checked)
 * follow the local download.
 */
class TextToSpeechResponse : Serializable {
    var audioUrl: String = ""
    var bsUrl: String = ""
    var extra: Extra? = null
    var percent: Int = 0
    var isExist: Boolean? = null

    class Extra : Serializable {
        var bsMD5: String? = null
        var audioMD5: String? = null
    }
}
