/*
 * Shows a pullable list of records fetched by a POST request, and opens a form activity filled
 * with the tapped record's fields. The first load runs once per view, from onViewCreated or when
 * the fragment becomes visible, through lazyLoad and loadData. loadData sets up the adapter, the
 * pull listeners and the item clicks, while getdata queues the request. Each response goes through
 * parseZhanbanView into zhanbanViewEntity, which the adapter reads for both its count and its
 * rows. Pulls call getdata again after a delay on the handler. onDestroyView resets the load
 * flags, clears pending runs, cancels tagged requests and detaches the cached view.
 */
package com.example.achcoasystemad.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.achcoasystemad.Activity.Base.LoginPageActivity;
import com.example.achcoasystemad.Activity.Zhanban.ZhanbanFormActivity;
import com.example.achcoasystemad.Entity.Zhanban.ZhanbanViewEntity;
import com.example.achcoasystemad.R;
import com.example.achcoasystemad.Utils.F;
import com.example.achcoasystemad.Utils.HttpUtil;
import com.example.achcoasystemad.Utils.Services_Interface;
import com.example.achcoasystemad.Utils.ToastUtil;
import com.example.achcoasystemad.View.XListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//占板签收单
public class Fragment_Zhanban  extends BaseFragment implements XListView.IXListViewListener{
    private MyAdapter adapter;

    /**
     * The view is kept across view recreations: onCreateView inflates only while this is null, and
     * onDestroyView removes it from its parent so the same object can be returned and attached
     * again.
     */
    View view=null;

    /**
     * Holds the last parsed response; getCount, getView and the item click all read rows from
     * here, so each response delivered to onResponse replaces what the list shows.
     */
    private ZhanbanViewEntity zhanbanViewEntity;
    private ProgressDialog proDialog;
    private RequestQueue requestQueue;
    /**
     * Reused by every request; getdata puts the same two keys each time, so each call overwrites
     * the previous values.
     */
    Map<String, Object> map = new HashMap<>();
    @BindView(R.id.tv_selview)
    XListView tvSelview;

    Unbinder unbinder;
    public  static  final String EXTRA_MESSAGE="Fragment_Zhanban";
    /**
     * mIsPrepare is true between onViewCreated and onDestroyView; mIsFirstLoad is cleared when a
     * load starts and set again when the view is destroyed.
     */
    private boolean mIsPrepare = false;
    private boolean mIsVisible = false;
    private boolean mIsFirstLoad = true;


