/*
 * Binds a two-level shopping cart list in which each group is a shop from groups and each child is
 * an item from the same-index entry of children. Rows are inflated once and reused through view
 * holders, and every bind re-applies text, visibility and click listeners from the beans.
 * Selection taps write the checked flag into the beans and then notify CheckInterface, quantity
 * taps go to ModifyCountInterface, and coupon taps go to CouponListener, so those listeners must
 * be set before rows are clicked. Shop and item taps open the store and item detail screens, and
 * the contact row opens the phone dialer.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub.shoppingcart;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.cart.CartBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.SellStoreActivity;
import com.talvetec.android.jinshang.jinyisoubu.ui.activity.sub.Activity_Commodity_Detail;
import com.talvetec.android.jinshang.jinyisoubu.util.StringUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import org.json.JSONException;

/**
 * groups and children are held by reference, not copied, so changes the caller makes to them show
 * up after the next notifyDataSetChanged, and group index i must address the same shop in both
 * lists.
 */
public class ShopcartAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<CartBean.DataBean.CartlistBean> groups;
    private List<CartBean.DataBean.CartlistBean> children;
    private List<CartBean.DataBean.CartlistBean.CartitemlistBeanX> childList;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private int flag = 0;
    private int allCheckTime=1;
    private int groupTime=1;
    private Handler handler;
    private CouponListener couponeListener;

    public GroupEdtorListener getmListener() {
        return mListener;
    }

    public void setmListener(GroupEdtorListener mListener) {
        this.mListener = mListener;
    }

    private GroupEdtorListener mListener;
    private Dialog dialog;
    private String group;

    public ShopcartAdapter(List<CartBean.DataBean.CartlistBean> groups,
                           List<CartBean.DataBean.CartlistBean> children, Context context) {
        super();
        this.groups = groups;
        this.children = children;
        this.context = context;
        // Shop entries without a name are dropped before the list counts groups (CarFragment passes
        // the same list as children, so their items go with them).
        for (int i = groups.size() - 1; i >= 0; i--) {
            // The loop walks from the end so a removal never shifts an index still to be visited;
            // for example, [A, unnamed, B] keeps B at i=2, drops the unnamed entry at i=1, keeps A
            // at i=0, and ends as [A, B].
            if (groups.get(i).getShop_name() == null) {
                groups.remove(i);
            }
        }
        // A Handler built with no arguments is bound to the Looper of the thread running the
        // constructor, so the adapter must be created on a thread with a Looper (normally the UI
        // thread), and every message it receives runs notifyDataSetChanged there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };

    }
    /**
     * Can be called from any thread; the empty message only serves as a signal, and the list
     * redraws once the handler processes it.
     */
    public void refresh(){
        handler.sendMessage(new Message());
    }


    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(
            ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public int getGroupCount() {

        // Counts only the groups left after the constructor dropped unnamed shops.
        return this.groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Looks up the child list by group index in children, not in groups.
        return children.get(groupPosition).getCartitemlist().size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return children.get(groupPosition).getCartitemlist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {

        // Ids are plain positions, and hasStableIds returns false, so the list cannot track a row
        // across data changes by id.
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

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once and cached in the tag; a recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();

            convertView = View.inflate(context, R.layout.item_shopcart_group,
                    null);
            groupViewHolder.cb_check = (CheckBox) convertView.findViewById(R.id.determine_chekbox);
            groupViewHolder.coupon = (TextView) convertView.findViewById(R.id.coupon);
            groupViewHolder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_source_name);
            groupViewHolder.al_go_chat = (AutoLinearLayout) convertView.findViewById(R.id.al_go_chat);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Stored in a field shared by all group rows, so it holds only the name of the most
        // recently bound group.
        group = groups.get(groupPosition).getShop_name();
        if(group != null) {
            // Only a hasCoupon value of exactly 1 shows the coupon link; 0 or any other value
            // hides it, which also clears a visible link left from a recycled row.
            if (groups.get(groupPosition).getHasCoupon() == 1) {
                groupViewHolder.coupon.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.coupon.setVisibility(View.GONE);
            }
            // Listeners are replaced on every bind so each captures the groupPosition of the row
            // being shown now, not of the row the view first displayed.
            groupViewHolder.coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coupon link passes the shop id, not the position, to whatever listener
                    // setCouponListener stored.
                    couponeListener.getCoupon(groups.get(groupPosition).getShop_id());
                }
            });
            groupViewHolder.tv_group_name.setText(group);
            groupViewHolder.cb_check.setChecked(groups.get(groupPosition).isCheckedall());
            groupViewHolder.cb_check
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bean is updated before the callback runs, so checkGroup already
                            // sees the new state when it reads the data; a JSONException from the
                            // callback is printed and the click still completes.
                            groups.get(groupPosition).setCheckedall(((CheckBox) v).isChecked());
                            try {
                                checkInterface.checkGroup(groupPosition, ((CheckBox) v).isChecked());// 暴露组选接口
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            groupViewHolder.tv_group_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SellStoreActivity.class);
                    // The shop id is turned into a string and sent under the key "id".
                    String shop_id = groups.get(groupPosition).getShop_id()+"";
                    intent.putExtra("id",shop_id);
                    context.startActivity(intent);
                }
            });
            groupViewHolder.al_go_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The service number is preferred; when it is null or empty, the shop's mobile
                    // number is dialed instead.
                    String service_phone = groups.get(groupPosition)
                            .getService_tel();
                    if (service_phone != null && !service_phone.isEmpty()) {
                        callPhone(service_phone);
                    } else {
                        callPhone(groups.get(groupPosition).getMobile());
                    }
                }
            });
        } else {
            groups.remove(groupPosition);
        }

        return convertView;
    }

    /**
     * Caches the views of one group row so later binds skip findViewById.
     */
    private class GroupViewHolder {
        Button store_edtor;
        CheckBox cb_check;
        TextView coupon, tv_group_name;
        AutoLinearLayout al_go_chat;

    }

    public void setCouponListener(CouponListener couponListener) {
        this.couponeListener = couponListener;
    }

    /**
     * Receives the shop id of the group whose coupon link was tapped.
     */
    public interface CouponListener{
        void getCoupon(int shop_id);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; for example "400123" becomes the URI
     * tel:400123, and the user still has to place the call.
     */
    public void callPhone(String service_phone) {
        Intent intent = new Intent(
                Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + service_phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * Binds one cart item; state such as the checkbox, status labels and discount text is reset
     * each time because the view may come from a different item.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.item_shopcart_product,null);
            childViewHolder.iv_adapter_list_pic_jiami = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic_jiami);
            childViewHolder.commodity_item_detail = (AutoLinearLayout) convertView.findViewById(R.id.commodity_item_detail);
            childViewHolder.cb_check = (CheckBox) convertView.findViewById(R.id.check_box);
            childViewHolder.tv_product_desc = (TextView) convertView.findViewById(R.id.tv_intro);
            childViewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            childViewHolder.iv_increase = (TextView) convertView.findViewById(R.id.tv_add);
            childViewHolder.iv_decrease = (TextView) convertView.findViewById(R.id.tv_reduce);
            childViewHolder.tv_color_size = (TextView) convertView.findViewById(R.id.tv_color_size);
            childViewHolder.tv_discount_price = (TextView) convertView.findViewById(R.id.tv_discount_price);
            childViewHolder.tv_buy_num = (TextView) convertView.findViewById(R.id.tv_buy_num);
            childViewHolder.ll_edtor = (LinearLayout) convertView.findViewById(R.id.ll_edtor);
            childViewHolder.tv_colorsize = (TextView) convertView.findViewById(R.id.tv_colorsize);
            childViewHolder.tv_goods_delete = (TextView) convertView.findViewById(R.id.tv_goods_delete);
            childViewHolder.iv_adapter_list_pic = (ImageView) convertView.findViewById(R.id.iv_adapter_list_pic);
            childViewHolder.statu_shixiao = (TextView) convertView.findViewById(R.id.statu_shixiao);
            childViewHolder.ll_change_num = (AutoLinearLayout) convertView.findViewById(R.id.ll_change_num);
            childViewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_num);
            childViewHolder.tv_statue_instock = (TextView) convertView.findViewById(R.id.tv_statue_instock);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Stored in a shared field and overwritten on each child bind, so it always refers to the
        // group bound last.
        childList = children.get(groupPosition).getCartitemlist();
        // Any status other than "onsale" hides the quantity controls and the checkbox and shows
        // the two status labels; the else branch restores the opposite state so a recycled view
        // does not keep it.
        if (!childList.get(childPosition).getStatus().equals("onsale")) {
            childViewHolder.ll_change_num.setVisibility(View.GONE);
            childViewHolder.statu_shixiao.setVisibility(View.VISIBLE);
            childViewHolder.cb_check.setVisibility(View.GONE);
            childViewHolder.tv_statue_instock.setVisibility(View.VISIBLE);
        }else {
            childViewHolder.tv_statue_instock.setVisibility(View.GONE);
            childViewHolder.cb_check.setVisibility(View.VISIBLE);
            childViewHolder.statu_shixiao.setVisibility(View.GONE);
            childViewHolder.ll_change_num.setVisibility(View.VISIBLE);
        }
        // Text, image and most listeners are bound only when StringUtil reports the list as
        // non-empty.
        if (!StringUtil.isEmpty(childList)) {
            childViewHolder.tv_product_desc.setText(childList.get(childPosition).getTitle());
            if (!StringUtil.isEmpty(childList.get(childPosition).getPrice().getPrice())) {
                // The price string is shown with a yuan sign in front, e.g. "12.50" becomes
                // "¥12.50"; an empty price clears the field so a recycled row does not show an old
                // one.
                childViewHolder.tv_price.setText("¥"+childList.get(childPosition).getPrice().getPrice());
            } else {
                childViewHolder.tv_price.setText("");
            }
            // Appending "".trim(), which is just an empty string, only turns the quantity into
            // text; quantity 3 shows "3".
            childViewHolder.tv_count.setText(childList.get(childPosition).getQuantity() + "".trim());
            // The placeholder image shows while the default image loads and stays there if the
            // load fails.
            Glide.with(context).load(childList.get(childPosition).getImage_default_id().toString())
                    .placeholder(R.mipmap.default_pic)
                    .into(childViewHolder.iv_adapter_list_pic);
            childViewHolder.iv_adapter_list_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Activity_Commodity_Detail.class);
                    // The item id is read from children when the tap happens, not when the row was
                    // bound.
                    intent.putExtra("itemid", children.get(groupPosition).getCartitemlist().get(childPosition).getItem_id());
                    context.startActivity(intent);
                }
            });
            // The second image opens the same detail screen as the first.
            childViewHolder.iv_adapter_list_pic_jiami.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Activity_Commodity_Detail.class);
                    intent.putExtra("itemid", children.get(groupPosition).getCartitemlist().get(childPosition).getItem_id());
                    context.startActivity(intent);
                }
            });
            childViewHolder.tv_color_size.setText(childList.get(childPosition).getSpec_info());
            // Clears any discount text left on a recycled view; this adapter never writes a
            // discount into the field.
            if (childViewHolder.tv_discount_price.getText().toString().length() > 0) {
                childViewHolder.tv_discount_price.setText("");
            }
            // The checkbox is set from the bean on every bind, since a recycled row still holds
            // the checked state of the item it showed before.
            childViewHolder.cb_check.setChecked(childList.get(childPosition).isIs_checked());
            childViewHolder.commodity_item_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row tap reports to checkItemChild first and then opens the item detail
                    // screen.
                    checkInterface.checkItemChild(groupPosition, childPosition);
                    Intent intent = new Intent(context, Activity_Commodity_Detail.class);
                    intent.putExtra("itemid", children.get(groupPosition).getCartitemlist().get(childPosition).getItem_id());
                    context.startActivity(intent);
                }
            });
            // A final copy lets the anonymous listeners below reach this row's views.
            final ChildViewHolder cholder = childViewHolder;
            childViewHolder.cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped item's bean is updated first, so checkChild sees the new flag
                    // when it recomputes group or total selection.
                    children.get(groupPosition).getCartitemlist().get(childPosition).setIs_checked(((CheckBox)v).isChecked());
                    cholder.cb_check.setChecked(((CheckBox) v).isChecked());
                    try {
                        checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            childViewHolder.iv_increase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands over the count TextView so the callee can show the new quantity,
                    // together with the item's current checked state.
                    modifyCountInterface.doIncrease(groupPosition, childPosition, cholder.tv_count, cholder.cb_check.isChecked());
                }
            });
            childViewHolder.iv_decrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyCountInterface.doDecrease(groupPosition, childPosition, cholder.tv_count, cholder.cb_check.isChecked());
                }
            });
        }
        // Set outside the non-empty check, so tapping the count always reaches EditNum, even when
        // the other bindings were skipped.
        final ChildViewHolder cholder = childViewHolder;
        childViewHolder.tv_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.EditNum(groupPosition, childPosition, cholder.tv_count, cholder.cb_check.isChecked());
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Children are not selectable as list items; taps are handled by the listeners set on the
        // views inside each row.
        return false;
    }

    /**
     * Caches the views of one item row; only the fields looked up in getChildView are assigned,
     * and the rest stay null.
     */
    private class ChildViewHolder {
        CheckBox cb_check;
        TextView tv_price, tv_product_desc, iv_increase,
                iv_decrease, tv_color_size, tv_product_name,
                tv_discount_price, tv_buy_num, tv_colorsize, tv_goods_delete;
        ImageView iv_adapter_list_pic,iv_adapter_list_pic_jiami;
        LinearLayout ll_edtor;
        TextView tv_count,tv_statue_instock;
        TextView statu_shixiao;
        RelativeLayout rl_no_edtor;
        AutoLinearLayout cart_commodity_item,cart_commodity,ll_change_num;
        AutoLinearLayout commodity_item_detail;
        AutoRelativeLayout ar_cart_item_delete;
    }

    /**
     * Reports selection changes by position; checkGroup and checkChild fire after the adapter has
     * written the new checked flag into the bean.
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         */
        void checkGroup(int groupPosition, boolean isChecked) throws JSONException;

        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         */
        void checkItemGroup(int groupPosition);

        /**
         * 子选框状态改变时触发的事件
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param isChecked     子元素选中与否
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked) throws JSONException;

        /**
         * 子选框状态改变时触发的事件
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         */
        void checkItemChild(int groupPosition, int childPosition);


    }

    /**
     * 改变商品数量回调接口
     */
    public interface ModifyCountInterface {
        /**
         * 增加操作
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示用户选择的商品数量
         * @param isChecked     子元素选中与否
         */
        void doIncrease(int groupPosition, int childPosition, TextView showCountView, boolean isChecked);

        /**
         * 删减操作
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示用户选择的商品数量
         * @param isChecked     子元素选中与否
         */
        void doDecrease(int groupPosition, int childPosition, TextView showCountView, boolean isChecked);

        /**
         * 手动编辑
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示用户选择的商品数量
         * @param isChecked     子元素选中与否
         */
        void EditNum(int groupPosition, int childPosition, TextView showCountView, boolean isChecked);

        /**
         * 删除
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         */
        void childDelete(int groupPosition, int childPosition);
        /**
         * Takes only a group position, so it concerns a whole shop rather than one item.
         */
        void goChat(int groupPosition);
    }

    /**
     * Callback keyed by group position, stored and returned through setmListener and getmListener.
     */
    public interface GroupEdtorListener {
        void groupEdit(int groupPosition);
    }

}
