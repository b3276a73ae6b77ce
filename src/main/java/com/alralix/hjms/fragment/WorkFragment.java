/*
 * Fragment showing an agency work report for one day. It inflates its layout once, binds the
 * counters and change icons, and requests the jobReportForms data, whose result goes to
 * WorkDataCallback. Users move between days with the last and next icons or by flinging across
 * gestureLayout. Each move sets an animation on gestureLayout and starts a refresh thread, and
 * moving forward is allowed only while lastDate is more than two days before now. A static
 * instance lets other code reach the live fragment between view creation and destruction.
 */
package com.alralix.hjms.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.ReportRecordActivity;
import com.alralix.hjms.activity.WorkStatementActivity;
import com.alralix.hjms.model.DataResult;
import com.alralix.hjms.model.PerformanceStats;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.WorkReportShareView;
import com.lidroid.xutils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class WorkFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroy, so getInstance returns null until a view has
     * been created and after the fragment is destroyed.
     */
    public static WorkFragment instance;
    View rootView5;
    TextView timeText, performanceText, reportCountText, lookedCountText,
            recognizedCountText, subscribedCountText, signedCountText, lookedRateText, completedRateText;
    ImageView reportChangeIcon, lookedChangeIcon, recognizedChangeIcon, subscribedChangeIcon, signedChangeIcon,
            lookedRateChangeIcon, completedRateChangeIcon, nextIcon;
    private TextView lookRecordText, stateCountText;
    private ImageView lastIcon;
    private LinearLayout gestureLayout;
    PerformanceStats chartContainer;
    WorkReportShareView shareView;
    String queryDate = "";
    String tempDate = "";
    Calendar calendar = new GregorianCalendar();
    Calendar weekCalendar = new GregorianCalendar();
    SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日 E");
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Dialog loadingDialog;
    Intent refreshIntent;
    String currentDate;
    /**
     * Checked against now minus two days before any forward move; while it is null, forward moves
     * are ignored.
     */
    Date lastDate;
    // 定义手势检测器实例
    GestureDetector gestureDetector = null;
    Handler handler = new WorkHandler(this);

    public View getShareView() {
        return shareView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that was already inflated is returned as is, so injection, instance, the intent,
        // listeners and the first loadData run only on the first call.
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.work_fragment, container, false);
        ViewUtils.inject(this, rootView);
        instance = this;
        refreshIntent = new Intent("android.intent.action.WorkFragment");
        initViews();
        shareView = new WorkReportShareView(getActivity().getApplicationContext());
        initListeners();
        return rootView;
    }

    public static WorkFragment getInstance() {
        return instance;
    }

    @Override
    public void onDestroy() {
        // instance is cleared only if it still points here, so a newer WorkFragment that has
        // registered itself is not wiped out.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化视图控件
     */
    public void initViews() {
        timeText = (TextView) findView(R.id.tv_work_time);
        lookRecordText = (TextView) findView(R.id.tv_look_record);
        performanceText = (TextView) findView(R.id.tv_work_performance);
        reportCountText = (TextView) findView(R.id.tv_work_reportCount);
        reportChangeIcon = (ImageView) findView(R.id.iv_work_reportChange);
        lookedCountText = (TextView) findView(R.id.tv_work_lookedCount);
        lookedChangeIcon = (ImageView) findView(R.id.iv_work_lookedChange);
        recognizedCountText = (TextView) findView(R.id.tv_work_recognizedCount);
        recognizedChangeIcon = (ImageView) findView(R.id.iv_work_recognizedChange);
        subscribedCountText = (TextView) findView(R.id.tv_work_subcribedCount);
        subscribedChangeIcon = (ImageView) findView(R.id.iv_work_subcribedChange);
        signedCountText = (TextView) findView(R.id.tv_work_signedCount);
        signedChangeIcon = (ImageView) findView(R.id.iv_work_signedChange);
        lookedRateText = (TextView) findView(R.id.tv_work_lookedRate);
        lookedRateChangeIcon = (ImageView) findView(R.id.iv_work_lookedRateChange);
        completedRateText = (TextView) findView(R.id.tv_work_completedRate);
        completedRateChangeIcon = (ImageView) findView(R.id.iv_work_completedRateChange);
        stateCountText = (TextView) findView(R.id.tv_state_count);
        lastIcon = (ImageView) findView(R.id.iv_work_last);
        nextIcon = (ImageView) findView(R.id.iv_work_next);
        gestureLayout = (LinearLayout) findView(R.id.ll_gesture_text);
        stateCountText.setText("业绩");
        // The empty string makes loadData leave dateStart out of the first request.
        loadData("");
    }

    /**
     * 初始化控件监听器
     */
    public void initListeners() {
        gestureDetector = new GestureDetector(hostActivity, new SwipeGestureListener());
        lookRecordText.setOnClickListener(this);
        lastIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        gestureLayout.setOnTouchListener(new WorkTouchListener(this));
    }

    /**
     * Builds the request for the jobReportForms message with type 0. dateStart is added only when
     * it is not empty. The response is parsed as DataResult and handed to WorkDataCallback
     * together with the date that was asked for.
     */
    public void loadData(String dateStart) {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("messagename", "api/agency/staticAgencyPerforman/jobReportForms");
        parameters.put("type", "0");
        if (!"".equals(dateStart)) {
            parameters.put("dateStart", dateStart);
        }
        // The cast requires the host activity to be a WorkStatementActivity.
        NetManager.create().sendRequest(parameters, new NetManager.ApiCallback(DataResult.class, new WorkDataCallback(this, dateStart), (WorkStatementActivity) hostActivity, true, false));
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in initListeners reach this switch, and any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.tv_look_record:// 查看记录
                Intent intent = new Intent(hostActivity, ReportRecordActivity.class);
                launch(intent);
                break;

            case R.id.iv_work_last:// 上一天
                gestureLayout.setAnimation(AnimationUtils.loadAnimation(hostActivity,
                        R.anim.push_right_in));
                new WorkRefreshOneThread(this).start();
                break;
            case R.id.iv_work_next:// 后一天
                // compareDate is now minus two days at the current time of day. Example: with
                // lastDate three days back the move runs; with lastDate yesterday it is ignored
                // and nothing animates.
                Date currentDate = new Date();
                Calendar currentCalender = new GregorianCalendar();
                currentCalender.setTime(currentDate);
                currentCalender.add(Calendar.DATE, -2);
                Date compareDate = currentCalender.getTime();
                if (lastDate != null && lastDate.getTime() < compareDate.getTime()) {
                    gestureLayout.setAnimation(AnimationUtils.loadAnimation(hostActivity,
                            R.anim.push_right_out_in));
                    new WorkRefreshTwoThread(this).start();
                }

                break;
        }
    }

    /**
     * Turns horizontal flings on gestureLayout into day moves. onScroll only defers to the default
     * behaviour.
     */
    class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        // 外部线程经此取到所属 fragment
        final WorkFragment fragment = WorkFragment.this;

        private SwipeGestureListener() {}

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        // 抛掷事件
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // 当第一个触屏事件的X坐标大于第二个的时候
            if (e1.getX() - e2.getX() > 0) {
                // A leftward fling, where the start x is greater than the end x, goes forward
                // under the same two-day check as the next icon. Returning false when the check
                // fails leaves the fling unconsumed.
                LogUtil.error("左滑动", "左滑动");
                Date currentDate = new Date();
                Calendar currentCalender = new GregorianCalendar();
                currentCalender.setTime(currentDate);
                currentCalender.add(Calendar.DATE, -2);
                Date compareDate = currentCalender.getTime();
                if (lastDate != null && lastDate.getTime() < compareDate.getTime()) {
                    gestureLayout.setAnimation(AnimationUtils.loadAnimation(hostActivity,
                            R.anim.push_right_out_in));
                    new OuterWorkRefreshTwoThread(this).start();
                } else {
                    return false;
                }
            } else if (e1.getX() - e2.getX() < 0) {
                // A rightward fling takes the backward path with no date check, as the last icon
                // does.
                LogUtil.error("右滑动", "右滑动");
                gestureLayout.setAnimation(AnimationUtils.loadAnimation(hostActivity,
                        R.anim.push_right_in));
                new OuterWorkRefreshOneThread(this).start();
            } else {// 水平方向没有位移时不处理
                return false;
            }
            // true reports the fling as consumed once a refresh thread has been started.
            return true;
        }
    }
}
