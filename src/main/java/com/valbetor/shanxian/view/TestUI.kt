/*
 * Test screen that places one SxOrgSwipeCardView, 80 by 80 dp, in the centre of the test layout.
 */
package com.valbetor.shanxian.view

import android.view.Gravity
import android.widget.FrameLayout
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseActivity
import com.valbetor.shanxian.databinding.ActivityTestBinding
import com.valbetor.shanxian.widget.SxOrgSwipeCardView

class TestUI : BaseActivity() {

    /**
     * The first access inflates the layout and calls setContentView, and that access happens in
     * onInitView.
     */
    private val binding by lazy { ActivityTestBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    override fun onInitView() {
        // Gravity is set on FrameLayout params, so this expects the root to be a FrameLayout.
        binding.root.addView(SxOrgSwipeCardView(this), FrameLayout.LayoutParams(
            SizeUtils.dp2px(80f),
            SizeUtils.dp2px(80f)
        ).apply { gravity = Gravity.CENTER })
    }
}
