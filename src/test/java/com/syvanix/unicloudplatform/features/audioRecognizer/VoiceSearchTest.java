/*
 * Drives voice search end to end under Robolectric. The test opens an H5 container through ARouter
 * and calls the bridge method that shows the voice dialog. It then replays recognizer and
 * text-to-speech callbacks through their shadows and checks the dialog's title, content, button
 * text and drawn bars. startVoiceInput must run before hold, because hold presses that dialog's
 * talk button and reads the newest recognizer. ttsReady must follow a step that made a
 * TextToSpeech, since it takes the last instance the shadow saw.
 */
package com.syvanix.unicloudplatform.features.audioRecognizer;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.SwitchCompat;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvanix.unicloudplatform.AppData;
import com.syvanix.unicloudplatform.R;
import com.syvanix.unicloudplatform.TestApp;
import com.syvanix.unicloudplatform.bridge.H5ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 page's BusinessApi.startVoiceInput opens the voice dialog; speech goes to the server's AI search. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchTest {

    @Test
    public void voiceSearchFromTheH5Page() {
        TestApp.server();
        ARouter.getInstance().build("/ui/h5container").withString("appName", "服务").withString("appUrl", "about:blank").navigation();
        H5ContainerActivity page = TestApp.launchNext();
        ConnectivityManager cm = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be put back once the dialog has shown its
        // no-network title.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the dialog first opens in its no-network state.
        shadowOf(cm).setActiveNetworkInfo(null);

        Dialog dialog = startVoiceInput(page);
        TestApp.waitFor(() -> text(dialog, R.id.tv_title).equals("网络不可用"));
        // Restoring the network moves the dialog on to its prompt, with an example phrase in the
        // content view.
        shadowOf(cm).setActiveNetworkInfo(network);
        TestApp.waitFor(() -> text(dialog, R.id.tv_title).equals("Hi,你可以这样说"));
        assertEquals("今天天气如何", text(dialog, R.id.content));
        // The click turns off automatic playback in AppData. That choice persists, so the second
        // dialog opens with the switch unchecked and speaks its answer at volume 0.
        dialog.findViewById(R.id.btnSwitch).performClick();
        assertFalse(AppData.isAutoPlayVolume());

        // Each hold presses and releases the talk button and returns the newest recognizer, so its
        // triggers reach the listener the dialog registered.
        ShadowSpeechRecognizer recognizer = hold(dialog);
        assertNotNull(recognizer.getLastRecognizerIntent());
        recognizer.triggerOnReadyForSpeech(new Bundle());
        recognizer.triggerOnRmsChanged(8f);
        recognizer.triggerOnPartialResults(results("打开"));
        assertEquals("我正在听，请说话...", text(dialog, R.id.tv_title));
        assertEquals("松开停止", text(dialog, R.id.btnState));
        assertEquals("打开", text(dialog, R.id.content));
        AudioView bars = dialog.findViewById(R.id.audioView);
        // An RMS level of 8 must raise at least one bar above a fifth of the view's height. The
        // quiet dialog and a freshly built view stay at or below that mark.
        assertTrue(tallestBar(bars) > bars.getHeight() / 5f);
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals("没听清楚,请再说一遍", text(dialog, R.id.tv_title));

        // A blank result counts as not understood. The retry text appears, but the shadow only
        // reports it as spoken after ttsReady marks the engine ready.
        hold(dialog).triggerOnResults(results(" "));
        TestApp.waitFor(() -> text(dialog, R.id.content).equals("没有听清，请再说一遍"));
        TextToSpeech tts = ttsReady();
        assertEquals("没有听清，请再说一遍", shadowOf(tts).getLastSpokenText());

        // A command result closes the dialog and leaves its confirmation text in the content view.
        hold(dialog).triggerOnResults(results("打开社保"));
        TestApp.waitFor(() -> !dialog.isShowing());
        assertEquals("正在为您打开社保", text(dialog, R.id.content));

        Dialog again = startVoiceInput(page);
        assertFalse(((SwitchCompat) again.findViewById(R.id.btnSwitch)).isChecked());
        hold(again).triggerOnResults(results("今天天气如何"));
        TestApp.waitFor(() -> text(again, R.id.content).startsWith("暂时没有找到"));
        tts = ttsReady();
        String answer = text(again, R.id.content);
        assertEquals(answer, shadowOf(tts).getLastSpokenText());
        // Volume 0 follows from the switch turned off in the first dialog.
        assertEquals(0f, ShadowTextToSpeech.getLastParams().getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 0f);
        Spanned spoken = (Spanned) ((TextView) again.findViewById(R.id.content)).getText();
        // The first colour span must end at the answer's length, so the colouring reaches the last
        // character.
        ForegroundColorSpan colour = spoken.getSpans(0, answer.length(), ForegroundColorSpan.class)[0];
        assertEquals(answer.length(), spoken.getSpanEnd(colour));
        AudioView quiet = again.findViewById(R.id.audioView);
        assertTrue(tallestBar(quiet) <= quiet.getHeight() / 5f);
        AudioView coded = new AudioView(page); // made in code, it draws the same bars
        // A measure spec of 0 is UNSPECIFIED with size 0, so the view picks its own size. Layout
        // then applies that size, so getHeight is non-zero for the bar check.
        coded.measure(0, 0);
        coded.layout(0, 0, coded.getMeasuredWidth(), coded.getMeasuredHeight());
        assertTrue(tallestBar(coded) <= coded.getHeight() / 5f);

        hold(again).triggerOnResults(results("今天天气如何")); // closed before the answer arrives
        // Closing hides the dialog at once. The wait below shows that the late answer is still
        // written to the content view.
        again.findViewById(R.id.btnClose).performClick();
        assertFalse(again.isShowing());
        TestApp.waitFor(() -> text(again, R.id.content).equals(answer));
    }

    /** The page calls the bridge; at the first call the user grants the audio permissions at the prompt. */
    private static Dialog startVoiceInput(H5ContainerActivity page) {
        // The previous latest dialog is kept by reference, so the wait can spot a new one even
        // when an earlier dialog exists.
        Dialog before = ShadowDialog.getLatestDialog();
        TestApp.call(page.findViewById(R.id.webview), "BusinessApi.startVoiceInput", "{}");
        // Only the first call finds the permission missing; later calls skip the grant.
        if (page.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            TestApp.grant(page, Manifest.permission.RECORD_AUDIO);
        }
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the talk button and lets go: the recognizer the dialog started then reports. */
    private static ShadowSpeechRecognizer hold(Dialog dialog) {
        // MotionEvent.obtain takes down time 0, event time 0, the action, x 0, y 0 and meta state
        // 0. A down followed by an up is a full press and release.
        dialog.findViewById(R.id.startAuto).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        dialog.findViewById(R.id.startAuto).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    /** The system TTS engine reports ready; Robolectric's engine then plays what was asked. */
    private static TextToSpeech ttsReady() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The init listener is called by hand with SUCCESS to report the engine ready. The idle
        // call then lets the app's reaction finish before the spoken text is read.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        TestApp.idle();
        return tts;
    }

    /** The tallest bar of three frames. */
    private static float tallestBar(AudioView view) {
        // A one-element array lets the anonymous Canvas update the maximum, since it cannot assign
        // a local variable.
        final float[] tallest = {0};
        for (int frame = 0; frame < 3; frame++) {
            // Only rounded rectangles are recorded, and each one's height is b minus t. Taking the
            // maximum over three draws covers bars that change between frames.
            view.draw(new Canvas() {
                @Override
                public void drawRoundRect(float l, float t, float r, float b, float rx, float ry, Paint paint) {
                    tallest[0] = Math.max(tallest[0], b - t);
                }
            });
        }
        // Requiring something to be drawn stops an empty view from passing the at-most-a-fifth
        // checks.
        assertTrue(tallest[0] > 0);
        return tallest[0];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Bundle results(String text) {
        Bundle bundle = new Bundle();
        // The one-element ArrayList goes under RESULTS_RECOGNITION, the key where recognizer
        // results are read; putStringArrayList needs an ArrayList.
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(text)));
        return bundle;
    }
}
