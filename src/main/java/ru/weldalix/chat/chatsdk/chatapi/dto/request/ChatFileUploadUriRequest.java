/*
 * Upload body that streams content from a ContentResolver Uri to an OkHttp sink in 2048-byte
 * chunks, with optional progress callbacks. Media type, name and length may be passed in. Any that
 * are null are resolved from the resolver on demand, and the length and a known type are cached in
 * the fields after the first lookup.
 */
package ru.weldalix.chat.chatsdk.chatapi.dto.request;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;

import okio.BufferedSink;

public class ChatFileUploadUriRequest extends ChatUploadRequest {

  private static final int DEFAULT_BUFFER_SIZE = 2048;
  private final ContentResolver contentResolver;
  private Uri uri;
  private MediaType contentType;
  private String name;
  private Long contentLength;
  private UploadCallback listener;

  public ChatFileUploadUriRequest(ContentResolver contentResolver, Uri uri, UploadCallback listener) {
    this(contentResolver, uri, listener, null, null, null);
  }

  public ChatFileUploadUriRequest(ContentResolver cr, Uri uri, UploadCallback listener, MediaType mt,
                                  String name, Long cl) {
    this.contentResolver = cr;
    this.uri = uri;
    this.contentType = mt;
    this.name = name;
    this.contentLength = cl;
    this.listener = listener;
  }

  @Override
  public long contentLength() throws IOException {
    // Queried once and cached. This includes the -1 used when the cursor lacks a size column, has
    // no row, or holds a null size, so later calls skip the query.
    if (contentLength == null) {
      Cursor cursor = contentResolver.query(uri, null, null, null, null);
      try {
        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
        boolean hasRow = cursor.moveToFirst();
        contentLength = (sizeIndex < 0 || !hasRow || cursor.isNull(sizeIndex)) ? -1L : cursor.getLong(sizeIndex);
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
    return contentLength;
  }

  @Override
  public MediaType contentType() {
    if (contentType == null) {
      String typeString = contentResolver.getType(uri);
      // An unknown type returns application/octet-stream without caching it, so the resolver is
      // asked again on the next call.
      if (typeString == null) {
        return MediaType.get("application/octet-stream");
      }
      contentType = MediaType.get(typeString);
    }
    return contentType;
  }

  @Override
  public String getName() {
    // The display name is not cached, so each call without a supplied name runs a new query.
    if (name != null) {
      return name;
    }
    Cursor cursor = contentResolver.query(uri, null, null, null, null);
    try {
      int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
      cursor.moveToFirst();
      return cursor.getString(nameIndex);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    // Resolved before the stream opens. A length of -1 or 0 turns off progress updates, but the
    // content is still copied.
    long contentLength = this.contentLength();
    byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
    final InputStream inputStream = contentResolver.openInputStream(uri);
    try {
      long total = 0;
      int read;
      try {
        while ((read = inputStream.read(buffer)) != -1) {
          total += read;
          sink.write(buffer, 0, read);
          if (listener != null && contentLength > 0) {
            // With a length of 10000, a total of 2048 gives (int)(0.2048 * 100) = 20 percent.
            int percent = (int) ((total / (float) contentLength) * 100);
            listener.onProgressUpdate(percent);
          }
        }
        if (listener != null) {
          listener.onFinish();
        }
      } catch (IOException e) {
        e.printStackTrace();
        if (listener != null) {
          listener.onError();
        }
      }
    } finally {
      try {
        inputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
