/*
 * Binds the eight view fields of an ECommentActivity to views looked up by id in the given source,
 * and clears the same fields again. inject must run before the activity reads any of these fields.
 * reset sets each of them back to null so the views are no longer held.
 */
package com.almetec.jy.jycreative.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.widget.CommentEditText;
import com.almetec.jy.jycreative.widget.TitleBar;

public class ECommentActivity$$ViewInjector<T extends ECommentActivity> implements ButterKnife.Injector<T> {
    /**
     * Each view is fetched in two steps. findRequiredView fails, naming the quoted field, if the
     * id is not in the inflated layout, so every id used here must exist there. castView then
     * casts the view to the field's declared type.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Literal ids and R constants are both passed to the finder unchanged, and each is
        // resolved in the same way.
        target.titleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, 2131297564, "field 'titleBar'"), 2131297564, "field 'titleBar'");
        target.etContent = (CommentEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
        target.tvPicTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pic_title, "field 'tvPicTitle'"), R.id.tv_pic_title, "field 'tvPicTitle'");
        target.llPic = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131296963, "field 'llPic'"), 2131296963, "field 'llPic'");
        target.tvAt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_at, "field 'tvAt'"), R.id.tv_at, "field 'tvAt'");
        target.fileAdd = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.im_enclosure_add, "field 'fileAdd'"), R.id.im_enclosure_add, "field 'fileAdd'");
        target.llFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_file, "field 'llFile'"), R.id.ll_file, "field 'llFile'");
        target.tvPictureCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_picture_count, "field 'tvPictureCount'"), R.id.tv_picture_count, "field 'tvPictureCount'");
    }

    /**
     * Clears exactly the fields that inject assigns, in the same order, so the two methods must be
     * edited together.
     */
    @Override
    public void reset(T target) {
        target.titleBar = null;
        target.etContent = null;
        target.tvPicTitle = null;
        target.llPic = null;
        target.tvAt = null;
        target.fileAdd = null;
        target.llFile = null;
        target.tvPictureCount = null;
    }
}
