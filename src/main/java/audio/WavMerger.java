/*
 * Joins raw 16-bit PCM files into one WAV file behind a 44-byte header built from the total byte
 * count, the sample rate and the channel count, then deletes the source files only if the whole
 * write succeeded. It also estimates a loudness level for a buffer of 16-bit little-endian
 * samples, using the gain and threshold fields. That estimate does not depend on the merge.
 */
package audio;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class WavMerger {

    /**
     * Used only by measureVolume: the threshold is subtracted from the raw level and the rest is
     * scaled by this gain.
     */
    private static float gain = 1.4f;
    private static int threshold = 13;

    private static void deleteFiles(List<String> pathList) {

        for (int i = 0; i < pathList.size(); i++) {
            String path = pathList.get(i);
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 计算分贝级别
     *
     * @param data 待计算数据
     * @return 分贝级别，低于阈值时为0
     */
    public static double measureVolume(byte[] data) {
        // Needs an even-length array, because an odd length reads data[i + 1] past the end and
        // throws. An empty array gives 0/0 = NaN, which fails the threshold test, so NaN is
        // returned. For example, two samples of 1000 in four bytes give sum 2000, then 2000/4/2 =
        // 250, then 10*log10(251) ≈ 24.0, and (24.0 - 13) * 1.4 ≈ 15.4.
        double volume = 0;
        double sum = 0;
        int mVolume = 0;
        double average = 0;

        for (int i = 0; i < data.length; i += 2) { // 取回每采样的声音值
            // 使用两个byte构建一个Int类型的数，8表示一个字节的位移
            int v1 = data[i] & 0xFF;
            int v2 = data[i + 1] & 0xFF;
            mVolume = v1 + (v2 << 8);

            // Values of 32768 or more are negative samples read as unsigned. They are folded back,
            // so 0xFF,0xFF (65535) becomes 0.
            if (mVolume >= 32768) {
                mVolume = 65535 - mVolume;
            }
            sum += Math.abs(mVolume); // 累加每个采样的绝对值
        }
        // 对于8位的样本每次采样得到的值是一个音频数据byte，对于16位的样本每次采样得到的值是两个音频数据byte，
        // 所以在求分贝的时候一定要注意采样得到的音频数据表示的是不是一个完整的数值
        average = (sum / data.length) / 2;

        // 计算公式有待考量
        volume = 10 * Math.log10(1 + average);

        // 低于阈值时返回0，否则减去阈值后乘以增益
        if (volume-threshold < 0){
            return 0d;
        }

        volume = gain * (volume-threshold);

        return volume;
    }
    /**
     * 将多个音频数据文件合并为一个带wav头的文件，合并后删除源文件
     */
    public static boolean mergeToWav(List<String> files, String path, int sampleRate, int channelNum) {

        File[] fileArray = new File[files.size()];
        int fileSize = 0;

        for (int i = 0, n = files.size(); i < n; i++) {
            fileArray[i] = new File(files.get(i));
            // The compound += narrows each long length to int, so a total above Integer.MAX_VALUE
            // wraps. A missing source adds 0 here and then fails later when it is opened.
            fileSize += fileArray[i].length();
        }

        WavHeader wavHeader = new WavHeader();

        // The RIFF chunk size counts everything after the first 8 bytes, so 1000 data bytes give
        // 1000 + 36 = 1036.
        wavHeader.chunkSize = fileSize + 44 - 8;
        wavHeader.subchunk1Size = 16;
        wavHeader.bitsPerSample = 16;
        wavHeader.numChannels = (short) channelNum;
        wavHeader.audioFormat = 1;
        wavHeader.sampleRate = sampleRate;
        // The bit depth is fixed at 16, so stereo at 44100 Hz gives blockAlign 4 and byteRate
        // 176400.
        wavHeader.blockAlign = (short) (wavHeader.numChannels * 16 / 8);
        wavHeader.byteRate = wavHeader.blockAlign * sampleRate;
        wavHeader.dataSize = fileSize;

        byte[] header;
        try {
            header = wavHeader.toBytes();
        } catch (IOException e) {
            e.getMessage();
            return false;
        }

        // The output file is not touched unless the header is exactly the 44 bytes that the size
        // field above assumes.
        if (header.length != 44) return false;

        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }

        // On any read or write failure this returns false and the sources are kept. Whatever
        // output was already written stays on disk.
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(path))) {
            byte[] buffer = new byte[4096];

            os.write(header, 0, header.length);

            for (int i = 0, n = fileArray.length; i < n; i++) {
                try (InputStream is = new BufferedInputStream(new FileInputStream(fileArray[i]))) {
                    int size = is.read(buffer);
                    while (size != -1) {
                        os.write(buffer, 0, size);
                        size = is.read(buffer);
                    }
                }
            }

        } catch (FileNotFoundException e) {
            e.getMessage();
            return false;
        } catch (IOException e) {
            e.getMessage();
            return false;
        }

        // Reached only after every source was copied and the output stream closed without error.
        deleteFiles(files);

        return true;
    }


}
