/*
 * Shows one row per TongZhiGongGaoBean with a category name from getName and a nested
 * ExpandListView of its items from getList_xl. Each bind gives that inner list a new
 * TongZhigongGaoAdapterChild and then passes it to Comm.setListViewHeightBasedOnChildren. Tapping
 * an inner item starts TongZhigongGaoXQ with that item under the extra "item". Tapping the "more"
 * text starts GongGaoTypeLB with the whole bean under "more". updateListView swaps the list and
 * redraws.
 */
package listadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.TongZhiGongGaoBean;

import esri.com.fangchan.R;

import pellarix.GongGaoTypeLB;

import mimelin.Comm;
import mimelin.ExpandListView;

import java.util.List;

import zhuyefragment.TongZhigongGaoXQ;

/**通知公告*/
public class TongZhigongGaoAdapter extends BaseAdapter {
	/**
	 * Must be non-null; each element's getList_xl feeds the nested list of its row.
	 */
	private List<TongZhiGongGaoBean> list;
	private Context context;

	public TongZhigongGaoAdapter(Context context, List<TongZhiGongGaoBean> list) {
		this.context = context;
		this.list = list;
	}

	public void updateListView(List<TongZhiGongGaoBean> list) {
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tongzhigonggaoadapter1_layout, null);
			holder.TZGG_DL = (TextView) convertView.findViewById(R.id.TZGG_DL);
			holder.TZGG_CKMore = (TextView) convertView.findViewById(R.id.TZGG_CKMore);
			holder.TZGG_childListView = (ExpandListView) convertView
					.findViewById(R.id.TZGG_childListView);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.TZGG_DL.setText(list.get(position).getName());
		
		// A new child adapter is made on every bind, because a recycled row may have shown a
		// different category's items.
		final TongZhigongGaoAdapterChild adapterChild=new TongZhigongGaoAdapterChild(context, list.get(position).getList_xl());
		holder.TZGG_childListView.setAdapter(adapterChild);
		// Called after setAdapter, so it is handed the list that already holds this category's
		// items.
		Comm.setListViewHeightBasedOnChildren(holder.TZGG_childListView);
		// Listeners are set again on every bind so a recycled row reports its current position.
		holder.TZGG_childListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int posi, long id) {
				Intent it=new Intent(context,TongZhigongGaoXQ.class);
				// posi indexes the inner item list, while position (captured as final) picks the
				// category; together they select the tapped item.
				it.putExtra("item", list.get(position).getList_xl().get(posi));
				context.startActivity(it);				
			}			
		});
		holder.TZGG_CKMore.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent it=new Intent(context,GongGaoTypeLB.class);
				// The whole category bean is passed, not just its name, so the next screen gets
				// its data as well as its title.
				it.putExtra("more", list.get(position));
				context.startActivity(it);				
			}
		});
		return convertView;
	}

	/**
	 * Cached views of one inflated row, kept as that row's tag.
	 */
	private class ViewHolder {
		private TextView TZGG_DL, TZGG_CKMore;
		private ExpandListView TZGG_childListView;
	}
}
