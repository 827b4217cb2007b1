/*
 * Shows one row per QueryEmployeeChildBean, but each row's look comes from a single video queue
 * status rather than from the bean. On every bind, getView asks the QualerexQueue singleton for
 * the status of the queue whose queID came with the QueueInfo at construction. It then styles the
 * row as offline or online depending on whether that queue has any agent. The same bind also
 * rewrites a wait-count TextView owned by the caller, so that label always holds the result of the
 * most recent bind.
 */
package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.QueryEmployeeChildBean;

import com.qualerex.cloudroomvideosdk.QualerexQueue;
import com.qualerex.cloudroomvideosdk.model.QueueInfo;
import com.qualerex.cloudroomvideosdk.model.QueueStatus;

import esri.com.fangchan.R;

import java.util.List;

/**
 * 视频mgr队列的adapter
 */

public class MgrActivityAdapter extends BaseAdapter {
    private Context context;
    /**
     * This label belongs to the hosting screen. The adapter overwrites its text and colour on
     * every getView.
     */
    TextView SPZX_WaitPersonNum;
    /**
     * Only queID is read from this object, once per bind.
     */
    QueueInfo info;

    public MgrActivityAdapter(Context context, List<QueryEmployeeChildBean> list, QueueInfo info, TextView SPZX_WaitPersonNum) {
        this.list = list;
        this.context = context;
        this.info = info;
        this.SPZX_WaitPersonNum = SPZX_WaitPersonNum;
    }

    /**
     * The list only sets the row count; no field of any bean is read.
     */
    private List<QueryEmployeeChildBean> list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.duilie1_layout, null);
            holder.ZXRY = (ImageView) convertView.findViewById(R.id.ZXRY2);
            holder.SPZX_onlineState = (TextView) convertView.findViewById(R.id.SPZX_onlineState2);
            holder.SPZX_personSum = (TextView) convertView.findViewById(R.id.SPZX_personSum2);
            holder.SP_ZiXun = (TextView) convertView.findViewById(R.id.SP1_ZiXun2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The status is fetched again on each bind, so scrolling picks up changes. The result is
        // used directly, so this code needs getQueueStatus to return an object.
        QueueStatus status = QualerexQueue.getInstance().getQueueStatus(info.queID); //得到专席数的信息
        // An agent_num of 0 counts as offline whatever wait_num holds.
        if (status.agent_num == 0)
        { //队列没有坐席，显示离线
            holder.SPZX_onlineState.setBackground(context.getResources().getDrawable(R.drawable.yuan11));
            holder.SPZX_personSum.setText("离线");
            holder.SPZX_personSum.setTextColor(context.getResources().getColor(R.color.text_content));
            holder.SP_ZiXun.setBackground(context.getResources().getDrawable(R.drawable.textlayout1));
            holder.SP_ZiXun.setTextColor(context.getResources().getColor(R.color.done_text_color_normal));
            SPZX_WaitPersonNum.setText("客服已离线");
            SPZX_WaitPersonNum.setTextColor(context.getResources().getColor(R.color.text_content));
        }else { //有在线坐席，显示等待人数
            holder.SPZX_onlineState.setBackground(context.getResources().getDrawable(R.drawable.yuan));
            holder.SPZX_personSum.setText("在线");
            holder.SPZX_personSum.setTextColor(context.getResources().getColor(R.color.white));
            holder.SP_ZiXun.setBackground(context.getResources().getDrawable(R.drawable.textlayout));
            holder.SP_ZiXun.setTextColor(context.getResources().getColor(R.color.white));
            // For example, agent_num 2 and wait_num 3 give "正在等待人数:  3人" in white.
            SPZX_WaitPersonNum.setText("正在等待人数:  "+status.wait_num+"人");
            SPZX_WaitPersonNum.setTextColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    class ViewHolder {
        ImageView ZXRY;
        TextView SPZX_onlineState;//在线状态
        TextView SPZX_personSum;//在线状态文字
        TextView SP_ZiXun; //视频咨询
    }
}
