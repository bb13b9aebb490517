/*
 * Shows a centered confirmation dialog built from DialogAgreementsBinding, with two buttons that
 * report a choice through an OnItemClickListener and then close it. onCreateDialog makes a dimmed
 * dialog with a transparent window. onCreateView inflates the layout and wires the buttons, and
 * onStart sizes the window once it exists. The listener is held only in a field, set by the
 * constructor or by the show overload. A dialog recreated through the no-argument constructor has
 * no listener.
 */
package com.zalvania.winecomment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalvania.winecomment.base.OnItemClickListener;
import com.zalvania.winecomment.databinding.DialogAgreementsBinding;
import com.zalvania.winecomment.util.ScreenUtils;

public class AgreementsConfirmDialog extends AppCompatDialogFragment {

    /**
     * Bundle key under which newInstance stores its string argument.
     */
    private static final String KEY_CODE_DIALOG = "key_code_dialog";

    private DialogAgreementsBinding binding;
    /**
     * Kept in neither the arguments nor saved state. When it is null, the buttons only dismiss.
     */
    private OnItemClickListener mOnClickListener;

    public static AgreementsConfirmDialog newInstance(String codeDialogBean, OnItemClickListener listener) {
        Bundle args = new Bundle();
        args.putString(KEY_CODE_DIALOG, codeDialogBean);
        AgreementsConfirmDialog fragment = new AgreementsConfirmDialog(listener);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * For the fragment manager when it recreates the dialog; the buttons then only close it.
     */
    public AgreementsConfirmDialog() {
    }

    public AgreementsConfirmDialog(OnItemClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without a context, the superclass's default dialog is returned instead, with none of the
        // window settings below.
        if (getContext() != null) {
            Dialog dialog = new Dialog(getContext(), getTheme());

            // 获取Dialog的窗口

            Window window = dialog.getWindow();
            if (window != null) {
                // 设置背景遮罩效果
                window.setDimAmount(0.5f);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
            }
            return dialog;
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding= DialogAgreementsBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.btnCodeNo.setOnClickListener(v->{
            if (mOnClickListener!=null){
                // Position 0 reports the negative button. dismiss runs only after the listener
                // returns.
                mOnClickListener.onClick(v,0);
            }

            dismiss();
        });
        binding.btnCodeOk.setOnClickListener(v->{
            if (mOnClickListener!=null){
                // Position 1 reports the positive button.
                mOnClickListener.onClick(v,1);
            }

            dismiss();
        });

    }




    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER; // 设置为居中
        // Both sizes derive from screen width. On a 1080-pixel-wide screen the window becomes 864
        // by 648 pixels, with the cast truncating any fraction.
        params.width = (int) (ScreenUtils.getScreenWidth(requireContext()) * 0.8); // 设置宽度为屏幕宽度的80%
        params.height = (int) (ScreenUtils.getScreenWidth(requireContext()) * 0.6); // 设置高度为屏幕宽度的60%
        window.setAttributes(params);

        window.setBackgroundDrawable(new ColorDrawable(0)); // 透明背景
        // 清除内部内容间距
        window.getDecorView().setPadding(0, 0, 0, 0);

    }

    public void show(FragmentManager fragmentManager, String tag,OnItemClickListener onItemClickListener) {
        // Replaces any listener given to the constructor. It is set before showing, so the buttons
        // already use it.
        mOnClickListener = onItemClickListener;
       super.show(fragmentManager, tag);
    }
}
