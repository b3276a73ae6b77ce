/*
 * Shows one discounted house, either a new house (argument "type" equal to "0", a House) or a
 * second-hand house (any other type, a HouseType), both read from the bundle under "HouseList".
 * onCreateView calls readArguments, initViews and bindDetails in that order: readArguments sets
 * houseType, the model and imageUrls, which initViews needs to choose between the image pager and
 * a plain header, and bindDetails then fills the status, prices, time range and room summary. Six
 * area/decoration/orientation labels are built as TextViews keyed 1 to 6 and handed, with a column
 * width and an index, to global-layout listeners registered on spareLayout1.
 * HouseImagePagerAdapter inflates one page per image URL, and the calculator button leads to
 * HouseCalculatorActivity.
 */
package com.alralix.hjms.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.HouseCalculatorActivity;
import com.alralix.hjms.model.HouseType;
import com.alralix.hjms.bean.house.House;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.building.MyViewPager;

import java.util.HashMap;
import java.util.Map;

public class CheepHouseFragment extends BaseFragment implements ImageOptions {

    private View rootView3;
    private TextView noticeText;
    private RelativeLayout photoLayout;
    private TextView buildNameHeader;
    private TextView idText;
    private TextView bedroomsText;
    private TextView statusText;
    private TextView statusText2;
    private TextView singleDiscountPrice;
    private TextView singleOriginalPrice;
    private TextView totalDiscountPrice;
    private TextView totalOriginalPrice;
    private TextView beginEndTime;
    private TextView priceText;
    private TextView typeText;
    private TextView areaText;
    private TextView unitText;
    private TextView pricePerSqm;
    private TextView priceLabel;
    private TextView originalPriceText;
    private TextView discountText;
    private TextView orientationText;
    private TextView floorText;
    private TextView cheepNumText;
    private MyViewPager imagePager;

    private RelativeLayout oneLayout;
    private RelativeLayout twoLayout;
    private RelativeLayout threeLayout;
    private RelativeLayout fourLayout;
    private RelativeLayout fiveLayout;
    private RelativeLayout sixLayout;
    private RelativeLayout extraLayoutOne;
    private RelativeLayout extraLayoutTwo;
    boolean isLoaded = false;
    /**
     * "0" selects the new-house path everywhere in this class; any other value selects the
     * second-hand path.
     */
    String houseType;
    HouseType secondHandHouse;
    House newHouse;
    /**
     * Filled from the model's comma-separated image path; it stays null when that path is null,
     * and then initViews shows the plain header in place of the pager.
     */
    String[] imageUrls = null;
    private TextView buildNameText;
    TextView buildNumText;

    private ImageView calculatorButton;
    private HouseImagePagerAdapter imageAdapter;
    /**
     * Read from the "position" argument; Bundle.getInt gives 0 when the key is absent.
     */
    private int position;

    private boolean isEditable = false;

