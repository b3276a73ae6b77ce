package com.alralix.hjms.customers;

import android.app.Activity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alralix.hjms.AppDriver;
import com.alralix.hjms.AppTest;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.MainSplashActivity;
import com.alralix.hjms.fragment.CustomerFragment;
import com.alralix.hjms.model.CustomerListData;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the customer job tests: the customer tab, its list, and going back a screen. */
abstract class CustomerAppTest extends AppTest {

    /** Logs in and opens the customer tab, once its first page lists the agent's customers. */
    protected AppDriver customerTab() {
        AppDriver app = customerTab(loggedIn());
        return app.waitFor(() -> tab(app.current).getViewPager().getAdapter() != null && !names(app.current).isEmpty());
    }

    /** Logs in as another seeded agent. */
    protected static AppDriver loggedInAs(String phone) {
        AppDriver app = new AppDriver().launch(MainSplashActivity.class).settle(3000);
        app.click("btn_next").settle(1000);
        app.type("et_telephone", phone).type("et_password", PASSWORD).click("btn_login").settle(3000);
        return app;
    }

    protected static AppDriver customerTab(AppDriver app) {
        app.click("rb_custom").settle(2000);
        return app;
    }

    protected static CustomerFragment tab(Activity main) {
        return (CustomerFragment) ((MainActivity) main).getFragments().get(2);
    }

    /** The list of the customer tab's current page. */
    protected static ListView list(Activity main) {
        ViewPager pager = tab(main).getViewPager();
        return (ListView) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
                .getView().findViewById(R.id.customer_list);
    }

    /** The customer names the current page lists, in list order. */
    protected static List<String> names(Activity main) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list(main).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof CustomerListData) {
                out.add(((CustomerListData) adapter.getItem(i)).getName());
            }
        }
        return out;
    }

    /** Opens the named customer's detail from the current page of the customer tab. */
    protected static AppDriver open(AppDriver app, Activity main, String name) {
        tap(list(main), names(main).indexOf(name) + 1);
        return app.settle(2000);
    }

    /** Adds a customer through the customer tab's add screen (the agent's store hides numbers) and comes back. */
    protected static AppDriver addCustomer(AppDriver app, Activity main, String name, String head, String tail) {
        app.click("iv_header_more").settle(1500);
        app.type("et_username", name);
        ((RadioButton) app.find("rb_man")).setChecked(true);
        app.type("et_invisible1_1", head).type("et_invisible1_2", tail).click("btn_save").settle(2000);
        return app.back(main);
    }

    /** The texts of each row of a list, one string a row. */
    protected static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** The position of the first row of a list that shows the text. */
    protected static int rowWith(ListView list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        throw new IllegalArgumentException("no row " + text);
    }

    /** Taps a row of a list, as its item click. */
    protected static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /** The visible texts under a view, joined by spaces. */
    protected static String texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, null);
        return String.join(" ", texts);
    }

    /** Clicks the first visible view under root that shows the text. */
    protected static void clickText(View root, String text) {
        collect(root, new ArrayList<>(), text).get(0).performClick();
    }

    private static List<View> collect(View view, List<String> texts, String wanted) {
        List<View> hits = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return hits;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
            if (((TextView) view).getText().toString().equals(wanted)) {
                hits.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                hits.addAll(collect(((ViewGroup) view).getChildAt(i), texts, wanted));
            }
        }
        return hits;
    }
}
