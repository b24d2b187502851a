/*
 * Reads text aloud with Android's TextToSpeech and keeps the current session in a static field.
 * speak stops any running session before it starts a new one. Each session formats the text with
 * ColorFormatter and waits for the engine's init callback. It then speaks the text from the
 * compute scheduler and releases itself when the utterance finishes. stopSpeaking releases and
 * forgets the current session.
 */
package com.pspdfkit.framework;

import com.pspdfkit.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.Toast;

import com.pspdfkit.framework.utilities.ColorFormatter;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class TtsManager {
    /**
     * The session holds only an application context, never an activity.
     */
    @SuppressLint({"StaticFieldLeak"})
    private static TtsSession session;

    public static void speak(Context context, String text) {
        // Runs before the null check, so speak(context, null) still stops current speech.
        stopSpeaking();
        if (text == null) {
            return;
        }
        session = new TtsSession(context, text);
    }

    public static void stopSpeaking() {
        TtsSession ttsSession = session;
        if (ttsSession != null) {
            ttsSession.release();
            session = null;
        }
    }

    private static final class TtsSession implements TextToSpeech.OnInitListener {
        private final Context appContext;
        private Disposable disposable;
        private TextToSpeech tts;
        private String text;

        public TtsSession(Context context, String text) {
            this.appContext = context.getApplicationContext();
            // The engine starts asynchronously; onInit is called back once it is ready or has
            // failed.
            this.tts = new TextToSpeech(this.appContext, this);
            this.text = ColorFormatter.format(text);
        }

        @Override
        public void onInit(int status) {
            // The engine is not shut down in this branch.
            if (status == TextToSpeech.ERROR) {
                Toast.makeText(this.appContext, R.string.pspdf__tts_not_available, Toast.LENGTH_SHORT).show();
            } else {
                // Completion comes only from onDone, so release runs after the utterance finishes;
                // because onError is empty, an utterance error never completes this Completable.
                this.disposable = Completable.create(emitter -> speakUtterance(emitter)).subscribeOn(ServiceLocator.getThreadHelper().getComputeScheduler()).subscribe(() -> release());
            }
        }

        private void speakUtterance(CompletableEmitter emitter) throws Exception {
            this.tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onDone(String utteranceId) {
                    emitter.onComplete();
                }

                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onError(String utteranceId) {
                }
            });
            // Before API 21 only the HashMap overload of speak exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                HashMap<String, String> params = new HashMap<>();
                // Both branches use the same utterance id, and onDone does not check it.
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "tts_utterance");
                this.tts.speak(this.text, TextToSpeech.QUEUE_FLUSH, params);
            } else {
                // QUEUE_FLUSH drops anything still queued on this engine.
                this.tts.speak(this.text, TextToSpeech.QUEUE_FLUSH, null, "tts_utterance");
            }
        }

        private void release() {
            // The subscription is disposed before the engine is stopped. After shutdown the
            // TextToSpeech instance cannot speak again, so a released session is finished for
            // good.
            FrameworkUtilsKt.disposeQuietly(this.disposable);
            this.disposable = null;
            this.tts.stop();
            this.tts.shutdown();
        }
    }
}
