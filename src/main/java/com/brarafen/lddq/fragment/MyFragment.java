/*
 * Builds the profile screen: name, avatar, member status, an upgrade button, a history count, an
 * ad slot and shortcut buttons. updateUserView reads the cached user from MyApplication and picks
 * a no-user, visitor, test-user or logged-in layout, while updateCounts totals the two stored
 * histories. Both run when the view is created and again in onResume, which also asks the server
 * for fresh user info, and an EB_UpdateUserInfo event reruns updateUserView on the main thread.
 * Views are bound by ButterKnife in onCreateView and released in onDestroy along with the EventBus
 * registration.
 */
package com.brarafen.lddq.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.R;
import com.hhjz.adlib.login.LoginLauncher;
import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.activity.LoginByWxActivity;
import com.brarafen.lddq.activity.MyCollectActivity;
import com.brarafen.lddq.activity.MyRingActivity;
import com.brarafen.lddq.activity.SettingActivity;
import com.brarafen.lddq.bean.EB_UpdateUserInfo;
import com.brarafen.lddq.bean.MediaDetailsInfo;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.net.ServerApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.main.callback.LoginResultHandler;
import app.main.callback.UserInfoCallback;
import app.util.AppUtils;
import app.main.base.util.AppUtils2;
import app.main.core.util.PlayStateHelper;
import app.main.core.util.VipStatusUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends Fragment {

    public static final int DEFAULT_INT = 0;

    /**
     * Both labels get the same total, wallpaper history size plus music history size with a null
     * list counted as 0; for 3 wallpapers and 2 songs each shows 5. Writes to bound views, so it
     * must run after binding.
     */
    public void updateCounts() {
        ArrayList<MediaDetailsInfo> wallpaperHistory = AppUtils2.getWallpaperHistory(getActivity());
        ArrayList<MusicBean> musicHistory = AppUtils2.getMusicHistory(getActivity());

        int size = (wallpaperHistory != null ? wallpaperHistory.size() : 0) + (musicHistory != null ? musicHistory.size() : 0);

        tv_downloadCount.setText(size + "");
        tv_near.setText(size + "");
    }

    /**
     * Re-reads MyApplication.getUserInfo() for each check. A non-visitor's name falls back from
     * the test-account label to nickname to phone number and stays unchanged if all are empty. The
     * status line is set for every cached user afterwards, so a test user shows the lifetime label
     * with or without membership.
     */
    @SuppressLint("SetTextI18n")
    public final void updateUserView() {
        if (MyApplication.getUserInfo() != null) {
            if (!MyApplication.getUserInfo().isVisitor()) {

                if (MyApplication.getUserInfo().isTestUser()) {
                    tv_nickName.setText("测试账号");
                } else if (!TextUtils.isEmpty(MyApplication.getUserInfo().getNikeName())) {
                    tv_nickName.setText(MyApplication.getUserInfo().getNikeName());
                } else if (!TextUtils.isEmpty(MyApplication.getUserInfo().getPhoneNo())) {
                    tv_nickName.setText(MyApplication.getUserInfo().getPhoneNo());
                }
                AppUtils.loadImage(getContext(), MyApplication.getUserInfo().getIconPath(), img_head);
                // With the ad switch off the upgrade button is hidden whatever the membership.
                if (!HHADSDK.getAllSwitch(requireContext()))
                    rl_becomeVip.setVisibility(View.GONE);
                else {
                    long memberEnd = MyApplication.getUserInfo().getMemberEnd();
                    System.out.println("VIPTime:" + memberEnd);
                    // The button hides only when memberEnd lies more than 1,576,800,000,000 ms
                    // past now: the ternary then yields the lifetime label and equals matches,
                    // while any nearer date formats as yyyy-MM-dd, never matches, and the button
                    // shows.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    // 到期时间在50年之后视为终生会员
                    rl_becomeVip.setVisibility("终生会员".equals(System.currentTimeMillis() + 1576800000000L < memberEnd ? "终生会员" : format.format(new Date(memberEnd))) ? View.GONE : View.VISIBLE);
                }
            } else {
                img_head.setImageResource(R.drawable.touxiang);
                // TextUtils.isEmpty covers both null and empty, so the guest label then appears
                // without a uuid.
                tv_nickName.setText("游客" + (TextUtils.isEmpty(MyApplication.getUserInfo().getUserUuid()) ? "" : MyApplication.getUserInfo().getUserUuid()));

                if (!HHADSDK.getAllSwitch(requireContext()))
                    rl_becomeVip.setVisibility(View.GONE);
                else
                    rl_becomeVip.setVisibility(View.VISIBLE);
            }

            if (MyApplication.getUserInfo().isVip(getContext())) {
                if (MyApplication.getUserInfo().isTestUser())
                    tvVipStatus.setText("终生会员");
                else
                    tvVipStatus.setText("会员有效期至：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(MyApplication.getUserInfo().getMemberEnd())));
            } else {
                if (MyApplication.getUserInfo().isTestUser())
                    tvVipStatus.setText("终生会员");
                else
                    tvVipStatus.setText("暂未开通会员");
            }

        } else {
            // With no cached user the guest defaults show, and the upgrade button follows the ad
            // switch alone.
            img_head.setImageResource(R.drawable.touxiang);
            tv_nickName.setText("游客");

            tvVipStatus.setText("暂未开通会员");

            if (!HHADSDK.getAllSwitch(requireContext()))
                rl_becomeVip.setVisibility(View.GONE);
            else
                rl_becomeVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set by ButterKnife.bind in onCreateView and used by onDestroy to release the views.
     */
    public Unbinder unbinder;
    /**
     * This and the bound fields below stay null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.btn_super_vip)
    public ImageView rl_becomeVip;
    @BindView(R.id.iv_head)
    public ImageView img_head;
    @BindView(R.id.tv_nickName)
    public TextView tv_nickName;
    @BindView(R.id.tv_vip_status)
    public TextView tvVipStatus;
    @BindView(R.id.ad_container)
    public FrameLayout frameLayout;
    @BindView(R.id.group_vip)
    public Group vipGroup;

    @BindView(R.id.tv_download)
    public TextView tv_downloadCount;
    @BindView(R.id.tv_collect)
    public TextView tv_collectCount;
    @BindView(R.id.tv_near)
    public TextView tv_near;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my, null);

        // Binding comes first because every later step in this method writes to bound views.
        unbinder = ButterKnife.bind(this, v);
        // Paired with the unregister in onDestroy; a view built again keeps the one registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        // Hides both the upgrade button and the VIP group; updateUserView repeats the rule for the
        // button alone on each refresh.
        if (!HHADSDK.getAllSwitch(requireContext())) {
            rl_becomeVip.setVisibility(View.GONE);
            vipGroup.setVisibility(View.GONE);
        }

        updateUserView();

        updateCounts();

        PlayStateHelper.showAd(getContext(), frameLayout, 1);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound views and stops EventBus delivery, matching the bind and register in
        // onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so updateUserView can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateUserInfo event) {
        updateUserView();
    }

    /**
     * A field initializer registers during construction, before the fragment is created, as the
     * AndroidX result API requires; LoginResultHandler.INSTANCE receives the result.
     */
    public ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), LoginResultHandler.INSTANCE);

    @OnClick({R.id.btn_super_vip, R.id.btn_more, R.id.part_1, R.id.part_2, R.id.part_3, R.id.tv_login_by_icaim, R.id.img_user, R.id.layout_blank})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_login_by_icaim:
                // Opens the login screen only with no cached user or for a visitor; for a
                // logged-in user the tap does nothing.
                if (MyApplication.getUserInfo() == null || MyApplication.getUserInfo().isVisitor()) {
                    new LoginLauncher(getActivity()).launcherLoginByWx(loginLauncher, LoginByWxActivity.class);
                }
                break;
            case R.id.btn_super_vip: {
                // Members get a toast and return early; others reach the purchase flow only when
                // the ad switch is on.
                if (VipStatusUtils.isVip(requireContext())) {
                    AppUtils.showToast(getActivity(), "您已是会员！");
                    return;
                }
                FragmentActivity activity = getActivity();
                if (HHADSDK.getAllSwitch(activity))
                    PlayStateHelper.launch(activity, loginLauncher);
                break;
            }
            case R.id.part_1:
                // part_1 opens the collection screen with the history flag false; part_2 and
                // part_3 both pass true, and all three pass 0.
                MyCollectActivity.launch(getActivity(), 0, false);
                break;
            case R.id.part_2:
                MyCollectActivity.launch(getActivity(), 0, true);
                break;
            case R.id.part_3:
                MyCollectActivity.launch(getActivity(), 0, true);
                break;
            case R.id.btn_more:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.img_user: {
                Context context = requireContext();
                context.startActivity(new Intent(context, MyRingActivity.class));
            }
            break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the cached user first, then asks the server with a UserInfoCallback bound to this
        // fragment; counts are reread from storage on every resume.
        updateUserView();

        ServerApi.getUserInfo(AppUtils2.getUserId(getActivity()), new UserInfoCallback(this));
        updateCounts();
    }
}
