/*
 * Records 16-bit mono microphone audio into one fixed-size in-memory buffer, on a thread of its
 * own, for a sound annotation. startRecording opens an AudioRecord and starts a reader thread that
 * copies chunks into recordingBuffer while the state is RECORDING. pauseRecording and
 * saveRecording stop the recorder and join that thread. The buffer keeps its position across
 * pauses, so a later startRecording appends to it. The buffer is shared with SaveAction through
 * the static accessors, which copy under the buffer's lock; every state change goes through
 * setState, which calls the listener on whichever thread made the change.
 */
package com.pspdfkit.framework;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.annotations.audioencoding.SoundData;
import com.pspdfkit.annotations.audioencoding.AudioEncoding;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;

/**
 * Records audio from the microphone for a sound annotation: 16-bit mono PCM at 22.05 kHz, at most
 * five minutes, written into the annotation when saved.
 */
public class SoundAnnotationRecorder {

    /**
     * RECORDING is the condition of the reader loop. startRecording ignores RECORDING and SAVED.
     * ERROR follows a failed initialization or a failed read.
     */
    public enum State {
        IDLE,
        RECORDING,
        PAUSED,
        SAVED,
        ERROR
    }

    /** Told about every state change, with the error for {@link State#ERROR}. */
    public interface OnStateChangedListener {
        void onStateChanged(@NonNull SoundAnnotationRecorder recorder, @NonNull State state, @Nullable Throwable error);
    }

    private static final int SAMPLE_RATE = 22050;
    private static final int SAMPLE_SIZE = 16;
    private static final int CHANNELS = 1;
    private static final int MAX_RECORDING_SECONDS = 300;

    @NonNull private final SoundAnnotation soundAnnotation;
    /**
     * 22050 samples per second × 2 bytes × 1 channel × 300 seconds gives 13,230,000 bytes,
     * allocated with the recorder. A heap buffer, so getRecordedAudio can copy from array().
     */
    @NonNull private final ByteBuffer recordingBuffer = ByteBuffer.allocate(SAMPLE_RATE * (SAMPLE_SIZE / 8) * CHANNELS * MAX_RECORDING_SECONDS);
    @Nullable private AudioRecord audioRecord;
    @Nullable private Thread recordingThread;
    @Nullable private OnStateChangedListener listener;
    /**
     * Volatile because the reader thread polls it in its loop while other threads change it.
     */
    @NonNull private volatile State state = State.IDLE;

    public SoundAnnotationRecorder(@NonNull SoundAnnotation soundAnnotation) {
        this.soundAnnotation = soundAnnotation;
    }

    public void setOnStateChangedListener(@Nullable OnStateChangedListener listener) {
        this.listener = listener;
    }

    @NonNull
    public State getState() {
        return state;
    }

