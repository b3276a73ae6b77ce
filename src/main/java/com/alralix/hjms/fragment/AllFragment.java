/*
 * Computes mortgage repayments for two combined loans, a fund loan and a business loan, each with
 * its own amount, annual rate and term, and sends the results as app-local broadcasts. The
 * calculate button reads the input fields, fills in defaults for empty ones, and computes both
 * equal-installment and equal-principal figures. It stores the equal-principal figures in fields
 * so that the second tab can broadcast them again later. Three picker popups (down-payment ratio,
 * fund years, business years) share pickerMode, ratioPopup and onClick, and their OK button writes
 * into the fields and labels that the calculation reads. The two-page result pager is built on the
 * first calculation.
 */
package com.alralix.hjms.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.SinglePagerAdapter;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.view.FitViewPager;
import com.alralix.hjms.view.PickerView;
import com.lidroid.xutils.ViewUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener both for its own views and for the OK and cancel buttons of every
 * picker popup, so onClick tells them apart only by view id.
 */
public class AllFragment extends BaseFragment implements View.OnClickListener
{
	// 界面组件
	LinearLayout showLayout;
	View distanceView;
	private Button beginCalculateButton;
	private Button resetButton;
	private RelativeLayout equityInterestLayout;
	private TextView equityInterestText;
	private ImageView equityInterestIcon;
	private RelativeLayout equityPrincipalLayout;
	private TextView equityPrincipalText;
	private ImageView equityPrincipalIcon;
	private LinearLayout businessYearLayout;
	private TextView businessYearText;
	private LinearLayout actionMenuLayout;
	private LinearLayout paymentRatioLayout;
	private LinearLayout fundYearLayout;
	private TextView fundYearText;
	private TextView ratioText;
	protected int spareCountA;
	protected float spareRateA;
	protected float baseRateTotal;
	private LinearLayout tipLayout;
	private TextView tipText;
	LinearLayout menuLayout;
	ScrollView houseScrollView;
	EditText fundsCountEdit;
	EditText businessCountEdit;
	View housePriceView;
	EditText housePriceEdit;
	EditText payMoneyEdit;
	EditText baseRateEdit;
	EditText businessRateEdit;
	TextView totalMoneyText;
	private View popupView;
	private Button ratioCancelButton;
	private Button ratioOkButton;
	TextView pickTitleText;
	private PickerView picker;
	/**
	 * Records which picker opened the shared popup: 1 for down-payment ratio, 2 for fund-loan
	 * years, 3 for business-loan years. The OK branch of onClick uses it to decide which field
	 * receives the choice.
	 */
	private int pickerMode;
	/**
	 * Holds only the most recently opened picker popup; each show method replaces it, and the
	 * cancel and OK cases dismiss whatever it holds.
	 */
	private PopupWindow ratioPopup = null;
	private PopupWindow tipPopup = null;
	private FitViewPager pager;
	private SinglePagerAdapter pagerAdapter;

