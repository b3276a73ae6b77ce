/*
 * Wraps the chat SDK behind one shared instance: init sets the SDK up only in the app's main
 * process, and later calls for login, sending, conversation queries and listener registration pass
 * through to EMClient. A successful login, handled by LoginResultCallback, registers a
 * ConnectionListener and loads groups and conversations, so init must run before login. Text,
 * image and voice sends build the message, add attributes from an AgencyAttributeBean, attach a
 * status callback that reposts events to the given activity's UI thread, and then report
 * onSendQueued. The state these paths share is the initialized flag, the context stored by init
 * and the connected flag that ConnectionListener keeps. forceLogout and clearUserData stop push,
 * log out of chat and erase stored user data before returning to the login screen.
 */
package com.alralix.hjms.chat;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.LoginActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.mvp.bean.AgencyAttributeBean;
import com.alralix.hjms.mvp.notify.MessageNotifier;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.FileUtil;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.ToastUtil;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseUI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Singleton wrapper around the chat SDK client. Most methods return without effect until init has
 * run in the main app process, because initialized stays false otherwise.
 */
public class ChatProxy {

    private static final String LOG_TAG = "huanxinProxy";

    /**
     * Created when the class loads, so getInstance never returns null. context stays null until
     * init runs.
     */
    private static ChatProxy instance = new ChatProxy();

    /**
     * Set to true only at the end of a main-process init. Most public methods return early while
     * it is false.
     */
    private static boolean initialized = false;

    /**
     * Application context passed to init. forceLogout and clearUserData read it, and init stores
     * it before the process check.
     */
    private Context context;

    /**
     * Only setUsername and getUsername touch this; login does not update it.
     */
    private String username = "";

    /**
     * Built by initPresenter during init. getPresenter returns null until then, and stays null in
     * a process where init returned early.
     */
    private MessageNotifier presenter = null;

    /**
     * Package-visible so that LoginResultCallback can reset it to false when a login succeeds.
     */
    boolean loginInProgress = false;

    /**
     * Seeded from network availability in init and cleared only by disconnect error code 2. While
     * it is false, the next onConnected restores the lock and online state.
     */
    private boolean connected = false;

    /**
     * Holds the listener from the most recent addMessageListener call, which is the one
     * removeMessageListener unregisters.
     */
    private EMMessageListener messageListener;

    /**
     * getAppKey compares each of these environment URLs with productionUrl to choose the SDK app
     * key.
     */
    private final String devIpUrl = "http://10.2.11.28:9090";
    private final String devUrl = "http://dev.service.example";
    private final String testUrl = "http://test.service.example";
    private final String aliyunUrl = "http://cloud.partner.example";
    private final String productionUrl = "http://www.service.example";

    public static ChatProxy getInstance() {
        return instance;
    }

    /**
     * Private, so the static instance is the only object of this class.
     */
    private ChatProxy() {

    }

    /**
     * 环信SDK初始化
     *
     * @param applicationContext
     */
    public void init(Context applicationContext, boolean notification) {
        // The context is stored before the process check, so forceLogout and clearUserData still
        // have one when init returns early in a secondary process.
        this.context = applicationContext;
        int pid = android.os.Process.myPid();
        String processAppName = getProcessName(pid, applicationContext);
        // A name other than the package name, or null when no running process matches the pid,
        // ends init here. initialized then stays false, so SDK setup happens only in the main
        // process.
        if (processAppName == null || !processAppName.equalsIgnoreCase(applicationContext.getPackageName())) {
            Log.e(LOG_TAG, "enter the service process!");
            return;
        }

        // Group invitations are not joined automatically, because the flag below is false. Auto
        // login is off, so each start must call login.
        EMOptions options = new EMOptions();
        //接受邀请自动入群
        options.setAcceptInvitationAlways(false);
        // A null or empty key leaves the options' app key unset.
        String key = getAppKey();
        if (!TextUtils.isEmpty(key)) {
            options.setAppKey(key);
        }
        options.setAutoLogin(false);
        //初始化
        EaseUI.getInstance().init(applicationContext, options);
        // The flag is set only after EaseUI init has returned, so no guarded method reaches the
        // SDK before setup.
        initialized = true;
        // Any previous presenter is replaced by a new one, which is initialized with the
        // application context.
        initPresenter(applicationContext);
        // Seeds connected from current network availability. If there is no network at init, the
        // first onConnected takes the unlock-and-check path.
        connected = NetManager.isNetworkAvailable(applicationContext);
    }

