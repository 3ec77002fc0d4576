/*
 * Keeps the state of a chat input form and turns what the user does into chat API calls: typed
 * text, suggestion taps, buttons, voice recordings, attached files and device location. Each send
 * creates a local placeholder message in ChatController under a fresh guid, then calls ChatApi.
 * The success or failure callback reports back under that same guid and restores the block flags.
 * When no conversation is running, or the last one is finished, the send goes through
 * submitPrechat, which opens a conversation, and the sendingPrechat flag keeps a second start from
 * being issued while one is pending. Every state change ends in onFormChanged so the registered
 * listener can redraw the form.
 */
package ru.weldalix.chat.chatsdk.controller;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import java.util.function.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;

import retrofit2.Call;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.ChatApi;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatAttachmentRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatConversationStartRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatFileUploadUriRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatNewMessageRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.UploadCallback;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatConversationStartResult;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatVisitorWebResponse;
import ru.weldalix.chat.chatsdk.chatapi.model.ChatLocation;
import ru.weldalix.chat.chatsdk.chatapi.model.ChatSuggestion;
import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEvent;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatFile;
import ru.weldalix.chat.chatsdk.chatapi.model.showcase.ChatShowcase;
import ru.weldalix.chat.chatsdk.fragment.chathelpers.LocationCallback;
import ru.weldalix.chat.chatsdk.model.event.ChatFakeLocationMessage;
import ru.weldalix.chat.chatsdk.model.event.ChatFakeMessage;
import ru.weldalix.chat.chatsdk.model.event.ChatFakeRecord;
import ru.weldalix.chat.chatsdk.model.event.ChatMessageWithLocationResponse;
import ru.weldalix.chat.chatsdk.service.LocationProviderService;
import ru.weldalix.chat.chatsdk.ui.FileInfo;
import ru.weldalix.chat.chatsdk.util.ResponseFailedListenerFunction;
import ru.weldalix.chat.chatsdk.util.Utils;

public class InputController {

    /**
     * The context exactly as passed in. It is used for Utils.allowShowRecordMessage, while
     * appContext below supplies the content resolver for uploads.
     */
    private final Context context;

    private final Context appContext;
    private ChatApi chatApi;
    private ChatController chatController;
    private InputFormListener listener;

    /**
     * Starts as null and holds the text the user is editing. submit and uploadFile tolerate null,
     * but setCurrentText calls length() on its argument, so passing null there throws once the
     * autocomplete check lets it through.
     */
    private String currentText;
    private ResponseFailedListenerFunction submitFailedListener;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that creates the
     * controller. The suggestion delay and the upload progress callbacks below both run on that
     * thread.
     */
    private Handler handler = new Handler();
    private UploadCallback fileUploadListener;

    /**
     * isInputBlocked is raised while a send is in flight. isAttachBlocked starts true, so
     * attachments stay disabled until setInputBlocked or setAttachBlocked changes it.
     * isButtonsBlocked is set by a button click and cleared by any send response.
     */
    private boolean isInputBlocked = false;
    private boolean isAttachBlocked = true;
    private boolean isButtonsBlocked = false;
    /**
     * Set only while a submitPrechat request is pending. Every send path checks it and drops its
     * conversation-start request while it is set.
     */
    private boolean sendingPrechat = false;
    private boolean socketConnecting = false;
    private boolean hidden;

    /**
     * Set by selectFile. While it is non-null, submit uploads this file instead of sending text.
     * Only a successful attachment send or conversation start clears it.
     */
    private FileInfo attachedFile = null;
    private boolean isUploading = false;

    private final LocationProviderService locationProviderService =
        new LocationProviderService();

    private Consumer<List<ChatSuggestion>> suggestionsListener = null;
    private boolean chatMenuIsShow = false;
    /**
     * The single suggestion request that can still be cancelled. The cache is keyed by the exact
     * text that was requested, and entries are only ever added, never removed.
     */
    private Call<ChatVisitorWebResponse<List<ChatSuggestion>>> lastSuggestionCall = null;
    private Map<String, List<ChatSuggestion>> suggestionCache = new HashMap<>();

    /**
     * Stores the given context together with its application context. The API can be swapped later
     * through setChatApi.
     */
    public InputController(Context context, ChatController chatController, ChatApi chatApi) {
        this.appContext = context.getApplicationContext();
        this.context = context;
        this.chatController = chatController;
        this.chatApi = chatApi;
    }

