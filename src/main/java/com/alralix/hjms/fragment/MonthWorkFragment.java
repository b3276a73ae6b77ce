/*
 * Shows one month of performance counts and rates, each paired with an icon for its comparison
 * value, and lets the user step between months with two arrow buttons or a horizontal fling over
 * the month label. Each month change attaches a slide animation and starts a worker thread.
 * loadData sends the month's request through NetManager, and MonthWorkResponseCallback receives
 * the reply together with the queryDate it was made for. The first inflation records the fragment
 * in the static instance, which onDestroy clears, so other code can reach the fragment and its
 * share view. Moving forward stops once the selected month equals the current month, while moving
 * back has no limit here.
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

public class MonthWorkFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Stays null until the first view is inflated, and keeps pointing at this fragment after its
     * view is gone, until the fragment is destroyed.
     */
    public static MonthWorkFragment instance = null;

    Intent actionIntent;

    TextView workTimeText;//本月报告
    private TextView lookRecordText;//查看报备记录
    private ImageView lastMonthButton;//上一月
    ImageView nextMonthButton;//下一月
    private TextView stateCountText = null;
    TextView performanceText = null;//本月业绩
    TextView reportCountText = null;//本月报备数
    ImageView reportChangeIcon = null;//报备数同比
    TextView lookedCountText = null;//来访数
    ImageView lookedChangeIcon = null;//来访数同比
    TextView recognizedCountText = null;//认筹数
    ImageView recognizedChangeIcon = null;//认筹数同比
    TextView subscribedCountText = null;//认购数
    ImageView subscribedChangeIcon = null;//认购数同比
    TextView signedCountText = null;//签约数
    ImageView signedChangeIcon = null;//签约数同比
    TextView lookedRateText = null;//转化率
    ImageView lookedRateChangeIcon = null;//转化率同比
    TextView completedRateText = null;//完成率
    ImageView completedRateChangeIcon = null;//完成率同比

    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Formatting a date with this and parsing it back gives the first day of that month at
     * midnight, which is how the month comparisons ignore the day.
     */
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Produces the two-digit month followed by 月, for example "05月".
     */
    SimpleDateFormat monthLabelFormat = new SimpleDateFormat("MM月");
    Calendar calendar = new GregorianCalendar();
    String statDate = "";
    /**
     * Empty means loadData leaves dateStart out of the request. initViews passes this field as it
     * is, so the first load sends no dateStart.
     */
    String queryDate = "";//查询的日期
    private Dialog loadingDialog;
    /**
     * The month currently shown. It must be non-null before the next-month button or a left fling
     * is handled, because both format it.
     */
    Date selectedMonth;
    GestureDetector gestureDetector=null;
    private LinearLayout gestureTextLayout;
    String selectedDate;
    PerformanceStats reportData;

    Handler handler = new MonthChangeHandler(this);

    /**
     * Built with the application context on the first inflation and returned by getShareView, so
     * it is null until then.
     */
    WorkReportShareView shareView;
    public static MonthWorkFragment getInstance() {
        // Null before any view has been inflated and after the recorded fragment is destroyed.
        return instance;
    }

    @Override
    public void onDestroy() {
        // Cleared only while it still points here, so destroying an older fragment does not clear
        // a newer one that replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public View getShareView() {
        return shareView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Returning the cached view means instance, actionIntent and shareView are set only on the
        // first inflation.
        if (null != rootView) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.work_fragment, container, false);

        // Set before initViews, so it is already in place when initViews starts the first load.
        instance = this;
        actionIntent = new Intent("android.intent.action.MonthWorkFragment");
        initViews();
        shareView = new WorkReportShareView(getActivity().getApplicationContext());
        initListeners();

        return rootView;
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        workTimeText = (TextView) findView(R.id.tv_work_time);
        lookRecordText = (TextView) findView(R.id.tv_look_record);
        lastMonthButton = (ImageView) findView(R.id.iv_work_last);
        nextMonthButton = (ImageView) findView(R.id.iv_work_next);
        stateCountText = (TextView) findView(R.id.tv_state_count);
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
        gestureTextLayout = (LinearLayout) findView(R.id.ll_gesture_text);
        stateCountText.setText("业绩");
        // Starts the first request as soon as the views are found, before initListeners attaches
        // any handler and before shareView exists.
        loadData(queryDate);
    }

    /**
     * 初始化监听器
     */
    public void initListeners() {
        // The detector is built with hostActivity and a GestureListener, while touches on the
        // month label go to MonthWorkTouchListener, which is given this fragment.
        gestureDetector = new GestureDetector(hostActivity,new GestureListener());
        lookRecordText.setOnClickListener(this);
        lastMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        gestureTextLayout.setOnTouchListener(new MonthWorkTouchListener(this));
    }

    public void loadData(final String queryDate) {
        HashMap<String, String> inputMap = new HashMap<String, String>();
        // The endpoint path travels inside the map under messagename, next to a fixed type value.
        inputMap.put("messagename", "api/agency/staticAgencyPerforman/jobReportForms");
        inputMap.put("type", "2");

        // An empty date adds no dateStart. For example, loadData("") sends a map with only the two
        // fixed keys.
        if (!"".equals(queryDate)) {
            inputMap.put("dateStart", queryDate);
        }

        // hostActivity is cast to WorkStatementActivity, so the fragment must be hosted there or
        // the cast throws ClassCastException. The callback keeps the queryDate this request was
        // made for.
        NetManager.create().sendRequest(inputMap, new NetManager.ApiCallback(DataResult.class, new MonthWorkResponseCallback(this, queryDate), (WorkStatementActivity) hostActivity, true, false));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_work_last:
                // The animation is attached before the thread starts, and there is no lower bound
                // on going back.
                gestureTextLayout.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.push_right_in));
                PreviousMonthThread previousMonthThread = new PreviousMonthThread(this);
                previousMonthThread.start();
                break;
            case R.id.iv_work_next:
                Date now = new Date();
                Date selected = null;
                String nowText = monthFormat.format(now);
                String selectedText = monthFormat.format(selectedMonth);
                // Example: with the current month May and March selected, March 1 is before May 1
                // and the month texts differ, so the animation runs and NextMonthThread starts.
                // With May selected, the texts match and the case breaks without any change.
                try {
                    now = monthFormat.parse(nowText);
                    selected = monthFormat.parse(selectedText);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // A selected month later than the current one skips this block and does nothing.
                if (selected.getTime() <= now.getTime()) {//选择月份小于当前，才能往下一月切换
                    if (monthFormat.format(now).equals(monthFormat.format(selected))) {
                        break;
                    }
                    gestureTextLayout.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.push_right_out_in));
                    NextMonthThread nextMonthThread = new NextMonthThread(this);
                    nextMonthThread.start();
                }
                break;
            case R.id.tv_look_record:
                                // Opens ReportRecordActivity and leaves the month state untouched.
                                launch(new Intent(hostActivity, ReportRecordActivity.class));
                break;
            default:
                break;
        }
    }
    //左右滑动手势
    class GestureListener extends GestureDetector.SimpleOnGestureListener{
        // 外部线程经此取到所属 fragment
        final MonthWorkFragment fragment = MonthWorkFragment.this;

        /**
         * Private, but still reachable from the enclosing fragment, which creates it in
         * initListeners.
         */
        private GestureListener() {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // Only logs, and the inherited SimpleOnGestureListener behaviour supplies the result,
            // which is false.
            LogUtil.error("onScroll","onScroll");
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // capX is the start x minus the end x. It is positive when the finger moved left,
            // which goes to the next month, negative for the previous month, and zero does
            // nothing. For example, a fling from x=300 to x=100 gives capX=200, a next-month
            // fling.
            float capX = e1.getX() - e2.getX();
            if (capX > 0) {// 向右绘制左滑动,
                LogUtil.error("左滑动","左滑动");
                Date now = new Date();
                Date selected = null;
                String nowText = monthFormat.format(now);
                String selectedText = monthFormat.format(selectedMonth);
                try {
                    now = monthFormat.parse(nowText);
                    selected = monthFormat.parse(selectedText);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Uses the same month bound as the next-month button, and a selected month later
                // than the current one returns false.
                if (selected.getTime() <= now.getTime()) {//选择月份小于当前，才能往下一月切换
                    if (monthFormat.format(now).equals(monthFormat.format(selected))) {
                        // Returning false reports the fling as not consumed.
                        return false;

                    }
                    // Uses the same animation as the button, but the thread is given this listener
                    // rather than the fragment.
                    gestureTextLayout.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.push_right_out_in));
                    //下一月
                    NextMonthWorkThread nextMonthThread = new NextMonthWorkThread(this);
                    nextMonthThread.start();
                }else {
                    return false;
                }
            } else if (capX < 0) {//向左绘制右滑动
                LogUtil.error("右滑动","右滑动");
                //上一月
                gestureTextLayout.setAnimation(AnimationUtils.loadAnimation(hostActivity, R.anim.push_right_in));
                // No lower bound, the same as the previous-month button.
                PreviousMonthWorkThread previousMonthThread = new PreviousMonthWorkThread(this);
                previousMonthThread.start();
            } else {
                return false;
            }
            // Reached only when a month change has been started.
            return true;

        }
    }


}
