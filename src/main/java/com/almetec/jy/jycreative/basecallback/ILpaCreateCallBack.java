/*
 * Row callbacks for an Lpa create list: qualified, expand and to3i switches and type changes by
 * position, content and result text, onMore with the row's EditTexts, and picture delete and view
 * keyed by pid.
 */
package com.almetec.jy.jycreative.basecallback;

import android.widget.EditText;

import java.util.List;

public interface ILpaCreateCallBack {

    void isQualified(int position,boolean isQualified);

    void isExpand(int position, boolean isExpand);

    void isTo3i(int position, boolean isChecked);

    void changeType(int position, int type);

    void onContentClick(int groupPosition, String content);

    void onResultClick(int position, String text);

    void onMore(int position, List<EditText> editTexts);

    void onDel(int pid, int position);

    void onCheckPic(int pid, int position, List<String> imgUrls);


}
