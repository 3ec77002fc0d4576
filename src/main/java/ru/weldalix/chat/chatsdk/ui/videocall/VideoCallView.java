/*
 * Runs a video call as a server web page inside this WebView. The page calls Android.postMessage
 * with JSON, which is parsed into a JSMessageItem and handed to the listener on the UI thread. The
 * app answers through evaluateJavascript, which calls the page's onAndroidMessage with a type and
 * a payload. The last camera state is kept so that refreshCamera can send it again.
 */
package ru.weldalix.chat.chatsdk.ui.videocall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.function.Consumer;

import ru.weldalix.chat.chatsdk.ui.videocall.js.JSMessageItem;

/**
 * Видеозвонок: WebRTC-страница сервера в WebView; сообщения ходят через JS-мост «Android».
 */
public class VideoCallView extends WebView {
    private Consumer<JSMessageItem> messageListener;
    private String cameraLastState;

    public VideoCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void startVideoCall(Consumer<JSMessageItem> listener, String url) {
        messageListener = listener;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        addJavascriptInterface(this, "Android");
        loadUrl(url);
    }

    public void stopVideoCall() {
        // The listener is cleared before the page is unloaded, so messages that arrive late are
        // dropped.
        messageListener = null;
        loadUrl("about:blank");
    }

    /**
     * WebView calls this bridge method off the UI thread, so delivery is posted back to it.
     */
    @JavascriptInterface
    public void postMessage(String json) {
        // Gson returns null for empty input, and the null check drops it.
        JSMessageItem item = new Gson().fromJson(json, JSMessageItem.class);
        if (messageListener != null && item != null) {
            post(() -> {
                // The listener is read again inside the posted task, because stopVideoCall may
                // clear it in the meantime.
                Consumer<JSMessageItem> listener = messageListener;
                if (listener != null) {
                    listener.accept(item);
                }
            });
        }
    }

    public void sendAnswerMessage(String sdp) {
        send("answer", sdp);
    }

    public void sendCandidateMessage(String candidate) {
        send("candidate", candidate);
    }

    public void toggleCamera(String state) {
        send("camera", state);
    }

    public void toggleMicrophone(String state) {
        send("microphone", state);
    }

    public void refreshCamera() {
        send("refreshCamera", cameraLastState);
    }

    public String getCameraLastState() {
        return cameraLastState;
    }

    public void saveLastCameraState(String state) {
        cameraLastState = state;
    }

    private void send(String type, String payload) {
        // JSONObject.quote makes each argument a JS string literal. toggleCamera("off") runs
        // onAndroidMessage("camera","off"). A null payload, such as refreshCamera before any
        // saveLastCameraState, is sent as "".
        evaluateJavascript("onAndroidMessage(" + JSONObject.quote(type) + "," + JSONObject.quote(payload) + ")", null);
    }
}
