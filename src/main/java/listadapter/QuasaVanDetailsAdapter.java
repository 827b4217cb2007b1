/*
 * Shows one row per GetGuaranteeChildBean with an image loaded by Glide from getImageURL and a
 * "替换(…)" label built from getDescribe. Tapping the label calls onShowDialog and then getPosition
 * on the SC_PhotoControl passed to the constructor, with the row index. Each bind gives Glide a
 * signature made from the current time. That changes the cache key, so the image is fetched again
 * instead of being served from cache, and a picture replaced at the same URL shows its new
 * content. updateListView swaps the list and redraws.
 */
package listadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.GetGuaranteeChildBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

import esri.com.fangchan.R;

import java.util.List;

/**在线受理详情*/
public class QuasaVanDetailsAdapter extends BaseAdapter {
	private List<GetGuaranteeChildBean> list;
	private Context context;
	private SC_PhotoControl dialogControl;

	public QuasaVanDetailsAdapter(Context context,
			List<GetGuaranteeChildBean> list, SC_PhotoControl dialogControl) {
		this.list = list;
		this.context = context;
		this.dialogControl = dialogControl;
	}

	public void updateListView(List<GetGuaranteeChildBean> list) {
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
			convertView = LayoutInflater
					.from(context)
					.inflate(R.layout.zaixianshoulitihuantupian_layout, null);
			holder.photo_iv = (ImageView) convertView.findViewById(R.id.ZXSL_iv);
			holder.ZXSL_TH  = (TextView) convertView.findViewById(R.id.ZXSL_TH);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// For example, describe "身份证" gives "替换(身份证)". A null description becomes the text "null"
		// through string concatenation.
		holder.ZXSL_TH.setText("替换(" + list.get(position).getDescribe() + ")");
		// Milliseconds since the epoch differ between binds, so every StringSignature is new and
		// Glide never matches an earlier cache entry for this URL.
		String updateTime = String.valueOf(System.currentTimeMillis());
		Glide.with(context)
				.load(list.get(position).getImageURL())
				.signature(new StringSignature(updateTime))
				.into(holder.photo_iv);
		// Logs getLoca and the row index for each bind, e.g. "A:3".
		Log.e("warn", list.get(position).getLoca() + ":" + position);

		// Set again on every bind so a recycled row passes its current index to the host.
		holder.ZXSL_TH.setOnClickListener(new MyListen(position));

		return convertView;
	}

	/**
	 * Callback to the host: onShowDialog opens the replace dialog and getPosition says which row's
	 * label was tapped.
	 */
	public interface SC_PhotoControl {
		public void onShowDialog();

		public void getPosition(View v, int position);
	}

	private class MyListen implements View.OnClickListener {
		int position;

		public MyListen(int position) {
			this.position = position;
		}

		public void onClick(View v) {
			dialogControl.onShowDialog();
			dialogControl.getPosition(v, position);
		}
	}

	class ViewHolder {
		ImageView photo_iv;
		TextView  ZXSL_TH;
	}
}
