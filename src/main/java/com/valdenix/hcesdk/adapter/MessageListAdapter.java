/*
 * Binds each MessageBean to a row showing a reformatted send time, the title and the content. When
 * contentType is "01" it also loads an image into the icon and opens a link when the icon is
 * tapped. The caller sets the public messages and contentType fields, and contentType applies to
 * every row.
 */
package com.valdenix.hcesdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdenix.hcesdk.imageloader.DisplayOptions;
import com.valdenix.hcesdk.imageloader.ImageLoader;
import com.valdenix.hcesdk.imagetarget.ImageViewTarget;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.util.CommonUtils;

import java.util.List;

import my.gov.cn.rrtx.bean.MessageBean;

/**
 * 消息列表适配器
 */
public class MessageListAdapter extends BaseAdapter {

    public Context context;

    /**
     * Rows to show; null gives a count of 0, but getItem and getView index the list directly.
     */
    public List<MessageBean> messages;

    /**
     * Applies to all rows: "01" shows the image icon, and any other value, including null, hides
     * it.
     */
    public String contentType;

    public MessageListAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflate = LayoutInflater.from(context);
        view = inflate.inflate(R.layout.ui_item_rrq_normal_item, viewGroup, false);
        MessageViewHolder viewHolder = new MessageViewHolder();
        viewHolder.timeText = view.findViewById(R.id.tv_ui_item_rrq_normal_item_time);
        viewHolder.titleText = view.findViewById(R.id.tv_ui_item_rrq_normal_item_title);
        viewHolder.statusView = view.findViewById(R.id.tv_ui_item_rrq_normal_item_status);
        viewHolder.contentText = view.findViewById(R.id.tv_ui_item_rrq_normal_item_content);
        ImageView imageView = view.findViewById(R.id.imageview);
        viewHolder.iconView = view.findViewById(R.id.iv_rrq_img_icon);
        view.setTag(viewHolder);

        MessageBean bean = messages.get(position);
        String sendTime = bean.getSendTime();
        // sendTime is expected as yyyyMMddHHmmss and is shown as dd-MM-yyyy HH:mm.
        String time = CommonUtils.reformatDate(sendTime, "yyyyMMddHHmmss", "dd-MM-yyyy HH:mm");
        viewHolder.timeText.setText(time);

        viewHolder.titleText.setText(bean.getTitle());
        viewHolder.contentText.setText(bean.getContent());
        // The status view is hidden for every message.
        viewHolder.statusView.setVisibility(View.GONE);
        if ("01".equals(contentType)){
            String url = bean.getFileName();
            // The same default picture is shown while loading, when the URI is empty and when
            // loading fails; the image is cached in memory and on disk and decoded as RGB_565.
            DisplayOptions.ImageOptionsBuilder builder = new DisplayOptions.ImageOptionsBuilder();
            builder.loadingImageRes = R.mipmap.picnews_default;
            builder.emptyUriImageRes = R.mipmap.picnews_default;
            builder.failImageRes = R.mipmap.picnews_default;
            builder.cacheInMemory = true;
            builder.cacheOnDisk = true;
            DisplayOptions build = CustomerParamMaps.build(builder, Bitmap.Config.RGB_565);
            ImageLoader instance = ImageLoader.getInstance();
            // fileName is the address of the picture shown, while imageUrl, read next, is the link
            // opened on tap.
            instance.displayImage(url, new ImageViewTarget(viewHolder.iconView), build, null, null);
            String imageUrl = bean.getImageUrl();
            viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(imageUrl)){
                        Uri uri = imageUrl.contains("http") ? Uri.parse(imageUrl) : Uri.parse("http://" + imageUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    }
                }
            });
        }else {
            viewHolder.iconView.setVisibility(View.GONE);
        }
        return view;
    }

    public class MessageViewHolder{
        public TextView timeText, titleText, statusView, contentText;
        public ImageView iconView;
    }
}
