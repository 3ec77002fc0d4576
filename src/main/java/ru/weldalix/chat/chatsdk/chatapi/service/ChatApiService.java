/*
 * Declares the chat visitor's HTTP calls as a Retrofit interface, and each method returns a Call
 * that does nothing until it is executed or enqueued. Every path carries the showcase id, and most
 * dialog calls also carry a conversation id. Because each path starts with a slash, Retrofit
 * resolves it from the host root of the base URL and drops any path part of that base URL. Request
 * DTOs and maps become bodies through the configured converter, and Void calls ignore any response
 * body.
 */
package ru.weldalix.chat.chatsdk.chatapi.service;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatAttachmentRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatConversationStartRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatNewMessageRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatRatingRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatVideoCallRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatConversationAndAccountData;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatConversationStartResult;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatCountUnread;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatDialogEventsResponse;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatVisitorWebResponse;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatWelcomeDataResponse;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatWelcomeResponse;
import ru.weldalix.chat.chatsdk.chatapi.model.ChatConversation;
import ru.weldalix.chat.chatsdk.chatapi.model.ChatSuggestion;
import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEvent;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatFile;

/**
 * API сервиса чата
 */
public interface ChatApiService {
    /**
     * The map bodies here and in setAttributes and welcome send arbitrary string key-value pairs,
     * and this interface does not fix which keys are sent.
     */
    @POST("/visitor/welcome/{showcaseId}/authorize")
    Call<Object> authorizeUser(@Path("showcaseId") long showcaseId, @Body Map<String, String> queryParams);

    @GET("/visitor/welcome/csrf")
    Call<Object> getCSRF();

    @GET("/visitor/online/dialog/{showcaseId}/{conversationId}/info/")
    Call<ChatConversationAndAccountData> getConversation(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId);

    @GET("/visitor/online/dialog/{showcaseId}/countUnread/")
    Call<ChatCountUnread> getCountUnread(@Path("showcaseId") long showcaseId);

    /**
     * lastEventTimestamp is a boxed Long. Retrofit leaves a null query value out of the URL, so
     * passing null sends the request without that parameter.
     */
    @GET("/visitor/online/dialog/{showcaseId}/{conversationId}/data")
    Call<ChatDialogEventsResponse> getDialogEvents(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId, @Query("lastEventTimestamp") Long lastEventTimestamp);

    @GET("/visitor/online/dialog/{showcaseId}/history/{page}")
    Call<ChatConversation> getHistoryConversation(@Path("showcaseId") long showcaseId, @Path("page") long page);

    /**
     * Both autocomplete calls share the same result type. This one is scoped to a conversation,
     * while the next one needs no conversation id and uses a different final segment,
     * getSuggestion.
     */
    @GET("/visitor/online/dialog/{showcaseId}/{conversationId}/suggest")
    Call<ChatVisitorWebResponse<List<ChatSuggestion>>> getSuggestions(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId, @Query("textToComplete") String textToComplete);

    @GET("/visitor/online/dialog/{showcaseId}/getSuggestion")
    Call<ChatVisitorWebResponse<List<ChatSuggestion>>> getSuggestionsWithoutConversation(@Path("showcaseId") long showcaseId, @Query("textToComplete") String textToComplete);

    /**
     * markDelivered and markRead send no body, and the event to mark is identified only by the
     * three path ids.
     */
    @POST("/visitor/online/dialog/{showcaseId}/{conversationId}/{eventId}/markDelivered/")
    Call<ChatVisitorWebResponse<Object>> markDelivered(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId, @Path("eventId") long eventId);

    @POST("/visitor/online/dialog/{showcaseId}/{conversationId}/{eventId}/markRead/")
    Call<ChatVisitorWebResponse<Object>> markRead(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId, @Path("eventId") long eventId);

    @POST("/visitor/online/dialog/{showcaseId}/{conversationId}/message/")
    Call<ChatVisitorWebResponse<ChatDialogEvent>> newMessage(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId, @Body ChatNewMessageRequest queryParams);

