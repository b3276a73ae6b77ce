/*
 * Lists system messages of one type, passed in as msgType along with estateId and title, and marks
 * that type as read when the screen opens. onCreate sets up the views, starts a page-1 list
 * request, binds clicks and then sends the mark-read request; both requests add estateId only when
 * msgType is "4". Responses go to AllMessageListCallback and AllMessageCallback. The pull gesture
 * is wired to fetch the next page of 20 rather than reload page 1. Tapping a message opens a
 * screen chosen by msgType.
 */
package com.alralix.hjms.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.AllMessageAdapter;
import com.alralix.hjms.report.ReportDetailBaseData;
import com.alralix.hjms.bean.sysmsg.ReadSysmsgData;
import com.alralix.hjms.bean.sysmsg.SysmsgBean;
import com.alralix.hjms.bean.sysmsg.SysmsgData;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.view.XListViewPullDown;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息列表
 */
public class AllMessageActivity extends BaseActivity implements AllMessageAdapter.ItemClickCallback, XListViewPullDown.PullDownListener
{

	/**
	 * This activity itself, set in the constructor and used as the Context for the adapter and for
	 * the detail intents.
	 */
	private Activity activity;

	/**
	 * 页码
	 */
	int pageNo;

	/**
	 * 是否正在刷新
	 */
	boolean isRefreshing;

	/**
	 * 无网或请求失败提示消息 layout
	 */
	LinearLayout noWifiLayout;

	/**
	 * 无消息提示 layout
	 */
	RelativeLayout noMessageLayout;

	/**
	 * 消息 Listview
	 */
	XListViewPullDown messageListView;

	/**
	 * 消息 Adapter
	 */
	AllMessageAdapter messageAdapter;

	/**
	 * 消息列表请求结果
	 */
	SysmsgData messageListResult;

	/**
	 * 消息列表
	 */
	ArrayList<SysmsgBean> messages;

	/**
	 * 标记已读请求结果
	 */
	ReadSysmsgData messageDetail;

	private String categoryCode;
	private String categoryName;
	private ReportDetailBaseData messageCategory;
	private String msgType;
	private String title;
	private String estateId;

	private TextView titleView;
	private ImageView backButton;
	private ImageView shareButton;

    int loadState;
    private Dialog progressDialog;

	public AllMessageActivity()
	{
		// Created here so the list exists before initViews hands it to the adapter.
		messages = new ArrayList<SysmsgBean>();
		activity = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_message,0);

		Intent intent = getIntent();
		msgType = intent.getStringExtra("msgType");
		estateId = intent.getStringExtra("estateId");
		title = intent.getStringExtra("title");

