/*
 * Page-change listener for the image pager owned by MyTwoScrollView.LoadTabsTask; it reaches all
 * shared state through that task's scrollView. On each selection it records the page's image path
 * in firstPathUrl and updates the overall counter. It picks which of the two counters to show from
 * atTop, then maps the overall position to one of six image groups laid end to end: effect, scene,
 * sample, layout, facility and location. For that group it writes a label with the position inside
 * the group, highlights the group's tab and, for some groups, scrolls the tab strip. The other two
 * callbacks are empty.
 */
package com.alralix.hjms.view.building;

import android.support.v4.view.ViewPager;
import android.view.View;

class PagerChangeListener implements ViewPager.OnPageChangeListener {

  final MyTwoScrollView.LoadTabsTask pagerOwner;

  PagerChangeListener(MyTwoScrollView.LoadTabsTask pagerOwner) {
    super();
    this.pagerOwner = pagerOwner;
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }
  @Override
  public void onPageSelected(int position) {
    // The range checks below treat allImages as the six groups joined in that order; a position
    // past all six updates only the path and the overall counter.
    pagerOwner.scrollView.firstPathUrl=pagerOwner.scrollView.allImages.get(position).getPathUrl();
    pagerOwner.scrollView.totalNumText.setText((position + 1) + "/"
        + pagerOwner.scrollView.allImages.size());
    // Away from the top only the per-group counter is visible; at the top only the overall counter
    // is.
    if (!pagerOwner.scrollView.atTop) {
      pagerOwner.scrollView.totalNumText.setVisibility(View.GONE);
      pagerOwner.scrollView.pageNumText.setVisibility(View.VISIBLE);
    } else {
      pagerOwner.scrollView.totalNumText.setVisibility(View.VISIBLE);
      pagerOwner.scrollView.pageNumText.setVisibility(View.GONE);
    }
    // the pages are grouped by image category; find the group of the selected page
    if (position < pagerOwner.scrollView.effectImages.size()) {

      // For example, with 3 effect images, position 1 shows 效果图2/3.
      pagerOwner.scrollView.pageNumText.setText("效果图" + (position + 1) + "/"
          + pagerOwner.scrollView.effectImages.size());
      pagerOwner.scrollView.updateTabs(pagerOwner.scrollView.effectTab, 1);
    } else if (position >= pagerOwner.scrollView.effectImages.size()
        && position < pagerOwner.scrollView.effectImages.size() + pagerOwner.scrollView.sceneImages.size()) {
      // For example, with 3 effect and 4 scene images, position 5 lands here and shows 实景图3/4,
      // since 5 - 3 + 1 = 3.
      pagerOwner.scrollView.pageNumText.setText("实景图"
          + (position - pagerOwner.scrollView.effectImages.size() + 1) + "/"
          + pagerOwner.scrollView.sceneImages.size());
      // The second argument of updateTabs is the 1-based group number in the order above.
      pagerOwner.scrollView.updateTabs(pagerOwner.scrollView.sceneTab, 2);
      // Returns the tab strip to its left edge, as the layout group also does.
      pagerOwner.scrollView.indicatorScroll.scrollTo(0, 0);
    } else if (position >= pagerOwner.scrollView.effectImages.size()
        + pagerOwner.scrollView.sceneImages.size()
        && position < pagerOwner.scrollView.effectImages.size() + pagerOwner.scrollView.sceneImages.size()
            + pagerOwner.scrollView.sampleImages.size()) {
      pagerOwner.scrollView.pageNumText.setText("样板图"
          + (position - pagerOwner.scrollView.effectImages.size() - pagerOwner.scrollView.sceneImages.size() + 1)
          + "/" + pagerOwner.scrollView.sampleImages.size());
      // The sample group leaves the tab strip where it is.
      pagerOwner.scrollView.updateTabs(pagerOwner.scrollView.sampleTab, 3);
    } else if (position >= pagerOwner.scrollView.effectImages.size()
        + pagerOwner.scrollView.sceneImages.size() + pagerOwner.scrollView.sampleImages.size()
        && position < pagerOwner.scrollView.effectImages.size() + pagerOwner.scrollView.sceneImages.size()
            + pagerOwner.scrollView.sampleImages.size() + pagerOwner.scrollView.layoutImages.size()) {
      pagerOwner.scrollView.pageNumText
          .setText("户型图"
              + (position - pagerOwner.scrollView.effectImages.size()
                  - pagerOwner.scrollView.sceneImages.size() - pagerOwner.scrollView.sampleImages.size() + 1)
              + "/" + pagerOwner.scrollView.layoutImages.size());
      pagerOwner.scrollView.updateTabs(pagerOwner.scrollView.layoutTab, 4);
      pagerOwner.scrollView.indicatorScroll.scrollTo(0, 0);
    } else if (position >= pagerOwner.scrollView.effectImages.size()
        + pagerOwner.scrollView.sceneImages.size() + pagerOwner.scrollView.sampleImages.size()
        + pagerOwner.scrollView.layoutImages.size()
        && position < pagerOwner.scrollView.effectImages.size() + pagerOwner.scrollView.sceneImages.size()
            + pagerOwner.scrollView.sampleImages.size() + pagerOwner.scrollView.layoutImages.size()
            + pagerOwner.scrollView.facilityImages.size()) {
      // The in-group number subtracts the sizes of all four earlier groups and adds 1.
      pagerOwner.scrollView.pageNumText.setText("配套图"
          + (position - pagerOwner.scrollView.effectImages.size() - pagerOwner.scrollView.sceneImages.size()
              - pagerOwner.scrollView.sampleImages.size() - pagerOwner.scrollView.layoutImages.size() + 1)
          + "/" + pagerOwner.scrollView.facilityImages.size());
      pagerOwner.scrollView.updateTabs(pagerOwner.scrollView.facilityTab, 5);
      // Scrolls the tab strip to an x equal to its own width, toward its right end, as the
      // location group also does.
      pagerOwner.scrollView.indicatorScroll.scrollTo(pagerOwner.scrollView.indicatorScroll.getWidth(), 0);
    } else if (position >= pagerOwner.scrollView.effectImages.size()
        + pagerOwner.scrollView.sceneImages.size() + pagerOwner.scrollView.sampleImages.size()
        + pagerOwner.scrollView.layoutImages.size() + pagerOwner.scrollView.facilityImages.size()
        && position < pagerOwner.scrollView.effectImages.size() + pagerOwner.scrollView.sceneImages.size()
            + pagerOwner.scrollView.sampleImages.size() + pagerOwner.scrollView.layoutImages.size()
            + pagerOwner.scrollView.facilityImages.size() + pagerOwner.scrollView.locationImages.size()) {
      pagerOwner.scrollView.pageNumText.setText("区位图"
          + (position - pagerOwner.scrollView.effectImages.size() - pagerOwner.scrollView.sceneImages.size()
              - pagerOwner.scrollView.sampleImages.size() - pagerOwner.scrollView.layoutImages.size()
              - pagerOwner.scrollView.facilityImages.size() + 1) + "/"
          + pagerOwner.scrollView.locationImages.size());
      pagerOwner.scrollView.updateTabs(pagerOwner.scrollView.locationTab, 6);
      pagerOwner.scrollView.indicatorScroll.scrollTo(pagerOwner.scrollView.indicatorScroll.getWidth(), 0);
    }
  }
}
