// Stands in for EaseUI (the Hyphenate chat UI kit): the press-to-speak recorder (MediaRecorder to a file), shown while recording.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

public class EaseVoiceRecorderView extends LinearLayout {

    public interface EaseVoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private final TextView hintView;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        hintView = new TextView(context);
        hintView.setTextColor(Color.WHITE);
        hintView.setBackgroundColor(0xAA000000);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        hintView.setPadding(pad, pad, pad, pad);
        addView(hintView);
        setVisibility(INVISIBLE);
    }

    /**
     * 按下开始录音，上滑到按钮外松开取消，松开时录音满1秒则回调 callback
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                hintView.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                int seconds = stopRecording();
                // A recording shorter than one second is deleted without a word here; EaseUI's
                // recorder view shows a "recording too short" hint instead.
                if (event.getY() >= 0 && seconds > 0) {
                    if (callback != null) {
                        callback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), seconds);
                    }
                } else if (voiceFile != null) {
                    voiceFile.delete();
                }
                return true;
            default:
                v.setPressed(false);
                stopRecording();
                if (voiceFile != null) {
                    voiceFile.delete();
                }
                return false;
        }
    }

    private void startRecording() {
        File dir = new File(getContext().getCacheDir(), "voice");
        dir.mkdirs();
        voiceFile = new File(dir, "voice" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // 没有麦克风或没有录音权限
            recorder.release();
            recorder = null;
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        hintView.setText("手指上滑，取消发送");
        setVisibility(VISIBLE);
    }

    /**
     * 返回录音秒数；没在录音或录音无效时返回0
     */
    private int stopRecording() {
        setVisibility(INVISIBLE);
        if (recorder == null) {
            return 0;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 刚开始就停止时没有录到数据
            seconds = 0;
        }
        recorder.release();
        recorder = null;
        return seconds;
    }
}