	// 控制类
	InputMethodManager inputMethodManager;
	/**
	 * Filled by initPager on the first calculation only; index 0 is the equal-installment page and
	 * index 1 the equal-principal page, matching the setCurrentItem calls in onClick.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	DecimalFormat moneyFormat = new DecimalFormat("##0.00");
	/**
	 * Rounding is set to FLOOR in onCreateView, so a loan amount of 29.9 is written into its field
	 * as 29.
	 */
	DecimalFormat integerFormat = new DecimalFormat("##0");
	/**
	 * US symbols keep the decimal separator a point in every locale, since the down-payment text
	 * it produces is later read back with Double.parseDouble.
	 */
	DecimalFormat rateFormat = new DecimalFormat("0.0000", new DecimalFormatSymbols(Locale.US));
	/**
	 * Current choice of the down-payment picker; the placeholder 首付比 means no ratio and yields a
	 * zero down payment on OK.
	 */
	String selectedRatioText = "首付比";
	/**
	 * Picker values carry a two-character prefix before the number; OK strips it with
	 * substring(2), leaving text such as 20年 for the term labels.
	 */
	String fundYearText2 = "年限20年";
	String businessYearText2 = "年限20年";
	int tempIndexA = 0;
	int tempIndexB = 0;
	int tempIndexC = 0;
	int tempIndexD = 0;
	double totalAmount;
	/**
	 * Cleared after the first calculation so the pager and its two child fragments are built only
	 * once.
	 */
	private boolean firstCalculate = true;
	String repayMode = "";
	/**
	 * Results kept after a calculation so the equal-principal tab can resend them. The Wan fields,
	 * totalRepayment, remainingPrincipal, totalInterest and principalTotal are in units of 10,000;
	 * the monthly figures are in the amount fields' value times 10,000.
	 */
	float houseTotalWan;
	float loanTotalWan;
	float totalRepayment;
	float remainingPrincipal;
	float downPayment;
	float totalInterest;
	float principalTotal;
	/**
	 * Months of the shorter of the two terms, or of the common term when both match.
	 */
	int totalMonths;
	float firstMonthlyPayment;
	float lastMonthlyPayment;
	float finalMonthlyPayment;
	float monthlyDecrease;
	/**
	 * Bundle key under which the target request code survives a state save.
	 */
	private final String resultKey = "result";
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The request code is stored first, then the target fragment is detached before the
		// superclass saves state; onCreate restores the code with a null target.
		outState.putInt(resultKey, getTargetRequestCode());
		setTargetFragment(null, -1);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a bundle from an earlier save holds the key; a fresh creation leaves the target
		// untouched.
		if (null != savedInstanceState && savedInstanceState.containsKey(resultKey)) {
			setTargetFragment(null, savedInstanceState.getInt(resultKey));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// A view inflated earlier is returned as is, so injection, view lookup and listener
		// binding run once per fragment instance even when onCreateView is called again.
		if (rootView != null)
		{
			return rootView;
		}
		rootView = inflater.inflate(R.layout.all_fragment, container, false);
		ViewUtils.inject(this, rootView);
		integerFormat.setRoundingMode(RoundingMode.FLOOR);
		inputMethodManager = (InputMethodManager) hostActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		initViews();
		bindListeners();
		return rootView;
	}

	private void initViews()
	{
		showLayout = (LinearLayout) findView(R.id.ll_all_show);
		distanceView = findView(R.id.v_all_distance);
		beginCalculateButton = (Button) findView(R.id.btn_all_begin_calculate);
		resetButton = (Button) findView(R.id.btn_all_reset_calculate);
		housePriceEdit = (EditText) findView(R.id.et_all_house_price);
		housePriceView = findView(R.id.v_all_house_price);
		payMoneyEdit = (EditText) findView(R.id.et_all_pay_money);
		baseRateEdit = (EditText) findView(R.id.et_all_base_rate);
		businessRateEdit = (EditText) findView(R.id.et_all_business_bate);
		totalMoneyText = (TextView) findView(R.id.et_all_total_money);
		equityInterestLayout = (RelativeLayout) findView(R.id.ll_all_equity_interest);
		equityInterestText = (TextView) findView(R.id.tv_all_equity_interest);
		equityInterestIcon = (ImageView) findView(R.id.iv_all_equity_interest);
		equityPrincipalLayout = (RelativeLayout) findView(R.id.ll_all_equity_principal);
		equityPrincipalText = (TextView) findView(R.id.tv_all_equity_principal);
		equityPrincipalIcon = (ImageView) findView(R.id.iv_all_equity_principal);
		paymentRatioLayout = (LinearLayout) findView(R.id.ll_all_payment_ratio);
		ratioText = (TextView) findView(R.id.tv_all_ratio);
		fundYearLayout = (LinearLayout) findView(R.id.ll_all_fund_year);
		actionMenuLayout = (LinearLayout) findView(R.id.ll_all_menu);
		fundYearText = (TextView) findView(R.id.tv_all_fund_year);
		businessYearLayout = (LinearLayout) findView(R.id.ll_all_business_year);
		businessYearText = (TextView) findView(R.id.tv_all_business_year);
		fundsCountEdit = (EditText) findView(R.id.et_all_funds_counts);
		businessCountEdit = (EditText) findView(R.id.et_all_business_counts);
		pager = (FitViewPager) findView(R.id.mvp_all);
		// These two views are looked up in the host activity's layout, not in this fragment's
		// root, so the activity must contain ll_menu and sl_house.
		menuLayout = (LinearLayout) getActivity().findViewById(R.id.ll_menu);
		houseScrollView = (ScrollView) getActivity().findViewById(R.id.sl_house);
		// Making the container focusable lets it take focus away from the edit fields; clicking it
		// hides the keyboard in onClick.
		showLayout.setFocusable(true);
		showLayout.setFocusableInTouchMode(true);
	}

