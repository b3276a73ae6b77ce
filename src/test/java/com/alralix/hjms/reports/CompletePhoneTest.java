/*
 * Reports a customer with only the first three and last four phone digits to two buildings, one of
 * which demands a full number. The prompt screen then lists one success and one refusal. The
 * completion screen carries over the name and the partial digits, and refuses to submit until the
 * middle part is typed. The completed report then appears in the records as reported, with the
 * number masked.
 */
package com.alralix.hjms.reports;

import static com.alralix.hjms.reports.Lists.clickRow;
import static com.alralix.hjms.reports.Lists.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.activity.CompletionPhoneActivity;
import com.alralix.hjms.activity.ReportPromptActivity;
import com.alralix.hjms.activity.ReportRecordActivity;

import org.junit.Test;

import java.util.List;

/** A building that takes only full numbers refuses a masked one; completing the number reports it. */
public class CompletePhoneTest extends AppTest {

    @Test
    public void completeMaskedPhoneForRefusedBuilding() {
        // Reuses the quick-report helpers: log in, open the form, then pick buildings with a visit
        // plan.
        AppDriver app = FastReportTest.fastReport(loggedIn());
        Activity form = app.current;
        app.type("et_name", "孔八").click("rb_man").type("et_phone1", "158").type("et_phone2", "3333");
        // rb_all switches the picker to the full building list before the two buildings are
        // picked.
        app.click("ll_arrows").settle(2000).click("rb_all").settle(2000);
        // No confirm user is passed, so the plan holds only the time and the bus.
        FastReportTest.visitPlan(app, "顺义中央公园", null);
        clickRow(FastReportTest.list(app), "国贸观邸");
        app.click("ll_select_bt");
        app.back(form);
        app.click("tv_header_right").settle(3000);

        assertEquals(ReportPromptActivity.class, app.current.getClass());
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("1个报备成功，请等待审核！", "1个报备失败，原因如下：",
                "顺义中央公园", "该楼盘需报备完整手机号")));
        app.click("btn_completion_phone").settle(1000);
        assertEquals(CompletionPhoneActivity.class, app.current.getClass());
        // The name and both typed parts come over from the form.
        assertTrue(app.texts().containsAll(List.of("孔八", "158", "3333")));
        app.click("ll_select_bt").settle(500);
        assertEquals("请先补全号码", AppDriver.toast());

        // Four middle digits complete the eleven: 3 + 4 + 4.
        app.type("et_phone", "7777").click("ll_select_bt").settle(3000);
        assertEquals(ReportRecordActivity.class, app.current.getClass());
        assertEquals("报备成功", AppDriver.toast());
        ListView records = Lists.pageList(app, "pager_reportrecord", "lv_reportrecord");
        // The record still shows the masked form, three digits, four stars, the last four.
        assertTrue(rowWith(records, "顺义中央公园").containsAll(List.of("孔八", "158****3333", "已报备")));
    }
}
