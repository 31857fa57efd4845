package com.valbetor.shanxian.model

/**
 * A report by user sid of target tid (reportType: ReportFragment.Type code) for reason option
 * (hashId its id), with text and an evidence picture: picLocalPath before upload, photos the
 * uploaded ids.
 */
data class ReportParams(
        val reportType: Int = 0,
        val sid: String? = null,
        val tid: String = "",
        val option: String = "",
        val content: String = "",
        val picLocalPath: String? = null,
        val hashId: String = "",
        var photos: List<String>? = null
)
