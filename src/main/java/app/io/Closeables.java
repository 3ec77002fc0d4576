package app.io;

import java.io.Closeable;
import java.io.IOException;

public abstract class Closeables {

    /**
     * 닫기. 사전 에러가 있으면 닫기 중 예외를 그 에러에 붙이고, 없으면 그대로 던짐.
     * @param cable 닫을 객체
     * @param error 사전 에러
     */
    public static final void closeQuietly(final Closeable cable, final Throwable error) {
        if (cable != null) {
            if (error == null) {
                try {
                    cable.close();
                } catch (IOException e) {
                    throw Closeables.<RuntimeException>sneakyThrow(e);
                }
            } else {
                try {
                    cable.close();
                } catch (Throwable e) {
                    error.addSuppressed(e);
                }
            }
        }
    }

    // 검사 예외를 선언 없이 그대로 다시 던짐
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
