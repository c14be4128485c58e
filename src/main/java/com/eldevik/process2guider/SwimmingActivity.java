/*
 * Supplies only the activity_swimming layout through the base class's initContent hook. All other
 * behaviour is inherited.
 */
package com.eldevik.process2guider;

import android.os.Bundle;

import com.eldevik.swim.ExitConfirmActivity;
import com.eldevik.swim.R;

/**
 * Static guide page: it sets the layout only.
 */
public class SwimmingActivity extends ExitConfirmActivity {
    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_swimming);
    }
}
