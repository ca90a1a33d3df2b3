/*
 * Sizes the DIY preview and loads the chosen template picture. It sets the preview layout's height
 * from its current width and the ratio fixed at construction. It then reads a CreateExampleBean
 * from the launching intent's "data" extra, stores it on the activity and shows the drawable whose
 * name is built from ic_create_model_ and the bean's id. It reads getWidth(), so the result is
 * only meaningful once the preview has been laid out.
 */
package app.listener;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarafen.lddq.activity.DiyActivity;
import com.brarafen.lddq.bean.CreateExampleBean;

import app.text.format.helper.StringUtils;

public final class DiyLayoutRunnable implements Runnable {
    /**
     * {@link DiyActivity}
     */
    public final DiyActivity activity;

    /**
     * 图片宽高比
     */
    public final int ratioNumerator;
    public final int ratioDenominator;

    /**
     * 构造，diy布局重置
     */
    public DiyLayoutRunnable(DiyActivity activity, int ratioNumerator, int ratioDenominator) {
        this.activity = activity;
        this.ratioNumerator = ratioNumerator;
        this.ratioDenominator = ratioDenominator;
    }

    @Override
    public final void run() {
        // 按宽度和比例重设预览高度
        int width = activity.binding.previewLayout.getWidth();
        // The cast only succeeds when the preview's parent is a ConstraintLayout; any other parent
        // throws ClassCastException here.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.binding.previewLayout.getLayoutParams();
        // This is integer math, multiplying before dividing. For example, width 1000 with ratio
        // 16/9 gives 16000 / 9 = 1777, with the fraction dropped. A zero denominator throws
        // ArithmeticException.
        layoutParams.height = width * ratioNumerator / ratioDenominator;
        activity.binding.previewLayout.setLayoutParams(layoutParams);
        if (activity.getIntent().getExtras() != null) {
            CreateExampleBean bean = (CreateExampleBean) activity.getIntent().getExtras().get("data");
            activity.exampleBean = bean;
            // With no "data" extra, exampleBean is set to null and the model image is left as it
            // was.
            if (bean != null) {
                ImageView ivModel = activity.binding.ivModel;
                int id = bean.id;
                // getIdentifier returns 0 when no drawable has the built name. For example, id 3
                // looks up a name ending in 3.
                ivModel.setImageResource(activity.getResources()
                        .getIdentifier(StringUtils.concat("ic_create_model_", id), "drawable", activity.getPackageName()));
            }
        }
    }
}
