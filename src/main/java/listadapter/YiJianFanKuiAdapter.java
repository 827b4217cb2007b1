/*
 * Shows one row per YJFKBeanChildC feedback entry with its title, its creation time and its state.
 * The time is a millisecond string, parsed and then formatted by Comm.getDateTimeFromMillisecond.
 * The state codes "1" to "4" become labels and colors: "1" is 未处理 in red, "2" 处理中 in gray2, "3"
 * 已办结 in black and "4" 已退回 in red. Any other code is shown as is, in black. updateListView swaps
 * the list and redraws.
 */
package listadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.YJFKBeanChildC;

import esri.com.fangchan.R;

import mimelin.Comm;

import java.util.List;

/** 意见反馈 */
public class YiJianFanKuiAdapter extends BaseAdapter {

	/**
	 * Must be non-null; each element needs a numeric creation time and a non-null state.
	 */
	private List<YJFKBeanChildC> list;
	private Context context;

	public YiJianFanKuiAdapter(Context context, List<YJFKBeanChildC> list) {
		this.context = context;
		this.list = list;
	}

	public void updateListView(List<YJFKBeanChildC> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.yijianfankuiadapter_layout, null);
			holder.YJFK_ProblemName = (TextView) convertView.findViewById(R.id.YJFK_ProblemName);
			holder.YJFK_Problemtime = (TextView) convertView.findViewById(R.id.YJFK_Problemtime);
			holder.ProblemSum_state = (TextView) convertView.findViewById(R.id.ProblemSum_state);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.YJFK_ProblemName.setText(list.get(position).getTitle());
		// Long.parseLong accepts only decimal digits with an optional sign; for example
		// "1500000000000" parses, but a null or a formatted date throws NumberFormatException.
		holder.YJFK_Problemtime.setText(Comm.getDateTimeFromMillisecond(Long.parseLong(list.get(position).getCreateDateTime())));
		// The raw code is written first and then replaced for the four known codes, so an unknown
		// code such as "5" stays visible as "5".
		holder.ProblemSum_state.setText(list.get(position).getState());
		// Logs the entry ID on every bind.
		Log.e("warn", list.get(position).getID());
		// Calling equals on getState requires a non-null state; the codes are compared as strings,
		// so "01" does not match "1".
		if (list.get(position).getState().equals("1")) {
			holder.ProblemSum_state.setText("未处理");
			holder.ProblemSum_state.setTextColor(context.getResources().getColor(R.color.red));
		} else {
			if (list.get(position).getState().equals("2")) {
				holder.ProblemSum_state.setText("处理中");
				holder.ProblemSum_state.setTextColor(context.getResources().getColor(R.color.gray2));
			} else {
				if (list.get(position).getState().equals("3")) {
					holder.ProblemSum_state.setText("已办结");
					holder.ProblemSum_state.setTextColor(context.getResources().getColor(R.color.black));
				} else {
					if (list.get(position).getState().equals("4")) {
						holder.ProblemSum_state.setText("已退回");
						holder.ProblemSum_state.setTextColor(context.getResources().getColor(R.color.red));
					} else {
						// The color is also set for unknown codes, so a recycled row that was red
						// or gray does not keep that color.
						holder.ProblemSum_state.setTextColor(context.getResources().getColor(R.color.black));
					}

				}

			}

		}

		return convertView;
	}

	private class ViewHolder {
		private TextView YJFK_ProblemName, YJFK_Problemtime, ProblemSum_state;// 事件名称和报错时间和事件状态

	}
}
