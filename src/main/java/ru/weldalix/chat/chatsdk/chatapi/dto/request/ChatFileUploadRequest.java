/*
 * Upload body that streams a local file to an OkHttp sink in 2048-byte chunks and reports progress
 * to an optional UploadCallback. Length and name come from the File, and the media type is looked
 * up from the path's extension.
 */
package ru.weldalix.chat.chatsdk.chatapi.dto.request;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;

import okio.BufferedSink;

public class ChatFileUploadRequest extends ChatUploadRequest {

  private static final int DEFAULT_BUFFER_SIZE = 2048;

  private File file;
  private String path;
  private UploadCallback listener;

  public ChatFileUploadRequest(File file, UploadCallback listener) {
    this.file = file;
    this.listener = listener;
  }

  @Override
  public long contentLength() throws IOException {
    return file.length();
  }

  @Override
  public MediaType contentType() {
    // A path ending in report.pdf yields extension pdf. An extension MimeTypeMap does not know
    // falls back to application/octet-stream.
    String ext = MimeTypeMap.getFileExtensionFromUrl(file.getPath());
    String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    if (type == null) {
      return MediaType.get("application/octet-stream");
    }
    return MediaType.get(type);
  }

  @Override
  public String getName() {
    return file.getName();
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    long file_size = file.length();
    byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
    // Opened outside the try, so a missing file throws to the caller before any callback fires.
    FileInputStream in = new FileInputStream(file);
    long total = 0;
    try {
      int read;
      while ((read = in.read(buffer)) != -1) {
        total += read;
        sink.write(buffer, 0, read);
        if (listener != null) {
          // Percent of file.length(). For example, 4096 bytes sent as two 2048-byte reads report
          // 50 and then 100.
          int percent = (int)((total / (float)file_size) * 100);
          listener.onProgressUpdate(percent);
        }
      }
      if (listener != null) {
        listener.onFinish();
      }
    } catch (IOException ex) {
      if (listener != null) {
        listener.onError();
      }
    } finally {
      try {
        in.close();
      } catch (IOException ex) {
      }
    }
  }
}
