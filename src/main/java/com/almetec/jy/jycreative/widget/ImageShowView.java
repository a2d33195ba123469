/*
 * A strip of three image slots that shows thumbnails for up to three object keys, plus an "add"
 * slot after the last one while there is room. The views of each slot are kept in three parallel
 * lists indexed 0 to 2, built once by initView. bindDate stores the keys and sets images and
 * visibility for each slot. Every image and delete tap arrives in onClick: image taps go through
 * imageClick, which calls either the more listener or the check-pic listener, and delete taps
 * report the slot index straight to the delete listener. The three listeners must be set before
 * the first tap, because they are called without a null check.
 */
package com.almetec.jy.jycreative.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.ImagePathBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ImageShowView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView startImage;
    private ImageView startDel;
    private SimpleDraweeView centerImage;
    private ImageView centerDel;
    private SimpleDraweeView endImage;
    private ImageView endDel;
    private RelativeLayout startRl;
    private RelativeLayout centerRl;
    private RelativeLayout endRl;
    /**
     * imageViews, delImages and relativeLayouts are parallel: index 0 is the start slot, 1 the
     * center and 2 the end, so the same index always names the same slot.
     */
    private List<SimpleDraweeView> imageViews;
    private List<ImageView> delImages;
    private List<RelativeLayout> relativeLayouts;
    private Context context;
    /**
     * The list last passed to bindDate, held by reference; imageClick reads it to choose between
     * the add and preview callbacks.
     */
    private List<String> objectKeys;
    private OnDelClickListener onDelClickListener;
    private OnMoreClickListener onMoreClickListener;
    private OnCheckPicListener onCheckPicListener;
    private List<ImagePathBean> imagePathList;

    public ImageShowView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ImageShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ImageShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public ImageShowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * The layout is inflated with attachToRoot true, so rootView is this view. The lists are
     * filled in start, center, end order, and the fixed indexes in bindDate and onClick depend on
     * that order.
     */
    public void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_image_show, this, true);
        startRl = rootView.findViewById(R.id.rl_start);
        centerRl = rootView.findViewById(R.id.rl_center);
        endRl = rootView.findViewById(R.id.rl_end);
        startImage = rootView.findViewById(R.id.image_start);
        startDel = rootView.findViewById(R.id.image_delete_start);
        centerImage = rootView.findViewById(R.id.image_center);
        centerDel = rootView.findViewById(R.id.image_delete_center);
        endImage = rootView.findViewById(R.id.image_end);
        endDel = rootView.findViewById(R.id.image_delete_end);
        imageViews = new ArrayList<>();
        imageViews.add(startImage);
        imageViews.add(centerImage);
        imageViews.add(endImage);
        delImages = new ArrayList<>();
        delImages.add(startDel);
        delImages.add(centerDel);
        delImages.add(endDel);
        relativeLayouts = new ArrayList<>();
        relativeLayouts.add(startRl);
        relativeLayouts.add(centerRl);
        relativeLayouts.add(endRl);
        initListener();
    }

    /**
     * Receives the slot index, 0 to 2, of the delete button that was tapped.
     */
    public interface OnDelClickListener {
        public void onClick(int position);
    }

    public interface OnMoreClickListener {
        public void onClick();
    }

    /**
     * Receives the tapped slot index and the same key list that was given to bindDate.
     */
    public interface OnCheckPicListener {
        public void onClick(int index, List<String> list);
    }

    /**
     * Only the six image and delete views get this view as their listener; the slot containers get
     * no click handler.
     */
    public void initListener() {
        for (SimpleDraweeView view : imageViews) {
            view.setOnClickListener(this);
        }
        for (ImageView view : delImages) {
            view.setOnClickListener(this);
        }
    }

    /**
     * The keys are stored before branching, so imageClick sees the new list in every branch. With
     * two keys, slots 0 and 1 show thumbnails and delete buttons, and slot 2 becomes the add slot
     * with its image reset and no delete button; a later tap on slot 2 gives index 2 >= size 2 and
     * calls the more listener.
     */
    public void bindDate(List<String> objectKeys) {
        this.objectKeys = objectKeys;
        if (objectKeys == null || objectKeys.size() == 0) {
            formatView();
        } else if (objectKeys.size() == 1) {
            //展示一张添加
            setValue(objectKeys);
            // One key: slot 0 shows its thumbnail and a delete button.
            relativeLayouts.get(0).setVisibility(View.VISIBLE);
            imageViews.get(0).setVisibility(View.VISIBLE);
            delImages.get(0).setVisibility(View.VISIBLE);

            // Slot 1 becomes the add slot: its image URI is reset, it is shown, and its delete
            // button is hidden; slot 2 is hidden entirely.
            imageViews.get(1).setImageURI(Uri.parse(""));
            relativeLayouts.get(1).setVisibility(View.VISIBLE);
            imageViews.get(1).setVisibility(View.VISIBLE);
            delImages.get(1).setVisibility(View.GONE);

            imageViews.get(2).setImageURI(Uri.parse(""));
            relativeLayouts.get(2).setVisibility(View.GONE);
            imageViews.get(2).setVisibility(View.GONE);
            delImages.get(2).setVisibility(View.GONE);
        } else if (objectKeys.size() == 2) {
            //展示两张添加
            setValue(objectKeys);
            relativeLayouts.get(0).setVisibility(View.VISIBLE);
            imageViews.get(0).setVisibility(View.VISIBLE);
            delImages.get(0).setVisibility(View.VISIBLE);

            relativeLayouts.get(1).setVisibility(View.VISIBLE);
            imageViews.get(1).setVisibility(View.VISIBLE);
            delImages.get(1).setVisibility(View.VISIBLE);

            imageViews.get(2).setImageURI(Uri.parse(""));
            relativeLayouts.get(2).setVisibility(View.VISIBLE);
            imageViews.get(2).setVisibility(View.VISIBLE);
            delImages.get(2).setVisibility(View.GONE);
        } else if (objectKeys.size() == 3) {
            //隐藏添加
            setValue(objectKeys);
            // Three keys fill every slot, so no add slot is shown.
            relativeLayouts.get(0).setVisibility(View.VISIBLE);
            imageViews.get(0).setVisibility(View.VISIBLE);
            delImages.get(0).setVisibility(View.VISIBLE);

            relativeLayouts.get(1).setVisibility(View.VISIBLE);
            imageViews.get(1).setVisibility(View.VISIBLE);
            delImages.get(1).setVisibility(View.VISIBLE);

            relativeLayouts.get(2).setVisibility(View.VISIBLE);
            imageViews.get(2).setVisibility(View.VISIBLE);
            delImages.get(2).setVisibility(View.VISIBLE);
        } else {
            // More than three keys are laid out like an empty list, leaving only an add slot.
            // objectKeys still holds the long list, so a tap on slot 0 goes to the check-pic
            // listener with index 0.
            formatView();
        }
    }


    /**
     * Slot i gets a thumbnail URL made of a fixed prefix, key i and the suffix "-thumbnail.jpg".
     * Only three image views exist, and bindDate calls this only for lists of one to three keys.
     */
    public void setValue(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            imageViews.get(i).setImageURI(Uri.parse("https://oss-bucket.example/" + list.get(i) + "-thumbnail.jpg"));
        }
    }

    /**
     * All three slots are hidden and their images reset first, then slot 0 is shown again as a
     * bare add slot without a delete button.
     */
    public void formatView() {
        for (int i = 0; i < relativeLayouts.size(); i++) {
            imageViews.get(i).setImageURI(Uri.parse(""));
            relativeLayouts.get(i).setVisibility(View.GONE);
            imageViews.get(i).setVisibility(View.GONE);
            delImages.get(i).setVisibility(View.GONE);
        }
        relativeLayouts.get(0).setVisibility(View.VISIBLE);
        imageViews.get(0).setVisibility(View.VISIBLE);
        delImages.get(0).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Maps the view id to a slot index. Delete taps skip imageClick and go directly to
        // onDelClickListener.
        switch (v.getId()) {
            case R.id.image_start:
                imageClick(0);
                break;
            case R.id.image_center:
                imageClick(1);
                break;
            case R.id.image_end:
                imageClick(2);
                break;
            case R.id.image_delete_start:
                onDelClickListener.onClick(0);
                break;
            case R.id.image_delete_center:
                onDelClickListener.onClick(1);
                break;
            case R.id.image_delete_end:
                onDelClickListener.onClick(2);
                break;
        }
    }

    /**
     * For example, with one bound key, index 0 calls the check-pic listener with (0, keys), while
     * index 1 or a null or empty list calls the more listener.
     */
    public void imageClick(int index) {
        if (objectKeys == null || objectKeys.size() <= 0 || index >= objectKeys.size()) {
            onMoreClickListener.onClick();
        } else {
            onCheckPicListener.onClick(index,objectKeys);
        }
    }

    public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public void setOnCheckPicListener(OnCheckPicListener onCheckPicListener) {
        this.onCheckPicListener = onCheckPicListener;
    }

    public List<SimpleDraweeView> getImageViews() {
        return imageViews;
    }

    /**
     * Replacing a list changes what bindDate and formatView index into, but not which views have
     * click listeners, because initListener already ran in initView.
     */
    public void setImageViews(List<SimpleDraweeView> imageViews) {
        this.imageViews = imageViews;
    }

    public List<ImageView> getDelImages() {
        return delImages;
    }

    public void setDelImages(List<ImageView> delImages) {
        this.delImages = delImages;
    }

    public List<RelativeLayout> getRelativeLayouts() {
        return relativeLayouts;
    }

    public void setRelativeLayouts(List<RelativeLayout> relativeLayouts) {
        this.relativeLayouts = relativeLayouts;
    }
}
