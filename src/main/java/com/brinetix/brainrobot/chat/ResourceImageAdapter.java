/*
 * Shows drawables named by a string list: each name is looked up as a drawable in this app's
 * package and set on the row's ImageView, reusing recycled row views; a name with no match
 * resolves to id 0.
 */
package com.brinetix.brainrobot.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.brinetix.brainrobot.R;

import java.util.List;

public final class ResourceImageAdapter extends ArrayAdapter<String> {
	public ResourceImageAdapter(final Context context, final int resource, final List<String> names) {
		// The resource argument is unused; getView inflates row_expression itself.
		super(context, 1, names);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.row_expression, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.image_view);
		String imgName = getItem(position);
		// 按名称查找 drawable 资源
		image.setImageResource(getContext().getResources().getIdentifier(imgName, "drawable",
				getContext().getPackageName()));
		return convertView;
	}
}
