/*
 * Shows the notices of a single type, passed in as the "more" extra, page by page in a
 * pull-to-refresh list, and opens a notice's detail screen when one is tapped. GetNoticeByType
 * asks the server for page num, ten rows at a time. Its callback hands the rows to OnUi, or calls
 * init1("0") on any failure. OnUi replaces or extends list and refreshes the adapter, while init1
 * stops the list spinners, clears the isResh and isupResh flags and moves num on after a good
 * load-more. MyListener starts requests on pull, and the two flags keep a refresh and a load-more
 * from running at once.
 */
package pellarix;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bean.GongGaoType1;
import bean.GongGaoType3;
import bean.Path;
import bean.TongZhiGongGaoBean;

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

import listadapter.GongGaoTypeLBAdapter;

import okhttp3.OkHttpClient;

import pulltorefresh.widget.XListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import zhuyefragment.TongZhigongGaoXQ1;

/**
 * 更多
 */
public class GongGaoTypeLB extends AppCompatActivity {
    @InjectView(R.id.iv_title_back)
    Button iv_title_back;
    @InjectView(R.id.tv_Maintitle)
    TextView tvMainTitle;
    @InjectView(R.id.btn_add_HuaXiao)
    Button btn_add_HuaXiao;
    @InjectView(R.id.iv_title_back_)
    ImageView iv_title_back_;
    @InjectView(R.id.GGType_XListView)
    XListView _mListView;
    /**
     * Notice type read from the intent: its ID goes into every request and its name is the title.
     * Without it, init sends no request.
     */
    TongZhiGongGaoBean more;
    private MyProgressDialog progressDialog;

