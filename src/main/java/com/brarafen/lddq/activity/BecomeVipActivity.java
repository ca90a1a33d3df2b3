package com.brarafen.lddq.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.adapter.VipAdapter;
import com.svkj.lib_trackz.bean.MemberBean;

import java.util.List;

/** Membership offers. */
public class BecomeVipActivity extends AppCompatActivity {
    public static int initialPosition;
    public VipAdapter vipAdapter;
    public List<MemberBean> members;
    public MemberBean selectedMember;
}
