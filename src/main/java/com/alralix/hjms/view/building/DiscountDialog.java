/*
 * Shows a building's discount entries in a dialog with two lists. onCreate inflates the layout and
 * looks up the views, then calls loadDiscounts. loadDiscounts keeps the BuildingDetailInfo
 * discounts whose status is "1" and splits them by discount type: "0" goes to the recognize list
 * and "1" to the coupon list. It then hides each section that comes out empty and binds an adapter
 * to each list. After loading, measureChildrenHeight sums the natural heights of the container's
 * children, and onCreate clamps the container height by that sum. The close icon dismisses the
 * dialog through onClick.
 */
package com.alralix.hjms.view.building;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alralix.hjms.R;
import com.alralix.hjms.adapter.ActivityAdapter;
import com.alralix.hjms.adapter.RecognizeActivityAdapter;
import com.alralix.hjms.bean.house.DiscountList;
import com.alralix.hjms.model.BuildingDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘优惠弹出层
 *
 */
public class DiscountDialog extends Dialog implements android.view.View.OnClickListener {

    private ListView discountListView;
    private ListView recognizeListView;
    private Context context;
    private BuildingDetailInfo dataSource;
    private List<DiscountList> discounts;
    private FrameLayout buildingContainer;
    private ImageView closeButton;
    /**
     * Entries of discounts whose status equals "1"; rebuilt from scratch on each loadDiscounts
     * call.
     */
    private List<DiscountList> activeDiscounts;
    /**
     * Active entries with discount type "0", shown in recognizeListView through
     * RecognizeActivityAdapter.
     */
    private List<DiscountList> recognizeDiscounts;
    /**
     * Active entries with discount type "1", shown in discountListView through ActivityAdapter.
     */
    private List<DiscountList> couponDiscounts;
    private ActivityAdapter discountAdapter;
    private RecognizeActivityAdapter recognizeAdapter;
    private RelativeLayout discountLayout;
    private RelativeLayout recognizeLayout;

    /**
     * Leaves dataSource null, so loadDiscounts does nothing.
     */
    public DiscountDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public DiscountDialog(Activity context, BuildingDetailInfo dataSource) {
        // Uses the BuildDialog theme; the one-argument constructor takes the default dialog theme
        // instead.
        super(context, R.style.BuildDialog);
        this.context = context;
        this.dataSource = dataSource;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_pop);
        buildingContainer =(FrameLayout) findViewById(R.id.fl_building);

        closeButton = (ImageView) findViewById(R.id.iv_cancle);
        closeButton.setOnClickListener(this);
        discountLayout = (RelativeLayout) findViewById(R.id.rl_discount_icon);
        recognizeLayout = (RelativeLayout) findViewById(R.id.rl_recongnize_icon);
        discountListView = (ListView)findViewById(R.id.lv_discount_content);
        recognizeListView = (ListView)findViewById(R.id.lv_recongnizediscount_content);
        // Runs after every findViewById above because it sets visibility and adapters on those
        // views, and before the height is measured so the lists are already filled when measured.
        loadDiscounts();
        // Example: on a 1920-pixel display, a sum of 1700 is capped to 1536, a sum of 700 is
        // raised to 960, and a sum in between keeps the height from the layout.
        int height = measureChildrenHeight(buildingContainer);
        WindowManager wm = ((Activity)context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        // keep the content height between half and 80% of the screen height
        if(height > (int) ( display.getHeight() * 0.8)){
            buildingContainer.getLayoutParams().height = (int) (display.getHeight() * 0.8);
        }
        if(height < (int) ( display.getHeight() * 0.5)){
            buildingContainer.getLayoutParams().height = (int) (display.getHeight() * 0.5);
        }
    }
    /**
     * Measures each direct child with unspecified width and height so it reports its full desired
     * size, and returns the sum of those heights; an empty container gives 0.
     */
    public int measureChildrenHeight(FrameLayout view){
        int h = 0;
        for(int i = 0 ; i < view.getChildCount(); i ++){
            View child = view.getChildAt(i);
            child.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            h += child.getMeasuredHeight();
        }
        return  h;
    }

    private void loadDiscounts() {
        if (dataSource !=null){
            discounts = dataSource.getDiscountList();

            activeDiscounts = new ArrayList<>();
            if (discounts !=null && discounts.size()>0){
                for (int i=0;i<discounts.size();i++){
                    // A null or empty discount list skips this loop and leaves activeDiscounts
                    // empty.
                    if (discounts.get(i).getStatus().equals("1")){
                        activeDiscounts.add(discounts.get(i));
                    }
                }
            }

            recognizeDiscounts = new ArrayList<>();
            couponDiscounts = new ArrayList<>();

            if (activeDiscounts !=null && activeDiscounts.size()>0){

                // Each entry lands in at most one list; types other than "0" and "1" are dropped.
                for (int i=0;i<activeDiscounts.size();i++){
                    if (activeDiscounts.get(i).getDiscountType().equals("0")){
                        recognizeDiscounts.add(activeDiscounts.get(i));
                    }
                    if (activeDiscounts.get(i).getDiscountType().equals("1")){
                        couponDiscounts.add(activeDiscounts.get(i));
                    }

                }
            }
            // A section's header layout and its list are shown or hidden together, based only on
            // whether that section has entries.
            if (recognizeDiscounts != null && recognizeDiscounts.size() > 0) {
                recognizeLayout.setVisibility(View.VISIBLE);
                recognizeListView.setVisibility(View.VISIBLE);
            } else {
                recognizeLayout.setVisibility(View.GONE);
                recognizeListView.setVisibility(View.GONE);
            }
            if (couponDiscounts != null && couponDiscounts.size() > 0) {
                discountLayout.setVisibility(View.VISIBLE);
                discountListView.setVisibility(View.VISIBLE);
            } else {
                discountLayout.setVisibility(View.GONE);
                discountListView.setVisibility(View.GONE);
            }
            // Adapters are bound even to empty lists, so a hidden section still has an adapter.
            recognizeAdapter = new RecognizeActivityAdapter(context, recognizeDiscounts);
            recognizeListView.setAdapter(recognizeAdapter);
            discountAdapter = new ActivityAdapter(context, couponDiscounts);

            discountListView.setAdapter(discountAdapter);

        }
    }

    /**
     * Only the close icon is handled; clicks from any other view using this listener are ignored.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_cancle:
                dismiss();
                break;
            default:
                break;
        }

    }
}
