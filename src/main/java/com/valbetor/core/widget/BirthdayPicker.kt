/*
 * Builds three columns on the PickerDialog base. Every change of year or month refills the day
 * column, so its length matches the chosen month. Column values are zero-based indexes and become
 * real numbers only in onConfirm.
 */
package com.valbetor.core.widget

import android.content.Context
import java.util.Calendar

/**
 * Picks a date of the last hundred years: the confirm listener gets year, month (1-12) and day.
 */
class BirthdayPicker(context: Context) : PickerDialog(context) {

    private val today = Calendar.getInstance()

    private val firstYear = today.get(Calendar.YEAR) - 100

    private val year = newColumn()

    private val month = newColumn()

    private val day = newColumn()

    private var confirmListener: ((Int, Int, Int) -> Unit)? = null

    init {
        // The list holds 101 years, from 100 years ago up to this year, and index 80 opens on the
        // year 20 years before now.
        year.showValues((firstYear..today.get(Calendar.YEAR)).map { "${it}年" }, 80)
        month.showValues((1..12).map { "${it}月" })
        showDays()
        year.setOnValueChangedListener { _, _, _ -> showDays() }
        month.setOnValueChangedListener { _, _, _ -> showDays() }
    }

    private fun showDays() {
        // Calendar months are zero-based like the month column's index, so month.value goes in
        // directly: index 1 in a leap year gives 29 days.
        val days = Calendar.getInstance().apply {
            clear()
            set(firstYear + year.value, month.value, 1)
        }.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Passing the old day keeps the selection, pulled down when the month is shorter (index 30
        // becomes 29 for a 30-day month).
        day.showValues((1..days).map { "${it}日" }, day.value)
    }

    fun builder(): BirthdayPicker = this

    fun setConfirmListener(listener: (year: Int, month: Int, day: Int) -> Unit): BirthdayPicker {
        confirmListener = listener
        return this
    }

    override fun onConfirm() {
        confirmListener?.invoke(firstYear + year.value, month.value + 1, day.value + 1)
    }
}
