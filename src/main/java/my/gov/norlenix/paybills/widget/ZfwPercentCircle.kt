/*
 * Draws a gauge as a 200-degree stroked arc that starts at 170 degrees and is split into up to
 * three coloured segments plus a remainder segment. The init block reads the colours and stroke
 * width from styled attributes and configures one shared Paint. setProgress stores the three
 * ratios and schedules a redraw. onDraw then recolours the same Paint for each segment and lays
 * the segments end to end.
 */
package my.gov.norlenix.paybills.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import my.gov.norlenix.paybills.R

class ZfwPercentCircle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var paint: Paint? = null
    private var firstRatio: Double = 0.0
    private var firstColor: Int = 0
    private var strokeWidth: Float = 0.toFloat()
    private var secondRatio: Double = 0.0
    private var thirdRatio: Double = 0.0
    private var secondColor: Int = 0
    private var thirdColor: Int = 0
    private var remainderColor: Int = 0

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ZfwPercentCircle)
            // Attributes are read by their position in the styleable array, not by name, so the
            // index order must match the array's declared order.
            firstColor = ta.getColor(0, 0xFF0000)
            strokeWidth = ta.getDimension(4, 10f)
            secondColor = ta.getColor(3, 0xFF0000)
            thirdColor = ta.getColor(1, 0xFF0000)
            remainderColor = ta.getColor(2, 0xFF0000)
            ta.recycle()
        }
        paint = Paint().apply {
            isAntiAlias = true
        }
        paint!!.isDither = true
        paint!!.style = Paint.Style.STROKE
        paint!!.strokeCap = Paint.Cap.ROUND
        paint!!.strokeWidth = strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        // The oval's height comes from the width, not the view height; with width 200 it spans
        // 20,20 to 180,200.
        val rectF = RectF(20f, 20f, width - 20f, width.toFloat())
        paint!!.color = firstColor
        // Each ratio maps to ratio × 200 degrees, so a ratio of 0.25 sweeps 50 degrees, from 170
        // to 220.
        canvas.drawArc(rectF, 170f, (firstRatio * 200f).toFloat(), false, paint!!)

        paint!!.color = secondColor
        canvas.drawArc(
            rectF,
            170f + (firstRatio * 200f).toFloat(),
            (secondRatio * 200f).toFloat(),
            false,
            paint!!
        )

        paint!!.color = thirdColor
        canvas.drawArc(
            rectF,
            170f + (firstRatio * 200f).toFloat() + (secondRatio * 200f).toFloat(),
            (thirdRatio * 200f).toFloat(),
            false,
            paint!!
        )

        paint!!.color = remainderColor
        // This arc starts where the third segment ends and sweeps whatever is left of the 200
        // degrees; ratios 0.25, 0.25 and 0 give a start of 270 and a sweep of 100.
        canvas.drawArc(
            rectF,
            (170f + (firstRatio * 200f).toFloat() + (secondRatio * 200f).toFloat() + (thirdRatio * 200f).toFloat()),
            (200f - (firstRatio * 200f)
                .toFloat() - (secondRatio * 200f).toFloat() - (thirdRatio * 200f).toFloat()),
            false,
            paint!!
        )
    }

    fun setProgress(firstRatio: Double, secondRatio: Double, thirdRatio: Double) {
        this.firstRatio = firstRatio
        this.secondRatio = secondRatio
        this.thirdRatio = thirdRatio

        // Bump tiny non-zero segments so they remain visible
        if (firstRatio > 0.0 && firstRatio < 0.01)
            // For example, 0.005 becomes 0.015, which is 3 degrees instead of 1.
            this.firstRatio = firstRatio + 0.01
        if (secondRatio > 0.0 && secondRatio < 0.01)
            this.secondRatio = secondRatio + 0.01
        if (thirdRatio > 0.0 && thirdRatio < 0.01)
            this.thirdRatio = thirdRatio + 0.01
        // postInvalidate only schedules a redraw, so setProgress can also be called from a thread
        // other than the UI thread.
        postInvalidate()
    }

}
