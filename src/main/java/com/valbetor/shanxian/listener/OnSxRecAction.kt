/*
 * Callbacks an implementer receives, each with a View, a parentIndex and an index, one for each
 * kind of item.
 */
package com.valbetor.shanxian.listener

import android.view.View

interface OnSxRecAction {

    fun onMenu(v: View, parentIndex: Int,index: Int)

    fun onUser(v: View, parentIndex: Int,index: Int)

    fun onOrg(v: View, parentIndex: Int,index: Int)

    fun onCoupon(v: View, parentIndex: Int,index: Int)

    fun onRanking(v: View, parentIndex: Int,index: Int)

    fun onBanner(v: View, parentIndex: Int,index: Int)
}
