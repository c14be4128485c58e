/*
 * Adds status-bar tinting after TrackedActivity's onCreate has run the subclass's initContent;
 * because onCreate is final, subclasses cannot override it.
 */
package com.eldevik.swim;

import android.os.Bundle;

public abstract class StatusBarActivity extends TrackedActivity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTint(this, true);
    }
}