    public boolean isInputBlocked() {
        return isInputBlocked;
    }

    public boolean isAttachBlocked() { return isAttachBlocked; }

    public FileInfo getAttachedFile() {
        return attachedFile;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public boolean isSocketConnecting() { return socketConnecting; }

    /**
     * Notifies the listener right away so the form can reflect the connecting state.
     */
    public void setSocketConnecting(boolean socketConnecting) {
        this.socketConnecting = socketConnecting;
        onFormChanged();
    }

    public void setListener(InputFormListener listener) {
        this.listener = listener;
    }

    public void setSubmitFailedListener(ResponseFailedListenerFunction submitFailedListener) {
        this.submitFailedListener = submitFailedListener;
    }

    public String getCurrentText() {
        return currentText;
    }

    /**
     * Suggestions are skipped when the showcase has autocomplete turned off. With no showcase at
     * all they are still requested. Text longer than three characters triggers a lookup: "help"
     * (4) requests suggestions, while "hel" (3) sends an empty list so that stale suggestions are
     * cleared.
     */
    public void setCurrentText(String currentText) {
        this.currentText = currentText;

        ChatShowcase showcase = chatController.getShowcase();
        if (showcase != null && !showcase.isUseAutocomplete()) {
            return;
        }

        if (currentText.length() > 3) {
            getSuggestions(currentText);
        } else {
            if (suggestionsListener != null) {
                suggestionsListener.accept(Collections.emptyList());
            }
        }
    }

    /**
     * Cancels the previous network call, answers straight from the cache on a hit, and otherwise
     * schedules the request on the handler. A cache hit makes no network call and has no delay.
     */
    public void getSuggestions(String currentText) {
        if (lastSuggestionCall != null && !lastSuggestionCall.isCanceled()) {
            lastSuggestionCall.cancel();
            lastSuggestionCall = null;
        }

        List<ChatSuggestion> suggestionList = suggestionCache.get(currentText);

        if (suggestionList != null) {
            if (suggestionsListener != null) {
                suggestionsListener.accept(suggestionList);
            }
            return;
        }

        // Request suggestions after a one-second delay
        handler.postDelayed(() -> {
            // The showcase and conversation ids are read when the delayed task runs, not when it
            // is scheduled. A conversation id of 0 means no conversation exists yet and is sent as
            // null.
            long showcaseId = chatController.getShowcaseId();
            long conversationId = chatController.getConversationId();
            // The call is stored so that the next getSuggestions can cancel it if it has not
            // finished yet.
            lastSuggestionCall = this.chatApi.getSuggestion(
                showcaseId,
                conversationId == 0 ? null : conversationId,
                currentText,
                response -> {
                    // This checks the field as it is when the response arrives, not the requested
                    // text. If the input has been emptied in the meantime, an empty list is shown
                    // instead of the result. The result is cached under the requested text, and
                    // only while a listener is set.
                    if (this.currentText.length() >= 1) {
                        if (suggestionsListener != null) {
                            suggestionsListener.accept(response.getResult());
                            suggestionCache.put(currentText, response.getResult());
                        }
                    } else {
                        if (suggestionsListener != null) {
                            suggestionsListener.accept(Collections.emptyList());
                        }
                    }
                },
                (response, ex) -> {
                    // Any failure, including a cancelled call, clears the shown suggestions.
                    if (suggestionsListener != null) {
                        suggestionsListener.accept(Collections.emptyList());
                    }
                }
            );
        }, TimeUnit.SECONDS.toMillis(1));
    }

    /**
     * suggestionText, when non-null, replaces the typed text. isEmpty marks a button submission
     * that carries value, and on failure such a submission does not put its text back into the
     * input. An attached file takes priority over any text, and blank text only resets the input
     * to "".
     */
    public void submit(String suggestionText, boolean isEmpty, String value) {
        if (attachedFile != null) {
            uploadFile();
            return;
        }

        String text = suggestionText != null ? suggestionText : currentText;

        if (text == null || text.trim().length() == 0) {
            currentText = "";
            onFormChanged();
            return;
        }

        String trimmed = text.trim();
        // This one guid ties the placeholder from preMessageSubmitted to the later
        // onMessageSubmitted or onMessageSubmitFailed call for the same message.
        String guid = Utils.guid();

        // When a conversation start is already pending, the message is dropped without any notice
        // to the user.
        if (chatShouldBeStarted()) {
            if (sendingPrechat) {
                return;
            }

            sendingPrechat = true;
            ChatConversationStartRequest startRequest = new ChatConversationStartRequest(guid);
            startRequest.setText(trimmed);

            // The listener is notified before currentText is cleared below, and it is not notified
            // again after the clearing.
            onFormChanged();

            ChatFakeMessage fakeMessage = new ChatFakeMessage(trimmed, guid);
            fakeMessage.setConversationId(chatController.getConversationId());
            chatController.preMessageSubmitted(guid, fakeMessage);

            chatApi.submitPrechat(chatController.getShowcaseId(),
                startRequest,
                response -> {
                    ChatConversationStartResult result = response.getResult();
                    // The new conversation and visitor ids are registered before the first event
                    // replaces the placeholder.
                    chatController.onPrechatSent(result.getConversationId(), result.getVisitorId());
                    chatController.onMessageSubmitted(guid, result.getFirstEvent());
                    sendingPrechat = false;
                    isButtonsBlocked = false;
                },
                (response, ex) -> {
                    chatController.onMessageSubmitFailed(guid);

                    if (submitFailedListener != null) {
                        submitFailedListener.onFailed(
                            chatController.getMessageFromErrorResponse(response, null));
                    }

                    sendingPrechat = false;
                    isButtonsBlocked = false;
                    // Typed text is put back into the input so the user can retry, but button
                    // labels are not.
                    if (!isEmpty) {
                        currentText = trimmed;
                    }
                    onFormChanged();
                }
            );
            // Cleared right after the request is issued. The failure callback may set it back to
            // the trimmed text.
            currentText = "";
        } else {
            currentText = "";

            // Button submissions carry their value and the isEmpty flag. Plain text sends only the
            // text and the guid.
            ChatNewMessageRequest request =
                isEmpty ? new ChatNewMessageRequest(trimmed, value, isEmpty, guid)
                    : new ChatNewMessageRequest(trimmed, guid);

            // The earlier block state is saved so that a failure restores it. Success always
            // unblocks the input, whatever the earlier state was.
            boolean inputBlocked = isInputBlocked;
            isInputBlocked = true;
            onFormChanged();

            ChatFakeMessage fakeMessage = new ChatFakeMessage(trimmed, guid);
            fakeMessage.setConversationId(chatController.getConversationId());
            chatController.preMessageSubmitted(guid, fakeMessage);

            chatApi.newMessage(
                chatController.getShowcaseId(),
                chatController.getConversationId(),
                request,
                response -> {
                    isInputBlocked = false;
                    isButtonsBlocked = false;
                    ChatDialogEvent result = response.getResult();
                    chatController.onMessageSubmitted(guid, result);
                    onFormChanged();
                },
                (response, throwable) -> {
                    chatController.onMessageSubmitFailed(guid);

                    if (submitFailedListener != null) {
                        submitFailedListener.onFailed(
                            chatController.getMessageFromErrorResponse(response, null));
                    }

                    isInputBlocked = inputBlocked;
                    isButtonsBlocked = false;
                    if (!isEmpty) {
                        currentText = trimmed;
                    }
                    onFormChanged();
                }
            );
        }
    }

    /**
     * Buttons stay blocked until some send response clears the flag, so repeated taps are ignored
     * while a request is outstanding. The label is sent as the message text.
     */
    public void onButtonClick(String label, String value) {
        if (isButtonsBlocked) {
            return;
        }
        submit(label,true, value);
        isButtonsBlocked = true;
    }

    /**
     * The block state is captured before uploadVoiceRecordFile raises it, so failures can restore
     * what the user had. The voice message is sent only after the upload callback delivers the
     * stored file.
     */
    public void submitVoiceRecord(FileInfo file, int duration) {
        boolean inputBlocked = isInputBlocked;
        uploadVoiceRecordFile(file,
            duration,
            (attachedFile) -> {
                // If the chat is still not started when the upload completes, the record is not
                // sent, and only the earlier block state is restored.
                if (!chatController.isChatStarted()) {
                    isInputBlocked = inputBlocked;
                    onFormChanged();
                    return;
                }

                String guid = Utils.guid();
                isInputBlocked = true;

                onFormChanged();

                // The voice message has empty text and refers to the uploaded file by id, together
                // with the recording duration.
                ChatAttachmentRequest newGuidRequest =
                    new ChatAttachmentRequest("", attachedFile.getId(), duration);

                ChatFakeRecord fakeMessage = new ChatFakeRecord(guid, file.uri, duration);
                fakeMessage.setConversationId(chatController.getConversationId());

                // The same setting decides both whether a placeholder is shown and whether success
                // is reported to chatController. A failure always calls onMessageSubmitFailed with
                // the guid.
                if (Utils.allowShowRecordMessage(context)) {
                    chatController.preMessageSubmitted(guid, fakeMessage);
                }

                chatApi.newVoiceMessage(
                    chatController.getShowcaseId(),
                    chatController.getConversationId(),
                    newGuidRequest,
                    response -> {
                        isInputBlocked = false;
                        isButtonsBlocked = false;

                        if (Utils.allowShowRecordMessage(context)) {
                            ChatDialogEvent result = response.getResult();
                            chatController.onMessageSubmitted(guid, result, attachedFile);
                        }

                        onFormChanged();
                    },
                    (response, throwable) -> {
                        chatController.onMessageSubmitFailed(guid);

                        if (submitFailedListener != null) {
                            submitFailedListener.onFailed(
                                chatController.getMessageFromErrorResponse(response, null));
                        }

                        isInputBlocked = inputBlocked;
                        isButtonsBlocked = false;
                        onFormChanged();
                    }
                );
            });
    }

    /**
     * Expects attachedFile to be non-null, because its uri is read when the request is built. The
     * upload runs in two steps: first the file is stored, then its id is sent either with a
     * conversation start or as an attachment to the current conversation. The trimmed text goes
     * along as the caption.
     */
    public void uploadFile() {
        String trim = currentText != null ? currentText.trim() : "";
        String text = trim;
        currentText = "";
        boolean inputBlocked = isInputBlocked;
        isInputBlocked = true;
        onFormChanged();

        // These ids are captured before the upload, and newAttachment uses them rather than
        // reading them again.
        long showcaseId = chatController.getShowcaseId();
        long conversationId = chatController.getConversationId();

        isUploading = true;

        chatApi.uploadFile(
            showcaseId,
            conversationId,
            new ChatFileUploadUriRequest(
                appContext.getContentResolver(), attachedFile.uri, new FileUploadCallback()
            ),
            (file) -> {
                long id = file.getId();

                // A failure in the second step is handled the same way as an upload failure: the
                // caption returns to the input and the earlier block state comes back.
                ChatApi.FailureHandler failure = (response, ex) -> {
                    if (submitFailedListener != null) {
                        submitFailedListener.onFailed(
                            chatController.getMessageFromErrorResponse(response, null));
                    }
                    currentText = text;
                    isUploading = false;
                    isInputBlocked = inputBlocked;
                    isButtonsBlocked = false;
                    onFormChanged();
                };

                if (chatShouldBeStarted()) {
                    if (sendingPrechat) {
                        return;
                    }

                    sendingPrechat = true;
                    String guid = Utils.guid();
                    ChatConversationStartRequest startRequest =
                        new ChatConversationStartRequest(guid);
                    startRequest.setAttachId(id);
                    startRequest.setText(text);

                    chatApi.submitPrechat(chatController.getShowcaseId(),
                        startRequest,
                        response -> {
                            sendingPrechat = false;
                            ChatConversationStartResult result = response.getResult();
                            isUploading = false;
                            attachedFile = null;

                            chatController.onPrechatSent(result.getConversationId(),
                                result.getVisitorId());
                            isInputBlocked = false;
                            isButtonsBlocked = false;
                            onFormChanged();
                        },
                        (response, ex) -> {
                            sendingPrechat = false;
                            failure.handle(response, ex);
                        }
                    );
                } else {
                    chatApi.newAttachment(showcaseId,
                        conversationId,
                        new ChatAttachmentRequest(text, id),
                        response -> {
                            isUploading = false;
                            attachedFile = null;
                            isInputBlocked = false;
                            isButtonsBlocked = false;
                            onFormChanged();
                        },
                        failure);
                }
            },
            (response, ex) -> {
                if (submitFailedListener != null) {
                    submitFailedListener.onFailed(
                        chatController.getMessageFromErrorResponse(response, null));
                }
                currentText = text;
                isUploading = false;
                isInputBlocked = inputBlocked;
                isButtonsBlocked = false;
                onFormChanged();
            }
        );
    }

    /**
     * The placeholder appears before the location is known. It moves to LOADED once a location
     * arrives and to SENT when the server accepts it. The text is a resource prefix followed by
     * "latitude,longitude", for example prefix + "55.75,37.61", and ChatLocation takes longitude
     * first.
     */
    public void submitLocation(Context context, LocationCallback locCallback) {
        String guid = Utils.guid();
        ChatFakeLocationMessage fakeMessage = new ChatFakeLocationMessage(guid);
        fakeMessage.setConversationId(chatController.getConversationId());
        chatController.preMessageSubmitted(guid, fakeMessage);

        locationProviderService.getLocation(context, new LocationProviderCallback() {
            @Override
            public void onSuccess(Location location) {
                // Uses the context passed to this method, which hides the field of the same name.
                String trimmed = context.getResources().getString(R.string.nchat_open_google_map)
                    + location.getLatitude() + "," + location.getLongitude();
                ChatLocation chatLocation =
                    new ChatLocation(location.getLongitude(), location.getLatitude());

                if (chatShouldBeStarted()) {
                    if (sendingPrechat) {
                        return;
                    }

                    sendingPrechat = true;
                    ChatConversationStartRequest startRequest =
                        new ChatConversationStartRequest(trimmed, chatLocation, guid);
                    fakeMessage.setState(ChatMessageWithLocationResponse.State.LOADED);
                    chatController.onMessageStateChanged(fakeMessage);

                    chatApi.submitPrechat(chatController.getShowcaseId(),
                        startRequest,
                        response -> {
                            ChatConversationStartResult result = response.getResult();

                            chatController.onPrechatSent(result.getConversationId(),
                                result.getVisitorId());
                            // The placeholder is marked SENT before onMessageSubmitted replaces it
                            // with the first event.
                            fakeMessage.setState(ChatMessageWithLocationResponse.State.SENT);
                            chatController.onMessageSubmitted(guid, result.getFirstEvent());
                            sendingPrechat = false;
                        },
                        (response, ex) -> {
                            sendingPrechat = false;
                            chatController.onMessageSubmitFailed(guid);

                            if (submitFailedListener != null) {
                                submitFailedListener.onFailed(
                                    chatController.getMessageFromErrorResponse(response, null));
                            }

                            // Location sends never change the input or button flags, so this only
                            // asks the listener to refresh.
                            onFormChanged();
                        }
                    );
                } else {
                    ChatNewMessageRequest request = new ChatNewMessageRequest(
                        trimmed, chatLocation, guid);

                    fakeMessage.setState(ChatMessageWithLocationResponse.State.LOADED);
                    chatController.onMessageStateChanged(fakeMessage);

                    chatApi.newMessage(chatController.getShowcaseId(),
                        chatController.getConversationId(),
                        request,
                        response -> {
                            fakeMessage.setState(ChatMessageWithLocationResponse.State.SENT);
                            chatController.onMessageSubmitted(guid, response.getResult());
                        },
                        (response, ex) -> {
                            chatController.onMessageSubmitFailed(guid);

                            if (submitFailedListener != null) {
                                submitFailedListener.onFailed(
                                    chatController.getMessageFromErrorResponse(response, null));
                            }

                            onFormChanged();

                        }
                    );
                }
            }

            @Override
            public void onFailure() {
                locCallback.onFailure();
                chatController.onMessageSubmitDelete(guid);
            }
        });
    }

    public boolean isLocationEnabled(Context context) {
        return locationProviderService.isLocationEnabled(context);
    }

    /**
     * A finished conversation counts the same as no conversation, so the next send opens a new one
     * through submitPrechat.
     */
    private boolean chatShouldBeStarted() {
        return !chatController.isChatStarted() || chatController.isFinished();
    }

    /**
     * The event has no arguments, so a receiver has to read the new state back from this
     * controller.
     */
    private void onFormChanged() {
        if (listener != null) {
            listener.onInputFormChanged();
        }
    }

    public void setSuggestionsListener(
        Consumer<List<ChatSuggestion>> suggestionsListener) {
        this.suggestionsListener = suggestionsListener;
    }

    public void setFileUploadListener(UploadCallback fileUploadListener) {
        this.fileUploadListener = fileUploadListener;
    }

    /**
     * Only records the file for the next submit. Passing null detaches it.
     */
    public void selectFile(FileInfo file) {
        attachedFile = file;
        onFormChanged();
    }

    /**
     * Only later calls use the new API. Callbacks of requests already made still update this
     * controller.
     */
    public void setChatApi(ChatApi chatApi) {
        this.chatApi = chatApi;
    }

    public boolean chatMenuIsShow() {
        return chatMenuIsShow;
    }

    public void setShowChatMenu(boolean showChatMenu) {
        this.chatMenuIsShow = showChatMenu;
    }

    /**
     * Sets both flags before sending a single notification.
     */
    public void setInputBlocked(boolean inputBlocked, boolean attachBlocked) {
        this.isInputBlocked = inputBlocked;
        this.isAttachBlocked = attachBlocked;
        onFormChanged();
    }

    public void setAttachBlocked(boolean attachBlocked) {
        this.isAttachBlocked = attachBlocked;
        onFormChanged();
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Unlike most setters here, this does not notify the listener.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Uploads the recording with an explicit media type, name and size. OkHttp's MediaType.get
     * throws IllegalArgumentException for a malformed mimeType. The uploaded ChatFile then goes to
     * uploadCallback, either directly or after a conversation has been started with the file id
     * and duration.
     */
    private void uploadVoiceRecordFile(FileInfo file,
                                       int duration,
                                       Consumer<ChatFile> uploadCallback) {
        boolean inputBlocked = isInputBlocked;
        isInputBlocked = true;
        onFormChanged();

        long showcaseId = chatController.getShowcaseId();
        long conversationId = chatController.getConversationId();

        isUploading = true;

        chatApi.uploadFile(showcaseId, conversationId,
            new ChatFileUploadUriRequest(appContext.getContentResolver(),
                file.uri,
                new FileUploadCallback(),
                MediaType.get(file.mimeType),
                file.name,
                file.size),
            chatFile -> {
                long id = chatFile.getId();

                ChatApi.FailureHandler failureHandler = (response, ex) -> {
                    if (submitFailedListener != null) {
                        submitFailedListener.onFailed(
                            chatController.getMessageFromErrorResponse(response, null));
                    }
                    isUploading = false;
                    isInputBlocked = inputBlocked;
                    isButtonsBlocked = false;
                    onFormChanged();
                };

                // When no conversation is running, the start request itself carries the attachment
                // id and duration, and uploadCallback runs only once the start succeeds.
                if (chatShouldBeStarted()) {
                    if (sendingPrechat) {
                        return;
                    }

                    sendingPrechat = true;
                    String guid = Utils.guid();
                    ChatConversationStartRequest startRequest =
                        new ChatConversationStartRequest(guid);
                    startRequest.setAttachId(id);
                    startRequest.setDuration((long) duration);

                    chatApi.submitPrechat(chatController.getShowcaseId(),
                        startRequest,
                        response -> {
                            sendingPrechat = false;
                            ChatConversationStartResult result = response.getResult();
                            isUploading = false;
                            attachedFile = null;
                            chatController.onPrechatSent(result.getConversationId(),
                                result.getVisitorId());
                            uploadCallback.accept(chatFile);
                        },
                        (response, ex) -> {
                            sendingPrechat = false;
                            failureHandler.handle(response, ex);
                        }
                    );
                } else {
                    // The input stays blocked here, because the request made by uploadCallback
                    // releases it.
                    isUploading = false;
                    uploadCallback.accept(chatFile);
                }
            },
            (response, ex) -> {
                if (submitFailedListener != null) {
                    submitFailedListener.onFailed(
                        chatController.getMessageFromErrorResponse(response, null));
                }
                isUploading = false;
                isInputBlocked = inputBlocked;
                isButtonsBlocked = false;
                onFormChanged();
            }
        );
    }

    /**
     * Passes upload progress, completion and error on to fileUploadListener by posting each call
     * to the handler's thread. The listener is read when the posted task runs, so events are
     * dropped if no listener is set at that moment.
     */
    public class FileUploadCallback implements UploadCallback {

        @Override
        public void onProgressUpdate(int progress) {
            handler.post(() -> {
                if (fileUploadListener != null) {
                    fileUploadListener.onProgressUpdate(progress);
                }
            });
        }

        @Override
        public void onFinish() {
            handler.post(() -> {
                if (fileUploadListener != null) {
                    fileUploadListener.onFinish();
                }
            });
        }

        @Override
        public void onError() {
            handler.post(() -> {
                if (fileUploadListener != null) {
                    fileUploadListener.onError();
                }
            });
        }
    }

    /**
     * Notifies that the input form state has changed.
     */
    public interface InputFormListener {
        void onInputFormChanged();
    }
}
