/*
 * Keeps a section bean on a ListRow, so presenters that are handed only the row can reach it.
 */
package com.jx.global.ui.leanback;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

/**
 * A ListRow that also carries the bean it was built from (a section), which the row presenters
 * read back to size and title the row. Leanback's ListRow has no such field.
 */
public class DataListRow extends ListRow {

    /**
     * Set after construction, so it stays null until then.
     */
    public Object data;

    public DataListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
    }
}
