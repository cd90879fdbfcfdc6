/*
 * Collects one line of text for the field named by the id extra and returns it to the caller as a
 * result. The caller passes resource ids for the title, the label and the hint, or a hint string
 * when the hint id is 0. Confirm checks the input and sets RESULT_OK with the same id and the
 * text, while back or close finishes with no result set.
 */
package com.brinetix.brainrobot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class EditActivity extends Activity implements View.OnClickListener {

	private EditText editText;
	private Spinner spinner;
	private View spinnerTip;
	/**
	 * Holds the caller's field id. It picks the special cases below and is echoed back in the
	 * result so the caller knows which field was edited.
	 */
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);

		Intent intent = getIntent();
		int titleRes = intent.getIntExtra("title", 0);
		int contentRes = intent.getIntExtra("content_value", 0);
		int hintRes = intent.getIntExtra("hint_value", 0);
		String hintStr = intent.getStringExtra("hint_content_value");
		id = intent.getIntExtra("id", 0);

		((TextView) findViewById(R.id.title)).setText(titleRes);
		((TextView) findViewById(R.id.content_text)).setText(contentRes);
		findViewById(R.id.btnTitleRight).setVisibility(View.VISIBLE);
		findViewById(R.id.btnTitleRight).setOnClickListener(this);
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnConfirm).setOnClickListener(this);
		findViewById(R.id.button_layout).setVisibility(View.GONE);
		findViewById(R.id.btnTitleLeft).setVisibility(View.VISIBLE);
		findViewById(R.id.btnTitleLeft).setOnClickListener(this);
		editText = (EditText) findViewById(R.id.edit_text);
		if (hintRes != 0) {
			editText.setHint(hintRes);
		} else {
			editText.setHint(hintStr);
		}
		spinner = (Spinner) findViewById(R.id.member_type);
		spinnerTip = findViewById(R.id.member_type_tip);
		// For the relationship field the member type tip is shown, and the spinner's choice is
		// later put in front of the typed text.
		if (id == R.id.baby_relatived) {
			spinnerTip.setVisibility(View.VISIBLE);
		}
		View parentView = (View) editText.getParent();
		if (id == R.id.baby_occupation) {
			parentView.setBackgroundResource(R.drawable.edit_text_bg_name);
		}
	}

	@Override
	public void onClick(View v) {
		String originText = null;
		switch (v.getId()) {
		case R.id.btnBack:
		case R.id.btnTitleRight:
			finish();
			break;
		case R.id.btnConfirm:
		case R.id.btnTitleLeft:
			originText = editText.getText().toString();
			if (TextUtils.isEmpty(originText)) {
				Toast toast = Toast.makeText(this.getApplicationContext(), R.string.title_tip_empty, 
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				// Weight and height values longer than 10 characters are rejected with a toast and
				// the screen stays open; 11 characters fails and 10 passes.
				if ((R.id.baby_weight == id || R.id.baby_height == id)
						&& originText.length() > 10) {
					Toast toast = Toast.makeText(this.getApplicationContext(), R.string.title_length_error,
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					Intent data = new Intent();
					if (id == R.id.baby_relatived) {
						String member = spinner.getSelectedItem().toString();
						// A relationship entry is returned as the selected member type, a space
						// and the typed text.
						originText = member + " " + originText;
					}
					data.putExtra("id", id);
					data.putExtra("content_value", originText);
					setResult(RESULT_OK, data);
					finish();
				}
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
