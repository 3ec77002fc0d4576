/*
 * Keeps the voice-recording state for the chat conversation screen across configuration changes:
 * whether recording is offered, the recorder, the playback managers, the attached record and the
 * recording start time. Call readConfig before checkRecordAvailable. Otherwise
 * recordAvailableByTheme is still false, recording is marked unavailable, and that answer sticks,
 * because checkRecordAvailable only decides while availability is unset. A recording is timed
 * between onStartRecording and onStopRecording. createAttachedRecord then wraps the file with a
 * player built from the shared list manager.
 */
package ru.weldalix.chat.chatsdk.fragment;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;

import ru.weldalix.chat.chatsdk.R;
import ru.weldalix.chat.chatsdk.audioplayer.MediaSourceFactory;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.MediaSource;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.Player;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.list.PlayListItemManager;
import ru.weldalix.chat.chatsdk.audioplayer.presentation.list.PlayOutOfListManager;
import ru.weldalix.chat.chatsdk.audiorecord.VoiceRecorder;
import ru.weldalix.chat.chatsdk.audiorecord.VoiceRecorderImpl;
import ru.weldalix.chat.chatsdk.audiorecord.VoiceRecordsStorage;
import ru.weldalix.chat.chatsdk.audiorecord.VoiceRecordsStorageImpl;
import ru.weldalix.chat.chatsdk.ui.FileInfo;
import ru.weldalix.chat.chatsdk.util.SingleLiveEvent;

public class ChatConversationViewModel extends AndroidViewModel {
    /**
     * Tri-state: null until decided, then true or false. checkRecordAvailable only decides while
     * it is null, and onRecordAudioPermissionResult overwrites it.
     */
    private final MutableLiveData<Boolean> recordAvailability = new MutableLiveData<>();

    /**
     * Boxed so that null can mean the theme has not been read yet. readConfigMinRecordTime fills
     * it once.
     */
    private Integer minRecordTimeMillis;
    private boolean recordAvailableByTheme;
    private VoiceRecorder voiceRecorder;
    private MediaSourceFactory mediaSourceFactory;
    private PlayListItemManager playListItemManager;
    private AttachedRecord attachedRecord;
    /**
     * Elapsed-realtime instant at which recording began, or 0 when no recording is being timed.
     * onStopRecording relies on this sentinel.
     */
    private long startRecordInstant = 0;
    private VoiceRecordsStorage voiceRecordsStorage;
    private final SingleLiveEvent<Void> voiceRecordingErrorEvent = new SingleLiveEvent<>();

    public ChatConversationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns true when RECORD_AUDIO is not granted, leaving availability unset. When it is
     * granted, publishes availability true and returns false. LiveData.setValue must run on the
     * main thread.
     */
    private boolean checkMicrophonePermission() {
        boolean isGranted = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED;
        if (isGranted) {
            recordAvailability.setValue(true);
            return false;
        }
        return true;
    }

    private VoiceRecorder createVoiceRecorder() {
        VoiceRecorder voiceRecorder = new VoiceRecorderImpl(getApplication(), getVoiceRecordsStorage());
        // Recorder failures are forwarded as an event with no payload for the UI to observe. The
        // error object itself is not passed on.
        voiceRecorder.setListener(e -> voiceRecordingErrorEvent.setValue(null));
        return voiceRecorder;
    }

    private void delete(AttachedRecord attachedRecord) {
        // Resolves the file through the path part of the record's URI.
        File file = new File(attachedRecord.file.uri.getPath());
        file.delete();
    }

    private MediaSourceFactory getMediaSourceFactory() {
        if (mediaSourceFactory == null) {
            mediaSourceFactory = new MediaSourceFactory(getApplication());
        }
        return mediaSourceFactory;
    }

