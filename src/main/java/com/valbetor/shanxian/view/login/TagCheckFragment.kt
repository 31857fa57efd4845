/*
 * Lets the user pick play tags: it loads them from LoginVM, pads the list into full pages of nine
 * for a paged grid, and preselects any tags passed in as arguments. Each tap updates both the
 * item's checked flag and the confirm button's text, enabled state and alpha. Confirming submits
 * the checked ids. From "ProfileFragment" it then returns the selection to a recipient back stack
 * entry; otherwise it starts MainActivity. The root stays invisible until the first non-empty
 * load, then fades in.
 */
package com.valbetor.shanxian.view.login

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.FragmentResultArgs
import com.valbetor.core.expand.AndroidPair
import com.valbetor.core.network.StateObserver
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.shanxian.R
import com.valbetor.shanxian.custome.GridRvPageSnapHelper
import com.valbetor.shanxian.databinding.FragmentTagCheckBinding
import com.valbetor.shanxian.model.PlayTagBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.main.MainActivity
import com.valbetor.shanxian.vm.LoginVM
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.ceil

@AndroidEntryPoint
class TagCheckFragment : Hilt_TagCheckFragment() {

    /**
     * Read once from the arguments and empty when missing. Only the exact value "ProfileFragment"
     * changes behaviour: it hides the welcome text, sets a new title, and returns results instead
     * of launching MainActivity.
     */
    private val fromPage: String by lazy {
        arguments?.getString("fromPage") ?: ""
    }

    /**
     * Previously chosen tags, matched by tagId to preselect grid items and to set the button's
     * starting state; empty when absent.
     */
    private val tags: ArrayList<PlayTagBean> by lazy {
        arguments?.getParcelableArrayList("tags") ?: arrayListOf()
    }

    private val vm by viewModels<LoginVM>()
    /**
     * Built lazily on first access in onInitView, after viewBinding exists; item taps go to
     * clickItem.
     */
    private val mAdapter by lazy {
        TagCheckAdapter(viewBinding.ftcRv).apply {
            setOnItemClickListener { v, view, position ->
                clickItem(v, view, position)
            }
        }
    }

    override fun onInitView() {
        super.onInitView()
        viewBinding.run {
            // Kept hidden until getLabels receives non-empty data, which fades it in.
            root.visibility = View.INVISIBLE
            ftcTitleBar.viewBinding.actionText.run {
                // Sizes the title bar's action text, which leads to toMain, as a centred 60x28 dp
                // button.
                layoutParams.width = SizeUtils.dp2px(60f)
                layoutParams.height = SizeUtils.dp2px(28f)
                gravity = Gravity.CENTER
            }

            if (fromPage == "ProfileFragment") {
                ftcWelcome.visibility = View.INVISIBLE
                ftcTitleBar.atView.visibility = View.INVISIBLE
                ftcTitleBar.setTitle("选择喜欢的剧本标签")
            }
            ftcRv.adapter = mAdapter
            ftcConfirm.run {
                // Mirrors the rules in clickItem. With no preset tags the button is disabled at
                // 0.6 alpha; otherwise label_next shows the count against a maximum of 4, so two
                // preset tags give the arguments (2, 4).
                text = if (tags.isNullOrEmpty()) {
                    getString(R.string.least_follow_tag, 1)
                } else {
                    getString(R.string.label_next, tags.size, 4)
                }
                isClickable = !tags.isNullOrEmpty()
                isEnabled = !tags.isNullOrEmpty()
                isFocusable = !tags.isNullOrEmpty()
                alpha = if (!tags.isNullOrEmpty()) {
                    1f
                } else {
                    0.6f
                }
            }
        }
    }

    override fun onInitData() {
        super.onInitData()
        getLabels()
    }

