/*
 * Runs a scroll view for a building detail screen whose top is a paged photo gallery. setDate
 * sorts the photos into six type groups and joins them in type order into allImages. It then
 * builds one pager page per image and, through LoadTabsTask, one tab per non-empty group. Tab
 * clicks jump the pager to a group's first page, and page changes highlight the matching tab and
 * show a per-group counter. Pulling down at the top stretches the image area through
 * setImagePadding and, on release, switches to an expanded gallery mode through showDetailLayout;
 * pulling up in that mode goes back through restoreLayout, and tapping an image toggles between
 * the two. setActivity and setSizes must come before setDate and touches, since the mode switches
 * read the activity's views and every offset is computed from the size fields.
 */
package com.alralix.hjms.view.building;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.activity.BuildingDetailNewActivity;
import com.alralix.hjms.model.BuildingDetailInfo;
import com.alralix.hjms.model.ImageBean;
import com.alralix.hjms.util.BitmapRecycler;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.LoadResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener of every tab it creates; ImageOptions supplies the loupanOptions
 * used when loading pages.
 */
public class MyTwoScrollView extends ScrollView implements View.OnClickListener, ImageOptions {
	public Context context;
	public View rootView;
	public TextView backTopText;
	public TextView backBottomText;
	public RelativeLayout titleLayout;
	private MyTwoViewPager viewPager;
	public TextView bothText;
	public RelativeLayout imageContainer;
	public LinearLayout contentLayout;
	public RelativeLayout topLayout;

	HorizontalScrollView indicatorScroll;
	private LinearLayout indicatorLayout;

	TextView effectTab;
	TextView sceneTab;
	TextView sampleTab;
	TextView layoutTab;
	TextView facilityTab;
	TextView locationTab;
	public TextView pageNumText;
	public TextView totalNumText;

	/**
	 * Screen sizes and maxOffset come from setSizes. deltaY is the finger's vertical travel since
	 * touchStartY, and quarterHeight is where the pull offset switches to a slower rate.
	 * stickyMargin is the resting top margin of contentLayout in pixels, and currentOffset is the
	 * last image top padding applied, from which release animations start.
	 */
	public int screenWidth, screenHeight, maxOffset, deltaY, quarterHeight, stickyMargin, currentOffset;
	private ScrollListener scrollListener;
	/**
	 * Y of the last ACTION_DOWN, set both in dispatchTouchEvent and in onTouchEvent.
	 */
	public int touchStartY;
	/**
	 * Kept by onScrollChanged: true only while the scroll position is 0, and required for the
	 * pull-down stretch.
	 */
	public boolean atScrollTop = true;
	/**
	 * Snapshot taken at ACTION_DOWN: true when backTopText is hidden. showDetailLayout shows that
	 * view and restoreLayout hides it, so the value tells collapsed from expanded mode for the
	 * whole gesture.
	 */
	public boolean atTop;
	/**
	 * 0 or 1, chosen during moves; it selects which block in onScrollChanged moves contentLayout.
	 */
	public int scrollDirection;
	public int lastDelta = 1;
	/**
	 * Set by an upward pull in expanded mode and cleared by the release that collapses, so one
	 * pull causes at most one collapse.
	 */
	public boolean pulled = false;
	public String firstPathUrl;
	private ImagePagerAdapter adapter;
	public List<ImageBean> effectImages = new ArrayList<ImageBean>();
	public List<ImageBean> sceneImages = new ArrayList<ImageBean>();
	public List<ImageBean> sampleImages = new ArrayList<ImageBean>();
	public List<ImageBean> layoutImages = new ArrayList<ImageBean>();
	public List<ImageBean> facilityImages = new ArrayList<ImageBean>();
	public List<ImageBean> locationImages = new ArrayList<ImageBean>();
	public List<List> imageGroups = new ArrayList<List>();
	public List<ImageBean> allImages = new ArrayList<ImageBean>();
	public ArrayList<ImageBean> photoList = new ArrayList<ImageBean>();
	private boolean firstTabPending = true;
	public ArrayList<ImageView> imageViews;
	public boolean hasPhotos = true;
	public BuildingDetailNewActivity activity;
	private BitmapRecycler releaseListener;
	/**
	 * True between showDetailLayout and restoreLayout; image taps use it to pick expandHeader or
	 * collapseHeader.
	 */
	public boolean expanded = false;
	/**
	 * Filled on onInterceptTouchEvent's ACTION_DOWN and compared on moves to tell vertical drags
	 * from horizontal ones.
	 */
	public int downX;
	public int downY;
	/**
	 * Recomputed on each move as |deltaY| > 300 px; it gates every gesture branch in
	 * dispatchTouchEvent.
	 */
	private boolean movedFar;
	// 展开时的背景透明度系数
	float topAlpha;
	// 收起时的背景透明度系数
	float bottomAlpha;

	/**
	 * Every constructor ends here, so the layout is inflated and its views bound as soon as the
	 * view exists; the setters and setDate still have to follow.
	 */
	public MyTwoScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public MyTwoScrollView(Context context) {
		this(context, null);
	}

