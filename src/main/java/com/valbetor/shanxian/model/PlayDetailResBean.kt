package com.valbetor.shanxian.model

/**
 * A script's detail together with its score report.
 */
data class PlayDetailResBean(
        val playDetailVo: PlayDetailBean? = null,
        val playReportVo: PlayScoreBean? = null
)
