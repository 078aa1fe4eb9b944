/*
 * Backs the filter panel as an expandable list in which each group is a category with a clickable
 * title. Each group's single child row holds a grid of that category's sub-entries, built by
 * FiltrateChildAdapter. Tapping a title calls sort on the hosting Activity_FenLeiLvTwo with the
 * category id. For that reason the activity passed in must be of that class, since the constructor
 * casts it.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;

import java.util.List;

/**
 * des:筛选列表适配器
 */
public class FiltrateAdapter extends BaseExpandableListAdapter{
    /**
     * Category groups. Each one supplies its name, its id and its sub-entries.
     */
    private List<StoreItemBean.Shopcat> groups;
    private List<StoreItemBean.Child> children;
    private Activity_FenLeiLvTwo context;

    public FiltrateAdapter(List<StoreItemBean.Shopcat> groups, List<StoreItemBean.Child> children, Activity activity) {
        this.groups = groups;
        this.children = children;
        this.context = (Activity_FenLeiLvTwo) activity;
    }

    //一级条目的数量
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    //二级条目的数量
    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child row, the grid, whatever the size of its sub-entry
        // list.
        return 1;
    }

    //返回指定标签如0,1,2对应的对象，一级标签
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    //返回指定标签一级对应的子对象集如：0,0 0,1 0,2 1,0  1,1
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Since childPosition is always 0, this returns the group's first sub-entry.
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    //此处是设置一级标签值的样式
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder vh;
        // Reuses the recycled row and its holder through the view tag, and inflates only when no
        // row is given.
        if (convertView == null) {
            vh = new GroupViewHolder();
            convertView=View.inflate(context,R.layout.item_filtrate_group,null);
            vh.tv_groupname= (TextView) convertView.findViewById(R.id.tv_group_title);
            convertView.setTag(vh);
        }else{
            vh= (GroupViewHolder) convertView.getTag();
        }
        String cat_name= groups.get(groupPosition).getCat_name();
        // A group with an empty cat_name is shown with an empty label.
        if(!StringUtil.isEmpty(cat_name)) {
            vh.tv_groupname.setText(cat_name);
        }else{
            vh.tv_groupname.setText("");
        }
        // The listener is set on every call, so a recycled row sorts by the group it now shows
        // rather than the one it was inflated for.
        vh.tv_groupname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.sort(groups.get(groupPosition).getCat_id());
            }
        });
        return convertView;
    }

    //一级标签值对应的二级标签值
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder vh;
        if(convertView==null){
            vh=new ChildViewHolder();
            convertView=View.inflate(context,R.layout.item_filtra_children,null);
            vh.gridView= (GridView) convertView.findViewById(R.id.filtra_child_gv);
            convertView.setTag(vh);
        }else{
           vh= (ChildViewHolder) convertView.getTag();
        }
        // A new grid adapter is built on every bind from the group's own child objects. Checked
        // states stored in those objects therefore survive rebinding.
        FiltrateChildAdapter filtrateChildBeenAdapter=new FiltrateChildAdapter(context,groups.get(groupPosition).getChildren(),R.layout.item_filtrate_child_gv);
        vh.gridView.setAdapter(filtrateChildBeenAdapter);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself is not selectable. Taps are handled by the checkboxes inside its
        // grid.
        return false;
    }
    private class GroupViewHolder{
        private TextView tv_groupname;
        }
    private class ChildViewHolder{
        private GridView gridView;
        }

}