	private void initPager()
	{
		AllInterestFragment allInterestFragment = new AllInterestFragment();
		AllPrincipalFragment allPrincipalFragment = new AllPrincipalFragment();
		fragments.add(allInterestFragment);
		fragments.add(allPrincipalFragment);
		pagerAdapter = new SinglePagerAdapter(getChildFragmentManager(),
				fragments);
		pager.setAdapter(pagerAdapter);
		// Swiping is turned off, so pages change only through the two tab layouts in onClick.
		pager.setNoScroll(true);
		pager.setCurrentItem(0);
	}

	private void bindListeners()
	{
		beginCalculateButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		equityInterestLayout.setOnClickListener(this);
		equityPrincipalLayout.setOnClickListener(this);
		equityInterestIcon.setOnClickListener(this);
		equityPrincipalIcon.setOnClickListener(this);
		paymentRatioLayout.setOnClickListener(this);
		fundYearLayout.setOnClickListener(this);
		showLayout.setOnClickListener(this);
		businessYearLayout.setOnClickListener(this);
		// Each input field gets its own focus listener and text watcher, and every one of them
		// holds a reference to this fragment.
		housePriceEdit.setOnFocusChangeListener(new AllFocusListener(this));
		housePriceEdit.addTextChangedListener(new AllPriceWatcher(this));
		baseRateEdit.setOnFocusChangeListener(new AllRateFocusListener(this));
		baseRateEdit.addTextChangedListener(new AllRateWatcher(this));
		businessRateEdit
				.setOnFocusChangeListener(new AllDiscountFocusListener(this));
		businessRateEdit.addTextChangedListener(new AllDiscountWatcher(this));
		fundsCountEdit.setOnFocusChangeListener(new AmountFocusListener(this));
		fundsCountEdit.addTextChangedListener(new AmountTextWatcher(this));
		businessCountEdit.setOnFocusChangeListener(new SearchFocusListener(this));
		businessCountEdit.addTextChangedListener(new AllQuantityWatcher(this));
	}

