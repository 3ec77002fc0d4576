/*
 * Hosts the chat screen as a container that swaps a prechat, conversation or offline child
 * fragment into a holder view, or shows an error panel, according to the state a chat controller
 * reports. On resume it gets that controller from the running chat service or starts a new one,
 * registers a state listener and a UI-event listener, and runs a full refresh of the toolbar,
 * loading and typing indicators; on pause those listeners are cleared again. UI events arrive as
 * enum values and handleUIChanges dispatches them to small handlers for rating, operator info,
 * typing and a WebRTC video call shown in a web-based view above the holder. The video call path
 * runs from a toolbar button through a camera permission request and an answer timeout timer, and
 * then through messages coming back from the view's script, which either resize the view or are
 * forwarded to the controller.
 */
package ru.weldalix.chat.chatsdk.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.weldalix.chat.chatsdk.ChatClient;
import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.activity.IChatHolder;
import ru.weldalix.chat.chatsdk.chatapi.config.Config;
import ru.weldalix.chat.chatsdk.chatapi.model.AuthData;
import ru.weldalix.chat.chatsdk.chatapi.model.info.ChatAccount;
import ru.weldalix.chat.chatsdk.controller.ChatController;
import ru.weldalix.chat.chatsdk.controller.ChatState;
import ru.weldalix.chat.chatsdk.controller.WebSocketController;
import ru.weldalix.chat.chatsdk.model.errors.VideoCallError;
import ru.weldalix.chat.chatsdk.service.ChatService;
import ru.weldalix.chat.chatsdk.ui.videocall.VideoCallView;
import ru.weldalix.chat.chatsdk.ui.videocall.js.JSMessageItem;
import ru.weldalix.chat.chatsdk.ui.view.like.LikeButton;
import ru.weldalix.chat.chatsdk.ui.view.like.OnLikeListener;
import ru.weldalix.chat.chatsdk.util.Utils;

public class ChatFragment extends Fragment {
    public static final String STATE_EXTRA = "state";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * for any other code are ignored there.
     */
    private final int VIDEO_CALL_PERMISSION_REQUEST_CODE = 1127;

    /**
     * Layout weight given to the video view in full-screen mode; combined with the zero height in
     * its layout params, a weight of 1 lets a LinearLayout parent give the view all the space left
     * over.
     */
    private final float FULL_SCREEN_MODE = 1f;
    private final float HALF_SCREEN_MODE = 0.5f;

    /**
     * Start arguments read in onCreate from the bundle built by newInstance; each may be null
     * because newInstance stores only non-null values.
     */
    private AuthData authData;
    private String appToken;
    private Config config;
    private String appPushId;
    /**
     * Set only by the five-argument newInstance and kept as a plain field, not in the arguments
     * bundle; onChatServiceConnected consumes it once and then clears it.
     */
    private boolean isNewConfig;

    private ChatController chatController;
    /**
     * State last rendered in the holder; onChatServiceConnected compares it with the controller's
     * state to decide between rebinding an existing child fragment and replacing it.
     */
    private ChatState chatState = ChatState.NONE;
    /**
     * Child fragment most recently placed or rebound; the rate handlers act only when it is a
     * ChatConversationFragment.
     */
    private BaseChatFragment currentFragment;

    private FrameLayout fragmentHolder;
    private ViewGroup errorView;
    private Button reloadWelcome;
    private TextView errorText;

    private Button newDialogButton;
    private ProgressBar progressBar;
    /**
     * Activity or parent fragment that owns the toolbar widgets; it is resolved in onStart, and
     * most toolbar handlers return early while it is null.
     */
    private IChatHolder chatHolder;

