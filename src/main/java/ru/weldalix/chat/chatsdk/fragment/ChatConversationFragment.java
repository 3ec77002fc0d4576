/*
 * Runs the chat conversation screen: a message list, an input bar with file, camera, location and
 * voice-record attachments, suggestions, a connection banner and a rating dialog. Chat data comes
 * from the chat controller via Rx subscriptions and listeners that setListeners registers on each
 * resume and clearListeners drops on pause. State that must outlive recreation, such as the voice
 * recorder, the pinned attached record and the playlist manager, lives in the view model. The
 * input controller arrives in onChatServiceConnected, and sync and listener setup are skipped
 * while it is still null. The fragment also acts as the input view's record listener, driving the
 * recorder and turning finished recordings into messages or pinned attachments.
 */
package ru.weldalix.chat.chatsdk.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.activity.ImageViewerActivity;
import ru.weldalix.chat.chatsdk.audioplayer.MediaSourceFactory;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.list.PlayListItemManager;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.view.PlayerView;
import ru.weldalix.chat.chatsdk.audiorecord.VoiceRecordListener;
import ru.weldalix.chat.chatsdk.audiorecord.VoiceRecordSession;
import ru.weldalix.chat.chatsdk.audiorecord.VoiceRecorder;
import ru.weldalix.chat.chatsdk.controller.ChatController;
import ru.weldalix.chat.chatsdk.controller.InputController;
import ru.weldalix.chat.chatsdk.controller.NewEventsData;
import ru.weldalix.chat.chatsdk.controller.PlayRecordsController;
import ru.weldalix.chat.chatsdk.controller.UIChangeType;
import ru.weldalix.chat.chatsdk.controller.VoiceMessageRecordController;
import ru.weldalix.chat.chatsdk.fragment.chathelpers.ChatItemAnimator;
import ru.weldalix.chat.chatsdk.fragment.chathelpers.FileUploadListener;
import ru.weldalix.chat.chatsdk.fragment.chathelpers.ScrollToBottomAnimator;
import ru.weldalix.chat.chatsdk.fragment.chathelpers.ShouldShowScrollToBottom;
import ru.weldalix.chat.chatsdk.fragment.dialog.LocationDialog;
import ru.weldalix.chat.chatsdk.fragment.dialog.StarRateDialog;
import ru.weldalix.chat.chatsdk.model.errors.ChatError;
import ru.weldalix.chat.chatsdk.model.errors.ConnectionError;
import ru.weldalix.chat.chatsdk.model.errors.FileStorageError;
import ru.weldalix.chat.chatsdk.model.errors.PermissionError;
import ru.weldalix.chat.chatsdk.model.event.ChatEvent;
import ru.weldalix.chat.chatsdk.ui.ChatMenu;
import ru.weldalix.chat.chatsdk.ui.ConnectionStateView;
import ru.weldalix.chat.chatsdk.ui.FileInfo;
import ru.weldalix.chat.chatsdk.ui.FileUploadView;
import ru.weldalix.chat.chatsdk.ui.InputView;
import ru.weldalix.chat.chatsdk.ui.conversation.ConversationAdapter;
import ru.weldalix.chat.chatsdk.ui.conversation.ConversationLayoutManager;
import ru.weldalix.chat.chatsdk.ui.conversation.ConversationListItemWrapper;
import ru.weldalix.chat.chatsdk.ui.presentation.audioplayer.list.PlayListItemRecordLoaderFactory;
import ru.weldalix.chat.chatsdk.ui.suggestion.SuggestionsAdapter;
import ru.weldalix.chat.chatsdk.util.FragmentPermissionsHandler;
import ru.weldalix.chat.chatsdk.util.Utils;
import ru.weldalix.chat.chatsdk.util.rx.NextSubscriber;

import rx.subscriptions.CompositeSubscription;

public class ChatConversationFragment extends BaseChatFragment implements VoiceRecordListener {
    public static final String STAR_DIALOG = "STAR_DIALOG";
    /**
     * Request codes for startActivityForResult; onActivityResult tells camera and file-picker
     * results apart by these, and each fits in the 16 bits a fragment request code may use.
     */
    private final int SELECT_FILE_REQUEST_CODE = 35000;
    private final int PHOTO_CAMERA_REQUEST_CODE = 36000;
    private final int VIDEO_CAMERA_REQUEST_CODE = 37000;
    private final String FILE_IMAGE_SUFFIX = ".jpg";
    private final String FILE_VIDEO_SUFFIX = ".mp4";
    /**
     * Bundle key under which cameraFileUri survives process death, so a photo or video result can
     * still be found after the camera app returns.
     */
    private static final String CAMERA_FILE_URI_KEY = "CAMERA_FILE_URI";
    private ChatConversationViewModel viewModel;
    private InputController inputController;
    private RecyclerView list;
    private RecyclerView suggestionsList;
    private SuggestionsAdapter suggestionsAdapter;
    /**
     * Holds the chat controller subscriptions made in setListeners; clearListeners calls clear(),
     * which unsubscribes them but keeps the composite usable for the next resume.
     */
    private CompositeSubscription listenersSubscription = new CompositeSubscription();
    private Button routeToOperatorButton;
    private FileUploadView fileUploadView;
    private InputView inputView;
    private ConnectionStateView connectionStateView;
    private ImageButton scrollToBottom;
    private LinearLayoutManager layoutManager;
    private StarRateDialog starRateDialog;
    private ChatMenu chatMenu;
    /**
     * Output target handed to the camera app; it must be kept because the camera result intent
     * does not carry it back.
     */
    private Uri cameraFileUri;
    /**
     * Previous MotionEvent action seen by the list's touch interceptor, used to spot a DOWN
     * followed directly by an UP (a tap); -1 means nothing seen yet.
     */
    private int lastListMotionEventAction = -1;

    /**
     * True from onCreate until the first onResumeWithChatController, so a full UI sync runs only
     * once per fragment instance rather than on every resume.
     */
    private boolean recreating;

    private VoiceMessageRecordController voiceMessageRecordController;
    private VoiceRecorder voiceRecorder;
    private FragmentPermissionsHandler recordAudioPermissionsHandler;
    private FragmentPermissionsHandler photoCameraPermissionsHandler;
    private FragmentPermissionsHandler videoCameraPermissionsHandler;
    private FragmentPermissionsHandler readExternalStoragePermissionsHandler;
    private FragmentPermissionsHandler geoPermissionsHandler;

    private PlayListItemManager playListItemManager;
    private PlayRecordsController playRecordsController;

    private View inlineWelcomeView;
    private TextView inlineWelcomeTextView;

