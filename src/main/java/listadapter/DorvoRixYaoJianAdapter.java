/*
 * Shows one row per FileBean with its title, the number of files already attached (the size of
 * getYJFiles) and the image count from getIMGCOUNT. Each row has an upload button, plus a delete
 * button that appears only when getAddNew is exactly "yes". Clicks on either button go to the
 * SC_PhotoControl given to the constructor: first onShowDialog, then getPosition with the clicked
 * view and the row index. The host can tell the two buttons apart by that view. updateListView
 * swaps the backing list and redraws.
 */
package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.FileBean;

import esri.com.fangchan.R;

import java.util.List;

/**业务办理要件*/
public class DorvoRixYaoJianAdapter extends BaseAdapter {
	/**
	 * Held by reference and read directly by getCount and getView, so it must be non-null before
	 * the adapter is attached.
	 */
	private List<FileBean> list;
	private Context context;
	/**
	 * Receives every button click from every row; it must be set before any row is tapped.
	 */
	private SC_PhotoControl dialogControl;

	public DorvoRixYaoJianAdapter(Context context, List<FileBean> list, SC_PhotoControl MSC_PhotoControl) {
		this.context = context;
		this.list = list;
		dialogControl = MSC_PhotoControl;
	}

	/**
	 * Replaces the list rather than merging into it; notifyDataSetChanged makes the list view call
	 * getCount and getView again.
	 */
	public void updateListView(List<FileBean> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are cached in a ViewHolder kept as the tag; later binds of that row skip
		// findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.yewubanliyaojianadapter_layout, null);
			holder.YWBL_YJName = (TextView)convertView.findViewById(R.id.YWBL_YJName);
			holder.currentNum  = (TextView)convertView.findViewById(R.id.currentNum);
			holder.fileSum     = (TextView)convertView.findViewById(R.id.fileSum);
			holder.YWBL_ShangChuan = (TextView) convertView.findViewById(R.id.YWBL_ShangChuan);
			holder.YWBL_ShanChu    = (TextView) convertView.findViewById(R.id.YWBL_ShanChu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.YWBL_YJName.setText(list.get(position).getTITLE());
		// Appending "" turns the int into a String, so setText(CharSequence) is called rather than
		// setText(int), which would treat the number as a string resource ID.
		holder.currentNum.setText(list.get(position).getYJFiles().size()+"");
		holder.fileSum.setText(list.get(position).getIMGCOUNT()+"");

		// A new listener is made on every bind, so a recycled row reports its current position and
		// not the one it had before.
		holder.YWBL_ShangChuan.setOnClickListener(new MyListen(position));
		// The null check comes first so a missing flag hides the button. GONE, unlike INVISIBLE,
		// also frees its space in the row.
		if(list.get(position).getAddNew()!=null&&list.get(position).getAddNew().equals("yes")){
			holder.YWBL_ShanChu.setVisibility(View.VISIBLE);
			holder.YWBL_ShanChu.setOnClickListener(new MyListen(position));
		}else{
			holder.YWBL_ShanChu.setVisibility(View.GONE);
		}
		return convertView;
	}
	/**
	 * Captures the row index at bind time; the same class serves both buttons.
	 */
	private class MyListen implements View.OnClickListener {
		int position;

		public MyListen(int position) {
			this.position = position;
		}

		public void onClick(View v) {
			// The dialog is asked for first, then told which view and row it belongs to.
			dialogControl.onShowDialog();
			dialogControl.getPosition(v, position);
		}
	}
	private class ViewHolder {
		private TextView YWBL_YJName;
		private TextView currentNum;
		private TextView fileSum;
		private TextView YWBL_ShangChuan;
		TextView YWBL_ShanChu;
	}
	public interface SC_PhotoControl {
		public void onShowDialog();
		public void getPosition(View v, int position);
	}
}
