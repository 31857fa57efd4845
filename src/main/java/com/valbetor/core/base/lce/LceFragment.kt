package com.valbetor.core.base.lce

import androidx.viewbinding.ViewBinding
import com.valbetor.core.base.BasePageFragment

/**
 * Loading / content / error page over a paged list of T: loading shows the refresh spinner, an
 * empty or failed request shows its tip over the content (see BaseFragment).
 */
abstract class LceFragment<VB : ViewBinding, T> : BasePageFragment<VB, T>()