    /**
     * Checks the URLs in order: dev and dev-IP, then test, then production. With the current field
     * values, the first two checks fail because those URLs differ from productionUrl, and the
     * third check matches, so the production key is returned.
     */
    public String getAppKey() {
        if (devIpUrl.equals(productionUrl) || devUrl.equals(productionUrl)) {
            return "YOUR_ORG#YOUR_TEST_APP";
        }
        if (testUrl.equals(productionUrl)) {
            return "YOUR_ORG#YOUR_STAGING_APP";
        }
        if (productionUrl.equals(productionUrl)) {
            return "YOUR_ORG#YOUR_APP";
        }
        return null;
    }

    /**
     * Builds the notifier through createPresenter and initializes it with the given context. A
     * second call replaces the earlier notifier.
     */
    public void initPresenter(Context context) {
        presenter = createPresenter();
        presenter.initialize(context);
    }

    public MessageNotifier createPresenter() {
        return new MessageNotifier();
    }

    public MessageNotifier getPresenter() {
        return presenter;
    }

    /**
     * Returns null when no running process has the given pid. init treats null as a non-main
     * process.
     */
    private String getProcessName(int pid, Context context) {
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        // Walks the running processes and stops at the first entry whose pid matches. That entry's
        // processName is the result.
        Iterator<ActivityManager.RunningAppProcessInfo> it = am.getRunningAppProcesses().iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = it.next();
            try {
                if (info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * 设置当前用户的环信ID
     *
     * @param username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 获取当前用户的环信ID
     *
     * @return
     */
    public String getUsername() {
        return username;
    }

    /**
     * 创建账号
     *
     * @param username
     * @param password
     */
    public void createAccount(final String username, final String password) {
        // The account is created on a new thread by CreateAccountTask. A failure there is only
        // logged, so the caller gets no result or error back.
        if (!initialized) {
            return;
        }
        new Thread(new CreateAccountTask(this, username, password)).start();
    }


    /**
     * 登录
     *
     * @param context
     * @param username
     * @param password
     * @param loginCallback
     */
    public void login(final Context context, final String username, final String password, LoginCallback loginCallback) {

        if (!initialized) {
            return;
        }

        // An empty username or password returns silently, and loginCallback is never called.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return;
        } else {
            // LoginResultCallback casts this context to Activity for its UI-thread posts, so the
            // context passed to login must be an Activity.
            EMClient.getInstance().login(username, password, new LoginResultCallback(this, context, loginCallback));
        }
    }

    /**
     * 登出
     */
    public void logout() {
        if (!initialized) {
            return;
        }
        EMClient.getInstance().logout(true);
    }

    /**
     * 在登陆成功后执行一次
     */
    public void loadConversations() {
        // Groups load before conversations. LoginResultCallback calls this once for each
        // successful login, after adding the connection listener.
        if (!initialized) {
            return;
        }
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
    }


    /**
     * 添加消息连接的监听
     *
     * @param context
     */
    void addConnectionListener(Context context) {
        // Each call adds one new ConnectionListener. Its onDisconnected casts the context to
        // Activity, so the context must be an Activity.
        if (!initialized) {
            return;
        }
        EMConnectionListener connectionListener = new ConnectionListener(context);
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    public void sendTextMessage(final Activity activity, String content, String username, EMMessage.ChatType chatType, AgencyAttributeBean agencyAttributeBean, SendCallback callback) {
        if (!initialized) {
            return;
        }
        // Builds the message, adds attributes, sets the chat type and attaches the status
        // callback, all before sendMessage. This way the SDK sends the finished message and the
        // callback is in place for the first status event.
        EMMessage message = EMMessage.createTxtSendMessage(content, username);
        addExtraAttributes(agencyAttributeBean, message);
        message.setChatType(chatType);
        if (callback != null) {
            message.setMessageStatusCallback(new SendMessageCallback(this, activity, callback));
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // onSendQueued runs on the caller's thread once sendMessage returns. Progress, success and
        // error later reach the same SendCallback through the activity's UI thread.
        if (callback != null) {
            callback.onSendQueued();
        }
    }

    /**
     * The bean must not be null, since every getter is called on it. Each field becomes a string
     * attribute only when it is non-empty, so a receiver finds the key missing rather than empty.
     */
    private void addExtraAttributes(AgencyAttributeBean agencyAttributeBean, EMMessage message) {
        if (!TextUtils.isEmpty(agencyAttributeBean.getChatUserName())) {
            message.setAttribute("ChatUserName", agencyAttributeBean.getChatUserName());
        }
        if (!TextUtils.isEmpty(agencyAttributeBean.getChatUserNick())) {
            message.setAttribute("ChatUserNick", agencyAttributeBean.getChatUserNick());
        }
        if (!TextUtils.isEmpty(agencyAttributeBean.getChatUserPic())) {
            message.setAttribute("ChatUserPic", agencyAttributeBean.getChatUserPic());
        }

        if (!TextUtils.isEmpty(agencyAttributeBean.getAgency_building_url())) {
            message.setAttribute("agency_building_url", agencyAttributeBean.getAgency_building_url());
        }
        if (!TextUtils.isEmpty(agencyAttributeBean.getAgency_building_name())) {
            message.setAttribute("agency_building_name", agencyAttributeBean.getAgency_building_name());
        }
        if (!TextUtils.isEmpty(agencyAttributeBean.getAgency_building_id())) {
            message.setAttribute("agency_building_id", agencyAttributeBean.getAgency_building_id());
        }
        if (!TextUtils.isEmpty(agencyAttributeBean.getAgency_building_area())) {
            message.setAttribute("agency_building_area", agencyAttributeBean.getAgency_building_area());
        }
        // This field is the exception: it is added only when it equals "1". For example, "1" sets
        // agency_building_detail to "1", while "0" or an empty string leaves the attribute out.
        if ("1".equals(agencyAttributeBean.getAgency_building_detail())) {
            message.setAttribute("agency_building_detail", agencyAttributeBean.getAgency_building_detail());
        }
        if (!TextUtils.isEmpty(agencyAttributeBean.getAgency_mobile())) {
            message.setAttribute("agency_mobile", agencyAttributeBean.getAgency_mobile());
        }
        if (!TextUtils.isEmpty(agencyAttributeBean.getAgency_employeeNo())) {
            message.setAttribute("agency_employeeNo", agencyAttributeBean.getAgency_employeeNo());
        }
        if (!TextUtils.isEmpty(agencyAttributeBean.getAgency_department())) {
            message.setAttribute("agency_department", agencyAttributeBean.getAgency_department());
        }
    }

    /**
     * 发送图片消息，内部会判断是否发送原图
     *
     * @param imagePath 图片本地路径
     * @param username  接收人
     * @param callback
     */
    public void sendImageMessage(final Activity activity, String imagePath, boolean showOriginalIcon, String username, EMMessage.ChatType chatType, AgencyAttributeBean agencyAttributeBean, SendCallback callback) {
        if (!initialized) {
            return;
        }
        FileUtil.checkFile(imagePath);
        // showOriginalIcon is passed unchanged to the SDK's image message factory. The build and
        // send order matches sendTextMessage, with ImageSendCallback dispatching status events.
        EMMessage message = EMMessage.createImageSendMessage(imagePath, showOriginalIcon, username);
        addExtraAttributes(agencyAttributeBean, message);
        message.setChatType(chatType);
        if (callback != null) {
            message.setMessageStatusCallback(new ImageSendCallback(this, activity, callback));
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        if (callback != null) {
            callback.onSendQueued();
        }
    }

    /**
     * 发送语音消息
     *
     * @param filePath
     * @param length
     * @param username
     * @param callback
     */
    public void sendVoiceMessage(final Activity activity, String filePath, int length, String username, EMMessage.ChatType chatType, AgencyAttributeBean agencyAttributeBean, SendCallback callback) {
        if (!initialized) {
            return;
        }
        // Same order as sendTextMessage, with VoiceSendCallback as the status dispatcher. filePath
        // and length go unchanged to the SDK factory.
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, username);
        addExtraAttributes(agencyAttributeBean, message);
        message.setChatType(chatType);
        if (callback != null) {
            message.setMessageStatusCallback(new VoiceSendCallback(this, activity, callback));
        }
        EMClient.getInstance().chatManager().sendMessage(message);

        if (callback != null) {
            callback.onSendQueued();
        }
    }


    /**
     * Sends a message the caller has already built, as it is: no attributes or chat type are added
     * here. When a callback is given, its status events go through ActivityCallback.
     */
    public void sendMessage(EMMessage message, final Activity activity, SendCallback callback) {
        if (callback != null) {
            message.setMessageStatusCallback(new ActivityCallback(this, activity, callback));
        }
        EMClient.getInstance().chatManager().sendMessage(message);

        if (callback != null) {
            callback.onSendQueued();
        }
    }


    /**
     * 根据username获取相应会话的
     * 所有Message
     *
     * @param username
     * @return
     */
    public List<EMMessage> getMessages(String username) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username);
        // A missing conversation yields a fresh empty list instead of null, so callers can iterate
        // without a check.
        if (conversation == null) {
            return new ArrayList<EMMessage>();
        }
        return conversation.getAllMessages();
    }

    public Map<String, EMConversation> getAllConversations() {
        return EMClient.getInstance().chatManager().getAllConversations();
    }

    public List<EMConversation> getConversationsByType(EMConversation.EMConversationType type) {
        return EMClient.getInstance().chatManager().getConversationsByType(type);
    }

    /**
     * 获取username相应会话,从startMsgId开始的count条Message
     */
    public List<EMMessage> loadMoreMessages(String username, String startMsgId, int count) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username);
        // A new conversation or one with no last message yields an empty list, because there is no
        // message id to start loading from.
        if (conversation == null) {//新对话
            return new ArrayList<EMMessage>();
        }
        if (conversation.getLastMessage() == null) {//无消息
            return new ArrayList<EMMessage>();
        }
        // "-1" means start from the newest message. For example, loadMoreMessages(u, "-1", 20)
        // replaces "-1" with the last message's id and passes that id and 20 to loadMoreMsgFromDB.
        // startMsgId must be non-null, because equals is called on it.
        if (startMsgId.equals("-1")) {
            startMsgId = conversation.getLastMessage().getMsgId();
        }
        return conversation.loadMoreMsgFromDB(startMsgId, count);
    }

