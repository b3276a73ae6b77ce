/*
 * Pages through a list of houses with one CheepHouseFragment per house, starting at the index
 * passed in the intent. The "type" extra picks the list. "0" reads a list of House and gives the
 * screen a fixed title. Any other value reads a list of HouseType and uses the building name as
 * the title, or leaves it blank. The inner adapter reads the same type and list fields to build
 * each page, and the bottom text layout is hidden when the list holds exactly one house.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseFragmentActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.fragment.CheepHouseFragment;
import com.alralix.hjms.model.HouseType;
import com.alralix.hjms.bean.house.House;

import java.io.Serializable;
import java.util.ArrayList;

public class CheepHouseDetailActivity extends BaseFragmentActivity {
    ViewPager viewPager;
    private CheepHouseFragmentPagerAdapter pagerAdapter;
    private ArrayList<House> houseListOne;
    private ArrayList<HouseType> houseListTwo;

    private RelativeLayout backLayout;
    private TextView titleView;
    private RelativeLayout bottomLayout;

    private String type;

    private int position = 0;
    private String buildingName;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the views are set up, because both the title and the list choice depend on
        // type and buildingName.
        readIntentExtras();
        setContentView(R.layout.activity_cheep_house_detail);
        viewPager = (ViewPager) findView(R.id.vp_cheep_house);
        bottomLayout = (RelativeLayout) findView(R.id.rl_bottom_text);
        backLayout = (RelativeLayout) findView(R.id.rl_back);
        titleView = (TextView) findView(R.id.tv_build_top_name);

        // Written as "0".equals(type), so a missing type extra (null) takes the other branch
        // instead of throwing.
        if ("0".equals(type)) {
            titleView.setText("特价房");
        } else {
            if (!TextUtils.isEmpty(buildingName)) {
                titleView.setText(buildingName);
            } else {
                titleView.setText("");
            }
        }

        pagerAdapter = new CheepHouseFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Opens at the page given by the "position" extra, or 0 when it is absent.
        viewPager.setCurrentItem(position);
        if ("0".equals(type)) {
            // A single-house list hides the bottom layout; longer lists keep it visible.
            if (houseListOne.size() == 1) {
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            if (houseListTwo.size() == 1) {
                bottomLayout.setVisibility(View.GONE);
            }
        }
        backLayout.setOnClickListener(new BackClickListener(this));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        buildingName = intent.getStringExtra("buildingName");
        position = intent.getIntExtra("position", 0);
        // Both lists come from the same "HouseList" extra; only the one that matches type is
        // filled, and the other stays null.
        if ("0".equals(type)) {
            houseListOne = (ArrayList<House>) intent.getSerializableExtra("HouseList");
        } else {
            houseListTwo = (ArrayList<HouseType>) intent.getSerializableExtra("HouseList");
        }
    }

    /**
     * Inner, non-static class, so it reads the activity's type and lists directly.
     */
    public class CheepHouseFragmentPagerAdapter extends FragmentPagerAdapter {

        public CheepHouseFragmentPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int index) {
            CheepHouseFragment detailFragment = new CheepHouseFragment();
            Bundle bundle = new Bundle();
            if ("0".equals(type)) {
                // The fragment receives the type as "0" or "1", with every non-"0" value sent as
                // "1", plus its own house and its index.
                bundle.putString("type", "0");
                bundle.putSerializable("HouseList", (Serializable) houseListOne.get(index));
            } else {
                bundle.putString("type", "1");
                bundle.putSerializable("HouseList", (Serializable) houseListTwo.get(index));
            }
            bundle.putInt("position", index);
            detailFragment.setArguments(bundle);
            return detailFragment;
        }

        @Override
        public int getCount() {
            // One page per house in whichever list the type selected.
            return "0".equals(type) ? houseListOne.size() : houseListTwo.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
