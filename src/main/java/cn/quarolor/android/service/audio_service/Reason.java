package cn.quarolor.android.service.audio_service;

/** Why a holder is asked to close: the user's own action, or a holder of higher priority. */
public enum Reason {
    SUBJECTIVE,
    PRIORITY
}
