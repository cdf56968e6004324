package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 时间选择器布局的视图绑定类
 *
 * 包含时间选择器和开关
 */
public final class TimePickerBinding implements ViewBinding {
    /** 根布局容器 */
    public final ConstraintLayout root;

    /** 主标题文本 */
    public final AppCompatTextView titleText;

    /** 开始时间文本 */
    public final AppCompatTextView startTimeText;

    /** 副标题文本 */
    public final AppCompatTextView subtitleText;

    /** 值文本 */
    public final AppCompatTextView valueText;

    /** 结束时间文本 */
    public final AppCompatTextView endTimeText;

    /** 标签文本 */
    public final AppCompatTextView labelText;

    /** 描述文本 */
    public final AppCompatTextView descriptionText;

    /** 重复文本 */
    public final AppCompatTextView repeatText;

    /** 选择器布局 */
    public final ConstraintLayout pickerLayout;

    /** 开关容器布局 */
    public final LinearLayout switchLayout;

    /** 标题头部区域布局 */
    public final LinearLayout headerLayout;

    /** 时间选择器滚轮 */
    public final TimePicker timePicker;

    /** 切换开关 */
    public final SwitchCompat enableSwitch;

    /**
     * 构造函数
     *
     * @param rootView 根布局容器
     * @param headerLayout 标题头部区域布局
     * @param titleText 主标题文本
     * @param startTimeText 开始时间文本
     * @param subtitleText 副标题文本
     * @param valueText 值文本
     * @param endTimeText 结束时间文本
     * @param pickerLayout 选择器布局
     * @param labelText 标签文本
     * @param repeatText 重复文本
     * @param timePicker 时间选择器滚轮
     * @param switchLayout 开关容器布局
     * @param descriptionText 描述文本
     * @param enableSwitch 切换开关
     */
    public TimePickerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout headerLayout, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView startTimeText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView endTimeText, @NonNull ConstraintLayout pickerLayout, @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView repeatText, @NonNull TimePicker timePicker, @NonNull LinearLayout switchLayout, @NonNull AppCompatTextView descriptionText, @NonNull SwitchCompat enableSwitch) {
        // Parameters arrive in an order that matches neither the field declarations nor these
        // assignments. Eight of them are AppCompatTextView, so swapping two at a call site
        // compiles and silently binds the wrong text fields.
        this.root = rootView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.repeatText = repeatText;
        // pickerLayout is a ConstraintLayout like root but a separate argument, so swapping the
        // two raises no compile error.
        this.pickerLayout = pickerLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        // timePicker and enableSwitch are stored as given. This class sets no listener, time or
        // checked state on them.
        this.timePicker = timePicker;
        this.switchLayout = switchLayout;
        this.descriptionText = descriptionText;
        this.enableSwitch = enableSwitch;
    }

    /**
     * Returns the outer ConstraintLayout root, not pickerLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

}
