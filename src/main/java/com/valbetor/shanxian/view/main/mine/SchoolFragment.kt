/*
 * Shows a bottom-sheet dialog that fetches every school from the network, narrows the list to
 * names containing the search box text, and passes the tapped school to a caller-supplied callback
 * before closing. onViewCreated wires the adapter, the text watcher and the click listener, then
 * starts the fetch. The fetch keeps the full result in allSchools, and every search edit filters
 * from that list. Without a callback, taps do nothing and the sheet stays open.
 */
package com.valbetor.shanxian.view.main.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.network.request
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.DialogSchoolBinding
import com.valbetor.shanxian.model.SchoolBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SchoolFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DialogSchoolBinding
    /**
     * SchoolAdapter reads binding.dsRv when it is built, so the first access must come after
     * onCreateView assigns binding; onViewCreated makes that first access.
     */
    private val adapter: SchoolAdapter by lazy { SchoolAdapter() }

    private var callback: ((SchoolBean) -> Unit)? = null

    /**
     * Holds the unfiltered result of the fetch, so each search starts from the full list rather
     * than from the adapter's current, already filtered contents.
     */
    private val allSchools = ArrayList<SchoolBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DialogSchoolBinding.inflate(inflater, container, false)
            .also {
                binding = it
            }
            .root
    }

    override fun onStart() {
        super.onStart()
        val screenHeight = ScreenUtils.getScreenHeight()
        // With a 2000 px screen, the window is limited to 1600 px, anchored at the bottom, and the
        // sheet inside fills it.
        val dialogHeight = (screenHeight * 0.8).toInt()

        (dialog)?.apply {
            val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight)
                setGravity(Gravity.BOTTOM)
            }
        }

        // Expand the sheet to the dialog height once the view is laid out
        view?.let { view ->
            view.post {
                val parent = requireView().parent as View
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                // The cast allows null, so a missing behavior leaves the peek height unchanged.
                val behavior = params.behavior as BottomSheetBehavior<*>?
                behavior?.peekHeight = dialogHeight
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dsRv.adapter = adapter
        binding.dsSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, s: Int, i: Int, i1: Int) = Unit
            override fun onTextChanged(sequence: CharSequence?, ss: Int, i: Int, i1: Int) = Unit
            override fun afterTextChanged(editable: Editable?) {
                val searchName: String = editable.toString()
                // The match is case-sensitive, and an empty query matches every school because
                // contains("") is true; for example, "Tech" matches "Tech Institute" but not
                // "tech".
                val newData = allSchools.filter {
                    (it.name ?: "").contains(searchName)
                }
                adapter.setData(ArrayList(newData))
            }
        })
        // The position indexes the adapter's current filtered data, so the callback gets the
        // school shown in that row.
        adapter.setOnItemClickListener { _, _, position ->
            callback?.apply {
                invoke(adapter.getData()[position])
                dismiss()
            }
        }
        getSchoolList()
    }

    private fun getSchoolList() {
        lifecycleScope.launch(Dispatchers.IO) {
            // When request yields null, the block is skipped and both lists stay as they were.
            request { UserNet.queryAllSchool() }?.let {
                withContext(Dispatchers.Main) {
                    allSchools.clear()
                    allSchools.addAll(it)
                    // Filled on the main dispatcher with the schools matching the current query;
                    // the adapter is notified only after this coroutine completes.
                    val searchName = binding.dsSearch.text.toString()
                    adapter.getData().addAll(allSchools.filter { school ->
                        (school.name ?: "").contains(searchName)
                    })
                }
            }
        }.invokeOnCompletion {
            // invokeOnCompletion also fires on failure or cancellation and may run off the main
            // thread, so the notify is moved onto the main dispatcher.
            lifecycleScope.launch(Dispatchers.Main) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns this so the setup can be chained before the sheet is shown.
     */
    fun setCallback(listener: ((SchoolBean) -> Unit)): SchoolFragment {
        this.callback = listener
        return this
    }

    /**
     * It is an inner class so its constructor can pass binding.dsRv from the enclosing fragment.
     */
    private inner class SchoolAdapter : BaseRvAdapter<SchoolBean>(binding.dsRv) {
        init {
            // The whole list arrives in a single request, so there is no footer and no load-more
            // paging.
            setShowFooterView(false)
            setNeedLoadMore(false)
        }

        override fun bindData(holder: BaseViewHolder, position: Int, data: SchoolBean) {
            holder.setText(R.id.itl_text, data.name ?: "")
        }

        override fun onLayoutRes(pos: Int): Int {
            return R.layout.item_text_line
        }
    }
}
