/*
 * Lays out one upload tile per file entity in rows of at most three, stacked inside the inflated
 * view_pic container. The three-argument constructor inflates the layout and then runs the same
 * updateView path that callers use later. Each update first resizes the row list and the tile list
 * to fit the new entity count, reusing the existing objects. It then detaches every tile and row
 * and re-attaches them in order. Tiles are PicUploadView instances that share the callback passed
 * in.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.basecallback.IFilePictureCallBack;
import com.almetec.jy.jycreative.filepicker.model.FileEntity;
import com.almetec.jy.jycreative.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetingUploadPicComponent extends LinearLayout {
    private Context context;
    private LinearLayout llRoot;//每行的上传视图容器布局

    private List<FileEntity> fileEntities;//图片列表
    private IFilePictureCallBack pictureCallBack;

    //存储的是视图
    private List<PicUploadView> picUploadViews;
    private List<LinearLayout> linearLayouts;//每行一个布局

    /**
     * The XML constructors set neither context nor the callback and never inflate view_pic, so
     * llRoot stays null; updateView needs an instance built with the three-argument constructor.
     */
    public MeetingUploadPicComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeetingUploadPicComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null list is accepted and treated as empty, which gives one empty row.
     */
    public MeetingUploadPicComponent(Context context, List<FileEntity> fileEntityList, IFilePictureCallBack callback) {
        super(context);
        this.context = context;
        fileEntities = fileEntityList;
        pictureCallBack = callback;
        initView();
    }

    //初始化视图
    private void initView() {
        // With attachToRoot true the inflated layout is added under this component and the
        // returned view is this component itself, so findViewById searches the inflated tree.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_pic, this,true);
        llRoot = rootView.findViewById(R.id.ll_root);
        this.updateView(fileEntities);
    }

    /**
     * An index of -1 makes every existing tile refresh from its entity.
     */
    public void updateView(List<FileEntity> fileEntityList){
        this.updateView(fileEntityList,-1);
    }

    /**
     * Rows and tiles are reused between calls, not rebuilt. When updateIndex is not -1 it must be
     * a valid index into the new list, and only that tile is refreshed.
     */
    public void updateView(List<FileEntity> fileEntityList,int updateIndex){
        fileEntities = fileEntityList;
        if(fileEntities==null){
            fileEntities = new ArrayList<>();
        }
        // Rows are sized before tiles, and both helpers change the stored lists in place once
        // those lists exist.
        linearLayouts = createLinearLayoutList(linearLayouts,fileEntities);
        picUploadViews = createPicUploadViewList(picUploadViews,fileEntities,updateIndex);

        //清空布局的内容视图
        for(LinearLayout linearLayout : linearLayouts){
            linearLayout.removeAllViews();
        }

        // Tiles go three per row. Seven or more entities put everything from index 6 into the
        // third row, so 10 entities give rows of 3, 3 and 4.
        if(fileEntities.size()<=3) {
            LinearLayout linearLayout0 = linearLayouts.get(0);
            for(int i=0;i<picUploadViews.size();i++){
                linearLayout0.addView(picUploadViews.get(i));
            }
        }else if(fileEntities.size()<=6){
            LinearLayout linearLayout0 = linearLayouts.get(0);
            for(int i=0;i<3;i++){
                linearLayout0.addView(picUploadViews.get(i));
            }

            LinearLayout linearLayout1 = linearLayouts.get(1);
            for(int i=3;i<picUploadViews.size();i++){
                linearLayout1.addView(picUploadViews.get(i));
            }
        }else{
            LinearLayout linearLayout0 = linearLayouts.get(0);
            for(int i=0;i<3;i++){
                linearLayout0.addView(picUploadViews.get(i));
            }

            LinearLayout linearLayout1 = linearLayouts.get(1);
            for(int i=3;i<6;i++){
                linearLayout1.addView(picUploadViews.get(i));
            }

            LinearLayout linearLayout2 = linearLayouts.get(2);
            for(int i=6;i<picUploadViews.size();i++){
                linearLayout2.addView(picUploadViews.get(i));
            }
        }

        //布局内容
        llRoot.removeAllViews();
        for(int i=0;i<linearLayouts.size();i++){
            llRoot.addView(linearLayouts.get(i));
        }
    }


    /**
     * Returns 1, 2 or 3 rows for at most 3, at most 6, or more entities. A non-null list is grown
     * or trimmed from the end and returned as the same instance, so existing rows keep their
     * position.
     */
    private List<LinearLayout> createLinearLayoutList(List<LinearLayout> curLinearLayout, List<FileEntity> fileEntityList) {
        if(fileEntityList.size()<=3){
            if(curLinearLayout==null){
              List<LinearLayout> linearLayouts = new ArrayList<LinearLayout>();
              linearLayouts.add(this.createLinearLayout());
              return linearLayouts;
            }else{
                if(curLinearLayout.size()==0){
                    curLinearLayout.add(this.createLinearLayout());
                    return curLinearLayout;
                }else{
                    // The loop stops above index 1, so only the first row survives. For example, 3
                    // rows become 1 by removing index 2 and then index 1.
                    for(int i=curLinearLayout.size()-1;i>0;i--){
                        LinearLayout curLinear = curLinearLayout.get(i);
                        curLinearLayout.remove(curLinear);
                    }
                    return curLinearLayout;
                }
            }
        }else if(fileEntityList.size()<=6){
            if(curLinearLayout==null){
                List<LinearLayout> linearLayouts = new ArrayList<>();
                linearLayouts.add(this.createLinearLayout());
                linearLayouts.add(this.createLinearLayout());
                return linearLayouts;
            }else{
                if(curLinearLayout.size()==0){
                    curLinearLayout.add(this.createLinearLayout());
                    curLinearLayout.add(this.createLinearLayout());
                    return curLinearLayout;
                }else if(curLinearLayout.size()==1){
                    curLinearLayout.add(this.createLinearLayout());
                    return curLinearLayout;
                }else{
                    // Trims down to two rows, removing from the end so rows 0 and 1 are kept.
                    for(int i=curLinearLayout.size()-1;i>1;i--){
                        LinearLayout curLinear = curLinearLayout.get(i);
                        curLinearLayout.remove(curLinear);
                    }
                    return curLinearLayout;
                }
            }
        }else{
            if(curLinearLayout==null){
                List<LinearLayout> linearLayouts = new ArrayList<>();
                linearLayouts.add(this.createLinearLayout());
                linearLayouts.add(this.createLinearLayout());
                linearLayouts.add(this.createLinearLayout());
                return linearLayouts;
            }else{
                if(curLinearLayout.size()==0){
                    curLinearLayout.add(this.createLinearLayout());
                    curLinearLayout.add(this.createLinearLayout());
                    curLinearLayout.add(this.createLinearLayout());
                    return curLinearLayout;
                }else if(curLinearLayout.size()==1){
                    curLinearLayout.add(this.createLinearLayout());
                    curLinearLayout.add(this.createLinearLayout());
                    return curLinearLayout;
                }else if(curLinearLayout.size()==2) {
                    curLinearLayout.add(this.createLinearLayout());
                    return curLinearLayout;
                }else{
                    for(int i=curLinearLayout.size()-1;i>2;i--){
                        LinearLayout curLinear = curLinearLayout.get(i);
                        curLinearLayout.remove(curLinear);
                    }
                    return curLinearLayout;
                }
            }
        }
    }

    /**
     * Tiles are only appended or removed at the end of the list. Index i therefore always holds
     * the tile that was created with position i.
     */
    private List<PicUploadView> createPicUploadViewList(List<PicUploadView> curPicUploadViews, List<FileEntity> filePathList, int updateIndex) {
        int curPicUploadViewCount = curPicUploadViews==null?0:curPicUploadViews.size();
        int fileCount = filePathList.size();

        // On the first call, one tile is built per entity, using its index as its position.
        if(curPicUploadViews==null){
            List<PicUploadView> cpViews = new ArrayList<>();
            for(int i=0;i<filePathList.size();i++){
                PicUploadView picUploadView = createPicUploadView(i,filePathList.get(i));
                cpViews.add(picUploadView);
            }
            return cpViews;
        }else if(curPicUploadViewCount<fileCount){
            // Growing creates tiles only for the new tail indexes; existing tiles are kept.
            for(int i=curPicUploadViewCount;i<fileCount;i++){
                PicUploadView picUploadView = createPicUploadView(i,filePathList.get(i));
                curPicUploadViews.add(picUploadView);
            }
            // Newly created tiles were already built from their entities. With an updateIndex,
            // only that one tile is refreshed; otherwise every tile, old and new, is refreshed.
            if(updateIndex>-1){
                PicUploadView picUploadView = curPicUploadViews.get(updateIndex);
                picUploadView.updateView(filePathList.get(updateIndex));
            }else{
                for(int i=0;i<fileCount;i++){
                    PicUploadView picUploadView = curPicUploadViews.get(i);
                    picUploadView.updateView(filePathList.get(i));
                }
            }
            return curPicUploadViews;
        }else{
            // The count is turned into the last index before removing from the end. With 5 tiles
            // and 3 entities it becomes 4, and indexes 4 and 3 are removed. Equal counts remove
            // nothing and only refresh.
            curPicUploadViewCount--;
            for(int i=curPicUploadViewCount;i>fileCount-1;i--){
                PicUploadView removedView = curPicUploadViews.get(i);
                curPicUploadViews.remove(removedView);
            }

            if(updateIndex>-1){
                PicUploadView picUploadView = curPicUploadViews.get(updateIndex);
                picUploadView.updateView(filePathList.get(updateIndex));
            }else{
                for(int i=0;i<fileCount;i++){
                    PicUploadView picUploadView = curPicUploadViews.get(i);
                    picUploadView.updateView(filePathList.get(i));
                }
            }
            return curPicUploadViews;
        }
    }

    private LinearLayout createLinearLayout(){
        LinearLayout linearLayout = new LinearLayout(context);
        // Each row is match_parent wide and wrap_content high, with 10dp left and top margins set
        // on the same params object.
        LayoutParams layoutParams = new LayoutParams(-1,-2);
        linearLayout.setLayoutParams(layoutParams);
        layoutParams.setMargins(DensityUtils.dp2px(context,10),DensityUtils.dp2px(context,10),0,0);
        return linearLayout;
    }

    private PicUploadView createPicUploadView(int position, FileEntity filePath){
        // The position is fixed when the tile is made. Reuse keeps it correct because tiles never
        // shift index.
        PicUploadView picUploadView = new PicUploadView(context,position,filePath,pictureCallBack);
        return picUploadView;
    }


}
