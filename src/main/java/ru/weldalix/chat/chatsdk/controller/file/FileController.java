/*
 * Downloads chat attachments on a fixed pool of two threads and tracks each one in a synchronized
 * map keyed by ChatFile. downloadFile registers a ChatDownloadingFile under a lock, then hands it
 * to downloadInternal. That method streams the body into the pictures or downloads folder and
 * reports progress, finish or error to the file's current listener. Failed downloads are removed
 * from the map so a later call restarts them. Finished ones stay, so openFile can find their local
 * path and pass it to a FileOpenListener or a view intent. download separately copies any URL into
 * a DownloadSink on the caller's thread.
 */
package ru.weldalix.chat.chatsdk.controller.file;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.config.Config;
import ru.weldalix.chat.chatsdk.chatapi.config.RetrofitConfig;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatFile;
import ru.weldalix.chat.chatsdk.util.AndroidFileUtils;
import ru.weldalix.chat.chatsdk.util.Toaster;
import ru.weldalix.chat.chatsdk.util.Utils;

public class FileController {
    /**
     * At most two downloadInternal tasks run at once; further requests queue in the pool.
     */
    private static final int MAX_PARALLEL_DOWNLOADS = 2;

    private Context context;
    private Config config;
    /**
     * Keyed by ChatFile, so reuse of an entry depends on ChatFile's equals and hashCode.
     */
    private Map<ChatFile, ChatDownloadingFile> downloadRequestMap = Collections.synchronizedMap(new HashMap<>());
    private Executor fileDownloadExecutor = Executors.newFixedThreadPool(MAX_PARALLEL_DOWNLOADS);
    /**
     * Guards only the get-then-put in downloadFile, so two callers cannot both create an entry for
     * the same file.
     */
    private Lock lock = new ReentrantLock();
    private FileOpenListener fileOpenListener;

