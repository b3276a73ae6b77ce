/*
 * Shows the photos from a saved list in a pager and lets the user mark which ones are selected.
 * loadSelectedPhotos reads that list from externalResDirPath/suggimage/selects.txt with an
 * ObjectInputStream that accepts only list and String classes. The intent supplies the current
 * selection, the start page, the maximum count and the total used in the title. checkedStates
 * holds one flag per list position. PhotoLookCheckListener and PhotoPageChangeListener are both
 * given this activity. On "done", selectedPhotos is brought in line with the flags and returned
 * with result code 3355.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.callback.AppConstants;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PhotoLookPhotoActivity extends BaseActivity implements ImageOptions{

	/**
	 * Sent in place of RESULT_OK, so the caller must test for this value.
	 */
	private final static int RESULT_CODE_PHOTOS = 3355;
	private ImageView leftButton;
	private LinearLayout rightContainer;

	LinearLayout includeLayout;
	RelativeLayout rootLayout;
	TextView titleView;
	CheckBox checkBox;
	TextView rightButton;
	PhotoPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	/**
	 * Taken once from the intent list, for the button label.
	 */
	int selectedCount;

	/**
	 * Overwritten each time the pager calls getCount.
	 */
	int photoCount;

	private int albumPhoto;// 传递过来照片总数
	
	
	/**
	 * The intent's list; onClick changes it in place and sends it back.
	 */
	List<String> selectedPhotos;
	List<String> allPhotos = new ArrayList<String>();
	int maxNum;
	/**
	 * Same paths in the same order as allPhotos, so pager position i and checkedStates key i refer
	 * to the same photo.
	 */
	List<String> displayPhotos = new ArrayList<String>();
	LinearLayout placeholderLayout = null;
	boolean initialized = false;
	Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
	int startIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.look_photo);
		initViews();
	}

	private List<String> loadSelectedPhotos() {
		String path = AppConstants.externalResDirPath+ "/" + "suggimage/selects.txt";
		List<String> selects = new ArrayList<String>();
		File file = new File(path);
		// A missing file gives an empty list, and so no pages.
		if (!file.exists()) {
			return selects;
		}

		FileInputStream fi = null;
		ObjectInputStream oi = null;
		try {
			fi = new FileInputStream(path);
			// resolveClass rejects every class except ArrayList, LinkedList and String with
			// InvalidClassException; the IOException catch below handles it, and the method
			// returns an empty list.
			oi = new ObjectInputStream(fi) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					String name = desc.getName();
					if (!ArrayList.class.getName().equals(name)
							&& !LinkedList.class.getName().equals(name)
							&& !String.class.getName().equals(name)) {
						throw new InvalidClassException(name, "Unexpected class");
					}
					return super.resolveClass(desc);
				}
			};
			Object read = oi.readObject();
			// Anything other than a List leaves the empty list in place.
			if (read instanceof List) {
				selects = (List<String>) read;
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			// streams are closed whether or not the read succeeded
			try {
				// Closing oi also closes fi, so fi is closed directly only when oi was never
				// created.
				if (oi != null) {
					oi.close();
				} else if (fi != null) {
					fi.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return selects;
	}

	private void initViews() {

		viewPager = (ViewPager) findTypedView(R.id.vp_look_photo);
		checkBox = (CheckBox) findTypedView(R.id.cb_look_photo);
		includeLayout = (LinearLayout) findTypedView(R.id.include_look);
		rootLayout = (RelativeLayout) findTypedView(R.id.rl_look_photo);

		leftButton = (ImageView) findTypedView(R.id.iv_header_left);
		titleView = (TextView) findTypedView(R.id.tv_header_middle);
		rightButton = (TextView) findTypedView(R.id.tv_header_right);
		rightContainer = (LinearLayout) findTypedView(R.id.ll_header_right);
		leftButton.setVisibility(View.VISIBLE);
		rightContainer.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		allPhotos = this.loadSelectedPhotos();
		// Used only as the title denominator; defaults to 0.
		albumPhoto=getIntent().getIntExtra("album_photo", 0);
		startIndex = getIntent().getIntExtra("index", 0);
		maxNum = getIntent().getIntExtra("mMaxNum", 0);
		// The caller must pass "selects", because size() is called on it directly.
		selectedPhotos = getIntent().getStringArrayListExtra("selects");
		selectedCount = selectedPhotos.size();

		// With 2 selected and mMaxNum 9, the label reads 完成(2/9).
		rightButton.setText("完成(" + selectedCount + "/" + maxNum + ")");

		for (int i = 0; i < allPhotos.size(); i++) {
			// contains compares path strings with equals.
			if (selectedPhotos.contains(allPhotos.get(i))) {
				checkedStates.put(i, true);
				
			} else {
				checkedStates.put(i, false);
			}
			displayPhotos.add(allPhotos.get(i));
		}

		setupAdapter();
		initListeners();

		// The title is 1-based: startIndex 0 with albumPhoto 12 shows "1/12".
		titleView.setText((startIndex + 1) + "/" + albumPhoto);
		// The listener is attached before the initial state is set, so checking the box for a
		// selected start photo also reaches it.
		checkBox.setOnCheckedChangeListener(new PhotoLookCheckListener(PhotoLookPhotoActivity.this));

		// startIndex must be a valid position; otherwise get returns null and unboxing throws.
		if (checkedStates.get(startIndex)) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}

	}

	private void setupAdapter() {
		pagerAdapter = new PhotoPagerAdapter(displayPhotos);
		viewPager.setAdapter(pagerAdapter);
		// Set after the adapter, so the start page exists.
		viewPager.setCurrentItem(startIndex);
	}

	public void initListeners() {
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new PhotoPageChangeListener(PhotoLookPhotoActivity.this));
	
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.iv_header_left:
			PhotoLookPhotoActivity.this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.tv_header_right:
			Intent data=new Intent();
			// Keys run from 0 to size - 1, matching allPhotos indices. Paths outside allPhotos
			// stay selected. E.g. selected [a] with flags {0:a false, 1:b true} ends as [b].
			for (int i = 0; i < checkedStates.size(); i++) {
				
				LogUtil.verbose("photoMap.get(i)",""+checkedStates.get(i)+"");
				if (checkedStates.get(i)) {
					if (!(selectedPhotos.contains(allPhotos.get(i)))) {
						selectedPhotos.add(allPhotos.get(i));
					}
				} else {
					if ((selectedPhotos.contains(allPhotos.get(i)))) {
						selectedPhotos.remove(allPhotos.get(i));
					}
				}
			}
			// The cast holds because the list came from getStringArrayListExtra.
			data.putStringArrayListExtra("RESULT_PHOTOS",(ArrayList<String>)selectedPhotos);
			setResult(RESULT_CODE_PHOTOS,data);
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		}
	}

	/**
	 * Builds one ImageView per page from the given path list.
	 */
	class PhotoPagerAdapter extends PagerAdapter {

		private List<String> photoPaths;

		public PhotoPagerAdapter(List<String> photoPaths) {
			this.photoPaths = photoPaths;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			// Each page's key object is its ImageView itself.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(params);

			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			container.addView(imageView);
			imageLoader.displayImage("file://" + photoPaths.get(position), imageView, roundedSmallOptions);
			// Here this is the adapter, not the activity.
			imageView.setOnClickListener(new ToggleBarClickListener(this));

			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem added.
			container.removeView(((ImageView) object));
		}

		@Override
		public int getCount() {
			// A null list gives 0 pages.
			photoCount = photoPaths == null ? 0 : photoPaths.size();
			return photoCount;
		}

	}

}
