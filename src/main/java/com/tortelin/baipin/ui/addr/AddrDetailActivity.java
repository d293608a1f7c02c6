/*
 * Shows the activity_addr_detail layout and nothing else; it has no fields, data or event
 * handling.
 */
package com.tortelin.baipin.ui.addr;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tortelin.baipin.R;

public class AddrDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addr_detail);
    }
}
