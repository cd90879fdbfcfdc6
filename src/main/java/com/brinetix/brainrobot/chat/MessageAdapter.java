/*
 * Binds chat messages to list rows, choosing one of five row layouts from each message's status
 * and filling it as text, link, picture or the row_recv_sing layout. getView inflates a layout
 * only when no recycled view is given, caching its children in a ViewHolder stored as the view
 * tag, then fills the fields for that type, the time and the avatar. Taps on type 2 pictures and
 * type 4 text reach the ItemActionListener through small listener objects that read this adapter's
 * listener field. setSelectedText stores a string and redraws, so the matching type 4 row shows as
 * selected.
 */
package com.brinetix.brainrobot.chat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinetix.brainrobot.R;
import com.brinetix.brainrobot.orm.Message2;
import com.brinetix.brainrobot.utils.AppSettings;
import com.brinetix.brainrobot.utils.ImageUtils;
import com.brinetix.brainrobot.utils.SmileUtils;

import java.util.ArrayList;
import java.util.List;

public final class MessageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<Message2> items;
	/**
	 * String of the type 4 row drawn as selected; null selects none.
	 */
	private String selectedText = null;
	private Context context;

	/**
	 * Package-private so the click listener classes can read it on each tap.
	 */
	ItemActionListener listener;
	private int maxWidth;
	private Resources resources;
	private Drawable linkDrawable;
	private AppSettings settings;

	public MessageAdapter(Context context, List<Message2> items, ItemActionListener listener, int maxWidth) {
		this.inflater = LayoutInflater.from(context);
		// The list must be an ArrayList or this cast throws; the reference is kept, so later
		// changes to it need notifyDataSetChanged.
		this.items = (ArrayList<Message2>) items;
		this.context = context;
		this.listener = listener;
		this.maxWidth = maxWidth;
		resources = context.getResources();
		linkDrawable = resources.getDrawable(R.drawable.default_url_image);
		// Link icon size comes from integer division: a maxWidth of 600 gives 100 by 140 pixels.
		linkDrawable.setBounds(0, 0, maxWidth / 6, maxWidth / 6 * 7 / 5);
		settings = AppSettings.getInstance();
	}

	public void setSelectedText(String text) {
		selectedText = text;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType returns, here 0 to 4.
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		int status = items.get(position).getStatus();
		if (status == 0) {
			return 0;
		} else if (status == 1) {
			return 1;
		} else if (status == 2) {
			return 2;
		} else if (status == 3) {
			return 3;
		} else if (status == 4) {
			return 4;
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		// 获取消息内容
		Message2 message = items.get(position);
		// The layout follows getItemViewType, so a recycled view's holder fits and statuses outside
		// 0 to 4 get type 0's row.
		int itemViewType = getItemViewType(position);
		// The sender string is the row's content: a link, text, image source or selection key,
		// depending on type.
		final String text = message.getSender();

		// Inflate only for a fresh row; a recycled view already carries its holder as its tag.
		if (view == null) {
			if (itemViewType == 0) {
				view = inflater.inflate(R.layout.row_send_txt, parent, false);
			} else if (itemViewType == 1) {
				view = inflater.inflate(R.layout.row_recv_txt, parent, false);
			} else if (itemViewType == 2) {
				view = inflater.inflate(R.layout.row_sent_picture, parent, false);
			} else if (itemViewType == 3) {
				view = inflater.inflate(R.layout.row_received_picture, parent, false);
			} else if (itemViewType == 4) {
				view = inflater.inflate(R.layout.row_recv_sing, parent, false);
			}
			holder = new ViewHolder();
			holder.timeView = (TextView) view.findViewById(R.id.chatting_time_tv);
			holder.avatarView = (ImageView) view.findViewById(R.id.user_head_img);
			holder.contentView = (TextView) view.findViewById(R.id.chatting_content_itv);
			holder.pictureView = (ImageView) view.findViewById(R.id.chatting_pics_img);
			holder.progressView = (TextView) view.findViewById(R.id.progress_tv);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		switch (itemViewType) {
		case 0:
		case 1:
			// Clear a link icon a recycled row may still carry.
			holder.contentView.setCompoundDrawables(null, null, null, null);
			if (text != null && text.startsWith("http")) {
				// Everything after the first q= is the query, so a link ending in ?q=cat displays
				// cat in the card.
				int index = text.indexOf("q=");
				if (text.contains("q=")) {
					String q = text.substring(index + 2);
					holder.contentView.setText(Html.fromHtml(""
							+ "<big><font color=\"#000000\">" + q + "的海量图片</font><br></big>" + "<small><font color=\"#ACACAC\">"
							+ "\n\n\n亲，你要的" + q + "图片,我们跋山涉水为您找到了，快点击进去欣赏吧!" + "</font><br></small>"));
					holder.contentView.setCompoundDrawables(null, null, linkDrawable, null);
				} else {
					// Links without q= show underlined in blue.
					holder.contentView.setText(Html.fromHtml("<u>" + text + "</u>"));
					holder.contentView.setTextColor(Color.BLUE);
				}
			} else {
				holder.contentView.setText(SmileUtils.getSmiledText(resources, text));
				holder.contentView.setTextColor(Color.BLACK);
			}
			break;
		case 2:
		case 3:
			// Hide progress here; the type 2 check below may show it again.
			holder.progressView.setVisibility(View.GONE);
			float aspectRatio = ImageUtils.getImageAspectRatio(text);
			int width = maxWidth / 3;
			// A maxWidth of 600 and aspect ratio 1.5 give a 200 by 133 image, the height
			// truncated.
			int height = (int) (width / aspectRatio);
			ImageUtils.loadImage(context, text, R.drawable.default_image, holder.pictureView, width,
					height);
			// Only type 2 pictures get listeners.
			if (itemViewType == 2) {
				holder.pictureView.setOnLongClickListener(new ImageLongClickListener(this));
				holder.pictureView.setOnClickListener(new ImageClickListener(this, text));
			}
			break;
		case 4:
			holder.contentView.setText(message.getLocalPath());
			holder.contentView.setOnClickListener(new TextClickListener(this, text));
			holder.contentView.setOnLongClickListener(new TextLongClickListener(this));
			// Marks the row whose string equals the one set through setSelectedText.
			if (selectedText != null && selectedText.equals(text)) {
				holder.contentView.setSelected(true);
			} else {
				holder.contentView.setSelected(false);
			}
			break;
		default:
			break;
		}

		// Time shows only for messages whose isRead is true.
		if (message.isRead()) {
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(message.getFormattedTime());
		} else {
			holder.timeView.setVisibility(View.GONE);
		}

		if (holder.progressView != null && itemViewType == 2) {
			// Indexes 1 to 99 show as a percentage, 42 as 42%; 0, 100 and any other value hide it.
			if (message.getSortIndex() > 0 && message.getSortIndex() < 100) {
				holder.progressView.setVisibility(View.VISIBLE);
				holder.progressView.setText(message.getSortIndex() + "%");
			} else {
				holder.progressView.setVisibility(View.GONE);
			}
		}
		ImageView avatarView = holder.avatarView;
		// Types 1, 3 and 4 take the robot header, 0 and 2 the master header.
		if (itemViewType == 1 || itemViewType == 3 || itemViewType == 4) {
			String robotHeader = settings.getRobotHeader();
			try {
				// A header that parses as an integer is a resource id. Anything else, null
				// included, is loaded through ImageUtils with a placeholder.
				avatarView.setImageResource(Integer.valueOf(robotHeader));
			} catch (Exception e) {
				ImageUtils.loadImage(context, robotHeader, R.drawable.bg1, avatarView, null);
			}
		} else {
			String masterHeader = settings.getMasterHeader();
			try {
				avatarView.setImageResource(Integer.valueOf(masterHeader));
			} catch (Exception e) {
				ImageUtils.loadImage(context, masterHeader, R.drawable.mtx, avatarView, null);
			}
		}
		return view;
	}
}
