/*
 * Runnable that, for type 2, fills the eGift share screen from a loaded gift: it stores the share
 * link, sets the wish text and loads the template picture into the image view.
 */
package com.valdenix.hcesdk.tasks;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvatia.xmarketing.utils.GlideUtil;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.GiftInfoBean;
import my.gov.norlenix.paybills.egift.ShareGiftActivity;

/**
 * Type 2: shows the loaded eGift on the share screen (wish text, or the template's default wish,
 * and the template picture) and keeps its share link for "send link".
 */
public final class GiftInfoUiTask implements Runnable {
    public final Object target;
    public final Object data;
    public final int type;

    public GiftInfoUiTask(Object target, Object data, int type) {
        this.target = target;
        this.data = data;
        this.type = type;
    }

    @Override
    public final void run() {
        // Other types return at once; for type 2, target must be a ShareGiftActivity and data a
        // GiftInfoBean, or the casts throw.
        if (type != 2) {
            return;
        }
        ShareGiftActivity activity = (ShareGiftActivity) target;
        GiftInfoBean bean = (GiftInfoBean) data;
        activity.setMLink(bean.getGiftShareLink());
        ((TextView) activity.findViewById(R.id.shareGiftWishTv)).setText(!TextUtils.isEmpty(bean.getRemark()) ? bean.getRemark() : bean.getTemplate().getDefaultWish());
        // egift_redpacket_mid shows in the image view until the picture at the template's path has
        // loaded.
        GlideUtil.Companion.getInstance().getImgWithPlaceholder(activity, bean.getTemplate().getPath(), R.drawable.egift_redpacket_mid, (ImageView) activity.findViewById(R.id.shareGiftImgIv));
    }
}
