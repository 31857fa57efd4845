/*
 * Hosts CommentFragment inside a bottom sheet that takes 80% of the screen height, with a rounded
 * background and a close button. onCreate sets the sheet theme before the dialog is built.
 * onViewCreated styles the content and wires the close button. onStart then sizes the window, sets
 * the sheet's peek height to that same height and pads the embedded comment list. Callers open it
 * through showComment.
 */
package com.valbetor.shanxian.view.comment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.DialogCommentBottomSheetBinding

/**
 * 底部评论弹窗
 *
 */
class CommentBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read from onViewCreated onward, so it must not be touched before the
     * view exists.
     */
    private lateinit var binding: DialogCommentBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run here, before the dialog is created, for the custom theme to take effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCommentBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.background =
            ShapeUtils.getShapeDrawable(SizeUtils.dp2px(18f), SizeUtils.dp2px(18f), 0f, 0f, -1)

        binding.dcbClose.setOnClickListener {
            dismiss()
        }
        binding.dcbTitle.text = "共190条评论"

    }

    //显示的时候设置高度
    override fun onStart() {
        super.onStart()
        // For example, a 2000px screen gives a window 1600px tall, anchored to the bottom.
        val height = ScreenUtils.getScreenHeight() * 0.8
        val contentView = getDialog();
        if (contentView != null) {
            val bottomSheet = contentView.findViewById<View>(R.id.design_bottom_sheet)
            // The sheet fills the shortened window, so its visible height is the 80% set on the
            // window.
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            val window = contentView.window;
            if (null != window) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())
                window.setGravity(Gravity.BOTTOM)
            }
        }

        // Posted because the sheet's CoordinatorLayout params and behavior are only reachable once
        // the view is attached. A peek height equal to the window height makes the sheet open at
        // its full height instead of partway.
        view?.post {
            val parent: View = requireView().parent as View
            val params: CoordinatorLayout.LayoutParams =
                parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as BottomSheetBehavior<*>?
            if (null != behavior) {
                behavior.peekHeight = height.toInt()
            }
        }

        // The dialog layout must contain a CommentFragment under this id. The 72dp bottom padding,
        // with clipToPadding off, lets the last rows scroll clear of the bottom area while the
        // list still draws under it. Setting it again on each onStart leaves the same padding.
        val commentFragment =
            childFragmentManager.findFragmentById(R.id.dcb_comment_fragment) as CommentFragment
        commentFragment.viewBinding.rv.setPadding(
            0,
            0,
            0,
            SizeUtils.dp2px(72f)
        )
        commentFragment.viewBinding.rv.clipToPadding = false
    }


    /**
     * Thin wrapper over show, using the given manager and tag.
     */
    fun showComment(fm: FragmentManager, tag: String) {
        this.show(fm, tag)
    }

}
