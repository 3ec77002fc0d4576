/*
 * Wraps an OkHttp response body so that reading it reports progress. The first source() call wraps
 * the delegate's source in a counting ForwardingSource and buffers it. Later calls return that
 * cached stream, so the count carries on instead of restarting. Length and media type pass
 * straight through.
 */
package ru.weldalix.chat.chatsdk.chatapi.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Декоратор к {@link ResponseBody}, сообщающий {@link ProgressListener}
 * о прогрессе чтения тела ответа от сервера
 */
public class ProgressResponseBody extends ResponseBody {
    private BufferedSource bufferedSource;
    private final ProgressListener progressListener;
    private final ResponseBody responseBody;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // End of stream is signalled by -1, which is not added to the total. Reads of 8192
                // and 1808 bytes followed by -1 report 8192, 10000 and 10000, with done true only
                // on the last report.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // A null listener is allowed: bytes still flow and only the report is skipped.
                if (progressListener != null) {
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }
}