    /**
     * The arguments are an empty Bundle, and nothing in this class reads them.
     */
    public static Fragment_Zhanban newInstance() {
        Fragment_Zhanban fragment = new Fragment_Zhanban();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.layout_fragment_xlistview, container, false);
        }
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before lazyLoad, because loadData uses tvSelview.
        unbinder = ButterKnife.bind(this, view);
        mIsPrepare=true;
        lazyLoad();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible calls lazyLoad, which loads only if the view is already bound and
        // nothing has loaded for it yet; otherwise onViewCreated does the load.
        if (isVisibleToUser) {
            mIsVisible = true;
            lazyLoad();
        } else {
            mIsVisible = false;
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads once the view is bound, and only once per view: onDestroyView sets mIsFirstLoad
        // back to true for the next view.
        if (!mIsPrepare || !mIsFirstLoad) {
            return;
        }
        mIsFirstLoad = false;
        loadData();
    }

    private void loadData() {
        // getdata is asynchronous; the adapter below exists before the response arrives, because
        // parseZhanbanView calls adapter.setData.
        getdata();
        // onRefresh and onLoadMore post to this handler, so pulls depend on loadData having run
        // first.
        handler=new Handler();
        adapter = new MyAdapter();
        tvSelview.setAdapter(adapter);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Both the header pull and the footer load are enabled; the listener set next routes them
        // to onRefresh and onLoadMore.
        tvSelview.setPullRefreshEnable(true);
        tvSelview.setPullLoadEnable(true);
        tvSelview.setXListViewListener(this);
        tvSelview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), ZhanbanFormActivity.class);
                // The extra key is the literal "EXTRA_MESSAGE", and its value is this class's
                // constant.
                intent.putExtra("EXTRA_MESSAGE",EXTRA_MESSAGE);
                // Rows are indexed at position - 1, so a tap at position 1 opens checkitems item
                // 0; every extra below reads that same item.
                intent.putExtra("inspectdate",zhanbanViewEntity.getCheckitems().get(position-1).getInspectdate());
                intent.putExtra("applyman",zhanbanViewEntity.getCheckitems().get(position-1).getApplyman());
                intent.putExtra("customercode",zhanbanViewEntity.getCheckitems().get(position-1).getCustomercode());
                intent.putExtra("customername",zhanbanViewEntity.getCheckitems().get(position-1).getCustomername());
                intent.putExtra("vehiclenumber",zhanbanViewEntity.getCheckitems().get(position-1).getVehiclenumber());
                intent.putExtra("customerusageqty",zhanbanViewEntity.getCheckitems().get(position-1).getCustomerusageqty());
                intent.putExtra("qualifiedqty",zhanbanViewEntity.getCheckitems().get(position-1).getQualifiedqty());
                intent.putExtra("damagedqty",zhanbanViewEntity.getCheckitems().get(position-1).getDamagedqty());
                intent.putExtra("rejectedqty",zhanbanViewEntity.getCheckitems().get(position-1).getRejectedqty());
                intent.putExtra("attachedimage",zhanbanViewEntity.getCheckitems().get(position-1).getAttachedimage());

                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsFirstLoad= true;
        mIsPrepare=false;
        mIsVisible=false;
        // A pull's pending run and the requests still under way end with the view.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (requestQueue != null) {
            // cancelAll(this) matches the tag set in getdata; the queue is then stopped and
            // dropped, so the next getdata builds a new one.
            requestQueue.cancelAll(this);
            requestQueue.stop();
            requestQueue = null;
        }
        // Detaching the cached view from its container lets onCreateView hand the same object back
        // later.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Shared budget for refresh and load-more: each run decrements it and only the first 19 runs
     * fetch; later runs only stop the header or footer.
     */
    private  int NUM = 20;
    /**
     * Created in loadData; onDestroyView clears its pending runs but keeps the instance.
     */
    private  Handler handler;
    @Override
    public void onRefresh() {
        // The run fires two seconds after the pull, and stopRefresh comes first so the header
        // closes whether or not a fetch follows; for example, with NUM at 1 the run makes it 0,
        // closes the header and fetches nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NUM--;
                tvSelview.stopRefresh();
                if (NUM>0) {
                    getdata();
                    Date date = new Date(System.currentTimeMillis());
                    // Formats the current time as hour and minute, for example "14:05", and shows
                    // it as the last refresh time.
                    String t = new SimpleDateFormat("HH:mm").format(date);
                    tvSelview.setRefreshTime(t);
                    ToastUtil.show(getContext(), getString(R.string.xlistview_header_end));
                }
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // This uses the same NUM as onRefresh, so refreshes and load-mores share 19 fetches in
        // total; for example, 10 refreshes and then 9 load-mores take NUM from 20 down to 1, and
        // the next pull of either kind fetches nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NUM--;
                tvSelview.stopLoadMore();
                if (NUM>0) {
                    getdata();
                    ToastUtil.show(getContext(), getString(R.string.xlistview_header_end));
                }
            }
        }, 2000);
    }
    /**
     * setData stores the list and notifies the view, but the count and the rows come from the
     * fragment's zhanbanViewEntity, which parseZhanbanView has already replaced by the time
     * setData runs.
     */
    private class MyAdapter extends BaseAdapter {

        List<ZhanbanViewEntity.CheckitemsDTO> checkitems;

        public void setData(List<ZhanbanViewEntity.CheckitemsDTO> checkitems) {
            this.checkitems=checkitems;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Only code 1 shows rows; for example, a response with code 9 that still carries items
            // counts 0 rows.
            if(zhanbanViewEntity==null||zhanbanViewEntity.getCheckitems() == null|| zhanbanViewEntity.getCode()!=1){
                return 0;
            }else{
                return zhanbanViewEntity.getCheckitems().size();}
        }

        @Override
        public Object getItem(int position) {
            // Item clicks do not use getItem or getItemId; they read zhanbanViewEntity by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated only when no recycled view is passed in; the holder stored as the
            // tag keeps the found TextViews, so reused rows skip findViewById.
            if (convertView==null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_fragmentform_itemsignzb,null);
                holder.rl1_tvleft = convertView.findViewById(R.id.rl1_tvleft);
                holder.rl1_tvcenter = convertView.findViewById(R.id.rl1_tvcenter);
                holder.rl1_tvright = convertView.findViewById(R.id.rl1_tvright);
                holder.rl1_tvcount = convertView.findViewById(R.id.rl1_tvcount);
                holder.rl2_tvleft = convertView.findViewById(R.id.rl2_tvleft);
                holder.rl2_tvcenter = convertView.findViewById(R.id.rl2_tvcenter);
                holder.rl2_tvright = convertView.findViewById(R.id.rl2_tvright);
                holder.rl2_tvcount = convertView.findViewById(R.id.rl2_tvcount);
                holder.rl3_tvleft = convertView.findViewById(R.id.rl3_tvleft);
                holder.rl3_tvcenter = convertView.findViewById(R.id.rl3_tvcenter);
                holder.rl3_tvright = convertView.findViewById(R.id.rl3_tvright);
                holder.rl3_tvcount = convertView.findViewById(R.id.rl3_tvcount);
                holder.rl4_tvleft = convertView.findViewById(R.id.rl4_tvleft);
                holder.rl4_tvright = convertView.findViewById(R.id.rl4_tvright);
                holder.rl4 = convertView.findViewById(R.id.rl4);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            } if (zhanbanViewEntity!=null){
                // Each of the first three rows pairs a fixed label and a value on the left with a
                // quantity label and count on the right, all taken from checkitems at this
                // position; the fourth row has one label and one value.
                holder.rl1_tvleft.setText("单号:");
                holder.rl1_tvcenter.setText(zhanbanViewEntity.getCheckitems().get(position).getFrmno());
                holder.rl1_tvright.setText("使用数量:");
                holder.rl1_tvcount.setText(String.valueOf(zhanbanViewEntity.getCheckitems().get(position).getCustomerusageqty()));
                holder.rl2_tvleft.setText("录入日期:");
                holder.rl2_tvcenter.setText(zhanbanViewEntity.getCheckitems().get(position).getInspectdate());
                holder.rl2_tvright.setText("合格数量:");
                holder.rl2_tvcount.setText(String.valueOf(zhanbanViewEntity.getCheckitems().get(position).getQualifiedqty()));
                holder.rl3_tvleft.setText("车牌号码:");
                holder.rl3_tvcenter.setText(zhanbanViewEntity.getCheckitems().get(position).getVehiclenumber());
                holder.rl3_tvright.setText("破损数量:");
                holder.rl3_tvcount.setText(String.valueOf(zhanbanViewEntity.getCheckitems().get(position).getDamagedqty()));
                holder.rl4_tvleft.setText("客户名称:");
                holder.rl4_tvright.setText(zhanbanViewEntity.getCheckitems().get(position).getCustomername());
            }
            return convertView;
        }
        class ViewHolder{
            TextView rl1_tvleft;
            TextView rl1_tvcenter;
            TextView rl1_tvright;
            TextView rl1_tvcount;
            TextView rl2_tvleft;
            TextView rl2_tvcenter;
            TextView rl2_tvright;
            TextView rl2_tvcount;
            TextView rl3_tvleft;
            TextView rl3_tvcenter;
            TextView rl3_tvright;
            TextView rl3_tvcount;
            TextView rl4_tvleft;
            TextView rl4_tvright;
            RelativeLayout rl4;
        }
    }
    /**
     * Each call shows a new progress dialog, in place of one still showing, and uses the view's
     * one request queue; mobile and token are read from F on every call.
     */
    public void getdata() {
        map.put("mobile", F.phone);
        map.put("token", F.token);

        //数据加载中...
        if (proDialog != null) {
            proDialog.dismiss();
        }
        // The dialog has an empty title and is dismissed by either listener below, or again in
        // parseZhanbanView.
        proDialog = ProgressDialog.show(getContext(), "","数据加载中");
        //1.创建RequestQueue对象
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        // 2.创建StringRequest对象
        StringRequest request = new StringRequest(Request.Method.POST, HttpUtil.getRequestUrl(Services_Interface.checkPalletMForDutyMan,map), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //取消数据显示框显示
                proDialog.dismiss();
                parseZhanbanView(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                proDialog.dismiss();
                ToastUtil.show(getContext(), getString(R.string.network_unavailable1));
            }
        });

        // The timeout is 20000 ms with zero retries and a backoff multiplier of 1.0, so a failed
        // or slow request reaches the error listener after a single attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        // This tag pairs with cancelAll(this) in onDestroyView.
        request.setTag(this);
        //3.将StringRequest对象添加到RequestQueue中
        requestQueue.add(request);
    }

    private void parseZhanbanView(String jsonData) {
        Gson gson = new Gson();
        // Gson returns null for an empty response body, in which case getCode below throws.
        zhanbanViewEntity = gson.fromJson(jsonData, ZhanbanViewEntity.class);
        // Code 9 opens the re-login dialog, and any other code except 1 only dismisses the
        // progress dialog.
        if (zhanbanViewEntity.getCode()!=1) {
            if (zhanbanViewEntity.getCode() == 9) {
                proDialog.dismiss();
                showdialog(getActivity());
            }else {
                proDialog.dismiss();
            }
        }
        // setData is reached for every code, and getCount returns 0 unless the code is 1, so any
        // other code empties the list.
        adapter.setData(zhanbanViewEntity.getCheckitems());
    }

    /**
     * The dialog has a single confirm button, which closes it and starts LoginPageActivity from
     * this fragment.
     */
    public void showdialog(Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("异地登录提醒");
        builder.setMessage("账号在其他设备登录，请重新登录！");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(activity, LoginPageActivity.class);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

}
