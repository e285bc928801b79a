/*
 * Keeps the type List<XsjMoviesSectionBean> available at runtime for Gson.
 */
package com.tools.good.tv.browser.xsj.movies

import com.tools.good.tv.browser.core.bean.XsjMoviesSectionBean
import com.google.gson.reflect.TypeToken

class MoviesSectionListType : TypeToken<List<XsjMoviesSectionBean>>(){}
