/*
 * Wraps a Retrofit chat service so that asynchronous calls report through success and failure
 * handler interfaces. The constructor hands this instance to RetrofitConfig as the CSRF source,
 * then builds the HTTP client and service from the configured API host. Most public methods
 * enqueue one call and return it, so callers can cancel it. Two callback classes decide what
 * counts as success. ResponseCallback needs a 2xx status and a non-null body.
 * ChatVisitorWebResponseCallback also needs the wrapped status to be OK. The CRM id and token go
 * to static RetrofitConfig setters rather than into fields of this object.
 */
package ru.weldalix.chat.chatsdk.chatapi;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import ru.weldalix.chat.chatsdk.chatapi.config.Config;
import ru.weldalix.chat.chatsdk.chatapi.config.RetrofitConfig;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatAttachmentRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatConversationStartRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatNewMessageRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatRatingRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatUploadRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatVideoCallRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatConversationAndAccountData;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatConversationStartResult;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatCountUnread;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatDialogEventsResponse;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatVisitorWebError;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatVisitorWebResponse;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatWelcomeDataResponse;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatWelcomeResponse;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ConversationAndEvents;
import ru.weldalix.chat.chatsdk.chatapi.model.AuthData;
import ru.weldalix.chat.chatsdk.chatapi.model.ChatConversation;
import ru.weldalix.chat.chatsdk.chatapi.model.ChatSuggestion;
import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEvent;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatFile;
import ru.weldalix.chat.chatsdk.chatapi.service.ChatApiService;

/**
 * Implements CSRFGetter through getNewCSRF, which fetches a token synchronously with the same
 * service used by the asynchronous methods.
 */
public class ChatApi implements RetrofitConfig.CSRFGetter
{
    /**
     * This is the key under which authorize adds the CRM id to the submitted auth data. Any entry
     * with the same key in the caller's map is replaced.
     */
    public static final String CRM_ID_PARAM_NAME = "crmId";

    /**
     * Retrofit proxy for ChatApiService. Every request in this class goes through it.
     */
    private ChatApiService api;
    private Retrofit retrofit;
    /**
     * In this class the client is used only by cancelAllRequests, which needs its dispatcher.
     */
    private OkHttpClient client;
    private Config config;

    public ChatApi(Context context, Config config) {
        // The setter is static, so the registration is held by RetrofitConfig rather than scoped
        // to this object.
        RetrofitConfig.setCsrfGetter(this);
        client = RetrofitConfig.getClient(context);
        this.config = config;
        retrofit = RetrofitConfig.createRetrofit(context, config.getApiHost());
        api = retrofit.create(ChatApiService.class);
    }

    /**
     * Returns the parsed wrapper only when three things hold: the HTTP status is 2xx, a body was
     * parsed, and its status is OK. Anything else gives null, which ChatVisitorWebResponseCallback
     * treats as failure. Example: HTTP 200 whose body has a non-OK status returns null.
     */
    private <T> ChatVisitorWebResponse<T> getChatVisitorWebResponseBody(Response<ChatVisitorWebResponse<T>> response) {
        if (200 <= response.code() && response.code() < 300) {
            ChatVisitorWebResponse<T> visitorWebResponse = response.body();

            if (visitorWebResponse != null
                    && visitorWebResponse.getStatus() == ChatVisitorWebResponse.Result.OK) {
                return visitorWebResponse;
            }
        }

        return null;
    }

