/*
 * Shows a pageable list of suggestions with pull-to-refresh, load-more, likes, comments and image
 * viewing. Network callbacks never touch views; they post a Message to the handler, which fills
 * the adapter on the main thread and points listAll at the adapter's data. getDate builds the api
 * and its callback but sends nothing; a subclass calls a request method on api right after
 * super.getDate. The page counter is reset by onRefresh, raised by a load-more click and lowered
 * again when that next-page request fails.
 */
package com.almetec.jy.jycreative.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.activity.ChecklistActivity;
import com.almetec.jy.jycreative.activity.CommentActivity;
import com.almetec.jy.jycreative.activity.MainActivity;
import com.almetec.jy.jycreative.api.Api;
import com.almetec.jy.jycreative.api.OnNetRequest;
import com.almetec.jy.jycreative.base.BaseActivity;
import com.almetec.jy.jycreative.base.BaseFragment;
import com.almetec.jy.jycreative.bean.AdviseBean;
import com.almetec.jy.jycreative.bean.AdviseBeanPageBean;
import com.almetec.jy.jycreative.bean.EventFilterBean;
import com.almetec.jy.jycreative.bean.LoginBean;
import com.almetec.jy.jycreative.bean.RedCountBean;
import com.almetec.jy.jycreative.photoShow.ShowPicActivity;
import com.almetec.jy.jycreative.utils.DensityUtils;
import com.almetec.jy.jycreative.utils.InputUtil;
import com.almetec.jy.jycreative.utils.KeyBoardUtils;
import com.almetec.jy.jycreative.utils.LanguageUtil;
import com.almetec.jy.jycreative.viewholder.SuggestionListViewHolder;
import com.almetec.jy.jycreative.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.lidroid.xutils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base list screen; subclasses supply the actual list request by overriding getDate, and may hide
 * the title and search views after initView.
 */
