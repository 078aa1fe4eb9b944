/*
 * Feeds an ExpandableListView of filter properties. getGroupView shows each property's name from
 * groups. For the single child row each group reports, getChildView puts a new
 * FiltrateChildAdapter, built over children.get(groupPosition).getProp_value(), into a GridView.
 * groups and children are read with the same index, so they must line up, and children must hold
 * at least as many entries as groups.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.FiltrateBean;

import java.util.List;

/**
 * des:商品筛选列表适配器。一级条目是属性名（prop_name），每个属性只有一行子条目，
 * 这一行是一个网格，里面是该属性的全部属性值（FiltrateChildAdapter 的勾选框）。
 */
public class FiltrateAdapter extends BaseExpandableListAdapter {
    private List<FiltrateBean.DataBean.PropsBean> groups;
    /**
     * Indexed by group position, in step with groups.
     */
    private List<FiltrateBean.DataBean.PropsBean> children;
    private Context context;

    public FiltrateAdapter(List<FiltrateBean.DataBean.PropsBean> groups, List<FiltrateBean.DataBean.PropsBean> children, Context context) {
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    //一级条目的数量
    @Override
    public int getGroupCount() {
        // groups must not be null; unlike the base adapters, there is no null check here.
        return groups.size();
    }

    //二级条目的数量：每个属性一行网格
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // For child 0, the only one reported, this returns the property's first value, not the
        // whole list that the grid shows.
        return children.get(groupPosition).getProp_value().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group, this id is 0 for every child row.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder vh;
        if (convertView == null) {
            vh = new GroupViewHolder();
            // Inflated without a parent, so the layout params in the row XML's root are not
            // applied.
            convertView = View.inflate(context, R.layout.item_filtrate_group, null);
            vh.tv_groupname = (TextView) convertView.findViewById(R.id.tv_group_title);
            convertView.setTag(vh);
        } else {
            vh = (GroupViewHolder) convertView.getTag();
        }
        vh.tv_groupname.setText(groups.get(groupPosition).getProp_name());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder vh;
        if (convertView == null) {
            vh = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.item_filtra_children, null);
            vh.gridView = (GridView) convertView.findViewById(R.id.filtra_child_gv);
            convertView.setTag(vh);
        } else {
            vh = (ChildViewHolder) convertView.getTag();
        }
        // A new grid adapter is built on every bind, including for a recycled row, so the grid
        // shows this group's values and not those of the group the view last held.
        FiltrateChildAdapter childAdapter = new FiltrateChildAdapter(context, children.get(groupPosition).getProp_value(), R.layout.item_filtrate_child_gv);
        vh.gridView.setAdapter(childAdapter);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list does not treat the grid row as selectable; taps are left to the grid's own
        // cells.
        return false;
    }

    private class GroupViewHolder {
        private TextView tv_groupname;
    }

    private class ChildViewHolder {
        private GridView gridView;
    }
}
