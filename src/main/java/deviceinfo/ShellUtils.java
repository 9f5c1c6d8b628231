/*
 * Two helpers that turn a file or a command's output into a String. readFile returns an empty
 * string on any IOException; exec2 returns one on an IOException and null when the command prints
 * nothing.
 */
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
        File file = new File(path);
        String line = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            StringBuilder sb = new StringBuilder();
            // Lines are joined with no separator, so "a\nb\n" becomes "ab".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return "";
    }


    public static String exec2(String s) {
        Process p = null;
        String res = "";
        try {
            // Runtime.exec splits the string on whitespace and runs it without a shell, so pipes
            // or redirection are not interpreted.
            p = Runtime.getRuntime().exec(s);
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            // Only the first line is read; the finally block then destroys the process, discarding
            // any further output.
            return reader.readLine();
        } catch (IOException e) {
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return res;
    }
}
