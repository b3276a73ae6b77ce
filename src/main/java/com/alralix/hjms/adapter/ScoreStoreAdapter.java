/*
 * Binds points-store goods to list rows and drives the exchange flow that starts at each row's
 * button. getItemView fills a row and attaches an ExchangeClickListener, which opens one of the
 * two dialogs; the confirm path calls exchangeGoods, and ExchangeResponseCallback writes the
 * server's answer back into the item, the user's points and pointsView. The package-private fields
 * dialog, lastClickTime, the three dates, dateFormat and pointsView are state that those listener
 * classes read and write.
 */
package com.alralix.hjms.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.model.PointInfoResponse;
import com.alralix.hjms.bean.score.ScoreStore;
import com.alralix.hjms.callback.ApiPaths;
import com.alralix.hjms.callback.AppConstants;
import com.alralix.hjms.callback.LoadingDialog;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.ShakeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：积分商城商品列表适配器
 */
public class ScoreStoreAdapter extends BaseListAdapter<ScoreStore> implements
		AppConstants, ApiPaths {

	private Toast toast;
	private Dialog loadingDialog;
	private LoadingDialog activityCallback;
	/**
	 * Rows show the same fallback image while loading, for an empty URI and on failure, are cached
	 * in memory and on disk, and are drawn with rounded corners of radius 5.
	 */
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
			.showImageOnLoading(R.mipmap.load_bg_small).showImageForEmptyUri(R.mipmap.load_bg_small)
			.showImageOnFail(R.mipmap.load_bg_small).cacheInMemory(true).cacheOnDisk(true)
			.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(5)).build();
	/**
	 * Holds only the most recently shown dialog; the dialog listeners dismiss whatever this field
	 * refers to.
	 */
	ShakeDialog dialog;
	HjmsApp app = HjmsApp.getInstance();
	/**
	 * Time in ms of the last accepted exchange tap or finished request; the starting value of 0
	 * lets the first tap through.
	 */
	long lastClickTime = 0;
	/**
	 * Scratch values that every getItemView call and every exchange tap overwrite, so they hold
	 * only for the item just handled.
	 */
	Date beginDate;
	Date finishDate;
	Date nowDate;
	/**
	 * Times must read yyyy-MM-dd HH:mm:ss; any other form throws ParseException and leaves that
	 * date null.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Stays null when the two-argument constructor is used; ExchangeResponseCallback writes the
	 * new balance here.
	 */
	TextView pointsView;

	public ScoreStoreAdapter(Context context,List<ScoreStore> books) {
		super(context,books);
	}
	public ScoreStoreAdapter(Context context,List<ScoreStore> books, TextView points) {
		super(context,books);
		this.setList(books);
		this.pointsView = points;
	}
	
	/**
	 * @param list the list to set
	 */
	public void setList(List<ScoreStore> list) {
		this.items = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Stores the loading-dialog callback that exchangeGoods passes with the request; until this is
	 * called, null is passed.
	 */
	public void getActivity(LoadingDialog activityCallback) {
		this.activityCallback = activityCallback;
	}
	
	/**
	 * @return the list
	 */
	public List<ScoreStore> getList() {
		return items;
	}

	
	public class ViewHolder {
		private ImageView icon;
		private TextView nameView;
		private TextView pointsView;
		private Button buyButton;
		private TextView saleNumView;
		
	}


	@Override
	protected View getItemView(View convertView, int position) {
		ViewHolder viewHolder = null;
		// 判断view对象是否存在
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.adapter_score_store_item, null);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_shangcheng_item_icon);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_shangcheng_item_name);
			viewHolder.pointsView = (TextView) convertView.findViewById(R.id.tv_shangcheng_jifen);
			viewHolder.saleNumView = (TextView) convertView.findViewById(R.id.tv_shangcheng_sale_num);
			viewHolder.buyButton = (Button) convertView.findViewById(R.id.bt_shangcheng_buy);
			convertView.setTag(viewHolder);
		}
		
		ScoreStore goods = items.get(position);
		int repertoryNum = goods.getRepertoryNum();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ToastUtil.thumbnailUrl(goods.getImgUrl(), "_240x180"), viewHolder.icon, imageOptions);
		viewHolder.nameView.setText(goods.getName());
		viewHolder.pointsView.setText(goods.getConvertPoints()+"");
		viewHolder.saleNumView.setText(repertoryNum+"");
		
		nowDate = new Date();
		beginDate = null;
		finishDate = null;
		// Neither time is parsed unless both are present; a ParseException on the finish time
		// leaves beginDate set and finishDate null.
		if(!TextUtils.isEmpty(items.get(position).getBeginTime()) && !TextUtils.isEmpty(items.get(position).getFinishTime())){
			try {
				beginDate = dateFormat.parse(items.get(position).getBeginTime());
				finishDate = dateFormat.parse(items.get(position).getFinishTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Any missing date, zero stock, or current time outside the window gives the unavailable
		// background, and the text is the same in both branches. ExchangeClickListener skips the
		// window checks when a date is missing, but here a missing date always marks the row
		// unavailable.
		if (beginDate == null  || finishDate == null  || repertoryNum <=0  || nowDate.getTime() < beginDate.getTime()  || nowDate.getTime() > finishDate.getTime() ) {
			viewHolder.buyButton.setText("马上抢");
			viewHolder.buyButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.score_button_no_exchange));
		} else {
			viewHolder.buyButton.setText("马上抢");
			viewHolder.buyButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.score_button_exchange));
		}
		
		// This runs after the window test, so too few points override it: with 80 points and a
		// cost of 100, an in-window item that has stock still gets the unavailable background.
		if(app.getUserData().getUser().getAdditional().getPoints() < goods.getConvertPoints()){
			viewHolder.buyButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.score_button_no_exchange));
		}

		// A fresh listener on each bind captures this position and item, so a recycled row never
		// acts on the item it showed before.
		viewHolder.buyButton.setOnClickListener(new ExchangeClickListener(this, position, goods));
		
		return convertView;
	}
	
	/**
	 * 提示先填写收货地址
	 */
	final void showAddressDialog(Context context,String goodsId) {
		// Assigning the shared field lets AddressDialogListener dismiss this dialog from any of
		// its callbacks.
		dialog = new ShakeDialog(context, R.layout.normal_dialog,
				new AddressDialogListener(this, goodsId, context));
		dialog.setDismissible(true);
		dialog.setTextSizes(18, 18, 18);
		dialog.setTitleText("兑换提示");
		dialog.setContentText("请先到“我的→个人资料页”去填写收货地址，否则无法完成兑换。?");
		dialog.setButtonTexts("去填写", "取消");// 这两个按钮按顺序来
		dialog.show();
	}
	
	/**
	 * 确认兑换提示
	 */
	final void showExchangeDialog(Context context,int position, String goodsId, String addressId, ScoreStore goods) {
		dialog = new ShakeDialog(context, R.layout.normal_dialog,
				new ExchangeDialogListener(this, position, addressId, goods));
		dialog.setDismissible(true);
		dialog.setTextSizes(18, 18, 18);
		dialog.setTitleText("兑换提示");
		dialog.setContentText("是否确认兑换该商品?");
		dialog.setButtonTexts("确认", "取消");// 这两个按钮按顺序来
		dialog.show();
	}

	/**
	 * 提交商品兑换请求
	 */
	final void exchangeGoods(Context context,String goodsId, String addressId, final ScoreStore goods) {
		// The request is routed by the messagename entry, and the goods and address ids are sent
		// as string values.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("messagename", "api/agency/goods/convert");
		params.put("goodsId", goodsId);
		params.put("userAddressId", addressId);
		NetManager.create().sendRequest(params, new NetManager.ApiCallback(PointInfoResponse.class,
				new ExchangeResponseCallback(this, goods), activityCallback, true, false));
	}
	
	/**
	 * 显示兑换结果的自定义toast
	 */
	public void showToast(Context context, int type, String message) {
		LayoutInflater inflater = LayoutInflater.from(context);  
        //使用自定义的toast布局文件  
        View view = inflater.inflate(R.layout.my_toast, null);  
        ImageView toastIcon = (ImageView) view.findViewById(R.id.toast_icon);
        TextView toastContentOne = (TextView) view.findViewById(R.id.toast_content_one);
        TextView toastContentTwo = (TextView) view.findViewById(R.id.toast_content_two);
        // Type 0 shows the success icon with both lines, type 1 a fixed insufficient-points line,
        // and any other type the caller's message; message is ignored for types 0 and 1.
        if(type == 0){
            toastIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.exchange_success));
            toastContentOne.setVisibility(View.VISIBLE);
            toastContentTwo.setText("请到所在门店领取");
        } else if(1 == type){
            toastIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.exchange_failure));
            toastContentOne.setVisibility(View.INVISIBLE);
            toastContentTwo.setText("很抱歉您的积分不足");
        } else {
            toastIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.exchange_failure));
            toastContentOne.setVisibility(View.INVISIBLE);
            toastContentTwo.setText(message);
        }
  
		  //抛出toast
		  toast= new Toast(context);    
		  toast.setGravity(Gravity.CENTER, 0, 0);//Gravity.CENTER，使居中
		  toast.setDuration(android.widget.Toast.LENGTH_SHORT);    
		  toast.setView(view);  
		  toast.show();
	}
}
