/*
 * Builds hour labels: 24 two-digit strings from "00" to "23", in a new list on each call.
 */
package com.valbetor.shanxian.view.organize

internal object HoursList: Function0<ArrayList<String>> {

    override fun invoke(): ArrayList<String> {
        val list = arrayListOf<String>()
        (0..<24).forEach {
            list.add(if (it < 10) "0$it" else it.toString())
        }
        return list
    }
}
