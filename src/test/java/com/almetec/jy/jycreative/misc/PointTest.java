/*
 * Covers the points screen and its exchange mall against AppHost's server. openPoints opens the
 * "point" route and waits for a history row. openMall taps the exchange button on that screen and
 * follows to the mall, waiting for its first goods; the exchange, stock and order tests chain the
 * two. Exchanges are checked by the bodies recorded under EXCHANGE, refusals by the toast and an
 * empty record.
 */
package com.almetec.jy.jycreative.misc;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.OrderActivity;
import com.almetec.jy.jycreative.activity.PointActivity;
import com.almetec.jy.jycreative.activity.PointDuiHuanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.AppHost;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My points: balance and history, exchanging goods in the points mall, the order list, and the stock rule. */
@RunWith(RobolectricTestRunner.class)
public class PointTest {

    private static final String EXCHANGE = "/appServer/goods/exchangeGoods";

    private static PointActivity openPoints() throws Exception {
        PointActivity points = (PointActivity) Screens.open("point");
        // Waiting on a history entry makes sure the server's data has loaded before callers read
        // the screen.
        assertTrue(AppHost.await(() -> Screens.shows(points, "Suggestion adopted")));
        return points;
    }

    private static PointDuiHuanActivity openMall(PointActivity points) {
        AppHost.tap(points.findViewById(R.id.btn_duihuan));
        PointDuiHuanActivity mall = (PointDuiHuanActivity) AppHost.follow(points);
        assertTrue(AppHost.await(() -> Screens.shows(mall, "Thermos bottle")));
        return mall;
    }

    @Test
    public void pointsShowTheServersBalanceAndHistory() throws Exception {
        // The expected balance is read back from the server's user record, so the test holds for
        // whatever value that record has.
        PointActivity points = openPoints();

        // the balance the server holds (an exchange lowers it)
        assertEquals(((JSONObject) AppHost.server().get("/v2/appServer/baseInfo/user")).getString("point"),
                ((TextView) points.findViewById(R.id.tv_current_points)).getText().toString());
    }

    @Test
    public void exchangingGoodsReachesTheServer() throws Exception {
        PointDuiHuanActivity mall = openMall(openPoints());

        Screens.tap(mall, "Thermos bottle");
        // Tapping the item shows a confirm dialog; only its positive button sends the exchange.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        AppHost.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        StandInServer server = AppHost.server();
        assertTrue(AppHost.await(() -> server.received(EXCHANGE).size() == 1));
        // The expected value is an Integer, so the body's goodsId must have been parsed as Integer
        // 901; a Long would not be equal.
        assertEquals(901, ((Map<?, ?>) server.received(EXCHANGE).get(0)).get("goodsId"));
        // The success toast comes after the server answers, so it is checked inside await rather
        // than once.
        assertTrue(AppHost.await(() -> mall.getText("兑换成功").equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void goodsOutOfStockAreRefused() throws Exception {
        PointDuiHuanActivity mall = openMall(openPoints());

        Screens.tap(mall, "Umbrella");
        // The stock check is local: a short settle, then the toast, and no request under EXCHANGE.
        AppHost.settle(300);

        assertEquals(mall.getText("库存不足"), ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.server().received(EXCHANGE).isEmpty());
    }

    @Test
    public void ordersListTheServersExchanges() throws Exception {
        PointDuiHuanActivity mall = openMall(openPoints());

        // The order link is found by its translated text, so the test follows the app language.
        Screens.tap(mall, mall.getText("我的订单"));
        Activity orders = AppHost.follow(mall);

        assertTrue(orders instanceof OrderActivity);
        assertTrue(AppHost.await(() -> Screens.shows(orders, "Tool bag")));
    }
}
