package extensions

import util.ResUtils

/** The text of this string resource id. */
fun Int.resString(): String = ResUtils.getString(this)
