/*
 * Shows ConfirmListBuildingBean entries in a dialog, with an empty-state text in place of the list
 * when there is no data. The selection listener is passed into ConfirmBuildingAdapter when the
 * views are built, so a listener set later through setListener only reaches the field, not the
 * adapter already created. Window size is set in adjustWindow from the summed natural height of
 * the ll_layout children, clamped to between a third and two thirds of the display height.
 */
package com.alralix.hjms.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.adapter.ConfirmBuildingAdapter;
import com.alralix.hjms.confirmlist.ConfirmListBuildingBean;
import com.alralix.hjms.util.ToastUtil;

import java.util.List;

public class MessageListDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private List<ConfirmListBuildingBean> messages;
    private ListView listView;
    private ConfirmBuildingAdapter adapter;
    private ImageView closeIcon;
    private LinearLayout contentLayout;
    private OnMessageSelectedListener listener;
    private TextView emptyText;

    public MessageListDialog(Context context, List<ConfirmListBuildingBean> data, OnMessageSelectedListener dateSetListener) {
        super(context, R.style.MessageDialog);
        this.listener = dateSetListener;
        this.context = context;
        this.messages = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_building_list_dialog);
        initViews();
        bindListeners();
    }

    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.ll_layout);
        listView = (ListView) findViewById(R.id.case_listView);
        emptyText = (TextView) findViewById(R.id.tv_no_msg);
        // A null list and an empty list both show tv_no_msg and hide the list; the adapter is
        // created in either case.
        if(messages == null || 0 == messages.size()){
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        adapter = new ConfirmBuildingAdapter(context,messages,listener);
        listView.setAdapter(adapter);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        measureContentHeight(contentLayout);
        adjustWindow();

        setCanceledOnTouchOutside(true);
    }






    /**
     * lp.y takes the second element of ToastUtil.getScreenSize and the width fills the parent.
     * Height changes only when the content falls outside the range: on an 1800-pixel display,
     * content of 1300 becomes 1200 and 500 becomes 600, while 900 leaves lp.height as the window
     * already had it.
     */
    private void adjustWindow() {
        int height = measureContentHeight(contentLayout);
        // Casting context to Activity requires the dialog to be built with an Activity context.
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;
        lp.y = ToastUtil.getScreenSize(context)[1];
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (height > d.getHeight()/3*2){
            lp.height = (d.getHeight()/3*2);
        }
        if (height < d.getHeight()/3){
            lp.height = (d.getHeight()/3);
        }
        // lp is the window's own attribute object, and this call passes it back so the change
        // reaches the window.
        onWindowAttributesChanged(lp);
    }

    private void bindListeners() {
        closeIcon.setOnClickListener(this);
    }

    public void setListener(OnMessageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    // 定义回调接口
    public interface OnMessageSelectedListener {
        void onMessageSelected(int position);
    }
    /**
     * Sums each child's height measured with no size limit; margins and this layout's padding are
     * left out, so the result can be below the space the layout really takes.
     */
    public  int measureContentHeight(LinearLayout linearLayout) {
        int totalHeight = 0;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += child.getMeasuredHeight();
        }

        // 此时totalHeight就是所有子布局的总高度
        return totalHeight;
    }
}
