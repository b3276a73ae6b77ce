/*
 * Collects house unit price, area, down payment, fund and commercial loan amounts in
 * ten-thousands, annual rates and loan terms, and turns them into repayment figures for a combined
 * loan. Picker popups fill the down-payment ratio and the two terms. A chosen ratio sets the down
 * payment and splits the remaining loan, capping the fund part at 50. The calculate button
 * computes equal-installment and equal-principal figures, stores them in fields and sends each set
 * in its own local broadcast; the equal-principal tab resends the stored set. onCreateView binds
 * views before attaching listeners, and the two-page pager is only built on the first calculation.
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
import android.view.ViewGroup;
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

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Loan calculator for a combined fund and commercial loan.
 */
public class SingleFragment extends BaseFragment implements
		View.OnClickListener {

	private RelativeLayout equityInterestLayout, equityPrincipalLayout;

	private Button beginCalculateButton, resetCalculateButton;

	LinearLayout singleShowLayout;

	EditText housePriceEdit; // Set the home unit price

	EditText houseAreaEdit; // Set the floor area

	EditText firstPayMoneyEdit; // Set the Down Payment

	/**
	 * Holds ten-thousands; the calculation multiplies its number by 10000. A ratio choice fills it
	 * with the part of the loan above 50.
	 */
	EditText businessCountsEdit; // Commercial loan amount set

	/**
	 * Also in ten-thousands; a ratio choice sets it to 50 for loans of at least 500000, otherwise
	 * to the whole loan.
	 */
	EditText fundsCountsEdit; // Fund loan amount set

	EditText businessRateEdit; // Commercial loan interest rate

	EditText baseRateEdit; // Fund loan rate

	TextView pickTitleText; // pick title

	private TextView downPaymentRatioText; // Down payment ratio

	private TextView fundYearValueText; // Funds Loan Year Limit Text

	private TextView businessYearValueText; // Commercial loan term Text

	private LinearLayout twoMenuLayout;

	private FitViewPager singlePager;

	private ImageView equityInterestIcon, equityPrincipalIcon; // Repayment method help icons

	private TextView equityInterestText, equityPrincipalText; // Repayment method titles

	private SinglePagerAdapter pagerAdapter; // Two pager adapter

	private ArrayList<Fragment> pagerFragments = new ArrayList<Fragment>(); // The collection of viewpager

	private LinearLayout downPaymentRatioLayout, fundYearLayout, businessYearLayout;

	private LinearLayout helpDialogLayout; // Prompt box layout

	private TextView helpDialogText; // Prompt information

	private PopupWindow helpPopup = null; // Auxiliary pop-up window

	private PopupWindow pickerPopup = null; // Picker popup

	private PickerView ratioPicker; // Proportion selectors

	private View pickerView;

	private Button ratioCancelButton, ratioOkButton;

	/**
	 * Set by the picker opened last: 1 for down-payment ratio, 2 for fund term, 3 for commercial
	 * term; the OK case of onClick branches on it.
	 */
	private int pickerType; // Selector type

	private TextView singleCalculateText, allCalculateText; // Title Text

	LinearLayout menuLayout;

	ScrollView scrollView; // Scroll view of the host activity

	View distanceView;
	
	/**
	 * Bundle key under which onSaveInstanceState stores the target request code and onCreate reads
	 * it back.
	 */
	private final String resultKey = "result";

	InputMethodManager inputMethodManager; // Keyboard manager

	View housePriceView; // Unit price dividing line

	View houseAreaView; // Area dividing line

	private View firstPayMoneyView; // Down payment of dividing

	private View loanTotalMoneyView; // Loan amount dividing

	TextView loanTotalMoneyText; // Loan amount

	protected float firstFloatValue, secondFloatValue;

	protected int intValue;

	/**
	 * US symbols make the decimal separator a '.', so loanTotalMoneyText can be parsed back with
	 * Double.parseDouble after formatting.
	 */
	DecimalFormat twoDecimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US)); // Retain an accuracy of 0.00

	/**
	 * Default locale; onCreateView sets its rounding to FLOOR, so 89.99 becomes 89 when the loan
	 * is split.
	 */
	DecimalFormat wholeNumberFormat = new DecimalFormat("####0"); // Do not retain decimal format

	/**
	 * Formats the down payment in ten-thousands with four decimals, e.g. 60 becomes 60.0000; US
	 * symbols keep it parseable for the loan total.
	 */
	DecimalFormat fourDecimalFormat = new DecimalFormat("0.0000", new DecimalFormatSymbols(Locale.US)); // Retain four decimal digits

	/**
	 * Unit price times area divided by 10000, so the value is in ten-thousands.
	 */
	float houseTotalPrice; // Total house price

	float loanTotalPrice; // Loan amount

	/**
	 * Holds either this placeholder or a picker entry; the OK handler treats the placeholder as a
	 * zero down payment and otherwise reads its first character as the ratio digit.
	 */
	String downPaymentRatio = "首付比"; // Down payment ratio

	/**
	 * In ten-thousands, for equal monthly installments; interestDifference is this minus
	 * loanTotalPrice.
	 */
	float totalRepayment; // Total repayment

	float interestDifference; // Total interest

	/**
	 * Kept in picker form with a two-character prefix; the OK handler stores substring(2), e.g.
	 * 20年, in fundYearValueText.
	 */
	String fundYearText = "年限20年"; // Funds Loan Year Limit

	String businessYearText = "年限20年"; // Commercial Loan Term

	float firstPayMoney; // Set amount of the Down Payment

	private boolean firstShow = true; // Whether the pager still has to be set up

	/**
	 * In ten-thousands: loan principal plus principalDifference.
	 */
	float totalRepayment1; // Calculation principal repayment

	float principalDifference; // Total interest for equal principal

	/**
	 * Term text such as 20年, taken from whichever loan has more months, or from the fund term when
	 * both are equal.
	 */
	String loanYearText = ""; // The longer of the two loan terms

	int totalMonths; // Total months of repayment

	int unusedCountA = 0; // Not used for calculation parameters

	int unusedCountB = 0; // Not used to calculate parameters

	int unusedCountC = 0; // Not used to calculate parameters

	int unusedCountD = 0; // Not used to calculate parameters

	/**
	 * Combined equal-principal payments for months one and two in currency units; their difference
	 * is the constant monthly drop.
	 */
	float firstMonthRepayment, secondMonthRepayment, everyMonthDecrease;

	double loanRateUnused; // Not used

	/**
	 * Combined final equal-principal payment of both loans, found by subtracting all earlier
	 * months from the total.
	 */
	float monthlyDecreaseTotal;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the request code is saved; clearing the target before super means the saved state
		// holds no target fragment, and onCreate restores the code with a null target.
		outState.putInt(resultKey, getTargetRequestCode());
		setTargetFragment(null, -1);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs only when state was saved by onSaveInstanceState above; setTargetFragment(null,
		// code) puts the request code back.
		if (savedInstanceState != null && savedInstanceState.containsKey(resultKey)) {
			setTargetFragment(null, savedInstanceState.getInt(resultKey));
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// rootView survives view recreation, so binding and listener setup run once per instance
		// and watchers are never attached twice.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.single_fragment, container, false);
			// FLOOR is set here, before any ratio choice can format the loan split.
			wholeNumberFormat.setRoundingMode(RoundingMode.FLOOR); // Round down

			inputMethodManager = (InputMethodManager) hostActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE); // Used to hide the keyboard

			// bindViews must run first because setListeners uses the fields it fills.
			bindViews();
			setListeners();
		}
		return rootView;
	}

	/**
	 * Setting the two View pager
	 */
	private void setupPager() {

		// Page 0 is the equal-installment fragment and page 1 the equal-principal one; the tab
		// handlers in onClick select these indexes.
		SingleInterestFragment interestFragment = new SingleInterestFragment();
		SinglePrincipalFragment principalFragment = new SinglePrincipalFragment();

		pagerFragments.add(interestFragment);
		pagerFragments.add(principalFragment);
		// The child fragment manager ties the pages to this fragment. This runs once, guarded by
		// firstShow, so pagerFragments holds exactly two entries.
		pagerAdapter = new SinglePagerAdapter(getChildFragmentManager(), pagerFragments);

		singlePager.setAdapter(pagerAdapter);
		singlePager.setNoScroll(true);
		singlePager.setCurrentItem(0); // The current item is the first one
	}

	/**
	 * Binding control
	 */
	private void bindViews() {

		singleShowLayout = (LinearLayout) findView(R.id.ll_single_show);
		distanceView = findView(R.id.v_distance);
		beginCalculateButton = (Button) findView(R.id.btn_begin_calculate);
		resetCalculateButton = (Button) findView(R.id.btn_reset_calculate);
		housePriceEdit = (EditText) findView(R.id.et_single_house_price);
		housePriceView = findView(R.id.v_single_house_price);
		houseAreaEdit = (EditText) findView(R.id.et_single_house_area);
		houseAreaView = findView(R.id.v_single_house_area);
		firstPayMoneyEdit = (EditText) findView(R.id.et_first_pay_money);
		firstPayMoneyView = findView(R.id.v_first_pay_money);
		loanTotalMoneyText = (TextView) findView(R.id.et_loan_total_money);
		businessCountsEdit = (EditText) findView(R.id.et_business_counts);
		loanTotalMoneyView = findView(R.id.v_loan_total_money);
		equityInterestLayout = (RelativeLayout) findView(R.id.ll_equity_interest);
		equityInterestText = (TextView) findView(R.id.tv_equity_interest);
		equityInterestIcon = (ImageView) findView(R.id.iv_equity_interest);
		equityPrincipalLayout = (RelativeLayout) findView(R.id.ll_equity_principal);
		equityPrincipalText = (TextView) findView(R.id.tv_equity_principal);
		equityPrincipalIcon = (ImageView) findView(R.id.iv_equity_principal);
		downPaymentRatioLayout = (LinearLayout) findView(R.id.ll_down_payment_ratio);
		downPaymentRatioText = (TextView) findView(R.id.tv_text_ratio);
		fundYearLayout = (LinearLayout) findView(R.id.ll_fund_year);
		fundYearValueText = (TextView) findView(R.id.tv_fund_year);
		businessYearLayout = (LinearLayout) findView(R.id.ll_business_year);
		businessYearValueText = (TextView) findView(R.id.tv_business_year);
		fundsCountsEdit = (EditText) findView(R.id.funds_counts);
		baseRateEdit = (EditText) findView(R.id.et_base_rate);
		businessRateEdit = (EditText) findView(R.id.et_business_bate);
		twoMenuLayout = (LinearLayout) findView(R.id.ll_two_menu);
		singlePager = (FitViewPager) findView(R.id.mvp_single);
		
		singleCalculateText = (TextView) findView(R.id.tv_single_calculate);
		allCalculateText = (TextView) findView(R.id.tv_all_calculate);
		// The menu and scroll view belong to the host activity's layout, not to rootView, so they
		// are looked up through getActivity().
		menuLayout = (LinearLayout) getActivity().findViewById(R.id.ll_menu);
		scrollView = (ScrollView) getActivity().findViewById(R.id.sl_house);
		
		// Focusable so a tap on the background can take focus away from the edits; the same
		// layout's click case hides the keyboard.
		singleShowLayout.setFocusable(true);
		singleShowLayout.setFocusableInTouchMode(true);
	}

	/**
	 * set the listener
	 */
	private void setListeners() {
	
		beginCalculateButton.setOnClickListener(this);
		resetCalculateButton.setOnClickListener(this);
		equityInterestLayout.setOnClickListener(this);
		equityPrincipalLayout.setOnClickListener(this);
		equityInterestIcon.setOnClickListener(this);
		equityPrincipalIcon.setOnClickListener(this);
		downPaymentRatioLayout.setOnClickListener(this);
		fundYearLayout.setOnClickListener(this);
		singleShowLayout.setOnClickListener(this);
		businessYearLayout.setOnClickListener(this);

		// Each watcher and focus listener is given this fragment so it can reach the fragment's
		// fields.
		housePriceEdit.addTextChangedListener(new SingleAmountWatcher(this));
		houseAreaEdit.addTextChangedListener(new SingleTotalWatcher(this));

		housePriceEdit.setOnFocusChangeListener(new SingleAmountFocusListener(
				this));
		houseAreaEdit
				.setOnFocusChangeListener(new SingleDownFocusListener(this));

		baseRateEdit.setOnFocusChangeListener(new SingleRateFocusListener(this));
		baseRateEdit.addTextChangedListener(new FirstRateWatcher(this));
		businessRateEdit
				.setOnFocusChangeListener(new SecondRateFocusListener(this));
		businessRateEdit.addTextChangedListener(new SecondRateWatcher(this));

		fundsCountsEdit
				.setOnFocusChangeListener(new FirstAmountFocusListener(this));
		fundsCountsEdit.addTextChangedListener(new SingleDownPaymentWatcher(this));

		businessCountsEdit
				.setOnFocusChangeListener(new LoanAmountFocusListener(this));
		businessCountsEdit.addTextChangedListener(new SingleLoanWatcher(this));

		// The launching intent prefill comes after the watchers are attached, so they react to
		// these values. Math.round turns e.g. 12345.6 into 12346 before display.
		String housePriceString = getActivity().getIntent().getStringExtra(
				"housePrice");
		String houseAreaString = getActivity().getIntent().getStringExtra(
				"houseArea");
		if (!TextUtils.isEmpty(housePriceString)) {
			housePriceEdit.setText("" + Math.round(Float.parseFloat(housePriceString)));
		}
		if (!TextUtils.isEmpty(houseAreaString)) {
			houseAreaEdit.setText("" + Math.round(Float.parseFloat(houseAreaString)));
		}
	}

	/**
	 * Auxiliary information Popup
	 * @param view anchor of the popup
	 * @param flags 0 for equal monthly payments, otherwise equal principal
	 */
	public void showHelpPopup(View view, int flags) {

		// A new layout and PopupWindow are built on every call; helpPopup keeps only the latest
		// one.
		helpDialogLayout = (LinearLayout) LayoutInflater.from(hostActivity)
				.inflate(R.layout.house_dialog, null);
		helpDialogText = (TextView) helpDialogLayout
				.findViewById(R.id.tv_house_dialog);
		if (flags == 0) {
			helpDialogText.setText("月还款额固定，所还总利息较多，适合收入稳定者。");
		} else {
			helpDialogText.setText("每月还款额递减，所还总利息较低，前期还款额较大。");
		}

		// Measuring with UNSPECIFIED gives the content's natural height, which becomes the popup
		// height; the width is half the screen.
		helpDialogLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		helpPopup = new PopupWindow(helpDialogLayout, getResources()
				.getDisplayMetrics().widthPixels / 2,
				helpDialogLayout.getMeasuredHeight());
		helpPopup.setFocusable(true);
		helpPopup.setBackgroundDrawable(new BitmapDrawable());
		helpPopup.showAsDropDown(view, 0, 0, Gravity.TOP | Gravity.LEFT);
		helpPopup.setOutsideTouchable(true);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Handles clicks from this layout and from the picker popup buttons, whose listener is
		// also this fragment.
		switch (v.getId()) {
		case R.id.btn_ratio_cancel:
			// pickerPopup is the popup opened last; cancel leaves every field unchanged.
			pickerPopup.dismiss();
			break;
		case R.id.btn_ratio_ok:

			// Set the Down Payment for the proportion of pop-up window
			if (pickerType == 1) {
				// An empty unit price or area counts as 0, so the down payment and loan come out
				// as 0 rather than failing to parse.
				String unitText = housePriceEdit.getText().toString().trim();
				if (StringUtils.isEmpty(unitText)) {
					unitText = "0";
				}

				String areaText = houseAreaEdit.getText().toString().trim();
				if (StringUtils.isEmpty(areaText)) {
					areaText = "0";
				}

				double firstPaySum = 0;
				// The placeholder means no ratio was chosen, which gives a down payment of 0.
				if (downPaymentRatio.equals("首付比")) {
					firstPaySum = 0;
				} else {
					// Worked example: unit 20000, area 100, ratio 3成 gives 20000*100*3/100000 =
					// 60, i.e. 60 ten-thousands; dividing by 100000 is /10 for tenths and /10000
					// for ten-thousands.
					firstPaySum = Double.parseDouble(unitText)
							* Double.parseDouble(areaText)
							* Double.parseDouble(downPaymentRatio.substring(0,
                                    1)) / 100000;
				}
				// The loan total below parses this same formatted text, so the two fields agree.
				String firstPayString = fourDecimalFormat.format(firstPaySum);
				firstPayMoneyEdit.setText(firstPayString);
				// Drop a trailing '.'
				String editString = firstPayMoneyEdit.getText().toString()
						.trim();
				// Strips one trailing '.' from the edit's text when it ends with one.
				if (".".equals(editString.substring(editString.length() - 1,
						editString.length()))) {
					String trimmedPayString = editString.substring(0,
							editString.length() - 1);
					firstPayMoneyEdit.setText(trimmedPayString);
				}

				downPaymentRatioText.setText(downPaymentRatio);
				// Loan amount=total home price- Down Payment
				String loanTotal = twoDecimalFormat.format(Double
						.parseDouble(areaText)
						* Double.parseDouble(unitText) - Double
						.parseDouble(firstPayString)
						* 10000);

				// The loan total is in currency units: 20000*100 - 60*10000 = 1400000.00 in the
				// example.
				loanTotalMoneyText.setText(loanTotal);

				// Reads the total back from the view, which works because twoDecimalFormat always
				// writes a '.' separator.
				Double loanTotalString = Double
						.parseDouble(loanTotalMoneyText.getText().toString()
								.trim());
				// From 500000 up, the fund part is fixed at 50 and the rest goes to commercial:
				// 1400000 gives 140 - 50 = 90. Below it, everything is fund, e.g. 400000 gives 40.
				// FLOOR drops any fraction of a ten-thousand.
				if (loanTotalString >= 500000) {
					businessCountsEdit.setText(wholeNumberFormat
							.format(loanTotalString / 10000 - 50));
					fundsCountsEdit.setText("50");
				} else {
					businessCountsEdit.setText("0");
					fundsCountsEdit.setText(wholeNumberFormat
							.format(loanTotalString / 10000));
				}
				// Hides the keyboard for each of the five edits, as the other cases do.
				inputMethodManager.hideSoftInputFromWindow(housePriceEdit.getWindowToken(),
						0);
				inputMethodManager.hideSoftInputFromWindow(houseAreaEdit.getWindowToken(),
						0);
				inputMethodManager.hideSoftInputFromWindow(firstPayMoneyEdit.getWindowToken(), 0);
				inputMethodManager.hideSoftInputFromWindow(fundsCountsEdit.getWindowToken(), 0);
				inputMethodManager.hideSoftInputFromWindow(businessCountsEdit.getWindowToken(), 0);
			} else if (pickerType == 2) {// Set the lending agency loan term pop-up window
				// substring(2) drops the two-character prefix, so 年限16年 is shown as 16年, the form
				// the calculation parses.
				fundYearValueText.setText(fundYearText.substring(2));
			} else if (pickerType == 3) {// Set the Commercial loan term pop-up window
				businessYearValueText.setText(businessYearText.substring(2));
			}
			// The popup is dismissed for every picker type, including one with no matching branch.
			pickerPopup.dismiss();
			break;

		case R.id.ll_single_show: // Click background to hide the keyboard
			inputMethodManager.hideSoftInputFromWindow(housePriceEdit.getWindowToken(),
					0);
			inputMethodManager.hideSoftInputFromWindow(houseAreaEdit.getWindowToken(),
					0);
			inputMethodManager.hideSoftInputFromWindow(firstPayMoneyEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(fundsCountsEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(businessCountsEdit.getWindowToken(), 0);
			break;

		case R.id.ll_down_payment_ratio:

			inputMethodManager.hideSoftInputFromWindow(housePriceEdit.getWindowToken(),
					0);
			inputMethodManager.hideSoftInputFromWindow(houseAreaEdit.getWindowToken(),
					0);
			inputMethodManager.hideSoftInputFromWindow(firstPayMoneyEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(fundsCountsEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(businessCountsEdit.getWindowToken(), 0);
			// Select the ratio of pop up
			showRatioPicker(v);
			break;
		case R.id.ll_fund_year:
			
			inputMethodManager.hideSoftInputFromWindow(housePriceEdit.getWindowToken(),
					0);
			inputMethodManager.hideSoftInputFromWindow(houseAreaEdit.getWindowToken(),
					0);
			inputMethodManager.hideSoftInputFromWindow(firstPayMoneyEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(fundsCountsEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(businessCountsEdit.getWindowToken(), 0);
			
			// Select the lending agency loan term pop-up window
			showFundYearPicker(v);
			break;
		case R.id.ll_business_year:
			
			inputMethodManager.hideSoftInputFromWindow(housePriceEdit.getWindowToken(),
					0);
			inputMethodManager.hideSoftInputFromWindow(houseAreaEdit.getWindowToken(),
					0);
			inputMethodManager.hideSoftInputFromWindow(firstPayMoneyEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(fundsCountsEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(businessCountsEdit.getWindowToken(), 0);
			
			// Select the Commercial loan term pop-up window
			showBusinessYearPicker(v);
			break;

		case R.id.btn_begin_calculate: { // Start calculating
			
			inputMethodManager.hideSoftInputFromWindow(housePriceEdit.getWindowToken(),
					0);
			inputMethodManager.hideSoftInputFromWindow(houseAreaEdit.getWindowToken(),
					0);
			inputMethodManager.hideSoftInputFromWindow(firstPayMoneyEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(fundsCountsEdit.getWindowToken(), 0);
			inputMethodManager.hideSoftInputFromWindow(businessCountsEdit.getWindowToken(), 0);
			
			// setupPager runs only on the first press; later presses reuse the pager and its two
			// pages.
			if (firstShow) {
				setupPager(); // Set the ViewPager and its adapter
			}
			firstShow = false;
			
			distanceView.setVisibility(View.VISIBLE);
			twoMenuLayout.setVisibility(View.VISIBLE);
			resetCalculateButton.setVisibility(View.VISIBLE);

			// Posted rather than run here, so the scroll happens after the visibility changes
			// above have been handled.
			scrollView.post(new ScrollToBottomTask(this));

			// An empty price, area or down payment is written back as 0, so the parses below
			// succeed and the user sees the value that was used.
			if (StringUtils.isEmpty(housePriceEdit.getText().toString().trim())) {
				housePriceEdit.setText("0");
			}
			if (StringUtils.isEmpty(houseAreaEdit.getText().toString().trim())) {
				houseAreaEdit.setText("0");
			}
			if (StringUtils.isEmpty(firstPayMoneyEdit.getText().toString().trim())) {
				firstPayMoneyEdit.setText("0");
			}
			String unitPriceString = housePriceEdit.getText().toString().trim();
			String areaSizeString = houseAreaEdit.getText().toString().trim();
			String firstPayMoneyString = firstPayMoneyEdit.getText().toString().trim();

			// An empty fund rate falls back to 3.25 and is written into the edit; the monthly rate
			// is annual/100/12, e.g. 3.25 gives about 0.0027083.
			String baseRateString = baseRateEdit.getText().toString().trim();
			if (StringUtils.isEmpty(baseRateString)) {
				baseRateString = "3.25"; // The default base rate 3.25%
				baseRateEdit.setText("3.25");
			}
			// mortgage borrowers monthlyrate= annual interest rate % /12;
			float monthFund = Float.parseFloat(baseRateString) / 100 / 12;

			// Empty amounts become 0; amounts are in ten-thousands, so 50 becomes 500000.
			String fundsString = fundsCountsEdit.getText().toString().trim();
			if (StringUtils.isEmpty(fundsString)) {
				fundsString = "0";
				fundsCountsEdit.setText("0");
			}

			float totalFunds = 10000 * Float.parseFloat(fundsString);

			String businessString = businessCountsEdit.getText().toString()
					.trim();
			if (StringUtils.isEmpty(businessString)) {

				businessString = "0";
				businessCountsEdit.setText("0");
			}

			float totalBusiness = 10000 * Float.parseFloat(businessString);

			// Term texts such as 20年 lose the 年 suffix and parse to years; months are years*12,
			// e.g. 240.
			int fundTime = Integer.parseInt(fundYearValueText.getText()
					.toString().trim().replace("年", "")) * 12;
			int fundsLoanYear = Integer.parseInt(fundYearValueText.getText().toString().trim().replace("年", "")); // Fund loan term in years
			
			int businessTime = Integer.parseInt(businessYearValueText.getText()
					.toString().trim().replace("年", "")) * 12;
			int businessLoanYear = Integer.parseInt(businessYearValueText.getText().toString().trim().replace("年", "")); // Commercial loan term in years
			
			String fundYearString = fundYearValueText.getText().toString()
					.trim(); // Fund loan term text
			String businessYearString = businessYearValueText.getText().toString().trim(); // Commercial loan term text

			// The commercial rate defaults to 5.15 when empty, which gives about 0.0042917 per
			// month.
			String businessRateString = businessRateEdit.getText().toString().trim();
			if (StringUtils.isEmpty(businessRateString)) {
				businessRateString = "5.15"; // The default commercial rate 5.15%
				businessRateEdit.setText("5.15");
			}
			// mortgage borrowers monthlyrate= annual interest rate % /12;
			float monthBusiness = Float.parseFloat(businessRateString) / 100 / 12;

			// Both totals are in ten-thousands. The loan total comes from the fund and commercial
			// amount fields, not from loanTotalMoneyText.
			houseTotalPrice = Float.parseFloat(unitPriceString)
					* Float.parseFloat(areaSizeString) / 10000;
			loanTotalPrice = (totalFunds + totalBusiness) / 10000;

			// The annuity payment P*r*(1+r)^n/((1+r)^n-1) for each loan, summed: the combined
			// monthly installment while both loans run, in currency units.
			float monthlyAverage = (float) (totalFunds
					* monthFund
					* Math.pow((1 + monthFund), fundTime)
					/ (Math.pow((1 + monthFund), fundTime) - 1) + totalBusiness
					* monthBusiness
					* Math.pow((1 + monthBusiness), businessTime)
					/ (Math.pow((1 + monthBusiness), businessTime) - 1));

			int innerDifference; // Years by which one loan outlasts the other
			float afterRepayment; // Monthly payment after the shorter loan ends
			// Totals depend on which loan runs longer: both installments are paid for the shorter
			// term, then only the longer loan's installment. E.g. fund 240 months and commercial
			// 120 give 120*monthlyAverage + 120*afterRepayment.
			if (fundTime > businessTime) { // The fund loan runs longer
				totalMonths = fundTime;
				loanYearText = fundYearString;
				innerDifference = fundsLoanYear - businessLoanYear;
				// afterRepayment is the fund loan's annuity alone, paid in the months after the
				// commercial loan ends.
				afterRepayment = (float) (totalFunds
						* monthFund
						* Math.pow((1 + monthFund), fundTime)
						/ (Math.pow((1 + monthFund), fundTime) - 1));
			
				totalRepayment = (businessTime * monthlyAverage + (fundTime - businessTime) * afterRepayment) / 10000; // total mortgage/10000

			} else if (fundTime == businessTime) { // The two loans have the same term
				// No remaining years
				totalMonths = fundTime;
				// With equal terms, monthlyAverage is paid every month and there is no later
				// phase, so afterRepayment and innerDifference are 0.
				loanYearText = fundYearString;
				innerDifference = 0;
				afterRepayment = 0;
				totalRepayment = businessTime * monthlyAverage / 10000; // total mortgage/10000
			
			} else { // The commercial loan runs longer
				// Mirror of the first branch, with the commercial loan as the longer one.
				totalMonths = businessTime;
				loanYearText = businessYearString;
				innerDifference = businessLoanYear - fundsLoanYear;
				afterRepayment = (float) (totalBusiness
						* monthBusiness
						* Math.pow((1 + monthBusiness), businessTime)
						/ (Math.pow((1 + monthBusiness),
                        businessTime) - 1));
				totalRepayment = (fundTime * monthlyAverage + (businessTime - fundTime) * afterRepayment) / 10000; // total mortgage/10000
			
			}

			// Equal-installment interest in ten-thousands: total repaid minus principal.
			interestDifference = totalRepayment - loanTotalPrice;

			// Parsed after the empty check above, so an empty edit yields 0; the value is in
			// ten-thousands.
			firstPayMoney = Float.parseFloat(firstPayMoneyString);

			// Equal-principal total paid per loan as an arithmetic series: (first + last
			// payment)/2 * months, with first = P/n + P*r and last = (P/n)*(1+r). For P 500000,
			// 240 months and 3.25%: (3437.50 + 2088.98)/2*240 ≈ 663177.
			float Part2 = (totalFunds/fundTime + totalFunds * monthFund + totalFunds/fundTime*(1+monthFund)) / 2 * fundTime;
			float Part3 = (totalBusiness/businessTime + totalBusiness * monthBusiness + totalBusiness/businessTime*(1+monthBusiness)) / 2 * businessTime;
			// Subtracting each principal leaves the interest; 663177 - 500000 ≈ 163177 gives about
			// 16.32 for the fund part.
			principalDifference = (Part2 - totalFunds + (Part3 - totalBusiness)) / 10000;

			// Equal-installment results go out by local broadcast under this action; the extra
			// keys are what receivers read.
			Intent averageIntent = new Intent("android.intent.action.AVERAGE_CAPITAL");
			averageIntent.putExtra("houseTotalPrices", houseTotalPrice);
			averageIntent.putExtra("loanTotalPrices", loanTotalPrice);
			averageIntent.putExtra("zongHuan", totalRepayment);
			averageIntent.putExtra("zhiLi", interestDifference);
			averageIntent.putExtra("moneyCalculate", firstPayMoney);
			averageIntent.putExtra("anJie", loanYearText); // The longer loan term
			averageIntent.putExtra("yueHuan", monthlyAverage);
			// Years by which the longer loan outlasts the shorter one.
			averageIntent.putExtra("yearChange", innerDifference);
			averageIntent.putExtra("afterHuan", afterRepayment);
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
					averageIntent);
		
			
			int principalTime = Integer.parseInt(loanYearText.replace("年", ""))	* 12;
		
			// Month one pays P/n plus interest on the full principal for each loan; month two pays
			// interest on P - P/n. In the fund example, 2083.33 + 1354.17 = 3437.50 for month one.
			firstMonthRepayment = totalFunds/ fundTime+(totalFunds-totalFunds / fundTime * 0)* monthFund+ (totalBusiness / businessTime +(totalBusiness - totalBusiness/businessTime* 0)* monthBusiness);
			secondMonthRepayment = totalFunds / fundTime + (totalFunds- totalFunds / fundTime * 1)* monthFund+ (totalBusiness / businessTime +(totalBusiness - totalBusiness/businessTime* 1)* monthBusiness);
			// The gap is (P/n)*r per loan and stays the same every month: 2083.33*0.0027083 ≈ 5.64
			// in the fund example.
			everyMonthDecrease = firstMonthRepayment- secondMonthRepayment;

			// Equal-principal total in ten-thousands.
			totalRepayment1 = (loanTotalPrice) + principalDifference;
			
			// Sum of all monthly payments except the last ones
			float Part6 = 0 ;
			// Index i runs over months 1 to n-1 with i-1 principal shares already repaid, so each
			// loop sums every payment of its loan except the last.
			for (int i=1;i<fundTime;i++)
			{
				 Part6 = Part6 + (totalFunds/fundTime+(totalFunds-totalFunds / fundTime * (i-1))* monthFund) ;
			}

			for (int i=1;i<businessTime;i++)
			{
				Part6 = Part6 + (totalBusiness/businessTime+(totalBusiness-totalBusiness / businessTime * (i-1))* monthBusiness) ;

			}
			// Scaling the total back to currency units and removing all earlier months leaves the
			// sum of each loan's final payment; for the fund example alone that is about 2088.98.
			monthlyDecreaseTotal = totalRepayment1*10000-Part6;

			
			// Equal-principal results go out in a second broadcast; the tab handler below resends
			// the same fields.
			Intent principalIntent = new Intent("android.intent.action.PRINCIPAL");
			principalIntent.putExtra("houseTotalPrices", houseTotalPrice);
			principalIntent.putExtra("anJie", loanYearText); // The longer loan term
			principalIntent.putExtra("loanTotalPrices", loanTotalPrice);
			principalIntent.putExtra("zongHuan1", totalRepayment1);
			principalIntent.putExtra("zhiLi1", principalDifference);
			principalIntent.putExtra("shouYueHuan", firstMonthRepayment);
			principalIntent.putExtra("mouYueHuan", monthlyDecreaseTotal);
			principalIntent.putExtra("everyYueDecrease", everyMonthDecrease);
			principalIntent.putExtra("moneyCalculate", firstPayMoney);

			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
					principalIntent);
			break;
		}

		// Highlights the first tab and restores the second to white before switching pages.
		case R.id.ll_equity_interest: // Equal monthly payments
			equityInterestLayout.setBackgroundColor(0xff1b9fea); // blue
			equityPrincipalLayout.setBackgroundColor(Color.WHITE); // white
			equityInterestText.setTextColor(Color.WHITE);
			equityPrincipalText.setTextColor(0xff1b9fea);
			equityInterestIcon.setBackgroundResource(R.mipmap.remind_white);
			equityPrincipalIcon.setBackgroundResource(R.mipmap.remind_blue);

			// Show the first page
			singlePager.setCurrentItem(0);
			break;
		// Each help icon anchors the popup on its own row; flag 0 picks the equal-installment text
		// and 1 the equal-principal text.
		case R.id.iv_equity_interest:
			showHelpPopup(equityInterestLayout, 0);
			break;
		case R.id.ll_equity_principal: { // Equal principal payments

			equityInterestLayout.setBackgroundColor(Color.WHITE); // white
			equityPrincipalLayout.setBackgroundColor(0xff1b9fea); // blue
			equityInterestText.setTextColor(0xff1b9fea);
			equityPrincipalText.setTextColor(Color.WHITE);
			
			equityInterestIcon.setBackgroundResource(R.mipmap.remind_blue);
			equityPrincipalIcon.setBackgroundResource(R.mipmap.remind_white);

			// Show the second page
			singlePager.setCurrentItem(1);

			// Resends the stored equal-principal fields from the last calculation; before any
			// calculation they still hold their initial values.
			Intent principalIntent = new Intent("android.intent.action.PRINCIPAL");
			principalIntent.putExtra("houseTotalPrices", houseTotalPrice);
			principalIntent.putExtra("loanTotalPrices", loanTotalPrice);
			principalIntent.putExtra("anJie", loanYearText); // The longer loan term
			principalIntent.putExtra("zongHuan1", totalRepayment1);
			principalIntent.putExtra("zhiLi1", principalDifference);
			principalIntent.putExtra("shouYueHuan", firstMonthRepayment);
			principalIntent.putExtra("mouYueHuan", monthlyDecreaseTotal);
			principalIntent.putExtra("everyYueDecrease", everyMonthDecrease);
			principalIntent.putExtra("moneyCalculate", firstPayMoney);

			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
					principalIntent);
			break;
		}
		case R.id.iv_equity_principal:
			showHelpPopup(equityPrincipalLayout, 1);
			break;
	
		case R.id.btn_reset_calculate: // Click to reset
			// Scroll back to the top
			View houseScrollView = getActivity().findViewById(R.id.sl_house);
			// Scrolls to the top at once, then posts ScrollToTopTask to run after pending work.
			houseScrollView.scrollTo(0, 0);
			scrollView.post(new ScrollToTopTask(this));
			break;

		}
	}

	/**
	 * Down payment ratio, select pop-up window
	 */
	private void showRatioPicker (View v) {
		// pickerType is set before the popup shows, so the OK handler knows which field to fill.
		pickerType = 1;
		
		pickerView = (RelativeLayout) LayoutInflater
				.from(hostActivity).inflate(R.layout.popup_ratio, null);
		// Each call builds a new full-screen focusable popup and replaces pickerPopup.
		pickerPopup = new PopupWindow(pickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

		// Every entry except the placeholder starts with one digit, the tenths that the OK handler
		// reads; the placeholder sits in the middle of the list.
		List<String> list = new ArrayList<String>();
		list.add("5成");
		list.add("6成");
		list.add("7成");
		list.add("8成");
		list.add("9成");
		list.add("首付比");
		list.add("1成");
		list.add("2成");
		list.add("3成");
		list.add("4成");

		pickTitleText = (TextView) pickerView
				.findViewById(R.id.tv_pick_title);
		pickTitleText.setText("首付比");
		ratioPicker = (PickerView) pickerView.findViewById(R.id.pv_ratio);
		// Reset to the placeholder, so pressing OK without a newly stored choice gives a zero down
		// payment.
		downPaymentRatio = "首付比";
		ratioPicker.setData(list);
		ratioPicker.setOnSelectListener(new RatioPickerListener(this));

		ratioCancelButton = (Button) pickerView
				.findViewById(R.id.btn_ratio_cancel);
		ratioOkButton = (Button) pickerView.findViewById(R.id.btn_ratio_ok);
		// Both buttons report to onClick, which closes the popup.
		ratioCancelButton.setOnClickListener(this);
		ratioOkButton.setOnClickListener(this);
		// Show the picker at the bottom of the screen
		pickerPopup.showAtLocation(beginCalculateButton, Gravity.BOTTOM, 0,
				0);
	};

	/**
	 * Lending agency term choose pop-up window
	 */
	private void showFundYearPicker( View v) {
		pickerType = 2;
		pickerView = (RelativeLayout) LayoutInflater
				.from(hostActivity).inflate(R.layout.popup_ratio, null);
		pickerPopup = new PopupWindow(pickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

		List<String> list = new ArrayList<String>();
		// Thirty entries, 年限1年 to 年限30年, in the same format fundYearText uses.
		for (int i = 1; i <= 30; i++) {
			list.add("年限" + i + "年");
		}

		pickTitleText = (TextView) pickerView
				.findViewById(R.id.tv_pick_title);
		pickTitleText.setText("按揭年限");
		ratioPicker = (PickerView) pickerView.findViewById(R.id.pv_ratio);
		// Preset so that pressing OK without a newly stored choice writes 16年.
		fundYearText = "年限16年";
		ratioPicker.setData(list);
		ratioPicker.setOnSelectListener(new TermPickerListener(this));

		ratioCancelButton = (Button) pickerView
				.findViewById(R.id.btn_ratio_cancel);
		ratioOkButton = (Button) pickerView.findViewById(R.id.btn_ratio_ok);
		ratioCancelButton.setOnClickListener(this);
		ratioOkButton.setOnClickListener(this);

		pickerPopup.showAtLocation(beginCalculateButton, Gravity.BOTTOM, 0, 0);
	};

	/**
	 * Commercial loan loan term choice pop-up window
	 */
	private void showBusinessYearPicker( final View v) {
		pickerType = 3;
		pickerView = (RelativeLayout) LayoutInflater
				.from(hostActivity).inflate(R.layout.popup_ratio, null);
		pickerPopup = new PopupWindow(pickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

		List<String> list = new ArrayList<String>();
		for (int i = 1; i <= 30; i++) {
			list.add("年限" + i + "年");
		}

		pickTitleText = (TextView) pickerView
				.findViewById(R.id.tv_pick_title);
		pickTitleText.setText("按揭年限");
		ratioPicker = (PickerView) pickerView.findViewById(R.id.pv_ratio);
		// Preset so that pressing OK without a newly stored choice writes 16年 into the commercial
		// term.
		businessYearText = "年限16年";
		ratioPicker.setData(list);
		ratioPicker.setOnSelectListener(new RatePickerListener(this));

		ratioCancelButton = (Button) pickerView
				.findViewById(R.id.btn_ratio_cancel);
		ratioOkButton = (Button) pickerView.findViewById(R.id.btn_ratio_ok);
		ratioCancelButton.setOnClickListener(this);
		ratioOkButton.setOnClickListener(this);

		pickerPopup.showAtLocation(beginCalculateButton, Gravity.BOTTOM, 0, 0);
	}

}
