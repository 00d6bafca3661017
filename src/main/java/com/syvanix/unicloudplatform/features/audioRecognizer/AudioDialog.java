/*
 * Voice assistant bottom dialog. Holding the talk button records speech through RecognizerHelper,
 * which reports each stage to this class's callbacks. The final result's NLU JSON chooses a search
 * key for AISearchUseCase. The reply is shown and spoken by SpeechSynthesizerHelper, which reports
 * speech progress to mainHandler so the spoken text is highlighted as it plays. While the dialog
 * is shown, a three-second poll swaps the prompt for a network-error panel when the device is
 * offline, and isPlaying holds the poll off. dismiss stops the poll and releases both helpers that
 * onCreate created.
 */
package com.syvanix.unicloudplatform.features.audioRecognizer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.roundview.RoundLinearLayout;
import com.socks.library.KLog;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AISearchRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AISearchResponseEntity;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AISearchUseCase;
import com.ralvelor.ttscore.SpeechSynthesizerHelper;
import com.syvanix.unicloudplatform.AppApplication;
import com.syvanix.unicloudplatform.AppData;
import com.syvanix.unicloudplatform.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements UIListener so that the RecognizerHelper created in onCreate can call start,
 * updateVolume and the result and error callbacks below directly.
 */
public class AudioDialog extends Dialog implements View.OnClickListener, UIListener {

    private static final String TAG = "AudioDialog";
    private Context mCtx;
    private SpeechSynthesizerHelper mSpeechSynthesizerHelper;

    protected int status = 2;

    private RecognizerHelper mRecognizerHelper;
    /**
     * Holds the last reply text that was shown and spoken. mainHandler reads it when speech ends
     * to decide whether to call openApp.
     */
    private String mVoiceMsg;
    private TextView mContent;
    private AudioView mAudioView;
    private RoundLinearLayout mStartAudio,rl_audio_false;
    private OnListener mOnListener;
    /**
     * Boxed and null until the switch listener first runs; only that listener reads it.
     */
    private Boolean isAutoPlay;
    private TextView mTitle;
    private TextView mBtnState;
    /**
     * While true, the network poll leaves the title and content alone, so recognition and spoken
     * text are not overwritten. Pressing the talk button sets it; the end of a spoken reply, or
     * a recognition or search that ends with nothing to speak, clears it.
     */
    private boolean isPlaying = false;
    /**
     * Handle to the network poll started in show; cancel and dismiss unsubscribe it so that ticks
     * stop updating the views.
     */
    private Subscription subscription;

