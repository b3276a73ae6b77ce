/*
 * Shows one points-store item passed in the intent and lets the user exchange points for it.
 * onCreate reads the item, initViews binds the views and sizes the image, and fillData fills in
 * the text and styles the exchange button from the time window, the stock and the user's points. A
 * tap on the button re-checks stock, store binding, points and the time window, and drops repeat
 * taps. It then either asks for a delivery address through ShakeDialog or calls convertGoods
 * directly. When a result with code 401 comes back, onActivityResult sends the goods id and
 * address id it carries through the same convertGoods request.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.model.PointInfoResponse;
import com.alralix.hjms.bean.score.ScoreStore;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.ShakeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * @ClassName: CommodityDetailActivity
 * @Description: 商品详情
 */
public class CommodityDetailActivity extends BaseActivity {

    private Intent intent;
    private Dialog dialog;
    private Toast toast;
    private TextView infoView;
    private TextView descriptionView;
    private TextView exchangeFlowView;
    private TextView importanceView;
    private TextView scoreView;
    private TextView startTimeView;
    private TextView endTimeView;
    /**
     * Stock count copied from the item in onCreate; a value of zero or less blocks exchange in
     * both fillData and onClick.
     */
    int repertoryNum;
    /**
     * Start and end of the exchange window, parsed with dateFormat. They stay null when either
     * time string is empty, and they keep their previous value if parsing throws.
     */
    private Date beginDate;
    private Date endDate;
    private ImageView icon;
    TextView exchangeButton;
    ScoreStore commodity;
    private String commodityId;
    ShakeDialog shakeDialog;
    private int screenWidth;
    /**
     * The loading, empty-URL and failed states all show the same placeholder image. Images are
     * cached in memory and on disk and drawn with a corner radius of 1.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.load_bg_big)
            .showImageForEmptyUri(R.mipmap.load_bg_big)
            .showImageOnFail(R.mipmap.load_bg_big)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(1))
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_commodity_detail, 1);
        setHeaderTitle("商品详情");
        intent = getIntent();
        // The extra is cast straight to ScoreStore and read on the next line, so the intent must
        // carry a ScoreStore under this key before initViews and fillData run.
        commodity = (ScoreStore) intent.getSerializableExtra("ScoreStoreListData");
        commodityId = commodity.getId();
        repertoryNum = commodity.getRepertoryNum();
        // Views are bound before fillData because fillData writes into them.
        initViews();
        fillData();
    }

    private void initViews() {
        icon = (ImageView) findTypedView(R.id.iv_commodity_icon);
        exchangeButton = (TextView) findTypedView(R.id.tv_commodity_now_exchange);
        exchangeButton.setOnClickListener(this);
        infoView = (TextView) findTypedView(R.id.tv_commodity_info);
        descriptionView = (TextView) findTypedView(R.id.tv_commodity_description);
        exchangeFlowView = (TextView) findTypedView(R.id.tv_exchange_flow);
        startTimeView = (TextView) findTypedView(R.id.tv_start_time);
        endTimeView = (TextView) findTypedView(R.id.tv_end_time);
        importanceView = (TextView) findTypedView(R.id.tv_importance_info);    // 使用提示
        scoreView = (TextView) findTypedView(R.id.tv_commodity_score);// 展示积分

        final DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // The image spans the full width and is three quarters of the screen width tall; for
        // example, a screen 1080 px wide gives an image 810 px high.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth * 3 / 4);
        icon.setLayoutParams(linearParams);
    }


    /**
     * The pattern is year-month-day with a 24-hour time. A string in any other form makes parse
     * throw ParseException, which the callers only print.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private void fillData() {
        Date nowDate = new Date();
        // Both dates are parsed only when both strings are non-empty, so a missing end time leaves
        // both fields as they were.
        if (!TextUtils.isEmpty(commodity.getBeginTime()) && !TextUtils.isEmpty(commodity.getFinishTime())) {
            try {
                beginDate = dateFormat.parse(commodity.getBeginTime());
                endDate = dateFormat.parse(commodity.getFinishTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        int point = commodity.getConvertPoints();
        String message = point + "";
        scoreView.setText(message);

        // 根据时间开启兑换状态
        if (beginDate != null && endDate != null && repertoryNum > 0
                && (nowDate.getTime() >= beginDate.getTime() && nowDate.getTime() <= endDate.getTime())) {
            // Both branches set the same text, so the window check only picks the background. The
            // pressed style is used when both dates parsed, stock remains and now falls inside the
            // inclusive range; otherwise the not-started style is used.
            exchangeButton.setText("马上抢");
            exchangeButton.setBackgroundDrawable(getResources().getDrawable(R.mipmap.score_select_middle_press));
        } else {
            exchangeButton.setText("马上抢");
            exchangeButton.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.commodity_detail_now_unstart));
        }

        // This runs after the time check, so a user with fewer points than the price sees the
        // no-exchange background whatever the window and stock say.
        if (app.getUserData().getUser().getAdditional().getPoints() < commodity.getConvertPoints()) {
            exchangeButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.score_button_no_exchange));
        }


        // Loads the item image asynchronously with the options above, passing activityHelper as
        // the loading listener.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(commodity.getImgUrl(), icon, imageOptions, activityHelper);

        // An empty description or info falls back to the no-data label. The time, flow and notice
        // fields below are set as given, with no such fallback.
        if (TextUtils.isEmpty(commodity.getDescription())) {
            descriptionView.setText("暂无数据");
        } else {
            descriptionView.setText(commodity.getDescription());
        }

        if (TextUtils.isEmpty(commodity.getInfo())) {
            infoView.setText("暂无数据");
        } else {
            infoView.setText(commodity.getInfo());
        }

        startTimeView.setText(commodity.getBeginTime());

        endTimeView.setText(commodity.getFinishTime());

        exchangeFlowView.setText(commodity.getConvertFlow());

        importanceView.setText(commodity.getActivityDescription());

    }

    /**
     * Time in milliseconds of the last accepted exchange tap; onClick uses it to drop taps that
     * come within 2500 ms.
     */
    long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {


            case R.id.tv_commodity_now_exchange:
                LogUtil.verbose("devlog", "CommodityDetailActivity-->立即兑换");
                // Dates are parsed again on every tap, so the checks below use the item's current
                // strings.
                if (!TextUtils.isEmpty(commodity.getBeginTime()) && !TextUtils.isEmpty(commodity.getFinishTime())) {
                    try {
                        beginDate = dateFormat.parse(commodity.getBeginTime());
                        endDate = dateFormat.parse(commodity.getFinishTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                Date currentDate = new Date();
                // The checks run in a fixed order and the first one that fails shows its message:
                // stock or id, store binding (an org id of 0 means none), points, not yet started,
                // already ended, then the tap throttle. A null begin or end date skips that bound.
                if (TextUtils.isEmpty(commodityId) || repertoryNum <= 0) {
                    showTitle("商品库存不足");
                } else {
                    if (app.getUserData().getUser().getOrg().getId() != 0) {
                        if (app.getUserData().getUser().getAdditional().getPoints() < commodity.getConvertPoints()) {
                            showTitle("很抱歉积分不足");
                            return;
                        }

                        if (beginDate != null && currentDate.getTime() < beginDate.getTime()) {
                            showTitle("很抱歉兑换活动尚未开始");
                            return;
                        }

                        if (endDate != null && currentDate.getTime() > endDate.getTime()) {
                            showTitle("很抱歉兑换活动已结束");
                            return;
                        }
                        // Clicks within 2500 ms of lastClickTime are ignored. It starts at 0, so
                        // the first click always passes, and it is updated whenever a click
                        // passes this check.
                        if (2500L < (System.currentTimeMillis() - lastClickTime)) {
                            lastClickTime = System.currentTimeMillis();
                            if (app.getUserData().getUser().getAdditional().getPoints() >= commodity.getConvertPoints()) {
                                // An address id of 0 means no address is on file, so the dialog is
                                // shown instead of sending a request; otherwise the saved address
                                // id is sent as a string.
                                if (app.getUserData().getUser().getAdditional().getAddressId() == 0) {
                                    showAddressDialog(context, commodityId);
                                } else {
                                    convertGoods(commodityId, app.getUserData().getUser().getAdditional().getAddressId() + "");
                                }

                            } else {
                                showTitle("很抱歉您的积分不足");
                                // Sets the throttle time again, so this message also blocks taps
                                // for the next 2500 ms.
                                lastClickTime = System.currentTimeMillis();
                            }
                        } else {
                            LogUtil.verbose("devlog", "土司在，不可以再次点击");
                        }
                    } else {
                        showTitle("请先绑定门店才能使用功能哦~");
                    }
                }

                break;

        }
    }


    /**
     * 兑换商品
     *
     * @param goodsId
     */
    private void convertGoods(String goodsId, String userAddressId) {
        // The request is a flat string map in which messagename selects the server endpoint, and
        // goodsId and userAddressId travel as strings. The response is parsed as PointInfoResponse
        // and handed to CommodityExchangeCallback, which also receives this activity and the
        // address id.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("messagename", "api/agency/goods/convert");
        map.put("goodsId", goodsId);
        map.put("userAddressId", userAddressId);
        NetManager.create().sendRequest(
                map,
                new NetManager.ApiCallback(PointInfoResponse.class,
                        new CommodityExchangeCallback(this, userAddressId), CommodityDetailActivity.this, false,
                        false));
    }


    /**
     * Builds a custom short toast, centered on screen. tipColor 0 shows the success icon, both
     * text lines and the pick-up-at-store text. 1 shows the failure icon with the
     * insufficient-points text, and any other value shows the failure icon with msg. For failures
     * the first text line is hidden, and each call replaces the toast field with a new Toast.
     */
    public void showExchangeToast(Context context, int tipColor, String msg) {
        // The view is inflated with the llToast group looked up in this activity's layout as its
        // root.
        View view = getLayoutInflater().inflate(R.layout.my_toast,
                (ViewGroup) findViewById(R.id.llToast));

        ImageView icon = (ImageView) view.findViewById(R.id.toast_icon);
        TextView contentOne = (TextView) view.findViewById(R.id.toast_content_one);
        TextView contentTwo = (TextView) view.findViewById(R.id.toast_content_two);

        if (0 == tipColor) {
            icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.exchange_success));
            contentOne.setVisibility(View.VISIBLE);
            contentTwo.setText("请到所在门店领取");
        } else if (1 == tipColor) {
            icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.exchange_failure));
            contentOne.setVisibility(View.INVISIBLE);
            contentTwo.setText("很抱歉您的积分不足");
        } else {
            icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.exchange_failure));
            contentOne.setVisibility(View.INVISIBLE);
            contentTwo.setText(msg);
        }

        toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }


    /**
     * 弹出 填写收货地址 dialog
     *
     * @param context
     */
    private void showAddressDialog(final Context context, final String goodsId) {
        // The listener is built with this activity, the goods id and the context, which is how the
        // chosen action can carry the goods id onward.
        shakeDialog = new com.alralix.hjms.view.ShakeDialog(context, R.layout.normal_dialog, new CommodityAddressDialogListener(this, goodsId, context));
        shakeDialog.setDismissible(true);
        shakeDialog.setTextSizes(18, 18, 18);
        shakeDialog.setTitleText("兑换提示");
        shakeDialog.setContentText("请先到“我的→个人资料页”去填写收货地址，否则无法完成兑换。?");
        shakeDialog.setButtonTexts("去填写", "取消");
        shakeDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so any screen that finishes with 401
        // triggers a convert request. The returned intent must carry goodsId and addressId
        // strings; for example, goods a with address 3 sends goodsId=a and userAddressId=3.
        switch (resultCode) {
            case 401:    // 用带回的商品和收货地址兑换
                String goodsId = data.getStringExtra("goodsId");
                String addressId = data.getStringExtra("addressId");
                convertGoods(goodsId, addressId);
                break;
        }
    }

}