	public MyTwoScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Needed before setDate, because pages are inflated with this activity and both mode switches
	 * change its views.
	 */
	public void setActivity(BuildingDetailNewActivity activity) {
		this.activity = activity;

	}

	/**
	 * Passed to every image load as its loading listener.
	 */
	public void setReleaseBitmap(BitmapRecycler listener) {
		releaseListener = listener;
	}

	/**
	 * quarterHeight uses integer division, so a 1600 px screen gives 400. stickyMargin is always
	 * 250 dp whatever is passed, for example 750 px at density 3.0.
	 */
	public void setSizes(int screenWidth, int screenHeight, int maxOffset) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.maxOffset = maxOffset;
		quarterHeight = screenHeight / 4;
		stickyMargin = dpToPx(context, 250);
	}

	/**
	 * The inflated layout becomes the ScrollView's single child, which is all a ScrollView
	 * accepts.
	 */
	public void initView() {
		rootView = View.inflate(context, R.layout.buliding_detail_new_layouts, null);
		this.addView(rootView);
		bindViews();
	}

	public void bindViews() {
		backTopText = (TextView) rootView.findViewById(R.id.tv_back_top);
		backBottomText = (TextView) rootView.findViewById(R.id.tv_back_bottom);
		// The pager in the layout must be a MyTwoViewPager, or this cast throws.
		viewPager = (MyTwoViewPager) rootView.findViewById(R.id.iv_centers);
		bothText = (TextView) rootView.findViewById(R.id.tv_both);
		imageContainer = (RelativeLayout) rootView.findViewById(R.id.rl_image);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
		topLayout = (RelativeLayout) rootView.findViewById(R.id.rl_top);
		titleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_title);
		pageNumText = (TextView) rootView.findViewById(R.id.tv_num_part);
		totalNumText = (TextView) rootView.findViewById(R.id.tv_all_num);
		indicatorScroll = (HorizontalScrollView) rootView.findViewById(R.id.indicator2);
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.indicator3);

	}

	/**
	 * Rebuilds the six group lists and allImages from photoList on each call, so calling it again
	 * does not duplicate entries.
	 */
	public void loadPhotos() {
		effectImages.clear();
		sceneImages.clear();
		sampleImages.clear();
		layoutImages.clear();
		facilityImages.clear();
		locationImages.clear();
		if (photoList != null && photoList.size() > 0) {
			for (int i = 0; i < photoList.size(); i++) {
				ImageBean imageBean = photoList.get(i);
				// Types outside 1 to 6 match no case, so such photos end up neither in allImages
				// nor in the pager.
				switch (Integer.valueOf(photoList.get(i).getType())) {
				case 1:
					effectImages.add(imageBean);
					break;
				case 2:
					sceneImages.add(imageBean);
					break;
				case 3:
					sampleImages.add(imageBean);
					break;
				case 4:
					layoutImages.add(imageBean);
					break;
				case 5:
					facilityImages.add(imageBean);
					break;
				case 6:
					locationImages.add(imageBean);
					break;
				}
			}
		}
		// The join order fixes page numbering: each group's pages start at the summed sizes of the
		// groups before it. onClick, tabIndexOf and onPageSelected all rely on this; with group
		// sizes 3, 2 and 4, the third group starts at page 5.
		allImages.clear();
		allImages.addAll(effectImages);
		allImages.addAll(sceneImages);
		allImages.addAll(sampleImages);
		allImages.addAll(layoutImages);
		allImages.addAll(facilityImages);
		allImages.addAll(locationImages);
		if (allImages.size() > 0) {
			firstPathUrl = allImages.get(0).getPathUrl();
		} else {
			firstPathUrl = "";
		}
		// The total counter always starts at page 1, for example 1/9 for nine photos.
		totalNumText.setText("1" + "/" + allImages.size());

		// Tabs are built only after the lists are filled, since the task reads them in
		// onPostExecute on the UI thread.
		new LoadTabsTask().execute();

	}

	/**
	 * Builds the tab strip after the grouping in loadPhotos: doInBackground returns a LoadResult,
	 * which onPostExecute passes to showTabs on the UI thread.
	 */
	class LoadTabsTask extends AsyncTask<Void, Integer, LoadResult> {
		final MyTwoScrollView scrollView = MyTwoScrollView.this;

		protected LoadResult loadResult(Void... params) {
			LoadResult result;
			try {
				result = LoadResult.OK;

			} catch (Exception ex) {
				ex.printStackTrace();
				result = LoadResult.FAILED;
			}
			return result;
		}

		@Override
		protected LoadResult doInBackground(Void... params) {
			return loadResult(params);
		}

		protected void showTabs(LoadResult result) {
			// Starts from an empty strip so repeated loads don't stack tabs. Tabs are then added
			// in the same order as allImages, so tab order matches group order.
			indicatorLayout.removeAllViews();
			firstTabPending = true;
			// Only OK builds tabs; any other result leaves the strip empty.
			switch (result) {
			case OK:

				if (effectImages.size() > 0) {
					effectTab = createTab("效果图", 1);
					effectTab.setOnClickListener(MyTwoScrollView.this);
					// firstTabPending is set again on each load. The first non-empty group gets
					// selected and its page text set on every load.
					if (firstTabPending) {
						pageNumText.setText("效果图" + "1/" + effectImages.size());
						firstTabPending = false;
						updateTabs(effectTab, 1);
					}
				}
				if (sceneImages.size() > 0) {
					sceneTab = createTab("实景图", 2);
					sceneTab.setOnClickListener(MyTwoScrollView.this);
					if (firstTabPending) {
						pageNumText.setText("实景图" + "1/" + sceneImages.size());
						firstTabPending = false;
						updateTabs(sceneTab, 2);
					}
				}
				if (sampleImages.size() > 0) {
					sampleTab = createTab("样板图", 3);
					sampleTab.setOnClickListener(MyTwoScrollView.this);
					if (firstTabPending) {
						pageNumText.setText("样板图" + "1/" + sampleImages.size());
						firstTabPending = false;
						updateTabs(sampleTab, 3);
					}
				}
				if (layoutImages.size() > 0) {
					layoutTab = createTab("户型图", 4);
					layoutTab.setOnClickListener(MyTwoScrollView.this);
					if (firstTabPending) {
						pageNumText.setText("户型图" + "1/" + layoutImages.size());
						firstTabPending = false;
						updateTabs(layoutTab, 4);
					}
				}
				if (facilityImages.size() > 0) {
					facilityTab = createTab("配套图", 5);
					facilityTab.setOnClickListener(MyTwoScrollView.this);
					if (firstTabPending) {
						pageNumText.setText("配套图" + "1/" + facilityImages.size());
						firstTabPending = false;
						updateTabs(facilityTab, 5);
					}

				}
				if (locationImages.size() > 0) {
					locationTab = createTab("区位图", 6);
					locationTab.setOnClickListener(MyTwoScrollView.this);
					if (firstTabPending) {
						pageNumText.setText("区位图" + "1/" + locationImages.size());
						firstTabPending = false;
						updateTabs(locationTab, 6);
					}
				}

				// With fewer than five tabs, each gets an equal share of the screen width, so 3
				// tabs on a 1080 px screen get 360 px each. With five or six tabs they keep the 86
				// dp set in createTab and the strip scrolls.
				if (indicatorLayout.getChildCount() < 5) {
					for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
						int width = screenWidth / indicatorLayout.getChildCount();
						MyTextView view = (MyTextView) indicatorLayout.getChildAt(i);
						LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
						layoutParams.width = width;
						view.setLayoutParams(layoutParams);
					}
				}
				// Installed on every load and replaces any listener set by an earlier one.
				viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						if (lastDelta == 1) {
							// lastDelta starts at 1 and is only ever set here to a negative
							// deltaY. The tab strip follows the pager only until the first upward
							// pull. Its offset is the selected tab's index times the first tab's width.
							indicatorScroll.scrollTo(tabIndexOf(position) * ((MyTextView) indicatorLayout.getChildAt(0)).getWidth(), 0);
						}
						// This chain matches only positions equal to a group boundary. The range
						// chain below runs after it and sets the tab and text again for every
						// position inside allImages, so its result is what stays on screen.
						if (position == effectImages.size()) {
							updateTabs(effectTab, 1);
							pageNumText.setText("效果图" + "1" + "/" + effectImages.size());
						} else if (position == (effectImages.size() + sceneImages.size())) {
							updateTabs(sceneTab, 2);
							pageNumText.setText("实景图" + "1" + "/" + sceneImages.size());
						} else if (position == (effectImages.size() + sceneImages.size() + sampleImages.size())) {
							updateTabs(sampleTab, 3);
							pageNumText.setText("样板图" + "1" + "/" + sampleImages.size());
						} else if (position == (effectImages.size() + sceneImages.size() + sampleImages.size()
								+ layoutImages.size())) {
							updateTabs(layoutTab, 4);
							pageNumText.setText("户型图" + "1" + "/" + layoutImages.size());
						} else if (position == (effectImages.size() + sceneImages.size() + sampleImages.size()
								+ layoutImages.size() + facilityImages.size())) {
							updateTabs(facilityTab, 5);
							pageNumText.setText("配套图" + "1" + "/" + facilityImages.size());
						} else if (position == (effectImages.size() + sceneImages.size() + sampleImages.size()
								+ layoutImages.size() + facilityImages.size() + locationImages.size())) {
							updateTabs(locationTab, 6);
							pageNumText.setText("区位图" + "1" + "/" + locationImages.size());
						}

						// Each range is [start, start + size) of one group in allImages, and the
						// counter shows position - start + 1. With sizes 3, 2 and 4, position 6
						// falls in [5, 9) and shows 2/4. Empty groups have empty ranges and never
						// match.
						if (position >= 0 && position < effectImages.size()) {
							updateTabs(effectTab, 1);
							pageNumText.setText("效果图" + (position + 1) + "/" + effectImages.size());
						} else if (position >= effectImages.size() && position < (effectImages.size() + sceneImages.size())) {
							updateTabs(sceneTab, 2);
							pageNumText.setText("实景图" + (position - effectImages.size() + 1) + "/" + sceneImages.size());
						} else if (position >= (effectImages.size() + sceneImages.size())
								&& position < (effectImages.size() + sceneImages.size() + sampleImages.size())) {
							updateTabs(sampleTab, 3);
							pageNumText.setText("样板图"
									+ (position - (effectImages.size() + sceneImages.size()) + 1)
									+ "/" + sampleImages.size());
						} else if (position >= (effectImages.size() + sceneImages.size() + sampleImages.size())
								&& position < (effectImages.size() + sceneImages.size() + sampleImages.size() + layoutImages
								.size())) {
							updateTabs(layoutTab, 4);
							pageNumText.setText("户型图"
									+ (position - (effectImages.size() + sceneImages.size() + sampleImages.size()) + 1)
									+ "/" + layoutImages.size());
						} else if (position >= (effectImages.size() + sceneImages.size() + sampleImages.size() + layoutImages
								.size())
								&& position < (effectImages.size() + sceneImages.size() + sampleImages.size()
								+ layoutImages.size() + facilityImages.size())) {
							updateTabs(facilityTab, 5);
							pageNumText
									.setText("配套图"
											+ (position
											- (effectImages.size() + sceneImages.size() + sampleImages.size() + layoutImages
											.size()) + 1) + "/" + facilityImages.size());
						} else if (position >= (effectImages.size() + sceneImages.size() + sampleImages.size() + layoutImages
								.size() + facilityImages.size())
								&& position < (effectImages.size() + sceneImages.size() + sampleImages.size()
								+ layoutImages.size() + facilityImages.size() + locationImages.size())) {
							updateTabs(locationTab, 6);
							pageNumText.setText("区位图"
									+ (position
									- (effectImages.size() + sceneImages.size() + sampleImages.size() + layoutImages.size() + facilityImages
									.size()) + 1) + "/" + locationImages.size());
						}
					}
				});
				break;
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPostExecute(LoadResult result) {
			showTabs(result);
		}
	}

	@Override
	public void onClick(View v) {
		// Handles tab clicks only: the tag set in createTab is the group type. The pager jumps
		// without animation to that group's first page, for example tag 3 with sizes 3 and 2 jumps
		// to page 5.
		switch ((Integer) v.getTag()) {
		case 1:
			updateTabs(effectTab, 1);
			viewPager.setCurrentItem(0, false);
			break;
		case 2:
			updateTabs(sceneTab, 2);
			viewPager.setCurrentItem(effectImages.size(), false);
			break;
		case 3:
			updateTabs(sampleTab, 3);
			viewPager.setCurrentItem(effectImages.size() + sceneImages.size(), false);
			break;
		case 4:
			updateTabs(layoutTab, 4);
			viewPager.setCurrentItem(effectImages.size() + sceneImages.size() + sampleImages.size(), false);
			break;
		case 5:
			updateTabs(facilityTab, 5);
			viewPager
					.setCurrentItem(effectImages.size() + sceneImages.size() + sampleImages.size() + layoutImages.size(), false);
			break;
		case 6:
			updateTabs(locationTab, 6);
			viewPager
					.setCurrentItem(effectImages.size() + sceneImages.size() + sampleImages.size() + layoutImages.size()
							+ facilityImages.size(), false);
			break;
		}

	}

	/**
	 * Adds a tab in the unselected style, tagged with the group type so onClick and updateTabs can
	 * find it. It is appended to indicatorLayout, so tab order follows the call order in showTabs.
	 */
	private MyTextView createTab(final String name, int imageID) {
		MyTextView tab = new MyTextView(context);

		tab.setText(name);
		tab.setTextColor(Color.parseColor("#333333"));
		tab.setTextSize(16);
		tab.setGravity(Gravity.CENTER);
		tab.setHeight(dpToPx(context, 45));
		tab.setWidth(dpToPx(context, 86));
		tab.setClickable(true);
		tab.setBackground(context.getResources().getDrawable(R.drawable.shape_blue));
		tab.setTag(imageID);
		indicatorLayout.addView(tab);
		return tab;
	}

	/**
	 * Maps a page to the index of its tab among the created tabs by skipping empty groups. With
	 * sizes 3, 0, 4, 0, 2, 0 the tabs are the first, third and fifth groups, and position 5
	 * returns 1 because it passes end 3 and stops at end 7.
	 */
	private int tabIndexOf(int position) {
		int[] sizes = { effectImages.size(), sceneImages.size(), sampleImages.size(), layoutImages.size(),
				facilityImages.size(), locationImages.size() };
		int index = 0;
		int end = 0;
		for (int size : sizes) {
			if (size == 0)
				continue;
			end += size;
			if (position < end)
				return index;
			index++;
		}
		// Positions past the last group map to the last tab; with no non-empty group the result is
		// 0.
		return Math.max(index - 1, 0);
	}

	public void setDate(BuildingDetailInfo buildingInfo) {

		photoList = (ArrayList<ImageBean>) buildingInfo.getPhotoList();
		// getPhotoList must return a non-null ArrayList. An empty one gives the single placeholder
		// page and sets hasPhotos false, which turns off pull-to-expand, image loading and image
		// taps.
		if (photoList.size() == 0) {

			hasPhotos = false;
			totalNumText.setVisibility(View.GONE);
			showNetworkError();
		} else {
			totalNumText.setVisibility(View.VISIBLE);
			hasPhotos = true;
			loadPhotos();
			showImagePages();
		}

	}

	/**
	 * 没有图片时显示一张占位图
	 */
	private void showNetworkError() {
		// Only one page; it gets no tag and, since hasPhotos is false, instantiateItem neither
		// loads it nor makes it clickable.
		imageViews = new ArrayList<ImageView>();

		ImageView imageView = (ImageView) View.inflate(activity, R.layout.gallery_detail_images, null);
		imageViews.add(imageView);
		adapter = new ImagePagerAdapter();
		adapter.notifyDataSetChanged();
		viewPager.setAdapter(adapter);

	}

	/**
	 * 显示详图界面
	 */
	private void showImagePages() {
		// One ImageView per entry of allImages, in the same order, so an adapter position indexes
		// both lists directly.
		imageViews = new ArrayList<ImageView>();
		for (int i = 0; i < allImages.size(); i++) {
			ImageView imageView = (ImageView) View.inflate(activity, R.layout.gallery_detail_images, null);
			imageView.setTag(i);
			imageViews.add(imageView);
		}
		adapter = new ImagePagerAdapter();
		adapter.notifyDataSetChanged();
		viewPager.setAdapter(adapter);
	}

	/**
	 * Highlights the tab whose tag equals imageID and resets all others. selectedTab is not read,
	 * so a null field for an empty group does no harm here; with no matching tag, every tab ends
	 * up unselected.
	 */
	void updateTabs(TextView selectedTab, int imageID) {
		for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
			if (imageID == (Integer) indicatorLayout.getChildAt(i).getTag()) {
				((TextView) indicatorLayout.getChildAt(i)).setTextColor(Color.parseColor("#37aeff"));
				((TextView) indicatorLayout.getChildAt(i)).setBackground(context.getResources().getDrawable(
						R.drawable.shape_white));
			} else {
				((TextView) indicatorLayout.getChildAt(i)).setTextColor(Color.parseColor("#333333"));
				((TextView) indicatorLayout.getChildAt(i)).setBackground(context.getResources().getDrawable(
						R.drawable.shape_blue));
			}
		}

	}

	public void collapseHeader() {// 向上滑动屏幕收缩放大此scrollview事件的处理接口
		// Animates from maxOffset to 0 over 300 ms, each frame going to a ScrollShrinkListener
		// built with this view. restoreLayout switches the header and buttons back at once,
		// without waiting for the animation.
		expanded = false;
		ValueAnimator anim = ValueAnimator.ofFloat(maxOffset, 0);
		anim.addUpdateListener(new ScrollShrinkListener(this));
		anim.setDuration(300);
		anim.start();

		restoreLayout();

	}

	final void expandHeader() {// 向下滑动屏幕放大此scrollview事件的处理接口
		// Animates from 0 up to maxOffset over 300 ms through a ScrollGrowListener, and switches
		// to expanded mode at once.
		expanded = true;
		ValueAnimator anim = ValueAnimator.ofFloat(0, maxOffset);
		anim.addUpdateListener(new ScrollGrowListener(this));
		anim.setDuration(300);
		anim.start();
		showDetailLayout();

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {// 向下放大推拉
		// Sees each event before the children and onTouchEvent do, so pulls are tracked even when
		// a child such as the pager takes the touch. Unlike the matching branches in onTouchEvent,
		// every branch here also needs movedFar.
		boolean result = true;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = (int) ev.getY();
			Log.d("dddddd", "ACTION_DOWN          " + touchStartY);
			atTop = backTopText.getVisibility() != View.VISIBLE;
			break;
		case MotionEvent.ACTION_UP:
			// Release after a long pull-down in collapsed mode at scroll top: animate the rest of
			// the way from currentOffset to maxOffset, then enter expanded mode.
			if (hasPhotos && deltaY > 0 && movedFar && atScrollTop && atTop && isHeaderShown()) {

				if (currentOffset < maxOffset) {
					ValueAnimator anim = ValueAnimator.ofFloat(currentOffset, maxOffset);
					anim.addUpdateListener(new ScrollRestoreListener(this));
					anim.setDuration(300);
					anim.start();
				}
				showDetailLayout();
			}
			// Release after a long upward pull in expanded mode: animate the offset down to 0 and
			// return to collapsed mode.
			if (movedFar && lastDelta < 0 && !atTop && pulled) {
				pulled = false;
				if (currentOffset > 0) {
					ValueAnimator anim = ValueAnimator.ofFloat(currentOffset, 0);
					anim.addUpdateListener(new ScrollFadeOutListener(this));
					anim.setDuration(300);
					anim.start();
				}
				restoreLayout();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			deltaY = (int) (ev.getY() - touchStartY);
			movedFar = Math.abs(deltaY) > 300;
			if (hasPhotos && movedFar && deltaY > 0 && atScrollTop && atTop && isImageVisible() && isHeaderShown()) {
				// The offset grows 0.4 px per px of travel up to a quarter of the screen, then
				// 0.2, and is capped at maxOffset. On a 1600 px screen, deltaY 350 gives 140, and
				// deltaY 600 gives (600 - 400) * 0.2 + 160 = 200.
				if (deltaY < quarterHeight) {
					currentOffset = (int) (deltaY * 0.4f);// 偏移比例
					setImagePadding(currentOffset, stickyMargin);
				} else {
					currentOffset = (int) ((deltaY - screenHeight / 4) * 0.2f) + (int) (screenHeight / 4 * 0.4f);
					if (currentOffset > maxOffset)
						currentOffset = maxOffset;
					setImagePadding(currentOffset, stickyMargin);
				}
			}
			// An upward drag while the pager shows picks direction 0; a downward drag once the
			// header is no longer shown picks direction 1.
			if (movedFar && deltaY < 0 && atTop && isImageVisible()) {
				scrollDirection = 0;
			} else if (movedFar && deltaY > 0 && atTop && !isHeaderShown()) {
				scrollDirection = 1;
			}
			// Upward pull in expanded mode: the same curve is applied to the distance and
			// subtracted from maxOffset, so the image area shrinks as the finger rises. With
			// maxOffset 300 and a 350 px pull, the padding becomes 300 - 140 = 160.
			if (movedFar && deltaY < 0 && !atTop) {
				lastDelta = deltaY;
				pulled = true;
				// From here deltaY holds the positive distance, so the release branches use
				// lastDelta and pulled to recognise this pull.
				deltaY = Math.abs(deltaY);
				if (deltaY < quarterHeight) {
					currentOffset = (int) (deltaY * 0.4f);// 偏移比例
					currentOffset = maxOffset - currentOffset;
					setImagePadding(currentOffset, stickyMargin);
				} else {
					currentOffset = (int) ((deltaY - screenHeight / 4) * 0.2f) + (int) (screenHeight / 4 * 0.4f);
					if (currentOffset > maxOffset)
						currentOffset = maxOffset;
					currentOffset = maxOffset - currentOffset;
					setImagePadding(currentOffset, stickyMargin);
				}

			}
			break;
		}

		try {
			result = super.dispatchTouchEvent(ev);
		} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) { // 分发出错时不消费事件
			result = false;
		}
		return result;
	}

	/**
	 * Called with topAlpha when a pull-down is released. Fraction 0.5 gives argb(204, 128, 128,
	 * 128), since 102 * 0.5 = 51 and 255 * 0.5 truncates to 127.
	 */
	void setImageMaskAlpha(float fraction) {
		// fraction = 0 gives opaque white and fraction = 1 gives black at alpha 153.
		imageContainer.setBackgroundColor(Color.argb(255 - ((int) (102 * fraction)), 255 - ((int) (255 * fraction)), 255 - ((int) (255 * fraction)),
				255 - ((int) (255 * fraction))));
	}

	/**
	 * Called with bottomAlpha when an upward pull is released; fraction 0.5 gives argb(204, 127,
	 * 127, 127).
	 */
	final void setImageTint(float fraction) {
		// This is the reverse of setImageMaskAlpha: fraction = 0 gives black at alpha 153 and fraction = 1 gives
		// opaque white.
		imageContainer.setBackgroundColor(Color.argb(153 + (int) (102 * fraction), 0 + (int) (255 * fraction), 0 + (int) (255 * fraction), 0 + (int) (255 * fraction)));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = true;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int currentX = (int) ev.getX();
			int currentY = (int) ev.getY();

			int deltaX = currentX - downX;
			int deltaY = currentY - downY;

			if (Math.abs(deltaY) > Math.abs(deltaX)) {
				getParent().requestDisallowInterceptTouchEvent(true);//触摸事件
			} else {
				result = false;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			downY = (int) ev.getY();
		// ACTION_DOWN falls through here after storing the start point, so the ScrollView still
		// does its own down handling.
		default:
			result = super.onInterceptTouchEvent(ev);
			break;
		}
		return result;
	}

	public interface ScrollListener {
		void onScrolled(int scrollY);
	}

	/**
	 * The listener gets the new vertical scroll position on every scroll change.
	 */
	public void setOnScrollListener(ScrollListener listener) {
		this.scrollListener = listener;
	}

	// l = scrollX; // Current horizontal scroll origin.
	// t = scrollY; // Current vertical scroll origin.
	// oldl = oldScrollX; // Previous horizontal scroll origin.
	// oldt = oldScrollY; // Previous vertical scroll origin
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (scrollListener != null)
			scrollListener.onScrolled(t);
		// While direction 0 is set and the pager shows, contentLayout's top margin follows 0.6 of
		// each scroll step, capped at stickyMargin. A 50 px scroll down (oldt - t = -50) reduces
		// the margin by 30.
		if (scrollDirection == 0 && isImageVisible()) { // 向上滚动布局部分
			MarginLayoutParams params = (MarginLayoutParams) contentLayout.getLayoutParams();
			int topMargin = params.topMargin;
			int y = (int) ((oldt - t) * 0.6f);
			if (topMargin + y > stickyMargin)
				setContentTop(stickyMargin);
			else
				setContentTop(topMargin + y);

		}
		Log.d("dddddd", "l, t, oldl, oldt          ;" + t + ";" + oldt);
		// Reaching scroll position 0 snaps the content back to stickyMargin and clears the image
		// padding left by any stretch.
		if (t == 0) {
			atScrollTop = true;
			setContentTop(stickyMargin);
			imageContainer.setPadding(0, 0, 0, 0);
		} else {
			atScrollTop = false;
		}
		// The same update as for direction 0; both blocks are checked on each scroll, but only one
		// can match.
		if (scrollDirection == 1 && isImageVisible()) {
			MarginLayoutParams params = (MarginLayoutParams) contentLayout.getLayoutParams();
			int topMargin = params.topMargin;
			Log.d("dddddd", "topMargin2          " + topMargin);
			int y2 = (int) ((oldt - t) * 0.6f);
			if (topMargin + y2 > stickyMargin)
				setContentTop(stickyMargin);
			else
				setContentTop(topMargin + y2);
		}
	}

	/**
	 * Repeats the pull handling of dispatchTouchEvent without the 300 px threshold, for events
	 * that reach this view itself. On release it also sets the container background through
	 * setImageMaskAlpha or setImageTint.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) { // 向下放大拉伸布局的接口
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = (int) ev.getY();
			Log.d("dddddd", "ACTION_DOWN          " + touchStartY);
			atTop = !(backTopText.getVisibility() == View.VISIBLE);
		// No break after ACTION_DOWN, so the move code runs too. deltaY is 0 because touchStartY
		// was just set, so only deltaY is reset and no branch fires.
		case MotionEvent.ACTION_MOVE:
			deltaY = (int) (ev.getY() - touchStartY);
			if (hasPhotos && deltaY > 0 && atScrollTop && atTop && isImageVisible() && isHeaderShown()) {// 当图片可见时向下拖动
				if (deltaY < quarterHeight) {
					currentOffset = (int) (deltaY * 0.4f);// 偏移
					setImagePadding(currentOffset, stickyMargin);
				} else {
					currentOffset = (int) ((deltaY - screenHeight / 4) * 0.2f) + (int) (screenHeight / 4 * 0.4f);
					if (currentOffset > maxOffset)
						currentOffset = maxOffset;
					setImagePadding(currentOffset, stickyMargin);
				}
			}
			if (atTop && isImageVisible() && deltaY < 0) {
				scrollDirection = 0;
			} else if (atTop && !isHeaderShown() && deltaY > 0) {
				scrollDirection = 1;
			}
			if (deltaY < 0 && !atTop) {
				lastDelta = deltaY;
				pulled = true;
				deltaY = Math.abs(deltaY);
				if (deltaY < quarterHeight) {
					currentOffset = (int) (deltaY * 0.4f);// 偏移比例
					currentOffset = maxOffset - currentOffset;
					setImagePadding(currentOffset, stickyMargin);
				} else {
					currentOffset = (int) ((deltaY - screenHeight / 4) * 0.2f) + (int) (screenHeight / 4 * 0.4f);
					if (currentOffset > maxOffset)
						currentOffset = maxOffset;
					currentOffset = maxOffset - currentOffset;
					setImagePadding(currentOffset, stickyMargin);
				}

			}
			break;
		case MotionEvent.ACTION_UP:
			// Unlike the release branch in dispatchTouchEvent, this one also needs expanded to be
			// false.
			if (hasPhotos && deltaY > 0 && atScrollTop && atTop && isHeaderShown() && !expanded) {

				if (currentOffset < maxOffset) {
					ValueAnimator anim = ValueAnimator.ofFloat(currentOffset, maxOffset);
					anim.addUpdateListener(new ScrollOffsetListener(this));
					anim.setDuration(300);
					anim.start();
				}
				setImageMaskAlpha(topAlpha);
				showDetailLayout();
			}
			if (lastDelta < 0 && !atTop && pulled) {
				pulled = false;
				if (currentOffset > 0) {
					ValueAnimator anim = ValueAnimator.ofFloat(currentOffset, 0);
					anim.addUpdateListener(new ScrollOffsetResetListener(this));
					anim.setDuration(300);
					anim.start();
				}
				setImageTint(bottomAlpha);
				restoreLayout();
			}

			break;
		}
		// While a pull-down stretch applies, the event is consumed without letting the ScrollView
		// scroll. In collapsed mode it goes to the ScrollView; in expanded mode it is consumed and
		// the view does not scroll.
		if (atScrollTop && atTop && isImageVisible() && isHeaderShown() && deltaY > 0) {
			return true;
		} else if (atTop) {
			return super.onTouchEvent(ev);
		}
		return true;
	}

	public boolean isHeaderShown() {
		MarginLayoutParams params = (MarginLayoutParams) contentLayout.getLayoutParams();
		// The threshold is 1 dp below stickyMargin, so this is true at rest and while stretched,
		// and false once onScrollChanged has moved the content up by more than about 1 dp.
		return (params.topMargin >= dpToPx(context, 249));
	}

	public boolean isImageVisible() {
		Rect r = new Rect();
		this.getHitRect(r);
		// getLocalVisibleRect reports whether any part of the pager is on screen; that boolean is
		// the result.
		return viewPager.getLocalVisibleRect(r);
	}

	public void restoreLayout() {

		// Switches to collapsed mode. Hiding both back texts makes atTop true on the next touch;
		// the tab strip and page counter are hidden and the total counter and title-bar controls
		// shown. The image offset is left alone, so callers animate it separately.
		expanded = false;
		topLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		backTopText.setVisibility(View.GONE);
		backBottomText.setVisibility(View.GONE);
		activity.topRightLayout.setVisibility(View.VISIBLE); // 主标题内容
		indicatorScroll.setVisibility(View.GONE);
		// The share button comes back only when the activity allows sharing.
		if (activity.shareEnabled) {
			activity.shareButton.setVisibility(View.VISIBLE);
		}
		activity.collectButton.setVisibility(View.VISIBLE);
		activity.saveButton.setVisibility(View.GONE);
		pageNumText.setVisibility(View.GONE);
		totalNumText.setVisibility(View.VISIBLE);

		activity.buildTopName.setText("");
		activity.headerLayout.setBackgroundResource(R.mipmap.title_bg);
		activity.backButton.setBackground(activity.getResources().getDrawable(R.mipmap.buliding_back_bg));
		activity.buildTopName.setTextColor(Color.WHITE);
	}

	public void showDetailLayout() {
		// Reverse of restoreLayout and the place where expanded becomes true; it sends the app
		// event on every run.
		activity.sendAppEvent(activity, "PAGE_LPXQ", "EVENT_LPXC");
		expanded = true;
		activity.buildTopName.setTextColor(Color.BLACK);
		activity.buildTopName.setText(activity.buildingInfo.getEstate().getName());
		activity.headerLayout.setBackgroundColor(Color.rgb(255, 255, 255));
		activity.backButton.setBackground(activity.getResources().getDrawable(R.mipmap.a_back));

		pageNumText.setVisibility(View.VISIBLE);
		totalNumText.setVisibility(View.GONE);
		activity.collectButton.setVisibility(View.GONE);
		activity.saveButton.setVisibility(View.VISIBLE);
		backTopText.setVisibility(View.VISIBLE);

		indicatorScroll.setVisibility(View.VISIBLE);
		activity.topRightLayout.setVisibility(View.GONE); // 主标题内容
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// backBottomText sits 90 dp above the bottom of the screen height given to setSizes; 1600
		// px at density 2 gives a top margin of 1420.
		params.setMargins(0, screenHeight - dpToPx(context, 90), 0, 0);
		backBottomText.setLayoutParams(params);
		backBottomText.setVisibility(View.VISIBLE);
	}

	public void setImagePadding(int topPadding, int margin) {  // 顶部空白区域和图片高度
		// A padding p makes the container 2p + margin tall and puts the content 2 px below it. For
		// p = 140 and margin 500, the height is 780 and the content top is 782.
		imageContainer.setPadding(0, topPadding, 0, 0);
		imageContainer.getLayoutParams().height = topPadding + topPadding + margin;
		setContentTop(topPadding + topPadding + margin + 2);
		requestLayout();
	}

	public void setContentTop(int top) {
		// Replaces contentLayout's layout params with new wrap-content ones whose only setting is
		// this top margin.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(0, top, 0, 0);
		contentLayout.setLayoutParams(params);
	}

	public int dpToPx(Context context, float dp) {
		// Rounds to the nearest pixel: 250 dp at density 3.0 gives 750.5, which truncates to 750.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 创建图片适配器
	 *
	 */
	class ImagePagerAdapter extends PagerAdapter {
		final MyTwoScrollView scrollView = MyTwoScrollView.this;

		@Override
		public int getCount() {
			// No page views gives a count of 0.
			return imageViews != null && imageViews.size() > 0 ? imageViews.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// With photos, each instantiation starts a load of the matching allImages URL into its
			// kept view and sets a tap that toggles between the expanded and collapsed modes.
			if (hasPhotos) {
				ImageLoader.getInstance().displayImage(allImages.get(position).getPathUrl(),
						imageViews.get(position), loupanOptions, releaseListener);
				imageViews.get(position).setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						if (expanded) {
							collapseHeader();
						} else {
							expandHeader();
						}
					}
				});
			}
			container.addView(imageViews.get(position));
			return imageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; it stays in imageViews and is added back when the page is
			// instantiated again.
			container.removeView(imageViews.get(position));
		}
	}

}
