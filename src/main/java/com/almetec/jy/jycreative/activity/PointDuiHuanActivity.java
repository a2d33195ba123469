/*
 * Shows a paged list of goods that can be bought with points and lets the user exchange one.
 * onCreate binds the views, builds the adapter and asks for page 1. A refresh resets to page 1 and
 * a click on the more footer moves to the next page, and both then call loadDate. The network
 * callback parses the reply into goodsBean and posts a message to mHandler, whose what code tells
 * setItemData whether to replace the rows or append to them. When an exchange is confirmed in the
 * dialog, the item's cost is stored in consumePoint; if the exchange succeeds, that cost is taken
 * from the app-wide point balance and an update event is posted.
 */
package com.almetec.jy.jycreative.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.bean.EventBusUpdatePointList;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.GoodsBean;
import com.almetec.jy.jycreative.bean.GoodsDetailBean;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.viewholder.DuihuanViewHolder;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分兑换
 */
public class PointDuiHuanActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	TitleBar titleBar;
	EasyRecyclerView easyRecyclerView;
	/**
	 * Holds the rows on screen; the click positions reported by row holders index into its
	 * getAllData().
	 */
	RecyclerArrayAdapter<GoodsDetailBean> recyclerArrayAdapter;
	List<GoodsDetailBean> list = new ArrayList<>();
	MyApplication myApplication;
	/**
	 * Last parsed page, shared between the network callback and setItemData, so a handled message
	 * applies whichever page was parsed most recently.
	 */
	GoodsBean goodsBean;
	/**
	 * Item from the most recent click; the dialog's confirm button reads it when pressed, not when
	 * the dialog opened.
	 */
	GoodsDetailBean goodsDetailBean;
	OnNetRequest onNetRequest1, onNetRequest2;
	/**
	 * Cost of the pending exchange, set when the dialog is confirmed and subtracted from the
	 * balance when the exchange succeeds.
	 */
	int consumePoint = 0;
	/**
	 * 1-based page of the latest request; onMyMore raises it before sending, and a failed
	 * load-more lowers it again.
	 */
	int page = 1;
	/**
	 * Doubles as the handler message code: 1 makes the next page replace the list, 2 appends it.
	 * It is read when the request is sent, not when the response arrives.
	 */
	int type = 1;// 1 加载类型：默认，下拉刷新    2：加载更多

	/**
	 * arg1 is the message code: 1 clears the adapter before adding rows, so a refresh replaces the
	 * list, and 2 appends. The refresh spinner stops in every case. When hasNextPage is false,
	 * stopMore ends the more footer; e.g. page 3 of 3 appends its rows and then stops.
	 */
	public void setItemData(int arg1) {
		easyRecyclerView.setRefreshing(false);
		// With no parsed page, the list is left as it is and only the spinner stops.
		if (goodsBean != null) {
			if (arg1 == 1) {
				recyclerArrayAdapter.clear();
			}
			if (goodsBean.list != null && goodsBean.list.size() > 0) {
				recyclerArrayAdapter.addAll(goodsBean.list);
			}
			if (!goodsBean.hasNextPage) {
				recyclerArrayAdapter.stopMore();
			}
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 1 and 2 come from loadDate. Code 3 comes from exchangeGoods and carries the
			// exchanged row's adapter position in arg1. Code -2 only stops the refresh spinner.
			switch (msg.what) {
				case 1:
				case 2:
					setItemData(msg.what);
					break;
				case 3:
					showShortToast(getText("兑换成功"));
					EventBus.getDefault().post(new EventFilterBean(new EventBusUpdatePointList()));
					// Rebinds just the exchanged row instead of reloading the whole list.
					recyclerArrayAdapter.notifyItemChanged(msg.arg1);
					break;
				case -2:
					easyRecyclerView.setRefreshing(false);
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_point_duihuan);
		// Binding must come before initView, because initRecyclerView uses easyRecyclerView at
		// once.
		ButterKnife.inject(this);
		myApplication = MyApplication.getMyApplication();
		initView();
		loadDate();
	}

	@Override
	public void initView() {
		initRecyclerView();
		updateView();
	}

	public void initRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		easyRecyclerView.setLayoutManager(layoutManager);
		DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.transparent), DensityUtils.dp2px(this, 10), 0, 0);
		itemDecoration.setDrawLastItem(true);
		easyRecyclerView.addItemDecoration(itemDecoration);
		// Shows the spinner for the first load started in onCreate; setItemData or a -2 message
		// turns it off.
		easyRecyclerView.setRefreshing(true);
		easyRecyclerView.setRefreshListener(this);
		recyclerArrayAdapter = new RecyclerArrayAdapter<GoodsDetailBean>(this) {
			@Override
			public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
				// Each row holder gets its own MyDuihuanClickListener, which reports row positions
				// back to this activity.
				return new DuihuanViewHolder(parent, PointDuiHuanActivity.this, new MyDuihuanClickListener());
			}
		};
		recyclerArrayAdapter.setNoMore(getNoMoreView(this));
		recyclerArrayAdapter.setError(getErrorView(this));
		// More pages load only when the footer is clicked; onMoreShow is empty, so reaching the
		// end of the list does not fetch anything.
		recyclerArrayAdapter.setMore(getMoreView(this), new RecyclerArrayAdapter.OnMoreListener() {
			@Override
			public void onMoreShow() {

			}

			@Override
			public void onMoreClick() {
				onMyMore();
			}
		});
		easyRecyclerView.setEmptyView(getEmptyView(this));
		easyRecyclerView.setAdapter(recyclerArrayAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_right_title:
				startActivity(OrderActivity.class);
				break;
		}
	}

	@Override
	public void updateLocal() {
		super.updateLocal();
		titleBar.getTvTitleCh().setText(getText("积分兑换"));
		titleBar.getTvRightCh().setText(getText("我的订单"));
		titleBar.getLlRight().setOnClickListener(this);
	}

	@Override
	public void loadDate() {
		// Type and page are captured now, so a late reply is handled in the mode it was sent with,
		// even if a refresh or a more click has changed the fields since.
		final int requestType = type;
		final int requestPage = page;
		onNetRequest1 = new OnNetRequest(this, true, handlerMain) {
			@Override
			public void onSuccess(String ret) {
				super.onSuccess(ret);
				try {
					// A parse failure goes to onFailure, so a malformed reply undoes a load-more
					// page increment just as a network error does.
					goodsBean = JSON.parseObject(ret, GoodsBean.class);
					Message message = mHandler.obtainMessage();
					message.what = requestType;
					mHandler.sendMessage(message);
				} catch (Exception e) {
					onFailure(getText("Oops,出错了"));
				}
			}

			@Override
			public void onFailure(String string) {
				super.onFailure(string);
				// Undoes onMyMore's increment only if no newer request has moved page. E.g. more
				// sends page 3 and fails, so page goes 3→2 and the next more click asks for 3
				// again. If a refresh has reset page to 1 in the meantime, 1 ≠ 3 and page stays at
				// 1.
				if (requestType == 2 && page == requestPage) {
					page--;
				}
				requestFailer(mHandler);
			}
		};
		new Api(PointDuiHuanActivity.this, onNetRequest1).getGoods(page);
	}

	/**
	 * 兑换商品
	 *
	 * @param position
	 */
	public void exchangeGoods(final int position) {
		onNetRequest2 = new OnNetRequest(this, true, handlerMain) {
			@Override
			public void onSuccess(String ret) {
				super.onSuccess(ret);
				// The balance is adjusted locally by consumePoint, the cost captured when the
				// dialog was confirmed, and is not fetched again.
				int point = myApplication.getMyPoint() - consumePoint;
				myApplication.setMyPoint(point);
				Message message = mHandler.obtainMessage();
				message.what = 3;
				message.arg1 = position;
				mHandler.sendMessage(message);
			}

			@Override
			public void onFailure(String string) {
				super.onFailure(string);
				requestFailer(mHandler);
			}
		};
		// Sends the id of the row at position in the adapter's current data.
		new Api(PointDuiHuanActivity.this, onNetRequest2).exchangeGoods(recyclerArrayAdapter.getAllData().get(position).id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses any progress dialog still held by either request, so it does not outlive the
		// activity.
		if (onNetRequest1 != null && onNetRequest1.dialog != null) {
			onNetRequest1.dialog.dismiss();
		}
		if (onNetRequest2 != null && onNetRequest2.dialog != null) {
			onNetRequest2.dialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onRefresh() {
		// Resets both mode and page before loading, so the reply's code 1 clears the old rows.
		type = 1;
		page = 1;
		loadDate();
	}

	/**
	 * 加载更多。
	 */
	public void onMyMore() {
		// page is raised before the request; loadDate's onFailure undoes this if the request
		// fails.
		type = 2;
		page++;
		loadDate();
	}

	public class MyDuihuanClickListener implements ICommonClickCallBack {

		@Override
		public void onClick(final int position, Object object) {
			goodsDetailBean = recyclerArrayAdapter.getAllData().get(position);
			// Items out of stock, and items costing more than the current balance, are refused
			// with a toast; e.g. a balance of 100 against a 120-point item is refused. Otherwise a
			// confirmation dialog opens.
			if (goodsDetailBean.count <= 0) {
				showShortToast(getText("库存不足"));
			} else if (goodsDetailBean.points > myApplication.getMyPoint()) {
				showShortToast(getText("库存不足"));
			} else {
				new AlertDialog.Builder(PointDuiHuanActivity.this).setTitle(getText("消息提醒")).setMessage(getText("是否确定兑换"))
						.setNegativeButton(getText("取消"), null).setPositiveButton(getText("确定"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The cost is read from goodsDetailBean at the moment of confirmation.
						consumePoint = goodsDetailBean.points;
						exchangeGoods(position);
					}
				}).show();
			}
		}
	}
}
