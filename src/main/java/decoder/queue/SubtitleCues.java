/*
 * Holds one fixed cue list as a subtitle with a single event at time 0: a query at time 0 or later
 * gets the whole list, and an earlier one gets an empty list. The mode set at construction only
 * decides whether the list is wrapped read-only, since every query method answers the same way in
 * both branches.
 */
package decoder.queue;

import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

/**
 * {@link Subtitle} 实现类，只在时间 0 处包含一个事件
 */
public final class SubtitleCues implements Subtitle {

    public final int mode;
    public final List cues;

    /**
     * Any mode other than 1 goes to the default branch and stores the list as passed. Mode 1 wraps
     * it in a read-only view, so later changes made through the caller's list still show.
     */
    public SubtitleCues(List cues, int mode) {
        this.mode = mode;
        switch (mode) {
            default:
            case 0:
                this.cues = cues;
                return;

            case 1:
                this.cues = Collections.unmodifiableList(cues);
                return;
        }
    }

    /*
     * 单一事件，返回值为0
     */
    @Override
    public final long getEventTime(int eventTimeIndex) {
        switch (mode) {

            case 0:
                // Only index 0 exists, matching getEventTimeCount returning 1, so any other index
                // fails the check.
                Assertions.checkArgument(eventTimeIndex == 0);
                return 0L;

            default:
                Assertions.checkArgument(eventTimeIndex == 0);
                return 0L;
        }
    }

    @Override
    public final List getCues(long timeUs) {
        switch (mode) {

            case 0:
                if (timeUs >= 0L) {
                    return cues;
                }
                return Collections.EMPTY_LIST;

            default:
                if (timeUs >= 0L) {
                    return cues;
                }
                return Collections.EMPTY_LIST;
        }
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        switch (mode) {

            case 0:
                // Example: timeUs -5 gives 0, the single event still ahead; timeUs 0 or 10 gives
                // -1, meaning no later event remains.
                if (timeUs < 0L) {
                    return 0;
                }
                return -1;

            default:
                if (timeUs < 0L) {
                    return 0;
                }
                return -1;
        }
    }

    @Override
    public final int getEventTimeCount() {
        return 1;
    }
}
