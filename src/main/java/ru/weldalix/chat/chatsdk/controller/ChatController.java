/*
 * Runs one chat session from start to finish. It gets a CSRF token, optionally authorizes, and
 * asks the welcome endpoint whether a conversation already exists, a prechat is needed or the
 * service is offline; then it opens the web socket for the visitor and keeps two parallel event
 * lists in step with the server. Raw ChatDialogEvent objects in chatEvents drive finish, rating
 * and input-blocking decisions, while adapted ChatEvent objects in displayableChatEvents are what
 * the UI renders; both lists are merged by event id, or by the guid of a pending message.
 * Web-socket messages either update statuses, typing and video-call state directly or trigger a
 * fetch of events newer than the last one held. Results reach the UI through a state listener, a
 * fragment listener and three cache-until-subscriber observables; the fields are plain and
 * unsynchronized, and work posted through handler runs on the Looper of the thread that built the
 * controller.
 */
package ru.weldalix.chat.chatsdk.controller;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.stream.Collectors;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.chatapi.ChatApi;
import ru.weldalix.chat.chatsdk.chatapi.config.Config;
import ru.weldalix.chat.chatsdk.chatapi.config.gson.GsonConfig;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatRatingRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.request.ChatVideoCallRequest;
import ru.weldalix.chat.chatsdk.chatapi.dto.response.ChatDialogEventsResponse;
import ru.weldalix.chat.chatsdk.chatapi.model.AuthData;
import ru.weldalix.chat.chatsdk.chatapi.model.ChatConversation;
import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEvent;
import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventDirection;
import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatDialogEventType;
import ru.weldalix.chat.chatsdk.chatapi.model.event.ChatFakeDialogEvent;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatAccount;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatFile;
import ru.weldalix.chat.chatsdk.chatapi.model.push.ChatMessageStatusPushEvent;
import ru.weldalix.chat.chatsdk.chatapi.model.showcase.ChatShowcase;
import ru.weldalix.chat.chatsdk.controller.file.FileController;
import ru.weldalix.chat.chatsdk.fragment.ChatFragment;
import ru.weldalix.chat.chatsdk.model.adapter.ChatDialogEventAdapter;
import ru.weldalix.chat.chatsdk.model.errors.ChatError;
import ru.weldalix.chat.chatsdk.model.errors.ConnectionError;
import ru.weldalix.chat.chatsdk.model.errors.ServerError;
import ru.weldalix.chat.chatsdk.model.event.ChatEvent;
import ru.weldalix.chat.chatsdk.model.event.ChatFakeRecord;
import ru.weldalix.chat.chatsdk.model.event.ChatMessageWithButtons;
import ru.weldalix.chat.chatsdk.model.event.ChatRecord;
import ru.weldalix.chat.chatsdk.model.event.ChatVideoCallEvent;
import ru.weldalix.chat.chatsdk.model.event.FakeEvent;
import ru.weldalix.chat.chatsdk.util.ActionListenerFunction;
import ru.weldalix.chat.chatsdk.util.Utils;
import ru.weldalix.chat.chatsdk.util.rx.CacheDataUntilSubscriberDistinctObservable;
import ru.weldalix.chat.chatsdk.util.rx.CacheDataUntilSubscriberObservable;
import ru.weldalix.chat.chatsdk.util.rx.CacheDataUntilSubscriberSingleObservable;
import ru.weldalix.chat.chatsdk.util.rx.NextSubscriber;

import rx.Subscription;

public class ChatController {

    /**
     * Built with no Looper argument, so it is bound to the creating thread; the agent and visitor
     * typing timers, the error auto-hide and changeAuthData all run through it.
     */
    private final Handler handler = new Handler();
    /**
     * Passed to every connect call. On CONNECTED it either starts the chat the first time or
     * fetches missed events after a reconnect. Every socket state change also pushes STATE. The
     * observable is read through this. when the listener runs, so it always hits the instance
     * current at that moment, including the fresh one created by clearDialog.
     */
    private WebSocketController.WebSocketConnectionListener webSocketConnectionListener = event -> {
        switch (event) {
            case CONNECTED:
                startConversation();
                break;
            default:
                break;
        }
        this.uiChangeObservable.pushEvent(UIChangeType.STATE);
    };
    /**
     * Carries UI change kinds (STATE, DIALOG, BUTTONS, ERROR). clearDialog replaces this instance,
     * so a subscription taken before a reset stays attached to the old object and must be renewed
     * through subscribeToUiChanges.
     */
    private CacheDataUntilSubscriberDistinctObservable<UIChangeType> uiChangeObservable = CacheDataUntilSubscriberDistinctObservable.create();

    /**
     * applicationContext is used only for string and integer resources in error handling; context
     * is handed to ChatApi, the sub-controllers and Utils.allowShowRecordMessage.
     */
    private Context applicationContext;
    private Context context;

    /**
     * Created in init with onWebSocketMessage as its message callback; every socket payload enters
     * the controller through that method.
     */
    public WebSocketController webSocketController;

    private Config config;
    private ChatApi chatApi;
    private PrechatController prechatController;
    private InputController inputController;
    private FileController fileController;
    /**
     * Invoked at the end of clearDialog, which changeAuthData triggers, so the host learns the
     * dialog was wiped.
     */
    private ActionListenerFunction authDataForcedChangeListener;
    /**
     * Recomputed in welcomeRequest, updateConversation, setFinished and onPrechatSent from the
     * showcase's attach setting and operator availability; it is always passed negated to
     * inputController as the attach-blocked flag.
     */
    private boolean canUseAttach;
    /**
     * Account id of the current operator from the last getConversation reply: 0 when none, -1
     * after clearDialog. updateConversation compares the old and new values to detect an operator
     * change.
     */
    private long operatorAccountId;
    /**
     * The in-flight incremental fetch started by checkNewEvents, kept so a newer fetch can cancel
     * it.
     */
    private Call lastEventsRequest;

    /**
     * Starts at NONE and moves to PRECHAT, OFFLINE, DIALOG or ERROR; start only acts from NONE or
     * ERROR, and clearDialog returns it to NONE.
     */
    private ChatState chatState = ChatState.NONE;
    private ChatError errorMessage = null;
    private boolean isLoading = false;
    private boolean isPrechatInline = false;
    /**
     * conversationId and userId are 0 before any conversation and -1 after clearDialog.
     * onNewConfig resets conversationId to 0. The typing, video-call and isChatStarted guards test
     * against 0.
     */
    private long conversationId;
    private long userId;
    /**
     * Next history page to request. loadHistory stores the requested page plus one on success, and
     * onExistingConversationFound and onPrechatSent each advance it by one as well.
     */
    private long historyPage = 0;
    private boolean hasHistory = true;
    private ChatAccount account;
    private ChatShowcase showcase;
    private ChatConversation conversation; // Хранит информацию о диалоге
    private boolean needRateRequest;
    private boolean isHumanAvailable;
    private boolean isRobot;
    private boolean isSuperExpert;
    private boolean isInputBlocked;
    private String welcomeText;

    /**
     * Tri-state: null means not computed yet, so the first updateConversation reply always pushes
     * BUTTONS, even when the result is false.
     */
    private Boolean showRouteToOperatorButton = null;

    private ChatStateChangeListener stateChangeListener;