    /**
     * Builds the failure for wrapper responses. A 2xx with a non-OK status yields the first error
     * message plus the HTTP code. Any other 2xx, such as a null body or an empty error list,
     * yields null, so the failure handler can receive a null error. A non-2xx status yields the
     * raw error body text. An IOException while reading that body also yields null.
     */
    private <T> ErrorResponse getErrorFromChatVisitorWebResponse(Response<ChatVisitorWebResponse<T>> response) {
        if (200 <= response.code() && response.code() < 300) {
            ChatVisitorWebResponse<T> visitorWebResponse = response.body();

            if (visitorWebResponse != null && visitorWebResponse.getStatus() != ChatVisitorWebResponse.Result.OK) {
                List<ChatVisitorWebError> errors = visitorWebResponse.getErrors();

                // Only the first error is reported. Any further errors in the list are dropped.
                if (!errors.isEmpty()) {
                    return new ErrorResponse(errors.get(0).getMessage(), response.code());
                }
            }

            return null;
        }

        try {
            // ResponseBody.string() reads the whole error stream. Here it is read only once per
            // response.
            String error = response.errorBody().string();

            return new ErrorResponse(error, response.code());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * For a non-2xx status, reads the error body and prefers its JSON "message" field. Example:
     * 403 with body {"message":"Denied"} gives ("Denied", 403). A 502 whose body is plain text
     * keeps that text unchanged.
     */
    private <T> ErrorResponse getErrorFromResponse(Response<T> response) {
        if (200 <= response.code() && response.code() < 300) {
            return null;
        }

        try {
            String error = response.errorBody().string();
            try {
                // If the body is not a JSON object, or has no string "message" field, a
                // JSONException is thrown. The raw text is then kept as the error.
                error = new JSONObject(error).getString("message");
            } catch (JSONException ignore) {
            }

            return new ErrorResponse(error, response.code());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns the body for any 2xx status, and null otherwise. The body itself can be null, for
     * example for Void endpoints, and callers read null as "no result".
     */
    private <T> T getResponseBody(Response<T> response) {
        if (200 <= response.code() && response.code() < 300) {
            return response.body();
        }

        return null;
    }

    /**
     * Stores the CRM id and token before sending the request. It then posts a copy of the caller's
     * auth data with crmId added, so the caller's map is left unchanged. data.getData() must not
     * be null, because putAll on null throws NullPointerException.
     */
    public Call<Object> authorize(long tenantId, AuthData data, SuccessHandler<Object> success, FailureHandler failure) {
        String crmId = data.getCrmId();
        setCrmId(crmId);
        setToken(data.getToken());

        Map<String, String> authData = data.getData();
        Map<String, String> dataWithCrm = new HashMap<>();
        dataWithCrm.putAll(authData);
        dataWithCrm.put(CRM_ID_PARAM_NAME, crmId);

        Call<Object> call = api.authorizeUser(tenantId, dataWithCrm);
        call.enqueue(new ResponseCallback<>(success, failure));

        return call;
    }

    public Call<Object> callForCSRF(SuccessHandler<Object> success, FailureHandler failure) {
        // The CSRF endpoint's body is passed to the success handler untyped, as Object.
        Call<Object> call = api.getCSRF();
        call.enqueue(new ResponseCallback<>(success, failure));

        return call;
    }

    /**
     * Cancels every queued and running call on the client, including calls started by other
     * methods. Both callback classes return early from onFailure for cancelled calls, so no
     * handler is invoked for them.
     */
    public void cancelAllRequests() {
        client.dispatcher().cancelAll();
    }

    public void countUnread(long tenantId,
                            AuthData data,
                            final SuccessHandler<ChatCountUnread> success,
                            final FailureHandler failure) {
        // Chains three requests: first CSRF, then authorize, then the unread count. Only the last
        // request reports to the caller's handlers. If either earlier step fails, it ends in an
        // empty handler and the caller receives no callback at all.
        callForCSRF(
                $ -> authorize(tenantId, data,
                        ignore -> api.getCountUnread(tenantId)
                                .enqueue(new ResponseCallback<>(success, failure)),
                        (ignore, t) -> {
                        }),
                (ignore, t) -> {
                }
        );
    }

    public Call<ChatConversationAndAccountData> getConversation(long tenantId,
                                                                long showcaseId,
                                                                SuccessHandler<ChatConversationAndAccountData> success,
                                                                FailureHandler failure) {
        Call<ChatConversationAndAccountData> call = api.getConversation(tenantId, showcaseId);
        call.enqueue(new ResponseCallback<>(success, failure));

        return call;
    }

    /**
     * offset is a boxed Long and may be null. getHistoryDialogEvents passes null for it.
     */
    public Call<ChatDialogEventsResponse> getDialogEvents(long tenantId,
                                                          long showcaseId,
                                                          Long offset,
                                                          SuccessHandler<ChatDialogEventsResponse> success,
                                                          FailureHandler failure) {
        Call<ChatDialogEventsResponse> call = api.getDialogEvents(tenantId, showcaseId, offset);
        call.enqueue(new ResponseCallback<>(success, failure));

        return call;
    }

    /**
     * Runs in two steps. It loads a conversation by id, then loads that conversation's events, and
     * delivers both together in one ConversationAndEvents. It uses plain Retrofit callbacks so it
     * can combine the two results. Unlike ResponseCallback, these callbacks do not skip cancelled
     * calls, so a cancelled request still reaches the failure handler.
     */
    public void getHistoryDialogEvents(long tenantId,
                                       long conversationId,
                                       SuccessHandler<ConversationAndEvents> success,
                                       FailureHandler failure) {
        api.getHistoryConversation(tenantId, conversationId)
                .enqueue(new Callback<ChatConversation>() {
                    @Override
                    public void onResponse(Call<ChatConversation> call, Response<ChatConversation> response) {
                        ChatConversation chatConversation = getResponseBody(response);
                        // The error is computed before branching. It is used only when no
                        // conversation came back.
                        ErrorResponse error = getErrorFromResponse(response);

                        if (chatConversation != null) {
                            long chatId = chatConversation.getId();
                            // The conversation's own id is passed in the showcaseId position of
                            // getDialogEvents, with no offset.
                            api.getDialogEvents(tenantId, chatId, null)
                                    .enqueue(new Callback<ChatDialogEventsResponse>() {
                                        @Override
                                        public void onFailure(Call<ChatDialogEventsResponse> call, Throwable t) {
                                            ErrorResponse errorResponse = new ErrorResponse(t.getMessage());
                                            failure.handle(errorResponse, t);
                                        }

                                        @Override
                                        public void onResponse(Call<ChatDialogEventsResponse> call, Response<ChatDialogEventsResponse> response) {
                                            ChatDialogEventsResponse result = getResponseBody(response);
                                            ErrorResponse eventsError = getErrorFromResponse(response);

                                            if (result != null) {
                                                success.handle(new ConversationAndEvents(chatConversation, result));
                                            } else {
                                                // eventsError is null when the events call returned
                                                // 2xx with an empty body.
                                                failure.handle(eventsError, null);
                                            }
                                        }
                                    });
                        } else if (error == null) {
                            // A 2xx status with no conversation body counts as success with a null
                            // result, so the success handler must accept null.
                            success.handle(null);
                        } else {
                            failure.handle(error, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatConversation> call, Throwable t) {
                        ErrorResponse errorResponse = new ErrorResponse(t.getMessage());
                        failure.handle(errorResponse, t);
                    }
                });
    }

    /**
     * Runs synchronously: execute() blocks the calling thread, so on Android this must not run on
     * the main thread. The token is the toString() of whatever the body was deserialized into. It
     * returns null on a non-2xx status, an empty body, or an IOException.
     */
    @Override
    public String getNewCSRF() {
        try {
            Response<Object> response = api.getCSRF().execute();
            return response.isSuccessful() && response.body() != null ? response.body().toString() : null;
        } catch (IOException e) {
            return null;
        }
    }

    public Call<ChatVisitorWebResponse<List<ChatSuggestion>>> getSuggestion(long tenantId,
                                                                            Long conversationId,
                                                                            String expr,
                                                                            SuccessHandler<ChatVisitorWebResponse<List<ChatSuggestion>>> success,
                                                                            FailureHandler failure) {
        Call<ChatVisitorWebResponse<List<ChatSuggestion>>> call;

        // A null conversationId selects the suggestions endpoint that takes no conversation.
        if (conversationId != null) {
            call = api.getSuggestions(tenantId, conversationId, expr);
        } else {
            call = api.getSuggestionsWithoutConversation(tenantId, expr);
        }


        // The wrapper callback is used, so a 2xx status with a non-OK wrapped status goes to the
        // failure handler.
        call.enqueue(new ChatVisitorWebResponseCallback<>(success, failure));

        return call;
    }

    public Call<ChatVisitorWebResponse<Object>> markDelivered(long tenantId,
                                                              long showcaseId,
                                                              long eventId,
                                                              SuccessHandler<ChatVisitorWebResponse<Object>> success,
                                                              FailureHandler failure) {
        // The event id identifies which event to mark delivered. The result reaches success only
        // when the wrapped status is OK.
        Call<ChatVisitorWebResponse<Object>> call = api.markDelivered(tenantId, showcaseId, eventId);
        call.enqueue(new ChatVisitorWebResponseCallback<>(success, failure));

        return call;
    }

    public Call<ChatVisitorWebResponse<Object>> markRead(long tenantId,
                                                         long showcaseId,
                                                         long eventId,
                                                         SuccessHandler<ChatVisitorWebResponse<Object>> success,
                                                         FailureHandler failure) {
        Call<ChatVisitorWebResponse<Object>> call = api.markRead(tenantId, showcaseId, eventId);
        call.enqueue(new ChatVisitorWebResponseCallback<>(success, failure));

        return call;
    }

    public Call<ChatVisitorWebResponse<ChatDialogEvent>> newAttachment(long tenantId,
                                                                       long showcaseId,
                                                                       ChatAttachmentRequest data,
                                                                       SuccessHandler<ChatVisitorWebResponse<ChatDialogEvent>> success,
                                                                       FailureHandler failure) {
        // The attachment is described by ChatAttachmentRequest. Voice messages use the same
        // request type but a different endpoint, newVoiceMessage.
        Call<ChatVisitorWebResponse<ChatDialogEvent>> call = api.sendAttachment(tenantId, showcaseId, data);
        call.enqueue(new ChatVisitorWebResponseCallback<>(success, failure));

        return call;
    }

    public Call<ChatVisitorWebResponse<ChatDialogEvent>> newMessage(long tenantId,
                                                                    long showcaseId,
                                                                    ChatNewMessageRequest data,
                                                                    SuccessHandler<ChatVisitorWebResponse<ChatDialogEvent>> success,
                                                                    FailureHandler failure) {
        Call<ChatVisitorWebResponse<ChatDialogEvent>> call = api.newMessage(tenantId, showcaseId, data);
        call.enqueue(new ChatVisitorWebResponseCallback<>(success, failure));

        return call;
    }

    public Call<ChatVisitorWebResponse<ChatDialogEvent>> newVoiceMessage(long tenantId,
                                                                         long showcaseId,
                                                                         ChatAttachmentRequest data,
                                                                         SuccessHandler<ChatVisitorWebResponse<ChatDialogEvent>> success,
                                                                         FailureHandler failure) {
        Call<ChatVisitorWebResponse<ChatDialogEvent>> call = api.newVoiceMessage(tenantId, showcaseId, data);
        call.enqueue(new ChatVisitorWebResponseCallback<>(success, failure));

        return call;
    }

    public Call<ChatVisitorWebResponse<Object>> offerRateRequest(long tenantId,
                                                                 long showcaseId,
                                                                 SuccessHandler<ChatVisitorWebResponse<Object>> success,
                                                                 FailureHandler failure) {
        Call<ChatVisitorWebResponse<Object>> call = api.offerRateRequest(tenantId, showcaseId);
        call.enqueue(new ChatVisitorWebResponseCallback<>(success, failure));

        return call;
    }

    public Call<ChatVisitorWebResponse<Object>> rateChat(long tenantId,
                                                         long showcaseId,
                                                         ChatRatingRequest data,
                                                         SuccessHandler<ChatVisitorWebResponse<Object>> success,
                                                         FailureHandler failure) {
        Call<ChatVisitorWebResponse<Object>> call = api.rateChat(tenantId, showcaseId, data);
        call.enqueue(new ChatVisitorWebResponseCallback<>(success, failure));

        return call;
    }

    /**
     * Fire-and-forget: both handlers are empty, so results and errors are discarded. The returned
     * call is only useful for cancelling.
     */
    public Call<Void> rejectVideoCall(long tenantId, long showcaseId) {
        Call<Void> call = api.rejectVideoCall(tenantId, showcaseId);

        call.enqueue(new ResponseCallback<>(ignore -> {
        }, (response, t) -> {
        }));

        return call;
    }

    public Call<Void> sendCandidateForVideoCall(long tenantId,
                                                long showcaseId,
                                                ChatVideoCallRequest chatVideoCallRequest) {
        // Fire-and-forget, like rejectVideoCall: the server's reply is not observed.
        Call<Void> call = api.sendCandidateForVideoCall(tenantId, showcaseId, chatVideoCallRequest);

        call.enqueue(new ResponseCallback<>(ignore -> {
        }, (response, t) -> {
        }));

        return call;
    }

    public Call<Void> sendOfferForVideoCall(long tenantId,
                                            long showcaseId,
                                            ChatVideoCallRequest chatVideoCallRequest) {
        Call<Void> call = api.sendOfferForVideoCall(tenantId, showcaseId, chatVideoCallRequest);

        call.enqueue(new ResponseCallback<>(ignore -> {
        }, (response, t) -> {
        }));

        return call;
    }

    /**
     * Attributes are sent as given. ResponseCallback routes a 2xx with an empty body to failure.
     */
    public Call<Object> setAttributes(long tenantId,
                                      Map<String, String> attributes,
                                      SuccessHandler<Object> success,
                                      FailureHandler failure) {
        Call<Object> call = api.setAttributes(tenantId, attributes);

        call.enqueue(new ResponseCallback<>(success, failure));

        return call;
    }

    /**
     * Delegates to a static setter, so the value applies to RetrofitConfig as a whole, not only to
     * this instance.
     */
    public void setCrmId(String crmId) {
        RetrofitConfig.setCrmId(crmId);
    }

    public void setToken(String token) {
        RetrofitConfig.setToken(token);
    }

    /**
     * Fire-and-forget typing notice with empty handlers.
     */
    public Call<Void> startVisitorTyping(long tenantId, long showcaseId) {
        Call<Void> call = api.startVisitorTyping(tenantId, showcaseId);

        call.enqueue(new ResponseCallback<>(ignore -> {
        }, (response, t) -> {
        }));

        return call;
    }

    public Call<ChatVisitorWebResponse<ChatConversationStartResult>>
    submitPrechat(long tenantId,
                  ChatConversationStartRequest request,
                  SuccessHandler<ChatVisitorWebResponse<ChatConversationStartResult>> success,
                  FailureHandler failure) {
        Call<ChatVisitorWebResponse<ChatConversationStartResult>> call =
                api.submitPrechat(tenantId, request);

        // Uses ResponseCallback, not ChatVisitorWebResponseCallback. Success therefore receives
        // the wrapper on any 2xx with a body, whatever its wrapped status, and the handler should
        // check getStatus itself.
        call.enqueue(new ResponseCallback<>(success, failure));

        return call;
    }

    public Call<Void> toggleCameraForVideoCall(long tenantId, long showcaseId, String toggleCamera) {
        // The flag is sent as a text/plain body. OkHttp encodes the string as UTF-8 when the media
        // type names no charset.
        RequestBody toggleCameraBody = RequestBody.create(MediaType.parse("text/plain"), toggleCamera);
        Call<Void> call = api.toggleCameraForVideoCall(tenantId, showcaseId, toggleCameraBody);

        call.enqueue(new ResponseCallback<>(ignore -> {
        }, (response, t) -> {
        }));

        return call;
    }

    public Call<Void> toggleMicrophoneForVideoCall(long tenantId, long showcaseId, String toggleMicrophone) {
        // Same encoding as toggleCameraForVideoCall. The string is passed through without
        // validation.
        RequestBody toggleMicrophoneBody = RequestBody.create(MediaType.parse("text/plain"), toggleMicrophone);
        Call<Void> call = api.toggleMicrophoneForVideoCall(tenantId, showcaseId, toggleMicrophoneBody);

        call.enqueue(new ResponseCallback<>(ignore -> {
        }, (response, t) -> {
        }));

        return call;
    }

    public Call<ChatFile> uploadFile(long tenantId,
                                     long showcaseId,
                                     ChatUploadRequest data,
                                     SuccessHandler<ChatFile> success,
                                     FailureHandler failure) {
        // Builds a multipart part named "file", with the request's name as the file name. The
        // upload request object itself serves as the part's RequestBody.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", data.getName(), data);
        Call<ChatFile> call = api.uploadFile(tenantId, showcaseId, file);

        call.enqueue(new ResponseCallback<>(success, failure));

        return call;
    }

    public Call<ChatWelcomeResponse> welcome(long tenantId,
                                             Map<String, String> extraParams,
                                             SuccessHandler<ChatWelcomeResponse> success,
                                             FailureHandler failure) {
        // extraParams are forwarded unchanged to the welcome endpoint.
        Call<ChatWelcomeResponse> call = api.welcome(tenantId, extraParams);
        call.enqueue(new ResponseCallback<>(success, failure));

        return call;
    }

    public Call<ChatWelcomeDataResponse> welcomeData(long tenantId,
                                                     SuccessHandler<ChatWelcomeDataResponse> success,
                                                     FailureHandler failure) {
        Call<ChatWelcomeDataResponse> call = api.welcomeData(tenantId);
        call.enqueue(new ResponseCallback<>(success, failure));

        return call;
    }


    /**
     * The code is null when the error comes from a transport failure through the one-argument
     * constructor. Otherwise it is the HTTP status. The error text can be null when a Throwable
     * has no message.
     */
    public static class ErrorResponse {
        private final String error;
        private Integer code;

        public ErrorResponse(String error) {
            this.error = error;
        }

        public ErrorResponse(String error, Integer code) {
            this.error = error;
            this.code = code;
        }

        public Integer getCode() {
            return code;
        }

        public String getError() {
            return error;
        }
    }

    /**
     * t is the Throwable for transport failures and null for HTTP or status failures. error itself
     * may be null, as the error builders show.
     */
    public interface FailureHandler {
        void handle(ErrorResponse error, Throwable t);
    }

    public interface SuccessHandler<T> {
        void handle(T response);
    }

    public interface SuccessHandler2<T> {
        void handle(T response, Call<T> call);
    }

    public interface FailureHandler2<T> {
        void handle(String error, Throwable t, Call<T> call);
    }

    /**
     * Treats a 2xx status with a non-null body as success. A 2xx with a null body, as with Void
     * endpoints, goes to failure with a null error. The fire-and-forget methods ignore this
     * through their empty handlers.
     */
    private class ResponseCallback<T> implements Callback<T> {
        private final SuccessHandler<T> successHandler;
        private final FailureHandler failureHandler;

        public ResponseCallback(SuccessHandler<T> successHandler, FailureHandler failureHandler) {
            this.successHandler = successHandler;
            this.failureHandler = failureHandler;
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Cancelled calls, whether from cancelAllRequests or Call.cancel, end silently without
            // reaching either handler.
            if (call.isCanceled()) return;

            failureHandler.handle(new ErrorResponse(t.getMessage()), t);
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            T result = getResponseBody(response);
            // Always computed, but only used when there is no result. It is null for a 2xx with an
            // empty body.
            ErrorResponse error = ChatApi.this.getErrorFromResponse(response);

            if (result != null) {
                successHandler.handle(result);
            } else {
                failureHandler.handle(error, null);
            }
        }
    }

    /**
     * Like ResponseCallback, except that the body must also carry an OK status. The failure
     * message is taken from the first error the server reported.
     */
    private class ChatVisitorWebResponseCallback<T> implements Callback<ChatVisitorWebResponse<T>> {
        private final SuccessHandler<ChatVisitorWebResponse<T>> successHandler;
        private final FailureHandler failureHandler;

        public ChatVisitorWebResponseCallback(SuccessHandler<ChatVisitorWebResponse<T>> successHandler, FailureHandler failureHandler) {
            this.successHandler = successHandler;
            this.failureHandler = failureHandler;
        }

        @Override
        public void onFailure(Call<ChatVisitorWebResponse<T>> call, Throwable t) {
            if (call.isCanceled()) return;

            failureHandler.handle(new ErrorResponse(t.getMessage()), t);
        }

        @Override
        public void onResponse(Call<ChatVisitorWebResponse<T>> call, Response<ChatVisitorWebResponse<T>> response) {
            ChatVisitorWebResponse<T> result = getChatVisitorWebResponseBody(response);
            // Covers the non-OK wrapper case and non-2xx statuses. For a 2xx with a missing body
            // it returns null.
            ErrorResponse error = getErrorFromChatVisitorWebResponse(response);

            if (result != null) {
                successHandler.handle(result);
            } else {
                failureHandler.handle(error, null);
            }
        }
    }
}
