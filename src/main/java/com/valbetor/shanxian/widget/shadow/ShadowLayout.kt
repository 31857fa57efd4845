package com.valbetor.shanxian.widget.shadow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.SizeUtils

/**
 * A FrameLayout drawn as a white rounded card with a soft shadow around it. The shadow takes a
 * margin inside the view's bounds, added to the layout's padding.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val shadowRadius = SizeUtils.dp2px(6f).toFloat()
    private val cornerRadius = SizeUtils.dp2px(8f).toFloat()
    private val cardRect = RectF()

    private val cardPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        setShadowLayer(shadowRadius, 0f, SizeUtils.dp2px(1f).toFloat(), Color.parseColor("#1A000000"))
    }

    init {
        // Shadow layers on shapes need software rendering.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val inset = shadowRadius.toInt()
        setPadding(paddingLeft + inset, paddingTop + inset, paddingRight + inset, paddingBottom + inset)
    }

    override fun dispatchDraw(canvas: Canvas) {
        cardRect.set(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius)
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, cardPaint)
        super.dispatchDraw(canvas)
    }
}
