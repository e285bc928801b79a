/*
 * Holds only the LiveData. Both the list and its entries are nullable, so observers handle a null
 * list and null sections.
 */
package com.tools.good.tv.browser.xsj.movies

import androidx.lifecycle.MutableLiveData
import com.jx.global.tools.base.BaseViewModel
import com.tools.good.tv.browser.core.bean.XsjMoviesSectionBean

/**
 * The movie sections read from the asset homeCard.json (LoadMoviesList.kt); null when it cannot
 * be parsed.
 */
class XsjMoviesViewModel : BaseViewModel() {

    val moviesLiveData = MutableLiveData<List<XsjMoviesSectionBean?>?>()
}
