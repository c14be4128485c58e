/*
 * Base for requests whose reply is a plain CommonResult; subclasses supply only the URL and
 * parameters.
 */
package com.eldevik.library.sdk.http.sync;

import com.eldevik.library.sdk.http.CommonResult;

import java.lang.reflect.Type;

public abstract class CommonResultRequest extends AbstractSyncRequest<CommonResult> {

    private static final String TAG = CommonResultRequest.class.getSimpleName();

    @Override
    public Type getResultType() {
        return CommonResult.class;
    }

}
