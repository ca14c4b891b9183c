/*
 * Clips the image to the largest circle centered in the view before the normal image drawing runs.
 */
package my.gov.norlenix.paybills.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view drawn inside a circle.
 */
public class NewCircleImageView extends AppCompatImageView {
    private final Path path = new Path();

    public NewCircleImageView(Context context) {
        super(context);
    }

    public NewCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rebuilt on each draw so a size change is picked up.
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Save and restore keep the clip from reaching anything drawn after this view's content.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
