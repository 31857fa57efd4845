/*
 * Subclasses ConversationFragment without adding members, so it behaves exactly as its parent.
 */
package com.valbetor.shanxian.view.main.message

import com.valbetor.shanxian.im.view.conversation.ConversationFragment

class MsgFragment : ConversationFragment() {

}
