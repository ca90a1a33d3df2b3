/*
 * Sets up the floating music control. It sizes the control to the screen width minus 20dp and
 * places it 68dp above the bottom of the content area. It then attaches a touch listener that
 * drags the control within the screen and content bounds, and treats a short press as a tap that
 * opens PlayMusicActivity for the current track. Sizes are read once when run() executes, so the
 * content view must already be laid out, and later size changes are not picked up. The last touch
 * point is shared through the activity's lastX and lastY fields.
 */
package app.main;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brarafen.lddq.MainActivity;
import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.bean.MusicBean;

import app.lib.ui.display.DisplayUtil;

/**
 * 处理音乐按钮
 */
public class MusicControlRunnable implements Runnable {
    /**
     * {@link MainActivity}
     */
    public final MainActivity activity;

    /**
     * 构造，处理音乐按钮
     */
    public MusicControlRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 获取音乐控制布局参数
        RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) activity.rl_musicControl.getLayoutParams();
        // 音乐控制宽度 屏幕的宽度-20
        rlLayoutParams.width = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dp2px(activity, 20.0F);
        // 设置音乐控制位置
        rlLayoutParams.topMargin = activity.rl_controlContent.getHeight() - DisplayUtil.dp2px(activity, 68.0F);
        // 设置控件新信息
        activity.rl_musicControl.setLayoutParams(rlLayoutParams);
        // 获取音乐控制宽度
        int rlMusicControlWidth = rlLayoutParams.width;
        // 获取音乐控制 高度
        int rlMusicControlHeight = DisplayUtil.dp2px(activity, 49.0F);
        // 获取屏幕宽度
        int screenWidth = DisplayUtil.getScreenWidth(activity);
        // 获取内容布局的高度
        int contentHeight = activity.rl_controlContent.getHeight();

        // 这里我们借助setOnTouchListener来实现动态移动这个悬浮窗
        activity.rl_musicControl.setOnTouchListener(new View.OnTouchListener() {
            /**
             * 音乐控制按钮按下的时间
             */
            private long lastDownTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        activity.lastX = (int) event.getRawX();
                        activity.lastY = (int) event.getRawY();
                        // 记录按下时间，抬起时据此判断是否为点击
                        lastDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 计算移动距离
                        int moveX = (int) event.getRawX() - activity.lastX;
                        int moveY = (int) event.getRawY() - activity.lastY;
                        int left = v.getLeft() + moveX;
                        int right = v.getRight() + moveX;
                        int top = v.getTop() + moveY;
                        int bottom = v.getBottom() + moveY;
                        // Each check pins one edge and rebuilds the opposite edge from the fixed
                        // size. For example, with width 1020 and screen 1080, a left of 100 gives
                        // a right of 1120; that exceeds 1080, so right becomes 1080 and left
                        // becomes 60.
                        if (left < 0) {
                            left = 0;
                            right = rlMusicControlWidth;
                        }
                        if (top < 0) {
                            top = 0;
                            bottom = rlMusicControlHeight;
                        }
                        if (right > screenWidth) {
                            right = screenWidth;
                            left = right - rlMusicControlWidth;
                        }
                        // The lower limit is the content layout's height, so the control stays
                        // inside the content area vertically.
                        if (bottom > contentHeight) {
                            bottom = contentHeight;
                            top = bottom - rlMusicControlHeight;
                        }
                        System.out.println("touch==== 左边距：" + left);
                        System.out.println("touch==== 上边距：" + top);
                        System.out.println("touch==== 移动距离x：" + moveX);
                        System.out.println("touch==== 移动距离y：" + moveY);

                        // 重新设置左、上边距
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.rl_musicControl.getLayoutParams();
                        // Only the margins are applied; right and bottom serve only for clamping.
                        layoutParams.leftMargin = left;
                        layoutParams.topMargin = top;
                        activity.rl_musicControl.setLayoutParams(layoutParams);

                        // 记录当前触摸位置
                        activity.lastX = (int) event.getRawX();
                        activity.lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 记录当前触摸位置
                        activity.lastX = (int) event.getRawX();
                        activity.lastY = (int) event.getRawY();
                        // A tap is judged by time alone. Releasing within 500 ms of the press
                        // opens the player even if the control moved in between.
                        if (System.currentTimeMillis() - lastDownTime < 500) {
                            MusicBean music = activity.currentMusic;
                            // With no current track, a tap does nothing.
                            if (music != null) {
                                activity.startActivity(new Intent(activity, PlayMusicActivity.class).putExtra("data", music).putExtra("isFromControl", true));
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes every touch, so any click listener on the control never
                // fires.
                return true;
            }
        });
    }
}
