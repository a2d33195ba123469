/*
 * Covers the health module's ranking, report detail and statistics page, module 1's department
 * ranking and module 4's checklists, each opened with Screens.open on a homeModule route. Most
 * health tests tap the fourth tab and wait for a report row before acting; two recreate the health
 * home and take the new instance from AppManager. Requests are checked through the lists
 * AppHost.server().asked returns per path, usually by their last entry. The fragment helper
 * searches a fragment manager and its children depth-first to reach the ranking pages.
 */
package com.almetec.jy.jycreative.misc;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ChecklistActivity;
import com.almetec.jy.jycreative.activity.ChecklistDetailActivity;
import com.almetec.jy.jycreative.activity.HealthReportDetailActivity;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.activity.RankDeptActivity;
import com.almetec.jy.jycreative.activity.ReportActivity2;
import com.almetec.jy.jycreative.activity.health.HealthActivity;
import com.almetec.jy.jycreative.event.HealthReportedEvent;
import com.almetec.jy.jycreative.fragment.DepartmentRankingFragment;
import com.almetec.jy.jycreative.fragment.HealthRankContainerFragment;
import com.almetec.jy.jycreative.fragment.HealthRankFragment;
import com.almetec.jy.jycreative.fragment.HealthReportedFilterFragment;
import com.almetec.jy.jycreative.utils.LanguageV2Util;
import com.zalritra.common.base.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Health reports and their ranking (module 40), department ranking, the statistics report, checklists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the host's screen: room for the ranking and report lists
public class RankTest {

    @Test
    public void healthRankingListsTheServersDailyReportsAndOpensOne() throws Exception {
        HealthActivity home = (HealthActivity) Screens.open("homeModule:40");
        AppHost.tap(home.findViewById(R.id.tabBar).findViewById(R.id.ll_tab4));
        assertTrue(AppHost.await(() -> Screens.shows(home, "2025-12-16")));
        // On failure, the message dumps every text on the screen, which shows why 18/20 was not
        // found.
        assertTrue(String.valueOf(AppHost.texts(home)), Screens.shows(home, "18/20"));

        Screens.tap(home, "2025-12-16");
        Activity detail = AppHost.follow(home);

        assertTrue(detail instanceof HealthReportDetailActivity);
        // The detail receives report 801 as healthyReportId; with a default of 0, a missing extra
        // makes the check fail.
        assertEquals(801L, detail.getIntent().getLongExtra("healthyReportId", 0));
        assertTrue(Screens.shows(detail, "2025/12/16"));
        List<JSONObject> reported = AppHost.server().asked("/appServer/lpa");
        // The last /appServer/lpa query must name the same report id the detail was opened with.
        assertEquals(801, reported.get(reported.size() - 1).getIntValue("healthyReportId"));

        ViewPager tabs = detail.findViewById(R.id.viewpager);
        // The second tab is tapped by the adapter's own title, whatever the language.
        Screens.tap(detail, tabs.getAdapter().getPageTitle(1).toString());
        assertTrue(AppHost.await(() -> Screens.shows(detail, "王强")));
        assertTrue(Screens.shows(detail, "Quality"));
    }

    /** A saved reported filter (Quality) on a company report: confirmed as it is, the list asks for Quality's reports. */
    @Test
    public void aSavedReportFilterConfirmedAsItIsAsksForItsDepartment() throws Exception {
        HealthActivity home = (HealthActivity) Screens.open("homeModule:40");
        HealthReportedEvent saved = new HealthReportedEvent(0, 13);
        saved.setDepartmentName("Quality");
        saved.setSaveFilter(true);
        MyApplication app = MyApplication.getMyApplication();
        // The preference file name joins the filter fragment's class name, the company-models id,
        // the user id and true; the saved event is written there as JSON under filter before the
        // ranking opens.
        home.getSharedPreferences(HealthReportedFilterFragment.class.getName() + app.getCompanyModelsId() + app.getUserId_2() + true,
                Context.MODE_PRIVATE).edit().putString("filter", JSON.toJSONString(saved)).commit();
        AppHost.tap(home.findViewById(R.id.tabBar).findViewById(R.id.ll_tab4));
        assertTrue(AppHost.await(() -> Screens.shows(home, "2025-12-16")));
        Screens.tap(home, "2025-12-16");
        Activity detail = AppHost.follow(home);
        List<JSONObject> asked = AppHost.server().asked("/appServer/lpa");
        // asked is kept and reread later: the wait below counts on this same list growing as
        // requests arrive.
        int before = asked.size();

        AppHost.click(detail, R.id.tv_right_title);
        AppHost.settle(500);
        // The filter page shows Quality unchanged, so confirming sends the saved filter as it is.
        assertEquals("Quality", ((TextView) detail.findViewById(R.id.tv_app_department_name)).getText().toString());
        AppHost.click(detail, R.id.tv_confirm);

        assertTrue(AppHost.await(() -> asked.size() > before));
        // The new query carries department 13 from the saved event together with report 801.
        assertEquals(13, asked.get(asked.size() - 1).getIntValue("departmentId"));
        assertEquals(801, asked.get(asked.size() - 1).getIntValue("healthyReportId"));
    }

