/*
 * Lists business types to choose from, one row per YeWuData showing its name and category name.
 * updateListView replaces the list and redraws. getItem returns the YeWuData at a position, so a
 * click handler can fetch the chosen entry.
 */
package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.YeWuData;

import esri.com.fangchan.R;

import java.util.List;

/**选择业务：业务列表*/
public class XuanZeYeWuTypeAdapter extends BaseAdapter {
	private List<YeWuData> list;
	private Context context;

	public XuanZeYeWuTypeAdapter(Context context, List<YeWuData> list) {
		this.context = context;
		this.list = list;
	}

	public void updateListView(List<YeWuData> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A newly inflated row gets a ViewHolder stored as its tag; a reused row already carries
		// one.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.xuanzeyewutypeadapter_layout, null);
			holder.YWLB_Name = (TextView) convertView.findViewById(R.id.YWLB_Name);
			holder.YWLB_CateName = (TextView) convertView.findViewById(R.id.YWLB_CateName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both texts are rebound on every call, so recycled rows show the current entry.
		holder.YWLB_Name.setText(list.get(position).getNAME());
		holder.YWLB_CateName.setText(list.get(position).getCATENAME());
		return convertView;
	}

	private class ViewHolder {
		TextView YWLB_Name;
		TextView YWLB_CateName;
	}
}
