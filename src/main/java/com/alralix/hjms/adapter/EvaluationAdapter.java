/*
 * Binds each customer evaluation of one building into a row showing the evaluation text, intention
 * tags in a nested grid, the guide-state result, the evaluator and the time. Clicks go to small
 * listener classes that call back into this adapter: one shows the hint popup through
 * showLevelWindow, one starts a chat, and one is attached to the edit link. submitGuideState reads
 * selectedIndex and stateIndex, which are package-visible and default to zero, so they must hold
 * the intended row and state before it runs. It sends the request off the main thread and hands
 * the result to GuideStateSubscriber on the main thread.
 */
package com.alralix.hjms.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.AppConfig;
import com.alralix.hjms.R;
import com.alralix.hjms.api.ApiService;
import com.alralix.hjms.model.CustomerEvaluationList;
import com.alralix.hjms.model.EvaluationBuilding;
import com.alralix.hjms.model.SysDicGroup;
import com.alralix.hjms.bean.house.IntentTag;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.GuideStateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 客户评价 中的评价列表Adapter
 */
public class EvaluationAdapter extends BaseListAdapter<CustomerEvaluationList>
{

	/**
	 * Holds only the most recently built tag adapter; each row's grid is given its own instance.
	 */
	private IntentTagAdapter intentAdapter;

	private ApiService apiService;

	/**
	 * Comes from the shared network configuration and is used once, in the constructor, to create
	 * apiService.
	 */
	private retrofit2.Retrofit serviceFactory;

	/**
	 * Built fresh on each submitGuideState call; it carries the signature fields, while
	 * requestParams carries the guide id and the chosen state code.
	 */
	private HashMap<String, String> signedParams;

	private HashMap<String, String> requestParams;

	/**
	 * Buildings passed in by the parent adapter; ChatClickListener reads only the first entry.
	 */
	List<EvaluationBuilding> buildings;

	private View levelView;

	/**
	 * Created on the first showLevelWindow call and reused after that.
	 */
	PopupWindow levelPopup;

	GuideStateDialog levelHolder;

	/**
	 * Dictionary of guide states; stateIndex picks the entry whose code submitGuideState sends.
	 */
	SysDicGroup guideStates;

	/**
	 * Index in items of the evaluation whose guide id submitGuideState sends.
	 */
	int selectedIndex;

	/**
	 * Index into guideStates' dictionary entries for the chosen state.
	 */
	int stateIndex;

	/**
	 * Keeps both lists by reference and builds the API service once per instance. The parent
	 * building adapter creates a new instance each time it binds a row, so this runs on every
	 * parent bind.
	 */
	public EvaluationAdapter(Context context, List<CustomerEvaluationList> items,List<EvaluationBuilding> buildings,SysDicGroup guideStates)
	{
		super(context, items);
		this.buildings = buildings;
		this.guideStates = guideStates;
		this.serviceFactory = com.common.net.http.config.ApiConfig.getRetrofit();
		this.apiService = serviceFactory.create(ApiService.class);
	}

