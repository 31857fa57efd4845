package com.valbetor.core.base

import com.valbetor.core.databinding.LayoutRefreshRvBinding

/**
 * Paged list page on layout_refresh_rv: the list rv inside the pull-to-refresh refreshLayout.
 */
abstract class BaseRefreshFragment<T> : BasePageFragment<LayoutRefreshRvBinding, T>()
