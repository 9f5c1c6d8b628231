// Stand-in for CoreProgress (io.github.lizhangqu:coreprogress), which no registry serves: progress of
// an OkHttp body as it is read.
package io.github.lizhangqu.coreprogress;

import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressHelper {

    /** A body that reports to the listener as it is read. */
    public static ResponseBody withProgress(ResponseBody body, ProgressListener listener) {
        if (body == null || listener == null) return body;
        return new ResponseBody() {
            private BufferedSource source;

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                if (source == null) {
                    long total = body.contentLength();
                    long start = SystemClock.elapsedRealtime();
                    listener.onProgressStart(total);
                    source = Okio.buffer(new ForwardingSource(body.source()) {
                        long read;
                        boolean finished;

                        @Override
                        public long read(Buffer sink, long byteCount) throws IOException {
                            long n = super.read(sink, byteCount);
                            if (n > 0) {
                                read += n;
                                long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
                                float percent = total > 0 ? (float) read / total : -1f;
                                listener.onProgressChanged(read, total, percent, read * 1000f / elapsed);
                            } else if (!finished) {
                                finished = true;
                                listener.onProgressFinish();
                            }
                            return n;
                        }
                    });
                }
                return source;
            }
        };
    }
}
