/*
 * Fills reused list rows with a contact name, phone number, detailed address and a default marker.
 * Taps on a row's delete, set-default and edit views become callbacks that carry that row's
 * position. Rows are recycled through a ViewHolder stored as the view's tag, so child lookups by
 * id happen once per inflated view. The three callbacks are held in fields set through the
 * onDetailChlick, onSetDefaultChlick and onEditChlick methods. Each callback must be set before
 * its view is clicked, because the click handlers call the field directly.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.adapter.sub;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.QueryAddressBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;

import java.util.List;

public class QueryAddressAdapter extends BaseInfoAdapter<QueryAddressBean.DataBean.ListBean> {
    private onDetailChlick onItemChlick;
    private onSetDefaultChlick onSetDefaultChlick;
    private onEditChlick onEditChlick;

    public QueryAddressAdapter(Context context, List<QueryAddressBean.DataBean.ListBean> objs, int layoutId) {
        super(context, objs, layoutId);
    }

    @Override
    public View dealView(Context context, List<QueryAddressBean.DataBean.ListBean> objs, int layoutId, final int position, View view) {
        ViewHolder holder;
        // A null view means there is nothing to recycle, so the layout is inflated, its children
        // are found once and the holder is kept in the tag; otherwise the holder is read back from
        // the tag.
        if (view == null) {

            view = View.inflate(context, layoutId, null);
            holder = new ViewHolder();
            holder.initView(view);
            view.setTag(holder);
        } else {

            holder = (ViewHolder) view.getTag();
        }
        holder.initData(context, objs.get(position));
        // Listeners are set again on every bind because a recycled row may now show a different
        // position. Each anonymous listener captures the final position, so binding row 3 makes a
        // delete tap call onDetailChlick(3).
        holder.address_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemChlick.onDetailChlick(position);
            }
        });
        holder.address_setdefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSetDefaultChlick.onSetDefaultChlick(position);
            }
        });
        holder.address_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEditChlick.onEditChlick(position);
            }
        });
        return view;
    }

    public void onDetailChlick(onDetailChlick onItemChlick) {
        this.onItemChlick = onItemChlick;
    }


    public void onSetDefaultChlick(onSetDefaultChlick onSetDefaultChlick) {
        this.onSetDefaultChlick = onSetDefaultChlick;
    }


    public void onEditChlick(onEditChlick onEditChlick) {
        this.onEditChlick = onEditChlick;
    }


    class ViewHolder {
        private TextView address_default;
        private TextView address_delete;
        private TextView address_setdefault;
        private TextView address_edit;
        private TextView tv_username;
        private TextView tv_userphone;
        private TextView address;

        private void initView(View view) {

            address_default = (TextView) view.findViewById(R.id.address_default);
            address_delete = (TextView) view.findViewById(R.id.address_delete);
            address_setdefault = (TextView) view.findViewById(R.id.address_setdefault);
            address_edit = (TextView) view.findViewById(R.id.address_edit);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            tv_userphone = (TextView) view.findViewById(R.id.tv_userphone);
            address = (TextView) view.findViewById(R.id.address);
        }

        private void initData(Context context, QueryAddressBean.DataBean.ListBean bean) {
            tv_username.setText(bean.getName());
            tv_userphone.setText(bean.getMobile());
            address.setText(bean.getAddrdetail());
            // Only def_addr equal to 1 shows the label. Any other value clears it, so a recycled
            // row that once showed the default address does not keep the label.
            if (bean.getDef_addr() == 1) {
                address_default.setText("默认");
            } else {
                address_default.setText("");
            }

        }
    }

    public interface onDetailChlick {

        void onDetailChlick(int position);
    }
    public interface onSetDefaultChlick {

        void onSetDefaultChlick(int position);
    }
    public interface onEditChlick {

        void onEditChlick(int position);
    }
}
