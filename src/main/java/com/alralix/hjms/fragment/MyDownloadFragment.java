/*
 * Lists buildings saved for offline use in a swipe-menu list, or shows an empty panel when there
 * are none. The data comes from a per-user JSON file in the app cache. The view is inflated once.
 * initViews builds the adapter over downloadList and attaches the menu creator made in the
 * constructor. loadLocalData then fills the adapter, and initListeners wires row clicks and menu
 * clicks to handlers that each receive this fragment. loadLocalData can be called again after
 * inflation to reread the file, and before inflation it does nothing.
 */
package com.alralix.hjms.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alralix.hjms.BaseDownLoadFragment;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.BuildingListAdapter3;
import com.alralix.hjms.callback.BuildingFiles;
import com.alralix.hjms.bean.house.Building;
import com.alralix.hjms.util.BuildingFileUtil;
import com.alralix.hjms.util.JsonUtil;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.swipemenu.SwipeMenuCreator;
import com.alralix.hjms.view.swipemenu.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class MyDownloadFragment extends BaseDownLoadFragment implements BuildingFiles {
    SwipeMenuListView listView;
    RelativeLayout emptyLayout;//没有内容布局
    BuildingListAdapter3 adapter;
    /**
     * Replaced by each successful parse in loadLocalData, and the adapter receives the new list
     * through update.
     */
    List<Building> downloadList=new ArrayList<>();
    private SwipeMenuCreator menuCreator;
    private static final String TAG = "MyDownloadFragment";


    public MyDownloadFragment() {
        // Created before any view exists and attached to the list in initViews.
        menuCreator = new DownloadMenuCreator(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A cached view is returned without rereading the file, so only the first inflation loads
        // data here.
        if(rootView!=null){
            return rootView;
        }
        rootView = inflater.inflate(R.layout.my_house_download_listview, container, false);
        // initViews must come first because loadLocalData uses the adapter and the list it
        // creates.
        initViews();
        loadLocalData();
        initListeners();
        return rootView;
    }

    /**
     * Left empty: the list in this fragment is filled only from the local file by loadLocalData.
     */
    @Override
    protected void requestBuildingList(boolean isLoadMore, boolean isToTop) {

    }

    public void loadLocalData() {
        // Before inflation listView is null, and the call returns without doing anything.
        if (listView != null) {

            // The file path is specific to each user: <cache>/HuiJin2/<user
            // id>/building/building.txt, where a finished download is added.
            String downloadJson = BuildingFileUtil.readFile(hostActivity, HjmsApp.getInstance().getCacheDirectory() + "/HuiJin2/" + HjmsApp.getInstance().getUserData().getUser().getId() + "/building/building.txt");

            // Only the parse and the update below sit inside the try. A null text from readFile
            // goes straight to the empty panel.
            if (downloadJson != null) {
                try {
                    downloadList = JsonUtil.parseBuildings(downloadJson);
                    // The adapter is updated before the visibility is decided, so an empty parse
                    // still clears old rows from the adapter.
                    adapter.update(downloadList);
                    if (downloadList.size() == 0) {//离线文件列表为空
                        emptyLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // On a parse failure the raw file text is logged, the list contents stay as
                    // they were, and the empty view is shown.
                    LogUtil.error("prf", "download = " + downloadJson);
                    listView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {//离线文件列表为空
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initViews() {
        emptyLayout=(RelativeLayout)findView(R.id.no_message_view_layout_favorite);//没有内容布局

        listView = (SwipeMenuListView) findView(R.id.mSwipeMenuListView);
        // The adapter starts on the initial empty list, and the menu creator from the constructor
        // is attached here.
        adapter = new BuildingListAdapter3(hostActivity, downloadList);
        listView.setAdapter(adapter);
        listView.setMenuCreator(menuCreator);
    }

    private void initListeners() {
        // Both handlers get this fragment.
        listView.setOnItemClickListener(new DownloadItemClickListener(this));
        listView.setOnMenuItemClickListener(new DownloadMenuItemClickListener(this));
    }

}
