/*
 * Shows a list of FileEntity items as a single horizontal row of OnlineMeetingPicUploadView
 * children inside the inflated ll_root container, reusing the views across refreshes. The list
 * constructor inflates the layout and renders once. Later calls to updateView pass a new list and,
 * optionally, one index to refresh. Each refresh trims or extends the cached view list to the new
 * size and refreshes the kept views. It then detaches every child and re-attaches all the views
 * into the one cached row, so the row, the views and the latest list are state shared between
 * calls.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IFilePictureCallBack;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class OnlineMeetingUploadPicComponent extends LinearLayout {

    private Context context;
    /**
     * Latest list passed to updateView. It can be null, because it is stored before the null
     * check, and that check replaces only the local copy.
     */
    private List<FileEntity> fileEntities;
    private IFilePictureCallBack pictureCallBack;
    private LinearLayout llRoot;
    /**
     * Cached row containers, trimmed to exactly one entry on each refresh; every picture view is
     * placed in that first row.
     */
    private List<LinearLayout> linearLayouts;
    /**
     * Cached picture views, one per entry of the latest list and in the same order; the view at
     * index i was always created with position i.
     */
    private List<OnlineMeetingPicUploadView> picUploadViews;



    /**
     * This is the only constructor that inflates and renders. The context, list and callback are
     * stored before initView because the first updateView builds views that receive
     * pictureCallBack.
     */
    public OnlineMeetingUploadPicComponent(Context context, List<FileEntity> fileEntities, IFilePictureCallBack pictureCallBack) {
        super(context);
        this.context = context;
        this.fileEntities = fileEntities;
        this.pictureCallBack = pictureCallBack;
        initView();
    }

    /**
     * Inflates nothing and leaves context and llRoot unset, so updateView cannot be used on an
     * instance built this way; the same holds for the three-argument form.
     */
    public OnlineMeetingUploadPicComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlineMeetingUploadPicComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    //初始化，只有第一个进来才走这里，走完一次这个方法，则走更新
    private void initView() {
        // attachToRoot is true, so the inflated layout becomes a child of this view, and ll_root
        // is looked up inside it before the first render.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pic, this, true);
        llRoot = view.findViewById(R.id.ll_root);
        updateView(fileEntities);
    }

    public void updateView(List<FileEntity> fileEntities) {
        // A pos of -1 means every kept view is refreshed from the new list.
        updateView(fileEntities,-1);
    }


    //更新，可能进入时候就更新
    public void updateView(List<FileEntity> fileEntities,int pos) {
        this.fileEntities = fileEntities;//更新最新的图片列表


        // Only the local variable is replaced, so a null list renders as empty: one empty row and
        // no picture views.
        if (fileEntities == null) {
            fileEntities = new ArrayList<>();
        }

        //创建或更新linearLayouts
        linearLayouts = createLinearLayoutList(linearLayouts, fileEntities);

        //创建或更新picUploadViews
        picUploadViews = createPicUploadViewList(picUploadViews, fileEntities,pos);

        //清空原来的，不然刷新不出来
        for (LinearLayout linearLayout : linearLayouts) {
            // An Android view that still has a parent cannot be added again, so each reused
            // picture view must be detached here before the re-add below.
            linearLayout.removeAllViews();
        }

        //先添加到第一个
        LinearLayout firstLayout = linearLayouts.get(0);
        // All views go into the single row in list order; a LinearLayout created in code is
        // horizontal by default, so they sit side by side.
        for (int i = 0; i < picUploadViews.size(); i++) {
            OnlineMeetingPicUploadView picUploadView = picUploadViews.get(i);
            firstLayout.addView(picUploadView);
        }

        //添加到根布局
        llRoot.removeAllViews();
        // The row was attached to llRoot in the previous refresh, so llRoot is cleared first for
        // the same reason before the row is added again.
        for (int i = 0; i < linearLayouts.size(); i++) {
            llRoot.addView(linearLayouts.get(i));
        }

    }

    //根据输入的参数增加或删减布局，只保留一行
    private List<LinearLayout> createLinearLayoutList(List<LinearLayout> linearLayoutList, List<FileEntity> fileEntities) {
        // On the first call there is no list, so one new row is made. Later calls reuse the first
        // row and drop any others, which keeps exactly one.
        if (linearLayoutList == null) {//表示还没有创建
            linearLayoutList = new ArrayList<>();
            linearLayoutList.add(createLinearLayout());
        } else {
            if (linearLayoutList.size() == 0) {
                linearLayoutList.add(createLinearLayout());
            } else {//linearLayoutList存在且长度不为0
                // Walks back from the end down to index 1, so the reused row at index 0 is never
                // removed; for example, size 3 removes indices 2 and then 1.
                for (int i = linearLayoutList.size() - 1; i > 0; i--) {
                    linearLayoutList.remove(linearLayoutList.get(i));
                }
            }
        }
        return linearLayoutList;
    }

    //根据输入的参数增加或删减布局（针对图片预加载）
    private List<OnlineMeetingPicUploadView> createPicUploadViewList(List<OnlineMeetingPicUploadView> picUploadViewList, List<FileEntity> fileEntities,int pos) {
        // sizeOld is 0 when there is no cache yet; comparing it with sizeNew below decides whether
        // to append or trim.
        int sizeOld = 0;
        if (picUploadViewList == null) {
            sizeOld = 0;
        } else {
            sizeOld = picUploadViewList.size();
        }
        int sizeNew = fileEntities.size();
        // On the first build, one view is made per entity and given its index as position, so no
        // separate refresh pass is needed.
        if (picUploadViewList == null) {//原来为空
            picUploadViewList = new ArrayList<>();
            for (int i = 0; i < fileEntities.size(); i++) {
                FileEntity fileEntity = fileEntities.get(i);
                OnlineMeetingPicUploadView picUploadView = createPicUploadView(i, fileEntity);
                picUploadViewList.add(picUploadView);
            }
        } else {//原来不为空
            if (sizeOld < sizeNew) {//更新前比更新后小，应该要新增View
                // Appends views only for the new tail. Example: 3 cached and 5 new creates views
                // at indices 3 and 4, with positions 3 and 4.
                for (int i = sizeOld; i < sizeNew; i++) {
                    FileEntity fileEntity = fileEntities.get(i);
                    OnlineMeetingPicUploadView picUploadView = createPicUploadView(i, fileEntity);
                    picUploadViewList.add(picUploadView);
                }
                // pos must be a valid index of the new list. Only that slot is refreshed, and the
                // other views keep the data they last received.
                if(pos>-1){//表示需要指定更新
                    picUploadViewList.get(pos).updateView(fileEntities.get(pos));
                }else {
                    // Refreshes every slot, including the ones just created from these same
                    // entities.
                    for (int i = 0; i < sizeNew; i++) {
                        FileEntity fileEntity = fileEntities.get(i);
                        OnlineMeetingPicUploadView picUploadView = picUploadViewList.get(i);
                        picUploadView.updateView(fileEntity);
                    }
                }
            } else { //更新前不比更新后小，应该删减多余的View
                // Trims from the end, so earlier indices keep their views and positions. Example:
                // 5 cached and 2 new removes indices 4, 3 and 2; equal sizes remove nothing.
                for (int i = sizeOld - 1; i > sizeNew - 1; i--) {
                    picUploadViewList.remove(picUploadViewList.get(i));
                }
                // Same rule as above: pos must be below the new size.
                if(pos>-1){//表示需要指定更新
                    picUploadViewList.get(pos).updateView(fileEntities.get(pos));
                }else {
                    for (int i = 0; i < sizeNew; i++) {
                        FileEntity fileEntity = fileEntities.get(i);
                        OnlineMeetingPicUploadView picUploadView = picUploadViewList.get(i);
                        picUploadView.updateView(fileEntity);
                    }
                }

            }
        }
        return picUploadViewList;
    }

    //创建一个层布局
    private LinearLayout createLinearLayout() {
        // The row fills the parent's width and wraps its content's height.
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        // The margins are set on the params object the layout was already given: dp2px of 10 on
        // the left and top, and nothing on the right or bottom.
        params.setMargins(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 10), 0, 0);
        return layout;
    }

    //创建一个图片预加载负载图控件
    private OnlineMeetingPicUploadView createPicUploadView(int position, FileEntity fileEntity) {
        // Position is fixed at creation, and later refreshes pass only the entity. The
        // append-and-trim logic keeps each position equal to the view's list index.
        OnlineMeetingPicUploadView uploadView = new OnlineMeetingPicUploadView(context,position,fileEntity,pictureCallBack);
        return uploadView;
    }

}
