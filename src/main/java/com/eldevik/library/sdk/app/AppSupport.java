/*
 * Interface fields are implicitly static and final, so implementers share one ProgressHelper.
 */
package com.eldevik.library.sdk.app;

public interface AppSupport {
    ProgressHelper progressHelper = new ProgressHelper();
}