    /** Starts or resumes recording. The app must hold the RECORD_AUDIO permission. */
    public synchronized void startRecording() {
        // From IDLE, PAUSED or ERROR a new AudioRecord is opened; the buffer position is kept, so
        // the new audio follows what was recorded before.
        if (state == State.RECORDING || state == State.SAVED) {
            return;
        }
        // getMinBufferSize returns a negative error code for unsupported settings; Math.max below
        // then still yields 4096, the size of one read chunk.
        final int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBufferSize, 4096));
        // A constructed AudioRecord can still be uninitialized, for example without microphone
        // access; it is released and ERROR is reported instead of recording.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            setState(State.ERROR, new IllegalStateException("Audio recorder could not be initialized."));
            return;
        }
        audioRecord = record;
        record.startRecording();
        // The state must be RECORDING before the thread starts, or readAudio's loop would end
        // before its first read.
        setState(State.RECORDING, null);
        // The thread reads from the local record rather than the field, which stopAudioRecord
        // clears.
        recordingThread = new Thread(() -> readAudio(record), "pspdf-sound-recorder");
        recordingThread.start();
    }

    /** Stops recording but keeps what was recorded, so recording can resume. */
    public synchronized void pauseRecording() {
        if (state != State.RECORDING) {
            return;
        }
        // stopAudioRecord sets PAUSED without notifying, which ends the reader loop after its
        // current read, then joins the thread; setState then tells the listener.
        stopAudioRecord();
        setState(State.PAUSED, null);
    }

    /** Stops recording and writes the recorded audio into the annotation, off the main thread. */
    @NonNull
    public Completable saveRecording() {
        // Stopping happens on the caller's thread, so the reader thread has been joined before the
        // save action, run later on the io scheduler, reads the buffer. No state is checked here.
        synchronized (this) {
            stopAudioRecord();
        }
        return Completable.fromAction(new SaveAction(this, soundAnnotation)).subscribeOn(Schedulers.io());
    }

    /**
     * Runs on the reader thread; the state is checked once per chunk, so a stop takes effect after
     * at most one more read.
     */
    private void readAudio(@NonNull AudioRecord record) {
        final byte[] chunk = new byte[4096];
        while (state == State.RECORDING) {
            // Returns the number of bytes read, or a negative AudioRecord error code.
            final int read = record.read(chunk, 0, chunk.length);
            if (read < 0) {
                record.release();
                setState(State.ERROR, new IllegalStateException("Reading audio failed with code " + read));
                return;
            }
            synchronized (recordingBuffer) {
                // Bytes past the buffer's end are dropped. Example: with 2000 bytes left and 4096
                // read, 2000 are stored, the buffer is full and recording pauses.
                final int length = Math.min(read, recordingBuffer.remaining());
                recordingBuffer.put(chunk, 0, length);
                if (!recordingBuffer.hasRemaining()) {
                    // The maximum length is reached: recording pauses by itself.
                    record.release();
                    // PAUSED also ends the while loop, so the thread finishes after this chunk.
                    setState(State.PAUSED, null);
                }
            }
        }
    }

    /**
     * Called with the recorder's lock held. The state changes here without a listener call, so
     * callers report the new state themselves.
     */
    private void stopAudioRecord() {
        final AudioRecord record = audioRecord;
        audioRecord = null;
        if (state == State.RECORDING) {
            state = State.PAUSED;
        }
        if (record != null) {
            // stop throws IllegalStateException when the record is not recording; that is logged,
            // and release still runs.
            try {
                record.stop();
            } catch (IllegalStateException e) {
                PdfLog.w("PSPDFKit.SoundRecorder", e, "Stopping the audio recorder failed.");
            }
            record.release();
        }
        final Thread thread = recordingThread;
        recordingThread = null;
        // Joining the current thread would wait forever, so the join is skipped when called from
        // the reader thread itself. An interrupt while waiting is re-raised on the caller.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Package-private so code outside this class can move the state; the listener runs
     * synchronously on the calling thread, which can be the reader thread.
     */
    void setState(@NonNull State newState, @Nullable Throwable error) {
        this.state = newState;
        final OnStateChangedListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onStateChanged(this, newState, error);
        }
    }

    @NonNull
    static ByteBuffer getRecordingBuffer(@NonNull SoundAnnotationRecorder recorder) {
        return recorder.recordingBuffer;
    }

    /** The audio recorded so far, as sound data for the annotation. */
    @NonNull
    static SoundData getRecordedAudio(@NonNull SoundAnnotationRecorder recorder) {
        // Only the first position() bytes hold audio. A 10-second recording gives 22050 × 2 × 10 =
        // 441,000 bytes.
        final byte[] audio;
        // Same lock as readAudio, so the copy never sees a chunk half written.
        synchronized (recorder.recordingBuffer) {
            audio = new byte[recorder.recordingBuffer.position()];
            System.arraycopy(recorder.recordingBuffer.array(), 0, audio, 0, audio.length);
        }
        // The format values are the same constants the buffer size and AudioRecord setup use, so
        // the data is described as it was recorded.
        return new SoundData(audio, SAMPLE_RATE, SAMPLE_SIZE, CHANNELS, AudioEncoding.SIGNED, null);
    }
}
