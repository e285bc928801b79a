/*
 * Splits a millisecond count into hours, minutes and seconds with integer division, adding the
 * hour field only when it is nonzero.
 */
package utils

/** A player time in milliseconds as "mm:ss", or "HH:mm:ss" from one hour on. */
fun formatTime(timeMs: Int): String {
    // Leftover milliseconds are dropped: 59999 gives 59 s, "00:59". For 3725000: 3725 s, seconds
    // 5, minutes 62 % 60 = 2, hours 1, giving "01:02:05".
    val totalSeconds = timeMs / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    return if (hours > 0) {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format("%02d:%02d", minutes, seconds)
    }
}
