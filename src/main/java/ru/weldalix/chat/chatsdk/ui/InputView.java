/*
 * Implements a chat input bar that switches between typing text, holding a button to record a
 * voice message, and showing a recorded message attached for sending. Text edits, attach
 * selection, blocking and attached mode all go through toggleSendOrRecordButton. It compares
 * whether the send button should show before and after each change and animates the send and
 * record buttons only when that answer flips. A press on the record button starts a short timer,
 * and only when it fires does recording begin and a RecordSessionImpl go to the
 * VoiceRecordListener. Dragging left cancels, dragging up past the hint popup pins the recording,
 * and releasing calls finishRecording, which asks the listener for the result and animates the
 * button back.
 */
package ru.weldalix.chat.chatsdk.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.view.PlayerView;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.view.PlayerViewDefault;
import ru.weldalix.chat.chatsdk.audiorecord.VoiceRecordListener;
import ru.weldalix.chat.chatsdk.audiorecord.VoiceRecordSession;
import ru.weldalix.chat.chatsdk.ui.common.SimpleAnimatorListener;
import ru.weldalix.chat.chatsdk.util.Utils;

/**
 * State lives in plain flags changed only from UI-thread callbacks (touch, animators, post, text
 * watcher). recordingInProgress and recordingPinned describe a live recording,
 * inRecordAttachedMode a finished one waiting to be sent, and default mode is the absence of both.
 */
public class InputView extends LinearLayout {

    /**
     * Target scale the record button grows to while held; the finish animation derives its
     * remaining time from how far the button still is above 1.0, so this value must stay above 1.
     */
    private static final float RECORD_BUTTON_STARTED_SCALE = 1.4f;

    private static final long START_RECORD_DURATION_MILLIS = 250;
    /**
     * Wobble played on a cancel after recording had actually started: a 20 px peak offset and 3
     * sine cycles. The small pair below is used when the press ended before recording began.
     */
    private static final int RECORD_BUTTON_WOBBLE_OFFSET_NORMAL_PX = 20;
    private static final float RECORD_BUTTON_WOBBLE_CYCLES_NORMAL = 3;
    private static final long START_RECORD_TIMEOUT_MILLIS = 150;
    private static final int RECORD_BUTTON_WOBBLE_OFFSET_SMALL_PX = 15;
    private static final float RECORD_BUTTON_WOBBLE_CYCLES_SMALL = 2;
    /**
     * Shortest length of the cancel wobble, and its fixed length when recording never started.
     */
    private static final long RECORD_BUTTON_CANCEL_WOBBLE_ANIMATION_DURATION_MILLIS = 150;
    private static final long CANCEL_MOVE_BACK_ANIMATION_DURATION_MILLIS = 200;
    /**
     * Pixel margins that place both popups slightly left of and above the record button's top-left
     * screen corner.
     */
    private static final int PIN_RECORDING_POPUP_WINDOW_RIGHT_MARGIN_PX = 10;
    private static final int PIN_RECORDING_POPUP_WINDOW_BOTTOM_MARGIN_PX = 50;
    
    // задержка перед стартом записи голосового, отсекающая короткие нажатия
    private long startRecordTimeoutMillis = START_RECORD_TIMEOUT_MILLIS;
    // длительность анимации старта записи
    private long startRecordDurationMillis = START_RECORD_DURATION_MILLIS;
    // на какой scale увеличить кнопку рекорда на старте записи голосового
    private float recordButtonStartedScale = RECORD_BUTTON_STARTED_SCALE;

    /**
     * Called for a send tap outside attached-record mode; in attached mode the tap goes to the
     * record listener instead.
     */
    public interface SendButtonClickListener {
        void onSendButtonClick();
    }

    /**
     * Receives the full input text after every edit, including edits made through setText.
     */
    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    /**
     * Chosen once the accumulated drag leaves the slop square: HORIZONTAL only for leftward drags
     * and VERTICAL only for upward ones.
     */
    private enum MoveDirection {
        HORIZONTAL, VERTICAL // направление движения кнопки записи голосового
    }

    private EditText input;
    private ImageButton attach;
    private ImageButton send;
    private View recordButtonContainer;
    private View recordButton;
    private View cancelRecordingLayout;
    private View recordButtonBackground;
    private ImageView cancelRecordingImage;
    private AnimatorSet recordAnimation;
    private View recordTimeContainer;
    private TextView recordTime;
    private ViewGroup attachedRecordPanel;

    private VoiceRecordListener recordListener;
    /**
     * Session handed to the listener for the recording in progress; null when there is none, and
     * RecordSessionImpl uses it to ignore timer starts from a stale session.
     */
    private RecordSessionImpl currentRecordSession;
    private boolean recordingInProgress = false; // идет запись нового голосового
    private boolean recordingPinned = false; // идет запись прилепленного голосового
    private boolean inRecordAttachedMode = false; // ввод в режиме прилепленного голосового
    private boolean attachSelected = false; // выбран аттач
    private boolean isEmpty = true; // пуст ли введенный в инпут текст
    private boolean inputBlocked = false; // блокировка контрола в чате
    private boolean recordAvailable = false; // нужно ли отобразить кнопку рекорда
    private boolean attachVisible; // нужно ли отобразить кнопку аттача

    private OnClickListener attachClickListener;

    private SendButtonClickListener sendButtonClickListener;

    private TextChangeListener textChangeListener;
    
    /**
     * Player controls built over the attached record panel's views and handed to the listener when
     * a record is attached.
     */
    private PlayerView attachedRecordPlayerViewInterface;

    /**
     * Current show or hide animation of the record button container, cancelled before a new one
     * starts so the two never run at once.
     */
    private Animator recordButtonAnimation;
    /**
     * Holds either the drag-up hint popup or the stop popup of a pinned recording; whichever is
     * shown is dismissed through this one reference.
     */
    private PopupWrapper pinningRecordingPopup;
    /**
     * Created on each press and set to null when recording finishes, so no further moves reach it.
     */
    private RecordButtonMoveController recordButtonMoveController;
    /**
     * Raw screen coordinates of the previous touch event, used to turn each move into a delta.
     */
    private float recordButtonTraceX;
    private float recordButtonTraceY;

