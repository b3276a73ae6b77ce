package com.alralix.hjms.fragment;

import android.text.TextUtils;

import com.alralix.hjms.bean.sysmsg.ContentOperationData;
import com.alralix.hjms.bean.sysmsg.RecommendData;
import com.alralix.hjms.bean.sysmsg.RecommendItem;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class RecommendCallback2 extends NetManager.ResultCallback<ContentOperationData> {
    final IndexFragment indexFragment;

    RecommendCallback2(IndexFragment indexfragment) {
        indexFragment = indexfragment;
    }

    @Override
    public void onError(int errorCode, String msg) {
        indexFragment.estatesLoaded = true;
    }

    @Override
    public void onResult(ContentOperationData contentoperationdata, ResponseInfo<String> responseinfo) {
        indexFragment.estatesLoaded = true;
        if (contentoperationdata.success) {
            indexFragment.contentItems.clear();
            RecommendData recommenddata = contentoperationdata.getData();
            // an item without a title is replaced by a placeholder with id -2
            if (TextUtils.isEmpty(recommenddata.getRecd_news().getTitle())) {
                RecommendItem recommenditem = new RecommendItem();
                recommenditem.setId(-2);
                indexFragment.contentItems.add(recommenditem);
            } else {
                indexFragment.contentItems.add(recommenddata.getRecd_news());
            }
            if (TextUtils.isEmpty(recommenddata.getRecd_project().getTitle())) {
                RecommendItem recommenditem1 = new RecommendItem();
                recommenditem1.setId(-2);
                indexFragment.contentItems.add(recommenditem1);
            } else {
                indexFragment.contentItems.add(recommenddata.getRecd_project());
            }
            if (TextUtils.isEmpty(recommenddata.getRecd_features().getTitle())) {
                RecommendItem recommenditem2 = new RecommendItem();
                recommenditem2.setId(-2);
                indexFragment.contentItems.add(recommenditem2);
            } else {
                indexFragment.contentItems.add(recommenddata.getRecd_features());
            }
            if (TextUtils.isEmpty(recommenddata.getRecd_agency().getTitle())) {
                RecommendItem recommenditem3 = new RecommendItem();
                recommenditem3.setId(-2);
                indexFragment.contentItems.add(recommenditem3);
            } else {
                indexFragment.contentItems.add(recommenddata.getRecd_agency());
            }
            indexFragment.contentAdapter.update(indexFragment.contentItems);
            indexFragment.contentGrid.postInvalidate();
        }
    }
}
