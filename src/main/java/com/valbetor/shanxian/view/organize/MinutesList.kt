/*
 * Builds minute labels in 10-minute steps: six strings from "00" to "50", in a new list on each
 * call.
 */
package com.valbetor.shanxian.view.organize

internal object MinutesList: Function0<ArrayList<String>>{

    override fun invoke(): ArrayList<String> {
        val list = arrayListOf<String>()
        (0..<60 step 10).forEach {
            // Only 0 gets a leading zero, because every other step already has two digits.
            list.add(if (it < 10) "0$it" else it.toString())
        }

        return list
    }
}
