package com.valbetor.core.base

/**
 * The navigation host of NavActivity.
 */
class NavHostFragment : androidx.navigation.fragment.NavHostFragment()
