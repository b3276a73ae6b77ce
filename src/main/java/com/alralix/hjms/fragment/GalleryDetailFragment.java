/*
 * Shows the photos of one category of a building in a swipeable pager, with a name label and a
 * "n/total" counter. Loading waits until the view exists and the page is visible to the user. It
 * then reads the arguments, splits the photos into lists by type 1–5, picks the list matching
 * categoryId in an AsyncTask, and builds one ImageView per photo for PhotoPagerAdapter. Pages load
 * from a saved local bitmap or through imageLoader, depending on isDownload. isDownload, estateId
 * and currentImageUrl are static, so all instances share them.
 */
package com.alralix.hjms.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.R;
import com.alralix.hjms.chat.bitmap.BitmapSaveHelper;
import com.alralix.hjms.model.BuildingDetailInfo;
import com.alralix.hjms.model.ImageBean;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.LoadResult;
import com.alralix.hjms.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GalleryDetailFragment extends BaseFragment implements ViewPager.OnPageChangeListener,ImageOptions{
	private int screenWidth;
	private RelativeLayout contentLayout;
	private TextView categoryNameView;
	private TextView photoNumberView;
	private ViewPager viewPager;
	private ProgressBar progressBar;
	private PhotoPagerAdapter pagerAdapter;
	private List<ImageView> imageViews;
	List<ImageBean> currentPhotos;
	private int currentPosition=0;
	private int categoryId;
	private BuildingDetailInfo galleryImage;
	private Context context;
	private View rootView4; 
	private String photoCountText;
	private List<ImageBean> type1Photos;
	private List<ImageBean> type2Photos;
	private List<ImageBean> type3Photos;
	private List<ImageBean> type4Photos;
	private List<ImageBean> type5Photos;
	/**
	 * Static, so the instance that read its arguments last sets these for every instance.
	 */
	private static Boolean isDownload;
	private static String estateId;
	public static String currentImageUrl;
	
	/**
	 * Loading starts only when both flags are true.
	 */
	private boolean viewCreated,visibleToUser;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(this.getUserVisibleHint()) {
			visibleToUser = true;
			loadIfReady();
		} else {
			visibleToUser = false;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView4 = inflater.inflate(R.layout.gallery_detail_fragment, null);
		context = getActivity();
		viewCreated = true;
		
		startLoadingIfReady();
		
	    return rootView4;
	}
	
	private void loadIfReady() {
		startLoadingIfReady();
	}

	// loads only once the view exists and the page is visible
	private void startLoadingIfReady() {
		if(viewCreated && visibleToUser) {
			readArguments();
			initViews();
			startLoading();
		}
	}
	
	/**
	 * "categroyId" is stored as a string and parsed, so a non-numeric value throws. Photos whose
	 * type is outside 1–5 are dropped. Types 1, 1, 3 and 7 give two type-1 photos, one type-3
	 * photo and a count of "3".
	 */
	private void readArguments() {
		Bundle args = getArguments();
		categoryId = Integer.parseInt(args.getString("categroyId"));
		galleryImage = (BuildingDetailInfo) args.getSerializable("galleryImage");
		isDownload = args.getBoolean("isDownload");
		estateId = args.getString("estateId");
		type1Photos = new ArrayList<ImageBean>();
		type2Photos = new ArrayList<ImageBean>();
		type3Photos = new ArrayList<ImageBean>();
		type4Photos = new ArrayList<ImageBean>();
		type5Photos = new ArrayList<ImageBean>();
		if (galleryImage.getPhotoList()!=null && galleryImage.getPhotoList().size()>0) {
			for (int i=0;i<galleryImage.getPhotoList().size();i++) {
				ImageBean photo = galleryImage.getPhotoList().get(i);
				switch (Integer.valueOf(photo.getType())) {
				case 1:
					type1Photos.add(photo);
					break;
				case 2:
					type2Photos.add(photo);
					break;
				case 3:
					type3Photos.add(photo);
					break;
				case 4:
					type4Photos.add(photo);
					break;
				case 5:
					type5Photos.add(photo);
					break;
				}
			}
		}
		photoCountText = ""+(type1Photos.size()+type2Photos.size()+type3Photos.size()+type4Photos.size()+type5Photos.size());
	}
	
	/**
	 * The content area is as wide as the screen and three quarters as tall; a 1080px screen gives
	 * 810px.
	 */
	private void initViews() {
		contentLayout = (RelativeLayout) rootView4.findViewById(R.id.rl_main_galley);
		screenWidth = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
		params.width = screenWidth;
		params.height = screenWidth*3/4;
		contentLayout.setLayoutParams(params);
		
		categoryNameView = (TextView) (rootView4.findViewById(R.id.tv_image_categroy_name));
		photoNumberView = (TextView) (rootView4.findViewById(R.id.image_number));
		viewPager = (ViewPager) (rootView4.findViewById(R.id.image_pager));
		progressBar = (ProgressBar) (rootView4.findViewById(R.id.progressbar));
	}
	
	private void startLoading() {
		viewPager.setOnPageChangeListener(this);
		new LoadImagesTask().execute();
	}
	
	/**
	 * The background step only picks one of the prepared lists. A categoryId outside 1–5 leaves
	 * currentPhotos as it was (null on the first load), so showResult shows a toast instead of the
	 * pager.
	 */
	class LoadImagesTask extends AsyncTask<Void,  Object, LoadResult>{

		@Override
		protected LoadResult doInBackground(Void... params) {
			LoadResult result;
			try {
				switch (categoryId) {
				case 1:
					currentPhotos = new ArrayList<ImageBean>();
					currentPhotos = type1Photos;
					Log.d("imageList111", ""+currentPhotos.size());
					break;
				case 2:
					currentPhotos = new ArrayList<ImageBean>();
					currentPhotos = type2Photos;
					Log.d("imageList222", ""+currentPhotos.size());
					break;
				case 3:
					currentPhotos = new ArrayList<ImageBean>();
					currentPhotos = type3Photos;
					Log.d("imageList333", ""+currentPhotos.size());
					break;
				case 4:
					currentPhotos = new ArrayList<ImageBean>();
					currentPhotos = type4Photos;
					break;
				case 5:
					currentPhotos = new ArrayList<ImageBean>();
					currentPhotos = type5Photos;
					break;
				}
				
				result = LoadResult.OK;
			} catch (Exception e) {
				e.printStackTrace();
				result = LoadResult.FAILED;
			}
			
			
			return result;
		}

		@Override
		protected void onPostExecute(LoadResult result) {
			showResult(result);
		}
		
		/**
		 * Runs on the UI thread from onPostExecute; the progress bar is hidden whatever the
		 * result.
		 */
		protected void showResult(LoadResult result) {
			progressBar.setVisibility(View.GONE);
			switch (result) {
			case OK:
				if(currentPhotos != null && currentPhotos.size() > 0) {
					populatePager();
				} else {
					showToast("\u76f8\u518c\u5185\u6ca1\u6709\u56fe\u7247");
				}
				break;
			case FAILED:
				showToast("\u76f8\u518c\u52a0\u8f7d\u5931\u8d25");
				break;
			}
			super.onPostExecute(result);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * The image list must be filled before the adapter is set, because instantiateItem looks up
	 * views by position. Each view is tagged with its photo URL, and showPhoto(0) fills the labels
	 * for the first page.
	 */
	private void populatePager() {
		try {
			LayoutInflater inflater = this.getActivity().getLayoutInflater();
			imageViews = new ArrayList<ImageView>();
			for (int i = 0; i < currentPhotos.size(); i++) {
				ImageBean photo = currentPhotos.get(i);
				ImageView iv_Photo=(ImageView) inflater.inflate(R.layout.gallery_detail_image, null);
				iv_Photo.setTag(photo.getPathUrl());
				imageViews.add(iv_Photo);
			}
			showPhoto(0);
			
			pagerAdapter = new PhotoPagerAdapter();
			viewPager.setAdapter(pagerAdapter);
			pagerAdapter.notifyDataSetChanged();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		showPhoto(position);
	}
	
	/**
	 * The bounds check skips positions beyond the list. The sum is worked out before the string
	 * join, so position 2 of 5 reads "3/5". The shown photo's URL is kept in the static
	 * currentImageUrl.
	 */
	private void showPhoto(int position) {
		if((currentPhotos != null) && (currentPhotos.size() > position)) {
			currentImageUrl = currentPhotos.get(position).getPathUrl();
			categoryNameView.setText(currentPhotos.get(position).getPhotoName());
			photoNumberView.setText(position+1+"/"+currentPhotos.size());
		}
	}

	class PhotoPagerAdapter extends PagerAdapter {
		final GalleryDetailFragment fragment = GalleryDetailFragment.this;

		@Override
		public int getCount() {
			// Zero when no list has been picked yet, so the pager shows nothing.
			return ((currentPhotos != null) && (currentPhotos.size() > 0)) ? currentPhotos.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if (isDownload) {
				imageViews.get(position).setImageBitmap(BitmapSaveHelper.loadBitmap(currentPhotos.get(position).getPathUrl(), 3,estateId));
			} else {
				imageLoader.displayImage(ToastUtil.getSizedImageUrl(currentPhotos.get(position).getPathUrl(),"_1200x900"), imageViews.get(position), ImageOptions.buildingDetailOptions);
			}
			imageViews.get(position).setOnClickListener(new GalleryImageClickListener(this,position));
			container.addView(imageViews.get(position));
			return imageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			imageViews.get(position).setImageBitmap(null);
			container.removeView(imageViews.get(position));
		}
	}
}