public class CommonSuggestionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Stays 0 here; when 0, opening an item also asks the host activity to recount red badges.
     */
    public int type = 0;
    Context context;
    EasyRecyclerView easyRecyclerView;
    RecyclerArrayAdapter adapter;
    TextView tvTitleName, tvSearch, tvCheckList;
    TitleBar titleBar;
    LinearLayout llOut;
    EditText etSearch;
    ImageView imClose, imHome;
    RelativeLayout rlSearch, rlTitle;
    /**
     * 1-based page number of the last requested page.
     */
    int page = 1;
    List<AdviseBean> adviseBeanList = new ArrayList<>();
    /**
     * Reassigned to adapter.getAllData() after every load; all lookups of a row's position search
     * this list.
     */
    List<AdviseBean> listAll = new ArrayList<>();
    Api api;
    LoginBean loginBean;
    RedCountBean redCountBean;
    private static final int SELECT_PIC = 2;
    SuggestionListViewHolder viewHolder;
    AdviseBeanPageBean adviseBeanPageBean;
    // msg.what: 0/1 first page loaded, 2 next page loaded, 4/5 like state changed at msg.arg1
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Values -1 and -2 are not set by code in this class; -1 casts the host to
                // MainActivity, so it only works when that activity hosts the fragment.
                case -1:
                    ((MainActivity) (getActivity())).updateRedCount(redCountBean);
                    break;
                case -2:
                    if (adapter != null) {
                        adapter.addAll(new ArrayList<>());
                    }
                    break;
                case 0:
                case 1:
                    // Initial load (0) and refresh (1) both replace every row with the first page.
                    adapter.clear();
                    adviseBeanList = ((AdviseBeanPageBean) msg.obj).list;
                    adapter.addAll(adviseBeanList);
                    if (listAll == null) {
                        listAll = new ArrayList<>();
                    } else {
                        listAll.clear();
                    }
                    listAll = adapter.getAllData();
                    break;
                case 2:
                    // Appends the next page to the adapter only. adviseBeanList keeps the first
                    // page; lookups by position search listAll, which covers all rows.
                    adapter.addAll(((AdviseBeanPageBean) msg.obj).list);
                    if (listAll == null) {
                        listAll = new ArrayList<>();
                    } else {
                        listAll.clear();
                    }
                    listAll = adapter.getAllData();
                    break;
                case 4:
                case 5:
                    adapter.notifyItemChanged(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every view must be found before initView runs, because initView wires listeners on them
        // and starts the first load.
        View view = inflater.inflate(R.layout.fragment_common_suggestion, container, false);
        context = getContext();
        easyRecyclerView = (EasyRecyclerView) view.findViewById(R.id.easy_recycler_view);
        tvTitleName = (TextView) view.findViewById(R.id.tv_title_name);
        titleBar = (TitleBar) view.findViewById(R.id.title_bar);
        llOut = (LinearLayout) view.findViewById(R.id.ll_out);
        rlSearch = (RelativeLayout) view.findViewById(R.id.include_view);
        etSearch = (EditText) rlSearch.findViewById(R.id.et_search);
        imClose = (ImageView) rlSearch.findViewById(R.id.im_close);
        tvSearch = (TextView) rlSearch.findViewById(R.id.tv_search);
        imHome = (ImageView) rlSearch.findViewById(R.id.im_home);
        tvCheckList = (TextView) view.findViewById(R.id.tv_checklist);
        rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
        ViewUtils.inject(this, view);

        // The stored login object is read before initView, so it is available once loading starts.
        loginBean = (LoginBean) new InputUtil().readObjectFromLocal(getContext(), "JYCreateL1");
        initView();
        return view;
    }

    @Override
    @Subscribe
    public void onEventMainThread(EventFilterBean event) {
        super.onEventMainThread(event);
        if (event != null && event.eventCommonSuggestion != null && event.eventCommonSuggestion.type == 0) {
            if (event.eventCommonSuggestion.eventBusCommentBean != null) {
                modifyPingLun(event.eventCommonSuggestion.eventBusCommentBean.adviseBean);
                adapter.notifyItemChanged(event.eventCommonSuggestion.eventBusCommentBean.position);
            } else if (event.eventCommonSuggestion.eventSuggestionBean != null) {
                onRefresh();
            }
        }
    }

    public void initSearchListener() {
        tvCheckList.setOnClickListener(this);
        imClose.setOnClickListener(this);
        imHome.setOnClickListener(this);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the search box holds text.
                if (editable == null || editable.toString().isEmpty()) {
                    imClose.setVisibility(View.GONE);
                } else {
                    imClose.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initView() {
        initSearchListener();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a 10dp gap between rows, also after the last row.
        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.line_gray_50dp), DensityUtils.dp2px(getContext(), 10), 0, 0);
        itemDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setRefreshing(false);
        adapter = new RecyclerArrayAdapter(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // The field keeps only the most recently created holder; each holder's callbacks
                // act on the bean passed to them, not on this field.
                viewHolder = new SuggestionListViewHolder(parent, getContext());
                viewHolder.setViewClick(new SuggestionListViewHolder.MyViewClick() {
                    @Override
                    public void click(AdviseBean adviseBean) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("adviseId", adviseBean.getId());
                        // Matches the clicked bean by identity and clears its unread tag before
                        // opening the detail screen, so the row looks read on return; the detail
                        // screen gets the id and picks its layout from the model type.
                        if (listAll != null && listAll.size() > 0) {
                            for (AdviseBean adviseBean1 : listAll) {
                                if (adviseBean1 == adviseBean) {
                                    adviseBean1.setReadTag(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        ((BaseActivity) getActivity()).toSuggestionDetailActivity(adviseBean.getModelType(), bundle);
                        if (type == 0) {
                            ((BaseActivity) getActivity()).getAllModelRedCount();
                        }
                    }

                    @Override
                    public void girdClick(int position, String[] image, AdviseBean adviseBean) {
                        if (listAll != null && listAll.size() > 0) {
                            for (AdviseBean adviseBean1 : listAll) {
                                if (adviseBean1 == adviseBean) {
                                    adviseBean1.setReadTag(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        Intent intent = new Intent(getActivity(), ShowPicActivity.class);
                        intent.putExtra("position", position);
                        Bundle b = new Bundle();
                        b.putStringArray("url", image);
                        intent.putExtras(b);
                        startActivityForResult(intent, SELECT_PIC);
                    }
                });
                viewHolder.setOnDianzanListener(new SuggestionListViewHolder.DianzanListener() {
                            @Override
                            public void dianzan(AdviseBean adviseBean) {
                                zanOrCancel(adviseBean);
                            }
                        }
                );
                viewHolder.setOnCommentListener(new SuggestionListViewHolder.CommentListener() {
                            @Override
                            public void comment(AdviseBean adviseBean) {
                                Intent intent = new Intent(getContext(), CommentActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("adviseBean", adviseBean);
                                // Position is -1 when the bean is not among the rows held in
                                // listAll.
                                int position = returnPositionById(adviseBean);
                                intent.putExtra("position", position);
                                intent.putExtras(bundle);
                                // Request code 3 marks a return from the comment screen.
                                startActivityForResult(intent, 3);
                            }
                        }
                );
                return viewHolder;
            }
        };
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change drops focus from the search box and hides the keyboard.
                etSearch.clearFocus();
                KeyBoardUtils.closeKeybord(etSearch, getContext());
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {
                // Example: page 1 arrived with hasNextPage true, so a click raises page to 2 and
                // getDate(2) appends it; when the latest page has no next page, or none has
                // loaded, the footer stops.
                isShowException = true;
                if (adviseBeanPageBean != null && adviseBeanPageBean.hasNextPage) {
                    page++;
                    getDate(2);
                } else {
                    adapter.stopMore();
                }
            }
        });
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // The no-more and error footers both switch the adapter back to load-more mode
                // when shown or clicked.
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
            }
        });
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {

            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // First load uses type 0; with a subclass this is when page 1 is requested.
        getDate(0);
        easyRecyclerView.setRefreshListener(this);
        updateView();
    }

    @Override
    public void updateLocal() {
        super.updateLocal();
        // The filter label on the title bar is set in Chinese or English by the current language.
        titleBar.getTvRightCh().setText(LanguageUtil.getValueByRedId(context, R.string.Filter_ch, R.string.Filter_en));
    }

    public void zanOrCancel(AdviseBean adviseBean) {
        // This local api shadows the field, so a like request never replaces the list request held
        // in api.
        Api api = new Api(zanRequest = new OnNetRequest(getContext(), true, ((BaseActivity) getActivity()).handlerMain) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                final Message msg = handler.obtainMessage();
                // Example: a liked item with 7 likes calls cancelZan; on success isLiked becomes
                // false, the count 6, and msg.what 4 redraws its row. Counts change only after the
                // server answers.
                if (adviseBean.getIsLiked()) {
                    msg.what = 4;
                    adviseBean.setIsLiked(false);
                    int likesCounts = adviseBean.getLikesCounts();
                    likesCounts--;
                    adviseBean.setLikesCounts(likesCounts);
                    // arg1 is -1 when the bean is not in listAll.
                    msg.arg1 = modifyZan(adviseBean);
                } else {
                    msg.what = 5;
                    adviseBean.setIsLiked(true);
                    int likesCounts = adviseBean.getLikesCounts();
                    likesCounts++;
                    adviseBean.setLikesCounts(likesCounts);
                    msg.arg1 = modifyZan(adviseBean);
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(String errMsg) {
                super.onFailure(errMsg);
                requestFailer(handler);
            }
        });

        // The request is chosen from the like state before the call; the success callback flips
        // that state.
        if (!adviseBean.getIsLiked()) {
            api.zan(adviseBean.getId());
        } else {
            api.cancelZan(adviseBean.getId());
        }
    }

    /**
     * Compares by identity and returns the last matching index, or -1 when the bean is not present
     * or the list is empty.
     */
    public int modifyZan(AdviseBean adviseBean) {
        int i1 = -1;
        for (int i = 0; i < listAll.size(); i++) {
            if (listAll.get(i) == adviseBean) {
                listAll.get(i).setIsLiked(adviseBean.getIsLiked());
                i1 = i;
            }
        }
        return i1;
    }

    /**
     * Matches by id, not identity, because the comment screen returns a deserialized copy; every
     * row with that id gets its comment flag and count.
     */
    public void modifyPingLun(AdviseBean adviseBean) {
        for (int i = 0; i < listAll.size(); i++) {
            if (listAll.get(i).getId() == adviseBean.getId()) {
                listAll.get(i).setIsCommented(adviseBean.getIsCommented());
                listAll.get(i).setCommentCounts(adviseBean.getCommentCounts());
            }
        }
    }

    /**
     * Returns the last index whose id matches, or -1 if none does.
     */
    public int returnPositionById(AdviseBean adviseBean) {
        int i1 = -1;
        for (int i = 0; i < listAll.size(); i++) {
            if (listAll.get(i).getId() == adviseBean.getId()) {
                i1 = i;
            }
        }
        return i1;
    }

    public void searchSuggestion() {
        search();
    }

    public void search() {
    }

    @Override
    public void getDate(int type) {
        // The page is captured at call time so a failure can tell whether page has moved since.
        final int requestPage = page;
        api = new Api(listRequest = new OnNetRequest(getContext(), isShowRefreshDialog, ((BaseActivity) getActivity()).handlerMain) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                isShowException = false;
                try {
                    // The parsed page travels with the message; the field keeps the latest page
                    // for the load-more check.
                    AdviseBeanPageBean pageBean = JSON.parseObject(s, AdviseBeanPageBean.class);
                    adviseBeanPageBean = pageBean;
                    Message message = new Message();
                    message.what = type;
                    message.obj = pageBean;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    // A parse error goes through onFailure, so the same page rollback applies.
                    onFailure("Oops,出错了");
                    Log.d("列表请求","onSuccess--catch");
                }
                Log.d("列表请求","onSuccess");
            }

            @Override
            public void onFailure(String errMsg) {
                super.onFailure(errMsg);
                isShowException = false;
                // Rolls back only a next-page load and only if page is unchanged. Example: page 2
                // fails, page returns to 1 and the next click retries 2; if a refresh reset page
                // to 1 meanwhile, nothing is undone.
                if (type == 2 && page == requestPage) page--;
                requestFailer(handler);
                Log.d("列表请求"," onFailure1");
            }

            @Override
            public void onFailure(String errMsg, boolean isJsonException) {
                super.onFailure(errMsg, isJsonException);
                isShowException = false;
                if (type == 2 && page == requestPage) page--;
                requestFailer(handler);
                Log.d("列表请求"," onFailure2");
            }
        });
        // The flags are applied to this request only; the refresh dialog flag is cleared so later
        // requests don't show it.
        listRequest.isShowException = isShowException;
        isShowRefreshDialog = false;
    }

    @Override
    public void getDate() {

    }

    boolean isShowRefreshDialog = false;

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and replaces the rows instead of appending.
        isShowException = true;
        page = 1;
        getDate(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog still held by a request so it doesn't outlive the
        // fragment.
        if (pendingRequest != null && pendingRequest.dialog != null) {
            pendingRequest.dialog.dismiss();
        }
        if (zanRequest != null && zanRequest.dialog != null) {
            zanRequest.dialog.dismiss();
        }
        if (listRequest != null && listRequest.dialog != null) {
            listRequest.dialog.dismiss();
        }
        if (extraRequest != null && extraRequest.dialog != null) {
            extraRequest.dialog.dismiss();
        }
    }

    OnNetRequest pendingRequest, zanRequest, listRequest, extraRequest;
    boolean isShowException = false;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_checklist:
                startActivity(ChecklistActivity.class);
                break;
            case R.id.im_close:
                // Clearing the search also reloads the full list from page 1.
                etSearch.setText("");
                imClose.setVisibility(View.GONE);
                onRefresh();
                break;
            case R.id.im_home:
                // The home icon closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, so each visible period is counted once.
        MobclickAgent.onPageStart("CommonSuggestionFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommonSuggestionFragment");
    }
}