		initViews();
		startRefresh();
		bindListeners();
		markMessagesRead();
	}

	/**
	 * 全部标记为已读
	 */
	private void markMessagesRead()
	{
		// Offline, only the no-network layout is shown and the read state is not sent; tapping
		// that layout later reruns only the list request.
		if (!NetManager.isNetworkAvailable(this))
		{
			noWifiLayout.setVisibility(View.VISIBLE);
			noMessageLayout.setVisibility(View.GONE);
		}
		else
		{
			noWifiLayout.setVisibility(View.GONE);
			HashMap<String, String> request = new HashMap<String, String>();
			request.put("messagename", "api/sys_msg/readByMsgType");
			request.put("msgType", msgType + "");
			// Type "4" messages are scoped to one estate, so estateId is added; any other type
			// sends just the type.
			if (msgType.equals("4")) {
				request.put("estateId", estateId + "");
			}

			NetManager.create().sendRequest(request, new NetManager.ApiCallback(ReadSysmsgData.class, new AllMessageCallback(this), this, false, false));
		}

	}


	private void initViews()
	{
		titleView = (TextView) findTypedView(R.id.tv_header_middle);
		titleView.setText(title);
		backButton = (ImageView) findTypedView(R.id.iv_header_left);
		shareButton = (ImageView) findTypedView(R.id.iv_share_button);
		shareButton.setVisibility(View.INVISIBLE);

		noWifiLayout = (LinearLayout) findTypedView(R.id.no_wifi_refresh_layout);
		noMessageLayout = (RelativeLayout) findTypedView(R.id.no_message_view_layout);
		messageListView = (XListViewPullDown) findViewById(R.id.lv_message);
		messageAdapter = new AllMessageAdapter(activity, messages);
		messageAdapter.setCallback(this);
		messageListView.setAdapter(messageAdapter);
		// Pull-up loading is turned off and only the pull gesture is enabled, so onRefresh is the
		// one paging trigger.
		messageListView.setPullLoadEnable(false, false);
		messageListView.setPullEnabled(true);
		messageListView.setXListViewListener(this);
	}

	/**
	 * 开始加载数据
	 */
	private void startRefresh()
	{
		isRefreshing = true;
		requestMessages(false, true);
	}


	/**
	 * 请求消息列表
	 *
	 * @param loadMore
	 *            是否加载更多
	 */
	public void requestMessages(final boolean loadMore, final boolean showLoading)
	{
		if (!NetManager.isNetworkAvailable(this))
		{
			noWifiLayout.setVisibility(View.VISIBLE);
			noMessageLayout.setVisibility(View.GONE);
			// Stops both the refresh and load-more indicators, so a pull started while offline
			// does not keep spinning.
			finishLoading();
		}
		else
		{
			noWifiLayout.setVisibility(View.GONE);
			// A fresh load restarts at page 1; a follow-up request keeps the current pageNo.
			if (!loadMore)
			{
				pageNo = 1;
			}
			HashMap<String, String> request = new HashMap<String, String>();
			request.put("messagename", "api/sys_msg/list");
			request.put("pageNo", pageNo + "");
			request.put("pageSize", "20");
			request.put("msgType", msgType);
			if (msgType.equals("4")) {
				request.put("estateId", estateId);
			}

			NetManager.create().sendRequest(request,
					 new NetManager.ApiCallback(SysmsgData.class, new AllMessageListCallback(this, loadMore), this, false, false));
		}
	}


	/**
	 * 绑定点击事件
	 */
	private void bindListeners()
	{
		backButton.setOnClickListener(this);
		noWifiLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.no_wifi_refresh_layout:
				// Retrying from the no-network layout reloads from page 1.
				startRefresh();
				break;

		}
	}


	@Override
	public void onRefresh() {
		// Pulling asks for the next page, without a loading indicator, when the last response
		// reports more pages. Otherwise it only stops the load-more indicator. While no response
		// has arrived, no page is requested.
		isRefreshing = false;
		if (messageListResult != null && hasMorePages(messageListResult.getPage())) {
			requestMessages(true, false);
		} else {
			messageListView.stopLoadMore();
		}
	}


	@Override
	public void onLoadMore() {

	}

	final void finishLoading()
	{
		messageListView.stopRefresh();
		messageListView.stopLoadMore();
	}


	@Override
	public void onItemClick(View item, int position)
	{
		// Types 4, 5, 7 and 8 each open a detail screen; tapping a message of any other type does
		// nothing.
		if(msgType.equals( "4")){
			openProgressDetail(position);
		} else if(msgType.equals("5")){
			Intent intent = new Intent(activity, AboutCarDetailActivity.class);
			// Type 5 opens AboutCarDetailActivity with the message's estate appoint car id.
			intent.putExtra("id", messages.get(position).getEstateAppointCarId());
			launch(intent);
		} else if(msgType.equals("8") || msgType.equals("7")){
			Intent intent = new Intent(activity, BuildingDetailNewActivity.class);
			// Types 7 and 8 open the building detail for the message's estate id.
			intent.putExtra("buildingId", messages.get(position).getEstateId());
			launch(intent);
		}

	}

	private void openProgressDetail(int position) {
		Intent intent = new Intent(this, ProgressDetailsActivity.class);
		Bundle bundle = new Bundle();
		// The progress detail gets the wait-confirm id, business node and business type, with
		// position fixed at -1.
		bundle.putInt("waitConfirmId", messages.get(position).getWaitConfirmId());
		bundle.putInt("biz_node", messages.get(position).getBizNodeId());
		bundle.putString("biz_type", messages.get(position).getBizType());
		bundle.putInt("position", -1);
		intent.putExtras(bundle);
		launch(intent);
	}
}
