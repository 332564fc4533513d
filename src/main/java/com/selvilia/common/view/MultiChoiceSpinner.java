/*
 * Button that opens a reused popup list in multiple-choice mode and writes the ticked rows' text,
 * comma-separated, into its own label. Ticking a row appends its text and unticking removes it.
 * Confirm copies the checked rows' strings into selecData, which the adapter then uses to draw
 * tick marks. Cancel clears the confirmed list, the list's checks, the tap counter and the label.
 * The adapter reads the outer data list directly, so data must be set before the list is drawn.
 */
package com.selvilia.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvilia.activity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("InflateParams")
public class MultiChoiceSpinner extends Button {
	private Context context = null;
	/** 事件监听器 */
	private AdapterView.OnItemSelectedListener listener = null;
	/** 下拉框的数据 */
	private ArrayList<String> data = null;
	/** PopupWindow */
	private SpinnerDropDownPopupWindow dropDown = null;
	/**
	 * Confirmed selection, created in the popup's constructor, so it stays null until the first
	 * click builds the popup.
	 */
	private ArrayList<String> selecData = null;

	public MultiChoiceSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MultiChoiceSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MultiChoiceSpinner(Context context) {
		this(context, null);
	}

	private void init(Context context) {
		this.context = context;
		data = new ArrayList<String>();
		setOnClickListener(new SpinnerButtonOnClickListener());
	}

	/** 事件监听器 */
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public void setData(ArrayList<String> data) {
		this.data = data;
	}

	/**
	 * Appends to the current list rather than replacing it: calling it with {"a"} and then {"b"}
	 * leaves both entries.
	 */
	public void setData(String[] strs) {
		for (String string : strs) {
			data.add(string);
		}
	}

	class SpinnerButtonOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// The popup is built once and reused, so checked rows, the counter and the label text
			// carry over between openings.
			if (dropDown == null) {
				dropDown = new SpinnerDropDownPopupWindow(context);
			}
			if (!dropDown.isShowing()) {
				dropDown.showAsDropDown(MultiChoiceSpinner.this);
			}
		}
	}

	@SuppressLint("InflateParams")
	class SpinnerDropDownPopupWindow extends PopupWindow {
		private LayoutInflater inflater = null;
		private ListView listView = null;
		private TextView confirm = null;
		private TextView cancel = null;
		private SpinnerDropdownAdapter adapter = null;
		private SpinnerListOnItemClickListener itemClick = null;

		private OnClickListener onClick = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tv_confirm:
					// Keys are positions in data, and only entries still marked true are
					// confirmed. The list holds every pick, so it replaces the earlier selection.
					SparseBooleanArray boArray = listView
							.getCheckedItemPositions();
					selecData.clear();
					for (int i = 0; i < boArray.size(); i++) {
						if (boArray.valueAt(i)) {
							selecData.add(data.get(boArray.keyAt(i)));
						}
					}
					break;
				case R.id.tv_cancel:
					selecData.clear();
					listView.clearChoices();
					count = 0;
					builder.delete(0, builder.length());
					setText(builder.toString());

					break;

				default:
					break;
				}
				// Both buttons close the popup after doing their work.
				dismiss();
			}
		};

		public SpinnerDropDownPopupWindow(Context context) {
			super(context);
			inflater = LayoutInflater.from(context);
			adapter = new SpinnerDropdownAdapter();
			selecData = new ArrayList<String>();
			final View view = inflater.inflate(R.layout.pop_spinner, null);
			listView = (ListView) view.findViewById(R.id.my_spinner_list);
			confirm = (TextView) view.findViewById(R.id.tv_confirm);
			cancel = (TextView) view.findViewById(R.id.tv_cancel);

			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			listView.setAdapter(adapter);

			itemClick = new SpinnerListOnItemClickListener();
			listView.setOnItemClickListener(itemClick);

			confirm.setOnClickListener(onClick);
			cancel.setOnClickListener(onClick);

			// The width copies the button's layout width, so the button must already have layout
			// params, that is, sit in a parent, by its first click.
			setWidth(MultiChoiceSpinner.this.getLayoutParams().width);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			setFocusable(true);
			// Paired with the non-null background set above, this lets a touch outside the popup
			// dismiss it.
			setOutsideTouchable(true);
			setContentView(view);

		}

		private final class SpinnerDropdownAdapter extends BaseAdapter {

			@Override
			public int getCount() {
				return data.size();
			}

			@Override
			public Object getItem(int position) {
				return data.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = inflater.inflate(R.layout.item_spinner, null);
					holder.txt = (CheckedTextView) convertView
							.findViewById(R.id.my_spinner_item_text);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				holder.txt.setText(data.get(position));
				// Ticks are matched by string value, so equal strings in data are ticked together
				// once one of them is confirmed.
				if (selecData.contains(data.get(position))) {
					holder.txt.setChecked(true);
				} else {
					holder.txt.setChecked(false);
				}
				return convertView;
			}
		}

		/**
		 * Number of items in the label; after an untick it is reset to the count of remaining
		 * items.
		 */
		private int count;

		@Override
		public void showAsDropDown(View view) {
			showAsDropDown(view, 0, 0);
			update();
		}

		class SpinnerListOnItemClickListener implements AdapterView.OnItemClickListener {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The counter rises before the check below, so the first tick (count 1) appends
				// with no comma and later ones prepend a comma, giving "a" and then "a,b".
				count++;
				CheckedTextView textView = (CheckedTextView) view
						.findViewById(R.id.my_spinner_item_text);
				// In CHOICE_MODE_MULTIPLE the list has already toggled this position before the
				// listener runs, so the row only mirrors that state.
				textView.setChecked(listView.isItemChecked(position));
				String content = textView.getText().toString();
				if (!textView.isChecked()) {
					// A second tap unticks the row and takes its text off the button.
					List<String> items = new ArrayList<String>(Arrays.asList(builder.toString().split(",")));
					items.remove(content);
					// For example, unticking b from the label "a,b,c" leaves items [a, c], a count
					// of 2 and the label "a,c", so the next tick appends with a comma.
					count = items.size();
					builder = new StringBuilder(TextUtils.join(",", items));
					setText(builder.toString());
					return;
				}
				if (count > 1) {
					builder.append("," + content);
				} else {
					builder.append(content);
				}
				setText(builder.toString());
			}
		}

		/**
		 * Label text under construction; it belongs to the reused popup, so it persists across
		 * openings until cancel empties it.
		 */
		private StringBuilder builder = new StringBuilder();

		private final class ViewHolder {
			CheckedTextView txt;
		}

	}
}
