/*
 * Feeds BaseViewModel's paged list of successful matches by mapping each requested page number
 * onto MatchRepository.selectAllMatch.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import com.valbetor.core.base.BaseViewModel
import com.valbetor.shanxian.model.MatchSucBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.MatchRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MatchListVm @Inject constructor(private val repository: MatchRepository) : BaseViewModel<MatchSucBean, Int>() {

    /**
     * The page number is the only argument; no page size is passed from here.
     */
    protected override fun getData(page: Int): LiveData<BaseModel<Page<MatchSucBean>>> =
        repository.selectAllMatch(page)
}
