package com.alralix.hjms.utilities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.HouseCalculatorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A building's calculator icon → mortgage calculator: fund + commercial loan, both repayment kinds. */
public class MortgageCalculatorTest extends AppTest {

    @Test
    public void calculatesMonthlyPaymentsForAHouse() {
        AppDriver app = openBuildingDetail(0);
        app.click("iv_calculator").settle(1000);
        assertEquals(HouseCalculatorActivity.class, app.current.getClass());

        // a rate of 100% or more is refused and the default comes back
        app.type("et_base_rate", "120");
        assertEquals("请输入正确利率", AppDriver.toast());
        assertEquals("3.25", text(app, "et_base_rate"));

        // 20000 a square metre, 100 m², no down payment chosen: 500,000 fund loan + 1,500,000 commercial
        app.type("et_single_house_price", "20000").type("et_single_house_area", "100");
        app.click("ll_down_payment_ratio");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(id(app, "btn_ratio_ok")).performClick();
        assertEquals("50", text(app, "funds_counts"));
        assertEquals("150", text(app, "et_business_counts"));
        app.click("btn_begin_calculate").settle(500);
        assertEquals("2000000.00", text(app, "single_house_total"));
        assertEquals("20年(240期)", text(app, "tv_mortgage_year"));
        // equal instalments at 3.25% and 5.15% over 20 years
        assertEquals(12860.03, Double.parseDouble(text(app, "tv_month_refund")), 0.05);

        app.click("ll_equity_principal").settle(500);
        assertEquals(16125.00, Double.parseDouble(text(app, "tv_first_month_payment")), 0.05);
    }

    @Test
    public void combinedLoansOfDifferentTermsEndWithTheLongerLoansLastPayment() {
        AppDriver app = openBuildingDetail(0);
        app.click("iv_calculator").settle(1000);
        app.click("tv_all_calculate").settle(500);
        // a 2,000,000 house with no down payment: a 500,000 fund loan, here over 16 years, and a
        // 1,500,000 commercial loan over the default 20
        app.type("et_all_house_price", "200");
        for (String picker : new String[] {"ll_all_payment_ratio", "ll_all_fund_year"}) {
            app.click(picker);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(id(app, "btn_ratio_ok")).performClick();
        }
        assertEquals("150", text(app, "et_all_business_counts"));
        assertEquals("16年", text(app, "tv_all_fund_year"));
        app.click("btn_all_begin_calculate").settle(500);
        app.click("ll_all_equity_principal").settle(500);
        // month 240 pays only the commercial loan: 6250 principal and its interest at 5.15%
        assertEquals(6276.82, Double.parseDouble(text(app, "tv_lastprin_month_payment")), 5);
    }

    @Test
    public void aZeroBeforeADecimalRateIsTakenAsTheRate() {
        AppDriver app = openBuildingDetail(0);
        app.click("iv_calculator").settle(1000);
        app.type("et_base_rate", "05.5");
        assertEquals("5.5", text(app, "et_base_rate"));
        app.type("et_business_bate", "00.5");
        assertEquals(0.5, Double.parseDouble(text(app, "et_business_bate")), 0);
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