	/**
	 * Builds a new popup on each call: flag 0 shows the equal-installment text, and any other
	 * value shows the equal-principal text.
	 */
	public void showTip(View view, int flag)
	{
		tipLayout = (LinearLayout) LayoutInflater.from(hostActivity).inflate(
				R.layout.house_dialog, null);
		tipText = (TextView) tipLayout.findViewById(R.id.tv_house_dialog);
		if (flag == 0)
		{
			tipText.setText("月还款额固定，所还总利息较多，适合收入稳定者。");
		} else
		{
			tipText.setText("每月还款额递减，所还总利息较低，前期还款额较大。");
		}
		// Measuring with UNSPECIFIED gives the layout its natural height, which becomes the popup
		// height; the width is fixed at half the screen.
		tipLayout.measure(MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED));
		tipPopup = new PopupWindow(tipLayout,
				getResources().getDisplayMetrics().widthPixels / 2,
				tipLayout.getMeasuredHeight());
		tipPopup.setFocusable(true);
		tipPopup.setBackgroundDrawable(new BitmapDrawable());
		tipPopup.showAsDropDown(view, 0, 0);
		tipPopup.setOutsideTouchable(true);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		// Every case that opens a picker or calculates first hides the keyboard from all five
		// input fields; this case only hides it.
		case R.id.ll_all_show:
			inputMethodManager.hideSoftInputFromWindow(
					housePriceEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					fundsCountEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					businessCountEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					baseRateEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					businessRateEdit.getWindowToken(), 0);
			break;
		case R.id.ll_all_payment_ratio:
			inputMethodManager.hideSoftInputFromWindow(
					housePriceEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					fundsCountEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					businessCountEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					baseRateEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					businessRateEdit.getWindowToken(), 0);
			showRatioPicker(view);
			break;
		case R.id.ll_all_fund_year:
			inputMethodManager.hideSoftInputFromWindow(
					housePriceEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					fundsCountEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					businessCountEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					baseRateEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					businessRateEdit.getWindowToken(), 0);
			showFundYearPicker(view);
			break;
		case R.id.ll_all_business_year:
			inputMethodManager.hideSoftInputFromWindow(
					housePriceEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					fundsCountEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					businessCountEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					baseRateEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					businessRateEdit.getWindowToken(), 0);
			showBusinessYearPicker(view);
			break;
		case R.id.btn_all_begin_calculate:
			inputMethodManager.hideSoftInputFromWindow(
					housePriceEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					fundsCountEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					businessCountEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					baseRateEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(
					businessRateEdit.getWindowToken(), 0);
			if (firstCalculate)
			{
				initPager();
			}
			firstCalculate = false;
			distanceView.setVisibility(View.VISIBLE);
			actionMenuLayout.setVisibility(View.VISIBLE);
			resetButton.setVisibility(View.VISIBLE);
			// The scroll is posted to the scroll view, not done at once, so it runs after the
			// result area made visible just above has been laid out.
			houseScrollView.post(new AllScrollDownRunnable(this));
			// Empty inputs are replaced with defaults and written back so the user sees what was
			// used: house price 0, down payment 0.000, fund rate 3.25, business rate 5.15, both
			// amounts 0.
			if (TextUtils.isEmpty(housePriceEdit.getText().toString().trim()))
			{
				housePriceEdit.setText("0");
			}
			if (TextUtils.isEmpty(payMoneyEdit.getText().toString().trim()))
			{
				payMoneyEdit.setText("0.000");
			}
			String houseTotalPriceString = housePriceEdit.getText().toString().trim();
			String moneyCalculate = payMoneyEdit.getText().toString().trim();
			String baseRateString = baseRateEdit.getText().toString().trim();
			if (StringUtils.isEmpty(baseRateString))
			{
				baseRateString = "3.25";
				baseRateEdit.setText("3.25");
			}
			// Converts the annual percentage to a monthly fraction: 3.25 / 100 / 12 ≈ 0.0027083.
			float baseRate = Float.parseFloat(baseRateString) / 100 / 12;
			String businessRateString = businessRateEdit.getText().toString().trim();
			if (StringUtils.isEmpty(businessRateString))
			{
				businessRateString = "5.15";
				businessRateEdit.setText("5.15");
			}
			float businessRate = Float.parseFloat(businessRateString) / 100 / 12;
			String fundsCountString = fundsCountEdit.getText().toString().trim();
			if (StringUtils.isEmpty(fundsCountString))
			{
				fundsCountString = "0";
				fundsCountEdit.setText("0");
			}
			// Amounts are entered in units of 10,000, so an entry of 50 becomes 500000.
			float fundsCount = Float.parseFloat(fundsCountString) * 10000;
			String businessCountString = businessCountEdit.getText().toString().trim();
			if (StringUtils.isEmpty(businessCountString))
			{
				businessCountString = "0";
				businessCountEdit.setText("0");
			}
			float businessCount = Float.parseFloat(businessCountString) * 10000;
			// Term labels look like 20年; removing 年 leaves 20, which gives 240 months.
			int fundsMonth = 12 * Integer.parseInt(fundYearText.getText().toString().trim().replace("年", ""));
			int fundsYear = Integer.parseInt(fundYearText.getText().toString().trim().replace("年", ""));
			int businessMonth = 12 * Integer.parseInt(businessYearText.getText().toString().trim().replace("年", ""));
			int businessYear = Integer.parseInt(businessYearText.getText().toString().trim().replace("年", ""));
			String fundsYearString = fundYearText.getText().toString().trim();
			String businessYearString = businessYearText.getText().toString().trim();
			houseTotalWan = Float.parseFloat(houseTotalPriceString) / 10000;
			loanTotalWan = (fundsCount + businessCount) / 10000;
			// Applies the annuity payment P·r·(1+r)^n / ((1+r)^n − 1) to each loan and adds the
			// two. For 500000 at 0.0027083 over 240 months, (1+r)^240 ≈ 1.914, giving about 2836 a
			// month; an amount of 0 adds nothing.
			float monthlyPayment = (float) (fundsCount * baseRate * Math.pow(1 + baseRate, fundsMonth) / (Math.pow(1 + baseRate, fundsMonth) - 1)
					+ businessCount * businessRate * Math.pow(1 + businessRate, businessMonth) / (Math.pow(1 + businessRate, businessMonth) - 1));
			int yearChange;
			float afterHuan;
			// The branches set repayMode to the longer term's label and totalMonths to the shorter
			// term in months. yearChange is the gap in years, and afterHuan is the payment still
			// owed after the shorter loan ends, or 0 when the terms match.
			if (fundsYear > businessYear)
			{
				totalMonths = 12 * businessYear;
				repayMode = fundsYearString;
				yearChange = fundsYear - businessYear;
				// After the business term ends only the fund loan's own annuity payment is left.
				float fundsMonthPayVer = (float) (fundsCount * baseRate * Math.pow(1 + baseRate, fundsMonth) / (Math.pow(1 + baseRate, fundsMonth) - 1));
				afterHuan = fundsMonthPayVer;
				// totalRepayment is the combined payment over the shorter term plus the fund payment
				// for the remaining months, stored in units of 10,000.
				totalRepayment = (businessMonth * monthlyPayment + (fundsMonth - businessMonth) * afterHuan) / 10000;
			} else if (fundsYear == businessYear)
			{
				totalMonths = 12 * fundsYear;
				repayMode = fundsYearString;
				yearChange = 0;
				afterHuan = 0;
				totalRepayment = businessMonth * monthlyPayment / 10000;
			} else 
			{
				// Mirrors the first branch with the roles swapped: fund 20 years and business 30
				// years give 240 months at the combined payment plus 120 months at the business
				// payment alone.
				totalMonths = 12 * fundsYear;
				repayMode = businessYearString;
				float businessMonthPayVer = (float) (businessCount * businessRate * Math.pow(1 + businessRate, businessMonth) / (Math.pow(1 + businessRate, businessMonth) - 1));
				afterHuan = businessMonthPayVer;
				yearChange = businessYear - fundsYear;
				totalRepayment = (fundsMonth * monthlyPayment + (businessMonth - fundsMonth) * afterHuan) / 10000;
			}
			// Subtracts the loan from the annuity total, both in units of 10,000, which leaves the
			// interest paid with equal installments.
			remainingPrincipal = totalRepayment - loanTotalWan;
			downPayment = Float.parseFloat(moneyCalculate);
			// Equal-principal interest per loan: payments fall linearly from P/n + P·r to
			// P/n·(1+r), so their average times n, minus P, equals P·r·(n+1)/2. For 500000 at
			// 0.0027083 over 240 months that is about 163177.
			float totalFundsInterest = (fundsCount / fundsMonth + fundsCount * baseRate + fundsCount / fundsMonth * (1 + baseRate)) / 2 * fundsMonth - fundsCount;
			float totalBusinessInterest = (businessCount / businessMonth + businessCount * businessRate + businessCount / businessMonth * (1 + businessRate)) / 2 * businessMonth - businessCount;
			totalInterest = (totalFundsInterest + totalBusinessInterest) / 10000;
			// Sends the equal-installment results; the house price travels as a String and the
			// other extras as float, int or String, so receivers must read them with matching keys
			// and types.
			Intent allInterestIntent = new Intent("android.intent.action.ALL_INTEREST");
			allInterestIntent.putExtra("houseTotalPrices", houseTotalWan + "");
			allInterestIntent.putExtra("loanTotalPrices", loanTotalWan);
			allInterestIntent.putExtra("zongHuan", totalRepayment);
			allInterestIntent.putExtra("zhiLi", remainingPrincipal);
			allInterestIntent.putExtra("moneyCalculate", downPayment);
			allInterestIntent.putExtra("anJie", repayMode);
			allInterestIntent.putExtra("yueHuan", monthlyPayment);
			allInterestIntent.putExtra("yearChange", yearChange);
			allInterestIntent.putExtra("afterHuan", afterHuan);
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(allInterestIntent);
			// Months of the longer term, parsed from repayMode.
			int months = 12 * Integer.parseInt(repayMode.replace("年", ""));
			principalTotal = loanTotalWan + totalInterest;
			// Month i of an equal-principal loan pays P/n plus interest on what is left after i−1
			// repayments. These two lines compute months i = 1 and i = 2 summed over both loans,
			// so their difference, the monthly drop, is P/n·r per loan: about 5.64 for 500000 over
			// 240 months at 0.0027083.
			firstMonthlyPayment = (fundsCount / fundsMonth + (fundsCount - fundsCount / fundsMonth * 0) * baseRate) + (businessCount / businessMonth + (businessCount - businessCount / businessMonth * 0) * businessRate);
			lastMonthlyPayment = (fundsCount / fundsMonth + (fundsCount - fundsCount / fundsMonth * 1) * baseRate) + (businessCount / businessMonth + (businessCount - businessCount / businessMonth * 1) * businessRate);
			monthlyDecrease = firstMonthlyPayment - lastMonthlyPayment;
			// These loops add every payment made before the longer term's last month. The final
			// payment below is what remains of the total, so it absorbs the float drift.
			float alreadyHuan = 0f;
			// Each loop stops at the end of its own loan's term or one month before the longer
			// term ends, whichever comes first. A loan whose term is the longer one leaves out its
			// last payment, which then lands in finalMonthlyPayment; with two 240-month loans both
			// loops run i = 1..239.
			for (int i = 1; i <= fundsMonth && i < months; i++)
			{
				alreadyHuan += fundsCount / fundsMonth + (fundsCount - fundsCount / fundsMonth * (i - 1)) * baseRate;
			}
			for (int i = 1; i <= businessMonth && i < months; i++)
			{
				alreadyHuan += businessCount / businessMonth + (businessCount - businessCount / businessMonth * (i - 1)) * businessRate;
			}
			finalMonthlyPayment = principalTotal * 10000 - alreadyHuan;
			Intent allPrincipalIntent = new Intent("android.intent.action.ALL_PRINCIPAL");
			allPrincipalIntent.putExtra("houseTotalPrices", houseTotalWan + "");
			allPrincipalIntent.putExtra("anJie", repayMode);
			allPrincipalIntent.putExtra("loanTotalPrices", loanTotalWan);
			// principalTotal is the loan plus the equal-principal interest, in units of 10,000,
			// while mouYueHuan carries the final month's payment from the loops above.
			allPrincipalIntent.putExtra("zongHuan1", principalTotal);
			allPrincipalIntent.putExtra("zhiLi1", totalInterest);
			allPrincipalIntent.putExtra("shouYueHuan", firstMonthlyPayment);
			allPrincipalIntent.putExtra("mouYueHuan", finalMonthlyPayment);
			allPrincipalIntent.putExtra("everyYueDecrease", monthlyDecrease);
			allPrincipalIntent.putExtra("moneyCalculate", downPayment);
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(allPrincipalIntent);
			break;

		// Highlights the equal-installment tab and shows page 0; unlike the other tab, this one
		// broadcasts nothing.
		case R.id.ll_all_equity_interest:
			equityInterestLayout.setBackgroundColor(0xff1b9fea);
			equityPrincipalLayout.setBackgroundColor(Color.WHITE);
			equityInterestText.setTextColor(Color.WHITE);
			equityPrincipalText.setTextColor(0xff1b9fea);
			equityInterestIcon.setBackgroundResource(R.mipmap.remind_white);
			equityPrincipalIcon.setBackgroundResource(R.mipmap.remind_blue);
			pager.setCurrentItem(0);
			break;
		case R.id.iv_all_equity_interest:
			showTip(equityInterestLayout, 0);
			break;
		case R.id.ll_all_equity_principal:
			equityInterestLayout.setBackgroundColor(Color.WHITE);
			equityPrincipalLayout.setBackgroundColor(0xff1b9fea);
			equityInterestText.setTextColor(0xff1b9fea);
			equityPrincipalText.setTextColor(Color.WHITE);
			equityInterestIcon.setBackgroundResource(R.mipmap.remind_blue);
			equityPrincipalIcon.setBackgroundResource(R.mipmap.remind_white);
			pager.setCurrentItem(1);
			// Resends the stored equal-principal results for the page now shown; before any
			// calculation these fields still hold 0 and an empty repayMode.
			Intent allPrincipalIntent1 = new Intent("android.intent.action.ALL_PRINCIPAL");
			allPrincipalIntent1.putExtra("houseTotalPrices", houseTotalWan + "");
			allPrincipalIntent1.putExtra("loanTotalPrices", loanTotalWan);
			allPrincipalIntent1.putExtra("anJie", repayMode);
			allPrincipalIntent1.putExtra("zongHuan1", principalTotal);
			allPrincipalIntent1.putExtra("zhiLi1", totalInterest);
			allPrincipalIntent1.putExtra("shouYueHuan", firstMonthlyPayment);
			allPrincipalIntent1.putExtra("mouYueHuan", finalMonthlyPayment);
			allPrincipalIntent1.putExtra("everyYueDecrease", monthlyDecrease);
			allPrincipalIntent1.putExtra("moneyCalculate", downPayment);
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(allPrincipalIntent1);
			break;
		case R.id.iv_all_equity_principal:
			showTip(equityPrincipalLayout, 1);
			break;
		case R.id.btn_all_reset_calculate:
			// Only scrolls back to the top; the input fields keep their values.
			houseScrollView.post(new AllScrollTopRunnable(this));
			break;
		// These ids belong to the popup buttons bound in the three picker methods, so ratioPopup
		// has already been assigned by the time they are clicked.
		case R.id.btn_ratio_cancel:
			ratioPopup.dismiss();
			break;
		case R.id.btn_ratio_ok:
			if (pickerMode == 1)
			{
				String firstTotalPriceString = housePriceEdit.getText().toString().trim();
				if (StringUtils.isEmpty(firstTotalPriceString))
				{
					firstTotalPriceString = "0";
				}
				double rate = 0;
				if (!selectedRatioText.equals("首付比"))
				{
					// The first character of a choice such as 7成 is the ratio in tenths: a price
					// of 100 gives 100 × 7 / 10 = 70, formatted as 70.0000.
					rate = Double.parseDouble(firstTotalPriceString) * Double.parseDouble(selectedRatioText.substring(0, 1)) / 10;
				}
				String ratioMoneyCalculate = rateFormat.format(rate);
				payMoneyEdit.setText(ratioMoneyCalculate);
				String moneyCalculateString = payMoneyEdit.getText().toString().trim();
				if (".".equals(moneyCalculateString.substring(moneyCalculateString.length() - 1, 
						moneyCalculateString.length())))
				{
					String moneyCalulateString2 = moneyCalculateString.substring(0, moneyCalculateString.length() - 1);
					payMoneyEdit.setText(moneyCalulateString2);
				}
				ratioText.setText(selectedRatioText);
				double firstTotalPrice = Double.parseDouble(firstTotalPriceString);
				double firstMoneyCalculate = Double.parseDouble(ratioMoneyCalculate);
				// The loan is the price minus the down payment, times 10,000; it is shown with two
				// decimals and then split between the two amount fields.
				String all = moneyFormat.format((firstTotalPrice - firstMoneyCalculate) * 10000);
				totalMoneyText.setText(all);
				Double totalMoneyCalculate = (firstTotalPrice - firstMoneyCalculate) * 10000;
				// The fund field is capped at 50 and the rest goes to the business field. A price
				// of 100 with 30 down gives 700000, so the fields get 50 and 20; a price of 60
				// with 30 down gives 300000, so they get 30 and 0.
				if (totalMoneyCalculate >= 500000f)
				{
					fundsCountEdit.setText("50");
					businessCountEdit.setText(integerFormat.format((totalMoneyCalculate / 10000) - 50));
				} else 
				{
					// the loan amount fields are in units of 10,000
					fundsCountEdit.setText(integerFormat.format(totalMoneyCalculate / 10000));
					businessCountEdit.setText("0");
				}
				inputMethodManager.hideSoftInputFromWindow(
						housePriceEdit.getWindowToken(), 0);
				inputMethodManager.hideSoftInputFromWindow(
						fundsCountEdit.getWindowToken(), 0);
				inputMethodManager.hideSoftInputFromWindow(
						businessCountEdit.getWindowToken(), 0);
				inputMethodManager.hideSoftInputFromWindow(
						baseRateEdit.getWindowToken(), 0);
				inputMethodManager.hideSoftInputFromWindow(
						businessRateEdit.getWindowToken(), 0);
			} else if (pickerMode == 2) 
			{
				// Copies the held year choice into the label that the calculate case parses.
				fundYearText.setText(fundYearText2.substring(2));
			} else if (pickerMode == 3) 
			{
				businessYearText.setText(businessYearText2.substring(2));
			}
			ratioPopup.dismiss();
			break;
		default:
			break;
		}

	}

	/**
	 * Each call inflates a fresh popup and picker and replaces popupView, picker and ratioPopup.
	 * It also rebinds the OK and cancel buttons to onClick and shows the full-screen, focusable
	 * popup at the bottom of the calculate button's window.
	 */
	private void showRatioPicker(View view)
	{
		// 首付比例
		pickerMode = 1;
		popupView = (RelativeLayout) LayoutInflater.from(hostActivity)
				.inflate(R.layout.popup_ratio, null);
		ratioPopup = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		List<String> list = new ArrayList<String>();
		list.add("5成");
		list.add("6成");
		list.add("7成");
		list.add("8成");
		list.add("9成");
		// The placeholder sits among the ratios in the list, and selectedRatioText starts at it on
		// every opening.
		list.add("首付比");
		list.add("1成");
		list.add("2成");
		list.add("3成");
		list.add("4成");
		pickTitleText = (TextView) popupView.findViewById(R.id.tv_pick_title);
		pickTitleText.setText("首付比");
		selectedRatioText = "首付比";
		picker = (PickerView) popupView.findViewById(R.id.pv_ratio);
		// 设置数据
		picker.setData(list);
		picker.setOnSelectListener(new AllPickerFirstListener(this));
		ratioCancelButton = (Button) popupView
				.findViewById(R.id.btn_ratio_cancel);
		ratioOkButton = (Button) popupView
				.findViewById(R.id.btn_ratio_ok);
		ratioCancelButton.setOnClickListener(this);
		ratioOkButton.setOnClickListener(this);
		ratioPopup.showAtLocation(beginCalculateButton, 
				Gravity.BOTTOM, 0, 0);
	}
	
	private void showFundYearPicker(View view)
	{
		// 公积金按揭年限
		pickerMode = 2;
		popupView = (RelativeLayout) LayoutInflater
				.from(hostActivity)
				.inflate(R.layout.popup_ratio, null);
		ratioPopup = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		List<String> list = new ArrayList<String>();
		// Offers terms of 1 to 30 years, each written as 年限N年.
		for (int i = 1; i <= 30; i++)
		{
			String allYear = "年限" + i + "年";
			list.add(allYear);
		}
		pickTitleText = (TextView) popupView.findViewById(R.id.tv_pick_title);
		pickTitleText.setText("按揭年限");
		// Reset on every opening, so OK yields 16年 unless the picker's listener has replaced it.
		fundYearText2 = "年限16年";
		picker = (PickerView) popupView.findViewById(R.id.pv_ratio);
		// 设置数据
		picker.setData(list);
		picker.setOnSelectListener(new AllPickerSecondListener(this));
		ratioCancelButton = (Button) popupView
				.findViewById(R.id.btn_ratio_cancel);
		ratioOkButton = (Button) popupView
				.findViewById(R.id.btn_ratio_ok);
		ratioCancelButton.setOnClickListener(this);
		ratioOkButton.setOnClickListener(this);
		ratioPopup.showAtLocation(beginCalculateButton, 
				Gravity.BOTTOM, 0, 0);
	}
	
	/**
	 * Opens the same popup as the fund-year picker, but it holds its choice in businessYearText2,
	 * and through pickerMode 3 the OK button writes it to the business term label.
	 */
	private void showBusinessYearPicker(View view)
	{
		// 商业贷款按揭年限
		pickerMode = 3;
		popupView = (RelativeLayout) LayoutInflater
				.from(hostActivity)
				.inflate(R.layout.popup_ratio, null);
		ratioPopup = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		List<String> list = new ArrayList<String>();
		for (int i = 1; i <= 30; i++)
		{
			String allYear = "年限" + i + "年";
			list.add(allYear);
		}
		pickTitleText = (TextView) popupView.findViewById(R.id.tv_pick_title);
		pickTitleText.setText("按揭年限");
		businessYearText2 = "年限16年";
		picker = (PickerView) popupView.findViewById(R.id.pv_ratio);
		// 设置数据
		picker.setData(list);
		picker.setOnSelectListener(new AllPickerThirdListener(this));
		ratioCancelButton = (Button) popupView
				.findViewById(R.id.btn_ratio_cancel);
		ratioOkButton = (Button) popupView
				.findViewById(R.id.btn_ratio_ok);
		ratioCancelButton.setOnClickListener(this);
		ratioOkButton.setOnClickListener(this);
		ratioPopup.showAtLocation(beginCalculateButton, 
				Gravity.BOTTOM, 0, 0);
	}

}
