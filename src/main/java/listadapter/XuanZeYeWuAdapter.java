/*
 * Lists YeWuType business types with a name, a description and an icon. The icon is chosen by an
 * exact, case-sensitive match of getID against eleven fixed codes, tested in order. An ID matching
 * none of them gets the same icon as "SPFDJ". Every branch sets an icon, so a recycled row never
 * shows the previous item's image. The adapter handles no clicks. updateListView swaps the list
 * and redraws.
 */
package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.YeWuType;

import esri.com.fangchan.R;

import java.util.List;

/**选择业务*/
public class XuanZeYeWuAdapter extends BaseAdapter {

	/**
	 * Must be non-null; each element needs a non-null getID, because equals is called on it.
	 */
	private List<YeWuType> list;
	private Context context;

	public XuanZeYeWuAdapter(Context context, List<YeWuType> list) {
		this.context = context;
		this.list = list;
	}

	public void updateListView(List<YeWuType> list) {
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
		// Views are inflated and looked up only for a new row; a recycled row reuses the
		// ViewHolder in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xuanzeyewuadapter_layout, null);
			holder.XZYWAdapter_Title = (TextView) convertView.findViewById(R.id.XZYWAdapter_Title);
			holder.XZYWAdapter_Content = (TextView) convertView.findViewById(R.id.XZYWAdapter_Content);
			holder.XZYWAdapter_IV = (ImageView) convertView.findViewById(R.id.XZYWAdapter_IV);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.XZYWAdapter_Title.setText(list.get(position).getName());
		holder.XZYWAdapter_Content.setText(list.get(position).getDescribe());
		// String.equals compares exact text, so "spfdj" or "SPFDJ " with a trailing space falls
		// through to the default icon.
		if(list.get(position).getID().equals("SPFDJ")){//商品房登记
			holder.XZYWAdapter_IV.setImageResource(R.mipmap.zaixianshouliicon1);
		}else
		if(list.get(position).getID().equals("GRCLFWGM")){
			holder.XZYWAdapter_IV.setImageResource(R.mipmap.zaixianshouliicon2);
		}else
			if(list.get(position).getID().equals("FWJC(SY)")){
				holder.XZYWAdapter_IV.setImageResource(R.mipmap.zaixianshouliicon3);
			}else
			if(list.get(position).getID().equals("HZDJ")){
			holder.XZYWAdapter_IV.setImageResource(R.mipmap.zaixianshouliicon4);
		}else
			if(list.get(position).getID().equals("YSBZ")){
			holder.XZYWAdapter_IV.setImageResource(R.mipmap.zaixianshouliicon5);
		}else
			if(list.get(position).getID().equals("FQJCQZY")){
			holder.XZYWAdapter_IV.setImageResource(R.mipmap.zaixianshouliicon6);
		}else
			if(list.get(position).getID().equals("FWZY")){
			holder.XZYWAdapter_IV.setImageResource(R.mipmap.zaixianshouliicon7);
		}else
			if(list.get(position).getID().equals("BFJC(ZY)YBFMMBDCDJ")){
			holder.XZYWAdapter_IV.setImageResource(R.mipmap.zaixianshouliicon8);
		}else
			if(list.get(position).getID().equals("ZGEDYQDJ")){
			holder.XZYWAdapter_IV.setImageResource(R.mipmap.zaixianshouliicon9);
		}else
			if(list.get(position).getID().equals("YSSPFYGYDYQYGDJBB")){

			holder.XZYWAdapter_IV.setImageResource(R.mipmap.zaixianshouliicon10);
		}else
			if(list.get(position).getID().equals("QFZXFDY")){
			holder.XZYWAdapter_IV.setImageResource(R.mipmap.zaixianshouliicon11);
		}else {
            // The fallback makes sure every row sets an icon. For example, an unknown ID "XYZ"
            // shows icon1.
            holder.XZYWAdapter_IV.setImageResource(R.mipmap.zaixianshouliicon1);
        }
		return convertView;
	}
	/**
	 * Cached views of one inflated row, kept as that row's tag.
	 */
	private class ViewHolder {
		private TextView  XZYWAdapter_Title,XZYWAdapter_Content;
		private ImageView XZYWAdapter_IV;
	}
}
