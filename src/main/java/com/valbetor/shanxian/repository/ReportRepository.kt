/*
 * Fetches report titles as LiveData through fire, while report is a suspend call run through
 * original, so it must be called from a coroutine.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.core.network.original
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.ReportBean
import com.valbetor.shanxian.model.ReportParams
import com.valbetor.shanxian.model.base.BaseModel
import javax.inject.Inject

class ReportRepository @Inject constructor() {

    fun getReportTitles():LiveData<BaseModel<List<ReportBean>>> = fire {
        UserNet.getReportTiles()
    }

    suspend fun report(params: ReportParams) = original {
        UserNet.report(params)
    }
}
