package com.jx.global.ui.leanback;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

/**
 * A ListRow that keeps the section it was built from (the rows of the home and xsj pages).
 */
public class DataListRow extends ListRow {

    public Object data;

    public DataListRow(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
    }
}
