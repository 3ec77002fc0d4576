/*
 * Delegates to Kotlin's FilesKt: writeBytes stores the byte array in the file, and readText reads
 * the whole file as UTF-8.
 */
package app.io;

import java.io.File;
import java.io.IOException;

public abstract class FileUtil {

    public static void writeBytes(final File file, final byte[] bytes) throws IOException {
        kotlin.io.FilesKt.writeBytes(file, bytes);
    }

    public static String readText(final File file) {
        return kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
    }
}
