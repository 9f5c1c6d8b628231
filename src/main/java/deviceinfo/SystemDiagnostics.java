/*
 * Three independent probes of the runtime: header bytes of the system libc files, the class of
 * each binder cached by ServiceManager, and whether the parent of the app data directory can be
 * read. Each returns plain text or a boolean and does not depend on the others.
 */
package deviceinfo;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.RequiresApi;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

/** 
 * 系统诊断
 */
public class SystemDiagnostics {

  /**
   * 读取libc信息
   *
   * @return 信息
   */
  public static String readLibcInfo() {
    StringBuilder sb = new StringBuilder();
    // Each path that exists adds one "path|value|value" line; missing files add nothing, so the
    // result can be empty.
    String[] libPath = {"/system/lib/libc.so", "/system/lib64/libc.so"};
    for (int x = 0; x < libPath.length; x++) {
      File file = new File(libPath[x]);
      if (file.exists()) {
        FileInputStream in = null;
        try {
          in = new FileInputStream(file);
          DataInputStream datain = new DataInputStream(in);
          byte[] b = new byte[100];
          // Only the first 20 bytes are read; the byte at offset 4 and a value combined from
          // offsets 18 and 19 are appended as numbers.
          datain.read(b, 0, 20);
          int is64 = b[4] & 0xFF;
          int mechine = (b[18] & 0xFF) + (b[19] & 0xFF00);
          sb.append(libPath[x]).append("|").append(is64).append("|").append(mechine).append("\n");
        } catch (IOException ignored) {
        } finally {
          if (in != null) {
            try {
              in.close();
            } catch (IOException ignored) {}
          }
        }
      }
    }
    return sb.toString();
  }

  /**
   * 获取服务缓存转储
   */
  public static String getServiceCacheDump() {
    StringBuilder sb = new StringBuilder();
    try {
      // Reads the private static sCache map of android.os.ServiceManager by reflection; the null
      // receiver works because the field is static.
      Class<?> serviceManager = Class.forName("android.os.ServiceManager");
      Field sCacheField = serviceManager.getDeclaredField("sCache");
      sCacheField.setAccessible(true);
      Map<String, IBinder> sCache =
          (Map<String, IBinder>) sCacheField.get(null);
      Set<Map.Entry<String, IBinder>> entries = sCache.entrySet();
      for (Map.Entry<String, IBinder> os : entries) {
        String key = os.getKey();
        String className = os.getValue().getClass().getName();
        // Entries whose binder is a plain android.os.BinderProxy are skipped, so only other binder
        // classes appear, one "name|class" line each.
        if (!className.equals("android.os.BinderProxy")) {
          sb.append(key + "|" + className + "\n");
        }
      }
    } catch (Exception e) {
      // Any failure, including blocked reflection, appends "error:" and the exception after any
      // lines already written.
      sb.append("error:" + e.toString());
    }
    return sb.toString();
  }

  /**
   * 判断data目录的上级目录是否可读
   */
  @RequiresApi(api = Build.VERSION_CODES.N)
  public static boolean isDataDirReadable(Context context) {
    String data = context.getDataDir().toString();
    // Checks the parent of the app's own data directory; getDataDir needs API 24, hence the
    // annotation.
    return new File(data + File.separator + "..").canRead();
  }
}
