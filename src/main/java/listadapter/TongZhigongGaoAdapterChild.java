package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.GongGaoType3;

import esri.com.fangchan.R;

import java.util.List;

/**通知公告: the notices of one type on the home page*/
public class TongZhigongGaoAdapterChild extends BaseAdapter {

	private List<GongGaoType3> list;
	private Context context;

	public TongZhigongGaoAdapterChild(Context context, List<GongGaoType3> list) {
		this.context = context;
		this.list = list;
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
					R.layout.gonggaoadapter_layout, null);
			holder.GG_Title = (TextView) convertView.findViewById(R.id.GG_Title);
			holder.GG_Date = (TextView) convertView.findViewById(R.id.GG_Date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.GG_Title.setText(list.get(position).getTitle());
		holder.GG_Date.setText(list.get(position).getPublishDate());
		return convertView;
	}

	private class ViewHolder {
		private TextView GG_Title, GG_Date;
	}
}
