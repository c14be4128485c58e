/*
 * Sync reply: the common result plus the server's records, each with the six fields the sync
 * request sends per record; time holds epoch seconds.
 */
package com.eldevik.http;

import com.eldevik.library.sdk.http.CommonResult;
import com.eldevik.library.sdk.http.HttpBean;

import java.util.List;

public class SwimRecordResult extends CommonResult {

    public List<SwimRecordMo> records;

    public static class SwimRecordMo extends HttpBean {
        public int type;
        public long time;
        public int duration;
        public int distance;
        public int heat;
        public int strokes;
    }
}
