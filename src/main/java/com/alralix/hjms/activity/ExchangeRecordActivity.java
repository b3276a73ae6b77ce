/*
 * Shows the user's exchange records in a list that supports pull-to-refresh, load-more and a swipe
 * menu, fetching 20 records per request from the "findPointDetailList" endpoint. onCreate finds
 * the views, then builds the empty-state text and the adapter, and then requests page 1. A refresh
 * restarts at page 1. A load-more moves to the next page only when recordPage reports more pages.
 * Page responses and deletions are handled by callback objects built with this activity, and
 * records, adapter, listView and recordPage are package-visible where those helpers can reach
 * them.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.ExchangeRecordAdapter;
import com.alralix.hjms.bean.score.ExchangeRecord;
import com.alralix.hjms.bean.score.ExchangeRecordList;
import com.alralix.hjms.bean.score.ObjectResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.TextViewFixTouchConsume;
import com.alralix.hjms.view.XListViewAndSwipeMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExchangeRecordActivity extends BaseActivity implements
        XListViewAndSwipeMenu.ListViewListener {

    private TextView noMessageText;
    RelativeLayout noMessageLayout;
    XListViewAndSwipeMenu listView;
    ExchangeRecordAdapter adapter;
    List<ExchangeRecord> records = new ArrayList<>();
    Boolean loading = false;
    /**
     * Last page number requested. It starts at 1, onRefresh resets it to 1, and onLoadMore
     * increments it.
     */
    private int pageNo = 1;
    private int selectedIndex = 0;
    private Boolean firstPage = true;
    /**
     * Latest page response. While it is null, onLoadMore treats the list as having no more pages.
     */
    ExchangeRecordList recordPage;

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_ecchange_record, 1);
        setHeaderTitle("兑换记录");
        initViews();
        // Order matters here: initData writes into noMessageText and listView, which initViews
        // looks up first.
        initData();
    }

    private void initViews() {
        noMessageLayout = (RelativeLayout) findTypedView(R.id.layout_no_message_view);
        noMessageText = (TextView) findTypedView(R.id.tv_nomessage);
        listView = (XListViewAndSwipeMenu) findTypedView(R.id.lv_list_view);
        // Swipe-menu creation, swipe-menu clicks and row clicks go to helper objects that receive
        // this activity, while the activity itself receives refresh and load-more events.
        listView.setMenuCreator(new DeleteMenuCreator(this));
        listView.setOnMenuItemClickListener(new DeleteMenuItemListener(this));
        listView.setOnItemClickListener(new ItemLogClickListener(this));
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullEnabled(true);
    }

    private void initData() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        SpannableString spNoMessage = new SpannableString("您还没有兑换记录哦    ");
        SpannableString spExchange = new SpannableString("先去逛逛吧");
        // The link span covers the whole second phrase, from index 0 to its length, so only that
        // phrase acts as the link.
        spExchange.setSpan(
                new ExchangeRecordLinkSpan(this), 0, "先去逛逛吧".length(), 33);
        spannable.append(spNoMessage);
        spannable.append(spExchange);
        noMessageText.setText(spannable);
        // The link movement method is set so that touches on the text are delivered to the span.
        noMessageText.setMovementMethod(TextViewFixTouchConsume.LinkTouchMovementMethod.getSharedInstance());
        adapter = new ExchangeRecordAdapter(context, records);
        listView.setAdapter(adapter);
        // The first request always asks for page 1, which matches the starting value of pageNo.
        loadRecords(1);
    }

    /**
     * The parameter shadows the pageNo field. The page size is fixed at 20, and the response is
     * parsed as ExchangeRecordList.
     */
    private void loadRecords(int pageNo) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "api/agency/goods/findPointDetailList");
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "20");
        NetManager
                .create()
                .sendRequest(
                        params,
                        new NetManager.ApiCallback(ExchangeRecordList.class,
                                new ExchangeRecordCallback(this), this, true,
                                false));
    }

    /**
     * The row index goes to the callback together with this activity, so the result can be matched
     * to the swiped row.
     */
    void deleteRecord(String orderId, int index) {
        HashMap<String, String> params = new HashMap<>();
        params.put("messagename", "api/agency/goods/delRecord");
        params.put("orderId", orderId);
        NetManager
                .create()
                .sendRequest(
                        params,
                        new NetManager.ApiCallback(ObjectResult.class,
                                new DeleteExchangeRecordCallback(this, index), this, true, false));
    }

    /**
     * Ends both the pull-down and the pull-up loading states and then updates the shown refresh
     * time.
     */
    final void stopRefreshing() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(true);
    }

    @Override
    public void onRefresh() {
        loading = false;
        // With pageNo set back to 1, the next load-more requests page 2.
        pageNo = 1;
        loadRecords(pageNo);
    }

    @Override
    public void onLoadMore() {
        firstPage = false;
        LogUtil.verbose("butcher", "num:" + pageNo);
        // Loads only when a page response exists and hasMorePages accepts its page info. Otherwise
        // the indicators stop and pull-to-load is turned off.
        if (recordPage != null && hasMorePages(recordPage.getPage())) {
            loading = true;
            // pageNo is incremented before the request, so after page 1 a load-more asks for page
            // 2.
            pageNo++;
            loadRecords(pageNo);
            LogUtil.verbose("butcher", "++num :" + pageNo);
        } else {
            stopRefreshing();
            listView.setPullLoadEnable(false);
        }
    }

    /**
     * Converts using the display density and truncates the result. For example, 10 dp at density
     * 2.0 gives 20 px.
     */
    final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }
}
