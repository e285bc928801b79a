/*
 * Reads the bundled homeCard.json asset into one string, parses it with Gson as a list of
 * XsjMoviesSectionBean and publishes the result through the view model's moviesLiveData.
 */
package com.tools.good.tv.browser.xsj.movies

import android.content.Context
import com.google.gson.Gson
import com.tools.good.tv.browser.core.bean.XsjMoviesSectionBean
import app.App
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

internal fun XsjMoviesViewModel.loadMoviesList() {
    val context: Context = App.getAppContext()
    val builder = StringBuilder()
    try {
        val inputStream = context.assets.open("homeCard.json")
        val reader = BufferedReader(InputStreamReader(inputStream))
        var line: String?
        // use closes the reader, and with it the asset stream, also when a read fails.
        reader.use {
            // Lines are joined without separators, which is harmless for JSON because line breaks
            // are only whitespace between tokens.
            while (reader.readLine().also { line = it } != null) {
                builder.append(line)
            }
        }
    } catch (e: IOException) {
        // A failed open or read is only printed, and parsing goes on with whatever text was
        // collected, possibly none.
        e.printStackTrace()
    }
    val data = builder.toString()
    // The TypeToken subclass keeps the generic element type, so Gson builds beans rather than
    // maps; an empty string parses to null.
    val moviesList = Gson().fromJson<Any>(data, MoviesSectionListType().type) as List<XsjMoviesSectionBean?>?
    moviesLiveData.value = moviesList
}