    /**
     * Every constructor ends in init, which inflates the layout, so the child views exist before
     * any setter is called.
     */
    public InputView(Context context) {
        super(context);
        init(context);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21) @SuppressWarnings("unused")
    public InputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Drives the on-screen recording clock for one recording. A TimeAnimator ticks every frame and
     * the text is refreshed at most once per second; initialDurationMillis is added so a restored
     * pinned recording continues from its earlier length.
     */
    private final class RecordSessionImpl implements VoiceRecordSession, TimeAnimator.TimeListener {

        private final TimeAnimator timeAnimator = new TimeAnimator();
        private long lastRecordedTimeMillis = 0;
        private final long initialDurationMillis;

        RecordSessionImpl() {
            this(0);
        }

        RecordSessionImpl(long initialDurationMillis) {
            this.initialDurationMillis = initialDurationMillis;
        }
        
        /**
         * Example: initialDurationMillis 5000 and elapsed 2000 display the time for 7000 ms,
         * formatted by UiUtils.
         */
        private void updateElapsedTime(long elapsed) {
            recordTime.setText(UiUtils.getElapsedTime(initialDurationMillis + elapsed));
        }

        @Override
        public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
            // totalTime counts from the animator start, so the text changes near 1000 ms, 2000 ms
            // and so on; the first text comes from startRecordingTimer.
            if (totalTime - lastRecordedTimeMillis >= DateUtils.SECOND_IN_MILLIS) {
                lastRecordedTimeMillis = totalTime;
                updateElapsedTime(totalTime);
            }
        }

        @Override
        public void startRecordingTimer() {
            // Ignores calls from a session that is no longer current, such as one the listener
            // starts after the user has already released the button.
            if (this == currentRecordSession) {
                recordTime.setVisibility(VISIBLE);
                updateElapsedTime(0L);
                timeAnimator.setTimeListener(this);
                timeAnimator.start();
            }
        }

