/*
 * Shows a centered confirmation dialog built from DialogWriteOffCodeBinding, whose two buttons
 * report a choice through an OnItemClickListener and then close it. onCreateView inflates the
 * layout and wires the buttons. onStart, which runs once the dialog window exists, sets the width
 * to 80% of screen width and leaves the height as given by the window's existing attributes. The
 * listener lives only in a field set by the constructor or the show overload. A copy rebuilt by
 * the fragment manager has no listener.
 */
package com.zalvania.winecomment.dialog;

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
import com.zalvania.winecomment.databinding.DialogWriteOffCodeBinding;
import com.zalvania.winecomment.util.ScreenUtils;

public class WriteOffCodeConfirmDialog extends AppCompatDialogFragment {

    /**
     * Key for the string that newInstance puts in the arguments bundle.
     */
    private static final String KEY_CODE_DIALOG = "key_code_dialog";

    private DialogWriteOffCodeBinding binding;
    /**
     * Null when none was supplied; the buttons then only dismiss.
     */
    private OnItemClickListener mOnClickListener;

    public static WriteOffCodeConfirmDialog newInstance(String codeDialogBean, OnItemClickListener listener) {
        Bundle args = new Bundle();
        args.putString(KEY_CODE_DIALOG, codeDialogBean);
        WriteOffCodeConfirmDialog fragment = new WriteOffCodeConfirmDialog(listener);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * For the fragment manager when it recreates the dialog; the buttons then only close it.
     */
    public WriteOffCodeConfirmDialog() {
    }

    public WriteOffCodeConfirmDialog(OnItemClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding=DialogWriteOffCodeBinding.inflate(inflater,container,false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.btnCodeNo.setOnClickListener(v->{
            if (mOnClickListener!=null){
                // 0 reports the negative button and 1 the positive one below. dismiss follows once
                // the listener returns.
                mOnClickListener.onClick(v,0);
            }

            dismiss();
        });
        binding.btnCodeOk.setOnClickListener(v->{
            if (mOnClickListener!=null){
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
        // On a 1080-pixel-wide screen this gives 864 pixels; the cast truncates any fraction.
        params.width = (int) (ScreenUtils.getScreenWidth(requireContext()) * 0.8); // 设置宽度为屏幕宽度的80%
        window.setAttributes(params);

        window.setBackgroundDrawable(new ColorDrawable(0)); // 透明背景
        // 清除内部内容间距
        window.getDecorView().setPadding(0, 0, 0, 0);

    }

    public void show(FragmentManager fragmentManager, String tag,OnItemClickListener onItemClickListener) {
        // Set before super.show so the buttons already use this listener, replacing any passed to
        // the constructor.
        mOnClickListener = onItemClickListener;
       super.show(fragmentManager, tag);
    }
}
