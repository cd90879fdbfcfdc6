/*
 * Shows an about screen whose description line is the version label resource followed by the
 * installed version name, and closes it from the title bar's right button or the back key.
 */
package com.brinetix.brainrobot;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class AboutActivity extends Activity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		((TextView) findViewById(R.id.title)).setText(R.string.about);
		findViewById(R.id.btnTitleRight).setVisibility(View.VISIBLE);
		findViewById(R.id.btnTitleRight).setOnClickListener(this);
		TextView version = (TextView) findViewById(R.id.description);
		String ver = this.getResources().getString(R.string.version);
		// The version name is appended straight after the label text, so any separator has to be
		// part of the label string.
		ver += AppVersion.getVersionName(this, getPackageName()); 
		version.setText(ver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnTitleRight:
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen here and the key is still passed on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
}
