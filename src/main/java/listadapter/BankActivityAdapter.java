/*
 * Lists banks in a ListView, one row per YinHang showing its name and address. getView reuses a
 * row view when given one, keeping its two TextViews in a ViewHolder stored as the view's tag, so
 * the view lookups happen only when a row is inflated.
 */
package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.YinHang;

import esri.com.fangchan.R;

import java.util.List;

/**选择银行*/
public class BankActivityAdapter extends BaseAdapter {
	private List<YinHang> list;
	private Context context;

	public BankActivityAdapter(Context context, List<YinHang> list) {
		this.context = context;
		this.list = list;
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
		// The row position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent, so layout parameters on the row layout's root are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.bankactivityadapter_layout, null);
			holder.Bank_Name = (TextView) convertView.findViewById(R.id.Bank_Name);
			holder.Bank_Address = (TextView) convertView.findViewById(R.id.Bank_Address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.Bank_Name.setText(list.get(position).getNAME());
		holder.Bank_Address.setText(list.get(position).getADDRESS());
		return convertView;
	}

	private class ViewHolder {
		TextView Bank_Name;
		TextView Bank_Address;
	}
}
