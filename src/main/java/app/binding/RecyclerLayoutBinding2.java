package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 包含RecyclerView的布局的视图绑定类
 */
public final class RecyclerLayoutBinding2 implements ViewBinding {
    /** 根布局容器 */
    public final ConstraintLayout root;

    /** 主标题文本 */
    public final AppCompatTextView titleText;

    /** 返回按钮 */
    public final AppCompatImageButton backButton;

    /** 图标图片 */
    public final AppCompatImageView iconImage;

    /** 标题头部区域布局 */
    public final LinearLayout headerLayout;

    /** 开始文本 */
    public final AppCompatTextView startText;

    /** 结束文本 */
    public final AppCompatTextView endText;

    /** 副标题文本 */
    public final AppCompatTextView subtitleText;

    /** 详情文本 */
    public final AppCompatTextView detailText;

    /** 值文本 */
    public final AppCompatTextView valueText;

    /** 说明文字 */
    public final AppCompatTextView captionText;

    /** 摘要文本 */
    public final AppCompatTextView summaryText;

    /** 关闭按钮 */
    public final AppCompatImageButton closeButton;

    /** 菜单按钮 */
    public final AppCompatImageButton menuButton;

    /** 主内容区域 */
    public final LinearLayout contentLayout;

    /** 底部信息区布局 */
    public final LinearLayout footerLayout;

    /** 主要内容列表 */
    public final RecyclerView recyclerView;

    /** 页脚文本 */
    public final AppCompatTextView footerText;

    /** 计数文本 */
    public final AppCompatTextView counterText;

    /** 徽章文本 */
    public final AppCompatTextView badgeText;

    /** 状态文本 */
    public final AppCompatTextView statusText;

    /** 头像图片 */
    public final AppCompatImageView avatarImage;

    /** 操作按钮区域布局 */
    public final LinearLayout actionsLayout;

    /** 提示文字 */
    public final AppCompatTextView hintText;

    /**
     * 构造函数
     *
     * @param rootView 根布局容器
     * @param titleText 主标题文本
     * @param backButton 返回按钮
     * @param iconImage 图标图片
     * @param subtitleText 副标题文本
     * @param captionText 说明文字
     * @param valueText 值文本
     * @param headerLayout 标题头部区域布局
     * @param startText 开始文本
     * @param endText 结束文本
     * @param detailText 详情文本
     * @param summaryText 摘要文本
     * @param closeButton 关闭按钮
     * @param menuButton 菜单按钮
     * @param contentLayout 主内容区域
     * @param footerText 页脚文本
     * @param counterText 计数文本
     * @param badgeText 徽章文本
     * @param recyclerView 主要内容列表
     * @param avatarImage 头像图片
     * @param actionsLayout 操作按钮区域布局
     * @param hintText 提示文字
     * @param footerLayout 底部信息区布局
     * @param statusText 状态文本
     */
    public RecyclerLayoutBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText,
                                  @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageView iconImage,
                                  @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView captionText,
                                  @NonNull AppCompatTextView valueText, @NonNull LinearLayout headerLayout,
                                  @NonNull AppCompatTextView startText, @NonNull AppCompatTextView endText,
                                  @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView summaryText,
                                  @NonNull AppCompatImageButton closeButton, @NonNull AppCompatImageButton menuButton,
                                  @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView footerText,
                                  @NonNull AppCompatTextView counterText, @NonNull AppCompatTextView badgeText,
                                  @NonNull RecyclerView recyclerView,
                                  @NonNull AppCompatImageView avatarImage, @NonNull LinearLayout actionsLayout,
                                  @NonNull AppCompatTextView hintText, @NonNull LinearLayout footerLayout,
                                  @NonNull AppCompatTextView statusText) {
        // Every field is final and is set only here, so the binding holds the same views for its
        // whole life. The @NonNull hints are not checked at run time, so a null argument is stored
        // as given.
        this.root = rootView;
        // Parameter order differs from both the field order and this assignment order. Most
        // parameters are AppCompatTextView, so swapping two text arguments at a call site still
        // compiles and binds the wrong fields.
        this.titleText = titleText;
        this.backButton = backButton;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.startText = startText;
        this.endText = endText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.summaryText = summaryText;
        this.closeButton = closeButton;
        this.menuButton = menuButton;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.counterText = counterText;
        this.badgeText = badgeText;
        // statusText is the last parameter but is assigned here. When adding or removing a view,
        // match assignments by name, not by position.
        this.statusText = statusText;
        this.recyclerView = recyclerView;
        this.avatarImage = avatarImage;
        this.actionsLayout = actionsLayout;
        this.hintText = hintText;
        this.footerLayout = footerLayout;
    }


    // The names the task details info screen (app.taskdetails3) reads these views under.
    public AppCompatImageButton getMoreButton() { return menuButton; }
    public LinearLayout getMultiTaskTimeLayout() { return contentLayout; }
    public LinearLayout getDurationLinearLayout() { return headerLayout; }
    public LinearLayout getTimeLinearLayout() { return footerLayout; }
    public AppCompatImageView getStatusImage() { return avatarImage; }
    public AppCompatTextView getPaidByText() { return counterText; }
    public RecyclerView getMultiTaskRecycler() { return recyclerView; }
    public LinearLayout getTaskStatusLinearLayout() { return actionsLayout; }
    /**
     * Returns the same ConstraintLayout held in root, typed as plain View because the ViewBinding
     * interface declares it that way.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
