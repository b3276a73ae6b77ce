/*
 * Shows one week of work statistics and lets the user step between weeks with arrow taps or
 * horizontal flings. loadReport requests the figures for a date range, leaving out empty bounds,
 * and passes the range to WeekDataCallback; the first load from initViews sends none. Before
 * stepping forward, both navigation paths check currentDate against the end of the current week,
 * then start worker threads that receive this fragment or its SwipeListener. A static instance
 * lets other classes reach the live fragment.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class WeekWorkFragment extends BaseFragment implements View.OnClickListener {

    WorkReportShareView shareView;

    TextView workTimeText;// 时间段
    private TextView lookRecordText;// 工作报表
    private ImageView workLastArrow;// 工作报表上一页
    ImageView workNextArrow;// 工作报表下一页
    private TextView stateCountText;// 业绩

    TextView performanceText;// 业绩
    TextView reportCountText;// 报备客户/组
    ImageView reportArrow;// 报备客户/组变化箭头
    TextView lookedCountText;// 带看客户/组
    ImageView lookedArrowUnused;// 带看客户/组变化箭头
    TextView recognizedCountText;// 认购用户/个
    ImageView recognizedArrow;// 认购用户/个变化箭头
    TextView subscribedCountText;// 认筹客户/组
    ImageView subscribedArrow;// 认筹客户/组变化箭头
    TextView signedCountText;// 签约客户
    ImageView signedArrow;// 签约客户变化箭头
    TextView lookedRateText;// 带看率
    ImageView lookedRateArrow;// 带看率变化箭头
    TextView completedRateText;// 成交率
    ImageView completedRateArrow;// 成交率变化箭头
    PerformanceStats workData;

    String startDate;
    String endDate;
    String rangeStart = "";
    String rangeEnd = "";
    String lastDate = "";
    String currentDate = "";
    Calendar calendar = new GregorianCalendar();
    Calendar todayCalendar = new GregorianCalendar();
    /**
     * Day-level pattern used to parse currentDate and to compare dates by day, ignoring time of
     * day.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat dateLabelFormat = new SimpleDateFormat("MM月dd日");
    Intent intent;
    private LinearLayout gestureLayout;
    GestureDetector gestureDetector = null;


    Handler handler = new WeekWorkHandler(this);


    private Dialog dialog;

    /**
     * Built once in onCreateView, so this is null before the first inflation.
     */
    public View getShareView() {
        return shareView;
    }

    /**
     * Set on the first inflation only and cleared in onDestroy. getInstance returns null before
     * then and after the fragment is destroyed.
     */
    public static WeekWorkFragment instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        super.onCreateView(inflater, container, state);
        // A kept view is returned as is, so instance, the share view and the listeners are set up
        // once per fragment.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.work_fragment, container, false);
        instance = this;
        intent = new Intent("android.intent.action.WeekWorkFragment");
        initViews();
        shareView = new WorkReportShareView(getActivity().getApplicationContext());
        initListeners();
        return rootView;
    }

    public static WeekWorkFragment getInstance() {
        return instance;
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still points here, so destroying an older
        // fragment does not drop a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void initViews() {
        workTimeText = (TextView) findView(R.id.tv_work_time);
        lookRecordText = (TextView) findView(R.id.tv_look_record);
        workLastArrow = (ImageView) findView(R.id.iv_work_last);
        workNextArrow = (ImageView) findView(R.id.iv_work_next);
        stateCountText = (TextView) findView(R.id.tv_state_count);

        performanceText = (TextView) findView(R.id.tv_work_performance);
        reportCountText = (TextView) findView(R.id.tv_work_reportCount);
        reportArrow = (ImageView) findView(R.id.iv_work_reportChange);
        lookedCountText = (TextView) findView(R.id.tv_work_lookedCount);
        lookedArrowUnused = (ImageView) findView(R.id.iv_work_lookedChange);
        recognizedCountText = (TextView) findView(R.id.tv_work_recognizedCount);
        recognizedArrow = (ImageView) findView(R.id.iv_work_recognizedChange);
        subscribedCountText = (TextView) findView(R.id.tv_work_subcribedCount);
        subscribedArrow = (ImageView) findView(R.id.iv_work_subcribedChange);
        signedCountText = (TextView) findView(R.id.tv_work_signedCount);
        signedArrow = (ImageView) findView(R.id.iv_work_signedChange);
        lookedRateText = (TextView) findView(R.id.tv_work_lookedRate);
        lookedRateArrow = (ImageView) findView(R.id.iv_work_lookedRateChange);
        completedRateText = (TextView) findView(R.id.tv_work_completedRate);
        completedRateArrow = (ImageView) findView(R.id.iv_work_completedRateChange);
        gestureLayout = (LinearLayout) findView(R.id.ll_gesture_text);

        stateCountText.setText("业绩");
        // Empty bounds mean the first request carries no date range.
        loadReport("", "");
    }

    public void initListeners() {
        gestureDetector = new GestureDetector(hostActivity, new SwipeListener());
        // Taps on the record link and both arrows all go to this fragment's onClick.
        lookRecordText.setOnClickListener(this);
        workLastArrow.setOnClickListener(this);
        workNextArrow.setOnClickListener(this);
        gestureLayout.setOnTouchListener(new WeekTouchListener(this));
    }

    public void loadReport(String dateStart, String dateEnd) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "api/agency/staticAgencyPerforman/jobReportForms");
        params.put("type", "1");
        // An empty string leaves that bound out of the request; non-empty bounds are sent as given
        // and also handed to WeekDataCallback.
        if (!"".equals(dateStart)) {
            params.put("dateStart", dateStart);
        }
        if (!"".equals(dateEnd)) {
            params.put("dateEnd", dateEnd);
        }
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(DataResult.class, new WeekDataCallback(this, dateStart, dateEnd), (WorkStatementActivity) hostActivity, true, false));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_work_last:
                // The slide-in animation is set before the worker thread starts on the earlier
                // week.
                gestureLayout.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.push_right_in));
                new PreviousWeekThread(this).start();
                break;

            case R.id.iv_work_next:
                // Stepping forward is allowed only while the shown date lies before the end of the
                // current week: a date one week back moves on, the week-end day itself does not.
                Date currentWeekEnd = getWeekEnd(new Date());
                Date tempDate = null;
                try {
                    // currentDate starts empty, so parsing fails and the arrow does nothing until
                    // it holds a yyyy-MM-dd date.
                    tempDate = dateFormat.parse(currentDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (tempDate != null && tempDate.getTime() <= currentWeekEnd.getTime()) {
                    // Compared as yyyy-MM-dd strings because currentWeekEnd carries the current
                    // time of day while the parsed date is at midnight.
                    if (!dateFormat.format(currentWeekEnd).equals(dateFormat.format(tempDate))) {
                        gestureLayout.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.push_right_out_in));
                        new NextWeekThread(this).start();
                    }
                }
                break;

            case R.id.tv_look_record:
                Intent recordIntent = new Intent(hostActivity, ReportRecordActivity.class);
                launch(recordIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the Saturday of the Monday-to-Sunday week holding date, keeping its time of day:
     * Wednesday (DAY_OF_WEEK 4) gives 3 and moves 3 days on; Monday gives 1 and moves 5.
     */
    public static Date getWeekEnd(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // 获得当前日期是一个星期的第几天
        int dayWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        // Sunday (DAY_OF_WEEK 1) becomes 7, so -7 + 6 moves one day back to the Saturday before
        // it.
        if (dayWeek == 0) {
            dayWeek = 7;
        }
        c.add(Calendar.DATE, -dayWeek + 6);
        return c.getTime();
    }


    // 手势滑动监听器
    class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        // 外部线程经此取到所属 fragment
        final WeekWorkFragment fragment = WeekWorkFragment.this;

        private SwipeListener() {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            LogUtil.error("onScroll", "onScroll");
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A positive start-minus-end X is a left swipe and mirrors the next arrow; a negative
            // one mirrors the previous arrow.
            if (e1.getX() - e2.getX() > 0) {
                LogUtil.error("左滑动", "左滑动");
                Date currentWeekEnd = getWeekEnd(new Date());
                Date tempDate = null;
                try {
                    // An unparseable currentDate, such as the initial empty string, is swallowed
                    // here and leaves tempDate null, so the fling returns false.
                    tempDate = dateFormat.parse(currentDate);
                } catch (ParseException e) {
                }
                if (tempDate != null && currentWeekEnd != null) {
                    if (tempDate.getTime() <= currentWeekEnd.getTime()) {
                        if (!dateFormat.format(currentWeekEnd).equals(dateFormat.format(tempDate))) {
                            gestureLayout.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.push_right_out_in));
                            new NextWeekOuterThread(this).start();
                            return true;
                        }
                    }
                }
            } else if (e1.getX() - e2.getX() < 0) {
                LogUtil.error("右滑动", "右滑动");
                gestureLayout.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.push_right_in));
                new PreviousWeekOuterThread(this).start();
                return true;
            }
            // Reached when no week change started: already on the current week, an unparsed date,
            // or no horizontal movement; false leaves the fling unconsumed.
            return false;
        }
    }
}
