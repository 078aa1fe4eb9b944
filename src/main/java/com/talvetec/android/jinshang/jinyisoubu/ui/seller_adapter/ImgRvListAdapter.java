/*
 * Shows image items in a list, each row with a thumbnail loaded by Glide and a delete icon. A tap
 * on the delete icon is passed with the row view and position to the listener set through
 * setOnItemDeleteClickListener. A tap on the thumbnail opens SpaceImageDetailActivity with every
 * item's URL, the tapped position and the thumbnail's screen position and size. Row views are
 * reused through the ViewHolder stored as the view's tag.
 */
package com.talvetec.android.jinshang.jinyisoubu.ui.seller_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvetec.android.jinshang.jinyisoubu.R;
import com.talvetec.android.jinshang.jinyisoubu.bean.seller_bean.ImgListBean;
import com.talvetec.android.jinshang.jinyisoubu.ui.adapter.base.BaseInfoAdapter;
import com.talvetec.android.jinshang.jinyisoubu.weight.SpaceImageDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImgRvListAdapter extends BaseInfoAdapter<ImgListBean.DataBean.ImgUrlBean> {

    /**
     * URLs of all items in the list, rebuilt on every dealView call, so the detail screen gets the
     * list as it was at the most recent bind.
     */
    private List<String> datas;
    private onItemDeleteListener mOnItemDeleteListener;
    private ImgListBean.DataBean.ImgUrlBean urlBean;
    private String imgpath;

    public ImgRvListAdapter(Context context, List<ImgListBean.DataBean.ImgUrlBean> list, int itemLayout_id) {
        super(context, list, itemLayout_id);
    }


    @Override
    public View dealView(Context context, final List<ImgListBean.DataBean.ImgUrlBean> list, int itemLayout_id, final int position, View convertView) {

        ViewHolder vh = null;
        if (convertView == null) {
            convertView = View.inflate(context, itemLayout_id, null);

            vh = new ViewHolder();
            vh.initView(convertView);
            convertView.setTag(vh);
            // A second tag under a resource id keeps the whole item list on the row view alongside
            // the ViewHolder tag.
            convertView.setTag(R.id.tag_itemdel_id, list);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // _List is the base adapter's list, while the URL list below is built from the list
        // parameter.
        vh.initData(context, _List, position);

        datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            datas.add(list.get(i).getUrl());
        }


        final View finalConvertView = convertView;
        vh.delete_item_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the delete listener directly, so setOnItemDeleteClickListener must run
                // before any delete icon is tapped.
                mOnItemDeleteListener.onDeleteClick(finalConvertView, position);
            }
        });

        final ViewHolder finalVh = vh;
        vh.iv_imglist_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent toBigIntent = new Intent(_context,
                        SpaceImageDetailActivity.class);
                // The extras pass the full URL list and the tapped index, then the thumbnail's
                // top-left corner on screen from getLocationOnScreen and its width and height in
                // pixels.
                toBigIntent.putExtra("images", (Serializable) datas);
                toBigIntent.putExtra("position", position);
                int[] location = new int[2];
                finalVh.iv_imglist_item.getLocationOnScreen(location);
                toBigIntent.putExtra("locationX", location[0]);
                toBigIntent.putExtra("locationY", location[1]);
                toBigIntent.putExtra("width", finalVh.iv_imglist_item.getWidth());
                toBigIntent.putExtra("height", finalVh.iv_imglist_item.getHeight());
                _context.startActivity(toBigIntent);
            }
        });

        return convertView;
    }


    public interface onItemDeleteListener {
        public void onDeleteClick(View v, int position);
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }


    class ViewHolder {
        private ImageView iv_imglist_item;
        private ImageView delete_item_img;

        public void initView(View convertView) {
            iv_imglist_item = (ImageView) convertView.findViewById(R.id.iv_imglist_item);
            delete_item_img = ((ImageView) convertView.findViewById(R.id.delete_item_img));
        }

        public void initData(Context context, List<ImgListBean.DataBean.ImgUrlBean> list, int position) {

            Glide.with(_context).load(list.get(position).getUrl()).placeholder(R.mipmap.default_pic).into(iv_imglist_item);

        }

    }
}