    /**
     * Rows on screen and the list the adapter is built on. OnUi either replaces it with a first
     * page or appends a load-more page to it.
     */
    private List<GongGaoType3> list = new ArrayList<>();
    GongGaoTypeLBAdapter mAdapter;
    /**
     * True while a pull-refresh request is out; init1 clears it.
     */
    private boolean isResh = false;
    /**
     * True while a load-more request is out. OnUi uses it to decide whether a page is appended,
     * and init1 to decide whether num moves on.
     */
    private boolean isupResh = false;
    /**
     * Page index sent as pageIndex. Trace: the first load asks for page 1 and leaves num at 1. The
     * first load-more bumps it to 2 and asks for page 2, and on success init1 makes it 3, so the
     * next load-more asks for page 3. A refresh sets it back to 1.
     */
    private int num = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gonggaotypelb_layout);
        // Injection must come before init, which uses the injected views.
        ButterKnife.inject(this);
        init();
    }

    @OnClick({R.id.iv_title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void init() {
        tvMainTitle.setText("");
        btn_add_HuaXiao.setVisibility(View.INVISIBLE);
        iv_title_back_.setImageResource(R.mipmap.fanhui);
        // Set now, so a pull reloads even when the first page holds no notice.
        _mListView.setXListViewListener(new MyListener());
        if (getIntent().getSerializableExtra("more") != null) {
            more = (TongZhiGongGaoBean) getIntent().getSerializableExtra("more");
            tvMainTitle.setText(more.getName());
            GetNoticeByType();
        }

    }

    /**
     * 获取通知公告列表
     */
    private void GetNoticeByType() {
        // Each request makes a new progress dialog, and every callback path cancels it.
        progressDialog = new MyProgressDialog(this, false);
        // A new client and Retrofit are built for each request. Connect, read and write each time
        // out after 60 seconds, which ends in onFailure.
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
        Map<String, String> maps = new HashMap<>();
        // The page size stays "10". OnUi and init1 compare row counts with the same 10, so change
        // them together.
        maps.put("pageIndex", String.valueOf(num));
        maps.put("pageSize", "10");
        maps.put("type", more.getID());
        Call<GongGaoType1> call = request.GetNoticeByType(maps);
        call.enqueue(new Callback<GongGaoType1>() {
            @Override
            public void onResponse(Call<GongGaoType1> call, Response<GongGaoType1> response) {
                Comm.cancelDialog(progressDialog);
                // Only msgCode "1" counts as success. Any other code shows the server's msg, and a
                // missing body or code shows a generic error; each of these ends in init1("0").
                if (response != null && response.body() != null && response.body().getMsgCode() != null) {
                    if (response.body().getMsgCode().equals("1")) {
                        Log.e("warn", "成功");
                        if (response.body().getData() != null && response.body().getData().getNoticeItemList() != null) {
                            // An empty page still goes through init1("0"), which stops the spinner
                            // without advancing num; there is no page after it.
                            if (response.body().getData().getNoticeItemList().size() == 0) {
                                Comm.ToastUtils(GongGaoTypeLB.this, getResources().getString(R.string.notData));
                                init1("0");
                                _mListView.setPullLoadEnable(false);
                            } else {
                                OnUi(response.body().getData().getNoticeItemList());
                            }
                        } else {
                            init1("0");
                        }
                    } else {
                        Comm.ToastUtils(GongGaoTypeLB.this, response.body().getMsg());
                        init1("0");
                    }
                } else {
                    Comm.ToastUtils(GongGaoTypeLB.this, getResources().getString(R.string.getInformationError));
                    init1("0");
                }
            }

            @Override
            public void onFailure(Call<GongGaoType1> call, Throwable t) {
                // Network errors and timeouts end here. num is not moved on, so the next load-more
                // asks for the same page again: a load-more from num 1 leaves num at 2 and retries
                // page 2.
                Comm.cancelDialog(progressDialog);
                init1("0");
                Comm.ToastUtils(GongGaoTypeLB.this, getResources().getString(R.string.netError));
            }
        });
    }

    /**
     * UI界面
     */
    private void OnUi(List<GongGaoType3> oList) {
        // For a first load or a refresh, the response's list itself becomes list. For a load-more,
        // list is kept and the new rows go on its end.
        if (!isupResh) {
            list = oList;
        }
        // The adapter and item listener are set up once, on the first non-empty response (the
        // refresh listener, set in init, again). Load-more starts off and init1 then decides by
        // row count.
        if (mAdapter == null) {
            mAdapter = new GongGaoTypeLBAdapter(this, list);
            _mListView.setAdapter(mAdapter);
            _mListView.setOnItemClickListener(new lv_yusuanListOnItemClickListener());
            _mListView.setPullRefreshEnable(true);
            _mListView.setPullLoadEnable(false);
            _mListView.setAutoLoadEnable(false);
            _mListView.setXListViewListener(new MyListener());
            _mListView.setRefreshTime(Comm.getTime());
        } else {
            // With the adapter already set, a load-more appends here. A refresh has already
            // swapped list above, so updateListView just shows the new contents.
            if (isupResh && !isResh) {
                if (list != null) {
                    list.addAll(oList);
                }
            }
            mAdapter.updateListView(list);
        }
        // Passing "1" marks success, so a pending load-more moves num on. A page shorter than
        // the page size is the last one.
        init1("1");//跟新加载
        if (oList.size() < 10) {
            _mListView.setPullLoadEnable(false);
        }
    }

    /**
     * action "1" means rows arrived and lets a load-more advance num. Every failure path passes
     * "0", which only stops the spinners and resets the load-more switch.
     */
    private void init1(String action) {
        if (_mListView != null) {
            if (isResh) {
                _mListView.stopRefresh();
                isResh = false;
            }
            if (isupResh) {
                _mListView.stopLoadMore();
                isupResh = false;
                if (action.equals("1")) {
                    num += 1;
                }
            }
            // Load-more is offered only while the whole list holds at least 10 rows, the page
            // size (OnUi and an empty page turn it off after the last page).
            if (list != null && list.size() < 10) {
                _mListView.setPullLoadEnable(false);
            } else {
                _mListView.setPullLoadEnable(true);
            }
        }
    }

    /**
     * Opens the detail screen with the tapped notice as the "item" extra.
     */
    private class lv_yusuanListOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(GongGaoTypeLB.this, TongZhigongGaoXQ1.class);
            // position - 1 assumes one header row sits before the items.
            intent.putExtra("item", list.get(position - 1));
            startActivity(intent);
        }
    }

    //上拉、下拉更新接口
    public class MyListener implements XListView.IXListViewListener {
        @Override
        public void onRefresh() {
            // Ignored while either request is out, so a pull during a load-more starts nothing.
            if (!isResh && !isupResh) {
                num = 1;
                isResh = true;
                if (list != null && mAdapter != null) {
                    // Rows are cleared at once so the old pages don't show while page 1 loads.
                    // OnUi then replaces list with the new page.
                    list.clear();
                    mAdapter.updateListView(list);
                }
                GetNoticeByType();
            }
        }

        @Override
        public void onLoadMore() {
            Log.e("warn", isupResh + "isupResh" + isResh + "isResh");
            // Ignored during a refresh or another load-more.
            if (!isupResh && !isResh) {
                // Only the first load-more needs the bump from 1 to 2. Later ones find num already
                // moved on by init1.
                if (num == 1) {
                    num = num + 1;
                }
                GetNoticeByType();
                isupResh = true;
            }
        }
    }

}
