/*
 * Lets the user pick up to four tags and save them. Tags come from category pages loaded through
 * LoginVM or are typed on a create screen, and they show as removable chips in flLabelSelected.
 * Tags passed in the "labels" argument start as chips and are marked checked in the page lists. A
 * checked box in a LabelItemFragment calls onLabelChecked, closing a chip tells the visible page
 * through onLabelRemove, and the trailing 自定义 chip opens the create screen, whose result returns
 * under request code 2748 to addLabel. Every count subtracts the 自定义 chip, and saveLabel reads tag
 * ids straight from the chips.
 */
package com.valbetor.shanxian.view.login

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayoutMediator
import com.valbetor.core.base.BaseFragment
import com.valbetor.core.expand.AndroidPair
import com.valbetor.core.network.StateObserver
import com.valbetor.core.base.FragmentResultArgs
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.core.widget.showToast
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentLabelBinding
import com.valbetor.shanxian.model.LabelListBean
import com.valbetor.shanxian.model.PlayTagBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.main.sx.SxFragmentAdapter
import com.valbetor.shanxian.vm.LoginVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LabelFragment : Hilt_LabelFragment() {

    /**
     * Tab titles and their page fragments are appended together in getLabelList, so pager position
     * i shows fragments[i] under tabs[i].
     */
    private val tabs = ArrayList<String>()
    private val fragments = ArrayList<LabelItemFragment>()

    private val vm: LoginVM by viewModels()

    /**
     * A missing argument gives an empty string, which takes the first-run path: label_next button
     * text and navigation to tag_check after saving.
     */
    private val fromPage by lazy {
        arguments?.getString("fromPage") ?: ""
    }

    /**
     * Tags the user already has. They become the first chips, decide whether the button starts
     * enabled, and mark matching items checked in each page list. The list is empty when the
     * argument is absent.
     */
    private val labels by lazy {
        arguments?.getParcelableArrayList<PlayTagBean>("labels") ?: emptyList()
    }

    override fun onLazyInit() {
        viewBinding.flTitle.viewBinding.actionText.apply {
            gravity = Gravity.CENTER
            layoutParams.apply {
                width = SizeUtils.dp2px(60f)
                height = SizeUtils.dp2px(28f)
            }
        }

        // From the profile the button reads as a save with the current count; for example, 2
        // preselected tags give label_save with 2 and 4. Otherwise the count shown starts at 0.
        if (fromPage == "ProfileFragment") {
            viewBinding.flTitle.atView.visibility = View.INVISIBLE
            viewBinding.flNext.text = getString(
                R.string.label_save,
                labels.size,
                4
            )
        } else {
            viewBinding.flNext.text = getString(R.string.label_next, 0, 4)
        }
        // The button is usable only when at least one tag is preselected; 0.6 alpha marks it as
        // disabled.
        viewBinding.flNext.apply {
            isClickable = labels.isNotEmpty()
            isEnabled = labels.isNotEmpty()
            isFocusable = labels.isNotEmpty()
            alpha = if (labels.isNotEmpty()) 1f else 0.6f
        }

        // Preselected chips keep the tag id as text in their tag, which saveLabel later reads
        // back.
        labels.forEach {
            viewBinding.flLabelSelected.addView(
                getLabel(
                    it.tagName ?: "",
                    false,
                    it.tagId.toString()
                )
            )
        }
        // This chip is added after the tag chips, and every later chip is inserted at index 0. It
        // therefore stays last, and each count of selected tags is childCount minus 1.
        viewBinding.flLabelSelected.addView(getLabel("自定义", true))

        getLabelList()
    }

    /**
     * Builds a chip for the selected row. With isIcon it is the add button that opens the create
     * screen. Otherwise it is a removable tag chip whose tag holds id, or null when no id is
     * given.
     */
    private fun getLabel(
        label: String,
        isIcon: Boolean = false,
        id: String? = null
    ): Chip {
        val chip = Chip(requireContext())
        chip.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            SizeUtils.dp2px(30f)
        )
        // A minimum of 0 keeps the chip from being padded out past its fixed 30dp height.
        chip.ensureAccessibleTouchTarget(0)
        chip.textSize = 12f
        chip.text = label
        chip.tag = id
        if (isIcon) {
            chip.setChipIconResource(com.valbetor.shanxian.R.drawable.ic_round_add_24)
            chip.setChipIconTint(requireContext().getColorStateList(com.valbetor.shanxian.R.color.textColorSecond))
            chip.setChipIconSize(SizeUtils.dp2px(20f).toFloat())
            chip.setTextColor(requireContext().getColor(com.valbetor.shanxian.R.color.textColorSecond))
            chip.chipBackgroundColor =
                ColorStateList.valueOf(Color.parseColor("#F6F7F9"))
            // Request code 2748 is matched in onFragmentResult, which hands the typed label to
            // addLabel.
            chip.setOnClickListener {
                navForResult(
                    com.valbetor.shanxian.R.id.fragment_label_create,
                    2748
                )
            }
        } else {
            chip.setTextColor(requireContext().getColor(com.valbetor.shanxian.R.color.textColor))
            chip.setChipStrokeColorResource(com.valbetor.shanxian.R.color.colorMain)
            chip.chipStrokeWidth = SizeUtils.dp2px(2f).toFloat()
            chip.chipBackgroundColor =
                ColorStateList.valueOf(Color.parseColor("#FFF7FA"))
            chip.isCloseIconVisible = true
            chip.setCloseIconTintResource(com.valbetor.shanxian.R.color.textColor)
            // Closing removes the chip from the row and passes its text to onLabelRemove of the
            // fragment on the visible page only. getOrNull skips the call when no pages are loaded
            // yet.
            chip.setOnCloseIconClickListener { v ->
                viewBinding.flLabelSelected.removeView(v)
                val item =
                    fragments.getOrNull(viewBinding.flVp.currentItem)
                item?.onLabelRemove((v as Chip).text.toString())
            }
        }
        return chip
    }

    override fun onFragmentResult(requestCode: Int, data: Bundle) {
        super.onFragmentResult(requestCode, data)
        when (requestCode) {
            2748 -> {
                // The "label" value is turned into text with toString, so a missing key yields the
                // text "null".
                addLabel(data.get("label").toString())
            }
        }
    }

    /**
     * The passed views are ignored; only the next button and the title action text get the click
     * handler.
     */
    override fun setClick(vararg views: View?) {
        super.setClick(viewBinding.flNext, viewBinding.flTitle.viewBinding.actionText)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The title action skips saving and goes straight to tag_check with slide animations,
            // the same route saveLabel takes after a first-run save.
            com.valbetor.shanxian.R.id.action_text -> {
                Navigation.findNavController(requireView()).navigate(
                    com.valbetor.shanxian.R.id.tag_check, null, NavOptions.Builder()
                        .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                        .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                        .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                        .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                        .build()
                )
            }
            com.valbetor.shanxian.R.id.fl_next -> {
                saveLabel()
            }
        }
    }

    /**
     * Duplicates are found by chip text, the 自定义 chip included. A new chip goes in front only
     * while childCount is below 5, meaning fewer than 4 tags plus the 自定义 chip. For example, 3
     * tags give childCount 4, so the chip is added and the button shows 4 of 4. The chip is built
     * without an id, so its tag is null.
     */
    private fun addLabel(label: String) {
        var isSame = false
        for (i in viewBinding.flLabelSelected.children) {
            if (i is Chip) {
                if (i.text == label) {
                    isSame = true
                }
            }
        }
        if (!isSame && viewBinding.flLabelSelected.childCount < 5) {
            viewBinding.flLabelSelected.addView(
                getLabel(label),
                0
            )
        }
        // The button is refreshed even when nothing was added, so a duplicate or a full row still
        // leaves it enabled with the current count.
        if (viewBinding.flLabelSelected.childCount > 1) {
            viewBinding.flNext.apply {
                text = getString(R.string.label_next, viewBinding.flLabelSelected.childCount - 1, 4)
                isClickable = true
                isEnabled = true
                isFocusable = true
                alpha = 1f
            }
        }
    }

    /**
     * At 4 selected chips every new check is rejected and the button shows the limit message instead
     * of the count. The 自定义 chip is a child too, so it is left out of every count, as in addLabel.
     */
    internal fun onLabelChecked(checkBox: CheckBox) {
        val selectLabels = viewBinding.flLabelSelected
        // Only a new check is rejected here. Unchecking with a full row still goes on to remove
        // the chip.
        if (selectLabels.childCount == 5 && checkBox.isChecked) {
            checkBox.isChecked = false
            viewBinding.flNext.text = "最多选择4个哦~"
            return
        }
        var isSame = false
        // Walks from the last child down so that removeViewAt does not shift the children not yet
        // visited. Every child, the 自定义 chip included, is a Chip.
        var i = selectLabels.childCount - 1
        while (i >= 0) {
            val c = selectLabels.getChildAt(i) as Chip
            if (c.text == checkBox.text) {
                isSame = true
                if (!checkBox.isChecked) {
                    selectLabels.removeViewAt(i)
                }
            }
            i--
        }
        // The else branch also clears a box whose text is already a chip, for example one typed on
        // the create screen, so the same text is not added twice. When unchecking, it only repeats
        // the unchecked state.
        if (selectLabels.childCount < 5 && !isSame && checkBox.isChecked) {
            selectLabels.addView(
                getLabel(
                    checkBox.text.toString(),
                    false,
                    checkBox.tag.toString()
                ),
                0
            )
        } else {
            checkBox.isChecked = false
        }
        // Counts exclude the 自定义 chip: 3 children give 2 of 4, and the button is enabled from 1
        // tag up.
        viewBinding.flNext.text =
            getString(R.string.label_next, selectLabels.childCount - 1, 4)

        viewBinding.flNext.apply {
            isClickable = selectLabels.childCount > 1
            isEnabled = selectLabels.childCount > 1
            isFocusable = selectLabels.childCount > 1
            alpha = if (selectLabels.childCount > 1) 1f else 0.6f
        }
    }

    /**
     * Builds one tab and page per category group when the list arrives. The pager adapter and tab
     * mediator are attached only after all pages exist.
     */
    private fun getLabelList() {
        vm.getLabelList().observe(this, object : StateObserver<ArrayList<LabelListBean>>() {
            override fun onDataChanged(data: ArrayList<LabelListBean>?) {
                super.onDataChanged(data)
                data?.forEach {
                    tabs.add(it.name ?: "")
                    val fragment = LabelItemFragment()
                    val e = it.childList
                    // Items whose id matches a preselected tagId start checked. A group with a
                    // null childList still gets a page, but without arguments or a click listener.
                    e?.let {
                        it.forEach { l ->
                            l.isChecked = labels.any {
                                it.tagId == l.id
                            }
                        }
                        fragment.arguments = bundleOf(
                            "labels" to e
                        )
                        // Every checkbox change on this page comes back to onLabelChecked, which
                        // keeps the chip row in step.
                        fragment.setOnLabelClickListener(::onLabelChecked)
                    }
                    fragments.add(fragment)
                }
                viewBinding.flVp.adapter = SxFragmentAdapter(requireActivity(), fragments)
                TabLayoutMediator(viewBinding.flTab, viewBinding.flVp) { tab, position ->
                    tab.text = tabs[position]
                }.attach()
            }
        })
    }

    /**
     * The local labels shadows the field and holds the chips being saved, for the caller.
     */
    private fun saveLabel() {
        val temp = ArrayList<String>()
        val labels = ArrayList<PlayTagBean>()
        val selectLabels = viewBinding.flLabelSelected
        // Only chips with a tag are sent, so the 自定义 chip and chips built without an id are left
        // out. A tag that is not a number becomes id 0 in the returned list but is still sent as
        // text in temp.
        selectLabels.children.forEach {
            if (it.tag != null && it is CheckBox) {
                temp.add(it.tag.toString())
                labels.add(
                    PlayTagBean(
                        it.tag.toString().toLongOrNull() ?: 0L,
                        it.text.toString()
                    )
                )
            }
        }
        // Nothing is sent when no chip qualifies, and the toast is shown only while an activity is
        // attached.
        if (temp.isEmpty()) {
            if (activity != null) {
                showToast("至少选择一个标签")
            }
            return
        }
        // The dialog is shown once and cannot be cancelled; onComplete closes it.
        if (activity != null) {
            if (!LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance().builder().setCancelable(false)
                    .show()
            }
        }
        vm.modifyLabel(temp).observe(
            this,
            object : StateObserver<Any>() {
                override fun onDataChanged(data: Any?) {
                    super.onDataChanged(data)
                    if (fromPage == "ProfileFragment") {
                        val bundle = bundleOf("labels" to labels)
                        // The result reaches the caller only when the arguments name a recipient
                        // id above 0. The pair of request code and bundle is posted to live data
                        // in that back stack entry's saved state, keyed by the request code as
                        // text.
                        FragmentResultArgs(arguments).takeIf { it.recipientId > 0 }?.let {
                            Navigation.findNavController(requireView())
                                .getBackStackEntry(it.recipientId).savedStateHandle.getLiveData<AndroidPair<Int, Bundle>>(
                                    it.requestCode.toString()
                                )
                                .postValue(AndroidPair(it.requestCode, bundle))
                        }
                        // With no view, the activity's back handling is used. Otherwise the screen
                        // pops, and if nothing is left to pop, the activity finishes.
                        if (view == null) {
                            requireActivity().onBackPressed()
                        } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                            requireActivity().finish()
                        }
                    } else {
                        Navigation.findNavController(requireView()).navigate(
                            com.valbetor.shanxian.R.id.tag_check, null, NavOptions.Builder()
                                .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                                .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                                .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                                .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                                .build()
                        )
                    }
                }

                // Closes the progress dialog opened before the request, when the fragment still
                // has an activity.
                override fun onComplete(res: BaseModel<Any>) {
                    super.onComplete(res)
                    if (activity != null) {
                        if (LProgressDialog.getInstance().isShowing) {
                            LProgressDialog.getInstance().dismiss()
                        }
                    }
                }
            }
        )
    }
}
