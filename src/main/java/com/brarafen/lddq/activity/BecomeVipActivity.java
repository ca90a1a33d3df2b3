/*
 * Extends the base VIP screen with a three-column grid of server plans placed before its own
 * content and a login link after it. The plans load from ServerApi on create, and the first one
 * becomes selectedMember. buy sends that plan's memberType with the inherited payType to
 * createOrder, then passes the order result, or null on error, to VipPackageActivity$3's onOrder.
 */
package com.brarafen.lddq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.adapter.VipAdapter;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.net.interceptors.OnResponseListener;
import com.hhjz.adlib.vip.VipPackageActivity;
import com.hhjz.adlib.vip.VipPackageActivity$3;
import com.svkj.lib_trackz.bean.BuyResultBean;
import com.svkj.lib_trackz.bean.MemberBean;

import java.util.ArrayList;
import java.util.List;

import app.listener.EmptyResultCallback;
import app.listener.VipItemClickListener;
import app.util.AppUtils;

/** Membership offers: the server's plans above the SDK's pay choice; buying orders at the server and pays through the SDK. */
public class BecomeVipActivity extends VipPackageActivity {
    public static int initialPosition;
    public VipAdapter vipAdapter;
    public List<MemberBean> members = new ArrayList<>();
    public MemberBean selectedMember;
    /**
     * Starts LoginActivity for a result, which EmptyResultCallback receives.
     */
    public ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), EmptyResultCallback.INSTANCE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("开通会员");
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        vipAdapter = new VipAdapter(members);
        vipAdapter.onItemClickListener = new VipItemClickListener(this);
        list.setAdapter(vipAdapter);
        // Index 0 puts the grid before the views the base screen already placed in root.
        root.addView(list, 0);
        TextView login = new TextView(this);
        login.setText("账号登录购买套餐");
        // The toPay extra tells LoginActivity that the caller wants payment after login.
        login.setOnClickListener(v -> launcher.launch(new Intent(this, LoginActivity.class).putExtra("toPay", true)));
        root.addView(login);
        ServerApi.getMemberList(new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // The grid's adapter was built on this same list, so adding to it and notifying is
                // enough to show the plans.
                members.addAll((List<MemberBean>) data);
                // The first plan is preselected, so buy works without a tap on the grid.
                selectedMember = members.get(0);
                vipAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String msg, String body) {
                AppUtils.showToast(BecomeVipActivity.this, "获取会员套餐失败");
            }
        });
    }

    @Override
    public void buy() {
        // Nothing happens until the plan list has loaded.
        if (selectedMember == null) return;
        ServerApi.createOrder(selectedMember.memberType, payType, new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                new VipPackageActivity$3(BecomeVipActivity.this).onOrder((BuyResultBean) data);
            }

            @Override
            public void onError(String code, String msg, String body) {
                // A failed order still reaches onOrder, with null in place of the result.
                new VipPackageActivity$3(BecomeVipActivity.this).onOrder(null);
            }
        });
    }
}
