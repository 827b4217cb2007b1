/*
 * Lists the video consultation records of the user passed as the "person" extra. init sets up the
 * header, registers the pull-to-refresh listener and starts QueryVideoCallRecord. That method
 * sends the user's credit id asynchronously through Retrofit, and its callback either renders the
 * returned list through OnUi or shows a toast. Every callback path ends in init1, which stops a
 * running pull refresh. The isResh flag is shared by MyListener.onRefresh and init1: a pull sets
 * it, which blocks overlapping refreshes, and it is cleared only when a response or a failure
 * arrives.
 */
package pellarix;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bean.Path;
import bean.ShiPinZiXunBean;
import bean.ShiPinZiXunBeanChild;
import bean.UserInfo;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import esri.com.fangchan.R;

import mimelin.Comm;
import mimelin.MyProgressDialog;

import interfaceview.Project_Interface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import listadapter.ZiXunJiLuAdapter;

import okhttp3.OkHttpClient;

import pulltorefresh.widget.XListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ZiXunJiLu extends AppCompatActivity {

    private UserInfo person;

    /**
     * Starts empty, so onRefresh never meets a null list before the first load. It is replaced by
     * the response's list on each non-empty result.
     */
    private List<ShiPinZiXunBeanChild> list = new ArrayList<>();
    private ZiXunJiLuAdapter mAdapter;

    @InjectView(R.id.ZXHistory_mXListView)
    XListView _mListView;

    @InjectView(R.id.iv_title_back_)
    ImageView iv_title_back_;

    @InjectView(R.id.iv_title_back)
    Button iv_title_back;

    @InjectView(R.id.btn_add_HuaXiao)
    Button btn_add_HuaXiao;

    @InjectView(R.id.tv_Maintitle)
    TextView tvMainTitle;

    /**
     * True from the start of a pull refresh until its request completes.
     */
    private boolean isResh = false;
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zixunjilu_layout);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        tvMainTitle.setText("咨询历史");
        btn_add_HuaXiao.setVisibility(View.INVISIBLE);
        // The "person" extra is required; its credit id is the only request parameter of
        // QueryVideoCallRecord.
        person = (UserInfo) getIntent().getSerializableExtra("person");
        iv_title_back_.setImageResource(R.mipmap.fanhui);
        // Set now, so a pull reloads even when the first answer holds no record.
        _mListView.setXListViewListener(new MyListener());
        QueryVideoCallRecord();
    }

    @OnClick({ R.id.iv_title_back })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    private void QueryVideoCallRecord() {
        // Each request stores a new dialog in this field. Both callbacks then pass that same field
        // to Comm.cancelDialog.
        progressDialog = new MyProgressDialog(this,false);
        // Every request builds its own client, with 60-second connect, read and write timeouts,
        // and a Retrofit instance that parses the JSON body with Gson.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Path.get_basePath())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Project_Interface request = retrofit.create(Project_Interface.class);
        Map<String, String> params = new HashMap<>();
        params.put("idCard", person.getCREDITID());
        Call<ShiPinZiXunBean> call = request.QueryVideoCallRecord(params);
        // enqueue returns at once. On Android, Retrofit runs these callbacks on the main thread,
        // so they may update views and the isResh flag directly.
        call.enqueue(new Callback<ShiPinZiXunBean>() {
            @Override
            public void onResponse(Call<ShiPinZiXunBean> call, Response<ShiPinZiXunBean> response) {
                Comm.cancelDialog(progressDialog);
                // A missing response, body or message code counts as a fetch error. Only the code
                // "1" counts as success; any other code shows the server's own message.
                if (response != null && response.body() != null && response.body().getMsgCode() != null) {
                    if (response.body().getMsgCode().equals("1")) {
                        if (response.body().getData() != null) {
                            // An empty result shows a toast and ends a running refresh; list and
                            // the adapter keep their previous content.
                            if (response.body().getData().size() == 0) {
                                Comm.ToastUtils(ZiXunJiLu.this, getResources().getString(R.string.notData));
                                init1();
                            } else {
                                // list now refers to the returned list. OnUi hands it to the
                                // adapter, either when creating it or through updateListView.
                                list = response.body().getData();
                                OnUi();
                            }
                        } else {
                            init1();
                        }
                    } else {
                        Comm.ToastUtils(ZiXunJiLu.this, response.body().getMsg());
                        init1();
                    }
                } else {
                    Comm.ToastUtils(ZiXunJiLu.this, getResources().getString(R.string.getInformationError));
                    init1();
                }
            }

            @Override
            public void onFailure(Call<ShiPinZiXunBean> call, Throwable t) {
                Comm.cancelDialog(progressDialog);
                // On a failed request the refresh spinner stops first, then the network-error
                // toast appears; the list keeps whatever it held.
                init1();
                Comm.ToastUtils(ZiXunJiLu.this, getResources().getString(R.string.netError));
            }
        });
    }

    private void OnUi() {
        // The first successful load creates the adapter and configures the list: pull-to-refresh
        // on, load-more and auto-load off (the refresh listener, set in init, again). Later loads
        // only hand the new list to the existing adapter.
        if (mAdapter == null) {
            mAdapter = new ZiXunJiLuAdapter(ZiXunJiLu.this, list);
            _mListView.setAdapter(mAdapter);
            _mListView.setOnItemClickListener(new lv_yusuanListOnItemClickListener());
            _mListView.setPullRefreshEnable(true);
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
     * On the first load isResh is false, so nothing happens. After a pull it is true: stopRefresh
     * ends the spinner, and the reset to false lets the next pull start a new request.
     */
    private void init1() {
        if (_mListView != null) {
            if (isResh) {
                _mListView.stopRefresh();
                isResh = false;
            }
        }
    }
    /**
     * Item clicks are accepted but do nothing.
     */
    private class lv_yusuanListOnItemClickListener implements
            android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

        }
    }

    /**
     * Handles the list's pull gestures: pull-to-refresh reloads the records, and load-more is left
     * empty.
     */
    public class MyListener implements XListView.IXListViewListener {
        @Override
        public void onRefresh() {
            // A second pull while a request is pending is ignored. For example, pull, pull again
            // before the answer arrives, and only one request is sent.
            if (!isResh) {
                isResh = true;
                // The list and the adapter are emptied before the request, so a pull that returns
                // no records leaves the screen empty rather than showing the old rows. Before the
                // first successful load the adapter is null, and only the request runs.
                if (list != null) {
                    if (mAdapter != null) {
                        list.clear();
                        mAdapter.updateListView(list);
                    }
                }
                QueryVideoCallRecord();
            }
        }

        @Override
        public void onLoadMore() {
        }
    }
}
