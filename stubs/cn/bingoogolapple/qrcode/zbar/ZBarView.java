// Stand-in for BGAQRCode ZBar (cn.bingoogolapple.qrcode.zbar): the ZBar flavour of QRCodeView; decoding is not included.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {
    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
