package app.io;

import java.io.File;
import java.io.IOException;

public abstract class FileUtil extends FileSupport {

    public static void writeBytes(final File file, final byte[] bytes) throws IOException {
        FileBytes.writeBytes(file, bytes);
    }

    public static String readText(final File file) {
        return FileSupport.readText(file);
    }
}
