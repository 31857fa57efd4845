package com.valbetor.core.base.lce

import androidx.viewbinding.ViewBinding

/**
 * A [LceFragment] whose rows are of any type.
 */
abstract class BaseLceFragment<VB : ViewBinding> : LceFragment<VB, Any>()