    /**
     * Rendered events, newest last; history pages are inserted at the front, live events are
     * merged in at the end.
     */
    private List<ChatEvent> displayableChatEvents = new ArrayList<>();
    /**
     * Raw server events plus pending fakes, newest last. Only live fetches fill this list, never
     * history, so finish and rating logic sees only the current session's events.
     */
    private List<ChatDialogEvent> chatEvents = new ArrayList<>();
    /**
     * Creation time of the newest event used as the lower bound of the last incremental fetch.
     */
    private long lastEventsRequestTimestamp = 0L;
    private boolean isFinished = false;
    private boolean wasRateResponse = false;
    /**
     * Parsed from the newest RATE_RESPONSE text. Example: text "4" gives 4, while text "four" or a
     * missing text gives null. clearDialog does not reset it.
     */
    private Integer rating = null;
    private boolean showRateDialog = false;
    private boolean isPrechatSent = false;
    /**
     * The RATE_REQUEST event while it is the last event in chatEvents, otherwise null; the rate
     * dialog reads it.
     */
    private ChatDialogEvent rateRequest = null;
    private ChatStartedListener startedListener;
    private boolean chatStarted = false;
    private boolean isVideoCallActive = false;
    private ChatVideoCallEvent videoCallEvent;
    /**
     * Stays -1 until a welcome reply supplies the real limit.
     */
    private long maxFileSize = -1;
    private boolean isLoadingHistory = false;
    private boolean activityForResultMode = false;
    private boolean isAuthDataChanged = false;

    private String appToken;
    private AuthData authData;
    private String appPushId;

    private String agentTypingText = "";

    private long showcaseId;
    private OperatorVoiceMessageController operatorVoiceMessageController;

    private ChatFragment.ChatFragmentUIChangeListener chatFragmentUIChangeListener;

    /**
     * Emits NewEventsData whenever a list change is published; onNewEvents, onNewHistoryEvents and
     * preMessageSubmitted feed it.
     */
    private CacheDataUntilSubscriberSingleObservable<NewEventsData> newEventsObservable = CacheDataUntilSubscriberSingleObservable.create();
    /**
     * Emits lists of displayableChatEvents indexes whose status or content changed in place, so
     * the UI can refresh single rows.
     */
    private CacheDataUntilSubscriberObservable<Integer> messageStatusObservable = CacheDataUntilSubscriberObservable.create();

    /**
     * Delegates with null token, auth data and push id, so start goes straight to CSRF and welcome
     * without authorizing.
     */
    public ChatController(Context context) {
        this(context, null, null, null);
    }

    /**
     * Builds the Config from the nchat_api_host, nchat_ws_host and nchat_showcase_id resources.
     */
    public ChatController(Context context, String appToken, AuthData authData, String appPushId) {
        Config config = new Config(
                context.getString(R.string.nchat_api_host),
                context.getString(R.string.nchat_ws_host),
                context.getResources().getInteger(R.integer.nchat_showcase_id));
        init(context, appToken, authData, appPushId, config);
    }

    public ChatController(Context context, String appToken, AuthData authData, String appPushId, Config config) {
        init(context, appToken, authData, appPushId, config);
    }

    /**
     * Re-derives dialog state from chatEvents after every change. The backward scan keeps the
     * newest RATE_RESPONSE and the newest message-type event, and rateRequestEvent holds whichever
     * of RATE_REQUEST or a message is newest. Its direction then tells who acted last. Example:
     * with the newest being a TEXT FROM_VISITOR while the operator is a robot and the conversation
     * is not robot-processed, buttons are blocked. The method also triggers updateConversation,
     * whose reply may call it again.
     */
    private void afterNewEventsSet() {
        // With no events there is nothing to scan, so the rate dialog, the input blocking and the
        // socket all stay untouched.
        if (chatEvents.size() == 0) return;

        ChatDialogEvent lastEvent = chatEvents.get(chatEvents.size() - 1);
        ChatDialogEvent rateResponseEvent = null;
        ChatDialogEvent rateRequestEvent = null;
        ChatDialogEvent textMessageEvent = null;
        boolean isButtonsBlocked = false;

        // Scans backwards so the first hit per kind is the newest. Any RESOLVE anywhere marks the
        // dialog finished, and each RESOLVE found calls setFinished(true) again.
        for (int i = chatEvents.size() - 1; i >= 0; i--) {
            ChatDialogEvent event = chatEvents.get(i);
            switch (event.getType()) {
                case RESOLVE:
                    setFinished(true);
                    break;
                case RATE_REQUEST:
                    if (rateRequestEvent == null) rateRequestEvent = event;
                    break;
                case RATE_RESPONSE:
                    wasRateResponse = true;
                    if (rateResponseEvent == null) rateResponseEvent = event;
                    break;
                case SELECTION:
                case SELECTION_ANSWER:
                case ATTACH:
                case TEXT:
                    if (rateRequestEvent == null) rateRequestEvent = event;
                    if (textMessageEvent == null) textMessageEvent = event;
                    break;

                default:
                    break;
            }
        }

        // Asynchronous: its reply calls afterNewEventsSet again only when no conversation was held
        // before or the operator id changed. The second pass finds the same operator, so the cycle
        // stops there.
        updateConversation();

        if (!isFinished) {
            // The newest message can itself ask to block the input through its text view's
            // buttonsBlockText flag; the blocks below can only add to this.
            isButtonsBlocked =
                    textMessageEvent != null &&
                            textMessageEvent.getTextView() != null &&
                            textMessageEvent.getTextView().getButtonsBlockText();
            if (rateRequestEvent != null) {
                if (rateRequestEvent.getDirection() == ChatDialogEventDirection.FROM_VISITOR) {
                    boolean isRobotProcessed = conversation != null && conversation.isRobotProcessed();
                    if (conversation != null) {
                        conversation.getLastAssignedAccountId();
                    }
                    if (!isRobotProcessed && (isRobot || isSuperExpert || isInputBlocked)) {
                        isButtonsBlocked = true;
                    }
                }
                // A newest event addressed to the visitor means the operator has spoken, so the
                // typing indicator is cleared at once and its pending timeout is dropped.
                if (rateRequestEvent.getDirection() == ChatDialogEventDirection.TO_VISITOR && chatFragmentUIChangeListener != null) {
                    isAgentTyping = false;
                    handler.removeCallbacks(agentFinishTyping);
                    chatFragmentUIChangeListener.onEvent(ChatFragment.ChatFragmentChangeEventType.AGENT_FINISH_TYPING);
                }
            }

            // The rating is left as it was when no RATE_RESPONSE exists, and it is only re-read
            // while the dialog is unfinished.
            if (rateResponseEvent != null) {
                if (rateResponseEvent.getTextView() != null && rateResponseEvent.getTextView().getText() != null) {
                    try {
                        rating = Integer.valueOf(rateResponseEvent.getTextView().getText());
                    } catch (NumberFormatException e) {
                        rating = null;
                    }
                } else {
                    rating = null;
                }
            }
        }

        // Обработаем RATE_REQUEST
        if (lastEvent.getType() == ChatDialogEventType.RATE_REQUEST && !showRateDialog) {
            // The showRateDialog guard makes the DIALOG push fire once per trailing rate request.
            // As soon as anything else becomes the last event, the pending request is dropped.
            showRateDialog = true;
            rateRequest = lastEvent;
            uiChangeObservable.pushEvent(UIChangeType.DIALOG);
        } else if (lastEvent.getType() != ChatDialogEventType.RATE_REQUEST) {
            showRateDialog = false;
            rateRequest = null;
        }

        // The first flag blocks text input, and the second blocks attachments whenever
        // canUseAttach is false.
        inputController.setInputBlocked(isButtonsBlocked, !canUseAttach);

        // The socket closes once the dialog is resolved and either no rating is needed or one has
        // arrived. Example: needRateRequest true and no RATE_RESPONSE keeps the socket open so the
        // rating exchange can still happen.
        if (isFinished && (!needRateRequest || wasRateResponse)) {
            closeWebSocket();
        }

    }

    private void authRequest(AuthData authData) {
        // Loading stays on through the CSRF and authorize calls and is cleared by welcomeRequest's
        // success handler.
        setLoading(true);

        chatApi.callForCSRF((callForCSRFResult) ->
                        chatApi.authorize(showcaseId, authData,
                                (auth) -> welcomeRequest(),
                                this::onStartError),
                this::onStartError);
    }

