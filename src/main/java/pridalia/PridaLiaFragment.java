/*
 * Loads the signed-in user's application list through a SOAP request and shows it in an XListView.
 * Business sends the request while a wait dialog shows. The reply reaches dialogControl, whose
 * success branch parses the XML in pull2xml, appends beans to list and calls OnUi to build or
 * refresh the adapter. onHiddenChanged, MainActivity's refresh callback and pull-to-refresh each
 * clear list and reload it. progressDialog also serves as the in-flight flag, so Business does
 * nothing while a request is pending.
 */
package pridalia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.FormData;
import bean.UserInfo;
import bean.YeWuLBBean;

import esri.com.fangchan.MainActivity;
import esri.com.fangchan.R;
import esri.com.fangchan.ToastUtils;

import mimelin.Comm;
import mimelin.MyProgressDialog;
import mimelin.Singleton;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import listadapter.QuasaVanFragmentAdapter;

import org.xmlpull.v1.XmlPullParser;

import pulltorefresh.widget.XListView;

import webservice.SoapUtils;
import webservice.commRunnable;

/**
 * Lists the user's applications. Tapping one opens PridaLia with its serial number and the
 * user's credit ID.
 */
public class PridaLiaFragment extends Fragment {
    /**
     * Taken from the host activity in onAttach(Activity), and used to send it the 切换预约 message
     * when result code 100 arrives.
     */
    CallBack callBackValue;
    XListView _mListView;
    QuasaVanFragmentAdapter mAdapter;
    /**
     * The same list object is shared by the adapter and pull2xml. Reloads clear it in place and
     * parsing appends to it, so updateListView always receives this instance.
     */
    List<YeWuLBBean> list = new ArrayList<>();
    RelativeLayout JDCX_RL;
    TextView yewujindutv;
    ImageView YY_SQ;
    //请求加载框
    private MyProgressDialog progressDialog;
    /**
     * The dialog is closed before any branch runs. Codes 0 and 1 toast a timeout or a failure, and
     * code 2 hands the XML body to readStringform.
     */
    commRunnable.IDialogControl dialogControl = new commRunnable.IDialogControl() {

        public void returnMsg(String result, int resultCode) {

            cancelPD();
            if (resultCode == 0) {
                ToastUtils.ToastShow(getActivity(), "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(getActivity(), "操作失败:" + result);
            } else if (resultCode == 2) {
                readStringform(result);
            }
        }
    };
    /**
     * Set while a pull-to-refresh is pending; init1 clears it once the list has been redrawn.
     */
    private boolean isResh = false;
    private boolean isupResh = false;
    /**
     * Reset to 1 by onRefresh and by result code 1; the first onLoadMore raises it to 2.
     */
    private int num = 1;// 加载页数

    private MainActivity.ChaXunFragmeOnClick myOnClick = new MainActivity.ChaXunFragmeOnClick() {
        @Override
        public void myListener2(String flag) {
            // Runs only for the refresh flag and a signed-in user. The list is emptied before
            // reloading because pull2xml appends rather than replaces.
            if (Singleton.getInstance().getPerson() != null && flag.equals("刷新")) //flag=="刷新"不能这么写
            {
                if (list != null && mAdapter != null) {
                    list.clear();
                    mAdapter.updateListView(list);
                }
                Business();
            }

        }
    };

    /**
     * Without a signed-in user no request is sent and the adapter is not built; only the sign-in
     * prompt text is set.
     */
    private void init(View v) {
        YY_SQ = (ImageView) v.findViewById(R.id.Sl_SQ);
        _mListView = (XListView) v.findViewById(R.id.Sl_mListView);
        yewujindutv = (TextView) v.findViewById(R.id.yewujindutv);
        JDCX_RL = (RelativeLayout) v.findViewById(R.id.JDCX_RL);

        if (Singleton.getInstance().getPerson() != null) {

           Business();
        } else {
            yewujindutv.setText("请先登录");
        }
    }

    /**
     * The click listener passes position minus one, so itemid 0 opens the first bean. A signed-in
     * user is needed here to read CREDITID.
     */
    private void startIntent(int itemid) {
        Intent intent = new Intent(getActivity(), PridaLia.class);
        intent.putExtra("SERIALNO",list.get(itemid).getSERIALNO());
        intent.putExtra("CREDITID", Singleton.getInstance().getPerson().getCREDITID());
        startActivity(intent);
    }

    /**
     * 获取业务申请列表
     */
    private void Business() {
        // A non-null dialog means a request is pending, so repeated triggers send nothing until
        // cancelPD runs. A signed-in user is required, because getUSERID is read from getPerson().
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(getActivity(), false);
            String soap = SoapUtils.readSoap_YWLB(getActivity(),Singleton.getInstance().getPerson().getUSERID());
            new commRunnable(getActivity(), 30000, soap, dialogControl, "获取业务申请列表").SingleSerach();
        }
    }

