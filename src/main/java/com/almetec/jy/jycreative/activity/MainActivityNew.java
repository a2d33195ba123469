/*
 * Hosts the home screen: a four-column module grid with a header row, a side drawer holding a menu
 * fragment, a title bar, and an overlay for switching between accounts. The UI is built from the
 * login record stored under the "JYCreateL1" key. When that record has no modules yet, building
 * waits until refresh posts what-code 1 to mHandler. A MainContentPresenter does the remote work
 * and reports back through the view callbacks. EventBus events feed in module lists, red-dot
 * counts, WeChat binding and meeting casts. Switching accounts resets the saved login version and
 * refreshes with code 2, which reloads users and the menu's name.
 */
package com.almetec.jy.jycreative.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.MyApplication;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.andon.AndonMainActivity;
import com.almetec.jy.jycreative.activity.andon.common.AndonModelActivity;
import com.almetec.jy.jycreative.activity.emeeting.IdentifyManageActivity;
import com.almetec.jy.jycreative.activity.emeeting.MeetingCreateActivity2;
import com.almetec.jy.jycreative.activity.emeeting.MeetingMainActivity;
import com.almetec.jy.jycreative.activity.emeeting.online_meeting.OnlineMeetingActivity;
import com.almetec.jy.jycreative.activity.equipment_check.EquipmentCheckMainActivity;
import com.almetec.jy.jycreative.activity.equipment_maintain.EquipmentMaintainMainActivity;
import com.almetec.jy.jycreative.activity.equipment_repair.EquipmentRepairMainActivity;
import com.almetec.jy.jycreative.activity.health.HealthActivity;
import com.almetec.jy.jycreative.activity.lpa_new.LpaMainActivity;
import com.almetec.jy.jycreative.activity.provider.manage.ProviderManageActivity;
import com.almetec.jy.jycreative.activity.task.TaskManageActivity;
import com.almetec.jy.jycreative.activity.tf4.TF4Activity;
import com.almetec.jy.jycreative.adapter.RecyclerGridViewAdapter;
import com.almetec.jy.jycreative.adapter.SelectCompanyAdapter;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.basecallback.ICommonClickCallBack;
import com.almetec.jy.jycreative.basecallback.IRecyclerViewItemClickListener;
import com.almetec.jy.jycreative.bean.CompanyModelBean;
import com.almetec.jy.jycreative.bean.DepartmentBean;
import com.almetec.jy.jycreative.bean.DeptAndEmployeeBean;
import com.almetec.jy.jycreative.bean.Employee;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.EventRefreshUserBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.ManagerBean;
import com.almetec.jy.jycreative.bean.ScanBean;
import com.almetec.jy.jycreative.bean.ScanDataMeetingBean;
import com.almetec.jy.jycreative.constant.Constant;
import com.almetec.jy.jycreative.fragment.MainMenuFragment;
import com.almetec.jy.jycreative.mvp.contract.MainContentContract;
import com.almetec.jy.jycreative.mvp.model.MainContentModel;
import com.almetec.jy.jycreative.mvp.presenter.MainContentPresenter;
import com.almetec.jy.jycreative.utils.ColorShades;
import com.almetec.jy.jycreative.utils.DataRestoreUtil;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.LoginInfoSave;
import com.almetec.jy.jycreative.widget.MaxHeightRecyclerView;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.lzf.easyfloat.EasyFloat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivityNew extends BaseActivity implements View.OnClickListener, MainContentContract.View {
	/**
	 * Public request-code constants; neither is read in this class.
	 */
	public static final int REQUEST_CODE_OBTAIN_DATA = 1;
	public static final int REQUEST_CODE_CAST_PANNEL = 2;
	LinearLayout            llRoot;
	DrawerLayout            mDrawer;
	TitleBar                titleBar;
	RecyclerView recyclerView;
	RelativeLayout rlMain;
	LinearLayout llShadow;
	MaxHeightRecyclerView selectCompanyRecyclerView;
	private MainMenuFragment              menuFragment;
	private RecyclerGridViewAdapter       adapter2;
	private ColorShades                   mColorShades;
	private List<CompanyModelBean>        homeModels;
	private MainContentPresenter          presenter;
	/**
	 * Runs on the thread that creates the activity. What-codes 1 and 2 match the codes this class
	 * passes to refresh together with this handler.
	 */
	public  Handler                       mHandler        = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Code 1 covers a first launch with no cached modules and a new intent: the whole
				// view is rebuilt from the refreshed cache.
				case 1:
					updateCacheInfo();
					initView();
					break;
				// Code 2 follows an account switch: only the account list and the menu's name are
				// reloaded, and the grid is left alone.
				case 2:
					updateCacheInfo();
					getAccountUsers();
					LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(MainActivityNew.this, "JYCreateL1");
					menuFragment.updateWxName(loginBean);
					break;
				// Code 4 passes the scan's arg1 and the bundle's dataType, type and data to the
				// presenter.
				case 4:
					presenter.updateScanAfter(msg.arg1, msg.getData().getString("dataType"), msg.getData().getInt("type"), msg.getData().getString("data"));
					break;
			}
		}
	};
	private SelectCompanyAdapter selectCompanyAdapter;
	private DrawerLayout.DrawerListener drawerListener;

	@Override
	public void scanMeetingSuccess(ScanBean bean) {
		// Only scan types 1 and 3 are treated as meeting casts; other types are ignored here.
		if (bean.getType() == 1||bean.getType() == 3) {
			try {
				ScanDataMeetingBean data = JSON.parseObject(bean.getData(), ScanDataMeetingBean.class);
				// If the data parses to null, an empty type string is passed on, while the raw
				// data is always forwarded.
				presenter.onCastPanelMeeting(1, bean.getType(), data == null ? "" : data.getType(), bean.getData());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void scanSuccess(ScanBean bean) {
		String data = bean.getData();
		presenter.getQRCodeInfo(data);
	}

	@Override
	@org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
	public void onEventMainThread(EventFilterBean data) {
		super.onEventMainThread(data);
		// Each field of the event is checked on its own, so one event can update the modules, the
		// language, the counts and the binding together.
		if (data != null) {
			if (data.indexModels != null) {
				updateModelsContent(formatCompanyModels(data.indexModels));
			}
			if (data.eventBusLanguageBean != null) {
				updateView();
			}
			if (data.eventBusModelRedCountsBean != null) {
				// When the event carries counts, they are applied to the grid directly; otherwise
				// all counts are fetched again.
				if (data.eventBusModelRedCountsBean.homePageMessageBean != null && data.eventBusModelRedCountsBean.homePageMessageBean.redCountDatas != null) {
					presenter.updateModelsRedCount(adapter2, data.eventBusModelRedCountsBean.homePageMessageBean);
				} else {
					getAllModelRedCount();
				}
			}

			if (data.eventBusWxState != null) {
				if (data.eventBusWxState.getWxState().equals("wx_bind")) {
					presenter.bindWechat(data.eventBusWxState.getCode());
				}
			}

			if (data.eventBusEMeetingBean != null ) {
				// Only flag 49 opens the cast-panel meeting dialog.
				if(data.eventBusEMeetingBean.getFlag() == 49 ){
					presenter.onShowCastPanelMeetingDialog(data.eventBusEMeetingBean.getScanBean(), data.eventBusEMeetingBean.getMeetingBean(), true);
				}
			}
		}
	}

	@org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
	public void refreshUser(EventRefreshUserBean eb) {
		// Marks the stored login as outdated (version -1) and clears the selected user id to 0
		// before refreshing with code 2.
		LoginBean bean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
		bean.loginVersion = -1L;
		LoginInfoSave.saveInfo(this, bean);
		MyApplication.getMyApplication().setUserId(0L);
		refresh(mHandler, 2);
	}

	/**
	 * Replaces the grid items and keeps red-dot counts from homeModels. homeModels is the list
	 * built in initRecyclerView and is not updated here.
	 */
	public void updateModelsContent(final List<CompanyModelBean> companyModels) {

		if (companyModels == null || companyModels.size() <= 0) {
			adapter2.updateItems(new ArrayList<CompanyModelBean>());
		}

		if (homeModels != null && homeModels.size() > 0) {
			for (CompanyModelBean newItem : companyModels) {
				for (CompanyModelBean item : homeModels) {
					// Counts move only between items of itemType 1 with equal ids. For example,
					// old item id 7 with redCount 3 gives new item id 7 a redCount of 3.
					if (newItem.getItemType() == 1 && item.getItemType() == 1 && newItem.id == item.id) {
						newItem.redCount = item.redCount;
						newItem.redCountShowValue = item.redCountShowValue;
					}
				}
			}
			adapter2.updateItems(companyModels);
		} else {
			adapter2.updateItems(companyModels);
		}
	}

	private void onPermissionObtain(int requestCode) {
		// Only request code 4 triggers an action; the storage request made in onCreate uses code
		// 1.
		if (requestCode == 4) {
			downloadApk();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_new);
		ButterKnife.inject(this);
		menuFragment = new MainMenuFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_menu, menuFragment).commit();
		LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
		// With cached modules the screen is built at once and then refreshed. Otherwise building
		// waits for handler code 1 after the refresh.
		if (loginBean != null && loginBean.indexModels != null && loginBean.indexModels.size() > 0) {
			initView();
			refresh();
		} else {
			refresh(mHandler, 1);
		}
		applyPermission(1, getText("请打开存储权限"), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * Order matters: selectCompanyAdapter and mColorShades must exist before initListener uses
	 * them, and adapter2 is created in initRecyclerView before updateLocal can touch it.
	 */
	@Override
	public void initView() {
		titleBar.getImLeft().setVisibility(View.VISIBLE);
		titleBar.getImLeft().setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_person));
		titleBar.getLlLeft().setOnClickListener(this);
		titleBar.getLlRightExtraTwo().setOnClickListener(this);
		titleBar.getLlRightExtraTwo().setVisibility(View.VISIBLE);
		titleBar.getImRightExtraTwo().setImageResource(R.mipmap.icon_identify_manage);
		titleBar.getTvRightExtraTwo().setText(getText("身份管理"));
		titleBar.getLlRightExtraOne().setOnClickListener(this);
		titleBar.getLlRightExtraOne().setVisibility(View.VISIBLE);
		titleBar.getImRightExtraOne().setImageResource(R.mipmap.scan_black);
		titleBar.getTvRightExtraOne().setText(getText("扫一扫"));
		mGrayLayout = findViewById(R.id.gray_layout);
		mColorShades = new ColorShades();
		selectCompanyAdapter = new SelectCompanyAdapter(new ArrayList<>());
		selectCompanyRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		selectCompanyRecyclerView.setAdapter(selectCompanyAdapter);
		// Reads the stored login, so if that record is gone the user is logged out before the grid
		// is built.
		getAccountUsers();
		initRecyclerView();
		initListener();
		updateView();
	}

	@Override
	public void initPresenter() {
		super.initPresenter();
		presenter = (MainContentPresenter) getPresenter(MainContentPresenter.class, MainContentModel.class);
	}

	@Override
	public void updateView() {
		super.updateView();
	}

	@Override
	public void updateLocal() {
		super.updateLocal();
		menuFragment.initMenuView();
		titleBar.getTvRightExtraOne().setText(getText("扫一扫"));
		titleBar.getTvRightExtraTwo().setText(getText("身份管理"));
		// The header is inflated again so its text follows the new language; updateLocal expects
		// initView to have created adapter2.
		adapter2.setViewHeader(getHeader());
	}

	public void initListener() {

		// initView can run more than once (handler code 1), so the old drawer listener is removed
		// first; otherwise listeners would stack and apply each slide twice.
		if (drawerListener != null) {
			mDrawer.removeDrawerListener(drawerListener);
		}
		drawerListener = new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float v) {
				int width = drawerView.getWidth();
				rlMain.setTranslationX(width * v);
				// As the drawer opens (v from 0 to 1), the main content shifts right by the drawer
				// width and the menu's left padding shrinks from 38.2% of the width to 0. For
				// example, with width 600 and v 0.5 the shift is 300 and the padding is
				// 600*0.382*0.5 = 114.6, truncated to 114.
				double padding = width * 0.382 * (1f - v);
				if (menuFragment.getView() != null) {
					menuFragment.getView().setPadding((int) padding, 0, 0, 0);
				}
				// The title bar colour is blended between the two colours by the slide fraction,
				// so it reaches white once the drawer is fully open.
				mColorShades.setFromColor("#001AA7F2").setToColor(Color.WHITE).setShade(v);
				titleBar.setBackgroundColor(mColorShades.generate());
			}

			@Override
			public void onDrawerOpened(View drawerView) {

			}

			@Override
			public void onDrawerClosed(View drawerView) {

			}

			@Override
			public void onDrawerStateChanged(int newState) {

			}
		};
		mDrawer.addDrawerListener(drawerListener);

		// Picking an account saves the login with version -1, selects that employee's id and
		// refreshes with code 2. The overlay closes even when the item is null.
		selectCompanyAdapter.setOnItemClickListener((baseQuickAdapter, view1, i) -> {
			Employee item = selectCompanyAdapter.getItem(i);
			if (item != null) {
				LoginBean bean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
				bean.loginVersion = -1L;
				LoginInfoSave.saveInfo(this, bean);
				MyApplication.getMyApplication().setUserId(item.id);
				refresh(mHandler, 2, true);
			}
			llShadow.setVisibility(View.GONE);
		});

		llShadow.setOnClickListener(this);

		titleBar.findViewById(R.id.rl_title_drop_down).setOnClickListener(this);
	}

	public void initRecyclerView() {
		LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
		// Four columns; the SpanSizeLookup below gives header positions all four spans and every
		// module one span.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
		// Expects a stored login record; its index models become both the grid data and the source
		// of counts used by updateModelsContent.
		homeModels = formatCompanyModels(loginBean.indexModels);
		adapter2 = new RecyclerGridViewAdapter(homeModels, this, null, new OnRecyclerViewItemClickListener(), new MyHeaderClickListener());
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return adapter2.isHeader(position) ? layoutManager.getSpanCount() : 1;
			}
		});
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter2);
		adapter2.setViewHeader(getHeader());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent rebuilds the menu and the whole screen through handler code 1.
		menuFragment.initMenuView();
		refresh(mHandler, 1);
	}

	/**
	 * Routes a tapped module by its numeric type to its screen. The type and id are stored on the
	 * application object first, for every branch.
	 */
	public class OnRecyclerViewItemClickListener implements IRecyclerViewItemClickListener {

		@Override
		public void onClick(CompanyModelBean bean) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("companyModel", bean);
			MyApplication.getMyApplication().setCompanyModelType(bean.type);
			MyApplication.getMyApplication().setCompanyModelsId(bean.id);
			// Branches are checked in order, so any type listed in an earlier branch never reaches
			// a later one.
			if (bean.type == 13 || bean.type == 14 || bean.type == 15 || bean.type == 16) {
				startActivity(AndonMainActivity.class);
			} else if (bean.type == 1 || bean.type == 2
					 || bean.type == 3 || bean.type == 4 || bean.type == 5
					|| bean.type == 6 || bean.type == 7 || bean.type == 8
					|| bean.type == 9 || bean.type == 10 || bean.type == 11
					|| bean.type == 12 || Constant.isLpaModel(bean.type) || Constant.isProposalModel(bean.type)) {
				// Types 1 to 12 and the LPA or proposal types that Constant recognises open
				// MainActivity with the model in the bundle.
				startActivity(MainActivity.class, bundle);
			} else if (bean.type == 32) {
				startActivity(MeetingMainActivity.class, bundle);
			} else if (bean.type == 36) {
				startActivity(ProviderManageActivity.class, bundle);
			} else if (bean.type == 33) {
				// Opens ZcAndonActivity with currentIndex 0.
				bundle.putInt("currentIndex", 0);
				startActivity(ZcAndonActivity.class, bundle);
			} else if (bean.type == 34) {
				OnlineMeetingActivity.launch(MainActivityNew.this);
			} else if (bean.type == 35) {
				Intent intent = new Intent(MainActivityNew.this, MeetingMainActivity.class);
				// Type 35 reuses MeetingMainActivity but adds the meetingType extra taken from
				// MeetingCreateActivity2.
				intent.putExtra("meetingType", MeetingCreateActivity2.getMEETING_HIERARCHICAL());
				intent.putExtras(bundle);
				startActivity(intent);
			} else if (bean.type == 37) {
				AndonModelActivity.launch(MainActivityNew.this);
			}else if(bean.type == 40){
				startActivity(HealthActivity.class,bundle);
			}else if(bean.type == 39||bean.type == 38){
				TF4Activity.launch(MainActivityNew.this,bean);
			}else if(bean.type == 41){
				TaskManageActivity.launch(mContext,bean);
			}else if (bean.type == 42){
				LpaMainActivity.launch(mContext,bean);
			}else if (bean.type == 43){
				//设备点检
				EquipmentCheckMainActivity.launch(mContext,bean);
			}else if (bean.type == 44){
				//设备报修
				MyApplication.getMyApplication().setRepairCompanyModelsId(bean.id);
				Log.e("repairCompanyId", bean.id + "");
				MyApplication.getMyApplication().setRepairCompanyModelsType(bean.type);
				// Repair (type 44) and maintenance (type 45) modules also record their id and type
				// in separate slots on the application object before launching.
				EquipmentRepairMainActivity.launch(mContext, bean);
			}else if (bean.type == 45){
				//设备保养
				MyApplication.getMyApplication().setMaintainCompanyModelsId(bean.id);
				Log.e("maintainCompanyId", bean.id + "");
				MyApplication.getMyApplication().setMaintainCompanyModelsType(bean.type);
				EquipmentMaintainMainActivity.launch(mContext, bean);
			}else {
				// Unknown types show a toast instead of opening a screen.
				showShortToast(getText("该模块暂未开放，请尝试更新后再使用"));
			}
		}
	}

	/**
	 * Handles header taps: type 1 opens system messages, 2 announcements, 3 pending tasks. Other
	 * values are ignored.
	 */
	public class MyHeaderClickListener implements ICommonClickCallBack {

		@Override
		public void onClick(int type, Object data) {
			switch (type) {
				case 1:
					// Each target opens only when the matching part of homePageMessageBean is
					// present; otherwise a no-data toast is shown.
					if (homePageMessageBean != null && homePageMessageBean.systemMessage != null) {
						startActivity(MessageActivity.class);
					} else {
						showShortToast(getText("暂无数据"));
					}
					break;
				case 2:
					gotoAnnouncementActivity();
					break;
				case 3:
					if (homePageMessageBean != null && homePageMessageBean.pendingMessage != null) {
						startActivity(TaskActivity.class);
					} else {
						showShortToast(getText("暂无数据"));
					}
					break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Red counts and accounts are reloaded every time the screen returns to the foreground.
		loadDate();
		Map<String, ?> allDatas = DataRestoreUtil.get(mContext).getAll();
		// The floating window under the "floatingWindow" tag is shown while DataRestoreUtil holds
		// any entries and hidden when it holds none.
		if(allDatas != null && !allDatas.isEmpty()){
			showFloatingWindow(this,"floatingWindow");
		}else{
			EasyFloat.hide(this, "floatingWindow");
		}
	}

	@Override
	public void loadDate() {
		getAllModelRedCount();
		getAccountUsers();
	}


	private void getAccountUsers() {
		// The presenter's result arrives later in getAccountUsersSuccess, while the title is set
		// at once from the stored login.
		presenter.getAccountUsers();
		LoginBean loginBean = new InputUtil<LoginBean>().readObjectFromLocal(this, "JYCreateL1");
		// Without a stored login the user is logged out and the title bar is left unchanged.
		if (loginBean == null) {
			onLoginOut();
			return;
		}
		if (loginBean.user == null) {
			titleBar.getTvTitleCh().setText(getText("精益云"));
		} else {
			titleBar.getTvTitleCh().setText(loginBean.user.companyName);
		}
		// The new-message dot needs hasNewMsg and more than one account; the drop-down arrow needs
		// more than one account. With one account, both are hidden.
		titleBar.findViewById(R.id.iv_new_message).setVisibility(loginBean.hasNewMsg && loginBean.users != null && loginBean.users.size() > 1 ? View.VISIBLE : View.GONE);
		titleBar.findViewById(R.id.iv_drop_down).setVisibility(loginBean.users == null || loginBean.users.size() <= 1 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void getAccountUsersSuccess(List<Employee> newData) {
		// Results that arrive before initView has created the adapter are dropped.
		if (selectCompanyAdapter != null) {
			selectCompanyAdapter.setNewData(newData);
			selectCompanyAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return onMyKeyDown(keyCode, event);
	}

	public void gotoAnnouncementActivity() {
		if (homePageMessageBean != null && homePageMessageBean.announcement != null) {
			startActivity(AnnouncementActivity.class);
		} else {
			showShortToast(getText("暂无数据"));
		}
	}

	@Override
	public void hasPermission(Context instance, int requestCode) {
		onPermissionObtain(requestCode);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		onPermissionObtain(requestCode);
	}

	public View getHeader() {
		// llRoot is passed only so the header gets layout params; attachToRoot is false, so the
		// adapter places the view itself.
		return LayoutInflater.from(this).inflate(R.layout.header_main_activity, llRoot, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_left_title:
				// Opens the start drawer only when it is closed; closing is done through
				// closeDrawer.
				if (!mDrawer.isDrawerOpen(Gravity.START)) {
					mDrawer.openDrawer(Gravity.START);
				}
				break;
			case R.id.ll_shadow:
			case R.id.rl_title_drop_down:
				if (v.getId() == R.id.rl_title_drop_down) {
					// The account overlay opens from the title only when the drop-down arrow is
					// visible, which means more than one account; tapping the overlay closes it.
					if (titleBar.findViewById(R.id.iv_drop_down).getVisibility() == View.VISIBLE) {
						llShadow.setVisibility(View.VISIBLE);
					}
				} else {
					llShadow.setVisibility(View.GONE);
				}
				break;
			case R.id.ll_right_extra_one:
				// The scan result comes back through scanSuccess or scanMeetingSuccess.
				presenter.scan();
				break;
			case R.id.ll_right_extra_two:
				IdentifyManageActivity.launch(this);
		}
	}

	@Override
	public void dealManagerEmpList(ManagerBean info, DepartmentBean deptInfo, List<String> exceptEmpIds,int type) {
		super.dealManagerEmpList(info, deptInfo, exceptEmpIds,type);
		// An empty list shows a no-data toast; otherwise the chooser opens with the given
		// department and the excluded employee ids.
		List<DeptAndEmployeeBean> deptAndEmployeeLists = formatDeptAndEmployeeBean(info);
		if (deptAndEmployeeLists.size() == 0) {
			showShortToast(getText("暂无数据"));
		} else {
			ChooseDeptOrEmployeeActivity.onLaunch(this, false, deptInfo, exceptEmpIds, -1, deptAndEmployeeLists, true);
		}
	}

	public void closeDrawer() {
		// Closes the start drawer that onClick opens from the title bar.
		mDrawer.closeDrawer(Gravity.START);
	}

}
