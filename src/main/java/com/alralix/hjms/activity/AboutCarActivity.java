/*
 * Hosts a search screen with two pages, one per fragment, in a pager, and a radio group that
 * selects between them. onCreate binds views, checks the first radio button, builds both fragments
 * and the pager adapter, then attaches listeners. A tap on search sends the trimmed text of the
 * edit box to whichever fragment matches the checked button. The edit box also feeds a text
 * watcher, and the radio group a check listener, both built with this activity.
 */
package com.alralix.hjms.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alralix.hjms.BaseFragmentActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.fragment.AboutOrderCarDetailFragment;
import com.alralix.hjms.fragment.AboutOrderCarFragment;
import com.alralix.hjms.view.MyViewPager;
import com.alralix.hjms.view.pinyin.CustomEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AboutCarActivity extends BaseFragmentActivity {

    private FragmentPagerAdapter pagerAdapter;
    private TextView tvSearch;
    TextView tvQueke;
    View line1;
    View line2;
    CustomEditText etSearchCar;
    RadioButton rbAboutCar;
    RadioButton rbAboutCarDetail;
    private RadioGroup radioGroup;
    MyViewPager viewPager;
    List<Fragment> fragments = new ArrayList<>();
    AboutOrderCarFragment aboutOrderCarFragment;
    AboutOrderCarDetailFragment aboutOrderCarDetailFragment;

    /**
     * Created when the activity object is built, with a reference to this activity; it is attached
     * to the edit box only in initListeners.
     */
    private TextWatcher searchWatcher = new AboutCarSearchWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setLayout(R.layout.activity_about_car, 1);
        this.setHeaderTitle("约车看房");
        initViews();
        initListeners();
    }

    private void initViews() {
        tvSearch = (TextView) findView(R.id.tv_search);
        tvQueke = (TextView) findView(R.id.tv_queke);
        line1 = findView(R.id.line1);
        line2 = findView(R.id.line2);
        etSearchCar = (CustomEditText) findView(R.id.et_search_car);
        rbAboutCar = (RadioButton) findView(R.id.rb_about_car);
        rbAboutCarDetail = (RadioButton) findView(R.id.rb_about_car_detail);
        radioGroup = (RadioGroup) findView(R.id.rg_car);
        viewPager = (MyViewPager) findView(R.id.myViewpage);

        // Checked before initListeners registers CarTypeCheckListener, so this initial selection
        // does not reach that listener.
        rbAboutCar.setChecked(true);
        initFragments();
        initAdapter();
    }

    private void initListeners() {
        tvSearch.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new CarTypeCheckListener(this));
        etSearchCar.addTextChangedListener(searchWatcher);
    }

    private void initFragments() {
        aboutOrderCarFragment = new AboutOrderCarFragment();
        aboutOrderCarDetailFragment = new AboutOrderCarDetailFragment();
        // Insertion order sets the list order: the order fragment first, then the detail fragment.
        fragments.add(aboutOrderCarFragment);
        fragments.add(aboutOrderCarDetailFragment);
    }

    private void initAdapter() {
        pagerAdapter = new AboutCarPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setNoScroll(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search:
                MobclickAgent.onEvent(this.context, "yckf_ssxw");
                // The checked id picks the target fragment; if neither button is checked, the tap
                // only logs the event. Example: input "  A12 " sends "A12" to the order fragment
                // when the first button is checked.
                if (R.id.rb_about_car == radioGroup.getCheckedRadioButtonId()) {
                    aboutOrderCarFragment.search(etSearchCar.getText().toString().trim());
                } else if (R.id.rb_about_car_detail == radioGroup.getCheckedRadioButtonId()) {
                    aboutOrderCarDetailFragment.search(etSearchCar.getText().toString().trim());
                }
                break;
        }
    }
}
