/*
 * A plain subclass of RoundCornerImageView with the code and XML constructors. All drawing comes
 * from the parent, under this class name and package.
 */
package my.gov.norlenix.paybills.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvatia.xmarketing.utils.RoundCornerImageView;

/**
 * An image view drawn with rounded corners.
 */
public class RoundedImageView extends RoundCornerImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