    /** The system re-creates the health home on its ranking: the company and department pages keep their mode. */
    @Test
    public void theRankingPagesKeepTheirModeWhenTheHealthHomeIsRecreated() throws Exception {
        HealthActivity home = (HealthActivity) Screens.open("homeModule:40");
        AppHost.tap(home.findViewById(R.id.tabBar).findViewById(R.id.ll_tab4));
        assertTrue(AppHost.await(() -> Screens.shows(home, "2025-12-16")));

        // recreate replaces this instance with a new one; the settle gives its fragments time to
        // be restored.
        home.recreate();
        AppHost.settle(1500);

        // The new instance comes from AppManager and is checked to differ from home and not be
        // finishing.
        Activity again = AppManager.getAppManager().currentActivity();
        assertTrue(String.valueOf(again), again instanceof HealthActivity && again != home && !again.isFinishing());
        List<Boolean> modes = new ArrayList<>();
        for (Fragment page : fragment(((HealthActivity) again).getSupportFragmentManager(), HealthRankContainerFragment.class)
                .getChildFragmentManager().getFragments()) {
            // Any child page that is not a HealthRankFragment adds null, so matching List.of(true,
            // false) proves exactly two ranking pages, the company page first.
            modes.add(page instanceof HealthRankFragment ? (Boolean) page.requireArguments().getBoolean("isCompany") : null);
        }
        assertEquals(List.of(true, false), modes);
        assertTrue(AppHost.await(() -> Screens.shows(again, "2025-12-16")));
    }

    /** The system re-creates the health home: its task tab then opens the pending and processed lists. */
    @Test
    public void theTaskTabOfARecreatedHealthHomeShowsItsLists() throws Exception {
        HealthActivity home = (HealthActivity) Screens.open("homeModule:40");
        home.recreate();
        AppHost.settle(1500);

        Activity again = AppManager.getAppManager().currentActivity();
        AppHost.tap(again.findViewById(R.id.tabBar).findViewById(R.id.ll_tab2));
        // The failure message joins every text on the recreated screen with |.
        assertTrue(String.join("|", AppHost.texts(again)), AppHost.await(() -> Screens.shows(again, "待处理")));
    }

    @Test
    public void healthReportButtonOpensTheStatisticsPageOfTheModule() throws Exception {
        HealthActivity home = (HealthActivity) Screens.open("homeModule:40");
        AppHost.tap(home.findViewById(R.id.tabBar).findViewById(R.id.ll_tab4));
        AppHost.settle(300);

        AppHost.tap(home.findViewById(R.id.rl_report_form));
        Activity report = AppHost.follow(home);

        assertTrue(report instanceof ReportActivity2);
        // The report screen's WebView URL must hold the user's token as a path segment and a /240
        // path end before the platform query.
        String url = shadowOf((android.webkit.WebView) report.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(url, url.contains("/" + MyApplication.getMyApplication().getToken() + "/")
                && url.contains("/240?platform=APP"));
    }

    @Test
    public void departmentRankingListsTheUsersDepartmentsAndDrillsIntoASubDepartment() throws Exception {
        MainActivity main = (MainActivity) Screens.open("homeModule:1");
        AppHost.tap(main.findViewById(R.id.ll_tab4));
        // The user's name on tab 4 shows the page has loaded before the ranking label is tapped.
        assertTrue(AppHost.await(() -> Screens.shows(main, "Wei Zhang")));

        Screens.tap(main, LanguageV2Util.getText("部门排行"));
        AppHost.settle(300);
        // the suggestion rows show department names too: look in the ranking's own list
        View ranking = fragment(main.getSupportFragmentManager(), DepartmentRankingFragment.class).getView();
        assertTrue(String.valueOf(AppHost.texts(main)), AppHost.await(() -> Screens.find(ranking, "Quality") != null));
        assertTrue(Screens.find(ranking, "Assembly") != null && Screens.find(ranking, "15.0") != null);
        assertTrue(Screens.find(ranking, "80.0") == null); // Quality (12) is outside the login's department tree
        // The first department-ranking query asks for companyModelsId 201.
        assertEquals(201, AppHost.server().asked("/appServer/report/deparmentAdviseAndPoint").get(0).getIntValue("companyModelsId"));

        Screens.tap(ranking, "Quality"); // 质检部 (13) has no sub-departments; a department outside the tree used to crash here
        AppHost.settle(300);
        assertEquals(LanguageV2Util.getText("没有更多了"), ShadowToast.getTextOfLatestToast());
        // No screen starts, so following main must give main back.
        assertTrue(AppHost.follow(main) == main);

        Screens.tap(ranking, "Assembly");
        Activity level = AppHost.follow(main);
        assertTrue(level instanceof RankDeptActivity);
        assertTrue(AppHost.await(() -> Screens.shows(level, "15.0")));
        assertTrue(!Screens.shows(level, "120.0"));
        List<JSONObject> asked = AppHost.server().asked("/appServer/report/deparmentAdviseAndPoint");
        // The drill-down is checked by the latest query alone, whose parentId must be 11.
        assertEquals(11, asked.get(asked.size() - 1).getIntValue("parentId"));
    }

    /**
     * Searches depth-first: each fragment is matched by type or else searched through its child
     * manager, and the first hit is returned. It returns null if none matches, and the callers use
     * the result at once.
     */
    private static Fragment fragment(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = type.isInstance(f) ? f : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void checklistsListTheServersChecksAndOpenOne() throws Exception {
        MainActivity main = (MainActivity) Screens.open("homeModule:4");
        AppHost.tap(main.findViewById(R.id.tv_checklist_title));
        Activity list = AppHost.follow(main);

        assertTrue(list instanceof ChecklistActivity);
        assertTrue(AppHost.await(() -> Screens.shows(list, "Final assembly line")));
        // The last row is off screen until the list is scrolled to its end.
        Screens.scrollToEnd(list);
        assertTrue(Screens.shows(list, "Warehouse"));

        Screens.tap(list, "Warehouse");
        // Tapping the last row opens its detail, whose items are then awaited.
        Activity detail = AppHost.follow(list);

        assertTrue(detail instanceof ChecklistDetailActivity);
        assertTrue(AppHost.await(() -> Screens.shows(detail, "Labels readable")));
        assertTrue(Screens.shows(detail, "Shelf labels"));
    }
}
