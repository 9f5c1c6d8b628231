/*
 * Decodes a GIF stream by copying its bytes to a temporary file in dir and wrapping that file in a
 * Companion. handles sniffs the stream header with the image loader's registered parsers. decode
 * writes the file and returns a Resource whose size is the file length and whose recycle deletes
 * the file, so the file lasts as long as the resource.
 */
package on;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import gifresource.Companion;

/** Decodes a GIF stream into a {@link Companion}: the bytes are copied to a file of the given folder. */
public class ForwardMessageEvent implements ResourceDecoder<InputStream, Companion> {

    private final Glide glide;
    private final File dir;

    public ForwardMessageEvent(Glide glide, File dir) {
        this.glide = glide;
        this.dir = dir;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // The header is read with the registered parsers and the shared array pool. Every type
        // other than GIF returns false.
        return ImageHeaderParserUtils.getType(glide.getRegistry().getImageHeaderParsers(), source, glide.getArrayPool())
                == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public Resource<Companion> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        // createTempFile adds a unique middle part to the "gif" prefix and ".gif" suffix, so
        // concurrent decodes into the same dir do not overwrite each other.
        final File file = File.createTempFile("gif", ".gif", dir);
        try (OutputStream out = new FileOutputStream(file)) {
            // The whole stream is copied in 8 KiB chunks until read returns -1. The width and
            // height arguments play no part.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = source.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy deletes the partial file before rethrowing, so no half-written GIF
            // stays in dir.
            file.delete();
            throw e;
        }
        final Companion gif = new Companion(file);
        return new Resource<Companion>() {
            @NonNull
            @Override
            public Class<Companion> getResourceClass() {
                return Companion.class;
            }

            @NonNull
            @Override
            public Companion get() {
                return gif;
            }

            @Override
            public int getSize() {
                // The file's byte length, read at each call, narrowed to int.
                return (int) file.length();
            }

            @Override
            public void recycle() {
                // After recycle, the file behind the Companion returned by get no longer exists.
                file.delete();
            }
        };
    }
}