    /**
     * Params for opening a call, created in onCreateView with MATCH_PARENT width and zero height;
     * startVideoCall sets their height, while processMessage builds its own params.
     */
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Pending wait for the other side to answer a call; null when no wait is running.
     */
    private CountDownTimer  timeoutAnswerVideoCallTimer;
    /**
     * Captured in handleOperatorChange only when the video call button is shown, so the toolbar
     * toggling done during a call has no effect until then.
     */
    private Toolbar toolbar;
    private VideoCallView videoCallView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is created with the bare constructor; all start
        // values then stay null, and any controller started later is given those nulls.
        Bundle args = getArguments();
        if (args != null) {
            authData = args.getParcelable("AUTH_DATA_EXTRA");
            appToken = args.getString("APP_TOKEN_EXTRA", null);
            config = args.getParcelable("CONFIG_EXTRA");
            appPushId = args.getString("APP_PUSH_ID", null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.nchat_fragment_main, container, false);
        fragmentHolder = view.findViewById(R.id.fragment_holder);
        errorView = view.findViewById(R.id.error_view);
        reloadWelcome = view.findViewById(R.id.reload_prechat);
        errorText = view.findViewById(R.id.error_text);
        newDialogButton = view.findViewById(R.id.new_dialog);
        progressBar = view.findViewById(R.id.progress_bar);
        videoCallView = view.findViewById(R.id.video_call_view);

        // The zero height is overwritten in startVideoCall with a value derived from the display
        // width before these params are applied.
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
        );
        // Retrying from the error panel restarts the existing controller; with no controller yet,
        // the click does nothing.
        reloadWelcome.setOnClickListener(view1 -> {
            if (chatController != null) {
                chatController.start();
            }
        });
        newDialogButton.setOnClickListener(this::onNewDialogClicked);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs first because it assigns chatController, which the checks below dereference.
        onChatServiceConnected();
        // In dialog state, a socket that onPause closed through clearListeners is reopened here.
        if (chatState == ChatState.DIALOG) {
            if(chatController.webSocketController.getState() == WebSocketController.WebSocketState.NONE){
                chatController.connectWebSocket();
            }
        }
        // Reopens a rate dialog requested earlier, for example after the like button set the flag,
        // as long as the chat is not finished.
        if (chatController.getShowRateDialog() && !chatController.isFinished()) {
            if (currentFragment instanceof ChatConversationFragment) {
                ((ChatConversationFragment) currentFragment).showRateDialog();
            }
        }
        // A call kept alive across a pause had its camera forced off in clearListeners; this
        // refresh restores the saved camera state.
        if(chatController.isVideoCallActive()) {
            handleUIChanges(ChatFragmentChangeEventType.CAMERA_REFRESH);
        }
    }

    /**
     * Reuses the controller of a running service when there is one, so conversation state outlives
     * the fragment; a new controller is started only when none exists.
     */
    private void onChatServiceConnected() {
        if (chatController == null) {
            ChatService chatService = ChatClient.get(getContext()).getChatService();
            if (chatService != null) {
                chatController = chatService.getChatController();
            }
        }

        if (chatController == null) {
            chatController = config == null ?
                    ChatClient.get(getContext()).startNormal(appToken, authData, appPushId) :
                    ChatClient.get(getContext()).startNormal(appToken, authData, appPushId, config);
            chatController.start();
        } else if (isNewConfig && config != null) {
            chatController.onNewConfig(getContext(), config);
            isNewConfig = false;
        }
        showOrHideToolbarButtons();

        // Later transitions replace the child fragment through this listener, and repeats of the
        // current state are dropped.
        chatController.setStateChangeListener(state -> {
            if (chatState != state) {
                onChatStateChanged(state);
            }
        });
        ChatState restoredState = chatController.getChatState();
        // A matching non-error state means a child fragment may already sit in the holder, for
        // example after recreation, so it is rebound to the controller instead of replaced; ERROR
        // always goes through onChatStateChanged because the error panel has no fragment.
        if (chatState == restoredState && chatState != ChatState.ERROR) {
            BaseChatFragment restoredFragment = (BaseChatFragment) getChildFragmentManager().findFragmentById(R.id.fragment_holder);
            if (restoredFragment != null) {
                setUpCurrentFragment(restoredFragment);
            }
        } else {
            onChatStateChanged(restoredState);
        }
        chatController.setChatFragmentUIChangeListener(this::handleUIChanges);
        // A null event runs the full refresh set in handleUIChanges.
        handleUIChanges(null);
    }

    /**
     * Turns one event, or for null a fixed set of five, into calls to the matching handlers. For
     * null the order is DIALOG_FINISH, LOADING, APP_PUSH_ID, OPERATOR_CHANGE and then
     * AGENT_FINISH_TYPING, so the typing text is cleared after the operator info is redrawn.
     */
    private void handleUIChanges(ChatFragmentChangeEventType eventType) {
        List<ChatFragmentChangeEventType> changeEventTypes = new ArrayList<>();
        if (eventType == null) {
            changeEventTypes.addAll(Arrays.asList(ChatFragmentChangeEventType.DIALOG_FINISH,
                    ChatFragmentChangeEventType.LOADING, ChatFragmentChangeEventType.APP_PUSH_ID,
                    ChatFragmentChangeEventType.OPERATOR_CHANGE, ChatFragmentChangeEventType.AGENT_FINISH_TYPING));
        } else {
            changeEventTypes.add(eventType);
        }
        for (ChatFragmentChangeEventType changeEventType : changeEventTypes) {
            switch (changeEventType) {
                case DIALOG_FINISH:
                    handleChatFinish(chatController.isFinished(), chatController.isPrechatInline());
                    // A finished dialog also ends any running call and sends a reject message;
                    // stopVideoCall does nothing when no call view is shown.
                    if(chatController.isFinished()) {
                        stopVideoCall(true);
                    }
                    break;
                case LOADING:
                    handleLoading(chatController.isLoading());
                    break;
                case APP_PUSH_ID:
                    appPushId = chatController.getAppPushId();
                    break;
                case OPERATOR_CHANGE:
                    handleOperatorChange();
                    break;
                case PRECHAT_SENT:
                    handlePrechatSent();
                    break;
                case RATING:
                    handleRating();
                    break;
                case RATING_CANCEL:
                    handleRatingCancel();
                    break;
                case AGENT_START_TYPING:
                    handleAgentTyping(true);
                    break;
                case AGENT_FINISH_TYPING:
                    handleAgentTyping(false);
                    break;
                case WEBRTC_ANSWER:
                    if (chatController != null && chatController.getVideoCallEvent() != null) {
                        videoCallView.sendAnswerMessage(chatController.getVideoCallEvent().getDetails());
                        // An answer from the other side stops the answer timeout so that it cannot
                        // end the call.
                        clearTimeoutAnswerVideoCallTimer();
                    }
                    break;
                case WEBRTC_CANDIDATE:
                    if (chatController != null && chatController.getVideoCallEvent() != null) {
                        videoCallView.sendCandidateMessage(chatController.getVideoCallEvent().getDetails());
                    }
                    break;
                case WEBRTC_REJECT:
                    // A reject from the other side closes the call locally without sending a
                    // reject back.
                    stopVideoCall(false);
                    break;
                case CAMERA_REFRESH:
                    if (chatController != null) {
                        refreshCamera();
                    }
                    break;
                case WEBRTC_CAMERA:
                    if (chatController != null) {
                        videoCallView.toggleCamera(chatController.getVideoCallEvent().getDetails());
                    }
                    break;
                case WEBRTC_MICROPHONE:
                    if (chatController != null) {
                        videoCallView.toggleMicrophone(chatController.getVideoCallEvent().getDetails());
                    }
                    break;
            }
        }
    }

    /**
     * Cancels and drops the timer so a later onFinish cannot fire; called with no timer, it does
     * nothing.
     */
    private void clearTimeoutAnswerVideoCallTimer() {
        if (timeoutAnswerVideoCallTimer != null) {
            timeoutAnswerVideoCallTimer.cancel();
            timeoutAnswerVideoCallTimer = null;
        }
    }

    private void handlePrechatSent() {
        showOrHideToolbarButtons();
    }

    /**
     * Writes text only into a visible view, and onStart hides that view when the theme turns the
     * indicator off. Typing uses the controller's text, or the default string when that text is
     * blank (for example "   "); finishing sets the text to empty.
     */
    private void handleAgentTyping(boolean isTyping) {
        if (chatHolder != null) {
            TextView textView = chatHolder.getOperatorIsTypingTextView();
            if (textView != null && textView.getVisibility() == View.VISIBLE) {
                String nextText = "";
                if (isTyping) {
                    nextText = chatController.getAgentTypingText();
                    if (nextText.trim().isEmpty()) {
                        nextText = getResources().getString(R.string.nchat_agent_typing_status);
                    }
                }
                textView.setText(nextText);
            }
        }
    }

    /**
     * Shows the new-dialog button only while the chat is finished, and hides the keyboard at that
     * point.
     */
    private void handleChatFinish(boolean isFinished, boolean isInline) {
        showOrHideToolbarButtons();
        if (isFinished) {
            Utils.hideKeyboard(requireActivity());
        }
        int visibility;
        visibility = isFinished ? View.VISIBLE : View.GONE;
        newDialogButton.setVisibility(visibility);
    }

    private void showOrHideToolbarButtons() {
        showOrHideRateButton();
        hideVideoCallButton();
    }

    /**
     * True when a controller exists, no rate request is pending and the controller is not in
     * activity-result mode; onStop also requires a finished chat before it resets.
     */
    private boolean needResetChatController() {
        return chatController != null && chatController.getRateRequest() == null && chatController.isNotActivityResultMode();
    }

    private void handleLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void handleRatingCancel() {
        showOrHideRateButton();
    }

    private void handleRating() {
        setRateButtonLiked(true);
    }

    /**
     * Only ever hides the rate button, while handleOperatorChange is what shows it. A finished
     * chat that still needs a rating and has no response yet opens the rate dialog first, even
     * when there is no chat holder.
     */
    private void showOrHideRateButton() {
        if (chatController.isFinished()) {
            if (chatController.isNeedRateRequest() && !chatController.wasRateResponse()) {
                if (currentFragment instanceof ChatConversationFragment) {
                    ((ChatConversationFragment) currentFragment).showRateDialog();
                }
            }
        }
        if (chatHolder == null) {
            return;
        }
        // The liked state mirrors whether a rating response has already been given.
        setRateButtonLiked(chatController.wasRateResponse());
        // The button is hidden when the chat has not started, has finished, needs no rating, or
        // has no conversation id above zero.
        if (!chatController.isChatStarted()
                || chatController.isFinished()
                || !chatController.isNeedRateRequest()
                || chatController.getConversationId() <= 0) {
            View rateButton = chatHolder.rateButton();
            if (rateButton != null) {
                rateButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the toolbar from the current operator: the name or the default title, the avatar,
     * the rate button and the video call button. The avatar URL is the API host joined with the
     * account's relative path, loaded by Picasso with rounded corners sized to the toolbar avatar
     * dimension.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void handleOperatorChange() {
        if (chatHolder != null) {
            ChatAccount chatAccount = chatController.getAccount();
            TextView textView = chatHolder.getOperatorNameTextView();
            if (textView != null) {
                textView.setText(chatAccount != null ? chatAccount.getShowName() : getString(R.string.nchat_toolbar_title));
            }

            ImageView imageView = chatHolder.getOperatorAvatarImageView();
            if (imageView != null) {
                if (chatAccount != null && chatAccount.getAvatarUrl() != null) {
                    imageView.setVisibility(View.VISIBLE);
                    Transformation options = new RoundedTransformationBuilder()
                            .cornerRadius(getResources().getDimension(R.dimen.avatar_toolbar_size))
                            .oval(false)
                            .build();
                    Picasso.get()
                            .load(chatController.getApiHost() + chatAccount.getAvatarUrl()).fit()
                            .transform(options)
                            .into(imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }

            // Shared by both kinds of rate button; it does nothing unless the conversation
            // fragment is current.
            Runnable rateRequest = () -> {
                if (currentFragment instanceof ChatConversationFragment) {
                    ((ChatConversationFragment) currentFragment).showRateDialog();
                }
            };
            View rateButton = chatHolder.rateButton();
            // The button is shown only for an unfinished chat that needs a rating and has a
            // conversation id above zero; otherwise its visibility stays as showOrHideRateButton
            // left it.
            if (rateButton != null && !chatController.isFinished() && chatController.isNeedRateRequest() && chatController.getConversationId() > 0) {
                rateButton.setVisibility(View.VISIBLE);
                if (rateButton instanceof LikeButton) {
                    ((LikeButton) rateButton).setOnLikeListener(new OnLikeListener() {
                        @Override
                        public void liked(LikeButton likeButton) {
                            // The flag lets onResume reopen the dialog if the fragment is paused
                            // before the rating is sent.
                            chatController.setShowRateDialog(true);
                            rateRequest.run();
                        }

                        @Override
                        public void disliked(LikeButton likeButton) {
                            // The button is set back to unliked, and its own click handling is
                            // invoked again.
                            likeButton.setLiked(false);
                            likeButton.onClick(likeButton);
                        }
                    });
                } else {
                    rateButton.setOnClickListener(v -> rateRequest.run());
                }
            }
            // The video call needs the showcase's video flag and API level 23 or later, where
            // runtime camera permission applies.
            if(chatController.getShowcase() != null && chatController.getShowcase().isUseVideo() &&
               Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ImageView videoCallButton = chatHolder.getVideoCallButton();
                if (videoCallButton != null && !chatController.isFinished() && chatController.getConversationId() >
                    0) {
                    videoCallButton.setVisibility(View.VISIBLE);
                    videoCallButton.setOnClickListener(v -> {
                        hideKeyboard();
                        // Without camera permission, the call starts later from
                        // onRequestPermissionsResult once the permission is granted.
                        if (Utils.isPermissionGranted(requireContext(), Manifest.permission.CAMERA)) {
                            startVideoCall();
                        } else {
                            requirePermissions(Manifest.permission.CAMERA);
                        }
                    });
                    toolbar = chatHolder.getToolbar();
                }
            }
        }
    }

    /**
     * Reapplies the last saved camera state after the view reloads its camera, and saves that
     * state again because the flag passed is true; it is skipped while no call view is shown.
     */
    private void refreshCamera() {
        if(videoCallView.getVisibility() == View.GONE) {
            return;
        }
        videoCallView.refreshCamera();
        toggleCameraForVideoCall(videoCallView.getCameraLastState(), true);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == VIDEO_CALL_PERMISSION_REQUEST_CODE) {
            // A denied request does nothing, and the user has to press the call button again.
            if (Utils.isGrantResultGranted(grantResults)) {
                startVideoCall();
            }
        }
    }

    /**
     * Puts the controller into activity-result mode before the system dialog appears;
     * needResetChatController reads that mode, so onStop does not reset the chat in the meantime.
     */
    private void requirePermissions(String... permissions) {
        if (chatController != null) {
            chatController.setActivityForResultMode(true);
        }
        requestPermissions(permissions, VIDEO_CALL_PERMISSION_REQUEST_CODE);
    }

    /**
     * Full display size in pixels from the default display; only its width is used, for the height
     * of the call view.
     */
    private Point getDisplaySize() {
        Display display = ((WindowManager)requireContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Handles one message from the call view's script. Signalling types are forwarded to the
     * controller and return without changing the layout, while the two screen-mode types rebuild
     * the view's layout params. On a display 1080 pixels wide, half screen gives a height of 810
     * and weight 0 with the toolbar and holder shown; full screen gives height 0 and weight 1 with
     * both hidden.
     */
    @SuppressLint("WrongConstant")
    private void processMessage(JSMessageItem messageItem) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
        );

        switch (messageItem.getType()) {
            case OFFER:
                chatController.sendOfferForVideoCall(messageItem.getSdp());
                return;
            case CANDIDATE:
                chatController.sendCandidateForVideoCall(messageItem.getSdp());
                return;
            case CAMERA:
                // Camera state coming from the script is saved as the last state before it is
                // forwarded, so refreshCamera can reuse it.
                toggleCameraForVideoCall(messageItem.getSdp(), true);
                return;
            case MICROPHONE:
                chatController.toggleMicrophoneForVideoCall(messageItem.getSdp());
                return;
            case HANGUP:
                // A hangup ends the call locally only, while a reject also sends a reject message
                // through the controller.
                stopVideoCall(false);
                return;
            case REJECT:
                stopVideoCall(true);
                return;
            case HALF_SCREEN_MODE:
                if (toolbar != null) {
                    if (toolbar.getVisibility() != View.VISIBLE) {
                        toolbar.setVisibility(View.VISIBLE);
                    }
                }
                // the video view is three quarters of the display width high
                layoutParams.height = (int) (getDisplaySize().x * 0.75);
                if (fragmentHolder.getVisibility() != View.VISIBLE) {
                    fragmentHolder.setVisibility(View.VISIBLE);
                }
                break;
            case FULL_SCREEN_MODE:
                if (toolbar != null) {
                    toolbar.setVisibility(View.GONE);
                }
                layoutParams.weight = FULL_SCREEN_MODE;
                fragmentHolder.setVisibility(View.GONE);
                break;
            default:
                return;
        }
        videoCallView.setLayoutParams(layoutParams);
    }

    /**
     * Opens the call, and is ignored while the view is already visible. The page URL comes from a
     * string resource, or, when that is empty, from the API host plus "/webview.html";
     * processMessage receives the page's messages. The answer timeout starts here, and the view
     * opens at half-screen size, for example 810 pixels high on a display 1080 pixels wide.
     */
    private void startVideoCall() {
        if (videoCallView.getVisibility() == View.VISIBLE) {
            return;
        }
        // Marked active before the page loads, so that onPause keeps the socket open and only
        // turns the camera off.
        chatController.setVideoCallActive(true);
        String myUrl = getResources().getString(R.string.nchat_video_call_page);
        if (TextUtils.isEmpty(myUrl)) {
            myUrl = chatController.getApiHost() + "/webview.html";
        }
        videoCallView.startVideoCall(this::processMessage, myUrl);
        startTimeoutAnswerVideoCallTimer();
        layoutParams.height = (int) (getDisplaySize().x * 0.75);
        videoCallView.setLayoutParams(layoutParams);
        videoCallView.setVisibility(View.VISIBLE);
        Animation animation =
                AnimationUtils.loadAnimation(getContext(), R.anim.push_in_down);
        videoCallView.startAnimation(animation);
        videoCallView.setFocusable(true);
    }

    /**
     * Closes the call and restores the toolbar and holder. It returns at once when the view is
     * gone, so that its several callers (finished dialog, hangup, timeout, onDestroyView) end a
     * call only once.
     */
    private void stopVideoCall(boolean needSendRejectCallMessage) {
        if (videoCallView.getVisibility() == View.GONE) {
            return;
        }
        chatController.setVideoCallActive(false);
        clearTimeoutAnswerVideoCallTimer();
        if(needSendRejectCallMessage) {
            // The reject message is sent only when requested; a hangup or a reject from the other
            // side passes false.
            chatController.rejectVideoCall();
        }
        if (toolbar != null) {
            if (toolbar.getVisibility() != View.VISIBLE) {
                toolbar.setVisibility(View.VISIBLE);
            }
        }
        if (fragmentHolder.getVisibility() != View.VISIBLE) {
            fragmentHolder.setVisibility(View.VISIBLE);
        }
        videoCallView.setVisibility(View.GONE);
        videoCallView.stopVideoCall();
    }

    /**
     * The flag only controls whether the value is saved as the view's last camera state; the
     * controller is told in every case. clearListeners passes false to turn the camera off without
     * losing the saved state.
     */
    private void toggleCameraForVideoCall(String message, boolean sendMessage) {
        if (sendMessage) {
            videoCallView.saveLastCameraState(message);
        }
        chatController.toggleCameraForVideoCall(message);
    }

    /**
     * Counts down the duration read from the theme attribute. The same value serves as the tick
     * interval and onTick is empty, so only onFinish matters. On expiry the call is ended with a
     * reject message, and a VideoCallError is shown through the controller.
     */
    private void startTimeoutAnswerVideoCallTimer() {
        timeoutAnswerVideoCallTimer = new CountDownTimer(
                Utils.getIntegerFromTheme(requireActivity(), R.attr.nchat_toolbar_video_call_answer_timeout),
                Utils.getIntegerFromTheme(requireActivity(), R.attr.nchat_toolbar_video_call_answer_timeout)) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                stopVideoCall(true);
                String errorMessage = getString(R.string.videocall_answer_timeout_message);
                chatController.showErrorMessage(new VideoCallError(errorMessage), false);
            }
        }.start();
    }

    /**
     * Only hides the call button, while handleOperatorChange is what shows it; the button is
     * hidden when the chat has not started, has finished, or has no conversation id above zero.
     */
    private void hideVideoCallButton() {
        if (chatHolder == null) {
            return;
        }
        if (!chatController.isChatStarted()
                || chatController.isFinished()
                || chatController.getConversationId() <= 0) {
            View videoCallButton = chatHolder.getVideoCallButton();
            if (videoCallButton != null) {
                videoCallButton.setVisibility(View.GONE);
            }
        }
    }

    private void setRateButtonLiked(boolean liked) {
        if (chatHolder != null) {
            View rateButton = chatHolder.rateButton();
            if (rateButton instanceof LikeButton) {
                ((LikeButton) rateButton).setLiked(liked);
            }
        }
    }

    /**
     * Renders the child fragment for a state and records that state; NONE returns before
     * recording, so chatState keeps its previous value.
     */
    private void onChatStateChanged(ChatState state) {
        switch (state) {
            case NONE:
                return;
            case PRECHAT:
                showPrechat();
                break;
            case DIALOG:
                showDialog();
                break;
            case OFFLINE:
                showOffline();
                break;
            case ERROR:
                showErrorView();
                break;
        }
        chatState = state;
    }

    /**
     * Lets the controller release its resources, drops the reference and shuts down the client, so
     * that onChatServiceConnected looks up or starts a controller anew.
     */
    private void resetChatController(boolean disconnectSocket) {
        if (chatController != null) {
            chatController.preDestroy();
        }
        chatController = null;
        ChatClient.get(getContext()).kill(disconnectSocket);
    }

    /**
     * A new dialog discards the current controller and sets up a new one right away.
     */
    private void onNewDialogClicked(View view) {
        resetChatController(true);
        onChatServiceConnected();
    }

    @Override
    public void onStop() {
        super.onStop();

        // A finished chat with no pending rating and no outstanding activity result is torn down
        // when the fragment stops.
        if (needResetChatController() && chatController.isFinished()) {
            resetChatController(true);
        }
        hideKeyboard();
    }

    /**
     * Detaches both listeners so the controller stops calling into a paused fragment. The socket
     * is closed unless a call is active; in that case only the camera is switched to "off", and
     * the saved camera state is kept.
     */
    private void clearListeners() {
        if (chatController != null) {
            chatController.setStateChangeListener(null);
            chatController.setChatFragmentUIChangeListener(null);
            if(!chatController.isVideoCallActive()) {
                chatController.webSocketController.closeSocket();
            } else {
                toggleCameraForVideoCall("off", false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends any visible call and sends a reject message, since the view that hosts the call is
        // going away.
        stopVideoCall(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        clearListeners();
    }

    /**
     * When both the activity and a parent fragment implement IChatHolder, the parent fragment wins
     * because it is checked last.
     */
    private IChatHolder getChatHolder() {
        Fragment parentFragment = getParentFragment();
        IChatHolder holder = null;
        if (getActivity() instanceof IChatHolder) {
            holder = (IChatHolder) getActivity();
        }
        if (parentFragment != null && parentFragment instanceof IChatHolder) {
            holder = (IChatHolder) parentFragment;
        }
        return holder;
    }

    /**
     * Resolves the holder before onResume, whose handlers need it, and applies the theme's
     * typing-indicator visibility, which handleAgentTyping checks later.
     */
    @Override
    public void onStart() {
        super.onStart();
        chatHolder = getChatHolder();
        if (chatHolder != null) {
            TextView textView = chatHolder.getOperatorIsTypingTextView();
            if (textView != null) {
                int visibility = Utils.getBooleanFromTheme(requireContext(), R.attr.nchat_agent_typing_visibility)
                        ? View.VISIBLE
                        : View.GONE;
                textView.setVisibility(visibility);
            }
        }
    }

    private void showDialog() {
        hideErrorView();
        replaceFragmentInFragmentHolder(ChatConversationFragment.newInstance());
    }

    private void showPrechat() {
        hideErrorView();
        replaceFragmentInFragmentHolder(PrechatFragment.newInstance());
    }

    private void showOffline() {
        hideErrorView();
        replaceFragmentInFragmentHolder(ChatOfflineFragment.newInstance());
    }

    private void showErrorView() {
        errorView.setVisibility(View.VISIBLE);
        fragmentHolder.setVisibility(View.GONE);
    }

    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
        fragmentHolder.setVisibility(View.VISIBLE);
    }

    /**
     * The transaction is committed asynchronously, but the new fragment is tracked and given the
     * controller right away, before the transaction runs.
     */
    private void replaceFragmentInFragmentHolder(BaseChatFragment fragment) {
        getChildFragmentManager()
                .beginTransaction()
                .replace(fragmentHolder.getId(), fragment)
                .commit();
        setUpCurrentFragment(fragment);
    }

    /**
     * Every child fragment, new or restored, receives the current controller here.
     */
    private void setUpCurrentFragment(BaseChatFragment fragment) {
        currentFragment = fragment;
        fragment.setChatService(chatController);
    }

    /**
     * Hides the soft keyboard from whichever view has focus; nothing happens when no view is
     * focused.
     */
    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds the arguments that onCreate reads; null values are left out, and onCreate reads them
     * back as null.
     */
    public static ChatFragment newInstance(AuthData authData, Config config, String appToken, String appPushId) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        if (authData != null) {
            args.putParcelable("AUTH_DATA_EXTRA", authData);
        }
        if (appToken != null) {
            args.putString("APP_TOKEN_EXTRA", appToken);
        }
        if (config != null) {
            args.putParcelable("CONFIG_EXTRA", config);
        }
        if (appPushId != null) {
            args.putString("APP_PUSH_ID", appPushId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * isNewConfig is set directly on the instance rather than stored in the arguments.
     */
    public static ChatFragment newInstance(AuthData authData, Config config, String appToken, String appPushId, boolean isNewConfig) {
        ChatFragment fragment = newInstance(authData, config, appToken, appPushId);
        fragment.isNewConfig = isNewConfig;
        return fragment;
    }

    /**
     * Callback type through which the controller pushes UI events; handleUIChanges is registered
     * as this callback.
     */
    public interface ChatFragmentUIChangeListener {
        void onEvent(ChatFragmentChangeEventType eventType);
    }

    /**
     * Events dispatched by handleUIChanges; the values for typing finish, app push id, dialog
     * finish, loading and operator change also make up the full refresh run on a null event.
     */
    public enum ChatFragmentChangeEventType {
        AGENT_FINISH_TYPING,
        AGENT_START_TYPING,
        APP_PUSH_ID,
        DIALOG_FINISH,
        LOADING,
        OPERATOR_CHANGE,
        PRECHAT_SENT,
        RATING,
        RATING_CANCEL,
        WEBRTC_ANSWER,
        WEBRTC_CANDIDATE,
        WEBRTC_REJECT,
        CAMERA_REFRESH,
        WEBRTC_MICROPHONE,
        WEBRTC_CAMERA
    }
}