    /**
     * Resolves the boolean theme attribute, following references. A missing attribute counts as
     * false, and any nonzero data counts as true.
     */
    private boolean isRecordAvailableByTheme(@NonNull Context context) {
        TypedValue recordAvailableAttr = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.nchat_record_available, recordAvailableAttr, true)) {
            return recordAvailableAttr.data != 0;
        }
        return false;
    }

    /**
     * Elapsed realtime is monotonic and unaffected by wall-clock changes, so durations stay
     * correct if the device time is changed mid-recording.
     */
    private static long now() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Reads only on the first call, so later readConfig calls keep the cached value even if the
     * theme changes. A missing attribute gives 0.
     */
    private void readConfigMinRecordTime(@NonNull Context context) {
        if (minRecordTimeMillis == null) {
            TypedValue minTimeAttr = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.nchat_record_min_time_millis, minTimeAttr, true)) {
                minRecordTimeMillis = minTimeAttr.data;
            } else {
                minRecordTimeMillis = 0;
            }
        }
    }

    /**
     * Checks if record have to be available and permission is granted
     * @return true if microphone permission is not granted, false otherwise
     */
    boolean checkRecordAvailable() {
        // Decides only once. With availability already set, it returns false without rechecking
        // the theme or permission.
        if (recordAvailability.getValue() == null) {
            if (recordAvailableByTheme) {
                return checkMicrophonePermission();
            }
            recordAvailability.setValue(false);
        }
        return false;
    }

    AttachedRecord createAttachedRecord(FileInfo file, int durationMillis) {
        // Passes the playListItemManager field as it stands, which stays null until
        // getPlayListItemManager has been called.
        MediaSource mediaSource = getMediaSourceFactory().create(file.uri);
        PlayOutOfListManager manager = new PlayOutOfListManager(mediaSource, playListItemManager, durationMillis);
        return new AttachedRecord(file, durationMillis, manager);
    }

    void deleteAttachedRecord() {
        if (attachedRecord != null) {
            delete(attachedRecord);
            attachedRecord = null;
        }
    }

    AttachedRecord getAttachedRecord() {
        return attachedRecord;
    }

    int getMinRecordTimeMillis() {
        // Returns 0 before readConfig has run.
        if (minRecordTimeMillis == null) {
            return 0;
        }
        return minRecordTimeMillis;
    }

    PlayListItemManager getPlayListItemManager() {
        if (playListItemManager == null) {
            playListItemManager = new PlayListItemManager(new Player());
        }
        return playListItemManager;
    }

    /**
     * Example: a start at 10000 ms and now at 12500 ms gives 2500. The value is only meaningful
     * while startRecordInstant is set.
     */
    int getRecordingDurationMillis() {
        return (int) (now() - startRecordInstant);
    }

    VoiceRecorder getVoiceRecorder() {
        return voiceRecorder;
    }

    SingleLiveEvent<Void> getVoiceRecordingErrorEvent() {
        return voiceRecordingErrorEvent;
    }

    VoiceRecordsStorage getVoiceRecordsStorage() {
        if (voiceRecordsStorage == null) {
            voiceRecordsStorage = new VoiceRecordsStorageImpl();
        }
        return voiceRecordsStorage;
    }

    @Override
    protected void onCleared() {
        // Releases the shared player manager and calls cancel on the recorder when the ViewModel
        // is discarded. Nulling the manager lets a later getPlayListItemManager build a fresh one.
        if (playListItemManager != null) {
            playListItemManager.clear();
            playListItemManager = null;
        }
        if (voiceRecorder != null) {
            voiceRecorder.cancel();
        }
        super.onCleared();
    }

    void onRecordAudioPermissionResult(boolean granted) {
        recordAvailability.setValue(granted);
    }

    void onStartRecording() {
        startRecordInstant = now();
    }

    int onStopRecording() {
        int durationMillis = 0;
        // A stop without a matching start returns 0 instead of the time since boot. Resetting to 0
        // makes a repeated stop return 0 too.
        if (startRecordInstant != 0) {
            durationMillis = getRecordingDurationMillis();
            startRecordInstant = 0;
        }
        return durationMillis;
    }

    void readConfig(@NonNull Context context) {
        // The theme flag is re-read on every call, unlike the minimum record time.
        recordAvailableByTheme = isRecordAvailableByTheme(context);
        readConfigMinRecordTime(context);
    }

    LiveData<Boolean> recordAvailability() {
        return recordAvailability;
    }

    VoiceRecorder requireVoiceRecorder() {
        // Created lazily, so getVoiceRecorder returns null until this has been called once.
        if (voiceRecorder == null) {
            voiceRecorder = createVoiceRecorder();
        }
        return voiceRecorder;
    }

    void setAttachedRecord(AttachedRecord attachedRecord) {
        this.attachedRecord = attachedRecord;
    }
}
