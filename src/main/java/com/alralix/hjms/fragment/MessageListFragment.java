/*
 * Shows the user's conversation list and switches between three panels: the list itself, a
 * no-message panel and a tap-to-refresh panel. The view is inflated once per fragment instance.
 * xUtils injection fills the annotated fields, and then initViews creates the
 * ConversationPresenterImpl that every later call goes through. The lifecycle drives the
 * presenter: onStart registers its receiver, onResume reloads data, onStop unregisters it and
 * onDestroy releases it. The presenter answers through the FolderView methods, handing back a
 * ConversationAdapter in onDataLoaded and picking which panel is visible.
 */
package com.alralix.hjms.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.MessageDetailActivity;
import com.alralix.hjms.adapter.chat.ConversationAdapter;
import com.alralix.hjms.mvp.message.presenter.ConversationPresenter;
import com.alralix.hjms.mvp.message.presenter.ConversationPresenterImpl;
import com.alralix.hjms.mvp.view.album.FolderView;
import com.alralix.hjms.view.XListViewAndSwipeMenu;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MessageListFragment extends BaseFragment implements FolderView {
    /**
     * Created in initViews, so it stays null until the first onCreateView. The lifecycle callbacks
     * and setFolderName check for null. onRefreshClick can only fire from the inflated view, and
     * by then this is set.
     */
    ConversationPresenter presenter;
    @ViewInject(R.id.lv_message_list_view)
    XListViewAndSwipeMenu listView;
    @ViewInject(R.id.layout_no_message_view)//没有消息布局
    private RelativeLayout noMessageLayout;
    @ViewInject(R.id.iv_nomessage_icon)
    private ImageView noMessageIcon;
    @ViewInject(R.id.tv_nomessage)
    private TextView noMessageText;
    @ViewInject(R.id.layout_no_wifi_refresh)//点击刷新布局
    private LinearLayout noWifiRefreshLayout;

    public static MessageListFragment newInstance() {
        MessageListFragment fragment = new MessageListFragment();
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A fragment that outlives its view keeps rootView, so the cached view is returned as is
        // and injection and presenter creation are not repeated.
        if (null != rootView) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_message_list, container, false);
        // Injection must run before initViews, which uses listView and the other annotated fields.
        ViewUtils.inject(this, rootView);
        initViews();

        return rootView;
    }

    /**
     * Only the tap-to-refresh panel is bound, so the switch has a single case, and a tap asks the
     * presenter to load again.
     */
    @OnClick(value = {R.id.layout_no_wifi_refresh})
    public void onRefreshClick(View view) {
        switch (view.getId()) {
            case R.id.layout_no_wifi_refresh:
                presenter.loadData();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.registerReceiver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Runs on every resume, so the list is fetched again each time the fragment returns to
            // the foreground, not only on first display.
            presenter.loadData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            // Pairs with the registration in onStart, so the receiver is registered only while the
            // fragment is started.
            presenter.unregisterReceiver();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter is released before the base class tears the fragment down.
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    private void initViews(){
        noMessageIcon = (ImageView) findView(R.id.iv_nomessage_icon);
        noMessageIcon.setBackgroundResource(R.mipmap.icon_msg_nomessage);
        noMessageText = (TextView) findView(R.id.tv_nomessage);
        noMessageText.setText("亲，你暂时没有收到消息哦！\n与确客的会话会呈现在这里");

        // Built after injection and the empty-state text are set up, with the app object and this
        // fragment as the view it reports to.
        presenter = new ConversationPresenterImpl(app, this);
        listView.setPullRefreshEnable(true);
        // Pull-to-load-more is turned off and hidden, which leaves pull-to-refresh as the only
        // pull action, and the listener is given this fragment.
        listView.setPullLoadEnable(false);
        listView.setPullLoadHide();
        listView.setPullEnabled(true);
        listView.setXListViewListener(new MessageListRefreshListener(this));
    }

    @Override
    public void refreshFolders() {

    }

    @Override
    public void selectFolder(long id) {
        Bundle bundle = new Bundle();
        bundle.putString("username", "test1");
        Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        // The presenter supplies the row click handler through this method.
        listView.setOnItemClickListener(listener);
    }

    @Override
    public void setFolderName(String foldername) {
        if (presenter != null) {
            // Ignored until the presenter has been created.
            presenter.search(foldername);
        }
    }

    @Override
    public <T> void onDataLoaded(T results) {
        // The result must be a ConversationAdapter or the cast throws ClassCastException. Each
        // load replaces the adapter and builds the swipe menu again.
        listView.setAdapter((ConversationAdapter) results);
        initSwipeMenu();
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void showProgress() {
        // Leaves only the tap-to-refresh panel visible.
        listView.setVisibility(View.GONE);
        noMessageLayout.setVisibility(View.GONE);
        noWifiRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Leaves only the no-message panel visible.
        listView.setVisibility(View.GONE);
        noMessageLayout.setVisibility(View.VISIBLE);
        noWifiRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showToast() {
        // Leaves only the conversation list visible.
        listView.setVisibility(View.VISIBLE);
        noMessageLayout.setVisibility(View.GONE);
        noWifiRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // View.post queues the runnable on the UI thread, so it runs after the current message
        // even when this is called from another thread.
        listView.post(new StopRefreshRunnable(this));
    }

    @Override
    public void showError() {
        // Queued the same way as in showEmpty, but with StopLoadMoreRunnable.
        listView.post(new StopLoadMoreRunnable(this));
    }

    private void initSwipeMenu() {
        // The creator and the menu click listener both get this fragment and are rebuilt each time
        // data arrives.
        DeleteMenuCreator deleteMenuCreator = new DeleteMenuCreator(this);
        listView.setMenuCreator(deleteMenuCreator);
        listView.setOnMenuItemClickListener(new SwipeDeleteListener(this));
    }
}
