/*
 * Draws the white, shadowed backdrop of a bottom menu: a 58dp rectangle whose top edge rises into
 * a smooth bump at the screen's horizontal center. The bump is two cubic Béziers that meet at an
 * apex 10dp from the top and join straight edges at 20dp. Every point is derived from the screen
 * width once and reused on each draw. The shape is painted in onDraw, beneath the layout's
 * children.
 */
package com.valbetor.shanxian.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

class SXBottomMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    private val mPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
            // Inside apply, this call resolves to the view, not the Paint. It switches the view to
            // a software layer the first time mPaint is used, and setShadowLayer then adds the
            // 10dp shadow.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            setShadowLayer(
                SizeUtils.dp2px(10f).toFloat(), 0f, 0f, Color.parseColor("#33A2A8Ba")
            )
        }
    }

    private val menuHeight = SizeUtils.dp2px(58f)
    /**
     * This is the whole screen's width, not the view's, so the shape assumes the view spans the
     * screen.
     */
    private val screenWidth by lazy {
        ScreenUtils.getScreenWidth()
    }
    private val startY = SizeUtils.dp2px(20f)
    private val topY = SizeUtils.dp2px(10f)

    private val mPath = Path()
    private val startPoint by lazy { Point(0, startY) }
    private val startPoint1 by lazy {
        Point(screenWidth / 2 - SizeUtils.dp2px(30f), startY)
    }
    private val bezier1Start by lazy {
        Point(screenWidth / 2 - SizeUtils.dp2px(20f), startY)
    }
    private val bezier1Middle by lazy {
        Point(
            screenWidth / 2 - SizeUtils.dp2px(15f), topY
        )
    }
    private val bezier1End by lazy {
        Point(screenWidth / 2, topY)
    }
    private val bezier2Start by lazy {
        Point(screenWidth / 2 + SizeUtils.dp2px(15f), topY)
    }
    private val bezier2Middle by lazy {
        Point(
            screenWidth / 2 + SizeUtils.dp2px(20f), startY
        )
    }
    private val bezier2End by lazy {
        Point(screenWidth / 2 + SizeUtils.dp2px(30f), startY)
    }
    private val endPoint by lazy { Point(screenWidth, startY) }

    init {
        // A background, even a transparent one, makes the framework call this layout's onDraw.
        setBackgroundColor(Color.TRANSPARENT)
        // The 20dp above the bar plus the 58dp bar gives 78dp.
        minimumHeight = startY + menuHeight
        setPadding(0, topY, 0, 0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPath.reset()
        mPath.moveTo(startPoint.x.toFloat(), startPoint.y.toFloat())
        mPath.lineTo(startPoint1.x.toFloat(), startPoint1.y.toFloat())
        mPath.cubicTo(
            bezier1Start.x.toFloat(),
            bezier1Start.y.toFloat(),
            bezier1Middle.x.toFloat(),
            bezier1Middle.y.toFloat(),
            bezier1End.x.toFloat(),
            bezier1End.y.toFloat()
        )
        mPath.cubicTo(
            bezier2Start.x.toFloat(),
            bezier2Start.y.toFloat(),
            bezier2Middle.x.toFloat(),
            bezier2Middle.y.toFloat(),
            bezier2End.x.toFloat(),
            bezier2End.y.toFloat()
        )
        mPath.lineTo(endPoint.x.toFloat(), endPoint.y.toFloat())
        // This is a separate closed contour. The bump contour above is closed when filled and
        // meets this rectangle only along y = 20dp.
        mPath.addRect(
            0f, startY.toFloat(), screenWidth.toFloat(), (startY + menuHeight).toFloat(), Path.Direction.CCW
        )
        canvas.drawPath(mPath, mPaint)
    }
}
