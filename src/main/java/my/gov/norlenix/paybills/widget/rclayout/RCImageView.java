/*
 * Adds no behaviour to RoundCornerImageView. It only exposes the two standard constructors, so it
 * can be created from code or inflated from XML under this package name.
 */
package my.gov.norlenix.paybills.widget.rclayout;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvatia.xmarketing.utils.RoundCornerImageView;

/**
 * An image view drawn with rounded corners.
 */
public class RCImageView extends RoundCornerImageView {

    public RCImageView(Context context) {
        super(context);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
