/*
 * Runs a one-to-one chat screen: it syncs the peer's nickname into the local user table, opens the
 * conversation through a ChatPresenter, and lets the user send text, camera photos and gallery
 * images. The sends shown here pass the presenter an AgencyAttributeBean of extension attributes.
 * The bean holds building data when the screen opens with isShowDetail "1" or a building is picked
 * from the dialog, and it is rebuilt with user fields only before a returned photo or image is
 * sent. The building list is requested from the server in onCreate and shown in a
 * MessageListDialog, while animateOpen shrinks and tilts the chat layout behind it. The activity
 * also acts as the presenter's AlbumView, receiving the message adapter, send progress and
 * refresh-state callbacks.
 */
package com.alralix.hjms.activity.message;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.adapter.chat.ChatMessageAdapter;
import com.alralix.hjms.db.DbOperator;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.confirmlist.ConfirmListBuildingBean;
import com.alralix.hjms.confirmlist.ConfirmListBuildingData;
import com.alralix.hjms.mvp.bean.AgencyAttributeBean;
import com.alralix.hjms.mvp.bean.EaseUserBean;
import com.alralix.hjms.mvp.message.presenter.ChatPresenter;
import com.alralix.hjms.mvp.message.presenter.ChatPresenterImpl;
import com.alralix.hjms.mvp.view.album.AlbumView;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.UriFileOpener;
import com.alralix.hjms.view.MessageListDialog;
import com.alralix.hjms.view.XListViewPullDown;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.util.PathUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageDetailActivity extends BaseActivity implements AlbumView,MessageListDialog.OnMessageSelectedListener{
	@ViewInject(R.id.iv_project_left)
	private ImageView imageViewLeft;
	@ViewInject(R.id.tv_project_middle)
	private TextView textViewMiddle;
	@ViewInject(R.id.rl_im_layout)
	RelativeLayout rl_imLayout;
	@ViewInject(R.id.lv_message_detail)
	XListViewPullDown messageList;
	@ViewInject(R.id.tv_process)
	private TextView tv_process;
	@ViewInject(R.id.btn_send)
	private Button btn_send;
	@ViewInject(R.id.ib_gallery)
	private ImageButton ib_gallery;
	@ViewInject(R.id.ib_take_pic)
	private ImageButton ib_take_pic;

	/**
	 * Mirrors the "isFirstTalk" preference, which is set to true once the guide's confirm text is
	 * tapped; while it is true, opening with building details sends the building card straight
	 * away.
	 */
	private boolean isFirstTalk;
	private MessageListDialog dlg;
	private Dialog dialog;
	/**
	 * Data source for the building dialog; the dialog is built once with this reference, and
	 * onMessageSelected indexes into it by the dialog position.
	 */
	List<ConfirmListBuildingBean> buildingList;
	/**
	 * Multiplied by -0.10 in the dialog animations; for example, 600 moves the chat layout up by
	 * 60 pixels while the dialog is open.
	 */
	int softKeyHeight;
	private boolean sendTextMsg;

	@ViewInject(R.id.ib_voice)
	private ImageButton ib_voice;
	@ViewInject(R.id.tv_voice_prompt)
	private TextView tv_voice_prompt;
	@ViewInject(R.id.ll_send_attachments)
	private LinearLayout ll_send_attachments;
	@ViewInject(R.id.rl_recording_container)
	private RelativeLayout rl_recording_container;
	@ViewInject(R.id.iv_mic_image)
	private ImageView iv_mic_image;
	@ViewInject(R.id.tv_recording_hint)
	private TextView tv_recording_hint;
	
	/*拍照相关*/
	static final int MENU_ITEM_CAMERA = 1;
	/**
	 * Used as extend-menu item ids, matched in ExtendMenuClickListener.onClick to choose between
	 * camera and gallery.
	 */
	static final int MENU_ITEM_GALLERY = 2;
	
	@ViewInject(R.id.tv_advisory_building)
	private TextView tv_advisory_building;//准入&咨询楼盘TextView
	@ViewInject(R.id.ll_advisory_building)
	private LinearLayout ll_advisory_building;//准入&咨询楼盘布局

	private String chatUsername;
	private String chatNickname;
	private String buildingUrl;
	private String buildingId;
	private String buildingName;
	private String district;
	private String plate;
	
	private RelativeLayout rl_guide;

	private TextView tv_guide;
	private PreferenceHelper preferenceHelper;

	@BindView(R.id.input_menu)
	EaseChatInputMenu inputMenuLayout;

	protected ExtendMenuClickListener extendMenuListener;

	protected EaseVoiceRecorderView voiceRecorderView;

	protected static final int REQUEST_CODE_CAMERA = 2;
	protected static final int REQUEST_CODE_PICK_IMAGE = 3;
	/**
	 * Target the camera app writes into; kept across recreation through onSaveInstanceState so
	 * onActivityResult can still find the shot.
	 */
	protected File cameraFile;//拍照保存的临时文件

	private EMMessage.ChatType chatType = EMMessage.ChatType.Chat;

	private Uri cameraUri;

	/**
	 * Extension attributes attached to outgoing messages; replaced rather than edited in
	 * initViews, refreshAgencyMessage and onMessageSelected.
	 */
	AgencyAttributeBean agencyMessage = new AgencyAttributeBean();
	/**
	 * "1" means the screen was opened with building details to send; any other value, including
	 * null when the extra is absent, skips that path.
	 */
	private String showDetailFlag = "0";
	
	ChatPresenter messagePresenter;
	private UserInfo userSession = null;
	private boolean isNotify = false;//是否是通知跳转过来
	/**
	 * Checked by the building entry tap: while false, the tap requests the list with showAfterLoad
	 * true instead of opening the dialog.
	 */
	boolean hasEstateList = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGestureEnabled(false);
		userSession = HjmsApp.getInstance().getUserData();
		chatUsername = getIntent().getStringExtra("username");//当前聊天对方用户名
		// 拼接到查询条件中的用户名，单引号需转义
		String escapedUsername = chatUsername == null ? null : chatUsername.replace("'", "''");
		// With a nickname in the intent, the stored row is inserted when absent, updated when it
		// differs, and left alone when equal; without one, the stored nickname is read, and it may
		// be null.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("nickname"))) {
            chatNickname = getIntent().getStringExtra("nickname");
            String nickname = DbOperator.getInstance(app).
                    queryJoinedWhere(EaseUserBean.class.getSimpleName(),"username = '" + escapedUsername + "'", "nickname");//环信用户昵称
            if(null == nickname) {
                EaseUserBean easeUserBean = new EaseUserBean();
                easeUserBean.setNickname(chatNickname);
                easeUserBean.setUsername(chatUsername);
                easeUserBean.setHead_url("");
                DbOperator.getInstance(app).insertObjectSync(easeUserBean);
            }else if(chatNickname.equals(nickname)){
            }else{
                DbOperator.getInstance(app).updateColumn(EaseUserBean.class.getSimpleName(), " where username = '" + escapedUsername + "'", "nickname", chatNickname);
            }
        } else {
            chatNickname = DbOperator.getInstance(app).
                    queryJoinedWhere(EaseUserBean.class.getSimpleName(), "username = '" + escapedUsername + "'", "nickname");
		}
		buildingUrl = getIntent().getStringExtra("pathUrl");
		buildingId = getIntent().getStringExtra("buildingId");
		buildingName = getIntent().getStringExtra("buildingName");
		district = getIntent().getStringExtra("district");
		isNotify = getIntent().getBooleanExtra("isNotify", false);
		// district and plate are forced to empty strings so the building area built in initViews
		// never contains the text "null".
		if (TextUtils.isEmpty(district)) {
			district = "";
		}
		plate = getIntent().getStringExtra("plate");
		if (TextUtils.isEmpty(plate)) {
			plate = "";
		}
		showDetailFlag = getIntent().getStringExtra("isShowDetail");
		// The layout is set and both view binders run before initViews, which dereferences the
		// injected views; the intent extras are read first because initViews uses them.
		setContentView(R.layout.activity_message_im);
		ButterKnife.bind(this); 
		ViewUtils.inject(this);
		initViews();
		bindClickListeners();
		loadEstates();
	}

	private void loadEstates() {

		fetchEstateList(false);

	}

	/**
	 * showAfterLoad is handed to MessageDetailLoadCallback. It is false for the load in onCreate and
	 * true only when the building entry is tapped before the list has arrived.
	 */
	private void fetchEstateList(boolean showAfterLoad) {
		HashMap<String, String> map = new HashMap<>();
		map.put("messagename", "api/estateCustomer/customer/getEstateByConfirmUser");
		map.put("confirmChatUserName", chatUsername);

		NetManager.create().sendRequest(map, new NetManager.ApiCallback(ConfirmListBuildingData.class,
				new MessageDetailLoadCallback(this, showAfterLoad), this, true, false));

	}

	/**
	 * Sets up the title, input menu, message list and presenter, and when showDetailFlag is "1"
	 * builds the building bean, which can send the building card immediately.
	 */
	private void initViews() {
		// Only peers whose username contains "confirm" get the consult-building entry; all others
		// have it hidden.
		if(chatUsername!=null&&chatUsername.contains("confirm")){
			tv_advisory_building.setText("咨询楼盘");
			ll_advisory_building.setVisibility(View.VISIBLE);
		}else{
			ll_advisory_building.setVisibility(View.GONE);
			tv_advisory_building.setText("推荐楼盘");
		}
		
		inputMenuLayout = (EaseChatInputMenu) findTypedView(R.id.input_menu);
		voiceRecorderView = (EaseVoiceRecorderView) findTypedView(R.id.voice_recorder);
		inputMenuLayout.setChatInputMenuListener(new ChatInputMenuHandler(this));

		extendMenuListener = new ExtendMenuClickListener();

        // Extend items are registered before init(null) so the input menu is initialised with the
        // camera and gallery entries.
        registerExtendMenuItems();
		inputMenuLayout.init(null);
		btn_send = (Button) ((FrameLayout)inputMenuLayout.findViewById(R.id.primary_menu_container)).findViewById(R.id.btn_send);
		rl_guide = (RelativeLayout) findTypedView(R.id.iv_guide);
		tv_guide = (TextView) findTypedView(R.id.tv_guide);
		if(TextUtils.isEmpty(chatNickname)){
            textViewMiddle.setText(chatUsername);
        }else {
            textViewMiddle.setText(chatNickname);
        }
		messageList.setPullEnabled(true);
		messageList.setPullRefreshEnable(true);
		messageList.setPullLoadHide();
        messageList.setXListViewListener(new PullRefreshHandler(this));
		messageList.setOnTouchListener(new HideKeyboardTouchListener(this));
		messagePresenter = new ChatPresenterImpl(this);
		// The presenter is created and the chat opened before the building block below, which may
		// call sendText on it.
		messagePresenter.openChat(chatUsername, EMMessage.ChatType.Chat);
		//带楼盘信息进入时，组装楼盘消息的扩展属性
		if("1".equals(showDetailFlag)){
			 agencyMessage=new AgencyAttributeBean();
			 agencyMessage.setChatUserName(HjmsApp.getInstance().getUserData()
                     .getUser().getEasemobUsers()
                     .getUsername());//当前用户环信id
			 agencyMessage.setChatUserPic(HjmsApp.getInstance().getUserData().getUser().getHeadPic());//当前用户环信头像
			 agencyMessage.setChatUserNick(HjmsApp.getInstance().getUserData().getUser().getEasemobUsers().getNickname());// 当前用户昵称
			 agencyMessage.setAgency_building_url(buildingUrl);
			 agencyMessage.setAgency_building_name(buildingName);
			 agencyMessage.setAgency_building_id(buildingId);//楼盘ID	
			 agencyMessage.setAgency_building_detail(showDetailFlag);
			 // Both parts present gives "A - B"; if either is empty they are simply joined, so
			 // district "A" with empty plate gives "A".
			 if (!TextUtils.isEmpty(district) && !TextUtils.isEmpty(plate)) {
                 agencyMessage.setAgency_building_area(district + " - " + plate);
             } else {
                 agencyMessage.setAgency_building_area(district + plate);
             }
			 agencyMessage.setAgency_mobile(userSession.getUser().getMobile());
			 agencyMessage.setAgency_employeeNo(userSession.getUser().getEmployeeNo());
			 agencyMessage.setAgency_department(userSession.getUser().getOrg().getAdditional().getOrgnization().getName()+ "-" +userSession.getUser().getOrg().getName());
			 preferenceHelper =new PreferenceHelper(app,"isFirstTalk");
			 isFirstTalk=preferenceHelper.getBoolean("isFirstTalk",false);
			 // Preference true means the guide was already dismissed, so the card is sent now;
			 // otherwise it is sent when the guide's confirm text is tapped in onClick.
			 if(isFirstTalk) {
                 messagePresenter.sendText("["+buildingName+"]", agencyMessage);
             }
		} 
		buildingList = new ArrayList<ConfirmListBuildingBean>();
		
		rl_imLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
	}

	 /**
	  * Replaces agencyMessage with a bean holding only the current user's attributes and no
	  * building fields; unlike the other builders it takes the nickname from the user object, not
	  * from its chat account.
	  */
	 final void  refreshAgencyMessage(){
		 agencyMessage =new AgencyAttributeBean();
		 agencyMessage.setChatUserName(userSession.getUser().getEasemobUsers().getUsername());// 环信id
		 agencyMessage.setChatUserPic(userSession.getUser().getHeadPic());//当前用户环信头像
		 agencyMessage.setChatUserNick(userSession.getUser().getNickname());// 当前用户昵称
		 agencyMessage.setAgency_mobile(userSession.getUser().getMobile());
		 agencyMessage.setAgency_employeeNo(userSession.getUser().getEmployeeNo());
		 agencyMessage.setAgency_department(userSession.getUser().getOrg().getAdditional().getOrgnization().getName()+ "-" +userSession.getUser().getOrg().getName());
	}
	protected void registerExtendMenuItems(){
		// The three menu arrays are parallel: index i of titles, icons and ids describe one item,
		// so they must keep equal lengths, since the loop is bounded by the titles array alone.
		for(int i=0;i<extendMenuTitles.length;i++){
			inputMenuLayout.registerExtendMenuItem(extendMenuTitles[i], extendMenuIcons[i], extendMenuIds[i], extendMenuListener);
		}
	}
	
	protected int[] extendMenuTitles = new int[] {
			R.string.attach_take_pic,
			R.string.attach_picture
	};
	protected int[] extendMenuIcons = new int[] {
			R.drawable.ease_chat_takepic_selector,
			R.drawable.ease_chat_image_selector
	};
	protected int[] extendMenuIds = new int[] {
			MENU_ITEM_CAMERA,
			MENU_ITEM_GALLERY
	};
	private void bindClickListeners() {
		tv_guide.setOnClickListener(this);
		imageViewLeft.setOnClickListener(this);
		tv_advisory_building.setOnClickListener(this);
	}

	@Override
	@OnClick({ R.id.iv_project_left, R.id.tv_advisory_building})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_advisory_building://准入&咨询楼盘
			MobclickAgent.onEvent(context, "xxzx_liaotian_zxlp");//统计 -- 用户进入聊天页面点击咨询楼盘的点击事件
			reportPageEvent(this, "PAGE_LTXQ", "EVENT_ZXLP");
			// The list may still be loading; in that case the tap requests it again with
			// showAfterLoad true so the dialog opens once data arrives.
			if (hasEstateList) {
				showBuildingDialog();
			} else {
				fetchEstateList(true);
			}
			break;
		case R.id.tv_guide://第一次进入聊天，知道了
			// Storing true hides the guide on later visits (see onResume) and enables the
			// immediate card send in initViews; preferenceHelper is always set because onResume
			// assigns it before any tap.
			preferenceHelper.putBoolean("isFirstTalk",true);//保存第一次进入聊天的boolean值在本地
			rl_guide.setVisibility(View.GONE);//隐藏指引（知道了）TextView
			if("1".equals(showDetailFlag)) {
                messagePresenter.sendText("["+buildingName+"]", agencyMessage);
            }
			break;
		case R.id.iv_project_left:
			if (inputMenuLayout != null) {
                // hide menu first if it's showing
                if (inputMenuLayout.onBackPressed()) {
                    if(isNotify){
                        Intent intent = new Intent();
                        intent.setClass(context, MainActivity.class);
                        launch(intent);
                    }
                    finish();
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            }
			break;
		}

	}
	
	/**
	 * All six animators run together for 350 ms: the layout scales to 80%, fades to 0.8 alpha and
	 * rises, while rotationX goes 0 to 10 degrees in 200 ms and back to 0 in a second 150 ms
	 * animator delayed by 200 ms.
	 */
	private void animateOpen(){
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(rl_imLayout, "scaleX", 1f,0.80f);
		scaleX.setDuration(350);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(rl_imLayout, "scaleY", 1f, 0.80f);
		scaleY.setDuration(350);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(rl_imLayout, "alpha", 1f, 0.8f);
		alpha.setDuration(350);
		ObjectAnimator rotateX1 = ObjectAnimator.ofFloat(rl_imLayout, "rotationX", 0f,10f);
		rotateX1.setDuration(200);
		ObjectAnimator rotateX2 = ObjectAnimator.ofFloat(rl_imLayout, "rotationX", 10f,0f);
		rotateX2.setDuration(150);
		
		rotateX2.setStartDelay(200);
		ObjectAnimator translationY = ObjectAnimator.ofFloat(rl_imLayout, "translationY", 0f,-0.10f*softKeyHeight);
		translationY.setDuration(350);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(scaleX,rotateX1,rotateX2,translationY,alpha,scaleY);
		set.start();
		
	}
	/**
	 * Reverses animateOpen's scale, alpha and translation back to their resting values over 350
	 * ms; the rotation dip is the same 0 to 10 to 0 degrees, not reversed.
	 */
	final void animateClose(){
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(rl_imLayout, "scaleX", 0.8f, 1f);
		scaleX.setDuration(350);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(rl_imLayout, "scaleY", 0.8f, 1f);
		scaleY.setDuration(350);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(rl_imLayout, "alpha", 0.8f, 1f);
		alpha.setDuration(350);
		ObjectAnimator rotateX1 = ObjectAnimator.ofFloat(rl_imLayout, "rotationX", 0f,10f);
		rotateX1.setDuration(200);
		ObjectAnimator rotateX2 = ObjectAnimator.ofFloat(rl_imLayout, "rotationX", 10f,0f);
		rotateX2.setDuration(150);
		
		rotateX2.setStartDelay(200);
		ObjectAnimator translationY = ObjectAnimator.ofFloat(rl_imLayout, "translationY", -0.10f*softKeyHeight,0);
		translationY.setDuration(350);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(scaleX,rotateX1,rotateX2,translationY,alpha,scaleY);
		set.start();}
	final void showBuildingDialog(){
		animateOpen();
		// The dialog is created once and reused, keeping the buildingList reference it was built
		// with; the dismiss listener is set again on every show.
		if(dlg==null){
			dlg = new MessageListDialog(context,buildingList,this);
			dlg.setListener(this);}
		dlg.show();
		dlg.setOnDismissListener(new DialogDismissListener(this));
	}

	@Override
	public void handleHeaderClick(int id) {
		if(inputMenuLayout != null){
			// Same back-handling check as the header's left button in onClick, but finishing is
			// left to super.handleHeaderClick.
			if (inputMenuLayout.onBackPressed()) {
				if(isNotify){
					Intent intent = new Intent();
					intent.setClass(context, MainActivity.class);
					launch(intent);
				}
			}
		}
		super.handleHeaderClick(id);
	}
	@Override
	protected void onStart() {
		super.onStart();
		messagePresenter.registerReceiver();
	}
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// Saving the temp photo name and camera path lets a process killed while the camera app
		// runs restore cameraFile in onRestoreInstanceState, which runs before onActivityResult.
		savedInstanceState.putString("tempName", photoFileName);//保存拍照图片的名字
		if (cameraFile != null) {
			savedInstanceState.putString("cameraFile", cameraFile.getAbsolutePath());
		}
		super.onSaveInstanceState(savedInstanceState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		photoFileName = savedInstanceState.getString("tempName");
		String cameraPath = savedInstanceState.getString("cameraFile");
		if (cameraPath != null) {
			cameraFile = new File(cameraPath);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the preference each time the screen returns, so the guide shows until its
		// confirm text has been tapped.
		preferenceHelper =new PreferenceHelper(app,"isFirstTalk");
		isFirstTalk=preferenceHelper.getBoolean("isFirstTalk",false);
		if(!isFirstTalk){
		  rl_guide.setVisibility(View.VISIBLE);
		}else{
		  rl_guide.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
        // The bean is reset to user-only attributes before any branch, so images sent below carry
        // no building fields from an earlier card.
        refreshAgencyMessage();

		if (resultCode != RESULT_OK) {
			//用户取消拍照时的处理
			if (requestCode == REQUEST_CODE_CAMERA) {
				LogUtil.debug(className, cameraUri + "uri");
				if (cameraUri != null) {
                    UriFileOpener.open(this, cameraUri);
                }
			}
		} else {
            if (requestCode == REQUEST_CODE_CAMERA) {
				// The shot is sent only if the camera app actually wrote the file; a missing file
				// sends nothing and shows no message.
				if (cameraFile != null && cameraFile.exists()){
					messagePresenter.forwardMessage(cameraFile.getAbsolutePath(),agencyMessage);
				}
			} else if (requestCode == REQUEST_CODE_PICK_IMAGE && result != null) { 
				Uri selectedImage = result.getData();
				if (selectedImage != null) {
					handleImageUri(selectedImage, agencyMessage);					
				}
			}
		}
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void setPrimaryClickListener(View.OnClickListener listener) {

	}

	@Override
	public void setSecondaryClickListener(View.OnClickListener listener) {//点击返回

		imageViewLeft.setOnClickListener(listener);
	}

    @Override
    public void hideLoading() {
        // Posting to the list runs the scroll after pending layout, so it lands on the newly
        // loaded rows.
        messageList.post(new ScrollToBottomTask(this));
    }

	@Override
	public void showRightText(String text) {

	}

	@Override
	public void showEmptyView() {

	}

	@Override
	public void showSelectedCount(int count) {
		if(tv_process.getVisibility()!=View.VISIBLE){
			tv_process.setVisibility(View.VISIBLE);
		}
		// count is shown as a percentage, for example 40 gives "消息发送中...进度40%"; showContentView
		// hides the text again.
		tv_process.setText("消息发送中...进度"+count+"%");
	}

    @Override
    public void showContentView() {
        tv_process.setVisibility(View.GONE);
    }

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void showProgress() {
		// Shows a network-error title rather than a progress indicator.
		showTitle("当前网络异常");
	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void showToast() {

	}

	@Override
	public void showEmpty() {
		// Ends the pull-to-refresh state on the message list; showError below ends the load-more
		// state.
		messageList.stopRefresh();
	}

	@Override
	public void showError() {
		messageList.stopLoadMore();
	}

	@Override
	public <T> void onDataLoaded(T data) {
		// data must be a ChatMessageAdapter; any other type throws ClassCastException here.
		messageList.setAdapter((ChatMessageAdapter) data);
		((ChatMessageAdapter) data).setItemClickListener(new MessageItemClickListener(this));
	}

	/*********************************相册部分*****************************************/
	private void showPhotoPopup() {
		View popupView = LayoutInflater.from(this).inflate(R.layout.pw_choice_photo, null);
		PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The popup is focusable and takes input-method resize, and dimming the window to 0.5
		// alpha after showing is undone through the PopupDismissListener set above.
		popupWindow.setOutsideTouchable(false); //这里面的参数控制单击屏幕外部区域是否会让popwindow消失
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popupWindow.setBackgroundDrawable(new ColorDrawable(0xff666666));
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		//获得popwindow中的控件
		TextView tv_camera = (TextView) popupView.findViewById(R.id.tv_camara);
		TextView tv_choice_from_gallery = (TextView) popupView
				.findViewById(R.id.tv_choice_from_gallery);
		TextView tv_photo_cancle = (TextView) popupView.findViewById(R.id.tv_photo_cancel);
		ImageSourceClickListener sourceClickListener = new ImageSourceClickListener(this,popupWindow);
		tv_camera.setOnClickListener(sourceClickListener);//每个控件都加监听
		tv_choice_from_gallery.setOnClickListener(sourceClickListener);
		tv_photo_cancle.setOnClickListener(sourceClickListener);
		//显示位置
		popupWindow.showAtLocation((View) null, Gravity.BOTTOM, 0, 0);
		//设定背景透明度
		setWindowAlpha(0.5f);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press is handled; auto-repeat events go straight to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Returning false without calling super keeps the default back handling from starting,
			// so the activity stays open when the input menu declines the back press.
			if (inputMenuLayout == null || !inputMenuLayout.onBackPressed()) {
				return false;
			}
			// A screen opened from a notification launches MainActivity and finishes with the
			// slide animation; otherwise super handles back normally.
			if (isNotify) {
				Intent intent = new Intent();
				intent.setClass(context, MainActivity.class);
				launch(intent);
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Routes extend-menu taps to the camera or gallery by the ids registered in
	 * registerExtendMenuItems; unknown ids are ignored.
	 */
	class ExtendMenuClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener{ 
		@Override  
		public void onClick(int itemId, View view) {
			switch (itemId) {
			case MENU_ITEM_CAMERA:
				openCamera();
				break;
			case MENU_ITEM_GALLERY:
				openGallery();
				break;
			default:
				break;
			}
		}
	}
	protected void openCamera() {
		if (!EaseCommonUtils.isSdcardExist()) {
			Toast.makeText(this, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
			return;
		}
		// The file name is the current chat user's id followed by the millisecond clock and
		// ".jpg", so repeated shots by one user get distinct names.
		cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
				+ System.currentTimeMillis() + ".jpg");
		// The image directory is created first because the camera app writes into cameraFile
		// itself and does not create missing folders.
		cameraFile.getParentFile().mkdirs();
		startActivityForResult(
				new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
				REQUEST_CODE_CAMERA);
	}
	protected void openGallery() {
		Intent intent;
		// Below KitKat a typed ACTION_GET_CONTENT is used; from KitKat on, ACTION_PICK on external
		// image media is used instead.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
	}
	/**
	 * 根据图库图片uri发送图片
	 * 
	 * @param uri
	 * @param agencyAttributeBean
	 */
	protected void handleImageUri(Uri uri,AgencyAttributeBean agencyAttributeBean) {
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		// The path comes from the DATA column; with no row, a missing column, a null value or the
		// literal string "null", a centred toast is shown and nothing is sent.
		Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
		if (cursor != null) {
			boolean hasRow = cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = hasRow && columnIndex != -1 ? cursor.getString(columnIndex) : null;
			cursor.close();
			if (picturePath == null || picturePath.equals("null")) {
				Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			messagePresenter.forwardMessage(picturePath,agencyAttributeBean);

		} else   {
			// With no cursor from the resolver, the URI's path is treated as a local file path and
			// must exist on disk.
			File file = new File(uri.getPath());
			if (!file.exists()) {
				Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			messagePresenter.forwardMessage(file.getAbsolutePath(),agencyAttributeBean);

		}

	}

	public boolean isNotify() {
		return isNotify;
	}

	@Override
	public void onMessageSelected(int position) {
		// Dismissing the dialog triggers the dismiss listener set in showBuildingDialog before the
		// card is built and sent.
		if (dlg != null) {
			dlg.dismiss();
		}
		if(buildingList!=null){
			// position comes from the dialog built over this same list, so it is expected to be a
			// valid index; the card text is the building name in brackets, for example "[Name]".
			ConfirmListBuildingBean confirmListBuildingBean = buildingList.get(position);
			agencyMessage=new AgencyAttributeBean();
			agencyMessage.setChatUserName(HjmsApp.getInstance().getUserData().getUser().getEasemobUsers().getUsername());//当前用户环信id
			 agencyMessage.setChatUserPic(HjmsApp.getInstance().getUserData().getUser().getHeadPic());//当前用户环信头像
			 agencyMessage.setChatUserNick(HjmsApp.getInstance().getUserData().getUser().getEasemobUsers().getNickname());// 当前用户昵称
			 agencyMessage.setAgency_building_url(confirmListBuildingBean.getUrl());
			 agencyMessage.setAgency_building_name(confirmListBuildingBean.getName());
			 agencyMessage.setAgency_building_id(confirmListBuildingBean.getId());//楼盘ID	
			 agencyMessage.setAgency_building_detail("1");
			 // Same area rule as in initViews, but here a null district or plate name is
			 // concatenated as-is.
			 if (!TextUtils.isEmpty(confirmListBuildingBean.getDistrictName()) && !TextUtils.isEmpty(confirmListBuildingBean.getPlateName())) {
                 agencyMessage.setAgency_building_area(confirmListBuildingBean.getDistrictName() + " - " + confirmListBuildingBean.getPlateName());
             } else {
                 agencyMessage.setAgency_building_area(confirmListBuildingBean.getDistrictName() + confirmListBuildingBean.getPlateName());
             }
			 agencyMessage.setAgency_mobile(userSession.getUser().getMobile());
			 agencyMessage.setAgency_employeeNo(userSession.getUser().getEmployeeNo());
			 agencyMessage.setAgency_department(userSession.getUser().getOrg().getAdditional().getOrgnization().getName()+ "-" +userSession.getUser().getOrg().getName());
			messagePresenter.sendText("["+confirmListBuildingBean.getName()+"]", agencyMessage);
		}
	}


}