    private void cancelPD() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;

        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.jinduchaxunfragmentnew_layout, container, false);
        init(v);
        return v;
    }

    /**
     * Hides the empty-state panel, then shows it with the 暂无数据 text when the list is empty. The
     * adapter and list view are set up only on the first call; later calls just push the list.
     * Pull refresh, pull load and auto-load are all switched off here.
     */
    private void OnUi() {
        JDCX_RL.setVisibility(View.GONE);
        if (list.size() == 0) {
            JDCX_RL.setVisibility(View.VISIBLE);
            yewujindutv.setText("暂无数据");
        }
        if (mAdapter == null) {

            mAdapter = new QuasaVanFragmentAdapter(getActivity(), list);
            _mListView.setAdapter(mAdapter);
            _mListView.setOnItemClickListener(new lv_yusuanListOnItemClickListener());
            _mListView.setPullRefreshEnable(false);
            _mListView.setPullLoadEnable(false);
            _mListView.setAutoLoadEnable(false);
            _mListView.setXListViewListener(new MyListener());
            _mListView.setRefreshTime(Comm.getTime());


        } else {

            mAdapter.updateListView(list);

        }
        init1();
    }

    /**
     * Stops the refresh animation only when a pull refresh started it, and clears isResh so that
     * the next pull can run.
     */
    private void init1() {
        if (_mListView != null && isResh) {
            _mListView.stopRefresh();
            isResh = false;

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again and a user is signed in, the list is emptied and
        // reloaded.
        if (Singleton.getInstance().getPerson() != null && (!hidden)) {

            if (list != null && mAdapter != null) {
                list.clear();
                mAdapter.updateListView(list);
            }
            Business();
        }
    }

    /**
     * The host must be MainActivity or the cast throws. The support library's onAttach(Context)
     * calls onAttach(Activity) inside super, so both overloads run on attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((MainActivity)context).setChaXunFragmeOnClickClick(myOnClick);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host activity must implement CallBack, or this cast throws.
        callBackValue = (CallBack) getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 empties the list and resets num without sending a new request. Code 100 asks the
        // host to switch through callBackValue.
        if (resultCode == 1) {


            num = 1;
            if (list != null && mAdapter != null) {
                list.clear();
                mAdapter.updateListView(list);
            }

        } else if (resultCode == 100) {

            callBackValue.SendMessage("切换预约");

        }
    }

    public interface CallBack {
        void SendMessage(String value);
    }
    UserInfo person;

    /**
     * On a parse error the user is told, any pending refresh animation is stopped, and OnUi is not
     * run, so rows added before the error are not shown until the next redraw.
     */
    public void readStringform(String string) {
        try {
            InputStream input = new ByteArrayInputStream(string
                    .getBytes());
            pull2xml(input);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.ToastShow(getActivity(), "获取信息失败");
            init1();
        }
    }

    /**
     * Each APPLYFORM end tag appends one bean to the shared list. If parsing throws partway, the
     * beans already added stay and OnUi is skipped; readStringform tells the user.
     */
    public void pull2xml(InputStream is) throws Exception {
        YeWuLBBean bean1 = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8");//为Pull解释器设置要解析的XML数据
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:

                    break;
                case XmlPullParser.START_TAG:

                    // Inside the result wrapper, start tags are matched by name. A field tag that
                    // comes before any APPLYFORM throws on the still-null bean1.
                    if (!"App_DaiBanLieBiaoResult".equals(parser.getName())) {
                        if ("APPLYFORM".equals(parser.getName())) {
                            bean1 = new YeWuLBBean();

                        }


                        if ("SERIALNO".equals(parser.getName())) {
                            String sERIALNO = parser.nextText();
                            bean1.setSERIALNO(sERIALNO);
                        }

                        if ("CREATEDATE".equals(parser.getName())) {
                            String cREATEDATE = parser.nextText();
                            bean1.setCREATEDATE(cREATEDATE);

                        }
                        if ("APPLYFORMSTATENAME".equals(parser.getName())) {
                            String aPPLYFORMSTATENAME = parser.nextText();

                            bean1.setAPPLYFORMSTATENAME(aPPLYFORMSTATENAME);

                        }


                    }

                    break;
                case XmlPullParser.END_TAG:

                    if ("APPLYFORM".equals(parser.getName())) {
                        // Appended even when the form carried none of the three fields, so each
                        // APPLYFORM in the reply adds one row.
                        list.add(bean1);

                    }
                    break;
            }
            eventType = parser.next();
        }

        Log.e("warn", list.size() + "list");
        // Reached only after the whole document parses without throwing.
        OnUi();
    }

    FormData formData = null;

    private class lv_yusuanListOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Subtracting one maps the list-view position to the list index: tapping position 1
            // opens list.get(0).
            startIntent(position - 1);

        }
    }

    //ListView的上下拉刷新
    public class MyListener implements XListView.IXListViewListener {

        @Override
        public void onRefresh() {
            // A pull while a refresh is pending only stops the animation. Otherwise num is reset,
            // the list is cleared and a reload is sent; isResh stays true until init1 runs after
            // OnUi.
            if (!isResh) {

                num = 1;
                isResh = true;
                if (list != null && mAdapter != null) {
                    list.clear();
                    mAdapter.updateListView(list);
                }
                Business();
            } else {
                _mListView.stopRefresh();
            }

        }

        @Override
        public void onLoadMore() {
            Log.e("warn", isupResh + "isupResh" + isResh + "isResh");
            // Runs only when neither a load nor a refresh is pending. The first call raises num
            // from 1 to 2 and later calls leave it there. The list is not cleared first, so the
            // reply's rows are appended after the existing ones.
            if (!isupResh && !isResh) {
                if (num == 1) {
                    num = num + 1;
                }

                Business();
                isupResh = true;
            }

        }

    }
}
