/*
 * Displays CaseTelephone entries in a dialog with a close icon, then clamps the height of the
 * ll_call layout to between a third and two thirds of the display height. The clamp uses
 * measureContentHeight, which measures each child with unspecified constraints and sums their
 * heights.
 */
package com.alralix.hjms.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alralix.hjms.R;
import com.alralix.hjms.adapter.CaseTelAdapter;
import com.alralix.hjms.bean.house.CaseTelephone;

import java.util.List;

public class CaseTelListDialog extends Dialog implements
        android.view.View.OnClickListener {
    private Context context;
    private List<CaseTelephone> caseTels;
    private ListView listView;
    public CaseTelAdapter adapter;
    private ImageView closeIcon;
    private LinearLayout callLayout;

    public CaseTelListDialog(Context context, List<CaseTelephone> caseTels) {
        super(context, R.style.BuildDialog);
        this.context = context;
        this.caseTels = caseTels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.casetel_list_dialog);
        initViews();
    }

    /**
     * Each child is measured with UNSPECIFIED width and height, so the sum is the children's
     * natural height whatever the parent's size; margins and the layout's own padding are not
     * added.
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

    private void initViews() {

        listView = (ListView) findViewById(R.id.case_listView);
        callLayout = (LinearLayout) findViewById(R.id.ll_call);



        adapter = new CaseTelAdapter(context,caseTels);
        listView.setAdapter(adapter);
        closeIcon = (ImageView) findViewById(R.id.iv_cancle);
        closeIcon.setOnClickListener(this);

        int height = measureContentHeight(callLayout);
        // Casting context to Activity requires the dialog to be built with an Activity context.
        final Display d = ((Activity)context).getWindowManager().getDefaultDisplay();
        // Example: display height 1800 gives bounds 1800/3*2 = 1200 and 1800/3 = 600; content of
        // 1500 is cut to 1200, 400 is raised to 600, and 900 keeps its layout height. Division
        // runs before the multiply, so 1000 gives 333*2 = 666, not 667.
        if (height > d.getHeight()/3*2){
            callLayout.getLayoutParams().height = (d.getHeight()/3*2);
        }
        if (height < d.getHeight()/3){
            callLayout.getLayoutParams().height = (d.getHeight()/3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }
}
