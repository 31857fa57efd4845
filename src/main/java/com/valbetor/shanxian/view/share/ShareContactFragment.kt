/*
 * Shows a bottom sheet with a list of contacts, where tapping any row opens a ShareConfirmDialog.
 * The style is set in onCreate, the binding is inflated in onCreateView, and the views are filled
 * in onViewCreated, in that order. The list is backed by ShareContactAdapter, filled with the
 * integers 0 to 19. A close button dismisses the sheet.
 */
package com.valbetor.shanxian.view.share

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentShareContactBinding
import com.valbetor.shanxian.view.share.adapter.ShareContactAdapter

class ShareContactFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentShareContactBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the fragment builds its dialog, which is why it is set here
        // rather than in a later callback.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentShareContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {

            // The root's white background has two 18dp corner radii and two square corners.
            root.background =
                ShapeUtils.getShapeDrawable(
                    SizeUtils.dp2px(18f).toFloat(), SizeUtils.dp2px(18f).toFloat(),
                    0f, 0f, Color.WHITE
                )

            fscClose.setOnClickListener {
                dismiss()
            }

            fscRv.run {
                val contactAdapter = ShareContactAdapter(this)
                // Adds the integers 0 to 19, which gives 20 rows.
                repeat(20) {
                    contactAdapter.data.add(it)
                }

                // The row and its position are ignored, so every tap builds and shows a new
                // dialog.
                contactAdapter.setOnItemClickListener { parent, itemView, position ->
                    ShareConfirmDialog(requireContext()).show()
                }
                adapter = contactAdapter
            }

        }

        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroyView() {

            }
        })
    }
}
