/*
 * Click callbacks for group content, a group's expand state and result text, each keyed by
 * position.
 */
package com.almetec.jy.jycreative.basecallback;

public interface IChildItemClickListener {
    void onContentClick(int groupPosition, String content);

    void onGroupClick(int groupPosition, boolean isExpand);

    void onResultClick(int position, String text);
}
