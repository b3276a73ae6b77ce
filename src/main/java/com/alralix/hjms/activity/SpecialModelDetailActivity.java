/*
 * Shows discounted house types, one per ViewPager page. The house list comes from a
 * BuildingDetailInfo passed under the "houselists" intent extra, and the starting index from
 * "currentPos", which defaults to 0. initViews must run before initData because showHouse writes
 * into the views it finds. showHouse fills every text field for one position, both at start and on
 * each page selection. For the struck-through original prices and several area fields it chooses
 * between a value with a unit and a fallback text.
 */
package com.alralix.hjms.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.ImgShowSpecialAdapter;
import com.alralix.hjms.model.BuildingDetailInfo;
import com.alralix.hjms.model.ImageBean;
import com.alralix.hjms.bean.house.House;
import com.alralix.hjms.util.StringUtils;

import java.util.List;

public class SpecialModelDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, com.alralix.hjms.util.ImageOptions {
    private List<House> houseList ;
    BuildingDetailInfo houseListHolder;
    private TextView pageNumberText;
    private ViewPager imageViewPager;
    private ImgShowSpecialAdapter imageAdapter;
    /**
     * Starting page from the intent. Only initData assigns it, so it does not follow later page
     * changes.
     */
    private int currentPosition;
    private TextView titleText,typeText;
    private TextView singleDiscountText,singleOriginalPriceText,totalDiscountText,totalOriginalPriceText,discountTimeText;
    private TextView saleAreaText, insideAreaText, shareAreaText, giftAreaText, decorationText, orientationText,totalPriceText;
    private ImageView calculatorIcon;
    /**
     * Raw sale area of the house on screen, without the ㎡ suffix, kept apart from the displayed
     * text.
     */
    String saleAreaValue;
    private Boolean pendingFlag;
    private String pendingText;
    private List<ImageBean> houseItems;
    private List<ImageView> imageViews;
    private TextView saleStatusText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.special_house_model_detail,1);
        setHeaderTitle("特价房");
        // 先查找控件，再填充数据
        initViews();
        initData();
    }

    private void initData() {
        Bundle bundle = this.getIntent().getExtras();
        // The extras must contain "houselists", or the getHouseList call below throws.
        houseListHolder=(BuildingDetailInfo)bundle.getSerializable("houselists");
        houseList = houseListHolder.getHouseList();
        currentPosition=bundle.getInt("currentPos",0);
        imageAdapter = new ImgShowSpecialAdapter(this, houseList);
        imageViewPager.setAdapter(imageAdapter);
        // The first page is filled by calling showHouse directly, because the page listener is
        // registered only afterwards. An empty house list makes this first call throw.
        imageViewPager.setCurrentItem(currentPosition);
        showHouse(currentPosition);
        imageViewPager.setOnPageChangeListener(this);
    }


    private void initViews() {
        pageNumberText = (TextView) findViewById(R.id.tv_pic_number);
        imageViewPager = (ViewPager) findViewById(R.id.mViewPager);
        titleText= (TextView) findViewById(R.id.hx_title_name);
        typeText= (TextView) findViewById(R.id.hx_title_type);
        singleDiscountText= (TextView) findViewById(R.id.tv_discount_single);
        singleOriginalPriceText= (TextView) findViewById(R.id.tv_discount_single_pre);
        totalDiscountText= (TextView) findViewById(R.id.tv_discount_total);
        totalOriginalPriceText= (TextView) findViewById(R.id.tv_discount_total_pre);
        discountTimeText= (TextView) findViewById(R.id.tv_begin_end_time);
        saleAreaText= (TextView) findViewById(R.id.xsmj_content);
        insideAreaText= (TextView) findViewById(R.id.tnmj_content);
        shareAreaText= (TextView) findViewById(R.id.ftmj_content);
        giftAreaText= (TextView) findViewById(R.id.zsmj_content);
        decorationText= (TextView) findViewById(R.id.zxbz_content);
        orientationText= (TextView) findViewById(R.id.cx_content);
        totalPriceText= (TextView) findViewById(R.id.hx_total_price);
        calculatorIcon=(ImageView) findViewById(R.id.iv_calculator);
        saleStatusText=(TextView) findViewById(R.id.tv_sale_status);
        // The calculator icon's listener receives this activity.
        calculatorIcon.setOnClickListener(new CalculatorClickListener(this));
    }




    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showHouse(position);
    }

    private void showHouse(int position) {
        // The counter is 1-based: position 2 in a list of 5 shows "3/5".
        pageNumberText.setText((position+1)+"/"+houseList.size());
        titleText.setText(houseList.get(position).getHouseTypeName());
        saleStatusText.setText("("+houseList.get(position).getSaleStatus()+")");
        // Counts are joined with room labels. For example, 3, 2, 1 and 1 give "3室2厅1卫1厨".
        typeText.setText(houseList.get(position).getBedroomNum()+"室"+houseList.get(position).getLivingroomNum()+"厅"+
                houseList.get(position).getToiletNum()+"卫"+houseList.get(position).getKitchenNum()+"厨" );
        singleDiscountText.setText( "优惠单价："+houseList.get(position).getCheapSinglePrice() +"元/平米" );
        // The strike-through bit is OR-ed into the existing paint flags, so other flags are kept.
        // Repeating this on every page does nothing new once the bit is set.
        singleOriginalPriceText.getPaint().setFlags( singleOriginalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
        singleOriginalPriceText.setText( "原单价："+houseList.get(position).getUnitPrice()+"元/平米" );
        totalDiscountText.setText( "优惠总价："+houseList.get(position).getCheapTotalPrice()+"万/套" );
        totalOriginalPriceText.getPaint().setFlags( totalOriginalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
        totalOriginalPriceText.setText( "原总价："+houseList.get(position).getTotalPrice()+"万/套" );
        discountTimeText.setText( "起止时间："+houseList.get(position).getCheapBeginTime() +"至"
                +houseList.get(position).getCheapEndTime() );
        // An empty sale area is shown as-is with no unit, while share area, gift area and
        // orientation fall back to "未知". saleAreaValue gets the raw value in both branches.
        if(!StringUtils.isEmpty(houseList.get(position).getSaleArea())) {
            saleAreaText.setText(houseList.get(position).getSaleArea() + "㎡");
            saleAreaValue=houseList.get(position).getSaleArea();
        }else{
            saleAreaText.setText(houseList.get(position).getSaleArea());
            saleAreaValue=houseList.get(position).getSaleArea();
        }
        // Inside area follows the sale-area rule: the unit is added only when the value is
        // non-empty, and there is no fallback text.
        if(!StringUtils.isEmpty(houseList.get(position).getInsideArea())) {
            insideAreaText.setText(houseList.get(position).getInsideArea() + "㎡");
        }else{
            insideAreaText.setText(houseList.get(position).getInsideArea());
        }
        if(!StringUtils.isEmpty(houseList.get(position).getShareArea())) {
            shareAreaText.setText(houseList.get(position).getShareArea() + "㎡");
        }else{
            shareAreaText.setText( "未知" );
        }
        if(!StringUtils.isEmpty(houseList.get(position).getGiftArea())) {
            giftAreaText.setText(houseList.get(position).getGiftArea() + "㎡");
        }else{
            giftAreaText.setText( "未知" );
        }
        // Decoration is copied with no empty check and no fallback.
        decorationText.setText(houseList.get(position).getDecoration());
        if(!StringUtils.isEmpty(houseList.get(position).getOrientation())) {
            orientationText.setText(houseList.get(position).getOrientation());}
        else{
            orientationText.setText( "未知");
        }

    }

    @Override
    protected void onHeaderRightClick() {
        super.onHeaderRightClick();
    }
}
