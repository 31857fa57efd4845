/*
 * Lets a fragment fill a system-conversation page from its root view, a title string resource and
 * a LiveData of messages. It sets up the list once, then redraws on each delivery.
 */
package com.valbetor.shanxian.im.view.adapter

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.network.StateObserver
import com.valbetor.core.widget.TitleBar
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.model.IMMessage
import com.valbetor.shanxian.model.base.BaseModel

/**
 * Fills the page of a system conversation (layout im_fragment_system_msg): the title, then the messages latest first,
 * or the empty tip.
 */
internal fun Fragment.showSystemMessages(view: View, title: Int, messages: LiveData<BaseModel<List<IMMessage>>>) {
    view.findViewById<TitleBar>(R.id.im_sys_title).setTitle(getString(title))
    val empty = view.findViewById<TextView>(R.id.im_sys_empty)
    val rv = view.findViewById<RecyclerView>(R.id.im_sys_rv)
    rv.layoutManager = LinearLayoutManager(requireContext())
    val adapter = IMSystemMsgAdapter(rv)
    rv.adapter = adapter
    // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed, and a
    // recreated view registers a new one.
    messages.observe(viewLifecycleOwner, object : StateObserver<List<IMMessage>>() {
        override fun onDataChanged(data: List<IMMessage>) {
            // Reversing turns the incoming order around: a list received oldest first, with times
            // 1, 2, 3, shows as 3, 2, 1.
            adapter.setData(data.reversed())
            empty.visibility = View.GONE
        }

        // Clears rows left from an earlier delivery before showing the tip.
        override fun onDataEmpty() {
            adapter.setData(emptyList())
            empty.visibility = View.VISIBLE
        }
    })
}