    /**
     * 删除与某人会话
     */
    public void deleteConversation(String username, boolean deleteMessages) {
        EMClient.getInstance().chatManager().deleteConversation(username, deleteMessages);
    }

    /**
     * 获取未读数
     */
    public int getUnreadCount(String username) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username);
        // A user with no conversation counts as zero unread.
        if (conversation == null) {
            return 0;
        }
        return conversation.getUnreadMsgCount();
    }

    public int getTotalUnreadCount() {
        // Reads the SDK's unread total across all conversations in one call, rather than summing
        // getUnreadCount per user.
        int count = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        return count;
    }

    /**
     * 将某条消息设为已读
     */
    public void markMessageAsRead(String username, String messageId) {
        // Precondition: a conversation with this username must exist, since the lookup result is
        // used without a null check.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username);
        conversation.markMessageAsRead(messageId);
    }

    /**
     * 将该会话的所有消息设为已读
     */
    public void markAllMessagesAsRead(String username) {
        // Precondition: the conversation must exist, as in markMessageAsRead.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username);
        conversation.markAllMessagesAsRead();
    }

    /**
     * 将所有消息设为已读
     */
    public void markAllConversationsAsRead() {
        EMClient.getInstance().chatManager().markAllConversationsAsRead();
    }

    /**
     * 注册消息通知回调
     */
    public void addMessageListener(Context context, MessageListener listener) {
        if (!initialized) {
            return;
        }
        // Only the latest listener is kept in the field, so removeMessageListener unregisters
        // just that one.
        EMMessageListener messageListener = new UiMessageListener(this, context, listener);
        this.messageListener = messageListener;
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public void removeMessageListener() {
        if (!initialized) {
            return;
        }
        // Does nothing if addMessageListener has not run since the class loaded.
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
    }

    public boolean loadUserInfo(String username) {
        // Starts JoinGroupTask for this user and returns true at once, whatever the task later
        // does.
        JoinGroupTask joinGroupTask = new JoinGroupTask(this, username);
        joinGroupTask.execute();
        return true;
    }

    /**
     * 获取所有群组
     *
     * @param callback
     */
    public void fetchGroups(GroupsCallback callback) {
        // Hands the callback to FetchGroupsTask and returns once execute has been called.
        FetchGroupsTask fetchGroupsTask = new FetchGroupsTask(this, callback);
        fetchGroupsTask.execute();
    }


    /**
     * 获取连接状态
     *
     * @return
     */
    public boolean isConnected() {
        // Asks the SDK directly. It does not read the connected field that ConnectionListener
        // maintains.
        return EMClient.getInstance().isConnected();
    }

    /**
     * Requires init to have set context. NEW_TASK is needed because context is not an Activity.
     * Push is stopped and chat logged out before local data is cleared and the login screen
     * starts.
     */
    public void forceLogout() {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PreferenceHelper preferenceLogin = new PreferenceHelper(context, "loginInfo");

        PreferenceHelper firstLogin = new PreferenceHelper(context, "firstLogin");
        // The firstLogin and loginInfo stores are separate from the userInfoData store that
        // clearUserData empties.
        firstLogin.putBoolean("isFirst", false);

        preferenceLogin.remove("loginstatus");
        JPushInterface.stopPush(context);
        // getInstance() returns this same object, so this logs this proxy out of chat.
        getInstance().logout();
        clearUserData();
        ToastUtil.show(HjmsApp.getInstance().getResources().getString(R.string.no_login_toast));
        // The login screen starts before the other activities are finished, so one activity
        // remains while the rest close. MainActivity is finished on its own, and only when its
        // instance is non-null.
        context.startActivity(intent);
        HjmsApp.getInstance().finishActivitiesExceptLogin();
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().finish();
        }
    }

    /**
     * 注销前，清楚本地数据
     */
    public void clearUserData() {

        // The in-memory token is cleared first, then the stored copies in the userInfoData
        // preferences.
        HjmsApp.getInstance().setToken((String) null);

        // Keys are removed one by one, so a stored user field not listed here survives logout.
        // Each new key written to userInfoData needs a matching remove here. The context must have
        // been set by init.
        PreferenceHelper preference = new PreferenceHelper(context, "userInfoData");
        preference.remove("token");
        preference.remove("UserInfoId");
        preference.remove("UserInfoUsername");
        preference.remove("UserInfoPassword");
        preference.remove("UserInfoPlainPassword");
        preference.remove("UserInfoSalt");
        preference.remove("UserInfoSource");

        preference.remove("UserDetailId");
        preference.remove("UserDetailUsername");
        preference.remove("UserDetailPassword");
        preference.remove("UserDetailSalt");
        preference.remove("UserDetailNickname");
        preference.remove("UserDetailIsExchangeShop");
        preference.remove("UserDetailGender");
        preference.remove("UserDetailCardId");
        preference.remove("UserDetailHeadPic");
        preference.remove("UserDetailSourceType");
        preference.remove("UserDetailMobile");
        preference.remove("UserDetailEmail");
        preference.remove("UserDetailDescription");
        preference.remove("UserDetailOrgId");
        preference.remove("UserDetailLocked");
        preference.remove("UserDetailEmployeeNo");
        preference.remove("UserDetailOfflineMsgCount");

        preference.remove("EasemobUsersId");
        preference.remove("EasemobUsersUserId");
        preference.remove("EasemobUsersUsername");
        preference.remove("EasemobUsersPassword");
        preference.remove("EasemobUsersNickname");
        preference.remove("EasemobUsersDelFlag");

        preference.remove("UserOrganizationId");
        preference.remove("UserOrganizationName");
        preference.remove("UserOrganizationareaId");
        preference.remove("UserOrganizationAreaName");
        preference.remove("UserOrganizationType");
        preference.remove("UserOrganizationUniquecode");
        preference.remove("UserOrganizationParentId");
        preference.remove("UserOrganizationParentIds");
        preference.remove("UserOrganizationDescription");
        preference.remove("UserOrganizationLimitEmployeeNo");
        preference.remove("UserOrganizationAreaLongitud");
        preference.remove("UserOrganizationAreaLatitude");

        preference.remove("StoreOrgnizationId");
        preference.remove("StoreOrgnizationName");
        preference.remove("StoreOrgnizationAreaId");
        preference.remove("StoreOrgnizationAreaName");
        preference.remove("StoreOrgnizationType");
        preference.remove("StoreOrgnizationUniquecode");
        preference.remove("StoreOrgnizationParentId");
        preference.remove("StoreOrgnizationParentIds");
        preference.remove("StoreOrgnizationDescription");
        preference.remove("UserOrganizationMobileVisable");

        preference.remove("UserDetailRoles");
        preference.remove("SignIsSign");
        preference.remove("SignLastSign");
        preference.remove("SignSignCount");
        preference.remove("AdditionalPoints");
        preference.remove("AdditionalIsChangeShopApplication");
        preference.remove("AdditionalMaxRecommendCount");
        preference.remove("AdditionalMsgCount");
        preference.remove("AdditionalConfirmShowTrack");
        preference.remove("AdditionalTrystCarEnable");
        preference.remove("AdditionalCustomerSource");
        preference.remove("AdditionalShareRange");

        preference.remove("AdditionalAddressId");
        preference.remove("CustomerServiceTelId");
        preference.remove("CustomerServiceTelCityId");
        preference.remove("CustomerServiceTelTel");
        preference.remove("CustomerServiceTelCityName");

        preference.remove("UserInfoLastLoginTime");
        preference.remove("UserInfoLastLoginIp");
        preference.remove("UserInfoLastActiveTime");
        preference.remove("UserInfoisAllowUpdateUsername");
        preference.remove("UserInfoRole");
        preference.remove("UserInfoLoginEntry");
    }

    /**
     * Error and progress default to no-ops, so only onLoginSuccess must be overridden. Success and
     * error arrive on the UI thread through LoginSuccessTask and LoginErrorTask, while progress is
     * called directly on whatever thread the SDK reports from.
     */
    static abstract public class LoginCallback {
        public void onLoginError(int errorCode, final String errorString) {
        }

        public void onLoginProgress(int progress, String status) {
        }

        public abstract void onLoginSuccess();
    }


    static public interface GroupsCallback {
        public void onGroupsLoaded(List<EMGroup> groups);
    }

    /**
     * For text, image and voice sends, onSendQueued runs on the sending thread right after the SDK
     * call. Progress, success and error are posted to the activity's UI thread, and only the
     * success and error methods must be overridden.
     */
    public static abstract class SendCallback {
        public void onSendQueued() {
        }

        public void onSendProgress(int progress, String status) {
        }

        public abstract void onSendSuccess();

        public abstract void onSendError(int error, String msg);
    }

    /**
     * Only onMessagesReceived is abstract. The other events default to no-ops, and
     * broadcastMessageDetail is a helper subclasses can call.
     */
    public static abstract class MessageListener {
        //收到消息
        public abstract void onMessagesReceived(List<EMMessage> messages);

        //收到透传消息
        public void onCmdMessages(List<EMMessage> messages) {
        }

        //收到消息已读回执
        public void onMessagesRead(List<EMMessage> messages) {
        }

        //收到消息送达回执
        public void onMessagesDelivered(List<EMMessage> messages) {
        }

        //消息状态变化
        public void onMessageChanged(EMMessage message, Object change) {
        }

        //消息被撤回
        public void onMessagesRecalled(List<EMMessage> messages) {
        }

        //获取消息并广播
        public void broadcastMessageDetail(Context context, List<EMMessage> messages) {
            // The TreeSet drops duplicate senders and sorts them. For example, messages from b, a,
            // b give two broadcasts, first for a and then for b.
            Set<String> set = new TreeSet<>();
            for (int i = 0; i < messages.size(); i++) {
                set.add(messages.get(i).getFrom());
            }

            for (String username : set) {
                // Sends one broadcast per distinct sender, with the sender id under the extra
                // sendUser.
                Intent intent = new Intent("message_detail_action");
                intent.putExtra("sendUser", username);
                context.sendBroadcast(intent);
            }
        }

    }

    /**
     * Added after each successful login. It keeps the proxy's connected flag in step with
     * connection events and reports disconnects on the UI thread through ChatErrorHandler.
     */
    class ConnectionListener implements EMConnectionListener {

        /**
         * Must be an Activity, because onDisconnected casts it to post ChatErrorHandler.
         */
        Context context;
        // ChatErrorHandler 经此取到所属 ChatProxy
        final ChatProxy proxy = ChatProxy.this;

        public ConnectionListener(Context context) {
            this.context = context;
        }

        @Override
        public void onConnected() {
            // After a drop, the app lock is cleared and the request manager starts a new check.
            // The first connection after init does this too if no network was seen then.
            if (!connected) {//如果掉过一次线，上线时
                HjmsApp.getInstance().setLocked(false);//将锁定设为false
                HjmsApp.getInstance().getRequestManager().startCheck(true);//将在线状态也设为true
            }
            // Set on every connection, so only a later disconnect with code 2 re-arms the
            // unlock-and-check path.
            connected = true;
            LogUtil.error("prf", "onConnected");
        }

        @Override
        public void onDisconnected(final int error) {
            LogUtil.error("prf", "onDisconnected error " + error);

            // Only code 2 clears the flag. Any other code leaves connected true, so the next
            // onConnected skips the unlock and check. ChatErrorHandler runs on the UI thread for
            // every code.
            if (error == 2) {
                connected = false;
            }

            ((Activity) context).runOnUiThread(new ChatErrorHandler(this, error));
        }
    }

}