    /**
     * Voice messages reuse ChatAttachmentRequest, the same body type as sendAttachment, but post
     * to a separate endpoint.
     */
    @POST("/visitor/online/dialog/{showcaseId}/{conversationId}/voicemessage/")
    Call<ChatVisitorWebResponse<ChatDialogEvent>> newVoiceMessage(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId, @Body ChatAttachmentRequest queryParams);

    @POST("/visitor/online/dialog/{showcaseId}/{conversationId}/offer-rate/")
    Call<ChatVisitorWebResponse<Object>> offerRateRequest(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId);

    @POST("/visitor/online/dialog/{showcaseId}/{conversationId}/rate/")
    Call<ChatVisitorWebResponse<Object>> rateChat(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId, @Body ChatRatingRequest queryParams);

    /**
     * The video-call paths put showcaseId right after /visitor and online/dialog after it, unlike
     * the dialog paths above. Edits must keep each segment order as written.
     */
    @POST("/visitor/{showcaseId}/online/dialog/{conversationId}/call/reject")
    Call<Void> rejectVideoCall(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId);

    @POST("/visitor/online/dialog/{showcaseId}/{conversationId}/attachment/")
    Call<ChatVisitorWebResponse<ChatDialogEvent>> sendAttachment(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId, @Body ChatAttachmentRequest queryParams);

    /**
     * The header marks the body as text/plain even though a ChatVideoCallRequest is passed. How
     * that object becomes bytes depends on the converter the Retrofit instance was built with.
     */
    @Headers("Content-Type: text/plain")
    @POST("/visitor/{showcaseId}/online/dialog/{conversationId}/call/candidate")
    Call<Void> sendCandidateForVideoCall(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId, @Body ChatVideoCallRequest queryParams);

    @Headers("Content-Type: text/plain")
    @POST("/visitor/{showcaseId}/online/dialog/{conversationId}/call/offer")
    Call<Void> sendOfferForVideoCall(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId, @Body ChatVideoCallRequest queryParams);

    @POST("/visitor/welcome/{showcaseId}/setattributes")
    Call<Object> setAttributes(@Path("showcaseId") long showcaseId, @Body Map<String, String> queryParams);

    @POST("/visitor/online/dialog/{showcaseId}/{conversationId}/typing/visitor")
    Call<Void> startVisitorTyping(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId);

    /**
     * This call carries no conversation id in the path, and the response is wrapped as
     * ChatConversationStartResult.
     */
    @POST("/visitor/online/start/{showcaseId}/")
    Call<ChatVisitorWebResponse<ChatConversationStartResult>> submitPrechat(@Path("showcaseId") long showcaseId, @Body ChatConversationStartRequest queryParams);

    /**
     * Takes a raw RequestBody, so the caller builds the exact payload and the converter is
     * bypassed.
     */
    @Headers("Content-Type: text/plain")
    @POST("/visitor/{showcaseId}/online/dialog/{conversationId}/call/camera")
    Call<Void> toggleCameraForVideoCall(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId, @Body RequestBody queryParams);

    @Headers("Content-Type: text/plain")
    @POST("/visitor/{showcaseId}/online/dialog/{conversationId}/call/microphone")
    Call<Void> toggleMicrophoneForVideoCall(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId, @Body RequestBody queryParams);

    /**
     * Multipart upload under a /visitor/resource prefix. The caller supplies the prepared file
     * part, including its name and content, and the response is parsed as ChatFile.
     */
    @Multipart
    @POST("/visitor/resource/online/dialog/{showcaseId}/{conversationId}/file/")
    Call<ChatFile> uploadFile(@Path("showcaseId") long showcaseId, @Path("conversationId") long conversationId, @Part MultipartBody.Part file);

    /**
     * welcome posts the map body, while welcomeData is a bodyless GET on the same prefix.
     */
    @POST("/visitor/welcome/{showcaseId}/")
    Call<ChatWelcomeResponse> welcome(@Path("showcaseId") long showcaseId, @Body Map<String, String> queryParams);

    @GET("/visitor/welcome/{showcaseId}/data")
    Call<ChatWelcomeDataResponse> welcomeData(@Path("showcaseId") long showcaseId);
}