    // The chat could not start: it shows its error and stops loading
    private void onStartError(ChatApi.ErrorResponse errorResponse, Throwable t) {
        chatState = ChatState.ERROR;
        notifyStateChanged();
        setLoading(false);
        // The error is shown with isGlobal false, so it hides itself after the resource-defined
        // delay.
        onRequestError(errorResponse, t);
    }

    private void checkNewEvents() {
        if (chatEvents.isEmpty()) return;

        // The bound is the creation time of the newest raw event, which may be a pending fake
        // dated by preMessageSubmitted.
        long datetime = chatEvents.get(chatEvents.size() - 1).getCreationTimestamp().getTime(); //is utc timestamp
        // A still-running fetch is cancelled when the new bound is the same or later, since the
        // new request covers its range. If the last event is older than the previous bound, the
        // old request is left running.
        if (datetime >= lastEventsRequestTimestamp && lastEventsRequest != null)
            lastEventsRequest.cancel();
        lastEventsRequestTimestamp = datetime;
        // The request is kept so the next call can cancel it; replies go to onNewEvents.
        lastEventsRequest =
                chatApi.getDialogEvents(showcaseId, conversationId, datetime, this::onNewEvents, this::onRequestError);
    }

    /**
     * Wipes the session for a fresh login: it cancels requests, closes the socket and resets
     * conversation, rating and input state. showcase, maxFileSize, rating, the tokens and the
     * video-call fields keep their values.
     */
    private void clearDialog() {
        chatApi.cancelAllRequests();
        closeWebSocket();
        chatState = ChatState.NONE;
        chatEvents.clear();
        displayableChatEvents.clear();
        chatStarted = false;
        errorMessage = null;
        isLoading = false;
        isPrechatInline = false;
        conversationId = -1;
        userId = -1;
        historyPage = 0;
        hasHistory = true;
        conversation = null;
        account = null;
        needRateRequest = false;
        isHumanAvailable = false;
        isRobot = false;
        isSuperExpert = false;
        isInputBlocked = false;
        showRouteToOperatorButton = null;
        canUseAttach = false;
        operatorAccountId = -1;
        lastEventsRequest = null;
        lastEventsRequestTimestamp = 0L;
        isFinished = false;
        wasRateResponse = false;
        showRateDialog = false;
        isPrechatSent = false;
        rateRequest = null;
        welcomeText = null;
        // New observables drop every cached value and every existing subscription, so subscribers
        // must subscribe again after a reset.
        uiChangeObservable = CacheDataUntilSubscriberDistinctObservable.create();
        newEventsObservable = CacheDataUntilSubscriberSingleObservable.create();
        messageStatusObservable = CacheDataUntilSubscriberObservable.create();
        // The forced-change listener runs before the NONE state is announced.
        if (authDataForcedChangeListener != null) {
            authDataForcedChangeListener.onAction();
        }
        notifyStateChanged();
    }

    private void disableSelectionButtons() {
        // Every button message except the very last displayable item gets disabled, and all of
        // them once finished. Example: five items while unfinished disables buttons at indexes 0
        // to 3 and leaves index 4 as it is.
        int maxIndex = isFinished() ? displayableChatEvents.size() : displayableChatEvents.size() - 1;

        for (int i = 0; i < maxIndex; i++) {
            ChatEvent event = displayableChatEvents.get(i);
            if (event.getType() == ChatEvent.EventType.MESSAGE_BUTTONS) {
                ChatMessageWithButtons eventWithButtons = (ChatMessageWithButtons) event;
                if (eventWithButtons.isButtonsEnabled())
                    eventWithButtons.setButtonsEnabled(false);
            }
        }
    }

    /**
     * Deserializes with the shared Gson from GsonConfig; used for push details and video-call
     * payloads.
     */
    private <T> T getObjectFromJsonString(String jsonString, Class<T> t) {
        return GsonConfig.getGson().fromJson(jsonString, t);
    }

    private boolean isAgentTyping;

    /**
     * Ends the operator typing indicator; posted five seconds after it starts and removed early
     * when an operator message arrives.
     */
    private Runnable agentFinishTyping = () -> {
        isAgentTyping = false;
        if (chatFragmentUIChangeListener != null) {
            chatFragmentUIChangeListener.onEvent(ChatFragment.ChatFragmentChangeEventType.AGENT_FINISH_TYPING);
        }
    };

    /**
     * Shows the operator typing indicator only inside a conversation and only if it is not already
     * shown. Repeated typing messages do not extend the timer, so the indicator ends 5000 ms after
     * the first one.
     */
    private void handleAgentTyping() {
        if (conversationId != 0 && !isAgentTyping) {
            if (chatFragmentUIChangeListener != null) {
                chatFragmentUIChangeListener.onEvent(ChatFragment.ChatFragmentChangeEventType.AGENT_START_TYPING);
            }
            isAgentTyping = true;
            handler.postDelayed(agentFinishTyping, 5000);
        }
    }

    private void handleMessageStatus(JSONObject json) {
        // The status payload is a JSON string inside the details field, parsed separately into
        // operator-side and visitor-side summaries, each carrying the newest event id and its read
        // and delivery times.
        String details = json.optString("details");
        ChatMessageStatusPushEvent chatMessageStatusPushEvent =
                getObjectFromJsonString(details, ChatMessageStatusPushEvent.class);
        ChatMessageStatusPushEvent.DialogEventSmall eventSmallOperator = chatMessageStatusPushEvent.getOperatorEvent();
        ChatMessageStatusPushEvent.DialogEventSmall eventSmallVisitor = chatMessageStatusPushEvent.getVisitorEvent();

        // A missing summary means that direction needs no update; once both directions are done
        // the scan stops.
        boolean skipOperator = eventSmallOperator == null;
        boolean skipVisitor = eventSmallVisitor == null;

        List<Integer> indexesToNotify = new ArrayList<>();

        // Walks from newest to oldest and copies missing read or delivery times from the summary
        // onto events at or below its id. Example: a visitor summary with id 50 and events 51, 50,
        // 49, 48 where 48 is already read: 51 is skipped, 50 and 49 are updated and queued, and 48
        // needed nothing, so older visitor events are not examined.
        for (int i = displayableChatEvents.size() - 1; i >= 0; i--) {
            ChatEvent event = displayableChatEvents.get(i);

            if (skipOperator && skipVisitor)
                break;

            // Events with direction NONE carry no status and are passed over without stopping the
            // scan.
            ChatDialogEventDirection direction = event.getDirection();
            if (direction == ChatDialogEventDirection.NONE)
                continue;

            ChatMessageStatusPushEvent.DialogEventSmall lastEvent =
                    direction == ChatDialogEventDirection.TO_VISITOR
                            ? eventSmallOperator
                            : eventSmallVisitor;

            if ((direction == ChatDialogEventDirection.TO_VISITOR && skipOperator) ||
                    (direction == ChatDialogEventDirection.FROM_VISITOR && skipVisitor))
                continue;

            if (lastEvent == null)
                continue;

            if (event.getId() <= lastEvent.getId()) {
                boolean isDisplayUpdated = false;

                if (lastEvent.getReadTimestamp() != null &&
                        event.getReadTimestamp() == null) {
                    event.setReadTimestamp(lastEvent.getReadTimestamp());
                    isDisplayUpdated = true;
                }

                if (lastEvent.getDeliverTimestamp() != null &&
                        event.getDeliverTimestamp() == null) {
                    event.setDeliverTimestamp(lastEvent.getDeliverTimestamp());
                    isDisplayUpdated = true;
                }

                // The first event of a direction that needed no change ends that direction, since
                // older events of that direction are taken to be up to date already.
                if (!isDisplayUpdated) {
                    if (direction == ChatDialogEventDirection.TO_VISITOR) {
                        skipOperator = true;
                    } else {
                        skipVisitor = true;
                    }
                } else {
                    indexesToNotify.add(i);
                }

            }

        }

        // One emission carries every updated index.
        if (!indexesToNotify.isEmpty()) {
            messageStatusObservable.onNext(indexesToNotify);
        }
    }