    private String typeName;
    /**
     * Maps keys 1 to 6 to their display values; it is rebuilt on each area bind, and putArea
     * stores every key, with "无" for empty values.
     */
    HashMap<Integer, String> areaValues;
    LinearLayout spareLayout;
    LinearLayout spareLayout1;
    LinearLayout spareLayout2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle ExpertLinstTwo) {
        rootView3 = inflater.inflate(R.layout.cheep_house_fragment, null);
        // The order matters: initViews reads houseType, imageUrls and the model set here, and
        // bindDetails reads the views that initViews looks up.
        readArguments();
        initViews();
        bindDetails();
        return rootView3;
    }

    /**
     * Both branches append room counts to one buffer, which is written once at the end; for
     * example bedrooms "3", living rooms "2", kitchens "1" and toilets "0" give "3室2厅1厨".
     */
    private void bindDetails() {
        StringBuffer areaBuffer = new StringBuffer();
        // New-house branch: shows the sale status, the discounted and original unit and total
        // prices and the discount time range, and hides the notice and the single price line.
        if (houseType.equals("0")) {
            noticeText.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
            statusText2.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            appendArea(areaBuffer, "室", newHouse.getBedroomNum());
            appendArea(areaBuffer, "厅", newHouse.getLivingroomNum());
            appendArea(areaBuffer, "厨", newHouse.getKitchenNum());
            appendArea(areaBuffer, "卫", newHouse.getToiletNum());
            // An empty status hides the label; otherwise it is shown in brackets, such as "[可售]",
            // and three known statuses get their own colours while any other value uses the qita
            // colour.
            if (TextUtils.isEmpty(newHouse.getSaleStatus())) {
                statusText.setVisibility(View.GONE);
            } else {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("[" + newHouse.getSaleStatus() + "]");
                if ("可售".equals(newHouse.getSaleStatus())) {
                    statusText.setTextColor(getActivity().getResources().getColor(R.color.zaishou));
                } else if ("已售".equals(newHouse.getSaleStatus())) {
                    statusText.setTextColor(getActivity().getResources().getColor(R.color.red_sell));
                } else if ("预售".equals(newHouse.getSaleStatus())) {
                    statusText.setTextColor(getActivity().getResources().getColor(R.color.yushou));
                } else {
                    statusText.setTextColor(getActivity().getResources().getColor(R.color.qita));
                }
            }

            idText.setText(newHouse.getBuildingName());
            priceText.setVisibility(View.GONE);
            // Strike-through is added to the paint's existing flags.
            singleOriginalPrice.getPaint().setFlags(singleOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            totalOriginalPrice.getPaint().setFlags(totalOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Each price field is hidden when its value is empty; only the two original prices get
            // a label prefix.
            setPriceText(singleDiscountPrice, newHouse.getCheapSinglePrice(), "", "", false);
            setPriceText(singleOriginalPrice, newHouse.getUnitPrice(), "原单价：", "", false);
            setPriceText(totalDiscountPrice, newHouse.getCheapTotalPrice(), "", "", false);
            setPriceText(totalOriginalPrice, newHouse.getTotalPrice(), "原总价：", "", false);
            setTimeRange(beginEndTime, newHouse.getCheapBeginTime(), newHouse.getCheapEndTime());
            bindNewHouseAreas(newHouse);
        } else {
            // Second-hand branch: shows the notice and one total price, and hides layout rows two
            // to four, which carry the new-house discount fields.
            noticeText.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);

            idText.setText(secondHandHouse.getName());
            setPriceText(priceText, secondHandHouse.getTotalPrice(), "", "", false);
            twoLayout.setVisibility(View.GONE);
            threeLayout.setVisibility(View.GONE);
            fourLayout.setVisibility(View.GONE);
            // The counts are concatenated with "" to form strings, so a count of 0 becomes "0" and
            // appendArea leaves it out.
            appendArea(areaBuffer, "室", secondHandHouse.getBedroomNum() + "");
            appendArea(areaBuffer, "厅", secondHandHouse.getLivingroomNum() + "");
            appendArea(areaBuffer, "厨", secondHandHouse.getKitchenNum() + "");
            appendArea(areaBuffer, "卫", secondHandHouse.getToiletNum() + "");
            if (TextUtils.isEmpty(secondHandHouse.getStatus())) {
                statusText.setVisibility(View.GONE);
            } else {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("[" + secondHandHouse.getStatus() + "]");
                if ("可售".equals(secondHandHouse.getStatus())) {
                    statusText.setTextColor(getActivity().getResources().getColor(R.color.zaishou));
                } else if ("已售".equals(secondHandHouse.getStatus())) {
                    statusText.setTextColor(getActivity().getResources().getColor(R.color.red_sell));
                } else if ("预售".equals(secondHandHouse.getStatus())) {
                    statusText.setTextColor(getActivity().getResources().getColor(R.color.yushou));
                } else {
                    statusText.setTextColor(getActivity().getResources().getColor(R.color.qita));
                }
            }
            bindSecondHandAreas(secondHandHouse);
        }
        bedroomsText.setText(areaBuffer.toString());
    }

    /**
     * Column width is the first value from ToastUtil.getScreenSize minus 40dp, divided by three;
     * with 1080 and density 3 that is (1080 - 120) / 3 = 320.
     */
    private void bindSecondHandAreas(HouseType data) {
        int width = (ToastUtil.getScreenSize((Context) getActivity())[0]
                - dpToPx(hostActivity, 40)) / 3;
        int index = 0;
        HashMap<Integer, TextView> textMap = new HashMap<>();

        // Every key from 1 to 6 is stored, so the loop below always creates six labels and
        // registers six listeners.
        areaValues = new HashMap<>();
        //1.销售面积，2.套内面积，3.分摊面积，4.赠送面积，5.装修，6.朝向
        putArea(areaValues, data.getSaleArea(), 1);
        putArea(areaValues, data.getInsideArea(), 2);
        putArea(areaValues, data.getShareArea(), 3);
        putArea(areaValues, data.getGiftArea(), 4);
        putArea(areaValues, data.getDecoration(), 5);
        putArea(areaValues, data.getOrientation(), 6);

        // The index passed to each listener counts labels in the map's iteration order, starting
        // at 0.
        for (Map.Entry<Integer, String> item : areaValues.entrySet()) {
            Integer key = item.getKey();
            String value = item.getValue();
            switch (key) {
                case 1:
                    if (value.endsWith("无")) {
                        addAreaLabel(textMap, "销售面积:" + value, 1);
                    } else {
                        addAreaLabel(textMap, "销售面积:" + value, 1);
                    }
                    break;
                case 2:
                    if (value.endsWith("无")) {
                        addAreaLabel(textMap, "套内面积:" + value, 2);
                    } else {
                        addAreaLabel(textMap, "套内面积:" + value, 2);
                    }
                    break;
                case 3:
                    if (value.endsWith("无")) {
                        addAreaLabel(textMap, "分摊面积:" + value, 3);
                    } else {
                        addAreaLabel(textMap, "分摊面积:" + value, 3);
                    }
                    break;
                case 4:
                    if (value.endsWith("无")) {
                        addAreaLabel(textMap, "赠送面积:" + value, 4);
                    } else {
                        addAreaLabel(textMap, "赠送面积:" + value, 4);
                    }
                    break;
                case 5:
                    addAreaLabel(textMap, "装修:" + value, 5);
                    break;
                case 6:
                    addAreaLabel(textMap, "朝向:" + value, 6);
                    break;
                default:
                    break;
            }
            // The label just created for this key is handed, with the shared width, its index and
            // the full label map, to a listener on spareLayout1's view tree.
            TextView textView = textMap.get(key);
            spareLayout1.getViewTreeObserver().addOnGlobalLayoutListener(new TabWidthLayoutListener(this, textView, width, index++, textMap));
        }
    }


    /**
     * Builds a 14sp black label with 10dp of right padding and stores it under its key, replacing
     * any earlier label for that key; it is not added to any layout here.
     */
    private void addAreaLabel(HashMap<Integer, TextView> textMap,
                              String label, int key) {

        TextView textView = new TextView(hostActivity);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(14);
        textView.setText(label);
        textView.setPadding(0, 0, dpToPx(hostActivity, 10), 0);
        textMap.put(key, textView);
    }

    /**
     * Same steps as bindSecondHandAreas, but it reads a House and registers
     * TabWidthLayoutListenerAlt for each label.
     */
    private void bindNewHouseAreas(House data) {
        int width = (ToastUtil.getScreenSize((Context) getActivity())[0]
                - dpToPx(hostActivity, 40)) / 3;
        int index = 0;
        HashMap<Integer, TextView> textMap = new HashMap<>();

        areaValues = new HashMap<>();
        //1.销售面积，2.套内面积，3.分摊面积，4.赠送面积，5.装修，6.朝向
        putArea(areaValues, data.getSaleArea(), 1);
        putArea(areaValues, data.getInsideArea(), 2);
        putArea(areaValues, data.getShareArea(), 3);
        putArea(areaValues, data.getGiftArea(), 4);
        putArea(areaValues, data.getDecoration(), 5);
        putArea(areaValues, data.getOrientation(), 6);

        for (Map.Entry<Integer, String> item : areaValues.entrySet()) {
            Integer key = item.getKey();
            String value = item.getValue();
            switch (key) {
                case 1:
                    if (value.endsWith("无")) {
                        addAreaLabel(textMap, "销售面积:" + value, 1);
                    } else {
                        addAreaLabel(textMap, "销售面积:" + value, 1);
                    }
                    break;
                case 2:
                    if (value.endsWith("无")) {
                        addAreaLabel(textMap, "套内面积:" + value, 2);
                    } else {
                        addAreaLabel(textMap, "套内面积:" + value, 2);
                    }
                    break;
                case 3:
                    if (value.endsWith("无")) {
                        addAreaLabel(textMap, "分摊面积:" + value, 3);
                    } else {
                        addAreaLabel(textMap, "分摊面积:" + value, 3);
                    }
                    break;
                case 4:
                    if (value.endsWith("无")) {
                        addAreaLabel(textMap, "赠送面积:" + value, 4);
                    } else {
                        addAreaLabel(textMap, "赠送面积:" + value, 4);
                    }
                    break;
                case 5:
                    addAreaLabel(textMap, "装修:" + value, 5);
                    break;
                case 6:
                    addAreaLabel(textMap, "朝向:" + value, 6);
                    break;
                default:
                    break;
            }
            TextView textView = textMap.get(key);
            spareLayout1.getViewTreeObserver().addOnGlobalLayoutListener(new TabWidthLayoutListenerAlt(this, textView, width, index++, textMap));
        }
    }

    /**
     * Empty or null values are stored as "无", so every key is present and each label reads, for
     * example, "装修:无".
     */
    private void putArea(HashMap<Integer, String> area2, String value, int key) {
        if (!TextUtils.isEmpty(value)) {
            area2.put(key, value);
        } else {
            area2.put(key, "无");
        }
    }

    /**
     * Scales by the display density and adds 0.5 before truncating to round to the nearest pixel;
     * 3dp at density 1.5 gives 4.5 + 0.5 = 5.
     */
    public int dpToPx(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * Needs readArguments to have run: with image URLs the pager gets an adapter, and without them
     * the photo layout is shown, the pager is hidden and the header shows the house-type name or
     * the second-hand house name.
     */
    private void initViews() {
        noticeText = (TextView) rootView3.findViewById(R.id.tv_notice);
        buildNameHeader = (TextView) rootView3.findViewById(R.id.tv_build_name2);
        photoLayout = (RelativeLayout) rootView3.findViewById(R.id.rl_photo);
        calculatorButton = (ImageView) rootView3.findViewById(R.id.iv_calculator);
        idText = (TextView) rootView3.findViewById(R.id.tv_fragment_cheep_id);
        bedroomsText = (TextView) rootView3.findViewById(R.id.tv_bedrooms);
        statusText = (TextView) rootView3.findViewById(R.id.tv_status);
        statusText2 = (TextView) rootView3.findViewById(R.id.tv_status2);
        singleDiscountPrice = (TextView) rootView3.findViewById(R.id.tv_discount_single);
        singleOriginalPrice = (TextView) rootView3.findViewById(R.id.tv_discount_single_pre);
        totalDiscountPrice = (TextView) rootView3.findViewById(R.id.tv_discount_total);
        totalOriginalPrice = (TextView) rootView3.findViewById(R.id.tv_discount_total_pre);
        beginEndTime = (TextView) rootView3.findViewById(R.id.tv_begin_end_time);
        priceText = (TextView) rootView3.findViewById(R.id.tv_price);
        typeText = (TextView) rootView3.findViewById(R.id.zxbz_type);
        twoLayout = (RelativeLayout) rootView3.findViewById(R.id.rl_two);
        threeLayout = (RelativeLayout) rootView3.findViewById(R.id.rl_three);
        fourLayout = (RelativeLayout) rootView3.findViewById(R.id.rl_four);
        spareLayout = (LinearLayout) rootView3.findViewById(R.id.ll_beiyong);
        spareLayout1 = (LinearLayout) rootView3.findViewById(R.id.ll_beiyong1);
        spareLayout2 = (LinearLayout) rootView3.findViewById(R.id.ll_beiyong2);
        cheepNumText = (TextView) rootView3.findViewById(R.id.tv_fragment_cheep_num);
        imagePager = (MyViewPager) rootView3.findViewById(R.id.vp_cheep_house_image);
        if (imageUrls != null) {
            imageAdapter = new HouseImagePagerAdapter();
            imagePager.setAdapter(imageAdapter);
        } else {
            photoLayout.setVisibility(View.VISIBLE);
            imagePager.setVisibility(View.GONE);
            if (houseType.equals("0")) {
                buildNameHeader.setText(newHouse.getHouseTypeName());
            } else {
                buildNameHeader.setText(secondHandHouse.getName());
            }
        }
        // Clicks go to CheepHouseRefreshClickListener, which is given this fragment.
        calculatorButton.setOnClickListener(new CheepHouseRefreshClickListener(this));
    }

    /**
     * Package-private, so other classes in this package can start the calculator through this
     * fragment; launch comes from BaseFragment.
     */
    final void openCalculator() {
        Intent intent = new Intent();
        intent.setClass(hostActivity, HouseCalculatorActivity.class);
        launch(intent);
    }

    /**
     * Both models are read under the same "HouseList" key, and the cast follows "type"; a path
     * such as "a.jpg,b.jpg" is trimmed and split into two URLs, while an empty non-null path
     * yields one empty entry.
     */
    private void readArguments() {
        Bundle args = getArguments();
        houseType = args.getString("type");
        if ("0".equals(houseType)) {
            newHouse = (House) args.getSerializable("HouseList");
            if (newHouse.getPathImgUrl() != null) {
                imageUrls = newHouse.getPathImgUrl().trim().split(",");
            }
        } else {
            secondHandHouse = (HouseType) args.getSerializable("HouseList");
            if (secondHandHouse.getPathImgUrl() != null) {
                imageUrls = secondHandHouse.getPathImgUrl().trim().split(",");
            }
        }
        position = args.getInt("position");
    }

    /**
     * Null, empty or "0" adds nothing; any other value is appended followed by its unit, for
     * example "2" and "厅" give "2厅".
     */
    private void appendArea(StringBuffer area, String unit, String number) {
        if (StringUtils.isEmpty(number) || "0".equals(number)) {
            area.append("");
        } else {
            area.append(number + unit);
        }
    }

    /**
     * With truncate set, the price is parsed as a double and the fraction dropped, so "123.9"
     * shows as "123"; every call in this class passes false, so the text is used unchanged.
     */
    private void setPriceText(TextView field, String price, String prefix, String postfix, boolean truncate) {
        if (!truncate) {
            if (TextUtils.isEmpty(price)) {
                field.setVisibility(View.GONE);
            } else {
                field.setText(prefix + price + postfix);
                field.setVisibility(View.VISIBLE);
            }
        } else {
            if (TextUtils.isEmpty(price)) {
                field.setVisibility(View.GONE);
            } else {
                field.setText(prefix + (int) Double.parseDouble(price) + postfix);
                field.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The field is hidden only when both times are empty; "至" is inserted only when both are
     * present, so begin A and end B show "起止时间：A至B" and only end B shows "起止时间：B".
     */
    private void setTimeRange(TextView field, String beginTime, String endTime) {
        if (TextUtils.isEmpty(beginTime) && TextUtils.isEmpty(endTime)) {
            field.setVisibility(View.GONE);
        } else {
            field.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            buffer.append("起止时间：");
            if (!StringUtils.isEmpty(beginTime)) {
                buffer.append(beginTime);
            }
            if (!StringUtils.isEmpty(endTime)) {
                if (!StringUtils.isEmpty(beginTime)) {
                    buffer.append("至");
                }
                buffer.append(endTime);
            }
            field.setText(buffer);
        }
    }

    /**
     * One page per image URL; each page shows the image through imageLoader with bigOptions, the
     * house name, and a "current/total" counter that is hidden when there is only one image.
     */
    class HouseImagePagerAdapter extends PagerAdapter {
        final CheepHouseFragment fragment = CheepHouseFragment.this;

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View group = View.inflate(getActivity(), R.layout.fragment_image, null);
            ImageView image = (ImageView) group.findViewById(R.id.iv_map);
            // These fields are reassigned for every page instantiated, so they hold the views of
            // the most recently created page.
            buildNameText = (TextView) group.findViewById(R.id.tv_build_name);
            buildNumText = (TextView) group.findViewById(R.id.tv_build_num);
            if (imageUrls.length == 1) {
                buildNumText.setVisibility(View.GONE);
            } else {
                buildNumText.setVisibility(View.VISIBLE);
                // Positions start at 0, so the first of three images reads "1/3".
                buildNumText.setText((position + 1) + "/" + imageUrls.length);
            }
            if ("0".equals(houseType)) {
                imageLoader.displayImage(imageUrls[position], image, bigOptions);
                buildNameText.setText(newHouse.getHouseTypeName());
            } else {
                imageLoader.displayImage(imageUrls[position], image, bigOptions);
                buildNameText.setText(secondHandHouse.getName());
            }
            // The page is added to imagePager, the same pager this adapter is set on, and the view
            // itself is returned as the page key.
            imagePager.addView(group);
            group.setOnClickListener(new CheepHousePictureClickListener(this));
            return group;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view is its own key, matching isViewFromObject, so removing the object
            // removes the page.
            container.removeView((View) object);
        }
    }
}
