package deviceinfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 命令工具
 *
 */

public class ShellUtils {



    /**
     * 读文件
     *
     * @param path 文件路径
     * @return String
     */
    public static String readFile(String path) {
        // Lines are joined without separators; any IOException, including a missing file, yields
        // "".
        File f2 = new File(path);
        String s2 = null;
        BufferedReader br2 = null;
        try {
            br2 = new BufferedReader(new FileReader(f2));
            StringBuilder sb = new StringBuilder();
            while ((s2 = br2.readLine()) != null) {
                sb.append(s2);
            }
            return sb.toString();
        } catch (IOException e) {

        } finally {
            if (br2 != null) {
                try {
                    br2.close();
                } catch (IOException e) {
                }
            }
        }
        return "";
    }


    /**
     * Runtime.exec splits s on whitespace without a shell, so pipes and quotes are not
     * interpreted. Returns the first stdout line, null if there is none, "" if exec fails.
     */
    public static String exec2(String s) {
        Process p = null;
        String res = "";
        try {
            p = Runtime.getRuntime().exec(s);
            BufferedReader br2 = new BufferedReader(new InputStreamReader(p.getInputStream()));
            return br2.readLine();
        } catch (IOException e) {
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return res;
    }
}