    private void handleOperatorVoiceMessages(JSONObject json) {
        // Voice-message ids are only accepted while the socket is connected; the playback
        // controller is created on first use and reused.
        if (webSocketController.getState() == WebSocketController.WebSocketState.CONNECTED) {
            if (operatorVoiceMessageController == null) {
                operatorVoiceMessageController = new OperatorVoiceMessageController(context, this);
            }
            String voiceMessageId = json.optString("details");
            operatorVoiceMessageController.addVoiceMessageId(voiceMessageId);
        }
    }

    /**
     * Only inside a conversation; the fragment is told the operator rejected the call.
     */
    private void handleRejectForVideoCall() {
        if (conversationId != 0) {
            if (chatFragmentUIChangeListener != null) {
                chatFragmentUIChangeListener.onEvent(ChatFragment.ChatFragmentChangeEventType.WEBRTC_REJECT);
            }
        }
    }

    /**
     * The whole socket message is parsed into videoCallEvent before the fragment is notified, so
     * the fragment reads it through getVideoCallEvent. Without a conversation or a listener the
     * message is dropped, and videoCallEvent keeps its old value.
     */
    private void handleToggleCamera(String json) {
        if (conversationId != 0) {
            if (chatFragmentUIChangeListener != null) {
                videoCallEvent = getObjectFromJsonString(json, ChatVideoCallEvent.class);
                chatFragmentUIChangeListener.onEvent(ChatFragment.ChatFragmentChangeEventType.WEBRTC_CAMERA);
            }
        }
    }

    /**
     * Same pattern as the camera toggle: store the parsed payload, then notify the microphone
     * change.
     */
    private void handleToggleMicrophone(String json) {
        if (conversationId != 0) {
            if (chatFragmentUIChangeListener != null) {
                videoCallEvent = getObjectFromJsonString(json, ChatVideoCallEvent.class);
                chatFragmentUIChangeListener.onEvent(ChatFragment.ChatFragmentChangeEventType.WEBRTC_MICROPHONE);
            }
        }
    }

    /**
     * Stores the operator's answer payload for the fragment, then raises WEBRTC_ANSWER.
     */
    private void handleVideoCallAnswer(String json) {
        if (conversationId != 0) {
            if (chatFragmentUIChangeListener != null) {
                videoCallEvent = getObjectFromJsonString(json, ChatVideoCallEvent.class);
                chatFragmentUIChangeListener.onEvent(ChatFragment.ChatFragmentChangeEventType.WEBRTC_ANSWER);
            }
        }
    }

    /**
     * Stores the candidate payload for the fragment, then raises WEBRTC_CANDIDATE.
     */
    private void handleVideoCallCandidate(String json) {
        if (conversationId != 0) {
            if (chatFragmentUIChangeListener != null) {
                videoCallEvent = getObjectFromJsonString(json, ChatVideoCallEvent.class);
                chatFragmentUIChangeListener.onEvent(ChatFragment.ChatFragmentChangeEventType.WEBRTC_CANDIDATE);
            }
        }
    }

    private void init(Context context, String appToken, AuthData authData, String appPushId, Config config) {
        applicationContext = context.getApplicationContext();
        this.context = context;
        this.config = config;
        // chatApi must exist before the prechat and input controllers, because both receive it
        // here; onNewConfig later swaps it in through their setters.
        chatApi = new ChatApi(context, config);
        prechatController = new PrechatController(this, chatApi);
        inputController = new InputController(context, this, chatApi);
        fileController = new FileController(context, config);
        webSocketController = new WebSocketController(config.getWsHost(),
                ChatController.this::onWebSocketMessage);
        showcaseId = config.getShowcaseId();
        this.appToken = appToken;
        this.appPushId = appPushId;
        this.authData = authData;
    }

    private void markMessageDelivered(ChatEvent event) {
        // Delivery is reported only for server-known events inside a conversation that have not
        // been reported or marked delivered yet. Events with negative ids or zero conversation or
        // showcase ids are never sent.
        if (event.getId() < 0 ||
                event.getConversationId() == 0L ||
                event.getShowcaseId() == 0L ||
                event.isDeliverSent() ||
                event.getDeliverTimestamp() != null)
            return;

        // Set before the request to stop duplicate reports while it runs, and cleared on failure
        // so a later batch can retry.
        event.setDeliverSent(true);

        chatApi.markDelivered(
                event.getShowcaseId(),
                event.getConversationId(),
                event.getId(),
                (r) -> {},
                (response, t) -> event.setDeliverSent(false)
        );
    }