        /**
         * Called by finishRecording; hides the clock and stops the per-frame ticks so this session
         * no longer touches recordTime.
         */
        void stop() {
            recordTime.setVisibility(GONE);
            timeAnimator.cancel();
        }
    }

    /**
     * Этот класс нужен для обработки движения кнопки записи голоса
     * Кнопка может двигаться горизонтально(для отмена записи) или вертикально(для того, чтоб произошло закрепление записи)
     */
    private final class RecordButtonMoveController {

        /**
         * Half the record button width, so a 96 px button gives a 48 px dead zone on each axis
         * before any direction is chosen.
         */
        private final float moveSlopDistancePx;

        /**
         * null while the drag stays inside the slop square; once set, it stays until the drag
         * returns inside.
         */
        private MoveDirection currentMoveDirection = null;

        /**
         * Running totals of all deltas since the press, so direction tests use the whole drag
         * rather than the last event.
         */
        private float moveX = 0;
        private float moveY = 0;

        RecordButtonMoveController(float moveSlopDistancePx) {
            this.moveSlopDistancePx = moveSlopDistancePx;
        }

        /**
         * Moves the button container and the clock together horizontally; a null translationY
         * leaves the vertical position untouched, since only pinning resets it.
         */
        private void applyTranslation(float translationX, Float translationY) {
            recordButtonContainer.setTranslationX(translationX);
            recordTimeContainer.setTranslationX(translationX);
            if (translationY != null) {
                recordButtonContainer.setTranslationY(translationY);
            }
        }

        /**
         * Maps a leftward drag onto cancel progress. fullDistance is a quarter of this view's
         * width and the cap is half the width minus the container width; width 1080 and container
         * 120 give 270 and 420. A drag of 135 gives ratio 135/420 and shifts the cancel layout
         * left by that share of half its width, and at 270 or more the recording is cancelled.
         */
        private void onMoveHorizontal(float moveX) {

            int recordButtonRadius = recordButtonContainer.getWidth();
            float fullDistance = getWidth() / 4.0f;
            float targetTranslationX = getWidth() / 2.0f - recordButtonRadius;

            float absoluteMoveX = Math.abs(moveX);
            float translationRatio = absoluteMoveX / targetTranslationX;
            float halfCancelLayoutWidth = cancelRecordingLayout.getWidth() / 2.f;

            if (absoluteMoveX >= targetTranslationX) {
                // we have already reached the end, wait for the ACTION_UP
                return;
            }

            // finishRecording clears recordingInProgress and nulls the controller, so
            // onMoveRecordButton stops forwarding moves after this.
            if (absoluteMoveX >= fullDistance) {
                finishRecording(true);
            }
            cancelRecordingLayout.setTranslationX(-translationRatio * halfCancelLayoutWidth);
        }

        /**
         * Receives per-event deltas from the touch listener and adds them to the totals before
         * deciding anything.
         */
        void onMove(float newMoveX, float newMoveY) {
            moveX += newMoveX;
            moveY += newMoveY;

            // Both totals inside the slop square means no gesture has been chosen yet.
            if (Math.abs(moveX) < moveSlopDistancePx && Math.abs(moveY) < moveSlopDistancePx) {
                if (currentMoveDirection != null) {
                    // back inside the slop area, reset the direction
                    final MoveDirection oldMoveDirection = currentMoveDirection;
                    currentMoveDirection = null;
                    applyTranslation(newMoveX, null);
                    // A horizontal drag dismissed the pin hint, so returning to the centre shows
                    // it again.
                    if (oldMoveDirection == MoveDirection.HORIZONTAL) {
                        showPinRecordingPopup();
                    }
                } else {
                    applyTranslation(newMoveX, null);
                }
                return;
            }

            // Horizontal is tested first, so a drag that is far enough both left and up becomes a
            // cancel drag; rightward or downward drags never pick a direction.
            if (currentMoveDirection == null) {
                // no direction, waiting for it
                if (moveX <= -moveSlopDistancePx) {
                    // moved far enough to the left, moving horizontally
                    currentMoveDirection = MoveDirection.HORIZONTAL;
                } else if (moveY <= -moveSlopDistancePx) {
                    // moved far enough up, moving vertically
                    currentMoveDirection = MoveDirection.VERTICAL;
                }
            }

            if (currentMoveDirection == MoveDirection.HORIZONTAL) {
                // moving horizontally
                applyTranslation(moveX, null);
                onMoveHorizontal(moveX);

                // The pin hint stays hidden for the whole cancel drag.
                dismissPinningRecordingPopup();
            } else if (currentMoveDirection == MoveDirection.VERTICAL) {
                // moving vertically
                if (pinningRecordingPopup != null) {
                    // The popup follows the finger by the raw vertical delta. moveByY returns how
                    // far it has risen in total; after 200 px upward it returns 200, which passes
                    // the 190 px threshold and pins. The absolute value of the offset is what gets
                    // compared.
                    float offset = pinningRecordingPopup.moveByY((int)newMoveY);
                    if (Math.abs(offset) > 190.0f) {
                        // Clearing translation on both axes puts the button container back in
                        // place; after pinRecording sets recordingPinned, the touch listener
                        // refuses further events.
                        applyTranslation(0, 0f);
                        pinRecording();
                    }
                }
            }
        }
    }

    /**
     * Keeps a popup's anchor position so it can be moved vertically while its x stays fixed.
     */
    private static final class PopupWrapper {

        private final PopupWindow popup;
        private final int x;
        private final int initialY;

        private int y;

        PopupWrapper(final PopupWindow popup, int x, int y) {
            this.popup = popup;
            this.x = x;
            initialY = y;
            this.y = y;
        }

        void dismiss() {
            popup.dismiss();
        }

        /**
         * Example: initialY 800 and offsets -120 then -90 bring y to 590 and return 210. The -1
         * width and height keep the popup's current size.
         */
        float moveByY(int offset) {
            y += offset;
            popup.update(x, y, -1, -1);
            return initialY - y;
        }
    }

    /**
     * Runs from every constructor. Theme attributes are read first so they override the defaults
     * before any recording code uses them; then the layout is inflated into this view and the
     * children are looked up.
     */
    public void init(Context context) {
        // Turning off clipping lets the scaled-up record button and its translations draw outside
        // its parent and this view.
        setClipChildren(false);
        setClipToPadding(false);

        {
            TypedValue typedValue = new TypedValue();
            // The timeout and the duration are read from the raw data field, so those attributes
            // are expected to hold integers; the scale is read as a float.
            if (context.getTheme().resolveAttribute(R.attr.nchat_record_start_record_timeout, typedValue, true)) {
                startRecordTimeoutMillis = typedValue.data;
            }
            if (context.getTheme().resolveAttribute(R.attr.nchat_record_start_record_animation_duration, typedValue, true)) {
                startRecordDurationMillis = typedValue.data;
            }
            if (context.getTheme().resolveAttribute(R.attr.nchat_record_start_record_animation_scale, typedValue, true)) {
                recordButtonStartedScale = typedValue.getFloat();
            }
        }

        LayoutInflater.from(getContext()).inflate(R.layout.nchat_input_view, this, true);
        attach = findViewById(R.id.attach);
        input = findViewById(R.id.input_text);
        send = findViewById(R.id.send);
        recordButtonContainer = findViewById(R.id.record_button_container);
        recordButton = findViewById(R.id.record_button);
        recordButtonBackground = findViewById(R.id.record_button_background_container);
        recordTimeContainer = findViewById(R.id.record_time_container);
        recordTime = findViewById(R.id.record_time);
        cancelRecordingLayout = findViewById(R.id.cancel_record_layout);
        cancelRecordingLayout.setOnClickListener(v -> cancelRecording());
        cancelRecordingImage = findViewById(R.id.cancel_record_image);
        attachedRecordPanel = findViewById(R.id.attached_record_panel);
        final ViewGroup attachedRecordPlayer = findViewById(R.id.attached_record_player);
        final View attachedRecordDeleteButton = findViewById(R.id.attached_record_delete_button);
        final ViewFlipper attachedRecordControlButtons = (ViewFlipper) attachedRecordPlayer.findViewById(R.id.control_buttons_container);
        final TextView attachedRecordPlayerTime = attachedRecordPlayer.findViewById(R.id.play_time);
        final SeekBar attachedRecordPlayProgress = attachedRecordPlayer.findViewById(R.id.play_progress);
        this.attachedRecordPlayerViewInterface = new PlayerViewDefault(attachedRecordControlButtons, attachedRecordPlayProgress, attachedRecordPlayerTime);

        // recordAvailable is still false here, so the record button always starts hidden until
        // setRecordAvailable is called.
        if (!recordAvailable) {
            recordButtonContainer.setVisibility(GONE);
        }
        initRecordButton();

        // Starting transparent, zero-width and gone matches the hidden end state of
        // animateSendButton, so the first show animation grows it from nothing.
        send.setAlpha(0);
        send.setScaleX(0);
        send.setVisibility(GONE);
        // In attached mode a send tap sends the attached voice record through the record listener;
        // otherwise it sends text through the send listener.
        send.setOnClickListener(v -> {
            if (inRecordAttachedMode) {
                if (recordListener != null) {
                    recordListener.onSendAttachedRecord();
                }
            } else {
                if (sendButtonClickListener != null) {
                    sendButtonClickListener.onSendButtonClick();
                }
            }
        });

        // Snapshot of the attach button's visibility as inflated;
        // refreshDefaultModeViewsVisibility restores this value after recording, and
        // setAttachBlocked changes it.
        attachVisible = attach.getVisibility() == VISIBLE;
        attach.setOnClickListener(v -> {
            // Attach taps are ignored while a recording is running.
            if (!recordingInProgress) {
                if (attachClickListener != null) {
                    attachClickListener.onClick(v);
                }
            }
        });

        attachedRecordDeleteButton.setOnClickListener(view -> {
            if (recordListener != null) {
                recordListener.onDeleteAttachedRecord();
            }
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                final String text = editable.toString();
                final boolean emptyNew = text.length() <= 0;
                // Updating isEmpty inside the toggle lets it compare the send-button decision
                // before and after the change, so only the first typed character or the last
                // deleted one animates the buttons.
                toggleSendOrRecordButton(() -> isEmpty = emptyNew);
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(text);
                }
            }
        });
    }

    private float getRecordButtonStartedScale() {
        return recordButtonStartedScale;
    }

    private long getStartRecordDurationMillis() {
        return startRecordDurationMillis;
    }

    private long getStartRecordTimeoutMillis() {
        return startRecordTimeoutMillis;
    }

    public void setAttachClickListener(OnClickListener listener) {
        attachClickListener = listener;
    }

    public void setSendButtonClickListener(SendButtonClickListener listener) {
        this.sendButtonClickListener = listener;
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }
    
    /**
     * Настраивает обработку касаний кнопки записи голосового.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initRecordButton() {
        recordButton.setOnTouchListener((v, event) -> {
            // Every event is refused while input is blocked, an attachment is selected or a
            // recording is pinned; returning false lets the event pass on to other handlers.
            if (!canStartRecording() || recordingPinned) {
                return false;
            }

            int pointerIndex = event.getActionIndex();
            int pointerId = event.getPointerId(pointerIndex);
            switch (event.getActionMasked()) {
                // Returning true for the down event claims the gesture, so the view keeps
                // receiving move and up events. The controller is rebuilt on each press because
                // the slop depends on the current button width.
                case MotionEvent.ACTION_DOWN:
                    recordButtonTraceX = event.getRawX();
                    recordButtonTraceY = event.getRawY();
                    recordButtonMoveController = createRecordButtonMoveController();
                    startRecording();
                    return true;

                case MotionEvent.ACTION_MOVE:
                    // Raw coordinates are used because the button itself moves while dragged,
                    // which would shift view-relative coordinates.
                    float nextX = event.getRawX();
                    float nextY = event.getRawY();
                    onMoveRecordButton(nextX - recordButtonTraceX, nextY - recordButtonTraceY);
                    recordButtonTraceX = nextX;
                    recordButtonTraceY = nextY;
                    break;

                // A release or a lost gesture finishes with cancel false; a cancel comes only from
                // the drag or from cancelRecording.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    finishRecording();
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting the pointer with id 0, the first finger of the gesture, also ends
                    // the recording even while another finger stays down.
                    if (pointerId == 0) {
                        finishRecording();
                    }
                    break;
            }
            return false;
        });
    }

    /**
     * Moves before recording has actually started are dropped, as are zero deltas.
     */
    private void onMoveRecordButton(float deltaX, float deltaY) {
        if (recordingInProgress) {
            if (deltaX != 0f || deltaY != 0f) {
                recordButtonMoveController.onMove(deltaX, deltaY);
            }
        }
    }

    private RecordButtonMoveController createRecordButtonMoveController() {
        // Uses the measured width, so this must run after layout.
        final float moveSlopDistancePx = recordButton.getWidth() / 2f;
        return new RecordButtonMoveController(moveSlopDistancePx);
    }

    /**
     * Either flag blocks recording.
     */
    private boolean canStartRecording() {
        return !inputBlocked && !attachSelected;
    }

    /**
     * Begins a press. The recording itself starts only after getStartRecordTimeoutMillis, 150 ms
     * by default, so a quick tap never reaches the listener's onStartRecording. Meanwhile the
     * button scales up toward the target scale.
     */
    private void startRecording() {
        recordingInProgress = false;
        recordingPinned = false;
        // Shared by the tick callback and the end listener. A release before the timeout ends the
        // timer with this still false, which triggers onShowRecordCancelMessage.
        final AtomicBoolean recordStarted = new AtomicBoolean(false);
        timerRecording = new TimeAnimator();
        timerRecording.setTimeListener((animation, totalTime, deltaTime) -> {
            if (totalTime >= getStartRecordTimeoutMillis()) {
                // Removing the listener makes the start code run only once even though the
                // animator keeps ticking.
                timerRecording.setTimeListener(null);
                recordStarted.set(true);
                recordingInProgress = true;
                adjustUiOnStartRecording();
                if (recordListener != null) {
                    // A session is created only when a listener is set, so without one the clock
                    // never starts.
                    currentRecordSession = new RecordSessionImpl();
                    recordListener.onStartRecording(currentRecordSession);
                }
            }
        });
        timerRecording.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                timerRecording.setTimeListener(null);
                if (!recordStarted.get() && recordListener != null) {
                    recordListener.onShowRecordCancelMessage();
                }
            }
        });

        // Stops any running finish animation so that two scale animations never drive the button
        // at once.
        cancelRecordAnimation();

        float scale = getRecordButtonStartedScale();
        // Ratio of target scale to current scale, truncated to a whole number: going from 1.0 to
        // 1.4 gives 1, so the duration is 1 × 250 ms by default.
        long animDurationMillis = (long) (scale / recordButton.getScaleX());
        recordAnimation = new AnimatorSet();
        recordAnimation.setInterpolator(new OvershootInterpolator());
        recordAnimation.setDuration(getStartRecordDurationMillis() * animDurationMillis);
        recordAnimation.playTogether(
                ObjectAnimator.ofFloat(recordButton, SCALE_X, recordButton.getScaleX(), scale),
                ObjectAnimator.ofFloat(recordButton, SCALE_Y, recordButton.getScaleY(), scale)
        );

        recordAnimation.start();
        timerRecording.start();
    }

    /**
     * The pressed and enabled state switches the background drawable to its pressed look as the
     * recording marker; the empty set in hideRecordStartedMarker reverts it.
     */
    private void showRecordStartedMarker() {
        final int[] stateSet = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled };
        recordButtonBackground.getBackground().setState(stateSet);
    }

    private void hideRecordStartedMarker() {
        int[] set = new int[] {};
        recordButtonBackground.getBackground().setState(set);
    }

    /**
     * Jumps straight to the enlarged scale without animation; used when restoring a pinned
     * recording.
     */
    private void setRecordButtonTargetScale() {
        float scale = getRecordButtonStartedScale();
        recordButton.setScaleX(scale);
        recordButton.setScaleY(scale);
    }

    /**
     * Swaps the attach button and text field for the cancel layout; when pinning, the cancel image
     * is made invisible but its space stays reserved.
     */
    private void adjustRecordingUi(final boolean forPinning) {
        showRecordStartedMarker();
        hideDefaultModeViews();
        showCancelRecordingLayout(true, forPinning);
    }

    /**
     * The drag-up hint appears as soon as recording starts.
     */
    private void adjustUiOnStartRecording() {
        adjustRecordingUi(false);
        showPinRecordingPopup();
    }

    /**
     * Switches to hands-free recording: the touch listener refuses further events and the hint is
     * replaced by a stop popup. Recording continues until the stop button, cancelRecording or
     * another finish call.
     */
    private void pinRecording() {
        recordingPinned = true;
        dismissPinningRecordingPopup();
        showCancelRecordingLayout(true, true);
        showStopPinnedRecordingPopup();
    }

    /**
     * After the first call the reference is null, so repeated calls do nothing.
     */
    private void dismissPinningRecordingPopup() {
        if (pinningRecordingPopup != null) {
            pinningRecordingPopup.dismiss();
            pinningRecordingPopup = null;
        }
    }

    private void finishRecording() {
        finishRecording(false);
    }

    private void showCancelRecordingLayout(final boolean show, final boolean forPinning) {
        cancelRecordingImage.setVisibility(forPinning ? INVISIBLE : VISIBLE);
        cancelRecordingLayout.setVisibility(show ? VISIBLE : GONE);
    }
    
    // Показывает попап-подсказку о закреплении записи над кнопкой записи
    private void showPinRecordingPopup() {
        // Inflated without a parent, then measured with unspecified size specs so its natural
        // width and height are known before the window is sized and placed.
        final View layout = LayoutInflater.from(getContext()).inflate(R.layout.nchat_pin_voice_recording_popup, null);
        layout.measure(0, 0);

        // A corner radius of half the width fully rounds the ends.
        setPinRecordingPopupBackground(layout, layout.getMeasuredWidth() / 2.f);

        final PopupWindow popupWindow = new PopupWindow(layout, layout.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        final int[] location = new int[2];
        recordButton.getLocationOnScreen(location);
        // Example: a button at screen (900, 1700) and a popup 80 px tall give x 890 and y 1570.
        // With NO_GRAVITY these are screen coordinates; this view only supplies the window.
        int x = location[0] - PIN_RECORDING_POPUP_WINDOW_RIGHT_MARGIN_PX;
        int y = location[1] - layout.getMeasuredHeight() - PIN_RECORDING_POPUP_WINDOW_BOTTOM_MARGIN_PX;
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, x, y);

        // The wrapper keeps this y as the start point for moveByY.
        pinningRecordingPopup = new PopupWrapper(popupWindow, x, y);
    }

    // Показывает попап с кнопкой остановки закрепленной записи
    private void showStopPinnedRecordingPopup() {
        // Placed like the hint popup and stored in the same field, so finishRecording dismisses it
        // whichever way the recording ends.
        final View layout = LayoutInflater.from(getContext()).inflate(R.layout.nchat_stop_pinned_voice_recording_popup, null);
        final View stopImage = layout.findViewById(R.id.pin_recording_stop_image);
        layout.measure(0, 0);

        setPinRecordingPopupBackground(layout, layout.getMeasuredWidth() / 2.f);

        final PopupWindow popupWindow = new PopupWindow(layout, layout.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // Dismisses the popup directly, then finishes as a normal end of recording, not a cancel.
        stopImage.setOnClickListener(v -> {
            popupWindow.dismiss();
            finishRecording();
        });
        final int[] location = new int[2];
        recordButton.getLocationOnScreen(location);
        int x = location[0] - PIN_RECORDING_POPUP_WINDOW_RIGHT_MARGIN_PX;
        int y = location[1] - layout.getMeasuredHeight() - PIN_RECORDING_POPUP_WINDOW_BOTTOM_MARGIN_PX;
        popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, x, y);

        pinningRecordingPopup = new PopupWrapper(popupWindow, x, y);
    }

    private void setPinRecordingPopupBackground(final View view, final float cornerRadiusPx) {
        // RoundRectShape takes an x and a y radius for each of the four corners, hence eight equal
        // values.
        float[] cornerRadiusArray = new float[8];
        Arrays.fill(cornerRadiusArray, cornerRadiusPx);
        final ShapeDrawable bg = new ShapeDrawable(new RoundRectShape(cornerRadiusArray, null, null));
        setPinRecordingPopupBackgroundColor(bg);
        view.setBackground(bg);
    }

    private void setPinRecordingPopupBackgroundColor(final Drawable drawable) {
        TypedValue colorValue = new TypedValue();
        // SRC_ATOP tints the drawn shape with the theme colour; without the attribute the drawable
        // keeps its default paint.
        if (getContext().getTheme().resolveAttribute(R.attr.nchat_pin_record_popup_color, colorValue, true)) {
            drawable.setColorFilter(colorValue.data, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Ends a press or a recording, with cancel meaning the user discarded it. The timer is ended
     * first so a pending delayed start can no longer fire; if recording never began, nothing else
     * happens. Otherwise the session and popups are torn down, the listener decides the outcome,
     * and a finish animation returns the button, ending in attached mode when the listener
     * produced an attachment.
     */
    private void finishRecording(final boolean cancel) {
        if (timerRecording != null) {
            timerRecording.end();
        }
        if (!recordingInProgress) {
            return;
        }
        showCancelRecordingLayout(false, true);
        recordButtonMoveController = null;
        dismissPinningRecordingPopup();
        final boolean cancelled;
        // A holder is needed because the animation-end listener below reads the attachment after
        // this method has returned.
        final AtomicReference<Object> attachedRecord = new AtomicReference<>();
        if (currentRecordSession != null) {
            currentRecordSession.stop();
            currentRecordSession = null;
        }
        boolean wasRecording = recordingInProgress;
        // Read from the theme on each finish, so the theme chooses between the attach-then-send
        // flow and sending at once.
        boolean allowRecordAttachment = Utils.getBooleanFromTheme(getContext(), R.attr.nchat_allow_record_attachment);

        // Flags are cleared before the listener is called, so its callbacks see the view as no
        // longer recording.
        recordingInProgress = false;
        recordingPinned = false;
        hideRecordStartedMarker();

        if (!wasRecording || cancel) {
            cancelled = cancel;
        } else {
            if (recordListener != null) {
                // Attachment flow: the listener returns the recorded item, and null means nothing
                // was kept, which counts as cancelled. Direct flow: onEndRecording returning false
                // counts as cancelled. With no listener the record is treated as kept.
                if (allowRecordAttachment) {
                    attachedRecord.set(recordListener.onEndPinnedRecording());
                    cancelled = attachedRecord.get() == null;
                } else {
                    cancelled = !recordListener.onEndRecording();
                }
            } else {
                cancelled = false;
            }
        }
        // Cancellation reaches the listener once, both for a user cancel and for a rejected
        // result.
        if (cancelled) {
            if (recordListener != null) {
                recordListener.onCancelRecording();
            }
        }
        cancelRecordAnimation();

        // Cancelled finishes add a wobble to the scale and position reset.
        recordAnimation = createFinishRecordingAnimator(wasRecording, cancelled);
        recordAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once the button is back in place; entering attached mode through the toggle
                // animates the send button in and hides the record button.
                final Object attachedRecordObj = attachedRecord.get();
                if (attachedRecordObj != null) {
                    // После завершения записи переходим в режим прилепленного голосового
                    toggleSendOrRecordButton(() -> {
                        inRecordAttachedMode = true;
                    });
                    attachedRecordPanel.setVisibility(VISIBLE);
                    if (recordListener != null) {
                        recordListener.onAttachRecord(attachedRecordObj, getAttachedRecordPlayerViewInterface());
                    }
                } else if (isInDefaultMode()) {
                    // A plain finish or a cancel restores the attach button and text field, unless
                    // attached mode was entered elsewhere in the meantime.
                    refreshDefaultModeViewsVisibility();
                }
            }
        });
        recordAnimation.start();
    }

    /**
     * Shrinks the button back to 1 in a time proportional to how far it has grown. With target 1.4
     * and 250 ms, scale 1.4 gives progress 0 and a 250 ms shrink, 1.2 gives 0.5 and 125 ms, and
     * 1.0 or less is capped at 1 and takes 0 ms. All translations return to zero in a fixed 200
     * ms, each from its current value.
     */
    private AnimatorSet createFinishRecordingAnimator(boolean recordingInProgress, boolean recordingCancelled) {
        float scale = getRecordButtonStartedScale();
        float currentAnimScaleProgress = Math.min((scale - recordButton.getScaleX()) / (scale - 1.0f), 1.0f);
        final long runningAnimDurationRemaining = (long) (getStartRecordDurationMillis() * (1.0f - currentAnimScaleProgress));
        OvershootInterpolator finishRecordInterpolator = new OvershootInterpolator();
        ObjectAnimator recordButtonScaleX = ObjectAnimator.ofFloat(recordButton, SCALE_X, recordButton.getScaleX(), 1f);
        recordButtonScaleX.setInterpolator(finishRecordInterpolator);
        recordButtonScaleX.setDuration(runningAnimDurationRemaining);
        ObjectAnimator recordButtonScaleY = ObjectAnimator.ofFloat(recordButton, SCALE_Y, recordButton.getScaleY(), 1f);
        recordButtonScaleY.setInterpolator(finishRecordInterpolator);
        recordButtonScaleY.setDuration(runningAnimDurationRemaining);
        ObjectAnimator recordButtonContainerTranslateX = ObjectAnimator.ofFloat(recordButtonContainer, TRANSLATION_X, recordButtonContainer.getTranslationX(), 0f);
        recordButtonContainerTranslateX.setInterpolator(finishRecordInterpolator);
        recordButtonContainerTranslateX.setDuration(CANCEL_MOVE_BACK_ANIMATION_DURATION_MILLIS);
        ObjectAnimator recordButtonContainerTranslateY = ObjectAnimator.ofFloat(recordButtonContainer, TRANSLATION_Y, recordButtonContainer.getTranslationY(), 0f);
        recordButtonContainerTranslateY.setInterpolator(finishRecordInterpolator);
        recordButtonContainerTranslateY.setDuration(CANCEL_MOVE_BACK_ANIMATION_DURATION_MILLIS);
        ObjectAnimator recordTimeContainerTranslateX = ObjectAnimator.ofFloat(recordTimeContainer, TRANSLATION_X, recordTimeContainer.getTranslationX(), 0f);
        recordTimeContainerTranslateX.setInterpolator(finishRecordInterpolator);
        recordTimeContainerTranslateX.setDuration(CANCEL_MOVE_BACK_ANIMATION_DURATION_MILLIS);
        ObjectAnimator cancelLayerTranslateX = ObjectAnimator.ofFloat(cancelRecordingLayout, TRANSLATION_X, cancelRecordingLayout.getTranslationX(), 0f);
        cancelLayerTranslateX.setInterpolator(finishRecordInterpolator);
        cancelLayerTranslateX.setDuration(CANCEL_MOVE_BACK_ANIMATION_DURATION_MILLIS);

        final AnimatorSet as = new AnimatorSet();
        // All animators in the builder start together; animateCancel adds the wobble to this same
        // builder.
        final AnimatorSet.Builder asb = as.play(recordButtonScaleX)
                .with(recordButtonScaleY)
                .with(recordButtonContainerTranslateX)
                .with(recordButtonContainerTranslateY)
                .with(recordTimeContainerTranslateX)
                .with(cancelLayerTranslateX);
        if (recordingCancelled) {
            animateCancel(asb, recordingInProgress, runningAnimDurationRemaining);
        }

        return as;
    }

    /**
     * A cancel after recording had started gets the stronger wobble, lasting at least 150 ms and
     * as long as the shrink; a cancel before that gets the smaller wobble of a fixed 150 ms.
     */
    private void animateCancel(final AnimatorSet.Builder asb, final boolean recordingInProgress,
            final long runningAnimDurationRemaining) {
        if (recordingInProgress) {
            final long animDuration = Math.max(runningAnimDurationRemaining,
                    RECORD_BUTTON_CANCEL_WOBBLE_ANIMATION_DURATION_MILLIS);
            final Animator wobbleAnim = createRecordCancelAnimator(animDuration, RECORD_BUTTON_WOBBLE_OFFSET_NORMAL_PX,
                    RECORD_BUTTON_WOBBLE_CYCLES_NORMAL);
            asb.with(wobbleAnim);
        } else {
            final Animator wobbleAnim = createRecordCancelAnimator(
                    RECORD_BUTTON_CANCEL_WOBBLE_ANIMATION_DURATION_MILLIS, RECORD_BUTTON_WOBBLE_OFFSET_SMALL_PX,
                    RECORD_BUTTON_WOBBLE_CYCLES_SMALL);
            asb.with(wobbleAnim);
        }
    }
    
    /**
     * Runs a state change between two evaluations of needShowSendButton and animates only when the
     * answer flips. Selecting an attachment with empty text flips false to true, which shows send
     * and hides record. The record button is touched only when recording is available at all.
     */
    private void toggleSendOrRecordButton(final Runnable l) {
        final boolean shouldBeOld = needShowSendButton();
        if (l != null) {
            l.run();
        }
        final boolean shouldBeNew = needShowSendButton();

        if (shouldBeOld != shouldBeNew) {
            animateSendButton(shouldBeNew);
            if (recordAvailable) {
                if (shouldBeNew) {
                    hideRecordButton();
                } else {
                    showRecordButton();
                }
            }
        }
    }

    /**
     * Вызывается при выборе или отмене выбора аттача
     * @param isAttachSelected статус выбора аттача
     */
    public void handleAttachSelected(boolean isAttachSelected) {
        // Goes through the toggle so that selecting or clearing an attachment animates the send
        // and record buttons.
        toggleSendOrRecordButton(() -> {
            attachSelected = isAttachSelected;
        });
    }

    /**
     * Default mode is the state in which the text field and attach button should be visible.
     */
    private boolean isInDefaultMode() {
        return !recordingInProgress && !inRecordAttachedMode;
    }

    /**
     * Blocking overrides everything else; a selected attachment or an attached record shows send
     * even with empty text.
     */
    private boolean needShowSendButton() {
        if (inputBlocked) {
            return false;
        }
        if (attachSelected || inRecordAttachedMode) {
            return true;
        }
        return !isEmpty;
    }

    /**
     * When blocked, the attach button becomes INVISIBLE rather than GONE, so it keeps its space in
     * the row.
     */
    private void refreshDefaultModeViewsVisibility() {
        int visibility = attachVisible
                ? VISIBLE
                : INVISIBLE;
        attach.setVisibility(visibility);
        input.setVisibility(VISIBLE);
    }

    /**
     * GONE takes both out of the row so the cancel layout or attached panel can use the space.
     */
    private void hideDefaultModeViews() {
        attach.setVisibility(GONE);
        input.setVisibility(GONE);
    }

    /**
     * Timer for the delayed start of the current press; replaced on each press and ended by
     * finishRecording.
     */
    private TimeAnimator timerRecording;

    /**
     * Covers only the start or finish scale set; visibility animations of the record button are
     * tracked separately.
     */
    private void cancelRecordAnimation() {
        if (recordAnimation != null) {
            recordAnimation.cancel();
            recordAnimation = null;
        }
    }

    /**
     * Shakes the record button diagonally. The cycle interpolator turns the 0 to 1 progress into a
     * sine wave between -1 and 1, which is multiplied by the offset and a factor falling from 1 to
     * 0. With a 20 px offset, halfway through the amplitude is at most 10 px. The factor uses the
     * wall clock from the animator's creation, not from its start.
     */
    private Animator createRecordCancelAnimator(long animDurationMillis,
            final int wobbleOffsetPx, final float wobbleCycles) {
        long finalAnimDurationMillis = animDurationMillis;
        long startTime = SystemClock.elapsedRealtime();
        ValueAnimator wobbleAnim = ValueAnimator.ofFloat(0f, 1f);
        wobbleAnim.setInterpolator(new CycleInterpolator(wobbleCycles));
        wobbleAnim.setDuration(finalAnimDurationMillis);
        wobbleAnim.addUpdateListener(valueAnimator -> {
            long elapsedTime = SystemClock.elapsedRealtime() - startTime;
            long remainingTime = finalAnimDurationMillis - elapsedTime;
            float scale = (remainingTime < 0 ? 0 : remainingTime) / (float)finalAnimDurationMillis;
            float translation = (Float) valueAnimator.getAnimatedValue()
                    * wobbleOffsetPx * scale;
            recordButton.setTranslationX(translation);
            recordButton.setTranslationY(translation);
        });
        wobbleAnim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears any leftover offset so the button rests in place after the shake.
                recordButton.setTranslationX(0f);
                recordButton.setTranslationY(0f);
            }
        });
        return wobbleAnim;
    }

    /**
     * Grows the container back in over 100 ms. The animators have only an end value, so they start
     * from the current values, and a container that is not visible is first reset to zero so it
     * appears from nothing.
     */
    private void showRecordButton() {
        if (recordButtonAnimation != null) {
            recordButtonAnimation.cancel();
        }

        final int duration = 100;

        final AnimatorSet as = new AnimatorSet();
        as.setDuration(duration);
        as.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
                if (recordButtonContainer.getVisibility() != VISIBLE) {
                    recordButtonContainer.setAlpha(0f);
                    recordButtonContainer.setScaleX(0f);
                    recordButtonContainer.setVisibility(VISIBLE);
                }
            }
        });
        as.playTogether(
                ObjectAnimator.ofFloat(recordButtonContainer, ALPHA, 1f),
                ObjectAnimator.ofFloat(recordButtonContainer, SCALE_X, 1f));
        as.start();

        recordButtonAnimation = as;
    }

    private void hideRecordButton() {
        if (recordButtonAnimation != null) {
            recordButtonAnimation.cancel();
        }

        final int duration = 100;

        final AnimatorSet as = new AnimatorSet();
        as.setDuration(duration);
        as.addListener(new SimpleAnimatorListener() {

            // Stops a hide that a new show interrupted from marking the container gone afterwards.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(final Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                if (!cancelled) {
                    recordButtonContainer.setVisibility(GONE);
                }
            }
        });
        as.playTogether(
                ObjectAnimator.ofFloat(recordButtonContainer, ALPHA, 0f),
                ObjectAnimator.ofFloat(recordButtonContainer, SCALE_X, 0f));
        as.start();

        recordButtonAnimation = as;
    }

    /**
     * Fades and stretches the send button in or out over 100 ms. It becomes visible when showing
     * starts and gone only when hiding ends, so both animations can be seen.
     */
    private void animateSendButton(final boolean show) {
        send.animate().cancel();
        final AnimatorSet as = new AnimatorSet();
        final SimpleAnimatorListener l;
        if (show) {
            as.playTogether(
                    ObjectAnimator.ofFloat(send, "alpha", 1f),
                    ObjectAnimator.ofFloat(send, "scaleX", 1f));
            l = new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    send.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    send.setVisibility(VISIBLE);
                }
            };
        } else {
            as.playTogether(
                    ObjectAnimator.ofFloat(send, "alpha", 0f),
                    ObjectAnimator.ofFloat(send, "scaleX", 0f));
            l = new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    send.setVisibility(GONE);
                }
            };
        }
        as.addListener(l);
        as.setDuration(100);
        as.start();
    }

    public boolean isRecordAvailable() {
        return recordAvailable;
    }

    /**
     * Отображает или скрывает кнопку записи голосового
     * @param recordAvailable true - отображает, false - скрывает
     * @param animate true - отображает с анимацией, false - отображает без анимации
     */
    public void setRecordAvailable(final boolean recordAvailable, final boolean animate) {
        // When enabled while send is shown, only the flag changes; the next toggle that hides send
        // shows the record button. Disabling a container that is not visible does nothing.
        this.recordAvailable = recordAvailable;
        if (recordAvailable) {
            if (needShowSendButton()) {
                return;
            }
            if (animate) {
                showRecordButton();
            } else {
                cancelRecordAnimation();
                recordButtonContainer.setVisibility(VISIBLE);
            }
        } else {
            if (recordButtonContainer.getVisibility() != VISIBLE) {
                return;
            }
            if (animate) {
                hideRecordButton();
            } else {
                cancelRecordAnimation();
                recordButtonContainer.setVisibility(GONE);
            }
        }
    }

    /**
     * The text is set only when it differs, so echoing the current text back does not fire the
     * text watcher and listener again or move the cursor.
     */
    public void setText(final String text) {
        final String oldText = input.getText() == null ? "" : input.getText().toString();
        if (!oldText.equals(text)) {
            input.setText(text);
        }
    }

    /**
     * Focus and cursor move only when the field holds more than whitespace; the cursor goes to the
     * end.
     */
    public void setInputFocus() {
        final String currentText = input.getText().toString().trim();
        if (!currentText.isEmpty()) {
            input.setFocusableInTouchMode(true);
            input.requestFocus();
            input.setSelection(input.getText().length());
        }
    }

    /**
     * Rebuilds the pinned-recording UI for a recording already running, with the clock continuing
     * from durationMillis; the listener is not notified. The session becomes current before its
     * timer starts because the timer checks that. UI changes are posted to run after layout, and
     * the stop popup is posted once more so it is placed from the button's final screen position.
     */
    public void restorePinnedRecordingMode(int durationMillis) {
        if (recordingInProgress) {
            return;
        }
        recordingInProgress = true;
        recordingPinned = true;
        currentRecordSession = new RecordSessionImpl(durationMillis);
        currentRecordSession.startRecordingTimer();
        post(() -> {
            adjustRecordingUi(true);
            setRecordButtonTargetScale();
            post(() -> showStopPinnedRecordingPopup());
        });
    }
    
    /**
     * Outside default mode only the stored flag changes; refreshDefaultModeViewsVisibility applies
     * it when recording ends or attached mode is left.
     */
    public void setAttachBlocked(boolean isBlocked) {
        attachVisible = !isBlocked;
        if (isInDefaultMode()) {
            attach.setVisibility(attachVisible ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * In default mode the change goes through the toggle so the send and record buttons animate;
     * otherwise only the flag is stored and the buttons stay as they are.
     */
    public void setInputBlocked(boolean blocked) {
        if (isInDefaultMode()) {
            toggleSendOrRecordButton(() -> inputBlocked = blocked);
        } else {
            this.inputBlocked = blocked;
        }
    }

    public void setRecordListener(VoiceRecordListener listener) {
        recordListener = listener;
    }

    /**
     * Used by the cancel layout's click and by callers; when no recording has started, it only
     * ends a pending start timer.
     */
    public void cancelRecording() {
        finishRecording(true);
    }

    public PlayerView getAttachedRecordPlayerViewInterface() {
        return attachedRecordPlayerViewInterface;
    }

    /**
     * A repeated call with the current value does nothing. Entering shows the attached panel in
     * place of the text row; leaving makes the panel invisible and restores the default row.
     */
    public void setIsInRecordAttachedMode(final boolean isInRecordAttachedMode) {

        if (inRecordAttachedMode == isInRecordAttachedMode) {
            return;
        }
        if (isInRecordAttachedMode) {
            toggleSendOrRecordButton(() -> {
                inRecordAttachedMode = true;
            });
            attachedRecordPanel.setVisibility(VISIBLE);
            hideDefaultModeViews();
        } else {
            toggleSendOrRecordButton(() -> {
                inRecordAttachedMode = false;
            });
            attachedRecordPanel.setVisibility(INVISIBLE);
            refreshDefaultModeViewsVisibility();
        }
    }
    
}
