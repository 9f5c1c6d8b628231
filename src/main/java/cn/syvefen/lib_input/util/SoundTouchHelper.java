/*
 * Changes voice recordings with the SoundTouch library. Six fixed presets turn percent-style tempo
 * and speed values into multipliers and pair them with a semitone pitch shift. processByType picks
 * a preset by number, each preset fills a SoundTouchParams with input and output paths, and
 * processAudio processes the file on an IO thread. The result comes back on the main thread
 * together with the preset number. The helper keeps no state between calls beyond its lazily
 * created singleton.
 */
package cn.syvefen.lib_input.util;

import cn.syvefen.android.libsoundtouch.SoundTouch;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import audio.SoundTouchParams;

public class SoundTouchHelper {
    /**
     * The instance is created the first time getInstance touches this holder, and JVM class
     * initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        static SoundTouchHelper instance = new SoundTouchHelper();
    }

    private SoundTouchHelper() {

    }

    public static SoundTouchHelper getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * 创建参数对象（百分比换算）
     */
    private SoundTouchParams createParams(float tempo, float pitch, float speed) {
        SoundTouchParams params = new SoundTouchParams();
        // 50 对应原始值，低于 50 的部分按一半比例换算
        if (tempo >= 50) {
            params.tempo = tempo / 50f;
        } else {
            params.tempo = ((tempo / 2 + 25f) / 50f);
        }
        // Pitch is passed through unchanged as semitones.
        params.pitch = pitch;
        if (speed >= 50) {
            params.speed = speed / 50f;
        } else {
            params.speed = ((speed / 2 + 25f) / 50f);
        }
        return params;
    }


    /**
     * 在 IO 线程处理音频，主线程回调结果
     */
    public void processAudio(final SoundTouchParams params, SoundTouchCallBack soundTouchCallBack, int srcPresetCode) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Each call builds its own SoundTouch, so concurrent jobs never share settings.
                SoundTouch mSoundTouch = new SoundTouch();
                mSoundTouch.setTempo(params.tempo);
                mSoundTouch.setPitchSemiTones(params.pitch);
                mSoundTouch.setSpeed(params.speed);
                emitter.onNext(mSoundTouch.processFile(params.inputPath, params.outputPath));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // A result of 0 counts as success, and any other value reports a fixed
                        // failure message.
                        if (integer == 0) {
                            // The second argument is the product tempo × speed. For example,
                            // preset 3 gives 2.0 × 1.1 = 2.2.
                            soundTouchCallBack.onSuccess(params.outputPath, params.tempo * params.speed, srcPresetCode);
                        } else {
                            soundTouchCallBack.onFailed("变声失败");
                        }
                    }
                });
    }


    /**
     * 处理音频（根据预设类型）
     */
    public void processByType(String inputPath,
                              String outputPath,
                              SoundTouchCallBack callback,
                              int presetType) {
        // Unknown preset numbers do nothing, and the callback never fires.
        switch (presetType) {
            case 1: {
                processPreset1(inputPath, outputPath, callback);
                break;
            }
            case 2: {
                processPreset2(inputPath, outputPath, callback);
                break;
            }
            case 3: {
                processPreset3(inputPath, outputPath, callback);
                break;
            }
            case 4: {
                processPreset4(inputPath, outputPath, callback);
                break;
            }
            case 5: {
                processPreset5(inputPath, outputPath, callback);
                break;
            }
            case 6: {
                processPreset6(inputPath, outputPath, callback);
                break;
            }
            default:
                break;
        }
    }


    public void processPreset3(String inputPath,
                               String outputPath,
                               SoundTouchCallBack callback) {

        // The result is tempo 2.0, no pitch shift and speed 55 / 50 = 1.1.
        SoundTouchParams params = createParams(100, 0, 55);
        params.inputPath = inputPath;
        params.outputPath = outputPath;

        processAudio(params, callback, 3);
    }


    public void processPreset5(String inputPath,
                               String outputPath,
                               SoundTouchCallBack callback) {

        // The result is tempo 66 / 50 = 1.32, pitch -8 semitones and speed (16 + 25) / 50 = 0.82.
        SoundTouchParams params = createParams(66, -8, 32);
        params.inputPath = inputPath;
        params.outputPath = outputPath;

        processAudio(params, callback, 5);
    }


    public void processPreset6(String inputPath,
                               String outputPath,
                               SoundTouchCallBack callback) {

        // The result is tempo (15 + 25) / 50 = 0.8, pitch +2 semitones and speed 120 / 50 = 2.4.
        SoundTouchParams params = createParams(30, 2, 120);
        params.inputPath = inputPath;
        params.outputPath = outputPath;

        processAudio(params, callback, 6);
    }


    public void processPreset4(String inputPath,
                               String outputPath,
                               SoundTouchCallBack callback) {

        // The result is tempo (10 + 25) / 50 = 0.7, no pitch shift and speed (20 + 25) / 50 = 0.9.
        SoundTouchParams params = createParams(20, 0, 40);
        params.inputPath = inputPath;
        params.outputPath = outputPath;

        processAudio(params, callback, 4);
    }


    public void processPreset1(String inputPath,
                               String outputPath,
                               SoundTouchCallBack callback) {

        // Tempo and speed both stay at 1.0, so only the pitch moves, up 6 semitones.
        SoundTouchParams params = createParams(50, 6, 50);
        params.inputPath = inputPath;
        params.outputPath = outputPath;

        processAudio(params, callback, 1);
    }


    public void processPreset2(String inputPath,
                               String outputPath,
                               SoundTouchCallBack callback) {

        // This mirrors preset 1 with the pitch moved down 6 semitones.
        SoundTouchParams params = createParams(50, -6, 50);
        params.inputPath = inputPath;
        params.outputPath = outputPath;

        processAudio(params, callback, 2);
    }

    public interface SoundTouchCallBack {
        void onSuccess(String outputPath, float speed, int srcPresetCode);

        void onFailed(String msg);
    }
}
