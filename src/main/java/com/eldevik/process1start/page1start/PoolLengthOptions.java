/*
 * Fills itself with three digit strings in ascending order at construction, so the picker's
 * indices 0, 1 and 2 map to 20, 25 and 50 metres.
 */
package com.eldevik.process1start.page1start;

import java.util.ArrayList;

/**
 * The pool lengths in metres offered after a swim, as the picker shows them. Index 2 is 50, the
 * default poolLength.
 */
class PoolLengthOptions extends ArrayList<String> {
    final StartActivity activity;

    PoolLengthOptions(StartActivity activity) {
        super();
        this.activity = activity;
        this.add("20");
        this.add("25");
        this.add("50");
    }
}
