/*
 * Feeds an ExpandableListView with check-item groups and their children. Groups come from
 * parentList in order, and each group's children are looked up in dateSet under the group bean's
 * id turned into a string, so the map keys must match those id strings. Group and child rows reuse
 * convertView, with a tag that holds the views already found. The group arrow icon follows the
 * bean's isExpand field rather than the isExpanded argument, so whatever expands a group must also
 * update that field.
 */
package com.almetec.jy.jycreative.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.almetec.jy.jycreative.R;
import com.almetec.jy.jycreative.bean.AdviseTypesBean;
import com.almetec.jy.jycreative.utils.LanguageUtil;

import java.util.List;
import java.util.Map;

public class BboCheckItemAdapter extends BaseExpandableListAdapter {
    Context mContext;
    List<AdviseTypesBean> parentList;
    /**
     * Keyed by parent id as a string; for example, the group with id 7 reads its children under
     * key "7".
     */
    Map<String, List<AdviseTypesBean>> dateSet;

    public BboCheckItemAdapter(Context context, List<AdviseTypesBean> parentList, Map<String, List<AdviseTypesBean>> dateSet) {
        this.mContext = context;
        this.parentList = parentList;
        this.dateSet = dateSet;
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A missing key and an empty list both give zero children, so a group with no entry in
        // dateSet shows no rows.
        return dateSet.get("" + parentList.get(groupPosition).id) != null && dateSet.get("" + parentList.get(groupPosition).id).size() > 0 ? dateSet.get("" + parentList.get(groupPosition).id).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Called only for child positions below getChildrenCount, which is zero when the key is
        // missing.
        return dateSet.get("" + parentList.get(groupPosition).id).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are their positions, and hasStableIds reports true for them.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderParent viewHolderParent;
        if (convertView == null) {
            viewHolderParent = new ViewHolderParent();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bbo_check_parent, null);
            viewHolderParent.tvContent = (TextView) convertView.findViewById(R.id.tv_item_find);
            viewHolderParent.imageView = (ImageView) convertView.findViewById(R.id.im_arrow);
            convertView.setTag(viewHolderParent);
        } else {
            viewHolderParent = (ViewHolderParent) convertView.getTag();
        }
        viewHolderParent.tvContent.setText(parentList.get(groupPosition).name != null ? parentList.get(groupPosition).name : "");
        // The icon mirrors the bean's isExpand flag: a down arrow when it is set, a right arrow
        // otherwise.
        if (parentList.get(groupPosition).isExpand) {
            viewHolderParent.imageView.setImageResource(R.mipmap.icon_arrow_down);
        } else {
            viewHolderParent.imageView.setImageResource(R.mipmap.icon_arrow_right);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild viewHolderChild;
        if (convertView == null) {
            viewHolderChild = new ViewHolderChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bbo_check_child, null);
            viewHolderChild.tvContent = (TextView) convertView.findViewById(R.id.tv_item_find);
            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }
        // Uses the same key scheme as getChildrenCount. When the list is missing or empty, the
        // text is not set and a reused row keeps its old text.
        List<AdviseTypesBean> list = dateSet.get(parentList.get(groupPosition).id + "");
        if (list != null && list.size() > 0)
            viewHolderChild.tvContent.setText(LanguageUtil.getValueByString(list.get(childPosition).name, list.get(childPosition).englishName));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * These holders are kept in each row view's tag, so a recycled convertView skips findViewById.
     */
    public class ViewHolderParent {
        TextView tvContent;
        ImageView imageView;
    }

    public class ViewHolderChild {
        TextView tvContent;
    }
}
