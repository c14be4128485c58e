/*
 * Shows the static terms-of-use layout and sets the shared header title from a string resource;
 * the screen has no other behavior or state.
 */
package com.eldevik.process4setting.page4termofuse;

import android.os.Bundle;
import android.widget.TextView;

import com.eldevik.swim.R;
import com.eldevik.swim.StatusBarActivity;

public class TermOfUseActivity extends StatusBarActivity {
    @Override
    public void initContent(Bundle saveInstance) {
        setContentView(R.layout.term_of_use);
        TextView title = (TextView)findViewById(R.id.headerTitle);
        title.setText(getString(R.string.statusBar_termofuse));
    }
}