    private void notifyStateChanged() {
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(chatState);
        }
    }

    private void onChatStarted() {
        // Enters DIALOG and, when a conversation exists, fetches its full event list with a null
        // lower bound before telling the started listener.
        chatState = ChatState.DIALOG;
        notifyStateChanged();
        if (conversationId != 0)
            chatApi.getDialogEvents(showcaseId, conversationId, null, this::onNewEvents, this::onRequestError);
        if (startedListener != null) startedListener.onChatStarted();
    }

    private void onExistingConversationFound(ChatConversation chatConversation) {
        // Adopts the server conversation, connects the socket for its visitor and announces
        // DIALOG. The socket's CONNECTED event then runs startConversation.
        conversation = chatConversation;
        userId = conversation.getVisitorId();
        conversationId = conversation.getId();
        connectWebSocket(userId);
        historyPage += 1;
        chatState = ChatState.DIALOG;
        notifyStateChanged();
    }

    private void onNewEvents(ChatDialogEventsResponse events) {
        // An empty batch changes nothing, so rating and finish state are not re-derived.
        if (events.getEvents().isEmpty()) return;

        // Pending fakes are matched to server events by comparing the fake guid with the server's
        // user-generated uid; all other events are matched by id.
        Utils.mergeLists(chatEvents, events.getEvents(), (a, b) -> {
            if (b.isPendingMessage()) {
                ChatFakeDialogEvent fakeMessage = (ChatFakeDialogEvent) b;
                ChatDialogEvent.EventTextView eventTextView = a.getTextView();
                if (eventTextView == null) return false;
                return fakeMessage.getGuid().equals(eventTextView.getUserGeneratedUid());
            } else return a.getId() == b.getId();
        });

        // Adapted with the history flag false, and record messages are allowed only if Utils
        // permits them for this context.
        List<ChatEvent> adaptedEvents = ChatDialogEventAdapter.adapt(events, false,
                Utils.allowShowRecordMessage(context));
        Set<Integer> changedEvents =
                Utils.mergeLists(displayableChatEvents, adaptedEvents, (a, b) -> {
                    if (b.isPendingMessage()) {
                        return ((FakeEvent) b).getGuid().equals(a.getUserGeneratedUid());
                    } else return a.getId() == b.getId();
                });

        // The size of the returned index set counts as added and the rest of the batch as updated.
        // Example: 5 adapted events with a 2-index set give updated = 3, which becomes
        // NewEventsData's first argument along with the index set.
        int added = changedEvents.size();
        int updated = adaptedEvents.size() - added;
        publishEventsChange(new NewEventsData(updated, 0, changedEvents));
        // Only the newest adapted event is reported as delivered.
        if (adaptedEvents.size() > 0) {
            markMessageDelivered(adaptedEvents.get(adaptedEvents.size() - 1));
        }
        afterNewEventsSet();
    }

    private void onNewHistoryEvents(ChatDialogEventsResponse events) {
        // History pages go only into the display list, at the front; chatEvents and the finish and
        // rating logic ignore them.
        List<ChatEvent> adaptedEvents = ChatDialogEventAdapter.adapt(events, true,
                Utils.allowShowRecordMessage(context));
        displayableChatEvents.addAll(0, adaptedEvents);
        publishEventsChange(
                new NewEventsData(0, adaptedEvents.size(), Collections.emptySet())
        );
    }

    /**
     * Обрабатываем ситуацию, когда нам нужно заменить временное сообщение от клиента на адекватное. Нам нужно
     * обновить только те поля, которые не менялись
     */
    private ChatEvent onReplacePendingMessageWithSubmitted(FakeEvent fakeEvent, ChatEvent realEvent,
                                                           ChatFile file) {
        // When a pending voice recording becomes a real record, the local source URI, source file,
        // duration and fake id are carried over so playback keeps working; the fake is assumed to
        // be a ChatFakeRecord. Other event kinds are returned unchanged.
        if (realEvent instanceof ChatRecord) {
            ChatFakeRecord afEvent = (ChatFakeRecord) fakeEvent;
            ChatRecord arEvent = (ChatRecord) realEvent;
            arEvent.setFakeRecordId(afEvent.getId());
            arEvent.setSourceUri(afEvent.getSourceUri());
            arEvent.setSourceFile(file);
            arEvent.setDurationMillis(afEvent.getDurationMillis());
        }
        return realEvent;
    }

    /**
     * Turns the failure into a ChatError and shows it with auto-hide.
     */
    private void onRequestError(ChatApi.ErrorResponse errorResponse, Throwable t) {
        showErrorMessage(getMessageFromErrorResponse(errorResponse, t), false);
    }

    private void onWebSocketMessage(String message) {
        JSONObject jsonObject;
        try {
            // Non-JSON payloads are ignored.
            jsonObject = new JSONObject(message);
        } catch (JSONException e) {
            return;
        }
        // optString gives "" for a missing type, which falls to the default branch.
        String type = jsonObject.optString("type");
        switch (type) {
            case "CONVERSATION_AGENT_TYPING":
                agentTypingText = jsonObject.optString("details");
                handleAgentTyping();
                break;
            case "TEXT_TO_SPEECH":
                handleOperatorVoiceMessages(jsonObject);
                break;
            case "WEBRTC_CAMERA":
                handleToggleCamera(message);
                break;
            case "WEBRTC_MICROPHONE":
                handleToggleMicrophone(message);
                break;
            case "CONVERSATION_MESSAGE_STATUS_UPDATE":
                handleMessageStatus(jsonObject);
                break;
            case "WEBRTC_ANSWER":
                handleVideoCallAnswer(message);
                break;
            case "WEBRTC_CANDIDATE":
                handleVideoCallCandidate(message);
                break;
            case "WEBRTC_REJECT":
                handleRejectForVideoCall();
                break;
            default:
                // Any other or unknown type is taken as a hint that dialog events changed, so an
                // incremental fetch runs.
                checkNewEvents();
                break;
        }
    }

    private void startConversation() {
        // The first CONNECTED starts the chat; later reconnects only fetch events missed while
        // disconnected.
        if (chatStarted) {
            checkNewEvents();
        } else {
            chatStarted = true;
            onChatStarted();
        }
    }

    private void updateConversation() {
        // Refreshes the conversation, operator account and typing permission. It derives the
        // robot, expert and attach flags, the route-to-operator button and operator-change
        // notifications from them. It needs showcase, which welcomeRequest sets.
        chatApi.getConversation(showcaseId, conversationId, (conversationAndAccountData) -> {
            ChatConversation conv = conversationAndAccountData.getChatConversation();
            ChatAccount acc = conversationAndAccountData.getAccount();
            boolean canTypeMessages = conversationAndAccountData.isCanTypeMessages();

            ChatConversation oldConv = conversation;
            conversation = conv;
            account = acc;
            long accountId = account != null ? account.getAccountId() : 0;
            long lastOperatorAccountId = operatorAccountId;
            if (acc != null) {
                isRobot = acc.isRobot();
                // True for an operator whose role name is SUPER_EXPERT or EXPERT.
                isSuperExpert = "SUPER_EXPERT".equals(acc.getRole().name())
                        || "EXPERT".equals(acc.getRole().name());
                operatorAccountId = accountId;
            } else {
                isRobot = false;
                isSuperExpert = false;
                operatorAccountId = 0;
            }
            isInputBlocked = !canTypeMessages;
            // Attachments need the showcase setting, a human operator rather than a robot, and
            // human availability.
            canUseAttach = showcase.isUseAttaches() && !isRobot && isHumanAvailable;
            inputController.setAttachBlocked(!canUseAttach);

            // False only on the first reply for a conversation, which always counts as an operator
            // change.
            boolean oldRateApply = oldConv != null;
            boolean robot = isRobot;
            boolean wsfAlreadyAvailable = showcase.isRouteToOperatorAlreadyAvailable();
            boolean recommendToReroute = conv.isRecommendToReroute();
            boolean finished = isFinished;

            // The button shows only while a robot handles an unfinished dialog, humans are
            // available, and either the showcase already allows routing or the server recommends
            // rerouting. Example: routing not pre-allowed, reroute recommended, robot, unfinished,
            // human available gives true.
            boolean makeRouteAvailable = wsfAlreadyAvailable || recommendToReroute
                    ? robot && !finished && isHumanAvailable
                    : false;

            // BUTTONS is pushed only when the value actually flips, or on the first computation.
            if (showRouteToOperatorButton == null || showRouteToOperatorButton != makeRouteAvailable) {
                showRouteToOperatorButton = makeRouteAvailable;
                uiChangeObservable.pushEvent(UIChangeType.BUTTONS);
            }

            // A new operator notifies the fragment and re-runs afterNewEventsSet with the fresh
            // robot and expert flags; the next pass sees the same operator id, so this does not
            // loop.
            if (!oldRateApply || lastOperatorAccountId != accountId) {
                if (chatFragmentUIChangeListener != null) {
                    chatFragmentUIChangeListener.onEvent(ChatFragment.ChatFragmentChangeEventType.OPERATOR_CHANGE);
                }
                afterNewEventsSet();
            }
        }, this::onRequestError);
    }

    private void welcomeRequest() {
        setLoading(true);
        // The current push id is sent as APP_PUSH_ID; it may be null if none was given.
        Map<String, String> params = new HashMap<>();
        params.put("APP_PUSH_ID", appPushId);
        chatApi.welcome(showcaseId, params, (welcome) -> {
            setLoading(false);
            boolean online = welcome.isOnline();
            ChatConversation chatConversation = welcome.getConversation();

            // These welcome fields are what updateConversation and setFinished later read;
            // showcase must be set before either runs.
            showcase = welcome.getShowcase();
            needRateRequest = welcome.isNeedRateRequest();
            maxFileSize = welcome.getMaxFileSize();
            isHumanAvailable = welcome.isHumanAvailable();
            canUseAttach = showcase.isUseAttaches() && welcome.isHumanAvailable();
            inputController.setAttachBlocked(!canUseAttach);

            isPrechatInline = welcome.isInlinePrechat();

            // An existing conversation returns early because onExistingConversationFound has
            // already announced DIALOG.
            if (chatConversation != null) {
                onExistingConversationFound(chatConversation);
                loadHistory();
                return;
            } else if (online) {
                // Online with no conversation: the prechat starts and history is loaded alongside
                // it.
                chatState = ChatState.PRECHAT;
                prechatController.start();
                // Загрузим историю если в онлайне
                loadHistory();
            } else {
                // Offline: the state becomes OFFLINE and no history is requested.
                chatState = ChatState.OFFLINE;
            }
            notifyStateChanged();
        }, (errorResponse, throwable) -> {
            onRequestError(errorResponse, throwable);
        });
    }

    public void changeAuthData(AuthData authData) {
        // Runs on the handler thread. A reset happens unless the auth data was null before and is
        // still null. Example: null to some data, or data to null, both clear the dialog and
        // restart with authRequest; null to null only stores the value.
        handler.post(() -> {
            boolean hadAuthData = this.authData != null;
            this.authData = authData;
            if (hadAuthData || authData != null) {
                isAuthDataChanged = true;
                clearDialog();
                authRequest(authData);
            }
        });
    }

    public void closeWebSocket() {
        webSocketController.closeSocket();
    }

    public void connectWebSocket() {
        // Does nothing until a visitor id is known.
        if (userId != 0) {
            webSocketController.connect(userId, webSocketConnectionListener);
        }
    }

    public void connectWebSocket(long visitorId) {
        webSocketController.connect(visitorId, webSocketConnectionListener);
    }

    public ChatAccount getAccount() {
        return account;
    }

    public String getAgentTypingText() {
        return agentTypingText;
    }

    public String getApiHost() {
        return config.getApiHost();
    }

    public String getAppPushId() {
        return appPushId;
    }

    public ChatApi getChatApi() {
        return chatApi;
    }

    public List<ChatEvent> getChatEvents() {
        return displayableChatEvents;
    }

    public ChatFragment.ChatFragmentUIChangeListener getChatFragmentUIChangeListener() {
        return chatFragmentUIChangeListener;
    }

    public ChatState getChatState() {
        return chatState;
    }

    public long getConversationId() { return conversationId; }

    public ChatError getErrorMessage() {
        return errorMessage;
    }

    public FileController getFileController() {
        return fileController;
    }

    public InputController getInputController() {
        return inputController;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public ChatError getMessageFromErrorResponse(ChatApi.ErrorResponse errorResponse, Throwable t) {
        ChatError errorMessage;
        // Checked in priority order: a socket timeout, then response code 403, then 503, then the
        // response's error text, then a bare generic error; the throwable's message is used only
        // when there is no response. Example: code 500 with error "boom" gives
        // UnknownError("boom").
        String tryAgainLaterMessage = applicationContext.getString(R.string.nchat_error_try_again_later);

        if (t instanceof SocketTimeoutException) return new ConnectionError(tryAgainLaterMessage);

        if (errorResponse != null) {
            if (errorResponse.getCode() != null && errorResponse.getCode().equals(403)) {
                String message = applicationContext.getString(R.string.nchat_user_blocked);
                errorMessage = new ConnectionError(message);
            } else if (errorResponse.getCode() != null && errorResponse.getCode().equals(503)) {
                String statusMassage = applicationContext.getString(R.string.nchat_error_service_unavailable);
                errorMessage = new ServerError(statusMassage);
            } else if (errorResponse.getError() != null && !errorResponse.getError().isEmpty()) {
                String responseErrorMessage = errorResponse.getError();
                errorMessage = new ru.weldalix.chat.chatsdk.model.errors.UnknownError(responseErrorMessage);
            } else {
                errorMessage = new ru.weldalix.chat.chatsdk.model.errors.UnknownError();
            }
        } else if (t != null) {
            Log.d("ChatClient", "getMessageFromErrorResponse: " + t.getMessage());
            errorMessage = new ru.weldalix.chat.chatsdk.model.errors.UnknownError(t.getMessage());
        } else {
            errorMessage = new ru.weldalix.chat.chatsdk.model.errors.UnknownError();
        }
        Log.d("ChatClient", "getMessageFromErrorResponse: " + tryAgainLaterMessage);
        return errorMessage;
    }

    public PrechatController getPrechatController() {
        return prechatController;
    }

    public ChatDialogEvent getRateRequest() {
        return rateRequest;
    }

    public Integer getRating() {
        return rating;
    }

    public boolean getShowRateDialog() {
        return showRateDialog;
    }

    public ChatShowcase getShowcase() {
        return showcase;
    }

    public long getShowcaseId() {
        return showcaseId;
    }

    public WebSocketController.WebSocketState getState() {
        return webSocketController.getState();
    }

    public long getTextMessageCount() {
        // Counts raw events whose type is a message type, including pending fakes; history does
        // not count.
        return chatEvents.stream() //
                .filter((x) -> x.getType().isMessageEventType()) //
                .count();
    }

    public ChatVideoCallEvent getVideoCallEvent() {
        return videoCallEvent;
    }

    public String getWelcomeText() {
        return welcomeText;
    }

    public void hideErrorMessage() {
        errorMessage = null;
        uiChangeObservable.pushEvent(UIChangeType.ERROR);
    }

    public boolean isAuthDataChanged() {
        return isAuthDataChanged;
    }

    public boolean isChatStarted() {
        return chatStarted && conversationId != 0;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public boolean isHasHistory() {
        return hasHistory;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isNeedRateRequest() {
        return needRateRequest;
    }

    public boolean isNotActivityResultMode() {
        return !activityForResultMode;
    }

    public boolean isPrechatInline() {
        return isPrechatInline;
    }

    public boolean isRobot() {
        return isRobot;
    }

    public boolean isShowRateDialog() {
        return showRateDialog;
    }

    /**
     * Reads null, meaning not computed yet, as false.
     */
    public boolean isShowRouteToOperatorButton() { return showRouteToOperatorButton != null && showRouteToOperatorButton; }

    public boolean isVideoCallActive() {
        return isVideoCallActive;
    }

    public void loadHistory() {
        // Only one history request at a time; extra calls during a load are ignored.
        if (isLoadingHistory) return;

        // The requested page is captured so success stores exactly one past it. Example:
        // requesting page 2 sets historyPage to 3.
        final long curHistoryPage = historyPage;

        isLoadingHistory = true;
        chatApi.getHistoryDialogEvents(showcaseId, historyPage, (data) -> {
            isLoadingHistory = false;
            // A null reply means there is no more history, which the UI reads through
            // isHasHistory.
            if (data != null) {
                historyPage = curHistoryPage + 1;
                onNewHistoryEvents(data.getEvents());
                hasHistory = true;
            } else {
                hasHistory = false;
            }
            // BUTTONS is pushed after success and after an empty reply, but not after an error.
            uiChangeObservable.pushEvent(UIChangeType.BUTTONS);
        }, (er, t) -> {
            isLoadingHistory = false;
            onRequestError(er, t);
        });
    }

    public void markMessageRead(long messageId) {
        List<ChatEvent> events = getChatEvents();

        ChatEvent event = null;
        // The message is looked up by id in the display list; the first match wins.
        for (ChatEvent ev : events) {
            if (ev.getId() == messageId) {
                event = ev;
                break;
            }
        }

        // Skips unknown ids, local-only events, events outside a conversation, and reads already
        // sent or already recorded.
        if (event == null ||
                event.getId() < 0 ||
                event.getConversationId() == 0L ||
                event.getShowcaseId() == 0L ||
                event.isReadSent() ||
                event.getReadTimestamp() != null)
            return;

        event.setReadSent(true);
        final ChatEvent finalEvent = event;

        chatApi.markRead(
                event.getShowcaseId(),
                event.getConversationId(),
                event.getId(),
                (r) -> {
                    // On success every earlier operator message with the same history flag is
                    // marked as read-sent, so scrolling back will not report them again. Example:
                    // reading id 40 flags operator messages 38 and 39 too.
                    displayableChatEvents.stream() //
                            .filter((x) ->
                                    x.getDirection() == ChatDialogEventDirection.TO_VISITOR &&
                                            x.getId() <= finalEvent.getId() &&
                                            x.isHistory() == finalEvent.isHistory()
                            )
                            .forEach((x) -> x.setReadSent(true));
                },
                (response, t) -> finalEvent.setReadSent(false)
        );
    }

    public void offerRateRequest() {
        // Only a live dialog with a known conversation can ask for a rating; the reply is ignored
        // and errors are shown.
        if (chatState == ChatState.DIALOG && conversationId != -1 && conversation != null) {
            chatApi.offerRateRequest(showcaseId, conversationId, (chatConversation) -> {

            }, this::onRequestError);
        }
    }

    public void onMessageStateChanged(FakeEvent fakeEvent) {
        String fakeEventGuid = fakeEvent.getGuid();

        // Only re-renders the matching pending message; the list itself is not changed.
        for (int i = displayableChatEvents.size() - 1; i >= 0; i--) {
            ChatEvent event = displayableChatEvents.get(i);

            if (!event.isPendingMessage())
                continue;

            String guid = ((FakeEvent) event).getGuid();
            if (fakeEventGuid.equals(guid)) {
                List<Integer> indexesToNotify = Collections.singletonList(i);
                messageStatusObservable.onNext(indexesToNotify);
                return;
            }
        }
    }

    public void onMessageSubmitDelete(String messageGuid) {
        for (int i = displayableChatEvents.size() - 1; i >= 0; i--) {
            ChatEvent event = displayableChatEvents.get(i);

            if (!event.isPendingMessage())
                continue;

            String guid = ((FakeEvent) event).getGuid();

            if (messageGuid.equals(guid)) {
                // Only the display copy is removed; a matching fake in chatEvents stays.
                displayableChatEvents.remove(i);

                List<Integer> indexesToNotify = Collections.singletonList(i);
                messageStatusObservable.onNext(indexesToNotify);
                return;
            }
        }
    }

    public void onMessageSubmitFailed(String messageGuid) {
        for (int i = displayableChatEvents.size() - 1; i >= 0; i--) {
            ChatEvent event = displayableChatEvents.get(i);

            if (!event.isPendingMessage())
                continue;

            String guid = ((FakeEvent) event).getGuid();

            if (messageGuid.equals(guid)) {
                ((FakeEvent) event).setFailed(true);

                List<Integer> indexesToNotify = Collections.singletonList(i);
                messageStatusObservable.onNext(indexesToNotify);

                return;
            }
        }
    }

    /**
     * @see ChatController#onMessageSubmitted(String, ChatDialogEvent, ChatFile)
     */
    public void onMessageSubmitted(String messageGuid, ChatDialogEvent realEvent) {
        onMessageSubmitted(messageGuid, realEvent,null);
    }

    public void onMessageSubmitted(String messageGuid, ChatDialogEvent realEvent, ChatFile sourceFile) {
        boolean skipChatEvent = false;
        boolean skipDisplayableEvent = false;

        // Заменяем в конечном списке чата (ChatEvent) отосланное нами собщение на актуальное с сервера.
        for (int i = chatEvents.size() - 1; i >= 0; i--) {
            ChatDialogEvent event = chatEvents.get(i);

            // A server event with the same id seen before reaching the fake, that is, later in the
            // list, means onNewEvents already merged the real message, so the fake is dropped
            // instead of replaced.
            if (event.getId() == realEvent.getId()) {
                skipChatEvent = true;
            }

            // Every non-pending event is passed over; only fakes can match the guid.
            if (!event.isPendingMessage())
                continue;

            String guid = ((ChatFakeDialogEvent) event).getGuid();
            if (messageGuid.equals(guid)) {
                if (skipChatEvent) {
                    chatEvents.remove(i);
                } else {
                    chatEvents.set(i, realEvent);
                }
                break;
            }
        }

        // Заменяем в списке отображения (ChatEventDisplayable) отосланное нами собщение на актуальное с сервера.
        ChatEvent realEventDisplayable = ChatDialogEventAdapter.adaptSubmittedMessage(realEvent);

        // The same replace-or-drop rule is applied to the display list, and the changed index is
        // emitted so the row can refresh.
        for (int i = displayableChatEvents.size() - 1; i >= 0; i--) {
            ChatEvent event = displayableChatEvents.get(i);

            if (event.getId() == realEventDisplayable.getId()) {
                skipDisplayableEvent = true;
            }

            if (!event.isPendingMessage())
                continue;

            String guid = ((FakeEvent) event).getGuid();
            if (messageGuid.equals(guid)) {
                if (skipDisplayableEvent) {
                    displayableChatEvents.remove(i);
                } else {
                    // Record-specific local data from the fake is carried onto the server event
                    // before it takes the fake's slot.
                    ChatEvent newEvent = onReplacePendingMessageWithSubmitted((FakeEvent) event, realEventDisplayable, sourceFile);
                    displayableChatEvents.set(i, newEvent);
                }
                List<Integer> indexesToNotify = Collections.singletonList(i);
                messageStatusObservable.onNext(indexesToNotify);
                return;
            }
        }

    }

    public void onNewConfig(Context context, Config config) {
        // Swaps in a new API client for the new host or showcase and hands it to the prechat and
        // input controllers.
        this.config = config;
        showcaseId = config.getShowcaseId();
        chatApi = new ChatApi(context, config);
        getPrechatController().setChatApi(chatApi);
        getInputController().setChatApi(chatApi);
        // The conversation is forgotten, so the typing and video-call guards stay off until a new
        // one is set.
        conversationId = 0L;

        // Restarts the auth or welcome chain whatever the current chatState, unlike start.
        if (authData != null) {
            authRequest(authData);
        } else {
            chatApi.callForCSRF((callForCSRFResult) -> welcomeRequest(), this::onStartError);
        }
    }

    void onPrechatSent(long newConversationId, long newUserId) {
        // After a finished dialog, a new prechat resets every per-conversation field and closes
        // the old socket before opening one for the new user. displayableChatEvents is kept, so
        // earlier messages stay on screen.
        if (isFinished) {
            conversation = null;
            account = null;
            isRobot = false;
            isSuperExpert = false;
            isInputBlocked = false;
            showRouteToOperatorButton = null;
            canUseAttach = showcase.isUseAttaches() && isHumanAvailable;
            operatorAccountId = 0L;
            chatEvents.clear();
            lastEventsRequest = null;
            lastEventsRequestTimestamp = 0L;
            isFinished = false;
            wasRateResponse = false;
            showRateDialog = false;
            rateRequest = null;
            chatStarted = false;
            setActivityForResultMode(false);
            closeWebSocket();
        }

        isPrechatSent = true;
        userId = newUserId;
        conversationId = newConversationId;
        // The CONNECTED callback then runs startConversation, which loads the new conversation's
        // events because chatStarted is false again.
        connectWebSocket(userId);
        historyPage += 1;

        if (chatFragmentUIChangeListener != null) {
            chatFragmentUIChangeListener.onEvent(ChatFragment.ChatFragmentChangeEventType.PRECHAT_SENT);
        }
    }

    public void preDestroy() {
        closeWebSocket();
    }

    public void preMessageSubmitted(String guid, FakeEvent displayable) {
        Date date;

        // The fake takes the last event's creation time, or now when the list is empty, so
        // checkNewEvents' lower bound does not move past server events that have not been fetched
        // yet.
        if (chatEvents.isEmpty()) {
            date = new Date();
        } else {
            int i = chatEvents.size() - 1;
            ChatDialogEvent lastEvent = chatEvents.get(i);
            date = lastEvent.getCreationTimestamp();
        }

        // The raw fake shares the guid with the display fake, which lets onMessageSubmitted and
        // onNewEvents find both copies.
        ChatDialogEvent realEvent = new ChatFakeDialogEvent(guid, displayable.getText(), date);
        realEvent.setConversationId(displayable.getConversationId());

        // Both lists gain one entry, and the change is published as a single update.
        chatEvents.add(realEvent);
        displayableChatEvents.add((ChatEvent) displayable);
        publishEventsChange(new NewEventsData(1, 0, Collections.emptySet()));
    }

    public void publishEventsChange(NewEventsData eventsData) {
        // Nothing is published while the display list is empty.
        if (displayableChatEvents.isEmpty())
            return;

        // Buttons on older messages are disabled before subscribers hear of the change, so only
        // the newest message stays clickable.
        disableSelectionButtons();

        newEventsObservable.pushEvent(eventsData);
    }

    public void rateDialog(int index) {
        // The selected index is sent as the rating value, and the fragment is told on success.
        chatApi.rateChat(showcaseId, conversationId, new ChatRatingRequest(index), (res) -> {
            if (chatFragmentUIChangeListener != null) {
                chatFragmentUIChangeListener.onEvent(ChatFragment.ChatFragmentChangeEventType.RATING);
            }
        }, this::onRequestError);
    }

    public void rateDialogCancel() {
        if (chatFragmentUIChangeListener != null) {
            // The flag is cleared only when a fragment listener is present.
            showRateDialog = false;
            chatFragmentUIChangeListener.onEvent(ChatFragment.ChatFragmentChangeEventType.RATING_CANCEL);
        }
    }

    public void rejectVideoCall() {
        chatApi.rejectVideoCall(showcaseId, conversationId);
    }

    public void routeToOperator() {

    }

    /**
     * The raw JSON from the call layer is turned into a request body before it is sent.
     */
    public void sendCandidateForVideoCall(String message) {
        ChatVideoCallRequest candidateRequest = getObjectFromJsonString(message, ChatVideoCallRequest.class);
        chatApi.sendCandidateForVideoCall(showcaseId, conversationId, candidateRequest);
    }

    public void sendOfferForVideoCall(String message) {
        ChatVideoCallRequest offerRequest = getObjectFromJsonString(message, ChatVideoCallRequest.class);
        chatApi.sendOfferForVideoCall(showcaseId, conversationId, offerRequest);
    }

    public void setActivityForResultMode(boolean activityForResultMode) {
        this.activityForResultMode = activityForResultMode;
    }

    public void setAppPushId(String appPushId) {
        this.appPushId = appPushId;

        if (chatFragmentUIChangeListener != null) {
            chatFragmentUIChangeListener.onEvent(ChatFragment.ChatFragmentChangeEventType.APP_PUSH_ID);
        }

        // A non-null push id is also stored server-side as an attribute; success and failure are
        // both ignored.
        if (appPushId != null) {
            Map<String, String> params = new HashMap<>();
            params.put("APP_PUSH_ID", appPushId);
            chatApi.setAttributes(config.getShowcaseId(), params, (result) -> {
            }, (result, throwable) -> {
            });
        }
    }

    public void setAuthDataChanged(boolean authDataChanged) {
        isAuthDataChanged = authDataChanged;
    }

    public void setAuthDataForcedChangeListener(ActionListenerFunction actionListenerFunction) {
        authDataForcedChangeListener = actionListenerFunction;
    }

    public void setChatFragmentUIChangeListener(ChatFragment.ChatFragmentUIChangeListener chatFragmentUIChangeListener) {
        this.chatFragmentUIChangeListener = chatFragmentUIChangeListener;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
        // Finishing re-opens text input but hides the input area, recomputes attach rights and
        // notifies the fragment; showcase must already be set. Passing false only stores the flag.
        if (isFinished) {
            canUseAttach = showcase.isUseAttaches() && isHumanAvailable;
            isInputBlocked = false;
            inputController.setInputBlocked(false, !canUseAttach);
            inputController.setHidden(true);
            if (chatFragmentUIChangeListener != null) {
                chatFragmentUIChangeListener.onEvent(ChatFragment.ChatFragmentChangeEventType.DIALOG_FINISH);
            }
        }
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        if (chatFragmentUIChangeListener != null) {
            chatFragmentUIChangeListener.onEvent(ChatFragment.ChatFragmentChangeEventType.LOADING);
        }
    }

    public void setPrechatInline(String welcomeText) {
        isPrechatInline = true;
        this.welcomeText = welcomeText;
        chatState = ChatState.DIALOG;
        notifyStateChanged();
    }

    public void setShowRateDialog(boolean value) {
        showRateDialog = value;
    }

    public void setStartedListener(ChatStartedListener listener) {
        startedListener = listener;
    }

    public void setStateChangeListener(ChatStateChangeListener listener) {
        stateChangeListener = listener;
    }

    public void setVideoCallActive(boolean isVideoCallActive) {
        this.isVideoCallActive = isVideoCallActive;
    }

    /**
     * Kept as one instance so removeCallbacks can cancel the exact auto-hide that was posted.
     */
    private Runnable errorHideMessageRunnable = this::hideErrorMessage;

    public void showErrorMessage(ChatError error, boolean isGlobal) {
        // ERROR is pushed only when the error differs from the one shown; an equal error just
        // restarts the timer.
        if (errorMessage == null || !errorMessage.equals(error)) {
            errorMessage = error;
            uiChangeObservable.pushEvent(UIChangeType.ERROR);
        }
        // Any pending hide is cancelled first. A global error therefore stays until
        // hideErrorMessage is called, even if an earlier local error had scheduled one.
        handler.removeCallbacks(errorHideMessageRunnable);
        // The delay comes from the nchat_error_delay resource and is used as milliseconds by
        // postDelayed.
        long delay = applicationContext.getResources().getInteger(R.integer.nchat_error_delay);
        if (!isGlobal) handler.postDelayed(errorHideMessageRunnable, delay);
    }

    public void start() {
        // Calls made while already loading or in a dialog are ignored.
        if (chatState == ChatState.NONE || chatState == ChatState.ERROR) {
            // With auth data the chain is CSRF, authorize, welcome; without it, CSRF then welcome.
            if (authData != null) {
                authRequest(authData);
            } else {
                chatApi.callForCSRF((callForCSRFResult) -> welcomeRequest(), this::onStartError);
            }
        }
    }

    private boolean isTyping;
    private Runnable stopTyping = () -> isTyping = false;

    public void startVisitorTyping() {
        // Sends at most one typing notice per 5000 ms window; the timer only clears the flag and
        // makes no API call.
        if (conversationId != 0 && !isTyping) {
            isTyping = true;
            chatApi.startVisitorTyping(showcaseId, conversationId);
            handler.postDelayed(stopTyping, 5000);
        }
    }

    public void stopPlaybackOperatorVoiceMessage() {
        if (operatorVoiceMessageController != null) {
            operatorVoiceMessageController.stopPlayback();
        }
    }

    public void stopVisitorTyping() {
        // Clears the flag early so the next keystroke sends a typing notice at once; no stop
        // notice is sent to the server.
        if (conversationId != 0 && isTyping) {
            handler.removeCallbacks(stopTyping);
            isTyping = false;
        }
    }

    /**
     * Attaches to the instance current at call time; resubscribe after clearDialog.
     */
    public Subscription subscribeToMessageStatuses(NextSubscriber<List<Integer>> onNewEvents) {
        return messageStatusObservable.subscribe(onNewEvents);
    }

    public Subscription subscribeToNewEvents(NextSubscriber<NewEventsData> onNewEvents) {
        return newEventsObservable.subscribe(onNewEvents);
    }

    public Subscription subscribeToUiChanges(NextSubscriber<UIChangeType> onChange) {
        return uiChangeObservable.subscribe(onChange);
    }

    /**
     * The request string is passed through unparsed, unlike the offer and candidate payloads.
     */
    public void toggleCameraForVideoCall(String cameraRequest) {
        chatApi.toggleCameraForVideoCall(showcaseId, conversationId, cameraRequest);
    }

    public void toggleMicrophoneForVideoCall(String microphoneRequest) {
        chatApi.toggleMicrophoneForVideoCall(showcaseId, conversationId, microphoneRequest);
    }

    /**
     * Becomes true once any RATE_RESPONSE appears in chatEvents; only clearDialog and
     * onPrechatSent reset it.
     */
    public boolean wasRateResponse() {
        return wasRateResponse;
    }
}
