/*
 * Shows the interaction conversation's messages and then marks that conversation read. The
 * fragment inflates the shared system-message layout. In onViewCreated it hands the view, the
 * interaction title and the view model's LiveData to showSystemMessages. Only after that does it
 * call markRead.
 */
package com.valbetor.shanxian.im.view.interaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.view.adapter.showSystemMessages
import com.valbetor.shanxian.im.vm.InteractionVM
import dagger.hilt.android.AndroidEntryPoint

/**
 * The interaction messages (likes, comments, ...) of the message centre; opening it marks them read.
 */
@AndroidEntryPoint
class MsgInteractionFragment : Hilt_MsgInteractionFragment() {

    private val vm: InteractionVM by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.im_fragment_system_msg, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showSystemMessages(view, R.string.im_interaction, vm.getMessages())
        vm.markRead()
    }
}