    public AudioDialog(@NonNull Context context,OnListener onListener) {
        super(context,R.style.bottom_dialog);
        mCtx = context;
        mOnListener = onListener;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and taps outside the dialog cancel it, which goes through the cancel
        // override below.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_audio, null);
        setContentView(view);
        mAudioView = view.findViewById(R.id.audioView);
        mStartAudio = view.findViewById(R.id.startAuto);
        rl_audio_false = view.findViewById(R.id.rl_audio_false);
        SwitchCompat switchCompat = view.findViewById(R.id.btnSwitch);
        ImageView btnClose = view.findViewById(R.id.btnClose);
        mContent = view.findViewById(R.id.content);
        mTitle = view.findViewById(R.id.tv_title);
        mBtnState = view.findViewById(R.id.btnState);

        btnClose.setOnClickListener(this);

        // 必须要注册
        mRecognizerHelper = RecognizerHelper.init(mCtx,this);
        // The synthesizer posts its progress to mainHandler, which is how case 1 there can
        // highlight text and detect the end of speech.
        mSpeechSynthesizerHelper = SpeechSynthesizerHelper.init(mCtx,mainHandler);

        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAutoPlay = isChecked;
                // The choice is stored in AppData. Muting sets the stereo volume to 0 and does not
                // stop the synthesizer.
                AppData.setAutoPlayVolume(isAutoPlay);
                if (mSpeechSynthesizerHelper != null) {
                    if (!isAutoPlay) {
                        mSpeechSynthesizerHelper.setStereoVolume(0);
                    } else {
                        mSpeechSynthesizerHelper.setStereoVolume(1.0f);
                    }
                }


            }
        });
        // This runs after the listener is attached. The switch starts checked, as the synthesizer
        // starts at full volume, so a stored "off" state changes it and the listener mutes speech.
        switchCompat.setChecked(AppData.isAutoPlayVolume());

        mStartAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        mRecognizerHelper.stopRecognizer();
                        v.setBackgroundResource(R.drawable.bg_voice_nor);
                        break;
                    case MotionEvent.ACTION_DOWN://按下就 录音。
                        // This pauses the network poll until a spoken reply finishes, or until
                        // there is nothing to speak.
                        isPlaying =true;
                        // 重新开始识别
                        mRecognizerHelper.startRecognizer();
                        v.setBackgroundResource(R.drawable.bg_voice_focus);
                        //如果正在播放就停止。
                        if (mSpeechSynthesizerHelper != null) {
                            mSpeechSynthesizerHelper.stop();
                        }
                        break;
                    default:
                        break;
                }
                // Returning true for every action consumes the gesture, so this view keeps
                // receiving the ACTION_UP that stops recording.
                return true;
            }
        });

    }

    /**
     * Emits a tick at once and then every three seconds. Interval ticks arrive on an RxJava
     * background scheduler, so observeOn moves them to the Android main thread before any view is
     * touched.
     */
    private void checkNet() {
        subscription = Observable.interval(0, 3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long aLong) {
                if (isPlaying){
                    return;
                }
                // The catch keeps the poll alive: an exception thrown out of onNext would end the
                // stream through onError.
                try {
                    if (DeviceUtils.isNetworkAvailable(AppApplication.getAppApplication())){
                        mTitle.setText("Hi,你可以这样说");
                        mContent.setText("今天天气如何");
                        mAudioView.setVisibility(View.VISIBLE);
                        rl_audio_false.setVisibility(View.GONE);
                        mStartAudio.setVisibility(View.VISIBLE);
                    }else {
                        mTitle.setText("网络不可用");
                        mContent.setText("请检查网络设置");
                        // INVISIBLE keeps the wave view's space in the layout while the error
                        // panel replaces the talk button.
                        mAudioView.setVisibility(View.INVISIBLE);
                        rl_audio_false.setVisibility(View.VISIBLE);
                        mStartAudio.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1: {
                    // 处理 speak 发出的消息。
                    SpannableString spannableString = new SpannableString(mContent.getText().toString());
                    // An arg1 beyond the on-screen length is ignored, because setSpan throws when
                    // the end index lies past the text.
                    if (msg.arg1<=spannableString.toString().length()){
                        spannableString.setSpan(new ForegroundColorSpan(mCtx.getResources().getColor(R.color.colorAccent)),
                                0,msg.arg1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mContent.setText(spannableString);
                        // This is set on every progress message, so the poll stays off for as long
                        // as speech runs.
                        isPlaying = true;
                        // arg1 equal to the full length means speech has finished, which clears
                        // isPlaying.
                        if (msg.arg1 == spannableString.toString().length()){
                            mAudioView.pauseVolume();
                            // The prefix is the same one that search builds for a type "1" reply.
                            if (mVoiceMsg.startsWith("正在为您打开")){
                                //打开app
                                openApp();
                            }
                            isPlaying = false;
                        }
                        KLog.d("===========isPlaying:"+isPlaying+"当前长度："+msg.arg1+"当前长度："+spannableString.toString().length());
                    }

                    break;
                }
                case 0:
                    KLog.d(TAG, msg.toString());
                    break;
                default:
                    break;

            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnClose:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Anchors the window to the bottom edge at full screen width, and zero decor padding lets
        // the content reach the screen edges.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity= Gravity.BOTTOM;
        attributes.width= WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height= WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(attributes);
        // Each show resets the prompt and starts a fresh poll, whose first tick comes at once
        // because the initial delay is 0.
        mTitle.setText("Hi,你可以这样说");
        mContent.setText("今天天气如何");
        checkNet();
    }

    @Override
    public void cancel() {
        // A cancel from a back press or an outside tap stops the poll before the dialog closes.
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.cancel();
    }

    @Override
    public void dismiss() {
        // Stops the poll and the wave animation, then stops and releases both helpers. Setting the
        // helpers to null lets a second dismiss skip them, as when search's type "1" path calls
        // dismiss and then openApp.
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        mAudioView.pauseVolume();
        if (mRecognizerHelper != null) {
            mRecognizerHelper.stopRecognizer();
            mRecognizerHelper.onDestroy();
            mRecognizerHelper = null;
        }
        if (mSpeechSynthesizerHelper != null) {
            mSpeechSynthesizerHelper.stop();
            mSpeechSynthesizerHelper.release();
            mSpeechSynthesizerHelper = null;
        }
        super.dismiss();
    }


    @Override
    public void start(String hint) {
        // 显示UI状态
        mTitle.setText("我正在听，请说话...");
        mContent.setText("");
        mAudioView.pauseVolume();
        mBtnState.setText("松开停止");
    }

    @Override
    public void updateVolume(int volumePercent, int volume) {
        // Any volume report, whatever its level, starts the wave animation; start, finish and the
        // end of speech pause it.
        mAudioView.playVolume();
    }

    @Override
    public void updateRecogResult(String result) {
        //语义结果返回前，先显示语音识别结果
        mContent.setText(result);
    }

    @Override
    public void finalRecogResult(String results, String json) {
        //语义识别完成后
        mContent.setText(results);
        mOnListener.onSuccess(results,json);
        try {
            JSONArray nluResults = new JSONObject(new JSONObject(json).optString("results_nlu")).optJSONArray("results");
            if (nluResults.length() > 0) {
                String domain = nluResults.optJSONObject(0).optString("domain");
                String intent = nluResults.optJSONObject(0).optString("intent");
                JSONObject nluObject = nluResults.optJSONObject(0).optJSONObject("object");
                // In the app domain, intent open searches for the spoken app name and intent
                // search closes the dialog; other intents take no action.
                if (domain.equals("app")){
                    String  appName = nluObject.optString("appname");
                    if (intent.equals("open")){
                        search(appName);
                    }else if (intent.equals("search")){
                        dismiss();
                    }
                }else if (domain.equals("weather")){
                    // Every weather intent (today, tomorrow, week or any other) leads to the same
                    // fixed weather search key.
                    if (intent.equals("today") ||intent.equals("tomorrow")){
                    }else if (intent.equals("week")){
                    }
                    search("天气");
                }else {
                    // Any other domain, or an empty results array, sends the recognized text
                    // itself as the key. A JSONException is only printed, and no search is made.
                    search(results);
                }
            }else {
                search(results);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onlineResult(String nluResult) {
        KLog.d(TAG, nluResult);
    }


    @Override
    public void recogError(String message) {

        // 显示UI状态
        isPlaying = false;
        mTitle.setText("没听清楚,请再说一遍");
        mContent.setText(message);
        mOnListener.onFail();
    }

    @Override
    public void finish() {
        // Restores the hold-to-talk label and pauses the wave animation when recording ends.
        mAudioView.pauseVolume();
        mBtnState.setText("长按说话");
    }

    /**
     * onSuccess receives the recognized text and the raw recognizer JSON before any search starts;
     * onFail is called after a recognition error.
     */
    public interface OnListener {
        void onSuccess(String results,String json);
        void onFail();

    }

    /**
     * Sends key in a single AISearchRequestEntity and shows, and usually speaks, the reply.
     * mVoiceMsg is set before speaking so that mainHandler can check it when speech ends. Speech
     * starts only when the text is non-empty and the synthesizer still exists, since dismiss sets
     * it to null.
     */
    private void search(String key){
        AISearchRequestEntity aiSearchRequestEntity = new AISearchRequestEntity();
        aiSearchRequestEntity.setKey(key);
        AISearchUseCase aiSearchUseCase = new AISearchUseCase(new HomeRepositoyImp());
        aiSearchUseCase.subscribe(new Observer<BaseResponse<AISearchResponseEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A server error message is shown and spoken as the reply, a not-logged-in error
                // stays silent, and any other error is reported as a network failure.
                if (e instanceof ApiResponseException){
                    mVoiceMsg = e.getMessage();
                    mTitle.setText("");
                    mContent.setText(mVoiceMsg);
                    if (!TextUtils.isEmpty(mVoiceMsg) && mSpeechSynthesizerHelper != null) {
                        mSpeechSynthesizerHelper.speak(mVoiceMsg);
                        mAudioView.playVolume();
                    }
                }else if (e instanceof ApiUnLoginException){
                    // 未登录时不做提示
                    isPlaying = false;
                }else {
                    mVoiceMsg = "网络不可用，请检查网络设置";
                    mTitle.setText("");
                    mContent.setText(mVoiceMsg);
                    if (!TextUtils.isEmpty(mVoiceMsg) && mSpeechSynthesizerHelper != null) {
                        mSpeechSynthesizerHelper.speak(mVoiceMsg);
                        mAudioView.playVolume();
                    }
                }

            }

            @Override
            public void onNext(BaseResponse<AISearchResponseEntity> aiSearchResponseEntityBaseResponse) {
                AISearchResponseEntity result = aiSearchResponseEntityBaseResponse.getResult();

                // Type "1" names the first listed app and closes at once without speaking, and
                // get(0) expects the app list to hold at least one entry. Type "2" speaks the
                // server's voice message.
                if (result.getType().equals("1")){
                    mTitle.setText("");
                    mVoiceMsg = "正在为您打开"+result.getAppList().get(0).getAppName();
                    mContent.setText(mVoiceMsg);
                    dismiss();
                    openApp();
                }else if (result.getType().equals("2")){
                    mVoiceMsg = result.getVoiceMsg();
                    if (mVoiceMsg.startsWith("今天天气")){
                        mTitle.setText("播报天气");
                    }else {
                        mTitle.setText("");
                    }
                    mContent.setText(mVoiceMsg);
                    if (!TextUtils.isEmpty(mVoiceMsg) && mSpeechSynthesizerHelper != null) {
                        mSpeechSynthesizerHelper.speak(mVoiceMsg);
                        mAudioView.playVolume();
                    }
                }else {
                    // Any other type has nothing to say, so the poll is allowed to resume.
                    isPlaying = false;
                }
            }
        },aiSearchRequestEntity);
    }

    /**
     * Only closes the dialog; search and mainHandler both call it for an open-app result.
     */
    private void openApp(){
        dismiss();
    }

}
