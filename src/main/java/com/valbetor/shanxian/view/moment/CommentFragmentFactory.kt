/*
 * Builds and returns a brand-new CommentFragment with no arguments each time it is invoked.
 */
package com.valbetor.shanxian.view.moment

import com.valbetor.shanxian.view.comment.CommentFragment

class CommentFragmentFactory : (() -> CommentFragment) {

    override fun invoke(): CommentFragment {
        return CommentFragment()
    }
}
