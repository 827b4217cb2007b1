/*
 * Lists video consultation records, one row per ShiPinZiXunBeanChild showing the staff name, start
 * time and duration. updateListView swaps in the new list and redraws, and rows reuse views
 * through a tag-held ViewHolder.
 */
package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.ShiPinZiXunBeanChild;

import esri.com.fangchan.R;

import java.util.List;

/** 咨询记录 */
public class ZiXunJiLuAdapter extends BaseAdapter {

	private List<ShiPinZiXunBeanChild> list;
	private Context context;

	public ZiXunJiLuAdapter(Context context, List<ShiPinZiXunBeanChild> list) {
		this.context = context;
		this.list = list;
	}

	public void updateListView(List<ShiPinZiXunBeanChild> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Items are not exposed: every position gives null and id 0, so callers index their own list
	 * instead.
	 */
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
					R.layout.zixunjiluadapter_layout, null);
			holder.ZXJL_Name = (TextView) convertView.findViewById(R.id.ZXJL_Name);
			holder.ZXJL_Time = (TextView) convertView.findViewById(R.id.ZXJL_Time);
			holder.ZXJL_Duration = (TextView) convertView.findViewById(R.id.ZXJL_Duration);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The name and duration get their labels here; the start time is shown exactly as the
		// record holds it.
		holder.ZXJL_Name.setText("咨询人员:" + list.get(position).getStaffName());
		holder.ZXJL_Time.setText(list.get(position).getStartTime());
		holder.ZXJL_Duration.setText("时长:" + list.get(position).getDuration());
		return convertView;
	}

	private class ViewHolder {
		private TextView ZXJL_Name, ZXJL_Time, ZXJL_Duration;// 咨询人员、开始时间、时长
	}
}