    /**
     * Monotonic clock reading that keeps counting during deep sleep and is unaffected by changes
     * to the wall clock.
     */
    private static long now() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Scrolls to the bottom only when new chat events land at the end of the list. The loop counts
     * trailing non-event rows (footers such as error or history rows) as endIndex. Example: items
     * [e,e,e,eNew,f1,f2] after one event is inserted at 3: endIndex is 2, so 6 - 2 = 4 equals 3 +
     * 1 and the list scrolls. Two history events inserted at 0 give 0 + 2 = 2, which is not 4, so
     * the position is kept.
     */
    private final RecyclerView.AdapterDataObserver bottomScroller = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            ConversationAdapter adapter = (ConversationAdapter) list.getAdapter();
            if (adapter == null) {
                return;
            }
            List<ConversationListItemWrapper> items = adapter.getCurrentList();
            int endIndex = 0;

            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).type == ConversationListItemWrapper.Type.ChatEvent) {
                    break;
                }

                endIndex++;
            }

            final boolean newEventIsInserted = adapter.getItemCount() - endIndex == positionStart + itemCount;
            if (newEventIsInserted) {
                scrollToBottom();
            }
        }
    };

    /**
     * Creates the fragment with an empty arguments bundle, so code reading getArguments() gets a
     * bundle rather than null.
     */
    public static ChatConversationFragment newInstance() {
        ChatConversationFragment fragment = new ChatConversationFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The playlist manager comes from the view model, so it survives rotation. It is cleared
        // only on a fresh start, when savedInstanceState is null.
        playListItemManager = viewModel.getPlayListItemManager();

        if (savedInstanceState == null) {
            playListItemManager.clear();
        }

        // Each time a new view lifecycle owner appears, the record-availability and play-error
        // observers are bound to it, so they stop with that view and are bound again for the next
        // one.
        getViewLifecycleOwnerLiveData().observe(getViewLifecycleOwner(), viewLifecycleOwner -> {
            if (viewLifecycleOwner != null) {
                viewModel.recordAvailability().observe(
                        viewLifecycleOwner,
                        recordAvailable -> inputView.setRecordAvailable(recordAvailable == Boolean.TRUE, true)
                );

                //noinspection ConstantConditions
                if (playRecordsController != null) {
                    playRecordsController.getError().observe(viewLifecycleOwner, this::showRecordPlayError);
                }
            }
        });
        // Work done only on the first creation: start clearing stored voice records in the
        // background, and ask for RECORD_AUDIO if the view model reports that recording is
        // possible.
        if (savedInstanceState == null) {
            viewModel.getVoiceRecordsStorage().startBackgroundClear(
                    requireActivity().getApplicationContext());

            if (viewModel.checkRecordAvailable()) {
                recordAudioPermissionsHandler.requirePermissions();
            }
        }

        // Reuses the controller already attached as the manager's listener after recreation, or
        // creates and attaches a new one. The cast assumes any listener set on the manager is a
        // PlayRecordsController.
        if (playRecordsController == null) {
            playRecordsController = (PlayRecordsController) playListItemManager.getListener();
            if (playRecordsController == null) {
                playRecordsController = new PlayRecordsController();
                playListItemManager.setListener(playRecordsController);
            }
        }

        voiceRecorder = viewModel.getVoiceRecorder();
        // If recording continued across recreation, the pinned recording UI is rebuilt once the
        // new view reaches ON_RESUME, and the observer removes itself so this happens only once.
        // Otherwise any pinned record kept in the view model is shown again in attached mode.
        if (voiceRecorder != null && voiceRecorder.isRecording()) {
            getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        source.getLifecycle().removeObserver(this);
                        restorePinnedRecordingMode();
                    }
                }
            });
        } else {
            AttachedRecord attachedRecord = viewModel.getAttachedRecord();
            if (attachedRecord != null) {
                inputView.setIsInRecordAttachedMode(true);
                adjustUiToAttachedRecordMode(attachedRecord, inputView.getAttachedRecordPlayerViewInterface());
            }
        }
        // A recording error reported by the view model cancels the record UI and shows a toast.
        viewModel.getVoiceRecordingErrorEvent()
                .observe(getViewLifecycleOwner(), event -> {
                    inputView.cancelRecording();
                    showRecordErrorMessage();
                });
    }

    /**
     * Binds the record's play manager to a player view so its play state shows there;
     * onDestroyView and onDeleteAttachedRecord unbind it.
     */
    private void adjustUiToAttachedRecordMode(@NonNull AttachedRecord attachedRecord, @NonNull PlayerView playerView) {
        attachedRecord.playManager.bindView(playerView);
    }

    /**
     * Posted so it runs after the input view is laid out. Recording is checked again inside
     * because it may have stopped between the resume and this post; the elapsed time lets the
     * timer resume from the right value.
     */
    private void restorePinnedRecordingMode() {
        inputView.post(() -> {
            if (voiceRecorder.isRecording()) {
                int durationMillis = viewModel.getRecordingDurationMillis();
                inputView.restorePinnedRecordingMode(durationMillis);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraFileUri = savedInstanceState.getParcelable(CAMERA_FILE_URI_KEY);
        }
        // The view model is scoped to this fragment, so it outlives configuration changes but not
        // the fragment itself.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory((Application) requireContext()
                .getApplicationContext()))
                .get(ChatConversationViewModel.class);
        viewModel.readConfig(requireActivity());

        // After recreation, a rating dialog that was showing is found again by its tag so
        // showRateDialog reuses it instead of adding a second one.
        starRateDialog = (StarRateDialog) getParentFragmentManager().findFragmentByTag(STAR_DIALOG);

        recreating = true;

        // Permission handlers are built in onCreate, before the fragment is started, which is the
        // point by which androidx expects permission result registrations to exist.
        preparePermissionsHandlers();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CAMERA_FILE_URI_KEY, cameraFileUri);
    }

    /**
     * Each handler pairs a permission set with a grant action and a deny action. Except for audio,
     * a denial puts focus back on the input and reports a PermissionError. The audio handler only
     * tells the view model the result, plus an error on denial.
     */
    private void preparePermissionsHandlers() {
        geoPermissionsHandler = new FragmentPermissionsHandler(
                this,
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                },
                () -> {
                    sendLocation();
                    return Unit.INSTANCE;
                },
                () -> {
                    setFocusOnInputView();
                    showErrorMessage(new PermissionError(getString(R.string.nchat_permission_for_location_denied)));
                    return Unit.INSTANCE;
                }
        );

        recordAudioPermissionsHandler = new FragmentPermissionsHandler(
                this,
                new String[]{
                        Manifest.permission.RECORD_AUDIO
                },
                () -> {
                    viewModel.onRecordAudioPermissionResult(true);
                    return Unit.INSTANCE;
                },
                () -> {
                    viewModel.onRecordAudioPermissionResult(false);
                    showErrorMessage(new PermissionError(getString(R.string.nchat_permission_for_record_audio_denied)));
                    return Unit.INSTANCE;
                }
        );

        photoCameraPermissionsHandler = new FragmentPermissionsHandler(
                this,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                () -> {
                    openPhotoCamera();
                    return Unit.INSTANCE;
                },
                () -> {
                    setFocusOnInputView();
                    showErrorMessage(new PermissionError(getString(R.string.nchat_permission_for_photo_denied)));
                    return Unit.INSTANCE;
                }
        );

        videoCameraPermissionsHandler = new FragmentPermissionsHandler(
                this,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                () -> {
                    openVideoCamera();
                    return Unit.INSTANCE;
                },
                () -> {
                    setFocusOnInputView();
                    showErrorMessage(new PermissionError(getString(R.string.nchat_permission_for_video_denied)));
                    return Unit.INSTANCE;
                }
        );

        readExternalStoragePermissionsHandler = new FragmentPermissionsHandler(
                this,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                },
                () -> {
                    selectFileAttach();
                    return Unit.INSTANCE;
                },
                () -> {
                    setFocusOnInputView();
                    showErrorMessage(new PermissionError(getString(R.string.nchat_permission_for_read_files_denied)));
                    return Unit.INSTANCE;
                }
        );
    }

    @Override
    public void onChatServiceConnected() {
        // Supplies the input controller that onSyncUIOnResume, setListeners and most click
        // handlers need; until this runs they do nothing.
        inputController = chatController.getInputController();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.nchat_fragment_chat_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Looks up every view and wires its click and text listeners to the input and chat
     * controllers. Listeners that reach a controller check it for null, because the service may
     * connect after the view is built.
     */
    private void initViews(@NonNull View view) {
        fileUploadView = (FileUploadView) findViewById(R.id.file_upload_view);
        fileUploadView.setRemoveAttachClickListener(v -> removeAttachFile());

        routeToOperatorButton = (Button) findViewById(R.id.route_to_operator);
        routeToOperatorButton.setOnClickListener(v -> onRouteToOperatorClicked(v));

        connectionStateView = (ConnectionStateView) findViewById(R.id.connection_state);

        inlineWelcomeView = findViewById(R.id.inline_welcome_view);
        inlineWelcomeTextView = (TextView) inlineWelcomeView.findViewById(R.id.welcome_text);

        scrollToBottom = (ImageButton) findViewById(R.id.scroll_to_bottom);
        scrollToBottom.setVisibility(View.GONE);
        scrollToBottom.setOnClickListener(v -> scrollToBottom());

        inputView = (InputView) findViewById(R.id.input_view);
        chatMenu = (ChatMenu) findViewById(R.id.chat_menu);

        // Sending with null text submits what the input controller holds as current text, then
        // ends the visitor typing state.
        inputView.setSendButtonClickListener(() -> {
            if (inputController != null) {
                inputController.submit(null, false, null);
                chatController.stopVisitorTyping();
            }
        });

        // Each text change is copied into the input controller and marks the visitor as typing.
        inputView.setTextChangeListener(s -> {
            if (inputController != null) {
                inputController.setCurrentText(s);
                chatController.startVisitorTyping();
            }
        });

        inputView.setRecordListener(this);

        // Opening the attach menu also hides the keyboard and makes the root view focusable so it
        // gets key events. The back key then closes the menu first and only otherwise passes back
        // to the activity.
        inputView.setAttachClickListener(attachView -> {
            chatMenu.showMenu();

            if (inputController != null) {
                inputController.setShowChatMenu(true);
            }

            Utils.hideKeyboard(requireActivity());

            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (chatMenu.menuIsVisible()) {
                        chatMenu.hideMenu();
                        if (inputController != null) {
                            inputController.setShowChatMenu(false);
                        }

                        return true;
                    } else {
                        requireActivity().onBackPressed();
                    }
                }
                return false;
            });
        });

        // The photo, video and document items share one pattern: if the permissions are already
        // granted, mark the controller as awaiting an activity result and launch at once;
        // otherwise ask for them, and the handler's grant callback launches. The menu state is
        // reset in both cases.
        chatMenu.setMenuItemPhotoClickListener(v -> {
            if (Utils.isPermissionGranted(requireContext(), Manifest.permission.CAMERA) && Utils.isPermissionGranted(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (chatController != null) {
                    chatController.setActivityForResultMode(true);
                }

                openPhotoCamera();
            } else {
                photoCameraPermissionsHandler.requirePermissions();
            }

            if (inputController != null) {
                inputController.setShowChatMenu(false);
            }
        });

        chatMenu.setMenuItemVideoClickListener(v -> {
            if (Utils.isPermissionGranted(requireContext(), Manifest.permission.CAMERA) && Utils.isPermissionGranted(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (chatController != null) {
                    chatController.setActivityForResultMode(true);
                }

                openVideoCamera();
            } else {
                videoCameraPermissionsHandler.requirePermissions();
            }

            if (inputController != null) {
                inputController.setShowChatMenu(false);
            }
        });

        chatMenu.setMenuItemDocumentClickListener(v -> {
            if (Utils.isPermissionGranted(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (chatController != null) {
                    chatController.setActivityForResultMode(true);
                }

                selectFileAttach();
            } else {
                readExternalStoragePermissionsHandler.requirePermissions();
            }

            if (inputController != null) {
                inputController.setShowChatMenu(false);
            }
        });

        // When location is off, or there is no input controller, a dialog is shown; its fragment
        // result with actionKey 0 opens the system location settings. Otherwise permissions are
        // checked and the location is sent.
        chatMenu.setMenuItemLocationClickListener(v -> {
            if (inputController == null || !inputController.isLocationEnabled(getContext())) {
                LocationDialog locationDialog = new LocationDialog();
                locationDialog.show(getChildFragmentManager(), null);

                getChildFragmentManager().setFragmentResultListener("requestKey", this, (requestKey, bundle) -> {
                    int result = bundle.getInt("actionKey");
                    if (result == 0) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });
            } else {
                getPermissionsAndSendLocation();
            }

            if (inputController != null) {
                inputController.setShowChatMenu(false);
            }
        });

        chatMenu.setMenuCancelButtonClickListener(v -> {
            if (inputController != null) {
                inputController.setShowChatMenu(false);
            }
        });

        suggestionsList = (RecyclerView) findViewById(R.id.suggestions);
        suggestionsAdapter = new SuggestionsAdapter();
        suggestionsList.setAdapter(suggestionsAdapter);

        list = (RecyclerView) findViewById(R.id.list);

        // Stacking from the end keeps a short conversation aligned to the bottom, next to the
        // input.
        layoutManager = new ConversationLayoutManager(view.getContext(), list);
        layoutManager.setStackFromEnd(true);
        list.setLayoutManager(layoutManager);
        list.setItemAnimator(new ChatItemAnimator());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listeners added here on every resume; clearListeners removes the scroll listeners on
        // pause, so they do not pile up.
        list.addOnScrollListener(new ShouldShowScrollToBottom() {

            final ScrollToBottomAnimator scrollToBottomAnimator = new ScrollToBottomAnimator(ChatConversationFragment.this.scrollToBottom);

            @Override
            public void shouldShow(boolean should) {
                scrollToBottomAnimator.show(should);
            }
        });

        list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Loads older history once the first visible item is position 0 or 1, that is near
                // the top. The isLoading check stops a new request firing on every scroll step
                // while one is running.
                if (chatController != null && chatController.isHasHistory() && !chatController.isLoading() && layoutManager.findFirstVisibleItemPosition() < 2) {
                    onLoadHistoryButtonClicked(recyclerView);
                }
            }
        });

        // A tap (DOWN then UP) on the list hides the keyboard. Returning false never steals the
        // gesture from the items.
        list.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (lastListMotionEventAction == MotionEvent.ACTION_DOWN && e.getAction() == MotionEvent.ACTION_UP) {
                    Utils.hideKeyboard(getActivity());
                }

                lastListMotionEventAction = e.getAction();

                return false;
            }
        });
    }

    /**
     * Order matters: the UI is synced before the subscriptions start, and recreating is cleared
     * after, so later resumes skip the full sync.
     */
    @Override
    public void onResumeWithChatController(@NonNull ChatController chatController) {
        onSyncUIOnResume();
        setListeners();
        recreating = false;
    }

    /**
     * With changed auth data the adapter is swapped for a new one built from the new showcase, and
     * everything is synced. Otherwise an existing adapter is kept, and a full sync runs only on
     * the first resume after onCreate.
     */
    private void onSyncUIOnResume() {
        if (chatController.getShowcase() != null && inputController != null) {
            if (chatController.isAuthDataChanged()) {
                list.swapAdapter(getConversationAdapter(), true);
                chatController.setAuthDataChanged(false);
                syncUI(UIChangeType.ALL);
                onInputFormChanged();
            } else {
                if (list.getAdapter() == null) {
                    list.setAdapter(getConversationAdapter());
                }
                if (recreating) {
                    syncUI(UIChangeType.ALL);
                }
                onInputFormChanged();
            }
        }
    }

    /**
     * Builds the list adapter and registers bottomScroller on it before filling it, so the first
     * batch of events already triggers the scroll to the bottom.
     */
    private ConversationAdapter getConversationAdapter() {
        ConversationAdapter conversationAdapter = new ConversationAdapter(
                getActivity(),
                this::openActivity,
                chatController.getShowcase(),
                chatController.getFileController(),
                playListItemManager,
                createPlayListItemRecordLoaderFactory()
        );

        conversationAdapter.registerAdapterDataObserver(bottomScroller);
        conversationAdapter.showChatEvents(chatController.getChatEvents());

        conversationAdapter.setButtonListener(inputController::onButtonClick);
        conversationAdapter.setOnHistoryButtonClickListener(view -> onLoadHistoryButtonClicked(view));
        conversationAdapter.setMessageShownListener(event -> onMessageShown(event));

        return conversationAdapter;
    }

    private PlayListItemRecordLoaderFactory createPlayListItemRecordLoaderFactory() {
        return new PlayListItemRecordLoaderFactory(
                requireContext().getApplicationContext(),
                viewModel.getVoiceRecordsStorage(),
                chatController.getFileController(),
                new MediaSourceFactory(requireContext().getApplicationContext())
        );
    }

    /**
     * ALL falls through into ERROR, so it runs buttons, state and error sync; ERROR, BUTTONS and
     * STATE each run only their own step.
     */
    private void syncUI(@NonNull UIChangeType uiChangeType) {
        switch (uiChangeType) {
            case ALL:
                syncButtons();
                syncState();
            case ERROR:
                syncError();
                break;
            case BUTTONS:
                syncButtons();
                break;
            case STATE:
                syncState();
                break;
        }
    }

    /**
     * Wires all controller callbacks and subscriptions for the time the fragment is resumed. The
     * adapter listeners are set again here because clearListeners nulls them on pause.
     */
    private void setListeners() {
        if (chatController != null && inputController != null) {
            inputController.setListener(() -> onInputFormChanged());
            // An empty suggestion list hides the strip; a non-empty one shows it and replaces its
            // contents.
            inputController.setSuggestionsListener(suggestions -> {
                if (suggestions.isEmpty()) {
                    suggestionsList.setVisibility(View.GONE);
                } else {
                    suggestionsList.setVisibility(View.VISIBLE);
                    suggestionsAdapter.setChatSuggestionList(suggestions);
                }
            });
            suggestionsAdapter.setSuggestionClickListener(suggestion -> {
                if (inputController != null) {
                    inputController.submit(suggestion.getText(), false, null);
                }
            });
            inputController.setSubmitFailedListener(this::showErrorMessage);
            inputController.setFileUploadListener(new FileUploadListener(fileUploadView));

            listenersSubscription.add(
                    chatController.subscribeToNewEvents(
                            NextSubscriber.create(this::onNewEvents)
                    )
            );
            listenersSubscription.add(
                    chatController.subscribeToUiChanges(
                            NextSubscriber.create(this::syncUI)
                    )
            );
            listenersSubscription.add(
                    chatController.subscribeToMessageStatuses(
                            NextSubscriber.create(this::onMessagesStatusChanged)
                    )
            );
            chatController.setAuthDataForcedChangeListener(this::onAuthDataForcedChange);


            ConversationAdapter conversationAdapter = (ConversationAdapter) list.getAdapter();
            if (conversationAdapter != null) {
                conversationAdapter.setButtonListener(inputController::onButtonClick);
                conversationAdapter.setOnHistoryButtonClickListener(view -> onLoadHistoryButtonClicked(view));
                conversationAdapter.setMessageShownListener(event -> onMessageShown(event));
            }
        }
    }

    /**
     * Runs when the controller forces new auth data: the flag is reset, the adapter is created or
     * refreshed, the UI fully synced and the listeners registered again.
     */
    private void onAuthDataForcedChange() {
        if (chatController.getShowcase() != null && inputController != null) {
            chatController.setAuthDataChanged(false);
            if (list.getAdapter() == null) {
                list.setAdapter(getConversationAdapter());
            } else {
                list.getAdapter().notifyDataSetChanged();
            }
            syncUI(UIChangeType.ALL);
            onInputFormChanged();
            setListeners();
        }
    }

    /**
     * Mirrors the input controller's state onto the input bar. The steps run in order and later
     * ones override earlier ones: the input is first blocked while connecting or blocked, then
     * blocked again during an upload, or forced open when no file is attached. An attached file
     * also blocks further attachments and shows the upload view.
     */
    private void onInputFormChanged() {
        if (inputController != null) {
            if (!inputController.isHidden()) {
                inputView.setVisibility(View.VISIBLE);
                inputView.setText(inputController.getCurrentText());
                inputView.setInputBlocked(inputController.isSocketConnecting() || inputController.isInputBlocked());
                inputView.setAttachBlocked(inputController.isInputBlocked() || inputController.isAttachBlocked() || inputController.getAttachedFile() != null);
                inputView.handleAttachSelected(inputController.getAttachedFile() != null);

                if (inputController.getAttachedFile() != null) {
                    fileUploadView.setVisibility(View.VISIBLE);
                    fileUploadView.setFile(inputController.getAttachedFile());
                    if (inputController.isUploading()) {
                        inputView.setInputBlocked(true);
                        inputView.handleAttachSelected(false);
                    }
                } else {
                    fileUploadView.setVisibility(View.GONE);
                    inputView.setInputBlocked(false);
                }

                // Restores the attach menu if the controller says it should be open but the view
                // is not showing it, for example after recreation.
                if (inputController.chatMenuIsShow() && chatMenu.getVisibility() != View.VISIBLE) {
                    chatMenu.showMenu();
                }
            } else {
                inputView.setVisibility(View.GONE);
                fileUploadView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Selecting a null file clears the attachment; the input controller's listener then calls
     * onInputFormChanged to hide the upload view.
     */
    private void removeAttachFile() {
        if (inputController != null) {
            inputController.selectFile(null);
        }
    }

    /**
     * The adapter is given the whole event list every time, not just the new events.
     */
    private void onNewEvents(final NewEventsData newEventsData) {
        ConversationAdapter adapter = (ConversationAdapter) list.getAdapter();
        if (adapter == null) {
            return;
        }
        adapter.showChatEvents(chatController.getChatEvents());

        // The inline prechat depends on the event count, so it is refreshed only when history
        // events arrived.
        if (newEventsData.historyEventsQuantity != 0) {
            syncInlinePrechat();
        }

        // если в списке есть видимые элементы и кнопка истории/ошибки отобразилась, то ее нужно загружать
        if (layoutManager.getChildCount() == layoutManager.findLastVisibleItemPosition() + 1 && chatController.isHasHistory()) {
            onLoadHistoryButtonClicked(null);
        }
    }

    /**
     * The changed positions are not used; the whole event list is handed to the adapter again.
     */
    private void onMessagesStatusChanged(final List<Integer> listPositionsUpdated) {
        ConversationAdapter adapter = (ConversationAdapter) list.getAdapter();
        if (adapter == null) {
            return;
        }

        adapter.showChatEvents(chatController.getChatEvents());
    }

    /**
     * Posted so positions reflect the layout after the shown message is drawn. The last completely
     * visible position is clamped to the list size, then the search walks back to the nearest
     * ChatEvent row. For example, position 7 with 5 items starts at 4; if rows 4 and 3 are
     * footers, row 2's event is marked read. A result of -1 (nothing fully visible) skips the loop
     * and marks nothing.
     */
    private void onMessageShown(ChatEvent event) {
        if (chatController != null) {
            list.post(() -> {
                LinearLayoutManager listLayoutManager = (LinearLayoutManager) list.getLayoutManager();
                ConversationAdapter adapter = (ConversationAdapter) list.getAdapter();
                if (listLayoutManager != null && adapter != null) {
                    int position = listLayoutManager.findLastCompletelyVisibleItemPosition();
                    List<ConversationListItemWrapper> items = adapter.getCurrentList();
                    if (position >= items.size()) {
                        position = items.size() - 1;
                    }

                    // последнее полностью видимое событие чата отмечается прочитанным
                    ChatEvent lastVisibleEvent = null;
                    for (; position >= 0; position--) {
                        if (items.get(position).type == ConversationListItemWrapper.Type.ChatEvent) {
                            lastVisibleEvent = (ChatEvent) items.get(position).item;
                            break;
                        }
                    }

                    if (lastVisibleEvent != null) {
                        chatController.markMessageRead(lastVisibleEvent.getId());
                    }
                }
            });
        }
    }

    private void onLoadHistoryButtonClicked(@Nullable View view) {
        if (chatController != null) {
            chatController.loadHistory();
        }
    }

    private void onRouteToOperatorClicked(View view) {
        if (chatController != null) {
            chatController.routeToOperator();
        }
    }

    /**
     * Posted so it runs after pending adapter updates are laid out and the last index includes the
     * new items.
     */
    private void scrollToBottom() {
        list.post(() -> {
            ConversationAdapter adapter = (ConversationAdapter) list.getAdapter();
            list.scrollToPosition(adapter.getItemCount() - 1);
        });
    }

    private void showFragmentWelcomeView(boolean needShowWelcome, String welcomeText) {
        if (needShowWelcome) {
            inlineWelcomeView.setVisibility(View.VISIBLE);
            inlineWelcomeTextView.setVisibility(View.VISIBLE);
            inlineWelcomeTextView.setText(welcomeText);
        } else {
            inlineWelcomeView.setVisibility(View.GONE);
            inlineWelcomeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the route-to-operator button from controller state; without an adapter only the button
     * is updated.
     */
    private void syncButtons() {
        routeToOperatorButton.setVisibility(chatController.isShowRouteToOperatorButton() ? View.VISIBLE : View.GONE);
        if (list.getAdapter() == null) {
            return;
        }
        ((ConversationAdapter) list.getAdapter()).setHistoryAvailable(chatController.isHasHistory());
    }

    /**
     * Puts the controller's error into the adapter. If an error row is now shown, a one-shot
     * observer scrolls to the bottom on the next adapter change of any kind and then unregisters
     * itself, so the new row comes into view.
     */
    private void syncError() {
        ConversationAdapter conversationAdapter = (ConversationAdapter) list.getAdapter();
        if (conversationAdapter == null) {
            return;
        }
        conversationAdapter.setErrorMessage(chatController.getErrorMessage());

        if (conversationAdapter.isErrorAvailable()) {
            conversationAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    scrollToBottom();
                    conversationAdapter.unregisterAdapterDataObserver(this);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    scrollToBottom();
                    conversationAdapter.unregisterAdapterDataObserver(this);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    scrollToBottom();
                    conversationAdapter.unregisterAdapterDataObserver(this);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    scrollToBottom();
                    conversationAdapter.unregisterAdapterDataObserver(this);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    scrollToBottom();
                    conversationAdapter.unregisterAdapterDataObserver(this);
                }
            });
        }
    }

    /**
     * Applies only in inline prechat mode. Once the chat has started, neither welcome is shown.
     * Before that, if events exist the welcome moves into the list; with no events the separate
     * welcome view is shown, but only if its text is not empty.
     */
    private void syncInlinePrechat() {
        ConversationAdapter adapter = (ConversationAdapter) list.getAdapter();
        if (adapter == null) {
            return;
        }
        if (chatController.isPrechatInline()) {
            if (chatController.isChatStarted()) {
                showFragmentWelcomeView(false, "");
                adapter.setInlinePrechat(false, "");
            } else if (chatController.getChatEvents().size() > 0) {
                showFragmentWelcomeView(false, "");
                adapter.setInlinePrechat(true, chatController.getWelcomeText());
            } else {
                adapter.setInlinePrechat(false, "");
                String welcomeText = chatController.getWelcomeText();
                showFragmentWelcomeView(!TextUtils.isEmpty(welcomeText), welcomeText);
            }
        }
    }

    /**
     * Maps the controller's connection state onto the input and the banner. NONE drops a
     * connection error, hides the banner and then falls through into CONNECTED, which unblocks
     * input and clears a connection error. ERROR adds a disconnect error only when no other error
     * is shown. The inline prechat is refreshed after every state.
     */
    private void syncState() {
        switch (chatController.getState()) {
            case CONNECTING:
                if (inputController != null) {
                    inputController.setSocketConnecting(true);
                }
                connectionStateView.setState(ConnectionStateView.ConnectionState.CONNECTING);
                break;
            case NONE:
                if (chatController != null && chatController.getErrorMessage() instanceof ConnectionError) {
                    chatController.hideErrorMessage();
                }
                connectionStateView.setVisibility(View.GONE);
            case CONNECTED:
                if (inputController != null) {
                    inputController.setSocketConnecting(false);
                }
                if (chatController != null && chatController.getErrorMessage() instanceof ConnectionError) {
                    chatController.hideErrorMessage();
                }
                connectionStateView.setState(ConnectionStateView.ConnectionState.CONNECTED);
                break;
            case ERROR:
                if (chatController != null && chatController.getErrorMessage() == null) {
                    chatController.showErrorMessage(
                            new ConnectionError(getString(R.string.nchat_connection_state_disconnected)),
                            true
                    );
                }
                connectionStateView.setState(ConnectionStateView.ConnectionState.DISCONNECTED);
                break;
        }
        syncInlinePrechat();
    }

    /**
     * Marks the controller as being in activity-for-result mode before opening the full-screen
     * image viewer.
     */
    private void openActivity(ImageView view, String imageUrl) {
        if (chatController != null) {
            chatController.setActivityForResultMode(true);
        }

        ImageViewerActivity.start(requireActivity(), view, imageUrl);
    }

    /**
     * Creates an empty file in public storage and passes its FileProvider URI as EXTRA_OUTPUT, so
     * the camera writes there. The URI is kept in cameraFileUri for onActivityResult. If no file
     * can be created, a toast is shown and no camera opens.
     */
    private void openPhotoCamera() {
        File photoFile = createFile(
                String.valueOf(Utils.getStringFromTheme(
                        requireActivity(),
                        R.attr.ncchat_chat_image_directory_name
                )),
                FILE_IMAGE_SUFFIX
        );

        if (photoFile != null) {
            cameraFileUri = getFileUriFromFileProvider(photoFile);

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);

            startActivityForResult(takePictureIntent, PHOTO_CAMERA_REQUEST_CODE);
        } else {
            showToast(getString(R.string.nchat_open_camera_error_message));
        }
    }

    /**
     * Like the photo path, but also passes the theme's video quality and the chat's maximum file
     * size as the recording size limit.
     */
    private void openVideoCamera() {
        File videoFile = createFile(
                String.valueOf(Utils.getStringFromTheme(requireActivity(), R.attr.ncchat_chat_video_directory_name)),
                FILE_VIDEO_SUFFIX
        );

        if (videoFile != null) {
            cameraFileUri = getFileUriFromFileProvider(videoFile);

            int videoQuality = Utils.getIntegerFromTheme(requireActivity(), R.attr.nchat_menu_item_video_quality);
            Intent recordVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    .putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality)
                    .putExtra(MediaStore.EXTRA_SIZE_LIMIT, chatController.getMaxFileSize())
                    .putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri);

            startActivityForResult(recordVideoIntent, VIDEO_CAMERA_REQUEST_CODE);
        } else {
            showToast(getString(R.string.nchat_open_camera_error_message));
        }
    }

    /**
     * The authority must match a provider declared in the app manifest, or getUriForFile throws.
     */
    private Uri getFileUriFromFileProvider(File file) {
        Context context = requireContext();
        return FileProvider.getUriForFile(context, Utils.getFileProviderAuthority(context), file);
    }

    /**
     * Path is root/<theme directory>/<prefix><random>.<suffix>. The prefix is the current time
     * formatted with the theme's mask, and createTempFile adds digits so each call gives a new
     * name. Any failing step, including an IOException, yields null.
     */
    private File createFile(String fileDirectoryName, String fileSuffix) {
        File rootDirectory = createRootDirectory();
        if (rootDirectory != null) {
            File fileDirectory = createDataDirectory(rootDirectory, fileDirectoryName);

            if (fileDirectory != null) {
                String fileMaskFormatBackground = String.valueOf(Utils.getStringFromTheme(
                        requireActivity(),
                        R.attr.ncchat_chat_mask_file_name
                ));

                String timeStamp = new SimpleDateFormat(fileMaskFormatBackground, Locale.getDefault()).format(new Date());
                try {
                    return File.createTempFile(timeStamp, fileSuffix, fileDirectory);
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    private File createRootDirectory() {
        File rootDirectory = Environment.getExternalStoragePublicDirectory(String.valueOf(Utils.getStringFromTheme(
                requireActivity(),
                R.attr.ncchat_chat_root_directory_name
        )));

        // mkdirs returns false when the directory already exists, so exists() is checked too; null
        // only when the directory is missing and could not be created.
        return rootDirectory.mkdirs() || rootDirectory.exists() ? rootDirectory : null;
    }

    private File createDataDirectory(File rootDirectory, String fileDirectoryName) {
        File fileDirectory = new File(rootDirectory + "/" + fileDirectoryName);

        return fileDirectory.mkdirs() || fileDirectory.exists() ? fileDirectory : null;
    }

    /**
     * Opens a chooser for any openable content type; the result arrives in onActivityResult under
     * SELECT_FILE_REQUEST_CODE.
     */
    private void selectFileAttach() {
        Intent selectFileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        selectFileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        selectFileIntent.setType("*/*");

        startActivityForResult(selectFileIntent, SELECT_FILE_REQUEST_CODE);
    }

    /**
     * On success, camera results read the saved cameraFileUri and picker results read the returned
     * URI; both then leave activity-for-result mode. Nothing is processed without an input
     * controller. A cancelled camera run deletes the empty file created for it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (inputController != null) {
                switch (requestCode) {
                    case PHOTO_CAMERA_REQUEST_CODE:
                    case VIDEO_CAMERA_REQUEST_CODE:
                        fileProcessingByUri(cameraFileUri);

                        if (chatController != null) {
                            chatController.setActivityForResultMode(false);
                        }

                        break;
                    case SELECT_FILE_REQUEST_CODE:
                        fileProcessingByUri(data.getData());

                        if (chatController != null) {
                            chatController.setActivityForResultMode(false);
                        }

                        break;
                }
            }
        }

        if (resultCode == Activity.RESULT_CANCELED && (requestCode == PHOTO_CAMERA_REQUEST_CODE || requestCode == VIDEO_CAMERA_REQUEST_CODE)) {
            //noinspection ConstantConditions
            requireContext().getContentResolver().delete(cameraFileUri, null, null);
        }
    }

    /**
     * Checks a chosen file against the chat limit before attaching it. A negative maximum means no
     * limit. Example: maximum 10485760 and file size 12000000 gives a FileStorageError naming the
     * limit in readable units, and the file is not selected.
     */
    private void fileProcessingByUri(Uri uri) {
        ChatError chatError = null;

        FileInfo fileInfo = getFileInfo(uri);

        if (fileInfo != null) {
            long maxSize = chatController.getMaxFileSize();

            if (maxSize < 0 || fileInfo.size <= maxSize) {
                inputController.selectFile(fileInfo);
            } else {
                chatError = new FileStorageError(String.format(
                        getString(R.string.nchat_max_upload_size),
                        Utils.humanReadableByteCount(maxSize, requireContext().getResources()))
                );
            }
        } else {
            chatError = new FileStorageError(getString(R.string.nchat_cant_choose_file));
        }

        if (chatError != null) {
            showErrorMessage(chatError);
        }
    }

    /**
     * Reads the display name and size from the first row of the content query and the MIME type
     * from the resolver. A null cursor gives null, which the caller reports as a file that cannot
     * be chosen. The cursor is always closed.
     */
    private FileInfo getFileInfo(@NonNull Uri uri) {
        ContentResolver contentResolver = requireContext().getContentResolver();

        String mimeType = contentResolver.getType(uri);
        Cursor cursor = contentResolver.query(uri, null, null, null, null);

        try {
            if (cursor == null) {
                return null;
            } else {
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

                cursor.moveToFirst();

                long size = cursor.getLong(sizeIndex);
                String name = cursor.getString(nameIndex);

                return new FileInfo(uri, name, size, mimeType);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Passing false, unlike the connection error in syncState, shows the error through the
     * controller.
     */
    private void showErrorMessage(@NonNull ChatError chatError) {
        chatController.showErrorMessage(chatError, false);
    }

    /**
     * A null text is ignored, which covers theme attributes with no string value.
     */
    private void showToast(CharSequence text) {
        if (text == null) {
            return;
        }
        Toast.makeText(requireActivity(), text, Toast.LENGTH_SHORT).show();
    }

    private void stopPlayingAttachedRecord() {
        AttachedRecord attachedRecord = viewModel.getAttachedRecord();
        if (attachedRecord != null) {
            attachedRecord.playManager.stopPlaying();
        }
    }

    /**
     * Listeners are always dropped on pause. Playback stops, and a running recording is pinned as
     * an attachment, only when the activity is really leaving rather than being recreated for a
     * configuration change; in that case the recorder simply keeps running in the view model.
     */
    @Override
    public void onPause() {
        super.onPause();

        clearListeners();

        boolean closingChat = !requireActivity().isChangingConfigurations();
        if (closingChat) {
            playListItemManager.stopPlaying();
            stopPlayingAttachedRecord();
        }

        // Если запись голосового сообщения происходит то в случае сворачивания экрана ее надо зафиксировать
        if (closingChat) {
            if (voiceRecorder != null && voiceRecorder.isRecording()) {
                attachCurrentRecord();
            }
        }
    }

    /**
     * Undoes setListeners and the onResume scroll listeners so no callback reaches this fragment
     * while it is paused. It also stops any playing operator voice message.
     */
    private void clearListeners() {
        if (inputController != null) {
            inputController.setListener(null);
            inputController.setSuggestionsListener(null);
            inputController.setSubmitFailedListener(null);
            inputController.setFileUploadListener(null);
        }

        if (chatController != null) {
            listenersSubscription.clear();
            chatController.setAuthDataForcedChangeListener(null);
            chatController.stopPlaybackOperatorVoiceMessage();
        }

        list.clearOnScrollListeners();
        ConversationAdapter adapter = (ConversationAdapter) list.getAdapter();
        if (adapter != null) {
            adapter.setButtonListener(null);
            adapter.setLocationShareClickListener(null);
            adapter.setOnHistoryButtonClickListener(null);
            adapter.setMessageShownListener(null);
        }
    }

    /**
     * Both fine and coarse location must be granted to send at once; otherwise the geo handler
     * asks, and its grant callback sends.
     */
    private void getPermissionsAndSendLocation() {
        if (Utils.isPermissionGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) && Utils.isPermissionGranted(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            sendLocation();
        } else {
            geoPermissionsHandler.requirePermissions();
        }
    }

    private void sendLocation() {
        if (inputController != null) {
            // The callback shows a toast if the location cannot be obtained.
            inputController.submitLocation(getContext(), () -> showToast(getString(R.string.nchat_get_location_error_message)));
        }
    }

    private void setFocusOnInputView() {
        inputView.setInputFocus();
    }

    /**
     * Shows the rating dialog unless it is already added or showing, resetting it to 0 stars
     * before each show. The listener is set on every call, so a dialog restored by tag in onCreate
     * reports to this instance. Without a showcase nothing happens.
     */
    public void showRateDialog() {
        if (chatController.getShowcase() == null) {
            return;
        }

        if (starRateDialog == null) {
            starRateDialog = StarRateDialog.get(5, 0, chatController.getShowcase().getRateText());
        }

        if (!starRateDialog.isAdded() && !starRateDialog.isShowing()) {
            starRateDialog.setRating(0);
            starRateDialog.show(getFragmentManager(), STAR_DIALOG);
        }

        starRateDialog.setStarDialogListener(new StarRateDialog.StarDialogListener() {
            @Override
            public void onCancel() {
                ChatConversationFragment.this.onStarsCancel();
            }

            @Override
            public void onSelect(int star) {
                ChatConversationFragment.this.onStarsSelect(star);
            }
        });
    }

    private void onStarsSelect(int star) {
        if (chatController != null) {
            chatController.rateDialog(star);
        }
    }

    private void onStarsCancel() {
        if (chatController != null) {
            chatController.rateDialogCancel();
        }
    }

    /**
     * dismissAllowingStateLoss is used because onStop can come after the state is saved, when a
     * plain dismiss would throw.
     */
    @Override
    public void onStop() {
        if (starRateDialog != null) {
            starRateDialog.dismissAllowingStateLoss();
        }
        super.onStop();
    }

    /**
     * The record controller is built with the activity, so dropping it here keeps it from holding
     * a detached activity.
     */
    @Override
    public void onDetach() {
        voiceMessageRecordController = null;
        super.onDetach();
    }

    /**
     * Stops any list playback first so audio does not overlap the recording. If the recorder fails
     * to start, the UI is reset and a toast shown, and the view model timer and session timer are
     * never started.
     */
    @Override
    public void onStartRecording(@NonNull VoiceRecordSession recordSession) {
        playListItemManager.stopPlaying();

        if (voiceRecorder == null) {
            voiceRecorder = viewModel.requireVoiceRecorder();
        }

        try {
            voiceRecorder.start();
        } catch (Exception e) {
            inputView.cancelRecording();
            showRecordErrorMessage();
            return;
        }

        viewModel.onStartRecording();

        recordSession.startRecordingTimer();

        if (voiceMessageRecordController == null) {
            voiceMessageRecordController = new VoiceMessageRecordController(requireActivity());
        }
        voiceMessageRecordController.onRecordStarted();
    }

    @Override
    public void onShowRecordCancelMessage() {
        showRecordCancelMessage();
    }

    private void showRecordErrorMessage() {
        showToast(getRecordErrorMessage());
    }

    private CharSequence getRecordErrorMessage() {
        return Utils.getStringFromTheme(requireActivity(), R.attr.nchat_record_error_message);
    }

    private void showRecordCancelMessage() {
        showToast(getRecordCancelMessage());
    }

    private CharSequence getRecordCancelMessage() {
        return Utils.getStringFromTheme(requireActivity(), R.attr.nchat_record_cancel);
    }

    /**
     * Pins the record in the view model so it survives recreation, and binds its player only while
     * a view exists.
     */
    @Override
    public void onAttachRecord(@Nullable Object attachObject, @NonNull PlayerView attachedRecordPlayerView) {
        AttachedRecord record = (AttachedRecord) attachObject;
        viewModel.setAttachedRecord(record);

        if (getView() != null) {
            adjustUiToAttachedRecordMode(record, attachedRecordPlayerView);
        }
    }

    /**
     * Finishes the recording into a pinned record without sending it. onAttachRecord casts its
     * argument back to AttachedRecord, so that is the type returned. It returns null for a
     * too-short recording, a null result from finish, or a failure.
     */
    @Nullable
    @Override
    public Object onEndPinnedRecording() {
        Integer recordDurationMillis = getRecordDurationOrCancelIfTooShort();
        if (recordDurationMillis != null) {
            try {
                FileInfo fileInfo = voiceRecorder.finish();
                if (fileInfo != null) {
                    AttachedRecord attachedRecord = viewModel.createAttachedRecord(fileInfo, recordDurationMillis);

                    return attachedRecord;
                }
            } catch (Exception e) {
                showRecordErrorMessage();
            }
        }
        return null;
    }

    /**
     * Returns true only when the recording is valid, finishing produced a file and an input
     * controller is there to submit it; any other path returns false.
     */
    @Override
    public boolean onEndRecording() {
        Integer durationMillis = getRecordDurationOrCancelIfTooShort();
        if (durationMillis != null) {
            try {
                FileInfo fileInfo = voiceRecorder.finish();
                if (fileInfo != null) {
                    if (inputController != null) {
                        inputController.submitVoiceRecord(
                                getAudioFileInfo(fileInfo),
                                durationMillis
                        );
                        return true;
                    }
                }
            } catch (Exception e) {
                showRecordErrorMessage();
            }
        }
        return false;
    }

    @Override
    public void onCancelRecording() {
        voiceRecorder.cancel();
    }

    /**
     * The recorder lives in the view model and keeps running through a configuration change, so it
     * is cancelled only when the fragment is finally going away.
     */
    @Override
    public void onDestroy() {
        if (voiceRecorder != null && !requireActivity().isChangingConfigurations()) {
            voiceRecorder.cancel();
        }
        super.onDestroy();
    }

    /**
     * Unbinds players from views that are about to be destroyed; the playback objects themselves
     * stay in the view model.
     */
    @Override
    public void onDestroyView() {
        playListItemManager.unbindViews();

        AttachedRecord attachedRecord = viewModel.getAttachedRecord();
        if (attachedRecord != null) {
            attachedRecord.playManager.unbindView();
        }

        super.onDestroyView();
    }

    /**
     * Leaves attached mode, stops and unbinds the pinned record, and has the view model delete it.
     */
    @Override
    public void onDeleteAttachedRecord() {
        inputView.setIsInRecordAttachedMode(false);
        AttachedRecord attachedRecord = viewModel.getAttachedRecord();
        if (attachedRecord != null) {
            attachedRecord.playManager.unbindView();
            attachedRecord.playManager.stopPlaying();
            viewModel.deleteAttachedRecord();
        }
    }

    /**
     * Sends the pinned record and forgets it without deleting it, since the sent message still
     * needs the file. With no input controller to send through, the record is deleted.
     */
    @Override
    public void onSendAttachedRecord() {
        inputView.setIsInRecordAttachedMode(false);
        AttachedRecord attachedRecord = viewModel.getAttachedRecord();
        if (attachedRecord != null) {
            attachedRecord.playManager.stopPlaying();
            attachedRecord.playManager.unbindView();
            if (inputController != null) {
                inputController.submitVoiceRecord(
                        getAudioFileInfo(attachedRecord.file),
                        attachedRecord.durationMillis
                );
                viewModel.setAttachedRecord(null);
            } else {
                viewModel.deleteAttachedRecord();
            }
        }
    }

    /**
     * Used on pause: resets the record UI, then turns the live recording into a pinned record so
     * it is not lost while the app is in the background. A too-short recording is dropped instead.
     */
    private void attachCurrentRecord() {
        inputView.cancelRecording();
        Integer recordDurationMillis = getRecordDurationOrCancelIfTooShort();
        if (recordDurationMillis != null) {
            try {
                FileInfo fileInfo = voiceRecorder.finish();
                if (fileInfo != null) {
                    AttachedRecord attachedRecord = viewModel.createAttachedRecord(fileInfo, recordDurationMillis);
                    viewModel.setAttachedRecord(attachedRecord);
                    inputView.setIsInRecordAttachedMode(true);
                    adjustUiToAttachedRecordMode(attachedRecord, inputView.getAttachedRecordPlayerViewInterface());
                }
            } catch (Exception e) {
                showRecordErrorMessage();
            }
        }
    }

    /**
     * Gives the recording a user-facing name: the current time formatted with the theme's file
     * mask, a dot, and the extension MimeTypeMap gives for the record's MIME type. The URI, size
     * and type are copied from the temporary file info unchanged.
     */
    private FileInfo getAudioFileInfo(FileInfo tmpFileInfo) {
        String fileMaskFormat = String.valueOf(Utils.getStringFromTheme(
                requireActivity(),
                R.attr.ncchat_chat_mask_file_name
        ));
        String timeStamp = new SimpleDateFormat(fileMaskFormat, Locale.getDefault()).format(new Date());

        return new FileInfo(
                tmpFileInfo.uri,
                timeStamp + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(tmpFileInfo.mimeType),
                tmpFileInfo.size,
                tmpFileInfo.mimeType
        );
    }

    /**
     * Stops the view model's recording timer and returns the elapsed milliseconds, or null if not
     * recording. Example: with a minimum of 1000 ms, 600 ms cancels the recorder, shows the cancel
     * toast and returns null, while 2500 ms returns 2500.
     */
    private Integer getRecordDurationOrCancelIfTooShort() {
        if (!voiceRecorder.isRecording()) {
            return null;
        }
        int durationMillis = viewModel.onStopRecording();
        boolean tooShort = durationMillis < viewModel.getMinRecordTimeMillis();
        if (tooShort) {
            voiceRecorder.cancel();
            showRecordCancelMessage();
            return null;
        }
        return durationMillis;
    }

    private CharSequence getRecordPlayErrorMessage() {
        return Utils.getStringFromTheme(requireActivity(), R.attr.nchat_item_record_play_error_message);
    }

    /**
     * Every kind of playback error shows the same theme message; the error value itself is not
     * inspected.
     */
    private void showRecordPlayError(PlayRecordsController.Error error) {
        showToast(getRecordPlayErrorMessage());
    }
}
