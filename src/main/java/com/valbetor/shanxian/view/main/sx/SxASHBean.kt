package com.valbetor.shanxian.view.main.sx

/**
 * Both fields default to empty strings, so the bean can be built with no arguments.
 */
data class SxASHBean constructor(
    var text: String = "",
    var icon: String = ""
)
