/*
 * Reads a UTF-8 text file into a `StringBuilder`, joining lines with no separator. An empty path
 * or a read error gives an empty builder, while failing to open the file throws.
 */
package cn.syvefen.android.component.chat.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileReadUtil {

    public static StringBuilder readFileContent(String temPath) throws IOException {
        StringBuilder content = new StringBuilder();
        if (TextUtils.isEmpty(temPath)) {
            return content;
        }
        // Opening happens before the try, so a missing file throws `FileNotFoundException` (an
        // `IOException`) to the caller instead of returning empty content.
        InputStreamReader isr = new InputStreamReader(new FileInputStream(temPath), "utf-8");
        BufferedReader br = null;
        try {
            br = new BufferedReader(isr);
            String mimeTypeLine = br.readLine();
            while (mimeTypeLine != null) {
                // `readLine` strips line terminators, so a file holding "a\nb" yields "ab".
                content.append(mimeTypeLine);
                mimeTypeLine = br.readLine();
            }
        } catch (Throwable e) {
            // Read errors close the readers and return empty content, which callers treat as a
            // failed read
            if (br != null) {
                br.close();
            }
            isr.close();
            return new StringBuilder();
        }
        br.close();
        isr.close();
        return content;
    }
}
