/*
 * Shows one Glide-loaded thumbnail per FileBean, taken from its getFILEUrl. updateListView swaps
 * in the new list reference and redraws. The adapter keeps the caller's list rather than a copy,
 * so later edits to that list appear on the next redraw.
 */
package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import bean.FileBean;

import com.bumptech.glide.Glide;

import esri.com.fangchan.R;

import java.util.List;

/**已上传的要件文件：每个文件一张缩略图*/
public class BiaoQianDengJiFileAdapter extends BaseAdapter {
	private List<FileBean> list;
	private Context context;

	public BiaoQianDengJiFileAdapter(Context context, List<FileBean> list) {
		this.context = context;
		this.list = list;
	}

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
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.biaoqiandengjifileadapter_layout, null);
		}
		// Looked up on every call, reused view or not, since there is no holder; the same
		// placeholder shows while loading and after a failure.
		imageView = (ImageView) convertView.findViewById(R.id.BQDJ_FileImage);
		Glide.with(context).load(list.get(position).getFILEUrl())
				.placeholder(R.mipmap.tupianjiazai).error(R.mipmap.tupianjiazai).into(imageView);
		return convertView;
	}
}