	@Override
	protected View getItemView(View convertView, int position)
	{
		EvaluationViewHolder holder;
		// A row is inflated and its many child views looked up only when no recycled view is
		// given; otherwise the cached holder is taken from the tag.
		if (convertView == null)
		{
			holder = new EvaluationViewHolder();
			convertView = View.inflate(context, R.layout.rate_buy_intent_layout, null);

			holder.buyIntentView = (TextView) convertView.findViewById(R.id.buy_intent_content);
			holder.cancelReportedView = (TextView) convertView.findViewById(R.id.tv_cancle_reported);
			holder.intentLoveLayout = (RelativeLayout) convertView.findViewById(R.id.intent_love_layout);
			holder.intentGridView = (GridView) convertView.findViewById(R.id.intent_love_gridview);
			holder.adviseInfoLayout = (RelativeLayout) convertView.findViewById(R.id.advise_info_layout);
			holder.agencyLookInfoLayout = (RelativeLayout) convertView.findViewById(R.id.agency_look_info_layout);
			holder.agencyLookInfoView = (TextView) convertView.findViewById(R.id.agency_look_info_content);
			holder.adviseInfoView = (TextView) convertView.findViewById(R.id.advise_info_content);
			holder.lookInfoLayout = (RelativeLayout) convertView.findViewById(R.id.look_info_layout);
			holder.lookInfoView = (TextView) convertView.findViewById(R.id.look_info_content);
			holder.editLookInfoView = (TextView) convertView.findViewById(R.id.tv_edit_lookinfo);
			holder.ratePersonView = (TextView) convertView.findViewById(R.id.rate_person_content);
			holder.rateTimeView = (TextView) convertView.findViewById(R.id.rate_time_content);
			holder.onlineLayout = (LinearLayout) convertView.findViewById(R.id.online_layout);
			holder.noIntentView = (TextView) convertView.findViewById(R.id.no_intent_text);
			holder.rateTimeTextView = (TextView) convertView.findViewById(R.id.rate_time_text);
			convertView.setTag(holder);
		}
		else
		{
			holder = (EvaluationViewHolder) convertView.getTag();
		}

		// The label is also passed to the hint listener as the anchor, so the popup is placed
		// under this row's label.
		TextView cancelView = holder.cancelReportedView;
		holder.buyIntentView.setText(items.get(position).getEvaluation());

		// The hint label is hidden when the evaluation is the literal "无", the same marker the tag
		// check below treats as empty. Both branches set visibility because a recycled row may
		// carry the other state.
		if("无".equals(items.get(position).getEvaluation())){
			holder.cancelReportedView.setVisibility(View.GONE);
		}else{
			holder.cancelReportedView.setVisibility(View.VISIBLE);
		}
		// The string resource goes through Html.fromHtml, so markup in it is rendered, not shown
		// as text.
		holder.rateTimeTextView.setText(Html.fromHtml(context.getString(R.string.customer_rate_time)));

		holder.cancelReportedView.setOnClickListener(new LevelHintClickListener(this,cancelView));


		// 意向标签
		String loveTag = items.get(position).getIntentionalPreference();
		// Tags come as a comma-separated string; for example "a,b" gives two cells. An empty value
		// or the "无" marker shows the placeholder text instead of the grid.
		if (!TextUtils.isEmpty(loveTag)&&!"无".equals(loveTag))
		{
			holder.intentGridView.setVisibility(View.VISIBLE);
			holder.noIntentView.setVisibility(View.GONE);
			// trim only strips the ends of the whole string, so " a, b " splits into "a" and " b".
			String[] loveTags = loveTag.trim().split(",");
			List<IntentTag> mList = new ArrayList<IntentTag>();
			for (int i = 0; i < loveTags.length; i++)
			{
				IntentTag tag = new IntentTag();
				tag.setIntentTag(loveTags[i]);
				mList.add(tag);
			}
			// A fresh tag adapter is made on every bind, so a recycled grid never shows the
			// previous row's tags.
			intentAdapter = new IntentTagAdapter(context, mList);
			holder.intentGridView.setAdapter(intentAdapter);
		}else{
			holder.intentGridView.setVisibility(View.GONE);
			holder.noIntentView.setVisibility(View.VISIBLE);
			holder.noIntentView.setText("无");
		}
		// 置业顾问建议
		String adviseInfo = items.get(position).getAdviceInformation();
		// 看房导诊结果
		if(!TextUtils.isEmpty(items.get(position).getGuideState())){
			holder.lookInfoLayout.setVisibility(View.VISIBLE);
			holder.lookInfoView.setText(items.get(position).getGuideState());
			if("true".equals(items.get(position).getIsAgencyUpdateGuideState())){
				holder.editLookInfoView.setVisibility(View.VISIBLE);
				holder.agencyLookInfoLayout.setVisibility(View.GONE);
			}else{
				holder.editLookInfoView.setVisibility(View.GONE);
				holder.agencyLookInfoLayout.setVisibility(View.VISIBLE);
				holder.agencyLookInfoView.setText(items.get(position).getGuideStateAgency());
			}
		}else{
			holder.lookInfoLayout.setVisibility(View.GONE);
		}

		holder.adviseInfoView.setText(adviseInfo);
		// 评价人
		holder.ratePersonView.setText(items.get(position).getUserName());
		// 评价时间
		holder.rateTimeView.setText(items.get(position).getTime());
		// Listeners are recreated on every bind so they carry this row's current position, not the
		// one the recycled view was first built for.
		holder.onlineLayout.setOnClickListener(new ChatClickListener(this,position));
		holder.editLookInfoView.setOnClickListener(new GuideStateClickListener(this,position));
		return convertView;
	}