    override fun setClick(vararg view: View) {
        // Ignores the views passed in and always registers the confirm button and the action text.
        super.setClick(viewBinding.ftcConfirm, viewBinding.ftcTitleBar.viewBinding.actionText)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ftc_confirm -> {
                modifyPlayTags()
            }

            R.id.action_text -> {
                toMain()
            }
        }
    }

    private fun clickItem(v: View, view: View, position: Int) {
        // Placeholders added by getLabels have tagId 0 and ignore taps.
        if (mAdapter.data[position].tagId == 0L) { // 占位标签 不可点击
            return
        }
        // Counts checked items before this tap.
        val size = mAdapter.data.filter {
            it.isChecked
        }.size
        // Below four, a tap toggles the item and s is the new count. For example, size 3 plus
        // checking one more gives s = 4, after which further additions are blocked.
        if (size < 4) {
            mAdapter.data[position].isChecked = !mAdapter.data[position].isChecked
            val s = size + if (mAdapter.data[position].isChecked) 1 else -1
            if (mAdapter.data[position].isChecked) {
                // The item view is changed directly rather than by notifying the adapter, so the
                // data flag and the visuals must be updated together.
                view.findViewById<View>(R.id.ict_check).visibility = View.VISIBLE
                view.findViewById<View>(R.id.ict_cover).alpha = 1f
            } else {
                view.findViewById<View>(R.id.ict_check).visibility = View.INVISIBLE
                view.findViewById<View>(R.id.ict_cover).alpha = 0.2f
            }

            viewBinding.ftcConfirm.run {
                isClickable = s > 0
                isEnabled = s > 0
                isFocusable = s > 0
                alpha = if (s > 0) {
                    1f
                } else {
                    0.6f
                }
                text = if (s == 0) {
                    getString(R.string.least_follow_tag, 1)
                } else {
                    getString(R.string.label_next, s, 4)
                }
            }
        } else {
            // At four or more checked, only unchecking is allowed, and taps on unchecked tags do
            // nothing. The button keeps its enabled state because at least three remain, so only
            // its text changes, e.g. 4 becomes (3, 4).
            if (mAdapter.data[position].isChecked) {
                mAdapter.data[position].isChecked = false
                view.findViewById<View>(R.id.ict_check).visibility = View.INVISIBLE
                view.findViewById<View>(R.id.ict_cover).alpha = 0.2f
                viewBinding.ftcConfirm.run {
                    text = getString(R.string.label_next, size - 1, 4)
                }
            }
        }
    }

    private fun toMain() {
        requireActivity().startActivity(Intent(requireContext(), MainActivity::class.java))
        // The activity finishes 500 ms after MainActivity is started; the delay is posted on this
        // fragment's view.
        requireView().postDelayed({
            requireActivity().finish()
        }, 500)
    }

    private fun getLabels() {
        vm.getPlayTags().observe(this, object : StateObserver<ArrayList<PlayTagBean>?>() {

            override fun onDataChanged(data: ArrayList<PlayTagBean>?) {
                super.onDataChanged(data)
                data?.run {
                    // pad with placeholder tags so every page of 9 is full
                    if (size % 9 != 0) {
                        // Fills the last page in place. For example, 20 tags give 20 % 9 = 2, so 7
                        // placeholders are added for 27 items.
                        for (i in 0 until 9 - size % 9) {
                            add(PlayTagBean())
                        }
                    }
                    // Marks each loaded item as checked when its tagId equals that of any
                    // passed-in tag.
                    mAdapter.setData(onEach {
                        it.isChecked = tags.any { f ->
                            f.tagId == it.tagId
                        }
                    })
                    GridRvPageSnapHelper(viewBinding.ftcRv).apply {
                        // After padding, the size is a multiple of nine, so ceil is exact: 27
                        // items give 3 pages. The scroll listener copies the helper's value into
                        // ftcSeek's progress.
                        totalPage = ceil(mAdapter.data.size / 9.0).toInt()
                        setScrollListener {
                            viewBinding.ftcSeek.progress = it
                        }
                    }
                }
                // Null or empty data shows the no-content view and leaves the root hidden. The
                // visibility check limits the fade to the first non-empty load.
                if (data.isNullOrEmpty()) {
                    showNoContentView()
                } else if (viewBinding.root.visibility != View.VISIBLE) {
                    viewBinding.root.run {
                        visibility = View.VISIBLE
                        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).run {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    // Drops the listener once the fade ends, so the animator no
                                    // longer holds it.
                                    animation.removeAllListeners()
                                    clearAnimation()
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {

                                }
                            })
                            duration = 300L
                            start()
                        }
                    }
                }
            }
        })
    }

    private fun modifyPlayTags() {
        // Collects the checked ids as strings; with none checked it returns before any request,
        // matching the disabled button.
        val labelIds = arrayListOf<String>()
        mAdapter.data.forEach {
            if (it.isChecked) {
                labelIds.add("${it.tagId}")
            }
        }
        if (labelIds.isNullOrEmpty()) {
            return
        }
        activity?.run {
            // Shows the shared progress dialog, non-cancelable, unless it is already up;
            // onComplete dismisses it.
            if (!LProgressDialog.instance.isShowing()) {
                LProgressDialog.instance.builder().setCancelable(false).show()
            }
        }
        vm.modifyPlayTags(labelIds).observe(this, object : StateObserver<Any?>() {

            override fun onComplete(res: BaseModel<Any?>) {
                super.onComplete(res)
                activity?.run {
                    if (LProgressDialog.instance.isShowing()) {
                        LProgressDialog.instance.dismiss()
                    }
                }
            }

            override fun onDataChanged(data: Any?) {
                super.onDataChanged(data)
                // From the profile, the checked tags are posted under requestCode to the recipient
                // entry's savedStateHandle, then the screen pops back.
                if (fromPage == "ProfileFragment") {
                    mAdapter.data.filter {
                        it.isChecked
                    }.run {
                        if (!isNullOrEmpty()) {
                            val bundle = bundleOf("tags" to this)
                            // hand the checked tags back to the recipient destination
                            FragmentResultArgs(arguments).takeIf { it.recipientId > 0 }?.let {
                                Navigation.findNavController(requireView())
                                    .getBackStackEntry(it.recipientId).savedStateHandle
                                    .getLiveData<Any>(it.requestCode.toString())
                                    .postValue(AndroidPair(it.requestCode, bundle))
                            }
                            // Without a view, a back press is used instead. If navigateUp finds
                            // nothing to return to, the activity is finished.
                            if (this@TagCheckFragment.view == null) {
                                requireActivity().onBackPressed()
                            } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                                requireActivity().finish()
                            }
                        }
                    }
                } else {
                    // Any other origin goes straight to MainActivity.
                    toMain()
                }
            }
        })
    }
}
