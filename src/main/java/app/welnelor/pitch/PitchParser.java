/*
 * Reads a pitch JSON file into a storage bean with two parallel lists: the raw pitch entries, and
 * display copies whose pitch is converted from Hz to a MIDI note number. It walks the sentences in
 * order and pushes the first note of each sentence to start at least 100ms after the previous
 * sentence's last note ends. That note's duration is shortened, or set to zero, to make room. On
 * an IOException the error is printed and the bean is returned without either list set.
 */
package app.welnelor.pitch;

import app.im3.JsonUtils;

import cn.syvefen.cpnt_welnelor.widget.ktvPitch.MusicPitchDataBean;
import cn.syvefen.cpnt_welnelor.widget.ktvPitch.MusicPitchStorageBean;
import cn.syvefen.cpnt_welnelor.widget.lrc.bean.MusicPitch;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

public class PitchParser {

    private float frequencyToMidi(float frequency) {
        // Computes 12·log2(f/440)+69, so 440Hz gives 69 and 880Hz gives 81. A frequency of 0
        // yields negative infinity.
        float midi = (float) ((Math.log(frequency) / Math.log(2) - (Math.log(440) / Math.log(2))) * 12 + 69);
        return midi;
    }

    public MusicPitchStorageBean parsePitchFile(File file) {
        ArrayList<MusicPitch> pitches = new ArrayList<>();
        ArrayList<MusicPitch> showPitches = new ArrayList<>();
        MusicPitchStorageBean dataBean = new MusicPitchStorageBean();
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            is = new FileInputStream(file);
            isr = new InputStreamReader(is, StandardCharsets.UTF_8);
            br = new BufferedReader(isr);
            String line = "";
            StringBuilder resultJson = new StringBuilder();
            // Line breaks are dropped while the lines are joined; JSON does not need them between
            // tokens.
            while (null != (line = br.readLine())) {
                resultJson.append(line);
            }
            MusicPitchDataBean pitchDataBean = JsonUtils.fromJson2(resultJson.toString(), MusicPitchDataBean.class);
            // A missing or empty pitch list still leads to both lists being set, just empty.
            if (null != pitchDataBean && null != pitchDataBean.pitchs && pitchDataBean.pitchs.size() > 0) {
                // 每句首个音高的开始时间至少比上一句结束时间晚100ms
                long obeyLastEndBeginTime = 0;
                for (ArrayList<MusicPitch> musicPitches : pitchDataBean.pitchs) {
                    for (int i = 0; i < musicPitches.size(); i++) {
                        MusicPitch pitch = musicPitches.get(i);
                        // This is skipped for the first sentence, and for any sentence whose
                        // predecessor ended at time 0.
                        if (i == 0 && obeyLastEndBeginTime > 0) {
                            long etc = pitch.beginTime - obeyLastEndBeginTime;
                            // Example: the previous sentence ends at 5000 and this note begins at
                            // 5040, so etc is 40 and the shift is 60, giving a start of 5100 and
                            // 60ms less duration. If the duration were 50, the note would move to
                            // 5090 with duration 0.
                            if (etc < 100) {
                                etc = 100 - etc;
                                if (pitch.duration <= etc) {
                                    pitch.beginTime += pitch.duration;
                                    pitch.duration = 0;
                                } else {
                                    pitch.beginTime += etc;
                                    pitch.duration -= etc;
                                }
                            }
                        }
                        // The end time is read after the adjustment above, so a one-note sentence
                        // is both adjusted and recorded.
                        if (i == musicPitches.size() - 1) {
                            obeyLastEndBeginTime = pitch.beginTime + pitch.duration;
                        }
                        // The display copy is made after the adjustment, so both lists carry the
                        // shifted times. The raw pitch object itself is also changed in place.
                        showPitches.add(new MusicPitch(pitch.beginTime, pitch.duration, frequencyToMidi(pitch.pitch)));
                        pitches.add(pitch);
                    }
                }
            }
            dataBean.setShowPitches(showPitches);
            dataBean.setPitches(pitches);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return dataBean;
    }
}
