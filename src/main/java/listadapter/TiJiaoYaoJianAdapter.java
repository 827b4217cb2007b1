/*
 * Shows the required documents for a business, one row per QueryBusinessExampleMapperBeanChild. A
 * title header and its divider appear only above the first row. Each row shows the classify name,
 * an upload button whose background reflects isShangChuan, and a requirement label taken from
 * getReqFlag. Tapping the upload button calls the SC_PhotoControl given at construction, first
 * onShowDialog and then getPosition with the row index. The host can then open its dialog and
 * record which entry it is for. updateListView replaces the list and redraws.
 */
package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import esri.com.fangchan.R;

import java.util.List;

import quasavan.QueryBusinessExampleMapperBeanChild;

/**
 * 提交要件列表的适配器
 */
public class TiJiaoYaoJianAdapter extends BaseAdapter {
    private Context context;
    private List<QueryBusinessExampleMapperBeanChild> list;

    public TiJiaoYaoJianAdapter(Context context, List<QueryBusinessExampleMapperBeanChild> list, SC_PhotoControl MSC_PhotoControl) {
        this.context = context;
        this.list = list;
        // Stored here and dereferenced on every upload tap.
        dialogControl = MSC_PhotoControl;
    }

    //刷新数据
    public void updateListView(List<QueryBusinessExampleMapperBeanChild> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private SC_PhotoControl dialogControl;

    /**
     * Within one click, onShowDialog always runs before getPosition.
     */
    public interface SC_PhotoControl {
        public void onShowDialog();

        public void getPosition(View v, int position);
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tijiaoyaojianadapter_layout, null);
            holder.TJYJ_XDYJ = (TextView) convertView.findViewById(R.id.TJYJ_XDYJ);
            holder.TJYJ_item = (TextView) convertView.findViewById(R.id.TJYJ_item);
            holder.TJYJ_SC = (TextView) convertView.findViewById(R.id.TJYJ_SC);
            holder.TJYJ_title = (TextView) convertView.findViewById(R.id.TJYJ_title);
            holder.TJYJ_RL_HX = (TextView) convertView.findViewById(R.id.TJYJ_RL_HX);
            holder.TJYJ_RL = (RelativeLayout) convertView.findViewById(R.id.TJYJ_RL);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because rows are recycled. Without the else branch, a
        // reused first-row view would keep its header at another position. The title comes from
        // getBusinessName of entry 0 only.
        if(position == 0){
            holder.TJYJ_RL_HX.setVisibility(View.VISIBLE);
            holder.TJYJ_RL.setVisibility(View.VISIBLE);
            holder.TJYJ_title.setText(list.get(position).getBusinessName());
        }else {
            holder.TJYJ_RL_HX.setVisibility(View.GONE);
            holder.TJYJ_RL.setVisibility(View.GONE);
        }
        holder.TJYJ_item.setText(list.get(position).getClassifyName());
        // A fresh listener holds the current position, replacing whatever index the recycled view
        // carried.
        holder.TJYJ_SC.setOnClickListener(new MyListen(position));
        //是否已上传
        if (list.get(position).isShangChuan()) {
            // xiaobiankuang4 marks an uploaded entry and xiaobiankuang5 one not yet uploaded. Both
            // branches set it, so recycled rows never keep a stale state.
            holder.TJYJ_SC.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xiaobiankuang4));
        } else {
            holder.TJYJ_SC.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xiaobiankuang5));
        }
        //1=必填   2=选填    3=多项单选   其他=选填
        if (list.get(position).getReqFlag().equals("1")) {
            // getReqFlag must be non-null. "1" gives 必填, "3" gives 多项单选, and "2" or any other
            // value, such as "4", gives 选填.
            holder.TJYJ_XDYJ.setText("必填");
        } else if (list.get(position).getReqFlag().equals("2")) {
            holder.TJYJ_XDYJ.setText("选填");
        } else if (list.get(position).getReqFlag().equals("3")) {
            holder.TJYJ_XDYJ.setText("多项单选");
        } else {
            holder.TJYJ_XDYJ.setText("选填");
        }
        return convertView;
    }

    private class MyListen implements View.OnClickListener {
        int position;

        public MyListen(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            //显示dialog
            dialogControl.onShowDialog();
            dialogControl.getPosition(v, position);
        }
    }


    private class ViewHolder {
        private TextView TJYJ_XDYJ;//选定要件
        private TextView TJYJ_item;//阐述要件
        private TextView TJYJ_SC;//上传按钮标签
        private TextView TJYJ_title;//标题
        /**
         * A divider shown and hidden together with the header layout, so it appears only on row 0.
         */
        private TextView TJYJ_RL_HX;
        private RelativeLayout TJYJ_RL;//标题布局
    }
}
