/*
 * Shows a paged topic list under a titled bar and returns a picked topic to the screen that opened
 * it. Each load rebuilds the list with a blank TopicBean at the top. Tapping a row or the title's
 * action text goes through setFragmentResult, which posts a bundle to the back stack entry named
 * in the arguments and then leaves the page.
 */
package com.valbetor.shanxian.view.moment

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.valbetor.core.base.BaseListFragment
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.FragmentResultArgs
import com.valbetor.core.databinding.LayoutTitleRvBinding
import com.valbetor.core.expand.AndroidPair
import com.valbetor.core.network.fire
import com.valbetor.core.network.StateObserver
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.TopicBean
import com.valbetor.shanxian.view.adapter.TopicAdapter

class TopicFragment: BaseListFragment<LayoutTitleRvBinding>() {

    private val resultList = arrayListOf<TopicBean>()

    override fun onInitView() {
        super.onInitView()
        viewBinding.ltrTitle.setTitle("选择话题")
    }

    override fun onInitData() {
        super.onInitData()
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        // The clicked row's item becomes the result value, including the blank head entry at
        // position 0.
        return TopicAdapter(viewBinding.ltrLv.rv).also { adapter ->
            adapter.setOnItemClickListener { group, view, pos ->
                setFragmentResult(getItemData(pos))
            }
        }
    }

    override fun getListData() {

        fire {
            UserNet.getTopicList(pageNo, 20)
        }.observe(this, object : StateObserver<List<TopicBean>>(this) {
            override fun onDataChanged(data: List<TopicBean>?) {
                super.onDataChanged(data)
                // Page one replaces the list so a refresh does not duplicate rows, and it puts the
                // blank TopicBean back as the first row.
                if (pageNo <= 1) {
                    this@TopicFragment.data.clear()
                    this@TopicFragment.data.add(TopicBean())
                }
                if (!data.isNullOrEmpty()) {
                    this@TopicFragment.data.addAll(data)
                }
                (adapter as TopicAdapter).notifyDataSetChanged()
            }
        })
    }

    override fun setClick(vararg view: View?) {
        // Ignores the views passed in and registers only the title bar's action text for clicks.
        super.setClick(viewBinding.ltrTitle.viewBinding.actionText)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id) {
            R.id.action_text -> setFragmentResult(resultList)
        }
    }

    // Posts the chosen topics to the requesting back stack entry, then leaves this page
    private fun setFragmentResult(value: Any?) {
        val bundle = bundleOf("topics" to value)
        // A recipientId of zero or less means no caller asked for a result, so only the back
        // navigation runs.
        val args = FragmentResultArgs(arguments).takeIf { it.recipientId > 0 }
        if (args != null) {
            // The key is the request code as a string. For example, request code 3 is posted under
            // "3", paired with the bundle.
            Navigation.findNavController(requireView()).getBackStackEntry(args.recipientId)
                .savedStateHandle.getLiveData<Any>(args.requestCode.toString())
                .postValue(AndroidPair(args.requestCode, bundle))
        }
        if (view == null) {
            requireActivity().onBackPressed()
        } else if (!Navigation.findNavController(requireView()).navigateUp()) {
            requireActivity().finish()
        }
    }
}
