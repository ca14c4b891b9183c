/*
 * Speaks text aloud through Android's TextToSpeech engine from one shared instance. Callers get
 * the instance, call init once with any context, then use playText to queue speech and stopSpeak
 * to cut it off. The engine starts asynchronously: its callback picks US English, sets normal
 * pitch and rate, and registers this object for progress events. If the language cannot be set, it
 * clears isSuccess, after which playText does nothing.
 */
package my.gov.norlenix.paybills.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * Title:语音播报工具类
 */

public class TextSpeechUtils extends UtteranceProgressListener {

    private static final String TAG = TextSpeechUtils.class.getSimpleName();
    private Context mContext;
    private TextToSpeech mTextToSpeech;
    /**
     * Starts true and only the init callback clears it, so speech is allowed before the engine
     * reports back.
     */
    private boolean isSuccess = true;

    private TextSpeechUtils() {
    }

    private static TextSpeechUtils singleton;

    public static TextSpeechUtils getInstance() {
        if (singleton == null) {
            synchronized (TextSpeechUtils.class) {
                if (singleton == null) {
                    singleton = new TextSpeechUtils();
                }
            }
        }
        return singleton;
    }

    public void init(Context context) {
        // Holds the application context so the long-lived engine does not keep the caller's screen
        // alive.
        mContext = context.getApplicationContext();
        //初始化TextToSpeech对象
        mTextToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    //判断是否支持美式英语
                    int result1 = mTextToSpeech.isLanguageAvailable(Locale.US);
                    // Codes 0 and above (language, country or country variant available) mean US
                    // English can be used; negative codes skip all setup.
                    if (result1 >= TextToSpeech.LANG_AVAILABLE) {
                        int result = mTextToSpeech.setLanguage(Locale.US);
                        //Set speech speed and intonation
                        mTextToSpeech.setPitch(1.0f);
                        mTextToSpeech.setSpeechRate(1.0f);
                        //Set and monitor the status of reading
                        mTextToSpeech.setOnUtteranceProgressListener(TextSpeechUtils.this);
                        switch (result) {
                            case TextToSpeech.LANG_MISSING_DATA:
                            case TextToSpeech.LANG_NOT_SUPPORTED:
                                isSuccess = false;
                                break;
                        }
                    }
                }
            }
        });
    }

    public void playText(String content) {
        if (!isSuccess) {
            return;
        }
        if (mTextToSpeech != null) {
            // QUEUE_ADD appends to whatever is still being spoken instead of interrupting it; a
            // null engine means init was never called.
            mTextToSpeech.speak(content, TextToSpeech.QUEUE_ADD, null, null);
        }
    }

    public void stopSpeak() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
        }
    }

    @Override
    public void onStart(String utteranceId) {
        //start speek
    }

    @Override
    public void onDone(String utteranceId) {
        //have spoken
    }

    @Override
    public void onError(String utteranceId) {
        //error of broadcast
    }

}
