/*
 * Shows a full-width privacy consent dialog that cannot be cancelled, whose agree and refuse
 * buttons call a Listener. Its body text carries two tappable spans that open the privacy policy
 * and user agreement pages through UrlConfigurationActivity. The listener is set through the
 * chained setListener before showing. Neither button dismisses the dialog, so closing it is left
 * to the listener's owner.
 */
package com.zalvania.winecomment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.view.text.TextViewExKt;
import com.zalvania.winecomment.databinding.DialogPrivacyPolicyBinding;
import com.zalvania.winecomment.module.web.UrlConfigurationActivity;

public class PrivacyPolicyDialog extends DialogFragment {

    private String mPrivacyTitle = "《隐私政策》";
    private String mPrivacyUrl = "https://app.example/Mysetting/PrivacyPolicy";
    private String mPrivacyProtocolTitle = "《用户协议》";
    private String mPrivacyProtocolUrl = "https://app.example/Mysetting/Treaty";

    private boolean directAgree;
    private String token;

    public interface Listener {
        void onAgree();

        void onCancel();
    }

    /**
     * May stay null; the buttons then do nothing.
     */
    private Listener listener;
    private DialogPrivacyPolicyBinding binding;

    public PrivacyPolicyDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogPrivacyPolicyBinding.inflate(inflater, container, false);
        // Set here so a back press cannot close the dialog without either button being chosen.
        setCancelable(false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.btnAgree.setOnClickListener(v -> {
            if (listener != null) listener.onAgree();
        });
        binding.btnRefuse.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
        });

        // Colors the span from offset 33 to 39 of the text already in tvContent and makes it
        // clickable. The offsets are fixed, so changing that text means moving them too.
        TextViewExKt.setSpecificTextColor(binding.tvContent, Color.parseColor("#d00b18"), 33, 39, false, () -> {
            UrlConfigurationActivity.startByUrl(requireContext(), mPrivacyTitle, mPrivacyUrl);
            // Returns null because the Kotlin function type expects Unit, which a Java lambda
            // satisfies with null.
            return null;
        });

        // A second span, from 40 to 46, follows the first and opens the user-agreement page.
        TextViewExKt.setSpecificTextColor(binding.tvContent, Color.parseColor("#d00b18"), 40, 46, false, () -> {
            UrlConfigurationActivity.startByUrl(requireContext(), mPrivacyProtocolTitle, mPrivacyProtocolUrl);
            return null;
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window fills the screen width and takes the height of its content. This runs
            // after the dialog and its window exist, replacing the default dialog width.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }
}