    public FileController(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Runs entirely on a pool thread. Every listener call in here therefore happens off the main
     * thread, and UI work in a listener must be posted.
     */
    private void downloadInternal(ChatDownloadingFile chatDownloadingFile, long size) {
        fileDownloadExecutor.execute(() -> {
            // The progress callback records bytes read into the shared object and re-reads the
            // listener each time, so a listener swapped mid-download receives later updates.
            Call call = RetrofitConfig.getClientWithProgressListener(context,
                    (bytesRead, contentLength, done) -> {
                        chatDownloadingFile.setLoaded(bytesRead);
                        FileProgressListener progressListener = chatDownloadingFile.getProgressListener();
                        if (progressListener != null) {
                            progressListener.onProgress(chatDownloadingFile);
                        }
                    }
            ).newCall(new Request.Builder().url(chatDownloadingFile.getUrl()).get().build());
            // Resets loaded and sets the expected size before the first notification, so a
            // listener can compute a fraction from the start.
            chatDownloadingFile.setLoaded(0);
            chatDownloadingFile.setSize(size);

            FileProgressListener progressListener = chatDownloadingFile.getProgressListener();
            if (progressListener != null) {
                progressListener.onProgress(chatDownloadingFile);
            }
            try {
                Response response = call.execute();
                // A non-200 reply goes to the outer catch, which marks the error and removes the
                // entry so the file can be requested again.
                if (response.code() != 200)
                    throw new IOException("Response was not successful, code " + response.code());

                ChatFile chatFile = chatDownloadingFile.getChatFile();
                File directory = chatFile.isImage() ? AndroidFileUtils.getPicturesExternalPath(context)
                        : AndroidFileUtils.getDownloadsExternalPath(context);

                File outputFile = new File(directory, chatFile.getFilename());
                // Canonical paths resolve ".." and links. A filename such as "../x.txt" lands
                // outside the folder and is rejected before anything is written.
                if (!isInsideDirectory(directory, outputFile))
                    throw new IOException("Invalid file name: " + chatFile.getFilename());
                chatDownloadingFile.setLocalPath(outputFile.toString());

                // Opens in overwrite mode, so an existing file of the same name is replaced. If
                // this throws, the outer catch handles it.
                FileOutputStream fileOutputStream = new FileOutputStream(outputFile, false);
                InputStream inputStream = null;
                try {
                    inputStream = response.body()
                            .byteStream();

                    byte[] fileReader = new byte[4096];

                    while (true) {
                        int read = inputStream.read(fileReader);
                        if (read == -1)
                            break;
                        fileOutputStream.write(fileReader, 0, read);
                    }
                    // Marked downloaded only after the whole body is written. The entry stays in
                    // the map, so openFile and later downloadFile calls find it.
                    chatDownloadingFile.setDownloaded(true);

                    progressListener = chatDownloadingFile.getProgressListener();
                    if (progressListener != null)
                        progressListener.onFinish(chatDownloadingFile);
                } catch (IOException e) {
                    // A read or write failure mid-stream marks the error and drops the map entry.
                    // The partly written file and its localPath are left as they are.
                    chatDownloadingFile.setError(true);
                    progressListener = chatDownloadingFile.getProgressListener();
                    if (progressListener != null)
                        progressListener.onError(chatDownloadingFile);
                    downloadRequestMap.remove(chatDownloadingFile.getChatFile());
                } finally {
                    // close failures are ignored
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    try {
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (IOException e) {
                chatDownloadingFile.setError(true);
                progressListener = chatDownloadingFile.getProgressListener();
                if (progressListener != null)
                    progressListener.onError(chatDownloadingFile);
                downloadRequestMap.remove(chatDownloadingFile.getChatFile());
            }
        });
    }

    /**
     * Appending a separator to the base keeps a sibling such as "/pics2/a" from matching the base
     * "/pics".
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String base = directory.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    private void sendOpenFileIntent(File file) {
        // The MIME type is guessed from the path's extension and may be null when the extension is
        // unknown.
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Uri fileUri = FileProvider.getUriForFile(context, Utils
                        .getFileProviderAuthority(context), file);

        Intent watchFileIntent = new Intent(Intent.ACTION_VIEW);
        watchFileIntent.setDataAndType(fileUri, mimeType);
        // Read-grant lets the viewer open the FileProvider content Uri. NEW_TASK is required when
        // starting an activity from a non-Activity context.
        watchFileIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(watchFileIntent);
        } catch (ActivityNotFoundException e) {
            Toaster.toast(context, R.string.nchat_no_app_to_handle_file, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Blocking download on the calling thread with no progress tracking and no map entry. A
     * non-200 code throws before the sink is opened.
     */
    public void download(String url, DownloadSink downloadSink) throws Exception {
        Request request = new Request.Builder().url(url).get().build();
        Call call = RetrofitConfig.getClient(context).newCall(request);
        Response response = call.execute();
        int code = response.code();

        if (code != 200) {
            throw new IOException("Response was not successful, code " + code);
        }

        InputStream inputStream = response.body().byteStream();

        try {
            // If the copy fails, the sink's stream is closed and the error rethrown. The outer
            // catch then closes the body stream and rethrows again, so the caller sees the
            // original failure.
            OutputStream outputStream = downloadSink.open();
            try {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            } catch (Throwable e) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable ignored) {
                    }
                }
                throw e;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Throwable e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
            }
            throw e;
        }
        // Reached only on success; both streams are closed, the sink's first.
        inputStream.close();
    }

    /**
     * Returns the existing tracker for a file already in progress or finished, without starting
     * another download. messageId is used only to build the URL of a new entry.
     */
    public ChatDownloadingFile downloadFile(ChatFile chatFile, long messageId) {
        lock.lock();
        ChatDownloadingFile res;
        try {
            ChatDownloadingFile chatDownloadingFile = downloadRequestMap.get(chatFile);
            if (chatDownloadingFile != null)
                return chatDownloadingFile;

            String url = chatFile.getURL(config, messageId);
            res = new ChatDownloadingFile(chatFile, url);
            downloadRequestMap.put(chatFile, res);
        } finally {
            lock.unlock();
        }
        // Submitted outside the lock, so the lock is held only for the map check and insert.
        downloadInternal(res, chatFile.getLength());
        return res;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Returns null when the file was never requested or its last attempt failed and was removed.
     */
    public ChatDownloadingFile getDownloadingFile(ChatFile chatFile) {
        return downloadRequestMap.get(chatFile);
    }

    public void openFile(ChatFile chatFile) {
        ChatDownloadingFile downloadingFile = getDownloadingFile(chatFile);
        // A file still downloading or failed gets a toast instead of being opened.
        if (downloadingFile == null || !downloadingFile.isDownloaded()) {
            Toaster.toast(context, R.string.nchat_file_not_loaded_yet, Toast.LENGTH_SHORT);
            return;
        }
        File fileToOpen = new File(downloadingFile.getLocalPath());
        // A registered FileOpenListener takes over entirely, and no view intent is sent.
        if (fileOpenListener != null) {
            fileOpenListener.onFileOpen(fileToOpen);
        } else {
            sendOpenFileIntent(fileToOpen);
        }
    }

    public void setOpenFileListener(FileOpenListener listener) {
        fileOpenListener = listener;
    }
}