	/**
	 * 显示评价说明 PopupWindow
	 *
	 * @param anchor 点击的view
	 * @param popupLocationX 赋值的x坐标
	 * @param popupLocationY 赋值的y坐标
	 */
 void showLevelWindow(View anchor, int popupLocationX, int popupLocationY)
	{
		// The popup and its content view are built once. The touch, focus and background settings
		// below are applied again on every call.
		if (levelPopup == null){

			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

			levelView = mInflater.inflate(R.layout.layout_rate_level_window, null);

			// Width and height are 208 and 150 dp, passed through dpToPx before being given to the
			// popup.
			levelPopup = new PopupWindow(levelView, ToastUtil.dpToPx(context, 208), ToastUtil.dpToPx(context, 150));

		}

		levelPopup.setTouchable(true);
		levelPopup.setFocusable(true);
		levelPopup.setOutsideTouchable(false);
		levelPopup.setBackgroundDrawable(new BitmapDrawable());
		// With Gravity.NO_GRAVITY the given x and y place the popup's top-left corner in the
		// anchor's window.
		levelPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, popupLocationX, popupLocationY);
		// The dismiss listener is set after showing and replaced on each call; it is given this
		// adapter.
		levelPopup.setOnDismissListener(new PopupDismissListener(this));

	}

	/**
	 * 提交导诊结果修改记录
     */
	void submitGuideState(){
		// The loading dialog is passed to GuideStateSubscriber together with this adapter.
		Dialog loading = ToastUtil.showLoadingDialog(context, context.getResources().getString(R.string.loading));

		signedParams = new HashMap<String, String>();
		requestParams= new HashMap<String,String>();
		// signParams returns the map to send, so its result replaces the empty map; requestParams
		// is not passed to it.
		signedParams = AppConfig.signParams(signedParams);
		// Both lookups throw IndexOutOfBoundsException if selectedIndex or stateIndex falls
		// outside its list.
		requestParams.put("guideId",items.get(selectedIndex).getGuideId());
		requestParams.put("guideStateAgencyId",guideStates.getSysDics().get(stateIndex).getCode());

		// The request runs on an IO thread and its result is observed on the main thread, so the
		// subscriber can update views and the dialog.
		apiService.updateCustomerEvaluation(signedParams,requestParams)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new GuideStateSubscriber(this,loading));
	}

	/**
	 * Caches the row's child views so rebinding skips findViewById.
	 */
	private class EvaluationViewHolder
	{
		private TextView buyIntentView,cancelReportedView;
		private RelativeLayout intentLoveLayout;
		private GridView intentGridView;
		private RelativeLayout adviseInfoLayout,lookInfoLayout,agencyLookInfoLayout;
		private TextView agencyLookInfoView,adviseInfoView,lookInfoView;
		private TextView editLookInfoView;
		private TextView ratePersonView,rateTimeView;
		private LinearLayout onlineLayout;
		private TextView noIntentView,rateTimeTextView;
	}

	/**
	 * Returns false for a null context or for an activity that is finishing. From API 17 on it
	 * also returns false for a destroyed activity. The context is cast to Activity before anything
	 * else, so it must be an Activity or null.
	 */
	public boolean isValidContext(Context context){
		Activity activity = (Activity) context;
		if(context == null){
			return false;
		}
		// Activity.isDestroyed exists only from JELLY_BEAN_MR1 (API 17), so older versions check
		// isFinishing alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
				return false;
			} else {
				return true;
			}
		}else {
			if(activity == null ||  activity.isFinishing()){
				return false;
			}else {
				return true;
			}
		}

	}
}
