/*
 * Handles a tap on a row's exchange button by running checks in a fixed order and stopping with a
 * toast at the first one that fails. The checks are a non-zero org id, stock above zero, enough
 * points, and a current time inside the item's exchange window. The window dates go into the
 * adapter's shared date fields. A 2.5-second debounce on the adapter's lastClickTime, which
 * ExchangeResponseCallback also resets, then guards the handoff to showAddressDialog or
 * showExchangeDialog.
 */
package com.alralix.hjms.adapter;

import android.text.TextUtils;
import android.view.View;

import com.alralix.hjms.bean.score.ScoreStore;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.ToastUtil;

import java.text.ParseException;
import java.util.Date;

class ExchangeClickListener implements View.OnClickListener {

    final ScoreStore goods;
    final ScoreStoreAdapter owner;
    final int position;

    ExchangeClickListener(ScoreStoreAdapter scoreStoreAdapter, int itemPosition, ScoreStore scoreStore)
    {
        owner = scoreStoreAdapter;
        position = itemPosition;
        goods = scoreStore;
    }

    @Override
    public void onClick(View v) {
         if(owner.app.getUserData().getUser().getOrg().getId() == 0){
             ToastUtil.showToast("请先绑定门店才能使用功能哦~");  
             return;   
        } else {
            LogUtil.verbose("butcher", "门店绑定，可以兑换availableNum:" + owner.items.get(position).getRepertoryNum()); 
        }
        if(owner.items.get(position).getRepertoryNum() <=0 ){
            ToastUtil.showToast("商品库存不足");
            return;
        }else{
            owner.beginDate = null;
            owner.finishDate = null;
            // Neither time is parsed unless both are non-empty. If the start parses and the finish
            // throws, beginDate stays set and finishDate null, so only the start check applies. A
            // null date skips its side of the window.
            if(!TextUtils.isEmpty(owner.items.get(position).getBeginTime()) && !TextUtils.isEmpty(owner.items.get(position).getFinishTime())){
                try {
                    owner.beginDate = owner.dateFormat.parse(owner.items.get(position).getBeginTime());
                    owner.finishDate = owner.dateFormat.parse(owner.items.get(position).getFinishTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            owner.nowDate = new Date();
            if(owner.app.getUserData().getUser().getAdditional().getPoints() < goods.getConvertPoints()){
                ToastUtil.showToast("很抱歉您的积分不足");
                return;
            }
            if(owner.beginDate != null && owner.nowDate.getTime() < owner.beginDate.getTime() ){
                ToastUtil.showToast("很抱歉兑换活动尚未开始");
            }else if(owner.finishDate != null && owner.nowDate.getTime() > owner.finishDate.getTime() ){
                ToastUtil.showToast("很抱歉兑换活动已结束");
            } else{
                LogUtil.verbose("butcher", "商品数量足够，可以兑换");
                // 防止连续点击
                if (2500L < System.currentTimeMillis() - owner.lastClickTime) {
                    owner.lastClickTime = System.currentTimeMillis();
                    if(owner.app.getUserData().getUser().getAdditional().getPoints() >= owner.items.get(position).getConvertPoints()){
                        LogUtil.verbose("butcher", "购买商品名称：" + owner.items.get(position).getName());
                        // Address id 0 leads to the add-address prompt; any other id goes to the
                        // confirmation dialog as a string.
                        if(owner.app.getUserData().getUser().getAdditional().getAddressId() == 0){
                            owner.showAddressDialog(owner.context, owner.items.get(position).getId());
                        }else {
                            //显示Dialog
                            owner.showExchangeDialog(owner.context, position, owner.items.get(position).getId(), owner.app.getUserData().getUser().getAdditional().getAddressId()+"", goods);
                        }
                    }else{
                        ToastUtil.showToast("很抱歉您的积分不足");
                        owner.lastClickTime = System.currentTimeMillis();
                    }
                }else {
                    LogUtil.verbose("butcher", "土司在，不可以再次点击");
                }

            }
        }
    }

}
